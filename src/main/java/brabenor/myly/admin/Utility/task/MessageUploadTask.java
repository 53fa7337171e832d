/*
 * Uploads one locally stored school message to the web service and then updates the local database
 * from the server's reply. doInBackground chooses one of three service methods: reply when the
 * parent message ID is positive, and otherwise new compose or compose update depending on the
 * first entry of the main message list. It builds the matching JSON body, posts it through
 * RequestHandler and returns the raw response, or null on any exception. onPostExecute runs
 * afterwards on the main thread. It parses the reply with Gson, stores the returned messages,
 * attachments and student changes, and deletes the local copy by message group ID. It calls
 * uploadManager.uploadComplete each time it runs, whether or not the post or the parsing failed.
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
import brabenor.myly.admin.Utility.uploader.MessageUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.Messages;
import brabenor.myly.admin.model.schoolMessage.ConflictData;
import brabenor.myly.admin.model.schoolMessage.ReplyResponse;
import brabenor.myly.admin.model.schoolMessage.ReplyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single-use AsyncTask: the constructor captures everything the request needs, and methodName
 * carries the chosen endpoint from doInBackground to the URL.
 */
public class MessageUploadTask extends AsyncTask<Void, Void, String> {

    private DataBaseManager dataBaseManager;
    private Context context;
    private String databaseId;
    private int empId;
    private Messages messages;
    private MessageUploadManager uploadManager;
    private String lastSyncDateTime;
    private String branchId;
    /**
     * Endpoint name appended to the R.string.web_service_new base URL; it is reassigned inside
     * doInBackground before the post.
     */
    private String methodName;
    private String schoolId;

    public MessageUploadTask(Context context, Messages messages, String databaseId, int empId,
                             String lastSyncDateTime,MessageUploadManager uploadManager, String branchId, String schoolId) {
        this.context = context;
        this.databaseId = databaseId;
        this.empId = empId;
        this.messages = messages;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;
        this.branchId = branchId;
        this.schoolId = schoolId;

        // Created in the constructor so that onPostExecute can do all local inserts and deletes
        // through this one instance.
        this.dataBaseManager = new DataBaseManager(context);
    }

