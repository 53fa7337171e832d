/*
 * Carries one message record between JSON and Java through Gson. Each field's @SerializedName
 * gives the exact JSON key, so the Java names can change freely, but the keys must keep matching
 * what the other side sends. Gson writes the fields by reflection rather than through the setters,
 * so a key missing from the JSON leaves an int at 0, a boolean at false and a String at null. The
 * getters and setters only read and write those same fields, with no checks, defaults or
 * conversions.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies the public no-argument one that Gson and callers
 * use; every field starts at its type's default until set.
 */
public class TeacherAppSyncSchoolMessage {
    /**
     * Declared here, apart from its accessors lower down. As a primitive int it cannot hold null:
     * a JSON null or a missing Message_SendBy key both leave 0, which reads the same as a real
     * value of 0.
     */
    @SerializedName("Message_SendBy")
    @Expose
    private int MessageSendBy;


    public int getMessageID() {
        return MessageID;
    }

    public void setMessageID(int messageID) {
        this.MessageID = messageID;
    }

    @SerializedName("MessageID")
    @Expose
    private int MessageID;

    public int getMessageSchoolID() {
        return MessageSchoolID;
    }

    public void setMessageSchoolID(int messageSchoolID) {
        this.MessageSchoolID = messageSchoolID;
    }

    @SerializedName("Message_SchoolID")
    @Expose
    private int MessageSchoolID;

    public int getMessageBranchID() {
        return MessageBranchID;
    }

    public void setMessageBranchID(int messageBranchID) {
        this.MessageBranchID = messageBranchID;
    }

    @SerializedName("Message_BranchID")
    @Expose
    private int MessageBranchID;

    public int getMessageClassID() {
        return MessageClassID;
    }

    public void setMessageClassID(int messageClassID) {
        this.MessageClassID = messageClassID;
    }

