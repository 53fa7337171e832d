/*
 * Carries a message with its title, description, sender and employee ids, group and parent ids,
 * target class and student id arrays, a critical flag, attachments, a session id and a nested list
 * of other Messages. All accessors are plain reads and writes, and arrays and lists are stored and
 * returned by reference. Because it implements Serializable, Java serialization writes every
 * non-transient field. When attachmentArrayList is non-empty, its Attachment elements must also be
 * serializable, or writing fails with NotSerializableException.
 */
package brabenor.myly.admin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Messages implements Serializable {

    private String messageTitle;

    private String messageDescription;

    private int empID;

    private int msgSendBy;

    private String messageGroupID;

    private int messageUpdateID;

    /**
     * classIds and studentIds start as null, not as empty arrays.
     */
    private int[] classIds;

    private int[] studentIds;

    private int messageID;

    private int parentMessageID;

    public int getParentMessageID() {
        return parentMessageID;
    }

    public void setParentMessageID(int parentMessageID) {
        this.parentMessageID = parentMessageID;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }


    public int getEmpID() {
        return empID;
    }

    public void setEmpID(int empID) {
        this.empID = empID;
    }


    public int getMsgSendBy() {
        return msgSendBy;
    }

    public void setMsgSendBy(int msgSendBy) {
        this.msgSendBy = msgSendBy;
    }

    public String getMessageGroupID() {
        return messageGroupID;
    }

    public void setMessageGroupID(String messageGroupID) {
        this.messageGroupID = messageGroupID;
    }

    public int getMessageUpdateID() {
        return messageUpdateID;
    }

    public void setMessageUpdateID(int messageUpdateID) {
        this.messageUpdateID = messageUpdateID;
    }


    public int[] getClassIds() {
        return classIds;
    }

    public void setClassIds(int[] classIds) {
        this.classIds = classIds;
    }

    public int[] getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(int[] studentIds) {
        this.studentIds = studentIds;
    }

    /**
     * Public with no accessors, unlike the other fields, and defaults to false.
     */
    public boolean isCritical;

    public int getMessageID() {
        return messageID;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    /**
     * Nests objects of the same Messages type, so serializing this object also writes each nested
     * entry.
     */
    private ArrayList<Messages> mainMsgList;

    public ArrayList<Messages> getMainMsgList() {
        return mainMsgList;
    }

    public void setMainMsgList(ArrayList<Messages> mainMsgList) {
        this.mainMsgList = mainMsgList;
    }

    /**
     * A text form of the class ids kept separately from the classIds array; no code here derives
     * one from the other.
     */
    private String classIdsStr;

    public String getClassIdsStr() {
        return classIdsStr;
    }

    public void setClassIdsStr(String classIdsStr) {
        this.classIdsStr = classIdsStr;
    }

    private ArrayList<Attachment> attachmentArrayList;

    public ArrayList<Attachment> getAttachmentArrayList() {
        return attachmentArrayList;
    }

    public void setAttachmentArrayList(ArrayList<Attachment> attachmentArrayList) {
        this.attachmentArrayList = attachmentArrayList;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
