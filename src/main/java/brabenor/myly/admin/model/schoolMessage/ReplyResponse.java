/*
 * Top-level envelope Gson builds from a reply call's JSON: a status code, a message, a database id
 * and a list of ReplyResult entries, plus two attendance-related keys. Fields typed Object accept
 * any JSON value; Gson turns numbers into Double, text into String and objects into maps, so
 * callers check the runtime type before casting. A key missing from the JSON leaves its field at 0
 * or null.
 */
package brabenor.myly.admin.model.schoolMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyResponse {

    @SerializedName("CompressedResult")
    @Expose
    private Object compressedResult;
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<ReplyResult> result = null;
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("TotalCount")
    @Expose
    private Object totalCount;

    /**
     * These two keys are lowercase in the JSON, unlike the others, and must match the incoming
     * names exactly, spelling included; otherwise Gson leaves attendid at 0 and attendsatatus at
     * null.
     */
    @Expose
    @SerializedName("attendid")
    private int attendid;
    @Expose
    @SerializedName("attendsatatus")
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

    public List<ReplyResult> getResult() {
        return result;
    }

    public void setResult(List<ReplyResult> result) {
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
