/*
 * Maps a Gson JSON object with three int ids, AssignmentClass_ID, AssignmentClass_Assignmentid and
 * AssignmentClass_ClassID, onto fields whose Java names differ from those keys. The accessors only
 * read and write the fields, and a missing key leaves 0.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAssignmentResponseClasses {
    @SerializedName("AssignmentClass_ID")
    @Expose
    private int assignmentClassId;
    /**
     * The key's lowercase "id" ending must be kept exactly, since Gson matches keys
     * case-sensitively.
     */
    @SerializedName("AssignmentClass_Assignmentid")
    @Expose
    private int assignmentid;
    @SerializedName("AssignmentClass_ClassID")
    @Expose
    private int classID;

    /**
     * @return The assignmentClassId
     */
    public int getAssignmentClassId() {
        return assignmentClassId;
    }

    /**
     * @param assignmentClassId The AssignmentClass_ID
     */
    public void setAssignmentClassId(int assignmentClassId) {
        this.assignmentClassId = assignmentClassId;
    }

    /**
     * @return The assignmentid
     */
    public int getAssignmentid() {
        return assignmentid;
    }

    /**
     * @param assignmentid The AssignmentClass_Assignmentid
     */
    public void setAssignmentid(int assignmentid) {
        this.assignmentid = assignmentid;
    }

    /**
     * @return The classID
     */
    public int getClassID() {
        return classID;
    }

    /**
     * @param classID The AssignmentClass_ClassID
     */
    public void setClassID(int classID) {
        this.classID = classID;
    }

}
