/*
 * One timetable slot: the weekday, the start and end times, the class and the subject names. A
 * free-period flag comes with a name for that period. The weekday has a setter only.
 */
package brabenor.myly.admin.model;

public class TimeTable {

    private String weekDaysName;

    /**
     * Times are strings and are returned as set; nothing here parses or orders them.
     */
    private String fromTime;

    private String toTime;

    private String className;

    private String freePeriodName;

    /**
     * A plain flag, so freePeriodName and subjectNames may both be set whatever its value.
     */
    private boolean freePeriod;

    /**
     * A single string, even though the name is plural.
     */
    private String subjectNames;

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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getFreePeriodName() {
        return freePeriodName;
    }

    public void setFreePeriodName(String freePeriodName) {
        this.freePeriodName = freePeriodName;
    }

    public boolean isFreePeriod() {
        return freePeriod;
    }

    public void setFreePeriod(boolean freePeriod) {
        this.freePeriod = freePeriod;
    }

    public String getSubjectNames() {
        return subjectNames;
    }

    public void setSubjectNames(String subjectNames) {
        this.subjectNames = subjectNames;
    }
}
