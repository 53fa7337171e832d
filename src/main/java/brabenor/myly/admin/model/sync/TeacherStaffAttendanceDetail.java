/*
 * Holds one staff attendance row that can be edited before use. Gson fills most fields, and
 * setters let callers change the id, employee, name, status, dates and creator afterwards. It
 * implements Serializable and its fields are only Strings, ints and a boolean, so whole objects
 * can be written by Java serialization.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TeacherStaffAttendanceDetail implements Serializable {

    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("StaffAttendanceMasterID")
    @Expose
    private int staffAttendanceMasterID;
    /**
     * A String here, whereas StaffAttendanceDetail reads the same key into an int.
     */
    @SerializedName("EmployeeMasterID")
    @Expose
    private String employeeID;
    private String empName;
    @SerializedName("AttendanceStatus")
    @Expose
    private String attendanceStatus;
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
     * Has a getter but no setter, so only deserialisation fills it.
     */
    @SerializedName("UpdatedDate")
    @Expose
    private String updatedDate;
    /**
     * Read-only, and false when the key is absent.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStaffAttendanceMasterID() {
        return staffAttendanceMasterID;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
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

    public String getUpdatedDate() {
        return updatedDate;
    }

    public boolean isActive() {
        return isActive;
    }
}