    protected String doInBackground(Void... strings) {
        // Default endpoint; the reply and update branches overwrite it before the request is sent.
        methodName = "PostSaveComposeMessage";

        try {
            JSONObject obj = new JSONObject();
            // reply case
            if (messages.getParentMessageID() > 0) {
                // The reply body holds only the parent ID, the text, the employee and the session,
                // with no attachments or recipients; note the key is EmpID here but Emp_ID in the
                // compose body.
                methodName = "PostReplyMessage";
                obj.put("DatabaseID", databaseId);
                obj.put("ParentMessageID", messages.getParentMessageID());
                obj.put("Message_Description", messages.getMessageDescription());
                obj.put("EmpID", empId);
                // A null session ID is sent as the string "0", so the key is always present.
                obj.put("SelectedSessionMasterID", messages.getSessionId() != null ? messages
                        .getSessionId() : "0");
            }
            // compose case
            else {

                obj.put("DatabaseID", databaseId);
                obj.put("Message_IsCritical", messages.isCritical);
                // Branch_ID is wrapped in a one-element array, e.g. branchId "12" becomes ["12"],
                // while School_ID goes as a plain value.
                obj.put("Branch_ID", new JSONArray().put(branchId));
                obj.put("School_ID", schoolId);
                obj.put("Message_Description", messages
                        .getMessageDescription());
                obj.put("SelectedSessionMasterID", messages.getSessionId() != null ? messages
                        .getSessionId() : "0");

                ArrayList<Attachment> attachmentArrayList = messages
                        .getAttachmentArrayList();
                if (attachmentArrayList != null
                        && !attachmentArrayList.isEmpty()) {
                    JSONArray fileNames = new JSONArray();
                    JSONArray fileBase64String = new JSONArray();

                    // Each attachment adds its name and its file contents as Base64 (read from its
                    // URL) at the same index, so two files give File_Name ["a.pdf","b.jpg"] with
                    // the matching encoded strings in File_Base64String.
                    for (Attachment attachment : attachmentArrayList) {
                        fileNames.put(attachment.getFileName());
                        fileBase64String
                                .put(Utility.getBase64String(attachment
                                        .getUrl()));
                    }
                    obj.put("File_Name", fileNames);
                    obj.put("File_Base64String", fileBase64String);
                } else {
                    // With no attachments the file keys are sent as empty strings rather than
                    // empty arrays; File_ActualName and File_Size appear only in this case.
                    obj.put("File_Name", "");
                    obj.put("File_Base64String", "");
                    obj.put("File_ActualName", "");
                    obj.put("File_Size", "");
                }
                // main message list decides between new and update
                ArrayList<Messages> mainMessagesList = messages.getMainMsgList();
                // Only the first entry of the main list is checked. If the list is null or empty,
                // the body is posted under the default method without Emp_ID, title, sync time or
                // recipient IDs.
                if (mainMessagesList != null && !mainMessagesList.isEmpty()) {
                    // new case
                    if (mainMessagesList.get(0).getMessageUpdateID() == 0) {
                        obj.put("Emp_ID", empId);
                        obj.put("Message_Title", messages.getMessageTitle());
                        obj.put("LastSyncDateandTime", lastSyncDateTime);
                        methodName = "PostSaveComposeMessage";
                        // group ids
                        int[] groupIds = messages.getClassIds();
                        // A null class ID array is sent as an empty string, while a non-null but
                        // empty array becomes []; for example {3, 7} becomes [3,7].
                        if (groupIds == null) {
                            obj.put("Class_ID", "");
                        } else {
                            JSONArray groupIdArray = new JSONArray();
                            for (int i = 0; i < groupIds.length; i++) {
                                groupIdArray.put(groupIds[i]);
                            }
                            obj.put("Class_ID",groupIdArray);
                        }
                        // student ids
                        int[] studentIds = messages.getStudentIds();
                        // The student IDs follow the same rule as the class IDs: null gives "",
                        // and otherwise every int is copied in order.
                        if (studentIds == null) {
                            obj.put("Student_ID", "");
                        } else {
                            JSONArray studentIdArray = new JSONArray();
                            for (int i = 0; i < studentIds.length; i++) {
                                studentIdArray.put(studentIds[i]);
                            }
                            obj.put("Student_ID", studentIdArray);
                        }
                    }
                    // update case
                    else {
                        // The update body sends the first main-list entry's MessageGroupID as
                        // MessageID, plus the sync time, and no title or recipients.
                        obj.put("LastSyncDateandTime", lastSyncDateTime);
                        obj.put("MessageID", mainMessagesList.get(0)
                                .getMessageGroupID());
                        methodName = "UpdateComposeMessage";
                    }
                }
            }

            // The URL is the web_service_new string followed directly by the method name, e.g. the
            // base plus "PostReplyMessage"; the response body becomes the task result passed to
            // onPostExecute.
            return new RequestHandler().post(context
                    .getString(R.string.web_service_new) + methodName, obj);

        } catch (Exception e) {
            // Any failure while building or posting, including JSON or file-encoding errors, ends
            // here and yields null, so onPostExecute skips straight to uploadComplete.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // A null result means doInBackground failed; nothing is parsed and no local data changes.
        if (s != null) {
            try {
                Gson gson = new GsonBuilder().create();
                ReplyResponse replyResponse = null;
                try {
                    // On a parse failure replyResponse stays null and local data is left
                    // unchanged.
                    replyResponse = gson.fromJson(s.toString(),
                            ReplyResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showMessage(context, "Message upload failed");
                }
                if (replyResponse != null) {
                    String msg = replyResponse.getMessage();
                    // Status 1 means success; any other status shows the server's message with its
                    // HTML markup removed through Html.fromHtml.
                    if (replyResponse.getStatus() == 1) {
                        // get result
                        List<ReplyResult> result = replyResponse.getResult();
                        if (result != null && !result.isEmpty()) {
                            PreferenceManager preferenceManager = PreferenceManager
                                    .getInstance(context);

                            // Only the first result entry is read; any further entries are
                            // ignored.
                            ReplyResult replyResult = result.get(0);
                            if (replyResult.getMessageResponse() != null
                                    && !replyResult.getMessageResponse()
                                    .isEmpty()) {
                                // The teacher ID is turned into a string by concatenating it with
                                // "", e.g. 42 becomes "42".
                                dataBaseManager
                                        .insertSchoolMessages(preferenceManager
                                                .getTeacherId()
                                                + "", preferenceManager
                                                .getDatabaseId(), replyResult
                                                .getMessageResponse());
                            }
                            if (replyResult.getSchoolMessageAttachment() != null
                                    && !replyResult
                                    .getSchoolMessageAttachment()
                                    .isEmpty()) {
                                dataBaseManager
                                        .insertSchoolMessageAttachments(replyResult
                                                .getSchoolMessageAttachment());
                            }
                            if (replyResult.getConflictDatas() != null
                                    && !replyResult.getConflictDatas()
                                    .isEmpty()) {

                                List<ConflictData> conflictDataList = replyResult
                                        .getConflictDatas();
                                // Each conflict entry updates one student's active and soft-delete
                                // flags in the local database.
                                for (ConflictData conflictData : conflictDataList) {
                                    dataBaseManager.updateStudent(
                                            conflictData.getStudentId(),
                                            conflictData.getStudentIsActive(),
                                            conflictData.getIsSoftdelete());
                                }
                            }

                            // delete message which is uploaded
                            dataBaseManager.deleteSchoolMessage(messages.getMessageGroupID());
                            // deleting offline student
                            dataBaseManager.deleteOfflineStudent(messages
                                    .getMessageGroupID());
                            // delete attachment
                            dataBaseManager
                                    .deleteSchoolMessageAttachment(messages.getMessageGroupID());

                        }
                    } else {
                        Utility.showMessage(context,
                                Html.fromHtml(msg).toString());
                    }
                }

            } catch (Exception e) {
                // Also catches failures in the database writes, so a partial local update still
                // reaches uploadComplete.
                e.printStackTrace();
            }
        }
        // Runs on every path through onPostExecute, so the manager is told this upload has ended
        // even after a failure.
        uploadManager.uploadComplete();
    }
}
