/*
 * Shows one payment reminder from the local database and lets the user edit or delete it.
 * getInstance puts the group id into the arguments, onCreateView reads it, onViewCreated binds the
 * views and loads the current session dates, and each onResume fills the screen from
 * getReminderDetail and then getReminderDates. Deleting first checks that the due date lies in the
 * session range and asks for confirmation. Online, it posts to the web service and handles the
 * reply in onWebResponse or onWebError; offline, it marks the reminder as deleted locally.
 * groupID, dueDate and the session fields are shared state across these steps.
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
import android.widget.ImageView;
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

/**
 * Implements WebRequestCallback so that the RequestHandler started in postDeleteOnline reports
 * back to onWebResponse or onWebError on this fragment.
 */
public class PaymentReminderDetailFragment extends BaseFragment implements View.OnClickListener, WebRequestCallback {
    private TextView accessTextView;
    private TextView titleTextView;
    private TextView createDateTextView;
    private TextView createByTextView;
    private TextView dueDateTextView;
    private TextView firstReminderTextView;
    private TextView secondReminderTextView;
    private TextView thirdReminderTextView;
    private TextView notesTextView;
    private TextView classesTextView;
    private TextView classesLabel;

    private View reminderContainer;
    private View editButton;

    private String groupID;

    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;

    /**
     * Stays "0" when no session row is found, and is then sent as SelectedSessionMasterID in the
     * delete request.
     */
    private String sessionId = "0";
    /**
     * The session dates stay null when getSessionDetail finds no row, and checkSessionRange then
     * returns the stored default.
     */
    private String sessionStartDate = null;
    private String sessionEndDate = null;
    /**
     * Set by getReminderDetail in dd/MM/yyyy form and read later by checkSessionRange, so the
     * range check depends on the details having been loaded first.
     */
    private String dueDate = null;
    /**
     * Starts true, so deletion is allowed until a range check with known session dates says
     * otherwise.
     */
    private boolean isInSessionRange = true;
    /**
     * Becomes true only after the server reports status "1" and the local rows have been removed.
     */
    private boolean isDeleteReminderCompleted = false;

