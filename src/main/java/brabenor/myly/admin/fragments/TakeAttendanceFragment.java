/*
 * Drives a screen that takes, edits or resolves one class's attendance for one day. onViewCreated
 * picks one of three modes from its arguments. With no arguments, loader 0 lists the class's
 * students. With edit arguments, loader 1 loads the stored detail rows. With conflict arguments,
 * the detail list passed in is shown directly. The save and publish buttons count statuses, set
 * attendanceStatus to D or P and open studentAttendanceConfirmDialog, which writes locally, posts
 * to the web service or stores offline; onWebResponse then reconciles the local database with the
 * reply. The date text in dd MMM, yyyy form is shared state that each step reads and reformats.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListnerBothButtons;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.adapters.TakeAttendanceAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.attendance.Attendance;
import brabenor.myly.admin.model.attendance.AttendanceDetail;
import brabenor.myly.admin.model.attendance.Result;
import brabenor.myly.admin.model.attendance.TakeAttendanceResponse;
import brabenor.myly.admin.model.sync.TeacherAppSyncStudentData;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own listener for both spinners, both buttons, the cursor loaders and the web
 * callbacks. onItemSelected tells the spinners apart by view id, and onClick tells the buttons
 * apart by reference.
 */
public class TakeAttendanceFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener, View.OnClickListener, WebRequestCallback {

    private RecyclerView recyclerView;
    private TakeAttendanceAdapter takeAttendanceAdapter;
    /**
     * Rows shown in the list; TakeAttendanceAdapter wraps this same list instance, so every change
     * made here is followed by a matching notify call on the adapter.
     */
    private ArrayList<AttendanceDetail> takeAttendanceArrayList;
    private Spinner spinnerClass, spinnerSortBy;

    /**
     * Filled by getAttendanceDetailStatus just before the confirm dialog; sendRequest and
     * saveOffline send these values without recounting, so they reflect the list as it was when a
     * button was pressed.
     */
    private int totalPresent = 0, totalAbsent = 0, totalHalfDay = 0, totalLeave = 0;

    private View buttonsContainer;
    private View cardView;

    private Button saveButton;
    private Button publishButton;
    private TextView selectedDate;
    private TextView accessTextView;
    /**
     * Spinner entries; when any class exists, index 0 is a Select Class placeholder with id -1
     * added by getClassList.
     */
    private ArrayList<brabenor.myly.admin.model.Class> classArrayList;

    /**
     * Date the picker opens on; starts at today and then keeps the last picked date.
     */
    private int year;
    private int month;
    private int day;

    private boolean attendanceExist;

    /**
     * Id of the attendance being edited or resolved; 0 marks a new attendance, for which
     * saveOffline generates a temporary id instead.
     */
    String attendanceId = "0";
    private String lastSyncDateTime;
    /**
     * Class whose students are loaded; 0 until a class is chosen, and -1 while the placeholder
     * entry is selected.
     */
    private int selectedClassId;

    /**
     * True only when opened with edit arguments; it blocks the date picker, picks the Edit title,
     * makes class changes restart loader 1 and makes saveOffline update detail rows instead of
     * inserting them.
     */
    private boolean editAttendance;
    /**
     * 1 when opened with an Attendance and its detail list; confirming then writes only the detail
     * rows and returns RESULT_OK instead of sending anything.
     */
    private int isConflict = 0;
    DataBaseManager dataBaseManager;
    PreferenceManager preferenceManager;
    /**
     * Sent as AttendIsOverride; set to 1 only when the user picks Overwrite after a status -1
     * reply.
     */
    int isOverwrite = 0;

    /**
     * Draft and edited flags come from the edit arguments; sendRequest and saveOffline use them to
     * choose which id and which edit flag to send.
     */
    private int isDraft = 0;
    private int isEdited = 0;

    /**
     * D for save and P for publish; onClick sets it before the confirm dialog, and the replies are
     * branched on it.
     */
    private String attendanceStatus = "D";
    /**
     * Last parsed server reply; dialogs opened from onWebResponse read it again when the user
     * answers, so a newer reply replaces what they see.
     */
    TakeAttendanceResponse response = null;
    /**
     * Session id from getSessionRange, kept at 0 when there is no session row or its id is null.
     */
    private String sessionId = "0";
    /**
     * Timestamps sent with the attendance; the first save stamps createDate, and every later save
     * keeps it and stamps updateDate.
     */
    private String createDate = null, updateDate = null;

    /**
     * Session bounds read once by getSessionRange; while either is null, checkSessionRange allows
     * every date.
     */
    private String sessionStartDate = null, sessionEndDate = null;

    public TakeAttendanceFragment() {
    }


    /**
     * Plain instance without arguments, which opens in new-attendance mode.
     */
    public static TakeAttendanceFragment getInstance() {
        return new TakeAttendanceFragment();
    }

