/*
 * Gson model for one entry of a staff attendance response that mixes two groups of keys. The first
 * group holds account settings (database id, SMS and notification settings, a super-admin flag).
 * The second holds a per-day attendance summary and its list of TeacherStaffAttendanceDetail rows.
 * Keys missing from the JSON leave fields at Java defaults: 0 for ints, false for booleans, and
 * null for strings, Object and the list. Most summary values, including ID and the totals, are
 * kept as strings, so callers parse them before doing arithmetic.
 */
package brabenor.myly.admin.model.staffAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;

import java.util.ArrayList;

public class Result {

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * The boolean accessors drop the field's "is" from the setter name (setSMSDisabled,
     * setSuperAdminUser, setSoftDelete), so search by field name when renaming.
     */
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("IsSuperAdminUser")
    @Expose
    private boolean isSuperAdminUser;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * Typed Object: Gson turns a JSON number into a Double and text into a String, so callers
     * check with instanceof before casting.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    /**
     * The accessors for this field and sMSBalance are spelled with a lowercase s (getsMSSettingID,
     * getsMSBalance), unlike ReplyResult's getSMSSettingID. Code handling both classes cannot call
     * them by one method name.
     */
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;



    /**
     * AttendanceDate, CreatedDate, SortingDate and UpdatedDate are kept as raw strings. No format
     * is parsed or checked here, so comparing or sorting them depends on the exact text received.
     */
    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;
    @SerializedName("BranchMasterID")
    @Expose
    private String branchMasterID;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    /**
     * ID is a String here while DatabaseID above is an int, so the two identifiers cannot be
     * compared without a conversion.
     */
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("IsSoftDelete")
    @Expose
    private boolean isSoftDelete;
    @SerializedName("SortingDate")
    @Expose
    private String sortingDate;
    /**
     * All four totals are strings. To add them, for example TotalPresent "12" plus TotalHalfDay
     * "3" giving 15, parse each with Integer.parseInt first. That call throws
     * NumberFormatException on null or non-numeric text.
     */
    @SerializedName("TotalAbsent")
    @Expose
    private String totalAbsent;
    @SerializedName("TotalHalfDay")
    @Expose
    private String totalHalfDay;
    @SerializedName("TotalLeave")
    @Expose
    private String totalLeave;
    @SerializedName("TotalPresent")
    @Expose
    private String totalPresent;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;
    /**
     * Stays null, not empty, when the key is absent. The getter returns the stored list, so
     * changes made through it affect this Result.
     */
    @SerializedName("teacherStaffAttendanceDetail")
    @Expose
    private ArrayList<TeacherStaffAttendanceDetail> teacherStaffAttendanceDetail;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public boolean isSMSDisabled() {
        return isSMSDisabled;
    }

    public void setSMSDisabled(boolean SMSDisabled) {
        isSMSDisabled = SMSDisabled;
    }

    public boolean isSuperAdminUser() {
        return isSuperAdminUser;
    }

    public void setSuperAdminUser(boolean superAdminUser) {
        isSuperAdminUser = superAdminUser;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public Object getsMSBalance() {
        return sMSBalance;
    }

    public void setsMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getsMSSettingID() {

        return sMSSettingID;
    }

    public void setsMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public String getBranchMasterID() {
        return branchMasterID;
    }

    public void setBranchMasterID(String branchMasterID) {
        this.branchMasterID = branchMasterID;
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

    public String getId() {

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSoftDelete() {
        return isSoftDelete;
    }

    public void setSoftDelete(boolean softDelete) {
        isSoftDelete = softDelete;
    }

    public String getSortingDate() {
        return sortingDate;
    }

    public void setSortingDate(String sortingDate) {
        this.sortingDate = sortingDate;
    }

    public String getTotalAbsent() {
        return totalAbsent;
    }

    public void setTotalAbsent(String totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public String getTotalHalfDay() {
        return totalHalfDay;
    }

    public void setTotalHalfDay(String totalHalfDay) {
        this.totalHalfDay = totalHalfDay;
    }

    public String getTotalLeave() {
        return totalLeave;
    }

    public void setTotalLeave(String totalLeave) {
        this.totalLeave = totalLeave;
    }

    public String getTotalPresent() {
        return totalPresent;
    }

    public void setTotalPresent(String totalPresent) {
        this.totalPresent = totalPresent;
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


    public ArrayList<TeacherStaffAttendanceDetail> getTeacherStaffAttendanceDetail() {
        return teacherStaffAttendanceDetail;
    }

    public void setTeacherStaffAttendanceDetail(ArrayList<TeacherStaffAttendanceDetail> teacherStaffAttendanceDetail) {
        this.teacherStaffAttendanceDetail = teacherStaffAttendanceDetail;
    }

}
