/*
 * Holds one parent message as a plain mutable object: group and message ids, type, text, sender, a
 * send date kept as a string, an int attachment flag and a list of attachments. The fields are
 * public, so callers can read or assign them directly and are not limited to the getters and
 * setters, which do nothing but read or assign the field. Unlike the response classes beside it,
 * it carries no Gson annotations.
 */
package brabenor.myly.admin.model.parentMessages;

import brabenor.myly.admin.model.Attachment;

import java.util.ArrayList;

public class ParentMessage {
    public int messageGroupID;
    public int parentMessageId;
    public String parentMessageType;
    public String parentMessage;
    public String parentMessageSendBy;
    public String parentMessageSendDate;
    /**
     * Kept as an int, not a boolean, and nothing in this class ties its value to whether
     * attachmentArrayList is set or empty.
     */
    public int parentMessageHasAttachment;
    /**
     * Null until a list is assigned; the setter stores the caller's list itself, so later changes
     * to that list show here too.
     */
    public ArrayList<Attachment> attachmentArrayList;

    public int getMessageGroupID() {
        return messageGroupID;
    }

    public void setMessageGroupID(int messageGroupID) {
        this.messageGroupID = messageGroupID;
    }

    public int getParentMessageId() {
        return parentMessageId;
    }

    public void setParentMessageId(int parentMessageId) {
        this.parentMessageId = parentMessageId;
    }

    public String getParentMessageType() {
        return parentMessageType;
    }

    public void setParentMessageType(String parentMessageType) {
        this.parentMessageType = parentMessageType;
    }

    public String getParentMessage() {
        return parentMessage;
    }

    public void setParentMessage(String parentMessage) {
        this.parentMessage = parentMessage;
    }

    public String getParentMessageSendBy() {
        return parentMessageSendBy;
    }

    public void setParentMessageSendBy(String parentMessageSendBy) {
        this.parentMessageSendBy = parentMessageSendBy;
    }

    public String getParentMessageSendDate() {
        return parentMessageSendDate;
    }

    public void setParentMessageSendDate(String parentMessageSendDate) {
        this.parentMessageSendDate = parentMessageSendDate;
    }

    public int getParentMessageHasAttachment() {
        return parentMessageHasAttachment;
    }

    public void setParentMessageHasAttachment(int parentMessageHasAttachment) {
        this.parentMessageHasAttachment = parentMessageHasAttachment;
    }

    public ArrayList<Attachment> getAttachmentArrayList() {
        return attachmentArrayList;
    }

    public void setAttachmentArrayList(ArrayList<Attachment> attachmentArrayList) {
        this.attachmentArrayList = attachmentArrayList;
    }
}
