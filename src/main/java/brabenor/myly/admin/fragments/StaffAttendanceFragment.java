/*
 * Shows one month of staff attendance for the employee id stored in preferences: a summary card
 * first, then the records read from the local database, with arrows to change month and row
 * buttons to edit or delete a record. onViewCreated turns the date argument into selectedDate and
 * reads the session id. onResume, when the branch has the TeacherAttendance association, computes
 * the month bounds in initDate and restarts loader 0. onLoadFinished then rebuilds the list, and
 * fillArrayList adds the rows and writes the totals into the summary card. The adapter shares
 * attendanceList, so each change to the list is paired with a notify call.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.adapters.StaffAttendanceRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.StaffAttendance;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves as the click listener for the month arrows and the row buttons, and as the callbacks for
 * loader id 0, which every reload in this class uses.
 */
public class StaffAttendanceFragment extends BaseFragment implements RecyclerClickListener, View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String ARG_ATTENDANCE_DATE = "attendanceDate";
    private RecyclerView attendanceRecyclerView;
    private TextView listEmptyTextView, calendarTitleTextView, accessTextView;
    private StaffAttendanceRecyclerViewAdapter recyclerViewAdapter;
    private ArrayList<StaffAttendance> attendanceList;
    private DataBaseManager dataBaseManager;
    /**
     * Formats the header title as an abbreviated month name and a four-digit year; it is applied
     * to selectedDate each time the month changes.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    private Date selectedDate;
    /**
     * monthStartDate and monthEndDate are the query range and are only set by initDate, so
     * initDate must run before any loader restart that should use a new month.
     */
    private String monthStartDate, monthEndDate, employeeId, empName, branchName;
    private View headerContainer;
    /**
     * Sent as SelectedSessionMasterID when deleting; it stays "0" if getSessionDetail finds no
     * row.
     */
    private String sessionId = "0";

    /**
     * Stores the date string under ARG_ATTENDANCE_DATE, where onViewCreated reads it; a null date
     * makes the screen open on the current month.
     */
    public static StaffAttendanceFragment getInstance(final String attendanceDate) {
        final Bundle bundle = new Bundle();
        final StaffAttendanceFragment fragment = new StaffAttendanceFragment();

        bundle.putString(ARG_ATTENDANCE_DATE, attendanceDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onOptionsItemSelected is called; that method sends every menu item to back
        // navigation.
        setHasOptionsMenu(true);
        dataBaseManager = new DataBaseManager(mActivity);
        attendanceList = new ArrayList<StaffAttendance>();
        PreferenceManager preferenceManager = PreferenceManager.getInstance(mActivity);
        // The numeric id is turned into a String because the attendance query takes string
        // arguments.
        employeeId = preferenceManager.getTeacherId() + "";
        empName = preferenceManager.getEmpName();
        branchName = preferenceManager.getBranchName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_staff_attandance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WrapContentLinearLayoutManager layoutManager;

        calendarTitleTextView = (TextView) view.findViewById(R.id.attendance_calendar_title_textview);
        listEmptyTextView = (TextView) view.findViewById(R.id.empty_view);
        attendanceRecyclerView = (RecyclerView) view.findViewById(R.id.attendance_recycler_view);
        accessTextView = (TextView) view.findViewById(R.id.attendance_access_textview);
        headerContainer = view.findViewById(R.id.header_container);
        layoutManager = new WrapContentLinearLayoutManager(mActivity);
        // The adapter gets the same list instance this fragment clears and fills, so the adapter
        // and the list must change together.
        recyclerViewAdapter = new StaffAttendanceRecyclerViewAdapter(mActivity, attendanceList, this);
        attendanceRecyclerView.setHasFixedSize(false);
        view.findViewById(R.id.attendance_ic_next_imageview).setOnClickListener(this);
        view.findViewById(R.id.attendance_ic_prev_imageview).setOnClickListener(this);
        attendanceRecyclerView.setLayoutManager(layoutManager);
        attendanceRecyclerView.setAdapter(recyclerViewAdapter);

        String attendanceDate = getArguments().getString(ARG_ATTENDANCE_DATE);
        if (attendanceDate == null) {
            selectedDate = new Date();
        } else {
            // drop the fractional seconds part before parsing
            if (attendanceDate.contains(".")) {
                // For example "T08:30:00.5" becomes "T08:30:00", which matches the pattern without
                // a fraction; strings with no dot are parsed as they are.
                attendanceDate = attendanceDate.substring(0, attendanceDate.lastIndexOf("."));
            }
            selectedDate = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", attendanceDate);
        }

        // The title is set here and when changing month, but not in onResume.
        calendarTitleTextView.setText(dateFormatForMonth.format(selectedDate));
        // Runs before the first delete can happen, so deleteAttendance sends the stored session
        // id.
        getSessionDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is read before clearing so the removal notification covers the old rows; when
        // the list is already empty there is nothing to notify.
        int size = attendanceList.size();
        attendanceList.clear();
        if (size > 0) {
            recyclerViewAdapter.notifyItemRangeRemoved(0, size);
        }
        // Without this association no query runs, the list stays empty and only the access message
        // shows; returning from the edit screen also passes through here, which reloads the month.
        if (dataBaseManager.getBranchAssociation("TeacherAttendance")) {
            // initDate comes first because onCreateLoader reads the month bounds it sets.
            initDate();
            getAttendance();
            accessTextView.setVisibility(View.GONE);
        } else {
            accessTextView.setVisibility(View.VISIBLE);
            accessTextView.setText(R.string.access_faliour_msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(R.string.staff_attandence);
            }
        }
    }

    @Override
    public void onSyncComplete() {
        // Reloads the current month with the existing bounds after a sync.
        getAttendance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attendance_ic_next_imageview:
                showNextMonth();
                break;
            case R.id.attendance_ic_prev_imageview:
                showPreviousMonth();
                break;
        }
    }

    @Override
    public void onItemClick(int position, View view) {

        // The right image on a row asks for confirmation before deleting, and the left image opens
        // the edit screen for that record.
        if (view.getId() == R.id.attedance_edit_right_imageview) {
            Utility.showMessage(mActivity, "Yes", "No", getString(R.string.delete_attendance_text), new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    // Uses the position captured when the row was tapped, so the list should not
                    // change while the dialog is open.
                    deleteAttendance(position);
                }
            });
        } else if (view.getId() == R.id.attedance_view_left_imageview) {
            Intent intent = new Intent(mActivity, OptionDetailActivity.class);
            intent.putExtra("OptionType", "EditStaffAttendance");
            // The master id is sent as a String and the date as it is stored; both flags are 0.
            intent.putExtra("AttID", attendanceList.get(position).getAttendanceMasterID() + "");
            intent.putExtra("AttendanceDate", attendanceList.get(position).getAttendanceDate());
            intent.putExtra("AttendenceIsEdited", 0);
            intent.putExtra("IsDraft", 0);

            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onItemClick(int position, WallPost post) {
        // not in use
    }

    private void getAttendance() {
        // restartLoader replaces any existing loader, so a new month range takes effect;
        // initLoader would reuse the old query.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Reads employeeId and the month bounds at the moment the loader is created.
        return dataBaseManager.getStaffAttendance(employeeId, monthStartDate, monthEndDate);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Always rebuilds from scratch: it removes every row, inserts a summary card of type 1
        // with zero totals at index 0, and only then adds the cursor rows; with an empty cursor
        // only the zeroed card is shown.
        int size = attendanceList.size();

        attendanceList.clear();
        recyclerViewAdapter.notifyItemRangeRemoved(0, size);
        StaffAttendance attendance = new StaffAttendance();

        attendance.setTitle("My Attendance Summery");
        attendance.setCreatedBy("0");
        attendance.setTotalAbsent(0);
        attendance.setTotalPresent(0);
        attendance.setTotalLeave(0);
        attendance.setTotalHalfDay(0);
        attendance.setCardType(1);
        attendanceList.add(attendance);
        recyclerViewAdapter.notifyItemRangeInserted(0, attendanceList.size());
        if (cursor != null && cursor.moveToFirst()) {
            fillArrayList(cursor);
        }
    }

    /**
     * Reads the first row for session 0 and keeps only its ID; the cursor is closed whether or not
     * it had a row.
     */
    private void getSessionDetail() {
        Cursor cursor = dataBaseManager.getSessionDetail(0);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex("StartDate"));
                cursor.getString(cursor.getColumnIndex("EndDate"));
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Called from the network callback thread, so the local deletes run on that thread and all UI
     * work is posted to the main thread. A Status of 1 removes the master and detail rows and
     * reloads; any other status shows the server's Message. A null response is ignored, and a JSON
     * error shows the generic connection error.
     */
    public <T> void onWebResponse(T responseString, final String attendanceId, Bundle extra) {
        if (responseString != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseString.toString());
                final String message = jsonObject.getString("Message");
                int status = jsonObject.getInt("Status");
                Log.e("AttendanceDelete :", "message:" + message + " status: " + status);
                if (status == 1) {
                    dataBaseManager.deleteStaffAttendanceMaster(attendanceId);
                    dataBaseManager.deleteStaffAttendanceDetail(attendanceId);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            Utility.showToast(mActivity, "Attendance deleted successfully");
                            getLoaderManager().restartLoader(0, null, StaffAttendanceFragment.this);
                        }
                    });

                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            Utility.showToast(mActivity, message);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                onWebError(e.getMessage());
            }
        }
    }

    /**
     * The argument is not shown; the user always sees the same connection-failed text, and the
     * progress indicator is hidden.
     */
    public void onWebError(String responseString) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    /**
     * Moves the calendar to the first and then the last day of selectedDate's month, both at
     * midnight; in a 30-day month the range runs from day 1 to day 30.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        monthStartDate = DateFormatter.formatDate("yyyy-MM-dd'T'00:00:00",
                new Date(calendar.getTimeInMillis()));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        monthEndDate = DateFormatter.formatDate("yyyy-MM-dd'T'00:00:00",
                new Date(calendar.getTimeInMillis()));
    }

    /**
     * Calendar.add keeps the day within the new month, so day 31 moving into a 30-day month
     * becomes day 30; only the month matters here because initDate recomputes the bounds.
     */
    private void showNextMonth() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);

        calendar.add(Calendar.MONTH, 1);
        selectedDate = new Date(calendar.getTimeInMillis());
        calendarTitleTextView.setText(dateFormatForMonth.format(selectedDate));
        initDate();
        getAttendance();
    }

    private void showPreviousMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectedDate);
        calendar.add(Calendar.MONTH, -1);
        selectedDate = new Date(calendar.getTimeInMillis());
        initDate();
        calendarTitleTextView.setText(dateFormatForMonth.format(selectedDate));
        getAttendance();
    }

    /**
     * Requires the cursor to be on its first row and the summary card at index 0; onLoadFinished
     * ensures both. Only rows of card type 2 count toward the totals.
     */
    private void fillArrayList(final Cursor cursor) {
        int totalPresent = 0,
                totalAbsent = 0,
                totalLeave = 0,
                totalHalfDay = 0,
                count = 0;
        StaffAttendance attendance;
        String dateStr;
        String status, message;
        StaffAttendance summaryCard = attendanceList.get(0);

        do {
            attendance = new StaffAttendance();
            attendance.setAttendanceMasterID(cursor.getInt(cursor.getColumnIndex("StaffAttendanceMasterID")));
            attendance.setEmployeeId(cursor.getInt(cursor.getColumnIndex("EmployeeMasterID")));
            attendance.setAttendanceDate(cursor.getString(cursor.getColumnIndex("AttendanceDate")));
            attendance.setBranchId(cursor.getInt(cursor.getColumnIndex("BranchMasterID")));
            attendance.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
            attendance.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
            attendance.setCreatedBy(cursor.getString(cursor.getColumnIndex("Emp_Name")));
            attendance.setTotalAbsent(cursor.getInt(cursor.getColumnIndex("TotalAbsent")));
            attendance.setTotalHalfDay(cursor.getInt(cursor.getColumnIndex("TotalHalfDay")));
            attendance.setTotalLeave(cursor.getInt(cursor.getColumnIndex("TotalLeave")));
            attendance.setTotalPresent(cursor.getInt(cursor.getColumnIndex("TotalPresent")));
            attendance.setCardType(cursor.getInt(cursor.getColumnIndex("CardType")));
            status = cursor.getString(cursor.getColumnIndex("AttendanceStatus"));

            // Type 2 rows are the employee's daily entries. For statuses A, P, P, L the totals
            // become absent 1, present 2, leave 1 and count 4, because any status other than A, P
            // or HD counts as leave.
            if (attendance.getCardType() == 2) {
                dateStr = attendance.getAttendanceDate();
                if (dateStr.contains(".")) {
                    dateStr = dateStr.substring(0, dateStr.lastIndexOf("."));
                }
                // Converts the stored timestamp, with any fraction removed, into day.month.year
                // for the message text.
                dateStr = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd.MM.yyyy", dateStr);
                if (status.equalsIgnoreCase("A")) {
                    totalAbsent++;
                    status = "Absent";
                } else if (status.equalsIgnoreCase("P")) {
                    totalPresent++;
                    status = "Present";
                } else if (status.equalsIgnoreCase("HD")) {
                    totalHalfDay++;
                    status = "Half-day";
                } else {
                    totalLeave++;
                    status = "Leave";
                }
                // The message is built from the employee name, the status word, the reformatted
                // date and the branch name.
                message = getString(R.string.staff_attendance_status_msg, empName, status, dateStr, branchName);
                attendance.setAttendanceStatus(message);
                count++;
            } else if (attendance.getCardType() == 3) {
                // Type 3 rows keep the raw status from the database; other card types get no
                // status.
                attendance.setAttendanceStatus(status);
            }

            attendanceList.add(attendance);
        } while (cursor.moveToNext());

        // The count of type 2 rows goes into the summary card's createdBy field as a String.
        summaryCard.setCreatedBy(count + "");
        summaryCard.setTotalAbsent(totalAbsent);
        summaryCard.setTotalPresent(totalPresent);
        summaryCard.setTotalLeave(totalLeave);
        summaryCard.setTotalHalfDay(totalHalfDay);

        // Rows are inserted after index 0, because onLoadFinished has already reported the summary
        // card.
        recyclerViewAdapter.notifyItemRangeInserted(1, attendanceList.size() - 1);
    }

    /**
     * When online, this sends a soft-delete request, and local rows are removed only after
     * onWebResponse sees Status 1. When offline, the local master and detail rows are deleted
     * right away and the month reloads, without any request. Exceptions are only printed.
     */
    private void deleteAttendance(final int position) {
        try {
            showProgress(true);
            if (Utility.isNetConnected(mActivity)) {

                JSONObject postParam = new JSONObject();
                final StaffAttendance attendance = attendanceList.get(position);
                // The server record is picked by the master id together with the database, branch,
                // user, date and session from preferences.
                postParam.put("ID", attendance.getAttendanceMasterID());
                postParam.put("DatabaseID", PreferenceManager.getInstance(mActivity).getDatabaseId());
                postParam.put("UpdatedBy", PreferenceManager.getInstance(mActivity).getTeacherId());
                postParam.put("IsSoftDelete", true);
                postParam.put("BranchMasterID", PreferenceManager.getInstance(mActivity).getBranchId());
                postParam.put("AttendanceDate", attendance.getAttendanceDate());
                postParam.put("SelectedSessionMasterID", sessionId);
                RequestHandler requestHandler = new RequestHandler();

                // The endpoint is the web_service_new string resource followed by the action name;
                // the callbacks run off the main thread.
                requestHandler.postAsync(getString(R.string.web_service_new) + "PostTakeStaffAttendance", postParam, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        onWebError(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        String body;
                        try {
                            body = response.body().string();
                        } catch (IOException e) {
                            // A failure to read the body goes through onFailure, so the user sees
                            // the same error message as for a network failure.
                            onFailure(call, e);
                            return;
                        }
                        // The id is passed as a String so onWebResponse can delete the matching
                        // local rows.
                        onWebResponse(body, attendance.getAttendanceMasterID() + "", null);
                    }
                });
            } else {
                showProgress(false);
                dataBaseManager.deleteStaffAttendanceMaster(attendanceList.get(position).getAttendanceMasterID() + "");
                dataBaseManager.deleteStaffAttendanceDetail(attendanceList.get(position).getAttendanceMasterID() + "");
                getLoaderManager().restartLoader(0, null, this);
                Utility.showToast(mActivity, "Attendance deleted successfully");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
