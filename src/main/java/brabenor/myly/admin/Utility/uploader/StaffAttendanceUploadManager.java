/*
 * Uploads locally saved staff attendance sheets, one background task at a time. start reads the
 * last sync time and every draft master row. It attaches each master's per-employee detail rows,
 * marks the master as an edit or not, and starts a task for the first master. Each uploadComplete
 * advances index and starts the next task until all masters are done. After that, finish clears
 * the list and reports managerId 8 to the callback; finish also runs directly when there are no
 * drafts.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.StaffAttendanceUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;

import java.util.ArrayList;

public class StaffAttendanceUploadManager {

    /**
     * Identifier 8, reported through onSyncComplete when this manager is done.
     */
    private final int managerId = 8;
    private UploadStatusCallback syncCallBack;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    private Context context;

    private String lastSyncDateTime;
    /**
     * Null until the draft cursor yields a first row, so start must check for both null and empty.
     */
    private ArrayList<TeacherStaffAttendanceMaster> attendanceMasters;
    private int index = 0;

    public StaffAttendanceUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        dataBaseManager = new DataBaseManager(context);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    public void start() {
        getAllAttendance();
        if (attendanceMasters != null && !attendanceMasters.isEmpty()) {

            uploadAttendance();

        } else {
            finish();
        }

    }

    private void getAllAttendance() {

        // Read before the drafts, so every task in this pass is sent the same sync time.
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppAttendanceData",
                preferenceManager.getDatabaseId());


        Cursor cursor = dataBaseManager.getStaffAttendanceDraft();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                attendanceMasters = new ArrayList<>(cursor.getCount());
                do {
                    TeacherStaffAttendanceMaster master = new TeacherStaffAttendanceMaster();
                    master.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    master.setBranchMasterID(cursor.getInt(cursor.getColumnIndex("BranchMasterID")));
                    master.setAttendanceDate(cursor.getString(cursor.getColumnIndex("AttendanceDate")));
                    master.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
                    master.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
                    master.setUpdatedBy(cursor.getString(cursor.getColumnIndex("UpdatedBy")));
                    master.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UpdatedDate")));
                    // IsSoftDelete is stored as an integer; only 1 maps to true.
                    master.setSoftDelete(cursor.getInt(cursor.getColumnIndex("IsSoftDelete")) == 1);
                    master.setTotalHalfDay(cursor.getInt(cursor.getColumnIndex("TotalHalfDay")));
                    master.setTotalAbsent(cursor.getInt(cursor.getColumnIndex("TotalAbsent")));
                    master.setTotalLeave(cursor.getInt(cursor.getColumnIndex("TotalLeave")));
                    master.setTotalPresent(cursor.getInt(cursor.getColumnIndex("TotalPresent")));
                    master.setTotalPresent(cursor.getInt(cursor.getColumnIndex("TotalPresent")));
                    master.setSessionId(cursor.getString(cursor.getColumnIndex("sessionId")));
                    // Details are looked up by the master's local ID, so setId must run before
                    // this line. The result also sets the edit flag: a null list gives 0,
                    // otherwise only the first detail's ID is checked, e.g. ID 314 gives 1 and ID
                    // 0 gives 0.
                    master.setStaffAttendanceDetails(getAttendanceDetail(master.getId()));
                    // Rows with server ids belong to a sheet the server already keeps: send it as an edit.
                    master.setEdit(master.getStaffAttendanceDetails() != null && master.getStaffAttendanceDetails().get(0).getId() > 0 ? 1 : 0);
                    attendanceMasters.add(master);

                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }


    private ArrayList<TeacherStaffAttendanceDetail> getAttendanceDetail(int masterId) {
        // Returned as null rather than an empty list when there are no rows, which is what lets
        // the edit check rely on a null test.
        ArrayList<TeacherStaffAttendanceDetail> arrayList = null;
        Cursor cursor = dataBaseManager.getStaffAttedanceDetailOffline("" + masterId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                arrayList = new ArrayList<>(cursor.getCount());
                do {
                    TeacherStaffAttendanceDetail detail = new TeacherStaffAttendanceDetail();
                    detail.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                    // Emp_ID is read as an integer and sent as its decimal string, e.g. 42 becomes
                    // "42".
                    detail.setEmployeeID("" + cursor.getInt(cursor.getColumnIndex("Emp_ID")));
                    detail.setEmpName(cursor.getString(cursor.getColumnIndex("Emp_Name")));
                    detail.setAttendanceStatus(cursor.getString(cursor.getColumnIndex("AttendanceStatus")));
                    detail.setAttendanceDate(cursor.getString(cursor.getColumnIndex("AttendanceDate")));
                    // Branch and creator come from preferences, not from the stored row, so every
                    // detail in a sheet gets the same values.
                    detail.setBranchMasterID(preferenceManager.getBranchId());
                    detail.setCreatedBy("" + preferenceManager.getTeacherId());
                    arrayList.add(detail);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return arrayList;
    }

    /**
     * Needs index inside attendanceMasters. Unlike the payment reminder task, this task is sent
     * both the database id and the teacher id.
     */
    public void uploadAttendance() {
        StaffAttendanceUploadTask task =
                new StaffAttendanceUploadTask(context, attendanceMasters.get(index),
                        preferenceManager.getDatabaseId(), preferenceManager.getTeacherId(),
                        lastSyncDateTime, this);
        TaskHelper.execute(task);
    }

    /**
     * With 2 masters, the first call moves index to 1 and uploads the second master; the next call
     * makes index 2, which equals size(), so finish runs.
     */
    public void uploadComplete() {
        index++;
        if (index < attendanceMasters.size()) {
            uploadAttendance();
        } else {
            finish();
        }
    }

    protected void finish() {
        if (attendanceMasters != null) {
            attendanceMasters.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }
}
