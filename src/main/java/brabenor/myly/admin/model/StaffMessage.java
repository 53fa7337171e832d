/*
 * A staff message: its id, type, sender, date, title and body, with attachments and the staff it
 * concerns. It also carries a unique id and a session id. Every field has both a getter and a
 * setter, and the lists are stored by reference.
 */
package brabenor.myly.admin.model;

import java.util.ArrayList;

public class StaffMessage {

    private String messageID;

    private String messageType;

    private String sentBy;

    private String messageDate;

    private String messageBody;

    /**
     * Set separately from attachmentArrayList, so the flag and the list can disagree.
     */
    private boolean hasAttachment;

    private ArrayList<Attachment> attachmentArrayList;

    private String title;

    /**
     * A second string id, separate from messageID.
     */
    private String uniqueId;

    /**
     * An int rather than a boolean, so any number set here is returned unchanged.
     */
    private int isReply;

    private String sessionId;

    /**
     * The staff attached to this message, kept as the same list instance that was set.
     */
    private ArrayList<Staff> staffArrayList;

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getSentBy() {
        return sentBy;
    }

    public void setSentBy(String sentBy) {
        this.sentBy = sentBy;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public ArrayList<Attachment> getAttachmentArrayList() {
        return attachmentArrayList;
    }

    public void setAttachmentArrayList(ArrayList<Attachment> attachmentArrayList) {
        this.attachmentArrayList = attachmentArrayList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getIsReply() {
        return isReply;
    }

    public void setIsReply(int isReply) {
        this.isReply = isReply;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ArrayList<Staff> getStaffArrayList() {
        return staffArrayList;
    }

    public void setStaffArrayList(ArrayList<Staff> staffArrayList) {
        this.staffArrayList = staffArrayList;
    }
}
