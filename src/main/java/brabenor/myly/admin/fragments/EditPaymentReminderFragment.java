/*
 * Edits one stored payment reminder. It loads the reminder from the local database into a form and
 * lets the user change its recipients (all classes, chosen classes or chosen clubs), due date,
 * notes and up to three reminder dates. After validation it posts the form to the web service, or,
 * with no connection, writes it back to the local database. onResume fills the class and club
 * lists, the session range and then the reminder, in that order, because the reminder's stored ids
 * are matched against the lists. Date picks go through showDatePicker, which hands each choice to
 * a per-field validator that keeps the three reminder dates in rising order, while the shared
 * unsavedChanges flag blocks reloads and asks for confirmation before leaving.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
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
 * On a successful save the result is handed back to the hosting activity through setResult, and
 * the activity is finished once the user confirms the server's message.
 */
public class EditPaymentReminderFragment extends BaseFragment implements View.OnClickListener, WebRequestCallback {

	/**
	 * Reminder date fields in rising order; each field's tag holds the server id of its stored
	 * date row, which is sent back as that date's ID.
	 */
	private EditText reminderDateEditText, reminderDate2EditText, reminderDate3EditText;
	private EditText nameEditText, dateEditText, notesEditText;
	private EditText sendToEditText, classesEditText;
	private ArrayAdapter<String> arrayAdapter;
	private PreferenceManager preferenceManager;
	private DataBaseManager dataBaseManager;
	private ArrayList<Class> classArrayList;
	private ArrayList<Class> clubArrayList;
	private TextInputLayout classTextInputLayout;
	/**
	 * sendTo is 1 for All, 2 for Classes and 3 for Clubs (the adapter position plus one), and -1
	 * until chosen or loaded. selectedClassCount is the number of chosen recipients shown in
	 * classesEditText. Each status becomes 1 when the matching reminder date equals today; a
	 * loaded status of 1 locks that field.
	 */
	private int sendTo = -1, selectedClassCount = 0, firstReminderStatus = 0, secondReminderStatus = 0, thirdReminderStatus = 0;
	private View clearFirstReminder, clearSecondReminder, clearThirdReminder;
	/**
	 * Both stay "0" until set from the arguments or the session row; reminderId keys every local
	 * database read and write in this class.
	 */
	private String reminderId = "0", sessionId = "0";
	/**
	 * Session dates use the yyyy-MM-dd'T'HH:mm:ss pattern; createdOn and createdBy keep the stored
	 * reminder's creator, so both save paths send them back unchanged.
	 */
	private String sessionStartDate = null, sessionEndDate = null, createdOn, createdBy;
	/**
	 * Pattern of every date shown in the form; the database and the server use dd-MMM-yyyy
	 * instead, and each read or write converts between them.
	 */
	private final String dateFormat = "dd/MM/yyyy";
	private boolean unsavedChanges = false, isSendingRequest = false;
	private boolean isEdit = false, isDraft = false;

