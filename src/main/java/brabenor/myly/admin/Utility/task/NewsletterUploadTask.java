/*
 * Uploads one locally stored newsletter to the web service and updates the local tables from the
 * server's reply. doInBackground builds a single JSON body that holds the class IDs and
 * attachments, and sends it to a save or an update endpoint depending on the newsletter's update
 * ID. onPostExecute parses the reply with Gson. When the status is 1 it stores the returned
 * newsletter, class and attachment rows and, for updates, the new update timestamp, then deletes
 * the local copy by newsletter ID. uploadManager.uploadComplete is called at the end of every
 * onPostExecute run.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.NewsletterUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.Newsletter;
import brabenor.myly.admin.model.newsletter.NewsletterUpdateResponse;
import brabenor.myly.admin.model.newsletter.NewsletterUpdateResult;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single-use AsyncTask: constructor inputs feed the request body, and methodName carries the
 * endpoint chosen in doInBackground into the URL.
 */
public class NewsletterUploadTask extends AsyncTask<Void, Void, String> {

    private DataBaseManager dataBaseManager;
    private Context context;
    private String databaseId;
    private int empId;
    private Newsletter newsletter;
    private NewsletterUploadManager uploadManager;
    private String lastSyncDateTime;
    private String branchId;
    private String methodName;
    private String schoolId;

    public NewsletterUploadTask(Context context, Newsletter newsletter, String databaseId, int empId,
                                String lastSyncDateTime, NewsletterUploadManager uploadManager, String branchId, String schoolId) {
        this.context = context;
        this.databaseId = databaseId;
        this.empId = empId;
        this.newsletter = newsletter;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;
        this.branchId = branchId;
        this.schoolId = schoolId;

        this.dataBaseManager = new DataBaseManager(context);
    }

