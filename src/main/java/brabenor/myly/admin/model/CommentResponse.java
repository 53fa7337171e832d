/*
 * Receives a server reply decoded by Gson: @SerializedName maps each field to a JSON key, and
 * @Expose marks it for inclusion when the Gson instance honors only exposed fields. The Result
 * list carries TeacherAppSyncSchoolMessage items, while the fields typed as Object accept whatever
 * JSON shape arrives. The getters and setters only read and write the fields.
 */
package brabenor.myly.admin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;

import java.util.ArrayList;

public class CommentResponse {
    /**
     * Declared as Object, so Gson fills it with a map, list, String, Double or Boolean depending
     * on the JSON value, and callers must check the runtime type before use.
     */
    @Expose
    @SerializedName("CompressedResult")
    private Object compressedResult;
    @Expose
    @SerializedName("DatabaseID")
    private int databaseID;
    @Expose
    @SerializedName("IsUse")
    private boolean isUse;
    @Expose
    @SerializedName("Message")
    private String message;
    /**
     * Stays null when the reply has no Result key, since no default list is assigned here.
     */
    @Expose
    @SerializedName("Result")
    private ArrayList<TeacherAppSyncSchoolMessage> result;
    @Expose
    @SerializedName("Status")
    private int status;
    /**
     * Kept as Object here, whereas LoginResponse reads the same TotalCount key as a String.
     */
    @Expose
    @SerializedName("TotalCount")
    private Object totalCount;
    @Expose
    @SerializedName("attendid")
    private int attendid;
    /**
     * Gson fills this field only when the JSON key is spelled exactly attendsatatus.
     */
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

    public boolean isUse() {
        return isUse;
    }

    public void setUse(boolean use) {
        isUse = use;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<TeacherAppSyncSchoolMessage> getResult() {
        return result;
    }

    public void setResult(ArrayList<TeacherAppSyncSchoolMessage> result) {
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
