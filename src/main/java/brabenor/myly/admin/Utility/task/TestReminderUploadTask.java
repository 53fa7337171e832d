/*
 * Uploads one test reminder to the web service and then brings the local database in line with the
 * server's reply. doInBackground builds either a short delete payload or a full save payload,
 * picks the endpoint by setting methodName, and posts it. onPostExecute reads methodName again to
 * decide how to read the reply. A confirmed delete removes the reminder's local rows, while a
 * confirmed save replaces them with the rows the server sends back. On every path the task ends by
 * calling uploadComplete on the manager that created it, so that manager can move on to its next
 * record.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.TestReminderUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.testReminder.TestReminder;
import brabenor.myly.admin.model.testReminder.TestReminderClasses;
import brabenor.myly.admin.model.testReminder.TestReminderDate;
import brabenor.myly.admin.model.testReminder.TestReminderResult;
import brabenor.myly.admin.model.testReminder.TestReminderSaveResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestReminderUploadTask extends AsyncTask<Void, Void, String> {
    private Context context;
    /**
     * Endpoint name set in doInBackground and read again in onPostExecute. AsyncTask runs
     * onPostExecute only after doInBackground has returned, so the value read there is the one
     * that was posted.
     */
    private String methodName;
    private TestReminder testReminder;
    private int empId;
    private String lastSyncDateTime;
    /**
     * Receives uploadComplete at the end of onPostExecute on every outcome, which keeps the
     * manager's one-at-a-time upload loop moving.
     */
    private TestReminderUploadManager uploadManager;
    private DataBaseManager dataBaseManager;

    public TestReminderUploadTask(Context context, TestReminder testReminder, int empId, String lastSyncDateTime,
                                  TestReminderUploadManager uploadManager) {
        this.context = context;
        this.testReminder = testReminder;
        this.empId = empId;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;
        dataBaseManager = new DataBaseManager(context);
    }

    @Override
    protected String doInBackground(Void... params) {
        // Save is the default endpoint, and only a soft-deleted reminder switches it.
        methodName = "PostSaveTestReminder";
        try {

            JSONObject jsonObject = new JSONObject();

            // A soft-delete flag of exactly 1 sends only the identifying fields. Their key names
            // differ from the save payload, for example TestReminderID rather than
            // TestReminder_ID.
            if (testReminder.isSoftDelete() == 1) {
                methodName = "PostTeacherTestReminderDelete";
                jsonObject.put("TestReminderID", testReminder.getId());
                jsonObject.put("SelectedSessionMasterID", testReminder.getSessionId());
                jsonObject.put("DatabaseID", testReminder.getDatabaseID());
                jsonObject.put("EmpID", empId);
                jsonObject.put("BranchMasterID", testReminder.getBranchId());
            } else {

                jsonObject.put("School_ID", testReminder.getSchoolId());
                jsonObject.put("Branch_ID", testReminder.getBranchId());
                jsonObject.put("DatabaseID", testReminder.getDatabaseID());
                jsonObject.put("Emp_ID", empId);
                jsonObject.put("TestReminder_SentTo", testReminder.getSentTo());
                jsonObject.put("TestReminder_DueDate", testReminder.getDueDate());
                jsonObject.put("TestReminder_TestName", testReminder.getTestName());
                jsonObject.put("TestReminder_Notes", testReminder.getNotes());
                jsonObject.put("TestReminder_SessionMasterID", testReminder.getSessionId());
                // When isEdit() is true the ID sent is the string "0"; otherwise the reminder's
                // own id is sent.
                jsonObject.put("TestReminder_ID", testReminder.isEdit() ? "0" : testReminder.getId());
                jsonObject.put("CreatedBy", testReminder.getCreatedBy());
                jsonObject.put("UpdatedBy", testReminder.getUpdatedBy());
                jsonObject.put("TestReminder_IsSoftDelete", testReminder.isSoftDelete());

                ArrayList<TestReminderClasses> arrayList = testReminder.getClassesArrayList();
                if (arrayList != null && !arrayList.isEmpty()) {
                    JSONArray classesJsonArray = new JSONArray();
                    for (TestReminderClasses classes : arrayList) {
                        JSONObject classObject = new JSONObject();
                        classObject.put("ID", classes.getId());
                        classObject.put("ClassMasterID", classes.getClassId());
                        classObject.put("TestRemiderID", classes.getTestReminderID());
                        classObject.put("GroupMasterID", classes.getGroupId());
                        classObject.put("CreatedBy", classes.getCreatedBy());
                        // UpdatedBy is left out of a class entry unless it is positive, so a class
                        // with UpdatedBy 0 is posted without that key.
                        if (classes.getUpdatedBy() > 0) {
                            classObject.put("UpdatedBy", classes.getUpdatedBy());
                        }
                        classObject.put("IsActive", classes.isActive());
                        classesJsonArray.put(classObject);
                    }
                    jsonObject.put("TestReminderClass", classesJsonArray);
                } else {
                    // With no classes the key is still sent, but as an empty string rather than an
                    // empty array. The date list below follows the same rule.
                    jsonObject.put("TestReminderClass", "");
                }

                JSONArray dateJsonArray = new JSONArray();
                ArrayList<TestReminderDate> dateArrayList = testReminder.getDateArrayList();
                if (dateArrayList != null && !dateArrayList.isEmpty()) {
                    for (TestReminderDate date : dateArrayList) {
                        JSONObject dateObject = new JSONObject();
                        dateObject.put("ID", date.getId());
                        dateObject.put("TestReminderID", date.getTestReminderID());
                        dateObject.put("Status", date.getStatus());
                        String reminderDate = date.getReminderDate();
                        // A null or whitespace-only date such as "  " is sent as an empty string,
                        // so every date entry carries a ReminderDate key.
                        if (reminderDate != null && reminderDate.trim().length() > 0) {
                            dateObject.put("ReminderDate", reminderDate);
                        } else {

                            dateObject.put("ReminderDate", "");
                        }
                        dateJsonArray.put(dateObject);
                    }
                    jsonObject.put("TestReminderDate", dateJsonArray);
                } else {
                    jsonObject.put("TestReminderDate", "");
                }

            }


            RequestHandler requestHandler = new RequestHandler();
            // The full URL is the base address from the web_service_new string resource followed
            // by the endpoint name, for example base + "PostSaveTestReminder".
            String serviceURL = context.getString(R.string.web_service_new) + methodName;
            return requestHandler.post(serviceURL, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception while building or posting lands here and produces null. onPostExecute
        // treats null as having no reply and skips straight to uploadComplete.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            if (result != null) {
                if (methodName.equals("PostTeacherTestReminderDelete")) {
                    // The delete reply is read as raw JSON. A missing or non-integer Status
                    // throws, the outer handler catches it, and the local rows are left untouched.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("Status") == 1) {
                        // Only a Status of 1 removes the reminder together with its class and date
                        // rows, all keyed by the same local id.
                        dataBaseManager.deleteTestReminder("" + testReminder.getId());
                        dataBaseManager.deleteTestReminderClasses("" + testReminder.getId());
                        dataBaseManager.deleteTestReminderDates("" + testReminder.getId());

                    }
                } else {
                    TestReminderSaveResponse response = null;
                    try {
                        // Save replies are mapped onto TestReminderSaveResponse. A parse error
                        // shows a failure message and leaves response null, so nothing more is
                        // done for this record.
                        response = new GsonBuilder().create().fromJson(result.toString(),
                                TestReminderSaveResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.showMessage(context, "Test reminder upload failed");
                    }
                    if (response != null) {
                        String message = response.getMessage();
                        if (response.getStatus() == 1) {
                            PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
                            List<TestReminderResult> resultList = response.getResult();
                            if (resultList != null && !resultList.isEmpty()) {
                                // Only the first entry of the result list is used.
                                TestReminderResult testReminderResult = resultList.get(0);
                                // Local rows under the old id are removed before the server's rows
                                // are inserted. If the server returns the same id, deleting after
                                // the insert would erase the fresh copy.
                                dataBaseManager.deleteTestReminder("" + testReminder.getId());
                                dataBaseManager.deleteTestReminderDates("" + testReminder.getId());
                                dataBaseManager.deleteTestReminderClasses("" + testReminder.getId());

                                // Inserted rows are tagged with the teacher id and database id
                                // from PreferenceManager, not with the empId passed to this task.
                                dataBaseManager.insertTestReminder("" + preferenceManager.getTeacherId(),
                                        preferenceManager.getDatabaseId(), testReminderResult.getTestReminders());

                                dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(),
                                        preferenceManager.getDatabaseId(), testReminderResult.getTestReminderClasses());

                                dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(),
                                        preferenceManager.getDatabaseId(), testReminderResult.getTestReminderDates());
                            }

                        } else {
                            // Any status other than 1 shows the server's message, with its HTML
                            // markup converted to plain text.
                            Utility.showMessage(context, Html.fromHtml(message).toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside both try blocks, so the manager continues its queue even when the
        // reply is null, unparseable or an error.
        uploadManager.uploadComplete();
    }
}
