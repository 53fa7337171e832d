/*
 * Describes one newsletter update result: SMS and notification settings, a warning value, a
 * database number, and three lists of detail, attachment and class records whose types come from
 * the sync package. Gson binds each private field to the JSON key in its @SerializedName, and
 * callers then read or replace the values through getters and setters. The attachment and class
 * lists are declared next to their accessors, which changes nothing in the mapping.
 */
package brabenor.myly.admin.model.newsletter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseDetail;

import java.util.List;

public class NewsletterUpdateResult {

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
     * Maps the underscored key "NewsLetter_Response", while the two lists below use camel-case
     * keys; each key must match the incoming JSON exactly, because Gson matches names
     * case-sensitively.
     */
    @SerializedName("NewsLetter_Response")
    @Expose
    private List<TeacherNewsLetterResponseDetail> newsLetterResponse = null;
    /**
     * Held as an int rather than a boolean, so an absent key gives 0.
     */
    @SerializedName("hasWarning")
    @Expose
    private int hasWarning;

    public int getDatabaseID() {
        return DatabaseID;
    }

    public void setDatabaseID(int DatabaseID) {
        this.DatabaseID = DatabaseID;
    }

    @SerializedName("DatabaseID")
    @Expose
    private int DatabaseID;


    /**
     * Returns the stored reference without copying, so the caller and this object share the same
     * list.
     */
    public List<TeacherNewsLetterResponseAttachment> getTeacherNewsLetterAttachment() {
        return teacherNewsLetterAttachment;
    }

    public void setTeacherNewsLetterAttachment(List<TeacherNewsLetterResponseAttachment> teacherNewsLetterAttachment) {
        this.teacherNewsLetterAttachment = teacherNewsLetterAttachment;
    }

    /**
     * All three lists start as null and remain null when their key is missing, so an absent list
     * differs from an empty one.
     */
    @SerializedName("teacherNewsLetterAttachment")
    @Expose
    private List<TeacherNewsLetterResponseAttachment> teacherNewsLetterAttachment = null;


    public List<TeacherNewsLetterResponseClasses> getTeacherNewsLetterClasses() {
        return teacherNewsLetterClasses;
    }

    public void setTeacherNewsLetterClasses(List<TeacherNewsLetterResponseClasses> teacherNewsLetterClasses) {
        this.teacherNewsLetterClasses = teacherNewsLetterClasses;
    }

    @SerializedName("teacherNewsLetterClasses")
    @Expose
    private List<TeacherNewsLetterResponseClasses> teacherNewsLetterClasses = null;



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

    public List<TeacherNewsLetterResponseDetail> getNewsLetterResponse() {
        return newsLetterResponse;
    }

    public void setNewsLetterResponse(List<TeacherNewsLetterResponseDetail> newsLetterResponse) {
        this.newsLetterResponse = newsLetterResponse;
    }

    public int getHasWarning() {
        return hasWarning;
    }

    public void setHasWarning(int hasWarning) {
        this.hasWarning = hasWarning;
    }

}
