/*
 * Holds one wall message as a plain serializable bean. Each field is private and reached through a
 * getter and setter that return or store the value as is, with no checks and no links between
 * fields. Message text and flags, sender and branch details, reply, update and send counts, card
 * type and advertisement data all sit on the same object, so one instance carries whatever subset
 * the caller fills in. No field is transient, so Java serialization writes every one of them,
 * advertisement fields included, even when they were never set.
 */
package brabenor.myly.admin.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change can then no
 * longer be read back.
 */
public class WallPost implements Serializable
{

    private String messageSchoolID;
    /**
     * Primitive int fields such as this one start at 0 and are never null, so an unset value
     * cannot be told apart from a real 0. For example, a post built without setAssignmentWorkType
     * reports 0 from its getter.
     */
    private int assignmentWorkType;
    /**
     * attachment, messageAttachment and hasAttachment are three separate fields that no code here
     * keeps in step. Setting one leaves the other two unchanged.
     */
    private String attachment;
    private int messageBranchID;
    private String messageType;
    private String messageCategory;
    private String messageTitle;
    private String messageBody;
    private String messageFor;
    private int messageSendBy;
    /**
     * Yes/no style flags such as this one, messageIsActive, messageIsDraft, isUpdate and
     * isIndividual are held as Strings. The class accepts any text or null, so callers must agree
     * among themselves on the values and compare them as strings.
     */
    private String messageIsCritical;
    private String messageAttachment;
    private String messageIsActive;
    /**
     * Dates are kept as raw Strings and never parsed here. Ordering or comparing them depends on
     * whatever format the caller stores.
     */
    private String messageCreatedOn;
    private String leafUpdatedDate;
    private String messageParentMessageID;
    private String branchName;
    private String employeeName;
    /**
     * The reply count is a String while noOfUpdates and noOfSents are ints, so code that does
     * arithmetic on it must parse it first and handle null or non-numeric text itself.
     */
    private String noOfReplies;
    private String messageSentCategory;
    private String messageSentType;
    private String messageGroupID;
    private String messageIsDraft;
    private String isUpdate;
    private String parentMessageNotes;
    private int noOfUpdates;
    private String messageUniqueID;


    private String messageCardType;
    public String getMessageSchoolID() {
        return messageSchoolID;
    }


    /**
     * Setters store their argument directly. A null String is accepted and later returned as null
     * by the getter.
     */
    public void setMessageSchoolID(String messageSchoolID) {
        this.messageSchoolID = messageSchoolID;
    }


    public int getAssignmentWorkType() {
        return assignmentWorkType;
    }


    public void setAssignmentWorkType(int assignmentWorkType) {
        this.assignmentWorkType = assignmentWorkType;
    }


    public String getAttachment() {
        return attachment;
    }


    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public int getMessageBranchID() {
        return messageBranchID;
    }


    public void setMessageBranchID(int messageBranchID) {
        this.messageBranchID = messageBranchID;
    }


