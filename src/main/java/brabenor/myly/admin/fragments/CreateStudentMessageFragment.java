/*
 * Builds, validates and sends a message to selected classes or students, with optional file
 * attachments. Recipients come back from a selection activity and attachments from a file chooser,
 * with per-file and total size limits. On send, after confirmation, an online device either
 * uploads each attachment to an S3 bucket and posts the JSON request once every transfer has
 * finished, or, when no bucket client exists, posts the files inline as Base64. An offline device
 * stores the message, recipients and attachments in the local database for a later sync. Index i
 * of attachmentList lines up with index i of the three attachment JSON arrays, and
 * isSendingRequest blocks a second send while one is running.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import brabenor.myly.admin.activities.SelectStudentActivity;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.Student;
import brabenor.myly.admin.model.schoolMessage.ReplyResponse;
import brabenor.myly.admin.model.schoolMessage.ReplyResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for the compose form; it is its own click listener for the recipients field, the attach
 * button and the send button, dispatched by view id in onClick.
 */
public class CreateStudentMessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Serves as the request code for both the file chooser result and the storage permission
     * request; recipient selection uses request code 2, and onActivityResult treats any code other
     * than this one as a recipient result.
     */
    private static final int FILE_SELECT_CODE = 1;
    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;
    private EditText selectClassEditText, messageTitleEditText, messageDescEditText;
    private Button attachmentButton, sendButton;
    private LinearLayout attachmentContainer;
    /**
     * Paths of the chosen files; a path's position here is the index used in the attachment JSON
     * arrays and in observerHashMap values.
     */
    private ArrayList<String> attachmentList;
    private CheckBox criticalCheckbox, criticalNonAppUserCheckbox;
    /**
     * Counts reported by the selection activity; when both are zero, sendStudentMessage refuses to
     * send, and sendRequest sends an empty string instead of an id array for whichever count is
     * zero.
     */
    private int selectedClassCount = 0;
    private int selectedStudentCount = 0;
    /**
     * Running total in kilobytes, each file's bytes divided by 1024 with integer division;
     * onActivityResult keeps it at or below 51200 and the remove button on an attachment row
     * subtracts from it.
     */
    private long totalAttachmentSize = 0;
    private ArrayList<Class> classArrayList;
    /**
     * Stays "0" unless getSessionDetail finds a session row; it is passed to the selector and sent
     * as the session id both online and offline.
     */
    private String currentSessionId = "0";
    /**
     * Number of classes in the local database, read once in onViewCreated; zero stops the
     * recipient selector from opening.
     */
    private int classesCount;
    private boolean unsavedChanges = false;
    /**
     * Set just before sending starts and cleared in the HTTP callbacks or in the failure paths of
     * uploadAttachment and sendRequest.
     */
    private boolean isSendingRequest = false;

    /**
     * Uploaded file name per attachment index, filled by the transfer listener; an empty or
     * missing entry makes sendRequest attach that file as Base64 instead.
     */
    private JSONArray attachmentFileName = new JSONArray();
    /**
     * Name used as the bucket key per index in the upload path, or the plain file name in the path
     * without a bucket client.
     */
    private JSONArray attachmentFileChangedName = new JSONArray();
    /**
     * File size in bytes per index, filled only by uploadAttachment.
     */
    private JSONArray attachmentFileSize = new JSONArray();

    private TransferUtility transferUtility;
    /**
     * Maps a transfer observer id to the attachment index it uploads, so listener callbacks can
     * write into the matching JSON array slot.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();
    private String bucketName;
    /**
     * Counts finished transfers, completed or failed; reset to zero at the start of
     * uploadAttachment.
     */
    private int fileUploadCount;
    private TextView accessTextView;
    private View cardView;
    /**
     * One listener shared by every upload; the request is posted when the number of finished
     * transfers reaches the number of attachments, so a mix of successes and failures still ends
     * in a single send.
     */
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("SM TransferState :", state.toString());

            try {
                if (TransferState.COMPLETED.equals(state)) {
                    // Looks up which attachment this transfer belongs to; the id was stored when
                    // the upload started.
                    int count = observerHashMap.get(id);
                    String filePath = attachmentList.get(count);
                    // Keeps the text after the last slash, so "/storage/docs/report.pdf" gives
                    // "report.pdf"; a path with no slash is kept whole because lastIndexOf returns
                    // -1.
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());

                    attachmentFileName.put(count, fileName);
                    fileUploadCount++;
                    // Example: with three attachments, the third callback to finish, success or
                    // error, brings the count to 3 and triggers the request.
                    if (fileUploadCount >= attachmentList.size()) {
                        sendRequest(attachmentFileName, attachmentFileChangedName);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

        @Override
        public void onError(int id, Exception e) {
            try {
                // A failed transfer still counts as finished, so the request is not left waiting
                // for it.
                fileUploadCount++;
                int count = observerHashMap.get(id);
                // The empty name marks this index as not uploaded, so sendRequest reads the file
                // from attachmentList and sends it as Base64.
                attachmentFileName.put(count, "");
                if (fileUploadCount >= attachmentList.size()) {
                    sendRequest(attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public CreateStudentMessageFragment() {
    }

    /**
     * Static factory; the fragment takes no arguments.
     */
    public static CreateStudentMessageFragment getInstance() {
        return new CreateStudentMessageFragment();
    }

    /**
     * Sets the bar title only when the detail toolbar is present in the host layout, and enables
     * the options menu so onOptionsItemSelected receives the bar's items.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle(getString(R.string.new_message));
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled chooser or selector, leave the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == FILE_SELECT_CODE) {

                    Uri uri = data.getData();

                    // Utility.getPath turns the returned content URI into a filesystem path, which
                    // the size checks and later uploads read through File.
                    String attachFileFilePath = Utility.getPath(mActivity, uri);
                    File file = new File(attachFileFilePath);
                    // Integer division to kilobytes, so 1,536,000 bytes gives 1500 KB and anything
                    // under 1024 bytes counts as 0.
                    long fileSizeInKB = file.length() / 1024;
                    // 10 MB per file, expressed in kilobytes (10 × 1024).
                    long maxMBConvertToKB = 10240;

                    if (fileSizeInKB > maxMBConvertToKB) {
                        Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                    } else {
                        long maxTotalSize = 51200; // 50 MB
                        // Example: with 45,000 KB already attached, an 8,000 KB file gives 53,000,
                        // which exceeds 51,200 and is rejected without changing the total.
                        long tempFileSize = fileSizeInKB + totalAttachmentSize;
                        if (tempFileSize > maxTotalSize) {
                            Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                        } else {
                            // Total attachment file size
                            totalAttachmentSize = totalAttachmentSize + (file.length() / 1024);

                            // The path is added before the row is drawn; the row's remove button
                            // later removes its entry from this list by path.
                            attachmentList.add(attachFileFilePath);
                            bindAttachment(file);

                        }
                    }

                } else {
                    // The returned list replaces the current one and carries the selected flags on
                    // classes and their students, which sendRequest and saveMessageOffline read.
                    classArrayList = (ArrayList<Class>) data.getSerializableExtra("selectedClassArrayList");

                    selectedStudentCount = data.getIntExtra("studentCount", 0);
                    selectedClassCount = data.getIntExtra("classCount", 0);
                    boolean isStudentSelected = data.getBooleanExtra("isStudentSelected", false);

                    // The label shows the student count when the selector reports individual
                    // students, otherwise the class count; a non-empty label also counts as
                    // unsaved input in onOptionsItemSelected.
                    if (isStudentSelected) {
                        selectClassEditText.setText(selectedStudentCount + " Students Selected");
                    } else {
                        selectClassEditText.setText(selectedClassCount + " Class Selected");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, since checkPermission asks for a single permission; on
        // a grant the chooser opens straight away.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFileChooser();
        } else {
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists are created here, before onViewCreated and any click or result callback reads
        // them.
        attachmentList = new ArrayList<>();
        classArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_student_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accessTextView = (TextView) view.findViewById(R.id.student_message_access_textview);
        selectClassEditText = (EditText) view.findViewById(R.id.student_message_recipients_edittext);
        messageTitleEditText = (EditText) view.findViewById(R.id.student_message_title_edittext);
        messageDescEditText = (EditText) view.findViewById(R.id.student_message_notes_edittext);
        attachmentButton = (Button) view.findViewById(R.id.student_message_attachment_button);
        sendButton = (Button) view.findViewById(R.id.student_message_send_button);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.student_message_attachment_container);

        criticalCheckbox = (CheckBox) view.findViewById(R.id.student_message_critical_checkbox);
        criticalNonAppUserCheckbox = (CheckBox) view.findViewById(R.id.student_message_critical_NonAppUser_checkbox);

        cardView = view.findViewById(R.id.card_view);

        preferenceManager = PreferenceManager.getInstance(mActivity);
        dataBaseManager = new DataBaseManager(mActivity);

        // Mirrors the title into the action bar as the user types and marks the form as edited.
        messageTitleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle(messageTitleEditText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                unsavedChanges = true;
            }
        });
        messageDescEditText.addTextChangedListener(new TextWatcher() {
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

        // All three views route to onClick, which picks the action by view id.
        selectClassEditText.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        // Count the classes available for selection
        Cursor classCursor = dataBaseManager.getClasses(false);
        if (classCursor != null) {
            classesCount = classCursor.getCount();
            classCursor.close();
        }

        // Both calls read the database, so they must follow the creation of dataBaseManager;
        // initTransferBucket decides whether attachments go through the bucket or as Base64.
        initTransferBucket();
        getSessionDetail();

        try {
            // The card background is expected to be a GradientDrawable; a different drawable
            // throws a ClassCastException, which is caught and leaves the card without the 1 dp
            // stroke.
            GradientDrawable gradDrawable = (GradientDrawable) cardView.getBackground();
            gradDrawable.setStroke((int) Utility.getDpToPx(1f, getResources()), getResources().getColor(R.color.card_bg_message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSyncComplete() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the form or the no-access text reflects the current branch
        // setting each time the screen returns.
        if (dataBaseManager.getBranchAssociation("Message")) {
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen; it asks first when text was edited or recipients were
        // chosen, and closes at once otherwise.
        if (unsavedChanges || !selectClassEditText.getText().toString().isEmpty()) {
            Utility.showMessage(mActivity, getString(R.string.proceed), getString(R.string.cancel), getString(R.string.unsaved_prompt), () -> {
                mActivity.finish();
            });
        } else {
            mActivity.finish();
        }
        return true;
    }

    /**
     * Reads the first row of the attachment bucket settings; the bucket name comes from a column
     * named after the same key. A transfer client is built only for a non-blank bucket name, so
     * with no row or a blank name transferUtility stays null and attachments are sent inline.
     */
    private void initTransferBucket() {
        String Attachment = "AttachmentMessageBucket";
        Cursor cursor = dataBaseManager.getBucketDetails(Attachment);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String PoolID = cursor.getString(cursor.getColumnIndex("PoolID"));
                String PoolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String BucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex(Attachment));
                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = TransferHelper.getTransferUtility(mActivity, PoolID, PoolRegion, BucketRegion);
                }
            }
            cursor.close();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.student_message_recipients_edittext:
                // Passes the current selection and counts so the selector can show what is already
                // chosen; its result returns through onActivityResult with request code 2.
                if (classesCount > 0) {
                    Intent selectRecipientIntent = new Intent(mActivity, SelectStudentActivity.class);
                    selectRecipientIntent.putExtra("classArrayList", classArrayList);
                    selectRecipientIntent.putExtra("selectedStudentCount", selectedStudentCount);
                    selectRecipientIntent.putExtra("selectedClassCount", selectedClassCount);
                    selectRecipientIntent.putExtra("sessionId", currentSessionId);
                    startActivityForResult(selectRecipientIntent, 2);
                } else {
                    Utility.showMessage(mActivity, getString(R.string.no_classes));
                }
                break;

            case R.id.student_message_attachment_button:
                checkPermission();
                break;

            case R.id.student_message_send_button:
                sendStudentMessage();
                break;
        }
    }

    private void getSessionDetail() {
        // Takes the ID column of the first row returned; with no rows, currentSessionId keeps its
        // default.
        Cursor cursor = dataBaseManager.getSessionDetail(0);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                currentSessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        }
    }

    private void checkPermission() {
        // Without storage permission the chooser waits for onRequestPermissionsResult, which opens
        // it only on a grant.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_SELECT_CODE);
        } else {
            openFileChooser();
        }
    }

    private void openFileChooser() {
        Intent intent;
        // Devices whose Build.BRAND matches the checked value get a vendor file-picker action; all
        // others use the platform document picker, limited to openable items of the listed MIME
        // types.
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String[] mimeTypes = new String[]{"image/*", "video/*", "application/pdf",
                    "application/docx", "application/*", "application/xlsx", "application/pptx",
                    "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        }

        try {
            // If no app handles the intent, the exception is only logged and nothing is shown to
            // the user.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs all three checks so each invalid field gets its error; focus ends on the last failing
     * check, so a missing recipient wins over a missing description, which wins over a missing
     * title.
     */
    private void sendStudentMessage() {

        boolean cancel = false;
        View focusView = null;

        // Retrieve message details
        String title = messageTitleEditText.getText().toString();
        String description = messageDescEditText.getText().toString();

        // Check for a valid title
        if (title == null || title.trim().length() < 1) {
            messageTitleEditText.setError(getString(R.string.error_title_required));
            focusView = messageTitleEditText;
            cancel = true;
        }

        // Check for a valid message
        if (description == null || description.trim().length() < 1) {
            messageDescEditText.setError(getString(R.string.error_msg_required));
            focusView = messageDescEditText;
            cancel = true;
        }

        if (selectedClassCount == 0 && selectedStudentCount == 0) {
            Utility.showMessage(mActivity, "Please Select Class first");
            focusView = selectClassEditText;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt data save and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Nothing is sent until the user confirms; connectivity is checked inside the
            // confirmation, so the online or offline path is chosen at the moment of confirming.
            Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_message_create), () -> {
                if (Utility.isNetConnected(mActivity)) {

                    // Guards against a second tap on Send while a send is in progress. The flag is
                    // cleared in the HTTP callbacks in sendRequest, or when preparing the send fails.
                    if (isSendingRequest) {
                        return;
                    }
                    isSendingRequest = true;
                    showProgress(true);
                    // Fresh arrays for each attempt, so entries from an earlier failed attempt do
                    // not carry into this request.
                    attachmentFileName = new JSONArray();
                    attachmentFileChangedName = new JSONArray();
                    attachmentFileSize = new JSONArray();
                    // Three routes: bucket upload followed by the request, a direct request with
                    // Base64 files when there is no bucket client, or a request with no attachment
                    // data.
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
                    // With no connection the message is stored locally and the screen closes,
                    // skipping the in-progress guard.
                    saveMessageOffline();
                }
            });
        }
    }

    /**
     * Uploads nothing; each index gets no uploaded name and its plain file name, so sendRequest
     * reads the name as empty and sends every file as Base64. attachmentFileSize stays empty on
     * this path.
     */
    private void nonTransferUtilityUploadAttachment() {
        if (!attachmentList.isEmpty()) {
            int i = 0;
            for (String attachmentPath : attachmentList) {
                String attachmentName = attachmentPath.substring(attachmentPath.lastIndexOf("/") + 1, attachmentPath.length());

                try {
                    attachmentFileName.put(i, null);
                    attachmentFileChangedName.put(i, attachmentName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i++;
            }
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Starts one bucket upload per attachment and returns; the request is sent later by
     * transferListener once every transfer has finished, not by this method.
     */
    private void uploadAttachment() {
        if (!attachmentList.isEmpty()) {
            try {
                fileUploadCount = 0;
                int i = 0;
                for (String attachmentPath : attachmentList) {

                    if (attachmentPath != null) {
                        String attachmentName = attachmentPath.substring(attachmentPath.lastIndexOf("/") + 1, attachmentPath.length());
                        File file = new File(attachmentPath);
                        // Size in bytes of the original file, sent as File_Size.
                        attachmentFileSize.put(i, file.length());

                        String fileName = file.getName();
                        int dotIndex = fileName.lastIndexOf(".");
                        // Splits at the last dot, keeping the dot with the extension; a name with
                        // no dot keeps no extension.
                        String fileType = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
                        String fileBaseName = dotIndex < 0 ? fileName : fileName.substring(0, dotIndex);
                        // Strips characters outside the kept set, then percent signs and spaces,
                        // and appends a dash, the database id and the current milliseconds.
                        // Example: "Term (1).pdf" with database id 12 and milliseconds 555 becomes
                        // "Term1-12555.pdf".
                        fileBaseName = fileBaseName.replaceAll("[^1-9\\w\\s]", "");
                        fileBaseName = fileBaseName.replaceAll("%", "");
                        fileBaseName = fileBaseName.replaceAll(" ", "");
                        fileBaseName = fileBaseName + "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();

                        String renameFile = fileBaseName + fileType;

                        attachmentFileChangedName.put(i, renameFile);

                        // The file is copied under its new name into the app folder inside public
                        // Downloads, and that copy is uploaded with the new name as its bucket
                        // key.
                        String fileFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
                        File renameFilePath = new File(fileFolder, renameFile);

                        File attachmentSourceFile = new File(attachmentPath);
                        TransferHelper.copyFile(attachmentSourceFile, renameFilePath);

                        file = new File(renameFilePath.getAbsolutePath());

                        TransferObserver transferObserver = transferUtility.upload(bucketName, file.getName(), file);
                        transferObserver.setTransferListener(transferListener);
                        // Records which attachment index this transfer serves; i advances only for
                        // non-null paths.
                        observerHashMap.put(transferObserver.getId(), i);
                        i++;
                    }
                }
            } catch (Exception e) {
                // Any failure while preparing uploads releases the send guard and hides progress
                // so the user can try again.
                e.printStackTrace();
                isSendingRequest = false;
                showProgress(false);
            }
        } else {
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Stores the message for a later sync; one temporary id links the message rows, the selected
     * student rows and the attachment rows.
     */
    private void saveMessageOffline() {
        String saveMessageId = Utility.getTempId();

        String title = messageTitleEditText.getText().toString();
        String description = messageDescEditText.getText().toString();
        String messageDateTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        // "Group" when individual students were chosen, otherwise "Student", as stored in the
        // message row.
        String recipientType = selectedStudentCount > 0 ? "Group" : "Student";

        // Save message info to DB (message and student list)
        if (classArrayList != null && !classArrayList.isEmpty()) {
            // Classes with an empty or missing student list are skipped entirely, even when
            // selected; a selected class gets one message row, and each selected student gets a
            // recipient row under the same id.
            for (Class schoolClass : classArrayList) {
                ArrayList<Student> studentArrayList = schoolClass.getStudentArrayList();
                if (studentArrayList != null && !studentArrayList.isEmpty()) {

                    // Save message info to DB
                    if (schoolClass.isSelected()) {
                        dataBaseManager.insertSchoolMessages("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), schoolClass.getClassId() + "",
                                "SMS", title, description, messageDateTime, "0", "", "0", recipientType,
                                saveMessageId, "0", currentSessionId, criticalCheckbox.isChecked());
                    }

                    for (Student student : studentArrayList) {
                        if (student.isSelected()) {
                            dataBaseManager.insertSchoolMsgStudent("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), student.getStudentId() + "", saveMessageId);
                        }
                    }
                }
            }
        }

        // Save Attachment Message Info to DB
        if (attachmentList != null && !attachmentList.isEmpty()) {
            for (String filePath : attachmentList) {
                File file = new File(filePath);
                String attachmentActualName = file.getName();
                // Size stored as a string in kilobytes with integer division, so 2,500 bytes gives
                // "2".
                String size = (file.length() / 1024) + "";

                dataBaseManager.insertSchoolMessageAttachments(0, saveMessageId, attachmentActualName, filePath, size);
            }
        }

        Utility.showToast(mActivity, "Message saved successfully, message will be sent to the students once you sync your app.");
        mActivity.finish();
    }

    /**
     * Builds and posts the message JSON. The actual-name array passed in is also written to when a
     * file falls back to Base64, and the size array is always the attachmentFileSize field.
     */
    private void sendRequest(JSONArray attachmentActualNameArray, JSONArray attachmentChangedNameArray) {

        JSONObject jsonObject = new JSONObject();

        // Retrieve message details
        String description = messageDescEditText.getText().toString();
        String title = messageTitleEditText.getText().toString();

        try {

            // Read before the payload is built so the server receives this client's last sync time
            // for message data.
            String lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppMessageData", preferenceManager.getDatabaseId());

            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            JSONArray branchIDArray = new JSONArray();
            branchIDArray.put(preferenceManager.getBranchId());
            jsonObject.put("Branch_ID", branchIDArray);
            jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
            jsonObject.put("School_ID", preferenceManager.getSchoolId());
            jsonObject.put("Message_Title", title);
            jsonObject.put("Message_Description", description);
            jsonObject.put("Message_IsCritical", criticalCheckbox.isChecked());
            jsonObject.put("Message_SendSMS", criticalNonAppUserCheckbox.isChecked());
            jsonObject.put("SelectedSessionMasterID", currentSessionId);
            jsonObject.put("LastSyncDateandTime", lastSyncDateTime);

            // Set selected class and student details
            JSONArray studentIdJsonArray = new JSONArray();
            JSONArray classIdJsonArray = new JSONArray();
            // A selected class adds its id, and each selected student adds an id whether or not
            // the class itself is selected.
            if (classArrayList != null && !classArrayList.isEmpty()) {
                for (Class schoolClass : classArrayList) {
                    if (schoolClass.isSelected()) {
                        classIdJsonArray.put(schoolClass.getClassId());
                    }

                    ArrayList<Student> studentArrayList = schoolClass.getStudentArrayList();
                    if (studentArrayList != null && !studentArrayList.isEmpty()) {
                        for (Student student : studentArrayList) {
                            if (student.isSelected()) {
                                studentIdJsonArray.put(student.getStudentId());
                            }
                        }
                    }
                }
            }
            // Zero counts send an empty string rather than an empty array.
            if (selectedStudentCount == 0) {
                jsonObject.put("Student_ID", "");
            } else {
                jsonObject.put("Student_ID", studentIdJsonArray);
            }

            if (selectedClassCount == 0) {
                jsonObject.put("Class_ID", "");
            } else {
                jsonObject.put("Class_ID", classIdJsonArray);
            }

            // Attachment detail
            if (attachmentList.isEmpty()) {
                jsonObject.put("File_ActualName", "");
                jsonObject.put("File_Name", "");
                jsonObject.put("File_Size", "");
                jsonObject.put("File_Base64String", "");

            } else {
                JSONArray fileBase64StringArray = new JSONArray();
                String fileActualName = "";
                // Walks the indexes present in the changed-name array; each index lines up with
                // the same index in attachmentList.
                for (int i = 0; i < attachmentFileChangedName.length(); i++) {
                    // Files that were not uploaded to the bucket are sent as Base64
                    String fileName = attachmentFileName.optString(i);
                    if (fileName == null || fileName.trim().length() < 1) {
                        String filePath = attachmentList.get(i);
                        fileActualName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                        fileBase64StringArray.put(i, Utility.getBase64String(filePath));
                        // The file's own name is written into the actual-name array at this index
                        // so the server can name the Base64 content.
                        attachmentActualNameArray.put(i, fileActualName);
                    } else {
                        fileBase64StringArray.put(i, "");
                    }
                }

                jsonObject.put("File_ActualName", attachmentActualNameArray);
                jsonObject.put("File_Name", attachmentChangedNameArray);
                jsonObject.put("File_Size", attachmentFileSize);
                jsonObject.put("File_Base64String", fileBase64StringArray);
            }

            // Send request
            RequestHandler requestHandler = new RequestHandler();
            String saveMessageUrl = getString(R.string.web_service_new) + "PostSaveComposeMessage";
            // The guard is released before parsing so a response that shows an error still lets
            // the user send again.
            requestHandler.postAsync(saveMessageUrl, jsonObject, new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    isSendingRequest = false;
                    String jsonResponse = response.body().string();
                    parseMessageResponse(jsonResponse);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    isSendingRequest = false;
                    // UI work is posted to the activity's main thread.
                    mActivity.runOnUiThread(() -> {
                        showProgress(false);
                        Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            isSendingRequest = false;
            mActivity.runOnUiThread(() -> showProgress(false));
        }
    }

    /**
     * Hides progress first, then parses the body with Gson; a body that fails to parse, or a null
     * body, ends with nothing shown to the user.
     */
    private void parseMessageResponse(String response) {
        try {
            showProgress(false);
            if (response != null) {

                // Parse response
                Gson gson = new GsonBuilder().create();
                ReplyResponse replyResponse;
                try {
                    replyResponse = gson.fromJson(response, ReplyResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    replyResponse = null;
                }

                if (replyResponse != null) {
                    String message = replyResponse.getMessage();
                    // Status 1 means success: the first result's messages and attachments are
                    // saved locally, and the server message, with its HTML tags stripped, is shown
                    // and closes the screen when dismissed. Any other status shows the message and
                    // keeps the form for another attempt.
                    if (replyResponse.getStatus() == 1) {

                        // Get SchoolMessages & SchoolMessageAttachment list from reply response
                        List<ReplyResult> replyResultList = replyResponse.getResult();
                        if (replyResultList != null && !replyResultList.isEmpty()) {
                            // Only the first entry of the result list is stored.
                            ReplyResult replyResult = replyResultList.get(0);

                            if (replyResult.getMessageResponse() != null && !replyResult.getMessageResponse().isEmpty()) {
                                // Save returned messages
                                dataBaseManager.insertSchoolMessages("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), replyResult.getMessageResponse());
                            }

                            if (replyResult.getSchoolMessageAttachment() != null && !replyResult.getSchoolMessageAttachment().isEmpty()) {
                                dataBaseManager.insertSchoolMessageAttachments(replyResult.getSchoolMessageAttachment());
                            }
                        }

                        mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, Html.fromHtml(message).toString(), () -> {
                            mActivity.finish();
                        }));

                    } else {
                        mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, Html.fromHtml(message).toString()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one removable row for a chosen file, showing a shortened name, its size and an icon
     * chosen by extension.
     */
    private void bindAttachment(File file) {

        String fileName = file.getName();
        String fileType;

        // Bind attachment details to Attachment layout
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);

        TextView titleTextView = (TextView) view.findViewById(R.id.attachment_title_textview);
        ImageView typeImageView = (ImageView) view.findViewById(R.id.attachment_type_imageview);
        ImageView cancelImageView = (ImageView) view.findViewById(R.id.attachment_cancel_imageview);

        if (fileName.length() > 20) {
            // Names longer than 20 characters are cut to 20. The size is divided as a long before
            // the cast, so it always ends in .00; 1,500 bytes shows as "1.00 KB".
            titleTextView.setText(fileName.substring(0, 20) + "...  (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        } else {
            titleTextView.setText(fileName + " (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        }

        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        typeImageView.setVisibility(View.VISIBLE);
        cancelImageView.setVisibility(View.VISIBLE);

        // The absolute path is stored on the remove icon so its click handler knows which entry to
        // drop.
        cancelImageView.setTag(file.getAbsolutePath());
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = (String) view.getTag();
                // Removes the view two levels above the icon, which relies on the icon sitting two
                // levels inside the inflated row; the list entry and total size are then reduced
                // to match.
                attachmentContainer.removeView((View) view.getParent().getParent());
                attachmentList.remove(tag);

                // The size is read again from the file and divided the same way it was added, so
                // the total returns to its earlier value.
                long fileSize = new File(tag).length() / 1024;
                totalAttachmentSize = totalAttachmentSize - fileSize;
            }
        });

        // Takes the text after the last dot; a name without a dot uses the whole name, which
        // matches no case and gets the default icon.
        fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        int imageIconId;

        if (fileType.equalsIgnoreCase("pdf")) {
            imageIconId = R.drawable.ic_pdf;
        } else if (fileType.equalsIgnoreCase("doc") || fileType.equalsIgnoreCase("docx")) {
            imageIconId = R.drawable.ic_docx;
        } else if (fileType.equalsIgnoreCase("png")) {
            imageIconId = R.drawable.ic_png;
        } else if (fileType.equalsIgnoreCase("xls")) {
            imageIconId = R.drawable.ic_xls;
        } else if (fileType.equalsIgnoreCase("zip")) {
            imageIconId = R.drawable.ic_zip;
        } else if (fileType.equalsIgnoreCase("rar")) {
            imageIconId = R.drawable.ic_rar;
        } else if (fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg")) {
            imageIconId = R.drawable.ic_jpeg;
        } else if (fileType.equalsIgnoreCase("gif")) {
            imageIconId = R.drawable.ic_gif;
        } else if (fileType.equalsIgnoreCase("bmp")) {
            imageIconId = R.drawable.ic_bmp;
        } else if (fileType.equalsIgnoreCase("text")) {
            imageIconId = R.drawable.ic_text;
        } else if (fileType.equalsIgnoreCase("mp3") || fileType.equalsIgnoreCase("m4a")) {
            imageIconId = R.drawable.ic_audio;
        } else if (fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("mov") || fileType.equalsIgnoreCase("flv")
                || fileType.equalsIgnoreCase("mkv") || fileType.equalsIgnoreCase("avi") || fileType.equalsIgnoreCase("wmv")
                || fileType.equalsIgnoreCase("amv") || fileType.equalsIgnoreCase("mpeg") || fileType.equalsIgnoreCase("3gp")
                || fileType.equalsIgnoreCase("video")) {

            imageIconId = R.drawable.ic_video_black;
        } else {
            imageIconId = R.drawable.textview;
        }
        typeImageView.setImageResource(imageIconId);

        attachmentContainer.addView(view);
    }

    /**
     * Variant of the chooser by kind: 0 gives the general document picker, 1 audio, 2 video, and
     * any other value images. Every kind uses FILE_SELECT_CODE, so the result goes through the
     * same size checks in onActivityResult.
     */
    private void openFileChooser(int openFileType) {
        Intent intent;
        if (openFileType == 0) {
            if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                intent.putExtra("CONTENT_TYPE", "*/*");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                String[] mimeTypes = new String[]{"image/*", "video/*", "application/pdf",
                        "application/docx", "application/*", "application/xlsx", "application/pptx",
                        "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

            }
        } else if (openFileType == 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});

        } else if (openFileType == 2) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});

        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

        }
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), FILE_SELECT_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the screen at once unless text was edited, in which case it asks first; unlike the
     * menu handler it does not look at the recipient label.
     */
    public void onBackPress() {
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
    }
}
