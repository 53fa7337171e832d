/*
 * Maps the JSON envelope returned after an assignment update onto Java fields for Gson, with each
 * key named by @SerializedName. The records themselves come back in the Result list as
 * AssignmentUpdateResult objects. Every accessor is a plain get or set with no logic of its own.
 */
package brabenor.myly.admin.model.assignment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignmentUpdateResponse {

    /**
     * Object-typed fields take whatever JSON shape arrives. Gson's default mapping gives a Map for
     * an object, a List for an array, a Double for a number, a String, a Boolean, or null.
     */
    @SerializedName("CompressedResult")
    @Expose
    private Object compressedResult;
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * If the "Result" key is missing, this list stays null rather than empty, so callers must
     * check for null before iterating.
     */
    @SerializedName("Result")
    @Expose
    private List<AssignmentUpdateResult> result = null;
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("TotalCount")
    @Expose
    private Object totalCount;
    /**
     * A missing "attendid" key leaves this field at 0.
     */
    @SerializedName("attendid")
    @Expose
    private int attendid;
    /**
     * The key string must match the JSON exactly as spelled here, or the value is silently left
     * unset.
     */
    @SerializedName("attendsatatus")
    @Expose
    private Object attendsatatus;

    public Object getCompressedResult() {
        return compressedResult;
    }

    public void setCompressedResult(Object compressedResult) {
        this.compressedResult = compressedResult;
    }

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AssignmentUpdateResult> getResult() {
        return result;
    }

    public void setResult(List<AssignmentUpdateResult> result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }
    public int getAttendid() {
        return attendid;
    }

    public void setAttendid(int attendid) {
        this.attendid = attendid;
    }
    public Object getAttendsatatus() {
        return attendsatatus;
    }

    public void setAttendsatatus(Object attendsatatus) {
        this.attendsatatus = attendsatatus;
    }
}
