/*
 * Composes a test reminder from its recipients, a test date, up to three reminder dates and notes,
 * then posts it to a web service or stores it locally when offline. Recipients are all classes,
 * chosen classes or chosen groups. Classes, groups and the session window load from
 * DataBaseManager when the view is created. Pickers and validators keep reminder dates between
 * today and the test date and in ascending order, and each new test date replaces the reminders
 * with suggestions. sendTest validates, confirms and branches to sendRequest or saveTestOffline.
 * Shared fields such as sendTo, selectedClassCount, the reminder statuses and the Class selected
 * flags carry choices between these steps.
 */
package brabenor.myly.admin.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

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
import brabenor.myly.admin.dialog.ClassSelectDialog;
import brabenor.myly.admin.dialog.MultiChoiceListDialogListener;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.testReminder.TestReminderResult;
import brabenor.myly.admin.model.testReminder.TestReminderSaveResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tappable view and as the WebRequestCallback for the save
 * request, so onClick, onWebResponse and onWebError are the entry points besides the lifecycle
 * methods.
 */
public class CreateTestFragment extends BaseFragment implements View.OnClickListener, WebRequestCallback {

    private EditText sendToEditText, classesEditText, nameEditText, dateEditText;
    private EditText reminderDateEditText, reminderDate2EditText, reminderDate3EditText, notesEditText;
    private TextInputLayout classTextInputLayout;

    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    /**
     * Each clear button is shown when a picker or a suggestion fills its reminder field; tapping
     * it empties that field and hides the button again.
     */
    private View clearFirstReminder, clearSecondReminder, clearThirdReminder;
    /**
     * When their query returns rows, both lists start with a placeholder entry with id -1 that
     * carries the branch name. Every consumer skips ids below 1, so the placeholder is never
     * counted, sent or stored. Group entries reuse Class, with the group's ClassMasterID as the
     * class id.
     */
    private ArrayList<Class> classArrayList, groupArrayList;

    /**
     * Recipient mode is -1 until chosen, then 1 for All, 2 for Classes and 4 for Groups. These
     * codes are posted as TestReminder_SentTo and stored offline unchanged.
     */
    private int sendTo = -1;
    /**
     * Each status is 1 when the matching reminder date equals today's midnight and 0 otherwise. It
     * is sent or stored as the Status of that reminder's date entry.
     */
    private int firstReminderStatus = 0, secondReminderStatus = 0, thirdReminderStatus = 0;
    /**
     * Holds the number of ticked classes or groups. For All it is set to the whole list size at
     * send time, only so that it is nonzero and the class array gets built.
     */
    private int selectedClassCount = 0;
    /**
     * Stays "0" when the session query returns no row.
     */
    private String sessionId = "0";

    /**
     * Session bounds are stored in yyyy-MM-dd'T'HH:mm:ss form as read from the database. sendTest
     * only reaches its range checks and confirm dialog when both are non-null.
     */
    private String sessionStartDate = null;
    private String sessionEndDate = null;
    /**
     * Every date the user picks or sees uses this format; it is converted to dd-MMM-yyyy before
     * being sent or stored.
     */
    private final String dateFormat = "dd/MM/yyyy";
    /**
     * Set by the notes watcher, the recipient dialogs and the date pickers; only an offline save
     * sets it back to false.
     */
    private boolean unsavedChanges = false;
    /**
     * Drops repeat confirmations while a post is in flight; both web callbacks reset it.
     */
    private boolean isSendingRequest = false;

    /**
     * Attached only to the notes field, so typing notes marks the form dirty while the prefilled
     * name field does not.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Any completed edit marks the form dirty; the other two callbacks are required by the
        // interface and do nothing.
        @Override
        public void afterTextChanged(Editable s) {
            unsavedChanges = true;
        }
    };

    public static CreateTestFragment getInstance() {
        return new CreateTestFragment();
    }


    /**
     * The framework recreates fragments through a public no-argument constructor; getInstance
     * simply calls it.
     */
    public CreateTestFragment() {
    }

