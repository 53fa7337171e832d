/*
 * Lists attendance records for a chosen class from the local database and lets the user view, edit
 * or delete them. The class spinner is filled by getClassList with a leading "All Classes" entry
 * (id -1); choosing an entry stores selectClassId and restarts loader 0. Row clicks are dispatched
 * by the clicked view id. The view icon opens the detail screen and the left icon opens the edit
 * screen. The right icon first checks that the record's date lies in the current session, then
 * asks to confirm deletion. Online, deletion is posted to the web service, and a Status of "1"
 * removes the local record and its details; offline, the local row is updated and the list
 * reloaded.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.adapters.AttendanceRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.attendance.Attendance;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceFragment extends BaseFragment implements RecyclerClickListener,
        LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemSelectedListener,WebRequestCallback {
    private DataBaseManager dataBaseManager;
    private AttendanceRecyclerViewAdapter attendanceRecyclerViewAdapter;
    private Spinner classSpinner;
    private ArrayList<brabenor.myly.admin.model.Class> classArrayList;
    private ArrayAdapter<brabenor.myly.admin.model.Class> classArrayAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The last clicked row. onWebResponse falls back to it when no record id is passed with the
     * response.
     */
    private int position;
    private View cardView;
    private TextView accessTextView;
    /**
     * Starts at 0 and becomes a real class id, or -1 for "All Classes", once the spinner reports a
     * selection.
     */
    private int selectClassId = 0;
    /**
     * Stays null until getSessionDetail finds a session row. While either date is null,
     * checkSessionRange leaves isInSessionRange unchanged.
     */
    private String sessionStartDate=null;
    private String sessionEndDate=null;
    /**
     * Written only by checkSessionRange. When the dates are null or parsing throws, it keeps its
     * previous value, which starts as true.
     */
    private boolean isInSessionRange=true;
    /**
     * Sent as SelectedSessionMasterID when deleting. It stays "0" when no session row exists.
     */
    private String sessionId="0";

    public static AttendanceFragment getInstance() {

        return new AttendanceFragment();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataBaseManager = new DataBaseManager(mActivity);
        return inflater.inflate(R.layout.fragment_attendance, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        classArrayList = new ArrayList<>();
        classSpinner = (Spinner) view.findViewById(R.id.fragment_attendance_classes_spinner);
        RecyclerView attendanceRecyclerView = (RecyclerView) view.findViewById(R.id.fragment_attendance_recycler_view);
        cardView = view.findViewById(R.id.card_view);
        accessTextView = view.findViewById(R.id.attendance_access_textview);
        attendanceRecyclerViewAdapter = new AttendanceRecyclerViewAdapter(mActivity,this);
        attendanceRecyclerView.setHasFixedSize(false);
        attendanceRecyclerView.setAdapter(attendanceRecyclerViewAdapter);
        attendanceRecyclerView.setLayoutManager(linearLayoutManager);

        // Fills classArrayList, which the adapter below wraps directly. onSyncComplete therefore
        // refills the list in place and only calls notifyDataSetChanged.
        getClassList();

        classArrayAdapter
                = new ArrayAdapter<>(mActivity,
                R.layout.simple_spinner_item, classArrayList);
        classArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        classSpinner.setOnItemSelectedListener(this);
        // On finger release with no classes, shows a message and returns true to consume the touch
        // so the dropdown does not open. Otherwise it returns false and the spinner behaves
        // normally.
        classSpinner.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (classArrayList.isEmpty()) {
                    Utility.showMessage(mActivity, getString(R.string.no_classes));
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        });

        classSpinner.setAdapter(classArrayAdapter);
        // Position 0 is the "All Classes" entry whenever at least one class exists. Selecting it
        // reaches onItemSelected, which starts the first load.
        classSpinner.setSelection(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataBaseManager.getBranchAssociation("Attendance")) {
            // restartLoader, not initLoader, so every resume queries again and picks up changes
            // made on the edit screen.
            getLoaderManager().restartLoader(0, null, this);
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
        // Empties the list right away. Rows come back only when the restarted loader delivers
        // through onLoadFinished, so a branch without access keeps an empty list.
        attendanceRecyclerViewAdapter.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            Toolbar homeToolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);

            if (homeToolbar != null) {
                AppCompatActivity activity = (AppCompatActivity) mActivity;
                ActionBar actionBar = activity.getSupportActionBar();
                actionBar.setTitle(getString(R.string.student_attendance));
                setHasOptionsMenu(true);
            }
        }
        setHasOptionsMenu(true);
    }


    @Override
    public void onSyncComplete() {
        // Rebuilds the class list after a sync. getClassList re-adds the "All Classes" entry and
        // also rereads the session detail.
        classArrayList.clear();
        getClassList();
        classSpinner.setSelection(0);
        classArrayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, final WallPost wallPost) {
    }

    @Override
    public void onItemClick(final int position, View view) {
        try {
            // Stored so onWebResponse can fall back to this row when no bundle comes with the
            // response.
            this.position = position;
            if (view.getId() == R.id.attedance_view_imageview) {
                Intent intent = new Intent(mActivity, OptionDetailActivity.class);
                intent.putExtra("OptionType", "AttendanceDetail");
                intent.putExtra("AttendanceModel", attendanceRecyclerViewAdapter.get(position));
                startActivity(intent);
            } else if (view.getId() == R.id.attedance_edit_right_imageview) {
                Log.e("onItemClick", "position " + position+"      attendance "+ attendanceRecyclerViewAdapter.get(position).getAttCreatedOn());
                // Must run before the next line, since it recomputes isInSessionRange for this
                // row's date.
                checkSessionRange(position);
                if (!isInSessionRange) {
                   // Session dates are kept as yyyy-MM-dd HH:mm:ss and are shortened to dd-MMM-yy
                   // only for the error message.
                   String sessionStart= DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss","dd-MMM-yy",sessionStartDate);
                    String sessionEnd= DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss","dd-MMM-yy",sessionEndDate);
                    Utility.showMessage(mActivity, getString(R.string.error_session_out,sessionStart,sessionEnd) );
                } else {
                    // The confirmation callback captures this row's position and the sessionId as
                    // it is now.
                    Utility.showMessage(mActivity, "Yes", "No",
                            getString(R.string.delete_attendance_text), () -> deleteAttendance(position,sessionId));
                }

            } else if (view.getId() == R.id.attedance_view_left_imageview) {
                Attendance attendance = attendanceRecyclerViewAdapter.get(position);
                Intent intent = new Intent(mActivity, OptionDetailActivity.class);
                intent.putExtra("OptionType", "EditAttendance");
                intent.putExtra("AttID", attendance.getAttID());
                intent.putExtra("AttendanceDate", attendance.getAttendenceDate());
                intent.putExtra("AttendanceClassID", attendance.getAttClassID());
                intent.putExtra("AttendenceIsEdited", attendance.getAttendenceIsEdited());
                intent.putExtra("IsDraft", attendance.getIsDraft());
                intent.putExtra("createDate", attendance.getAttCreatedOn());
                intent.putExtra("updateDate", attendance.getAttUpdatedOn());

                // The list is refreshed on return by onResume restarting loader 0.
                startActivityForResult(intent, 1);
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "AttendanceFragment", "onItemClick");
            Crashlytics.logException(e);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The filter flag is true only for a positive id. Both the initial 0 and the "All Classes"
        // -1 load every record; choosing a class with id 12 passes ("12", true).
        return dataBaseManager.getAttedance("" + selectClassId, (selectClassId > 0));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        attendanceRecyclerViewAdapter.clear();
        // An empty or null cursor leaves the adapter empty after the clear above.
        if (data != null && data.moveToFirst()) {
            fillAttedanceData(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    /**
     * Expects the cursor on its first row, and builds a fresh list that is handed to the adapter
     * once at the end. If any row fails, for example on a missing column, the error is logged and
     * the adapter keeps the empty state set by onLoadFinished.
     */
    private void fillAttedanceData(Cursor cursor) {
        try {
            List<Attendance> attendanceList = new ArrayList<>();
            do {
                Attendance attendance = new Attendance();
                attendance.setAttID(cursor.getString(cursor.getColumnIndex("Att_ID")));
                attendance.setClassSectionName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                attendance.setAttendenceDate(cursor.getString(cursor.getColumnIndex("Att_Date")));
                attendance.setStudentsPresent(cursor.getInt(cursor.getColumnIndex("Att_StudentsPresent")));
                attendance.setStudentsAbsent(cursor.getInt(cursor.getColumnIndex("Att_StudentsAbsent")));
                attendance.setStudentsOnHalfDay(cursor.getInt(cursor.getColumnIndex("Att_StudentsOnHalfDay")));
                attendance.setAttIsActive(cursor.getInt(cursor.getColumnIndex("Att_IsActive")));
                attendance.setAttClassID(cursor.getInt(cursor.getColumnIndex("Att_ClassID")));
                attendance.setAttendenceStatus(cursor.getString(cursor.getColumnIndex("AttStatus")));
                attendance.setAttCreatedOn(cursor.getString(cursor.getColumnIndex("Att_CreatedOn")));
                attendance.setAttUpdatedOn(cursor.getString(cursor.getColumnIndex("Att_UpdatedOn")));
                attendance.setAttendenceIsEdited(cursor.getInt(cursor.getColumnIndex("AttendenceIsEdited")));
                attendance.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));
                attendance.setTotalStudent(cursor.getInt(cursor.getColumnIndex("TotalStudent")));
                attendance.setIsDraft(cursor.getInt(cursor.getColumnIndex("IsDraft")));
                attendance.setStudentsLeave(cursor.getInt(cursor.getColumnIndex("Att_StudentsOnLeave")));
                attendanceList.add(attendance);
            } while (cursor.moveToNext());
            attendanceRecyclerViewAdapter.setItems(attendanceList);
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "AttendanceFragment", "fillAttedanceData");
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For an ArrayAdapter the id equals the position, so index 0 is the "All Classes" entry
        // with class id -1.
        selectClassId = classArrayList.get((int) id).getClassId();
        getLoaderManager().restartLoader(0, null, this);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void getClassList() {
        //getting list of classes teacher is associated with and storing it in class ArrayList.
        boolean isAllClasses = dataBaseManager.getBranchAssociation(78);
        Cursor classCursor = dataBaseManager.getClasses(isAllClasses);
        // fill data to spinner


        if (classCursor != null) {
            // "All Classes" is added only when at least one class row exists. An empty result
            // leaves the list empty, which is the case the touch listener checks.
            if (classCursor.moveToFirst()) {
                brabenor.myly.admin.model.Class allClass = new brabenor.myly.admin.model.Class();
                allClass.setClassId(-1);
                allClass.setClassName("All Classes");
                classArrayList.add(allClass);
                do {
                    brabenor.myly.admin.model.Class classobj = new brabenor.myly.admin.model.Class();
                    classobj.setClassId(classCursor.getInt(classCursor.getColumnIndex("Class_ID")));
                    classobj.setClassName(classCursor.getString(classCursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(classobj);
                } while (classCursor.moveToNext());
            }
            // The rows have been copied into model objects, so the cursor can be closed here.
            classCursor.close();
        }


        // Runs after every class-list load, including after a sync, so the session range stays
        // current.
        getSessionDetail();
    }

    private void getSessionDetail() {

        // Only the first returned row is read. If there is no row, the session fields keep their
        // earlier values.
        Cursor sessionDetailCursor = dataBaseManager.getSessionDetail(0);
        if (sessionDetailCursor != null) {
            if (sessionDetailCursor.moveToFirst()) {
                sessionStartDate = sessionDetailCursor.getString(sessionDetailCursor.getColumnIndex("StartDate"));
                sessionEndDate = sessionDetailCursor.getString(sessionDetailCursor.getColumnIndex("EndDate"));
                sessionId = sessionDetailCursor.getString(sessionDetailCursor.getColumnIndex("ID"));
            }
            sessionDetailCursor.close();
        }
    }

    /**
     * Replacing "T" with a space makes the stored session dates match the yyyy-MM-dd HH:mm:ss
     * pattern, while the row's date is parsed as dd-MMM-yyyy. The cleaned values are written back
     * to the fields, so later calls find nothing left to replace.
     */
    private void checkSessionRange(int position) {
        try {
            if (sessionStartDate != null && sessionEndDate != null) {
                String attendanceDate = attendanceRecyclerViewAdapter.get(position).getAttendenceDate();

                sessionStartDate = sessionStartDate.replace("T", " ");
                sessionEndDate = sessionEndDate.replace("T", " ");

                isInSessionRange = DateFormatter.checkDateRange(attendanceDate, sessionStartDate, sessionEndDate
                        ,"dd-MMM-yyyy","yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "AttendanceFragment", "checkSessionRange");
            Crashlytics.logException(e);
        }

    }

    private void deleteAttendance(int position,String sessionMasterId) {
        try {
            // The progress dialog is shown before the connectivity check, so the offline branch
            // must hide it again itself.
            showProgress(true);
            if (Utility.isNetConnected(mActivity)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("DatabaseID", PreferenceManager.getInstance(mActivity).getDatabaseId());
                jsonObject.put("SelectedSessionMasterID",sessionMasterId);
                jsonObject.put("Att_ID",attendanceRecyclerViewAdapter.get(position).getAttID());
                final Bundle deleteBundle = new Bundle();
                // The id is captured at request time so the reply deletes the record that was
                // sent, even if the list has changed before the response arrives.
                deleteBundle.putString("Att_ID", "" + attendanceRecyclerViewAdapter.get(position).getAttID());

                RequestHandler requestHandler = new RequestHandler();
                // okhttp3 Callback methods are not guaranteed to run on the main thread. For that
                // reason onWebResponse and onWebError post their UI work through runOnUiThread.
                requestHandler.postAsync(getString(R.string.web_service_new) + "PostTeacherAttendenceDelete", jsonObject, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onWebError(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The tag is null, and onWebResponse ignores it and reads the id from
                        // deleteBundle.
                        onWebResponse(response.body().string(), null, deleteBundle);
                    }
                });
            } else {
                showProgress(false);
                // With no network, the server is not called. The local record is updated with the
                // values 1, 1 and 0, and loader 0 is restarted so the list reflects the change.
                dataBaseManager.updateAttendance(1, 1,0, "" + attendanceRecyclerViewAdapter.get(position).getAttID());
                getLoaderManager().restartLoader(0, null, this);
            }

        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, "AttendanceFragment", "deleteAttendance");
            Crashlytics.logException(e);
        }
    }

    @Override
    public <T> void onWebResponse(T response, String tag, Bundle bundle) {
        // Local rows are removed only when Status equals "1", ignoring case. Any other status
        // leaves the record and shows the server's message.
        if (response != null) {
            String jsonResponse=response.toString();
            try {
                showProgress(false);
                JSONObject teacherResultObject = new JSONObject(jsonResponse);
                // getString throws JSONException when "Message" or "Status" is missing. That
                // exception is caught below, logged and reported as a connection error.
                String messageText = teacherResultObject.getString("Message");
                if (teacherResultObject.getString("Status").toString().equalsIgnoreCase("1")) {
                    // deleteAttendance always passes a bundle. The position fallback serves only
                    // callers that pass none.
                    String attId = bundle != null ? bundle.getString("Att_ID")
                            : "" + attendanceRecyclerViewAdapter.get(position).getAttID();
                    // Removes both the attendance row and its detail rows for the same id before
                    // the list is reloaded.
                    dataBaseManager.deleteAttendance(attId);
                    dataBaseManager.deleteAttendanceDetail(attId);
                    mActivity.runOnUiThread(()->{

                        Utility.showToast(mActivity,"Attendance "+ messageText.toString());
                        // Restarting loader 0 requeries the database, so the deleted row drops out
                        // of the list.
                        getLoaderManager().restartLoader(0, null, this);

                    });

                } else {
                    mActivity.runOnUiThread(() -> {
                        showProgress(false);
                        Utility.showToast(mActivity, messageText);
                    });
                }
            } catch (JSONException e) {
                Crashlytics.log(Log.ERROR, "AttendanceFragment", "onWebResponse");
                Crashlytics.logException(e);
                onWebError(e.getMessage());
            }
        }
    }

    @Override
    public void onWebError(String errorMessage) {
        // The passed message is ignored, and the user always sees the generic connection-failed
        // text.
        mActivity.runOnUiThread(()->{
            showProgress(false);
            Utility.showToast(mActivity,getString(R.string.error_connection_failed));
        });

    }
}
