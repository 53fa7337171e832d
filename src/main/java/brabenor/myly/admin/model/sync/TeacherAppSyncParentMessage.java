/*
 * Holds one parent message from a teacher-app sync: its IDs, branch, class and student, title and
 * body, type, reply count and notes. It also has fields for a from/to date range, a reason, a
 * leave status and a selected session ID. Gson fills every field by reflection from the JSON key
 * named in its @SerializedName, and each getter or setter reads or replaces exactly one field.
 * RootID, ParentMessageID and the unique-ID string are stored side by side with no link enforced
 * between them, and all dates stay as server-supplied strings.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncParentMessage {

    /**
     * The int IDs default to 0 when their key is absent or null, so a 0 can mean either "not sent"
     * or a real zero.
     */
    @Expose
    @SerializedName("ParentMessageID")
    private int ParentMessageID;
    @Expose
    @SerializedName("ParentMessage_BranchID")
    private int ParentMessageBranchID;
    @Expose
    @SerializedName("ParentMessage_ClassID")
    private int ParentMessageClassID;
    @Expose
    @SerializedName("ParentMessage_StudentID")
    private int ParentMessageStudentID;
    @Expose
    @SerializedName("ParentMessage_Title")
    private String ParentMessageTitle;
    @Expose
    @SerializedName("ParentMessage_Body")
    private String ParentMessageBody;
    /**
     * The creation time is kept as the server's raw string; nothing here parses it or compares it
     * with LeafUpdatedDate.
     */
    @Expose
    @SerializedName("ParentMessage_CreateOn")
    private String ParentMessageCreateOn;
    /**
     * Gson fills this boolean from a JSON true/false, or from a string through
     * Boolean.parseBoolean, so "true" gives true and any other text gives false. A JSON number
     * such as 1 is not accepted by Gson's boolean reader and makes parsing fail.
     */
    @Expose
    @SerializedName("ParentMessage_IsActive")
    private boolean ParentMessageIsActive;
    /**
     * ParentMessage_MessageID is a separate key from ParentMessageID, and the two are never
     * compared here; read both from the response rather than assuming they match.
     */
    @Expose
    @SerializedName("ParentMessage_MessageID")
    private int ParentMessageMessageID;
    @Expose
    @SerializedName("ParentMessage_MessageType")
    private String ParentMessageMessageType;
    @Expose
    @SerializedName("Branch_Name")
    private String BranchName;
    @Expose
    @SerializedName("Student_Name")
    private String StudentName;
    /**
     * LeafUpdatedDate is stored as sent. If the key is missing, the field stays null.
     */
    @Expose
    @SerializedName("LeafUpdatedDate")
    private String LeafUpdatedDate;
    /**
     * The reply count is stored exactly as sent and is not recalculated. Adding replies elsewhere
     * does not change it, and a missing key reads as 0 replies.
     */
    @Expose
    @SerializedName("NoOfReplies")
    private int NoOfReplies;

    @Expose
    @SerializedName("ParentMessage_Notes")
    private String ParentMessageNotes;

    /**
     * RootID is a plain int, and the class holds no reference to other messages, so any grouping
     * by RootID is up to the caller.
     */
    @Expose
    @SerializedName("RootID")
    private int RootID;

    public String getParentMessageUniqueID() {
        return parentMessageUniqueID;
    }

    public void setParentMessageUniqueID(String parentMessageUniqueID) {
        this.parentMessageUniqueID = parentMessageUniqueID;
    }

    /**
     * Unlike the numeric IDs, the unique ID is a String, so a JSON number here is stored as its
     * text.
     */
    @Expose
    @SerializedName("ParentMessage_MessageUniqueID")
    private String parentMessageUniqueID;

    public String getParentMessageIsIndividual() {
        return parentMessageIsIndividual;
    }

    public void setParentMessageIsIndividual(String parentMessageIsIndividual) {
        this.parentMessageIsIndividual = parentMessageIsIndividual;
    }

    /**
     * IsIndividual is a String, not a boolean. A JSON true is stored as "true" and a JSON 1 as
     * "1", so checks must compare text.
     */
    @Expose
    @SerializedName("ParentMessage_IsIndividual")
    private String parentMessageIsIndividual;

    public String getParentMessagesFromDate() {
        return parentMessagesFromDate;
    }

    public void setParentMessagesFromDate(String parentMessagesFromDate) {
        this.parentMessagesFromDate = parentMessagesFromDate;
    }

    public String getParentMessagesToDate() {
        return parentMessagesToDate;
    }

    public void setParentMessagesToDate(String parentMessagesToDate) {
        this.parentMessagesToDate = parentMessagesToDate;
    }

    public String getParentMessageReason() {
        return parentMessageReason;
    }

    public void setParentMessageReason(String parentMessageReason) {
        this.parentMessageReason = parentMessageReason;
    }

    public String getIsLeaveStatus() {
        return isLeaveStatus;
    }

    public void setIsLeaveStatus(String isLeaveStatus) {
        this.isLeaveStatus = isLeaveStatus;
    }

    public String getSessionMasterId() {
        return sessionMasterId;
    }

    public void setSessionMasterId(String sessionMasterId) {
        this.sessionMasterId = sessionMasterId;
    }

    /**
     * Both range dates are unparsed strings. Nothing checks that the from date comes before the to
     * date, or that either is present.
     */
    @Expose
    @SerializedName("ParentMessages_FromDate")
    private String parentMessagesFromDate;

    @Expose
    @SerializedName("ParentMessages_ToDate")
    private String parentMessagesToDate;

    @Expose
    @SerializedName("ParentMessageReason")
    private String parentMessageReason;

    /**
     * The field name isLeaveStatus differs from the key ParentMessages_IsLeaveStatus. Its
     * accessors are getIsLeaveStatus and setIsLeaveStatus, so bean tools see a property
     * isLeaveStatus holding a String.
     */
    @Expose
    @SerializedName("ParentMessages_IsLeaveStatus")
    private String isLeaveStatus;

    /**
     * The field name differs from the key SelectedSessionMasterID. The annotation controls the
     * mapping, so renaming the field does not affect parsing, but changing the string does.
     */
    @Expose
    @SerializedName("SelectedSessionMasterID")
    private String sessionMasterId;


    public String getParentMessageNotes() {
        return ParentMessageNotes;
    }

    public void setParentMessageNotes(String parentMessageNotes) {
        ParentMessageNotes = parentMessageNotes;
    }

    public String getLeafUpdatedDate() {
        return LeafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        LeafUpdatedDate = leafUpdatedDate;
    }

    public int getRootID() {
        return RootID;
    }

    public void setRootID(int rootID) {
        RootID = rootID;
    }

    public int getParentMessageID() {
        return ParentMessageID;
    }

    public void setParentMessageID(int parentMessageID) {
        ParentMessageID = parentMessageID;
    }

    public int getParentMessageBranchID() {
        return ParentMessageBranchID;
    }

    public void setParentMessageBranchID(int parentMessageBranchID) {
        ParentMessageBranchID = parentMessageBranchID;
    }

    public int getParentMessageClassID() {
        return ParentMessageClassID;
    }

    public void setParentMessageClassID(int parentMessageClassID) {
        ParentMessageClassID = parentMessageClassID;
    }

    public int getParentMessageStudentID() {
        return ParentMessageStudentID;
    }

    public void setParentMessageStudentID(int parentMessageStudentID) {
        ParentMessageStudentID = parentMessageStudentID;
    }

    public String getParentMessageTitle() {
        return ParentMessageTitle;
    }

    public void setParentMessageTitle(String parentMessageTitle) {
        ParentMessageTitle = parentMessageTitle;
    }

    public String getParentMessageBody() {
        return ParentMessageBody;
    }

    public void setParentMessageBody(String parentMessageBody) {
        ParentMessageBody = parentMessageBody;
    }

    public String getParentMessageCreateOn() {
        return ParentMessageCreateOn;
    }

    public void setParentMessageCreateOn(String parentMessageCreateOn) {
        ParentMessageCreateOn = parentMessageCreateOn;
    }

    /**
     * The getter uses the is-prefix form for the boolean field, so bean tools see a property named
     * parentMessageIsActive; Gson reads the field directly instead.
     */
    public boolean isParentMessageIsActive() {
        return ParentMessageIsActive;
    }

    public void setParentMessageIsActive(boolean parentMessageIsActive) {
        ParentMessageIsActive = parentMessageIsActive;
    }

    public int getParentMessageMessageID() {
        return ParentMessageMessageID;
    }

    public void setParentMessageMessageID(int parentMessageMessageID) {
        ParentMessageMessageID = parentMessageMessageID;
    }

    public String getParentMessageMessageType() {
        return ParentMessageMessageType;
    }

    public void setParentMessageMessageType(String parentMessageMessageType) {
        ParentMessageMessageType = parentMessageMessageType;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public int getNoOfReplies() {
        return NoOfReplies;
    }

    public void setNoOfReplies(int noOfReplies) {
        NoOfReplies = noOfReplies;
    }

}