    @Override
    protected String doInBackground(Void... strings) {
        // Default save endpoint; it is replaced only when the newsletter has a non-zero update ID.
        methodName = "PostSaveNewsLetter";

        try {
            JSONObject obj = new JSONObject();

            obj.put("DatabaseID", databaseId);
            // Unlike the message upload, Branch_ID is sent here as a plain value, not as an array.
            obj.put("Branch_ID", branchId);
            obj.put("Emp_ID", empId);
            obj.put("School_ID", schoolId);
            obj.put("NewsLetter_Description", newsletter.getDescription());
            // A null session ID is sent as "0".
            obj.put("SelectedSessionMasterID", newsletter.getSessionId() == null ? "0" : newsletter.getSessionId());


            // group ids
            int[] groupIds = newsletter.getClassIds();
            // A null class ID array is sent as an empty string; otherwise each int is copied in
            // order, e.g. {2, 5} becomes [2,5].
            if (groupIds == null) {
                obj.put("Class_ID", "");
            } else {
                JSONArray groupIdArray = new JSONArray();
                for (int i = 0; i < groupIds.length; i++) {
                    groupIdArray.put(groupIds[i]);
                }
                obj.put("Class_ID", groupIdArray);
            }

            // A null update ID or "0" selects the save path, which sends a title and
            // Message_IsCritical "false"; a value such as "15" sends NewsLetter_Id "15" to
            // PostUpdateNewsLetter with no title.
            if (newsletter.getUpdateID() != null && !newsletter.getUpdateID().equals("0")) {
                obj.put("NewsLetter_Id", newsletter.getUpdateID());
                methodName = "PostUpdateNewsLetter";
            } else {
                obj.put("NewsLetter_Title", newsletter.getTitle());
                obj.put("Message_IsCritical", "false");
            }

            ArrayList<Attachment> attachmentArrayList = newsletter
                    .getAttachmentArrayList();
            if (attachmentArrayList != null
                    && !attachmentArrayList.isEmpty()) {
                JSONArray fileNames = new JSONArray();
                JSONArray fileActualNames = new JSONArray();
                JSONArray fileBase64String = new JSONArray();

                for (Attachment attachment : attachmentArrayList) {
                    fileNames.put(attachment.getFileName());
                    // File_ChangedName is filled with the same file names as File_Name, index for
                    // index.
                    fileActualNames.put(attachment.getFileName());
                    fileBase64String
                            .put(Utility.getBase64String(attachment
                                    .getUrl()));
                }
                obj.put("File_Name", fileNames);
                obj.put("File_Base64String", fileBase64String);
                obj.put("File_ChangedName", fileActualNames);
            } else {
                // With no attachments, all three file keys are sent as empty strings instead of
                // arrays.
                obj.put("File_Name", "");
                obj.put("File_Base64String", "");
                obj.put("File_ChangedName", "");
            }

            // The URL is the web_service_new string followed by the method name; the raw response
            // body is handed to onPostExecute, or null if an exception was caught.
            return new RequestHandler().post(context
                    .getString(R.string.web_service_new) + methodName, obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        if (s != null) {
            try {
                Gson gson = new GsonBuilder().create();
                NewsletterUpdateResponse replyResponse = null;
                try {
                    replyResponse = gson.fromJson(s.toString(),
                            NewsletterUpdateResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showMessage(context, "Newsletter upload failed");
                }
                if (replyResponse != null) {
                    String msg = replyResponse.getMessage();
                    // On status 1, the local newsletter, class and attachment rows are deleted
                    // whether or not the result list has entries; only the inserts depend on it.
                    if (replyResponse.getStatus() == 1) {
                        PreferenceManager preferenceManager = PreferenceManager
                                .getInstance(context);

                        // get result
                        List<NewsletterUpdateResult> result = replyResponse.getResult();
                        if (result != null && !result.isEmpty()) {

                            // Only the first result is used; its newsletter, class and attachment
                            // lists are passed to the database manager without null checks, and
                            // any exception is caught by the outer handler.
                            NewsletterUpdateResult updateResult = result.get(0);

                            dataBaseManager
                                    .insertNewsLetters(preferenceManager
                                                    .getTeacherId() + "", preferenceManager.getDatabaseId(),
                                            updateResult.getNewsLetterResponse());

                            dataBaseManager
                                    .insertNewsLetterClasses(preferenceManager
                                                    .getTeacherId() + "", preferenceManager.getDatabaseId(),
                                            updateResult.getTeacherNewsLetterClasses());

                            dataBaseManager
                                    .insertNewsLetterAttachments(updateResult
                                            .getTeacherNewsLetterAttachment());

                            // update updated date and time in newsletter update date time table
                            if (newsletter.getUpdateID() != null && !newsletter.getUpdateID().equals("0")) {
                                // For updates, the first newsletter response entry is cast to
                                // TeacherNewsLetterResponseDetail, and its update ID and leaf
                                // updated date are written to the local update-time record.
                                dataBaseManager.updateNewsletterUpdateDateTime(((TeacherNewsLetterResponseDetail) updateResult.getNewsLetterResponse().get(0)).getNewsLetterUpdateID()+"", ((TeacherNewsLetterResponseDetail) updateResult.getNewsLetterResponse().get(0)).getLeafUpdatedDate());
                            }
                        }
                        // delete newsletter which is uploaded
                        dataBaseManager.deleteNewsletter(newsletter.getId() + "");
                        dataBaseManager.deleteNewsletterClass(newsletter.getId() + "");

                        // delete attachment
                        dataBaseManager
                                .deleteNewsletterAttachment(newsletter.getId() + "");
                    } else {
                        Utility.showMessage(context,
                                Html.fromHtml(msg).toString());
                    }
                }

            } catch (Exception e) {
                // Catches database and cast failures so that uploadComplete is still reached.
                e.printStackTrace();
            }
        }
        // Runs after every onPostExecute, success or failure, so the manager can continue.
        uploadManager.uploadComplete();
    }
}
