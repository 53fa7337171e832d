/*
 * Holds one entry of a gallery create reply, read by Gson through the @SerializedName keys. It
 * carries SMS and notification settings plus two lists of detail and image records.
 */
package brabenor.myly.admin.model.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetail;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetailimage;

import java.util.List;

public class GalleryResult {

    /**
     * databaseID, notificationSettingID and sMSSettingID are ints that read 0 when their keys are
     * absent.
     */
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * Stays false when the key is missing; its getter is isIsSMSDisabled().
     */
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Object-typed, so the balance arrives as whatever JSON value the server sends, such as a
     * Double for a number or a String for text, and callers must check it before casting.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * Both lists start null and stay null when their keys are absent, so callers must null-check
     * before iterating. The two lists are separate, and nothing here pairs an image record with a
     * detail record.
     */
    @SerializedName("teacherGalleryResponsedetail")
    @Expose
    private List<TeacherSyncGalleryResponsedetail> teacherGalleryResponsedetail = null;
    @SerializedName("teacherGalleryResponsedetailimage")
    @Expose
    private List<TeacherSyncGalleryResponsedetailimage> teacherGalleryResponsedetailimage = null;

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

    public List<TeacherSyncGalleryResponsedetail> getTeacherGalleryResponsedetail() {
        return teacherGalleryResponsedetail;
    }

    public void setTeacherGalleryResponsedetail(List<TeacherSyncGalleryResponsedetail> teacherGalleryResponsedetail) {
        this.teacherGalleryResponsedetail = teacherGalleryResponsedetail;
    }

    public List<TeacherSyncGalleryResponsedetailimage> getTeacherGalleryResponsedetailimage() {
        return teacherGalleryResponsedetailimage;
    }

    /**
     * Stores the given list reference without copying.
     */
    public void setTeacherGalleryResponsedetailimage(List<TeacherSyncGalleryResponsedetailimage> teacherGalleryResponsedetailimage) {
        this.teacherGalleryResponsedetailimage = teacherGalleryResponsedetailimage;
    }}
