/*
 * Shows the per-student rows of one attendance record from the local database and lets the user
 * re-sort them with a spinner. getInstance stores the Attendance under "AttendanceModel" and
 * onCreate reads it back, so the fragment must be built through getInstance. onResume starts
 * loader 1 only when the branch has the "Attendance" association; otherwise it hides the card and
 * shows the access message. onLoadFinished rebuilds the shared attendanceDetailArrayList sorted by
 * roll number, and onItemSelected re-sorts that same list before handing it back to the adapter.
 */
package brabenor.myly.admin.fragments;

import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.adapters.AttendanceDetailAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.attendance.Attendance;
import brabenor.myly.admin.model.attendance.AttendanceDetail;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AttedanceDetailFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private DataBaseManager dataBaseManager;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private AttendanceDetailAdapter attendanceDetailAdapter;
    private TextView className;
    private TextView date;
    private Attendance attendance;
    /**
     * Filled by fillData and re-sorted by onItemSelected. onLoadFinished clears it before every
     * refill, so a reload never appends to earlier rows.
     */
    List<AttendanceDetail> attendanceDetailArrayList = new ArrayList<>();
    private Spinner spinnerSortBy;
    private View cardView;
    private TextView accessTextView;

    public static AttedanceDetailFragment getInstance(Attendance attendance) {
        AttedanceDetailFragment attedanceDetailFragment = new AttedanceDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("AttendanceModel", attendance);
        attedanceDetailFragment.setArguments(args);
        return attedanceDetailFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one used in getInstance. Without those arguments getArguments()
        // returns null and this line throws.
        attendance = (Attendance) getArguments().getSerializable("AttendanceModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here so it exists before onResume and onCreateLoader use it.
        dataBaseManager = new DataBaseManager(mActivity);
        return inflater.inflate(R.layout.fragment_attedance_detail, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        className = (TextView) view.findViewById(R.id.attedance_detail_class_name);
        date = (TextView) view.findViewById(R.id.attendance_detail_date);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        recyclerView = view.findViewById(R.id.attedanceDetailRecyclerView);
        cardView = view.findViewById(R.id.card_view);
        accessTextView = view.findViewById(R.id.attendance_detail_access_textview);
        attendanceDetailAdapter = new AttendanceDetailAdapter(mActivity);

        spinnerSortBy = (Spinner) view.findViewById(R.id.attendance_sort_by);
        // Spinner positions are fixed: 0 sorts by roll number and 1 by name. onItemSelected
        // depends on this order.
        String sort[] = new String[]{"Student RollNo", "Student Name"};
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(mActivity, R.layout.simple_spinner_item, sort);
        sortAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerSortBy.setAdapter(sortAdapter);
        // Position 0 matches the roll-number order that fillData applies by default.
        spinnerSortBy.setSelection(0);

        spinnerSortBy.setOnItemSelectedListener(this);

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(attendanceDetailAdapter);
        className.setText(attendance.getClassSectionName());
        date.setText(attendance.getAttendenceDate());
        // The card background is cast to GradientDrawable to give it a 1dp border converted to
        // pixels. Any other drawable type throws here, the exception is printed, and the card
        // keeps no border.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
            gradientDrawable.setStroke((int) Utility.getDpToPx(1.0F, getResources()), getResources().getColor(R.color.card_bg_mq));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataBaseManager.getBranchAssociation("Attendance")) {
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            // initLoader reuses loader 1 if it already exists rather than forcing a new query on
            // each resume.
            getLoaderManager().initLoader(1, null, this);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the Home/up arrow, goes back.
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
                actionBar.setTitle("View Attendance");
                setHasOptionsMenu(true);
            }
        }
        // Called whether or not the toolbar was found, so onOptionsItemSelected always receives
        // menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public void onSyncComplete() {
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The header shows the date as dd-MMM-yyyy, but the detail query is given it reformatted
        // as yyyy-MM-dd.
        String localFormateDate = DateFormatter.formatDate("dd-MMM-yyyy", "yyyy-MM-dd", attendance.getAttendenceDate());
        return dataBaseManager.getAttedanceDetail(localFormateDate, attendance.getAttID());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Both the adapter and the backing list are emptied first. An empty or null cursor
        // therefore leaves an empty screen.
        attendanceDetailAdapter.clear();
        attendanceDetailArrayList.clear();
        if (data != null && data.moveToFirst()) {
            fillData(data);

        }
    }

    /**
     * Expects the cursor already on its first row, because the do-while reads the current row
     * before moving.
     */
    private void fillData(Cursor cursor) {
        do {
            AttendanceDetail attendanceDetail = new AttendanceDetail();
            attendanceDetail.setAttendanceDetailStatus(cursor.getString(cursor.getColumnIndex("AttDetails_Status")));
            attendanceDetail.setAttendanceDetailStudentId(cursor.getInt(cursor.getColumnIndex("AttDetails_StudentID")));
            attendanceDetail.setAttendanceDetailStudentName(cursor.getString(cursor.getColumnIndex("Student_Name")));
            attendanceDetail.setAttendanceDetailsStudentRollNo(cursor.getInt(cursor.getColumnIndex("Student_RollNo")));
            attendanceDetail.setAttendaceDetailId(cursor.getInt(cursor.getColumnIndex("AttDetails_ID")));
            attendanceDetailArrayList.add(attendanceDetail);
        } while (cursor.moveToNext());
        // The default roll-number order matches spinner position 0.
        Collections.sort(attendanceDetailArrayList, new AttendanceDetail.Sortbyrollno());
        attendanceDetailAdapter.setItems(attendanceDetailArrayList);
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For an ArrayAdapter the id equals the position, so 0 means roll number and anything else
        // means name. If this fires before the load finishes, it sorts an empty list.
        if (id == 0) {
            Collections.sort(attendanceDetailArrayList, new AttendanceDetail.Sortbyrollno());

            attendanceDetailAdapter.clear();
            attendanceDetailAdapter.setItems(attendanceDetailArrayList);

        } else {
            Collections.sort(attendanceDetailArrayList, new AttendanceDetail.Sortbyname());
            attendanceDetailAdapter.clear();
            attendanceDetailAdapter.setItems(attendanceDetailArrayList);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

}
