/*
 * Holds one event record exchanged as JSON through Gson. Each field is bound to a PascalCase or
 * underscored key by its @SerializedName and read or written through a plain getter and setter
 * pair. No method here validates or converts anything: dates and times stay as the strings
 * received, and the numeric flags stay as raw ints, so callers must parse and interpret them. When
 * a key is absent, Gson leaves the field at its Java default of 0, false or null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherEventDetailMasterCreateEdit {

    /**
     * A numeric id. An absent key, or an explicit JSON null, leaves it at 0, so 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("EventID")
    @Expose
    private int eventID;
    /**
     * EventCreatedOn, EventCreatedDay and EventTime are kept as raw strings with no format
     * enforced, so any date or time parsing happens in callers.
     */
    @SerializedName("EventCreatedOn")
    @Expose
    private String eventCreatedOn;
    @SerializedName("EventCreatedDay")
    @Expose
    private String eventCreatedDay;
    @SerializedName("EventTime")
    @Expose
    private String eventTime;
    @SerializedName("EventTitle")
    @Expose
    private String eventTitle;
    @SerializedName("EventDescription")
    @Expose
    private String eventDescription;
    @SerializedName("EventFrom")
    @Expose
    private String eventFrom;
    @SerializedName("EventTo")
    @Expose
    private String eventTo;
    @SerializedName("EventFromTime")
    @Expose
    private String eventFromTime;
    @SerializedName("EventToTime")
    @Expose
    private String eventToTime;
    @SerializedName("EventClassName")
    @Expose
    private String eventClassName;
    @SerializedName("EventFromDay")
    @Expose
    private String eventFromDay;
    @SerializedName("EventGroupID")
    @Expose
    private String eventGroupID;
    /**
     * This flag is declared boolean, so Gson reads it with its boolean adapter rather than as a 0
     * or 1 number like the int-typed flags below.
     */
    @SerializedName("EventAllDay")
    @Expose
    private boolean eventAllDay;
    /**
     * IsScrollTop, IsFutureDate and ExecutionDone are int flags, not booleans, and the meaning of
     * each value is left to the code that reads them.
     */
    @SerializedName("IsScrollTop")
    @Expose
    private int isScrollTop;
    @SerializedName("TotalStudents")
    @Expose
    private int totalStudents;
    @SerializedName("EventExecutionDate")
    @Expose
    private String eventExecutionDate;
    @SerializedName("IsFutureDate")
    @Expose
    private int isFutureDate;
    @SerializedName("ExecutionDone")
    @Expose
    private int executionDone;
    @SerializedName("Event_ClassId")
    @Expose
    private int eventClassId;

    @SerializedName("Event_IsActive")
    @Expose
    private int eventIsActive;

    /**
     * Event_IsBlock is a String while Event_IsActive above is an int, so the two flags must be
     * checked differently: one by string comparison, the other numerically.
     */
    @SerializedName("Event_IsBlock")
    @Expose
    private String eventIsBlock;

    private int isDeleted;

    @SerializedName("Event_CreatedBy")
    @Expose
    private String eventCreatedBy;

    /**
     * The JSON key SelectedSessionMasterID is read into sessionId, so code looking for that key
     * among the accessors will find getSessionId and setSessionId instead.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public String getEventCreatedOn() {
        return eventCreatedOn;
    }

    public void setEventCreatedOn(String eventCreatedOn) {
        this.eventCreatedOn = eventCreatedOn;
    }

    public String getEventCreatedDay() {
        return eventCreatedDay;
    }

    public void setEventCreatedDay(String eventCreatedDay) {
        this.eventCreatedDay = eventCreatedDay;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventFrom() {
        return eventFrom;
    }

    public void setEventFrom(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    public String getEventTo() {
        return eventTo;
    }

    public void setEventTo(String eventTo) {
        this.eventTo = eventTo;
    }

    public String getEventFromTime() {
        return eventFromTime;
    }

    public void setEventFromTime(String eventFromTime) {
        this.eventFromTime = eventFromTime;
    }

    public String getEventToTime() {
        return eventToTime;
    }

    public void setEventToTime(String eventToTime) {
        this.eventToTime = eventToTime;
    }

    public String getEventClassName() {
        return eventClassName;
    }

    public void setEventClassName(String eventClassName) {
        this.eventClassName = eventClassName;
    }

    public String getEventFromDay() {
        return eventFromDay;
    }

    public void setEventFromDay(String eventFromDay) {
        this.eventFromDay = eventFromDay;
    }

    public String getEventGroupID() {
        return eventGroupID;
    }

    public void setEventGroupID(String eventGroupID) {
        this.eventGroupID = eventGroupID;
    }

    public boolean isEventAllDay() {
        return eventAllDay;
    }

    public void setEventAllDay(boolean eventAllDay) {
        this.eventAllDay = eventAllDay;
    }

    public int getIsScrollTop() {
        return isScrollTop;
    }

    public void setIsScrollTop(int isScrollTop) {
        this.isScrollTop = isScrollTop;
    }

    public int getTotalStudents() {
        return totalStudents;
    }

    public void setTotalStudents(int totalStudents) {
        this.totalStudents = totalStudents;
    }

    public String getEventExecutionDate() {
        return eventExecutionDate;
    }

    public void setEventExecutionDate(String eventExecutionDate) {
        this.eventExecutionDate = eventExecutionDate;
    }

    public int getIsFutureDate() {
        return isFutureDate;
    }

    public void setIsFutureDate(int isFutureDate) {
        this.isFutureDate = isFutureDate;
    }

    public int getExecutionDone() {
        return executionDone;
    }

    public void setExecutionDone(int executionDone) {
        this.executionDone = executionDone;
    }

    public int getEventClassId() {
        return eventClassId;
    }

    public void setEventClassId(int eventClassId) {
        this.eventClassId = eventClassId;
    }

    public int getEventIsActive() {
        return eventIsActive;
    }

    public void setEventIsActive(int eventIsActive) {
        this.eventIsActive = eventIsActive;
    }

    public String getEventIsBlock() {
        return eventIsBlock;
    }

    public void setEventIsBlock(String eventIsBlock) {
        this.eventIsBlock = eventIsBlock;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getEventCreatedBy() {
        return eventCreatedBy;
    }

    public void setEventCreatedBy(String eventCreatedBy) {
        this.eventCreatedBy = eventCreatedBy;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
