/*
 * Holds one student's id, name, enrollment number, status and roll number, plus an isSelected flag
 * that starts false and is not tied to any other field.
 */
package brabenor.myly.admin.model;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so the whole object can be serialized with no further
 * requirements.
 */
public class Student implements Serializable {

    private int studentId;

    private String studentName;

    private String studentEnrollmentNo;

    private String studentStatus;

    /**
     * An int, unlike the String enrollment number, so a roll number that was never set reads as 0.
     */
    private int studentRollNo;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentEnrollmentNo() {
        return studentEnrollmentNo;
    }

    public void setStudentEnrollmentNo(String studentEnrollmentNo) {
        this.studentEnrollmentNo = studentEnrollmentNo;
    }

    public String getStudentStatus() {
        return studentStatus;
    }

    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }

    public int getStudentRollNo() {
        return studentRollNo;
    }

    public void setStudentRollNo(int studentRollNo) {
        this.studentRollNo = studentRollNo;
    }
}
