/*
 * Wraps one gallery sync response: a list of TeacherSyncGalleryResponsedetail records, a separate
 * list of TeacherSyncGalleryResponsedetailimage records and a TeacherAppLastSyncTime, each filled
 * by Gson from the key in its @SerializedName. The two lists arrive side by side, and this class
 * keeps no link between them, so matching images to details is left to the code that reads both.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GalleryData {

    /**
     * The JSON keys contain an underscore after "teacherSync" that the Java names drop; the key
     * strings must keep it or both lists stay at their defaults.
     */
    @SerializedName("teacherSync_GalleryResponsedetail")
    @Expose
    private List<TeacherSyncGalleryResponsedetail> teacherSyncGalleryResponsedetail = new ArrayList<TeacherSyncGalleryResponsedetail>();
    @SerializedName("teacherSync_GalleryResponsedetailimage")
    @Expose
    private List<TeacherSyncGalleryResponsedetailimage> teacherSyncGalleryResponsedetailimage = new ArrayList<TeacherSyncGalleryResponsedetailimage>();
    /**
     * Null whenever the key is missing, because it has no initializer.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<TeacherSyncGalleryResponsedetail> getTeacherSyncGalleryResponsedetail() {
        return teacherSyncGalleryResponsedetail;
    }

    public void setTeacherSyncGalleryResponsedetail(List<TeacherSyncGalleryResponsedetail> teacherSyncGalleryResponsedetail) {
        this.teacherSyncGalleryResponsedetail = teacherSyncGalleryResponsedetail;
    }

    public List<TeacherSyncGalleryResponsedetailimage> getTeacherSyncGalleryResponsedetailimage() {
        return teacherSyncGalleryResponsedetailimage;
    }

    public void setTeacherSyncGalleryResponsedetailimage(List<TeacherSyncGalleryResponsedetailimage> teacherSyncGalleryResponsedetailimage) {
        this.teacherSyncGalleryResponsedetailimage = teacherSyncGalleryResponsedetailimage;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }
}
