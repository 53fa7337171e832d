/*
 * Maps one staff message employee row for Gson with four int IDs: the row, the message, the
 * employee and the role. Field for field it mirrors the staff reply employee model, only under
 * StaffMessage-prefixed keys.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncStaffEmpDetail {
    @SerializedName("StaffMessageEmployeeId")
    @Expose
    private int staffMessageEmployeeId;

    @SerializedName("StaffMessageEmployeeStaffMessageID")
    @Expose
    private int staffMessageEmployeeStaffMessageID;

    @SerializedName("StaffMessageEmpId")
    @Expose
    private int staffMessageEmpId;

    @SerializedName("StaffMessageEmpRoleId")
    @Expose
    private int staffMessageEmpRoleId;

    /**
     * Gson can build instances through this empty constructor, which leaves every ID at 0 until a
     * matching key is read.
     */
    public TeacherSyncStaffEmpDetail() {
    }

    /**
     * The accessors are ordered differently from the fields, but each one still reads and writes
     * only its own field.
     */
    public int getStaffMessageEmpRoleId() {
        return staffMessageEmpRoleId;
    }

    public void setStaffMessageEmpRoleId(int staffMessageEmpRoleId) {
        this.staffMessageEmpRoleId = staffMessageEmpRoleId;
    }

    public int getStaffMessageEmpId() {
        return staffMessageEmpId;
    }

    public void setStaffMessageEmpId(int staffMessageEmpId) {
        this.staffMessageEmpId = staffMessageEmpId;
    }

    public int getStaffMessageEmployeeId() {
        return staffMessageEmployeeId;
    }

    public void setStaffMessageEmployeeId(int staffMessageEmployeeId) {
        this.staffMessageEmployeeId = staffMessageEmployeeId;
    }

    public int getStaffMessageEmployeeStaffMessageID() {
        return staffMessageEmployeeStaffMessageID;
    }

    public void setStaffMessageEmployeeStaffMessageID(int staffMessageEmployeeStaffMessageID) {
        this.staffMessageEmployeeStaffMessageID = staffMessageEmployeeStaffMessageID;
    }
}
