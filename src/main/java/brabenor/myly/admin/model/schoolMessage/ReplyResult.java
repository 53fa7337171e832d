/*
 * One entry of ReplyResponse's result list. It carries SMS and notification setting values, a
 * warning string, and three nested lists that Gson fills from arrays: sync message records, their
 * attachments, and per-student ConflictData. Any list whose key is absent stays null rather than
 * empty.
 */
package brabenor.myly.admin.model.schoolMessage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessageAttachment;

import java.util.List;

public class ReplyResult {

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * The getter is named isIsSMSDisabled, so bean-style lookups see the property as
     * "isSMSDisabled" rather than "SMSDisabled".
     */
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Typed Object because the JSON value's shape is not fixed here. A number arrives as a Double,
     * text as a String, and a missing key leaves null.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * A String, not a boolean. Callers test its text, and it is null when the key is missing.
     */
    @Expose
    @SerializedName("hasWarning")
    private String hasWarning;

    @SerializedName("Message_Response")
    @Expose
    private List<TeacherAppSyncSchoolMessage> messageResponse = null;

    /**
     * Read through getSchoolMessageAttachment but written through
     * setTeacherAppSyncSchoolMessageAttachment, so search for both names when renaming or tracing
     * this list.
     */
    @SerializedName("teacherAppSyncSchoolMessageAttachment")
    @Expose
    private List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment = null;

    /**
     * The JSON key "teacherComposeMessageConflictData" maps to conflictDatas. Like the other two
     * lists, it stays null, not empty, when the key is absent.
     */
    @SerializedName("teacherComposeMessageConflictData")
    @Expose
    private List<ConflictData> conflictDatas = null;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public boolean isIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public Object getSMSBalance() {
        return sMSBalance;
    }

    public void setSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getSMSSettingID() {
        return sMSSettingID;
    }

    public void setSMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public List<TeacherAppSyncSchoolMessage> getMessageResponse() {
        return messageResponse;
    }

    public void setMessageResponse(List<TeacherAppSyncSchoolMessage> messageResponse) {
        this.messageResponse = messageResponse;
    }

    public List<TeacherAppSyncSchoolMessageAttachment> getSchoolMessageAttachment() {
        return teacherAppSyncSchoolMessageAttachment;
    }

    public void setTeacherAppSyncSchoolMessageAttachment(List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment) {
        this.teacherAppSyncSchoolMessageAttachment = teacherAppSyncSchoolMessageAttachment;
    }

    public List<ConflictData> getConflictDatas() {
        return conflictDatas;
    }

    public void setConflictDatas(List<ConflictData> conflictDatas) {
        this.conflictDatas = conflictDatas;
    }

    public String getHasWarning() {
        return hasWarning;
    }

    public void setHasWarning(String hasWarning) {
        this.hasWarning = hasWarning;
    }
}