    public String getMessageType() {
        return messageType;
    }


    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }


    public String getMessageCategory() {
        return messageCategory;
    }


    public void setMessageCategory(String messageCategory) {
        this.messageCategory = messageCategory;
    }


    public String getMessageTitle() {
        return messageTitle;
    }


    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }


    public String getMessageBody() {
        return messageBody;
    }


    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }


    public String getMessageFor() {
        return messageFor;
    }


    public void setMessageFor(String messageFor) {
        this.messageFor = messageFor;
    }


    public int getMessageSendBy() {
        return messageSendBy;
    }


    public void setMessageSendBy(int messageSendBy) {
        this.messageSendBy = messageSendBy;
    }


    public String getMessageIsCritical() {
        return messageIsCritical;
    }


    public void setMessageIsCritical(String messageIsCritical) {
        this.messageIsCritical = messageIsCritical;
    }


    public String getMessageAttachment() {
        return messageAttachment;
    }


    public void setMessageAttachment(String messageAttachment) {
        this.messageAttachment = messageAttachment;
    }


    public String getMessageIsActive() {
        return messageIsActive;
    }


    public void setMessageIsActive(String messageIsActive) {
        this.messageIsActive = messageIsActive;
    }


    public String getMessageCreatedOn() {
        return messageCreatedOn;
    }


    public void setMessageCreatedOn(String messageCreatedOn) {
        this.messageCreatedOn = messageCreatedOn;
    }


    public String getLeafUpdatedDate() {
        return leafUpdatedDate;
    }


    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.leafUpdatedDate = leafUpdatedDate;
    }


    public String getMessageParentMessageID() {
        return messageParentMessageID;
    }


    public void setMessageParentMessageID(String messageParentMessageID) {
        this.messageParentMessageID = messageParentMessageID;
    }


    public String getBranchName() {
        return branchName;
    }


    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }


    public String getEmployeeName() {
        return employeeName;
    }


    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }


    public String getNoOfReplies() {
        return noOfReplies;
    }


    public void setNoOfReplies(String noOfReplies) {
        this.noOfReplies = noOfReplies;
    }


    public String getMessageSentCategory() {
        return messageSentCategory;
    }


    public void setMessageSentCategory(String messageSentCategory) {
        this.messageSentCategory = messageSentCategory;
    }


    public String getMessageSentType() {
        return messageSentType;
    }


    public void setMessageSentType(String messageSentType) {
        this.messageSentType = messageSentType;
    }


    public String getMessageGroupID() {
        return messageGroupID;
    }


    public void setMessageGroupID(String messageGroupID) {
        this.messageGroupID = messageGroupID;
    }


    public String getMessageIsDraft() {
        return messageIsDraft;
    }


    public void setMessageIsDraft(String messageIsDraft) {
        this.messageIsDraft = messageIsDraft;
    }

    /**
     * Fields are declared between accessors in several places. Their position has no effect on how
     * they are read or written.
     */
    private int noOfSents;
    private String studentProfilePicture;


    public int getNoOfSents() {
        return noOfSents;
    }


    public void setNoOfSents(int noOfSents) {
        this.noOfSents = noOfSents;
    }


    public String getStudentProfilePicture() {
        return studentProfilePicture;
    }


    public void setStudentProfilePicture(String studentProfilePicture) {
        this.studentProfilePicture = studentProfilePicture;
    }

    public String getMessageCardType() {
        return messageCardType;
    }

    public void setMessageCardType(String messageCardType) {
        this.messageCardType = messageCardType;
    }


    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }


    public String getParentMessageNotes() {
        return parentMessageNotes;
    }

    public void setParentMessageNotes(String parentMessageNotes) {
        this.parentMessageNotes = parentMessageNotes;
    }

    private String advtImageLocalAddress;


    private String advtLogo;
    public String getAdvtImageLocalAddress() {
        return advtImageLocalAddress;
    }

    public void setAdvtImageLocalAddress(String advtImageLocalAddress) {
        this.advtImageLocalAddress = advtImageLocalAddress;
    }


    private String advtLogoLocalAddress;

    public String getAdvtLogo() {
        return advtLogo;
    }

    public void setAdvtLogo(String advtLogo) {
        this.advtLogo = advtLogo;
    }

    public String getAdvtLogoLocalAddress() {
        return advtLogoLocalAddress;
    }

    public void setAdvtLogoLocalAddress(String advtLogoLocalAddress) {
        this.advtLogoLocalAddress = advtLogoLocalAddress;
    }




    private String advtImage;

    public String getAdvtImage() {
        return advtImage;
    }

    public void setAdvtImage(String advtImage) {
        this.advtImage = advtImage;
    }

    private int advtUserClickCount;

    public int getAdvtUserClickCount() {
        return advtUserClickCount;
    }

    public void setAdvtUserClickCount(int advtUserClickCount) {
        this.advtUserClickCount = advtUserClickCount;
    }


    private String advtSponsorLink;

    public String getAdvtSponsorLink() {
        return advtSponsorLink;
    }

    public void setAdvtSponsorLink(String advtSponsorLink) {
        this.advtSponsorLink = advtSponsorLink;
    }



    private int advtUserViewCount;

    public int getAdvtUserViewCount() {
        return advtUserViewCount;
    }

    public void setAdvtUserViewCount(int advtUserViewCount) {
        this.advtUserViewCount = advtUserViewCount;
    }




    /**
     * The explicit 0 matches Java's default for int, so a new instance behaves the same with or
     * without the initializer.
     */
    private int count=0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }



    public int getNoOfUpdates() {
        return noOfUpdates;
    }

    public void setNoOfUpdates(int noOfUpdates) {
        this.noOfUpdates = noOfUpdates;
    }



    private boolean hasAttachment;

    /**
     * Bean tools that use the "is" prefix for booleans expose this getter and setHasAttachment
     * together as the property "hasAttachment".
     */
    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }



    public String getMessageUniqueID() {
        return messageUniqueID;
    }

    public void setMessageUniqueID(String messageUniqueID) {
        this.messageUniqueID = messageUniqueID;
    }



    /**
     * The field this getter returns is declared below it. Java allows that, and it changes nothing
     * at runtime.
     */
    public String getIsIndividual() {
        return isIndividual;
    }

    public void setIsIndividual(String isIndividual) {
        this.isIndividual = isIndividual;
    }

    private String isIndividual;


    private String rootCreateDate;

    public String getRootCreateDate() {
        return rootCreateDate;
    }

    public void setRootCreateDate(String rootCreateDate) {
        this.rootCreateDate = rootCreateDate;
    }
}
