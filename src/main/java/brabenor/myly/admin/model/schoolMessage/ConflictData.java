/*
 * Holds one student's entry from the "teacherComposeMessageConflictData" array that ReplyResult
 * exposes. Gson fills the three int fields from the keys named in @SerializedName, and any key
 * absent from the JSON leaves its field at 0.
 */
package brabenor.myly.admin.model.schoolMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConflictData {
    @SerializedName("Student_id")
    @Expose
    private int studentId;
    /**
     * Kept as an int rather than a boolean, so callers compare it against numbers; nothing here
     * fixes which values are meaningful.
     */
    @SerializedName("Student_isSoftdelete")
    @Expose
    private int isSoftdelete;
    @SerializedName("Student_isActive")
    @Expose
    private int studentIsActive;

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getIsSoftdelete() {
        return isSoftdelete;
    }

    public void setIsSoftdelete(int isSoftdelete) {
        this.isSoftdelete = isSoftdelete;
    }

    public int getStudentIsActive() {
        return studentIsActive;
    }

    public void setStudentIsActive(int studentIsActive) {
        this.studentIsActive = studentIsActive;
    }
}
