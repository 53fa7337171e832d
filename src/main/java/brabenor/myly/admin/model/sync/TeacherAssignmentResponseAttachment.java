/*
 * Holds one assignment attachment from a sync response, with each key prefixed
 * AssignmentAttachment_. The assignment id ties the attachment to its assignment, and all fields
 * are read-only after Gson fills them.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAssignmentResponseAttachment {

    @SerializedName("AssignmentAttachment_ID")
    @Expose
    private int attachmentId;
    @SerializedName("AssignmentAttachment_AssignmentID")
    @Expose
    private int assignmentId;
    @SerializedName("AssignmentAttachment_Name")
    @Expose
    private String attachmentName;
    @SerializedName("AssignmentAttachment_URL")
    @Expose
    private String attachmentUrl;
    /**
     * Gson reads a JSON number into this float, so an integer such as 2048 comes back as 2048.0;
     * very large values lose precision.
     */
    @SerializedName("AssignmentAttachment_FileSize")
    @Expose
    private float attachmentFileSize;

    public int getAttachmentId() {
        return attachmentId;
    }

    public int getAssignmentId() {
        return assignmentId;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public float getAttachmentFileSize() {
        return attachmentFileSize;
    }
}
