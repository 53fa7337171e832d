/*
 * Plain mutable holder for one update to a message: text, creation time and group id as strings,
 * three int ids, and an optional attachment list. It has no Gson annotations and no constructor,
 * so every field starts at its Java default (null, 0 or false) until a setter runs. SchoolMessage
 * keeps a list of these.
 */
package brabenor.myly.admin.model.schoolMessage;

import brabenor.myly.admin.model.Attachment;

import java.util.ArrayList;

public class MessageUpdate {

    private String messageBody;
    private String messageCreatedOn;
    private String messageGroupId;
    /**
     * hasAttachments is stored apart from attachmentArrayList and nothing here ties them together,
     * so a caller can set one without the other.
     */
    private boolean hasAttachments;
    /**
     * Null until setAttachmentArrayList is called; the getter returns the stored instance, so
     * changes made through it show up in this object.
     */
    private ArrayList<Attachment> attachmentArrayList;
    private int classId;
    private int updateId;
    private int messageId;

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageCreatedOn() {
        return messageCreatedOn;
    }

    public void setMessageCreatedOn(String messageCreatedOn) {
        this.messageCreatedOn = messageCreatedOn;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }

    public boolean isHasAttachments() {
        return hasAttachments;
    }

    public void setHasAttachments(boolean hasAttachments) {
        this.hasAttachments = hasAttachments;
    }

    public ArrayList<Attachment> getAttachmentArrayList() {
        return attachmentArrayList;
    }

    public void setAttachmentArrayList(ArrayList<Attachment> attachmentArrayList) {
        this.attachmentArrayList = attachmentArrayList;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getUpdateId() {
        return updateId;
    }

    public void setUpdateId(int updateId) {
        this.updateId = updateId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
