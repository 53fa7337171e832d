/*
 * Maps one student record to and from JSON through Gson. Every field is declared first, with
 * @SerializedName naming its exact JSON key and @Expose; the getters and setters that follow only
 * read and write those fields, in a different order from the declarations. Gson fills the fields
 * by reflection, not through the setters, so a missing key leaves an int at 0 and a String at
 * null. No field is a boolean, even those whose keys start with Student_Is, and the class does no
 * checking or conversion of any value.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncStudentData {


    @SerializedName("Student_ID")
    @Expose
    private int StudentID;


    /**
     * StudentStatus has no Student_ prefix in its key, and it is free text with no fixed set of
     * values enforced here.
     */
    @SerializedName("StudentStatus")
    @Expose
    private String StudentStatus;


    /**
     * An int, not a boolean: Gson parses a quoted number such as "1" to 1, but a JSON true or
     * false under this key makes Gson fail.
     */
    @SerializedName("Student_IsProfileImageUpload")
    @Expose
    private int StudentIsProfileImageUpload;


    /**
     * The picture reference is kept as the text received; nothing here checks it against
     * Student_IsProfileImageUpload.
     */
    @SerializedName("Student_ProfilePicture")
    @Expose
    private String StudentProfilePicture;

    @SerializedName("Student_Name")
    @Expose
    private String StudentName;


    /**
     * School, branch and class ids are ints, so a missing key and an id of 0 look the same.
     */
    @SerializedName("Student_SchoolID")
    @Expose
    private int StudentSchoolID;


    @SerializedName("Student_BranchID")
    @Expose
    private int StudentBranchID;


    @SerializedName("Student_ClassID")
    @Expose
    private int StudentClassID;


    @SerializedName("Student_Gender")
    @Expose
    private String StudentGender;


    /**
     * Date of birth stays in the JSON's text form; no date parsing or format is applied.
     */
    @SerializedName("Student_DOB")
    @Expose
    private String StudentDOB;


    /**
     * Phone numbers are Strings, so a leading zero as in "0123" or a plus sign survives, which an
     * int would lose; a JSON number here is stored as its digits.
     */
    @SerializedName("Student_PrimaryMobileNo")
    @Expose
    private String StudentPrimaryMobileNo;


    @SerializedName("Student_FatherMobileNo")
    @Expose
    private String StudentFatherMobileNo;


    @SerializedName("Student_MotherMobileNo")
    @Expose
    private String StudentMotherMobileNo;


    /**
     * Email ids are plain Strings with no format check.
     */
    @SerializedName("Student_PrimaryEmailID")
    @Expose
    private String StudentPrimaryEmailID;


    @SerializedName("Student_FatherEmailID")
    @Expose
    private String StudentFatherEmailID;


    @SerializedName("Student_MotherEmailID")
    @Expose
    private String StudentMotherEmailID;


    @SerializedName("Student_PrimaryAddress1")
    @Expose
    private String StudentPrimaryAddress1;


    @SerializedName("Student_PrimaryAddress2")
    @Expose
    private String StudentPrimaryAddress2;


    @SerializedName("Student_PrimaryCity")
    @Expose
    private String StudentPrimaryCity;


    @SerializedName("Student_PrimaryCountry")
    @Expose
    private String StudentPrimaryCountry;


    /**
     * The pin code is a String for the same reason as the phone numbers: leading zeros are kept.
     */
    @SerializedName("Student_PrimaryPinCode")
    @Expose
    private String StudentPrimaryPinCode;


    /**
     * An int like Student_IsProfileImageUpload, so callers test it as a number; a missing key
     * reads as 0.
     */
    @SerializedName("Student_IsActive")
    @Expose
    private int StudentIsActive;


    @SerializedName("Student_CreatedOn")
    @Expose
    private String StudentCreatedOn;


    /**
     * CreatedBy and UpdatedBy hold int ids while CreatedOn and UpdatedOn hold text, so only the
     * two ids default to 0 when absent.
     */
    @SerializedName("Student_CreatedBy")
    @Expose
    private int StudentCreatedBy;



    @SerializedName("Student_UpdatedOn")
    @Expose
    private String StudentUpdatedOn;


    @SerializedName("Student_UpdatedBy")
    @Expose
    private int StudentUpdatedBy;


    @SerializedName("Student_PrimaryState")
    @Expose
    private String StudentPrimaryState;


    @SerializedName("Student_FatherName")
    @Expose
    private String StudentFatherName;


    @SerializedName("Student_MotherName")
    @Expose
    private String StudentMotherName;


    /**
     * Another int in place of a boolean; 0 is also what a record without this key gets.
     */
    @SerializedName("Student_IsSoftDelete")
    @Expose
    private int StudentIsSoftDelete;


    /**
     * Student_Address is a separate key from Student_PrimaryAddress1 and Student_PrimaryAddress2;
     * nothing here copies or joins one into the other.
     */
    @SerializedName("Student_Address")
    @Expose
    private String StudentAddress;


    @SerializedName("Student_LandlineNo")
    @Expose
    private String StudentLandlineNo;



    /**
     * Int id read from Student_MID; like the other ints, it is 0 when absent.
     */
    @SerializedName("Student_MID")
    @Expose
    private int StudentMID;

    /**
     * The enrollment number is a String, so non-digit characters are kept as sent.
     */
    @SerializedName("EnrollmentNo")
    @Expose
    private String enrollmentNo;

    /**
     * Same SelectedSessionMasterID key as in the message and assignment classes, named sessionId
     * here; as a String it holds whatever the JSON sends.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    /**
     * The roll number is an int: a quoted "12" is parsed to 12, but a value with letters makes
     * Gson fail to read the record.
     */
    @SerializedName("Student_RollNo")
    @Expose
    private int studentRollNo;

    public int getStudentID() {
        return StudentID;
    }

    public void setStudentID(int studentID) {
        this.StudentID = studentID;
    }

    public int getStudentIsProfileImageUpload() {
        return StudentIsProfileImageUpload;
    }

    public void setStudentIsProfileImageUpload(int studentIsProfileImageUpload) {
        this.StudentIsProfileImageUpload = studentIsProfileImageUpload;
    }

    public String getStudentProfilePicture() {
        return StudentProfilePicture;
    }

    public void setStudentProfilePicture(String studentProfilePicture) {
        this.StudentProfilePicture = studentProfilePicture;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        this.StudentName = studentName;
    }

    public int getStudentSchoolID() {
        return StudentSchoolID;
    }

    public void setStudentSchoolID(int studentSchoolID) {
        this.StudentSchoolID = studentSchoolID;
    }

    public int getStudentBranchID() {
        return StudentBranchID;
    }

    public void setStudentBranchID(int studentBranchID) {
        this.StudentBranchID = studentBranchID;
    }

    public int getStudentClassID() {
        return StudentClassID;
    }

    public void setStudentClassID(int studentClassID) {
        this.StudentClassID = studentClassID;
    }

    public String getStudentGender() {
        return StudentGender;
    }

    public void setStudentGender(String studentGender) {
        this.StudentGender = studentGender;
    }

    public String getStudentDOB() {
        return StudentDOB;
    }

    public void setStudentDOB(String studentDOB) {
        this.StudentDOB = studentDOB;
    }

    public String getStudentPrimaryMobileNo() {
        return StudentPrimaryMobileNo;
    }

    public void setStudentPrimaryMobileNo(String studentPrimaryMobileNo) {
        this.StudentPrimaryMobileNo = studentPrimaryMobileNo;
    }

    public String getStudentFatherMobileNo() {
        return StudentFatherMobileNo;
    }

    public void setStudentFatherMobileNo(String studentFatherMobileNo) {
        this.StudentFatherMobileNo = studentFatherMobileNo;
    }

    public String getStudentMotherMobileNo() {
        return StudentMotherMobileNo;
    }

    public void setStudentMotherMobileNo(String studentMotherMobileNo) {
        this.StudentMotherMobileNo = studentMotherMobileNo;
    }

    public String getStudentPrimaryEmailID() {
        return StudentPrimaryEmailID;
    }

    public void setStudentPrimaryEmailID(String studentPrimaryEmailID) {
        this.StudentPrimaryEmailID = studentPrimaryEmailID;
    }

    public String getStudentFatherEmailID() {
        return StudentFatherEmailID;
    }

    public void setStudentFatherEmailID(String studentFatherEmailID) {
        this.StudentFatherEmailID = studentFatherEmailID;
    }

    public String getStudentMotherEmailID() {
        return StudentMotherEmailID;
    }

    public void setStudentMotherEmailID(String studentMotherEmailID) {
        this.StudentMotherEmailID = studentMotherEmailID;
    }

    public String getStudentPrimaryAddress1() {
        return StudentPrimaryAddress1;
    }

    public void setStudentPrimaryAddress1(String studentPrimaryAddress1) {
        this.StudentPrimaryAddress1 = studentPrimaryAddress1;
    }

    public String getStudentPrimaryAddress2() {
        return StudentPrimaryAddress2;
    }

    public void setStudentPrimaryAddress2(String studentPrimaryAddress2) {
        this.StudentPrimaryAddress2 = studentPrimaryAddress2;
    }

    public String getStudentPrimaryCity() {
        return StudentPrimaryCity;
    }

    public void setStudentPrimaryCity(String studentPrimaryCity) {
        this.StudentPrimaryCity = studentPrimaryCity;
    }

    public String getStudentPrimaryCountry() {
        return StudentPrimaryCountry;
    }

    public void setStudentPrimaryCountry(String studentPrimaryCountry) {
        this.StudentPrimaryCountry = studentPrimaryCountry;
    }

    public String getStudentPrimaryPinCode() {
        return StudentPrimaryPinCode;
    }

    public void setStudentPrimaryPinCode(String studentPrimaryPinCode) {
        this.StudentPrimaryPinCode = studentPrimaryPinCode;
    }

    public int getStudentIsActive() {
        return StudentIsActive;
    }

    public void setStudentIsActive(int studentIsActive) {
        this.StudentIsActive = studentIsActive;
    }

    public String getStudentCreatedOn() {
        return StudentCreatedOn;
    }

    public void setStudentCreatedOn(String studentCreatedOn) {
        this.StudentCreatedOn = studentCreatedOn;
    }

    public int getStudentCreatedBy() {
        return StudentCreatedBy;
    }

    public void setStudentCreatedBy(int studentCreatedBy) {
        this.StudentCreatedBy = studentCreatedBy;
    }

    public String getStudentUpdatedOn() {
        return StudentUpdatedOn;
    }

    public void setStudentUpdatedOn(String studentUpdatedOn) {
        this.StudentUpdatedOn = studentUpdatedOn;
    }

    public int getStudentUpdatedBy() {
        return StudentUpdatedBy;
    }

    public void setStudentUpdatedBy(int studentUpdatedBy) {
        this.StudentUpdatedBy = studentUpdatedBy;
    }

    public String getStudentPrimaryState() {
        return StudentPrimaryState;
    }

    public void setStudentPrimaryState(String studentPrimaryState) {
        this.StudentPrimaryState = studentPrimaryState;
    }

    public String getStudentFatherName() {
        return StudentFatherName;
    }

    public void setStudentFatherName(String studentFatherName) {
        this.StudentFatherName = studentFatherName;
    }

    public String getStudentMotherName() {
        return StudentMotherName;
    }

    public void setStudentMotherName(String studentMotherName) {
        this.StudentMotherName = studentMotherName;
    }

    public int getStudentIsSoftDelete() {
        return StudentIsSoftDelete;
    }

    public void setStudentIsSoftDelete(int studentIsSoftDelete) {
        this.StudentIsSoftDelete = studentIsSoftDelete;
    }

    public String getStudentAddress() {
        return StudentAddress;
    }

    public void setStudentAddress(String studentAddress) {
        this.StudentAddress = studentAddress;
    }

    public String getStudentLandlineNo() {
        return StudentLandlineNo;
    }

    public void setStudentLandlineNo(String studentLandlineNo) {
        this.StudentLandlineNo = studentLandlineNo;
    }


    public int getStudentMID() {
        return StudentMID;
    }

    public void setStudentMID(int studentMID) {
        this.StudentMID = studentMID;
    }

    /**
     * StudentStatus is declared second, but its accessors sit here after the others; Gson maps
     * fields by key, so this order does not affect it.
     */
    public String getStudentStatus() {
        return StudentStatus;
    }

    public void setStudentStatus(String studentStatus) {
        this.StudentStatus = studentStatus;
    }

    public String getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(String enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStudentRollNo(int studentRollNo) {
        this.studentRollNo = studentRollNo;
    }

    public int getStudentRollNo() {
        return studentRollNo;
    }

}
