/*
 * Builds the screen where an admin writes a newsletter, picks recipient classes from the local
 * database, attaches files and sends it to the web service, or saves it locally when there is no
 * network. After validation and a confirm dialog, sendNewsletter takes one of three paths:
 * straight to sendRequest with no attachments, uploadAttachment when an S3 TransferUtility was
 * built, or nonTransferUtilityUploadAttachment otherwise. The upload path renames, copies and
 * uploads each file, and the shared transferListener counts finished transfers until every
 * attachment has reported, then calls sendRequest. sendRequest posts the JSON, and onWebResponse
 * or onWebError clear the in-flight flag and report the result. The parallel JSON arrays,
 * observerHashMap and fileUploadCount are shared state that is reset at each send.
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
import android.support.annotation.NonNull;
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
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.ClassSelectDialog;
import brabenor.myly.admin.dialog.MultiChoiceListDialogListener;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.newsletter.NewsletterUpdateResponse;
import brabenor.myly.admin.model.newsletter.NewsletterUpdateResult;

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
 * Expects mActivity from BaseFragment to be an AppCompatActivity, since several methods cast it to
 * reach the support action bar.
 */
public class CreateNewsletterFragment extends BaseFragment {

    private EditText recipientsEditText;
    private EditText titleEditText;
    private EditText notesEditText;

    private LinearLayout attachmentContainer;

    /**
     * Recipient choices. Index 0 is a branch-wide entry with id -1 when any class exists, and only
     * entries with a positive id and isSelected set are counted or sent.
     */
    private ArrayList<Class> classArrayList;
    /**
     * Local paths of the chosen files, in the order they were picked; positions here index the
     * three JSON arrays below.
     */
    private ArrayList<String> attachmentList;

    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;

    /**
     * Recomputed whenever the class dialog is confirmed; zero blocks sending and makes sendRequest
     * send an empty Class_ID.
     */
    private int selectedClassCount = 0;
    /**
     * Running total in whole kilobytes, added in onActivityResult and subtracted when an
     * attachment row is removed.
     */
    private long totalAttachmentSize = 0L;
    /**
     * Stays "0" when the session query returns no row.
     */
    private String sessionId = "0";
    /**
     * Set by either text watcher after any edit; the prefilled title is written before its watcher
     * is attached, so it does not count as an edit.
     */
    private boolean unsavedChanges = false;
    /**
     * Blocks a second send while uploads or the request are in flight. Cleared in onWebResponse
     * and onWebError, or when starting the uploads fails.
     */
    private boolean isSendingRequest = false;

