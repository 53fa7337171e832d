/*
 * Carries a notice sync response in the same shape as the newsletter one: three lists and a sync
 * time, each bound by Gson to its key.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoticeData {

    /**
     * The fields are public and have no accessors, so code reads and writes them directly. The
     * lists start empty, and the sync time starts null.
     */
    @SerializedName("teacherNoticeResponseDetail")
    @Expose
    public List<TeacherNoticeResponseDetail> teacherNoticeResponseDetail = new ArrayList<>();
    @SerializedName("teacherNoticeResponseAttachment")
    @Expose
    public List<TeacherNoticeResponseAttachment> teacherNoticeResponseAttachment = new ArrayList<>();
    @SerializedName("teacherNoticeResponseClasses")
    @Expose
    public List<TeacherNoticeResponseClasses> teacherNoticeResponseClasses = new ArrayList<>();
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    public TeacherAppLastSyncTime teacherAppLastSyncTime;

}
