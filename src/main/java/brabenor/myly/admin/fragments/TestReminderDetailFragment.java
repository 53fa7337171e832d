/*
 * Shows one test reminder from the local database and lets the user edit or delete it. The
 * reminder key comes from the fragment arguments in onCreateView, and session dates are loaded
 * once in onViewCreated. Whenever the branch association allows it, onResume reloads the reminder
 * and its three reminder dates. Delete first checks the due date against the session range and
 * asks for confirmation. It then either posts to the web service, whose callbacks remove local
 * rows on success, or marks the reminder deleted locally for a later sync. The edit button is
 * hidden once the due date is today or earlier, or once all three reminder dates have status 1.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.activities.AddReminderActivity;
import brabenor.myly.admin.database.DataBaseManager;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class TestReminderDetailFragment extends BaseFragment implements View.OnClickListener , WebRequestCallback{

    private TextView notesTextView, classesTextView, dueDateTextView, createByTextView, createDateTextView, firstReminderTextView;

    private TextView secondReminderTextView, thirdReminderTextView, titleTextView,accessTextView;

    private View editButton,reminderContainer;
    /**
     * Session master ID sent with the delete request; it stays "0" when getSessionDetail finds no
     * row.
     */
    private String sessionId = "0";

    private TextView classesLabel;

    /**
     * checkSessionRange rewrites the session bounds by replacing T with a space; dueDate holds
     * dd/MM/yyyy text after getReminderDetail converts it, and all three are null until loaded.
     */
    private String sessionStartDate = null, sessionEndDate = null, dueDate = null;

    private DataBaseManager dataBaseManager;

    /**
     * Holds the last result of checkSessionRange; it starts true, so delete is allowed while the
     * session dates are unknown.
     */
    private boolean isInSessionRange = true;

    private PreferenceManager preferenceManager;

    /**
     * true once the server has confirmed the delete.
     */
    private boolean isDeleteReminderCompleted = false;

    /**
     * Reminder key used for every database query and for the delete request; the edit screen's
     * result can replace it.
     */
    private String groupID;

    /**
     * The arguments carry the keys, and onCreateView reads GroupId into groupID.
     */
    public static TestReminderDetailFragment getInstance(String messageId, String groupId) {

        TestReminderDetailFragment detailFragment = new TestReminderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MessageId", messageId);
        bundle.putString("GroupId", groupId);
        detailFragment.setArguments(bundle);

        return detailFragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mActivity != null) {

            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();

            if (actionBar != null) {

                actionBar.setTitle(R.string.reminder_detail);
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Takes the key returned by AddReminderActivity, so the next onResume reloads the
            // detail with it.
            groupID = data.getStringExtra("groupID");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        preferenceManager = PreferenceManager.getInstance(mActivity);

        groupID = getArguments().getString("GroupId");

        return inflater.inflate(R.layout.fragment_test_reminder_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        dataBaseManager = new DataBaseManager(mActivity);

        accessTextView = (TextView) view.findViewById(R.id.reminder_detail_access_textview);

        titleTextView = (TextView) view.findViewById(R.id.reminder_detail_title_textview);
        createDateTextView = (TextView) view.findViewById(R.id.reminder_detail_post_date_textView);
        createByTextView = (TextView) view.findViewById(R.id.reminder_detail_posted_by_textView);
        classesTextView = (TextView) view.findViewById(R.id.reminder_classes_textview);
        dueDateTextView = (TextView) view.findViewById(R.id.reminder_duedate_textview);
        firstReminderTextView = (TextView) view.findViewById(R.id.reminder_first_textview);
        secondReminderTextView = (TextView) view.findViewById(R.id.reminder_second_textview);
        thirdReminderTextView = (TextView) view.findViewById(R.id.reminder_third_textview);
        notesTextView = (TextView) view.findViewById(R.id.reminder_notes_textview);
        classesLabel = (TextView) view.findViewById(R.id.reminder_classes_label);

        reminderContainer=view.findViewById(R.id.reminder_container);

        editButton = view.findViewById(R.id.reminder_detail_edit_button);

        editButton.setOnClickListener(this);

        view.findViewById(R.id.reminder_detail_delete_button).setOnClickListener(this);

        // Loaded once per view; checkSessionRange and the delete payload depend on these values.
        getSessionDetail();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Access is re-checked on every resume, so returning from the edit screen reloads the
        // detail; without the association only the access message shows.
        if (dataBaseManager.getBranchAssociation("TestReminder")) {
            reminderContainer.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            getReminderDetail();
        }
        else {
            reminderContainer.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {

        // groupID is sent in both extras, and request code 0 comes back through onActivityResult.
        if (view.getId() == R.id.reminder_detail_edit_button) {
            Intent intent = new Intent(mActivity, AddReminderActivity.class);
            intent.putExtra("MessageId", groupID);
            intent.putExtra("GroupId", groupID);
            intent.putExtra("OptionType", "Test Reminder Edit");
            startActivityForResult(intent, 0);
        } else {

            // Only the delete button reaches this branch. checkSessionRange runs first and also
            // replaces T in the session dates, so they match the yyyy-MM-dd HH:mm:ss pattern
            // parsed below.
            if (!checkSessionRange()) {

                String sDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String eDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);

                Utility.showMessage(mActivity, getString(R.string.error_session_out_msg, sDate, eDate));
                return;
            }

            Utility.showMessage(mActivity,"Ok", "Cancel","Are you sure to delete this test reminder?", new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {

                    // Connectivity is checked when the user confirms, not when the dialog opens.
                    if (Utility.isNetConnected(mActivity.getApplicationContext())) {
                        postDeleteOnline();
                    }
                    else {
                        saveDeleteOffline();
                    }

                }
            });

        }

    }

    private void getSessionDetail() {

        // Session 0 is queried and only its first row is used; with no row, the start, end and ID
        // keep their defaults, so checkSessionRange returns its cached true.
        Cursor cursor = dataBaseManager.getSessionDetail(0);

        if (cursor != null) {

            if (cursor.moveToFirst()) {

                sessionStartDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                sessionEndDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }

            cursor.close();
        }

    }

    private void getReminderDetail() {

        Cursor cursor = dataBaseManager.getReminderDetail(groupID);

        if (cursor != null) {

            if (cursor.moveToFirst()) {

                String employeeName = cursor.getString(cursor.getColumnIndex("Emp_Name"));
                int sendTo = cursor.getInt(cursor.getColumnIndex("TestSentTo"));

                createByTextView.setText(employeeName);
                titleTextView.setText(cursor.getString(cursor.getColumnIndex("TestName")));

                String createDate = cursor.getString(cursor.getColumnIndex("CreatedOn"));

                String format = "yyyy-MM-dd'T'HH:mm:ss";

                // A CreatedOn value with a fractional part, such as a time ending in 10:15:30.123,
                // needs the .SSS pattern; without a dot the plain pattern is used.
                if (createDate.contains(".")) {
                    format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                }

                createDate = DateFormatter.getDateForWall(format, createDate);

                createDateTextView.setText(createDate);

                notesTextView.setText(cursor.getString(cursor.getColumnIndex("TestNotes")));
                classesTextView.setText(cursor.getString(cursor.getColumnIndex("className")));

                dueDate = cursor.getString(cursor.getColumnIndex("TestDate"));

                // Converts dd-MMM-yyyy to dd/MM/yyyy, the form that both the date check below and
                // checkSessionRange parse; null or blank values are left as they are.
                if (dueDate != null && dueDate.trim().length() > 0) {
                    dueDate = DateFormatter.formatDate("dd-MMM-yyyy", "dd/MM/yyyy", dueDate);
                }

                // Send-to value 4 shows the group name instead of the class names and relabels the
                // row as a group.
                if (sendTo == 4) {
                    classesTextView.setText(cursor.getString(cursor.getColumnIndex("groupName")));
                    classesLabel.setText("Group:");
                }

                dueDateTextView.setText(dueDate);

                Date d =  DateFormatter.getDateFromStr("dd/MM/yyyy",dueDate);

                // Midnight today is the cut-off, so a due date of today compares equal and hides
                // editing along with any earlier date; only a future date leaves Edit visible.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND,0);

                Date now = new Date();
                now.setTime(c.getTimeInMillis());

                if (d.compareTo(now) <= 0) {
                    editButton.setVisibility(View.GONE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                }

                // Runs after the due-date rule, so it can only hide the edit button, never show it
                // again.
                getReminderDates();

            }

            cursor.close();
        }

    }

    private void getReminderDates() {

        Cursor cursor = dataBaseManager.getReminderDates(groupID);

        if (cursor != null) {

            if (cursor.moveToFirst()) {

                // Rows fill the first, second and third fields in cursor order; any row past the
                // third also goes to the third field, so the last such row wins.
                int index = 0;
                int first = 0, second = 0, third = 0;

                do {

                    String rDate = cursor.getString(cursor.getColumnIndex("ReminderDate"));

                    if (rDate != null && rDate.trim().length() > 0) {

                        rDate = DateFormatter.formatDate("dd-MMM-yyyy", "dd/MM/yyyy", rDate);

                    }

                    if (index == 0) {

                        firstReminderTextView.setText(rDate);
                        first = cursor.getInt(cursor.getColumnIndex("Status"));
                    } else if (index == 1) {
                        second =cursor.getInt(cursor.getColumnIndex("Status"));
                        secondReminderTextView.setText(rDate);
                    } else {
                        third = cursor.getInt(cursor.getColumnIndex("Status"));
                        thirdReminderTextView.setText(rDate);
                    }

                    index++;

                } while (cursor.moveToNext());

                // Editing is hidden only when all three statuses are 1; with fewer than three
                // rows, the missing statuses stay 0 and the due-date result stands.
                if (first == 1 && second == 1 && third == 1) {
                    editButton.setVisibility(View.GONE);
                }

            }
            cursor.close();
        }

    }

    private boolean checkSessionRange() {

        // Without session bounds the previous result is returned, which is true before any
        // completed check.
        if (sessionStartDate == null || sessionEndDate == null) {
            return isInSessionRange;
        }

        // Replacing T lets the timestamps parse with yyyy-MM-dd HH:mm:ss; the fields are
        // overwritten, so later calls and the error message use the spaced form.
        sessionStartDate = sessionStartDate.replace("T", " ");

        sessionEndDate = sessionEndDate.replace("T", " ");

        // The due date is parsed as dd/MM/yyyy and the bounds with the second pattern; the result
        // is cached for later calls that have no bounds.
        isInSessionRange = DateFormatter.checkDateRange(dueDate, sessionStartDate, sessionEndDate, "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss");

        return isInSessionRange;
    }

    /**
     * Will post this test reminder delete on server.
     */
    private void postDeleteOnline() {


        showProgress(true);


        try {


            // The payload carries the reminder key, the session ID, and the database, employee and
            // branch IDs from preferences.
            JSONObject obj = new JSONObject();


            obj.put("TestReminderID", groupID);
            obj.put("SelectedSessionMasterID", sessionId);
            obj.put("DatabaseID", preferenceManager.getDatabaseId());
            obj.put("EmpID", preferenceManager.getTeacherId());
            obj.put("BranchMasterID", preferenceManager.getBranchId());

            String host = getString(R.string.web_service_new);

            String url = host + "PostTeacherTestReminderDelete";

            RequestHandler requestHandler = new RequestHandler();

            // The result arrives in onWebResponse or onWebError; an exception while building the
            // request is only printed.
            requestHandler.postAsync(url, obj, this);


        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    @Override
    public <T> void onWebResponse(T response, String url, Bundle bundle) {

        showProgress(false);

        try {

            // Status and Message must both be present; a missing key or a non-JSON body throws,
            // and the catch routes it to onWebError, which shows the connection-failed toast.
            JSONObject o = new JSONObject(response.toString());

            final String status = o.getString("Status");

            final String message = o.getString("Message");

            // Only Status "1" removes local data and closes the screen. Any other status only
            // shows the server message, and the reminder stays in the local database.
            if (status.equalsIgnoreCase("1"))  //Success
            {
              // Removes the reminder, its classes and its dates stored under this key.
              DataBaseManager dataBaseManager=new DataBaseManager(mActivity);
                dataBaseManager.deleteTestReminder(groupID);
                dataBaseManager.deleteTestReminderClasses(groupID);
                dataBaseManager.deleteTestReminderDates(groupID);

                isDeleteReminderCompleted = true;

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // Html.fromHtml turns any markup in the server message into plain text.
                        String msg = Html.fromHtml(message).toString();

                        Utility.showMessage(mActivity, msg, new DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                // The activity closes only after the user dismisses the success
                                // dialog.
                                mActivity.finish();
                            }
                        });

                    }
                });

            } else {
                mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, Html.fromHtml(message).toString()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onWebError(ex.toString());
        }
    }

    @Override
    public void onWebError(String error) {

        Log.e("error", error);

        // The progress change and the toast run on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));

            }
        });

    }

    @Override
    public void onSyncComplete() {

    }

    /**
     * Will save delete reminder info which user selected offline. when user sync our data, deleted reminder will be removed along with
     * other sync data.
     */
    protected void saveDeleteOffline() {
        // This timestamp is stored with the teacher ID as the pending delete, to be sent at the
        // next sync.
        String syncDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");

        String teacherId = preferenceManager.getTeacherId() + "";
        DataBaseManager dataBaseManager = new DataBaseManager(mActivity);
        dataBaseManager.updateTestReminderIsDelete(groupID,syncDate,teacherId,true,true);
        Utility.showToast(mActivity,"Test Reminder delete successfully, student will receive notification once you sync our data.");
        // Leaves the screen at once, with no server round trip.
        mActivity.onBackPressed();

    }
}
