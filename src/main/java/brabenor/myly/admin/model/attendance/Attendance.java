/*
 * Holds one attendance record as plain state: identifiers, a class-section name and date,
 * per-category student counts, several int flags, timestamps kept as strings, and the list of
 * per-student AttendanceDetail entries. Every accessor only reads or writes its own field, so
 * nothing here derives the counts from the detail list or validates any value, and callers must
 * keep them consistent. It implements Serializable, and the detail list it carries can be
 * serialized because AttendanceDetail implements Serializable as well.
 */
package brabenor.myly.admin.model.attendance;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no explicit serialVersionUID the JVM computes one from the class structure, so adding,
 * removing or retyping a field makes previously serialized instances fail to deserialize.
 */
public class Attendance implements Serializable {

    private int studentsLeave;
    private String sessionId;

    /**
     * isDraft is stored as an int, as are the active, edited, deleted and override markers, and
     * every int field reads 0 until set, which callers cannot tell apart from an explicit 0.
     */
    private  int isDraft,attClassID,isConflictAttID;
    /**
     * These counts hold whatever their setters were given; nothing recomputes them from
     * attendanceDetails, so changing the list leaves them stale until the caller sets them again.
     */
    private  int studentsPresent,studentsAbsent,studentsOnHalfDay,attIsActive,totalStudent;
    private  int attendenceIsEdited,isDeleted,isOverride;
    /**
     * Dates and timestamps are kept as raw strings, so no format is checked or parsed here.
     */
    private String attID, classSectionName,attendenceDate,attendenceStatus,attCreatedOn,attUpdatedOn;

    /**
     * Null until setAttendanceDetails is called; the getter returns this same list object, so
     * edits to the returned list change this record directly.
     */
    private ArrayList<AttendanceDetail> attendanceDetails;

    public String getAttID() {
        return attID;
    }

    public void setAttID(String attID) {
        this.attID = attID;
    }

    public String getClassSectionName() {
        return classSectionName;
    }

    public void setClassSectionName(String classSectionName) {
        this.classSectionName = classSectionName;
    }

    public String getAttendenceDate() {
        return attendenceDate;
    }

    public void setAttendenceDate(String attendenceDate) {
        this.attendenceDate = attendenceDate;
    }

    public int getStudentsPresent() {
        return studentsPresent;
    }

    public void setStudentsPresent(int studentsPresent) {
        this.studentsPresent = studentsPresent;
    }

    public int getStudentsAbsent() {
        return studentsAbsent;
    }

    public void setStudentsAbsent(int studentsAbsent) {
        this.studentsAbsent = studentsAbsent;
    }

    public int getStudentsOnHalfDay() {
        return studentsOnHalfDay;
    }

    public void setStudentsOnHalfDay(int studentsOnHalfDay) {
        this.studentsOnHalfDay = studentsOnHalfDay;
    }

    public int getAttIsActive() {
        return attIsActive;
    }

    public void setAttIsActive(int attIsActive) {
        this.attIsActive = attIsActive;
    }

    public int getAttClassID() {
        return attClassID;
    }

    public void setAttClassID(int attClassID) {
        this.attClassID = attClassID;
    }

    public String getAttendenceStatus() {
        return attendenceStatus;
    }

    public void setAttendenceStatus(String attendenceStatus) {
        this.attendenceStatus = attendenceStatus;
    }

    public String getAttCreatedOn() {
        return attCreatedOn;
    }

    public void setAttCreatedOn(String attCreatedOn) {
        this.attCreatedOn = attCreatedOn;
    }

    public String getAttUpdatedOn() {
        return attUpdatedOn;
    }

    public void setAttUpdatedOn(String attUpdatedOn) {
        this.attUpdatedOn = attUpdatedOn;
    }

    public int getAttendenceIsEdited() {
        return attendenceIsEdited;
    }

    public void setAttendenceIsEdited(int attendenceIsEdited) {
        this.attendenceIsEdited = attendenceIsEdited;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getTotalStudent() {
        return totalStudent;
    }

    public void setTotalStudent(int totalStudent) {
        this.totalStudent = totalStudent;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public int getStudentsLeave() {
        return studentsLeave;
    }

    public void setStudentsLeave(int studentsLeave) {
        this.studentsLeave = studentsLeave;
    }

    public int getIsOverride() {
        return isOverride;
    }

    public void setIsOverride(int isOverride) {
        this.isOverride = isOverride;
    }

    public int getIsConflictAttID() {
        return isConflictAttID;
    }

    public void setIsConflictAttID(int isConflictAttID) {
        this.isConflictAttID = isConflictAttID;
    }

    public ArrayList<AttendanceDetail> getAttendanceDetails() {
        return attendanceDetails;
    }

    public void setAttendanceDetails(ArrayList<AttendanceDetail> attendanceDetails) {
        this.attendanceDetails = attendanceDetails;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
