/*
 * Holds the reply to a gallery create request, read by Gson through the @SerializedName keys. It
 * carries the same envelope keys as the event reply but types Result as a list of GalleryResult.
 */
package brabenor.myly.admin.model.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateGalleryResponse {

    /**
     * Object-typed, so its runtime type depends on the JSON value Gson meets, and callers must
     * check it with instanceof before casting.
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
     * Left null rather than empty, so with no "Result" key getResult returns null and callers must
     * check before iterating.
     */
    @SerializedName("Result")
    @Expose
    private List<GalleryResult> result = null;
    /**
     * Stays 0 if "Status" is absent, as do databaseID and attendid.
     */
    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("TotalCount")
    @Expose
    private Object totalCount;
    @SerializedName("attendid")
    @Expose
    private int attendid;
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

    public List<GalleryResult> getResult() {
        return result;
    }

    /**
     * Stores the list reference as given; passing null restores the state of a reply that had no
     * Result.
     */
    public void setResult(List<GalleryResult> result) {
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