    /**
     * Builds an edit-mode fragment; these keys must match the ones read in onViewCreated.
     * isConflict is not stored, so getInt returns 0 and the edit branch is taken.
     */
    public static TakeAttendanceFragment getInstance(String attid, String strAttDate, int attClassID, int isDraft, int isEdited, String createDate, String updateDate) {
        TakeAttendanceFragment fragment = new TakeAttendanceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("AttID", attid);
        bundle.putString("AttendanceDate", strAttDate);
        bundle.putString("createDate", createDate);
        bundle.putString("updateDate", updateDate);
        bundle.putInt("AttendanceClassID", attClassID);
        bundle.putInt("IsDraft", isDraft);
        bundle.putInt("AttendenceIsEdited", isEdited);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a conflict-mode fragment that carries the attendance and its details as serializable
     * values, with isConflict set to 1.
     */
    public static TakeAttendanceFragment getInstance(Attendance attendance, ArrayList<AttendanceDetail> attendanceDetails) {
        TakeAttendanceFragment fragment = new TakeAttendanceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("attendance", attendance);
        bundle.putSerializable("attendanceDetails", attendanceDetails);
        bundle.putInt("isConflict", 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list and database manager are created here, before onViewCreated builds the adapter over
     * this same list and reads the sync time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        takeAttendanceArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        classArrayList = new ArrayList<>();
        Log.e("Take Attendance", "onCreateView");

        return inflater.inflate(R.layout.fragment_take_attendance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("Take Attendance", "on View Created");

        spinnerClass = (Spinner) view.findViewById(R.id.take_attedance_class_name);
        spinnerSortBy = (Spinner) view.findViewById(R.id.take_attendance_sort_by);
        selectedDate = (TextView) view.findViewById(R.id.take_attendance_date);
        accessTextView = (TextView) view.findViewById(R.id.take_assignment_access_textview);
        saveButton = (Button) view.findViewById(R.id.take_attendance_save_button);
        publishButton = (Button) view.findViewById(R.id.take_attendance_publish_button);

        recyclerView = (RecyclerView) view.findViewById(R.id.take_attedance_recycler_view);

        buttonsContainer = view.findViewById(R.id.buttons_container);
        cardView = view.findViewById(R.id.card_view);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        takeAttendanceAdapter = new TakeAttendanceAdapter(takeAttendanceArrayList, mActivity);
        // Buttons stay hidden until a student list is loaded or passed in.
        buttonsContainer.setVisibility(View.GONE);

        // Read once here and sent as AttendLastSyncDate with every request.
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppAttendanceData", preferenceManager.getDatabaseId());
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(takeAttendanceAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // Today is shown by default; conflict and edit mode replace it below with the stored date.
        selectedDate.setText(DateFormatter.getDate("dd MMM, yyyy"));

        spinnerClass.setEnabled(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isConflict = bundle.getInt("isConflict");

            // Conflict mode: the details come from the arguments, so no loader runs and the
            // buttons are shown at once. The insert range uses the sizes before and after: 0
            // before and 25 after notifies 25 rows from position 0.
            if (isConflict == 1) {
                editAttendance = false;

                Attendance attendance = (Attendance) bundle.getSerializable("attendance");
                attendanceId = attendance.getAttID();
                selectedClassId = attendance.getAttClassID();
                // The class is fixed here, but editAttendance stays false, so the date can still
                // be changed.
                spinnerClass.setEnabled(false);

                int currnetSize = takeAttendanceArrayList.size();
                takeAttendanceArrayList.addAll((ArrayList<AttendanceDetail>) bundle.getSerializable("attendanceDetails"));
                takeAttendanceAdapter.notifyItemRangeInserted(currnetSize, takeAttendanceArrayList.size() - currnetSize);
                // The stored date is in dd-MMM-yyyy form; it is converted to the dd MMM, yyyy
                // display form that every later step parses.
                selectedDate.setText(DateFormatter.formatDate("dd-MMM-yyyy", "dd MMM, yyyy", attendance.getAttendenceDate()));
                buttonsContainer.setVisibility(View.VISIBLE);

            } else {
                // Edit mode: the class and date are fixed, and the detail rows for attendanceId
                // are loaded through loader 1.
                editAttendance = true;
                attendanceId = getArguments().getString("AttID");

                String attendanceSelectedDate = getArguments().getString("AttendanceDate");
                String attendanceDate = DateFormatter.formatDate("dd-MMM-yyyy", "dd MMM, yyyy", attendanceSelectedDate);
                selectedDate.setText(attendanceDate);

                selectedClassId = getArguments().getInt("AttendanceClassID");
                isDraft = getArguments().getInt("IsDraft");
                isEdited = getArguments().getInt("AttendenceIsEdited");
                createDate = getArguments().getString("createDate");
                updateDate = getArguments().getString("updateDate");

                spinnerClass.setEnabled(false);
                getLoaderManager().initLoader(1, null, this);
            }
        } else {
            // No arguments means a new attendance; loader 0 loads the students for the selected
            // class and date.
            getLoaderManager().initLoader(0, null, this);
        }

        spinnerClass.setOnItemSelectedListener(this);
        // On a tap release with no classes, the message is shown and returning true consumes the
        // event, so the empty dropdown does not open.
        spinnerClass.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (classArrayList.isEmpty()) {
                    Utility.showMessage(mActivity, getString(R.string.no_classes));
                    return true;
                }
            }
            return false;
        });

        // Positions match onItemSelected: 0 sorts by roll number and 1 by name.
        String[] sortByNamesArray = new String[]{"Student RollNo", "Student Name"};
        ArrayAdapter<String> sortByDataAdapter = new ArrayAdapter<String>(mActivity, R.layout.simple_spinner_item, sortByNamesArray);
        sortByDataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerSortBy.setAdapter(sortByDataAdapter);
        spinnerSortBy.setSelection(0);
        spinnerSortBy.setOnItemSelectedListener(this);

        // getClassList fills classArrayList and returns the position of selectedClassId, so edit
        // and conflict mode preselect their own class; the selection listener is already attached
        // and handles that preselected class.
        int selectedPosition = getClassList();

        ArrayAdapter<brabenor.myly.admin.model.Class> dataAdapter = new ArrayAdapter<brabenor.myly.admin.model.Class>(mActivity, R.layout.simple_spinner_item, classArrayList);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerClass.setAdapter(dataAdapter);
        spinnerClass.setSelection(selectedPosition);
        // The picker starts on today; showDatePicker keeps these fields in step with later picks.
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);

        selectedDate.setOnClickListener(view12 -> {
            // In edit mode the date is fixed, so taps on it do nothing.
            if (!editAttendance) {
                showDatePicker();
            }
        });
        saveButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);

