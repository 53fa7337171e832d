/*
 * Models one employee entry of a login reply, with Gson mapping the keys EmpID, IsActive,
 * Emp_RoleID, AMI_MobileID, AMI_Device, EmpAssociated and StatusMsg onto these fields.
 */
package brabenor.myly.admin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("EmpID")
    @Expose
    private int EmpID;
    @SerializedName("IsActive")
    @Expose
    private boolean IsActive;
    @SerializedName("Emp_RoleID")
    @Expose
    private int EmpRoleID;
    /**
     * Gson matches the SerializedName value, not the field name, so these Java names can drop the
     * underscores of the JSON keys.
     */
    @SerializedName("AMI_MobileID")
    @Expose
    private String AMIMobileID;
    @SerializedName("AMI_Device")
    @Expose
    private String AMIDevice;
    @SerializedName("EmpAssociated")
    @Expose
    private int EmpAssociated;
    @SerializedName("StatusMsg")
    @Expose
    private String StatusMsg;

    public int getEmpID() {
        return EmpID;
    }

    public void setEmpID(int empID) {
        EmpID = empID;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public int getEmpRoleID() {
        return EmpRoleID;
    }

    public void setEmpRoleID(int empRoleID) {
        EmpRoleID = empRoleID;
    }

    public String getAMIMobileID() {
        return AMIMobileID;
    }

    public void setAMIMobileID(String AMIMobileID) {
        this.AMIMobileID = AMIMobileID;
    }

    public String getAMIDevice() {
        return AMIDevice;
    }

    public void setAMIDevice(String AMIDevice) {
        this.AMIDevice = AMIDevice;
    }

    /**
     * Boxes the int field into an Integer on return, so it never returns null.
     */
    public Integer getEmpAssociated() {
        return EmpAssociated;
    }

    /**
     * Unboxes its argument into the int field, so passing null throws NullPointerException.
     */
    public void setEmpAssociated(Integer empAssociated) {
        this.EmpAssociated = empAssociated;
    }

    public String getStatusMsg() {
        return StatusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.StatusMsg = statusMsg;
    }

}
