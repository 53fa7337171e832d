/*
 * Builds a new event from a form: title, notes, a from/to date range with either times or an
 * all-day flag, and the recipient classes picked from a dialog. It then either posts the event to
 * a web service or, when there is no connection, bulk-inserts one draft row per class through a
 * content provider. onCreateView seeds today at 09:00, and onViewCreated wires the widgets and
 * loads classes and then the session. The date and time pickers keep the string fields dtFromDate,
 * dtToDate, dtFromTime and dtToTime in step with the button labels, and sendEvent reads those
 * fields when it validates and sends. The unsavedChanges flag decides whether leaving the screen
 * asks for confirmation first.
 */
package brabenor.myly.admin.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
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
 * Registers itself both as the callback for the web request and as the all-day switch listener, so
 * onWebResponse, onWebError and onCheckedChanged all land here.
 */
public class CreateEventFragment extends BaseFragment implements WebRequestCallback, CompoundButton.OnCheckedChangeListener {

    private EditText titleEditText;
    private EditText recipientsEditText;
    private EditText descriptionEditText;
    private SwitchCompat allDaySwitch;
    private Button fromDateButton;
    private Button toDateButton;
    private Button fromTimeButton;
    private Button toTimeButton;
    private Button sendButton;
    private TextView accessTextView;
    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;

    /**
     * Holds a placeholder entry with id -1 named after the branch, followed by one entry per class
     * row. The placeholder is added only when the database returns at least one class. Selection
     * is read back through isSelected.
     */
    private ArrayList<brabenor.myly.admin.model.Class> classArrayList;
    /**
     * Counts the selected entries other than the -1 placeholder. sendEvent refuses to send while
     * this is 0.
     */
    private int selectedClassCount = 0;
    /**
     * Holds "1" when the switch is on and "0" when it is off. The value goes into the JSON as is,
     * and the offline path compares it with equalsIgnoreCase.
     */
    private String allDay;
    /**
     * Today's date in "dd-MMM-yyyy", fixed when the view is created. sendEvent compares against it
     * for all-day events.
     */
    private String currentDate;
    private View cardView;
    /**
     * Stays "0" when getSessionDetail finds no row. It is sent as SelectedSessionMasterID and
     * stored as SessionMasterID.
     */
    private String sessionId = "0";
    /**
     * Both session bounds stay null until a session row is read. While either one is null,
     * checkSessionRange accepts any dates.
     */
    private String sessionStartDate = null;
    private String sessionEndDate = null;
    /**
     * Mirror the date button labels in "dd-MMM-yyyy" so the comparisons can run without reading
     * the buttons.
     */
    private String dtFromDate;
    private String dtToDate;

    /**
     * Kept in 24-hour "HH:mm", while the buttons show "hh:mm a". For example, the field holds
     * "14:05" while the label shows "02:05 PM".
     */
    private String dtFromTime;
    private String dtToTime;
    /**
     * Hold the last picked date and time. Each new picker dialog opens on them, and hour starts at
     * 9.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    /**
     * Set by title or notes edits and by selecting classes. Cleared only after an offline save.
     */
    private boolean unsavedChanges = false;

    public CreateEventFragment() {
    }

