/*
 * Maps a JSON response payload to fields through Gson annotations: each @SerializedName gives the
 * exact JSON key, and @Expose marks the field for Gson instances built with
 * excludeFieldsWithoutExposeAnnotation. Besides a database ID, SMS settings and a notification
 * setting ID, it carries three lists: saved attendance masters, saved attendance details and
 * conflict student data. The accessors only read or write these fields.
 */
package brabenor.myly.admin.model.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherAppSyncStudentData;
import brabenor.myly.admin.model.sync.TeacherAttendanceMaster;
import brabenor.myly.admin.model.sync.TeacherAttentenceDetail;

import java.util.List;

public class Result {

    /**
     * Keys are case-sensitive, so the JSON must use DatabaseID exactly; a missing key for a
     * primitive field leaves the Java default, 0 or false.
     */
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a number becomes
     * Double, a string a String and an object a map, and callers must check the type before using
     * it.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * Initialized to null and left null when the key is absent, so callers must null-check before
     * iterating; the conflict list has no initializer but defaults to null the same way.
     */
    @SerializedName("teacherAttendanceMasterSave")
    @Expose
    private List<TeacherAttendanceMaster> teacherAttendanceMasterSave = null;
    @SerializedName("teacherAttentenceDetailsConflictData")
    @Expose
    private List<TeacherAppSyncStudentData> teacherAttentenceDetailsConflictData;

    public List<TeacherAttentenceDetail> getTeacherAttentenceDetailssave() {
        return teacherAttentenceDetailssave;
    }

    public void setTeacherAttentenceDetailssave(List<TeacherAttentenceDetail> teacherAttentenceDetailssave) {
        this.teacherAttentenceDetailssave = teacherAttentenceDetailssave;
    }

    @SerializedName("teacherAttentenceDetailssave")
    @Expose
    private List<TeacherAttentenceDetail> teacherAttentenceDetailssave =null;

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

    public List<TeacherAttendanceMaster> getTeacherAttendanceMasterSave() {
        return teacherAttendanceMasterSave;
    }

    public void setTeacherAttendanceMasterSave(List<TeacherAttendanceMaster> teacherAttendanceMasterSave) {
        this.teacherAttendanceMasterSave = teacherAttendanceMasterSave;
    }

    public List<TeacherAppSyncStudentData> getTeacherAttentenceDetailsConflictData() {
        return teacherAttentenceDetailsConflictData;
    }

    public void setTeacherAttentenceDetailsConflictData(List<TeacherAppSyncStudentData> teacherAttentenceDetailsConflictData) {
        this.teacherAttentenceDetailsConflictData = teacherAttentenceDetailsConflictData;
    }
}
