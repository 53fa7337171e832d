/*
 * Holds one test reminder as Gson maps it to and from JSON: each @Expose field is bound to a fixed
 * key by @SerializedName, and the other fields carry values the app sets after parsing. The
 * getters and setters are its only behaviour and nothing is validated, so a field is null (or 0
 * for the int fields) when its key is missing from the JSON. TestReminderResult parses lists of
 * this type along with class and date lists, and those can be stored here through
 * setClassesArrayList and setDateArrayList.
 */
package brabenor.myly.admin.model.testReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TestReminder
{
    @SerializedName("TestReminder_ID")
    @Expose
    private String id;
    @SerializedName("DatabaseID")
    @Expose
    private String databaseID;
    /**
     * Uses the same JSON key as TestReminderResult's sessionId but is kept here as a String, not
     * an int.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;
    @SerializedName("TestReminder_BranchMasterID")
    @Expose
    private String branchId;
    @SerializedName("TestReminder_TestName")
    @Expose
    private String testName;
    @SerializedName("TestReminder_DueDate")
    @Expose
    private String dueDate;
    /**
     * Active and soft-delete states are stored as int flags exactly as they arrive, not as
     * booleans.
     */
    @SerializedName("TestReminder_IsActive")
    @Expose
    private int isActive;
    @SerializedName("TestReminder_IsSoftDelete")
    @Expose
    private int isSoftDelete;
    @SerializedName("TestReminder_Notes")
    @Expose
    private String notes;
    @SerializedName("TestReminder_SchoolID")
    @Expose
    private String schoolId;
    /**
     * Stored as an int code; this class gives its values no meaning.
     */
    @SerializedName("TestReminder_SentTo")
    @Expose
    private int sentTo;
    @SerializedName("TestReminder_CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("TestReminder_CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("TestReminder_UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("TestReminder_UpdatedOn")
    @Expose
    private String updatedOn;
    @SerializedName("TestReminder_AppUsers")
    @Expose
    private String appUsers;
    @SerializedName("TestReminder_NonAppUsers")
    @Expose
    private String nonAppUsers;
    private ArrayList<TestReminderClasses> classesArrayList;
    private ArrayList<TestReminderDate> dateArrayList;
    private boolean isEdit ;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(String databaseID) {
        this.databaseID = databaseID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Despite the boolean-style name, this returns the raw int flag, so callers compare it with a
     * number instead of using it as a condition.
     */
    public int isActive() {
        return isActive;
    }

    public void setActive(int active) {
        isActive = active;
    }

    public int isSoftDelete() {
        return isSoftDelete;
    }

    public void setSoftDelete(int softDelete) {
        isSoftDelete = softDelete;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public int getSentTo() {
        return sentTo;
    }

    public void setSentTo(int sentTo) {
        this.sentTo = sentTo;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getAppUsers() {
        return appUsers;
    }

    public void setAppUsers(String appUsers) {
        this.appUsers = appUsers;
    }

    public String getNonAppUsers() {
        return nonAppUsers;
    }

    public void setNonAppUsers(String nonAppUsers) {
        this.nonAppUsers = nonAppUsers;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by
     * everything that holds this reminder.
     */
    public ArrayList<TestReminderClasses> getClassesArrayList() {
        return classesArrayList;
    }

    public void setClassesArrayList(ArrayList<TestReminderClasses> classesArrayList) {
        this.classesArrayList = classesArrayList;
    }

    public ArrayList<TestReminderDate> getDateArrayList() {
        return dateArrayList;
    }

    public void setDateArrayList(ArrayList<TestReminderDate> dateArrayList) {
        this.dateArrayList = dateArrayList;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
