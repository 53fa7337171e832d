/*
 * Describes one entry of the Result list in a parent-message reply as Gson maps it: SMS and
 * notification settings tied to a database id, then the messages and their attachments. Messages
 * and attachments arrive as two separate lists at the same level, each holding sync model types.
 * Every field is a boxed or Object type, so a key absent from the JSON leaves null rather than a
 * default such as 0 or false. Each getter, setter and chaining with-method touches only its own
 * field.
 */
package brabenor.myly.admin.model.parentMessages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessageAttachment;

import java.util.List;

public class ParentMessageResult {

    @SerializedName("DatabaseID")
    @Expose
    private Integer databaseID;
    /**
     * Boxed Boolean: a missing IsSMSDisabled key gives null, so testing the getter's value
     * directly in an if statement would throw on unboxing.
     */
    @SerializedName("IsSMSDisabled")
    @Expose
    private Boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private Integer notificationSettingID;
    /**
     * Declared as Object, so its runtime type follows the JSON value; with default settings, Gson
     * turns a JSON number here into a Double.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private Integer sMSSettingID;
    /**
     * Read from the key Message_Response; it stays null when that key is missing.
     */
    @SerializedName("Message_Response")
    @Expose
    private List<TeacherAppSyncSchoolMessage> messageResponse = null;
    /**
     * Here the JSON key matches the Java field name exactly, unlike the capitalised keys above.
     */
    @SerializedName("teacherAppSyncSchoolMessageAttachment")
    @Expose
    private List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment = null;

    public Integer getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
    }

    public ParentMessageResult withDatabaseID(Integer databaseID) {
        this.databaseID = databaseID;
        return this;
    }

    public Boolean getIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(Boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    public ParentMessageResult withIsSMSDisabled(Boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
        return this;
    }

    public Integer getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(Integer notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public ParentMessageResult withNotificationSettingID(Integer notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
        return this;
    }

    public Object getSMSBalance() {
        return sMSBalance;
    }

    public void setSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public ParentMessageResult withSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
        return this;
    }

    public Integer getSMSSettingID() {
        return sMSSettingID;
    }

    public void setSMSSettingID(Integer sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public ParentMessageResult withSMSSettingID(Integer sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
        return this;
    }

    public List<TeacherAppSyncSchoolMessage> getMessageResponse() {
        return messageResponse;
    }

    public void setMessageResponse(List<TeacherAppSyncSchoolMessage> messageResponse) {
        this.messageResponse = messageResponse;
    }

    /**
     * Stores the given list as is, with no copy, so the caller and this object share it.
     */
    public ParentMessageResult withMessageResponse(List<TeacherAppSyncSchoolMessage> messageResponse) {
        this.messageResponse = messageResponse;
        return this;
    }

    public List<TeacherAppSyncSchoolMessageAttachment> getTeacherAppSyncSchoolMessageAttachment() {
        return teacherAppSyncSchoolMessageAttachment;
    }

    public void setTeacherAppSyncSchoolMessageAttachment(List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment) {
        this.teacherAppSyncSchoolMessageAttachment = teacherAppSyncSchoolMessageAttachment;
    }

    public ParentMessageResult withTeacherAppSyncSchoolMessageAttachment(List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment) {
        this.teacherAppSyncSchoolMessageAttachment = teacherAppSyncSchoolMessageAttachment;
        return this;
    }

}
