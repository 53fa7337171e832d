/*
 * Gson-mapped envelope for a staff-reply call. It has the same Status, Message, DatabaseID and
 * CompressedResult members as the staff-message envelope, but its Result list holds
 * StaffReplyResult rows. An absent int key leaves 0, and an absent Result leaves null.
 */
package brabenor.myly.admin.model.staffMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffReplyResponse {

    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
     * number or string.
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
    @SerializedName("Result")
    @Expose
    private List<StaffReplyResult> result;
    @SerializedName("Status")
    @Expose
    private int status;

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

    public List<StaffReplyResult> getResult() {
        return result;
    }

    public void setResult(List<StaffReplyResult> result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
