/*
 * Reads every draft assignment from the local database, with its class ids and attachments, and
 * uploads the drafts one at a time. start loads the drafts and either launches the first
 * AssignmentUploadTask or finishes at once. Each task calls back into uploadComplete, which
 * advances index and launches the next draft until the list runs out. finish then clears the list
 * and reports managerId to the UploadStatusCallback.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.AssignmentUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Assignment;
import brabenor.myly.admin.model.Attachment;

import java.util.ArrayList;

public class AssignmentUploadManager {

    /**
     * Identifier passed to onSyncComplete so the callback can tell which manager has finished.
     */
    private final int managerId = 6;
    private Context context;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    /**
     * Position of the draft currently being uploaded. It only moves forward, and only in
     * uploadComplete.
     */
    private int index = 0;
    /**
     * Stays null when the draft query returns no rows; start and finish both check for that case.
     */
    private ArrayList<Assignment> assignmentArrayList;
    /**
     * Read once in getAllAssignments and passed to every task in the pass.
     */
    private String lastSyncDateTime;
    private UploadStatusCallback syncCallBack;

    public AssignmentUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        dataBaseManager = new DataBaseManager(context);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    public void start() {

        getAllAssignments();
        if (assignmentArrayList != null && !assignmentArrayList.isEmpty()) {
            uploadMessages();
        } else {
            finish();
        }
    }

    private void uploadMessages() {
        // Each call creates a single task for the draft at index. The next task is created only
        // after this one reports back, so drafts go out strictly in cursor order.
        TaskHelper.execute(new AssignmentUploadTask(context, assignmentArrayList.get(index), preferenceManager.getDatabaseId()
                , preferenceManager.getTeacherId(), lastSyncDateTime, this, preferenceManager.getBranchId(), preferenceManager.getSchoolId()));
    }

    /**
     * Must only follow a start that found at least one draft, because it calls
     * assignmentArrayList.size() without a null check. With 3 drafts, the first two calls launch
     * drafts 1 and 2, and the third call reaches index 3 and finishes.
     */
    public void uploadComplete() {
        index++;
        if (index < assignmentArrayList.size()) {
            uploadMessages();
        } else {
            finish();
        }
    }

    protected void finish() {

        if (assignmentArrayList != null) {
            assignmentArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }

    private void getAllAssignments() {
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppAssignmentData", preferenceManager.getDatabaseId());
        Cursor cursor = dataBaseManager.getAssignmentDraft();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The list is created only when the cursor has a first row, which is why an empty
                // draft table leaves it null.
                assignmentArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Assignment assignment = new Assignment();
                    assignment.setId(cursor.getString(cursor.getColumnIndex("Assignment_ID")));
                    assignment.setTitle(cursor.getString(cursor.getColumnIndex("Assignment_Title")));
                    assignment.setDescription(cursor.getString(cursor.getColumnIndex("Assignment_Description")));
                    assignment.setDueDate(cursor.getString(cursor.getColumnIndex("Assignment_DueDate")));
                    assignment.setUpdateID(cursor.getInt(cursor.getColumnIndex("Assignment_UpdateID")));
                    assignment.setWorkType(cursor.getString(cursor.getColumnIndex("Assignment_WorkType")));
                    assignment.setSessionId(cursor.getString(cursor.getColumnIndex("Assignment_SessionMasterID")));
                    // Class ids and attachments come from further queries made for each draft,
                    // keyed by its Assignment_ID.
                    assignment.setClassIds(getClassIds(assignment.getId()));
                    assignment.setAttachmentArrayList(getAttachment(assignment.getId()));
                    assignmentArrayList.add(assignment);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

    }

    /**
     * Returns null when the assignment has no class rows. Otherwise it returns an array sized to
     * the row count and filled in cursor order, so 2 rows fill classIds[0] and classIds[1].
     */
    private int[] getClassIds(String assId) {
        Cursor classCursor = dataBaseManager.getAssignmentClasses(assId);
        int[] classIds = null;
        if (classCursor != null) {
            if (classCursor.moveToFirst()) {
                classIds = new int[classCursor.getCount()];
                int index = 0;
                do {
                    classIds[index++] = classCursor.getInt(classCursor.getColumnIndex("AssignmentClass_ClassID"));
                } while (classCursor.moveToNext());
            }
            classCursor.close();
        }
        return classIds;
    }

    /**
     * Like getClassIds, this returns null rather than an empty list when there are no attachment
     * rows.
     */
    private ArrayList<Attachment> getAttachment(String assignmentId) {
        Cursor attachmentCursor = dataBaseManager.getAssignmentAttachments(assignmentId);
        ArrayList<Attachment> attachmentArrayList = null;
        if (attachmentCursor != null) {
            if (attachmentCursor.moveToFirst()) {
                attachmentArrayList = new ArrayList<>(attachmentCursor.getCount());
                do {
                    Attachment attachment = new Attachment();
                    attachment.setFileName(attachmentCursor.getString(attachmentCursor.getColumnIndex("AssignmentAttachment_Name")));
                    attachment.setUrl(attachmentCursor.getString(attachmentCursor.getColumnIndex("AssignmentAttachment_URL")));
                    attachmentArrayList.add(attachment);
                } while (attachmentCursor.moveToNext());
            }
            attachmentCursor.close();
        }
        return attachmentArrayList;
    }
}
