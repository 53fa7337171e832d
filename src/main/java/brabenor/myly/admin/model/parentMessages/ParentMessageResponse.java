/*
 * Maps the top-level JSON envelope of a parent-message reply through Gson, with each field bound
 * to a key by @SerializedName. The payload sits in result as a list of ParentMessageResult, next
 * to status, message and id fields. Each property has a getter, a setter and a with-method. The
 * with-methods assign the field and return the same instance, so calls can be chained while
 * filling or changing a response in place.
 */
package brabenor.myly.admin.model.parentMessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentMessageResponse {

    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds (a string, a number, a
     * list, a map or null), and callers must check the runtime type before using it.
     */
    @SerializedName("CompressedResult")
    @Expose
    private Object compressedResult;
    @SerializedName("DatabaseID")
    @Expose
    private Integer databaseID;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Stays null when the JSON has no Result key, so code reading the list must handle null as
     * well as an empty list.
     */
    @SerializedName("Result")
    @Expose
    private List<ParentMessageResult> result = null;
    /**
     * Integer rather than int, so a missing Status key leaves null, and unboxing that null in a
     * numeric comparison throws a NullPointerException.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("TotalCount")
    @Expose
    private Object totalCount;
    @SerializedName("attendid")
    @Expose
    private Integer attendid;
    @SerializedName("attendsatatus")
    @Expose
    private Object attendsatatus;

    public Object getCompressedResult() {
        return compressedResult;
    }

    public void setCompressedResult(Object compressedResult) {
        this.compressedResult = compressedResult;
    }

    /**
     * Mutates this object rather than building a copy; every with-method below follows the same
     * pattern.
     */
    public ParentMessageResponse withCompressedResult(Object compressedResult) {
        this.compressedResult = compressedResult;
        return this;
    }

    public Integer getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
    }

    public ParentMessageResponse withDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ParentMessageResponse withMessage(String message) {
        this.message = message;
        return this;
    }

    public List<ParentMessageResult> getResult() {
        return result;
    }

    public void setResult(List<ParentMessageResult> result) {
        this.result = result;
    }

    public ParentMessageResponse withResult(List<ParentMessageResult> result) {
        this.result = result;
        return this;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ParentMessageResponse withStatus(Integer status) {
        this.status = status;
        return this;
    }

    public Object getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Object totalCount) {
        this.totalCount = totalCount;
    }

    public ParentMessageResponse withTotalCount(Object totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public Integer getAttendid() {
        return attendid;
    }

    public void setAttendid(Integer attendid) {
        this.attendid = attendid;
    }

    public ParentMessageResponse withAttendid(Integer attendid) {
        this.attendid = attendid;
        return this;
    }

    public Object getAttendsatatus() {
        return attendsatatus;
    }

    public void setAttendsatatus(Object attendsatatus) {
        this.attendsatatus = attendsatatus;
    }

    public ParentMessageResponse withAttendsatatus(Object attendsatatus) {
        this.attendsatatus = attendsatatus;
        return this;
    }

}
