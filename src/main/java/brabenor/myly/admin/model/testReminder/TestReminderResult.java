/*
 * Wraps one parsed response. Gson fills the database and session ids and three lists from fixed
 * JSON keys: reminders, their classes and their dates. The getters return these values unchanged.
 */
package brabenor.myly.admin.model.testReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestReminderResult
{
    /**
     * Typed int here, although TestReminder maps the same DatabaseID key as a String.
     */
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private int sessionId;
    @SerializedName("TeacherReminder_Response")
    @Expose
    private List<TestReminder> testReminders = null;
    @SerializedName("teacherTestReminderClasses")
    @Expose
    private List<TestReminderClasses> testReminderClasses = null;
    @SerializedName("teacherTestReminderDate")
    @Expose
    private List<TestReminderDate> testReminderDates = null;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public List<TestReminder> getTestReminders() {
        return testReminders;
    }

    public void setTestReminders(List<TestReminder> testReminders) {
        this.testReminders = testReminders;
    }

    public List<TestReminderClasses> getTestReminderClasses() {
        return testReminderClasses;
    }

    public void setTestReminderClasses(List<TestReminderClasses> testReminderClasses) {
        this.testReminderClasses = testReminderClasses;
    }

    public List<TestReminderDate> getTestReminderDates() {
        return testReminderDates;
    }

    public void setTestReminderDates(List<TestReminderDate> testReminderDates) {
        this.testReminderDates = testReminderDates;
    }
}
