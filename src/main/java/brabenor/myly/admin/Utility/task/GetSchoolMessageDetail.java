/*
 * Loads one school message from the local database on a background thread, together with its
 * attachments, its updates, its recipient students and each student's replies. The assembled
 * SchoolMessage is passed to the callback on the UI thread. The message row, its students and
 * their replies are looked up by messageUniqueId. Attachments and updates are looked up by
 * msgGroupId, and each update's own attachments by that update's group id. Each helper opens its
 * own cursor, maps every row and closes it. A helper returns null rather than an empty list when
 * the cursor is null or has no rows, and the callback receives null when the message row itself is
 * not found.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.schoolMessage.MessageStudent;
import brabenor.myly.admin.model.schoolMessage.MessageUpdate;
import brabenor.myly.admin.model.schoolMessage.Reply;
import brabenor.myly.admin.model.schoolMessage.SchoolMessage;

import java.util.ArrayList;

public class GetSchoolMessageDetail extends AsyncTask<Void, Void, SchoolMessage> {

    final Context context;
    final String messageUniqueId;
    final String msgGroupId;
    /**
     * Always called from onPostExecute, including with a null result.
     */
    final AsyncTaskCallback callback;

    public GetSchoolMessageDetail(Context context, AsyncTaskCallback callback, String messageUniqueId, String msgGroupId) {
        this.context = context;
        this.messageUniqueId = messageUniqueId;
        this.msgGroupId = msgGroupId;
        this.callback = callback;
    }

    @Override
    protected SchoolMessage doInBackground(Void... params) {
        SchoolMessage schoolMessage = null;
        // One DataBaseManager is shared by all the helper queries in this run.
        DataBaseManager dataBaseManager = new DataBaseManager(context);
        Cursor cursor = dataBaseManager.getMessageDetail(messageUniqueId);

        if (cursor != null) {
            // Only the first row is read, even if the query returns more.
            if (cursor.moveToFirst()) {
                schoolMessage = new SchoolMessage();

                // Only a value of exactly 1 counts as true. Any other value leaves the attachment
                // list unset on the message.
                boolean hasAttachments = cursor.getInt(cursor.getColumnIndex("hasAttachment")) == 1;
                int noOfUpdates = cursor.getInt(cursor.getColumnIndex("NoOfUpdates"));
                schoolMessage.setNoOfReplies(cursor.getInt(cursor.getColumnIndex("NoOfReplies")));
                schoolMessage.setBlock(cursor.getInt(cursor.getColumnIndex("Message_IsBlock")) == 1);
                schoolMessage.setIsDraft(cursor.getInt(cursor.getColumnIndex("Message_IsDraft")));
                schoolMessage.setMsgBody(cursor.getString(cursor.getColumnIndex("Message_Body")));
                schoolMessage.setMsgNote(cursor.getString(cursor.getColumnIndex("ParentMessage_Notes")));
                schoolMessage.setMsgCreatedOn(cursor.getString(cursor.getColumnIndex("Message_CreatedOn")));
                schoolMessage.setSessionId(cursor.getString(cursor.getColumnIndex("SessionMasterID")));
                schoolMessage.setNoOfUpdates(noOfUpdates);
                schoolMessage.setHasAttachment(hasAttachments);
                schoolMessage.setMsgTitle(cursor.getString(cursor.getColumnIndex("Message_Title")));
                schoolMessage.setMsgPostedBy(cursor.getString(cursor.getColumnIndex("MessageSentType")));

                // Read as text because both "1" and "true" in any case mean critical. For example,
                // "TRUE" gives true, while "0" or null gives false.
                String isCriticalStr = cursor.getString(cursor.getColumnIndex("Message_IsCritical"));
                if (isCriticalStr != null && (isCriticalStr.equals("1") || isCriticalStr.equalsIgnoreCase("true"))) {
                    schoolMessage.isCritical = true;
                } else {
                    schoolMessage.isCritical = false;
                }

                if (hasAttachments) {
                    // Attachments are found by the group id, not by the unique message id.
                    schoolMessage.setAttachmentArrayList(getMessageAttachments(dataBaseManager, msgGroupId));
                }
                // Updates and students are queried whatever NoOfUpdates and NoOfReplies say, so a
                // stale count does not hide rows.
                schoolMessage.setMessageUpdateArrayList(getMessageUpdate(dataBaseManager, messageUniqueId, msgGroupId));
                schoolMessage.setStudentArrayList(getStudents(dataBaseManager, messageUniqueId));
            }
            // Closed only after every child query has run, and only when the cursor is not null.
            cursor.close();
        }
        return schoolMessage;
    }

    /**
     * Runs on the UI thread and hands the message to the callback, or null if none was found.
     */
    @Override
    protected void onPostExecute(SchoolMessage resultSchoolMessage) {
        callback.onTaskComplete(resultSchoolMessage);
    }

    /**
     * Maps each attachment row to its name, size and URL. It serves both the message and each of
     * its updates, and returns null when there are no rows.
     */
    private ArrayList<Attachment> getMessageAttachments(DataBaseManager dataBaseManager, String msgGroupId) {
        ArrayList<Attachment> attachmentArrayList = null;

        Cursor cursorAttachment = dataBaseManager.getMessageAttachments(msgGroupId);
        if (cursorAttachment != null) {
            if (cursorAttachment.moveToFirst()) {
                attachmentArrayList = new ArrayList<>(cursorAttachment.getCount());
                do {
                    Attachment attachment = new Attachment();
                    attachment.setFileName(cursorAttachment.getString(cursorAttachment.getColumnIndex("SchoolAttachment_Name")));
                    attachment.setFileSize(cursorAttachment.getString(cursorAttachment.getColumnIndex("SchoolAttachment_FileSize")));
                    attachment.setUrl(cursorAttachment.getString(cursorAttachment.getColumnIndex("SchoolAttachment_URL")));
                    attachmentArrayList.add(attachment);
                } while (cursorAttachment.moveToNext());
            }
            cursorAttachment.close();
        }
        return attachmentArrayList;
    }

    /**
     * For each update row with hasAttachment 1, a nested attachment query runs on that update's
     * own Message_GroupID while the outer cursor is still open.
     */
    private ArrayList<MessageUpdate> getMessageUpdate(DataBaseManager dataBaseManager, String messageUniqueId, String msgGroupId) {
        ArrayList<MessageUpdate> messageUpdateArrayList = null;

        Cursor cursorMsgUpdate = dataBaseManager.getMessageUpdates(msgGroupId);
        if (cursorMsgUpdate != null) {
            if (cursorMsgUpdate.moveToFirst()) {
                messageUpdateArrayList = new ArrayList<>(cursorMsgUpdate.getCount());
                do {
                    MessageUpdate messageUpdate = new MessageUpdate();

                    boolean hasAttachments = cursorMsgUpdate.getInt(cursorMsgUpdate.getColumnIndex("hasAttachment")) == 1;
                    String groupId = cursorMsgUpdate.getString(cursorMsgUpdate.getColumnIndex("Message_GroupID"));
                    messageUpdate.setMessageBody(cursorMsgUpdate.getString(cursorMsgUpdate.getColumnIndex("Message_Body")));
                    messageUpdate.setMessageCreatedOn(cursorMsgUpdate.getString(cursorMsgUpdate.getColumnIndex("Message_CreatedOn")));
                    messageUpdate.setMessageGroupId(groupId);
                    messageUpdate.setHasAttachments(hasAttachments);
                    if (hasAttachments) {
                        messageUpdate.setAttachmentArrayList(getMessageAttachments(dataBaseManager, groupId));
                    }
                    messageUpdateArrayList.add(messageUpdate);
                } while (cursorMsgUpdate.moveToNext());
            }
            cursorMsgUpdate.close();
        }
        return messageUpdateArrayList;
    }

    /**
     * Builds one MessageStudent per ParentMessage_StudentID row and runs a separate reply query
     * for each one. Three students therefore cost one student query plus three reply queries.
     */
    private ArrayList<MessageStudent> getStudents(DataBaseManager dataBaseManager, String messageUniqueId) {
        ArrayList<MessageStudent> messageStudentArrayList = null;

        Cursor cursorStudentId = dataBaseManager.getMessageStudent(messageUniqueId);
        if (cursorStudentId != null) {
            if (cursorStudentId.moveToFirst()) {
                messageStudentArrayList = new ArrayList<>(cursorStudentId.getCount());
                do {
                    MessageStudent messageStudent = new MessageStudent();
                    int studentId = cursorStudentId.getInt(cursorStudentId.getColumnIndex("ParentMessage_StudentID"));
                    messageStudent.setStudentId(studentId);
                    // The int student id is passed as a string, so 42 becomes "42".
                    messageStudent.setReplyArrayList(getMessageReplies(dataBaseManager, messageUniqueId, studentId + ""));
                    messageStudentArrayList.add(messageStudent);
                } while (cursorStudentId.moveToNext());
            }
            cursorStudentId.close();
        }
        return messageStudentArrayList;
    }

    /**
     * Returns the replies one student sent to this message, with the sender taken from
     * Student_Name, or null when there are none.
     */
    private ArrayList<Reply> getMessageReplies(DataBaseManager dataBaseManager, String messageUniqueId, String studentId) {
        ArrayList<Reply> replyArrayList = null;

        Cursor cursorReply = dataBaseManager.getMessageReplies(messageUniqueId, studentId);
        if (cursorReply != null) {
            if (cursorReply.moveToFirst()) {
                replyArrayList = new ArrayList<>();
                do {
                    Reply reply = new Reply();

                    reply.setMessageID(cursorReply.getInt(cursorReply.getColumnIndex("ParentMessageID")));
                    reply.setMessageType(cursorReply.getString(cursorReply.getColumnIndex("Message_Type")));
                    reply.setMessageTitle(cursorReply.getString(cursorReply.getColumnIndex("ParentMessage_Title")));
                    reply.setMessageBody(cursorReply.getString(cursorReply.getColumnIndex("ParentMessage_Body")));
                    reply.setMessageCreateOn(cursorReply.getString(cursorReply.getColumnIndex("Message_CreatedOn")));
                    reply.setSendBy(cursorReply.getString(cursorReply.getColumnIndex("Student_Name")));
                    reply.setRootMessageID(cursorReply.getInt(cursorReply.getColumnIndex("ParentMessage_MessageID")));
                    replyArrayList.add(reply);
                } while (cursorReply.moveToNext());
            }
            cursorReply.close();
        }
        return replyArrayList;
    }
}
