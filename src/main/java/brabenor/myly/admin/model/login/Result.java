/*
 * Holds employee identifiers and role, an active flag, a status message, a database number, and
 * SMS and notification settings as read from JSON. Every field is private and mapped from a JSON
 * key through @SerializedName. Each is also marked @Expose, so it still takes part when the Gson
 * instance is built to skip unexposed fields. Callers read and change values only through the
 * paired getters and setters.
 */
package brabenor.myly.admin.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * Typed as Object so the JSON shape is left open; Gson then yields whatever the value parses
     * to, such as a String, a Double for any number, a map, or null.
     */
    @SerializedName("AMI_Device")
    @Expose
    private Object aMIDevice;
    @SerializedName("AMI_MobileID")
    @Expose
    private Object aMIMobileID;
    /**
     * Int and boolean fields fall back to 0 or false when their key is absent, so a missing value
     * looks the same as an explicit zero or false.
     */
    @SerializedName("EmpAssociated")
    @Expose
    private int empAssociated;
    @SerializedName("EmpID")
    @Expose
    private int empID;
    @SerializedName("Emp_RoleID")
    @Expose
    private int empRoleID;
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;
    @SerializedName("StatusMsg")
    @Expose
    private String statusMsg;
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    /**
     * Boolean getters keep the "isIs" prefix built from the field name, and renaming them changes
     * the public methods that callers use.
     */
    public boolean isIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public Object getSMSBalance() {
        return sMSBalance;
    }

    public void setSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getSMSSettingID() {
        return sMSSettingID;
    }

    public void setSMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public Object getAMIDevice() {
        return aMIDevice;
    }

    public void setAMIDevice(Object aMIDevice) {
        this.aMIDevice = aMIDevice;
    }

    public Object getAMIMobileID() {
        return aMIMobileID;
    }

    public void setAMIMobileID(Object aMIMobileID) {
        this.aMIMobileID = aMIMobileID;
    }

    public int getEmpAssociated() {
        return empAssociated;
    }

    public void setEmpAssociated(int empAssociated) {
        this.empAssociated = empAssociated;
    }

    public int getEmpID() {
        return empID;
    }

    public void setEmpID(int empID) {
        this.empID = empID;
    }

    public int getEmpRoleID() {
        return empRoleID;
    }

    public void setEmpRoleID(int empRoleID) {
        this.empRoleID = empRoleID;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

}
