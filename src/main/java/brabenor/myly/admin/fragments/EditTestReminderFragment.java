/*
 * Edits a stored test reminder. It loads the reminder's name, notes, test date, up to three
 * reminder dates and recipients from the local database, lets the user change them through pickers
 * and dialogs, then saves by posting JSON to a web service or, with no network, by writing
 * straight to the local tables. onResume rebuilds the send-to adapter and, while sendTo is still
 * -1, loads classes and groups, then the session bounds, then the reminder; the reminder loader
 * marks entries in those lists as selected, so the lists must be filled first. The send-to mode,
 * the selection count, the three reminder statuses and the unsaved-changes flag are fields shared
 * by the dialogs, the date checks and both save paths. After a successful server save the local
 * rows are replaced with the server's copy and the activity finishes.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
 * Serves as the click listener for every field and button on the form and as the callback for the
 * save request, so the server reply comes back to onWebResponse or onWebError here.
 */
public class EditTestReminderFragment extends BaseFragment implements View.OnClickListener,
        WebRequestCallback {

    private EditText sendToEditText;
    private EditText classesEditText;
    private EditText nameEditText;
    private EditText dateEditText;
    private EditText notesEditText;
    /**
     * The three reminder fields hold dd/MM/yyyy text. Their tags carry the stored reminder-date
     * row id, which both save paths send back as that row's ID.
     */
    private EditText reminderDateEditText;
    private EditText reminderDate2EditText;
    private EditText reminderDate3EditText;
    /**
     * Clear icons for the three reminder fields. Tapping one empties its field and hides itself.
     * The icon is shown again when a date is accepted for that field.
     */
    private View clearFirstReminder;
    private View clearSecondReminder;
    private View clearThirdReminder;

    /**
     * Recipient mode: 1 means all classes, 2 means chosen classes and 4 means chosen groups. The
     * initial -1 means no reminder has been loaded yet, and onResume uses it to load data only
     * once.
     */
    private int sendTo = -1;
    /**
     * Number of selected classes or groups. It is recomputed when a reminder loads or when a
     * selection dialog closes with its positive button. updateReminder refuses to save while it is
     * 0.
     */
    private int selectedClassCount = 0;

    private ArrayAdapter<String> arrayAdapter;
    private TextInputLayout classTextInputLayout;
    /**
     * When their queries return rows, both lists begin with a branch entry whose class id is -1,
     * followed by the database rows. The selected flag on each Class object is the selection state
     * that the dialogs change and the save paths read.
     */
    private ArrayList<Class> classArrayList;
    private ArrayList<Class> groupArrayList;

    /**
     * One status per reminder, sent as Status with each date. It is 1 either when loaded so from
     * the database or when the chosen date equals today at midnight. A loaded status of 1 locks
     * that reminder field.
     */
    private int firstReminderStatus = 0;
    private int secondReminderStatus = 0;
    private int thirdReminderStatus = 0;

    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;

    /**
     * Id of the reminder being edited, taken from the arguments. Every local query uses it as the
     * key, and it is sent as TestReminder_ID.
     */
    private String reminderId = "0";
    /**
     * The session id and its bounds, kept as yyyy-MM-dd'T'HH:mm:ss strings and filled by
     * getSessionDetail. The test date picker takes its upper limit from the end bound, and both
     * bounds must be set before updateReminder reaches the send prompt.
     */
    private String sessionId = "0";
    private String sessionStartDate = null;
    private String sessionEndDate = null;
    /**
     * Display format for every date field. Dates are converted to dd-MMM-yyyy before they go to
     * the database or the server.
     */
    private final String dateFormat = "dd/MM/yyyy";
    /**
     * Set by edits to the notes, dates and recipients. While it is true, the menu action asks
     * before finishing the activity.
     */
    private boolean unsavedChanges = false;
    /**
     * Blocks a second post while one is in flight. Both web callbacks clear it.
     */
    private boolean isSendingRequest = false;
    private String createdOn, createdBy;
    /**
     * Both flags are read from the stored reminder. When both are 1, the reminder-date ids are
     * replaced with "0". After a server save, the old local reminder and date rows are then
     * deleted before the server's rows are inserted.
     */
    private boolean isEdit = false;
    private boolean isDraft = false;

    /**
     * Stores the reminder id in the fragment's arguments, where onCreateView reads it back,
     * including after the fragment is recreated.
     */
    public static EditTestReminderFragment getInstance(String reminderId) {
        EditTestReminderFragment fragment = new EditTestReminderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reminderId", reminderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns on options-menu callbacks only when the host activity reference is set. The menu items
     * are handled by onOptionsItemSelected.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            setHasOptionsMenu(true);
        }
    }

    /**
     * Creates the lists and the database and preference helpers before the view exists, so they
     * are ready when onResume loads data. The reminder id stays "0" when there are no arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        classArrayList = new ArrayList<>();
        groupArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        if (getArguments() != null) {
            reminderId = getArguments().getString("reminderId");
        }
        return inflater.inflate(R.layout.fragment_create_test, container, false);
    }

    /**
     * The adapter is rebuilt on every resume because getReminderDetail and showSendToDialog read
     * its items. Once a reminder has loaded, sendTo holds the stored mode, so coming back to this
     * screen keeps the user's edits instead of reloading them.
     */
    @Override
    public void onResume() {
        super.onResume();
        arrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.select_dialog_singlechoice);
        // Item positions map to modes in showSendToDialog: position 0 is mode 1, position 1 is
        // mode 2 and position 2 is mode 4.
        arrayAdapter.add("All");
        arrayAdapter.add("Classes");
        arrayAdapter.add("Groups");
        // The order matters. getClassList fills both lists and getSessionDetail sets the bounds
        // before getReminderDetail marks the stored recipients as selected.
        if (sendTo == -1) {
            getClassList();
            getSessionDetail();
            getReminderDetail();
        }
    }

    /**
     * Binds the fields and sends every tap to onClick. The name field gets a default title, which
     * a loaded reminder replaces. Only the notes field has the text watcher; the date and
     * recipient handlers set unsavedChanges themselves.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View cardView = view.findViewById(R.id.test_cardview);
        sendToEditText = (EditText) view.findViewById(R.id.test_send_to_edittext);
        classesEditText = (EditText) view.findViewById(R.id.test_classes_edittext);
        nameEditText = (EditText) view.findViewById(R.id.test_name_edittext);
        dateEditText = (EditText) view.findViewById(R.id.test_date_edittext);
        notesEditText = (EditText) view.findViewById(R.id.test_notes_edittext);
        reminderDateEditText = (EditText) view.findViewById(R.id.test_reminder_date_edittext);
        reminderDate2EditText = (EditText) view.findViewById(R.id.test_reminder_date2_edittext);
        reminderDate3EditText = (EditText) view.findViewById(R.id.test_reminder_date3_edittext);
        classTextInputLayout = (TextInputLayout) view.findViewById(R.id
                .test_classes_textInputLayout);
        clearFirstReminder = view.findViewById(R.id.test_clear_reminder_imageview);
        clearSecondReminder = view.findViewById(R.id.test_clear_reminder2_imageview);
        clearThirdReminder = view.findViewById(R.id.test_clear_reminder3_imageview);


        // The send-to field is disabled, so the mode shown is the one loaded with the reminder.
        sendToEditText.setClickable(false);
        sendToEditText.setEnabled(false);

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

        // Sets a one-dp outline on the card. If the background is not a GradientDrawable the cast
        // throws; the exception is caught and printed, and the view still shows.
        try {
            ((GradientDrawable) cardView.getBackground()).setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_exam));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the form dirty after any change to the notes, including text set by code.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            unsavedChanges = true;
        }
    };

    /**
     * Every menu item is handled the same way. With unsaved changes the user is asked before the
     * activity finishes; otherwise it finishes at once. Returning true consumes the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (unsavedChanges) {
            Utility.showMessage(mActivity, getString(R.string.proceed),
                    getString(R.string.cancel),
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
     * Dispatches by view id. The test date picker runs from today to the session end. Each
     * reminder picker runs from today to the chosen test date and needs one. The class field opens
     * the class list in mode 2 and the group list in mode 4, and does nothing in mode 1.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing a reminder empties its field and hides the icon that was tapped.
            case R.id.test_clear_reminder3_imageview:
                reminderDate3EditText.setText(null);
                view.setVisibility(View.GONE);
                break;
            case R.id.test_clear_reminder2_imageview:
                reminderDate2EditText.setText(null);
                view.setVisibility(View.GONE);
                break;
            case R.id.test_clear_reminder_imageview:
                reminderDateEditText.setText(null);
                view.setVisibility(View.GONE);
                break;
            case R.id.test_send_button:
                updateReminder();
                break;
            case R.id.test_classes_edittext:
                if (sendTo == 2) {
                    showClassListDialog();
                } else if (sendTo == 4) {
                    showGroupListDialog();
                }
                break;
            case R.id.test_date_edittext:
                // The session end is stored in yyyy-MM-dd'T'HH:mm:ss form. It becomes the picker's
                // upper limit only when this parse returns a date.
                Date sessionEndDate1 = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss",
                        sessionEndDate);
                showDatePicker(dateEditText, new Date(), sessionEndDate1);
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
            case R.id.test_send_to_edittext:
                showSendToDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the save reply. Status 1 with a non-empty result replaces the local copy and sets
     * the activity result. Any status 1 then shows the server message and finishes the activity
     * when the dialog's positive button is pressed. Any other status shows the message and keeps
     * the form open. The progress indicator is hidden first and the sending flag is cleared at the
     * end.
     */
    @Override
    public <T> void onWebResponse(T responseBody, String requestTag, Bundle bundle) {
        showProgress(false);
        Log.e("Reminder", "result " + responseBody);
        // A null body skips parsing and messages; only the sending flag is reset.
        if (responseBody != null) {
            Gson gson = new GsonBuilder().create();
            TestReminderSaveResponse response = null;
            try {
                // The body is serialised with toString and then parsed. If parsing fails, response
                // stays null: a message is shown and the screen stays open.
                response = gson.fromJson(responseBody.toString(), TestReminderSaveResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showMessage(mActivity, "Unable to save the test reminder. Please try again.");
                    }
                });
            }
            if (response != null) {
                final String msg = response.getMessage();
                if (response.getStatus() == 1) {
                    List<TestReminderResult> result = response.getResult();
                    if (result != null && !result.isEmpty()) {
                        TestReminderResult testReminderResult = result.get(0);
                        // Only for an edited draft are the local reminder and date rows under the
                        // old id deleted. The class rows are deleted in every case before the
                        // server's reminder, class and date rows are inserted, so the stored
                        // recipients match the reply.
                        if (isEdit && isDraft) {
                            dataBaseManager.deleteTestReminder(reminderId);
                            dataBaseManager.deleteTestReminderDates(reminderId);
                        }
                        dataBaseManager.deleteTestReminderClasses(reminderId);
                        // Each row is stored under the teacher id and database id from
                        // preferences.
                        dataBaseManager.insertTestReminder("" + preferenceManager.getTeacherId(),
                                preferenceManager.getDatabaseId(), testReminderResult
                                        .getTestReminders());
                        dataBaseManager.insertTestReminderClass("" + preferenceManager
                                        .getTeacherId(), preferenceManager.getDatabaseId(),
                                testReminderResult.getTestReminderClasses());
                        dataBaseManager.insertTestReminderDate("" + preferenceManager
                                        .getTeacherId(), preferenceManager.getDatabaseId(),
                                testReminderResult.getTestReminderDates());
                        // RESULT_OK with the saved reminder's id lets the detail reload it.
                        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupID", testReminderResult.getTestReminders().get(0).getId()));
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Html.fromHtml removes markup from the server message before it is
                            // shown. The activity finishes only when the dialog's positive button
                            // is pressed.
                            Utility.showMessage(mActivity, Html.fromHtml(msg).toString(), new DialogButtonClickListener() {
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
     * Clears the sending flag so the user can try again. On the UI thread it then hides progress
     * and shows a connection-failure toast; the form keeps what was entered.
     */
    @Override
    public void onWebError(String error) {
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
     * Left empty; this screen takes no action when a sync completes.
     */
    @Override
    public void onSyncComplete() {

    }

    /**
     * Reads the first row for reminderId and fills the form. TestSentTo sets the mode and, through
     * the adapter index, the send-to label. The stored comma-separated classID or groupId list
     * marks matching entries as selected and sets selectedClassCount. Dates stored as dd-MMM-yyyy
     * are shown as dd/MM/yyyy. If there is no row, the form keeps its defaults and sendTo stays
     * -1, so the next resume tries again.
     */
    private void getReminderDetail() {
        Cursor cursor = dataBaseManager.getReminderDetail(reminderId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                sendTo = cursor.getInt(cursor.getColumnIndex("TestSentTo"));
                nameEditText.setText(cursor.getString(cursor.getColumnIndex("TestName")));
                createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
                createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                isEdit = cursor.getInt(cursor.getColumnIndex("isEdit")) == 1;
                isDraft = cursor.getInt(cursor.getColumnIndex("isDraft")) == 1;
                String classIds = cursor.getString(cursor.getColumnIndex("classID"));

                notesEditText.setText(cursor.getString(cursor.getColumnIndex("TestNotes")));
                // Loading trips the notes watcher; the loaded reminder has no unsaved changes.
                unsavedChanges = false;
                String testDate = cursor.getString(cursor.getColumnIndex("TestDate"));
                if (testDate != null && testDate.trim().length() > 0) {
                    testDate = DateFormatter.formatDate("dd-MMM-yyyy", dateFormat, testDate);
                }
                dateEditText.setText(testDate);
                // Reminder dates load after the test date. If any reminder has status 1, that step
                // also locks the recipient, test date and notes fields.
                getReminderDates();

                // "Groups" (sendTo 4) is the third entry of the adapter
                int sendToIndex = sendTo == 4 ? sendTo - 2 : sendTo - 1;
                sendToEditText.setText(arrayAdapter.getItem(sendToIndex));
                selectedClassCount = 0;

                // For All, every entry is marked selected, including the branch entry.
                if (sendTo == 1) {
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));
                    classesEditText.setText(R.string.prompt_all_classes);

                    for (Class cclass : classArrayList) {
                        cclass.setSelected(true);
                    }
                    // With All, the count is the list size without the branch entry added first by
                    // getClassList.
                    selectedClassCount = classArrayList.isEmpty() ? 0 : classArrayList.size() - 1;
                    // Example: the branch entry plus three classes makes a list of four, and the
                    // field reads "3 Classes selected". An empty list gives a count of 0 and an
                    // empty field.
                    if (selectedClassCount == 1) {
                        classesEditText.setText("1 Class selected");
                    } else if (selectedClassCount > 1) {
                        classesEditText.setText(selectedClassCount + " Classes selected");
                    } else if (selectedClassCount == 0) {
                        classesEditText.setText(null);
                    }
                } else if (sendTo == 2) {
                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));

                    for (Class mClass : classArrayList) {
                        // Both sides are wrapped in commas so that only whole ids match. With
                        // classIds "12,3", class 3 matches ",3," inside ",12,3," and class 12
                        // matches ",12,", but class 1 and class 2 do not.
                        if (("," + classIds + ",").contains("," + mClass.getClassId() + ",")) {
                            mClass.setSelected(true);
                            selectedClassCount++;
                        }
                    }
                    if (selectedClassCount == 1) {
                        classesEditText.setText("1 Class selected");
                    } else if (selectedClassCount > 1) {
                        classesEditText.setText(selectedClassCount + " Classes selected");
                    } else if (selectedClassCount == 0) {
                        classesEditText.setText(null);
                    }
                } else if (sendTo == 4) {
                    // Group ids are stored in a separate groupId column, which is read only in
                    // this mode.
                    String groupIds = cursor.getString(cursor.getColumnIndex("groupId"));
                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients_group));
                    // Only entries with a positive group id can match, and each match adds one to
                    // the count.
                    for (Class mClass : groupArrayList) {
                        if (mClass.getGroupId() > 0 && ("," + groupIds + ",").contains("," + mClass.getGroupId() +
                                ",")) {
                            mClass.setSelected(true);
                            selectedClassCount++;
                        }
                    }
                    if (selectedClassCount == 1) {
                        classesEditText.setText("1 Group selected");
                    } else if (selectedClassCount > 1) {
                        classesEditText.setText(selectedClassCount + " Groups selected");
                    } else if (selectedClassCount == 0) {
                        classesEditText.setText(null);
                    }
                }
            }
            // The cursor is closed whether or not it had a row.
            cursor.close();
        }
    }

    /**
     * Fills the reminder fields in row order: the first row goes to the first field, the second to
     * the second, and every later row to the third. Each field's tag gets the row's ID, or "0"
     * when the reminder is an edited draft. A status of 1 disables that field and hides its clear
     * icon. Otherwise the icon shows only when the date is not empty.
     */
    private void getReminderDates() {
        Cursor cursor = dataBaseManager.getReminderDates(reminderId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int i = 0;
                do {
                    String date = cursor.getString(cursor.getColumnIndex("ReminderDate"));
                    String reminderDateId = cursor.getString(cursor.getColumnIndex("ID"));
                    if (date != null && date.trim().length() > 0) {
                        date = DateFormatter.formatDate("dd-MMM-yyyy", dateFormat, date);

                    }
                    if (isEdit && isDraft) {
                        reminderDateId = "0";
                    }
                    if (i == 0) {
                        reminderDateEditText.setText(date);
                        reminderDateEditText.setTag(reminderDateId);
                        clearFirstReminder.setVisibility(date != null && date.trim().length() >
                                0 ? View.VISIBLE : View.GONE);
                        firstReminderStatus = cursor.getInt(cursor.getColumnIndex("Status"));
                        if (firstReminderStatus == 1) {
                            reminderDateEditText.setEnabled(false);
                            reminderDateEditText.setClickable(false);
                            clearFirstReminder.setVisibility(View.GONE);
                        }
                    } else if (i == 1) {
                        reminderDate2EditText.setText(date);
                        reminderDate2EditText.setTag(reminderDateId);
                        secondReminderStatus = cursor.getInt(cursor.getColumnIndex("Status"));
                        clearSecondReminder.setVisibility(date != null && date.trim().length() >
                                0 ? View.VISIBLE : View.GONE);
                        if (secondReminderStatus == 1) {
                            reminderDate2EditText.setEnabled(false);
                            reminderDate2EditText.setClickable(false);
                            clearSecondReminder.setVisibility(View.GONE);
                        }
                    } else {
                        reminderDate3EditText.setText(date);
                        reminderDate3EditText.setTag(reminderDateId);
                        thirdReminderStatus = cursor.getInt(cursor.getColumnIndex("Status"));
                        clearThirdReminder.setVisibility(date != null && date.trim().length() >
                                0 ? View.VISIBLE : View.GONE);
                        if (thirdReminderStatus == 1) {
                            reminderDate3EditText.setEnabled(false);
                            reminderDate3EditText.setClickable(false);
                            clearThirdReminder.setVisibility(View.GONE);
                        }
                    }
                    i++;
                } while (cursor.moveToNext());
                // Once any reminder has status 1, the recipients, test date and notes can no
                // longer be edited.
                if (firstReminderStatus == 1 || secondReminderStatus == 1 || thirdReminderStatus
                        == 1) {
                    classesEditText.setClickable(false);
                    classesEditText.setEnabled(false);
                    dateEditText.setClickable(false);
                    dateEditText.setEnabled(false);
                    notesEditText.setClickable(false);
                    notesEditText.setEnabled(false);
                }
            }
            cursor.close();
        }
    }

    /**
     * Shows a single-choice list over the adapter: item 0 sets mode 1, item 1 sets mode 2 and item
     * 2 sets mode 4. Switching to classes clears every group selection, and switching to groups
     * clears every class selection. Choosing All changes neither list's flags.
     */
    private void showSendToDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.app_name);
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                unsavedChanges = true;
                sendToEditText.setText(arrayAdapter.getItem(which));
                if (which == 0) {
                    sendTo = 1;
                    classesEditText.setText(R.string.prompt_all_classes);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));
                } else if (which == 1) {
                    sendTo = 2;
                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));

                    for (Class mClass : groupArrayList) {
                        mClass.setSelected(false);
                    }
                } else {
                    sendTo = 4;
                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients_group));
                    for (Class mClass : classArrayList) {
                        mClass.setSelected(false);
                    }
                }
            }
        });
        // The dialog is created before it is shown so its list view can be given one-pixel gray
        // dividers.
        AlertDialog dialog = builder.create();
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(Color.GRAY)); // set color
        listView.setDividerHeight(1); // set height
        dialog.show();
    }

    /**
     * An empty list means the group query returned no rows, because the branch entry is added only
     * together with real rows. On the positive button, the count is rebuilt from the selected
     * flags on groupArrayList, not from the list passed to the callback.
     */
    private void showGroupListDialog() {
        if (groupArrayList.isEmpty()) {
            Utility.showMessage(mActivity, "No groups assigned to you.");
        } else {
            ClassSelectDialog selectDialog = new ClassSelectDialog(mActivity, groupArrayList, new
                    MultiChoiceListDialogListener() {
                        @Override
                        public void onPositiveBtnClick(ArrayList<?> arrayList) {
                            selectedClassCount = 0;
                            for (Class cClass : groupArrayList) {
                                // Entries with a class id of 0 or less are not counted, so the
                                // branch entry (id -1) never adds to the count.
                                if (cClass.getClassId() > 0 && cClass.isSelected()) {
                                    selectedClassCount++;
                                }
                            }
                            // unsavedChanges is set only when at least one entry is selected.
                            // Example: two selected groups show "2 Groups selected", and a count
                            // of 0 clears the field.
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

                        @Override
                        public void onNegativeBtnClick() {

                        }
                    });
            selectDialog.show();
        }
    }

    /**
     * Works like the group dialog but over classArrayList. With no classes a message is shown
     * instead. On the positive button, only selected entries with a positive class id are counted,
     * and the field shows the same singular or plural text.
     */
    private void showClassListDialog() {
        if (classArrayList.isEmpty()) {
            Utility.showMessage(mActivity, "No classes assigned to you.");
        } else {
            ClassSelectDialog selectDialog = new ClassSelectDialog(mActivity, classArrayList, new
                    MultiChoiceListDialogListener() {
                        @Override
                        public void onPositiveBtnClick(ArrayList<?> arrayList) {
                            selectedClassCount = 0;
                            for (Class cClass : classArrayList) {
                                if (cClass.getClassId() > 0 && cClass.isSelected()) {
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

                        @Override
                        public void onNegativeBtnClick() {

                        }
                    });
            selectDialog.show();
        }
    }

    /**
     * Opens a picker on the day of minDate. minDate is first moved back to midnight in place, so
     * the picker's minimum is the start of that day. The callback writes the date as dd/MM/yyyy,
     * clears any error, marks the form dirty and passes the date to validateDate for the field
     * that opened the picker. With a null maxDate no upper limit is set.
     */
    private void showDatePicker(final EditText editText, Date minDate, Date maxDate) {
        Calendar calender = Calendar.getInstance();
        calender.setTime(minDate);
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.SECOND, 0);
        calender.set(Calendar.MILLISECOND, 0);
        minDate.setTime(calender.getTimeInMillis());
        int mYear = calender.get(Calendar.YEAR);
        int mMonth = calender.get(Calendar.MONTH);
        int mDay = calender.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(mActivity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int
                            monthOfYear, int dayOfMonth) {
                        unsavedChanges = true;
                        String date = DateFormatter.formatDate(dateFormat, year, monthOfYear,
                                dayOfMonth);
                        editText.setText(date);
                        editText.setError(null);
                        validateDate(editText, date);
                    }
                }, mYear, mMonth, mDay);
        dpd.getDatePicker().setMinDate(minDate.getTime());
        if (maxDate != null) {
            dpd.getDatePicker().setMaxDate(maxDate.getTime());
        }
        // Show Date Picker Dialog
        dpd.show();
    }

    /**
     * A test date must be chosen first. The picker then runs from today up to the test date,
     * parsed from its field as dd/MM/yyyy.
     */
    private void showFirstReminderPicker() {
        String testDate = dateEditText.getText().toString();
        if (testDate == null || testDate.trim().length() == 0) {
            Utility.showToast(mActivity, "Select test date first");
            return;
        }
        Date maxTestDate = DateFormatter.getDateFromStr(dateFormat, testDate);
        showDatePicker(reminderDateEditText, new Date(), maxTestDate);
    }

    /**
     * Has the same test-date check and limits as the first reminder picker, for the second field.
     */
    private void showSecondReminderPicker() {
        String testDate = dateEditText.getText().toString();
        if (testDate == null || testDate.trim().length() == 0) {
            Utility.showToast(mActivity, "Select test date first");
            return;
        }
        Date maxTestDate = DateFormatter.getDateFromStr(dateFormat, testDate);
        showDatePicker(reminderDate2EditText, new Date(), maxTestDate);
    }

    /**
     * Has the same test-date check and limits as the first reminder picker, for the third field.
     */
    private void showThirdReminderPicker() {
        String testDate = dateEditText.getText().toString();
        if (testDate == null || testDate.trim().length() == 0) {
            Utility.showToast(mActivity, "Select test date first");
            return;
        }
        Date maxTestDate = DateFormatter.getDateFromStr(dateFormat, testDate);
        showDatePicker(reminderDate3EditText, new Date(), maxTestDate);
    }

    /**
     * Converts both session bounds to dd-MMM-yy and puts them into the out-of-session message.
     */
    private void showSessionError() {
        String startDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss","dd-MMM-yy",
                sessionStartDate);
        String endDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss","dd-MMM-yy",sessionEndDate);
        Utility.showMessage(mActivity, getString(R.string.error_session_out_msg, startDate, endDate));
    }

    /**
     * Reads the first session row returned for argument 0 and keeps its id and both bounds. With
     * no row, the fields keep their initial values: "0" for the id and null for the bounds.
     */
    private void getSessionDetail() {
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
     * A null or blank date counts as in range, so an empty reminder field passes. Any other date
     * is parsed as dd/MM/yyyy and checked against the bounds in their stored yyyy-MM-dd'T'HH:mm:ss
     * form.
     */
    private boolean isInSessionRange(String date) {
        if (date != null && date.trim().length() > 0) {
            return DateFormatter.checkDateRange(date, sessionStartDate, sessionEndDate, dateFormat,
                    "yyyy-MM-dd'T'HH:mm:ss");
        }
        return true;
    }


    /**
     * Loads the classes, with the branch entry (class id -1) placed first when any rows exist,
     * then loads the groups the same way. Counts and saves skip entries with an id below 1, which
     * keeps the branch entry apart from real classes.
     */
    private void getClassList() {
        // onResume reloads the lists, so drop entries from the previous load
        classArrayList.clear();
        groupArrayList.clear();
        Cursor cursor = dataBaseManager.getClasses(false);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Class all = new Class();
                all.setClassId(-1);
                all.setClassName(preferenceManager.getBranchName());
                classArrayList.add(all);
                do {
                    Class aClass = new Class();
                    aClass.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
                    aClass.setClassName(cursor.getString(cursor.getColumnIndex
                            ("ClassSectionName")));
                    classArrayList.add(aClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        getGroupList();
    }

    /**
     * Each group entry takes its class from ClassMasterID as the class id and its own id as the
     * group id. Counts and saves filter on the class id, while stored selections are matched on
     * the group id.
     */
    private void getGroupList() {
        Cursor cursor = dataBaseManager.getGroups();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                Class all = new Class();
                all.setClassId(-1);
                all.setClassName(preferenceManager.getBranchName());
                groupArrayList.add(all);
                do {
                    Class aClass = new Class();
                    aClass.setClassId(cursor.getInt(cursor.getColumnIndex ("ClassMasterID")));
                    aClass.setGroupId(cursor.getInt(cursor.getColumnIndex ("id")));
                    aClass.setClassName(cursor.getString(cursor.getColumnIndex ("Name")));
                    groupArrayList.add(aClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Sends a picked date to the check for the field that opened the picker. Any other field gets
     * no check.
     */
    private void validateDate(EditText editText, String selectedDate) {
        if (editText.getId() == R.id.test_date_edittext) {
            validateTestDate(selectedDate);
        } else if (editText.getId() == R.id.test_reminder_date_edittext) {
            validateReminderDate(selectedDate);
        } else if (editText.getId() == R.id.test_reminder_date2_edittext) {
            validateReminder2Date(selectedDate);
        } else if (editText.getId() == R.id.test_reminder_date3_edittext) {
            validateReminder3Date(selectedDate);
        }
    }

    // Suggests reminder dates 1, 3 and 7 days before the test, depending on how far off it is
    private void validateTestDate(String testDate) {
        // A new test date clears all three reminder fields and statuses before new dates are
        // suggested.
        reminderDateEditText.setText(null);
        reminderDate2EditText.setText(null);
        reminderDate3EditText.setText(null);
        firstReminderStatus = 0;
        secondReminderStatus = 0;
        thirdReminderStatus = 0;
        Date testDate1 = DateFormatter.getDateFromStr(dateFormat, testDate);

        Date finalFirstDate = new Date();
        Date finalSecondDate = new Date();
        Date finalThirdDate = new Date();

        Calendar calender = Calendar.getInstance();
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.SECOND, 0);
        calender.set(Calendar.MILLISECOND, 0);
        Date currentTime = new Date();
        currentTime.setTime(calender.getTimeInMillis());

        // A test set for today gets no suggestions. compareTo returns 0 only when the parsed date
        // is exactly midnight today.
        if (testDate1.compareTo(currentTime) == 0) {
            return;
        }

        Calendar testCalender = Calendar.getInstance();
        testCalender.setTime(testDate1);

        // The offsets add up: one day back, then two more, then four more, giving dates 1, 3 and 7
        // days before the test.
        testCalender.add(Calendar.DATE, -1);
        finalFirstDate.setTime(testCalender.getTimeInMillis());
        testCalender.add(Calendar.DATE, -2);
        finalSecondDate.setTime(testCalender.getTimeInMillis());
        testCalender.add(Calendar.DATE, -4);
        finalThirdDate.setTime(testCalender.getTimeInMillis());

        // The gap is measured from midnight today, and TimeUnit drops any part day. A test 10 days
        // away fills the three fields with dates 7, 3 and 1 days before it. A test 5 days away
        // fills two fields, 3 and 1 days before. A test 1 or 2 days away fills one field with the
        // day before.
        long diff = testDate1.getTime() - calender.getTimeInMillis();

        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        if (diffDays >= 7) {
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, finalThirdDate));
            // Example: with a test exactly 7 days away the first suggestion falls on today, so
            // firstReminderStatus becomes 1. A test exactly 3 days away does the same in the next
            // branch.
            firstReminderStatus = finalThirdDate.compareTo(currentTime) == 0 ? 1 : 0;
            reminderDate2EditText.setText(DateFormatter.formatDate(dateFormat, finalSecondDate));
            reminderDate3EditText.setText(DateFormatter.formatDate(dateFormat, finalFirstDate));
        } else if (diffDays >= 3) {
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, finalSecondDate));
            firstReminderStatus = finalSecondDate.compareTo(currentTime) == 0 ? 1 : 0;
            reminderDate2EditText.setText(DateFormatter.formatDate(dateFormat, finalFirstDate));
        } else if (diffDays == 0) {
            finalFirstDate.setTime(calender.getTimeInMillis());
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, finalFirstDate));
            firstReminderStatus = finalFirstDate.compareTo(currentTime) == 0 ? 1 : 0;
        } else {
            reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, finalFirstDate));
            firstReminderStatus = finalFirstDate.compareTo(currentTime) == 0 ? 1 : 0;
        }

    }

    /**
     * The first reminder is checked against the second and third fields when they are set. A
     * compareDate result of 0 or more clears the field, shows the message and returns. If the date
     * is accepted, its status is 1 when it is today, and the clear icon is shown.
     */
    private void validateReminderDate(String selectedDate) {
        String reminderDate2 = reminderDate2EditText.getText().toString();
        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            int numberOfDays = DateFormatter.compareDate(selectedDate, reminderDate2, dateFormat);
            if (numberOfDays >= 0) {
                reminderDateEditText.setText(null);
                Utility.showToast(mActivity, "First Reminder Date can not be larger or equal than " +
                        "Second Reminder Date or Third Reminder Date");
                return;
            }
        }

        reminderDate2 = reminderDate3EditText.getText().toString();
        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            int numberOfDays = DateFormatter.compareDate(selectedDate, reminderDate2, dateFormat);
            if (numberOfDays >= 0) {
                reminderDateEditText.setText(null);
                Utility.showToast(mActivity, "First Reminder Date can not be larger or equal than " +
                        "Second Reminder Date or Third Reminder Date");
                return;
            }
        }
        Date testDate1 = DateFormatter.getDateFromStr(dateFormat, selectedDate);
        Calendar calender = Calendar.getInstance();
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.SECOND, 0);
        calender.set(Calendar.MILLISECOND, 0);
        Date currentTime = new Date();
        currentTime.setTime(calender.getTimeInMillis());
        firstReminderStatus = testDate1.compareTo(currentTime) == 0 ? 1 : 0;
        clearFirstReminder.setVisibility(View.VISIBLE);
    }

    /**
     * The second reminder is rejected when compareDate against the first gives 0 or less, or
     * against the third gives 0 or more. A rejected date is cleared and its status is left as it
     * was. An accepted date gets the today rule for its status and shows the clear icon.
     */
    private void validateReminder2Date(String selectedDate) {
        String reminderDate2 = reminderDateEditText.getText().toString();
        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            int numberOfDays = DateFormatter.compareDate(selectedDate, reminderDate2, dateFormat);
            if (numberOfDays <= 0) {
                reminderDate2EditText.setText(null);
                Utility.showToast(mActivity, "Second Reminder Date can not be smaller or equal than " +
                        "First Reminder Date.");
                return;
            }
        }
        reminderDate2 = reminderDate3EditText.getText().toString();
        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            int numberOfDays = DateFormatter.compareDate(selectedDate, reminderDate2,
                    dateFormat);
            if (numberOfDays >= 0) {
                reminderDate2EditText.setText(null);
                Utility.showToast(mActivity, "Second Reminder Date can not be larger or equal than " +
                        "Third Reminder Date.");
                return;
            }
        }
        Date testDate1 = DateFormatter.getDateFromStr(dateFormat, selectedDate);
        Calendar calender = Calendar.getInstance();
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.SECOND, 0);
        calender.set(Calendar.MILLISECOND, 0);
        Date currentTime = new Date();
        currentTime.setTime(calender.getTimeInMillis());
        secondReminderStatus = testDate1.compareTo(currentTime) == 0 ? 1 : 0;
        clearSecondReminder.setVisibility(View.VISIBLE);
    }

    /**
     * The third reminder is rejected when compareDate against either the first or the second
     * reminder gives 0 or less. If the date is accepted, its status follows the today rule and the
     * clear icon shows.
     */
    private void validateReminder3Date(String selectedDate) {
        String reminderDate2 = reminderDateEditText.getText().toString();
        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            int numberOfDays = DateFormatter.compareDate(selectedDate, reminderDate2, dateFormat);
            if (numberOfDays <= 0) {
                reminderDate3EditText.setText(null);
                Utility.showToast(mActivity, "Third Reminder Date can not be smaller or equal than " +
                        "First Reminder Date or Second Reminder Date.");
                return;
            }
        }

        reminderDate2 = reminderDate2EditText.getText().toString();
        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            int numberOfDays = DateFormatter.compareDate(selectedDate, reminderDate2, dateFormat);
            if (numberOfDays <= 0) {
                reminderDate3EditText.setText(null);
                Utility.showToast(mActivity, "Third Reminder Date can not be smaller or equal than " +
                        "First Reminder Date or Second Reminder Date.");
                return;
            }
        }
        Date testDate1 = DateFormatter.getDateFromStr(dateFormat, selectedDate);
        Calendar calender = Calendar.getInstance();
        calender.set(Calendar.HOUR_OF_DAY, 0);
        calender.set(Calendar.MINUTE, 0);
        calender.set(Calendar.SECOND, 0);
        calender.set(Calendar.MILLISECOND, 0);
        Date currentTime = new Date();
        currentTime.setTime(calender.getTimeInMillis());
        thirdReminderStatus = testDate1.compareTo(currentTime) == 0 ? 1 : 0;
        clearThirdReminder.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the form in this order: recipients, test date, notes, at least one reminder date,
     * then the session range for the test date and each filled reminder. Only the first failure is
     * shown. When every check passes it asks for confirmation; on Send it posts when the network
     * is up and otherwise saves locally.
     */
    protected void updateReminder() {
        final String testDate = dateEditText.getText().toString();
        String notes = notesEditText.getText().toString();

        final String reminderDate = reminderDateEditText.getText().toString();
        final String reminderDate2 = reminderDate2EditText.getText().toString();
        final String reminderDate3 = reminderDate3EditText.getText().toString();

        // For All, the count is the full list size, which is non-zero whenever the class query
        // returned rows.
        if (sendTo == 1) {
            selectedClassCount = classArrayList.size();
        }

        if (selectedClassCount == 0) {
            String content = null;
            if (sendTo == 4) {
                content = "Please select Group.";
            } else {
                content = "Please select classes.";
            }
            Utility.showMessage(mActivity, content);
        } else if (testDate == null || testDate.trim().length() < 1) {
            Utility.showMessage(mActivity, "Test date is required!");
        } else if (notes == null || notes.trim().length() < 1) {
            Utility.showMessage(mActivity, "Reminder content is required!");
        } else if ((reminderDate == null || reminderDate.trim().length() < 1) && (reminderDate2 ==
                null || reminderDate2.trim().length() < 1) && (reminderDate3 == null || reminderDate3
                .trim().length() < 1)) {
            Utility.showMessage(mActivity, "Please enter atleast one reminder date!");
        } else if (sessionStartDate != null && sessionEndDate != null) {
            if (!isInSessionRange(testDate)) {
                showSessionError();
            } else if (!isInSessionRange(reminderDate)) {
                showSessionError();
            } else if (reminderDate2 != null && reminderDate2.trim().length() > 0 &&
                    !isInSessionRange(reminderDate2)) {
                showSessionError();
            } else if (reminderDate3 != null && reminderDate3.trim().length() > 0 &&
                    !isInSessionRange(reminderDate3)) {
                showSessionError();
            } else {
                Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string
                        .action_test_create), new DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        // Without a connection the reminder is stored locally instead of posted.
                        // The in-flight check applies only to posting.
                        boolean isNetConnected = Utility.isNetConnected(mActivity);
                        if (isNetConnected) {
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
    }

    /**
     * Writes the edit straight to the local tables, keyed by reminderId. First the reminder row,
     * with the test date in dd-MMM-yyyy and an update time of now, then one class row for each
     * recipient, then one date row for each reminder field. The existing class rows are deleted
     * first, so only the current recipients stay stored. Finally it clears the dirty flag, shows a
     * toast and goes back.
     */
    private void saveTestOffline() {
        String updatedOn;
        // The same timestamp is used as the update time for the reminder row and for every class
        // and date row.
        String date = updatedOn = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");
        String dueDate = dateEditText.getText().toString();
        String dbDueDate = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", dueDate);

        dataBaseManager.deleteTestReminderClasses(reminderId);
        dataBaseManager.insertTestReminder("" + preferenceManager.getTeacherId(), preferenceManager
                        .getDatabaseId(), reminderId, nameEditText.getText().toString(), notesEditText
                        .getText().toString(), sessionId, preferenceManager.getSchoolId(),
                preferenceManager.getBranchId(), sendTo, dbDueDate, true, false, createdBy,
                createdOn, "" + preferenceManager.getTeacherId(), updatedOn, isEdit);

        // For All, every class in the list is stored, selected or not; the branch entry (id -1) is
        // not.
        if (sendTo == 1) {
            for (Class mClass : classArrayList) {
                if (mClass.getClassId() < 1) continue;
                dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(),
                        preferenceManager.getDatabaseId(), reminderId, "" + mClass.getClassId(), ""
                                + mClass.getGroupId(), createdBy, createdOn, ""
                                + preferenceManager.getTeacherId(), date, true);
            }
        } else if (sendTo == 2) {
            // Mode 2 stores only selected classes; the branch entry is skipped because its id is
            // -1.
            for (Class mClass : classArrayList) {
                if (mClass.getClassId() < 1 || !mClass.isSelected()) {
                    continue;
                }
                dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(),
                        preferenceManager.getDatabaseId(), reminderId, "" + mClass.getClassId(), ""
                                + mClass.getGroupId(), createdBy, createdOn, ""
                                + preferenceManager.getTeacherId(), date, true);
            }
        } else if (sendTo == 4) {
            // In group mode, each stored row carries both the group's class id and its group id.
            for (Class mClass : groupArrayList) {
                if (mClass.getClassId() < 1 || !mClass.isSelected()) {
                    continue;
                }
                dataBaseManager.insertTestReminderClass("" + preferenceManager.getTeacherId(),
                        preferenceManager.getDatabaseId(), reminderId, "" + mClass.getClassId(), ""
                                + mClass.getGroupId(), createdBy, createdOn, ""
                                + preferenceManager.getTeacherId(), date, true);
            }
        }

        String reminderDate = reminderDateEditText.getText().toString();
        String reminderDate2 = reminderDate2EditText.getText().toString();
        String reminderDate3 = reminderDate3EditText.getText().toString();
        // The tags hold the stored reminder-date ids, or "0" for an edited draft. All three date
        // rows are written, blank ones included, each with its own field's status.
        String reminder1Id = (String) reminderDateEditText.getTag();
        String reminder2Id = (String) reminderDate2EditText.getTag();
        String reminder3Id = (String) reminderDate3EditText.getTag();

        // Each non-empty reminder date is converted to dd-MMM-yyyy; a blank date is stored blank.
        if (reminderDate != null && reminderDate.trim().length() > 0) {
            reminderDate = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate);
        }

        if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
            reminderDate2 = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate2);
        }

        if (reminderDate3 != null && reminderDate3.trim().length() > 0) {
            reminderDate3 = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate3);
        }

        dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(), reminder1Id, reminderId, reminderDate, "" +
                        firstReminderStatus, createdBy, createdOn, "" + preferenceManager
                        .getTeacherId(), date, true);
        dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(), reminder2Id, reminderId, reminderDate2, "" +
                        secondReminderStatus, createdBy, createdOn, "" + preferenceManager
                        .getTeacherId(), date, true);
        dataBaseManager.insertTestReminderDate("" + preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(), reminder3Id, reminderId, reminderDate3, "" +
                        thirdReminderStatus, createdBy, createdOn, "" + preferenceManager
                        .getTeacherId(), date, true);

        unsavedChanges = false;
        Utility.showToast(mActivity, "Test Reminder created successfully, event will be sent to " +
                "the students once you sync your app");
        mActivity.onBackPressed();
    }

    /**
     * Send Request to create test
     */
    protected void sendRequest() {
        // Builds the save body. It holds the reminder fields with the test date in dd-MMM-yyyy, a
        // TestReminderClass array of recipients, and a TestReminderDate array that always has
        // three entries, with blank dates sent as empty strings. The body is posted asynchronously
        // with this fragment as the callback. Any exception while building is caught and printed,
        // and no request is sent.
        try {
            String title = nameEditText.getText().toString();
            final String testDate = dateEditText.getText().toString();
            String notes = notesEditText.getText().toString();

            JSONObject jsonObject = new JSONObject();

            jsonObject.put("School_ID", preferenceManager.getSchoolId());
            jsonObject.put("Branch_ID", preferenceManager.getBranchId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
            jsonObject.put("TestReminder_SentTo", sendTo);
            jsonObject.put("TestReminder_DueDate", DateFormatter.formatDate(dateFormat,
                    "dd-MMM-yyyy", testDate));
            jsonObject.put("TestReminder_TestName", title);
            jsonObject.put("TestReminder_Notes", notes);
            jsonObject.put("TestReminder_SessionMasterID", sessionId);
            jsonObject.put("TestReminder_ID", reminderId);
            jsonObject.put("CreatedBy", createdBy);
            jsonObject.put("UpdatedBy", preferenceManager.getTeacherId());
            jsonObject.put("TestReminder_IsSoftDelete", 0);

            // A count of 0 sends an empty string instead of an array; updateReminder never reaches
            // this path with a count of 0.
            if (selectedClassCount == 0) {
                jsonObject.put("TestReminderClass", "");
            } else {
                JSONArray classList = new JSONArray();
                // Mode 1 sends every real class whatever its selected flag, with TestRemiderID set
                // to 0. Modes 2 and 4 send only selected entries, with reminderId.
                if (sendTo == 1) {
                    for (Class cClass : classArrayList) {
                        if (cClass.getClassId() > 0) {
                            JSONObject classObject = new JSONObject();
                            classObject.put("ID", 0);
                            classObject.put("ClassMasterID", cClass.getClassId());
                            classObject.put("TestRemiderID", 0);
                            classObject.put("CreatedBy", createdBy);
                            classObject.put("UpdatedBy", preferenceManager.getTeacherId());
                            classObject.put("IsActive", true);
                            classList.put(classObject);
                        }
                    }
                } else if (sendTo == 2) {
                    for (Class cClass : classArrayList) {
                        if (cClass.getClassId() > 0 && cClass.isSelected()) {
                            JSONObject classObject = new JSONObject();
                            classObject.put("ID", 0);
                            classObject.put("ClassMasterID", cClass.getClassId());
                            classObject.put("TestRemiderID", reminderId);
                            classObject.put("CreatedBy", createdBy);
                            classObject.put("UpdatedBy", preferenceManager.getTeacherId());
                            classObject.put("IsActive", true);
                            classList.put(classObject);
                        }
                    }
                } else if (sendTo == 4) {
                    // Group entries also carry GroupMasterID, taken from the entry's group id.
                    for (Class cClass : groupArrayList) {
                        if (cClass.getClassId() > 0 && cClass.isSelected()) {
                            JSONObject classObject = new JSONObject();
                            classObject.put("ID", 0);
                            classObject.put("ClassMasterID", cClass.getClassId());
                            classObject.put("GroupMasterID", cClass.getGroupId());
                            classObject.put("TestRemiderID", reminderId);
                            classObject.put("CreatedBy", createdBy);
                            classObject.put("UpdatedBy", preferenceManager.getTeacherId());
                            classObject.put("IsActive", true);
                            classList.put(classObject);
                        }
                    }
                }
                jsonObject.put("TestReminderClass", classList);
            }

            JSONArray testReminderArray = new JSONArray();
            String reminderDate = reminderDateEditText.getText().toString();
            String reminderDate2 = reminderDate2EditText.getText().toString();
            String reminderDate3 = reminderDate3EditText.getText().toString();

            JSONObject remObj = new JSONObject();
            // The ID comes from the field's tag. org.json removes a key when put is given a null
            // value, so a field with no tag is sent without an ID.
            remObj.put("ID", (String) reminderDateEditText.getTag());
            remObj.put("TestReminderID", reminderId);
            remObj.put("Status", firstReminderStatus);
            remObj.put("IsActive", true);
            if (reminderDate != null && reminderDate.trim().length() > 0) {
                remObj.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy",
                        reminderDate));
            } else {
                remObj.put("ReminderDate", "");
            }
            testReminderArray.put(remObj);

            remObj = new JSONObject();
            remObj.put("ID", (String) reminderDate2EditText.getTag());
            remObj.put("TestReminderID", reminderId);
            remObj.put("Status", secondReminderStatus);
            remObj.put("IsActive", true);
            if (reminderDate2 != null && reminderDate2.trim().length() > 0) {
                remObj.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy",
                        reminderDate2));
            } else {
                remObj.put("ReminderDate", "");
            }
            testReminderArray.put(remObj);

            remObj = new JSONObject();
            remObj.put("ID", (String) reminderDate3EditText.getTag());
            remObj.put("TestReminderID", reminderId);
            remObj.put("Status", thirdReminderStatus);
            remObj.put("IsActive", true);
            if (reminderDate3 != null && reminderDate3.trim().length() > 0) {
                remObj.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy",
                        reminderDate3));
            } else {
                remObj.put("ReminderDate", "");
            }
            testReminderArray.put(remObj);

            jsonObject.put("TestReminderDate", testReminderArray);

            Log.e("Reminder", "jsonObject " + jsonObject);
            // The endpoint is the web_service_new string resource followed by
            // PostSaveTestReminder. The reply comes back to onWebResponse or onWebError.
            new RequestHandler().postAsync(getString(R.string.web_service_new) + "PostSaveTestReminder",
                    jsonObject, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
