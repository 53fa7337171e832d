/*
 * Uploads one locally stored attendance record to the web service and updates the local database
 * from the reply. doInBackground builds a JSON body and posts it: either a delete request, or a
 * save carrying the record header and per-student arrays. methodName is set there and tells
 * onPostExecute which reply format to parse. A save reply's Status picks the outcome: replace the
 * local copy with the server's, report conflicting students, offer to overwrite or keep the server
 * copy, or drop a record the server removed. The AttendanceUploadManager learns of completion
 * through uploadComplete, called directly, from a dialog button, or by the retry task that
 * Overwrite starts.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.DialogButtonClickListnerBothButtons;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.AttendanceUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.attendance.Attendance;
import brabenor.myly.admin.model.attendance.AttendanceDetail;
import brabenor.myly.admin.model.attendance.Result;
import brabenor.myly.admin.model.attendance.TakeAttendanceResponse;
import brabenor.myly.admin.model.sync.TeacherAppSyncStudentData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceUploadTask extends AsyncTask<Void, Void, String> {

    /**
     * Set in doInBackground and read in onPostExecute. It names the endpoint and decides whether
     * the reply is read as a raw delete result or as a TakeAttendanceResponse.
     */
    private String methodName;
    private Context context;
    private DataBaseManager dataBaseManager;
    private Attendance attendance;
    private String databaseId;
    private int empId;
    /**
     * 1 when this task is the retry started by the Overwrite button. It is sent as
     * AttendIsOverride and makes the request carry the server's conflicting attendance id.
     */
    private int isOverWritten;
    /**
     * Sent unchanged as AttendLastSyncDate and handed on to any retry task.
     */
    private String lastSyncDateTime;
    /**
     * Receives uploadComplete when this record is finished, and conflict with the details built
     * for conflicting students.
     */
    private AttendanceUploadManager uploadManager;

    public AttendanceUploadTask(Context context, Attendance attendance, String databaseId, int empId, int isOverWritten, String lastSyncDateTime, AttendanceUploadManager uploadManager) {
        this.context = context;
        this.attendance = attendance;
        this.databaseId = databaseId;
        this.empId = empId;
        this.isOverWritten = isOverWritten;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;
        // Built on the calling thread and used only in onPostExecute and the dialog callbacks,
        // never in doInBackground.
        dataBaseManager = new DataBaseManager(context);
    }


    @Override
    protected String doInBackground(Void... params) {
        // Default endpoint for saves. It is replaced below when the record is flagged deleted.
        methodName = "PostSaveAttendence";
        try {
            JSONObject attendanceJsonObject = new JSONObject();
            JSONArray attendanceDetailIdJsonArray;
            JSONArray studentIdJsonArray;
            JSONArray statusJsonArray;
            // A record flagged deleted sends only the database id and its attendance id, with none
            // of the header fields or detail arrays.
            if (attendance.getIsDeleted() == 1) {
                methodName = "PostTeacherAttendenceDelete";
                attendanceJsonObject.put("DatabaseID", databaseId);
                attendanceJsonObject.put("Att_ID", attendance.getAttID());
            } else {
                // for offline data
                String attendId = "0";
                //adding attendance id
                if (attendance.getAttendenceIsEdited() == 1) {
                    // AttendeneId stays 0 for a record that was never edited. An edited record
                    // sends its own AttID, unless it is an override or an overwrite retry; then it
                    // sends the conflict id. Example: the Overwrite button sets edited to 1,
                    // stores the server's Attendid as the conflict id and passes isOverWritten 1,
                    // so the retry sends that Attendid.
                    attendId = attendance.getAttID();
                    if (attendance.getIsOverride() == 1 || isOverWritten == 1) {
                        attendId = attendance.getIsConflictAttID() + "";
                    }
                }
                attendanceJsonObject.put("DatabaseID", databaseId);
                attendanceJsonObject.put("AttendIsOffline", "1");
                attendanceJsonObject.put("AttendeneId", attendId);
                attendanceJsonObject.put("EmpId", empId);
                attendanceJsonObject.put("ClassId", attendance.getAttClassID());
                attendanceJsonObject.put("Date", attendance.getAttendenceDate());
                attendanceJsonObject.put("StatusofAttendence", attendance.getAttendenceStatus());
                attendanceJsonObject.put("AttendIsOverride", isOverWritten);
                attendanceJsonObject.put("TotalStudentsAbsent", attendance.getStudentsAbsent());
                attendanceJsonObject.put("TotalStudentsOnHalfDay", attendance.getStudentsOnHalfDay());
                attendanceJsonObject.put("TotalStudentsPresent", attendance.getStudentsPresent());
                attendanceJsonObject.put("TotalStudentsLeave", attendance.getStudentsLeave());
                // A null session id is sent as the string 0.
                attendanceJsonObject.put("SelectedSessionMasterID", attendance.getSessionId() != null ? attendance.getSessionId() : "0");
                attendanceJsonObject.put("AttendLastSyncDate", lastSyncDateTime);
                attendanceJsonObject.put("CreatedDate", attendance.getAttCreatedOn());
                attendanceJsonObject.put("UpdatedDate", attendance.getAttUpdatedOn());

                // The three arrays run in parallel: index i of each holds the detail id, student
                // id and status of the same AttendanceDetail. A null or empty detail list still
                // sends all three, empty.
                attendanceDetailIdJsonArray = new JSONArray();
                studentIdJsonArray = new JSONArray();
                statusJsonArray = new JSONArray();
                ArrayList<AttendanceDetail> attendanceDetailArrayList = attendance.getAttendanceDetails();
                if (attendanceDetailArrayList != null && !attendanceDetailArrayList.isEmpty()) {
                    for (AttendanceDetail attendanceDetail : attendanceDetailArrayList) {
                        attendanceDetailIdJsonArray.put(attendanceDetail.getAttendaceDetailId());
                        studentIdJsonArray.put(attendanceDetail.getAttendanceDetailStudentId());
                        statusJsonArray.put(attendanceDetail.getAttendanceDetailStatus());
                    }
                }
                attendanceJsonObject.put("AttendenceDetailId", attendanceDetailIdJsonArray);
                attendanceJsonObject.put("StudentId", studentIdJsonArray);
                attendanceJsonObject.put("AttendStatus", statusJsonArray);
            }

            // The endpoint is the web_service_new string followed by the method name. Any
            // exception while building or posting is printed and null is returned, which
            // onPostExecute treats as a plain completion.
            return new RequestHandler().post(context.getString(R.string.web_service_new) + methodName, attendanceJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            try {
                // Delete replies are read as raw JSON with Message and Status. Only Status 1
                // removes the local master and detail rows; other values are only logged and fall
                // through to the completion call.
                if (methodName.equals("PostTeacherAttendenceDelete")) {
                    JSONObject jsonResponse = new JSONObject(result);
                    String message = jsonResponse.getString("Message");
                    int status = jsonResponse.getInt("Status");
                    Log.e("AttendanceDelete :", "message:" + message + " status: " + status);

                    if (status == 1) {
                        dataBaseManager.deleteAttendance(attendance.getAttID() + "");
                        dataBaseManager.deleteAttendanceDetail(attendance.getAttID() + "");
                    }
                } else {

                    Gson gson = new GsonBuilder().create();
                    TakeAttendanceResponse attendanceResponse = null;
                    try {
                        // A parse failure leaves attendanceResponse null and shows a message, and
                        // the task ends at the final completion call.
                        attendanceResponse = gson.fromJson(result.toString(), TakeAttendanceResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.showMessage(context, "Attendance upload failed");
                    }

                    // Rows written back are tagged with the teacher id and database id from
                    // PreferenceManager, not with the empId and databaseId given to this task.
                    PreferenceManager preferenceManager = PreferenceManager.getInstance(context);

                    if (attendanceResponse != null) {
                        int status = attendanceResponse.getStatus();
                        final String message = attendanceResponse.getMessage();
                        final List<Result> resultList = attendanceResponse.getResult();
                        // Status 1 means the server saved the record. The local rows keyed by the
                        // local AttID are replaced by the server's saved master, any conflict
                        // student data and the saved details. A null or empty result list skips
                        // all this and falls through to completion.
                        if (status == 1) {
                            // everything is save properly.
                            if (resultList != null && !resultList.isEmpty()) {
                                Result saveResult = resultList.get(0);
                                dataBaseManager.deleteAttendanceDetail(attendance.getAttID() + "");
                                dataBaseManager.deleteAttendance(attendance.getAttID() + "");
                                dataBaseManager.insertAttendance(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttendanceMasterSave());
                                if (saveResult.getTeacherAttentenceDetailsConflictData() != null) {
                                    dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttentenceDetailsConflictData());
                                }
                                dataBaseManager.insertAttendanceDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttentenceDetailssave());
                                uploadManager.uploadComplete();
                                return;
                            }
                        } else if (status == 0) {
                            // Status 0 carries conflicting students. Their data is stored locally,
                            // and each one becomes a new AttendanceDetail with id 0 and status P.
                            // If the conflict list is null, the exception is caught and the task
                            // ends at the final completion call.
                            if (resultList != null && !resultList.isEmpty()) {
                                Result saveResult = resultList.get(0);
                                // If any student conflict then we are here
                                dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttentenceDetailsConflictData());

                                // build attendance details for the conflicting students
                                final ArrayList<AttendanceDetail> attendanceDetailArrayList = new ArrayList<>(saveResult.getTeacherAttentenceDetailsConflictData().size());
                                for (TeacherAppSyncStudentData teacherAppSyncStudentData : saveResult.getTeacherAttentenceDetailsConflictData()) {
                                    AttendanceDetail attendanceDetail = new AttendanceDetail();
                                    attendanceDetail.setAttendaceDetailId(0);
                                    attendanceDetail.setAttendanceDetailStudentName(teacherAppSyncStudentData.getStudentName());
                                    attendanceDetail.setAttendanceDetailStudentId(teacherAppSyncStudentData.getStudentID());
                                    attendanceDetail.setAttendanceDetailStatus("P");
                                    attendanceDetailArrayList.add(attendanceDetail);
                                }

                                // fromHtml turns the server's HTML message into plain dialog text;
                                // every server message below is shown the same way.
                                Utility.showMessage(context, Html.fromHtml(message).toString(),
                                        new DialogButtonClickListener() {
                                            @Override
                                            public void onPositiveButtonClick() {
                                                // The draft stays and goes up, completed, in a later pass.
                                                uploadManager.conflict(attendanceDetailArrayList);
                                                uploadManager.uploadComplete();
                                            }
                                        });
                                return;
                            }
                        } else if (status == -1) {
                            // already exist
                            if (resultList != null && !resultList.isEmpty()) {
                                // D (data on the server and locally are different)
                                // P (processing data)
                                final String attendsatatus = attendanceResponse.getAttendsatatus();
                                // Status -1 with D means the server holds a different copy of this
                                // attendance. A null letter throws here and ends, through the
                                // catch, at the final completion call. A non-empty result list is
                                // required to reach this point.
                                if (attendsatatus.equals("D")) {
                                    final TakeAttendanceResponse finalAttendanceResponse = attendanceResponse;
                                    Utility.showMessage(context, "Overwrite", "Cancel", Html.fromHtml(message).toString(), new DialogButtonClickListnerBothButtons() {
                                        @Override
                                        public void onPositiveButtonClick() {
                                            //conflict
                                            attendance.setAttendenceIsEdited(1); // for overwrite
                                            attendance.setIsConflictAttID(finalAttendanceResponse.getAttendid());
                                            // The retry is a new task with isOverWritten 1, and
                                            // that task reports completion through its own
                                            // onPostExecute. This callback therefore does not call
                                            // uploadComplete.
                                            TaskHelper.execute(new AttendanceUploadTask(context, attendance, databaseId, empId, 1, lastSyncDateTime, uploadManager));
                                        }

                                        @Override
                                        public void onNegitiveButtonClick() {
                                            // Cancel keeps the server's copy: the local rows are
                                            // replaced by the saved master, any conflict student
                                            // data and the saved details, as under status 1.
                                            dataBaseManager.deleteAttendanceDetail(attendance.getAttID() + "");
                                            dataBaseManager.deleteAttendance(attendance.getAttID() + "");
                                            Result saveResult = resultList.get(0);
                                            dataBaseManager.insertAttendance(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttendanceMasterSave());
                                            if (saveResult.getTeacherAttentenceDetailsConflictData() != null) {
                                                dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttentenceDetailsConflictData());
                                            }
                                            dataBaseManager.insertAttendanceDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttentenceDetailssave());
                                            uploadManager.uploadComplete();

                                        }
                                    });
                                    return;
                                }
                                else if (attendsatatus.equals("P")) {
                                    // P means the server is still processing. After OK, the local
                                    // record is replaced by the server's copy using the same steps
                                    // as Cancel. Any other letter falls through to the final
                                    // completion call.
                                    Utility.showMessage(context, Html.fromHtml(message).toString(), new DialogButtonClickListener() {
                                        @Override
                                        public void onPositiveButtonClick() {
                                            dataBaseManager.deleteAttendanceDetail(attendance.getAttID() + "");
                                            dataBaseManager.deleteAttendance(attendance.getAttID() + "");
                                            Result saveResult = resultList.get(0);
                                            dataBaseManager.insertAttendance(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttendanceMasterSave());
                                            if (saveResult.getTeacherAttentenceDetailsConflictData() != null) {
                                                dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttentenceDetailsConflictData());
                                            }
                                            dataBaseManager.insertAttendanceDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), saveResult.getTeacherAttentenceDetailssave());
                                            uploadManager.uploadComplete();
                                        }
                                    });
                                    // Completion is reported by the dialog's OK.
                                    return;
                                }
                            }
                        } else if (status == -2) {
                            // Status -2 means the server has deleted this attendance. After OK,
                            // the local rows are removed by the server's Attendid rather than the
                            // local AttID.
                            final TakeAttendanceResponse finalAttendanceResponse1 = attendanceResponse;
                            Utility.showMessage(context, Html.fromHtml(message).toString(), new DialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    // deleted data from the server
                                    dataBaseManager.deleteAttendanceDetail(finalAttendanceResponse1.getAttendid() + "");
                                    dataBaseManager.deleteAttendance(finalAttendanceResponse1.getAttendid() + "");
                                    uploadManager.uploadComplete();
                                }
                            });
                            return;
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on every path except the early returns above. This includes a null result and
        // any caught exception.
        uploadManager.uploadComplete();
    }

}