	/**
	 * Builds the fragment with the reminder id stored under the "reminderId" argument, which
	 * onCreateView reads back.
	 */
	public static EditPaymentReminderFragment getInstance(String reminderId) {
		EditPaymentReminderFragment fragment = new EditPaymentReminderFragment();
		Bundle bundle = new Bundle();
		bundle.putString("reminderId", reminderId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The options menu is only enabled once an activity is attached, so onOptionsItemSelected
		// can handle its items.
		if (mActivity != null) {
			setHasOptionsMenu(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		classArrayList = new ArrayList<>();
		clubArrayList = new ArrayList<>();
		// The lists and helpers are created here, before onViewCreated and onResume use them.
		dataBaseManager = new DataBaseManager(mActivity);
		preferenceManager = PreferenceManager.getInstance(mActivity);
		if (getArguments() != null) {
			reminderId = getArguments().getString("reminderId");
		}
		return inflater.inflate(R.layout.fragment_create_test, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter is rebuilt on each resume; its positions 0 to 2 map to sendTo 1 to 3, and
		// getReminderDetail reads from it, so it must exist before that call.
		arrayAdapter = new ArrayAdapter<>(mActivity, android.R.layout.select_dialog_singlechoice);
		arrayAdapter.add("All");
		arrayAdapter.add("Classes");
		arrayAdapter.add("Clubs");
		// Reloads only when nothing is pending, so returning from a dialog or picker keeps the
		// user's edits. The lists load before the reminder because getReminderDetail marks their
		// entries as selected.
		if (!unsavedChanges) {
			getClassList();
			getSessionDetail();
			getReminderDetail();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		View cv = view.findViewById(R.id.test_cardview);
		sendToEditText = (EditText) view.findViewById(R.id.test_send_to_edittext);
		classesEditText = (EditText) view.findViewById(R.id.test_classes_edittext);
		nameEditText = (EditText) view.findViewById(R.id.test_name_edittext);
		dateEditText = (EditText) view.findViewById(R.id.test_date_edittext);
		notesEditText = (EditText) view.findViewById(R.id.test_notes_edittext);
		reminderDateEditText = (EditText) view.findViewById(R.id.test_reminder_date_edittext);
		reminderDate2EditText = (EditText) view.findViewById(R.id.test_reminder_date2_edittext);
		reminderDate3EditText = (EditText) view.findViewById(R.id.test_reminder_date3_edittext);
		classTextInputLayout = (TextInputLayout) view.findViewById(R.id.test_classes_textInputLayout);
		TextInputLayout sendToTextInputLayout = (TextInputLayout) view.findViewById(R.id.test_send_to_textInputLayout);
		TextInputLayout dateTextInputLayout = (TextInputLayout) view.findViewById(R.id.test_date_textInputLayout);
		clearFirstReminder = view.findViewById(R.id.test_clear_reminder_imageview);
		clearSecondReminder = view.findViewById(R.id.test_clear_reminder2_imageview);
		clearThirdReminder = view.findViewById(R.id.test_clear_reminder3_imageview);

		// The recipient type field is disabled, so its click case stays idle and the type stays as
		// loaded from the stored reminder.
		sendToEditText.setClickable(false);
		sendToEditText.setEnabled(false);
		nameEditText.setText("Payment Reminder");
		sendToTextInputLayout.setHint("Reminder For");
		dateTextInputLayout.setHint("Due Date");

		// Any notes edit sets unsavedChanges through the watcher at the end of the class.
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
		// The card background is cast to GradientDrawable to draw a 1dp border; any other drawable
		// type throws, and the exception is only logged.
		try {
			((GradientDrawable) cv.getBackground()).setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_exam));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
		// Routes every view registered as a click target in onViewCreated.
		switch (v.getId()) {
			case R.id.test_send_to_edittext:
				showSendToDialog();
				break;
			case R.id.test_classes_edittext:
				// The recipients field opens a picker only for Classes or Clubs; with All or no
				// type chosen the click does nothing.
				if (sendTo == 2) {
					showClassListDialog();
				} else if (sendTo == 3) {
					showGroupListDialog();
				}
				break;
			case R.id.test_date_edittext:
				// The due date is limited to the session range; with no parsed session start the
				// picker is not shown, and a missing end leaves no upper bound.
				Date startDate = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionStartDate);
				Date endDate = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);
				if (startDate == null) {
					break;
				}
				showDatePicker(dateEditText, startDate, endDate);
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
			case R.id.test_send_button:
				// Validation, confirmation and the choice between posting and saving offline all
				// happen in updateReminder.
				updateReminder();
				break;
			case R.id.test_clear_reminder_imageview:
				// Clearing a reminder empties its field and hides its own clear button; the field
				// keeps its tag, so the saved date row is still sent with an empty date.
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
		}
	}

	@Override
	public <T> void onWebResponse(T result, String from, Bundle bundle) {
		// Runs after the asynchronous post from sendRequest; the progress indicator is hidden
		// first, whatever the result.
		showProgress(false);
		Log.e("Reminder", "result " + result);
		if (result != null) {
			// A result that fails to parse leaves apiResponse null, and a message is shown to the
			// user.
			Gson gson = new GsonBuilder().create();
			PaymentReminderSaveResponse apiResponse = null;
			try {
				apiResponse = gson.fromJson(result.toString(), PaymentReminderSaveResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
				mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, "Unable to save the payment reminder. Please try again."));
			}
			if (apiResponse != null) {
				final String msg = apiResponse.getMessage();
				// Status 1 means saved, and the server's rows then replace the local copy of this
				// reminder; any other status only shows the server's message, stripped of HTML.
				if (apiResponse.getStatus() == 1) {
					List<PaymentReminderResult> list = apiResponse.getResult();
					if (list != null && !list.isEmpty()) {
						PaymentReminderResult reminderResults = list.get(0);
						// An edited draft's reminder and date rows are dropped before the server's
						// versions go in; class rows are dropped and reinserted on every
						// successful save.
						if (isEdit && isDraft) {
							dataBaseManager.deletePaymentReminder(reminderId);
							dataBaseManager.deletePaymentReminderDates(reminderId);
						}
						dataBaseManager.deletePaymentReminderClasses(reminderId);
						// The inserts use the reminder, class and date rows returned by the
						// server, under the current teacher and database ids.
						dataBaseManager.insertPaymentReminder("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), reminderResults.getPaymentReminders());
						dataBaseManager.insertPaymentReminderClasses("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), reminderResults.getPaymentReminderClasses());
						dataBaseManager.insertPaymentReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), reminderResults.getPaymentReminderDates());
						// RESULT_OK with the saved reminder's id lets the detail reload it.
						mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("groupID", reminderResults.getPaymentReminders().get(0).getId()));
					}
					// The success message closes the screen when confirmed.
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Utility.showMessage(mActivity, Html.fromHtml(msg).toString(), new DialogButtonClickListener() {
								@Override
								public void onPositiveButtonClick() {
									mActivity.finish();
								}
							});
						}
					});
				} else {
					mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, Html.fromHtml(msg).toString()));
				}
			}
		}
		// Cleared after every response, so a later send is allowed again.
		isSendingRequest = false;
	}

	@Override
	public void onWebError(String error) {
		// Clears the in-flight flag so the user can retry; hiding progress and the toast are
		// posted to the main thread.
		isSendingRequest = false;
		mActivity.runOnUiThread(() -> {
			showProgress(false);
			Utility.showToast(mActivity, getString(R.string.error_connection_failed));
		});
	}

	@Override
	public void onSyncComplete() {

	}

	/**
	 * Fills the form from the stored reminder row; with no row the form keeps its defaults. It
	 * needs arrayAdapter and both lists filled first, since it indexes the adapter and marks list
	 * entries.
	 */
	private void getReminderDetail() {
		Cursor cursor = dataBaseManager.getPaymentReminderDetail(reminderId);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				sendTo = cursor.getInt(cursor.getColumnIndex("SentTo"));
				nameEditText.setText(cursor.getString(cursor.getColumnIndex("PaymentName")));
				createdOn = cursor.getString(cursor.getColumnIndex("CreatedOn"));
				createdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
				// isEdit and isDraft are stored as 1 for true; together they mark an edited draft,
				// whose dates carry no server ids and whose local rows are replaced on a
				// successful save.
				int editFlag = cursor.getInt(cursor.getColumnIndex("isEdit"));
				int draftFlag = cursor.getInt(cursor.getColumnIndex("isDraft"));
				isEdit = editFlag == 1;
				isDraft = draftFlag == 1;
				String classId = cursor.getString(cursor.getColumnIndex("classID"));
				// Loading trips the notes watcher; the loaded reminder has no unsaved changes.
				notesEditText.setText(cursor.getString(cursor.getColumnIndex("Notes")));
				unsavedChanges = false;
				String testDate = cursor.getString(cursor.getColumnIndex("DueDate"));
				if (testDate != null && testDate.trim().length() > 0) {
					// Stored dates are dd-MMM-yyyy and are shown as dd/MM/yyyy.
					testDate = DateFormatter.formatDate("dd-MMM-yyyy", dateFormat, testDate);
				}
				dateEditText.setText(testDate);
				getReminderDates();
				// sendTo 1 to 3 maps to adapter positions 0 to 2.
				sendToEditText.setText(arrayAdapter.getItem(sendTo - 1));
				// The count is rebuilt from the stored ids for the chosen recipient type.
				selectedClassCount = 0;
				if (sendTo == 1) {
					classTextInputLayout.setHint(getString(R.string.prompt_recipients));
					classesEditText.setText(R.string.prompt_all_classes);
					for (Class m : classArrayList) {
						m.setSelected(true);
					}
					// With All, the count is the list size without the branch entry added first by
					// getClassList.
					selectedClassCount = classArrayList.isEmpty() ? 0 : classArrayList.size() - 1;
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
					for (Class m : classArrayList) {
						// Ids are matched inside commas so one id cannot match part of another:
						// for "3,12" the text ",3,12," contains ",12," but not ",1,".
						if (("," + classId + ",").contains("," + m.getClassId() + ",")) {
							m.setSelected(true);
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
				} else if (sendTo == 3) {
					String clubId = cursor.getString(cursor.getColumnIndex("clubIds"));
					classesEditText.setText(null);
					classTextInputLayout.setHint(getString(R.string.prompt_recipients_club));
					// Clubs are matched by group id against clubIds, and only entries with a
					// positive group id take part.
					for (Class m : clubArrayList) {
						if (m.getGroupId() > 0) {
							if (("," + clubId + ",").contains("," + m.getGroupId() + ",")) {
								m.setSelected(true);
								selectedClassCount++;
							}
						}
					}
					if (selectedClassCount == 1) {
						classesEditText.setText("1 club selected");
					} else if (selectedClassCount > 1) {
						classesEditText.setText(selectedClassCount + " Clubs selected");
					} else if (selectedClassCount == 0) {
						classesEditText.setText(null);
					}
				}
			}
			cursor.close();
		}
	}

	/**
	 * Fills up to three reminder fields from the stored date rows in cursor order: the first row
	 * goes to the first field, the second to the second, and every later row to the third, so with
	 * more than three rows the last one wins.
	 */
	private void getReminderDates() {
		Cursor cursor = dataBaseManager.getPaymentReminderDates(reminderId);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int index = 0;
				do {
					String reminderDate = cursor.getString(cursor.getColumnIndex("ReminderDate"));
					String id = cursor.getString(cursor.getColumnIndex("ServerId"));
					if (reminderDate != null && reminderDate.trim().length() > 0) {
						reminderDate = DateFormatter.formatDate("dd-MMM-yyyy", dateFormat, reminderDate);
					}
					// For an edited draft every date gets id 0, so no stored server id is sent
					// with it.
					if (isEdit && isDraft) {
						id = "0";
					}

					if (index == 0) {
						reminderDateEditText.setText(reminderDate);
						reminderDateEditText.setTag(id);
						// The clear button shows only when the field holds a date.
						clearFirstReminder.setVisibility(reminderDate != null && reminderDate.trim().length() > 0 ? View.VISIBLE : View.GONE);
						firstReminderStatus = cursor.getInt(cursor.getColumnIndex("Status"));
						// A date with status 1 is locked, and its clear button is hidden.
						if (firstReminderStatus == 1) {
							reminderDateEditText.setEnabled(false);
							reminderDateEditText.setClickable(false);
							clearFirstReminder.setVisibility(View.GONE);
						}
					} else if (index == 1) {
						reminderDate2EditText.setText(reminderDate);
						reminderDate2EditText.setTag(id);
						secondReminderStatus = cursor.getInt(cursor.getColumnIndex("Status"));
						clearSecondReminder.setVisibility(reminderDate != null && reminderDate.trim().length() > 0 ? View.VISIBLE : View.GONE);
						if (secondReminderStatus == 1) {
							reminderDate2EditText.setEnabled(false);
							reminderDate2EditText.setClickable(false);
							clearSecondReminder.setVisibility(View.GONE);
						}
					} else {
						reminderDate3EditText.setText(reminderDate);
						reminderDate3EditText.setTag(id);
						thirdReminderStatus = cursor.getInt(cursor.getColumnIndex("Status"));
						clearThirdReminder.setVisibility(reminderDate != null && reminderDate.trim().length() > 0 ? View.VISIBLE : View.GONE);
						if (thirdReminderStatus == 1) {
							reminderDate3EditText.setEnabled(false);
							reminderDate3EditText.setClickable(false);
							clearThirdReminder.setVisibility(View.GONE);
						}
					}
					index++;
				} while (cursor.moveToNext());

				// Once any date has status 1, the recipients, due date and notes are locked as
				// well.
				if (firstReminderStatus == 1 || secondReminderStatus == 1 || thirdReminderStatus == 1) {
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
	 * Picking a type records it and resets the recipients text. Choosing Classes unselects every
	 * club and choosing Clubs unselects every class; All leaves the flags alone, because saving
	 * with All uses every class regardless of selection.
	 */
	private void showSendToDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(R.string.app_name);
		builder.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());
		builder.setAdapter(arrayAdapter, (dialog, which) -> {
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
				for (Class m : clubArrayList) {
					m.setSelected(false);
				}
			} else {
				sendTo = 3;
				classesEditText.setText(null);
				classTextInputLayout.setHint(getString(R.string.prompt_recipients_group));
				for (Class m : classArrayList) {
					m.setSelected(false);
				}
			}
		});
		AlertDialog alertDialog = builder.create();
		// The list view is fetched after create() so gray 1px dividers can be set before showing.
		ListView listView = alertDialog.getListView();
		ColorDrawable divider = new ColorDrawable(Color.GRAY);
		listView.setDivider(divider);
		listView.setDividerHeight(1);
		alertDialog.show();
	}

	/**
	 * Shows the club multi-select; an empty club list only shows a message. On confirm the count
	 * comes from the list's own selected flags, not from selectedItems, and covers entries with a
	 * positive class id, which leaves out the branch entry added first by getGroupList.
	 */
	private void showGroupListDialog() {
		if (clubArrayList.isEmpty()) {
			Utility.showMessage(mActivity, "No club assigned to you.");
			return;
		}
		ClassSelectDialog classSelectDialog = new ClassSelectDialog(mActivity, clubArrayList, new MultiChoiceListDialogListener() {
			@Override
			public void onPositiveBtnClick(ArrayList<?> selectedItems) {
				selectedClassCount = 0;
				for (Class m : clubArrayList) {
					if (m.getClassId() > 0) {
						if (m.isSelected()) {
							selectedClassCount++;
						}
					}
				}
				// Only a non-zero count marks unsaved changes; a count of zero just empties the
				// field.
				if (selectedClassCount == 1) {
					unsavedChanges = true;
					classesEditText.setText("1 Club selected");
				} else if (selectedClassCount > 1) {
					unsavedChanges = true;
					classesEditText.setText(selectedClassCount + " Clubs selected");
				} else if (selectedClassCount == 0) {
					classesEditText.setText(null);
				}
			}

			@Override
			public void onNegativeBtnClick() {
			}
		});
		classSelectDialog.show();
	}

	/**
	 * Same flow as the club picker, but over classArrayList with class wording.
	 */
	private void showClassListDialog() {
		if (classArrayList.isEmpty()) {
			Utility.showMessage(mActivity, "No classes assigned to you.");
			return;
		}
		ClassSelectDialog classSelectDialog = new ClassSelectDialog(mActivity, classArrayList, new MultiChoiceListDialogListener() {
			@Override
			public void onPositiveBtnClick(ArrayList<?> selectedItems) {
				selectedClassCount = 0;
				for (Class m : classArrayList) {
					if (m.getClassId() > 0) {
						if (m.isSelected()) {
							selectedClassCount++;
						}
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
		classSelectDialog.show();
	}

	/**
	 * Opens a picker starting at minDate with the time of day cut to midnight; minDate itself is
	 * changed to that midnight, so callers pass a Date they do not reuse. A pick is shown in
	 * dateFormat, any error on the field is cleared, and validateDate then checks it against the
	 * other fields.
	 */
	private void showDatePicker(EditText view, Date minDate, Date maxDate) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(minDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		minDate.setTime(calendar.getTimeInMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dpd = new DatePickerDialog(mActivity, (datePicker, selectedYear, monthOfYear, dayOfMonth) -> {
			unsavedChanges = true;
			String date = DateFormatter.formatDate(dateFormat, selectedYear, monthOfYear, dayOfMonth);
			view.setText(date);
			view.setError(null);
			validateDate(view, date);
		}, year, month, day);
		// The lower bound is midnight of minDate, so the whole first day stays selectable.
		dpd.getDatePicker().setMinDate(minDate.getTime());
		if (maxDate != null) {
			dpd.getDatePicker().setMaxDate(maxDate.getTime());
		}
		dpd.show();
	}

	/**
	 * Reminder dates need a due date first; their range runs from today to the session end, with
	 * no upper bound if the end does not parse.
	 */
	private void showFirstReminderPicker() {
		String dueDate = dateEditText.getText().toString();
		if (dueDate == null || dueDate.trim().length() == 0) {
			Utility.showToast(mActivity, "Select due date first");
			return;
		}
		Date maxDate = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);
		showDatePicker(reminderDateEditText, new Date(), maxDate);
	}

	private void showSecondReminderPicker() {
		String dueDate = dateEditText.getText().toString();
		if (dueDate == null || dueDate.trim().length() == 0) {
			Utility.showToast(mActivity, "Select due date first");
			return;
		}
		Date maxDate = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);
		showDatePicker(reminderDate2EditText, new Date(), maxDate);
	}

	private void showThirdReminderPicker() {
		String dueDate = dateEditText.getText().toString();
		if (dueDate == null || dueDate.trim().length() == 0) {
			Utility.showToast(mActivity, "Select due date first");
			return;
		}
		Date maxDate = DateFormatter.getDateFromStr("yyyy-MM-dd'T'HH:mm:ss", sessionEndDate);
		showDatePicker(reminderDate3EditText, new Date(), maxDate);
	}

	private void showSessionError() {
		// Shows the session range in dd-MMM-yy inside the error text.
		String sDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionStartDate);
		String eDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionEndDate);
		Utility.showMessage(mActivity, getString(R.string.error_session_out_msg, sDate, eDate));
	}

	private void getSessionDetail() {
		// Reads the first row returned for argument 0; with no row the session dates stay null and
		// updateReminder sends nothing.
		Cursor sessionCursor = dataBaseManager.getSessionDetail(0);
		if (sessionCursor != null) {
			if (sessionCursor.moveToFirst()) {
				sessionStartDate = sessionCursor.getString(sessionCursor.getColumnIndex("StartDate"));
				sessionEndDate = sessionCursor.getString(sessionCursor.getColumnIndex("EndDate"));
				sessionId = sessionCursor.getString(sessionCursor.getColumnIndex("ID"));
			}
			sessionCursor.close();
		}
	}

	/**
	 * Empty dates count as in range; others are checked against the session start and end by
	 * DateFormatter, converting between the two patterns.
	 */
	private boolean isInSessionRange(String date) {
		if (date != null && date.trim().length() > 0) {
			return DateFormatter.checkDateRange(date, sessionStartDate, sessionEndDate, dateFormat, "yyyy-MM-dd'T'HH:mm:ss");
		} else {
			return true;
		}
	}

	private void getClassList() {
		// onResume reloads the lists, so drop entries from the previous load
		classArrayList.clear();
		// When there are classes, a branch entry with class id -1 goes first; loops elsewhere skip
		// it by testing for a positive class id.
		Cursor cursor = dataBaseManager.getClasses(false);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Class m = new Class();
				m.setClassId(-1);
				m.setClassName(preferenceManager.getBranchName());
				classArrayList.add(m);
				do {
					m = new Class();
					final int classId = cursor.getInt(cursor.getColumnIndex("Class_ID"));
					final String className = cursor.getString(cursor.getColumnIndex("ClassSectionName"));
					m.setClassId(classId);
					m.setClassName(className);
					classArrayList.add(m);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		// Clubs load here too, so every caller of getClassList gets both lists.
		getGroupList();
	}

	/**
	 * Each club entry keeps its club id as group id and its class id as class id; a branch entry
	 * with class id -1 again goes first when there are rows.
	 */
	private void getGroupList() {
		clubArrayList.clear();
		Cursor cursor = dataBaseManager.getClubs();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				Class m = new Class();
				m.setClassId(-1);
				m.setClassName(preferenceManager.getBranchName());
				clubArrayList.add(m);
				do {
					m = new Class();
					final int classId = cursor.getInt(cursor.getColumnIndex("ClassID"));
					final int clubId = cursor.getInt(cursor.getColumnIndex("ID"));
					final String className = cursor.getString(cursor.getColumnIndex("Name"));
					m.setClassId(classId);
					m.setGroupId(clubId);
					m.setClassName(className);
					clubArrayList.add(m);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
	}

	private void validateDate(EditText view, String date) {
		// Sends each picked date to the rule for its field.
		if (view.getId() == R.id.test_date_edittext) {
			validateTestDate(date);
		} else if (view.getId() == R.id.test_reminder_date_edittext) {
			validateReminderDate(date);
		} else if (view.getId() == R.id.test_reminder_date2_edittext) {
			validateReminder2Date(date);
		} else if (view.getId() == R.id.test_reminder_date3_edittext) {
			validateReminder3Date(date);
		}
	}

	// Pre-fills the reminder dates at 7, 3 and 1 day(s) before the due date, as far as they fit.
	private void validateTestDate(String dueDate) {
		// A new due date empties all three reminders and resets their statuses before refilling
		// them.
		reminderDateEditText.setText(null);
		reminderDate2EditText.setText(null);
		reminderDate3EditText.setText(null);
		firstReminderStatus = 0;
		secondReminderStatus = 0;
		thirdReminderStatus = 0;
		Date expiryDate = DateFormatter.getDateFromStr(dateFormat, dueDate);
		Date firstReminderDate = new Date();
		Date secondReminderDate = new Date();
		Date thirdReminderDate = new Date();

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		Date currentDate = new Date();
		currentDate.setTime(cal.getTimeInMillis());
		// A due date of today leaves all reminder fields empty.
		if (expiryDate.compareTo(currentDate) == 0) {
			return;
		}

		// Steps back from the due date D: first D-1, then 2 more days to D-3, then 4 more to D-7.
		Calendar calOne = Calendar.getInstance();
		calOne.setTime(expiryDate);
		calOne.add(Calendar.DATE, -1);
		firstReminderDate.setTime(calOne.getTimeInMillis());

		calOne.add(Calendar.DATE, -2);
		secondReminderDate.setTime(calOne.getTimeInMillis());

		calOne.add(Calendar.DATE, -4);
		thirdReminderDate.setTime(calOne.getTimeInMillis());

		// Whole days from today's midnight to the due date, rounded down. Example: a due date 10
		// days ahead gives 10, so the fields become D-7, D-3 and D-1; 5 days gives D-3 and D-1; 1
		// or 2 days gives only D-1.
		long diffMillSec = expiryDate.getTime() - cal.getTimeInMillis();
		long diffDays = TimeUnit.DAYS.convert(diffMillSec, TimeUnit.MILLISECONDS);

		if (diffDays >= 7) {
			reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, thirdReminderDate));
			// The first field gets status 1 only when its date is today.
			firstReminderStatus = thirdReminderDate.compareTo(currentDate) == 0 ? 1 : 0;
			reminderDate2EditText.setText(DateFormatter.formatDate(dateFormat, secondReminderDate));
			reminderDate3EditText.setText(DateFormatter.formatDate(dateFormat, firstReminderDate));
		} else if (diffDays >= 3) {
			reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, secondReminderDate));
			firstReminderStatus = secondReminderDate.compareTo(currentDate) == 0 ? 1 : 0;
			reminderDate2EditText.setText(DateFormatter.formatDate(dateFormat, firstReminderDate));
		} else if (diffDays == 0) {
			firstReminderDate.setTime(cal.getTimeInMillis());
			reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, firstReminderDate));
			firstReminderStatus = firstReminderDate.compareTo(currentDate) == 0 ? 1 : 0;
		} else {
			// One or two days ahead, or a past due date, fills only the first field with D-1; with
			// the due date tomorrow that is today and status 1.
			reminderDateEditText.setText(DateFormatter.formatDate(dateFormat, firstReminderDate));
			firstReminderStatus = firstReminderDate.compareTo(currentDate) == 0 ? 1 : 0;
		}
	}

	/**
	 * The first reminder must fall strictly before the second and third when those are set;
	 * otherwise the field is emptied with a toast and nothing else changes. A valid pick sets
	 * status 1 if it is today and shows the clear button.
	 */
	private void validateReminderDate(String date) {
		String secondReminderDate = reminderDate2EditText.getText().toString();
		if (secondReminderDate != null && secondReminderDate.trim().length() > 0 && DateFormatter.compareDate(date, secondReminderDate, dateFormat) >= 0) {
			reminderDateEditText.setText(null);
			Utility.showToast(mActivity, "First Reminder Date can not be larger or equal than Second Reminder Date or Third Reminder Date");
			return;
		}
		String thirdReminderDate = reminderDate3EditText.getText().toString();
		if (thirdReminderDate != null && thirdReminderDate.trim().length() > 0) {
			if (DateFormatter.compareDate(date, thirdReminderDate, dateFormat) >= 0) {
				reminderDateEditText.setText(null);
				Utility.showToast(mActivity, "First Reminder Date can not be larger or equal than Second Reminder Date or Third Reminder Date");
				return;
			}
		}
		Date firstReminderDate = DateFormatter.getDateFromStr(dateFormat, date);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		Date currentDate = new Date();
		currentDate.setTime(cal.getTimeInMillis());
		firstReminderStatus = firstReminderDate.compareTo(currentDate) == 0 ? 1 : 0;
		clearFirstReminder.setVisibility(View.VISIBLE);
	}

	/**
	 * The second reminder must fall strictly after the first and strictly before the third,
	 * whenever those are set; a failing pick is emptied with a toast.
	 */
	private void validateReminder2Date(String date) {
		String firstReminderDate = reminderDateEditText.getText().toString();
		if (firstReminderDate != null && firstReminderDate.trim().length() > 0 && DateFormatter.compareDate(date, firstReminderDate, dateFormat) <= 0) {
			reminderDate2EditText.setText(null);
			Utility.showToast(mActivity, "Second Reminder Date can not be smaller or equal than First Reminder Date.");
			return;
		}
		String thirdReminderDate = reminderDate3EditText.getText().toString();
		if (thirdReminderDate != null && thirdReminderDate.trim().length() > 0 && DateFormatter.compareDate(date, thirdReminderDate, dateFormat) >= 0) {
			reminderDate2EditText.setText(null);
			Utility.showToast(mActivity, "Second Reminder Date can not be larger or equal than Third Reminder Date.");
			return;
		}
		Date secondReminderDate = DateFormatter.getDateFromStr(dateFormat, date);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		Date currentDate = new Date();
		currentDate.setTime(cal.getTimeInMillis());
		secondReminderStatus = secondReminderDate.compareTo(currentDate) == 0 ? 1 : 0;
		clearSecondReminder.setVisibility(View.VISIBLE);
	}

	/**
	 * The third reminder must fall strictly after both the first and the second, whenever those
	 * are set; a failing pick is emptied with a toast.
	 */
	private void validateReminder3Date(String date) {
		String firstReminderDate = reminderDateEditText.getText().toString();
		if (firstReminderDate != null && firstReminderDate.trim().length() > 0 && DateFormatter.compareDate(date, firstReminderDate, dateFormat) <= 0) {
			reminderDate3EditText.setText(null);
			Utility.showToast(mActivity, "Third Reminder Date can not be smaller or equal than First Reminder Date or Second Reminder Date.");
			return;
		}
		String secondReminderDate = reminderDate2EditText.getText().toString();
		if (secondReminderDate != null && secondReminderDate.trim().length() > 0 && DateFormatter.compareDate(date, secondReminderDate, dateFormat) <= 0) {
			reminderDate3EditText.setText(null);
			Utility.showToast(mActivity, "Third Reminder Date can not be smaller or equal than First Reminder Date or Second Reminder Date.");
			return;
		}
		Date thirdReminderDate = DateFormatter.getDateFromStr(dateFormat, date);
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		Date currentDate = new Date();
		currentDate.setTime(cal.getTimeInMillis());
		thirdReminderStatus = thirdReminderDate.compareTo(currentDate) == 0 ? 1 : 0;
		clearThirdReminder.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks the form in order: recipients for Classes or Clubs, due date, notes, at least one
	 * reminder date, loaded session dates, then each date inside the session. The first failure
	 * shows its message and stops; passing every check asks for confirmation, then posts online or
	 * saves locally.
	 */
	protected void updateReminder() {
		String date = dateEditText.getText().toString();
		String content = notesEditText.getText().toString();
		String reminderDate = reminderDateEditText.getText().toString();
		String reminderDate2 = reminderDate2EditText.getText().toString();
		String reminderDate3 = reminderDate3EditText.getText().toString();

		// With All, the count is set from the whole class list, so sendRequest builds a class
		// array; with an empty list it stays 0.
		if (sendTo == 1) {
			selectedClassCount = classArrayList.size();
		}
		if (sendTo > 1 && selectedClassCount == 0) {
			String string = "Please select classes.";
			if (sendTo == 3) {
				string = "Please select clubs.";
			}
			Utility.showMessage(mActivity, string);
		} else if (date == null || date.trim().length() < 1) {
			Utility.showMessage(mActivity, "Due date is required!");
		} else if (content == null || content.trim().length() < 1) {
			Utility.showMessage(mActivity, "Reminder content is required!");
		} else if ((reminderDate == null || reminderDate.trim().length() < 1) && (reminderDate2 == null || reminderDate2.trim().length() < 1) && (reminderDate3 == null || reminderDate3.trim().length() < 1)) {
			Utility.showMessage(mActivity, "Please enter atleast one reminder date!");
		} else if (sessionStartDate == null || sessionEndDate == null) {
			// without session dates nothing is sent
		} else if (!isInSessionRange(date)) {
			showSessionError();
		} else if (!isInSessionRange(reminderDate)) {
			showSessionError();
		} else if (reminderDate2 != null && reminderDate2.trim().length() > 0 && !isInSessionRange(reminderDate2)) {
			showSessionError();
		} else if (reminderDate3 != null && reminderDate3.trim().length() > 0 && !isInSessionRange(reminderDate3)) {
			showSessionError();
		} else {
			String title = "Send";
			String message = getString(R.string.action_test_create);
			Utility.showMessage(mActivity, title, "Cancel", message, new DialogButtonClickListener() {
				@Override
				public void onPositiveButtonClick() {
					// Connectivity is checked on confirm: offline saves go straight to the
					// database, and online posts are skipped while one is still in flight.
					boolean isNetConnected = Utility.isNetConnected(mActivity);
					if (isNetConnected) {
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
	}

	/**
	 * Writes the form to the local database for a later sync: the reminder row, one class row per
	 * recipient and three date rows, then leaves the screen.
	 */
	private void saveReminderOffline() {
		// The local createdOn is now and serves as the update time, while this.createdOn keeps the
		// original creation time.
		String today = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");
		String createdOn = today;
		String reminderDate = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", dateEditText.getText().toString());
		// Class rows for the reminder are removed first, then rebuilt from the current choice.
		dataBaseManager.deletePaymentReminderClasses(reminderId);
		dataBaseManager.insertPaymentReminder("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), reminderId, nameEditText.getText().toString(), notesEditText.getText().toString(), sessionId, preferenceManager.getSchoolId(), preferenceManager.getBranchId(), sendTo, reminderDate, true, false, this.createdBy, this.createdOn, "" + preferenceManager.getTeacherId(), createdOn, isEdit);

		// All stores every class except the branch entry; Classes and Clubs store only selected
		// entries with a positive class id.
		if (sendTo == 1) {
			for (Class m : classArrayList) {
				if (m.getClassId() < 1) continue;
				dataBaseManager.insertPaymentReminderClass("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), reminderId, "" + m.getClassId(), "" + m.getGroupId(), this.createdBy, this.createdOn, "" + preferenceManager.getTeacherId(), createdOn, true);
			}
		} else if (sendTo == 2) {
			for (Class m : classArrayList) {
				if (m.getClassId() > 0 && m.isSelected()) {
					dataBaseManager.insertPaymentReminderClass("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), reminderId, "" + m.getClassId(), "" + m.getGroupId(), this.createdBy, this.createdOn, "" + preferenceManager.getTeacherId(), createdOn, true);
				}
			}
		} else if (sendTo == 3) {
			for (Class m : clubArrayList) {
				if (m.getClassId() > 0 && m.isSelected()) {
					dataBaseManager.insertPaymentReminderClass("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), reminderId, "" + m.getClassId(), "" + m.getGroupId(), this.createdBy, this.createdOn, "" + preferenceManager.getTeacherId(), createdOn, true);
				}
			}
		}

		String firstReminderDate = reminderDateEditText.getText().toString();
		String secondReminderDate = reminderDate2EditText.getText().toString();
		String thirdReminderDate = reminderDate3EditText.getText().toString();
		// Tags carry the stored server id of each date; a field never filled from a row has no
		// tag, so getTag returns null.
		String firstReminderDateId = (String) reminderDateEditText.getTag();
		String secondReminderDateId = (String) reminderDate2EditText.getTag();
		String thirdReminderDateId = (String) reminderDate3EditText.getTag();

		if (firstReminderDate != null && firstReminderDate.trim().length() > 0) {
			firstReminderDate = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", firstReminderDate);
		}
		if (secondReminderDate != null && secondReminderDate.trim().length() > 0) {
			secondReminderDate = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", secondReminderDate);
		}
		if (thirdReminderDate != null && thirdReminderDate.trim().length() > 0) {
			thirdReminderDate = DateFormatter.formatDate(dateFormat, "dd-MMM-yyyy", thirdReminderDate);
		}

		// All three date rows are written even when a field is empty, each with its own status.
		dataBaseManager.insertPaymentReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), firstReminderDateId, reminderId, firstReminderDate, "" + firstReminderStatus, this.createdBy, this.createdOn, "" + preferenceManager.getTeacherId(), createdOn, true);
		dataBaseManager.insertPaymentReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), secondReminderDateId, reminderId, secondReminderDate, "" + secondReminderStatus, this.createdBy, this.createdOn, "" + preferenceManager.getTeacherId(), createdOn, true);
		dataBaseManager.insertPaymentReminderDate("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), thirdReminderDateId, reminderId, thirdReminderDate, "" + thirdReminderStatus, this.createdBy, this.createdOn, "" + preferenceManager.getTeacherId(), createdOn, true);

		// Cleared because the form is now stored locally.
		unsavedChanges = false;
		Utility.showToast(mActivity, "Payment Reminder created successfully, reminder will be sent to the students once you sync your app");
		mActivity.onBackPressed();
	}

	/**
	 * Builds the save request JSON from the form and posts it to PostSavePaymentReminder;
	 * onWebResponse or onWebError receives the outcome. Dates are converted from dd/MM/yyyy to
	 * dd-MMM-yyyy.
	 */
	protected void sendRequest() {
		try {
			String title = nameEditText.getText().toString();
			String date = dateEditText.getText().toString();
			String content = notesEditText.getText().toString();
			String serverDateFormat = "dd-MMM-yyyy";
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("School_ID", preferenceManager.getSchoolId());
			jsonObject.put("Branch_ID", preferenceManager.getBranchId());
			jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
			jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
			jsonObject.put("PaymentReminder_SentTo", sendTo);
			jsonObject.put("PaymentReminder_DueDate", DateFormatter.formatDate(dateFormat, serverDateFormat, date));
			jsonObject.put("PaymentReminder_PaymentName", title);
			jsonObject.put("PaymentReminder_Notes", content);
			jsonObject.put("PaymentReminder_SessionMasterID", sessionId);
			jsonObject.put("PaymentReminder_ID", reminderId);
			jsonObject.put("CreatedBy", preferenceManager.getTeacherId());
			jsonObject.put("PaymentReminder_IsSoftDelete", 0);
			jsonObject.put("CreatedBy", this.createdBy);
			jsonObject.put("UpdatedBy", preferenceManager.getTeacherId());

			// With no recipients counted, the class list is sent as an empty string instead of an
			// array.
			if (selectedClassCount == 0) {
				jsonObject.put("PaymentReminderClass", "");
			} else {
				JSONArray jsonPArray = new JSONArray();
				// Each class entry is sent with ID 0; All sends every class with a positive id,
				// Classes only selected ones, and Clubs selected clubs with both class and club
				// ids.
				if (sendTo == 1) {
					for (Class m : classArrayList) {
						if (m.getClassId() > 0) {
							JSONObject classJsonObject = new JSONObject();
							classJsonObject.put("ID", 0);
							classJsonObject.put("ClassMasterID", m.getClassId());
							classJsonObject.put("PaymentRemiderID", reminderId);
							classJsonObject.put("CreatedBy", this.createdBy);
							classJsonObject.put("UpdatedBy", preferenceManager.getTeacherId());
							classJsonObject.put("IsActive", true);
							jsonPArray.put(classJsonObject);
						}
					}
				} else if (sendTo == 2) {
					for (Class m : classArrayList) {
						if (m.getClassId() > 0 && m.isSelected()) {
							JSONObject classJsonObject = new JSONObject();
							classJsonObject.put("ID", 0);
							classJsonObject.put("ClassMasterID", m.getClassId());
							classJsonObject.put("PaymentRemiderID", reminderId);
							classJsonObject.put("CreatedBy", this.createdBy);
							classJsonObject.put("UpdatedBy", preferenceManager.getTeacherId());
							classJsonObject.put("IsActive", true);
							jsonPArray.put(classJsonObject);
						}
					}
				} else if (sendTo == 3) {
					for (Class m : clubArrayList) {
						if (m.getClassId() > 0 && m.isSelected()) {
							JSONObject classJsonObject = new JSONObject();
							classJsonObject.put("ID", 0);
							classJsonObject.put("ClassMasterID", m.getClassId());
							classJsonObject.put("ClubMasterID", m.getGroupId());
							classJsonObject.put("PaymentRemiderID", reminderId);
							classJsonObject.put("CreatedBy", this.createdBy);
							classJsonObject.put("UpdatedBy", preferenceManager.getTeacherId());
							classJsonObject.put("IsActive", true);
							jsonPArray.put(classJsonObject);
						}
					}
				}
				jsonObject.put("PaymentReminderClass", jsonPArray);
			}

			// Exactly three date objects go out in field order, each with its field's tag as ID
			// and its status; an empty field is sent with an empty ReminderDate.
			JSONArray jsonPArray = new JSONArray();
			String firstReminderDate = reminderDateEditText.getText().toString();
			String secondReminderDate = reminderDate2EditText.getText().toString();
			String thirdReminderDate = reminderDate3EditText.getText().toString();

			JSONObject dateJsonObject = new JSONObject();
			dateJsonObject.put("ID", reminderDateEditText.getTag());
			dateJsonObject.put("PaymentReminderID", reminderId);
			dateJsonObject.put("Status", firstReminderStatus);
			dateJsonObject.put("IsActive", true);
			if (firstReminderDate != null && firstReminderDate.trim().length() > 0) {
				dateJsonObject.put("ReminderDate", DateFormatter.formatDate(dateFormat, serverDateFormat, firstReminderDate));
			} else {
				dateJsonObject.put("ReminderDate", "");
			}
			jsonPArray.put(dateJsonObject);

			dateJsonObject = new JSONObject();
			dateJsonObject.put("ID", reminderDate2EditText.getTag());
			dateJsonObject.put("PaymentReminderID", reminderId);
			dateJsonObject.put("Status", secondReminderStatus);
			dateJsonObject.put("IsActive", true);
			if (secondReminderDate != null && secondReminderDate.trim().length() > 0) {
				dateJsonObject.put("ReminderDate", DateFormatter.formatDate(dateFormat, serverDateFormat, secondReminderDate));
			} else {
				dateJsonObject.put("ReminderDate", "");
			}
			jsonPArray.put(dateJsonObject);

			dateJsonObject = new JSONObject();
			dateJsonObject.put("ID", reminderDate3EditText.getTag());
			dateJsonObject.put("PaymentReminderID", reminderId);
			dateJsonObject.put("Status", thirdReminderStatus);
			dateJsonObject.put("IsActive", true);
			if (thirdReminderDate != null && thirdReminderDate.trim().length() > 0) {
				dateJsonObject.put("ReminderDate", DateFormatter.formatDate(dateFormat, serverDateFormat, thirdReminderDate));
			} else {
				dateJsonObject.put("ReminderDate", "");
			}
			jsonPArray.put(dateJsonObject);

			jsonObject.put("PaymentReminderDate", jsonPArray);
			Log.e("Reminder", "jsonObject " + jsonObject);
			RequestHandler handler = new RequestHandler();
			handler.postAsync(getString(R.string.web_service_new) + "PostSavePaymentReminder", jsonObject, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the form as changed on any notes change, including changes made in code, which is why
	 * getReminderDetail clears the flag after loading.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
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
	};
}
