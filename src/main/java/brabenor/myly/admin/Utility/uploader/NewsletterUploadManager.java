/*
 * Uploads locally drafted newsletters one by one, each loaded with its class ids and attachments,
 * then reports completion. start fills the list through getAllNewsletter. uploadMessages then
 * starts a NewsletterUploadTask for the item at index, and uploadComplete moves index forward
 * until the list is used up. finish clears the list and reports manager id 5, also when there were
 * no drafts.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.NewsletterUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.Newsletter;

import java.util.ArrayList;

public class NewsletterUploadManager {
    private ArrayList<Newsletter> newsletterArrayList;
    private Context context;
    /**
     * Matches NEWSLETTER_UPLOAD_MANAGER in the sequencing class.
     */
    private final int managerId = 5;
    private UploadStatusCallback syncCallBack;
    private int index = 0;
    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;
    private String lastSyncDateTime;

    public NewsletterUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;

        dataBaseManager = new DataBaseManager(context);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    public void start() {
        getAllNewsletter();
        // Null means the draft query gave no cursor or no rows.
        if (newsletterArrayList == null || newsletterArrayList.isEmpty()) {
            // Finish the process
            finish();
        } else {
            uploadMessages();
        }
    }

    private void uploadMessages() {
        // The task receives this manager as a back reference, plus the database, teacher, branch
        // and school ids read from preferences.
        NewsletterUploadTask newsletterUploadTask = new NewsletterUploadTask(this.context, newsletterArrayList.get(index), preferenceManager.getDatabaseId(),
                preferenceManager.getTeacherId(), lastSyncDateTime, this, preferenceManager.getBranchId(), preferenceManager.getSchoolId());
        TaskHelper.execute(newsletterUploadTask);
    }

    /**
     * With two drafts, the first call sets index to 1 and uploads the second, and the next sets
     * index to 2 and finishes. Valid only after start has loaded a non-empty list.
     */
    public void uploadComplete() {
        index++;
        if (index < newsletterArrayList.size()) {
            uploadMessages();
        } else {
            finish();
        }
    }

    protected void finish() {
        if (newsletterArrayList != null) {
            newsletterArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }

    private void getAllNewsletter() {
        // Read before the drafts and shared by every task of this run.
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppNewsletterData", preferenceManager.getDatabaseId());
        Cursor cursor = dataBaseManager.getNewsletterDraft();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                newsletterArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Newsletter newsletter = new Newsletter();
                    newsletter.setId(cursor.getString(cursor.getColumnIndex("NewsLetter_ID")));
                    newsletter.setDescription(cursor.getString(cursor.getColumnIndex("NewsLetter_Description")));
                    newsletter.setTitle(cursor.getString(cursor.getColumnIndex("NewsLetter_Title")));
                    newsletter.setUpdateID(cursor.getString(cursor.getColumnIndex("NewsLetter_UpdateID")));
                    newsletter.setSessionId(cursor.getString(cursor.getColumnIndex("SessionMasterID")));

                    // Both sub-queries use the NewsLetter_ID value as their key.
                    newsletter.setClassIds(getNewsletterClasses(newsletter.getId()));
                    newsletter.setAttachmentArrayList(getNewsletterAttachment(newsletter.getId() + ""));
                    newsletterArrayList.add(newsletter);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Returns the class ids in an array sized from the row count, or null when there are none.
     */
    private int[] getNewsletterClasses(String newsLetterId) {
        int[] classIdArray = null;
        Cursor cursor = dataBaseManager.getNewsletterClasses(newsLetterId + "");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                classIdArray = new int[cursor.getCount()];
                int index = 0;
                do {
                    classIdArray[index++] = cursor.getInt(cursor.getColumnIndex("NewsLetterClass_ClassID"));

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return classIdArray;
    }

    /**
     * Reads only name and URL for each attachment; no file size is set, unlike the message
     * attachments.
     */
    private ArrayList<Attachment> getNewsletterAttachment(String newsletterId) {
        ArrayList<Attachment> attachmentArrayList = null;
        Cursor cursor = dataBaseManager.getNewsletterAttachments(newsletterId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                attachmentArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Attachment attachment = new Attachment();
                    attachment.setFileName(cursor.getString(cursor.getColumnIndex("NewsLetterAttachment_Name")));
                    attachment.setUrl(cursor.getString(cursor.getColumnIndex("NewsLetterAttachment_URL")));
                    attachmentArrayList.add(attachment);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return attachmentArrayList;
    }

}
