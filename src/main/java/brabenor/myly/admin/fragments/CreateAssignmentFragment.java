/*
 * Builds a form for creating a coursework item: recipients, title, classwork/homework type,
 * optional due date, notes and file attachments, then submits it to a web service or stores it
 * locally when offline. Classes and session bounds come from the local database, and picked files
 * go into attachmentList. On send, attachments are either uploaded to S3 through a TransferUtility
 * or embedded as Base64 in the JSON body. The upload listener counts finished transfers and calls
 * sendRequest once every file has completed or failed. The server reply is parsed, saved to the
 * database, and the hosting activity is closed after the user confirms.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.ClassSelectDialog;
import brabenor.myly.admin.dialog.MultiChoiceListDialogListener;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.assignment.AssignmentUpdateResponse;
import brabenor.myly.admin.model.assignment.AssignmentUpdateResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind the coursework creation screen; the hosting activity calls onBackPress so
 * unsaved input can prompt before closing.
 */
public class CreateAssignmentFragment extends BaseFragment {

    private RadioGroup radioGroup;
    private EditText recipientsEditText, titleEditText, dueDateEditText, notesEditText;
    private TextView accessTextView;
    private LinearLayout attachmentContainer;
    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;
    /**
     * selectedClassCount counts only selected classes with a positive id, so the synthetic school
     * entry is never counted; workType is 1 for classwork and 2 for the other radio option, and it
     * is sent as Assignment_WorkType.
     */
    private int selectedClassCount = 0, workType = 1;
    /**
     * Date picker state; month uses the zero-based numbering that DatePickerDialog reports and
     * expects.
     */
    private int year, month, day;
    /**
     * Running total of attached file sizes in whole kilobytes, checked against the 51200 KB cap.
     */
    private long totalAttachmentSize = 0;
    /**
     * Absolute paths of attached files in the order they were picked; an index here is the same
     * position used in the three attachment JSON arrays and in observerHashMap values.
     */
    private ArrayList<String> attachmentList;
    private ArrayList<Class> classArrayList;
    /**
     * sessionId stays "0" until getSessionDetail finds a session row; bucketName stays null when
     * no coursework bucket is configured.
     */
    private String bucketName, sessionId = "0";
    private String sessionStartDate = null, sessionEndDate = null;
    /**
     * unsavedChanges is set by the title and notes watchers; isSendingRequest blocks a second
     * submit while one is running.
     */
    private boolean unsavedChanges = false, isSendingRequest = false;
    private TransferUtility transferUtility;
    /**
     * Maps each S3 transfer id to the attachment position it uploads, so the listener can write
     * its result into the right array slot.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();
    /**
     * Parallel arrays by attachment position: original file name, stored name on the server, and
     * size in bytes; all three are rebuilt before each send attempt.
     */
    private JSONArray attachmentFileName = new JSONArray(), attachmentFileChangedName = new JSONArray(), attachmentFileSize = new JSONArray();
    /**
     * Number of S3 transfers that have finished, whether completed or failed; it is compared
     * against attachmentList.size() to decide when to post.
     */
    private int fileUploadCount;
    private View cardView;