    /**
     * Null when no bucket row or no bucket name is found, which makes sendNewsletter send
     * attachments as Base64 instead of uploading them.
     */
    private TransferUtility transferUtility;
    private String bucketName;
    /**
     * Counts transfers that completed or failed; when it reaches the attachment count the request
     * is sent.
     */
    private int fileUploadCount;
    /**
     * Parallel arrays indexed by attachment position: the name reported for each uploaded file,
     * the unique name it was stored under, and its size in bytes. All three are rebuilt at each
     * send.
     */
    private JSONArray attachmentFileName = new JSONArray();
    private JSONArray attachmentFileChangedName = new JSONArray();
    private JSONArray attachmentFileSize = new JSONArray();
    /**
     * Maps a transfer observer id to the attachment position it uploads, so listener callbacks
     * know which slot to fill.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();

    public static CreateNewsletterFragment getInstance() {
        return new CreateNewsletterFragment();
    }

    /**
     * Shared by every upload observer. Success writes the file name at its position, and failure
     * writes an empty name so that sendRequest embeds that file as Base64 instead. Either outcome
     * counts toward fileUploadCount, so the request goes out once all transfers have reported.
     * Example: with three files where one fails, the third report brings the count to 3 and
     * sendRequest runs with that one slot blank.
     */
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("Profile TransferState :", state.toString());
            try {
                if (TransferState.COMPLETED.equals(state)) {
                    int position = observerHashMap.get(id);
                    String fileName = attachmentList.get(position);

                    // Keeps the text after the last slash, which is the file name with its
                    // extension, e.g. "report.pdf" from "/sdcard/Download/report.pdf".
                    String fileExtension = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
                    attachmentFileName.put(position, fileExtension);
                    fileUploadCount++;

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
            // do nothing
        }

        @Override
        public void onError(int id, Exception ex) {
            try {
                // Counted before the position lookup, so the count advances even if that lookup
                // throws.
                fileUploadCount++;
                int position = observerHashMap.get(id);
                attachmentFileName.put(position, "");

                if (fileUploadCount >= attachmentList.size()) {
                    sendRequest(attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity == null) {
            return;
        }

        Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
        if (toolbar == null) {
            return;
        }

        ((AppCompatActivity)mActivity).getSupportActionBar().setTitle("New Newsletter(" + DateFormatter.getDate("dd-MMM-yyyy") + ")");
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                String path;
                Uri imageUri = data.getData();
                // Resolves the returned content Uri to a file path; a missing intent or an
                // unresolvable Uri ends in the catch and a toast.
                path = Utility.getPath(mActivity, imageUri);
                File f = new File(path);

                // Integer division drops any remainder, so files under 1,024 bytes count as 0 KB.
                long length = f.length() / 1024;
                if (length > 1024 * 10) { // check if file uploaded is greater than 10mb
                    Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                    return;
                } else if ((totalAttachmentSize + length) > (1024 * 50)) { // check if total attachment size is greater than 50mb
                    Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                    return;
                } else {
                    totalAttachmentSize += length;
                }

                attachmentList.add(path);
                bindAttachment(f);

            }  catch (Exception e) {
                e.printStackTrace();
                Utility.showToast(mActivity, "Unable to attach the selected file.");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)

        {
            showFilePickOptions();
        } else {
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        attachmentList = new ArrayList<>();
        classArrayList = new ArrayList<>();

        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);

        return inflater.inflate(R.layout.fragment_create_newsletter, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        recipientsEditText = (EditText) rootView.findViewById(R.id.newsletter_recipients_edittext);
        titleEditText = (EditText) rootView.findViewById(R.id.newsletter_title_edittext);
        notesEditText = (EditText) rootView.findViewById(R.id.newsletter_notes_edittext);
        attachmentContainer = (LinearLayout) rootView.findViewById(R.id.newsletter_attachment_container);

        TextView newsaccText = (TextView) rootView.findViewById(R.id.newsletter_access_textview);
        View card_view = rootView.findViewById(R.id.card_view);

        // Set before the watcher is added, so this prefill does not mark unsaved changes.
        titleEditText.setText("New Newsletter(" + DateFormatter.getDate("dd-MM-yy") +  ")");
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Mirrors each title edit into the action bar title.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((AppCompatActivity)mActivity).getSupportActionBar().setTitle(titleEditText.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {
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
            public void afterTextChanged(Editable s) {
                unsavedChanges = true;
            }
        });

        // Picking a file first goes through the storage permission check.
        rootView.findViewById(R.id.newsletter_attachment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });

        rootView.findViewById(R.id.newsletter_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendNewsletter();
            }
        });

        // Tapping the recipients field opens the class picker; with no classes loaded it shows a
        // message instead.
        recipientsEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!classArrayList.isEmpty()) {
                    showClassListDialog();
                } else {
                    Utility.showMessage(mActivity, getString(R.string.no_classes));
                }
            }
        });

        getClassList();
        initTransferBucket();
        getSessionDetail();
        try {
            // The cast fails if the card background is not a GradientDrawable; the catch keeps the
            // view usable without the stroke.
            GradientDrawable drawable = (GradientDrawable) card_view.getBackground();
            drawable.setStroke((int) Utility.getDpToPx(1f, getResources()), getResources().getColor(R.color.card_bg_circular));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Without the branch association the form card is hidden and an access text is shown in
        // its place.
        if (dataBaseManager.getBranchAssociation("NewsLetter")) {
            card_view.setVisibility(View.VISIBLE);
            newsaccText.setVisibility(View.GONE);
        } else {
            card_view.setVisibility(View.GONE);
            newsaccText.setVisibility(View.VISIBLE);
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
    public void onSyncComplete() {
        // do nothing
    }

    /**
     * Reads the first bucket row: the pool id and regions used to build the transfer client, and
     * the bucket name. TransferUtility is created only when the name is non-blank.
     */
    private void initTransferBucket(){
        Cursor cursor = dataBaseManager.getBucketDetails("AttachmentNewsletterBucket");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
                String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentNewsletterBucket"));

                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility =  TransferHelper.getTransferUtility(mActivity, poolId, poolRegion, bucketRegion);
                }
            }
            cursor.close();
        }
    }

    /**
     * Runs on the HTTP callback thread, so dialogs are posted with runOnUiThread. Status 1 stores
     * the first result's newsletter, classes and attachments locally and shows the server message,
     * closing the screen once it is acknowledged; any other status only shows the message. A null
     * body does nothing beyond clearing the flag and the progress indicator.
     */
    public void onWebResponse(String response, String tag, Bundle bundle) {
        try {
            // Cleared first so that a new attempt is possible whatever the outcome.
            isSendingRequest = false;
            showProgress(false);

            if (response != null){
                Gson gson = new GsonBuilder()
                        .create();

                NewsletterUpdateResponse updateResponse = null;
                try {
                    // Unparseable JSON leaves updateResponse null, and an error message is shown.
                    updateResponse = gson.fromJson(response, NewsletterUpdateResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
                        }
                    });
                }

                if (updateResponse != null){
                    final String msg = updateResponse.getMessage();
                    if (updateResponse.getStatus() == 1){
                        List<NewsletterUpdateResult> newsletterUpdateResults = updateResponse.getResult();
                        if (newsletterUpdateResults != null && !newsletterUpdateResults.isEmpty()){
                            // Only the first result entry is stored.
                            NewsletterUpdateResult result = newsletterUpdateResults.get(0);
                            dataBaseManager.insertNewsLetters("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), result.getNewsLetterResponse());
                            dataBaseManager.insertNewsLetterClasses("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), result.getTeacherNewsLetterClasses());
                            dataBaseManager.insertNewsLetterAttachments(result.getTeacherNewsLetterAttachment());
                        }

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The message may contain HTML; Html.fromHtml(...).toString()
                                // keeps just its text.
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called on network failure or when building the request throws. It resets the in-flight flag
     * and shows a generic connection error on the UI thread.
     */
    public void onWebError(String msg) {
        isSendingRequest = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
            }
        });

    }

    /**
     * Opens the multi-choice dialog over the shared classArrayList. On confirm it recounts
     * selections from the isSelected flags and writes a summary into the recipients field.
     */
    private void showClassListDialog(){
        MultiChoiceListDialogListener dialogListener = new MultiChoiceListDialogListener() {
            @Override
            public void onPositiveBtnClick(ArrayList<?> integerArrayList) {
                // Only real classes with a positive id count, so the branch-wide entry with id -1
                // never adds to the total.
                selectedClassCount = 0;
                for (Class aClass : classArrayList){
                    if (aClass.getClassId() > 0 && aClass.isSelected()){
                        selectedClassCount++;
                    }
                }

                if (selectedClassCount == 1){
                    recipientsEditText.setText("1 Class selected");
                } else if (selectedClassCount > 1){
                    recipientsEditText.setText(selectedClassCount + " Classes selected");
                } else if (selectedClassCount == 0){
                    // Clearing the text leaves the field empty, which onBackPress reads as no
                    // recipient chosen.
                    recipientsEditText.setText(null);
                }
            }

            @Override
            public void onNegativeBtnClick() {
                // do nothing
            }
        };

        ClassSelectDialog classSelectDialog = new ClassSelectDialog(mActivity, classArrayList, dialogListener);
        classSelectDialog.show();
    }

    /**
     * Builds classArrayList from the local classes table. The branch-name entry with id -1 is
     * added only when at least one class row exists, so an empty table leaves the list empty and
     * the picker shows the no-classes message.
     */
    private void getClassList() {
        Cursor cursor = dataBaseManager.getClasses(false);
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                Class aClass = new Class();
                aClass.setClassId(-1);
                aClass.setClassName(preferenceManager.getBranchName());
                classArrayList.add(aClass);
                do {
                    aClass = new Class();
                    aClass.setClassId(cursor.getInt(cursor.getColumnIndex("Class_ID")));
                    aClass.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    classArrayList.add(aClass);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Reads the ID of the first row from getSessionDetail(0) into sessionId, which both the web
     * request and the offline save send.
     */
    private void getSessionDetail(){
        Cursor cursor = dataBaseManager.getSessionDetail(0);
        if (cursor != null){
            if (cursor.moveToFirst()){
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        }
    }

    /**
     * Requests write-storage permission with code 1 when it is missing; the answer arrives in
     * onRequestPermissionsResult, which then opens the picker.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            showFilePickOptions();
        }
    }

    /**
     * On devices whose brand matches the check, a vendor file-manager pick action is used.
     * Elsewhere the system document picker opens with any type allowed and a list of suggested
     * MIME types. If no activity handles the intent, the exception is logged and nothing opens.
     */
    private void showFilePickOptions() {
        Intent intent = null;
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String[] mimetypes = {"image/*", "video/*", "application/pdf", "application/docx", "application/*", "application/xlsx",
                    "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses the picker by request code: 0 for any document, 1 for audio, 2 for video, and any
     * other value for images. The code comes back to onActivityResult, which does not read it.
     */
    private void openFileChooser(int req_code) {
        Intent intent = null;
        if (req_code == 0) {
            if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                intent.putExtra("CONTENT_TYPE", "*/*");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                String[] mimetypes = {"image/*", "video/*", "application/pdf", "application/docx", "application/*", "application/xlsx",
                        "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            }
        } else if (req_code == 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            intent.setType("audio/*");
            String[] mimetypes = {"audio/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        } else if (req_code == 2) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            String[] mimetypes = {"video/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            String[] mimetypes = {"image/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }

        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), req_code);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inflates a row for the file with a shortened name, its size, a type icon chosen from the
     * extension, and a cancel button that removes both the row and the path.
     */
    private void bindAttachment(File file) {
        String fileNameWithExtension = file.getName();

        View view = mActivity.getLayoutInflater().inflate(R.layout.list_item_attachment, attachmentContainer, false);

        TextView fileNameTextView = (TextView) view.findViewById(R.id.attachment_title_textview);
        ImageView fileTypeImageView = (ImageView) view.findViewById(R.id.attachment_type_imageview);
        ImageView fileCancelImageView = (ImageView) view.findViewById(R.id.attachment_cancel_imageview);

        if (fileNameWithExtension.length() > 20) {
            // Names over 20 characters keep their first 20 plus an ellipsis. The size is divided
            // as a long before the double cast, so 1,536 bytes shows as "1.00 KB".
            fileNameTextView.setText(fileNameWithExtension.substring(0, 20) + "...  (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        } else {
            fileNameTextView.setText(fileNameWithExtension + " (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        }
        fileNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        fileTypeImageView.setVisibility(View.VISIBLE);
        fileCancelImageView.setVisibility(View.VISIBLE);
        // The absolute path stored as the tag tells the cancel handler which attachmentList entry
        // to drop.
        fileCancelImageView.setTag(file.getAbsolutePath());
        fileCancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = (String) v.getTag();
                // The row root is the cancel image's grandparent in this layout, so that is the
                // view removed from the container.
                attachmentContainer.removeView((View) v.getParent().getParent());
                attachmentList.remove(path);

                File file = new File(path);
                // Recomputed from the file in KB the same way onActivityResult added it, so the
                // same amount comes off totalAttachmentSize as went on.
                long length = file.length() / 1024;
                totalAttachmentSize = totalAttachmentSize - length;
            }
        });

        // Text after the last dot. A name with no dot yields the whole name and so falls through
        // to the generic icon.
        String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".") + 1, fileNameWithExtension.length());
        if (extension.equalsIgnoreCase("pdf")) {
            fileTypeImageView.setImageResource(R.drawable.ic_pdf);
        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
            fileTypeImageView.setImageResource(R.drawable.ic_docx);
        } else if (extension.equalsIgnoreCase("png")) {
            fileTypeImageView.setImageResource(R.drawable.ic_png);
        } else if (extension.equalsIgnoreCase("xls")) {
            fileTypeImageView.setImageResource(R.drawable.ic_xls);
        } else if (extension.equalsIgnoreCase("zip")) {
            fileTypeImageView.setImageResource(R.drawable.ic_zip);
        } else if (extension.equalsIgnoreCase("rar")) {
            fileTypeImageView.setImageResource(R.drawable.ic_rar);
        } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
            fileTypeImageView.setImageResource(R.drawable.ic_jpeg);
        } else if (extension.equalsIgnoreCase("gif")) {
            fileTypeImageView.setImageResource(R.drawable.ic_gif);
        } else if (extension.equalsIgnoreCase("bmp")) {
            fileTypeImageView.setImageResource(R.drawable.ic_bmp);
        } else if (extension.equalsIgnoreCase("text")) {
            fileTypeImageView.setImageResource(R.drawable.ic_text);
        } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
            fileTypeImageView.setImageResource(R.drawable.ic_audio);
        } else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("flv")
                || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv")
                || extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3gp")
                || extension.equalsIgnoreCase("video")) {
            fileTypeImageView.setImageResource(R.drawable.ic_video_black);
        } else {
            fileTypeImageView.setImageResource(R.drawable.textview);
        }

        attachmentContainer.addView(view);
    }

    private void sendNewsletter() {
        // Validates recipients, title and notes, marking each field that fails. Focus goes to the
        // last failing field, so notes win over title and title over recipients. If all pass, a
        // confirm dialog leads to sending when online, or to saving offline when not.
        String title = titleEditText.getText().toString();
        String notes = notesEditText.getText().toString();
        boolean cancel = false;
        View focusView = null;

        if (selectedClassCount == 0) {
            recipientsEditText.setError(getString(R.string.error_class_required));
            focusView = recipientsEditText;
            cancel = true;
        }

        if (title == null || title.trim().length() < 1) {
            titleEditText.setError(getString(R.string.error_title_required));
            focusView = titleEditText;
            cancel = true;
        }

        if (notes == null || notes.trim().length() < 1) {
            notesEditText.setError(getString(R.string.error_msg_required));
            focusView = notesEditText;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_newsletter_create), new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    if (Utility.isNetConnected(mActivity)) {
                        // Ignores repeat confirmations while a send is still in progress.
                        if (isSendingRequest) {
                            return;
                        }

                        isSendingRequest = true;
                        showProgress(true);
                        // Fresh arrays and an empty observer map keep results from an earlier
                        // attempt out of this one.
                        attachmentFileName = new JSONArray();
                        attachmentFileChangedName = new JSONArray();
                        attachmentFileSize = new JSONArray();
                        observerHashMap.clear();

                        if (!attachmentList.isEmpty()) {
                            if(transferUtility == null){
                                nonTransferUtilityUploadAttachment();
                            } else {
                                uploadAttachment();
                            }
                        } else {
                            sendRequest(null, null);
                        }
                    } else {
                        // If network is not connected
                        saveNewsletterOffline();
                    }
                }
            });
        }
    }

    /**
     * Used when no TransferUtility exists, and uploads nothing. Each name slot is filled with null
     * so sendRequest's blank-name check embeds every file as Base64, the stored name is the plain
     * file name, and the size is in bytes.
     */
    private void nonTransferUtilityUploadAttachment(){
        if (!attachmentList.isEmpty()){
            int index = 0;

            for (String path : attachmentList){
                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());

                try {
                    attachmentFileName.put(index, null);
                    attachmentFileChangedName.put(index, fileName);
                    attachmentFileSize.put(index, new File(path).length());
                } catch (JSONException e){
                    e.printStackTrace();
                }

                index++;
            }

            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Gives each file a unique stored name, copies it under that name into the app folder in
     * public Downloads, and starts an S3 upload keyed by that name, mapping the observer id to the
     * file's position. transferListener calls sendRequest later, once all transfers have reported.
     * Any exception while starting stops the loop and ends the in-flight state; transfers already
     * started still report to the listener.
     */
    private void uploadAttachment(){
        if (!attachmentList.isEmpty()){
            try {
                int position = 0;
                fileUploadCount = 0;
                for (String path : attachmentList){
                    if (path != null) {
                        String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                        File file = new File(path);
                        attachmentFileSize.put(position, file.length());

                        String orgFileName = file.getName();
                        // A name without a dot has an empty extension. The extension keeps its
                        // leading dot, for example ".pdf".
                        int dotIndex = orgFileName.lastIndexOf(".");
                        String fileExtension = dotIndex >= 0 ? orgFileName.substring(dotIndex, orgFileName.length()) : "";
                        String fileNameWithoutExtension = dotIndex >= 0 ? orgFileName.substring(0, dotIndex) : orgFileName;
                        // Removes characters other than word characters and whitespace, then
                        // percent signs and spaces, then appends a dash, the database id and the
                        // current time in milliseconds. Example: "My Report (v2).pdf" with
                        // database id 7 and time 1234 becomes "MyReportv2-71234.pdf".
                        fileNameWithoutExtension = fileNameWithoutExtension.replaceAll("[^1-9\\w\\s]", "");
                        fileNameWithoutExtension = fileNameWithoutExtension.replaceAll("%", "");
                        fileNameWithoutExtension = fileNameWithoutExtension.replaceAll(" ", "");
                        fileNameWithoutExtension += "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();
                        attachmentFileChangedName.put(position, fileNameWithoutExtension + fileExtension);

                        String fPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
                        File newFile = new File(fPath, fileNameWithoutExtension + fileExtension);
                        TransferHelper.copyFile(file, newFile);

                        TransferObserver observer = transferUtility.upload(bucketName, newFile.getName(), newFile);
                        observer.setTransferListener(transferListener);
                        // The listener's position lookup depends on this entry for the observer's
                        // id.
                        observerHashMap.put(observer.getId(), position);
                        position++;
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
                isSendingRequest = false;
                showProgress(false);
            }
        } else {
            // With no attachments the arrays are still empty, and sendRequest takes its
            // empty-attachment branch.
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Builds the PostSaveNewsLetter JSON from the form, preferences, sessionId and selected
     * classes, adds attachment data, and posts it asynchronously; the callback goes to
     * onWebResponse or onWebError. The two array arguments are null only when attachmentList is
     * empty, and then they are not read.
     */
    private void sendRequest(JSONArray attachmentActualName, JSONArray attachmentNewName){
        try {
            final String title = titleEditText.getText().toString();
            String notes = notesEditText.getText().toString();

            JSONObject requestObject = new JSONObject();
            requestObject.put("Branch_ID", preferenceManager.getBranchId());
            requestObject.put("DatabaseID", preferenceManager.getDatabaseId());
            requestObject.put("Emp_ID", preferenceManager.getTeacherId());
            requestObject.put("School_ID", preferenceManager.getSchoolId());
            requestObject.put("NewsLetter_Title", title);
            requestObject.put("Message_IsCritical", "false");
            requestObject.put("NewsLetter_Description", notes);
            requestObject.put("SelectedSessionMasterID", sessionId);

            // Class_ID is a JSON array of the selected positive ids, or an empty string when none
            // are selected.
            if (selectedClassCount == 0) {
                requestObject.put("Class_ID", "");
            } else {
                JSONArray classIdArray = new JSONArray();
                for (Class aClass : classArrayList){
                    if (aClass.getClassId() > 0 && aClass.isSelected()){
                        classIdArray.put(aClass.getClassId());
                    }
                }
                requestObject.put("Class_ID", classIdArray);
            }

            if (attachmentList.isEmpty()) {
                requestObject.put("File_ActualName", "");
                requestObject.put("File_Name", "");
                requestObject.put("File_Size", "");
                requestObject.put("File_Base64String", "");
            } else {
                JSONArray attachmentBase64 = new JSONArray();

                // Walks the stored-name array. A slot with a blank or missing reported name gets
                // the file's Base64 content and its plain file name as the actual name; an
                // uploaded slot gets an empty Base64 string. Example: if the upload in slot 1
                // failed, only attachment 1 is embedded.
                for (int i = 0; i < attachmentFileChangedName.length(); i++){
                    String fileName = attachmentFileName.optString(i);
                    if (fileName == null || fileName.trim().length() < 1){
                        String path = attachmentList.get(i);
                        String fileExtension = path.substring(path.lastIndexOf("/") + 1, path.length());

                        attachmentBase64.put(i, Utility.getBase64String(path));
                        attachmentActualName.put(i, fileExtension);
                    } else {
                        attachmentBase64.put(i, "");
                    }
                }

                requestObject.put("File_ActualName", attachmentActualName);
                requestObject.put("File_Name", attachmentNewName);
                requestObject.put("File_Size", attachmentFileSize);
                requestObject.put("File_Base64String", attachmentBase64);

            }
            RequestHandler requestHandler = new RequestHandler();
            requestHandler.postAsync(getString(R.string.web_service_new) + "PostSaveNewsLetter", requestObject, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onWebError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Reads the whole body as a string on the HTTP thread before handing it to
                    // onWebResponse.
                    onWebResponse(response.body().string(), null, null);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure while building the JSON is reported the same way as a network failure,
            // which also clears the in-flight flag.
            onWebError(ex.getMessage());
        }
    }

    /**
     * Stores the newsletter locally under a temporary id with the form text, the attachment paths
     * and the full class list, then closes the screen. The receiver type is "Class" for zero or
     * one selected class and "Group" for more, and isAttachment is 1 when any file is attached.
     * The creation timestamp fills both date columns.
     */
    private void saveNewsletterOffline() {
        String title = titleEditText.getText().toString();
        String tempId = Utility.getTempId();
        String schoolId = preferenceManager.getSchoolId();
        String branchId = preferenceManager.getBranchId();
        String employeeId = String.valueOf(preferenceManager.getTeacherId());
        String message = notesEditText.getText().toString();
        String creationDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");

        int isAttachment = 0;
        if (attachmentList != null && attachmentList.size() > 0) {
            isAttachment = 1;
        }

        String receiverType = "Class";
        if(selectedClassCount > 1)
        {
            receiverType = "Group";
        }

        dataBaseManager.insertNewsLetter("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), tempId, schoolId, branchId, title, message, employeeId, creationDate, isAttachment, receiverType, "0", creationDate, 1, sessionId);
        dataBaseManager.insertNewsLetterAttachments(tempId, attachmentList);
        dataBaseManager.insertNewsLetterClasses("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), tempId, classArrayList);

        Utility.showToast(mActivity, getString(R.string.action_newsletter_create_offline));
        mActivity.finish();
    }

    /**
     * Prompts before leaving when text was edited or the recipients field shows a selection;
     * otherwise closes at once.
     */
    public void onBackPress() {
        boolean isRecipientEmpty = recipientsEditText.getText().toString().isEmpty();

        if (unsavedChanges || !isRecipientEmpty) {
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
