/*
 * Edits an existing event group loaded from the local event table, where a group has one row per
 * class, and either sends the change to the server or stores it locally. onCreateView sets today
 * and 9:00 as the picker defaults. onViewCreated must then load the class list before it reads the
 * group's rows, because each row's class id marks the matching entry in classArrayList as
 * selected. The date and time pickers keep the button labels and the 24-hour fields dtFromDate,
 * dtToDate, dtFromTime and dtToTime in step, and sendEvent checks these against the current time
 * and the session range before asking to send. Online sends finish in onWebResponse, which
 * replaces the group's local rows with the server's, and the unsavedChanges flag decides whether
 * leaving asks for confirmation first.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.database.ProviderConstants;
import brabenor.myly.admin.dialog.ClassSelectDialog;
import brabenor.myly.admin.dialog.MultiChoiceListDialogListener;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.event.EventResponse;
import brabenor.myly.admin.model.sync.TeacherEventDetailMasterCreateEdit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own listener for the all-day switch and for web request results, so both the form
 * state and the network outcome are handled on this one instance.
 */
public class EventEditFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, WebRequestCallback {
    private EditText recipientsEditText, titleEditText, descriptionEditText;
    private Button fromDateButton, fromTimeButton, toDateButton, toTimeButton, sendButton;
    private SwitchCompat allDaySwitch;
    /**
     * allDay holds the text "1" or "0" and is always tested with equalsIgnoreCase("1"); groupID
     * comes from the "groupId" argument and selects which stored rows are edited.
     */
    private String allDay, groupID;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    private ArrayList<Class> classArrayList;
    /**
     * year, month and day are passed straight to DatePickerDialog, whose months count from zero,
     * and each date pick overwrites them. hour and minute seed the time picker. selectedClassCount
     * counts only real classes, never the branch-wide entry with id -1.
     */
    private int year, month, day, hour, minute, selectedClassCount = 0;
    /**
     * Taken from the IsDraft and IsEdited columns, where 1 means true; together with EventID they
     * decide in sendEvent whether the group is created or updated.
     */
    private boolean isDraft, isEdited;
    /**
     * The dt date fields hold "dd-MMM-yyyy" text and the dt time fields hold 24-hour "HH:mm" text,
     * which are the patterns the compareDate calls use. The Event fields keep the last stored
     * row's values. sessionId stays "0" when no session row is found.
     */
    private String dtFromDate, dtFromTime, dtToDate, dtToTime, EventTitle, EventDescription, EventFrom,
            EventTo, EventID, EventFromTime, EventToTime, EventCreatedOn, EventCreatedDay, sessionId = "0";
    /**
     * The session bounds stay null until getSessionDetail finds a row, and while either is null
     * checkSessionRange accepts any date. currentDate is today in "dd-MMM-yyyy", fixed once in
     * onViewCreated.
     */
    private String sessionStartDate = null, sessionEndDate = null, currentDate;
    private TextView accessTextView;
    private View cardView;
    /**
     * Set by the text watchers and by a non-empty class choice, and cleared after loading and
     * after a local save; onOptionsItemSelected and onBackPress read it to decide whether to ask
     * before closing.
     */
    private boolean unsavedChanges = false;

