/*
 * Describes one timetable row: class, weekday ID and name, start and end times, subject IDs,
 * employee ID, a free-period flag with its text, and a separate sort value for the start time.
 * Gson fills it from the JSON keys, and there is no logic beyond the getters and setters.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeTableDetail {

    /**
     * ClassMasterID is a String while EmployeeMasterID and WeekDaysID are int, so a missing class
     * key gives null but a missing numeric key gives 0.
     */
    @SerializedName("ClassMasterID")
    @Expose
    private String classMasterID;
    @SerializedName("WeekDaysID")
    @Expose
    private int weekDaysID;
    @SerializedName("WeekDaysName")
    @Expose
    private String weekDaysName;
    @SerializedName("FromTime")
    @Expose
    private String fromTime;
    @SerializedName("ToTime")
    @Expose
    private String toTime;
    /**
     * This is a single String despite the plural key, and this class neither splits nor parses it.
     */
    @SerializedName("SubjectIDs")
    @Expose
    private String subjectIDs;
    @SerializedName("EmployeeMasterID")
    @Expose
    private int employeeMasterID;
    /**
     * An absent key reads as false. The getter isFreePeriod and setter setFreePeriod drop the "is"
     * of the field name, which does not affect Gson's field-based mapping.
     */
    @SerializedName("IsFreePeriod")
    @Expose
    private boolean isFreePeriod;
    /**
     * This value is kept apart from FromTime and nothing here derives one from the other, so both
     * must come from the JSON or be set separately.
     */
    @SerializedName("SortFromTime")
    @Expose
    private String sortFromTime;
    @SerializedName("FreePeriodText")
    @Expose
    private String freePeriodText;

    public int getEmployeeMasterID() {
        return employeeMasterID;
    }

    public void setEmployeeMasterID(int employeeMasterID) {
        this.employeeMasterID = employeeMasterID;
    }

    public int getWeekDaysID() {
        return weekDaysID;
    }

    public void setWeekDaysID(int weekDaysID) {
        this.weekDaysID = weekDaysID;
    }

    public String getWeekDaysName() {
        return weekDaysName;
    }

    public void setWeekDaysName(String weekDaysName) {
        this.weekDaysName = weekDaysName;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getClassMasterID() {
        return classMasterID;
    }

    public void setClassMasterID(String classMasterID) {
        this.classMasterID = classMasterID;
    }

    public String getSubjectIDs() {
        return subjectIDs;
    }

    public void setSubjectIDs(String subjectIDs) {
        this.subjectIDs = subjectIDs;
    }

    public boolean isFreePeriod() {
        return isFreePeriod;
    }

    public void setFreePeriod(boolean freePeriod) {
        isFreePeriod = freePeriod;
    }

    public String getSortFromTime() {
        return sortFromTime;
    }

    public void setSortFromTime(String sortFromTime) {
        this.sortFromTime = sortFromTime;
    }

    public String getFreePeriodText() {
        return freePeriodText;
    }

    public void setFreePeriodText(String freePeriodText) {
        this.freePeriodText = freePeriodText;
    }
}
