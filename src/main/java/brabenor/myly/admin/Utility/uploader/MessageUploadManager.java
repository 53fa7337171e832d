/*
 * Gathers locally drafted messages and uploads them one at a time before reporting completion.
 * Each message is enriched with its main-message thread, attachments, class ids and recipient
 * student ids. start loads everything through getAllMessages, which runs the helper queries per
 * draft row in a fixed order. The class id string stored by getClassIdes is needed afterwards by
 * getStudentIds. uploadMessages and uploadComplete share the list and index, starting one
 * MessageUploadTask per item. finish clears the list and reports manager id 3 to the callback.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.MessageUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.Messages;

import java.util.ArrayList;

public class MessageUploadManager {

    private ArrayList<Messages> messagesArrayList;
    private Context context;
    /**
     * Matches MESSAGE_UPLOAD_MANAGER in OfflineDateUploadManager, which uses it to pick the next
     * stage.
     */
    private final int managerId = 3;
    private UploadStatusCallback syncCallBack;
    private int index = 0;
    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;
    /**
     * Read once in getAllMessages and handed unchanged to every upload task of this run.
     */
    private String lastSyncDateTime;

    public MessageUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        dataBaseManager = new DataBaseManager(context);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    public void start() {
        getAllMessages();
        // The list is null when the draft query returned no cursor or no rows, so both cases end
        // the stage at once.
        if (messagesArrayList == null || messagesArrayList.isEmpty()) {
            // Finish the process
            finish();
        } else {
            uploadMessages();
        }
    }

    private void getAllMessages() {
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppMessageData", preferenceManager.getDatabaseId());
        Cursor cursor = dataBaseManager.getMessageDraft();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                messagesArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Messages message = new Messages();
                    message.setMessageTitle(cursor.getString(cursor.getColumnIndex("Message_Title")));
                    message.setMessageDescription(cursor.getString(cursor.getColumnIndex("Message_Body")));
                    message.setMsgSendBy(cursor.getInt(cursor.getColumnIndex("Message_SendBy")));
                    message.setParentMessageID(cursor.getInt(cursor.getColumnIndex("Message_ParentMessageID")));
                    message.setMessageGroupID(cursor.getString(cursor.getColumnIndex("Message_GroupID")));

                    // A non-null thread list always holds at least one element, because
                    // getMainMessages creates it only after moveToFirst succeeds. This makes
                    // get(0) safe, and the session id comes from the first main message.
                    message.setMainMsgList(getMainMessages(message.getMessageGroupID()));
                    if (message.getMainMsgList() != null) {
                        message.setSessionId(message.getMainMsgList().get(0).getSessionId());
                    }
                    message.setAttachmentArrayList(getMessageAttachments(message.getMessageGroupID()));

                    String isCritical = cursor.getString(cursor.getColumnIndex("Message_IsCritical"));
                    // Accepts "1" or any casing of "true"; null, "0" or any other text gives
                    // false.
                    message.isCritical = (isCritical != null && (isCritical.equals("1") || isCritical.equalsIgnoreCase("true"))) ? true : false;

                    // Must run before getStudentIds, which reads the comma-joined class ids this
                    // call stores on the message.
                    getClassIdes(message);
                    message.setStudentIds(getStudentIds(message.getMessageGroupID(), message.getClassIdsStr()));

                    messagesArrayList.add(message);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Returns the main messages of a group, or null when there are none; each entry keeps its own
     * update id and session id.
     */
    private ArrayList<Messages> getMainMessages(String messageGroupId) {
        ArrayList<Messages> offlineList = null;
        Cursor cursor = dataBaseManager.getAllMainMessage(messageGroupId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                offlineList = new ArrayList<>(cursor.getCount());
                do {
                    Messages detail = new Messages();
                    detail.setMessageGroupID(cursor.getString(cursor.getColumnIndex("MainGroupID")));
                    detail.setMessageID(cursor.getInt(cursor.getColumnIndex("MessageID")));
                    detail.setMessageTitle(cursor.getString(cursor.getColumnIndex("Message_Title")));
                    detail.setMessageDescription(cursor.getString(cursor.getColumnIndex("Message_Body")));
                    detail.setMsgSendBy(cursor.getInt(cursor.getColumnIndex("Message_SendBy")));
                    detail.setParentMessageID(cursor.getInt(cursor.getColumnIndex("Message_ParentMessageID")));
                    detail.setMessageUpdateID(cursor.getInt(cursor.getColumnIndex("Message_UpdateID")));
                    detail.setSessionId(cursor.getString(cursor.getColumnIndex("SessionMasterID")));
                    offlineList.add(detail);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return offlineList;
    }

    /**
     * Stores both an int array and a comma-joined string of the group's class ids on the message.
     * With no rows the array is set to null and the string is left as it was.
     */
    private void getClassIdes(Messages message) {
        int[] classIdes = null;
        Cursor cursor = dataBaseManager.getMessageClasses(message.getMessageGroupID());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                classIdes = new int[cursor.getCount()];
                StringBuilder stringBuilder = new StringBuilder();
                int index = 0;
                do {
                    classIdes[index] = cursor.getInt(cursor.getColumnIndex("Message_ClassID"));
                    stringBuilder.append(classIdes[index++]);
                    stringBuilder.append(",");
                } while (cursor.moveToNext());
                // Drops the trailing comma: for class ids 4 and 7 the builder holds "4,7," and
                // this yields "4,7".
                String strClassIdes = stringBuilder.substring(0, stringBuilder.length() - 1);
                message.setClassIdsStr(strClassIdes);
            }
            cursor.close();
        }
        message.setClassIds(classIdes);
    }

    /**
     * Prefers students stored for this message group. Only when that gives nothing does it fall
     * back to every student of the listed classes, and it returns null if both are empty.
     */
    private int[] getStudentIds(String messageGroupId, String classIdes) {
        int[] studenIds = null;
        Cursor cursor = dataBaseManager.getStudentOffline(messageGroupId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                studenIds = new int[cursor.getCount()];
                int i = 0;
                do {
                    studenIds[i++] = cursor.getInt(cursor.getColumnIndex("StudentID"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Null here means the first query produced no cursor or no rows.
        if (studenIds == null) {
            cursor = dataBaseManager.getMessageStudents(classIdes);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    studenIds = new int[cursor.getCount()];
                    int index = 0;
                    do {
                        studenIds[index++] = cursor.getInt(cursor.getColumnIndex("Student_ID"));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }
        return studenIds;
    }

    /**
     * Returns null when the group has no attachments; the file size is kept as text.
     */
    private ArrayList<Attachment> getMessageAttachments(String messageGroupId) {
        ArrayList<Attachment> attachmentArrayList = null;
        Cursor cursor = dataBaseManager.getMessageAttachments(messageGroupId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                attachmentArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Attachment attachment = new Attachment();
                    attachment.setFileName(cursor.getString(cursor.getColumnIndex("SchoolAttachment_Name")));
                    attachment.setFileSize(cursor.getString(cursor.getColumnIndex("SchoolAttachment_FileSize")));
                    attachment.setUrl(cursor.getString(cursor.getColumnIndex("SchoolAttachment_URL")));
                    attachmentArrayList.add(attachment);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return attachmentArrayList;
    }

    private void uploadMessages() {
        // Besides the draft, the task receives the database, teacher, branch and school ids from
        // preferences, plus this manager as its back reference.
        MessageUploadTask messageUploadTask = new MessageUploadTask(this.context, messagesArrayList.get(index), preferenceManager.getDatabaseId(),
                preferenceManager.getTeacherId(), lastSyncDateTime, this, preferenceManager.getBranchId(), preferenceManager.getSchoolId());
        TaskHelper.execute(messageUploadTask);
    }

    /**
     * With two drafts, the first call sets index to 1 and uploads the second message, and the next
     * call sets it to 2 and finishes.
     */
    public void uploadComplete() {
        index++;
        if (index < messagesArrayList.size()) {
            uploadMessages();
        } else {
            finish();
        }
    }

    /**
     * Reports completion even when nothing was loaded, so the caller's chain of stages continues.
     */
    protected void finish() {
        if (messagesArrayList != null) {
            messagesArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }

}
