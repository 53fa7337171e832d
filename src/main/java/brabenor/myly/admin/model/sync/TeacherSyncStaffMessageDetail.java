/*
 * Holds one staff message from a teacher sync payload, filled from JSON by Gson using the
 * @SerializedName keys. Every field is also marked @Expose, so it stays in the mapping even when
 * the Gson instance is built to skip fields without that annotation. The class has no logic of its
 * own. Gson sets the private fields by reflection, and the rest of the program reads and
 * overwrites them through the paired getters and setters. Numeric keys become int fields, the
 * flag-named values and dates stay as raw strings, and one flag is a real boolean.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every int at 0,
 * the boolean at false and every String at null until Gson or a setter fills it.
 */
public class TeacherSyncStaffMessageDetail {

    /**
     * The JSON key is the capitalised form and the Java name is camel case. Renaming the field is
     * harmless, but changing the annotation value breaks the mapping with the incoming JSON.
     */
    @SerializedName("StaffMessageID")
    @Expose
    private int staffMessageID;
    @SerializedName("StaffMessageSchoolID")
    @Expose
    private int staffMessageSchoolID;
    @SerializedName("StaffMessageBranchID")
    @Expose
    private int staffMessageBranchID;
    @SerializedName("StaffMessageTitle")
    @Expose
    private String staffMessageTitle;
    @SerializedName("StaffMessageBody")
    @Expose
    private String staffMessageBody;
    @SerializedName("StaffMessageFor")
    @Expose
    private String staffMessageFor;
    @SerializedName("StaffMessageSendBy")
    @Expose
    private String staffMessageSendBy;
    /**
     * Created-on and the leaf dates are kept as the exact strings found in the JSON. No parsing or
     * format check happens here, so any date handling is left to the caller.
     */
    @SerializedName("StaffMessageCreatedOn")
    @Expose
    private String staffMessageCreatedOn;
    @SerializedName("StaffMessageUpdateID")
    @Expose
    private int staffMessageUpdateID;
    /**
     * The reply count is stored exactly as sent, and nothing in this class keeps it in step with
     * any list of reply objects.
     */
    @SerializedName("StaffMessageNoOfReplies")
    @Expose
    private int staffMessageNoOfReplies;
    @SerializedName("StaffMessageUniqueID")
    @Expose
    private String staffMessageUniqueID;
    @SerializedName("StaffMessageLeafDate")
    @Expose
    private String staffMessageLeafDate;
    /**
     * The flag-named values here and below (IsIndividual, HasAttachment, IsRootMessage) are typed
     * String, so whatever text the JSON holds is kept as is and a missing key leaves null. Any
     * test of them is a string comparison done by the caller, which must allow for null.
     */
    @SerializedName("StaffMessageIsIndividual")
    @Expose
    private String staffMessageIsIndividual;
    @SerializedName("StaffMessageHasAttachment")
    @Expose
    private String staffMessageHasAttachment;
    @SerializedName("StaffMessageReplyID")
    @Expose
    private int staffMessageReplyID;
    @SerializedName("StaffMessageLeafID")
    @Expose
    private int staffMessageLeafID;
    @SerializedName("StaffMessageIsRootMessage")
    @Expose
    private String staffMessageIsRootMessage;
    @SerializedName("StaffMessageLeafType")
    @Expose
    private String staffMessageLeafType;
    /**
     * The root leaf ID here and the root message ID below are Strings, while
     * TeacherSyncStaffMessageReply declares its root leaf ID and root message ID as int. Matching
     * values between the two classes therefore needs a conversion on one side.
     */
    @SerializedName("RootStaffMessageLeafID")
    @Expose
    private String rootStaffMessageLeafID;
    @SerializedName("RootStaffMessageLeafType")
    @Expose
    private String rootStaffMessageLeafType;
    @SerializedName("RootStaffMessageLeafDate")
    @Expose
    private String rootStaffMessageLeafDate;
    @SerializedName("StaffMessageRootMessageId")
    @Expose
    private String staffMessageRootMessageId;
    /**
     * Unlike the string flags above, this one is a real boolean, so an absent key reads as false
     * rather than null.
     */
    @SerializedName("IsReplyBlocked")
    @Expose
    private boolean isReplyBlocked;

    public int getStaffMessageID() {
        return staffMessageID;
    }

    public void setStaffMessageID(int staffMessageID) {
        this.staffMessageID = staffMessageID;
    }

    public int getStaffMessageSchoolID() {
        return staffMessageSchoolID;
    }

    public void setStaffMessageSchoolID(int staffMessageSchoolID) {
        this.staffMessageSchoolID = staffMessageSchoolID;
    }

    public int getStaffMessageBranchID() {
        return staffMessageBranchID;
    }

    public void setStaffMessageBranchID(int staffMessageBranchID) {
        this.staffMessageBranchID = staffMessageBranchID;
    }

