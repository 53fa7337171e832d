/*
 * Carries one event as a mutable bean: integer flags for draft, deleted, edited, active and block
 * state, string dates and times, text, group and class identifiers, the creator, a card type and a
 * session id. There is no logic, and every accessor reads or writes its field directly. Dates and
 * times stay strings, so parsing and formatting are left to the caller. classIds is an int array
 * held by reference, so element changes made through the returned array show up in this object.
 */
package brabenor.myly.admin.model;

public class EventPost {

    private int eventID;

    /**
     * The flags isDraft, isDeleted, isEdited, eventIsActive and eventIsBlock are ints, not
     * booleans; nothing here limits them to 0 or 1, and a new object has all of them at 0.
     */
    private int isDraft;

    private int isDeleted;

    private int isEdited;

    private int eventIsActive;

    /**
     * eventFrom and eventTo hold the range boundaries as plain text, and no check here ensures
     * that the start comes before the end.
     */
    private String eventFrom;

    private String eventFromTime;

    /**
     * isFutureDate and eventAllDay are Strings rather than booleans, so callers compare text
     * values; both are null until set.
     */
    private String isFutureDate;

    private String eventToTime;

    private String eventDescription;

    private String eventCreatedOn;

    private String eventAllDay;

    private String eventTo;

    private String eventFromDay;

    private String eventCreatedDay;

    private String cardType;

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsEdited() {
        return isEdited;
    }

    public void setIsEdited(int isEdited) {
        this.isEdited = isEdited;
    }

    public int getEventIsActive() {
        return eventIsActive;
    }

    public void setEventIsActive(int eventIsActive) {
        this.eventIsActive = eventIsActive;
    }

    public String getEventFrom() {
        return eventFrom;
    }

    public void setEventFrom(String eventFrom) {
        this.eventFrom = eventFrom;
    }

    public String getEventFromTime() {
        return eventFromTime;
    }

    public void setEventFromTime(String eventFromTime) {
        this.eventFromTime = eventFromTime;
    }

    public String getIsFutureDate() {
        return isFutureDate;
    }

    public void setIsFutureDate(String isFutureDate) {
        this.isFutureDate = isFutureDate;
    }

    public String getEventToTime() {
        return eventToTime;
    }

    public void setEventToTime(String eventToTime) {
        this.eventToTime = eventToTime;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventCreatedOn() {
        return eventCreatedOn;
    }

    public void setEventCreatedOn(String eventCreatedOn) {
        this.eventCreatedOn = eventCreatedOn;
    }

    public String getEventAllDay() {
        return eventAllDay;
    }

    public void setEventAllDay(String eventAllDay) {
        this.eventAllDay = eventAllDay;
    }

    public String getEventTo() {
        return eventTo;
    }

    public void setEventTo(String eventTo) {
        this.eventTo = eventTo;
    }

    public String getEventFromDay() {
        return eventFromDay;
    }

    public void setEventFromDay(String eventFromDay) {
        this.eventFromDay = eventFromDay;
    }

    public String getEventCreatedDay() {
        return eventCreatedDay;
    }

    public void setEventCreatedDay(String eventCreatedDay) {
        this.eventCreatedDay = eventCreatedDay;
    }

    private String eventGroupID;
    private String eventTitle;
    /**
     * eventClassID holds class ids as one String while classIds holds them as an int array; the
     * two are independent, and nothing here keeps them in step.
     */
    private String eventClassID;
    private String eventExecutionDate;
    private int[] classIds;

    private int eventIsBlock;
    private String eventCreatedBy;


    public String getEventGroupID() {
        return eventGroupID;
    }

    public void setEventGroupID(String eventGroupID) {
        this.eventGroupID = eventGroupID;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventClassID() {
        return eventClassID;
    }

    public void setEventClassID(String eventClassID) {
        this.eventClassID = eventClassID;
    }

    public String getEventExecutionDate() {
        return eventExecutionDate;
    }

    public void setEventExecutionDate(String eventExecutionDate) {
        this.eventExecutionDate = eventExecutionDate;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing to its elements changes this
     * object.
     */
    public int[] getClassIds() {
        return classIds;
    }

    /**
     * Stores the caller's array by reference, so later changes the caller makes to it are visible
     * here.
     */
    public void setClassIds(int[] classIds) {
        this.classIds = classIds;
    }

    public int getEventIsBlock() {
        return eventIsBlock;
    }

    public void setEventIsBlock(int eventIsBlock) {
        this.eventIsBlock = eventIsBlock;
    }

    public String getEventCreatedBy() {
        return eventCreatedBy;
    }

    public void setEventCreatedBy(String eventCreatedBy) {
        this.eventCreatedBy = eventCreatedBy;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
