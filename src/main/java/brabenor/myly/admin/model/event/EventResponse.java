/*
 * Holds the reply to an event request as Gson reads it from JSON. Each field is bound to the key
 * in its @SerializedName, so changing an annotation string breaks the mapping, while renaming the
 * Java field does not.
 */
package brabenor.myly.admin.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherEventDetailMasterCreateEdit;

import java.util.ArrayList;
import java.util.List;

public class EventResponse {
    /**
     * Typed as Object, so Gson fills it with whatever JSON arrives: a map, a list, a Double, a
     * String, a Boolean or null.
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
     * Starts empty, so with no "Result" key the getter returns an empty list instead of null. A
     * JSON null or a null passed to the setter still replaces it.
     */
    @SerializedName("Result")
    @Expose
    private List<TeacherEventDetailMasterCreateEdit>
            teacherEventDetailMaster = new ArrayList<>();
    /**
     * Stays 0 when the key is missing, so a 0 status cannot be told apart from an absent one.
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

    public List<TeacherEventDetailMasterCreateEdit>
    getTeacherEventDetailMaster() {
        return teacherEventDetailMaster;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setTeacherEventDetailMaster(List<TeacherEventDetailMasterCreateEdit>
                                                    teacherEventDetailMaster) {
        this.teacherEventDetailMaster = teacherEventDetailMaster;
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
