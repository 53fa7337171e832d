/*
 * Maps one attachment of a staff reply for Gson: the attachment ID, the reply ID it belongs to, a
 * name, a URL string and a float file size, each under its SerializedName key. Values pass through
 * the accessors unchanged, without checks.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncReplyStaffMessageAttachmentDetail {
    @SerializedName("StaffReplyAttachment_ID")
    @Expose
    private int staffReplyAttachmentID;

    @SerializedName("StaffReplyAttachment_StaffReplyID")
    @Expose
    private int staffReplyAttachmentStaffReplyID;

    /**
     * The name and URL stay null when their keys are missing or null in the JSON, so callers
     * should check them before use.
     */
    @SerializedName("StaffReplyAttachment_Name")
    @Expose
    private String staffReplyAttachmentName;

    @SerializedName("StaffReplyAttachment_URL")
    @Expose
    private String staffReplyAttachmentURL;

    /**
     * A whole JSON number such as 2048 becomes 2048.0f here, and a missing key leaves 0.0.
     */
    @SerializedName("StaffReplyAttachment_FileSize")
    @Expose
    private float staffReplyAttachmentFileSize;

    /**
     * An explicit no-arg constructor that Gson can call. It sets nothing, so unset fields keep the
     * Java defaults of 0, 0.0 and null.
     */
    public TeacherSyncReplyStaffMessageAttachmentDetail() {
    }

    public int getStaffReplyAttachmentID() {
        return staffReplyAttachmentID;
    }

    public void setStaffReplyAttachmentID(int staffReplyAttachmentID) {
        this.staffReplyAttachmentID = staffReplyAttachmentID;
    }

    public int getStaffReplyAttachmentStaffReplyID() {
        return staffReplyAttachmentStaffReplyID;
    }

    public void setStaffReplyAttachmentStaffReplyID(int staffReplyAttachmentStaffReplyID) {
        this.staffReplyAttachmentStaffReplyID = staffReplyAttachmentStaffReplyID;
    }

    public String getStaffReplyAttachmentName() {
        return staffReplyAttachmentName;
    }

    public void setStaffReplyAttachmentName(String staffReplyAttachmentName) {
        this.staffReplyAttachmentName = staffReplyAttachmentName;
    }

    public String getStaffReplyAttachmentURL() {
        return staffReplyAttachmentURL;
    }

    public void setStaffReplyAttachmentURL(String staffReplyAttachmentURL) {
        this.staffReplyAttachmentURL = staffReplyAttachmentURL;
    }

    public float getStaffReplyAttachmentFileSize() {
        return staffReplyAttachmentFileSize;
    }

    public void setStaffReplyAttachmentFileSize(float staffReplyAttachmentFileSize) {
        this.staffReplyAttachmentFileSize = staffReplyAttachmentFileSize;
    }
}
