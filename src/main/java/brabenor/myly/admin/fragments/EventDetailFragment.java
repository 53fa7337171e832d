/*
 * Shows one event reminder to an admin and lets them edit or delete it. The event rows for a group
 * ID are read from the local database, and each row's class ID is matched against a class list
 * loaded once when the view is built. Every time the screen resumes, the details are reloaded and
 * the current session's dates are cached. Delete first checks the event's dates against that
 * session, then either posts to a web service, whose reply arrives in onWebResponse or onWebError,
 * or marks the rows locally as deleted drafts. Edit opens AddReminderActivity, which can hand back
 * a different group ID for the next reload.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import brabenor.myly.admin.database.ProviderConstants;
import brabenor.myly.admin.model.Class;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the two buttons and as the web callback for the online delete
 * request.
 */
public class EventDetailFragment extends BaseFragment implements View.OnClickListener, WebRequestCallback {

    private TextView eventDetailTitleTextview, eventDetailPostedByTextView, eventDetailPostDateTextView, eventStartDateTextView, eventEndDateTextView, eventClassesTextView, eventDetailTextview, accessTextView;
    private ImageView eventDetailIconImageview;
    private DataBaseManager dataBaseManager;
    private String eventFrom, eventTo;
    private String groupID, eventID;
    private LinearLayout buttonContainerLinearLayout;
    private PreferenceManager preferenceManager;
    private Button eventDetailEditButton, eventDetailDeleteButton;
    private ArrayList<Class> classArrayList;
    private RelativeLayout containerBorder;
    /**
     * sessionId stays "0" in the delete request when no session row was read. Null session dates
     * make checkSessionRange skip the check.
     */
    private String sessionId = "0", sessionStartDate = null, sessionEndDate = null;
    /**
     * Starts true, so delete is allowed when no session dates are known; after that it keeps the
     * last computed result.
     */
    private boolean isInSessionRange = true;
    /**
     * isDeleteEventCompleted is set only after the server confirms a delete, so onSyncComplete
     * closes the screen just in that case.
     */
    private boolean isDeleteEventCompleted = false, isDeleted = false;

