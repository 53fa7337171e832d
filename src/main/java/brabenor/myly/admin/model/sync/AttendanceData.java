/*
 * Gson-mapped bundle of attendance sync data. It holds lists of attendance masters and detail
 * rows, staff attendance details, staff attendance masters and staff detail rows, plus the
 * last-sync time. Every list is created empty, so an omitted key yields an empty list, while the
 * sync time stays null until the JSON provides it. Accessors read and replace fields without
 * copying.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AttendanceData {

    @SerializedName("teacherAttendanceMaster")
    @Expose
    private List<TeacherAttendanceMaster> teacherAttendanceMaster = new ArrayList<>();

    /**
     * The key is matched character for character against the JSON. Its spelling must stay exactly
     * as written for this list to fill, as must the Java name and the TeacherAttentenceDetail
     * type.
     */
    @SerializedName("teacherAttentenceDetails")
    @Expose
    private List<TeacherAttentenceDetail> teacherAttentenceDetails = new ArrayList<>();

    /**
     * staffAttendanceDetail and teacherStaffAttendanceDetail are distinct keys with distinct
     * element types; each fills only its own list.
     */
    @SerializedName("staffAttendanceDetail")
    @Expose
    private List<StaffAttendanceDetail> staffAttendanceDetail = new ArrayList<>();

    /**
     * Master rows for staff attendance are a separate list from teacherAttendanceMaster above.
     */
    @SerializedName("teacherStaffAttendanceMaster")
    @Expose
    private List<TeacherStaffAttendanceMaster> teacherStaffAttendanceMaster = new ArrayList<>();

    @SerializedName("teacherStaffAttendanceDetail")
    @Expose
    private List<TeacherStaffAttendanceDetail> teacherStaffAttendanceDetail = new ArrayList<>();

    /**
     * Null when absent, unlike the list fields above.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<TeacherAttendanceMaster> getTeacherAttendanceMaster() {
        return teacherAttendanceMaster;
    }

    public void setTeacherAttendanceMaster(List<TeacherAttendanceMaster> teacherAttendanceMaster) {
        this.teacherAttendanceMaster = teacherAttendanceMaster;
    }

    public List<TeacherAttentenceDetail> getTeacherAttentenceDetails() {
        return teacherAttentenceDetails;
    }

    public void setTeacherAttentenceDetails(List<TeacherAttentenceDetail> teacherAttentenceDetails) {
        this.teacherAttentenceDetails = teacherAttentenceDetails;
    }

    public List<StaffAttendanceDetail> getStaffAttendanceDetail() {
        return staffAttendanceDetail;
    }

    public void setStaffAttendanceDetail(List<StaffAttendanceDetail> staffAttendanceDetail) {
        this.staffAttendanceDetail = staffAttendanceDetail;
    }

    public List<TeacherStaffAttendanceMaster> getTeacherStaffAttendanceMaster() {
        return teacherStaffAttendanceMaster;
    }

    public void setTeacherStaffAttendanceMaster(List<TeacherStaffAttendanceMaster> teacherStaffAttendanceMaster) {
        this.teacherStaffAttendanceMaster = teacherStaffAttendanceMaster;
    }

    public List<TeacherStaffAttendanceDetail> getTeacherStaffAttendanceDetail() {
        return teacherStaffAttendanceDetail;
    }

    public void setTeacherStaffAttendanceDetail(List<TeacherStaffAttendanceDetail> teacherStaffAttendanceDetail) {
        this.teacherStaffAttendanceDetail = teacherStaffAttendanceDetail;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }
}
