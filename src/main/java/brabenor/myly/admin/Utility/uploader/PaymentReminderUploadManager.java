/*
 * Collects draft payment reminders from the local database and uploads them one after another,
 * each through its own background task. start first reads the last sync time. It then builds the
 * full reminder list, with each reminder's classes and reminder dates, and launches a task for the
 * first item. The task is given this manager, and each uploadComplete call advances index and
 * launches the next task, so uploads run in sequence rather than in parallel. When the list is
 * empty or used up, finish clears it and reports this manager's id to the status callback.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.PaymentReminderUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.paymentReminder.PaymentReminder;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderClasses;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderDate;

import java.util.ArrayList;

public class PaymentReminderUploadManager {

    /**
     * Fixed identifier 10, passed to onSyncComplete so the callback can tell this manager's
     * completion apart from the staff attendance (8) and staff message (7) managers.
     */
    private final int managerId = 10;
    private UploadStatusCallback syncCallBack;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    private Context context;


    /**
     * Read once in getAllReminder and passed unchanged to every upload task started afterwards.
     */
    private String lastSyncDateTime;
    /**
     * Stays null when the draft cursor is null or has no rows, because the list is only created
     * once a first row exists.
     */
    private ArrayList<PaymentReminder> reminderArrayList;
    /**
     * Position of the reminder currently being uploaded; it starts at 0 and grows by one on each
     * uploadComplete call.
     */
    private int index = 0;

    public PaymentReminderUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        preferenceManager = PreferenceManager.getInstance(context);
        dataBaseManager = new DataBaseManager(context);
    }

    public void start() {
        getAllReminder();

        // The null check covers both a null cursor and an empty cursor, and finish runs in either
        // case.
        if (reminderArrayList != null && !reminderArrayList.isEmpty()) {
            uploadReminder();
        } else {
            finish();
        }

    }

    /**
     * Needs index to point inside reminderArrayList; start and uploadComplete check this before
     * calling.
     */
    private void uploadReminder() {
        PaymentReminderUploadTask task =
                new PaymentReminderUploadTask(context, reminderArrayList.get(index),
                        preferenceManager.getTeacherId(), lastSyncDateTime, this);
        TaskHelper.execute(task);
    }

    public void getAllReminder() {

        // The sync time is read before the drafts, so every task in this pass carries the same
        // value.
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppPaymentReminderData",
                preferenceManager.getDatabaseId());

        Cursor paymentReminder = dataBaseManager.getPaymentReminderDraft();
        if (paymentReminder != null) {
            if (paymentReminder.moveToFirst()) {
                reminderArrayList = new ArrayList<>(paymentReminder.getCount());
                do {
                    PaymentReminder reminder = new PaymentReminder();
                    // The server id is read first because it also keys the lookups for this
                    // reminder's classes and dates below.
                    String reminderId =
                            paymentReminder.getString(paymentReminder.getColumnIndex("ServerId"));

                    // School, branch and database ids come from preferences, not from the stored
                    // row.
                    reminder.setSchoolId(preferenceManager.getSchoolId());
                    reminder.setBranchId(preferenceManager.getBranchId());
                    reminder.setDatabaseId(preferenceManager.getDatabaseId());
                    reminder.setSentTo(paymentReminder.getInt(paymentReminder.getColumnIndex("SentTo")));
                    reminder.setDueDate(paymentReminder.getString(paymentReminder.getColumnIndex("DueDate")));
                    reminder.setPaymentName(paymentReminder.getString(paymentReminder.getColumnIndex("PaymentName")));
                    reminder.setNotes(paymentReminder.getString(paymentReminder.getColumnIndex("Notes")));
                    reminder.setSessionId(paymentReminder.getString(paymentReminder.getColumnIndex("SessionID")));
                    reminder.setId(reminderId);
                    reminder.setCreatedBy(paymentReminder.getString(paymentReminder.getColumnIndex("CreatedBy")));
                    reminder.setSoftDelete(paymentReminder.getInt(paymentReminder.getColumnIndex("IsSoftDelete")));
                    // The stored flag is an integer, and only 1 counts as true; the flag then
                    // changes how the child rows are keyed.
                    reminder.setEdit(paymentReminder.getInt(paymentReminder.getColumnIndex("isEdit")) == 1);
                    // Either child list is null, not empty, when the reminder has no matching
                    // rows.
                    reminder.setClassesArrayList(getReminderClasses(reminderId, reminder.isEdit()));
                    reminder.setDateArrayList(getReminderDate(reminderId, reminder.isEdit()));
                    reminderArrayList.add(reminder);
                } while (paymentReminder.moveToNext());

            }
            paymentReminder.close();
        }

    }

    private ArrayList<PaymentReminderClasses> getReminderClasses(String reminderId, boolean isEdit) {
        // Left null, not empty, when the cursor is null or has no rows.
        ArrayList<PaymentReminderClasses> paymentReminderClassesArrayList = null;
        Cursor cursor = dataBaseManager.getPaymentReminderClasses("" + reminderId);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                paymentReminderClassesArrayList = new ArrayList<>(cursor.getCount());
                do {
                    PaymentReminderClasses classes = new PaymentReminderClasses();
                    // Class rows always go up with id 0, whatever their local id is.
                    classes.setId(0);
                    // For an edited reminder the parent link is sent as "0"; otherwise it is sent
                    // as the server id. For example, reminder "57" gives "57" when isEdit is false
                    // and "0" when it is true.
                    classes.setReminderId(isEdit ? "0" : "" + reminderId);
                    classes.setClassId(cursor.getString(cursor.getColumnIndex("ClassID")));
                    classes.setClubId(cursor.getString(cursor.getColumnIndex("ClubID")));
                    classes.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    classes.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    classes.setUpdatedBy(cursor.getString(cursor.getColumnIndex("UpdatedBy")));
                    classes.setUpdatedOn(cursor.getString(cursor.getColumnIndex("UpdatedOn")));
                    classes.setActive(cursor.getInt(cursor.getColumnIndex("IsActive")) == 1);
                    paymentReminderClassesArrayList.add(classes);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return paymentReminderClassesArrayList;
    }

    private ArrayList<PaymentReminderDate> getReminderDate(String reminderId, boolean isEdit) {

        ArrayList<PaymentReminderDate> arrayList = null;
        Cursor cursor = dataBaseManager.getPaymentReminderDates("" + reminderId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                arrayList = new ArrayList<>(cursor.getCount());
                do {
                    PaymentReminderDate date = new PaymentReminderDate();
                    int id = cursor.getInt(cursor.getColumnIndex("ServerId"));
                    date.setReminderId(isEdit ? "0" : "" + reminderId);
                    // Unlike class rows, date rows keep their ServerId, e.g. 12, when isEdit is
                    // false. For an edited reminder both the id and the parent link become 0.
                    date.setId(isEdit ? 0 : id);

                    date.setActive(cursor.getInt(cursor.getColumnIndex("IsActive")) == 1);
                    date.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                    date.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
                    date.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    date.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
                    date.setUpdatedBy(cursor.getString(cursor.getColumnIndex("UpdatedBy")));
                    date.setUpdatedOn(cursor.getString(cursor.getColumnIndex("UpdatedOn")));
                    arrayList.add(date);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Each call moves on by one and either uploads the next reminder or finishes. With 3
     * reminders, index goes from 0 to 1, then 2, then 3; 3 equals size(), so finish runs.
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
     * Reached both when nothing was found and after the last upload, so the callback fires in
     * either case.
     */
    protected void finish() {
        if (reminderArrayList != null) {
            reminderArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }
}
