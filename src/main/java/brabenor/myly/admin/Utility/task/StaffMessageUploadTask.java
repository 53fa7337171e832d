/*
 * Uploads one locally stored staff message to the web service in the background and replaces the
 * local copy with what the server returns; the message is either a new message or a reply to an
 * existing one. The test getIsReply() == 1 selects the reply endpoint and body in doInBackground,
 * and it selects the reply parser again in onPostExecute, so the flag must stay the same while the
 * task runs. Both parsers store the server's rows, record the id and time of the newest item
 * through updateStaffMsgLeafDateTime, and delete the locally held rows for the message. The upload
 * manager is notified after every run, whether or not the request and parsing succeeded.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.StaffMessageUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.Staff;
import brabenor.myly.admin.model.StaffMessage;
import brabenor.myly.admin.model.staffMessage.StaffMessageResponse;
import brabenor.myly.admin.model.staffMessage.StaffMessageResult;
import brabenor.myly.admin.model.staffMessage.StaffReplyResponse;
import brabenor.myly.admin.model.staffMessage.StaffReplyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance carries one message plus the ids sent with it, and AsyncTask lets an instance be
 * executed only once.
 */
public class StaffMessageUploadTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private StaffMessageUploadManager uploadManager;
    private String methodName, databaseId, lastSyncDateTime, branchId, schoolId;
    private int empId;
    private DataBaseManager dataBaseManager;
    private StaffMessage staffMessage;

    public StaffMessageUploadTask(Context context, StaffMessage staffMessage, String dbId, int empID,
                                  String syncDateTime, StaffMessageUploadManager manager, String branchID, String schoolID) {
        this.context = context;
        this.databaseId = dbId;
        this.empId = empID;
        this.staffMessage = staffMessage;
        this.lastSyncDateTime = syncDateTime;
        this.uploadManager = manager;
        this.branchId = branchID;
        this.schoolId = schoolID;
        this.dataBaseManager = new DataBaseManager(context);
    }

    @Override
    protected String doInBackground(Void... voids) {

        // Default endpoint for a new message, switched below when the message is a reply.
        methodName = "PostSaveStaffMessage";
        try {
            JSONObject jsonObject = new JSONObject();
            // These five keys go out on both endpoints; a null session id is sent as "0".
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("Branch_ID", branchId);
            jsonObject.put("School_ID", schoolId);
            jsonObject.put("LastSyncDateandTime", lastSyncDateTime);
            jsonObject.put("SelectedSessionMasterID", (staffMessage.getSessionId() == null ? "0" : staffMessage.getSessionId()));

            // A reply only needs the author, the body and the unique id of the message it answers.
            // The author key is EmpID here but Emp_ID for a new message.
            if (staffMessage.getIsReply() == 1) {
                methodName = "PostStaffReplyMessage";
                jsonObject.put("EmpID", empId);
                jsonObject.put("Message_Body", staffMessage.getMessageBody());
                jsonObject.put("MessageUniqueID", staffMessage.getUniqueId());
            } else {
                jsonObject.put("Emp_ID", empId);
                jsonObject.put("StaffMessage_Title", staffMessage.getTitle());
                jsonObject.put("StaffMessage_Description", staffMessage.getMessageBody());

                // Recipients are sent as two parallel arrays, where position i in Employee_ID and
                // in Role_ID comes from the same Staff. For example, staff (7, 2) and (9, 3) give
                // [7, 9] and [2, 3]. A null or empty list sends two empty arrays.
                ArrayList<Staff> staffArrayList = staffMessage.getStaffArrayList();
                JSONArray jsonArrayRole = new JSONArray();
                JSONArray jsonArrayEmp = new JSONArray();

                if (staffArrayList != null && !staffArrayList.isEmpty()) {
                    for (Staff staff : staffArrayList) {
                        jsonArrayEmp.put(staff.getStaffId());
                        jsonArrayRole.put(staff.getRoleId());
                    }
                }

                jsonObject.put("Employee_ID", jsonArrayEmp);
                jsonObject.put("Role_ID", jsonArrayRole);
            }

            ArrayList<Attachment> attachmentArrayList = staffMessage.getAttachmentArrayList();

            // Attachments apply to both new messages and replies. They are sent as parallel arrays
            // with one entry per attachment, in list order.
            if (attachmentArrayList != null && !attachmentArrayList.isEmpty()) {

                JSONArray jsonArrayName = new JSONArray();
                JSONArray jsonArrayChangedName = new JSONArray();
                JSONArray jsonArrayBase64 = new JSONArray();

                for (Attachment attachment : attachmentArrayList) {
                    jsonArrayName.put(attachment.getFileName());
                    // File_ChangedName repeats the original file name.
                    jsonArrayChangedName.put(attachment.getFileName());
                    // The third array holds the result of Utility.getBase64String for each
                    // attachment's url.
                    jsonArrayBase64.put(Utility.getBase64String(attachment.getUrl()));
                }

                jsonObject.put("File_Name", jsonArrayName);
                jsonObject.put("File_ChangedName", jsonArrayChangedName);
                jsonObject.put("File_Base64String", jsonArrayBase64);
            } else {
                jsonObject.put("File_Name", "");
                jsonObject.put("File_Base64String", "");
                jsonObject.put("File_ChangedName", "");
            }

            // Logs the chosen endpoint and the whole request body, attachment data included.
            Log.e("StaffMessage", "methodName  " + methodName + "  \n" +
                    "jsonObject " + jsonObject);

            RequestHandler requestHandler = new RequestHandler();
            // Returns the raw response text, or null after any exception while building or
            // posting.
            return requestHandler.post(context.getString(R.string.web_service_new) + methodName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // A null result skips parsing but still reaches uploadComplete below.
        if (s != null) {
            try {
                // Dispatches on the same getIsReply() test that picked the endpoint, so the parser
                // matches the request that was sent.
                if (staffMessage.getIsReply() == 1) {
                    parseStaffReply(s.toString());
                } else {
                    parseStaffMessage(s.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Called on every path so the manager can go on after each task.
        uploadManager.uploadComplete();
    }

    /**
     * Stores the server's view of a posted reply. Each of the six result lists is inserted only
     * when it is present and non-empty. After that, the leaf time is updated and the local rows
     * for getMessageID() are deleted.
     */
    private void parseStaffReply(String s) {
        try {
            Gson gson = new GsonBuilder().create();
            StaffReplyResponse messageResponse = null;

            try {
                // A parse failure shows a message and leaves messageResponse null, so nothing
                // local changes.
                messageResponse = gson.fromJson(s.toString(), StaffReplyResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showMessage(context, "Staff message upload failed");
            }

            if (messageResponse != null) {
                String message = messageResponse.getMessage();
                int status = messageResponse.getStatus();

                if (status == 1) {
                    PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
                    List<StaffReplyResult> results = messageResponse.getResult();

                    if (results != null && !results.isEmpty()) {
                        StaffReplyResult resultsMessages = results.get(0);

                        // Defaults used for the leaf update if neither a message list nor a reply
                        // list comes back: an empty time, id 0 and an empty table tag.
                        String staffMsgLeafDateTime = "";
                        String staffMsgTable = "";
                        int id = 0;

                        if (resultsMessages.getStaffMessageResponse() != null &&
                                !resultsMessages.getStaffMessageResponse().isEmpty()) {
                            staffMsgLeafDateTime = resultsMessages.getStaffMessageResponse().get(0).getStaffMessageCreatedOn();
                            id = resultsMessages.getStaffMessageResponse().get(0).getStaffMessageID();
                            // The tag "UM" marks that the leaf points at a message row.
                            staffMsgTable = "UM";
                            dataBaseManager.insertStaffMessages("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(),
                                    resultsMessages.getStaffMessageResponse());
                        }

                        if (resultsMessages.getTeacherStaffReplyEmpDetail() != null &&
                                !resultsMessages.getTeacherStaffReplyEmpDetail().isEmpty()) {
                            dataBaseManager.insertStaffMessageEmp("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(),
                                    resultsMessages.getTeacherStaffReplyEmpDetail());
                        }

                        if (resultsMessages.getTeacherStaffReplyMessageAttachment() != null &&
                                !resultsMessages.getTeacherStaffReplyMessageAttachment().isEmpty()) {
                            dataBaseManager.insertStaffMessageAttachment(resultsMessages.getTeacherStaffReplyMessageAttachment());
                        }

                        // This is read after the message list, so when both lists are present the
                        // reply wins. For example, message id 10 and reply id 25 give id 25 with
                        // table "SR".
                        if (resultsMessages.getStaffMessageReply() != null &&
                                !resultsMessages.getStaffMessageReply().isEmpty()) {
                            staffMsgLeafDateTime = resultsMessages.getStaffMessageReply().get(0).getStaffReplyCreatedOn();
                            id = resultsMessages.getStaffMessageReply().get(0).getStaffReplyID();
                            staffMsgTable = "SR";
                            dataBaseManager.insertStaffReply("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(),
                                    resultsMessages.getStaffMessageReply());
                        }

                        if (resultsMessages.getTeacherReplyStaffReplyEmpDetail() != null &&
                                !resultsMessages.getTeacherReplyStaffReplyEmpDetail().isEmpty()) {
                            dataBaseManager.insertStaffReplyEmp("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(),
                                    resultsMessages.getTeacherReplyStaffReplyEmpDetail());
                        }

                        if (resultsMessages.getAttachmentDetails() != null &&
                                !resultsMessages.getAttachmentDetails().isEmpty()) {
                            dataBaseManager.insertStaffReplyAttachment(resultsMessages.getAttachmentDetails());
                        }

                        // Keyed by the local message's unique id, and runs only after all the
                        // inserts above.
                        dataBaseManager.updateStaffMsgLeafDateTime("" + id, staffMsgTable, staffMsgLeafDateTime,
                                "" + staffMessage.getUniqueId());

                        // Only after the server rows are stored does this remove the local reply
                        // and message rows, with their attachments and employees, using the local
                        // message id.
                        dataBaseManager.deleteStaffReply("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffReplyAttachment("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffReplyEmployee("" + staffMessage.getMessageID());

                        dataBaseManager.deleteStaffMessage("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffMessageAttachment("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffMessageEmployee("" + staffMessage.getMessageID());
                    }
                } else {
                    // Any status other than 1 shows the server's Message as plain text through
                    // Html.fromHtml, and the local rows are kept.
                    Utility.showMessage(context, Html.fromHtml(message).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the server's view of a new message. Unlike the reply path, the local rows are deleted
     * first and the server's rows are inserted afterwards.
     */
    private void parseStaffMessage(String s) {
        try {
            Gson gson = new GsonBuilder().create();
            StaffMessageResponse messageResponse = null;

            try {
                messageResponse = gson.fromJson(s.toString(), StaffMessageResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showMessage(context, "Staff message upload failed");
            }

            if (messageResponse != null) {
                String message = messageResponse.getMessage();
                int status = messageResponse.getStatus();

                if (status == 1) {
                    List<StaffMessageResult> results = messageResponse.getResult();
                    PreferenceManager preferenceManager = PreferenceManager.getInstance(context);

                    if (results != null && !results.isEmpty()) {
                        StaffMessageResult resultsMessages = results.get(0);

                        // Local rows for getMessageID() are cleared before the server copy is
                        // inserted, reply tables included.
                        dataBaseManager.deleteStaffReply("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffReplyAttachment("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffReplyEmployee("" + staffMessage.getMessageID());

                        dataBaseManager.deleteStaffMessage("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffMessageAttachment("" + staffMessage.getMessageID());
                        dataBaseManager.deleteStaffMessageEmployee("" + staffMessage.getMessageID());

                        // Each of the three result lists is inserted only when it is present and
                        // non-empty.
                        if (resultsMessages.getStaffMessageResponse() != null &&
                                !resultsMessages.getStaffMessageResponse().isEmpty()) {
                            dataBaseManager.insertStaffMessages("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(),
                                    resultsMessages.getStaffMessageResponse());
                        }

                        if (resultsMessages.getTeacherStaffEmpDetail() != null &&
                                !resultsMessages.getTeacherStaffEmpDetail().isEmpty()) {
                            dataBaseManager.insertStaffMessageEmp("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(),
                                    resultsMessages.getTeacherStaffEmpDetail());
                        }

                        if (resultsMessages.getTeacherStaffMessageAttachment() != null &&
                                !resultsMessages.getTeacherStaffMessageAttachment().isEmpty()) {
                            dataBaseManager.insertStaffMessageAttachment(resultsMessages.getTeacherStaffMessageAttachment());
                        }

                        // The leaf always points at the first returned message with table "UM",
                        // keyed by the local unique id.
                        String staffMsgLeafDateTime = resultsMessages.getStaffMessageResponse().get(0).getStaffMessageCreatedOn();
                        int id = resultsMessages.getStaffMessageResponse().get(0).getStaffMessageID();
                        String staffMsgTable = "UM";
                        dataBaseManager.updateStaffMsgLeafDateTime("" + id, staffMsgTable, staffMsgLeafDateTime,
                                "" + staffMessage.getUniqueId());
                    }
                } else {
                    // As in the reply path, a failure status shows the server's message text and
                    // keeps the local rows.
                    Utility.showMessage(context, Html.fromHtml(message).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
