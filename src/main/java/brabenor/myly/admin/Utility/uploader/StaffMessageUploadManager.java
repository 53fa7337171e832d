/*
 * Uploads draft staff messages and replies one after another, using the same index-driven sequence
 * as the other upload managers here. start loads the last sync time and all draft messages. It
 * fills in each message's attachments from either the staff-message or the reply attachment store
 * and, for non-replies, the recipient staff list. A task is started for the message at index, and
 * each uploadComplete moves on to the next one. finish clears the list and reports managerId 7
 * once none remain or none were found.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.StaffMessageUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.Staff;
import brabenor.myly.admin.model.StaffMessage;

import java.util.ArrayList;

public class StaffMessageUploadManager {

    /**
     * Identifier 7, reported through onSyncComplete when this manager is done.
     */
    private final int managerId = 7;
    private UploadStatusCallback syncCallBack;
    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;
    private Context context;

    private String lastSyncDateTime;
    private ArrayList<StaffMessage> staffMessageArrayList;
    /**
     * Index of the message being uploaded; it only increases, one step per uploadComplete.
     */
    private int index = 0;


    public StaffMessageUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        dataBaseManager = new DataBaseManager(context);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    public void start() {
        getAllStaffMessages();
        if (staffMessageArrayList != null && !staffMessageArrayList.isEmpty()) {
            uploadMessages();
        } else {
            finish();
        }

    }

    /**
     * Besides the message, the task is given the database, teacher, branch and school ids from
     * preferences, plus the shared sync time.
     */
    private void uploadMessages() {
        StaffMessageUploadTask task = new StaffMessageUploadTask(context, staffMessageArrayList.get(index),
                preferenceManager.getDatabaseId(), preferenceManager.getTeacherId(), lastSyncDateTime, this,
                preferenceManager.getBranchId(), preferenceManager.getSchoolId());
        TaskHelper.execute(task);
    }

    /**
     * Starts the next message while index is below size(); for 1 message the first call makes
     * index 1 and goes straight to finish.
     */
    public void uploadComplete() {
        index++;
        if (index < staffMessageArrayList.size()) {
            uploadMessages();
        } else {
            finish();
        }
    }


    protected void finish() {
        if (staffMessageArrayList != null) {
            staffMessageArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }


    private void getAllStaffMessages() {

        // Read before the drafts so all tasks in this pass share one sync time.
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppStaffMessageData",
                preferenceManager.getDatabaseId());

        Cursor cursor = dataBaseManager.getStaffMessageDraft();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                staffMessageArrayList = new ArrayList<>(cursor.getCount());
                do {
                    StaffMessage message = new StaffMessage();
                    message.setMessageID(cursor.getString(cursor.getColumnIndex("MsgID")));
                    message.setSentBy(cursor.getString(cursor.getColumnIndex("SendBy")));
                    message.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
                    message.setMessageBody(cursor.getString(cursor.getColumnIndex("Body")));
                    message.setUniqueId(cursor.getString(cursor.getColumnIndex("UID")));
                    message.setIsReply(cursor.getInt(cursor.getColumnIndex("IsReply")));
                    // The flag is stored as an integer; only 1 maps to true.
                    message.setHasAttachment(cursor.getInt(cursor.getColumnIndex("hasAttachment")) == 1);
                    message.setSessionId(cursor.getString(cursor.getColumnIndex("sessionId")));

                    // Decides which attachment store is read for this row; see
                    // getStaffMessageAttachment.
                    int isStaffMessage = cursor.getInt(cursor.getColumnIndex("isStaffMessage"));
                    // The message ID, not the UID column, is what gets passed as the attachment
                    // key.
                    message.setAttachmentArrayList(getStaffMessageAttachment(message.getMessageID(), isStaffMessage)
                    );

                    // Replies skip the recipient lookup, so their staff list is left unset; any
                    // IsReply value other than 1 loads recipients.
                    if (message.getIsReply() != 1) {
                        message.setStaffArrayList(getStaff(message.getMessageID()));
                    }

                    Log.e("StaffMessage", "message  " + message.toString());

                    staffMessageArrayList.add(message);
                }
                while (cursor.moveToNext());
            }

            cursor.close();
        }

    }


    private ArrayList<Staff> getStaff(String messageId) {
        // Stays null when the cursor is null or has no rows.
        ArrayList<Staff> staffArrayList = null;
        Cursor cursor = dataBaseManager.getStaffMessageEmployee(messageId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                staffArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Staff staff = new Staff();
                    // Each recipient row gives only a staff id and a role id; nothing else on
                    // Staff is filled in.
                    staff.setStaffId(cursor.getInt(cursor.getColumnIndex("StaffMessageEmpId")));
                    staff.setRoleId(cursor.getInt(cursor.getColumnIndex("StaffMessageEmpRoleId")));
                    staffArrayList.add(staff);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return staffArrayList;
    }

    private ArrayList<Attachment> getStaffMessageAttachment(String uniqueId, int isStaffMessage) {
        ArrayList<Attachment> attachmentArrayList = null;
        // Only 1 selects the staff-message attachment store; every other value, including 0, reads
        // reply attachments.
        if (isStaffMessage == 1) {
            attachmentArrayList = dataBaseManager.getStaffMessageAttachment(uniqueId);
        } else {
            attachmentArrayList = dataBaseManager.getStaffReplyAttachment(uniqueId);
        }

        return attachmentArrayList;
    }

}
