/*
 * Holds one attendance summary record that Gson reads from and writes to JSON. Each private field
 * is bound to a fixed JSON key by @SerializedName, so a Java field can be renamed freely, but the
 * annotation string must match the key exactly. The class has no constructor or logic, and Gson
 * fills the fields by reflection, so the getters and setters are only used by other Java code. An
 * absent int key leaves the field at 0 and an absent string key leaves null, so a missing count
 * cannot be told apart from a real zero.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Silences unused-member warnings for the whole class; it has no effect on how Gson reads or
 * writes the fields.
 */
@SuppressWarnings("unused")
public class TeacherAttendanceMaster {

    @SerializedName("Att_BranchID")
    @Expose
    private int attBranchID;
    @SerializedName("Att_ClassID")
    @Expose
    private int attClassID;
    @SerializedName("Att_CreatedOn")
    @Expose
    private String attCreatedOn;
    @SerializedName("Att_Cretedby")
    @Expose
    private int attCretedby;
    /**
     * Kept as raw text with no format enforced, so any comparison or ordering by date needs the
     * caller to parse it first.
     */
    @SerializedName("Att_Date")
    @Expose
    private String attDate;
    @SerializedName("Att_ID")
    @Expose
    private int attID;
    /**
     * The active flag is an int as the JSON carries it, with no boolean view, so callers compare
     * the number themselves.
     */
    @SerializedName("Att_IsActive")
    @Expose
    private int attIsActive;
    @SerializedName("Att_SchoolID")
    @Expose
    private int attSchoolID;
    /**
     * The absent, half day, present, on leave and total counts are stored independently, and
     * nothing here checks that they add up. Code that derives a percentage should guard against a
     * total of 0, since present 0 out of total 0 would divide by zero.
     */
    @SerializedName("Att_StudentsAbsent")
    @Expose
    private int attStudentsAbsent;
    @SerializedName("Att_StudentsOnHalfDay")
    @Expose
    private int attStudentsOnHalfDay;
    @SerializedName("Att_StudentsPresent")
    @Expose
    private int attStudentsPresent;
    @SerializedName("Att_TeacherID")
    @Expose
    private int attTeacherID;
    @SerializedName("Att_UpdatedOn")
    @Expose
    private String attUpdatedOn;
    @SerializedName("Att_UpdatedBY")
    @Expose
    private int attUpdatedBY;
    @SerializedName("AttStatus")
    @Expose
    private String attStatus;
    @SerializedName("AttendenceDay")
    @Expose
    private String attendenceDay;
    @SerializedName("Att_StudentsOnLeave")
    @Expose
    private int attStudentsOnLeave;
    @SerializedName("TotalStudent")
    @Expose
    private int totalStudent;
    /**
     * The Java name differs from the key SelectedSessionMasterID, so anyone searching for the key
     * must read the annotation. It is a String while the other IDs are ints, so Gson stores a
     * numeric JSON value as its text form.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    /**
     * Each accessor pair reads or writes one field directly with no validation, so a setter
     * accepts negative counts or null strings as given.
     */
    public int getAttStudentsOnLeave() {
        return attStudentsOnLeave;
    }

    public void setAttStudentsOnLeave(int attStudentsOnLeave) {
        this.attStudentsOnLeave = attStudentsOnLeave;
    }

    public int getAttID() {
        return attID;
    }

    public void setAttID(int attID) {
        this.attID = attID;
    }

    public int getAttSchoolID() {
        return attSchoolID;
    }

    public void setAttSchoolID(int attSchoolID) {
        this.attSchoolID = attSchoolID;
    }

    public int getAttBranchID() {
        return attBranchID;
    }

    public void setAttBranchID(int attBranchID) {
        this.attBranchID = attBranchID;
    }

    public int getAttClassID() {
        return attClassID;
    }

    public void setAttClassID(int attClassID) {
        this.attClassID = attClassID;
    }

    public int getAttTeacherID() {
        return attTeacherID;
    }

    public void setAttTeacherID(int attTeacherID) {
        this.attTeacherID = attTeacherID;
    }

    public String getAttDate() {
        return attDate;
    }

    public void setAttDate(String attDate) {
        this.attDate = attDate;
    }

    public int getAttStudentsPresent() {
        return attStudentsPresent;
    }

    public void setAttStudentsPresent(int attStudentsPresent) {
        this.attStudentsPresent = attStudentsPresent;
    }

    public int getAttStudentsAbsent() {
        return attStudentsAbsent;
    }

    public void setAttStudentsAbsent(int attStudentsAbsent) {
        this.attStudentsAbsent = attStudentsAbsent;
    }

    public int getAttStudentsOnHalfDay() {
        return attStudentsOnHalfDay;
    }

    public void setAttStudentsOnHalfDay(int attStudentsOnHalfDay) {
        this.attStudentsOnHalfDay = attStudentsOnHalfDay;
    }

    public int getAttIsActive() {
        return attIsActive;
    }

    public void setAttIsActive(int attIsActive) {
        this.attIsActive = attIsActive;
    }

    public String getAttCreatedOn() {
        return attCreatedOn;
    }

    public void setAttCreatedOn(String attCreatedOn) {
        this.attCreatedOn = attCreatedOn;
    }

    public int getAttCretedby() {
        return attCretedby;
    }

    public void setAttCretedby(int attCretedby) {
        this.attCretedby = attCretedby;
    }

    public String getAttUpdatedOn() {
        return attUpdatedOn;
    }

    public void setAttUpdatedOn(String attUpdatedOn) {
        this.attUpdatedOn = attUpdatedOn;
    }

    public int getAttUpdatedBY() {
        return attUpdatedBY;
    }

    public void setAttUpdatedBY(int attUpdatedBY) {
        this.attUpdatedBY = attUpdatedBY;
    }

    public String getAttStatus() {
        return attStatus;
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    public String getAttendenceDay() {
        return attendenceDay;
    }

    public void setAttendenceDay(String attendenceDay) {
        this.attendenceDay = attendenceDay;
    }

    public int getTotalStudent() {
        return totalStudent;
    }

    public void setTotalStudent(int totalStudent) {
        this.totalStudent = totalStudent;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
