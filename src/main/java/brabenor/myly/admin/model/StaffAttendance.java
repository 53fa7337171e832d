/*
 * One staff attendance record as a plain bean: the date, the title, who created it, and the totals
 * for absent, half-day, leave and present. It also holds a card type and a status string. The
 * employee id, branch id and created date have setters only.
 */
package brabenor.myly.admin.model;

public class StaffAttendance {

    /**
     * Master id of the attendance record.
     */
    private int attendanceMasterID;

    private int employeeId;

    private String attendanceDate;

    private int branchId;

    private String createdDate;

    private String title;

    private String createdBy;

    /**
     * The four totals are separate counts that are set one by one; nothing here checks that they
     * agree with each other.
     */
    private int totalAbsent;

    private int totalHalfDay;

    private int totalLeave;

    private int totalPresent;

    /**
     * Plain int with no range check; whatever value is set is returned.
     */
    private int cardType;

    /**
     * Status is free text, not bounded by any enum in this class.
     */
    private String attendanceStatus;

    public int getAttendanceMasterID() {
        return attendanceMasterID;
    }

    public void setAttendanceMasterID(int attendanceMasterID) {
        this.attendanceMasterID = attendanceMasterID;
    }

    public void setEmployeeId(int employeeId) {
        this.employeeId = employeeId;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public void setAttendanceDate(String attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public int getTotalAbsent() {
        return totalAbsent;
    }

    public void setTotalAbsent(int totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public int getTotalHalfDay() {
        return totalHalfDay;
    }

    public void setTotalHalfDay(int totalHalfDay) {
        this.totalHalfDay = totalHalfDay;
    }

    public int getTotalLeave() {
        return totalLeave;
    }

    public void setTotalLeave(int totalLeave) {
        this.totalLeave = totalLeave;
    }

    public int getTotalPresent() {
        return totalPresent;
    }

    public void setTotalPresent(int totalPresent) {
        this.totalPresent = totalPresent;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }
}
