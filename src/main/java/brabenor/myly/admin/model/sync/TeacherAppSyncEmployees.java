/*
 * Holds one employee record from a teacher-app sync list, with school, branch and role IDs,
 * personal and contact details, status flags and a communication-block flag. Gson maps each JSON
 * key named in @SerializedName onto the field below it, and the accessor pairs expose the fields
 * unchanged. Unlike the profile model in the same package, the active, soft-delete and app-user
 * flags here are Strings. The same key Emp_IsActive is therefore read as text in this class and as
 * a number there.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncEmployees {

    /**
     * Int IDs default to 0 when their key is missing or null.
     */
    @SerializedName("Emp_ID")
    @Expose
    private int empID;
    @SerializedName("Emp_SchoolID")
    @Expose
    private int empSchoolID;
    @SerializedName("Emp_BranchID")
    @Expose
    private int empBranchID;
    @SerializedName("Emp_RoleID")
    @Expose
    private int empRoleID;
    @SerializedName("Emp_Name")
    @Expose
    private String empName;
    @SerializedName("Emp_Gender")
    @Expose
    private String empGender;
    @SerializedName("Emp_DOJ")
    @Expose
    private String empDOJ;
    @SerializedName("Emp_EmailID")
    @Expose
    private String empEmailID;
    @SerializedName("Emp_Contact")
    @Expose
    private String empContact;
    @SerializedName("ProfilePic")
    @Expose
    private String profilePic;
    @SerializedName("Emp_Address")
    @Expose
    private String empAddress;
    /**
     * Gson's string reader accepts a JSON string, number or boolean here and stores it as text, so
     * 1 is kept as "1" and true as "true". Callers must compare this flag as text, not as a
     * number.
     */
    @SerializedName("Emp_IsActive")
    @Expose
    private String empIsActive;
    @SerializedName("Emp_IsSoftDelete")
    @Expose
    private String empIsSoftDelete;
    @SerializedName("Emp_isAppUser")
    @Expose
    private String empIsAppUser;
    /**
     * This is a primitive boolean, so an absent key leaves false. Gson accepts a JSON true/false
     * here, or a string, where only "true" in any letter case yields true.
     */
    @SerializedName("IsBlockedCommunication")
    @Expose
    private boolean isBlockedCommunication;

    public int getEmpID() {
        return empID;
    }

    public void setEmpID(int empID) {
        this.empID = empID;
    }

    public int getEmpSchoolID() {
        return empSchoolID;
    }

    public void setEmpSchoolID(int empSchoolID) {
        this.empSchoolID = empSchoolID;
    }

    public int getEmpBranchID() {
        return empBranchID;
    }

    public void setEmpBranchID(int empBranchID) {
        this.empBranchID = empBranchID;
    }

    public int getEmpRoleID() {
        return empRoleID;
    }

    public void setEmpRoleID(int empRoleID) {
        this.empRoleID = empRoleID;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpGender() {
        return empGender;
    }

    public void setEmpGender(String empGender) {
        this.empGender = empGender;
    }

    public String getEmpDOJ() {
        return empDOJ;
    }

    public void setEmpDOJ(String empDOJ) {
        this.empDOJ = empDOJ;
    }

    public String getEmpEmailID() {
        return empEmailID;
    }

    public void setEmpEmailID(String empEmailID) {
        this.empEmailID = empEmailID;
    }

    public String getEmpContact() {
        return empContact;
    }

    public void setEmpContact(String empContact) {
        this.empContact = empContact;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getEmpAddress() {
        return empAddress;
    }

    public void setEmpAddress(String empAddress) {
        this.empAddress = empAddress;
    }

    public String getEmpIsActive() {
        return empIsActive;
    }

    public void setEmpIsActive(String empIsActive) {
        this.empIsActive = empIsActive;
    }

    public String getEmpIsSoftDelete() {
        return empIsSoftDelete;
    }

    public void setEmpIsSoftDelete(String empIsSoftDelete) {
        this.empIsSoftDelete = empIsSoftDelete;
    }

    public String getEmpIsAppUser() {
        return empIsAppUser;
    }

    public void setEmpIsAppUser(String empIsAppUser) {
        this.empIsAppUser = empIsAppUser;
    }

    /**
     * With getter isBlockedCommunication and setter setBlockedCommunication, bean-style tools see
     * a property named blockedCommunication. Gson ignores both methods and uses the field and its
     * annotation.
     */
    public boolean isBlockedCommunication() {
        return isBlockedCommunication;
    }

    public void setBlockedCommunication(boolean blockedCommunication) {
        isBlockedCommunication = blockedCommunication;
    }

}
