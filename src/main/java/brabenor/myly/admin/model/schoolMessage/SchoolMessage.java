/*
 * Mutable in-memory model of one school message. It holds the title, body, note, author,
 * timestamps and ids as strings, along with counters, flags and three lists for attachments,
 * MessageUpdate entries and MessageStudent entries. It has no Gson annotations and no constructor,
 * so every field starts at its Java default (null, 0 or false) until a setter runs.
 */
package brabenor.myly.admin.model.schoolMessage;

import brabenor.myly.admin.model.Attachment;

import java.util.ArrayList;

public class SchoolMessage {

    private String msgTitle;
    private String msgBody;
    private String msgNote;
    private String msgPostedBy;
    private String msgCreatedOn;
    private String msgUniqueId;
    private String msgGroupId;
    /**
     * noOfUpdates and noOfReplies are stored counts. Nothing here keeps noOfUpdates equal to the
     * size of messageUpdateArrayList, so whoever fills the object must keep them in step.
     */
    private int noOfUpdates;
    private int noOfReplies;
    /**
     * isDraft is an int, not a boolean; the code here sets no rule for which values mean a draft.
     */
    private int isDraft;
    private boolean hasAttachment;
    /**
     * Public, with no getter or setter, so it is read and written directly on the object. Tools
     * that work only through accessors will not see it.
     */
    public boolean isCritical;
    /**
     * The accessors are isBlock and setBlock, so the bean property is "block" while the field
     * keeps the is prefix. setBlock assigns without "this." because its parameter name differs
     * from the field.
     */
    private boolean isBlock;
    private String sessionId;
    /**
     * All three list getters return the stored instances, so edits made through them change this
     * message. Each list is null until it is set.
     */
    private ArrayList<Attachment> attachmentArrayList;
    private ArrayList<MessageUpdate> messageUpdateArrayList;
    private ArrayList<MessageStudent> studentArrayList;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getMsgNote() {
        return msgNote;
    }

    public void setMsgNote(String msgNote) {
        this.msgNote = msgNote;
    }

    public String getMsgPostedBy() {
        return msgPostedBy;
    }

    public void setMsgPostedBy(String msgPostedBy) {
        this.msgPostedBy = msgPostedBy;
    }

    public String getMsgCreatedOn() {
        return msgCreatedOn;
    }

    public void setMsgCreatedOn(String msgCreatedOn) {
        this.msgCreatedOn = msgCreatedOn;
    }

    public String getMsgUniqueId() {
        return msgUniqueId;
    }

    public void setMsgUniqueId(String msgUniqueId) {
        this.msgUniqueId = msgUniqueId;
    }

    public String getMsgGroupId() {
        return msgGroupId;
    }

    public void setMsgGroupId(String msgGroupId) {
        this.msgGroupId = msgGroupId;
    }

    public int getNoOfUpdates() {
        return noOfUpdates;
    }

    public void setNoOfUpdates(int noOfUpdates) {
        this.noOfUpdates = noOfUpdates;
    }

    public int getNoOfReplies() {
        return noOfReplies;
    }

    public void setNoOfReplies(int noOfReplies) {
        this.noOfReplies = noOfReplies;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(int isDraft) {
        this.isDraft = isDraft;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public boolean isBlock() {
        return isBlock;
    }

    public void setBlock(boolean block) {
        isBlock = block;
    }

    public ArrayList<Attachment> getAttachmentArrayList() {
        return attachmentArrayList;
    }

    public void setAttachmentArrayList(ArrayList<Attachment> attachmentArrayList) {
        this.attachmentArrayList = attachmentArrayList;
    }

    public ArrayList<MessageUpdate> getMessageUpdateArrayList() {
        return messageUpdateArrayList;
    }

    public void setMessageUpdateArrayList(ArrayList<MessageUpdate> messageUpdateArrayList) {
        this.messageUpdateArrayList = messageUpdateArrayList;
    }

    public ArrayList<MessageStudent> getStudentArrayList() {
        return studentArrayList;
    }

    public void setStudentArrayList(ArrayList<MessageStudent> studentArrayList) {
        this.studentArrayList = studentArrayList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
