/*
 * Reads draft test reminders from the local database and uploads them one at a time through
 * TestReminderUploadTask, building a TestReminder with its classes and reminder dates for each
 * draft row. start loads the list and begins the first upload at index 0, or calls finish at once
 * when there is nothing to send. Each call to uploadComplete moves index forward and starts the
 * next upload, so uploads run in sequence. The last sync time read during loading goes unchanged
 * to every upload task. finish clears the list and reports managerId through the
 * UploadStatusCallback.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.Utility.task.TestReminderUploadTask;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.testReminder.TestReminder;
import brabenor.myly.admin.model.testReminder.TestReminderClasses;
import brabenor.myly.admin.model.testReminder.TestReminderDate;

import java.util.ArrayList;

public class TestReminderUploadManager {

    /**
     * Identifier passed to onSyncComplete so the callback can tell which upload manager has
     * finished.
     */
    private final int managerId = 9;
    private PreferenceManager preferenceManager;
    private Context context;
    private DataBaseManager dataBaseManager;
    private UploadStatusCallback syncCallBack;
    /**
     * Read once in getAllTestReminder and passed as-is to every upload task in the run.
     */
    private String lastSyncDateTime;
    private ArrayList<TestReminder> reminderArrayList;
    /**
     * Position in reminderArrayList of the reminder being uploaded; it starts at 0 and only
     * uploadComplete changes it.
     */
    private int index = 0;


    public TestReminderUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        preferenceManager = PreferenceManager.getInstance(context);
        dataBaseManager = new DataBaseManager(context);
    }

    public void start() {
        getAllTestReminder();

        // getAllTestReminder leaves the list null when the cursor is null or has no rows, so both
        // null and empty lead straight to finish and the callback still fires.
        if (reminderArrayList != null && !reminderArrayList.isEmpty()) {
            uploadReminder();

        } else {
            finish();
        }
    }

    private void uploadReminder() {
        // Sends the reminder at the current index and passes this manager to the task as its
        // reporting target.
        TaskHelper.execute(new TestReminderUploadTask(context, reminderArrayList.get(index), preferenceManager.getTeacherId(), lastSyncDateTime, this));

    }

    /**
     * Loads the last sync time for the test reminder data and then maps every draft row to a
     * TestReminder. School, branch and database ids come from preferences rather than from the
     * row. A new list is created only when the cursor has at least one row; otherwise
     * reminderArrayList keeps its previous value.
     */
    public void getAllTestReminder() {
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppTestReminderData", preferenceManager.getDatabaseId());
        Cursor allTestDataCursor = dataBaseManager.getTestReminderDraft();

        if (allTestDataCursor != null) {
            if (allTestDataCursor.moveToFirst()) {

                reminderArrayList = new ArrayList<>(allTestDataCursor.getCount());

                do {
                    TestReminder reminder = new TestReminder();
                    // The TestSeverId column serves both as the reminder's id and as the key for
                    // loading its classes and dates.
                    String reminderId = allTestDataCursor.getString(allTestDataCursor.getColumnIndex("TestSeverId"));

                    reminder.setSchoolId(preferenceManager.getSchoolId());
                    reminder.setBranchId(preferenceManager.getBranchId());
                    reminder.setDatabaseID(preferenceManager.getDatabaseId());
                    reminder.setSentTo(allTestDataCursor.getInt(allTestDataCursor.getColumnIndex("TestSentTo")));
                    reminder.setDueDate(allTestDataCursor.getString(allTestDataCursor.getColumnIndex("TestDate")));
                    reminder.setTestName((allTestDataCursor.getString(allTestDataCursor.getColumnIndex("TestName"))));
                    reminder.setNotes(allTestDataCursor.getString(allTestDataCursor.getColumnIndex("TestNotes")));
                    reminder.setSessionId(allTestDataCursor.getString(allTestDataCursor.getColumnIndex("TestSessionId")));
                    reminder.setId(reminderId);
                    reminder.setCreatedBy(allTestDataCursor.getString(allTestDataCursor.getColumnIndex("CreatedBy")));
                    reminder.setSoftDelete(allTestDataCursor.getInt(allTestDataCursor.getColumnIndex("isSoftDelete")));
                    // A stored value of 1 marks an edited reminder; any other value counts as new.
                    reminder.setEdit(allTestDataCursor.getInt(allTestDataCursor.getColumnIndex("isEdit")) == 1);
                    Log.e("Test Reminder", "Upload task" + allTestDataCursor.getInt(allTestDataCursor.getColumnIndex("isEdit")));
                    // The edit flag must be set before these lookups because it decides whether
                    // child rows carry the reminder id or "0".
                    reminder.setClassesArrayList(getReminderClasses(reminderId, reminder.isEdit()));
                    reminder.setDateArrayList(getReminderDate(reminderId, reminder.isEdit()));
                    reminderArrayList.add(reminder);

                } while (allTestDataCursor.moveToNext());
            }
            // Closed only after the loop, because the class and date lookups open their own
            // cursors while this one is still being read.
            allTestDataCursor.close();
        }
    }

    /**
     * Returns null rather than an empty list when the cursor is null or the reminder has no class
     * rows.
     */
    private ArrayList<TestReminderClasses> getReminderClasses(String reminderID, boolean isEdit) {
        Cursor classesCursor = dataBaseManager.getReminderClasses(reminderID + "");
        ArrayList<TestReminderClasses> classList = null;

        if (classesCursor != null) {
            if (classesCursor.moveToFirst()) {
                classList = new ArrayList<>(classesCursor.getCount());
                do {
                    TestReminderClasses classes = new TestReminderClasses();

                    // Every class row is sent with id 0, whether the reminder is new or edited.
                    classes.setId(0);
                    // For an edited reminder the parent link is sent as "0"; for a new reminder
                    // with id "12" it is sent as "12".
                    classes.setTestReminderID(isEdit ? "0" : reminderID);
                    classes.setClassId(classesCursor.getInt(classesCursor.getColumnIndex("ClassId")));
                    classes.setGroupId(classesCursor.getInt(classesCursor.getColumnIndex("GroupId")));
                    classes.setCreatedBy(classesCursor.getInt(classesCursor.getColumnIndex("CreatedBy")));
                    classes.setCreatedOn(classesCursor.getString(classesCursor.getColumnIndex("CreatedOn")));
                    classes.setUpdatedBy(classesCursor.getInt(classesCursor.getColumnIndex("UpdatedBy")));
                    classes.setUpdatedOn(classesCursor.getString(classesCursor.getColumnIndex("UpdatedOn")));
                    classes.setActive(classesCursor.getInt(classesCursor.getColumnIndex("IsActive")) == 1);

                    classList.add(classes);

                } while (classesCursor.moveToNext());
            }


            classesCursor.close();
        }
        return classList;
    }

    /**
     * Returns null when no date rows exist, the same as getReminderClasses. For an edited reminder
     * both the parent link and the row id are replaced with zero values.
     */
    private ArrayList<TestReminderDate> getReminderDate(String reminderID, boolean isEdit) {
        Cursor classesCursor = dataBaseManager.getReminderDates(reminderID + "");
        ArrayList<TestReminderDate> dateList = null;

        if (classesCursor != null) {
            if (classesCursor.moveToFirst()) {
                dateList = new ArrayList<>();
                do {
                    TestReminderDate date = new TestReminderDate();
                    int id = classesCursor.getInt(classesCursor.getColumnIndex("ID"));


                    date.setTestReminderID(isEdit ? "0" : reminderID + "");
                    // Example: a date row stored with ID 5 is sent with id 0 under an edited
                    // reminder and with id 5 under a new reminder.
                    date.setId(isEdit ? 0 : id);
                    date.setActive(classesCursor.getInt(classesCursor.getColumnIndex("IsActive")) == 1);
                    date.setReminderDate(classesCursor.getString(classesCursor.getColumnIndex("ReminderDate")));
                    date.setStatus(classesCursor.getString(classesCursor.getColumnIndex("Status")));
                    date.setCreatedBy(classesCursor.getString(classesCursor.getColumnIndex("CreatedBy")));
                    date.setCreatedOn(classesCursor.getString(classesCursor.getColumnIndex("CreatedOn")));
                    date.setUpdatedBy(classesCursor.getString(classesCursor.getColumnIndex("UpdatedBy")));
                    date.setUpdatedOn(classesCursor.getString(classesCursor.getColumnIndex("UpdatedOn")));

                    dateList.add(date);

                } while (classesCursor.moveToNext());
            }
            classesCursor.close();
        }
        return dateList;
    }

    /**
     * Advances to the next reminder. With 3 reminders, the calls after uploads 0 and 1 start
     * uploads 1 and 2; the third call sets index to 3, which is not below the size, so finish
     * runs.
     */
    public void uploadComplete() {
        index++;
        if (index < reminderArrayList.size()) {
            uploadReminder();

        } else {
            finish();
        }
    }

    /**
     * This method is used to finish sync process and notify the caller about completion
     */
    protected void finish() {

        // The null check matters because start calls finish when no drafts were loaded, and in
        // that case the list may never have been created.
        if (reminderArrayList != null)
            reminderArrayList.clear();

        syncCallBack.onSyncComplete(managerId);
    }
}
