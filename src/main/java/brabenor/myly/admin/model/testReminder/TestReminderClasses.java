/*
 * Links a test reminder to a class and group, mapped by Gson from capitalised keys. Every field
 * has a getter and a setter, so a parsed object can also be built or changed in code. The reminder
 * id is a String while the other ids and the creator and updater are ints.
 */
package brabenor.myly.admin.model.testReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestReminderClasses {

    @SerializedName("ID")
    @Expose
    private int id;
    /**
     * The key is spelled TestRemiderID, unlike TestReminderID in TestReminderDate. Gson matches
     * the string exactly, so changing it changes which key is read.
     */
    @SerializedName("TestRemiderID")
    @Expose
    private String testReminderID;
    @SerializedName("ClassMasterID")
    @Expose
    private int classId;
    @SerializedName("GroupMasterID")
    @Expose
    private int groupId;
    /**
     * An int here, while TestReminderDate holds the same key as a String.
     */
    @SerializedName("CreatedBy")
    @Expose
    private int createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedBy")
    @Expose
    private int updatedBy;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTestReminderID() {
        return testReminderID;
    }

    public void setTestReminderID(String testReminderID) {
        this.testReminderID = testReminderID;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(int updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * Paired with isActive, so this boolean reads and writes through the is/set naming.
     */
    public void setActive(boolean active) {
        this.isActive = active;
    }
}
