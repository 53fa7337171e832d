/*
 * Uploads one locally stored staff attendance record to the web service in the background, then
 * brings the local database in line with the server's answer. doInBackground picks the endpoint
 * from the record: a soft-deleted record goes to a delete call with only its ids, and any other
 * record goes out in full with its per-employee details. The endpoint name is kept in methodName.
 * onPostExecute runs after doInBackground on the main thread and uses methodName to know which
 * reply shape to parse. Whatever the outcome, the upload manager is told the task has finished.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.StaffAttendanceUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.staffAttendance.Result;
import brabenor.myly.admin.model.staffAttendance.TakeStaffAttendanceResponse;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance carries one attendance record plus the ids sent with it, and AsyncTask lets an
 * instance be executed only once.
 */
public class StaffAttendanceUploadTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private StaffAttendanceUploadManager uploadManager;
    private String methodName, databaseId, lastSyncDateTime;
    private int empId;
    private DataBaseManager dataBaseManager;
    private TeacherStaffAttendanceMaster attendance;

    public StaffAttendanceUploadTask(Context context, TeacherStaffAttendanceMaster attendance, String dbId, int empID, String syncDateTime, StaffAttendanceUploadManager manager) {
        this.context = context;
        this.attendance = attendance;
        this.databaseId = dbId;
        this.empId = empID;
        this.lastSyncDateTime = syncDateTime;
        this.uploadManager = manager;
        // Built here from the context so that onPostExecute can change the local attendance
        // tables.
        this.dataBaseManager = new DataBaseManager(context);
    }

    @Override
    protected String doInBackground(Void... voids) {

        // Default endpoint, reset at the start of every run and replaced by the delete endpoint
        // below when the record is soft-deleted.
        methodName = "PostTakeStaffAttendance";
        try {
            JSONObject jsonObject = new JSONObject();
            // Sent on both paths; a null session id goes out as the string "0".
            jsonObject.put("SelectedSessionMasterID", (attendance.getSessionId() == null ? "0" : attendance.getSessionId()));

            // A soft-deleted record only needs the database id and attendance id, so the full body
            // below is skipped.
            if (attendance.isSoftDelete()) {
                methodName = "PostTeacherAttendenceDelete";
                jsonObject.put("DatabaseID", databaseId);
                jsonObject.put("Att_ID", attendance.getId());
            } else {
                String id;

                // Only an edited record (isEdit() == 1) sends its own id, and a new one sends "0";
                // for example, getId() 42 gives "42" when edited and "0" otherwise.
                if (attendance.isEdit() == 1) {
                    id = "" + attendance.getId();
                } else {
                    id = "0";
                }

                jsonObject.put("ID", id);
                jsonObject.put("DatabaseID", databaseId);
                jsonObject.put("BranchMasterID", attendance.getBranchMasterID());
                jsonObject.put("AttendanceDate", attendance.getAttendanceDate());
                jsonObject.put("CreatedBy", attendance.getCreatedBy());
                jsonObject.put("IsSoftDelete", attendance.isSoftDelete());
                jsonObject.put("TotalPresent", attendance.getTotalPresent());
                jsonObject.put("TotalHalfDay", attendance.getTotalHalfDay());
                jsonObject.put("TotalAbsent", attendance.getTotalAbsent());
                jsonObject.put("TotalLeave", attendance.getTotalLeave());

                // For a new record (id "0") the stored creation and update values are not sent,
                // while an edited record sends them as stored.
                if (id.equalsIgnoreCase("0")) {
                    jsonObject.put("CreatedDate", null);
                    jsonObject.put("UpdatedBy", null);
                    jsonObject.put("UpdatedDate", null);
                } else {
                    jsonObject.put("CreatedDate", attendance.getCreatedDate());
                    jsonObject.put("UpdatedBy", attendance.getUpdatedBy());
                    jsonObject.put("UpdatedDate", attendance.getUpdatedDate());
                }

                ArrayList<TeacherStaffAttendanceDetail> attendanceDetails = attendance.getStaffAttendanceDetails();

                // With a null or empty detail list, the teacherStaffAttendanceDetail key is left
                // out of the request.
                if (attendanceDetails != null && !attendanceDetails.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();

                    for (TeacherStaffAttendanceDetail detail : attendanceDetails) {
                        JSONObject object = new JSONObject();
                        object.put("ID", detail.getId());
                        // Each detail points at the same master id as the body, so the details of
                        // a new record also carry "0".
                        object.put("StaffAttendanceMasterID", id);
                        object.put("EmployeeMasterID", detail.getEmployeeID());
                        object.put("AttendanceStatus", detail.getAttendanceStatus());
                        object.put("CreatedDate", detail.getCreatedDate());
                        object.put("IsActive", true);
                        object.put("UpdatedDate", null);
                        jsonArray.put(object);
                    }

                    jsonObject.put("teacherStaffAttendanceDetail", jsonArray);
                }
            }

            RequestHandler requestHandler = new RequestHandler();
            // Returns the raw response text. Any exception while building or posting lands in the
            // catch below, and the task then yields null.
            return requestHandler.post(context.getString(R.string.web_service_new) + methodName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // A null result from a failed request skips all local changes, but the manager is still
        // notified at the end.
        if (s != null) {
            try {
                // methodName was set in doInBackground, which AsyncTask runs before this method,
                // so it tells which request was made.
                if (methodName.equals("PostTeacherAttendenceDelete")) {
                    JSONObject jsonObject = new JSONObject(s);
                    String message = jsonObject.getString("Message");
                    int status = jsonObject.getInt("Status");

                    Log.e("AttendanceDelete :", "message:" + message + " status: " + status);

                    // The local master and detail rows are removed only when the server reports
                    // Status 1; on any other status they stay in the database.
                    if (status == 1) {
                        dataBaseManager.deleteStaffAttendanceMaster("" + attendance.getId());
                        dataBaseManager.deleteStaffAttendanceDetail("" + attendance.getId());
                    }
                } else {
                    Gson gson = new GsonBuilder().create();
                    TakeStaffAttendanceResponse attendanceResponse = null;

                    try {
                        // A body that Gson cannot parse shows a failure message and leaves
                        // attendanceResponse null, so the local record is kept.
                        attendanceResponse = gson.fromJson(s.toString(), TakeStaffAttendanceResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.showMessage(context, "Staff attendance upload failed");
                    }

                    if (attendanceResponse != null) {
                        int status = attendanceResponse.getStatus();

                        if (status == 1) {
                            PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
                            List<Result> results = attendanceResponse.getResult();
                            if (results != null && !results.isEmpty()) {
                                // This local variable named attendance hides the field. From here
                                // on, the uploaded record is reached only as this.attendance, and
                                // attendance means the server's first result.
                                Result attendance = results.get(0);

                                // The uploaded record is removed by its local id and then replaced
                                // by the server's copy, which carries the server's own id and
                                // totals.
                                dataBaseManager.deleteStaffAttendanceMaster("" + this.attendance.getId());
                                dataBaseManager.deleteStaffAttendanceDetail("" + this.attendance.getId());

                                // The session id is copied from the uploaded record and is again
                                // "0" when null, the same as in the request.
                                dataBaseManager.insertTeacherStaffAttendanceMaster(
                                        "" + preferenceManager.getTeacherId(),
                                        preferenceManager.getDatabaseId(),
                                        attendance.getId(),
                                        attendance.getBranchMasterID(),
                                        attendance.getAttendanceDate(),
                                        attendance.getCreatedBy(),
                                        attendance.getCreatedDate(),
                                        attendance.getUpdatedBy(),
                                        attendance.getUpdatedDate(),
                                        attendance.isSoftDelete(),
                                        attendance.getTotalHalfDay(),
                                        attendance.getTotalAbsent(),
                                        attendance.getTotalLeave(),
                                        attendance.getTotalPresent(),
                                        false,
                                        (this.attendance.getSessionId() == null ? "0" : this.attendance.getSessionId()));

                                // Details are stored from the server result, not from the local
                                // record.
                                dataBaseManager.insertTeacherStaffAttendanceDetail(
                                        "" + preferenceManager.getTeacherId(),
                                        preferenceManager.getDatabaseId(),
                                        attendance.getTeacherStaffAttendanceDetail());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs on every path, including null, failed or unparsed responses, so the manager can go
        // on after each task.
        uploadManager.uploadComplete();
    }
}
