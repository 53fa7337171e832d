/*
 * Holds a newsletter as a plain bean, shaped like Assignment but without the due date or work
 * type. Here updateID is a String rather than an int. The class id array and the attachment list
 * are kept by reference, exactly as they were set.
 */
package brabenor.myly.admin.model;

import java.util.ArrayList;

public class Newsletter {

    private String id;
    private String title;
    private String description;
    private String updateID;
    private String sessionId;
    /**
     * Ids of the classes that the newsletter is for.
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

    public String getUpdateID() {
        return updateID;
    }

    public void setUpdateID(String updateID) {
        this.updateID = updateID;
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
