/*
 * Gson-mapped bundle of assignment sync data: three flat lists of assignment details, attachments
 * and classes, plus the last-sync time. The lists are separate siblings in the JSON with no
 * nesting in this class. Any link between a detail and its attachments or classes is not expressed
 * here. Each list starts as an empty ArrayList and keeps it when its key is missing.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssignmentData {
    /**
     * Getters return these lists themselves, so adding to a returned list changes this object's
     * data.
     */
    @SerializedName("teacherAssignmentResponseDetail")
    @Expose
    private List<TeacherAssignmentResponseDetail> teacherAssignmentResponseDetail = new ArrayList<>();
    @SerializedName("teacherAssignmentResponseAttachment")
    @Expose
    private List<TeacherAssignmentResponseAttachment> teacherAssignmentResponseAttachment = new ArrayList<>();
    @SerializedName("teacherAssignmentResponseClasses")
    @Expose
    private List<TeacherAssignmentResponseClasses> teacherAssignmentResponseClasses = new ArrayList<>();
    /**
     * No default: this is null when the key is absent, so check it before reading a sync time from
     * it.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<TeacherAssignmentResponseDetail> getTeacherAssignmentResponseDetail() {
        return teacherAssignmentResponseDetail;
    }

    public void setTeacherAssignmentResponseDetail(List<TeacherAssignmentResponseDetail> teacherAssignmentResponseDetail) {
        this.teacherAssignmentResponseDetail = teacherAssignmentResponseDetail;
    }

    public List<TeacherAssignmentResponseAttachment> getTeacherAssignmentResponseAttachment() {
        return teacherAssignmentResponseAttachment;
    }

    public void setTeacherAssignmentResponseAttachment(List<TeacherAssignmentResponseAttachment> teacherAssignmentResponseAttachment) {
        this.teacherAssignmentResponseAttachment = teacherAssignmentResponseAttachment;
    }

    public List<TeacherAssignmentResponseClasses> getTeacherAssignmentResponseClasses() {
        return teacherAssignmentResponseClasses;
    }

    public void setTeacherAssignmentResponseClasses(List<TeacherAssignmentResponseClasses> teacherAssignmentResponseClasses) {
        this.teacherAssignmentResponseClasses = teacherAssignmentResponseClasses;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }
}
