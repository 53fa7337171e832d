/*
 * One row of a staff-message result, mapped by Gson from JSON: scalar settings (database ID, SMS
 * flags, balance, setting IDs and a warning value) sit next to four lists of synced message,
 * employee, attachment and conflict rows. The JSON keys in @SerializedName decide what gets
 * filled, not the Java field or accessor names. Accessors only read and write the fields.
 */
package brabenor.myly.admin.model.staffMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherSyncStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageDetail;

import java.util.List;

public class StaffMessageResult {

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * A missing key leaves this false; Gson sets it by field, so the accessor names isSMSDisabled
     * and setSMSDisabled play no part in mapping.
     */
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Typed as Object, so the balance arrives in whatever JSON form is sent, for example a Double
     * for 12.5 or a String for "12.5"; callers must check the type before using it.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * Lists start as null and stay null when their key is absent, so callers must null-check
     * before iterating; the getters return the stored list itself.
     */
    @SerializedName("StaffMessage_Response")
    @Expose
    private List<TeacherSyncStaffMessageDetail> staffMessageResponse = null;
    @SerializedName("teacherStaffEmpDetail")
    @Expose
    private List<TeacherSyncStaffEmpDetail> teacherStaffEmpDetail = null;
    @SerializedName("teacherStaffMessageAttachment")
    @Expose
    private List<TeacherSyncStaffMessageAttachmentDetail> teacherStaffMessageAttachment = null;
    /**
     * StaffMessageConflictData has no fields, so each JSON object here becomes an empty instance
     * and only the element count carries over.
     */
    @SerializedName("teacherStaffMessageConflictData")
    @Expose
    private List<StaffMessageConflictData> teacherStaffMessageConflictData = null;

    /**
     * Held as an int, not a boolean; an absent key leaves 0.
     */
    @SerializedName("hasWarning")
    @Expose
    private int hasWarning;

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

    public int getHasWarning() {
        return hasWarning;
    }

    public void setHasWarning(int hasWarning) {
        this.hasWarning = hasWarning;
    }


    public List<TeacherSyncStaffEmpDetail> getTeacherStaffEmpDetail() {
        return teacherStaffEmpDetail;
    }

    public void setTeacherStaffEmpDetail(List<TeacherSyncStaffEmpDetail> teacherStaffEmpDetail) {
        this.teacherStaffEmpDetail = teacherStaffEmpDetail;
    }

    public List<TeacherSyncStaffMessageAttachmentDetail> getTeacherStaffMessageAttachment() {
        return teacherStaffMessageAttachment;
    }

    public void setTeacherStaffMessageAttachment(List<TeacherSyncStaffMessageAttachmentDetail> teacherStaffMessageAttachment) {
        this.teacherStaffMessageAttachment = teacherStaffMessageAttachment;
    }

    public List<StaffMessageConflictData> getTeacherStaffMessageConflictData() {
        return teacherStaffMessageConflictData;
    }

    public void setTeacherStaffMessageConflictData(List<StaffMessageConflictData> teacherStaffMessageConflictData) {
        this.teacherStaffMessageConflictData = teacherStaffMessageConflictData;
    }

}