    /**
     * The two argument keys must match the ones onCreateView reads back.
     */
    public static EventDetailFragment getInstance(String MessageId, String GroupId) {
        EventDetailFragment f = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MessageId", MessageId);
        bundle.putString("GroupId", GroupId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            final ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.reminder_detail);
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public void onSyncComplete() {
        // The flag is cleared before finishing, so the activity is finished only once per
        // confirmed delete.
        if (isDeleteEventCompleted) {
            isDeleteEventCompleted = false;
            mActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After an edit returns RESULT_OK, the group ID is replaced, and the onResume that follows
        // loads the rows for that group.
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
        preferenceManager = PreferenceManager.getInstance(mActivity);
        // Arguments are read here, and the list is created before onViewCreated fills it through
        // getClassList.
        eventID = getArguments().getString("MessageId");
        groupID = getArguments().getString("GroupId");
        classArrayList = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_event_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        dataBaseManager = new DataBaseManager(mActivity);
        accessTextView = (TextView) view.findViewById(R.id.event_detail_access_textview);
        containerBorder = (RelativeLayout) view.findViewById(R.id.container_border);
        eventDetailIconImageview = (ImageView) view.findViewById(R.id.event_detail_icon_imageview);
        eventDetailTitleTextview = (TextView) view.findViewById(R.id.event_detail_title_textview);
        eventDetailPostedByTextView = (TextView) view.findViewById(R.id.event_detail_posted_by_textView);
        eventDetailPostDateTextView = (TextView) view.findViewById(R.id.event_detail_post_date_textView);
        eventStartDateTextView = (TextView) view.findViewById(R.id.event_start_date_textview);
        eventEndDateTextView = (TextView) view.findViewById(R.id.event_end_date_textview);
        eventClassesTextView = (TextView) view.findViewById(R.id.event_classes_textview);
        eventDetailTextview = (TextView) view.findViewById(R.id.event_detail_textview);
        eventDetailEditButton = (Button) view.findViewById(R.id.event_detail_edit_button);
        eventDetailDeleteButton = (Button) view.findViewById(R.id.event_detail_delete_button);
        buttonContainerLinearLayout = (LinearLayout) view.findViewById(R.id.buttons_container);
        // These three calls let the description show in full, on as many lines as it needs, and
        // make it selectable.
        eventDetailTextview.setEllipsize(null);
        eventDetailTextview.setMaxLines(Integer.MAX_VALUE);
        eventDetailTextview.setTextIsSelectable(true);
        eventDetailDeleteButton.setOnClickListener(this);
        eventDetailEditButton.setOnClickListener(this);
        // The class list must be filled before onResume runs getEventDetail; otherwise no class
        // names can be matched.
        getClassList();
        try {
            // If the background is not a GradientDrawable, the cast throws, the exception is
            // caught, and the border keeps its default stroke.
            GradientDrawable drawable = (GradientDrawable) containerBorder.getBackground();
            drawable.setStroke((int) Utility.getDpToPx(1.0f, getResources()), getResources().getColor(R.color.card_bg_event));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Details load only when the branch is associated with "Event"; otherwise the card is
        // hidden and the access text is shown. Loading on every resume picks up changes made in
        // the edit screen.
        if (dataBaseManager.getBranchAssociation("Event")) {
            containerBorder.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            getEventDetail();

        } else {
            containerBorder.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home/up arrow, acts as back.
        mActivity.onBackPressed();
        return true;
    }

    /**
     * Each cursor row is one class the event targets. Shared fields such as title and dates are
     * overwritten by every row, so the last row's values are shown, while class names build up
     * across all rows.
     */
    private void getEventDetail() {
        StringBuilder classSectionBuilder = new StringBuilder();

        Cursor cursor = dataBaseManager.getEventDetail(groupID);
        if (cursor != null && cursor.moveToFirst()) {
                do {
                    String createdByName = cursor.getString(cursor.getColumnIndex("Emp_Name"));
                    eventDetailPostedByTextView.setText(createdByName);
                    String title = cursor.getString(cursor.getColumnIndex("EventTitle"));
                    eventDetailTitleTextview.setText(title);
                    String eventCreatedOn = cursor.getString(cursor.getColumnIndex("EventCreatedOn"));
                    // A creation timestamp that contains a dot carries fractional seconds, so the
                    // pattern with .SSS is chosen; otherwise the pattern without it.
                    boolean isContainsMilliseconds = eventCreatedOn.contains(".");
                    String timeFormat = (isContainsMilliseconds) ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
                    int allDay = cursor.getInt(cursor.getColumnIndex("EventAllDay"));
                    String time;
                    if (allDay == 1) {
                        time = "All Day";
                    } else {
                        String start = cursor.getString(cursor.getColumnIndex("EventFromTime"));
                        String end = cursor.getString(cursor.getColumnIndex("EventToTime"));
                        time = start + " to " + end;
                    }
                    eventDetailPostDateTextView.setText(DateFormatter.getDateForWall(timeFormat, eventCreatedOn));
                    eventDetailTextview.setText(cursor.getString(cursor.getColumnIndex("EventDescription")));
                    eventFrom = cursor.getString(cursor.getColumnIndex("EventFrom"));
                    eventTo = cursor.getString(cursor.getColumnIndex("EventTo"));
                    // An end date equal to the start, ignoring case, or a null end date shows just
                    // the start date; otherwise both are joined with " to ".
                    if (eventTo != null) {
                        if (eventTo.equalsIgnoreCase(eventFrom)) {
                            eventStartDateTextView.setText(eventFrom);
                        } else {
                            eventStartDateTextView.setText(eventFrom + " to " + eventTo);
                        }
                    } else {
                        eventStartDateTextView.setText(eventFrom);
                    }
                    eventEndDateTextView.setText(time);
                    eventDetailIconImageview.setImageResource(R.drawable.ic_event_white);
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                    String currentDate = formatter.format(new Date());
                    // The edit and delete buttons show only when compareDate returns 1 for the
                    // event start against today, both in dd-MMM-yyyy; any other result hides them.
                    if (DateFormatter.compareDate(cursor.getString(cursor.getColumnIndex("EventFrom")), currentDate, "dd-MMM-yyyy") == 1) {
                        buttonContainerLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        buttonContainerLinearLayout.setVisibility(View.GONE);

                    }
                    // The int class ID goes through a string and back to an int, giving the same
                    // value to compare against each class.
                    String classID = "";
                    int id = cursor.getInt(cursor.getColumnIndex("EventClassID"));
                    classID += id;
                    int classSectionid = Integer.parseInt(classID);
                    int count = classArrayList.size();
                    // A row whose class ID is -1 matches the branch entry that getClassList adds,
                    // so the branch name is shown. Every class with the same ID is appended.
                    for (Class c : classArrayList) {
                        if (c.getClassId() == classSectionid) {
                            classSectionBuilder.append(c.getClassName()).append(", ");
                        }
                    }
                } while (cursor.moveToNext());
            // The trailing ", " is removed: "A, B, " becomes "A, B". With no matches the empty
            // text is set as is.
            if (classSectionBuilder.toString().contains(", ")) {
                eventClassesTextView.setText(classSectionBuilder.substring(0, classSectionBuilder.length() - 2));
            } else {
                eventClassesTextView.setText(classSectionBuilder.toString());
            }
        }
        if (cursor != null) cursor.close();
        // The session is read after each detail load, so a later delete click checks against
        // current session dates.
        getSessionDetail();
    }


    private void getSessionDetail() {
        // Only the first row for session 0 is used. If there is none, the session fields keep
        // their earlier values.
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

    /**
     * The event's start and end must both fall inside the session range. The end is checked only
     * when the start passes.
     */
    private boolean checkSessionRange() {
        if (sessionStartDate != null && sessionEndDate != null) {
            // The session timestamps use a 'T' separator, which is replaced so that they match the
            // "yyyy-MM-dd HH:mm:ss" pattern; fields already converted stay unchanged on later
            // calls.
            sessionStartDate = sessionStartDate.replace("T", " ");
            sessionEndDate = sessionEndDate.replace("T", " ");
            isInSessionRange = DateFormatter.checkDateRange(eventFrom, sessionStartDate, sessionEndDate, "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");
            if (isInSessionRange) {
                isInSessionRange = DateFormatter.checkDateRange(eventTo, sessionStartDate, sessionEndDate, "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");
            }
        }
        return isInSessionRange;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.event_detail_delete_button) {
            // When out of range, the session bounds are shown in dd-MMM-yy and nothing is deleted.
            if (!checkSessionRange()) {
                String str_date = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String end_date = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                Utility.showMessage(mActivity, getString(R.string.error_session_out_msg, str_date, end_date));
                return;
            }
            Utility.showMessage(mActivity, "Ok", "Cancel", "Are you sure you want to delete this event reminder?", new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    // With a connection the server delete is used; without one the rows are marked
                    // locally so a later sync can send the delete.
                    if (Utility.isNetConnected(mActivity.getApplicationContext())) {
                        postDeleteEventOnline();
                    } else
                        postDeleteEventOffline();
                }
            });
        } else if (v.getId() == R.id.event_detail_edit_button) {
            Intent intent = new Intent(mActivity, AddReminderActivity.class);
            intent.putExtra("MessageId", eventID);
            intent.putExtra("GroupId", groupID);
            intent.putExtra("OptionType", "Event Edit");
            // Request code 0; the result is handled in onActivityResult, which reads "groupID"
            // from the returned intent.
            startActivityForResult(intent, 0);
        }
    }

    private void postDeleteEventOnline() {
        showProgress(true);
        try {
            JSONObject jsonInput = new JSONObject();
            // The whole event group is deleted for the selected session and the database ID stored
            // in preferences. The reply goes to onWebResponse or onWebError on this fragment.
            jsonInput.put("EventGroupID", groupID);
            jsonInput.put("SelectedSessionMasterID", sessionId);
            jsonInput.put("DatabaseID", preferenceManager.getDatabaseId());
            String API_NAME = "PostTeacherEventDelete";

            String url = getString(R.string.web_service_new) + API_NAME;
            RequestHandler request = new RequestHandler();
            request.postAsync(url, jsonInput, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postDeleteEventOffline() {
        ContentValues contentValues = new ContentValues();
        // Rows for this group are flagged as draft, deleted and inactive rather than removed, and
        // the screen goes back right away.
        contentValues.put("IsDraft", 1);
        contentValues.put("IsDeleted", 1);
        contentValues.put("EventIsActive", 0);
        mActivity.getContentResolver().update(ProviderConstants.EVENT_TABLE_CONTENTURI, contentValues, "EventGroupID=? ", new String[]{groupID});
        Utility.showToast(mActivity, "Event reminder deleted successfully, student will receive notification once you sync our data.");
        mActivity.onBackPressed();
    }

    @Override
    public <T> void onWebResponse(T result, String TAG, Bundle bundle) {
        showProgress(false);
        try {
            // The body must be JSON with "Status" and "Message"; if it is not, the JSONException
            // is only printed, and since the progress was already hidden above, no message
            // appears.
            JSONObject jsonObject = new JSONObject(result.toString());
            String status = jsonObject.getString("Status");
            final String message = jsonObject.getString("Message");
            // Only Status "1" clears the local rows and closes the screen. Any other status hides
            // the progress and shows the server's message.
            if (status.equalsIgnoreCase("1")) {
                // The local rows for the group are removed at once, and the flag lets a sync
                // completion also close the screen.
                new DataBaseManager(mActivity).deleteEvents(groupID);
                isDeleteEventCompleted = true;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDeleted)
                            Utility.showMessage(mActivity, Html.fromHtml(message).toString(), new DialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    mActivity.finish();
                                }
                            });
                        else
                            Utility.showMessage(mActivity, Html.fromHtml(message).toString(), new DialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {

                                    mActivity.finish();
                                }
                            });
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showMessage(mActivity, Html.fromHtml(message).toString());
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebError(String error) {
        // No local data has changed at this point, so the only effect is hiding progress and
        // showing a generic connection error.
        Log.e("error", error);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    private void getClassList() {
        DataBaseManager instance = new DataBaseManager(mActivity);
        // The branch entry with class ID -1 is added only when the cursor has at least one class
        // row; an empty result leaves the list empty and no class names will match.
        Cursor cursor = instance.getClasses(false);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Class branch = new Class();
                branch.setClassId(-1);
                branch.setClassName(preferenceManager.getBranchName());
                classArrayList.add(branch);
                do {
                    Class classModel = new Class();
                    int ClassId = cursor.getInt(cursor.getColumnIndex("Class_ID"));
                    classModel.setClassId(ClassId);
                    String ClassName = cursor.getString(cursor.getColumnIndex("ClassSectionName"));
                    classModel.setClassName(ClassName);
                    classArrayList.add(classModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }
}
