/*
 * Holds an employee's profile as returned by a teacher-app sync call, combining the employee's own
 * details with branch, school, role and status-message fields in one flat object. Gson populates
 * it by reflection, matching each field to the JSON key in its @SerializedName, and the accessors
 * only read or replace those fields. Nothing validates or links the fields, so EmpBranchID and
 * BranchID are stored separately even when they hold the same value.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncEmpProfile {

    /**
     * Gson creates the object through the implicit no-argument constructor and writes the fields
     * directly. Setters are therefore not called during parsing, and any logic added to a setter
     * would not run for parsed data.
     */
    @SerializedName("Emp_ID")
    @Expose
    private int EmpID;
    @SerializedName("Emp_BranchID")
    @Expose
    private int EmpBranchID;
    @Expose
    @SerializedName("Emp_IsActive")
    private int empIsActive;

    public int getEmpIsActive() {
        return empIsActive;
    }

    public void setEmpIsActive(int empIsActive) {
        this.empIsActive = empIsActive;
    }

    public int getEmpIsSoftDelete() {
        return empIsSoftDelete;
    }

    public void setEmpIsSoftDelete(int empIsSoftDelete) {
        this.empIsSoftDelete = empIsSoftDelete;
    }

    /**
     * A missing or null Emp_IsSoftDelete leaves 0, the same as an explicit 0, so absence cannot be
     * told apart from the zero value.
     */
    @Expose
    @SerializedName("Emp_IsSoftDelete")
    private int empIsSoftDelete;

    @SerializedName("Emp_Contact")
    @Expose
    private String EmpContact;
    /**
     * Branch_ID is read from a different key than Emp_BranchID. The class keeps both as sent and
     * never reconciles them.
     */
    @SerializedName("Branch_ID")
    @Expose
    private int BranchID;
    @SerializedName("Branch_Name")
    @Expose
    private String BranchName;

    public int getSMSchoolID() {
        return SMSchoolID;
    }

    public void setSMSchoolID(int SMSchoolID) {
        this.SMSchoolID = SMSchoolID;
    }

    /**
     * SM_SchoolID is a primitive int, so it reads as 0 whenever the key is absent.
     */
    @SerializedName("SM_SchoolID")
    @Expose
    private int SMSchoolID;

    public String getProfilePic() {
        return ProfilePic;
    }

    public void setProfilePic(String profilePic) {
        ProfilePic = profilePic;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getSchoolLogo() {
        return SchoolLogo;
    }

    public void setSchoolLogo(String schoolLogo) {
        SchoolLogo = schoolLogo;
    }

    /**
     * Picture and logo fields are plain strings passed through unchanged; this class neither loads
     * nor checks them.
     */
    @SerializedName("ProfilePic")
    @Expose
    private String ProfilePic;
    @SerializedName("SchoolName")
    @Expose
    private String SchoolName;
    @SerializedName("SchoolLogo")
    @Expose
    private String SchoolLogo;
    @SerializedName("Emp_Name")
    @Expose
    private String EmpName;
    @SerializedName("RoleName")
    @Expose
    private String RoleName;

    public String getEmpGender() {
        return EmpGender;
    }

    public void setEmpGender(String empGender) {
        EmpGender = empGender;
    }

    public String getEmpDOJ() {
        return EmpDOJ;
    }

    public void setEmpDOJ(String empDOJ) {
        EmpDOJ = empDOJ;
    }

    public String getEmpEmailID() {
        return EmpEmailID;
    }

    public void setEmpEmailID(String empEmailID) {
        EmpEmailID = empEmailID;
    }

    public String getEmpAddress() {
        return EmpAddress;
    }

    public void setEmpAddress(String empAddress) {
        EmpAddress = empAddress;
    }

    /**
     * Emp_DOJ arrives as text and is not parsed into a date, so format handling is left to its
     * readers.
     */
    @SerializedName("Emp_Gender")
    @Expose
    private String EmpGender;
    @SerializedName("Emp_DOJ")
    @Expose
    private String EmpDOJ;
    @SerializedName("Emp_EmailID")
    @Expose
    private String EmpEmailID;
    @SerializedName("Emp_Address")
    @Expose
    private String EmpAddress;
    /**
     * EmpAssociated is held as a number and carries no meaning in this class beyond the value
     * sent.
     */
    @SerializedName("EmpAssociated")
    @Expose
    private int EmpAssociated;

    public String getStatusMsg() {
        return StatusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        StatusMsg = statusMsg;
    }

    /**
     * StatusMsg sits on the profile object itself, so a message and the profile data travel in the
     * same instance. When the key is absent, the field stays null.
     */
    @SerializedName("StatusMsg")
    @Expose
    private String StatusMsg;

    public String getBranchCustomerId() {
        return BranchCustomerId;
    }

    public void setBranchCustomerId(String branchCustomerId) {
        BranchCustomerId = branchCustomerId;
    }

    /**
     * Unlike the int IDs, Branch_CustomerId is a String. Gson's string reader also accepts a JSON
     * number and keeps its text, so 42 becomes "42".
     */
    @SerializedName("Branch_CustomerId")
    @Expose
    private String BranchCustomerId;


    public int getEmpAssociated() {
        return EmpAssociated;
    }

    public void setEmpAssociated(int empAssociated) {
        EmpAssociated = empAssociated;
    }

    public int getEmpID() {
        return EmpID;
    }

    public void setEmpID(int empID) {
        EmpID = empID;
    }

    public int getEmpBranchID() {
        return EmpBranchID;
    }

    public void setEmpBranchID(int empBranchID) {
        EmpBranchID = empBranchID;
    }

    public String getEmpContact() {
        return EmpContact;
    }

    public void setEmpContact(String empContact) {
        EmpContact = empContact;
    }

    public int getBranchID() {
        return BranchID;
    }

    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

}