    @Override
    public void onStart() {
        // The options menu is enabled only once the host activity is available, so that
        // onOptionsItemSelected receives taps.
        super.onStart();
        if (mActivity != null) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lists and managers are created here, before onViewCreated fills them, so a recreated
        // view starts with empty lists instead of appending duplicates.
        classArrayList = new ArrayList<>();
        groupArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        return inflater.inflate(R.layout.fragment_create_test, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View cardView = view.findViewById(R.id.test_cardview);
        sendToEditText = view.findViewById(R.id.test_send_to_edittext);
        classesEditText = view.findViewById(R.id.test_classes_edittext);
        nameEditText = view.findViewById(R.id.test_name_edittext);
        dateEditText = view.findViewById(R.id.test_date_edittext);
        notesEditText = view.findViewById(R.id.test_notes_edittext);
        reminderDateEditText = view.findViewById(R.id.test_reminder_date_edittext);
        reminderDate2EditText = view.findViewById(R.id.test_reminder_date2_edittext);
        reminderDate3EditText = view.findViewById(R.id.test_reminder_date3_edittext);
        classTextInputLayout = view.findViewById(R.id.test_classes_textInputLayout);
        clearFirstReminder = view.findViewById(R.id.test_clear_reminder_imageview);
        clearSecondReminder = view.findViewById(R.id.test_clear_reminder2_imageview);
        clearThirdReminder = view.findViewById(R.id.test_clear_reminder3_imageview);

        // The name is prefilled and has no listener here; sendRequest and saveTestOffline read it
        // as typed.
        nameEditText.setText("Test Reminder");

        notesEditText.addTextChangedListener(textWatcher);

        sendToEditText.setOnClickListener(this);
        classesEditText.setOnClickListener(this);
        dateEditText.setOnClickListener(this);
        reminderDateEditText.setOnClickListener(this);
        reminderDate2EditText.setOnClickListener(this);
        reminderDate3EditText.setOnClickListener(this);
        clearFirstReminder.setOnClickListener(this);
        clearSecondReminder.setOnClickListener(this);
        clearThirdReminder.setOnClickListener(this);
        view.findViewById(R.id.test_send_button).setOnClickListener(this);

        // The card background is cast to GradientDrawable to draw a 1dp tinted border. If the
        // layout supplies another drawable type, the cast throws and the card keeps its default
        // look.
        try {
            int strokeWidth = (int) Utility.getDpToPx(1, getResources());
            int strokeColor = getResources().getColor(R.color.card_bg_test_reminder);
            GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both lists and the session bounds must be loaded before any dialog or picker uses them.
        // getClassList also loads the groups.
        getClassList();
        getSessionDetail();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item leaves the screen; with unsaved edits the user must confirm first.
        if (unsavedChanges) {
            Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel), getString(R.string.unsaved_prompt), new DialogButtonClickListener() {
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

    @Override
    public void onClick(View v) {
        // The classes field opens a dialog only in modes 2 and 4. In All mode, or before a mode is
        // chosen, a tap does nothing.
        switch (v.getId()) {
            case R.id.test_send_to_edittext:
                showSendToDialog();
                break;
            case R.id.test_classes_edittext:
                if (sendTo == 2) {
                    showClassListDialog();
                } else if (sendTo == 4) {
                    showGroupListDialog();
                }
                break;
            case R.id.test_reminder_date_edittext:
                showFirstReminderPicker();
                break;
            case R.id.test_reminder_date2_edittext:
                showSecondReminderPicker();
                break;
            case R.id.test_reminder_date3_edittext:
                showThirdReminderPicker();
                break;
            case R.id.test_date_edittext:
                // The test date may run from today to the session end. The end string is parsed
                // with the database format, not dateFormat.
                Date maxDate = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);
                showDatePicker(dateEditText, new Date(), maxDate);
                break;
            case R.id.test_clear_reminder_imageview:
                // Clearing empties the field and hides this button until a picker fills the field
                // again.
                reminderDateEditText.setText(null);
                v.setVisibility(View.GONE);
                break;
            case R.id.test_clear_reminder2_imageview:
                reminderDate2EditText.setText(null);
                v.setVisibility(View.GONE);
                break;
            case R.id.test_clear_reminder3_imageview:
                reminderDate3EditText.setText(null);
                v.setVisibility(View.GONE);
                break;
            case R.id.test_send_button:
                sendTest();
                break;
        }
    }

    /**
     * The item position maps to the mode: 0 gives 1 (All), 1 gives 2 (Classes) and 2 gives 4
     * (Groups). Each choice resets selectedClassCount so that a count from the previous mode is
     * not reused.
     */
    private void showSendToDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.app_name);

        final ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<String>(mActivity, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("All");
        arrayAdapter.add("Classes");
        arrayAdapter.add("Groups");

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                unsavedChanges = true;
                selectedClassCount = 0;
                sendToEditText.setText(arrayAdapter.getItem(which));
                if (which == 0) {
                    sendTo = 1;
                    classesEditText.setText(R.string.prompt_all_classes);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));
                } else if (which == 1) {
                    sendTo = 2;
                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));
                    // Picking Classes clears the group selections and picking Groups clears the
                    // class selections, so the other list's flags cannot reach a payload. All mode
                    // ignores flags entirely.
                    for (Class classObj : groupArrayList) {
                        classObj.setSelected(false);
                    }
                } else {
                    sendTo = 4;
                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients_group));
                    for (Class classObj : classArrayList) {
                        classObj.setSelected(false);
                    }
                }
            }
        });
        // The dialog is created before it is shown so that its ListView exists and can take a 1px
        // gray divider.
        AlertDialog alertDialog = builder.create();
        ListView listView = alertDialog.getListView();
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);
        alertDialog.show();
    }

    private void showGroupListDialog() {
        // Because of the placeholder, the list is empty only when the groups query returned no
        // rows.
        if (groupArrayList.isEmpty()) {
            Utility.showMessage(mActivity, "No groups assigned to you.");
            return;
        }
        new ClassSelectDialog(mActivity, groupArrayList, new MultiChoiceListDialogListener() {
            @Override
            public void onNegativeBtnClick() {
            }

            @Override
            public void onPositiveBtnClick(ArrayList<?> objects) {
                // Counts from groupArrayList's own selected flags rather than from the objects
                // argument, so it relies on ClassSelectDialog marking the shared Class objects.
                // For example, three ticked groups give 3 and the text "3 Groups selected". Zero
                // ticks clear the field without marking the form dirty.
                selectedClassCount = 0;
                for (Class object : groupArrayList) {
                    if (object.getClassId() > 0 && object.isSelected()) {
                        selectedClassCount++;
                    }
                }
                if (selectedClassCount == 1) {
                    unsavedChanges = true;
                    classesEditText.setText("1 Group selected");
                } else if (selectedClassCount > 1) {
                    unsavedChanges = true;
                    classesEditText.setText(selectedClassCount + " Groups selected");
                } else if (selectedClassCount == 0) {
                    classesEditText.setText(null);
                }
            }
        }).show();
    }

    private void showClassListDialog() {
        // Mirrors showGroupListDialog over classArrayList, with class wording.
        if (classArrayList.isEmpty()) {
            Utility.showMessage(mActivity, "No classes assigned to you.");
            return;
        }
        new ClassSelectDialog(mActivity, classArrayList, new MultiChoiceListDialogListener() {
            @Override
            public void onNegativeBtnClick() {
            }

            @Override
            public void onPositiveBtnClick(ArrayList<?> objects) {
                selectedClassCount = 0;
                for (Class object : classArrayList) {
                    if (object.getClassId() > 0 && object.isSelected()) {
                        selectedClassCount++;
                    }
                }
                if (selectedClassCount == 1) {
                    unsavedChanges = true;
                    classesEditText.setText("1 Class selected");
                } else if (selectedClassCount > 1) {
                    unsavedChanges = true;
                    classesEditText.setText(selectedClassCount + " Classes selected");
                } else if (selectedClassCount == 0) {
                    classesEditText.setText(null);
                }
            }
        }).show();
    }

    /**
     * Opens a picker bounded below by minDate's midnight and above by maxDate. The chosen date,
     * formatted with dateFormat, is written to editText and then passed to validateDate, which may
     * clear it again.
     */
    private void showDatePicker(final EditText editText, Date minDate, Date maxDate) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(minDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Mutates the caller's Date in place, which is why every caller passes a fresh Date.
        // Truncating it to midnight keeps today selectable all day.
        minDate.setTime(calendar.getTimeInMillis());

        int iYear = calendar.get(Calendar.YEAR);
        int iMonth = calendar.get(Calendar.MONTH);
        int iDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int pickedYear, int pickedMonth, int pickedDay) {
                unsavedChanges = true;
                // pickedMonth is the picker's zero-based month and is passed to formatDate as is.
                String newDate = DateFormatter.formatDate(dateFormat, pickedYear, pickedMonth, pickedDay);
                editText.setText(newDate);
                editText.setError(null);
                validateDate(editText, newDate);
            }
        }, iYear, iMonth, iDay);

        datePickerDialog.getDatePicker().setMinDate(minDate.getTime());
        // A null maxDate leaves the picker unbounded above.
        if (maxDate != null) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTime());
        }

        datePickerDialog.show();
    }

    private void showFirstReminderPicker() {
        // Reminders must fall between today and the test date, so the test date has to be chosen
        // first. The second and third pickers below follow the same rule.
        String maxDateString = dateEditText.getText().toString();
        if (maxDateString != null && maxDateString.trim().length() != 0) {
            Date maxDate = DateFormatter.getDateFromStr(dateFormat, maxDateString);
            showDatePicker(reminderDateEditText, new Date(), maxDate);
        } else {
            Utility.showToast(mActivity, "Select test date first");
        }
    }

    private void showSecondReminderPicker() {
        // Same bounds as the first reminder: from today to the test date.
        String maxDateString = dateEditText.getText().toString();
        if (maxDateString != null && maxDateString.trim().length() != 0) {
            Date maxDate = DateFormatter.getDateFromStr(dateFormat, maxDateString);
            showDatePicker(reminderDate2EditText, new Date(), maxDate);
        } else {
            Utility.showToast(mActivity, "Select test date first");
        }
    }

    private void showThirdReminderPicker() {
        // Same bounds as the first reminder: from today to the test date.
        String maxDateString = dateEditText.getText().toString();
        if (maxDateString != null && maxDateString.trim().length() != 0) {
            Date maxDate = DateFormatter.getDateFromStr(dateFormat, maxDateString);
            showDatePicker(reminderDate3EditText, new Date(), maxDate);
        } else {
            Utility.showToast(mActivity, "Select test date first");
        }
    }

    private void showSessionError() {
        // Both bounds are reformatted from the database format into dd-MMM-yy for the message.
        String start = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionStartDate);
        String end = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionEndDate);
        Utility.showMessage(mActivity, getString(R.string.error_session_out_msg, start, end));
    }

    private void getSessionDetail() {
        // Reads only the first row of the session query for key 0. With no row, the bounds stay
        // null and sessionId stays "0".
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
     * Exposed to callers outside the fragment. It is true after any edit through the watched
     * field, dialogs or pickers, and false again only after an offline save.
     */
    public boolean getUnsavedChanges() {
        return unsavedChanges;
    }

    private boolean isInSessionRange(String enteredDateString) {
        // Blank input counts as in range, so optional empty reminders pass. Any other entry is
        // compared as dd/MM/yyyy against the session bounds in the database format.
        boolean isInRange = true;
        if (enteredDateString != null && enteredDateString.trim().length() > 0) {
            isInRange = DateFormatter.checkDateRange(enteredDateString, sessionStartDate, sessionEndDate, dateFormat, "yyyy-MM-dd'T'HH:mm:ss");
        }
        return isInRange;
    }

    private void getClassList() {
        // Adds the branch-name placeholder with id -1 only when the query has at least one row,
        // then one Class per row. It ends by loading the groups, so callers need only this call.
        Cursor cursor = dataBaseManager.getClasses(false);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Class classObj = new Class();
                classObj.setClassId(-1);
                classObj.setClassName(preferenceManager.getBranchName());
                classArrayList.add(classObj);
                do {
                    classObj = new Class();
                    classObj.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
                    classObj.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(classObj);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        getGroupList();
    }

    private void getGroupList() {
        Cursor cursor = dataBaseManager.getGroups();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Class classObj = new Class();
                classObj.setClassId(-1);
                classObj.setClassName(preferenceManager.getBranchName());
                groupArrayList.add(classObj);
                do {
                    classObj = new Class();
                    // Each group row stores its ClassMasterID as the class id and its row id as
                    // the group id. A class id above 0 is what later marks an entry as real.
                    classObj.setClassId(cursor.getInt(cursor.getColumnIndex("ClassMasterID")));
                    classObj.setGroupId(cursor.getInt(cursor.getColumnIndex("id")));
                    classObj.setClassName(cursor.getString(cursor.getColumnIndex("Name")));
                    groupArrayList.add(classObj);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a message: mode chosen, at
     * least one class or group for modes 2 and 4, test date, notes, at least one reminder date,
     * then every filled date inside the session. Only after all of these does it ask for
     * confirmation and choose the online or offline save.
     */
    private void sendTest() {
        String reminderContent = notesEditText.getText().toString();
        String date = dateEditText.getText().toString();
        String reminderDate1 = reminderDateEditText.getText().toString();
        String reminderDate2 = reminderDate2EditText.getText().toString();
        String reminderDate3 = reminderDate3EditText.getText().toString();
        if (sendTo < 1) {
            Utility.showMessage(mActivity, "Test for is required.");
            return;
        }
        if (sendTo == 1) {
            // For All, the count becomes the whole list size, placeholder included, only so that
            // sendRequest builds the class array. An empty class list keeps it at 0.
            selectedClassCount = classArrayList.size();
        }
        if (sendTo > 1) {
            if (selectedClassCount == 0) {
                String msg = "Please select classes.";
                if (sendTo == 4) {
                    msg = "Please select Group.";
                }
                Utility.showMessage(mActivity, msg);
                return;
            }
        }
        if (date == null || date.trim().length() < 1) {
            Utility.showMessage(mActivity, "Test date is required!");
            return;
        }
        if (reminderContent == null || reminderContent.trim().length() < 1) {
            Utility.showMessage(mActivity, "Reminder content is required!");
            return;
        }
        // Any one of the three reminders is enough. Empty ones are still sent or stored as blank
        // entries.
        if ((reminderDate1 == null || reminderDate1.trim().length() < 1) &&
                (reminderDate2 == null || reminderDate2.trim().length() < 1) &&
                (reminderDate3 == null || reminderDate3.trim().length() < 1)) {
            Utility.showMessage(mActivity, "Please enter atleast one reminder date!");
            return;
        }
        if (sessionStartDate != null && sessionEndDate != null) {
            if (!isInSessionRange(date)) {
                showSessionError();
                return;
            }
            // No emptiness guard is needed here because isInSessionRange treats blank input as in
            // range.
            if (!isInSessionRange(reminderDate1)) {
                showSessionError();
                return;
            }
            if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
                if (!isInSessionRange(reminderDate2)) {
                    showSessionError();
                    return;
                }
            }
            if (reminderDate3 != null && reminderDate3.trim().length() > 0) {
                if (!isInSessionRange(reminderDate3)) {
                    showSessionError();
                    return;
                }
            }

            Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_test_create), new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    // isSendingRequest drops repeat taps while a post is pending. The offline
                    // branch saves and leaves the screen in one call.
                    if (Utility.isNetConnected(mActivity)) {
                        if (isSendingRequest) {
                            return;
                        }
                        isSendingRequest = true;
                        showProgress(true);
                        sendRequest();
                    } else {
                        saveTestOffline();
                    }
                }
            });
        }
    }

    private void validateDate(EditText editText, String selectedDateString) {
        // Routes the picked date by view id to the rule set for that field.
        if (editText.getId() == R.id.test_date_edittext) {
            validateTestDate(selectedDateString);
        } else if (editText.getId() == R.id.test_reminder_date_edittext) {
            validateReminderDate(selectedDateString);
        } else if (editText.getId() == R.id.test_reminder_date2_edittext) {
            validateReminder2Date(selectedDateString);
        } else if (editText.getId() == R.id.test_reminder_date3_edittext) {
            validateReminder3Date(selectedDateString);
        }
    }

    /**
     * Choosing a test date discards all reminders and statuses, then suggests new ones counted
     * back from it: 7, 3 and 1 days before. For example, a test on the 20th, ten days ahead, fills
     * the three fields with the 13th, 17th and 19th in that order. With 3 to 6 days only the 3-day
     * and 1-day dates fill fields one and two. With 1 or 2 days only the 1-day date fills field
     * one. A test today gets no suggestion.
     */
    private void validateTestDate(String testDateString) {
        reminderDateEditText.setText(null);
        reminderDate2EditText.setText(null);
        reminderDate3EditText.setText(null);
        firstReminderStatus = secondReminderStatus = thirdReminderStatus = 0;

        Date testDate = DateFormatter.getDateFromStr(dateFormat, testDateString);

        Date reminderDate = new Date();
        Date reminderDate2 = new Date();
        Date reminderDate3 = new Date();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Today's midnight is the reference both for the today check and for each reminder's
        // status.
        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        if (testDate.compareTo(currentDate) == 0) {
            return;
        }

        // Suggested reminders: 1, 3 and 7 days before the test date
        Calendar reminderCalendar = Calendar.getInstance();
        reminderCalendar.setTime(testDate);

        // The offsets build on the same calendar: -1, then 2 more for 3 days, then 4 more for 7
        // days.
        reminderCalendar.add(Calendar.DAY_OF_MONTH, -1);
        reminderDate.setTime(reminderCalendar.getTimeInMillis());
        reminderCalendar.add(Calendar.DAY_OF_MONTH, -2);
        reminderDate2.setTime(reminderCalendar.getTimeInMillis());
        reminderCalendar.add(Calendar.DAY_OF_MONTH, -4);
        reminderDate3.setTime(reminderCalendar.getTimeInMillis());

        // Counts whole days from today's midnight to the test date. TimeUnit truncates, so a gap
        // of just under 24 hours, such as across a daylight-saving shift, yields 0.
        long difference = testDate.getTime() - calendar.getTimeInMillis();
        long daysBetween = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        // Ascending order across the three fields keeps the suggestions valid under the per-field
        // ordering rules. A test exactly 7 days away makes field one today, so its status becomes
        // 1.
        if (daysBetween >= 7) {
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, reminderDate3));
            firstReminderStatus = reminderDate3.compareTo(currentDate) == 0 ? 1 : 0;
            reminderDate2EditText.setText(DateFormatter.formatDate(dateFormat, reminderDate2));
            reminderDate3EditText.setText(DateFormatter.formatDate(dateFormat, reminderDate));
            clearFirstReminder.setVisibility(View.VISIBLE);
            clearSecondReminder.setVisibility(View.VISIBLE);
            clearThirdReminder.setVisibility(View.VISIBLE);
        } else if (daysBetween >= 3) {
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, reminderDate2));
            firstReminderStatus = reminderDate2.compareTo(currentDate) == 0 ? 1 : 0;
            reminderDate2EditText.setText(DateFormatter.formatDate(dateFormat, reminderDate));
            clearFirstReminder.setVisibility(View.VISIBLE);
            clearSecondReminder.setVisibility(View.VISIBLE);
        } else if (daysBetween == 0) {
            // A zero-day gap uses today as the only reminder.
            reminderDate.setTime(calendar.getTimeInMillis());
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, reminderDate));
            firstReminderStatus = reminderDate.compareTo(currentDate) == 0 ? 1 : 0;
            clearFirstReminder.setVisibility(View.VISIBLE);
        } else {
            // With 1 or 2 days left this is the day before the test. For a test tomorrow that is
            // today, so its status becomes 1.
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, reminderDate));
            firstReminderStatus = reminderDate.compareTo(currentDate) == 0 ? 1 : 0;
            clearFirstReminder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rejects the pick, clearing the field with a toast, when DateFormatter.compareDate against a
     * filled second or third reminder returns zero or more. Blank later fields are not checked. On
     * acceptance, the status is recomputed against today's midnight and the clear button is shown.
     */
    private void validateReminderDate(String reminderDateString) {
        String reminderDate2String = reminderDate2EditText.getText().toString();
        if (reminderDate2String != null && reminderDate2String.trim().length() > 0) {
            if (DateFormatter.compareDate(reminderDateString, reminderDate2String, dateFormat) >= 0) {
                reminderDateEditText.setText(null);
                Utility.showToast(mActivity, "First Reminder Date can not be larger or equal than Second Reminder Date or Third Reminder Date");
                return;
            }
        }

        String reminderDate3String = reminderDate3EditText.getText().toString();
        if (reminderDate3String != null && reminderDate3String.trim().length() > 0) {
            if (DateFormatter.compareDate(reminderDateString, reminderDate3String, dateFormat) >= 0) {
                reminderDateEditText.setText(null);
                Utility.showToast(mActivity, "First Reminder Date can not be larger or equal than Second Reminder Date or Third Reminder Date");
                return;
            }
        }

        Date reminderDate = DateFormatter.getDateFromStr(dateFormat, reminderDateString);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        firstReminderStatus = reminderDate.compareTo(currentDate) == 0 ? 1 : 0;

        clearFirstReminder.setVisibility(View.VISIBLE);
    }

    /**
     * The second reminder is checked from both sides: compareDate against the first must be
     * positive and against the third negative, each only when that field is filled.
     */
    private void validateReminder2Date(String reminderDateString) {
        String reminderDate1String = reminderDateEditText.getText().toString();
        if (reminderDate1String != null && reminderDate1String.trim().length() > 0) {
            if (DateFormatter.compareDate(reminderDateString, reminderDate1String, dateFormat) <= 0) {
                reminderDate2EditText.setText(null);
                Utility.showToast(mActivity, "Second Reminder Date can not be smaller or equal than First Reminder Date.");
                return;
            }
        }

        String reminderDate3String = reminderDate3EditText.getText().toString();
        if (reminderDate3String != null && reminderDate3String.trim().length() > 0) {
            if (DateFormatter.compareDate(reminderDateString, reminderDate3String, dateFormat) >= 0) {
                reminderDate2EditText.setText(null);
                Utility.showToast(mActivity, "Second Reminder Date can not be larger or equal than Third Reminder Date.");
                return;
            }
        }

        Date reminderDate = DateFormatter.getDateFromStr(dateFormat, reminderDateString);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        secondReminderStatus = reminderDate.compareTo(currentDate) == 0 ? 1 : 0;
        clearSecondReminder.setVisibility(View.VISIBLE);
    }

    /**
     * The third reminder must compare positive against both the first and the second, whichever
     * are filled.
     */
    private void validateReminder3Date(String reminderDateString) {
        String reminderDate1String = reminderDateEditText.getText().toString();
        if (reminderDate1String != null && reminderDate1String.trim().length() > 0) {
            if (DateFormatter.compareDate(reminderDateString, reminderDate1String, dateFormat) <= 0) {
                reminderDate3EditText.setText(null);
                Utility.showToast(mActivity, "Third Reminder Date can not be smaller or equal than First Reminder Date or Second Reminder Date.");
                return;
            }
        }
        String reminderDate2String = reminderDate2EditText.getText().toString();
        if (reminderDate2String != null && reminderDate2String.trim().length() > 0) {
            if (DateFormatter.compareDate(reminderDateString, reminderDate2String, dateFormat) <= 0) {
                reminderDate3EditText.setText(null);
                Utility.showToast(mActivity, "Third Reminder Date can not be smaller or equal than First Reminder Date or Second Reminder Date.");
                return;
            }
        }

        Date reminderDate = DateFormatter.getDateFromStr(dateFormat, reminderDateString);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        thirdReminderStatus = reminderDate.compareTo(currentDate) == 0 ? 1 : 0;
        clearThirdReminder.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the save payload from the form and the user's preference values and posts it
     * asynchronously to PostSaveTestReminder, with this fragment as the callback. New records
     * carry id 0 throughout, and dates are converted from dd/MM/yyyy to dd-MMM-yyyy.
     */
    protected void sendRequest() {
        try {
            String testName = nameEditText.getText().toString();
            String date = dateEditText.getText().toString();
            String notes = notesEditText.getText().toString();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("School_ID", preferenceManager.getSchoolId());
            jsonObject.put("Branch_ID", preferenceManager.getBranchId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("Emp_ID", preferenceManager.getTeacherId());

            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("TestReminder_SentTo", sendTo);
            jsonObject.put("TestReminder_DueDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", date));
            jsonObject.put("TestReminder_TestName", testName);
            jsonObject.put("TestReminder_Notes", notes);
            jsonObject.put("TestReminder_SessionMasterID", sessionId);
            jsonObject.put("TestReminder_ID", 0);
            jsonObject.put("CreatedBy", preferenceManager.getTeacherId());
            jsonObject.put("TestReminder_IsSoftDelete", 0);
            JSONObject classObj;
            // With no counted recipients, the class field is an empty string instead of an array.
            if (selectedClassCount == 0) {
                jsonObject.put("TestReminderClass", "");
            } else {
                JSONArray classListArray = new JSONArray();
                // All mode sends every real class regardless of selected flags. Classes and Groups
                // modes send only ticked entries, and group entries also carry GroupMasterID.
                if (sendTo == 1) {
                    for (Class classVo : classArrayList) {
                        if (classVo.getClassId() > 0) {
                            classObj = new JSONObject();
                            classObj.put("ID", 0);
                            classObj.put("ClassMasterID", classVo.getClassId());
                            classObj.put("TestRemiderID", 0);
                            classObj.put("CreatedBy", preferenceManager.getTeacherId());
                            classObj.put("IsActive", true);
                            classListArray.put(classObj);
                        }
                    }
                } else if (sendTo == 2) {
                    for (Class classVo : classArrayList) {
                        if (classVo.getClassId() > 0 && classVo.isSelected()) {
                            classObj = new JSONObject();
                            classObj.put("ID", 0);
                            classObj.put("ClassMasterID", classVo.getClassId());
                            classObj.put("TestRemiderID", 0);
                            classObj.put("CreatedBy", preferenceManager.getTeacherId());
                            classObj.put("IsActive", true);
                            classListArray.put(classObj);
                        }
                    }
                } else if (sendTo == 4) {
                    for (Class classVo : groupArrayList) {
                        if (classVo.getClassId() > 0 && classVo.isSelected()) {
                            classObj = new JSONObject();
                            classObj.put("ID", 0);
                            classObj.put("ClassMasterID", classVo.getClassId());
                            classObj.put("GroupMasterID", classVo.getGroupId());
                            classObj.put("TestRemiderID", 0);
                            classObj.put("CreatedBy", preferenceManager.getTeacherId());
                            classObj.put("IsActive", true);
                            classListArray.put(classObj);
                        }
                    }
                }
                jsonObject.put("TestReminderClass", classListArray);
            }

            // Exactly three date entries are always sent, in field order, each with its own
            // status. An empty field gives an empty ReminderDate rather than omitting the entry.
            JSONArray dateListArray = new JSONArray();
            String reminderDate1 = reminderDateEditText.getText().toString();
            String reminderDate2 = reminderDate2EditText.getText().toString();
            String reminderDate3 = reminderDate3EditText.getText().toString();

            classObj = new JSONObject();
            classObj.put("ID", 0);
            classObj.put("TestReminderID", 0);
            classObj.put("Status", firstReminderStatus);
            classObj.put("IsActive", true);
            classObj.put("CreatedBy", preferenceManager.getTeacherId());
            if (reminderDate1 != null && reminderDate1.trim().length() > 0) {
                classObj.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate1));
            } else {
                classObj.put("ReminderDate", "");
            }
            dateListArray.put(classObj);

            classObj = new JSONObject();
            classObj.put("ID", 0);
            classObj.put("TestReminderID", 0);
            classObj.put("Status", secondReminderStatus);
            classObj.put("IsActive", true);
            classObj.put("CreatedBy", preferenceManager.getTeacherId());
            if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
                classObj.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate2));
            } else {
                classObj.put("ReminderDate", "");
            }
            dateListArray.put(classObj);

            classObj = new JSONObject();
            classObj.put("ID", 0);
            classObj.put("TestReminderID", 0);
            classObj.put("Status", thirdReminderStatus);
            classObj.put("IsActive", true);
            classObj.put("CreatedBy", preferenceManager.getTeacherId());
            if (reminderDate3 != null && reminderDate3.trim().length() > 0) {
                classObj.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate3));
            } else {
                classObj.put("ReminderDate", "");
            }
            dateListArray.put(classObj);

            jsonObject.put("TestReminderDate", dateListArray);

            Log.e("Reminder", "jsonObject " + jsonObject);

            RequestHandler requestHandler = new RequestHandler();
            requestHandler.postAsync(getString(R.string.web_service_new) + "PostSaveTestReminder", jsonObject, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the reminder, its recipients and its three dates in the local database under one
     * temporary id from Utility.getTempId, which links all the rows. It mirrors sendRequest: the
     * same recipient rules per mode, dates converted to dd-MMM-yyyy and blank reminders kept
     * blank.
     */
    protected void saveTestOffline() {
        // This creation timestamp is shared by every row written here.
        String currentDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");
        String id = Utility.getTempId();
        String date = dateEditText.getText().toString();
        date = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", date);
        dataBaseManager.insertTestReminder("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), id,
                nameEditText.getText().toString(), notesEditText.getText().toString(), sessionId,
                preferenceManager.getSchoolId(), preferenceManager.getBranchId(), sendTo, date,
                true, false, "" + preferenceManager.getTeacherId(), currentDate, "", "", true);

        if (sendTo == 1) {
            for (Class classVo : classArrayList) {
                // Skips the placeholder entry, as sendRequest does.
                if (classVo.getClassId() < 1) continue;
                dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                        id, classVo.getClassId() + "", classVo.getGroupId() + "", "" + preferenceManager.getTeacherId(),
                        currentDate, "", "", true);
            }
        } else if (sendTo == 2) {
            for (Class classVo : classArrayList) {
                if (classVo.getClassId() > 0 && classVo.isSelected()) {
                    dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                            id, classVo.getClassId() + "", classVo.getGroupId() + "", "" + preferenceManager.getTeacherId(),
                            currentDate, "", "", true);
                }
            }
        } else if (sendTo == 4) {
            for (Class classVo : groupArrayList) {
                if (classVo.getClassId() > 0 && classVo.isSelected()) {
                    dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                            id, classVo.getClassId() + "", classVo.getGroupId() + "", "" + preferenceManager.getTeacherId(),
                            currentDate, "", "", true);
                }
            }
        }

        String reminderDate1 = reminderDateEditText.getText().toString();
        String reminderDate2 = reminderDate2EditText.getText().toString();
        String reminderDate3 = reminderDate3EditText.getText().toString();

        // Blank strings are kept as they are rather than passed to the formatter.
        if (reminderDate1 != null && reminderDate1.trim().length() > 0) {
            reminderDate1 = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate1);
        }
        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            reminderDate2 = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate2);
        }
        if (reminderDate3 != null && reminderDate3.trim().length() > 0) {
            reminderDate3 = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate3);
        }

        dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                "0", id, reminderDate1, "" + firstReminderStatus, "" + preferenceManager.getTeacherId(), currentDate, "", "", true);
        dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                "0", id, reminderDate2, "" + secondReminderStatus, "" + preferenceManager.getTeacherId(), currentDate, "", "", true);
        dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                "0", id, reminderDate3, "" + thirdReminderStatus, "" + preferenceManager.getTeacherId(), currentDate, "", "", true);
        // The form is now saved locally, so the exit prompt must not appear; onBackPressed then
        // closes the screen.
        unsavedChanges = false;
        Utility.showToast(mActivity, "Test Reminder created successfully, event will be sent to the students once you sync your app");
        mActivity.onBackPressed();
    }

    /**
     * Parses the server's reply into TestReminderSaveResponse. Status 1 stores the first result's
     * reminder, class and date records locally, then shows the server message with an OK that
     * closes the activity. Other statuses show the message and leave the form open for another
     * try, and a null result shows nothing. Dialogs are posted through runOnUiThread, and
     * isSendingRequest is released on every path.
     */
    @Override
    public <T> void onWebResponse(T result, String tag, Bundle extra) {
        showProgress(false);
        TestReminderSaveResponse testReminderSaveResponse;
        Log.e("Reminder", "result " + result);
        if (result != null) {
            Gson gson = new GsonBuilder().create();
            try {
                // A parse failure leaves the response null, so only the error message is shown.
                testReminderSaveResponse = gson.fromJson(result.toString(), TestReminderSaveResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                testReminderSaveResponse = null;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showMessage(mActivity, "Unable to save the test reminder. Please try again.");
                    }
                });
            }
            if (testReminderSaveResponse != null) {
                // Server messages may carry HTML; Html.fromHtml reduces them to plain text for the
                // dialog.
                final String msg = testReminderSaveResponse.getMessage();
                if (testReminderSaveResponse.getStatus() == 1) {
                    List<TestReminderResult> testReminderList = testReminderSaveResponse.getResult();
                    // A missing or empty result list still counts as success: nothing is stored
                    // locally, but the success message still closes the screen.
                    if (testReminderList != null && !testReminderList.isEmpty()) {
                        TestReminderResult testReminderResult = testReminderList.get(0);
                        dataBaseManager.insertTestReminder("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                                testReminderResult.getTestReminders());

                        dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                                testReminderResult.getTestReminderClasses());
                        dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                                testReminderResult.getTestReminderDates());
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showMessage(mActivity, Html.fromHtml(msg).toString(),
                                    new DialogButtonClickListener() {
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
                            Utility.showMessage(mActivity, Html.fromHtml(msg).toString());
                        }
                    });
                }
            }
        }
        isSendingRequest = false;
    }

    /**
     * Releases the send guard, hides the progress indicator on the UI thread and shows a generic
     * connection error. The form stays filled so the user can retry.
     */
    @Override
    public void onWebError(final String errorMessage) {
        isSendingRequest = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    /**
     * Required by WebRequestCallback; this screen has nothing to do when a sync completes.
     */
    @Override
    public void onSyncComplete() {

    }
}