    /**
     * Helper Method to Get Fragment Instance
     */
    public static CreateEventFragment getInstance() {
        return new CreateEventFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The options menu is turned on only when the host activity has the detail toolbar, so
        // onOptionsItemSelected is reached only in that case.
        if (mActivity != null) {
            Toolbar toolbar = mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Seeds the picker defaults with today's date and 09:00.
        year = DateFormatter.getCurrentYear();
        month = DateFormatter.getCurrentMonth();
        day = DateFormatter.getCurrentDay();
        hour = 9;
        minute = 0;
        // Created here, before onViewCreated, because onViewCreated calls getClassList, which
        // needs both managers.
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        // Creating a fresh list on each view creation stops getClassList from appending the
        // classes a second time.
        classArrayList = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_event_create, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        accessTextView = view.findViewById(R.id.event_access_textview);
        recipientsEditText = view.findViewById(R.id.event_recipients_edittext);
        titleEditText = view.findViewById(R.id.event_title_edittext);
        descriptionEditText = view.findViewById(R.id.events_notes_edittext);
        allDaySwitch = view.findViewById(R.id.all_day_switch);
        toDateButton = view.findViewById(R.id.btn_todatepicker);
        fromDateButton = view.findViewById(R.id.btn_fromdatepicker);
        toTimeButton = view.findViewById(R.id.btn_totimepicker);
        fromTimeButton = view.findViewById(R.id.btn_fromtimepicker);
        sendButton = view.findViewById(R.id.event_send_button);
        cardView = view.findViewById(R.id.event_container);

        // Labels and fields must agree: the labels use the 12-hour form and the fields use the
        // 24-hour "HH:mm" form.
        fromTimeButton.setText("09:00 AM");
        toTimeButton.setText("09:30 AM");
        currentDate = DateFormatter.formatDate("dd-MMM-yyyy", year, month, day);
        fromDateButton.setText(currentDate);
        toDateButton.setText(currentDate);
        dtToDate = dtFromDate = currentDate;
        dtFromTime = "09:00";
        dtToTime = "09:30";
        allDay = "0";

        // Passes each date alone to DateFormatter.compareDate. When both results are below 1, the
        // all-day switch is unchecked and disabled, so the event must have times. Any other result
        // enables the switch.
        int compareDate = DateFormatter.compareDate(dtFromDate, "dd-MMM-yyyy");
        int compareDate1 = DateFormatter.compareDate(dtToDate, "dd-MMM-yyyy");
        if (compareDate < 1 && compareDate1 < 1) {
            allDaySwitch.setEnabled(false);
            allDaySwitch.setChecked(false);
        } else {
            allDaySwitch.setEnabled(true);
        }

        /*Register Listeners for Click Action*/
        allDaySwitch.setOnCheckedChangeListener(this);

        // Any edit marks the form dirty, even one that later restores the original text.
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

        // The From and To buttons share one picker method each. The dialog callbacks tell them
        // apart by comparing the button reference.
        fromDateButton.setOnClickListener(v -> showDatePicker(fromDateButton));
        toDateButton.setOnClickListener(v -> showDatePicker(toDateButton));
        fromTimeButton.setOnClickListener(v -> showTimePicker(fromTimeButton, false));
        toTimeButton.setOnClickListener(v -> showTimePicker(toTimeButton, true));
        sendButton.setOnClickListener(v -> sendEvent());
        // The dialog opens only when the list has entries, which means the database returned at
        // least one class.
        recipientsEditText.setOnClickListener(v -> {
            if (!classArrayList.isEmpty()) {
                showClassListDialog();
            } else {
                Utility.showMessage(mActivity, getString(R.string.no_classes));
            }
        });

        // getClassList finishes by loading the session details, so the session bounds are ready
        // before the user can send.
        getClassList();

        try {
            // The cast fails if the card background is not a GradientDrawable. The catch keeps the
            // view usable without the 1dp stroke.
            GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
            gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_event));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a change in the branch's Event association is picked up
        // after returning. Without it, the form is hidden and the access message is shown.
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
        // Any menu item goes through the same leave-the-screen path, and returning true consumes
        // every item.
        if (unsavedChanges) {
            Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel),
                    getString(R.string.unsaved_prompt), new DialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            mActivity.finish();
                        }
                    });
        } else {
            mActivity.finish();
        }
        return true;
    }

    /**
     * Lets the host read the dirty flag without going through the dialog logic.
     */
    public boolean getUnsavedChanges() {
        return unsavedChanges;
    }

    /**
     * Serves both date buttons. The callback stores the picked date as the next default, updates
     * the matching dt field and labels, and resets the times to 09:00–09:30 when from and to fall
     * on the same day. Finally it re-applies the all-day lock rule.
     */
    private void showDatePicker(final Button datePicker) {
        DatePickerDialog mDatePicker;
        mDatePicker = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                year = selectedYear;
                month = selectedMonth;
                day = selectedDay;
                String selectedDate = DateFormatter.formatDate("dd-MMM-yyyy", selectedYear, selectedMonth,
                        selectedDay);
                // To path. When the first comparison is at most 0 and the two dates differ, both
                // button labels are set to the picked date. Otherwise only the To label changes.
                if (datePicker != fromDateButton) {
                    dtToDate = selectedDate;
                    if (DateFormatter.compareDate(dtToDate, dtFromDate, "dd-MMM-yyyy") <= 0
                            && DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") != 0) {
                        datePicker.setText(selectedDate);
                        fromDateButton.setText(selectedDate);

                    } else {

                        toDateButton.setText(selectedDate);

                        // Resetting the times keeps the To time after the From time on a
                        // single-day event. "9:30" parsed with "HH:mm" and formatted again gives
                        // "09:30" with the label "09:30 AM", and "9:0" gives "09:00".
                        if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                            SimpleDateFormat compareSdf = new SimpleDateFormat("hh:mm a", Locale.US);
                            dtToTime = "9:30";
                            SimpleDateFormat sdfd = new SimpleDateFormat("HH:mm", Locale.US);
                            Date d = null;
                            try {
                                d = sdfd.parse(dtToTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dtToTime = sdfd.format(d);
                            toTimeButton.setText(compareSdf.format(d));

                            // The same parse and format step turns "9:0" into "09:00" and the
                            // label "09:00 AM".
                            dtFromTime = "9:0";
                            try {
                                d = sdfd.parse(dtFromTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dtFromTime = sdfd.format(d);
                            fromTimeButton.setText(compareSdf.format(d));
                        }
                    }
                } else {
                    // From path. When the comparison is at least 0 and the dates differ, the To
                    // date field and label are moved to the picked date as well. Otherwise only
                    // the From label changes.
                    dtFromDate = selectedDate;
                    if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") >= 0
                            && DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") != 0) {
                        dtToDate = selectedDate;
                        fromDateButton.setText(selectedDate);
                        toDateButton.setText(selectedDate);
                    } else {
                        fromDateButton.setText(selectedDate);

                        // The same-day reset from the To path, so both entry points leave a valid
                        // 09:00–09:30 range.
                        if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                            SimpleDateFormat compareSdf = new SimpleDateFormat("hh:mm a", Locale.US);
                            dtToTime = "9:30";
                            SimpleDateFormat sdfd = new SimpleDateFormat("HH:mm", Locale.US);
                            Date d = null;
                            try {
                                d = sdfd.parse(dtToTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dtToTime = sdfd.format(d);
                            toTimeButton.setText(compareSdf.format(d));

                            dtFromTime = "9:0";
                            try {
                                d = sdfd.parse(dtFromTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            dtFromTime = sdfd.format(d);
                            fromTimeButton.setText(compareSdf.format(d));
                        }
                    }
                }

                // Unchecking the switch here fires onCheckedChanged only if it was checked. That
                // shows the time buttons again and sets allDay back to "0".
                int compareDate = DateFormatter.compareDate(dtFromDate, "dd-MMM-yyyy");
                int compareDate1 = DateFormatter.compareDate(dtToDate, "dd-MMM-yyyy");

                if (compareDate < 1 && compareDate1 < 1) {
                    allDaySwitch.setEnabled(false);
                    allDaySwitch.setChecked(false);
                } else {
                    allDaySwitch.setEnabled(true);
                }
            }

        }, year, month, day);

        final Date datetime2;

        // From picker: the minimum is now plus two seconds, cut back to midnight of that day,
        // since each field is set to its calendar minimum of 0. That makes any time today
        // selectable.
        if (datePicker != toDateButton) {
            /*Minimum date for the from date is the start of today*/
            long currentTimeInMillis = System.currentTimeMillis() + 2000;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeInMillis);

            calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

            datetime2 = new Date(calendar.getTimeInMillis());
        } else {
            // To picker: the minimum is the From label parsed as "dd-MMM-yyyy", so the To date
            // cannot be set before it.
            datetime2 = DateFormatter.getDateFromStr("dd-MMM-yyyy", (String) fromDateButton.getText());
        }

        long minDate = datetime2.getTime();
        mDatePicker.getDatePicker().setMinDate(minDate);
        mDatePicker.show();

    }

    /**
     * The To dialog always opens at minute 30, while the From dialog opens at the last picked
     * minute. Both open at the last picked hour and use the 12-hour view, because the last
     * argument is false.
     */
    private void showTimePicker(final Button timePicker, Boolean toTime) {
        int initialMinute = minute;
        if (toTime) {
            initialMinute = 30;
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDays, int minutes) {

                        // Stores the pick so the next dialog opens on it.
                        minute = minutes;
                        hour = hourOfDays;
                        SimpleDateFormat SDF = new SimpleDateFormat("hh:mm a", Locale.US);
                        try {
                            if (timePicker == fromTimeButton) {
                                // Builds "H:m" and normalises it by parsing and formatting. For
                                // example, 14 and 5 give "14:5", then "14:05" with the label
                                // "02:05 PM".
                                dtFromTime = hourOfDays + ":" + minutes;
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                                Date d = sdf.parse(dtFromTime);
                                dtFromTime = sdf.format(d);
                                String s = SDF.format(d);
                                // In every branch, setting the From time moves the To time to From
                                // plus 30 minutes. For example, 23:45 gives "00:15" ("12:15 AM"),
                                // because only the time part is kept after the Calendar rolls past
                                // midnight.
                                if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                                    if (DateFormatter.compareDate(dtFromTime, dtToTime, "HH:mm") < 0) {
                                        fromTimeButton.setText(s);
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(d);
                                        cal.add(Calendar.MINUTE, 30);
                                        String toTime = SDF.format(new Date(cal.getTimeInMillis()));
                                        dtToTime = sdf.format(new Date(cal.getTimeInMillis()));
                                        toTimeButton.setText(toTime);
                                    } else {
                                        fromTimeButton.setText(s);
                                        Calendar cal = Calendar.getInstance();
                                        cal.setTime(d);
                                        cal.add(Calendar.MINUTE, 30);
                                        String toTime = SDF.format(new Date(cal.getTimeInMillis()));
                                        dtToTime = sdf.format(new Date(cal.getTimeInMillis()));
                                        toTimeButton.setText(toTime);
                                    }
                                } else {
                                    fromTimeButton.setText(s);
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(d);
                                    cal.add(Calendar.MINUTE, 30);
                                    String toTime = SDF.format(new Date(cal.getTimeInMillis()));
                                    dtToTime = sdf.format(new Date(cal.getTimeInMillis()));
                                    toTimeButton.setText(toTime);
                                }
                            } else {
                                // Kept so a rejected To time can be put back.
                                String previousToTime = dtToTime;
                                dtToTime = hourOfDays + ":" + minutes;
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                                Date parsedDate = sdf.parse(dtToTime);
                                dtToTime = sdf.format(parsedDate);
                                String s = SDF.format(parsedDate);
                                toTimeButton.setText(s);

                                // On a single-day event the To time must pass the greater-than-0
                                // comparison against the From time. Otherwise the field and label
                                // revert to the previous value and a message is shown.
                                if (DateFormatter.compareDate(dtFromDate, dtToDate, "dd-MMM-yyyy") == 0) {
                                    if (DateFormatter.compareDate(dtToTime, dtFromTime, "HH:mm") > 0) {
                                        toTimeButton.setText(s);

                                    } else {
                                        dtToTime = previousToTime;
                                        toTimeButton.setText(SDF.format(sdf.parse(previousToTime)));
                                        Utility.showMessage(mActivity, "From Time Should be Less the To Time");
                                    }

                                } else {
                                    // When the dates differ, any To time is accepted.
                                    toTimeButton.setText(s);
                                }
                            }

                        } catch (ParseException e) {
                            e.toString();
                            e.printStackTrace();
                        }

                    }
                }, hour, initialMinute, false);
        timePickerDialog.show();
    }

    /**
     * After the positive button, recounts the selected classes, skipping the -1 placeholder, and
     * writes a summary into the recipients field. For example, three picks show "3 Classes
     * selected". A count of 0 clears the text but leaves unsavedChanges as it was.
     */
    private void showClassListDialog() {
        new ClassSelectDialog(mActivity, classArrayList, new MultiChoiceListDialogListener() {
            @Override
            public void onPositiveBtnClick(ArrayList<?> selectedClass) {
                selectedClassCount = 0;
                for (brabenor.myly.admin.model.Class sclass : classArrayList) {
                    if (sclass.getClassId() == -1)
                        continue;
                    if (sclass.isSelected())
                        selectedClassCount++;
                }
                if (selectedClassCount == 1) {
                    unsavedChanges = true;
                    recipientsEditText.setText("1 Class selected");
                } else if (selectedClassCount > 1) {
                    unsavedChanges = true;
                    recipientsEditText.setText(selectedClassCount + " Classes selected");
                } else if (selectedClassCount == 0) {
                    recipientsEditText.setText(null);
                }
            }

            @Override
            public void onNegativeBtnClick() {

            }
        }).show();
    }

    /**
     * Helper method to fetch class list from the local database
     */
    private void getClassList() {
        // The placeholder is inserted before the first class row, so it always sits at index 0.
        Cursor cursor = dataBaseManager.getClasses(false);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                brabenor.myly.admin.model.Class sClass = new brabenor.myly.admin.model.Class();
                sClass.setClassId(-1);
                sClass.setClassName(preferenceManager.getBranchName());
                classArrayList.add(sClass);
                do {
                    sClass = new brabenor.myly.admin.model.Class();
                    sClass.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
                    sClass.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(sClass);
                } while (cursor.moveToNext());
            }
            // Closes the cursor whether or not it had rows.
            cursor.close();
        }//cursor null checking ends here
        // The session is loaded even when no classes were found.
        getSessionDetail();
    }

    /**
     * Helper method to send request to the server to create new event
     */
    private void sendEvent() {
        // Validation runs in a fixed order: the class count, then the title, then the start
        // against now, then the session range. Only after all four pass does the confirmation
        // dialog appear.
        String title = titleEditText.getText().toString();
        String message = descriptionEditText.getText().toString();

        //Check for at least one class to be select
        if (selectedClassCount == 0) {
            // Shows an inline error and a dialog, then returns before the title is checked.
            recipientsEditText.setError(getString(R.string.error_class_required));
            Utility.showMessage(mActivity, "Please Select Class", () -> {
            });
            return;
        }

        View focus = null;
        boolean cancel = false;
        // The title is trimmed, so a title of only spaces counts as empty.
        if (title == null || title.trim().length() < 1) {
            titleEditText.setError(getString(R.string.error_title_required));
            focus = titleEditText;
            cancel = true;
        }
        if (cancel) {
            focus.requestFocus();
        } else {
            // The from date label and the 24-hour from-time are checked together in "dd-MMM-yyyy
            // HH:mm"; for all-day events only the from date is compared against today's date. A
            // result below 1 stops the send before the session check.
            int compareDate;
            if (allDay.equalsIgnoreCase("1")) {
                compareDate = DateFormatter.compareDate(fromDateButton.getText() + "", currentDate, "dd-MMM-yyyy") >= 0 ? 1 : 0;
            } else {
                // Joins the From label, a space and the 24-hour time into a string that fits the
                // "dd-MMM-yyyy HH:mm" pattern passed alongside it.
                compareDate = DateFormatter.compareDate(fromDateButton.getText() + " " + dtFromTime, "dd-MMM-yyyy HH:mm");
            }
            if (compareDate < 1) {
                Utility.showMessage(mActivity, "From Time cannot be less than current time in case of current date.");
                return;
            }
            if (!checkSessionRange()) {
                // By this point checkSessionRange has already replaced the 'T' in both session
                // strings, so they match "yyyy-MM-dd HH:mm:ss". They are shown to the user as
                // "dd-MMM-yy".
                String startDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String endDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                Utility.showMessage(mActivity, getString(R.string.error_session_out_msg, startDate, endDate));
            } else {
                // Connectivity is checked when Send is pressed in the dialog, not when the form is
                // validated.
                Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_event_create), () -> {
                    if (Utility.isNetConnected(mActivity)) {
                        sendRequest();
                    } else {
                        sendOffline();
                    }

                });
            }
        }
    }

    /**
     * Makes two passes: the first counts classes with an id above 0 that are selected, and the
     * second fills exactly that many ContentValues, so the array has no empty slots. Every row
     * shares one temp id as EventGroupID, and all rows are stored with IsDraft 1.
     */
    private void sendOffline() {
        int mClassListSize = classArrayList.size();
        int classSelected = 0;
        for (int position = 0; position < mClassListSize; position++) {
            if (classArrayList.get(position).getClassId() > 0 && classArrayList.get(position).isSelected()) {
                classSelected++;
            }
        }
        String tempId = Utility.getTempId();
        ContentValues[] contentValues = new ContentValues[classSelected];
        int index = 0;
        for (int i = 0; i < mClassListSize; i++) {
            if (classArrayList.get(i).getClassId() > 0 && classArrayList.get(i).isSelected()) {
                ContentValues cv = new ContentValues();

                cv.put("EventID", 0);
                cv.put("EventFrom", "" + fromDateButton.getText());
                // For an all-day event, EventFromTime holds "All Day" and EventTime keeps the
                // hidden From label. For a timed event, EventTime is fixed at "12:00AM".
                if (allDay.equalsIgnoreCase("1")) {
                    cv.put("EventFromTime", "All Day");
                    cv.put("EventAllDay", true);
                    cv.put("EventTime", "" + fromTimeButton.getText());
                } else {
                    cv.put("EventFromTime", "" + fromTimeButton.getText());
                    cv.put("EventAllDay", false);
                    cv.put("EventTime", "12:00AM");
                }
                cv.put("EventCreatedBy", preferenceManager.getTeacherId());
                cv.put("IsFutureDate", 1);
                cv.put("EventToTime", "" + toTimeButton.getText());
                cv.put("EventExecutionDate", "" + fromDateButton.getText());
                cv.put("EventDescription", "" + descriptionEditText.getText());
                // EventCreatedOn is the current time. EventCreatedDay is the month abbreviation of
                // the last picked date in year/month/day, which need not be today.
                cv.put("EventCreatedOn", DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", new Date()));
                cv.put("EventCreatedDay", DateFormatter.formatDate("MMM", year, month, day));
                // Takes the middle part of the "dd-MMM-yyyy" label, which is the month
                // abbreviation.
                cv.put("EventFromDay", fromDateButton.getText().toString().split("-")[1]);
                cv.put("EventTo", "" + toDateButton.getText());
                cv.put("ExecutionDone", 0);
                cv.put("EventGroupID", tempId);
                cv.put("EventTitle", "" + titleEditText.getText());
                cv.put("EventClassName", "null");
                cv.put("IsScrollTop", 1);
                cv.put("TotalStudents", 0);
                cv.put("EventClassID", classArrayList.get(i).getClassId());
                cv.put("EventIsActive", 1);
                cv.put("Event_IsBlock", "");
                cv.put("IsDraft", 1);
                cv.put("IsEdited", 0);
                cv.put("IsDeleted", 0);
                //adding sessionMaster id
                cv.put("SessionMasterID", sessionId);
                contentValues[index] = cv;
                index++;
            }
        }
        /*insert bulk array in database*/
        mActivity.getContentResolver().bulkInsert(ProviderConstants.EVENT_TABLE_CONTENTURI, contentValues);
        // Cleared because the draft is now stored, right before the screen is left through back
        // navigation.
        unsavedChanges = false;
        Utility.showToast(mActivity,"Event reminder saved successfully, event will be sent to the students once you sync your app");
        mActivity.onBackPressed();
    }

    /**
     * Shows progress until onWebResponse or onWebError hides it. All-day events send only the date
     * labels, while timed events append the 24-hour times. EventExecutionDate repeats the from
     * value, and EventClassID lists only selected classes with an id above 0.
     */
    private void sendRequest() {
        showProgress(true);

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray;

        String fromDateTime;
        String toDateTime;
        if (allDay.equalsIgnoreCase("1")) {
            fromDateTime = fromDateButton.getText() + "";
            toDateTime = toDateButton.getText() + "";
        } else {
            fromDateTime = fromDateButton.getText() + " " + dtFromTime;
            toDateTime = toDateButton.getText() + " " + dtToTime;
        }

        try {
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("EventCreatedBy", preferenceManager.getTeacherId());
            jsonObject.put("EventBranchID", preferenceManager.getBranchId() + "");
            jsonObject.put("EventTitle", titleEditText.getText().toString());
            jsonObject.put("EventDescription", descriptionEditText.getText().toString());
            jsonObject.put("EventSchoolID", preferenceManager.getSchoolId());
            jsonObject.put("EventFrom", fromDateTime);
            jsonObject.put("EventTo", toDateTime);
            jsonObject.put("EventExecutionDate", fromDateTime);
            jsonObject.put("EventAllDay", allDay);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("Student_ID", "");

            jsonArray = new JSONArray();
            for (brabenor.myly.admin.model.Class sClass : classArrayList) {
                if (sClass.getClassId() > 0 && sClass.isSelected()) {
                    jsonArray.put(sClass.getClassId());
                }
            }
            jsonObject.put("EventClassID", jsonArray);

            //Send Request to the server for new event creation
            new RequestHandler().postAsync(getString(R.string.web_service_new) + "PostSaveEventForOffline", jsonObject, this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onWebResponse(T result, String responseTo, Bundle parameters) {
        // The dialogs are posted with runOnUiThread. Any exception while parsing or handling the
        // response, including a bad JSON body, ends in the connection-failed toast.
        showProgress(false);
        if (result != null) {
            Gson gson = new GsonBuilder().create();
            EventResponse eventResponse;
            try {
                eventResponse = gson.fromJson(result.toString(), EventResponse.class);
                String message = eventResponse.getMessage();

                if (eventResponse != null) {
                    // On status 1 with events, the events are saved locally first. The server
                    // message is then shown with its HTML stripped, and the screen closes when the
                    // dialog is dismissed. Any other status shows the server message as is.
                    if (eventResponse.getStatus() == 1) {
                        List<TeacherEventDetailMasterCreateEdit> eventlist = eventResponse.getTeacherEventDetailMaster();
                        if (eventlist != null && !eventlist.isEmpty()) {
                            saveEvent(dataBaseManager, eventlist);
                            mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, Html.fromHtml(message).toString(), () -> mActivity.finish()));
                        }
                    } else {
                        mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, message));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                mActivity.runOnUiThread(() -> Utility.showToast(mActivity, getString(R.string.error_connection_failed)));
            }
        }//Result null checking ends here

    }// method ends

    @Override
    public void onWebError(String message) {
        // Hides the progress and shows the generic connection error, whatever message was passed
        // in.
        mActivity.runOnUiThread(() -> {
            showProgress(false);
            Utility.showToast(mActivity, getString(R.string.error_connection_failed));
        });
    }

    @Override
    public void onSyncComplete() {

    }

    /**
     * Helper method to save created event to database
     */
    public int saveEvent(DataBaseManager dataBaseManager, List<TeacherEventDetailMasterCreateEdit> eventlist) {
        // Returns the database insert result, or 0 for a null or empty list, in which case nothing
        // is written.
        if (eventlist != null && !eventlist.isEmpty()) {
            return dataBaseManager.insertCreatedEvent(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), eventlist);
        }
        return 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The time fields keep their values while they are hidden, so unchecking the switch shows
        // the same times again.
        if (b) {
            fromTimeButton.setVisibility(View.GONE);
            toTimeButton.setVisibility(View.GONE);
            allDay = "1";
        } else {
            fromTimeButton.setVisibility(View.VISIBLE);
            toTimeButton.setVisibility(View.VISIBLE);
            allDay = "0";
        }
    }

    public void onBackPress() {
        // Uses the same confirmation flow as the toolbar item.
        if (unsavedChanges) {
            Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel),
                    getString(R.string.unsaved_prompt), new DialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            mActivity.finish();
                        }
                    });
        } else {
            mActivity.finish();
        }
    }

    private void getSessionDetail() {
        // Only the first row of the cursor is used. If there is none, sessionId stays "0" and the
        // bounds stay null, so the range check is skipped.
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
 * Helper method to check session timings of selected event
 * @return true or false
 */
    private boolean checkSessionRange() {
        // The To date is checked only when the From date passes, so an out-of-range From returns
        // false without a second call.
        boolean isValidDate = true;
        if (sessionStartDate == null || sessionEndDate == null) {
            return true;
        }

        String startDate = fromDateButton.getText().toString();
        String endDate = toDateButton.getText().toString();

        // Swaps the ISO 'T' separator for a space so the strings fit "yyyy-MM-dd HH:mm:ss". The
        // fields are overwritten, so later calls and the error message in sendEvent see the same
        // form.
        sessionStartDate = sessionStartDate.replace("T", " ");
        sessionEndDate = sessionEndDate.replace("T", " ");
        isValidDate = DateFormatter.checkDateRange(startDate, sessionStartDate, sessionEndDate, "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss"); //check for from date to be in range of session start-end

        if (isValidDate) {
            isValidDate = DateFormatter.checkDateRange(endDate, sessionStartDate, sessionEndDate, "dd-MMM-yyyy", "yyyy-MM-dd HH:mm:ss"); //check for to date to be in range of session start-end
        }
        return isValidDate;
    }

}
