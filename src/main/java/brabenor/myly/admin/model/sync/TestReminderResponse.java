/*
 * Wraps the test reminder part of a teacher sync response: three lists for reminders, their
 * classes and their dates, plus the sync time object, each filled by Gson from its named key. The
 * lists start as empty ArrayLists. Because the class has an implicit no-argument constructor that
 * Gson calls, those initialisers run and a key missing from the JSON leaves an empty list instead
 * of null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.testReminder.TestReminder;
import brabenor.myly.admin.model.testReminder.TestReminderClasses;
import brabenor.myly.admin.model.testReminder.TestReminderDate;

import java.util.ArrayList;
import java.util.List;

public class TestReminderResponse {

    @SerializedName("teacherTestReminderResponseDetail")
    @Expose
    private List<TestReminder> testReminderList = new ArrayList<>();
    @SerializedName("teacherTestReminderResponseClasses")
    @Expose
    private List<TestReminderClasses> testReminderClassList = new ArrayList<>();
    @SerializedName("teacherTestReminderResponseDate")
    @Expose
    private List<TestReminderDate> testReminderDateList = new ArrayList<>();
    /**
     * This field has no initialiser, so it stays null when the key is missing and callers must
     * check it before reading.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<TestReminder> getTestReminderList() {
        return testReminderList;
    }

    public void setTestReminderList(List<TestReminder> testReminderList) {
        this.testReminderList = testReminderList;
    }

    public List<TestReminderClasses> getTestReminderClassList() {
        return testReminderClassList;
    }

    public void setTestReminderClassList(List<TestReminderClasses> testReminderClassList) {
        this.testReminderClassList = testReminderClassList;
    }

    public List<TestReminderDate> getTestReminderDateList() {
        return testReminderDateList;
    }

    public void setTestReminderDateList(List<TestReminderDate> testReminderDateList) {
        this.testReminderDateList = testReminderDateList;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }
}
