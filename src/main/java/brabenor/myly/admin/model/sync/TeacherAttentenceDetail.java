/*
 * Represents one per-student line of attendance that Gson maps to and from JSON. It carries a
 * status, an SMS status, the student's name and roll number, and IDs for the school, branch, class
 * and AttDetailsAttId. The fields start with capital letters, but Gson uses the @SerializedName
 * keys, so the JSON shape depends only on those strings. The accessors copy values straight
 * through with no checks or conversions.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class has only the implicit no-arg constructor, which Gson can call before it fills the
 * fields.
 */
public class TeacherAttentenceDetail {

  /**
   * Held as a plain int next to AttDetailsID, and this class never resolves it to any other
   * object.
   */
  @SerializedName("AttDetails_AttId")
  @Expose
  private int AttDetailsAttId;
  @SerializedName("AttDetails_BranchID")
  @Expose
  private int AttDetailsBranchID;
  @SerializedName("AttDetails_ClassID")
  @Expose
  private int AttDetailsClassID;
  @SerializedName("AttDetails_CreatedBy")
  @Expose
  private int AttDetailsCreatedBy;
  @SerializedName("AttDetails_CreatedOn")
  @Expose
  private String AttDetailsCreatedOn;
  @SerializedName("AttDetails_ForDate")
  @Expose
  private String AttDetailsForDate;
  @SerializedName("AttDetails_ID")
  @Expose
  private int AttDetailsID;
  /**
   * Unlike the int active flag in the attendance summary, this is a boolean, so Gson needs a JSON
   * true or false here; an absent key leaves it false.
   */
  @SerializedName("AttDetails_IsActive")
  @Expose
  private boolean AttDetailsIsActive;
  @SerializedName("AttDetails_ModifiedBy")
  @Expose
  private int AttDetailsModifiedBy;
  @SerializedName("AttDetails_ModifiedOn")
  @Expose
  private String AttDetailsModifiedOn;
  /**
   * Kept as an opaque string; this class neither interprets nor restricts its values, and the same
   * holds for AttDetailsStatus.
   */
  @SerializedName("AttDetails_SMSStatus")
  @Expose
  private String AttDetailsSMSStatus;
  @SerializedName("AttDetails_SchoolID")
  @Expose
  private int AttDetailsSchoolID;
  @SerializedName("AttDetails_Status")
  @Expose
  private String AttDetailsStatus;
  @SerializedName("AttDetails_StudentID")
  @Expose
  private int AttDetailsStudentID;
  /**
   * The name and roll number are held on each line alongside AttDetailsStudentID, and nothing here
   * keeps the three consistent.
   */
  @SerializedName("StudentName")
  @Expose
  private String StudentName;
  /**
   * Stored as an int, so a non-numeric JSON value makes Gson fail while reading. An absent key
   * reads as 0, which cannot be told apart from a real roll number 0.
   */
  @SerializedName("StudentRollNo")
  @Expose
  private int StudentRollNo;

  public int getAttDetailsID() {
    return AttDetailsID;
  }

  public void setAttDetailsID(int attDetailsID) {
    AttDetailsID = attDetailsID;
  }

  public int getAttDetailsAttId() {
    return AttDetailsAttId;
  }

  public void setAttDetailsAttId(int attDetailsAttId) {
    AttDetailsAttId = attDetailsAttId;
  }

  public String getAttDetailsForDate() {
    return AttDetailsForDate;
  }

  public void setAttDetailsForDate(String attDetailsForDate) {
    AttDetailsForDate = attDetailsForDate;
  }

  public String getAttDetailsStatus() {
    return AttDetailsStatus;
  }

  public void setAttDetailsStatus(String attDetailsStatus) {
    AttDetailsStatus = attDetailsStatus;
  }

  public int getAttDetailsStudentID() {
    return AttDetailsStudentID;
  }

  public void setAttDetailsStudentID(int attDetailsStudentID) {
    AttDetailsStudentID = attDetailsStudentID;
  }

  public int getAttDetailsClassID() {
    return AttDetailsClassID;
  }

  public void setAttDetailsClassID(int attDetailsClassID) {
    AttDetailsClassID = attDetailsClassID;
  }

  public int getAttDetailsBranchID() {
    return AttDetailsBranchID;
  }

  public void setAttDetailsBranchID(int attDetailsBranchID) {
    AttDetailsBranchID = attDetailsBranchID;
  }

  public int getAttDetailsSchoolID() {
    return AttDetailsSchoolID;
  }

  public void setAttDetailsSchoolID(int attDetailsSchoolID) {
    AttDetailsSchoolID = attDetailsSchoolID;
  }

  public String getAttDetailsSMSStatus() {
    return AttDetailsSMSStatus;
  }

  public void setAttDetailsSMSStatus(String attDetailsSMSStatus) {
    AttDetailsSMSStatus = attDetailsSMSStatus;
  }

  public String getAttDetailsCreatedOn() {
    return AttDetailsCreatedOn;
  }

  public void setAttDetailsCreatedOn(String attDetailsCreatedOn) {
    AttDetailsCreatedOn = attDetailsCreatedOn;
  }

  public int getAttDetailsCreatedBy() {
    return AttDetailsCreatedBy;
  }

  public void setAttDetailsCreatedBy(int attDetailsCreatedBy) {
    AttDetailsCreatedBy = attDetailsCreatedBy;
  }

  public String getAttDetailsModifiedOn() {
    return AttDetailsModifiedOn;
  }

  public void setAttDetailsModifiedOn(String attDetailsModifiedOn) {
    AttDetailsModifiedOn = attDetailsModifiedOn;
  }

  public int getAttDetailsModifiedBy() {
    return AttDetailsModifiedBy;
  }

  public void setAttDetailsModifiedBy(int attDetailsModifiedBy) {
    AttDetailsModifiedBy = attDetailsModifiedBy;
  }

  /**
   * The boolean getter uses the is prefix, which gives the doubled name isAttDetailsIsActive. Gson
   * ignores accessor names, so renaming this method does not change the JSON.
   */
  public boolean isAttDetailsIsActive() {
    return AttDetailsIsActive;
  }

  public void setAttDetailsIsActive(boolean attDetailsIsActive) {
    AttDetailsIsActive = attDetailsIsActive;
  }

  public String getStudentName() {
    return StudentName;
  }

  public void setStudentName(String studentName) {
    StudentName = studentName;
  }

  public int getStudentRollNo() {
    return StudentRollNo;
  }

  public void setStudentRollNo(int studentRollNo) {
    StudentRollNo = studentRollNo;
  }
}
