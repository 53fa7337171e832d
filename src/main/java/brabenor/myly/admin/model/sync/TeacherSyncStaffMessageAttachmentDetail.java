/*
 * Maps one attachment of a staff message for Gson: the attachment ID, the owning message ID, a
 * name, a URL string and a float size, each under its SerializedName key. It has the same shape as
 * the staff reply attachment model, but with StaffMessageAttachment-prefixed keys.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncStaffMessageAttachmentDetail {

    @SerializedName("StaffMessageAttachment_ID")
    @Expose
    private int staffMessageAttachmentID;

    /**
     * The key says StaffMessageID while the field name drops Staff. Gson follows the annotation,
     * so the link to the message depends only on the quoted key.
     */
    @SerializedName("StaffMessageAttachment_StaffMessageID")
    @Expose
    private int staffMessageAttachmentMessageID;

    @SerializedName("StaffMessageAttachment_Name")
    @Expose
    private String staffMessageAttachmentName;

    @SerializedName("StaffMessageAttachment_URL")
    @Expose
    private String staffMessageAttachmentUrl;

    /**
     * A JSON size such as 512 arrives as 512.0f. A missing key or a JSON null leaves 0.0, and a
     * non-numeric string fails to parse.
     */
    @SerializedName("StaffMessageAttachment_FileSize")
    @Expose
    private float staffMessageAttachmentFileSize;

    /**
     * An explicit no-arg constructor that Gson can call. It assigns nothing, so the defaults stand
     * until keys are read.
     */
    public TeacherSyncStaffMessageAttachmentDetail() {
    }

    public int getStaffMessageAttachmentID() {
        return staffMessageAttachmentID;
    }

    public void setStaffMessageAttachmentID(int staffMessageAttachmentID) {
        this.staffMessageAttachmentID = staffMessageAttachmentID;
    }

    public int getStaffMessageAttachmentMessageID() {
        return staffMessageAttachmentMessageID;
    }

    public void setStaffMessageAttachmentMessageID(int staffMessageAttachmentMessageID) {
        this.staffMessageAttachmentMessageID = staffMessageAttachmentMessageID;
    }

    public String getStaffMessageAttachmentName() {
        return staffMessageAttachmentName;
    }

    public void setStaffMessageAttachmentName(String staffMessageAttachmentName) {
        this.staffMessageAttachmentName = staffMessageAttachmentName;
    }

    public String getStaffMessageAttachmentUrl() {
        return staffMessageAttachmentUrl;
    }

    public void setStaffMessageAttachmentUrl(String staffMessageAttachmentUrl) {
        this.staffMessageAttachmentUrl = staffMessageAttachmentUrl;
    }

    public float getStaffMessageAttachmentFileSize() {
        return staffMessageAttachmentFileSize;
    }

    public void setStaffMessageAttachmentFileSize(float staffMessageAttachmentFileSize) {
        this.staffMessageAttachmentFileSize = staffMessageAttachmentFileSize;
    }
}
