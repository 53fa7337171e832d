/*
 * Uploads one locally stored assignment as an AsyncTask. doInBackground builds a JSON body from
 * the assignment and the ids given to the constructor, then posts it to either the save or the
 * update endpoint. onPostExecute parses the reply on the main thread: on status 1 the local
 * assignment, its classes and its attachments are deleted and the copies the server returned are
 * inserted, while any other status shows the server's message. Every run ends by calling the
 * upload manager's uploadComplete.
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
import brabenor.myly.admin.Utility.uploader.AssignmentUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Assignment;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.assignment.AssignmentUpdateResponse;
import brabenor.myly.admin.model.assignment.AssignmentUpdateResult;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignmentUploadTask extends AsyncTask<Void, Void, String> {
    private Context context;
    private int empId;
    private String branchId, schoolId;
    private String databaseId;
    private Assignment assignment;
    private String lastSyncDateTime;
    /**
     * Endpoint suffix appended to the web_service_new string; it is chosen in doInBackground
     * before the request is sent.
     */
    private String methodName;
    private DataBaseManager dataBaseManager;
    private AssignmentUploadManager uploadManager;

    public AssignmentUploadTask(Context context, Assignment assignment, String databaseId, int empId, String lastSyncDateTime, AssignmentUploadManager uploadManager, String branchId, String schoolId) {
        this.context = context;
        this.databaseId = databaseId;
        this.empId = empId;
        this.assignment = assignment;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;
        this.branchId = branchId;
        this.schoolId = schoolId;

        // Created when the task is constructed and used only from onPostExecute.
        dataBaseManager = new DataBaseManager(context);
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Reset to the save endpoint on each run and switched to the update endpoint below when
        // updateID is nonzero.
        methodName = "PostSaveAssignment";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DatabaseID", databaseId);
            jsonObject.put("Branch_ID", branchId);
            jsonObject.put("Emp_ID", empId);
            jsonObject.put("School_ID", schoolId);
            jsonObject.put("Assignment_Description", assignment.getDescription());
            jsonObject.put("Assignment_DueDate", assignment.getDueDate());
            jsonObject.put("Assignment_WorkType", assignment.getWorkType());
            // A null session id is sent as the string "0" rather than JSON null.
            jsonObject.put("SelectedSessionMasterID", assignment.getSessionId() == null ? "0" : assignment.getSessionId());
            int[] classIds = assignment.getClassIds();
            // With no class ids, Class_ID is sent as an empty string instead of an array.
            if (classIds != null) {
                JSONArray classArray = new JSONArray();
                for (int i = 0; i < classIds.length; i++)
                    classArray.put(classIds[i]);
                jsonObject.put("Class_ID", classArray);
            } else jsonObject.put("Class_ID", "");

            ArrayList<Attachment> attachList = assignment.getAttachmentArrayList();
            // Without attachments the three file fields are empty strings; otherwise they are
            // arrays whose entries line up by index, one per attachment.
            if (attachList == null || attachList.isEmpty()) {
                jsonObject.put("File_Name", "");
                jsonObject.put("File_Base64String", "");
                jsonObject.put("File_ChangedName", "");
            } else {
                JSONArray fileNameArray = new JSONArray();
                JSONArray fileChangedNameArray = new JSONArray();
                JSONArray base64StringArray = new JSONArray();
                for (Attachment attachment : attachList) {
                    fileNameArray.put(attachment.getFileName());
                    // File_ChangedName receives the same file name as File_Name.
                    fileChangedNameArray.put(attachment.getFileName());
                    base64StringArray.put(Utility.getBase64String(attachment.getUrl()));
                }
                jsonObject.put("File_Name", fileNameArray);
                jsonObject.put("File_ChangedName", fileChangedNameArray);
                jsonObject.put("File_Base64String", base64StringArray);
            }

            // A new assignment carries its title; an existing one is updated by id
            if (assignment.getUpdateID() == 0) {
                jsonObject.put("Assignment_Title", assignment.getTitle());
            } else {
                jsonObject.put("Assignment_ID", assignment.getUpdateID());
                methodName = "PostUpdateAssignment";
            }
            // The URL is the web_service_new string resource followed by the method name, for
            // example the base plus PostUpdateAssignment for a nonzero updateID.
            return new RequestHandler().post(context.getString(R.string.web_service_new)
                    + methodName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure while building or posting returns null, and onPostExecute then goes straight
        // to uploadComplete.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                AssignmentUpdateResponse response = null;
                try {
                    response = gson.fromJson(result.toString(), AssignmentUpdateResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Here response stays null, so only this message is shown and no database
                    // change follows.
                    Utility.showMessage(context, "Coursework upload failed");
                }
                if (response != null) {
                    String msg = response.getMessage();
                    // Status 1 means success; any other status shows the server message with its
                    // HTML markup stripped.
                    if (response.getStatus() == 1) {
                        // The local rows are deleted on status 1 even when the reply carries no
                        // result list, in which case nothing is inserted back.
                        dataBaseManager.deleteAssignment(assignment.getId());
                        dataBaseManager.deleteAssignmentClasses(assignment.getId());
                        dataBaseManager.deleteAssignmentAttachment(assignment.getId());

                        // Teacher and database ids for the inserted rows come from
                        // PreferenceManager, not from the empId and databaseId this task was built
                        // with.
                        PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
                        List<AssignmentUpdateResult> updateResults = response.getResult();
                        if (updateResults != null && !updateResults.isEmpty()) {
                            // Only the first result entry is used; any further entries are
                            // ignored.
                            AssignmentUpdateResult result1 = updateResults.get(0);
                            dataBaseManager.insertAssignments("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), result1.getAssignmentResponse());
                            dataBaseManager.insertAssignmentClasses("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), result1.getTeacherAssignmentClasses());
                            dataBaseManager.insertAssignmentAttachments(result1.getTeacherAssignmentAttachment());

                            if (assignment.getUpdateID() != 0) {
                                // The first returned assignment detail, cast to
                                // TeacherAssignmentResponseDetail, supplies both the update id and
                                // the date. An empty list or a failed cast throws into the outer
                                // catch.
                                dataBaseManager.updateAssignmentUpdateDateTime("" + ((TeacherAssignmentResponseDetail) result1.getAssignmentResponse().get(0)).getAssignmentUpdateId(), ((TeacherAssignmentResponseDetail) result1.getAssignmentResponse().get(0)).getLeafUpdatedDate());
                            }
                        }
                    } else Utility.showMessage(context, Html.fromHtml(msg).toString());
                }
            }
        } catch (Exception e) {
            // Catching here keeps a database, index or cast failure from skipping uploadComplete.
            e.printStackTrace();
        }
        // Reached on every path, so the manager learns the upload finished whether it succeeded or
        // not.
        uploadManager.uploadComplete();
    }
}