    public String getStaffMessageTitle() {
        return staffMessageTitle;
    }

    public void setStaffMessageTitle(String staffMessageTitle) {
        this.staffMessageTitle = staffMessageTitle;
    }

    public String getStaffMessageBody() {
        return staffMessageBody;
    }

    public void setStaffMessageBody(String staffMessageBody) {
        this.staffMessageBody = staffMessageBody;
    }

    public String getStaffMessageFor() {
        return staffMessageFor;
    }

    public void setStaffMessageFor(String staffMessageFor) {
        this.staffMessageFor = staffMessageFor;
    }

    public String getStaffMessageSendBy() {
        return staffMessageSendBy;
    }

    public void setStaffMessageSendBy(String staffMessageSendBy) {
        this.staffMessageSendBy = staffMessageSendBy;
    }

    public String getStaffMessageCreatedOn() {
        return staffMessageCreatedOn;
    }

    public void setStaffMessageCreatedOn(String staffMessageCreatedOn) {
        this.staffMessageCreatedOn = staffMessageCreatedOn;
    }

    public int getStaffMessageUpdateID() {
        return staffMessageUpdateID;
    }

    public void setStaffMessageUpdateID(int staffMessageUpdateID) {
        this.staffMessageUpdateID = staffMessageUpdateID;
    }

    public int getStaffMessageNoOfReplies() {
        return staffMessageNoOfReplies;
    }

    public void setStaffMessageNoOfReplies(int staffMessageNoOfReplies) {
        this.staffMessageNoOfReplies = staffMessageNoOfReplies;
    }

    public String getStaffMessageUniqueID() {
        return staffMessageUniqueID;
    }

    public void setStaffMessageUniqueID(String staffMessageUniqueID) {
        this.staffMessageUniqueID = staffMessageUniqueID;
    }

    public String getStaffMessageLeafDate() {
        return staffMessageLeafDate;
    }

    public void setStaffMessageLeafDate(String staffMessageLeafDate) {
        this.staffMessageLeafDate = staffMessageLeafDate;
    }

    public String getStaffMessageIsIndividual() {
        return staffMessageIsIndividual;
    }

    public void setStaffMessageIsIndividual(String staffMessageIsIndividual) {
        this.staffMessageIsIndividual = staffMessageIsIndividual;
    }

    public String getStaffMessageHasAttachment() {
        return staffMessageHasAttachment;
    }

    public void setStaffMessageHasAttachment(String staffMessageHasAttachment) {
        this.staffMessageHasAttachment = staffMessageHasAttachment;
    }

    public int getStaffMessageReplyID() {
        return staffMessageReplyID;
    }

    public void setStaffMessageReplyID(int staffMessageReplyID) {
        this.staffMessageReplyID = staffMessageReplyID;
    }

    public int getStaffMessageLeafID() {
        return staffMessageLeafID;
    }

    public void setStaffMessageLeafID(int staffMessageLeafID) {
        this.staffMessageLeafID = staffMessageLeafID;
    }

    public String getStaffMessageIsRootMessage() {
        return staffMessageIsRootMessage;
    }

    public void setStaffMessageIsRootMessage(String staffMessageIsRootMessage) {
        this.staffMessageIsRootMessage = staffMessageIsRootMessage;
    }

    public String getStaffMessageLeafType() {
        return staffMessageLeafType;
    }

    public void setStaffMessageLeafType(String staffMessageLeafType) {
        this.staffMessageLeafType = staffMessageLeafType;
    }

    public String getRootStaffMessageLeafID() {
        return rootStaffMessageLeafID;
    }

    public void setRootStaffMessageLeafID(String rootStaffMessageLeafID) {
        this.rootStaffMessageLeafID = rootStaffMessageLeafID;
    }

    public String getRootStaffMessageLeafType() {
        return rootStaffMessageLeafType;
    }

    public void setRootStaffMessageLeafType(String rootStaffMessageLeafType) {
        this.rootStaffMessageLeafType = rootStaffMessageLeafType;
    }

    public String getRootStaffMessageLeafDate() {
        return rootStaffMessageLeafDate;
    }

    public void setRootStaffMessageLeafDate(String rootStaffMessageLeafDate) {
        this.rootStaffMessageLeafDate = rootStaffMessageLeafDate;
    }

    public String getStaffMessageRootMessageId() {
        return staffMessageRootMessageId;
    }

    public void setStaffMessageRootMessageId(String staffMessageRootMessageId) {
        this.staffMessageRootMessageId = staffMessageRootMessageId;
    }

    /**
     * The getter and setter each drop the "is" of the field name. Gson maps by the field and its
     * annotation, not by these accessors, so their names do not affect the JSON.
     */
    public boolean isReplyBlocked() {
        return isReplyBlocked;
    }

    public void setReplyBlocked(boolean replyBlocked) {
        isReplyBlocked = replyBlocked;
    }
}