    /**
     * The id stored under "groupId" is read back in onViewCreated, so this factory is the way the
     * fragment gets the group it edits.
     */
    public static EventEditFragment getInstance(String groupId) {
        EventEditFragment frag = new EventEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment joins the options menu only when the host's layout has detail_toolbar; only
        // then do menu presses reach onOptionsItemSelected.
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Default picker state is today's date with a 9:00 start time, used whenever the stored
        // rows do not replace it.
        year = DateFormatter.getCurrentYear();
        month = DateFormatter.getCurrentMonth();
        day = DateFormatter.getCurrentDay();
        hour = 9;
        minute = 0;
        // Created here because onViewCreated (getClassList, getSessionDetail) and onResume use
        // this field, and both run after onCreateView.
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        classArrayList = new ArrayList<Class>();
        return inflater.inflate(R.layout.fragment_event_create, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Requires the arguments bundle set by getInstance.
        groupID = getArguments().getString("groupId");
        // Must run before the cursor loop below, because that loop marks entries of classArrayList
        // as selected; with no classes stored the list stays empty and selectedClassCount stays 0.
        getClassList();
        accessTextView = (TextView) view.findViewById(R.id.event_access_textview);
        recipientsEditText = (EditText) view.findViewById(R.id.event_recipients_edittext);
        titleEditText = (EditText) view.findViewById(R.id.event_title_edittext);
        descriptionEditText = (EditText) view.findViewById(R.id.events_notes_edittext);
        allDaySwitch = (SwitchCompat) view.findViewById(R.id.all_day_switch);
        toDateButton = (Button) view.findViewById(R.id.btn_todatepicker);
        fromDateButton = (Button) view.findViewById(R.id.btn_fromdatepicker);
        toTimeButton = (Button) view.findViewById(R.id.btn_totimepicker);
        fromTimeButton = (Button) view.findViewById(R.id.btn_fromtimepicker);
        sendButton = (Button) view.findViewById(R.id.event_send_button);
        cardView = view.findViewById(R.id.event_container);

        // Defaults used when the group has no rows or when its from time is stored as "All Day";
        // the load loop replaces them for timed events.
        dtToTime = "09:30";
        dtFromTime = "09:00";
        allDay = "0";
        // Any change to the title marks the form unsaved. The setText calls during loading also
        // fire this, which is why the flag is cleared again after the loop.
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                unsavedChanges = true;
            }
        });
        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                unsavedChanges = true;
            }
        });
        // This local manager shadows the field of the same name and serves only this read.
        DataBaseManager dataBaseManager = new DataBaseManager(mActivity);
        Cursor currentEvent = dataBaseManager.getEventDetail(groupID);
        // Every row of the group is visited. Event fields are overwritten on each pass, so the
        // last row's values win, while class selection builds up across the rows because each row
        // names one class.
        if (currentEvent != null && currentEvent.moveToFirst()) {

            do {
                // Appending "" turns a null column into the text "null" instead of null, so later
                // calls such as equalsIgnoreCase on these strings do not see null.
                EventCreatedOn = currentEvent.getString(currentEvent.getColumnIndex("EventCreatedOn")) + "";
                EventCreatedDay = currentEvent.getString(currentEvent.getColumnIndex("EventCreatedDay")) + "";
                EventTitle = currentEvent.getString(currentEvent.getColumnIndex("EventTitle")) + "";
                EventDescription = currentEvent.getString(currentEvent.getColumnIndex("EventDescription")) + "";
                EventFrom = currentEvent.getString(currentEvent.getColumnIndex("EventFrom")) + "";
                EventTo = currentEvent.getString(currentEvent.getColumnIndex("EventTo")) + "";
                EventFromTime = currentEvent.getString(currentEvent.getColumnIndex("EventFromTime")) + "";
                EventToTime = currentEvent.getString(currentEvent.getColumnIndex("EventToTime")) + "";
                EventID = currentEvent.getInt(currentEvent.getColumnIndex("EventID")) + "";
                // The class id is read as an int and turned back into an int through its text,
                // giving the value compared with each class entry below.
                String classNmae = "" + currentEvent.getInt(currentEvent.getColumnIndex("EventClassID"));
                int classID = Integer.parseInt(classNmae);
                for (Class classObject : classArrayList) {
                    // Skips the branch-wide entry with id -1 that getClassList puts first, so it
                    // is never selected or counted.
                    if (classObject.getClassId() > 0) {
                        if (classObject.getClassId() == classID) {
                            classObject.setSelected(true);
                            classObject.setClassId(classObject.getClassId());
                            classObject.setClassName(classObject.getClassName());
                            selectedClassCount++;
                        }
                    }
                }

                titleEditText.setText(EventTitle);
                descriptionEditText.setText(EventDescription);
                // The switch is set before its listener is attached further down, so
                // onCheckedChanged does not run during loading and the time buttons' visibility is
                // set here by hand to match.
                int isAllday = currentEvent.getInt(currentEvent.getColumnIndex("EventAllDay"));
                if (isAllday == 1) {
                    allDaySwitch.setChecked(true);
                    fromTimeButton.setVisibility(View.GONE);
                    toTimeButton.setVisibility(View.GONE);
                    allDay = "1";

                } else {
                    allDaySwitch.setChecked(false);
                    fromTimeButton.setVisibility(View.VISIBLE);
                    toTimeButton.setVisibility(View.VISIBLE);
                    allDay = "0";
                }

                allDaySwitch.setEnabled(true);
                // A stored 1 in either column counts as true; any other value counts as false.
                int is_draft = currentEvent.getInt(currentEvent.getColumnIndex("IsDraft"));
                isDraft = is_draft == 1;
                int is_edited = currentEvent.getInt(currentEvent.getColumnIndex("IsEdited"));
                isEdited = is_edited == 1;
                // The buttons show the stored texts as they are: dates in "dd-MMM-yyyy", times in
                // 12-hour form.
                toDateButton.setText(EventTo);
                fromDateButton.setText(EventFrom);
                toTimeButton.setText(EventToTime);
                // An all-day row stores "All Day" as its from time. The time buttons then get 9:00
                // AM and 9:30 AM so that postUpdateEvent, which parses both labels with "hh:mm a",
                // still finds valid times.
                if (EventFromTime.equalsIgnoreCase("All Day")) {
                    fromTimeButton.setText("9:00 AM");
                    toTimeButton.setText("9:30 AM");
                } else {
                    fromTimeButton.setText(EventFromTime);

                }
                dtFromDate = EventFrom;
                dtToDate = EventTo;

                // Stored 12-hour times are turned into the 24-hour fields the pickers and
                // sendEvent compare, for example "02:30 PM" becomes "14:30". If parsing fails, the
                // unconverted text assigned just above stays in the field.
                try {
                    if (!EventFromTime.equalsIgnoreCase("All Day")) {
                        dtToTime = EventToTime;
                        dtFromTime = EventFromTime;
                        SimpleDateFormat sdf24Hr = new SimpleDateFormat("HH:mm", Locale.US);
                        SimpleDateFormat sdf12Hr = new SimpleDateFormat("hh:mm a", Locale.US);
                        Date parsedDate = sdf12Hr.parse(EventToTime);

                        dtFromTime = sdf24Hr.format(sdf12Hr.parse(EventFromTime));
                        dtToTime = sdf24Hr.format(parsedDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } while (currentEvent.moveToNext());


        }
        currentEvent.close();
        // Loading called setText on watched fields, which set the flag; clearing it here means
        // only edits made by the user count.
        unsavedChanges = false;
        if (selectedClassCount > 0) {
            // For example, a group stored for three classes shows "3 Classes selected". With no
            // matches the field stays empty, and sendEvent will refuse to send.
            recipientsEditText.setText(selectedClassCount + " Classes selected");
        }
        // Built before any date pick changes year, month and day, so it always holds the day the
        // screen opened.
        currentDate = DateFormatter.formatDate("dd-MMM-yyyy", year, month, day);

        // Listeners are attached only after the stored values are in place, so loading does not
        // trigger them.
        allDaySwitch.setOnCheckedChangeListener(this);
        fromDateButton.setOnClickListener(v -> showDatePicker(fromDateButton));
        toDateButton.setOnClickListener(v -> showDatePicker(toDateButton));
        fromTimeButton.setOnClickListener(v -> showTimePicker(fromTimeButton, false));
        toTimeButton.setOnClickListener(v -> showTimePicker(toTimeButton, true));
        sendButton.setOnClickListener(v -> sendEvent());
        recipientsEditText.setOnClickListener(v -> showClassListDialog());
        setTastChangeListener();
        // Must run before sendEvent, whose session range check relies on the bounds read here.
        getSessionDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume. Whether the branch is associated with "Event" decides if
        // the form card or the no-access text is shown.
        if (dataBaseManager.getBranchAssociation("Event")) {
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as leaving the screen and reported as handled. With unsaved
        // edits a confirm dialog appears, and only its proceed action finishes the activity.
        if (unsavedChanges) {
            Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel), getString(R.string.unsaved_prompt), () -> mActivity.finish());
        } else {
            mActivity.finish();
        }
        return true;
    }

    /**
     * Each watcher only sets unsavedChanges, so any text change, including text set from code,
     * counts as an edit.
     */
    private void setTastChangeListener() {
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                unsavedChanges = true;
            }
        });
        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                unsavedChanges = true;
            }
        });
    }

    /**
     * Checks run in a fixed order: a class must be chosen, the title must not be blank, the start
     * must not lie before now, and both dates must fall in the session. Only then is the user
     * asked to confirm sending.
     */
    private void sendEvent() {
        boolean cancel = false;
        View focusView = null;
        String title = titleEditText.getText().toString();
        descriptionEditText.getText().toString();

        // Returns at once, so a missing class is reported even when the title is also empty.
        if (selectedClassCount == 0) {
            recipientsEditText.setError(getString(R.string.error_class_required));
            Utility.showMessage(mActivity, "Please Select Class", () -> {
            });
            return;
        }

        // A title of only spaces, such as "   ", trims to length 0 and is rejected; the field
        // receives focus instead of sending.
        if (title == null || title.trim().length() < 1) {
            titleEditText.setError(getString(R.string.error_title_required));
            focusView = titleEditText;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            // For all-day events only the from date is compared against today's date.
            int EventValidDate;
            if (allDay.equalsIgnoreCase("1")) {
                // compareDate returning 0 for the same day or more for a later day maps to 1, so
                // an all-day event starting today passes.
                EventValidDate = DateFormatter.compareDate(fromDateButton.getText() + "", currentDate, "dd-MMM-yyyy") >= 0 ? 1 : 0;
            } else {
                // For timed events the from date and dtFromTime are joined, for example the from
                // label plus " 14:30", and the two-argument compareDate result is used directly;
                // any value below 1 stops the send.
                EventValidDate = DateFormatter.compareDate(fromDateButton.getText() + " " + dtFromTime, "dd-MMM-yyyy HH:mm");
            }
            if (EventValidDate < 1) {

                Utility.showMessage(mActivity, "From Time cannot be less than current time in case of current date.");
                return;
            } else if (!(checkSessionRange())) {
                // The session bounds were normalised to "yyyy-MM-dd HH:mm:ss" by checkSessionRange
                // and are shown as "dd-MMM-yy" in the error text.
                String message = getString(R.string.error_session_out_msg, DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate), DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate));
                Utility.showMessage(mActivity, message);
                return;
            } else {

                DialogButtonClickListener listener = new DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        // When online, a draft whose EventID is still "0" has never reached the
                        // server and is created with sendRequest. Every other event is updated by
                        // group with postUpdateEvent. In both cases onWebResponse replaces the
                        // local rows. When offline, the changes are only stored locally.
                        if (Utility.isNetConnected(mActivity)) {
                            if (isDraft) {
                                if (EventID.equalsIgnoreCase("0")) {
                                    sendRequest();
                                } else {
                                    postUpdateEvent();
                                }
                            } else {

                                postUpdateEvent();
                            }

                        } else {
                            saveEventUpdateOffline();
                        }
                    }
                };
                // Nothing is sent or stored until the user presses Send; Cancel leaves the form as
                // it is.
                Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_event_update), listener);

            }
        }
    }

    private void getSessionDetail() {
        // Reads the first row for session 0. If no row is found, the bounds stay null and
        // sessionId stays "0".
        Cursor session = dataBaseManager.getSessionDetail(0);
        if (session != null) {
            if (session.moveToFirst()) {
                this.sessionStartDate = session.getString(session.getColumnIndex("StartDate"));
                this.sessionEndDate = session.getString(session.getColumnIndex("EndDate"));
                this.sessionId = session.getString(session.getColumnIndex("ID"));
            }
            session.close();
        }
    }

    /**
     * Both the from date and the to date must lie inside the session, and the to date is checked
     * only when the from date passes. With no session bounds, any dates are accepted.
     */
    private boolean checkSessionRange() {
        if (sessionStartDate != null && sessionEndDate != null) {
            String fromDate = fromDateButton.getText().toString();
            String toDate = toDateButton.getText().toString();
            // The stored bounds may separate date and time with "T". Replacing it with a space
            // lets the "yyyy-MM-dd HH:mm:ss" pattern parse them, and because the result is written
            // back, later calls see the same text.
            sessionStartDate = sessionStartDate.replace("T", " ");
            sessionEndDate = sessionEndDate.replace("T", " ");
            boolean isFromDateValid = DateFormatter.checkDateRange(fromDate, sessionStartDate, sessionEndDate,
                    "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");
            boolean isToDateValid = false;
            if (isFromDateValid) {
                isToDateValid = DateFormatter.checkDateRange(toDate, sessionStartDate, sessionEndDate,
                        "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss");
            }
            return isToDateValid;
        } else {
            return true;
        }
    }

    /**
     * Writes one local row per selected class with event id "0" and drops the rows of the other
     * classes, to be sent on the next sync.
     * Index 1 of the "dd-MMM-yyyy" from date is the month abbreviation. The local EventCreatedDay
     * shadows the field, which is reached through this.EventCreatedDay.
     */
    private void saveEventUpdateOffline() {
        String[] EventCreatedDay = fromDateButton.getText().toString().split("-");
        String EventTime = "12:00AM";
        String EventFromTime = "", EventFrom = fromDateButton.getText().toString();
        String EventToTime = toTimeButton.getText().toString();
        String EventTo = toDateButton.getText().toString();
        // A sent event edited offline is flagged as edited; a draft keeps the flag read from its
        // row.
        if (!isDraft) {
            isEdited = true;
        }
        // All-day rows store "All Day" as their from time and keep the from button's label as
        // EventTime; timed rows use "12:00AM" as EventTime.
        if (allDay.equalsIgnoreCase("1")) {
            EventFromTime = "All Day";
            EventTime = fromTimeButton.getText().toString();
        } else {
            EventFromTime = fromTimeButton.getText().toString();
        }
            // Only real classes with ids above 0 are visited. Selected classes get a row written
            // with event id "0", and unselected classes have their row in this group deleted by
            // EventGroupID and EventClassID.
            for (Class classObj : classArrayList) {
                if (classObj.getClassId() > 0) {
                    if (classObj.isSelected() && classObj.getClassId() > 0) {
                        dataBaseManager.insertEvent("0", groupID, EventCreatedDay[1], EventCreatedOn, this.EventCreatedDay,
                                classObj.getClassName(), classObj.getClassId(), EventTime, EventToTime, EventFromTime,
                                EventTo, EventFrom, EventFrom, descriptionEditText.getText().toString(), true, allDay,
                                preferenceManager.getTeacherId(), titleEditText.getText().toString(), sessionId,
                                preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), isEdited);

                    } else mActivity.getContentResolver().delete(ProviderConstants.EVENT_TABLE_CONTENTURI,
                            "EventGroupID=? AND EventClassID=?", new String[]{groupID, "" + classObj.getClassId()});
                }

            }
            // After the local write the form counts as saved, and the group id is handed back to
            // the calling activity as an OK result before the screen closes.
            unsavedChanges = false;
            Utility.showToast(mActivity, "Event reminder updated successfully, event will be sent to the students once you sync your app");
            Intent intent = new Intent();
            intent.putExtra("groupID", groupID);
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();


    }

    /**
     * Compares the group's stored rows with the current class selection and applies the
     * differences to the local table only, then closes with the group id as the result.
     */
    private void setInActiveEvents() {
        String EventFromTime;
        ArrayList<String> modifiedEventList = new ArrayList<>();
        ArrayList<String> newSelectedEventId = new ArrayList<>();
        ArrayList<String> oldSelectedEventId = new ArrayList<>();
        Cursor currentEvent = dataBaseManager.getEventDetail(groupID);
        if (currentEvent != null && currentEvent.moveToFirst()) {
            do {
                String classNmae = "" + currentEvent.getInt(currentEvent.getColumnIndex("EventClassID"));
                String EventIDNew = currentEvent.getInt(currentEvent.getColumnIndex("EventID")) + "";
                // For each row, modifiedEventList collects the EventIDs of rows whose class is now
                // unselected. oldSelectedEventId collects EventIDs whose class is still selected,
                // and newSelectedEventId collects the ids of selected classes that differ from the
                // row's class. The contains checks keep each list free of duplicates.
                for (Class classObject : classArrayList) {
                    if (classObject.getClassId() > 0) {
                        if (classObject.isSelected()) {
                            if (classObject.getClassId() == Integer.parseInt(classNmae)) {
                                if (!oldSelectedEventId.contains(EventIDNew)) {
                                    oldSelectedEventId.add(EventIDNew);
                                }
                            } else {
                                if (!newSelectedEventId.contains(classObject.getClassId() + "")) {
                                    newSelectedEventId.add(classObject.getClassId() + "");
                                }
                            }
                        } else {
                            if (classObject.getClassId() == Integer.parseInt(classNmae)) {
                                if (!modifiedEventList.contains(EventIDNew)) {
                                    modifiedEventList.add(EventIDNew);
                                }
                            }
                        }
                    }
                }

            } while (currentEvent.moveToNext());
        }


        currentEvent.close();


        // Rows for classes that were deselected are marked inactive by their EventID rather than
        // deleted.
        if (modifiedEventList.size() > 0) {
            for (int i = 0; i < modifiedEventList.size(); i++) {
                dataBaseManager.updateEventInActiveByEventID(modifiedEventList.get(i));
            }

        }

        // New rows are inserted in one bulkInsert as drafts with EventID 0 and IsEdited 1, taking
        // their text, dates and times from the current form.
        if (newSelectedEventId.size() > 0) {
            ContentValues insertEventArray[] = new ContentValues[newSelectedEventId.size()];
            for (int j = 0; j < newSelectedEventId.size(); j++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("EventID", 0);
                contentValues.put("EventFrom", fromDateButton.getText() + "");
                if (allDay.equalsIgnoreCase("1")) {
                    EventFromTime = "All Day";
                    contentValues.put("EventFromTime", EventFromTime);
                    contentValues.put("EventAllDay", true);
                    contentValues.put("EventTime", fromTimeButton.getText() + "");
                } else {
                    contentValues.put("EventFromTime", fromTimeButton.getText() + "");
                    contentValues.put("EventAllDay", false);
                    contentValues.put("EventTime", "12:00AM");
                }


                contentValues.put("EventCreatedBy", preferenceManager.getTeacherId());
                contentValues.put("IsFutureDate", 1);
                contentValues.put("EventToTime", toTimeButton.getText() + "");
                contentValues.put("EventExecutionDate", fromDateButton.getText() + "");
                contentValues.put("EventDescription", descriptionEditText.getText() + "");
                contentValues.put("EventCreatedOn", EventCreatedOn);
                contentValues.put("SessionMasterID", sessionId);
                contentValues.put("EventCreatedDay", EventCreatedDay);
                contentValues.put("EventFromDay", fromDateButton.getText().toString().split("-")[1]);
                contentValues.put("EventTo", toDateButton.getText() + "");
                contentValues.put("ExecutionDone", 0);
                contentValues.put("EventGroupID", groupID);
                contentValues.put("EventTitle", titleEditText.getText() + "");
                contentValues.put("EventClassName", "null");
                contentValues.put("IsScrollTop", 1);
                contentValues.put("TotalStudents", 0);
                contentValues.put("EventClassID", newSelectedEventId.get(j));
                contentValues.put("EventIsActive", 1);
                contentValues.put("Event_IsBlock", "");
                contentValues.put("IsDraft", 1);
                contentValues.put("IsEdited", 1);
                contentValues.put("IsDeleted", 0);
                insertEventArray[j] = contentValues;

            }
            mActivity.getContentResolver().bulkInsert(ProviderConstants.EVENT_TABLE_CONTENTURI, insertEventArray);


        }
        if (oldSelectedEventId.size() > 0) {


            for (int j = 0; j < newSelectedEventId.size(); j++) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("EventFrom", fromDateButton.getText() + "");
                if (allDay.equalsIgnoreCase("1")) {
                    EventFromTime = "All Day";
                    contentValues.put("EventFromTime", EventFromTime);
                    contentValues.put("EventAllDay", true);
                    contentValues.put("EventTime", fromTimeButton.getText() + "");
                } else {
                    contentValues.put("EventFromTime", fromTimeButton.getText() + "");
                    contentValues.put("EventAllDay", false);
                    contentValues.put("EventTime", "12:00AM");
                }
                contentValues.put("EventToTime", toTimeButton.getText() + "");
                contentValues.put("EventExecutionDate", fromDateButton.getText() + "");
                contentValues.put("EventDescription", descriptionEditText.getText() + "");
                contentValues.put("EventFromDay", fromDateButton.getText().toString().split("-")[1]);
                contentValues.put("EventTo", toDateButton.getText() + "");
                contentValues.put("EventGroupID", groupID);
                contentValues.put("EventToTime", toTimeButton.getText() + "");
                contentValues.put("EventExecutionDate", fromDateButton.getText() + "");
                contentValues.put("EventDescription", descriptionEditText.getText() + "");
                contentValues.put("EventCreatedOn", EventCreatedOn);
                contentValues.put("SessionMasterID", sessionId);
                contentValues.put("EventCreatedDay", EventCreatedDay);
                contentValues.put("EventFromDay", fromDateButton.getText().toString().split("-")[1]);
                contentValues.put("EventTo", toDateButton.getText() + "");
                contentValues.put("EventTitle", titleEditText.getText() + "");
                contentValues.put("EventIsActive", 1);
                contentValues.put("Event_IsBlock", "");
                contentValues.put("IsDraft", 1);
                contentValues.put("IsEdited", 1);
                contentValues.put("IsDeleted", 0);
                mActivity.getContentResolver().update(ProviderConstants.EVENT_TABLE_CONTENTURI, contentValues,
                        "EventID=? AND EventIsActive=?", new String[]{newSelectedEventId.get(j), "1"});


            }


        }
        // Same exit as saveEventUpdateOffline: the flag is cleared and the group id is returned as
        // an OK result.
        unsavedChanges = false;
        Utility.showToast(mActivity, "Event reminder updated successfully, event will be sent to the students once you sync your app");
        Intent intent = new Intent();
        intent.putExtra("groupID", groupID);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    /**
     * Stores a new event locally under a fresh temporary group id from Utility.getTempId, with one
     * draft row per selected real class, and returns that id to the caller.
     */
    private void postEventOfflne() {
        int size = classArrayList.size();
        String EventFromTime;
        int selectClassCount = 0;
        // Counting first sizes the ContentValues array exactly, so bulkInsert receives no null
        // slots; arrayIndex then fills it in the same order.
        for (Class classObj : classArrayList) {
            if (classObj.getClassId() > 0) {
                if (classObj.isSelected()) {
                    selectClassCount++;
                }

            }

        }
        String EventGroupId = Utility.getTempId();
        ContentValues insertEventArray[] = new ContentValues[selectClassCount];
        int arrayIndex = 0;

        for (int i = 0; i < size; i++) {
            if (classArrayList.get(i).getClassId() > 0) {
                if (classArrayList.get(i).isSelected()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("EventID", 0);
                    contentValues.put("EventFrom", fromDateButton.getText() + "");
                    if (allDay.equalsIgnoreCase("1")) {
                        EventFromTime = "All Day";
                        contentValues.put("EventFromTime", EventFromTime);
                        contentValues.put("EventAllDay", true);
                        contentValues.put("EventTime", fromTimeButton.getText() + "");
                    } else {
                        contentValues.put("EventFromTime", fromTimeButton.getText() + "");
                        contentValues.put("EventAllDay", false);
                        contentValues.put("EventTime", "12:00AM");
                    }


                    contentValues.put("EventCreatedBy", preferenceManager.getTeacherId());
                    contentValues.put("IsFutureDate", 1);
                    contentValues.put("EventToTime", toTimeButton.getText() + "");
                    contentValues.put("EventExecutionDate", fromDateButton.getText() + "");
                    contentValues.put("EventDescription", descriptionEditText.getText() + "");
                    // Creation fields come from currentDate and from year, month and day formatted
                    // as "MMM", while the event's own dates come from the button labels.
                    contentValues.put("EventCreatedOn", currentDate);
                    contentValues.put("SessionMasterID", sessionId);
                    contentValues.put("EventCreatedDay", DateFormatter.formatDate("MMM", year, month, day));
                    contentValues.put("EventFromDay", fromDateButton.getText().toString().split("-")[1]);
                    contentValues.put("EventTo", toDateButton.getText() + "");
                    contentValues.put("ExecutionDone", 0);
                    contentValues.put("EventGroupID", EventGroupId);
                    contentValues.put("EventTitle", titleEditText.getText() + "");
                    contentValues.put("EventClassName", "null");
                    contentValues.put("IsScrollTop", 1);
                    contentValues.put("TotalStudents", 0);
                    contentValues.put("EventClassID", classArrayList.get(i).getClassId());
                    contentValues.put("EventIsActive", 1);
                    contentValues.put("Event_IsBlock", "");
                    contentValues.put("IsDraft", 1);
                    // IsEdited is 0 here because the rows are new rather than changes to an event
                    // already sent.
                    contentValues.put("IsEdited", 0);
                    contentValues.put("IsDeleted", 0);
                    insertEventArray[arrayIndex] = contentValues;
                    arrayIndex++;
                }
            }

        }
        unsavedChanges = false;
        // All rows are inserted in one bulkInsert before the result is set and the screen closes.
        mActivity.getContentResolver().bulkInsert(ProviderConstants.EVENT_TABLE_CONTENTURI, insertEventArray);
        Utility.showToast(mActivity, "Event Saved Successfully, event will be sent to the students once you sync your app");
        Intent intent = new Intent();
        intent.putExtra("groupID", EventGroupId);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    /**
     * Each pick keeps the from date on or before the to date by moving the other date when needed,
     * and resets both times to 9:00 to 9:30 when the two dates end up equal.
     */
    private void showDatePicker(Button datePicker) {
        DatePickerDialog.OnDateSetListener dateSet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear,
                                  int monthOfYear, int dayOfMonth) {
                // The shared picker state is updated, so the next date dialog opens on this date.
                year = selectedYear;
                month = monthOfYear;
                day = dayOfMonth;
                String date = DateFormatter.formatDate("dd-MMM-yyyy", selectedYear, monthOfYear, dayOfMonth);
                if (datePicker == fromDateButton) {
                    dtFromDate = date;
                    // For the from button: a date after the to date also moves the to date to it,
                    // a date equal to the to date resets the times, and an earlier date changes
                    // only the from label.
                    if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") >= 0) {
                        if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                            fromDateButton.setText(date);
                            dtFromTime = "09:00";
                            dtToTime = "09:30";
                            fromTimeButton.setText("09:00 AM");
                            toTimeButton.setText("09:30 AM");
                        } else {
                            dtToDate = date;
                            fromDateButton.setText(date);
                            toDateButton.setText(date);
                        }
                    } else {
                        fromDateButton.setText(date);
                    }
                } else {
                    // For the to button the same rule applies in reverse: a date before the from
                    // date also moves the from date to it, and an equal date resets the times to
                    // 9:00 and 9:30.
                    dtToDate = date;
                    if (DateFormatter.compareDate(dtToDate, dtFromDate, "dd-MMM-yyyy") <= 0) {
                        if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                            toDateButton.setText(date);
                            dtFromTime = "09:00";
                            dtToTime = "09:30";
                            fromTimeButton.setText("09:00 AM");
                            toTimeButton.setText("09:30 AM");
                        } else {
                            datePicker.setText(date);
                            fromDateButton.setText(date);
                        }

                    } else {
                        toDateButton.setText(date);
                    }

                }
            }
        };

        // The dialog opens on the last picked date, or today before any pick.
        android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(mActivity, dateSet, year, month, day);
        Date ourDate;
        // The to picker cannot go before the date on the from button. The from picker cannot go
        // before the start of the current day.
        if (toDateButton == datePicker) {
            String fromTextField = (String) fromDateButton.getText();
            Date Date = DateFormatter.getDateFromStr("dd-MMM-yyyy", fromTextField);
            ourDate = Date;
        } else {
            // The current time plus 2000 ms has its hour, minute, second and millisecond set to
            // their minimums, giving midnight at the start of that day as the lowest selectable
            // date.
            ourDate = new Date(System.currentTimeMillis() + 1000 * 1 + 1000);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(ourDate.getTime());

            cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
            cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
            cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));

            ourDate = new Date(cal.getTimeInMillis());
        }
        datePickerDialog.getDatePicker().setMinDate(ourDate.getTime());
        datePickerDialog.show();
    }

    /**
     * The to picker opens at minute 30. The from picker opens at the last minute chosen.
     */
    private void showTimePicker(Button timePicker, Boolean isTotime) {
        int initialMinute = minute;
        if (isTotime) {
            initialMinute = 30;
        }
        TimePickerDialog.OnTimeSetListener timeSet = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int _hour, int _minute) {
                // The picked time is kept in hour and minute, so the next time dialog opens at
                // this hour.
                minute = _minute;
                hour = _hour;
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.US);
                Date fromDate = null;
                try {
                    if (timePicker == fromTimeButton) {
                        // The picked values are joined without padding and reformatted, for
                        // example hour 14 and minute 5 give "14:5", which becomes "14:05" in
                        // 24-hour form and "02:05 PM" on the button.
                        dtFromTime = ((hour) + ":" + minute);
                        SimpleDateFormat sdf24Hr = new SimpleDateFormat("HH:mm", Locale.US);
                        fromDate = sdf24Hr.parse(dtFromTime);
                        dtFromTime = sdf24Hr.format(fromDate);
                        String fromTimeHr = sdf.format(fromDate);
                        // In every branch, picking a from time moves the to time to 30 minutes
                        // later. For example 14:05 gives 14:35, shown as "02:35 PM", and 23:45
                        // wraps to 00:15.
                        if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                            if (DateFormatter.compareDate(dtFromTime, dtToTime, "HH:mm") < 0) {
                                fromTimeButton.setText(fromTimeHr);
                                Calendar atEndsTime = Calendar.getInstance();
                                atEndsTime.setTime(fromDate);
                                atEndsTime.add(Calendar.MINUTE, 30);
                                String toTime = sdf.format(new Date(atEndsTime.getTimeInMillis()));
                                dtToTime = sdf24Hr.format(new Date(atEndsTime.getTimeInMillis()));
                                toTimeButton.setText(toTime);

                            } else {
                                fromTimeButton.setText(fromTimeHr);
                                Calendar atEndsTime = Calendar.getInstance();
                                atEndsTime.setTime(fromDate);
                                atEndsTime.add(Calendar.MINUTE, 30);
                                String toTime = sdf.format(new Date(atEndsTime.getTimeInMillis()));
                                dtToTime = sdf24Hr.format(new Date(atEndsTime.getTimeInMillis()));
                                toTimeButton.setText(toTime);
                            }

                        } else {
                            fromTimeButton.setText(fromTimeHr);
                            Calendar atEndsTime = Calendar.getInstance();
                            atEndsTime.setTime(fromDate);
                            atEndsTime.add(Calendar.MINUTE, 30);
                            String toTime = sdf.format(new Date(atEndsTime.getTimeInMillis()));
                            dtToTime = sdf24Hr.format(new Date(atEndsTime.getTimeInMillis()));
                            toTimeButton.setText(toTime);
                        }
                    } else {
                        // The previous to time and label are saved first so they can be restored
                        // if the new time is rejected below.
                        String previousToTime = dtToTime;
                        CharSequence previousToText = toTimeButton.getText();
                        dtToTime = ((hour) + ":" + minute);
                        SimpleDateFormat sdf24Hr = new SimpleDateFormat("HH:mm", Locale.US);
                        // For example hour 9 and minute 0 give "9:0", which becomes "09:00" and is
                        // shown as "09:00 AM".
                        Date toDate = sdf24Hr.parse(dtToTime);
                        dtToTime = sdf24Hr.format(toDate);
                        String toTime = sdf.format(toDate);
                        toTimeButton.setText(toTime);
                        // On the same day, a to time that is not after the from time is not
                        // kept. The previous to time is restored and the toast warns about it.
                        if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                            if (DateFormatter.compareDate(dtToTime, dtFromTime, "HH:mm") > 0) {
                                toTimeButton.setText(toTime);
                            } else {
                                dtToTime = previousToTime;
                                toTimeButton.setText(previousToText);
                                Toast.makeText(mActivity, "From Time Should be Less the To Time", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            toTimeButton.setText(toTime);
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        };

        // The last argument false selects the 12-hour clock with AM and PM. The initial hour is
        // the last one picked, starting at 9.
        TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity, timeSet, hour, initialMinute, false);
        timePickerDialog.show();
    }


    private void showClassListDialog() {
        // The dialog works on the same classArrayList objects, so choices made in it are seen
        // directly by sendEvent and the send methods.
        ClassSelectDialog mDialog = new ClassSelectDialog(mActivity, classArrayList, new MultiChoiceListDialogListener() {
            @Override
            public void onPositiveBtnClick(ArrayList<?> selectedIds) {


                // The count is rebuilt from the isSelected flags on classArrayList rather than
                // from selectedIds, leaving out the entry with id -1.
                selectedClassCount = 0;
                for (Class classItem : classArrayList) {
                    if (classItem.getClassId() != -1) {
                        if (classItem.isSelected()) {
                            selectedClassCount++;
                        }
                    }
                }
                // Choosing at least one class marks the form unsaved. Clearing every class empties
                // the field, so sendEvent will refuse to send.
                if (selectedClassCount > 0) {
                    unsavedChanges = true;
                    recipientsEditText.setText(selectedClassCount + " Classes selected");
                } else {
                    recipientsEditText.setText(null);
                }

            }

            @Override
            public void onNegativeBtnClick() {

            }
        });
        mDialog.show();
    }

    /**
     * Adds a branch-wide entry with id -1, named after the branch, ahead of the classes, and only
     * when at least one class row exists. Every consumer skips ids at or below 0, or equal to -1,
     * so this entry is never counted or sent.
     */
    private void getClassList() {
        Cursor classCursor = dataBaseManager.getClasses(false);
        if (classCursor != null) {
            if (classCursor.moveToFirst()) {
                Class allClass = new Class();
                allClass.setClassId(-1);
                allClass.setClassName(preferenceManager.getBranchName());
                classArrayList.add(allClass);
                do {
                    Class item = new Class();
                    // Each row becomes one Class with its Class_ID and ClassSectionName; entries
                    // start unselected until onViewCreated marks the stored ones.
                    item.setClassId(classCursor.getInt(classCursor.getColumnIndex("Class_ID")));
                    item.setClassName(classCursor.getString(classCursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(item);
                } while (classCursor.moveToNext());
            }
            classCursor.close();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning all-day on hides both time buttons and turning it off shows them again. Toggling
        // the switch does not set unsavedChanges.
        if (isChecked) {
            fromTimeButton.setVisibility(View.GONE);
            toTimeButton.setVisibility(View.GONE);
            allDay = "1";
        } else {
            fromTimeButton.setVisibility(View.VISIBLE);
            toTimeButton.setVisibility(View.VISIBLE);
            allDay = "0";
        }


    }


    /**
     * Creates the event on the server. No EventGroupID is sent, so the server assigns the group,
     * and the answer arrives in onWebResponse because this fragment is passed as the callback.
     */
    private void sendRequest() {
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        String EventFrom, EventTo;
        // All-day events send the date labels alone. Timed events add the 24-hour field after a
        // space, for example the from label plus " 09:00".
        if (allDay.equalsIgnoreCase("1")) {
            EventFrom = fromDateButton.getText() + "";
            EventTo = toDateButton.getText() + "";
        } else {
            EventFrom = fromDateButton.getText() + " " + dtFromTime;
            EventTo = toDateButton.getText() + " " + dtToTime;
        }
        try {
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("EventCreatedBy", preferenceManager.getTeacherId());
            jsonObject.put("EventBranchID", preferenceManager.getBranchId() + "");
            jsonObject.put("EventTitle", titleEditText.getText().toString());
            jsonObject.put("EventDescription", descriptionEditText.getText().toString());
            jsonObject.put("EventSchoolID", preferenceManager.getSchoolId());
            jsonObject.put("EventFrom", EventFrom);
            jsonObject.put("EventTo", EventTo);
            // The execution date sent is the same text as EventFrom.
            jsonObject.put("EventExecutionDate", EventFrom);
            jsonObject.put("EventAllDay", allDay);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            // EventClassID is sent as a JSON array holding the id of every selected class with an
            // id above 0.
            JSONArray classJson = new JSONArray();
            int size = classArrayList.size();
            for (int i = 0; i < size; i++) {
                if (classArrayList.get(i).getClassId() > 0) {
                    if (classArrayList.get(i).isSelected()) {
                        classJson.put(classArrayList.get(i).getClassId());
                    }
                }

            }
            jsonObject.put("EventClassID", classJson);
            String url = getString(R.string.web_service_new) + "PostSaveEventForOffline";


            new RequestHandler().postAsync
                    (getString(R.string.web_service_new) + "PostSaveEventForOffline", jsonObject, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Updates the existing group on the server, identified by EventGroupID, with the whole current
     * form. The answer arrives in onWebResponse.
     */
    private void postUpdateEvent() {
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        SimpleDateFormat sdf24Hr = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat sdf12Hr = new SimpleDateFormat("hh:mm a", Locale.US);
        try {
            // Times are taken by parsing the button labels rather than the dt fields, for example
            // "02:30 PM" becomes "14:30". All-day events are parsed too, which is why their labels
            // hold 9:00 AM and 9:30 AM.
            Date fromTime = sdf12Hr.parse(fromTimeButton.getText().toString());
            Date toTime = sdf12Hr.parse(toTimeButton.getText().toString());
            String _fromTime = sdf24Hr.format(fromTime);
            String _toTime = sdf24Hr.format(toTime);

            String EventFrom, EventTo;
            if (allDay.equalsIgnoreCase("1")) {
                EventFrom = fromDateButton.getText() + "";
                EventTo = toDateButton.getText() + "";
            } else {
                EventFrom = fromDateButton.getText() + " " + _fromTime;
                EventTo = toDateButton.getText() + " " + _toTime;
            }

            // The fields match those of sendRequest, plus EventGroupID, so the server changes this
            // group rather than creating a new one.
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("EventCreatedBy", preferenceManager.getTeacherId());
            jsonObject.put("EventBranchID", preferenceManager.getBranchId() + "");
            jsonObject.put("EventTitle", titleEditText.getText().toString());
            jsonObject.put("EventDescription", descriptionEditText.getText().toString());
            jsonObject.put("EventSchoolID", preferenceManager.getSchoolId());
            jsonObject.put("EventFrom", EventFrom);
            jsonObject.put("EventTo", EventTo);
            jsonObject.put("EventExecutionDate", EventFrom);
            jsonObject.put("EventAllDay", allDay);

            jsonObject.put("EventGroupID", groupID);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            JSONArray classJson = new JSONArray();
            int size = classArrayList.size();
            for (int i = 0; i < size; i++) {
                if (classArrayList.get(i).getClassId() > 0) {
                    if (classArrayList.get(i).isSelected()) {
                        classJson.put(classArrayList.get(i).getClassId());
                    }
                }

            }
            jsonObject.put("EventClassID", classJson);
            new RequestHandler().postAsync
                    (getString(R.string.web_service_new) + "PostUpdateEventetailForOffline", jsonObject, this);

        } catch (Exception e) {
            e.printStackTrace();
            showProgress(false);
            Utility.showMessage(mActivity, "Please select a valid From and To time.");
        }
    }

    /**
     * The response's toString is read as JSON. Only status 1 with a non-empty event list replaces
     * the local rows and closes the screen, using the group id returned by the server. Any other
     * status shows the server's message.
     */
    @Override
    public <T> void onWebResponse(T response, String context, Bundle bundle) {
        // The progress is hidden before the response is read, so it also clears when the response
        // is null and nothing else happens.
        showProgress(false);
        if (response != null) {
            Gson gson = new GsonBuilder().create();
            DataBaseManager manager;
            manager = new DataBaseManager(mActivity);

            try {
                EventResponse eventResponse = gson.fromJson(response.toString(), EventResponse.class);
                if (eventResponse != null) {
                    String message = eventResponse.getMessage();
                    if (eventResponse.getStatus() == 1) {
                        List<TeacherEventDetailMasterCreateEdit> eventList = eventResponse.getTeacherEventDetailMaster();
                        // A status of 1 with an empty or missing event list changes nothing and
                        // leaves the screen open.
                        if (eventList != null && !eventList.isEmpty()) {
                            // The group's local rows are deleted before the server's rows are
                            // inserted, so no old row stays next to its replacement.
                            manager.deleteEvents(groupID);
                            // saveEvent stores the server's rows under the current teacher and
                            // database ids from preferences.
                            saveEvent(manager, eventList);
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Html.fromHtml removes markup from the server's message
                                    // before it is shown; the screen closes only when the user
                                    // dismisses the message.
                                    Utility.showMessage(mActivity, Html.fromHtml(message).toString(), () -> {
                                        Intent intent = new Intent();
                                        intent.putExtra("groupID", eventList.get(0).getEventGroupID());
                                        mActivity.setResult(Activity.RESULT_OK, intent);
                                        mActivity.finish();
                                    });

                                }
                            });

                        }
                    } else {
                        mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, message));
                    }
                } else {
                    mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, getString(R.string.error_connection_failed)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, getString(R.string.error_connection_failed)));
            }
        }
    }

    @Override
    public void onWebError(String message) {
        // Both the progress change and the dialog are done on the UI thread, and every web error
        // shows the same failed-connection message.
        mActivity.runOnUiThread(() -> {
            showProgress(false);
            Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
        });

    }

    @Override
    public void onSyncComplete() {

    }

    /**
     * Returns the value of insertCreatedEvent for a non-empty list, and 0 when the list is null or
     * empty, in which case nothing is written.
     */
    public int saveEvent(DataBaseManager manager, List<TeacherEventDetailMasterCreateEdit> eventList) {
        if (eventList != null && !eventList.isEmpty()) {
            String userId = "" + preferenceManager.getTeacherId();
            String databaseId = preferenceManager.getDatabaseId();
            int dbId = manager.insertCreatedEvent(userId, databaseId, eventList);
            return dbId;
        }
        return 0;
    }

    /**
     * Applies the same unsaved-changes check as onOptionsItemSelected, for the host activity to
     * call when back is pressed.
     */
    public void onBackPress() {
        if (unsavedChanges) {
            Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel), getString(R.string.unsaved_prompt), () -> mActivity.finish());
        } else {
            mActivity.finish();
        }
    }
}
