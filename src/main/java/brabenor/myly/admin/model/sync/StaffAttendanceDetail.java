/*
 * Holds one staff attendance entry from a sync response, deserialised by Gson into read-only
 * fields. Its ids have mixed types: the branch id is a String and the employee id an int, the
 * reverse of TeacherStaffAttendanceDetail for the employee id. Each date and the status stay raw
 * strings.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaffAttendanceDetail {

    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("StaffAttendanceMasterID")
    @Expose
    private int staffAttendanceMasterID;
    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;
    /**
     * Read back only through isSoftDelete, and false when the key is missing.
     */
    @SerializedName("IsSoftDelete")
    @Expose
    private boolean isSoftDelete;
    /**
     * A String here, though the record's other ids are ints, so comparing it with an int id needs
     * a conversion.
     */
    @SerializedName("BranchMasterID")
    @Expose
    private String branchMasterID;
    @SerializedName("EmployeeMasterID")
    @Expose
    private int employeeID;
    /**
     * Kept as the raw string from the server, with no fixed set of values enforced here.
     */
    @SerializedName("AttendanceStatus")
    @Expose
    private String attendanceStatus;
    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;

    public int getId() {
        return id;
    }

    public int getStaffAttendanceMasterID() {
        return staffAttendanceMasterID;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }

    public boolean isSoftDelete() {
        return isSoftDelete;
    }

    public String getBranchMasterID() {
        return branchMasterID;
    }

    public int getEmployeeID() {
        return employeeID;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedBy() {
        return createdBy;
    }
}
