/*
 * Holds one student's record: an enrollment number, a status string, an int student ID and a long
 * set of String profile fields such as names, parent contacts, address parts, school, branch and
 * class IDs, flags and audit stamps. Each getter returns its field and each setter assigns it with
 * no checks, so null and empty values pass through unchanged. Fields are package-private and
 * declared in scattered groups, some after the accessors that use them, which Java allows. Unlike
 * Attendance and AttendanceDetail, the class does not implement Serializable, so Java
 * serialization rejects it.
 */
package brabenor.myly.admin.model.attendance;

/**
 * Because the fields have no access modifier, code in the same package can read and write them
 * directly, bypassing these accessors.
 */
public class AttendanceConflict {
    String StudentEnrollmentNo,StudentStatus;

    public String getStudentStatus() {
        return StudentStatus;
    }

    public void setStudentStatus(String studentStatus) {
        // The assignment works without this because Java names are case-sensitive: the parameter
        // studentStatus and the field StudentStatus are different names, and renaming the
        // parameter to match the field would turn this and every similar setter into a
        // self-assignment that leaves the field unchanged.
        StudentStatus = studentStatus;
    }

    public String getStudentEnrollmentNo() {
        return StudentEnrollmentNo;
    }

    public void setStudentEnrollmentNo(String studentEnrollmentNo) {
        StudentEnrollmentNo = studentEnrollmentNo;
    }

    /**
     * Student_MID is declared further down among the other fields, and is a String like every
     * field except Student_ID.
     */
    public String getStudent_MID() {
        return Student_MID;
    }

    public void setStudent_MID(String student_MID) {
        Student_MID = student_MID;
    }

    public String getStudent_LandlineNo() {
        return Student_LandlineNo;
    }

    public void setStudent_LandlineNo(String student_LandlineNo) {
        Student_LandlineNo = student_LandlineNo;
    }

    public String getStudent_Address() {
        return Student_Address;
    }

    public void setStudent_Address(String student_Address) {
        Student_Address = student_Address;
    }

    /**
     * Student_Address is separate from the two primary address lines and the city, state, pin and
     * country fields; no method here builds one from the others, so each must be set on its own.
     */
    public String getStudent_IsSoftDelete() {
        return Student_IsSoftDelete;
    }

    public void setStudent_IsSoftDelete(String student_IsSoftDelete) {
        Student_IsSoftDelete = student_IsSoftDelete;
    }

    public String getStudent_MotherName() {
        return Student_MotherName;
    }

    public void setStudent_MotherName(String student_MotherName) {
        Student_MotherName = student_MotherName;
    }

    public String getStudent_FatherName() {
        return Student_FatherName;
    }

    public void setStudent_FatherName(String student_FatherName) {
        Student_FatherName = student_FatherName;
    }

    public String getStudent_PrimaryState() {
        return Student_PrimaryState;
    }

    public void setStudent_PrimaryState(String student_PrimaryState) {
        Student_PrimaryState = student_PrimaryState;
    }

    public String getStudent_UpdatedBy() {
        return Student_UpdatedBy;
    }

    public void setStudent_UpdatedBy(String student_UpdatedBy) {
        Student_UpdatedBy = student_UpdatedBy;
    }

    public String getStudent_UpdatedOn() {
        return Student_UpdatedOn;
    }

    public void setStudent_UpdatedOn(String student_UpdatedOn) {
        Student_UpdatedOn = student_UpdatedOn;
    }

    public String getStudent_CreatedBy() {
        return Student_CreatedBy;
    }

    public void setStudent_CreatedBy(String student_CreatedBy) {
        Student_CreatedBy = student_CreatedBy;
    }

    public String getStudent_CreatedOn() {
        return Student_CreatedOn;
    }

    public void setStudent_CreatedOn(String student_CreatedOn) {
        Student_CreatedOn = student_CreatedOn;
    }

    /**
     * Flags such as active and soft-delete are Strings, not booleans, so callers must compare
     * text, and null means the value was never set.
     */
    public String getStudent_IsActive() {
        return Student_IsActive;
    }

    public void setStudent_IsActive(String student_IsActive) {
        Student_IsActive = student_IsActive;
    }

    public String getStudent_PrimaryPinCode() {
        return Student_PrimaryPinCode;
    }

    public void setStudent_PrimaryPinCode(String student_PrimaryPinCode) {
        Student_PrimaryPinCode = student_PrimaryPinCode;
    }

    public String getStudent_PrimaryCountry() {
        return Student_PrimaryCountry;
    }

    public void setStudent_PrimaryCountry(String student_PrimaryCountry) {
        Student_PrimaryCountry = student_PrimaryCountry;
    }

    public String getStudent_PrimaryCity() {
        return Student_PrimaryCity;
    }

    public void setStudent_PrimaryCity(String student_PrimaryCity) {
        Student_PrimaryCity = student_PrimaryCity;
    }

    public String getStudent_PrimaryAddress2() {
        return Student_PrimaryAddress2;
    }

