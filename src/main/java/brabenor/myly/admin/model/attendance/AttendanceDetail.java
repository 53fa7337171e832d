/*
 * Holds one student's entry within an attendance record: an id, a student id, an enrollment
 * number, a name, a roll number, status and message-type strings and an int leave status, all
 * public fields mirrored by plain getters and setters. Two nested Comparators give orderings for
 * lists of these entries, one by name ignoring case and one by roll number, for use with
 * Collections.sort or List.sort.
 */
package brabenor.myly.admin.model.attendance;

import java.io.Serializable;
import java.util.Comparator;

public class AttendanceDetail implements Serializable {


    /**
     * Fields are public, so the comparators and any other code can read them without the
     * accessors; writing them directly has the same effect as calling the setters.
     */
    public String attedanceDetailStudentEnrollmentNo;
    public int attendaceDetailId,attendanceDetailStudentId,attendanceDetailLeaveStatus;
    public String attendanceDetailStatus,attendanceDetailStudentName;
    public String attendanceDetailMessageType;

    public String getAttendanceDetailMessageType() {
        return attendanceDetailMessageType;
    }

    public void setAttendanceDetailMessageType(String attendanceDetailMessageType) {
        this.attendanceDetailMessageType = attendanceDetailMessageType;
    }

    public int getAttendanceDetailLeaveStatus() {

       return attendanceDetailLeaveStatus;
    }

    public void setAttendanceDetailLeaveStatus(int attendanceDetailLeaveStatus) {
        this.attendanceDetailLeaveStatus = attendanceDetailLeaveStatus;
    }

    public String getAttedanceDetailStudentEnrollmentNo() {
        return attedanceDetailStudentEnrollmentNo;
    }

    public void setAttedanceDetailStudentEnrollmentNo(String attedanceDetailStudentEnrollmentNo) {
        this.attedanceDetailStudentEnrollmentNo = attedanceDetailStudentEnrollmentNo;
    }

    public int  getAttendaceDetailId() {
        return attendaceDetailId;
    }

    public void setAttendaceDetailId(int attendaceDetailId) {
        this.attendaceDetailId = attendaceDetailId;
    }

    public int getAttendanceDetailStudentId() {
        return attendanceDetailStudentId;
    }

    public void setAttendanceDetailStudentId(int attendanceDetailStudentId) {
        this.attendanceDetailStudentId = attendanceDetailStudentId;
    }

    public String getAttendanceDetailStudentName() {
        return attendanceDetailStudentName;
    }

    public void setAttendanceDetailStudentName(String attendanceDetailStudentName) {
        this.attendanceDetailStudentName = attendanceDetailStudentName;
    }

    public String getAttendanceDetailStatus() {
        return attendanceDetailStatus;
    }

    public void setAttendanceDetailStatus(String attendanceDetailStatus) {
        this.attendanceDetailStatus = attendanceDetailStatus;
    }

    public int attendanceDetailsStudentRollNo;

    public int getAttendanceDetailsStudentRollNo() {
        return attendanceDetailsStudentRollNo;
    }

    public void setAttendanceDetailsStudentRollNo(int attendanceDetailsStudentRollNo) {
        this.attendanceDetailsStudentRollNo = attendanceDetailsStudentRollNo;
    }
    /**
     * Orders entries alphabetically by student name ignoring case, for example "alice" before
     * "Bob" because compareToIgnoreCase returns a negative value; a null name in either argument
     * throws NullPointerException.
     */
    public static class Sortbyname implements Comparator<AttendanceDetail>
    {
        @Override
        public int compare(AttendanceDetail first, AttendanceDetail second)
        {
            return first.attendanceDetailStudentName.compareToIgnoreCase(second.attendanceDetailStudentName);
        }
    }



    /**
     * Orders entries by ascending roll number by returning the difference, for example 3 against 7
     * gives -4 so roll 3 sorts first; entries whose roll number was never set read 0 and sort
     * ahead of every positive roll number.
     */
    public static class Sortbyrollno implements Comparator<AttendanceDetail>
    {
        @Override
        public int compare(AttendanceDetail first, AttendanceDetail second)
        {
            return first.attendanceDetailsStudentRollNo - second.attendanceDetailsStudentRollNo;
        }
    }
}
