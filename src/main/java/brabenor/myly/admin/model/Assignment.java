/*
 * Holds one assignment as a plain bean: title, description, due date, work type and session, plus
 * the classes it targets and its attachments. The id is a String, while updateID is an int. Both
 * the classIds array and the attachment list are stored and returned as given, so changes made
 * through either reference show in this object.
 */
package brabenor.myly.admin.model;

import java.util.ArrayList;

public class Assignment {

    private String id;
    private String title;
    private String description;
    private String dueDate;
    private int updateID;
    private String workType;
    private String sessionId;
    /**
     * Each entry is the id of one class that the assignment targets.
     */
    private int[] classIds;
    private ArrayList<Attachment> attachmentArrayList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getUpdateID() {
        return updateID;
    }

    public void setUpdateID(int updateID) {
        this.updateID = updateID;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int[] getClassIds() {
        return classIds;
    }

    public void setClassIds(int[] classIds) {
        this.classIds = classIds;
    }

    public ArrayList<Attachment> getAttachmentArrayList() {
        return attachmentArrayList;
    }

    public void setAttachmentArrayList(ArrayList<Attachment> attachmentArrayList) {
        this.attachmentArrayList = attachmentArrayList;
    }
}
