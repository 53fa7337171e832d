/*
 * Wraps one newsletter sync response as three lists (details, attachments and classes) plus a
 * TeacherAppLastSyncTime, each bound by Gson to the JSON key in its @SerializedName. This class
 * keeps no link between the lists, so code that reads them must join attachments or classes to
 * their newsletter detail. The getters return the list objects themselves, so adding to a returned
 * list changes this response.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsletterData {

    @SerializedName("teacherNewsLetterResponseDetail")
    @Expose
    private List<TeacherNewsLetterResponseDetail> teacherNewsLetterResponseDetail = new ArrayList<>();
    @SerializedName("teacherNewsLetterResponseAttachment")
    @Expose
    private List<TeacherNewsLetterResponseAttachment> teacherNewsLetterResponseAttachment = new ArrayList<TeacherNewsLetterResponseAttachment>();
    @SerializedName("teacherNewsLetterResponseClasses")
    @Expose
    private List<TeacherNewsLetterResponseClasses> teacherNewsLetterResponseClasses = new ArrayList<TeacherNewsLetterResponseClasses>();
    /**
     * Left null when the key is absent, since it has no initializer.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<TeacherNewsLetterResponseDetail> getTeacherNewsLetterResponseDetail() {
        return teacherNewsLetterResponseDetail;
    }

    public void setTeacherNewsLetterResponseDetail(List<TeacherNewsLetterResponseDetail> teacherNewsLetterResponseDetail) {
        this.teacherNewsLetterResponseDetail = teacherNewsLetterResponseDetail;
    }

    public List<TeacherNewsLetterResponseAttachment> getTeacherNewsLetterResponseAttachment() {
        return teacherNewsLetterResponseAttachment;
    }

    public void setTeacherNewsLetterResponseAttachment(List<TeacherNewsLetterResponseAttachment> teacherNewsLetterResponseAttachment) {
        this.teacherNewsLetterResponseAttachment = teacherNewsLetterResponseAttachment;
    }

    public List<TeacherNewsLetterResponseClasses> getTeacherNewsLetterResponseClasses() {
        return teacherNewsLetterResponseClasses;
    }

    public void setTeacherNewsLetterResponseClasses(List<TeacherNewsLetterResponseClasses> teacherNewsLetterResponseClasses) {
        this.teacherNewsLetterResponseClasses = teacherNewsLetterResponseClasses;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }

}
