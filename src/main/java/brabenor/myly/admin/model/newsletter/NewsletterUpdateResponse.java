/*
 * Wraps the reply to a newsletter update: a numeric status, a message, an untyped total count and
 * compressed result, a database number, the attendid and attendsatatus values, and a list of
 * result records. Gson fills each private field from the JSON key named in its @SerializedName.
 * Where a field is declared in the class has no effect on that mapping, so fields placed between
 * accessors bind the same way as the rest.
 */
package brabenor.myly.admin.model.newsletter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsletterUpdateResponse {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("TotalCount")
    @Expose
    private Object totalCount;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<NewsletterUpdateResult> result = null;

    public Object getCompressedResult() {
        return compressedResult;
    }

    public void setCompressedResult(Object compressedResult) {
        this.compressedResult = compressedResult;
    }

    @SerializedName("CompressedResult")
    @Expose
    private Object compressedResult;

    public int getDatabaseID() {
        return DatabaseID;
    }

    public void setDatabaseID(int DatabaseID) {
        this.DatabaseID = DatabaseID;
    }

    @SerializedName("DatabaseID")
    @Expose
    private int DatabaseID;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<NewsletterUpdateResult> getResult() {
        return result;
    }

    public void setResult(List<NewsletterUpdateResult> result) {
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

    /**
     * Absent keys leave attendid at 0 and attendsatatus null.
     */
    @SerializedName("attendid")
    @Expose
    private int attendid;
    @SerializedName("attendsatatus")
    @Expose
    private Object attendsatatus;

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
