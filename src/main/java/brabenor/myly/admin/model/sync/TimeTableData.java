/*
 * Carries the time table part of a teacher sync: timetable rows, substitution message entries, the
 * sync time object and a last-updated date string, each filled by Gson from its JSON key. Both
 * lists start empty, so an absent key keeps an empty list, while the sync time and the date stay
 * null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TimeTableData {

    @SerializedName("teacherTimeTableData")
    @Expose
    private List<TimeTableDetail> teacherTimeTableData = new ArrayList<>();
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;
    /**
     * The JSON key LastUpdatedDate maps to a field named updatedDate, so searching for the key
     * name will not find the field or its accessors.
     */
    @SerializedName("LastUpdatedDate")
    @Expose
    private String updatedDate;

    @SerializedName("substitutionMessageData")
    @Expose
    private List<SubstitutionMessageData> substitutionMessageData = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in this
     * object.
     */
    public List<TimeTableDetail> getTeacherTimeTableData() {
        return teacherTimeTableData;
    }

    public void setTeacherTimeTableData(List<TimeTableDetail> teacherTimeTableData) {
        this.teacherTimeTableData = teacherTimeTableData;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }

    public List<SubstitutionMessageData> getSubstitutionMessageData() {
        return substitutionMessageData;
    }

    public void setSubstitutionMessageData(List<SubstitutionMessageData> substitutionMessageData) {
        this.substitutionMessageData = substitutionMessageData;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
