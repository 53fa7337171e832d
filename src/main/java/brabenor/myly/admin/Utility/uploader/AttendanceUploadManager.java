/*
 * Collects draft attendance records from the local database, each with its per-student details,
 * and uploads them in sequence through AttendanceUploadTask. start loads the drafts and either
 * launches the first upload or finishes at once. uploadComplete advances index and launches the
 * next record until every draft has been handled. conflict opens a screen showing the record at
 * the current index beside the conflicting details it is given. finish clears the list and reports
 * managerId to the UploadStatusCallback.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.AttendanceUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.attendance.Attendance;
import brabenor.myly.admin.model.attendance.AttendanceDetail;

import java.util.ArrayList;

public class AttendanceUploadManager {

    /**
     * Identifier passed to onSyncComplete so the callback can tell which manager has finished.
     */
    private final int managerId = 4;
    private Context context;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    /**
     * Stays null when there are no drafts, which start checks before uploading anything.
     */
    private ArrayList<Attendance> attendanceArrayList;
    /**
     * Index of the record in flight. conflict also reads it to pick which record to show.
     */
    private int index = 0;
    private String lastSyncDateTime;
    private UploadStatusCallback syncCallBack;


    public AttendanceUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        dataBaseManager = new DataBaseManager(context);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    public void start() {
        getAllAttendance();
        if (attendanceArrayList != null && !attendanceArrayList.isEmpty()) {
            uploadAttendance();
        } else {
            finish();
        }
    }

    private void getAllAttendance() {
        // The sync timestamp is keyed by the attendance sync method name and the current database
        // id. It is read once per pass and passed to every task.
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppAttendanceData", preferenceManager.getDatabaseId());
        Cursor cursor = dataBaseManager.getAttendanceDraft();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The list is created only when a first row exists, so an empty draft table leaves
                // it null and start goes straight to finish.
                attendanceArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Attendance attendance = new Attendance();
                    attendance.setAttID(cursor.getString(cursor.getColumnIndex("Att_ID")));
                    attendance.setAttendenceIsEdited(cursor.getInt(cursor.getColumnIndex("AttendenceIsEdited")));
                    attendance.setIsOverride(cursor.getInt(cursor.getColumnIndex("AttendIsOverride")));
                    attendance.setIsConflictAttID(cursor.getInt(cursor.getColumnIndex("IsConflict_AttID")));
                    attendance.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));
                    attendance.setAttClassID(cursor.getInt(cursor.getColumnIndex("Att_ClassID")));
                    attendance.setAttendenceDate(cursor.getString(cursor.getColumnIndex("Att_Date")));
                    attendance.setAttendenceStatus(cursor.getString(cursor.getColumnIndex("AttStatus")));
                    attendance.setStudentsAbsent(cursor.getInt(cursor.getColumnIndex("Att_StudentsAbsent")));
                    attendance.setStudentsOnHalfDay(cursor.getInt(cursor.getColumnIndex("Att_StudentsOnHalfDay")));
                    attendance.setStudentsPresent(cursor.getInt(cursor.getColumnIndex("Att_StudentsPresent")));
                    attendance.setStudentsLeave(cursor.getInt(cursor.getColumnIndex("Att_StudentsOnLeave")));
                    attendance.setSessionId(cursor.getString(cursor.getColumnIndex("Att_SessionMasterID")));
                    // Details are fetched with a separate query for each record, keyed by its
                    // Att_ID.
                    attendance.setAttendanceDetails(getAttendanceDetail(attendance.getAttID()));
                    attendanceArrayList.add(attendance);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private ArrayList<AttendanceDetail> getAttendanceDetail(String attID) {
        // Stays null when the record has no detail rows, so the caller receives null rather than
        // an empty list.
        ArrayList<AttendanceDetail> list = null;
        Cursor cursor = dataBaseManager.getAttendanceDetail(attID);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                list = new ArrayList<>(cursor.getCount());
                do {
                    AttendanceDetail attendanceDetail = new AttendanceDetail();
                    attendanceDetail.setAttendaceDetailId(cursor.getInt(cursor.getColumnIndex("AttDetails_ID")));
                    attendanceDetail.setAttendanceDetailStudentName(cursor.getString(cursor.getColumnIndex("StudentName")));
                    attendanceDetail.setAttendanceDetailStudentId(cursor.getInt(cursor.getColumnIndex("AttDetails_StudentID")));
                    attendanceDetail.setAttendanceDetailStatus(cursor.getString(cursor.getColumnIndex("AttDetails_Status")));
                    list.add(attendanceDetail);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return list;
    }

    public void uploadAttendance() {
        // Launches the upload for the record at index. The next record is launched only from
        // uploadComplete, so records go out one at a time in cursor order.
        TaskHelper.execute(new AttendanceUploadTask(context, attendanceArrayList.get(index), preferenceManager.getDatabaseId()
                , preferenceManager.getTeacherId(), 0, lastSyncDateTime, this));
    }

    /**
     * Sends the current record and the given details to OptionDetailActivity under the
     * "AttendanceConflict" option type. Neither index nor the upload chain is advanced here.
     */
    public void conflict(ArrayList<AttendanceDetail> attendanceDetails) {
        Intent intent = new Intent(context, OptionDetailActivity.class);
        intent.putExtra("OptionType", "AttendanceConflict");
        intent.putExtra("attendance", attendanceArrayList.get(index));
        intent.putExtra("attendanceDetails", attendanceDetails);
        context.startActivity(intent);
    }

    /**
     * Requires that start found at least one draft, because the list is read without a null check.
     * With 2 drafts, the first call moves index to 1 and uploads that record, and the second
     * reaches 2 and finishes.
     */
    public void uploadComplete() {
        index++;
        if (index < attendanceArrayList.size()) {
            uploadAttendance();
        } else {
            finish();
        }
    }

    protected void finish() {
        // The null check covers the path where start found no drafts and never created the list.
        if (attendanceArrayList != null) {
            attendanceArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }
}