    /**
     * Both ids go into the argument bundle, but only GroupId is read back, in onCreateView.
     */
    public static PaymentReminderDetailFragment getInstance(String messageId, String groupId) {

        PaymentReminderDetailFragment paymentReminderDetailFragment = new PaymentReminderDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("MessageId", messageId);
        bundle.putString("GroupId", groupId);

        paymentReminderDetailFragment.setArguments(bundle);

        return paymentReminderDetailFragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The fragment may start while detached, so it returns before casting a null activity.
        if (mActivity == null) {
            return;
        }

        AppCompatActivity activity = (AppCompatActivity) mActivity;

        ActionBar actionBar = activity.getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(R.string.reminder_detail);
            // Turns on the options menu so the up arrow reaches onOptionsItemSelected.
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An edit screen that returns OK can hand back a new group id. onResume runs after this
        // callback, so getReminderDetail reloads the screen with that id.
        if (resultCode == Activity.RESULT_OK) {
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

        // Kept in a field because postDeleteOnline and saveDeleteOffline read ids from it later.
        preferenceManager = PreferenceManager.getInstance(mActivity);

        groupID = getArguments().getString("GroupId");

        return inflater.inflate(R.layout.fragment_payment_reminder_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must be created here, before onResume, which uses it to check branch access and load the
        // reminder.
        dataBaseManager = new DataBaseManager(mActivity);

        ImageView iconImageView = view.findViewById(R.id.reminder_detail_icon_imageview);
        accessTextView = view.findViewById(R.id.reminder_detail_access_textview);
        titleTextView = view.findViewById(R.id.reminder_detail_title_textview);
        createDateTextView = view.findViewById(R.id.reminder_detail_post_date_textView);
        createByTextView = view.findViewById(R.id.reminder_detail_posted_by_textView);
        classesTextView = view.findViewById(R.id.reminder_classes_textview);
        dueDateTextView = view.findViewById(R.id.reminder_duedate_textview);
        firstReminderTextView = view.findViewById(R.id.reminder_first_textview);
        secondReminderTextView = view.findViewById(R.id.reminder_second_textview);
        thirdReminderTextView = view.findViewById(R.id.reminder_third_textview);
        notesTextView = view.findViewById(R.id.reminder_notes_textview);
        classesLabel = view.findViewById(R.id.reminder_classes_label);

        reminderContainer = view.findViewById(R.id.reminder_container);

        editButton = view.findViewById(R.id.reminder_detail_edit_button);
        View deleteButton = view.findViewById(R.id.reminder_detail_delete_button);

        iconImageView.setImageResource(R.drawable.ic_payment_white);

        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Session dates load once per view creation, not on every resume.
        getSessionDetail();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The "PaymentReminder" branch association decides between the detail container and the
        // no-access text. Because it runs on every resume, a return from the edit screen refreshes
        // the shown values.
        if (dataBaseManager.getBranchAssociation("PaymentReminder")) {
            reminderContainer.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            getReminderDetail();
        } else {
            reminderContainer.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item, the up arrow included, is treated as a back press.
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Edit opens AddReminderActivity with request code 0, and onActivityResult handles its
        // result.
        if (v.getId() == R.id.reminder_detail_edit_button) {
            Intent intent = new Intent(mActivity, AddReminderActivity.class);

            // Both extras carry groupID.
            intent.putExtra("MessageId", groupID);
            intent.putExtra("GroupId", groupID);
            intent.putExtra("OptionType", "Payment Reminder Edit");

            startActivityForResult(intent, 0);
        } else {
            // When the due date is outside the session, the delete dialog never opens. Instead,
            // both session bounds are converted from yyyy-MM-dd HH:mm:ss to dd-MMM-yy and shown in
            // the error message.
            if (!checkSessionRange()) {
                String startDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String endDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                String msg = getString(R.string.error_session_out_msg, startDate, endDate);
                Utility.showMessage(mActivity, msg);
                return;
            }

            // delete reminder
            Utility.showMessage(mActivity, "Ok", "Cancel",
                    "Are you sure to delete this payment reminder?", new DialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {

                            // Network state at the moment of confirmation picks the path: a server
                            // delete now, or a local delete flag to sync later.
                            if (Utility.isNetConnected(mActivity.getApplicationContext())) {
                                //online
                                postDeleteOnline();
                            } else {
                                //offline
                                saveDeleteOffline();
                            }

                        }
                    });
        }
    }

    private void getSessionDetail() {
        // Position 0 is always passed, so the same session row is requested each time.
        int selectedSessionPosition = 0;
        Cursor cursor = dataBaseManager.getSessionDetail(selectedSessionPosition);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is read; any further rows are ignored.
                sessionStartDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                sessionEndDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        }
    }

    private void getReminderDetail() {

        Cursor cursor = dataBaseManager.getPaymentReminderDetail(groupID);

        if (cursor != null) {
            if (cursor.moveToFirst()) {

                // A SentTo value of 3 relabels the classes field as "Club" and reads clubName
                // instead of className.
                int sentTo = cursor.getInt(cursor.getColumnIndex("SentTo"));
                String createdByEmpName = cursor.getString(cursor.getColumnIndex("Emp_Name"));
                String titleValue = cursor.getString(cursor.getColumnIndex("PaymentName"));
                String createdDateValue = cursor.getString(cursor.getColumnIndex("CreatedOn"));

                String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
                // A CreatedOn value with fractional seconds, such as one ending in ":45.123",
                // needs the .SSS pattern to parse; without a dot, the plain pattern is used.
                if (createdDateValue.contains(".")) {
                    dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                }

                String className;
                if (sentTo == 3) {
                    // club name
                    classesLabel.setText("Club");
                    className = cursor.getString(cursor.getColumnIndex("clubName"));
                } else {
                    className = cursor.getString(cursor.getColumnIndex("className"));
                }

                createdDateValue = DateFormatter.getDateForWall(dateFormat, createdDateValue);

                String notesValue = cursor.getString(cursor.getColumnIndex("Notes"));

                titleTextView.setText(titleValue);
                createDateTextView.setText(createdDateValue);
                createByTextView.setText(createdByEmpName);
                notesTextView.setText(notesValue);
                classesTextView.setText(className);

                dueDate = cursor.getString(cursor.getColumnIndex("DueDate"));
                // Converts only values that contain a dash, such as the dd-MMM-yyyy form, into
                // dd/MM/yyyy. A value already in slash form passes through unchanged, so the parse
                // below and checkSessionRange both read the slash pattern.
                if (dueDate != null && dueDate.trim().length() > 0 && dueDate.contains("-")) {
                    dueDate = DateFormatter.formatDate("dd-MMM-yyyy", "dd/MM/yyyy", dueDate);
                }

                dueDateTextView.setText(dueDate);

                Date date = DateFormatter.getDateFromStr("dd/MM/yyyy", dueDate);
                // Builds today's date at midnight, so the comparison below works on whole days and
                // ignores the current time.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                Date nowDate = new Date();
                nowDate.setTime(c.getTimeInMillis());

                // A due date of today or earlier hides the edit button. A later due date shows it,
                // though getReminderDates may hide it again.
                if (date.compareTo(nowDate) <= 0) {
                    editButton.setVisibility(View.GONE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                }

                // Reminder dates load only when a detail row exists, and after the due-date rule,
                // so their status rule can override it.
                getReminderDates();

            }
            cursor.close();
        }
    }

    private void getReminderDates() {
        Cursor cursor = dataBaseManager.getPaymentReminderDates(groupID);

        if (cursor != null) {
            if (cursor.moveToFirst()) {

                // Rows map by order: row 0 fills the first field, row 1 the second, and every
                // later row writes the third, so the last one wins.
                int index = 0;
                // The statuses start at 0, so with fewer than three rows the all-sent rule below
                // can never hide the edit button.
                int status1 = 0, status2 = 0, status3 = 0;
                String reminderDate;

                do {
                    reminderDate = cursor.getString(cursor.getColumnIndex("ReminderDate"));
                    if (reminderDate != null && reminderDate.trim().length() > 0) {
                        reminderDate = DateFormatter.formatDate("dd-MMM-yyyy", "dd/MM/yyyy", reminderDate);
                    }

                    if (index == 0) {
                        firstReminderTextView.setText(reminderDate);
                        status1 = cursor.getInt(cursor.getColumnIndex("Status"));
                    } else if (index == 1) {
                        secondReminderTextView.setText(reminderDate);
                        status2 = cursor.getInt(cursor.getColumnIndex("Status"));
                    } else {
                        thirdReminderTextView.setText(reminderDate);
                        status3 = cursor.getInt(cursor.getColumnIndex("Status"));
                    }

                    index++;
                } while (cursor.moveToNext());

                // When all three reminders have status 1, the edit button is hidden whatever the
                // due-date rule decided.
                if (status1 == 1 && status2 == 1 && status3 == 1) {
                    editButton.setVisibility(View.GONE);
                }
            }
            cursor.close();
        }
    }

    private boolean checkSessionRange() {
        // With either session date unknown, the result is the last computed value, which is true
        // before any check has run.
        if (sessionStartDate == null || sessionEndDate == null) {
            return isInSessionRange;
        }

        // Replacing the T lets the yyyy-MM-dd HH:mm:ss pattern parse the dates. The fields are
        // overwritten, so later calls reuse the converted strings.
        sessionStartDate = sessionStartDate.replace("T", " ");
        sessionEndDate = sessionEndDate.replace("T", " ");

        isInSessionRange = DateFormatter.checkDateRange(dueDate, sessionStartDate,
                sessionEndDate, "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss");

        return isInSessionRange;
    }

    private void postDeleteOnline() {
        // The progress indicator is hidden again in onWebResponse or onWebError.
        showProgress(true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PaymentReminderID", groupID);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("EmpID", preferenceManager.getTeacherId());
            jsonObject.put("BranchMasterID", preferenceManager.getBranchId());

            // The endpoint name is appended to the base service URL from resources.
            String url = getString(R.string.web_service_new) + "PostTeacherPaymentReminderDelete";

            // The request runs asynchronously, and its callbacks push UI work through
            // runOnUiThread.
            new RequestHandler().postAsync(url, jsonObject, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onWebResponse(T resultObj, String url, Bundle requestData) {
        // Progress is hidden before parsing, so it disappears whatever the reply contains.
        mActivity.runOnUiThread(() -> showProgress(false));

        try {
            // The result object is read through its string form as JSON with Status and Message
            // keys.
            JSONObject jsonObject = new JSONObject(resultObj.toString());

            String status = jsonObject.getString("Status");
            final String message = jsonObject.getString("Message");

            // Local rows are removed only when Status is "1". Any other status only shows the
            // server message.
            if (status.equalsIgnoreCase("1")) {
                // The reminder, its class links and its reminder dates are removed by three
                // separate calls for this groupID.
                DataBaseManager manager = new DataBaseManager(mActivity);
                manager.deletePaymentReminder(groupID);
                manager.deletePaymentReminderClasses(groupID);
                manager.deletePaymentReminderDates(groupID);

                isDeleteReminderCompleted = true;

                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Html.fromHtml strips any markup from the server message. Pressing OK
                        // finishes the host activity instead of just popping this fragment.
                        Utility.showMessage(mActivity, Html.fromHtml(message).toString(),
                                new DialogButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        mActivity.finish();
                                    }
                                });
                    }
                });

            } else {
                mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, Html.fromHtml(message).toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebError(String error) {
        // Errors are logged, and the user sees only a generic connection-failed toast after
        // progress is hidden.
        Log.e("error", error);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    /**
     * No work is done when a sync completes.
     */
    @Override
    public void onSyncComplete() {

    }

    protected void saveDeleteOffline() {
        // Records the moment of deletion in yyyy-MM-dd'T'HH:mm:ss form, stored with the local
        // delete flag.
        String utcTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");
        String teacherId = preferenceManager.getTeacherId() + "";

        // The reminder is only flagged with the time and teacher id here; its rows stay in the
        // database until a later sync.
        new DataBaseManager(mActivity).updatePaymentReminderIsDelete(groupID, utcTime, teacherId,
                true, true);

        String str = "Payment Reminder delete successfully, student will receive notification once you sync our data.";
        Utility.showToast(mActivity, str);
        // Goes back instead of finishing, unlike the online success path.
        mActivity.onBackPressed();
    }
}
