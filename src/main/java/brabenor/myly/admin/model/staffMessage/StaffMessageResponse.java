/*
 * Gson-mapped envelope for a staff-message call, where the Status, Message, DatabaseID and
 * CompressedResult members sit beside a Result list of StaffMessageResult rows. @SerializedName
 * binds each field to its JSON key, so Java names can change without touching the wire format.
 * @Expose keeps each field in play when Gson handles only exposed fields. An absent int key leaves
 * 0, and an absent Result leaves null.
 */
package brabenor.myly.admin.model.staffMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffMessageResponse {

    /**
     * Declared as Object, so Gson builds whatever the JSON holds here, such as a map, list, number
     * or string.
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
    private List<StaffMessageResult> result;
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

    public List<StaffMessageResult> getResult() {
        return result;
    }

    public void setResult(List<StaffMessageResult> result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