    @SerializedName("Message_ClassID")
    @Expose
    private int MessageClassID;

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        this.MessageType = messageType;
    }

    /**
     * Free text as sent; no set of allowed values is checked here, so code comparing it needs
     * equals and must allow for null.
     */
    @SerializedName("Message_Type")
    @Expose

    private String MessageType;

    public String getMessageCategory() {
        return MessageCategory;
    }

    public void setMessageCategory(String messageCategory) {
        this.MessageCategory = messageCategory;
    }

    @SerializedName("Message_Category")
    @Expose

    private String MessageCategory;

    public String getMessageTitle() {
        return MessageTitle;
    }

    public void setMessageTitle(String messagetitle) {
        this.MessageTitle = messagetitle;
    }

    @SerializedName("Message_Title")
    @Expose

    private String MessageTitle;

    public String getMessageBody() {
        return MessageBody;
    }

    public void setMessageBody(String messageBody) {
        this.MessageBody = messageBody;
    }

    @SerializedName("Message_Body")
    @Expose

    private String MessageBody;

    public String getMessageFor() {
        return MessageFor;
    }

    public void setMessageFor(String messageFor) {
        this.MessageFor = messageFor;
    }

    @SerializedName("Message_For")
    @Expose

    private String MessageFor;

    public int getMessageSendBy() {
        return MessageSendBy;
    }

    public void setMessageSendBy(int messageSendBy) {
        this.MessageSendBy = messageSendBy;
    }

    public boolean isMessageIsCritical() {
        return MessageIsCritical;
    }

    public void setMessageIsCritical(boolean messageIsCritical) {
        this.MessageIsCritical = messageIsCritical;
    }

    /**
     * Primitive boolean, so JSON null or a missing key reads as false; Gson also reads a quoted
     * "true" as true.
     */
    @SerializedName("Message_IsCritical")
    @Expose

    private boolean MessageIsCritical;

    public boolean isMessageIsActive() {
        return MessageIsActive;
    }

    public void setMessageIsActive(boolean messageIsActive) {
        this.MessageIsActive = messageIsActive;
    }

    @SerializedName("Message_IsActive")
    @Expose

    private boolean MessageIsActive;

    /**
     * The timestamp stays in whatever text form the JSON uses; nothing here parses or validates
     * it.
     */
    public String getMessageCreatedOn() {
        return MessageCreatedOn;
    }

    public void setMessageCreatedOn(String messageCreatedOn) {
        this.MessageCreatedOn = messageCreatedOn;
    }

    @SerializedName("Message_CreatedOn")
    @Expose

    private String MessageCreatedOn;

    public int getMessageParentMessageID() {
        return MessageParentMessageID;
    }

    public void setMessageParentMessageID(int messageParentMessageID) {
        this.MessageParentMessageID = messageParentMessageID;
    }

    @SerializedName("Message_ParentMessageID")
    @Expose

    private int MessageParentMessageID;

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        this.BranchName = branchName;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.EmployeeName = employeeName;
    }

    @SerializedName("Branch_Name")
    @Expose
    private String BranchName;

    @SerializedName("Employee_Name")
    @Expose
    private String EmployeeName;

    public int getNoOfReplies() {
        return NoOfReplies;
    }

    public void setNoOfReplies(int noOfReplies) {
        this.NoOfReplies = noOfReplies;
    }

    @SerializedName("NoOfReplies")
    @Expose
    private int NoOfReplies;

    public String getMessageSentCategory() {
        return MessageSentCategory;
    }

    public void setMessageSentCategory(String messageSentCategory) {
        this.MessageSentCategory = messageSentCategory;
    }

    public String getMessageSentType() {
        return MessageSentType;
    }

    public void setMessageSentType(String messageSentType) {
        this.MessageSentType = messageSentType;
    }

    @SerializedName("MessageSentCategory")
    @Expose
    private String MessageSentCategory;

    @SerializedName("MessageSentType")
    @Expose
    private String MessageSentType;

    public String getMessageGroupID() {
        return MessageGroupID;
    }

    public void setMessageGroupID(String messageGroupID) {
        this.MessageGroupID = messageGroupID;
    }

    /**
     * Unlike the numeric ids above, this one is a String, so it is stored exactly as sent, leading
     * zeros included, and matching must use equals.
     */
    @SerializedName("Message_GroupID")
    @Expose
    private String MessageGroupID;

    public int getNoOfSents() {
        return NoOfSents;
    }

    public void setNoOfSents(int noOfSents) {
        this.NoOfSents = noOfSents;
    }

    @SerializedName("NoOfSents")
    @Expose
    private int NoOfSents;

    public int getMessageUpdateID() {
        return MessageUpdateID;
    }

    public void setMessageUpdateID(int messageUpdateID) {
        this.MessageUpdateID = messageUpdateID;
    }

    @SerializedName("Message_UpdateID")
    @Expose
    private int MessageUpdateID;

    public String getLeafUpdatedDate() {
        return LeafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.LeafUpdatedDate = leafUpdatedDate;
    }

    /**
     * Kept as text like Message_CreatedOn; the key has no Message_ prefix and must stay spelled
     * exactly so.
     */
    @SerializedName("LeafUpdatedDate")
    @Expose
    private String LeafUpdatedDate;

    public int getRootID() {
        return RootID;
    }

    public void setRootID(int rootID) {
        this.RootID = rootID;
    }

    @SerializedName("RootID")
    @Expose
    private int RootID;


    @SerializedName("Message_MessageUniqueID")
    @Expose
    private String messageUniqueID;


    @SerializedName("Message_IsIndividual")
    @Expose
    private String messageIsIndividual;

    /**
     * Message_IsIndividual and Message_IsBlock are Strings, unlike the boolean Message_IsCritical
     * and Message_IsActive. Gson stores a JSON true as the text "true" and a number as its digits,
     * leaving the caller to interpret them.
     */
    @SerializedName("Message_IsBlock")
    @Expose
    private String isBlock;

    /**
     * Same JSON key as the sessionId field in the student and assignment classes, held here under
     * the name sessionMasterId.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionMasterId;

    public String getMessageUniqueID() {
        return messageUniqueID;
    }

    public void setMessageUniqueID(String messageUniqueID) {
        this.messageUniqueID = messageUniqueID;
    }


    public String getMessageIsIndividual() {
        return messageIsIndividual;
    }

    public void setMessageIsIndividual(String messageIsIndividual) {
        this.messageIsIndividual = messageIsIndividual;
    }

    public String getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(String isBlock) {
        this.isBlock = isBlock;
    }

    public String getSessionMasterId() {
        return sessionMasterId;
    }

    public void setSessionMasterId(String sessionMasterId) {
        this.sessionMasterId = sessionMasterId;
    }
}
