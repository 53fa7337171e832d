/*
 * Builds one payment reminder and either posts it to the web service or, when there is no network
 * connection, stores it in the local database. The user picks an audience (all classes, chosen
 * classes or chosen clubs), a due date, notes and up to three reminder dates. When the view is
 * created, the class list, the club list and the current session's date range are read from the
 * local database. The session range limits the date pickers and is checked again before sending.
 * Choosing a due date fills in reminder dates counted back from it, and each later reminder pick
 * is checked against the other reminders. The dialogs, validators, senders and web callbacks share
 * state through fields: sendTo, selectedClassCount, the three reminder status flags,
 * unsavedChanges and isSendingRequest.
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
import brabenor.myly.admin.model.paymentReminder.PaymentReminderResult;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderSaveResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that handles clicks on its own views and gets the post result through
 * WebRequestCallback, where onWebResponse or onWebError ends each request.
 */
public class CreatePaymentReminder extends BaseFragment implements View.OnClickListener,
        WebRequestCallback {

    /**
     * Form fields. The date fields are filled by the date pickers in dateFormat, and the
     * validators fill or clear them. Each of the three reminder fields may be left empty.
     */
    private EditText sendToEditText, classesEditText, nameEditText, dateEditText,
            notesEditText, reminderDateEditText, reminderDate2EditText, reminderDate3EditText;
    private TextInputLayout classTextInputLayout, sendToTextInputLayout, dueDateTextInputLayout;

    /**
     * sendTo stays -1 until the audience dialog sets it to 1 (All), 2 (Classes) or 3 (Clubs), and
     * it is sent as PaymentReminder_SentTo. Each reminder status is 1 when its date equals today's
     * midnight at the time it is set, otherwise 0. selectedClassCount is rebuilt when a selection
     * dialog is confirmed, reset to 0 when the audience changes, and set to the class list size
     * for All.
     */
    private int sendTo = -1, firstReminderStatus = 0, secondReminderStatus = 0,
            thirdReminderStatus = 0, selectedClassCount = 0;

    /**
     * Session bounds, stored in yyyy-MM-dd'T'HH:mm:ss, come from the first local session row. If
     * there is no row, they stay null and sessionId stays "0". sessionId is sent in both session
     * fields of the payload.
     */
    private String sessionId = "0",
            sessionStartDate = null,
            sessionEndDate = null;
    /**
     * When its cursor has rows, each list starts with a branch-named entry whose class id is -1.
     * Later loops keep only positive ids. Selection state is held on the Class models themselves,
     * not in a separate list.
     */
    private ArrayList<brabenor.myly.admin.model.Class> classArrayList, clubArrayList;

    /**
     * Clear buttons for the three reminder fields. A button is shown whenever its field gets a
     * date and is hidden when tapped.
     */
    private View clearFirstReminder, clearSecondReminder, clearThirdReminder;

    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;

    /**
     * Format of every date shown in the form. Dates are converted to dd-MMM-yyyy before they are
     * posted or stored.
     */
    private final String dateFormat = "dd/MM/yyyy";

    /**
     * unsavedChanges is set by any edit and cleared only by saveReminderOffline. isSendingRequest
     * blocks a second post until a web callback arrives.
     */
    private boolean unsavedChanges = false, isSendingRequest = false;


    /**
     * Takes no arguments and creates a new fragment on each call.
     */
    public static CreatePaymentReminder getInstance() {
        return new CreatePaymentReminder();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The options menu is enabled only when the fragment has an activity, because
        // onOptionsItemSelected finishes that activity.
        if (mActivity != null) {
            setHasOptionsMenu(true);
        }
    }

    /**
     * Creates the lists and managers here, before onViewCreated loads data into them. Reordering
     * these calls would leave the loaders working on null references.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        classArrayList = new ArrayList<>();
        clubArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);

        return inflater.inflate(R.layout.fragment_create_test, container, false);
    }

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

        classTextInputLayout = (TextInputLayout) view.findViewById(R.id.test_classes_textInputLayout);
        sendToTextInputLayout = (TextInputLayout) view.findViewById(R.id.test_send_to_textInputLayout);
        dueDateTextInputLayout = (TextInputLayout) view.findViewById(R.id.test_date_textInputLayout);

        clearFirstReminder = view.findViewById(R.id.test_clear_reminder_imageview);
        clearSecondReminder = view.findViewById(R.id.test_clear_reminder2_imageview);
        clearThirdReminder = view.findViewById(R.id.test_clear_reminder3_imageview);

        // Sets the default payment name. It does not mark the form as changed, because the text
        // watcher is attached only to the notes field.
        nameEditText.setText("Payment Reminder");

        // Only notes edits mark the form through the watcher; the other fields set the flag in
        // their own dialog callbacks. The watcher is a field initialised when the fragment is
        // constructed, so it already exists at this point.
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

        sendToTextInputLayout.setHint("Reminder For");
        dueDateTextInputLayout.setHint("Due Date");

        // Casts the card background to GradientDrawable to add a 1dp stroke. If the background is
        // another drawable type, the cast throws and the exception is only printed, so the form
        // still opens without the stroke.
        try {
            GradientDrawable drawable = (GradientDrawable) cardView.getBackground();
            drawable.setStroke((int) Utility.getDpToPx(1, getResources())
                    , getResources().getColor(R.color.card_bg_test_reminder));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run after onCreateView has created the lists and dataBaseManager. getClassList also
        // loads the club list.
        getClassList();
        getSessionDetail();
    }

    /**
     * Treats every menu item as leaving the screen. With unsaved changes, the user must confirm
     * before the activity finishes. Returns true in both cases, so the event is always consumed
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (this.unsavedChanges) {

            Utility.showMessage(mActivity,
                    getString(R.string.proceed),
                    getString(R.string.cancel),
                    getString(R.string.unsaved_prompt),
                    new DialogButtonClickListener() {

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

        // Routes each click by view id; a view not listed falls through to default and does
        // nothing.
        switch (v.getId()) {

            case R.id.test_send_to_edittext:

                showSendToDialog();
                break;

            case R.id.test_classes_edittext:

                // open Classes list for selection
                if (sendTo == 2) {
                    showClassListDialog();

                } else if (sendTo == 3) {
                    showGroupListDialog();
                }
                break;

            case R.id.test_date_edittext:

                // Parses the due date picker's bounds from the stored session strings. If the
                // start cannot be parsed, including when no session row exists, the tap is
                // ignored. A null end date removes the upper limit inside showDatePicker.
                Date sessionStartDateObj = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionStartDate);
                Date sessionEndDateObj = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);

                if (sessionStartDateObj == null) {
                    break;
                }
                // set date limit of current session range
                showDatePicker(dateEditText, sessionStartDateObj, sessionEndDateObj);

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

            // Empties the first reminder field and hides the tapped clear button, which is v
            // itself.
            case R.id.test_clear_reminder_imageview:

                reminderDateEditText.setText(null);

                v.setVisibility(View.GONE);
                break;

            // Same as the first clear button, for the second reminder field.
            case R.id.test_clear_reminder2_imageview:

                reminderDate2EditText.setText(null);

                v.setVisibility(View.GONE);
                break;

            // Same as the first clear button, for the third reminder field.
            case R.id.test_clear_reminder3_imageview:

                reminderDate3EditText.setText(null);

                v.setVisibility(View.GONE);
                break;

            case R.id.test_send_button:

                // Runs all form checks before any confirmation dialog or network call.
                sendReminder();
                break;

            default:
                    break;
        }
    }

    /**
     * Reports whether the form has edits that are not yet saved. It stays true after a successful
     * online send, because only saveReminderOffline resets it.
     */
    public boolean getUnsavedChanges() {
        return unsavedChanges;
    }

    /**
     * Single-choice audience dialog. Picking any option resets the count and the recipients text,
     * so an earlier class or club choice must be confirmed again through its dialog.
     */
    private void showSendToDialog() {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(mActivity);
        builderSingle.setTitle(R.string.app_name);

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("All");
        arrayAdapter.add("Classes");
        arrayAdapter.add("Clubs");

        builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                unsavedChanges = true;
                selectedClassCount = 0;

                String strName = arrayAdapter.getItem(which);
                sendToEditText.setText(strName);

                // Maps list position to sendTo. Position 0 (All) gives 1, position 1 (Classes)
                // gives 2, and position 2 (Clubs) gives 3. Only All fills the recipients field,
                // using the all-classes prompt.
                if (which == 0) {

                    sendTo = 1;
                    classesEditText.setText(R.string.prompt_all_classes);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));

                } else if (which == 1) {

                    sendTo = 2;

                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients));

                    // Switching to Classes clears club selections. Class selections stay on their
                    // models, but selectedClassCount remains 0 until the class dialog is confirmed
                    // again, so sendReminder rejects the form until then.
                    for (Class classModel : clubArrayList) {
                        classModel.setSelected(false);
                    }

                } else {

                    sendTo = 3;

                    classesEditText.setText(null);
                    classTextInputLayout.setHint(getString(R.string.prompt_recipients_club));

                    // Mirror of the Classes branch: switching to Clubs clears class selections and
                    // relabels the recipients hint for clubs.
                    for (Class classModel : classArrayList) {
                        classModel.setSelected(false);
                    }
                }
            }
        });

        AlertDialog dialog = builderSingle.create();

        // Draws a gray one-pixel divider between the three options.
        ListView listView = dialog.getListView();
        listView.setDivider(new ColorDrawable(Color.GRAY));
        listView.setDividerHeight(1);

        dialog.show();
    }

    private void showGroupListDialog() {

        // An empty list means the club query returned no rows, since otherwise the branch entry
        // would be present.
        if(clubArrayList.isEmpty()) {

            Utility.showMessage(mActivity, "No Club assigned to you.");
            return;
        }

        ClassSelectDialog dialog = new ClassSelectDialog(mActivity, clubArrayList, new MultiChoiceListDialogListener() {
            @Override
            public void onPositiveBtnClick(ArrayList<?> selectedItems) {

                // Rebuilds the count from the models' selected flags, not from selectedItems, and
                // counts only entries with a positive group id. Example: two clubs ticked gives 2
                // and the text "2 Clubs selected".
                selectedClassCount = 0;
                for (Class model : clubArrayList) {

                    if (model.getGroupId()>0 && model.isSelected()) {
                        selectedClassCount++;
                    }
                }

                // With a count of 0 the text is cleared but unsavedChanges is left unchanged.
                if (selectedClassCount==1) {

                    unsavedChanges = true;
                    classesEditText.setText("1 Club selected");

                } else if (selectedClassCount>1) {

                    unsavedChanges = true;
                    classesEditText.setText(selectedClassCount + " Clubs selected");

                } else if (selectedClassCount==0) {
                    classesEditText.setText(null);
                }
            }

            @Override
            public void onNegativeBtnClick() {

            }
        });

        dialog.show();
    }

    private void showClassListDialog() {

        // An empty list means the class query returned no rows; otherwise the branch entry would
        // be present.
        if(classArrayList.isEmpty()) {

            Utility.showMessage(mActivity, "No classes assigned to you.");
            return;
        }

        ClassSelectDialog dialog = new ClassSelectDialog(mActivity, classArrayList, new MultiChoiceListDialogListener() {
            @Override
            public void onPositiveBtnClick(ArrayList<?> selectedItems) {

                // Counts only selected entries with a positive class id, so the branch entry (id
                // -1) never counts even if ticked. Example: the branch entry plus three classes
                // ticked gives 3 and the text "3 Classes selected".
                selectedClassCount = 0;

                for (Class model : classArrayList) {

                    if (model.getClassId()>0 && model.isSelected()) {
                        selectedClassCount++;
                    }
                }

                if (selectedClassCount == 1) {

                    unsavedChanges = true;
                    classesEditText.setText("1 Class selected");

                } else if (selectedClassCount>1) {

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

        dialog.show();
    }

    /**
     * Opens a picker that starts on today and allows dates from declaredMinDate's midnight up to
     * maxDate, when maxDate is given. The chosen date is written to editText and passed on to
     * validateDate.
     */
    private void showDatePicker(final EditText editText, Date declaredMinDate, Date maxDate) {

        // Reads year, month and day before the calendar is moved to the minimum date, so the
        // picker opens on today rather than on the minimum.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Truncates the minimum to midnight so the minimum day itself can still be picked.
        // minimumDate is the same object as declaredMinDate, so the truncated time is also written
        // into the argument.
        calendar.setTime(declaredMinDate);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date minimumDate = declaredMinDate;
        minimumDate.setTime(calendar.getTimeInMillis());

        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                unsavedChanges = true;

                // Formats the picked date as dd/MM/yyyy. The month index comes from the picker
                // unchanged, and formatDate receives it as given.
                String date = DateFormatter.formatDate(dateFormat, year, month, dayOfMonth);
                editText.setText(date);

                editText.setError(null);

                // For the due date, validateDate rewrites all three reminder fields. For a
                // reminder, it may clear the field again if the order rule fails.
                validateDate(editText, date);
            }
        }, year, month, day);

        DatePicker picker = dialog.getDatePicker();
        picker.setMinDate(minimumDate.getTime());

        if (maxDate != null) {
            picker.setMaxDate(maxDate.getTime());
        }

        dialog.show();
    }

    private void showFirstReminderPicker() {

        // Reminder pickers need a due date first. They range from today to the session end, or
        // have no upper limit when the end cannot be parsed. The due date itself is not used as a
        // bound; order among the reminders is checked after each pick.
        String dueDate = dateEditText.getText().toString();

        if (dueDate!=null && dueDate.trim().length() != 0) {

            Date sessionEndDateObj = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);

            // set date limit of current session range
            showDatePicker(reminderDateEditText, new Date(), sessionEndDateObj);

        } else {

            Utility.showToast(mActivity, "Select due date first");
        }
    }

    private void showSecondReminderPicker() {

        // Same checks and range as the first reminder picker, for the second field.
        String dueDate = dateEditText.getText().toString();

        if (dueDate!=null && dueDate.trim().length()!=0) {

            Date sessionEndDateObj = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);

            // set date limit of current session range
            showDatePicker(reminderDate2EditText, new Date(), sessionEndDateObj);

        } else {

            Utility.showToast(mActivity, "Select due date first");
        }
    }

    private void showThirdReminderPicker() {

        // Same checks and range as the first reminder picker, for the third field.
        String dueDate = dateEditText.getText().toString();

        if (dueDate!=null && dueDate.trim().length()!=0) {

            Date sessionEndDateObj = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);

            // set date limit of current session range
            showDatePicker(reminderDate3EditText, new Date(), sessionEndDateObj);

        } else {

            Utility.showToast(mActivity, "Select due date first");
        }
    }

    private void showSessionError() {

        // Converts both stored session bounds to dd-MMM-yy to fill the two placeholders of the
        // error text.
        String strSessionStartDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionStartDate),
                strSessionEndDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionEndDate);

        String message = getString(R.string.error_session_out_msg, strSessionStartDate, strSessionEndDate);
        Utility.showMessage(mActivity, message);
    }

    private void getSessionDetail() {

        // Reads only the first row. With no cursor or no row, the bounds stay null and sessionId
        // stays "0". As a result, the due date picker ignores taps and sendReminder returns
        // without sending.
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

    private boolean isInSessionRange(String strDate) {

        // Null or blank strings count as in range, so optional reminders pass. A filled value is
        // compared as dd/MM/yyyy against bounds stored in yyyy-MM-dd'T'HH:mm:ss.
        if (strDate!=null && strDate.trim().length()>0) {

            return DateFormatter.checkDateRange(strDate, sessionStartDate, sessionEndDate,
                    dateFormat, "yyyy-MM-dd'T'HH:mm:ss");

        } else {
            return true;
        }
    }

    /**
     *
     * get list of classes from offline data and set in Classes Object
     */
    private void getClassList() {

        // The branch entry is added only when the cursor has at least one class. An empty table
        // therefore leaves the list empty, and the class dialog shows its message instead.
        Cursor cursor = dataBaseManager.getClasses(false);
        if (cursor != null) {

            if (cursor.moveToFirst()) {

                Class classModel = new Class();
                classModel.setClassId(-1);
                classModel.setClassName(preferenceManager.getBranchName());

                classArrayList.add(classModel);

                do {

                    classModel = new Class();
                    classModel.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
                    classModel.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));

                    classArrayList.add(classModel);
                } while(cursor.moveToNext());
            }
            cursor.close();
        }

        // Loads clubs here, so a single call from onViewCreated fills both lists.
        getGroupList();
    }

    /**
     *
     * get list of Groups from offline data and set in Classes Object
     */
    private void getGroupList() {

        // Each club row carries the class id it belongs to and its own ID as the group id. Clubs
        // are counted and sent by group id, with the class id alongside.
        Cursor cursor = dataBaseManager.getClubs();
        if (cursor != null) {

            if (cursor.moveToFirst()) {

                Class classModel = new Class();
                classModel.setClassId(-1);
                classModel.setClassName(preferenceManager.getBranchName());

                clubArrayList.add(classModel);

                do {

                    classModel = new Class();
                    classModel.setClassId(cursor.getInt(cursor.getColumnIndex("ClassID")));
                    classModel.setGroupId(cursor.getInt(cursor.getColumnIndex("ID")));
                    classModel.setClassName(cursor.getString(cursor.getColumnIndex("Name")));

                    clubArrayList.add(classModel);
                } while(cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private void sendReminder() {

        // Validates in a fixed order and stops at the first failure with a message: audience,
        // recipients, due date, notes, at least one reminder, then session range. The confirmation
        // dialog appears only after every check passes.
        String date = dateEditText.getText().toString();
        String notes = notesEditText.getText().toString();

        String reminderDate = reminderDateEditText.getText().toString();
        String reminderDate2 = reminderDate2EditText.getText().toString();
        String reminderDate3 = reminderDate3EditText.getText().toString();


        if (sendTo<1) {

            Utility.showMessage(mActivity, "Payment for is required.");
            return;

        } else if (sendTo==1) {
            // For All, the count becomes the full list size, including the branch entry. Example:
            // the branch entry plus five classes gives 6. Later code only tests whether it is
            // zero.
            selectedClassCount = classArrayList.size();
        }

        // For Classes or Clubs, the count from the last confirmed dialog must be nonzero. The
        // message names clubs for sendTo 3 and classes otherwise.
        if (sendTo>1 && selectedClassCount==0) {

            String errorMsg = (sendTo==3) ? "Please select Club." : "Please select classes.";
            Utility.showMessage(mActivity, errorMsg);
            return;
        }

        if (date==null || date.trim().length() < 1) {

            Utility.showMessage(mActivity, "Due date is required!");
            return;

        } else if (notes==null || notes.trim().length() < 1) {

            Utility.showMessage(mActivity, "Reminder content is required!");
            return;

        } else if ((reminderDate==null|| reminderDate.trim().length() < 1) &&
                (reminderDate2==null|| reminderDate2.trim().length() < 1) &&
                (reminderDate3==null|| reminderDate3.trim().length() < 1)) {

            Utility.showMessage(mActivity, "Please enter atleast one reminder date!");
            return;

        } else if (sessionStartDate!=null && sessionEndDate!=null) {

            // Range checks run only when both session bounds are known; otherwise the else branch
            // returns without a message and nothing is sent.
            if (!isInSessionRange(date)) {

                showSessionError();
                return;

            } else if (!isInSessionRange(reminderDate)) {

                showSessionError();
                return;
            }

            if (reminderDate2!=null && reminderDate2.trim().length()>0) {

                if (!isInSessionRange(reminderDate2)) {

                    showSessionError();
                    return;
                }
            }

            if (reminderDate3!=null && reminderDate3.trim().length()>0) {

                if (!isInSessionRange(reminderDate3)) {

                    showSessionError();
                    return;
                }
            }

        } else {
            return;
        }

        // Confirmation dialog. With a connection the reminder is posted; without one it is written
        // to the local database and sent on a later sync.
        Utility.showMessage(mActivity,
                "Send",
                "Cancel",
                getString(R.string.action_test_create),
                new DialogButtonClickListener() {

            @Override
            public void onPositiveButtonClick() {

                if (Utility.isNetConnected(mActivity)) {

                    // Ignores a repeated tap while a post is pending. The flag is cleared again in
                    // onWebResponse or onWebError.
                    if (isSendingRequest) {
                        return;
                    }

                    isSendingRequest = true;
                    showProgress(true);
                    sendRequest();
                } else {

                    saveReminderOffline();
                }
            }
        });
    }

    /**
     * Attached only to the notes field. Any change to the text marks the form as changed,
     * including text set from code.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            unsavedChanges = true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,int count, int after){}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count ){}
    };

    private void validateDate(EditText editText, String strDate) {

        // Dispatches by the id of the field the picker wrote to, so each field gets its own rule.
        if (editText.getId() == R.id.test_date_edittext) {

            validateDueDate(strDate);

        } else if (editText.getId() == R.id.test_reminder_date_edittext) {

            validateReminderDate(strDate);

        } else if (editText.getId() == R.id.test_reminder_date2_edittext) {

            validateReminder2Date(strDate);

        } else if (editText.getId() == R.id.test_reminder_date3_edittext) {

            validateReminder3Date(strDate);
        }
    }

    private void validateDueDate(String strDate) {

        // Each new due date first clears all three reminders and their statuses, then suggests
        // dates counted back from it. A due date of today leaves all three reminders empty.
        reminderDateEditText.setText(null);
        reminderDate2EditText.setText(null);
        reminderDate3EditText.setText(null);

        firstReminderStatus = 0;
        secondReminderStatus = 0;
        thirdReminderStatus = 0;

        Date dateObj = DateFormatter.getDateFromStr(dateFormat, strDate);

        Date date7DaysBeforeDate = new Date();
        Date date3DaysBeforeDate = new Date();
        Date date1DayBeforeDate = new Date();

        // calendar holds today at midnight. It is the comparison point for statuses and the start
        // point for the day difference.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        // Matches only when the parsed due date is exactly today's midnight.
        if (dateObj.compareTo(currentDate)==0) {
            return;
        }

        // The steps of -1, then -2, then -4 add up to 1, 3 and 7 days before the due date.
        // Example: due on the 20th gives the 19th, 17th and 13th.
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(dateObj);
        beforeCalendar.add(Calendar.DATE, -1);
        date1DayBeforeDate.setTime(beforeCalendar.getTimeInMillis());

        beforeCalendar.add(Calendar.DATE, -2);
        date3DaysBeforeDate.setTime(beforeCalendar.getTimeInMillis());

        beforeCalendar.add(Calendar.DATE, -4);
        date7DaysBeforeDate.setTime(beforeCalendar.getTimeInMillis());

        //milliseconds
        long different = dateObj.getTime() - calendar.getTimeInMillis();

        // The millisecond difference is truncated to whole days. Example with today the 10th: due
        // on the 20th gives 10 days and three reminders (13th, 17th, 19th). Due on the 15th gives
        // 5 days and two reminders (12th, 14th). Due on the 12th gives 2 days, which falls through
        // to the final branch and yields the 11th.
        long days = TimeUnit.DAYS.convert(different, TimeUnit.MILLISECONDS);
        if (days >= 7) {

            reminderDateEditText.setText(
                    DateFormatter.formatDate(dateFormat, date7DaysBeforeDate));

            reminderDate2EditText.setText(
                    DateFormatter.formatDate(dateFormat, date3DaysBeforeDate));

            reminderDate3EditText.setText(
                    DateFormatter.formatDate(dateFormat, date1DayBeforeDate));

            clearFirstReminder.setVisibility(View.VISIBLE);
            clearSecondReminder.setVisibility(View.VISIBLE);
            clearThirdReminder.setVisibility(View.VISIBLE);

            // Each status is 1 only when its suggested date is today. Example: today the 10th and
            // due on the 17th makes the 7-day reminder the 10th, so firstReminderStatus becomes 1.
            firstReminderStatus = (date7DaysBeforeDate.compareTo(currentDate)==0) ? 1 : 0;
            secondReminderStatus = (date3DaysBeforeDate.compareTo(currentDate)==0) ? 1 : 0;
            thirdReminderStatus = (date1DayBeforeDate.compareTo(currentDate)==0) ? 1 : 0;

        } else if (days >= 3) {

            reminderDateEditText.setText(
                    DateFormatter.formatDate(dateFormat, date3DaysBeforeDate));

            reminderDate2EditText.setText(
                    DateFormatter.formatDate(dateFormat, date1DayBeforeDate));

            clearFirstReminder.setVisibility(View.VISIBLE);
            clearSecondReminder.setVisibility(View.VISIBLE);

            firstReminderStatus = (date3DaysBeforeDate.compareTo(currentDate)==0) ? 1 : 0;
            secondReminderStatus = (date1DayBeforeDate.compareTo(currentDate)==0) ? 1 : 0;

        } else if (days==0) {

            date1DayBeforeDate.setTime(calendar.getTimeInMillis());
            firstReminderStatus = 1;

            reminderDateEditText.setText(
                    DateFormatter.formatDate(dateFormat, date1DayBeforeDate));

            clearFirstReminder.setVisibility(View.VISIBLE);

        } else {

            reminderDateEditText.setText(
                    DateFormatter.formatDate(dateFormat, date1DayBeforeDate));

            firstReminderStatus = (date1DayBeforeDate.compareTo(currentDate)==0) ? 1 : 0;

            clearFirstReminder.setVisibility(View.VISIBLE);
        }
    }

    private void validateReminderDate(String strDate) {

        // The first reminder must be strictly earlier than the second and third when those are
        // set. A non-negative compareDate result clears the pick and shows a toast. Each check
        // runs only when the other field is non-blank.
        String strDate2 = reminderDate2EditText.getText().toString();
        if (strDate2!=null && strDate2.trim().length()>0) {

            if (DateFormatter.compareDate(strDate, strDate2, dateFormat)>=0) {

                reminderDateEditText.setText(null);

                Utility.showToast(mActivity,
                        "First Reminder Date can not be larger or equal than Second Reminder Date or Third Reminder Date");
                return;
            }
        }

        strDate2 = reminderDate3EditText.getText().toString();
        if (strDate2!=null && strDate2.trim().length()>0) {

            if (DateFormatter.compareDate(strDate, strDate2, dateFormat)>=0) {

                reminderDateEditText.setText(null);

                Utility.showToast(mActivity,
                        "First Reminder Date can not be larger or equal than Second Reminder Date or Third Reminder Date");
                return;
            }
        }

        Date dateObj = DateFormatter.getDateFromStr(dateFormat, strDate);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        // Status is 1 only when the picked date is today.
        firstReminderStatus = (dateObj.compareTo(currentDate)==0) ? 1 : 0;

        clearFirstReminder.setVisibility(View.VISIBLE);
    }

    private void validateReminder2Date(String strDate) {

        // The second reminder must fall strictly after the first and strictly before the third.
        // Blank neighbours are skipped, and a failed check clears the field with a toast.
        String strDate2 = reminderDateEditText.getText().toString();
        if (strDate2!=null && strDate2.trim().length()>0) {

            if (DateFormatter.compareDate(strDate, strDate2, dateFormat)<=0) {

                reminderDate2EditText.setText(null);

                Utility.showToast(mActivity,
                        "Second Reminder Date can not be smaller or equal than First Reminder Date.");
                return;
            }
        }

        strDate2 = reminderDate3EditText.getText().toString();
        if (strDate2!=null && strDate2.trim().length()>0) {

            if (DateFormatter.compareDate(strDate, strDate2, dateFormat)>=0) {

                reminderDate2EditText.setText(null);

                Utility.showToast(mActivity,
                        "Second Reminder Date can not be larger or equal than Third Reminder Date.");
                return;
            }
        }

        Date dateObj = DateFormatter.getDateFromStr(dateFormat, strDate);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        // Status is 1 only when the picked date is today.
        secondReminderStatus = (dateObj.compareTo(currentDate)==0) ? 1 : 0;

        clearSecondReminder.setVisibility(View.VISIBLE);
    }

    private void validateReminder3Date(String strDate) {

        // The third reminder must fall strictly after both the first and the second. Blank
        // neighbours are skipped.
        String strDate2 = reminderDateEditText.getText().toString();
        if (strDate2!=null && strDate2.trim().length()>0) {

            if (DateFormatter.compareDate(strDate, strDate2, dateFormat)<=0) {

                reminderDate3EditText.setText(null);

                Utility.showToast(mActivity,
                        "Third Reminder Date can not be smaller or equal than First Reminder Date or Second Reminder Date.");
                return;
            }
        }

        strDate2 = reminderDate2EditText.getText().toString();
        if (strDate2!=null && strDate2.trim().length()>0) {

            if (DateFormatter.compareDate(strDate, strDate2, dateFormat)<=0) {

                reminderDate3EditText.setText(null);

                Utility.showToast(mActivity,
                        "Third Reminder Date can not be smaller or equal than First Reminder Date or Second Reminder Date.");
                return;
            }
        }

        Date dateObj = DateFormatter.getDateFromStr(dateFormat, strDate);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date currentDate = new Date();
        currentDate.setTime(calendar.getTimeInMillis());

        // Status is 1 only when the picked date is today.
        thirdReminderStatus = (dateObj.compareTo(currentDate)==0) ? 1 : 0;

        clearThirdReminder.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the JSON body and posts it asynchronously to PostSavePaymentReminder; the result
     * arrives in onWebResponse or onWebError. All record ids are sent as 0. An exception while
     * building the body is printed, and no post is made.
     */
    protected void sendRequest() {

        try {

            String name = nameEditText.getText().toString();
            String date = dateEditText.getText().toString();
            String notes = notesEditText.getText().toString();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("School_ID", preferenceManager.getSchoolId());
            jsonObject.put("Branch_ID", preferenceManager.getBranchId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
            jsonObject.put("SelectedSessionMasterID", sessionId);

            jsonObject.put("PaymentReminder_SentTo", sendTo);

            // Converts the due date from dd/MM/yyyy to dd-MMM-yyyy for the service.
            jsonObject.put("PaymentReminder_DueDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", date));
            jsonObject.put("PaymentReminder_PaymentName", name);
            jsonObject.put("PaymentReminder_Notes", notes);
            jsonObject.put("PaymentReminder_SessionMasterID", sessionId);
            jsonObject.put("PaymentReminder_ID", 0);
            jsonObject.put("CreatedBy", preferenceManager.getTeacherId());
            jsonObject.put("PaymentReminder_IsSoftDelete", 0);

            // A count of 0 sends an empty string instead of an array. This happens for All when
            // the class list is empty, since the other audiences need a nonzero count to get here.
            if(selectedClassCount==0) {

                jsonObject.put("PaymentReminderClass", "");

            } else {

                JSONArray classesArray = new JSONArray();
                JSONObject jsonObject1;

                // For All, every class with a positive id is sent regardless of selection. For
                // Classes, only selected classes are sent. For Clubs, only selected clubs are
                // sent, each with both its class id and its club id.
                if (sendTo==1) {

                    for (Class model : classArrayList) {

                        if (model.getClassId()>0) {

                            jsonObject1 = new JSONObject();
                            jsonObject1.put("ID", 0);
                            jsonObject1.put("ClassMasterID", model.getClassId());
                            jsonObject1.put("PaymentRemiderID", 0);
                            jsonObject1.put("CreatedBy", preferenceManager.getTeacherId());
                            jsonObject1.put("IsActive", true);
                            classesArray.put(jsonObject1);
                        }
                    }

                } else if (sendTo == 2) {

                    for (Class model : classArrayList) {

                        if (model.getClassId()>0 && model.isSelected()) {

                            jsonObject1 = new JSONObject();
                            jsonObject1.put("ID", 0);
                            jsonObject1.put("ClassMasterID", model.getClassId());
                            jsonObject1.put("PaymentRemiderID", 0);
                            jsonObject1.put("CreatedBy", preferenceManager.getTeacherId());
                            jsonObject1.put("IsActive", true);
                            classesArray.put(jsonObject1);
                        }
                    }

                } else if (sendTo ==3) {

                    for (Class model : clubArrayList) {

                        if (model.getGroupId()>0 && model.isSelected()) {

                            jsonObject1 = new JSONObject();
                            jsonObject1.put("ID", 0);
                            jsonObject1.put("ClassMasterID", model.getClassId());
                            jsonObject1.put("ClubMasterID", model.getGroupId());
                            jsonObject1.put("PaymentRemiderID", 0);
                            jsonObject1.put("CreatedBy", preferenceManager.getTeacherId());
                            jsonObject1.put("IsActive", true);
                            classesArray.put(jsonObject1);
                        }
                    }
                }

                jsonObject.put("PaymentReminderClass", classesArray);
            }

            // Always sends three date entries in fixed order, using an empty string for a missing
            // date. Each entry carries the status computed when its date was set.
            JSONArray reminderDatesArray = new JSONArray();

            String reminderDate = reminderDateEditText.getText().toString();
            String reminderDate2 = reminderDate2EditText.getText().toString();
            String reminderDate3 = reminderDate3EditText.getText().toString();

            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("ID", 0);
            jsonObject1.put("PaymentReminderID", 0);
            jsonObject1.put("Status", firstReminderStatus);
            jsonObject1.put("IsActive", true);
            jsonObject1.put("CreatedBy", preferenceManager.getTeacherId());

            if(reminderDate!=null && reminderDate.trim().length()>0) {
                jsonObject1.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate));
            } else {
                jsonObject1.put("ReminderDate", "");
            }

            reminderDatesArray.put(jsonObject1);

            jsonObject1 = new JSONObject();
            jsonObject1.put("ID", 0);
            jsonObject1.put("PaymentReminderID", 0);
            jsonObject1.put("Status", secondReminderStatus);
            jsonObject1.put("IsActive", true);
            jsonObject1.put("CreatedBy", preferenceManager.getTeacherId());

            if(reminderDate2!=null && reminderDate2.trim().length()>0) {
                jsonObject1.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate2));
            } else {
                jsonObject1.put("ReminderDate", "");
            }

            reminderDatesArray.put(jsonObject1);

            jsonObject1 = new JSONObject();
            jsonObject1.put("ID", 0);
            jsonObject1.put("PaymentReminderID", 0);
            jsonObject1.put("Status", thirdReminderStatus);
            jsonObject1.put("IsActive", true);
            jsonObject1.put("CreatedBy", preferenceManager.getTeacherId());

            if(reminderDate3!=null && reminderDate3.trim().length()>0) {
                jsonObject1.put("ReminderDate", DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate3));
            } else {
                jsonObject1.put("ReminderDate", "");
            }

            reminderDatesArray.put(jsonObject1);

            jsonObject.put("PaymentReminderDate", reminderDatesArray);

            Log.e("Reminder", "jsonObject "+ jsonObject);
            // The endpoint is the base URL from resources plus the service name. This fragment is
            // passed as the callback for the response.
            new RequestHandler().postAsync(getString(R.string.web_service_new) + "PostSavePaymentReminder", jsonObject, this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the reminder, its recipients and its three dates to local tables linked by one
     * temporary id, then leaves the screen. The recipient rules match sendRequest.
     */
    protected void saveReminderOffline() {

        String tempId = Utility.getTempId();

        // The creation timestamp uses the same format as the stored session dates.
        String createdDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");

        String dueDate = DateFormatter.formatDate(dateFormat,"dd-MMM-yyyy",
                dateEditText.getText().toString());

        /**
         *
         * insert data into payment reminder
         */
        dataBaseManager.insertPaymentReminder(""+preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(),
                tempId,// this is temp_id
                nameEditText.getText().toString(),
                notesEditText.getText().toString(),
                sessionId,
                preferenceManager.getSchoolId(),
                preferenceManager.getBranchId(),
                sendTo,
                dueDate,
                true,
                false,
                ""+preferenceManager.getTeacherId(),
                createdDate,"","",
                true);

        /**
         *
         * insert data into Payment Reminder class
         */
        if (sendTo==1) {

            // For All, every class with an id of at least 1 gets a row with club id "0", which
            // skips the branch entry.
            for (Class model : classArrayList) {
                if (model.getClassId() < 1) continue;
                dataBaseManager.insertPaymentReminderClass(""+preferenceManager.getTeacherId(),
                        preferenceManager.getDatabaseId(),
                        tempId,
                        ""+model.getClassId(),
                        "0",
                        ""+preferenceManager.getTeacherId(),
                        createdDate,
                        "", "", true);
            }

        } else if (sendTo==2) {

            for (Class model : classArrayList) {

                // As in sendRequest, the branch entry (class id -1) is left out.
                if (model.getClassId()>0 && model.isSelected()) {

                    dataBaseManager.insertPaymentReminderClass(""+preferenceManager.getTeacherId(),
                            preferenceManager.getDatabaseId(),
                            tempId,
                            ""+model.getClassId(),
                            "0",
                            ""+preferenceManager.getTeacherId(),
                            createdDate,
                            "", "", true);
                }
            }

        } else if (sendTo==3) {

            // Club rows store both the class id and the group id, mirroring the online payload.
            for (Class model : clubArrayList) {

                if (model.getGroupId()>0 && model.isSelected()) {

                    dataBaseManager.insertPaymentReminderClass(""+preferenceManager.getTeacherId(),
                            preferenceManager.getDatabaseId(),
                            tempId,
                            ""+model.getClassId(),
                            ""+model.getGroupId(),
                            ""+preferenceManager.getTeacherId(),
                            createdDate,
                            "", "", true);
                }
            }
        }


        /**
         *
         * insert data into payment reminder date
         */
        String reminderDate = reminderDateEditText.getText().toString();
        String reminderDate2 = reminderDate2EditText.getText().toString();
        String reminderDate3 = reminderDate3EditText.getText().toString();

        // Only non-empty dates are converted. Empty ones stay as empty strings, and all three date
        // rows are still inserted, matching the online payload's three entries.
        if (reminderDate!=null && reminderDate.trim().length()>0) {
            reminderDate = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate);
        }

        if (reminderDate2!=null && reminderDate2.trim().length()>0) {
            reminderDate2 = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate2);
        }

        if (reminderDate3!=null && reminderDate3.trim().length()>0) {
            reminderDate3 = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", reminderDate3);
        }

        dataBaseManager.insertPaymentReminderDate(""+preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(),
                "0",
                tempId,
                reminderDate,
                ""+firstReminderStatus,
                ""+preferenceManager.getTeacherId(),
                createdDate, "", "", true);

        dataBaseManager.insertPaymentReminderDate(""+preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(),
                "0",
                tempId,
                reminderDate2,
                ""+secondReminderStatus,
                ""+preferenceManager.getTeacherId(),
                createdDate, "", "", true);

        dataBaseManager.insertPaymentReminderDate(""+preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(),
                "0",
                tempId,
                reminderDate3,
                ""+thirdReminderStatus,
                ""+preferenceManager.getTeacherId(),
                createdDate, "", "", true);

        // Resets the flag before leaving, so getUnsavedChanges reports false after the save.
        unsavedChanges = false;
        Utility.showToast(mActivity, "Payment Reminder created successfully, reminder will be sent to the students once you sync your app");
        mActivity.onBackPressed();
    }

    /**
     * Hides progress and parses the result into PaymentReminderSaveResponse with Gson. Status 1
     * stores the records the server returned and shows its message, whose OK button finishes the
     * activity. Any other status only shows the server message. Dialogs are posted through
     * runOnUiThread.
     */
    @Override
    public <T> void onWebResponse(T result, String serviceName, Bundle bundle) {

        showProgress(false);
        Log.e("Reminder", "result "+ result);

        // A null result only ends the request state. A response that fails to parse also shows a
        // message.
        if (result!=null) {

            PaymentReminderSaveResponse model = null;
            Gson gson = new GsonBuilder().create();

            try {
                model = gson.fromJson(result.toString(), PaymentReminderSaveResponse.class);

            } catch (Exception e) {
                e.printStackTrace();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showMessage(mActivity, "Unable to save the payment reminder. Please try again.");
                    }
                });
            }

            if (model!=null) {

                // The server message is HTML. Html.fromHtml turns it into plain text for the
                // dialog.
                final String msg = model.getMessage();

                if (model.getStatus() == 1) {

                    List<PaymentReminderResult> resultList = model.getResult();
                    // Stores only the first result entry, split into reminder, class and date
                    // records. A missing or empty list skips the local insert but still shows the
                    // success message.
                    if (resultList!=null && !resultList.isEmpty()) {

                        PaymentReminderResult resultObj = resultList.get(0);

                        dataBaseManager.insertPaymentReminder(""+preferenceManager.getTeacherId(),
                                preferenceManager.getDatabaseId(),resultObj.getPaymentReminders());

                        dataBaseManager.insertPaymentReminderClasses(""+preferenceManager.getTeacherId(),
                                preferenceManager.getDatabaseId(),resultObj.getPaymentReminderClasses());

                        dataBaseManager.insertPaymentReminderDate(""+preferenceManager.getTeacherId(),
                                preferenceManager.getDatabaseId(),resultObj.getPaymentReminderDates());
                    }

                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            Utility.showMessage(mActivity,
                                    Html.fromHtml(msg).toString(),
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

        // Cleared for every response, parsed or not, so a new send is allowed.
        isSendingRequest = false;
    }

    /**
     * Allows a new send and hides progress. The connection-failed toast is shown on the UI thread.
     */
    @Override
    public void onWebError(String message) {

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
     * Empty; this fragment acts only on onWebResponse and onWebError.
     */
    @Override
    public void onSyncComplete() {

    }
}
