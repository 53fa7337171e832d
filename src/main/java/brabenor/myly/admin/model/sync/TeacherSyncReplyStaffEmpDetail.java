/*
 * Maps one staff reply employee row for Gson with four int IDs: the row's own ID, the reply it
 * belongs to, the employee and that employee's role. Any key missing from the JSON reads as 0.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncReplyStaffEmpDetail {
    /**
     * Gson can create instances through this no-arg constructor, so all four IDs start at 0 before
     * any key is copied in.
     */
    public TeacherSyncReplyStaffEmpDetail() {
    }

    @SerializedName("StaffReplyEmployeeId")
    @Expose
    private int staffReplyEmployeeId;

    @SerializedName("StaffReplyEmployeeStaffReplyID")
    @Expose
    private int staffReplyEmployeeStaffReplyID;

    /**
     * StaffReplyEmpId and StaffReplyEmployeeId are separate keys. Swapping them when editing the
     * annotations would silently exchange the row ID and the employee ID.
     */
    @SerializedName("StaffReplyEmpId")
    @Expose
    private int staffReplyEmpId;

    @SerializedName("StaffReplyEmpRoleId")
    @Expose
    private int staffReplyEmpRoleId;

    public int getStaffReplyEmployeeId() {
        return staffReplyEmployeeId;
    }

    public void setStaffReplyEmployeeId(int staffReplyEmployeeId) {
        this.staffReplyEmployeeId = staffReplyEmployeeId;
    }

    public int getStaffReplyEmployeeStaffReplyID() {
        return staffReplyEmployeeStaffReplyID;
    }

    public void setStaffReplyEmployeeStaffReplyID(int staffReplyEmployeeStaffReplyID) {
        this.staffReplyEmployeeStaffReplyID = staffReplyEmployeeStaffReplyID;
    }

    public int getStaffReplyEmpId() {
        return staffReplyEmpId;
    }

    public void setStaffReplyEmpId(int staffReplyEmpId) {
        this.staffReplyEmpId = staffReplyEmpId;
    }

    public int getStaffReplyEmpRoleId() {
        return staffReplyEmpRoleId;
    }

    public void setStaffReplyEmpRoleId(int staffReplyEmpRoleId) {
        this.staffReplyEmpRoleId = staffReplyEmpRoleId;
    }
}