    public void setStudent_PrimaryAddress2(String student_PrimaryAddress2) {
        Student_PrimaryAddress2 = student_PrimaryAddress2;
    }

    public String getStudent_PrimaryAddress1() {
        return Student_PrimaryAddress1;
    }

    public void setStudent_PrimaryAddress1(String student_PrimaryAddress1) {
        Student_PrimaryAddress1 = student_PrimaryAddress1;
    }

    public String getStudent_MotherEmailID() {
        return Student_MotherEmailID;
    }

    public void setStudent_MotherEmailID(String student_MotherEmailID) {
        Student_MotherEmailID = student_MotherEmailID;
    }

    public String getStudent_FatherEmailID() {
        return Student_FatherEmailID;
    }

    public void setStudent_FatherEmailID(String student_FatherEmailID) {
        Student_FatherEmailID = student_FatherEmailID;
    }

    public String getStudent_PrimaryEmailID() {
        return Student_PrimaryEmailID;
    }

    public void setStudent_PrimaryEmailID(String student_PrimaryEmailID) {
        Student_PrimaryEmailID = student_PrimaryEmailID;
    }

    public String getStudent_MotherMobileNo() {
        return Student_MotherMobileNo;
    }

    public void setStudent_MotherMobileNo(String student_MotherMobileNo) {
        Student_MotherMobileNo = student_MotherMobileNo;
    }

    public String getStudent_FatherMobileNo() {
        return Student_FatherMobileNo;
    }

    public void setStudent_FatherMobileNo(String student_FatherMobileNo) {
        Student_FatherMobileNo = student_FatherMobileNo;
    }

    public String getStudent_PrimaryMobileNo() {
        return Student_PrimaryMobileNo;
    }

    /**
     * Phone numbers are kept as Strings, which preserves leading zeros and symbols that a numeric
     * type would lose.
     */
    public void setStudent_PrimaryMobileNo(String student_PrimaryMobileNo) {
        Student_PrimaryMobileNo = student_PrimaryMobileNo;
    }

    public String getStudent_DOB() {
        return Student_DOB;
    }

    public void setStudent_DOB(String student_DOB) {
        Student_DOB = student_DOB;
    }

    public String getStudent_Gender() {
        return Student_Gender;
    }

    public void setStudent_Gender(String student_Gender) {
        Student_Gender = student_Gender;
    }

    /**
     * Class, branch and school IDs are Strings here while Attendance.attClassID is an int, so
     * matching this student to an Attendance by class needs an explicit conversion such as
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    public String getStudent_ClassID() {
        return Student_ClassID;
    }

    public void setStudent_ClassID(String student_ClassID) {
        Student_ClassID = student_ClassID;
    }

    public String getStudent_BranchID() {
        return Student_BranchID;
    }

    public void setStudent_BranchID(String student_BranchID) {
        Student_BranchID = student_BranchID;
    }

    public String getStudent_SchoolID() {
        return Student_SchoolID;
    }

    public void setStudent_SchoolID(String student_SchoolID) {
        Student_SchoolID = student_SchoolID;
    }

    public String getStudent_ProfilePicture() {
        return Student_ProfilePicture;
    }

    public void setStudent_ProfilePicture(String student_ProfilePicture) {
        Student_ProfilePicture = student_ProfilePicture;
    }

    public String getStudent_IsProfileImageUpload() {
        return Student_IsProfileImageUpload;
    }

    public void setStudent_IsProfileImageUpload(String student_IsProfileImageUpload) {
        Student_IsProfileImageUpload = student_IsProfileImageUpload;
    }

    String Student_MID;

    /**
     * Student_ID is the only int field, so an unset ID reads 0 rather than null.
     */
    public int getStudent_ID() {
        return Student_ID;
    }

    public void setStudent_ID(int student_ID) {
        Student_ID = student_ID;
    }

    int Student_ID;
    /**
     * Each of these String fields starts as null and stays null until its setter is called.
     */
    String Student_Gender,Student_MotherName,Student_FatherName,Student_MotherMobileNo,Student_FatherMobileNo,Student_PrimaryMobileNo,Student_DOB,Student_BranchID,Student_ClassID,Student_CreatedBy,Student_CreatedOn,Student_IsActive,Student_IsSoftDelete,Student_PrimaryAddress1,Student_LandlineNo;
    String Student_PrimaryEmailID,Student_FatherEmailID,Student_MotherEmailID,Student_UpdatedBy,Student_UpdatedOn,Student_PrimaryState,Student_PrimaryPinCode,Student_PrimaryCountry,Student_PrimaryCity,Student_PrimaryAddress2;

    public String getStudent_Name() {
        return Student_Name;
    }

    public void setStudent_Name(String student_Name) {
        Student_Name = student_Name;
    }

    String Student_Name;
    String Student_SchoolID,Student_IsProfileImageUpload,Student_Address;

    String Student_ProfilePicture;
}