    public static CreateAssignmentFragment getInstance() {
        return new CreateAssignmentFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                AppCompatActivity activity = (AppCompatActivity) mActivity;
                // The toolbar title starts with today's date; the options menu is only enabled
                // when the detail toolbar is present.
                activity.getSupportActionBar().setTitle("New Coursework(" + DateFormatter.getDate("dd-MM-yy") + ")");
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri selectedUri = data.getData();
                String filePath = Utility.getPath(mActivity, selectedUri);
                File file = new File(filePath);
                // Size is measured in whole kilobytes (bytes / 1024), so the limits are 10240 KB
                // per file and 51200 KB in total.
                long fileSize = file.length() / 1024;

                // Example: picking 9 MB files (9216 KB each) succeeds five times, leaving the
                // total at 46080 KB; a sixth gives 55296 KB, which exceeds 51200, so it is refused
                // and nothing is added.
                if (fileSize > (10 * 1024)) {
                    Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                } else if (totalAttachmentSize + fileSize > 51200) {
                    Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                } else {
                    totalAttachmentSize = totalAttachmentSize + fileSize;
                    attachmentList.add(filePath);
                    bindAttachment(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in resolving the path or reading the file, including a null intent,
                // ends here without changing the attachment state.
                Utility.showToast(mActivity, "Unable to attach the selected file.");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        year = DateFormatter.getCurrentYear();
        month = DateFormatter.getCurrentMonth();
        // The picker starts on tomorrow's day number of the current month, not today.
        day = DateFormatter.getCurrentDay() + 1;
        // The lists are created here, before the view exists, because onViewCreated fills
        // classArrayList and the file picker appends to attachmentList.
        attachmentList = new ArrayList<>();
        classArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        return inflater.inflate(R.layout.fragment_create_assignment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        radioGroup = (RadioGroup) view.findViewById(R.id.assignment_type_radio_group);
        recipientsEditText = (EditText) view.findViewById(R.id.assignment_recipients_edittext);
        titleEditText = (EditText) view.findViewById(R.id.assignment_title_edittext);
        dueDateEditText = (EditText) view.findViewById(R.id.assignment_due_date_edittext);
        notesEditText = (EditText) view.findViewById(R.id.assignment_notes_edittext);
        accessTextView = (TextView) view.findViewById(R.id.assignment_access_textview);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.assignment_attachment_container);
        cardView = view.findViewById(R.id.card_view);
        // Picking a file first goes through the storage permission check; the chooser opens either
        // immediately or after permission is granted.
        view.findViewById(R.id.assignment_attachment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission();
            }
        });

        view.findViewById(R.id.assignment_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAssignment();
            }
        });

        dueDateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        recipientsEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class dialog is only useful when getClassList found at least one class; an
                // empty list shows a message instead.
                if (!classArrayList.isEmpty()) {
                    showClassListDialog();
                } else {
                    Utility.showMessage(mActivity, getString(R.string.no_classes));
                }
            }
        });

        // Runs once per view creation and appends to classArrayList, so the school entry and
        // classes are added after the list is created in onCreateView.
        getClassList();
        // The default title is set before the watcher is attached, so it does not mark the form as
        // having unsaved changes.
        titleEditText.setText("New Coursework(" + DateFormatter.getDate("dd-MM-yy") + ")");
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppCompatActivity activity = (AppCompatActivity) mActivity;
                // The action bar title follows the title field as the user types.
                activity.getSupportActionBar().setTitle(titleEditText.getText());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                unsavedChanges = true;
            }
        });

        notesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                unsavedChanges = true;
            }
        });

        // Must run before any send, because sendAssignment uses a null transferUtility to choose
        // between the S3 and Base64 paths.
        initTransferBucket();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked button decides workType and the card border colour; any button other
                // than classwork selects type 2.
                if (i == R.id.assignment_classwork_radio_button) {
                    workType = 1;
                    try {
                        // The card background is expected to be a GradientDrawable; if it is not,
                        // the cast fails and only the colour change is skipped.
                        GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
                        gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_assignment_classwork));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    workType = 2;
                    try {
                        GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
                        gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_assignment_homework));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        try {
            // Sets the initial border to the classwork colour, matching the default workType of 1.
            GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
            gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_assignment_classwork));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The form is shown only when the branch is associated with "Course Work"; otherwise an
        // access message replaces it.
        if (dataBaseManager.getBranchAssociation("Course Work")) {
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }

        // Session bounds are reloaded on every resume, so the due-date check uses the latest
        // stored session.
        getSessionDetail();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up button, is treated as a request to close the
        // screen, with a confirmation when there are edits.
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


    /* ===========================
    * Initialize transfer bucket
    * ========================== */
    private void initTransferBucket() {
        // Reads pool, regions and bucket name from the first matching row; with no row, bucketName
        // and transferUtility stay null.
        Cursor cursor = dataBaseManager.getBucketDetails("AttachmentCourseworkBucket");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String identityPoolId = cursor.getString(cursor.getColumnIndex("PoolID"));
                String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentCourseworkBucket"));

                // A blank bucket name leaves transferUtility null, which sends attachments inline
                // as Base64 instead of uploading them.
                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = TransferHelper.getTransferUtility(mActivity, identityPoolId, poolRegion, bucketRegion);
                }
            }

            cursor.close();
        }
    }

    /**
     * Handles the save reply as JSON in the AssignmentUpdateResponse shape; unparsable or null
     * input only hides the progress indicator.
     */
    public void onWebResponse(final String result, final String key, final Bundle bundle) {
        try {
            showProgress(false);
            if (result != null) {
                AssignmentUpdateResponse response = null;
                Gson gson = new GsonBuilder().create();
                try {
                    response = gson.fromJson(result, AssignmentUpdateResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null) {
                    final String msg = response.getMessage();
                    // Status 1 means the save succeeded. The first result entry's assignment,
                    // classes and attachments are written to the local database before the user
                    // sees the message.
                    if (response.getStatus() == 1) {
                        List<AssignmentUpdateResult> list = response.getResult();
                        if (list != null && !list.isEmpty()) {
                            AssignmentUpdateResult updateResult = list.get(0);
                            dataBaseManager.insertAssignments("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), updateResult.getAssignmentResponse());
                            dataBaseManager.insertAssignmentClasses("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), updateResult.getTeacherAssignmentClasses());
                            dataBaseManager.insertAssignmentAttachments(updateResult.getTeacherAssignmentAttachment());
                        }
                        // The reply arrives on the HTTP callback thread, so dialogs are posted to
                        // the UI thread. The server message may contain HTML and is shown as plain
                        // text.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utility.showMessage(mActivity, Html.fromHtml(msg).toString(), new DialogButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        // Confirming the success message closes the activity.
                                        mActivity.finish();
                                    }
                                });
                            }
                        });
                    } else {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a non-success status the message is shown but the screen
                                // stays open, so the user can retry.
                                Utility.showMessage(mActivity, Html.fromHtml(msg).toString());
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onWebError(String key) {
        // Called from the HTTP failure callback; progress and the error dialog are switched on the
        // UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    /* =================
    * Due date picker
    * ================ */
    private void showDatePicker() {
        final DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The chosen date is stored so the picker reopens on it.
                CreateAssignmentFragment.this.year = year;
                CreateAssignmentFragment.this.month = month;
                CreateAssignmentFragment.this.day = day;

                String dateFormat = "EEEE, dd MMM yyyy";
                // The due date is kept as display text in "EEEE, dd MMM yyyy"; checkSessionRange
                // parses that same pattern, so the two must stay in step.
                String date = DateFormatter.formatDate(dateFormat, year, month, day);

                dueDateEditText.setText(date);
            }
        }, year, month, day);
        // Dates before today cannot be picked; subtracting one second keeps today itself
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 1000);
        datePickerDialog.show();
    }

    private void showClassListDialog() {
        final ClassSelectDialog classSelectDialog = new ClassSelectDialog(mActivity, classArrayList, new MultiChoiceListDialogListener() {
            @Override
            public void onPositiveBtnClick(ArrayList<?> list) {
                // The count is rebuilt from the selection flags on classArrayList, which the
                // dialog updates, rather than from the list it passes back.
                selectedClassCount = 0;
                for (Class cls : classArrayList) {
                    if (cls.getClassId() > 0) {
                        if (cls.isSelected())
                            selectedClassCount++;
                    }
                }
                // Example: two classes selected gives "2 Classes selected"; none clears the field,
                // so sendAssignment's recipient check fails.
                if (selectedClassCount == 1) {
                    recipientsEditText.setText("1 Class selected");
                } else if (selectedClassCount > 1) {
                    recipientsEditText.setText(selectedClassCount + " Classes selected");
                } else if (selectedClassCount == 0) {
                    recipientsEditText.setText(null);
                }
            }

            @Override
            public void onNegativeBtnClick() {

            }
        });
        classSelectDialog.show();
    }

    /* ==========================
    * Get list of class for teacher
    * ========================= */
    private void getClassList() {
        Cursor cursor = dataBaseManager.getClasses(false);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // A school-wide entry with id -1 and the branch name is placed first. Its
                // non-positive id keeps it out of the selected count and the Class_ID array.
                Class schoolCls = new Class();
                schoolCls.setClassId(-1);
                schoolCls.setClassName(preferenceManager.getBranchName());
                classArrayList.add(schoolCls);
                do {
                    Class cls = new Class();
                    // Each row adds one class with its id and section name; an empty cursor adds
                    // nothing, not even the school entry.
                    cls.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
                    cls.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(cls);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private void checkPermission() {
        // Without storage permission the request is made first, and onRequestPermissionsResult
        // opens the picker if it is granted.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            showFilePickOptions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since a single permission is requested; an empty
        // result counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFilePickOptions();
        } else {
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    private void showFilePickOptions() {
        Intent intent;
        // Samsung devices get the vendor file manager's pick action. Other devices use the
        // document picker restricted to the listed MIME types.
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String[] mimetypes = {"image/*", "video/*", "application/pdf", "application/docx", "application/*", "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }

        try {
            // Request code 1 leads to onActivityResult; if no app handles the intent, the
            // exception is logged and nothing opens.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    private void openFileChooser(int type) {
        Intent intent;
        if (type == 0) {
            if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                intent.putExtra("CONTENT_TYPE", "*/*");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                String[] mimetypes = {"image/*", "video/*", "application/pdf", "application/docx", "application/*", "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            }
        } else if (type == 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
        } else if (type == 2) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        }
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ======================
    * Bind attachment to view
    * ====================== */
    private void bindAttachment(File file) {
        // Inflates one attachment row with name, size, type icon and a cancel control, then
        // appends it to the container.
        String fileName = file.getName();
        View convertView = mActivity.getLayoutInflater().inflate(R.layout.list_item_attachment, attachmentContainer, false);
        TextView attachmentTextView = (TextView) convertView.findViewById(R.id.attachment_title_textview);
        ImageView attachmentImageView = (ImageView) convertView.findViewById(R.id.attachment_type_imageview);
        ImageView cancelImageView = (ImageView) convertView.findViewById(R.id.attachment_cancel_imageview);
        // Names longer than 20 characters are cut to the first 20 followed by an ellipsis.
        if (fileName.length() > 20) {
            attachmentTextView.setText(fileName.substring(0, 20) + "...  (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        } else {
            attachmentTextView.setText(fileName + " (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        }
        attachmentTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        attachmentImageView.setVisibility(View.VISIBLE);

        cancelImageView.setVisibility(View.VISIBLE);
        // The absolute path is kept on the cancel icon so the click handler knows which attachment
        // to remove.
        cancelImageView.setTag(file.getAbsolutePath());
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filePath = (String) view.getTag();
                View parent = (View) view.getParent();
                // The cancel icon sits two levels inside the inflated row, so the grandparent is
                // the view removed from the container.
                attachmentContainer.removeView((View) parent.getParent());
                // The path is removed by value, and the size is recomputed from the file, matching
                // the kilobytes added in onActivityResult if the file has not changed.
                attachmentList.remove(filePath);
                File tempFile = new File(filePath);
                long tempFileSize = tempFile.length() / 1024;
                totalAttachmentSize = totalAttachmentSize - tempFileSize;
            }
        });

        // Extension is everything after the last dot, for example "notes.final.PDF" gives "PDF"
        // and the PDF icon. With no dot the whole name is used, so it falls through to the default
        // icon.
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        int resId;
        if (ext.equalsIgnoreCase("pdf")) {
            resId = R.drawable.ic_pdf;
        } else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) {
            resId = R.drawable.ic_docx;
        } else if (ext.equalsIgnoreCase("png")) {
            resId = R.drawable.ic_png;
        } else if (ext.equalsIgnoreCase("xls")) {
            resId = R.drawable.ic_xls;
        } else if (ext.equalsIgnoreCase("zip")) {
            resId = R.drawable.ic_zip;
        } else if (ext.equalsIgnoreCase("rar")) {
            resId = R.drawable.ic_rar;
        } else if (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg")) {
            resId = R.drawable.ic_jpeg;
        } else if (ext.equalsIgnoreCase("gif")) {
            resId = R.drawable.ic_gif;
        } else if (ext.equalsIgnoreCase("bmp")) {
            resId = R.drawable.ic_bmp;
        } else if (ext.equalsIgnoreCase("text")) {
            resId = R.drawable.ic_text;
        } else if (ext.equalsIgnoreCase("mp3") || ext.equalsIgnoreCase("m4a")) {
            resId = R.drawable.ic_audio;
        } else {
            if (ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("mov") || ext.equalsIgnoreCase("flv") ||
                    ext.equalsIgnoreCase("mkv") || ext.equalsIgnoreCase("avi") || ext.equalsIgnoreCase("wmv") ||
                    ext.equalsIgnoreCase("amv") || ext.equalsIgnoreCase("mpeg") || ext.equalsIgnoreCase("3gp") ||
                    ext.equalsIgnoreCase("video")) {
                resId = R.drawable.ic_video_black;
            } else {
                resId = R.drawable.textview;
            }
        }
        attachmentImageView.setImageResource(resId);
        attachmentContainer.addView(convertView);
    }

    private void sendAssignment() {
        String title = titleEditText.getText().toString();
        String msg = notesEditText.getText().toString();
        View focusView = null;
        boolean errorFound = false;
        // All three checks run so every missing field shows an error; focus goes to the last
        // failing field, with notes before title before recipients.
        if (selectedClassCount == 0) {
            recipientsEditText.setError(getString(R.string.error_class_required));
            focusView = recipientsEditText;
            errorFound = true;
        }
        if (title == null || title.trim().length() < 1) {
            titleEditText.setError(getString(R.string.error_title_required));
            focusView = titleEditText;
            errorFound = true;
        }
        if (msg == null || msg.trim().length() < 1) {
            notesEditText.setError(getString(R.string.error_msg_required));
            focusView = notesEditText;
            errorFound = true;
        }

        if (errorFound) {
            focusView.requestFocus();
        } else {
            String dueDate = dueDateEditText.getText().toString();
            // An empty or placeholder due date counts as valid; only a real date outside the
            // session bounds blocks sending.
            boolean isValidDueDate = checkSessionRange(dueDate);

            if (dueDate != null && dueDate.trim().length() > 0 && !dueDate.equalsIgnoreCase("No submission date defined") && !isValidDueDate) {
                // Session bounds are reformatted from the stored timestamp pattern to "dd-MMM-yy"
                // for the error message.
                String startDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String endDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                msg = getString(R.string.error_session_out_msg, startDate, endDate);
                Utility.showMessage(mActivity, msg);
            } else {
                String sendBtnText = "Send";
                msg = getString(R.string.action_assignment_create);
                // Sending needs an explicit confirm in the dialog; the chosen path depends on
                // connectivity at the time of the confirmation.
                Utility.showMessage(mActivity, sendBtnText, "Cancel", msg, new DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        if (Utility.isNetConnected(mActivity)) {
                            // The flag blocks a second send while one is in flight. It is cleared
                            // in the HTTP callbacks, or when preparing the send fails.
                            if (isSendingRequest)
                                return;

                            isSendingRequest = true;
                            showProgress(true);
                            // The attachment arrays are rebuilt on each attempt, so a retry does
                            // not keep slots from an earlier try.
                            attachmentFileName = new JSONArray();
                            attachmentFileChangedName = new JSONArray();
                            attachmentFileSize = new JSONArray();
                            // With attachments, the S3 path is used when a transfer client exists
                            // and the inline Base64 path otherwise; with none, the request is
                            // posted at once.
                            if (!attachmentList.isEmpty()) {
                                if (transferUtility == null) {
                                    nonTransferUtilityUploadAttachment();
                                } else {
                                    uploadAttachment();
                                }
                            } else {
                                sendRequest(null, null);
                            }
                        } else {
                            // With no connection the assignment is stored locally instead of
                            // posted.
                            saveAssignmentOffline();
                        }
                    }
                });
            }
        }
    }

    /* ======================
    * Get selected session detail from local database
    ====================== */
    private void getSessionDetail() {
        // Loads start, end and id of the session stored under 0; if no row exists, the earlier
        // values are kept.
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

    private boolean checkSessionRange(String checkDate) {
        // Missing session bounds, an empty date or the placeholder text all pass the check.
        if (sessionStartDate == null || sessionEndDate == null || checkDate == null || checkDate.trim().length() < 1 || checkDate.equalsIgnoreCase("No submission date defined")) {
            return true;
        }
        // The due date is parsed with the display pattern and the bounds with the stored timestamp
        // pattern.
        return DateFormatter.checkDateRange(checkDate, sessionStartDate, sessionEndDate, "EEEE, dd MMM yyyy", "yyyy-MM-dd'T'HH:mm:ss");
    }

    private void nonTransferUtilityUploadAttachment() {
        if (!attachmentList.isEmpty()) {
            int position = 0;
            for (String path : attachmentList) {
                // Without S3, each attachment's actual-name slot is left empty, so sendRequest
                // embeds that file as Base64 and fills the name in itself.
                String actualName = path.substring(path.lastIndexOf("/") + 1, path.length());
                try {
                    attachmentFileName.put(position, null);
                    attachmentFileChangedName.put(position, actualName);
                    // Size is recorded in bytes here, unlike the kilobyte running total.
                    attachmentFileSize.put(position, new File(path).length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                position++;
            }
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /* ======================
	 * Upload file to AWS S3
	 * ===================== */
    private void uploadAttachment() {
        if (!attachmentList.isEmpty()) {
            try {
                // The counter restarts for each send, since the listener compares it with the full
                // attachment count.
                fileUploadCount = 0;
                int position = 0;
                for (String path : attachmentList) {
                    if (path != null) {
                        String actualName = path.substring(path.lastIndexOf("/") + 1, path.length());
                        File f = new File(path);
                        attachmentFileSize.put(position, f.length());
                        String filename = f.getName();
                        int dotIndex = filename.lastIndexOf(".");
                        // Example: "Report.v2.docx" gives ext ".docx" and base "Report.v2"; a name
                        // with no dot keeps the whole name and an empty ext.
                        String ext = dotIndex < 0 ? "" : filename.substring(dotIndex, filename.length());
                        filename = dotIndex < 0 ? filename : filename.substring(0, dotIndex);
                        // Characters other than word characters and whitespace are stripped, then
                        // spaces and '%'. Example: "My Notes (v2)" becomes "MyNotesv2", then the
                        // database id, the current millis and the extension are appended.
                        filename = filename.replaceAll("[^1-9\\w\\s]", "").replaceAll("%", "").replaceAll(" ", "") + "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis() + ext;
                        attachmentFileChangedName.put(position, filename);
                        // The renamed copy is written under the public Downloads directory plus
                        // the app folder resource, and that copy is what is uploaded under its new
                        // name.
                        filename = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder) + "/" + filename;
                        File fileToUpload = new File(filename);

                        // Copy the file to the app folder with the new file name
                        TransferHelper.copyFile(f, fileToUpload);
                        // Initiate the upload
                        TransferObserver observer = transferUtility.upload(bucketName, fileToUpload.getName(), fileToUpload);
                        // Attach a listener to the observer
                        observer.setTransferListener(transferListener);
                        // Positions advance only for uploaded entries, and the listener reads
                        // attachmentList by this stored position.
                        observerHashMap.put(observer.getId(), position);
                        position++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSendingRequest = false;
                showProgress(false);
            }
        } else {
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /* ====================
    * Transfer state listener
    * ==================== */
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("Profile TransferState :", state.toString());
            try {
                if (TransferState.COMPLETED.equals(state)) {
                    // A completed transfer records the original file name at its position; when
                    // finished transfers reach the attachment count, the request is posted.
                    int index = observerHashMap.get(id);
                    String path = attachmentList.get(index);
                    String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    attachmentFileName.put(index, fileName);
                    fileUploadCount++;
                    // Completions and errors both increase the counter, so one failed file does
                    // not stop the send.
                    if (fileUploadCount >= attachmentList.size()) {
                        sendRequest(attachmentFileName, attachmentFileChangedName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressChanged(int id, long current, long total) {
        }

        @Override
        public void onError(int id, Exception ex) {
            try {
                // A failed upload leaves an empty actual name at its position, so sendRequest
                // embeds that file as Base64 instead.
                fileUploadCount++;
                int index = observerHashMap.get(id);
                attachmentFileName.put(index, "");
                if (fileUploadCount >= attachmentList.size()) {
                    sendRequest(attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void sendRequest(JSONArray jsonArray1, JSONArray jsonArray2) {
        try {
            String title = titleEditText.getText().toString();
            String dueDate = dueDateEditText.getText().toString();
            String message = notesEditText.getText().toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Branch_ID", preferenceManager.getBranchId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
            jsonObject.put("School_ID", preferenceManager.getSchoolId());
            jsonObject.put("Assignment_Title", title);
            jsonObject.put("Assignment_WorkType", workType);
            jsonObject.put("Assignment_Description", message);
            jsonObject.put("Assignment_DueDate", dueDate);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            // Class_ID is an empty string when nothing is selected, otherwise an array of the
            // positive ids that are selected.
            if (selectedClassCount == 0) {
                jsonObject.put("Class_ID", "");
            } else {
                JSONArray jsonArray = new JSONArray();

                for (Class cls : classArrayList) {
                    if (cls.getClassId() > 0) {
                        if (cls.isSelected())
                            jsonArray.put(cls.getClassId());
                    }
                }
                jsonObject.put("Class_ID", jsonArray);
            }


            // File arrays are indexed by attachment position. The loop length comes from the
            // stored-name array, so each position filled on the upload path is visited.
            if (!attachmentList.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < attachmentFileChangedName.length(); i++) {
                    String tempFileName = attachmentFileName.optString(i);
                    // A blank actual name means the file was not uploaded: its Base64 content is
                    // embedded, and its actual name is written into both name arrays.
                    if (tempFileName == null || tempFileName.trim().length() < 1) {
                        String path = attachmentList.get(i);
                        String actualName = path.substring(path.lastIndexOf("/") + 1, path.length());
                        jsonArray.put(i, Utility.getBase64String(path));
                        attachmentFileName.put(i, actualName);
                        jsonArray1.put(i, actualName);
                    } else {
                        // Uploaded files send an empty Base64 string at their position, keeping
                        // all four arrays aligned.
                        jsonArray.put(i, "");
                    }
                }
                jsonObject.put("File_ActualName", jsonArray1);
                jsonObject.put("File_Name", jsonArray2);
                jsonObject.put("File_Size", attachmentFileSize);
                jsonObject.put("File_Base64String", jsonArray);
            } else {
                // Without attachments every file field is an empty string rather than an array.
                jsonObject.put("File_ActualName", "");
                jsonObject.put("File_Name", "");
                jsonObject.put("File_Size", "");
                jsonObject.put("File_Base64String", "");
            }

            RequestHandler requestHandler = new RequestHandler();
            String url = getString(R.string.web_service_new) + "PostSaveAssignment";
            // The post runs asynchronously; its callbacks run off the UI thread, and both clear
            // the in-flight flag before handing off.
            requestHandler.postAsync(url, jsonObject, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    isSendingRequest = false;
                    onWebError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    isSendingRequest = false;
                    String body;
                    try {
                        body = response.body().string();
                    } catch (IOException e) {
                        // A body that cannot be read is handled like a network failure.
                        onFailure(call, e);
                        return;
                    }
                    onWebResponse(body, null, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isSendingRequest = false;
            // Preparation errors, such as a JSON or Base64 failure, clear the flag and hide
            // progress so the user can send again.
            mActivity.runOnUiThread(() -> showProgress(false));
        }
    }

    private void saveAssignmentOffline() {
        String title = titleEditText.getText().toString();
        // Offline entries get a temporary id, which links the assignment, attachment and class
        // rows written below.
        String id = Utility.getTempId();
        String schoolId = preferenceManager.getSchoolId();
        String branchId = preferenceManager.getBranchId();
        String teacherId = String.valueOf(preferenceManager.getTeacherId());
        String message = notesEditText.getText().toString();
        String dueDate = dueDateEditText.getText().toString();
        String timeStamp = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        int hasAttachment = 0;
        // The attachment flag is 1 when any path was attached and 0 otherwise.
        if (attachmentList != null && attachmentList.size() > 0) {
            hasAttachment = 1;
        }
        // Privacy is "Group" whenever more than one class is selected.
        String privacy = selectedClassCount > 1 ? "Group" : "Class";
        // An empty due date is stored as the placeholder text that the online path also accepts.
        if (dueDate == null || dueDate.trim().length() < 1) {
            dueDate = "No submission date defined";
        }

        dataBaseManager.insertAssignment("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), id, schoolId, branchId, title, message, dueDate, teacherId, timeStamp, hasAttachment,
                privacy, "0", timeStamp, 1, workType, sessionId);
        // Attachment paths and the full class list, with their selection flags, are stored against
        // the same temporary id.
        dataBaseManager.insertAssignmentAttachments(id, attachmentList);
        dataBaseManager.insertAssignmentClasses("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), id, classArrayList);
        Utility.showToast(mActivity, getString(R.string.action_assignment_create_offline));

        mActivity.finish();
    }

    @Override
    public void onSyncComplete() {

    }

    public void onBackPress() {
        // Text in the recipients field also counts as unsaved input, since choosing classes does
        // not set unsavedChanges.
        if (unsavedChanges || !recipientsEditText.getText().toString().isEmpty()) {
            Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel), getString(R.string.unsaved_prompt), new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    mActivity.finish();
                }
            });
        } else {
            mActivity.finish();
        }
    }
}
