/*
 * Holds an attendance summary for a date and branch: IDs, audit fields, a soft-delete flag and
 * four per-status totals, exchanged with JSON through Gson under each SerializedName key. It also
 * keeps the int flags isEdit and isDraft and a typed list of TeacherStaffAttendanceDetail, and
 * these carry no Gson annotations. Being Serializable, a whole instance can pass through Java
 * serialization.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TeacherStaffAttendanceMaster implements Serializable {

    @SerializedName("ID")
    @Expose
    private int id;

    @SerializedName("BranchMasterID")
    @Expose
    private int branchMasterID;


    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;

    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;

    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;

    /**
     * Gson reads this from a JSON boolean, or from a string through Boolean.parseBoolean. A
     * numeric 0 or 1 in the payload fails to parse.
     */
    @SerializedName("IsSoftDelete")
    @Expose
    private boolean isSoftDelete;

    /**
     * Each of the four totals is copied exactly as sent, and nothing here checks that they add up.
     * For example, {"TotalPresent":12} sets totalPresent to 12 and leaves the other three at 0.
     */
    @SerializedName("TotalPresent")
    @Expose
    private int totalPresent;

    @SerializedName("TotalHalfDay")
    @Expose
    private int totalHalfDay;

    @SerializedName("TotalAbsent")
    @Expose
    private int totalAbsent;

    @SerializedName("TotalLeave")
    @Expose
    private int totalLeave;

    /**
     * Held as one raw string. Nothing here converts it into the staffAttendanceDetails list, so
     * the two are set separately.
     */
    @SerializedName("teacherStaffAttendanceDetail")
    @Expose
    private String teacherStaffAttendanceDetail;

    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    /**
     * These three fields have no Expose or SerializedName. A Gson built with
     * excludeFieldsWithoutExposeAnnotation skips them, while a default Gson reads and writes them
     * under their Java names.
     */
    private int isEdit;
    private int isDraft;

    /**
     * Java serialization writes this list along with the object, so every element must itself be
     * serializable for writeObject to succeed. The list is null until it is set.
     */
    private ArrayList<TeacherStaffAttendanceDetail> staffAttendanceDetails;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBranchMasterID() {
        return branchMasterID;
    }

    public void setBranchMasterID(int branchMasterID) {
        this.branchMasterID = branchMasterID;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public boolean isSoftDelete() {
        return isSoftDelete;
    }

    public void setSoftDelete(boolean softDelete) {
        isSoftDelete = softDelete;
    }

    public int getTotalPresent() {
        return totalPresent;
    }

    public void setTotalPresent(int totalPresent) {
        this.totalPresent = totalPresent;
    }

    public int getTotalHalfDay() {
        return totalHalfDay;
    }

    public void setTotalHalfDay(int totalHalfDay) {
        this.totalHalfDay = totalHalfDay;
    }

    public int getTotalAbsent() {
        return totalAbsent;
    }

    public void setTotalAbsent(int totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public int getTotalLeave() {
        return totalLeave;
    }

    public void setTotalLeave(int totalLeave) {
        this.totalLeave = totalLeave;
    }

    public String getTeacherStaffAttendanceDetail() {
        return teacherStaffAttendanceDetail;
    }

    public void setTeacherStaffAttendanceDetail(String teacherStaffAttendanceDetail) {
        this.teacherStaffAttendanceDetail = teacherStaffAttendanceDetail;
    }

    public int isEdit() {
        return isEdit;
    }

    public void setEdit(int edit) {
        isEdit = edit;
    }

    public int isDraft() {
        return isDraft;
    }

    public void setDraft(int draft) {
        isDraft = draft;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public ArrayList<TeacherStaffAttendanceDetail> getStaffAttendanceDetails() {
        return staffAttendanceDetails;
    }

    public void setStaffAttendanceDetails(ArrayList<TeacherStaffAttendanceDetail> staffAttendanceDetails) {
        this.staffAttendanceDetails = staffAttendanceDetails;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
