/*
 * Holds one row of an employee's class-association history from a teacher-app sync: the row's own
 * ID, the employee and class it links, an active flag, and a from and end date kept as strings.
 * Gson fills each field from the key named in its @SerializedName, and the getters and setters
 * only pass those values through.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncEmployeeClassAssociationHistory {

    /**
     * Every key except the row ID uses the "ECAHisId_" prefix. Each string must match the JSON
     * exactly, or the field quietly stays at its default of 0 or null.
     */
    @SerializedName("ECAHis_Id")
    @Expose
    private int ECAHisId;
    @SerializedName("ECAHisId_EmpId")
    @Expose
    private int ECAHisIdEmpId;
    @SerializedName("ECAHisId_ClassID")
    @Expose
    private int ECAHisIdClassID;
    @SerializedName("ECAHisId_IsActive")
    @Expose
    private int ECAHisIdIsActive;
    /**
     * If ECAHisId_EndDate is missing or null, the field stays null. Nothing here orders or
     * compares the two dates.
     */
    @SerializedName("ECAHisId_FromDate")
    @Expose
    private String ECAHisIdFromDate;
    @SerializedName("ECAHisId_EndDate")
    @Expose
    private String ECAHisIdEndDate;

    public int getECAHisId() {
        return ECAHisId;
    }

    public void setECAHisId(int ECAHisId) {
        this.ECAHisId = ECAHisId;
    }

    public int getECAHisIdEmpId() {
        return ECAHisIdEmpId;
    }

    public void setECAHisIdEmpId(int ECAHisIdEmpId) {
        this.ECAHisIdEmpId = ECAHisIdEmpId;
    }

    public int getECAHisIdClassID() {
        return ECAHisIdClassID;
    }

    public void setECAHisIdClassID(int ECAHisIdClassID) {
        this.ECAHisIdClassID = ECAHisIdClassID;
    }

    public int getECAHisIdIsActive() {
        return ECAHisIdIsActive;
    }

    public void setECAHisIdIsActive(int ECAHisIdIsActive) {
        this.ECAHisIdIsActive = ECAHisIdIsActive;
    }

    public String getECAHisIdFromDate() {
        return ECAHisIdFromDate;
    }

    public void setECAHisIdFromDate(String ECAHisIdFromDate) {
        this.ECAHisIdFromDate = ECAHisIdFromDate;
    }

    public String getECAHisIdEndDate() {
        return ECAHisIdEndDate;
    }

    public void setECAHisIdEndDate(String ECAHisIdEndDate) {
        this.ECAHisIdEndDate = ECAHisIdEndDate;
    }

}