        try {
            // The cast expects the card background to be a GradientDrawable; any other type
            // throws, and the border is then left as it was.
            GradientDrawable drawable = (GradientDrawable) cardView.getBackground();
            drawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_mq));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Session bounds and id must be loaded before any save or publish, because onClick checks
        // the range and requests carry sessionId.
        getSessionRange();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the card and the no-access text follow the current
        // association setting.
        boolean isBranchAssociated = dataBaseManager.getBranchAssociation("Attendance");
        if (isBranchAssociated) {
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Both loaders are destroyed so that no cursor is delivered while paused; an id that
            // never started is simply ignored, and any exception is logged to Crashlytics.
            getLoaderManager().destroyLoader(0);
            getLoaderManager().destroyLoader(1);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, goes back.
        mActivity.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Recounts from scratch on each call. P, A and HD are matched ignoring case, and any other
     * status, such as L, counts as leave. Example: the statuses P, p, A, HD and L give present 2,
     * absent 1, half day 1 and leave 1.
     */
    public void getAttendanceDetailStatus() {
        totalPresent = 0;
        totalAbsent = 0;
        totalHalfDay = 0;
        totalLeave = 0;
        for (AttendanceDetail attendanceList : takeAttendanceArrayList) {
            if (attendanceList.getAttendanceDetailStatus().equalsIgnoreCase("P")) {
                totalPresent += 1;
            } else if (attendanceList.getAttendanceDetailStatus().equalsIgnoreCase("A")) {
                totalAbsent += 1;
            } else if (attendanceList.getAttendanceDetailStatus().equalsIgnoreCase("HD")) {
                totalHalfDay += 1;
            } else {
                totalLeave += 1;
            }
        }
    }

    /**
     * Shows the totals from the last getAttendanceDetailStatus call. In conflict mode the details
     * are written with the date in the local dd-MMM-yyyy form; otherwise the attendance is sent
     * when online and saved locally when offline.
     */
    public void studentAttendanceConfirmDialog() {

        // The total is the list size, which equals the sum of the four counts because each row
        // falls into exactly one of them.
        String msg = "Total Student: " + takeAttendanceArrayList.size() + "\n\n";
        msg += " Present: " + totalPresent + "\n\n";
        msg += " Half-Day: " + totalHalfDay + "\n\n";
        msg += " Absent: " + totalAbsent + "\n\n";
        msg += " On Leave: " + totalLeave;
        Utility.showMessage(mActivity, "Confirm", "Cancel", msg, () -> {
            // Conflict mode writes only the detail rows under attendanceId, converted to the
            // stored date form, then hands RESULT_OK back to the host activity and closes it.
            if (isConflict == 1) {
                dataBaseManager.insertAttendanceDetail(attendanceId, takeAttendanceArrayList, selectedClassId + "",
                        DateFormatter.formatDate("dd MMM, yyyy", "dd-MMM-yyyy", selectedDate.getText().toString()));
                Intent mIntent = new Intent();
                mActivity.setResult(Activity.RESULT_OK, mIntent);
                mActivity.finish();
            } else {
                // When online, the request is sent and the outcome arrives in onWebResponse; when
                // offline, the attendance is written straight to the local database.
                if (Utility.isNetConnected(mActivity)) {
                    sendRequest();
                } else {
                    saveOffline();
                }
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // Both spinners share this listener and are told apart by view id.
        switch (adapterView.getId()) {
            case R.id.take_attedance_class_name:
                // For an ArrayAdapter the id equals the position, so it indexes classArrayList
                // directly; the placeholder row gives -1.
                selectedClassId = classArrayList.get((int) id).getClassId();
                if (editAttendance) {
                    getLoaderManager().restartLoader(1, null, this);
                } else if (isConflict == 0) {
                    doAttendanceExist();
                }
                break;
            case R.id.take_attendance_sort_by:
                // Sorting in place reorders the adapter's own list, so a full data-set change is
                // notified.
                if (id == 0) {
                    Collections.sort(takeAttendanceArrayList, new AttendanceDetail.Sortbyrollno());
                    takeAttendanceAdapter.notifyDataSetChanged();
                } else {
                    Collections.sort(takeAttendanceArrayList, new AttendanceDetail.Sortbyname());
                    takeAttendanceAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Converts the display date to dd-MMM-yyyy and asks the database whether this class already
     * has attendance then. If it does, the list is emptied and the buttons hidden, and students
     * are reloaded only after the warning is acknowledged; otherwise loader 0 restarts at once.
     */
    public void doAttendanceExist() {
        String dateToCheck = selectedDate.getText().toString();
        String classId = selectedClassId + "";
        String attDate = DateFormatter.formatDate("dd MMM, yyyy", "dd-MMM-yyyy", dateToCheck);
        attendanceExist = dataBaseManager.didAttendanceExist(classId, attDate);
        if (attendanceExist) {
            Utility.showMessage(mActivity, "An attendance for this date is already saved/published. If you proceed, another attendance for same date will be created.", () -> {
                getLoaderManager().restartLoader(0, null, this);
            });
            // The old size is read before clearing, so the removal range covers every row.
            int size = takeAttendanceArrayList.size();
            takeAttendanceArrayList.clear();
            takeAttendanceAdapter.notifyItemRangeRemoved(0, size);
            buttonsContainer.setVisibility(View.GONE);

        } else {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The title is set only when the host activity has the detail toolbar.
        Toolbar toolbar = mActivity != null ? (Toolbar) mActivity.findViewById(R.id.detail_toolbar) : null;
        if (toolbar != null) {
            setHasOptionsMenu(true);
            AppCompatActivity activity = (AppCompatActivity) mActivity;
            if (editAttendance) {
                activity.getSupportActionBar().setTitle("Edit Attendance");
            } else {
                activity.getSupportActionBar().setTitle("Take Attendance");
            }
        }
        setHasOptionsMenu(true);

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        Log.e("Take Attendance", " on Create Loader");
        // Loader 0 lists the students of the class for the date and session; any other id loads
        // the stored detail rows of attendanceId. Both convert the displayed dd MMM, yyyy text to
        // yyyy-MM-dd first.
        if (id == 0) {
            String selectedDateNew = DateFormatter.formatDate("dd MMM, yyyy", "yyyy-MM-dd", selectedDate.getText().toString());
            return dataBaseManager.getStudentForAttendance(selectedDateNew, selectedClassId + "", sessionId);
        } else {
            String selectedDateNew = DateFormatter.formatDate("dd MMM, yyyy", "yyyy-MM-dd", selectedDate.getText().toString());
            return dataBaseManager.getAttedanceDetail(selectedDateNew, attendanceId);
        }

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cur) {

        Log.e("Take Attendance", " on Load Finished");

        if (loader.getId() == 0) {

            // Each delivery replaces the list: old rows are removed and notified before the cursor
            // refills it.
            int size = takeAttendanceArrayList.size();
            takeAttendanceArrayList.clear();
            takeAttendanceAdapter.notifyItemRangeRemoved(0, size);

            if (cur != null && cur.moveToFirst()) {
                fillData(cur);
                buttonsContainer.setVisibility(View.VISIBLE);

            } else {

                // The no-students toast and hiding the buttons happen only for a real class; with
                // the initial 0 or the placeholder -1, the empty list stays without a message.
                if (selectedClassId > 0) {
                    mActivity.runOnUiThread(() -> Utility.showToast(mActivity, getString(R.string.no_student_in_class)));
                    buttonsContainer.setVisibility(View.GONE);
                }
            }
        } else {

            int size = takeAttendanceArrayList.size();
            takeAttendanceArrayList.clear();
            takeAttendanceAdapter.notifyItemRangeRemoved(0, size);

            // In edit mode an empty cursor just leaves the list empty, and the buttons keep their
            // previous visibility.
            if (cur != null && cur.moveToFirst()) {
                fillEditAttendanceData(cur);
                buttonsContainer.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * The caller must have moved the cursor to its first row, since the do-while reads the current
     * row before advancing. Rows keep their stored detail id so a later save targets them, and the
     * list is then sorted by roll number.
     */
    private void fillEditAttendanceData(Cursor cur) {

        do {
            AttendanceDetail attendanceDetail = new AttendanceDetail();
            attendanceDetail.setAttendaceDetailId(cur.getInt(cur.getColumnIndex("AttDetails_ID")));
            attendanceDetail.setAttendanceDetailStudentId(cur.getInt(cur.getColumnIndex("AttDetails_StudentID")));
            attendanceDetail.setAttendanceDetailStudentName(cur.getString(cur.getColumnIndex("Student_Name")));
            attendanceDetail.setAttendanceDetailsStudentRollNo(cur.getInt(cur.getColumnIndex("Student_RollNo")));
            attendanceDetail.setAttendanceDetailStatus(cur.getString(cur.getColumnIndex("AttDetails_Status")));
            takeAttendanceArrayList.add(attendanceDetail);

        } while (cur.moveToNext());
        Collections.sort(takeAttendanceArrayList, new AttendanceDetail.Sortbyrollno());
        takeAttendanceAdapter.notifyItemRangeInserted(0, takeAttendanceArrayList.size());


    }

    /**
     * Reads the classes and adds the placeholder only when the cursor has rows, so an empty result
     * leaves classArrayList empty for the touch listener's message. Returns the spinner index of
     * selectedClassId, with the placeholder at 0. Example: with selectedClassId 12 and classes 7,
     * 12 and 30, the list is Select Class, 7, 12, 30 and 2 is returned; with no match, 0 selects
     * the placeholder.
     */
    private int getClassList() {
        boolean classAssociation = dataBaseManager.getBranchAssociation(78);
        Cursor c = dataBaseManager.getClasses(classAssociation);
        int classId = selectedClassId;
        int currIndex = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                brabenor.myly.admin.model.Class tClassInfo3 = new brabenor.myly.admin.model.Class();
                tClassInfo3.setClassId(-1);
                tClassInfo3.setClassName("Select Class");
                classArrayList.add(tClassInfo3);
                // Counting starts at 1 because index 0 holds the placeholder.
                int i = 1;
                do {
                    brabenor.myly.admin.model.Class tClassInfo = new brabenor.myly.admin.model.Class();
                    tClassInfo.setClassId(c.getInt(c.getColumnIndex("Class_ID")));
                    tClassInfo.setClassName(c.getString(c.getColumnIndex("ClassSectionName")));
                    classArrayList.add(tClassInfo);
                    if (classId == tClassInfo.getClassId()) {
                        currIndex = i;
                    }
                    i++;
                } while (c.moveToNext());
            }
            c.close();
        }
        return currIndex;
    }

    private void showDatePicker() {

        // A picked date is kept for the next opening, shown in display form, and the
        // existing-attendance check runs again, which reloads the students.
        final DatePickerDialog dialog = new DatePickerDialog(mActivity, (view, year, monthOfYear, dayOfMonth) -> {

            TakeAttendanceFragment.this.year = year;
            TakeAttendanceFragment.this.month = monthOfYear;
            TakeAttendanceFragment.this.day = dayOfMonth;

            String date = DateFormatter.formatDate("dd MMM, yyyy", year, monthOfYear, dayOfMonth);
            selectedDate.setText(date);
            doAttendanceExist();

        }, year, month, day);
        // The maximum is now plus one second, so today can be picked and later days cannot.
        Date d1 = new Date();
        long date = d1.getTime() + 1000;
        dialog.getDatePicker().setMaxDate(date);
        dialog.show();
    }

    /**
     * The caller must have moved the cursor to its first row. New rows get detail id 0, which
     * marks them as not stored yet, and the enrollment number is appended when not blank, so Name
     * with E12 becomes Name (E12). Every student starts as P; a student with a message type other
     * than null or the text null, and leave status 1, starts as L.
     */
    private void fillData(Cursor cur) {

        do {

            AttendanceDetail attendance = new AttendanceDetail();
            attendance.setAttendaceDetailId(0);
            attendance.setAttendanceDetailStudentId(cur.getInt(cur.getColumnIndex("Student_ID")));
            String tempstudentName = cur.getString(cur.getColumnIndex("Student_Name"));
            String strEnrollment = cur.getString(cur.getColumnIndex("StudentEnrollmentNo"));
            int studentRollNo = cur.getInt(cur.getColumnIndex("StudentRollNo"));
            String messageType = cur.getString(cur.getColumnIndex("ParentMessage_MessageType"));
            attendance.setAttendanceDetailMessageType(messageType);
            attendance.setAttendanceDetailsStudentRollNo(studentRollNo);
            String studentName = "";
            if (strEnrollment == null || strEnrollment.trim().length() < 1) {
                studentName = tempstudentName;
            } else {
                studentName = tempstudentName + " (" + strEnrollment + ")";
            }
            attendance.setAttendanceDetailStudentName(studentName);
            attendance.setAttendanceDetailStatus("P");

            int leaveStatus = cur.getInt(cur.getColumnIndex("ParentMessages_IsLeaveStatus"));
            attendance.setAttendanceDetailLeaveStatus(leaveStatus);
            // The message type can arrive as the literal text null, so both that and a real null
            // are excluded.
            if (messageType != null && !messageType.equalsIgnoreCase("null")) {
                if (leaveStatus == 1)
                    attendance.setAttendanceDetailStatus("L");
            }

            takeAttendanceArrayList.add(attendance);
        } while (cur.moveToNext());
        // Sorted by roll number to match the sort spinner's default position 0.
        Collections.sort(takeAttendanceArrayList, new AttendanceDetail.Sortbyrollno());
        takeAttendanceAdapter.notifyItemRangeInserted(0, takeAttendanceArrayList.size());
    }

    /**
     * Builds the PostSaveAttendence JSON from the counts, flags and list, then posts it
     * asynchronously. OkHttp runs these callbacks on a background thread, which is why
     * onWebResponse and onWebError post their UI work with runOnUiThread. A failure while building
     * the JSON is only printed.
     */
    final void sendRequest() {
        try {
            showProgress(true);
            String saveAttendId = "0";
            // A draft that was never edited goes out with id 0; every other case sends
            // attendanceId. Example: isDraft 1 and isEdited 0 send 0, while isDraft 0 sends the
            // current id.
            if (isDraft == 1 && isEdited == 0) {
                saveAttendId = "0";

            } else if (isDraft == 1 && isEdited == 1) {
                saveAttendId = attendanceId;

            } else {
                saveAttendId = attendanceId;
            }

            // The first save stamps createDate; later saves keep it and stamp updateDate instead,
            // in yyyy-MM-dd'T'HH:mm:ss form.
            if (TextUtils.isEmpty(createDate)) {
                createDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");

            } else {
                updateDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");

            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("AttendeneId", saveAttendId);
            jsonObject.put("EmpId", preferenceManager.getTeacherId());
            jsonObject.put("ClassId", selectedClassId);
            // The date goes out in the display form dd MMM, yyyy, unlike the dd-MMM-yyyy form used
            // for local writes.
            jsonObject.put("Date", selectedDate.getText().toString());
            jsonObject.put("AttendIsOverride", isOverwrite);
            jsonObject.put("StatusofAttendence", attendanceStatus);
            jsonObject.put("AttendIsOffline", "0");

            jsonObject.put("TotalStudentsAbsent", totalAbsent + "");
            jsonObject.put("TotalStudentsOnHalfDay", totalHalfDay + "");
            jsonObject.put("TotalStudentsPresent", totalPresent + "");
            jsonObject.put("TotalStudentsLeave", totalLeave + "");
            jsonObject.put("AttendLastSyncDate", lastSyncDateTime);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("CreatedDate", createDate);
            jsonObject.put("UpdatedDate", updateDate);

            // Three parallel arrays: position n in each belongs to the same list row, so they must
            // be filled in one pass in the same order.
            JSONArray attendanceDetailId = new JSONArray();
            JSONArray studentId = new JSONArray();
            JSONArray attendStatus = new JSONArray();
            for (AttendanceDetail attendanceModel : takeAttendanceArrayList) {
                attendanceDetailId.put(attendanceModel.getAttendaceDetailId());
                studentId.put(attendanceModel.getAttendanceDetailStudentId());
                attendStatus.put(attendanceModel.getAttendanceDetailStatus());
            }
            jsonObject.put("AttendenceDetailId", attendanceDetailId);
            jsonObject.put("StudentId", studentId);
            jsonObject.put("AttendStatus", attendStatus);

            RequestHandler requestHandler = new RequestHandler();
            requestHandler.postAsync(getResources().getString(R.string.web_service_new) + "PostSaveAttendence", jsonObject, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onWebError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The raw body text is passed on, and onWebResponse parses it with Gson.
                    onWebResponse(response.body().string(), null, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A real id, meaning not null, not blank and not 0, is updated in place; otherwise a temporary
     * id is generated and a new record is inserted. The edit flag is isEdited for a draft, 1 for a
     * published record and 0 for a new one.
     */
    private void saveOffline() {
        String attendanceIdFinal;
        int toEdit = 0;
        if (attendanceId != null && attendanceId.trim().length() != 0 && !attendanceId.equals("0")) {
            attendanceIdFinal = attendanceId;
            if (isDraft == 1) {
                toEdit = isEdited;
            } else {
                toEdit = 1;
            }

        } else {
            attendanceIdFinal = Utility.getTempId();
            toEdit = 0;
        }

        if (TextUtils.isEmpty(createDate)) {
            createDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");

        } else {
            updateDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");

        }

        String uxDate = selectedDate.getText().toString();
        // Local records store the date in dd-MMM-yyyy form.
        String dxDate = DateFormatter.formatDate("dd MMM, yyyy", "dd-MMM-yyyy", uxDate);
        try {
            // updateAttendance and insertAttendance take the counts in different orders: update
            // puts present, absent and leave before the total, while insert puts the total first.
            if (attendanceId != null && attendanceId.trim().length() != 0 && !attendanceId.equals("0"))
                dataBaseManager.updateAttendance(totalPresent, totalAbsent, totalLeave, takeAttendanceArrayList.size(), totalHalfDay, attendanceIdFinal + "", attendanceStatus, toEdit, sessionId, updateDate);
            else {
                dataBaseManager.insertAttendance(attendanceIdFinal + "", dxDate, takeAttendanceArrayList.size(), totalPresent, totalAbsent, totalHalfDay, totalLeave, selectedClassId, attendanceStatus, dxDate, createDate, 1, "", toEdit, sessionId, updateDate);
            }
            // Edit mode updates the existing detail rows; otherwise new detail rows are inserted
            // under attendanceIdFinal.
            if (editAttendance) {
                dataBaseManager.updateAttendanceDetail(attendanceIdFinal + "", takeAttendanceArrayList, selectedClassId + "", dxDate);
            } else {
                dataBaseManager.insertAttendanceDetail(attendanceIdFinal + "", takeAttendanceArrayList, selectedClassId + "", dxDate);
            }

            // An offline publish stays local until the next sync, as the toast tells the user.
            if (attendanceStatus.equalsIgnoreCase("P")) {
                Utility.showToast(mActivity, "Attendance publish successfully!!! Parents will receive notification once you sync your data.");
            } else {
                Utility.showToast(mActivity, "Attendance saved successfully!!!");
            }
            // The screen finishes only if every write succeeds; an exception is printed and the
            // screen stays open.
            mActivity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the reply into TakeAttendanceResponse and branches on its status. Status 1 replaces
     * the local rows for the old attendanceId with the server's records, then toasts and finishes.
     * Status 0 stores the conflicting student data and, once the message is dismissed, appends
     * those students as present. Status -1 means the server already holds this attendance: a draft
     * offers Overwrite or keeps the server copy, while a publish adopts the server copy. Any other
     * status deletes the local copies after the message. An unreadable reply shows a connection
     * error.
     */
    @Override
    public <T> void onWebResponse(T response, String tag, Bundle bundle) {
        try {
            showProgress(false);

            if (response != null) {
                final Gson gson = new GsonBuilder().create();
                try {
                    // If parsing fails, this.response is cleared so no earlier reply is reused.
                    this.response = gson.fromJson(response.toString(), TakeAttendanceResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.response = null;
                }
                if (this.response != null) {

                    List<Result> result = this.response.getResult();

                    // res is null when the result list is missing or empty.
                    Result res = result != null && !result.isEmpty() ? result.get(0) : null;


                    // Success without result rows does nothing more: no toast, and the screen
                    // stays open.
                    if (this.response.getStatus() == 1) {
                        if (result != null && !result.isEmpty()) {
                            // Local rows under the id that was sent are removed first, so the
                            // server's master and detail records replace them instead of sitting
                            // beside them.
                            dataBaseManager.deleteAttendance(attendanceId + "");
                            dataBaseManager.deleteAttendanceDetail(attendanceId + "");
                            dataBaseManager.insertAttendance(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), res.getTeacherAttendanceMasterSave());

                            if (res.getTeacherAttentenceDetailsConflictData() != null)
                                dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), res.getTeacherAttentenceDetailsConflictData());

                            dataBaseManager.insertAttendanceDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), res.getTeacherAttentenceDetailssave());

                            String message2Show;
                            // The toast wording follows attendanceStatus: D reads saved, and
                            // anything else reads published.
                            if (attendanceStatus.equalsIgnoreCase("D")) {
                                message2Show = "Attendance for " + DateFormatter.formatDate("dd MMM, yyyy", "dd-MMM-yyyy", selectedDate.getText().toString()) + " successfully saved.";
                            } else {
                                message2Show = "Attendance for " + DateFormatter.formatDate("dd MMM, yyyy", "dd-MMM-yyyy", selectedDate.getText().toString()) + " successfully published.";
                            }

                            // Toast and finish run on the UI thread, because this method is
                            // reached from the network callback.
                            mActivity.runOnUiThread(() -> {
                                Utility.showToast(mActivity, message2Show);
                                mActivity.finish();
                            });
                        }
                    } else if (this.response.getStatus() == 0) {

                        // The conflicting students are stored before the message; once it is
                        // dismissed they are appended with status P and detail id 0, so they show
                        // up in the list.
                        dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), res.getTeacherAttentenceDetailsConflictData());
                        mActivity.runOnUiThread(() ->
                                Utility.showMessage(mActivity, this.response.getMessage(), () -> {
                                    List<TeacherAppSyncStudentData> lst = res.getTeacherAttentenceDetailsConflictData();
                                    if (lst != null && lst.size() > 0) {
                                        int currnetSize = takeAttendanceArrayList.size();
                                        for (TeacherAppSyncStudentData studentData : lst) {

                                            AttendanceDetail attendance = new AttendanceDetail();
                                            attendance.setAttendaceDetailId(0);
                                            attendance.setAttendanceDetailStudentId(studentData.getStudentID());
                                            attendance.setAttendanceDetailStudentName(studentData.getStudentName());
                                            attendance.setAttendanceDetailsStudentRollNo(studentData.getStudentRollNo());
                                            attendance.setAttendanceDetailStatus("P");
                                            takeAttendanceArrayList.add(attendance);
                                        }
                                        // Only the appended range is notified, from the old size
                                        // to the new one.
                                        takeAttendanceAdapter.notifyItemRangeInserted(currnetSize, takeAttendanceArrayList.size() - currnetSize);
                                    }

                                }));

                    } else if (this.response.getStatus() == -1) {
                        // A draft lets the user choose: Overwrite sends again, and Cancel keeps
                        // the server copy.
                        if (attendanceStatus == "D") {

                            mActivity.runOnUiThread(() -> {
                                Utility.showMessage(mActivity, "Overwrite", "Cancel", this.response.getMessage(), new DialogButtonClickListnerBothButtons() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        dataBaseManager.deleteAttendanceDetail(attendanceId + "");
                                        // The retry targets the server's attendance id with the
                                        // overwrite flag set, also for a local draft. Local detail
                                        // rows for the old id are removed first.
                                        attendanceId = TakeAttendanceFragment.this.response.getAttendid() + "";
                                        isOverwrite = 1;
                                        // isEdited 1 is what makes sendRequest use attendanceId
                                        // rather than 0 while isDraft is 1.
                                        isEdited = 1;
                                        sendRequest();
                                    }

                                    @Override
                                    public void onNegitiveButtonClick() {
                                        // to be deleted offline attendance and attendance detail
                                        dataBaseManager.deleteAttendance(attendanceId + "");
                                        dataBaseManager.deleteAttendanceDetail(attendanceId + "");
                                        Result res = result.get(0);

                                        // The server's master record, any conflict student data
                                        // and its detail records replace the deleted local rows,
                                        // and the screen then closes.
                                        dataBaseManager.insertAttendance(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), res.getTeacherAttendanceMasterSave());

                                        if (res.getTeacherAttentenceDetailsConflictData() != null)
                                            dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), res.getTeacherAttentenceDetailsConflictData());

                                        dataBaseManager.insertAttendanceDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), res.getTeacherAttentenceDetailssave());
                                        mActivity.finish();
                                    }
                                });
                            });

                        } else if (attendanceStatus == "P") {

                            mActivity.runOnUiThread(() ->
                                    Utility.showMessage(mActivity, this.response.getMessage(), () -> {
                                        // to be deleted offline attendance and attendance detail
                                        dataBaseManager.deleteAttendance(attendanceId + "");
                                        dataBaseManager.deleteAttendanceDetail(attendanceId + "");
                                        // The list is read again from the stored reply when the
                                        // message is dismissed, then its first item supplies the
                                        // records to store.
                                        List<Result> resultList = this.response.getResult();
                                        Result resultItem = resultList.get(0);
                                        if (resultList != null && !resultList.isEmpty()) {
                                            dataBaseManager.insertAttendance(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), resultItem.getTeacherAttendanceMasterSave());
                                        }

                                        if (resultItem.getTeacherAttentenceDetailsConflictData() != null)
                                            dataBaseManager.insertStudentData(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), resultItem.getTeacherAttentenceDetailsConflictData());

                                        dataBaseManager.insertAttendanceDetails(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), resultItem.getTeacherAttentenceDetailssave());

                                        mActivity.finish();

                                    }));

                        }
                    } else {
                        // For any other status, the message's action deletes the local rows under
                        // attendanceId, and the screen is not finished here.
                        mActivity.runOnUiThread(() ->
                                Utility.showMessage(mActivity, "OK", "Cancel",
                                        this.response.getMessage(), () -> {
                                            // to be deleted offline attendance and attendance detail
                                            dataBaseManager.deleteAttendance(attendanceId + "");
                                            dataBaseManager.deleteAttendanceDetail(attendanceId + "");

                                        }));

                    }
                } else {
                    // A reply that Gson could not parse, or parsed as null, ends here with the
                    // connection error toast.
                    mActivity.runOnUiThread(() -> Utility.showToast(mActivity,
                            getString(R.string.error_connection_failed)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebError(String exception) {
        // Skipped when the fragment is no longer attached, since getString needs an attached
        // fragment.
        if (isAdded()) {
            mActivity.runOnUiThread(() -> {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            });
            Log.e("Error", "" + exception);
        }
    }

    @Override
    public void onSyncComplete() {

    }

    /**
     * The session range check runs before either button does anything. A date outside the range
     * shows the session bounds in dd-MMM-yy form, and nothing is counted or sent.
     */
    @Override
    public void onClick(View v) {

        if (!checkSessionRange()) {

            String message = getString(R.string.error_session_out_msg,
                    DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate),
                    DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate));
            Utility.showMessage(mActivity, message);
            return;
        }
        // Both buttons count first, so the dialog and the request use the current statuses; only
        // the status letter differs between them.
        if (v == saveButton) {
            getAttendanceDetailStatus();
            attendanceStatus = "D";
            studentAttendanceConfirmDialog();
        } else if (v == publishButton) {
            getAttendanceDetailStatus();
            attendanceStatus = "P";
            studentAttendanceConfirmDialog();
        }


    }

    /**
     * Reads the bounds and id from the first session row. With no row, the bounds stay null so
     * checkSessionRange passes every date, and sessionId stays 0.
     */
    private void getSessionRange() {

        Cursor cur = dataBaseManager.getSessionDetail(0);
        if (cur != null) {
            if (cur.moveToFirst()) {
                sessionStartDate = cur.getString(cur.getColumnIndex("StartDate"));
                sessionEndDate = cur.getString(cur.getColumnIndex("EndDate"));
                sessionId = cur.getString(cur.getColumnIndex("ID"));
                if (sessionId == null) {
                    sessionId = "0";
                }

            }
            cur.close();

        }
    }

    private boolean checkSessionRange() {

        if (sessionStartDate == null || sessionEndDate == null) {
            // Without session bounds, no date is restricted.
            return true;
        }
        String date2Check = selectedDate.getText().toString();

        // Replacing T with a space turns the stored yyyy-MM-ddTHH:mm:ss text into the yyyy-MM-dd
        // HH:mm:ss pattern used below. The fields are overwritten, so onClick's error message can
        // parse them with that same pattern, because this method has already run.
        sessionStartDate = sessionStartDate.replace("T", " ");
        sessionEndDate = sessionEndDate.replace("T", " ");

        return DateFormatter.checkDateRange(date2Check, sessionStartDate, sessionEndDate, "dd MMM, yyyy", "yyyy-MM-dd HH:mm:ss");
    }

}
