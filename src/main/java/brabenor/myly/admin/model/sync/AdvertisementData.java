/*
 * Gson-mapped bundle of advertisement sync data: a list of advertisements, a list of their
 * attachments, and the last-sync time sent with them. The two lists start as empty ArrayLists, so
 * a response that omits either key still yields an empty list rather than null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementData {
    /**
     * An explicit JSON null still replaces the empty list with null, and the setters accept null
     * too, so the empty default is not guaranteed.
     */
    @SerializedName("teacherAppSyncAdvertisement")
    @Expose
    private List<TeacherAppSyncAdvertisement> teacherAppSyncAdvertisement = new ArrayList<>();
    @SerializedName("teacherAppSyncAdvertisementAttachment")
    @Expose
    private List<TeacherAppSyncAdvertisementAttachment> teacherAppSyncAdvertisementAttachment = new ArrayList<>();

    /**
     * Unlike the lists, this has no default and is null when the key is absent.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<TeacherAppSyncAdvertisement> getTeacherAppSyncAdvertisement() {
        return teacherAppSyncAdvertisement;
    }

    public void setTeacherAppSyncAdvertisement(List<TeacherAppSyncAdvertisement> teacherAppSyncAdvertisement) {
        this.teacherAppSyncAdvertisement = teacherAppSyncAdvertisement;
    }

    public List<TeacherAppSyncAdvertisementAttachment> getTeacherAppSyncAdvertisementAttachment() {
        return teacherAppSyncAdvertisementAttachment;
    }

    public void setTeacherAppSyncAdvertisementAttachment(List<TeacherAppSyncAdvertisementAttachment> teacherAppSyncAdvertisementAttachment) {
        this.teacherAppSyncAdvertisementAttachment = teacherAppSyncAdvertisementAttachment;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }
}
