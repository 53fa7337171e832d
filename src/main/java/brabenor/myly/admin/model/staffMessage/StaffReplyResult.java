/*
 * One row of a staff-reply result, mapped by Gson. It carries the same scalar settings as a
 * staff-message row, plus six lists covering reply messages, replies, reply attachments, and two
 * kinds each of employee and attachment detail. Every list starts as null and stays null when its
 * key is missing, so callers must null-check each one. Getters hand back the stored list itself,
 * and setters replace it.
 */
package brabenor.myly.admin.model.staffMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageReply;

import java.util.List;

public class StaffReplyResult {

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * An absent key leaves false; the int settings below default to 0 the same way.
     */
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * The Java name matches StaffMessageResult, but the JSON key here is
     * StaffReplyMessage_Response; only the annotation decides what is read.
     */
    @SerializedName("StaffReplyMessage_Response")
    @Expose
    private List<TeacherSyncStaffMessageDetail> staffMessageResponse = null;
    /**
     * This list and the next two use keys starting with teacherReply and element types from the
     * reply set, for example TeacherSyncReplyStaffEmpDetail.
     */
    @SerializedName("teacherReplyStaffMessageReply")
    @Expose
    private List<TeacherSyncStaffMessageReply> staffMessageReply = null;

    /**
     * The Java name attachmentDetails differs from the key
     * teacherReplyStaffMessageReplyAttachmentDetail, so search by key when tracing JSON to this
     * field.
     */
    @SerializedName("teacherReplyStaffMessageReplyAttachmentDetail")
    @Expose
    private List<TeacherSyncReplyStaffMessageAttachmentDetail> attachmentDetails = null;

    /**
     * The keys teacherReplyStaffReplyEmpDetail and teacherStaffReplyEmpDetail differ only in word
     * order but map to different element types, TeacherSyncReplyStaffEmpDetail here and
     * TeacherSyncStaffEmpDetail below; keep each key paired with its own type when editing.
     */
    @SerializedName("teacherReplyStaffReplyEmpDetail")
    @Expose
    private List<TeacherSyncReplyStaffEmpDetail> teacherReplyStaffReplyEmpDetail = null;

    /**
     * Shares TeacherSyncStaffEmpDetail with the employee list in StaffMessageResult, so a change
     * to that type affects both results.
     */
    @SerializedName("teacherStaffReplyEmpDetail")
    @Expose
    private List<TeacherSyncStaffEmpDetail> teacherStaffReplyEmpDetail = null;

    /**
     * Likewise shares TeacherSyncStaffMessageAttachmentDetail with the attachment list in
     * StaffMessageResult, while the reply attachments above use
     * TeacherSyncReplyStaffMessageAttachmentDetail.
     */
    @SerializedName("teacherStaffReplyMessageAttachment")
    @Expose
    private List<TeacherSyncStaffMessageAttachmentDetail> teacherStaffReplyMessageAttachment = null;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public boolean isSMSDisabled() {
        return isSMSDisabled;
    }

    public void setSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public Object getsMSBalance() {
        return sMSBalance;
    }

    public void setsMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getsMSSettingID() {
        return sMSSettingID;
    }

    public void setsMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public List<TeacherSyncStaffMessageDetail> getStaffMessageResponse() {
        return staffMessageResponse;
    }

    public void setStaffMessageResponse(List<TeacherSyncStaffMessageDetail> staffMessageResponse) {
        this.staffMessageResponse = staffMessageResponse;
    }

    public List<TeacherSyncStaffMessageReply> getStaffMessageReply() {
        return staffMessageReply;
    }

    public void setStaffMessageReply(List<TeacherSyncStaffMessageReply> staffMessageReply) {
        this.staffMessageReply = staffMessageReply;
    }

    public List<TeacherSyncReplyStaffMessageAttachmentDetail> getAttachmentDetails() {
        return attachmentDetails;
    }

    public void setAttachmentDetails(List<TeacherSyncReplyStaffMessageAttachmentDetail> attachmentDetails) {
        this.attachmentDetails = attachmentDetails;
    }

    public List<TeacherSyncReplyStaffEmpDetail> getTeacherReplyStaffReplyEmpDetail() {
        return teacherReplyStaffReplyEmpDetail;
    }

    public void setTeacherReplyStaffReplyEmpDetail(List<TeacherSyncReplyStaffEmpDetail> teacherReplyStaffReplyEmpDetail) {
        this.teacherReplyStaffReplyEmpDetail = teacherReplyStaffReplyEmpDetail;
    }

    public List<TeacherSyncStaffEmpDetail> getTeacherStaffReplyEmpDetail() {
        return teacherStaffReplyEmpDetail;
    }

    public void setTeacherStaffReplyEmpDetail(List<TeacherSyncStaffEmpDetail> teacherStaffReplyEmpDetail) {
        this.teacherStaffReplyEmpDetail = teacherStaffReplyEmpDetail;
    }

    public List<TeacherSyncStaffMessageAttachmentDetail> getTeacherStaffReplyMessageAttachment() {
        return teacherStaffReplyMessageAttachment;
    }

    public void setTeacherStaffReplyMessageAttachment(List<TeacherSyncStaffMessageAttachmentDetail> teacherStaffReplyMessageAttachment) {
        this.teacherStaffReplyMessageAttachment = teacherStaffReplyMessageAttachment;
    }
}
