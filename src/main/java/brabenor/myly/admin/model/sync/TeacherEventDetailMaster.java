/*
 * Holds one event record that Gson binds to JSON under fixed @SerializedName keys. It covers a
 * title, a description, from and to dates and times, and class, group, creator and session fields.
 * Dates and times are separate raw strings, so callers must combine EventFrom with EventFromTime
 * or check that the end follows the start. The flags are a mix of types: active, future-date,
 * scroll-top and execution-done are ints, EventAllDay is a boolean and Event_IsBlock is a string,
 * so each one has to be tested in its own type.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Silences unused-member warnings only; Gson serialization is unaffected.
 */
@SuppressWarnings("unused")
public class TeacherEventDetailMaster {

    /**
     * Nothing in this class ties this flag to the time fields, so setting it does not clear
     * EventFromTime or EventToTime.
     */
    @SerializedName("EventAllDay")
    @Expose
    private boolean eventAllDay;
    @SerializedName("EventClassId")
    @Expose
    private int eventClassId;
    @SerializedName("EventClassName")
    @Expose
    private String eventClassName;
    @SerializedName("EventCreatedDay")
    @Expose
    private String eventCreatedDay;
    @SerializedName("EventCreatedOn")
    @Expose
    private String eventCreatedOn;
    @SerializedName("EventDescription")
    @Expose
    private String eventDescription;
    /**
     * This date is independent of the ExecutionDone int flag, and setting one never updates the
     * other.
     */
    @SerializedName("EventExecutionDate")
    @Expose
    private String eventExecutionDate;
    @SerializedName("EventFrom")
    @Expose
    private String eventFrom;
    @SerializedName("EventFromDay")
    @Expose
    private String eventFromDay;
    @SerializedName("EventFromTime")
    @Expose
    private String eventFromTime;
    /**
     * The group ID is a String while the class ID is an int, so comparing group IDs with other
     * numeric IDs needs an explicit conversion.
     */
    @SerializedName("EventGroupID")
    @Expose
    private String eventGroupID;
    @SerializedName("EventID")
    @Expose
    private int eventID;
    @SerializedName("Event_IsActive")
    @Expose
    private int eventIsActive;
    /**
     * Unlike the int active flag beside it, the block flag arrives as a string, so any check must
     * compare text. An absent key gives null, so the comparison should be null-safe.
     */
    @SerializedName("Event_IsBlock")
    @Expose
    private String eventIsBlock;
    @SerializedName("EventTime")
    @Expose
    private String eventTime;
    @SerializedName("EventTitle")
    @Expose
    private String eventTitle;
    @SerializedName("EventTo")
    @Expose
    private String eventTo;
    @SerializedName("EventToTime")
    @Expose
    private String eventToTime;
    @SerializedName("ExecutionDone")
    @Expose
    private int executionDone;
    /**
     * Whether the event is in the future is carried as a precomputed int rather than derived from
     * the dates here. It reflects the value that was sent, not the current clock, and goes stale
     * if the object is kept past that date.
     */
    @SerializedName("IsFutureDate")
    @Expose
    private int isFutureDate;
    @SerializedName("IsScrollTop")
    @Expose
    private int isScrollTop;
    /**
     * The creator is a String here, while the attendance records hold int creator IDs, so values
     * from the two kinds of record cannot be compared directly.
     */
    @SerializedName("Event_CreatedBy")
    @Expose
    private String eventCreatedBy;
    /**
     * Uses the same SelectedSessionMasterID key and String type as the attendance summary, so both
     * records carry the session in the same form.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    /**
     * The key is the plural TotalStudents, unlike TotalStudent in the attendance summary. Copying
     * the other key string here would leave this field at 0.
     */
    @SerializedName("TotalStudents")
    @Expose
    private int totalStudents;

    private int isDeleted;

    /**
     * The accessors read and write fields directly; the boolean eventAllDay uses an is getter,
     * while the int flags use getIs names.
     */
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

    /**
     * The returned value is only what was set locally or read under an isDeleted key; it is never
     * derived from Event_IsActive.
     */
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
