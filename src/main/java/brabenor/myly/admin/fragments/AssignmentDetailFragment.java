/*
 * Displays one coursework post (classwork or homework) from the local database, with its
 * attachments, its earlier updates and its target classes, and lets a teacher write a text update
 * with file attachments. onResume shows the content only when the branch has the "Course Work"
 * association; it then builds an S3 TransferUtility from stored bucket details and calls
 * bindDetail, which also loads the classes and the session bounds. Sending goes through
 * sendUpdate, which checks the session range and asks for confirmation. Online, files are uploaded
 * through S3 or embedded as base64, then sendRequest posts and onWebResponse stores the reply;
 * offline, saveUpdateOffline writes the update to the database. The queued attachments live in
 * updateAttachmentList, totalAttachmentSize and three JSON arrays indexed by attachment position.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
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
import android.text.Html;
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
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.assignment.AssignmentUpdateResponse;
import brabenor.myly.admin.model.assignment.AssignmentUpdateResult;
import brabenor.myly.admin.service.DownloadIntentService;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebRequestCallback so that RequestHandler.postAsync, called from sendRequest with
 * this as the callback, reports back through onWebResponse or onWebError.
 */
public class AssignmentDetailFragment extends BaseFragment implements WebRequestCallback {
    /**
     * Used as the request code for the file picker result and also as the permission request code;
     * onActivityResult tests it, but onRequestPermissionsResult does not.
     */
    private static final int FILE_SELECT_CODE = 1;
    private View detailContainer;
    private TextView assignmentSendToTextView;
    private TextView assignmentPostedByTextView;
    private View assignmentDetailDueDate;
    /**
     * Running total, in KB, of the files queued for the update. onActivityResult caps it at 50 *
     * 1024 = 51200 KB. The cancel button and the per-file remove icon lower or reset it, and so do
     * a successful send and an offline save.
     */
    private double totalAttachmentSize = 0;
    private TextView accessTextView;
    private View dueDateContainer;
    private TextView assignmentPostDateTextView;
    private TextView assignmentDetailTextView;
    private TextView assignmentTitleTextView;
    private WallPost wallPost;
    private ImageView detailIconImageview;
    private TextView dueDateTextView;
    private View dividerView;
    private View divderSubmitByView;
    /**
     * sessionId stays "0" and both bounds stay null until getSessionDetail finds a session row.
     * While either bound is null, checkSessionRange returns early and isInSessionRange keeps its
     * last value, which starts as true.
     */
    private String sessionId = "0", sessionStartDate = null, sessionEndDate = null;
    private ArrayList<String> updateAttachmentList;
    private ArrayList<Class> classArrayList;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    /**
     * isSendingRequest blocks a second confirmed send while one is in flight. onWebResponse,
     * onWebError and a failed upload loop clear it. isInSessionRange is recomputed by
     * checkSessionRange before each send.
     */
    private boolean isSendingRequest = false, isInSessionRange = true;
    private View updateButton, updateContainer;
    private EditText updateEditText;
    private LinearLayout updateAttachmentContainer, attachmentContainer;
    /**
     * Counts the upload callbacks of the current batch, successes and errors alike.
     * uploadAttachment resets it to 0, and the listener compares it with
     * updateAttachmentList.size() to know when every file has reported back.
     */
    private int fileUploadCount;
    /**
     * The three arrays run in parallel, indexed by the file's position in updateAttachmentList.
     * They hold the actual name (sent as File_ActualName), the stored name (File_Name) and the
     * size in bytes (File_Size). sendUpdate replaces all three with empty arrays before each send.
     */
    private JSONArray attachmentFileName = new JSONArray();
    private JSONArray attachmentFileChangedName = new JSONArray();
    private JSONArray attachmentFileSize = new JSONArray();
    private String bucketName;
    private TransferUtility transferUtility;
    /**
     * Maps an S3 transfer id to the file's position in the queue. The listener callbacks receive
     * only the transfer id, and need the position to know which array slot to fill.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();
    /**
     * A single listener is shared by every upload that uploadAttachment starts. Each COMPLETED or
     * error callback counts one file, and the callback that brings the count up to the queue size
     * triggers sendRequest.
     */
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("Profile TransferState :", state.toString());
            try {
                // Only the COMPLETED state counts toward the batch; every other state is just
                // logged.
                if (TransferState.COMPLETED.equals(state)) {

                    // If the id was never recorded, unboxing the null lookup throws; the catch
                    // below absorbs it and that callback is not counted.
                    int id1 = observerHashMap.get(id);
                    String s = updateAttachmentList.get(id1);
                    // The actual name is the part of the original path after the last "/", so
                    // "/sdcard/notes.pdf" gives "notes.pdf". The renamed S3 copy is already
                    // recorded in attachmentFileChangedName.
                    s = s.substring(s.lastIndexOf("/") + 1, s.length());
                    attachmentFileName.put(id1, s);
                    fileUploadCount++;
                    // The request fires when the count reaches the number of queued files, so with
                    // three files it fires on the third callback.
                    if (fileUploadCount >= updateAttachmentList.size()) {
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

        // A failed upload still counts toward the batch. Its actual name is left blank, which
        // makes sendRequest read that file from disk and send it as base64 inside the request.
        @Override
        public void onError(int id, Exception ex) {
            try {
                fileUploadCount++;
                int id1 = observerHashMap.get(id);
                attachmentFileName.put(id1, "");
                if (fileUploadCount >= updateAttachmentList.size()) {
                    sendRequest(attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores the post as a serializable argument under "WallPost", and onCreateView reads it back
     * from there. A fragment built without these arguments would fail in onCreateView on the null
     * getArguments().
     */
    public static AssignmentDetailFragment getInstance(WallPost wallPost) {
        AssignmentDetailFragment fragment = new AssignmentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WallPost", wallPost);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the action-bar title and enables the options menu only when the host activity
        // contains a view with id detail_toolbar; the host must then be an AppCompatActivity for
        // the cast.
        if (mActivity != null && ((Toolbar) mActivity.findViewById(R.id.detail_toolbar)) != null) {
            ((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Coursework");
            setHasOptionsMenu(true);
        }
    }

    /**
     * Called once a sync finishes, so the post is redrawn from the refreshed local rows.
     */
    @Override
    public void onSyncComplete() {
        bindDetail();
    }

    /**
     * Accepts only a successful result for FILE_SELECT_CODE that carries a data Uri. The Uri is
     * resolved to a file path, sized in KB, and checked against a per-file limit of 10 * 1024 =
     * 10240 KB and a total limit of 51200 KB. For example, with 46080 KB already queued, a 6144 KB
     * file makes 52224 KB and is rejected, while a 5120 KB file fits. An accepted file is added to
     * the total, appended to updateAttachmentList and shown by bindAttachment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_SELECT_CODE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getData() != null) {
                Uri uri = data.getData();
                try {
                    String path = Utility.getPath(mActivity, uri);
                    File file = new File(path);
                    // file.length() is in bytes, so dividing by 1024 gives KB; for example,
                    // 5,242,880 bytes is 5120 KB.
                    double fileSize = file.length() / 1024f;
                    if (fileSize > 10 * 1024) {
                        Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                        return;
                    }
                    if ((totalAttachmentSize + fileSize > (50 * 1024))) {
                        Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                        return;
                    }
                    totalAttachmentSize += fileSize;
                    updateAttachmentList.add(path);
                    bindAttachment(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showToast(mActivity, "Unable to attach the selected file.");
                }
            }
        }
    }

    /**
     * Only the first grant result is checked. On a grant the picker opens immediately, without a
     * second tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFile();
        } else {
            //displaying a toast
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    /**
     * Reads the post from the arguments and creates the preference and database helpers, using
     * mActivity from the base class as the context.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        wallPost = (WallPost) getArguments().getSerializable("WallPost");
        preferenceManager = PreferenceManager.getInstance(mActivity);
        dataBaseManager = new DataBaseManager(mActivity);
        return inflater.inflate(R.layout.fragment_assignment_detail, container, false);
    }

    /**
     * Looks up the views, wires the buttons of the compose area and tints the card by work type.
     * The attachment and class lists are created fresh each time a view is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updateAttachmentList = new ArrayList<>();
        classArrayList = new ArrayList<>();
        divderSubmitByView = view.findViewById(R.id.down_submitBy_view);
        updateEditText = (EditText) view.findViewById(R.id.assignment_detail_update_edittext);
        dividerView = view.findViewById(R.id.down_submitBy_view);
        assignmentDetailDueDate = view.findViewById(R.id.assignment_detail_duedate);
        assignmentSendToTextView = (TextView) view.findViewById(R.id.assignment_detail_send_to);
        assignmentTitleTextView = (TextView) view.findViewById(R.id.assignment_detail_title_textview);
        assignmentPostDateTextView = (TextView) view.findViewById(R.id.assignment_detail_post_date_textView);
        assignmentPostedByTextView = (TextView) view.findViewById(R.id.assignment_detail_posted_by_textView);
        assignmentDetailTextView = (TextView) view.findViewById(R.id.assignment_detail_textview);
        dueDateTextView = (TextView) view.findViewById(R.id.assignment_detail_duedate_textview);
        accessTextView = (TextView) view.findViewById(R.id.assignment_detail_access_textview);
        detailIconImageview = (ImageView) view.findViewById(R.id.assignment_detail_icon_imageview);
        dividerView = view.findViewById(R.id.assignment_detail_divider);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.assignment_detail_attachment_container);
        updateAttachmentContainer = (LinearLayout) view.findViewById(R.id.assignment_update_attachment_container);
        dueDateContainer = view.findViewById(R.id.assignment_detail_duedate_container);
        updateContainer = view.findViewById(R.id.assignment_update_send_container);
        updateButton = view.findViewById(R.id.assignment_update_button);
        detailContainer = view.findViewById(R.id.assignment_detail_container);
        assignmentDetailTextView.setTextIsSelectable(true);

        // Send goes through sendUpdate, which validates the text and the session range before it
        // asks for confirmation.
        view.findViewById(R.id.assignment_update_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendUpdate();
            }
        });

        // Cancel hides the compose area and discards the queued files, their size total and the
        // typed text, then shows the plain update button again.
        view.findViewById(R.id.assignment_update_cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateContainer.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);
                updateAttachmentContainer.removeAllViews();
                updateAttachmentList.clear();
                totalAttachmentSize = 0;
                updateEditText.setText(null);
            }
        });

        // The attach icon goes through checkPermission, which either requests storage permission
        // or opens the picker straight away.
        view.findViewById(R.id.assignment_update_attachment_imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermission();
            }
        });


        // A post with a positive getAdvtUserViewCount() cannot be updated, so the click shows the
        // blocking message instead of opening the compose area.
        updateButton.setOnClickListener(view1 -> {
            if (wallPost.getAdvtUserViewCount() > 0) {
                Utility.showMessage(mActivity, getString(R.string.action_assignment_block));
                return;
            }
            view1.setVisibility(View.GONE);
            updateContainer.setVisibility(View.VISIBLE);
        });
        // setCardColor reads detailContainer's background, so it has to run after detailContainer
        // is assigned above.
        setCardColor(view);
    }

    /**
     * Runs on every resume, so the detail and the transfer utility are rebuilt each time. Without
     * the "Course Work" branch association the detail is hidden, an access message is shown, and
     * no transfer utility is built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataBaseManager.getBranchAssociation("Course Work")) {
            detailContainer.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            initTransferBucket();
            bindDetail();
        } else {
            detailContainer.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        mActivity.onBackPressed();
        return true;
    }

    /**
     * Reads the pool id, pool region, bucket region and bucket name from the stored
     * "AttachmentCourseworkBucket" row. transferUtility is built only when the bucket name is
     * non-blank; otherwise it stays null and sendUpdate takes the base64 path.
     */
    private void initTransferBucket() {
        Cursor cursor = dataBaseManager.getBucketDetails("AttachmentCourseworkBucket");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String poolId, poolRegion, bucketRegion;
                poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
                poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentCourseworkBucket"));
                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = TransferHelper.getTransferUtility(mActivity, poolId, poolRegion, bucketRegion);
                }
            }
            cursor.close();
        }
    }


    /**
     * Rebuilds the detail from the post. The due date comes from getParentMessageNotes, the
     * description from getMessageAttachment and the posted-by text from getMessageSentType.
     * attachmentContainer is cleared first because attachments, a divider and the update items are
     * appended to it on every call. An exception stops the rebuild partway; it is printed, and
     * whatever was already drawn stays.
     */
    private void bindDetail() {
        attachmentContainer.removeAllViews();
        try {
            String dueDate = wallPost.getParentMessageNotes();
            String postDate = wallPost.getMessageCreatedOn();

            String postDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
            String title = wallPost.getMessageAttachment();
            String description = title;

            // Line breaks stored as either form of the HTML break tag, or as a backslash followed
            // by "n", become real newlines.
            if (description != null) {
                description = description.replace("<br/>", "\n");
                description = description.replace("<br />", "\n");
                description = description.replace("\\n", "\n");
            }
            // A "." in the post date means fractional seconds, so the parse pattern gains ".SSS";
            // for example, "…T10:15:30.123" needs it.
            if (postDate.contains(".")) {
                postDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            }
            postDate = DateFormatter.getDateForWall(postDateFormat, postDate);
            assignmentPostDateTextView.setText(postDate);
            assignmentDetailTextView.setText(description);
            assignmentPostedByTextView.setText(wallPost.getMessageSentType());
            dueDateContainer.setVisibility(View.VISIBLE);
            dueDateTextView.setText(dueDate);
            // The literal "No submission date defined" hides the due-date row. Otherwise a value
            // that already contains a comma is shown as it is, and a "dd MMM yyyy" value is
            // expanded to the "EEEE, dd MMM yyyy" form, which adds the weekday.
            if (dueDate.equalsIgnoreCase("No submission date defined")) {
                assignmentDetailDueDate.setVisibility(View.GONE);
            } else {
                if (dueDate.contains(",")) {
                    dueDateTextView.setText(dueDate);
                } else {
                    dueDateTextView.setText(DateFormatter.formatDate("dd MMM yyyy", "EEEE, dd MMM yyyy", dueDate));
                }
            }
            int colorCode;
            // Work type 1 is classwork and any other value is homework. The chosen color tints the
            // divider, the icon and both separators, and the label becomes the prefix of the
            // title.
            if (wallPost.getAssignmentWorkType() == 1) {
                colorCode = R.color.card_bg_assignment_classwork;
                title = "Classwork- " + wallPost.getMessageTitle();
            } else {
                colorCode = R.color.card_bg_assignment_homework;
                title = "Homework- " + wallPost.getMessageTitle();
            }
            assignmentTitleTextView.setText(title);
            // For a draft (getMessageIsDraft "1"), its stored attachments are also loaded into
            // updateAttachmentList, so they go out again with the next save.
            if (wallPost.isHasAttachment()) {
                getAttachments(wallPost.getMessageGroupID(), wallPost.getMessageIsDraft().equals("1"));
            }
            // Adds a full-width divider 1dp tall with 8dp margins above and below. It sits after
            // the post's own attachments and before any updates.
            View divider = new View(mActivity);
            int height = (int) Utility.getDpToPx(1, getResources());
            int margin = (int) Utility.getDpToPx(8, getResources());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(0, margin, 0, margin);
            divider.setLayoutParams(params);
            divider.setBackgroundColor(getResources().getColor(colorCode));
            detailIconImageview.setBackgroundColor(getResources().getColor(colorCode));
            dividerView.setBackgroundColor(getResources().getColor(colorCode));
            divderSubmitByView.setBackgroundColor(getResources().getColor(colorCode));
            attachmentContainer.addView(divider);
            // Update rows are read only when the post reports at least one update.
            if (wallPost.getNoOfUpdates() > 0) {
                getAssignmentUpdate(wallPost.getMessageGroupID(), colorCode);
            }
            // Applies the same block as the update button's click handler, and repeats it on every
            // rebind.
            if (wallPost.getAdvtUserViewCount() > 0) {
                Utility.showMessage(mActivity, getString(R.string.action_assignment_block));
                updateButton.setVisibility(View.GONE);
            }
            // Loads the target classes, which in turn loads the session bounds through
            // getSessionDetail.
            getAssignmentClasses();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills classArrayList with the post's classes, each marked as selected, and shows their names
     * joined by ", ". With no rows, the send-to text keeps its previous value and the list stays
     * empty, so sendRequest sends an empty Class_ID.
     */
    private void getAssignmentClasses() {
        StringBuilder sb = new StringBuilder();
        classArrayList.clear();
        Cursor cursor = dataBaseManager.getAssignmentClasses(wallPost.getMessageGroupID());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String className = cursor.getString(cursor.getColumnIndex("ClassSectionName"));
                    Class aClass = new Class();
                    aClass.setClassId(cursor.getInt(cursor.getColumnIndex("AssignmentClass_ClassID")));
                    aClass.setClassName(className);
                    aClass.setSelected(true);
                    classArrayList.add(aClass);
                    sb.append(className);
                    sb.append(", ");
                } while (cursor.moveToNext());
                // Drops the trailing separator: rows "5-A" and "5-B" build "5-A, 5-B, ", and
                // removing the last two characters gives "5-A, 5-B".
                assignmentSendToTextView.setText(sb.substring(0, sb.length() - 2));
            }
            cursor.close();
        }
        getSessionDetail();
    }

    /**
     * Reads the session row returned for argument 0 into the start date, end date and id. If no
     * row is found, the previous values stay.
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
     * Sets isInSessionRange by checking the post's root create date against the session bounds,
     * and then, when a due date is set, checking the due date too. Both bounds are normalised in
     * place to "yyyy-MM-dd HH:mm:ss", and sendUpdate later reformats them for the error message.
     */
    public void checkSessionRange() {
        if (sessionStartDate == null || sessionEndDate == null) {
            return;
        }
        String strDate = wallPost.getRootCreateDate();
        // Fractional seconds are cut at the "." and the "T" becomes a space, so the create date
        // matches the "yyyy-MM-dd HH:mm:ss" pattern used for the comparison.
        if (strDate.contains(".")) {
            strDate = strDate.substring(0, strDate.indexOf("."));
        }
        strDate = strDate.replace("T", " ");
        sessionStartDate = sessionStartDate.replace("T", " ");
        sessionEndDate = sessionEndDate.replace("T", " ");
        isInSessionRange = DateFormatter.checkDateRange(strDate, sessionStartDate,
                sessionEndDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        // The due date is checked only when the create date is already in range; a create date out
        // of range decides the result on its own.
        if (isInSessionRange) {
            String dueDate = wallPost.getParentMessageNotes();
            // check for Due date associated to wall post
            if (!dueDate.equalsIgnoreCase("No submission date defined")) {
                // set date format
                String format;
                // A due date that contains a comma uses the weekday pattern, matching the display
                // rule in bindDetail.
                if (dueDate.contains(",")) {
                    format = "EEEE, dd MMM yyyy";
                } else {
                    format = "dd MMM yyyy";
                }
                isInSessionRange = DateFormatter.checkDateRange(dueDate, sessionStartDate,
                        sessionEndDate, format, "yyyy-MM-dd HH:mm:ss");
            }
        }
    }

    /**
     * When write permission is already granted, the picker opens directly.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The result comes back through onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_SELECT_CODE);
        } else {
            chooseFile();
        }
    }

    /**
     * Gives the card a 1dp border and tints the title divider, in the classwork color for work
     * type 1 and the homework color otherwise. It changes the drawable returned by
     * detailContainer.getBackground().
     */
    private void setCardColor(View view) {
        View assignmentDetailTitleDivider = view.findViewById(R.id.assignment_detail_title_divider);
        GradientDrawable gradientDrawable = ((GradientDrawable) detailContainer.getBackground());
        if (wallPost.getAssignmentWorkType() == 1) {
            gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_assignment_classwork));
            assignmentDetailTitleDivider.setBackgroundColor(getResources().getColor(R.color.card_bg_assignment_classwork));
        } else {
            gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_assignment_homework));
            assignmentDetailTitleDivider.setBackgroundColor(getResources().getColor(R.color.card_bg_assignment_homework));
        }
    }

    /**
     * Appends one reply item per stored update, in cursor order, labelled "Update 1", "Update 2"
     * and so on. Each body has its newlines restored and its date reformatted to "dd MMM, yyyy
     * hh:mm a". An update whose attachment flag is 1 has its files appended right after it. A
     * closing divider follows the last update; its top margin of 8 is set in raw pixels, not
     * converted from dp.
     */
    private void getAssignmentUpdate(String assignmentId, int colorCode) {
        Cursor cursor = dataBaseManager.getAssignmentUpdate(assignmentId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = mActivity.getLayoutInflater();
                View itemView;
                TextView postedByTextView, postDateTextView, detailTextView;
                String assignmentUpdateId, postedBy, postDate, detailText;
                int hasAttachment, updateCount = 0;
                do {
                    itemView = inflater.inflate(R.layout.list_item_message_reply, attachmentContainer, false);
                    postedByTextView = (TextView) itemView.findViewById(R.id.reply_posted_by_textView);
                    postDateTextView = (TextView) itemView.findViewById(R.id.reply_post_date_textView);
                    detailTextView = (TextView) itemView.findViewById(R.id.reply_detail_textview);

                    assignmentUpdateId = cursor.getString(cursor.getColumnIndex("Assignment_ID"));
                    postedBy = cursor.getString(cursor.getColumnIndex("Assignment_Description"));
                    postDate = cursor.getString(cursor.getColumnIndex("Assignment_CreatedOn"));
                    hasAttachment = cursor.getInt(cursor.getColumnIndex("Assignment_Attachment"));
                    // Despite its name, postedBy holds the Assignment_Description column, which is
                    // the update's body text.
                    detailText = postedBy.replaceAll("<br />", "\n");
                    detailText = detailText.replaceAll("<br/>", "\n");
                    detailText = detailText.replace("\\n", "\n");

                    // A null or blank date is shown unchanged; otherwise a "." selects the
                    // fractional-seconds parse pattern.
                    if (postDate != null && postDate.trim().length() > 0) {
                        String postDateFormat = "yyyy-MM-dd'T'HH:mm:ss";
                        String postDateFormatNew = "dd MMM, yyyy hh:mm a";
                        if (postDate.contains(".")) {
                            postDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                        }
                        postDate = DateFormatter.formatDate(postDateFormat, postDateFormatNew, postDate);
                    }
                    // The pre-increment makes the first row read "Update 1".
                    postedByTextView.setText("Update " + ++updateCount);
                    postDateTextView.setText(postDate);
                    detailTextView.setText(detailText);
                    detailTextView.setTextIsSelectable(true);
                    attachmentContainer.addView(itemView);
                    if (hasAttachment == 1) {
                        getAttachments(assignmentUpdateId, false);
                    }
                } while (cursor.moveToNext());
                // This divider wraps its content width and has only a top margin, unlike the
                // full-width divider that bindDetail adds.
                View divider = new View(mActivity);
                int height = (int) Utility.getDpToPx(1, getResources());
                int margin = 8;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                params.setMargins(0, margin, 0, 0);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(getResources().getColor(colorCode));
                attachmentContainer.addView(divider);
            }
            cursor.close();
        }
    }

    /**
     * Appends one item per attachment row of the given id, showing the name, the size in KB with
     * two decimals and an icon chosen by extension. For a draft, the queue and its total are first
     * reset and then refilled from these rows. Tapping an item starts DownloadIntentService with
     * the URL kept in the item's tag.
     */
    private void getAttachments(String assignmentId, boolean isDraft) {
        if (isDraft) {
            updateAttachmentList.clear();
            totalAttachmentSize = 0;
        }
        Cursor cursor = dataBaseManager.getAssignmentAttachments(assignmentId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = mActivity.getLayoutInflater();
                String title, fileUrl, extension;
                View itemView;
                TextView titleTextView;
                ImageView iconImageView;
                double fileSize;
                do {
                    itemView = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    titleTextView = (TextView) itemView.findViewById(R.id.attachment_title_textview);
                    iconImageView = (ImageView) itemView.findViewById(R.id.attachment_type_imageview);
                    title = cursor.getString(cursor.getColumnIndex("AssignmentAttachment_Name"));
                    fileSize = cursor.getDouble(cursor.getColumnIndex("AssignmentAttachment_FileSize"));
                    // The extension is the text after the last "."; a name with no dot yields the
                    // whole name, which then gets the generic icon.
                    extension = title.substring(title.lastIndexOf(".") + 1, title.length());
                    if (title.length() > 20) {
                        // Long names show their first 20 characters plus the extension. The size
                        // column is already in KB.
                        titleTextView.setText(title.substring(0, 20) + "... " + extension + " (" + String.format("%.2f", fileSize) + " KB)");
                    } else {
                        titleTextView.setText(title + " (" + String.format("%.2f", fileSize) + " KB)");
                    }
                    // Clears any compound drawables so that the type is shown only by the icon
                    // view.
                    titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    iconImageView.setVisibility(View.VISIBLE);
                    if (extension.equalsIgnoreCase("pdf")) {
                        iconImageView.setImageResource(R.drawable.ic_pdf);
                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        iconImageView.setImageResource(R.drawable.ic_docx);
                    } else if (extension.equalsIgnoreCase("png")) {
                        iconImageView.setImageResource(R.drawable.ic_png);
                    } else if (extension.equalsIgnoreCase("xls")) {
                        iconImageView.setImageResource(R.drawable.ic_xls);
                    } else if (extension.equalsIgnoreCase("zip")) {
                        iconImageView.setImageResource(R.drawable.ic_zip);
                    } else if (extension.equalsIgnoreCase("rar")) {
                        iconImageView.setImageResource(R.drawable.ic_rar);
                    } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                        iconImageView.setImageResource(R.drawable.ic_jpeg);
                    } else if (extension.equalsIgnoreCase("gif")) {
                        iconImageView.setImageResource(R.drawable.ic_gif);
                    } else if (extension.equalsIgnoreCase("bmp")) {
                        iconImageView.setImageResource(R.drawable.ic_bmp);
                    } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
                        iconImageView.setImageResource(R.drawable.ic_audio);
                    } else if (extension.equalsIgnoreCase("mp4") ||
                            extension.equalsIgnoreCase("mov") ||
                            extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv") ||
                            extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv") ||
                            extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") ||
                            extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("video")) {
                        iconImageView.setImageResource(R.drawable.ic_video_black);
                    } else {
                        iconImageView.setImageResource(R.drawable.textview);
                    }
                    fileUrl = cursor.getString(cursor.getColumnIndex("AssignmentAttachment_URL"));
                    itemView.setTag(fileUrl);
                    attachmentContainer.addView(itemView);
                    // A draft's stored attachments count toward the 51200 KB limit. The long cast
                    // drops the fractional KB of the running sum each time.
                    if (isDraft) {
                        totalAttachmentSize = (long) (totalAttachmentSize + fileSize);
                        updateAttachmentList.add(cursor.getString(cursor.getColumnIndex("AssignmentAttachment_URL")));
                    }
                    // The click handler reads the URL back from the view tag, because fileUrl is
                    // reassigned on every iteration and cannot be captured by the handler.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String fileUrl = (String) view.getTag();
                            // The file name passed to the service starts at the last "/", so it
                            // keeps that slash.
                            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/"), fileUrl.length());
                            Intent intent = new Intent(mActivity, DownloadIntentService.class);
                            intent.putExtra("fileName", fileName);
                            intent.putExtra("download_url", fileUrl);
                            mActivity.startService(intent);
                        }
                    });
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private void chooseFile() {
        Intent intent;
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            String mimetypes[] = {"image/*", "video/*", "application/pdf", "application/docx", "application/*",
                    "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (android.content.ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For tag 0 it builds the same intent as chooseFile. Tag 1 limits the choice to audio, tag 2
     * to video and any other value to images, each through ACTION_GET_CONTENT on the matching
     * media collection. Results come back under FILE_SELECT_CODE as well.
     */
    private void openFileChooser(int viewTag) {
        Intent intent;
        if (viewTag == 0) {
            if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                intent.putExtra("CONTENT_TYPE", "*/*");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                String mimetypes[] = {"image/*", "video/*", "application/pdf", "application/docx", "application/*",
                        "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            }
        } else if (viewTag == 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            String mimetypes[] = {"audio/*"};
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        } else if (viewTag == 2) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            String mimetypes[] = {"video/*"};
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            String mimetypes[] = {"image/*"};
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        }
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"),
                    FILE_SELECT_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a row for a newly queued file, with its size in KB formatted to two decimals, a type
     * icon and a remove icon. The remove icon's tag holds the file's absolute path.
     */
    private void bindAttachment(File file) {
        String fileName = file.getName();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View itemView = inflater.inflate(R.layout.list_item_attachment, updateAttachmentContainer, false);
        TextView titleTextView = (TextView) itemView.findViewById(R.id.attachment_title_textview);
        ImageView titleImageView = (ImageView) itemView.findViewById(R.id.attachment_type_imageview);
        ImageView cancelImageView = (ImageView) itemView.findViewById(R.id.attachment_cancel_imageview);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Names longer than 20 characters lose their extension in this view:
        // "AnnualScienceProjectReport.pdf" shows as "AnnualScienceProject...  (size KB)".
        if (fileName.length() > 20) {
            titleTextView.setText(fileName.substring(0, 20) + "...  (" + decimalFormat.format(file.length() / 1024f) + " KB)");
        } else {
            titleTextView.setText(fileName + " (" + decimalFormat.format(file.length() / 1024f) + " KB)");
        }
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleImageView.setVisibility(View.VISIBLE);
        cancelImageView.setVisibility(View.VISIBLE);
        cancelImageView.setTag(file.getAbsolutePath());
        // Remove takes the row two parents above the icon, drops the path from the queue and
        // subtracts the file's current size in KB from the total. For example, removing a 2048 KB
        // file from a 6144 KB total leaves 4096 KB.
        cancelImageView.setOnClickListener(v -> {
            String filePath = (String) v.getTag();
            View attachmentLayout = (View) v.getParent().getParent();
            updateAttachmentContainer.removeView(attachmentLayout);
            updateAttachmentList.remove(filePath);
            File f = new File(filePath);
            double fileSize = f.length() / 1024f;
            totalAttachmentSize = totalAttachmentSize - fileSize;
        });
        // The icon choice matches getAttachments, except that the "text" extension here gets its
        // own icon.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        if (extension.equalsIgnoreCase("pdf")) {
            titleImageView.setImageResource(R.drawable.ic_pdf);
        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
            titleImageView.setImageResource(R.drawable.ic_docx);
        } else if (extension.equalsIgnoreCase("png")) {
            titleImageView.setImageResource(R.drawable.ic_png);
        } else if (extension.equalsIgnoreCase("xls")) {
            titleImageView.setImageResource(R.drawable.ic_xls);
        } else if (extension.equalsIgnoreCase("zip")) {
            titleImageView.setImageResource(R.drawable.ic_zip);
        } else if (extension.equalsIgnoreCase("rar")) {
            titleImageView.setImageResource(R.drawable.ic_rar);
        } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
            titleImageView.setImageResource(R.drawable.ic_jpeg);
        } else if (extension.equalsIgnoreCase("gif")) {
            titleImageView.setImageResource(R.drawable.ic_gif);
        } else if (extension.equalsIgnoreCase("bmp")) {
            titleImageView.setImageResource(R.drawable.ic_bmp);
        } else if (extension.equalsIgnoreCase("text")) {
            titleImageView.setImageResource(R.drawable.ic_text);
        } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
            titleImageView.setImageResource(R.drawable.ic_audio);
        } else if (extension.equalsIgnoreCase("mp4") ||
                extension.equalsIgnoreCase("mov") ||
                extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv") ||
                extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv") ||
                extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") ||
                extension.equalsIgnoreCase("3gp") || extension.equalsIgnoreCase("video")) {
            titleImageView.setImageResource(R.drawable.ic_video_black);
        } else {
            titleImageView.setImageResource(R.drawable.textview);
        }
        updateAttachmentContainer.addView(itemView);
    }

    /**
     * Validates the update and dispatches it. A blank or whitespace-only message puts an error on
     * the field. A post outside the session range shows the session bounds in "dd-MMM-yy" form.
     * Otherwise the user must confirm with "Send" before anything goes out.
     */
    private void sendUpdate() {
        final String message = updateEditText.getText().toString();
        if (message == null || message.trim().length() < 1) {
            updateEditText.setError("Please write some message.");
            return;
        }
        // The range check runs on each send, so it uses the session bounds loaded by the latest
        // bindDetail.
        checkSessionRange();
        if (!isInSessionRange) {
            String formattedStartDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
            String formattedEndDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
            Utility.showMessage(mActivity, getString(R.string.error_session_out, formattedStartDate, formattedEndDate));
            return;
        }
        Utility.showMessage(mActivity, "Send", "Cancel",
                getString(R.string.action_send_update), new DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        if (Utility.isNetConnected(mActivity)) {
                            // This guard ignores a second confirmation while an earlier send is
                            // still waiting for its reply.
                            if (isSendingRequest)
                                return;
                            isSendingRequest = true;
                            showProgress(true);
                            // The arrays are replaced so that no positions from an earlier batch
                            // carry over into this one.
                            attachmentFileName = new JSONArray();
                            attachmentFileChangedName = new JSONArray();
                            attachmentFileSize = new JSONArray();
                            // Without a transfer utility, meaning no bucket was configured, every
                            // file travels inline as base64.
                            if (transferUtility == null) {
                                nonTransferUtilityUploadAttachment();
                            } else {
                                uploadAttachment();
                            }
                        } else {
                            // Without a network connection, the update is written locally instead
                            // and no request is made.
                            saveUpdateOffline();
                        }
                    }
                });
    }

    /**
     * Fills the parallel arrays with a null actual name, the plain file name as the stored name,
     * and the size in bytes, then sends at once. Because every actual name is null, sendRequest
     * reads every file from disk and encodes it as base64.
     */
    private void nonTransferUtilityUploadAttachment() {
        if (!updateAttachmentList.isEmpty()) {
            int position = 0;
            for (String filePath : updateAttachmentList) {
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                try {
                    attachmentFileName.put(position, null);
                    attachmentFileChangedName.put(position, fileName);
                    attachmentFileSize.put(position, new File(filePath).length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                position++;
            }
        }
        sendRequest(attachmentFileName, attachmentFileChangedName);
    }

    /**
     * For each queued path, copies the file under a unique name into the app folder inside public
     * Downloads and starts an S3 upload of the copy; the listener calls sendRequest once every
     * file has reported back. Any exception aborts the loop, clears the send flag, hides the
     * progress and shows a toast. With an empty queue the request is sent immediately.
     */
    private void uploadAttachment() {
        if (!updateAttachmentList.isEmpty()) {
            try {
                fileUploadCount = 0;
                int position = 0;
                for (String filePath : updateAttachmentList) {
                    if (filePath != null) {
                        File file = new File(filePath);
                        attachmentFileSize.put(position, file.length());
                        String fileName = file.getName();
                        int dotIndex = fileName.lastIndexOf(".");
                        // The extension keeps its leading dot, and a name with no dot keeps
                        // everything in the prefix and gets an empty extension.
                        String extension = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
                        String prefix = dotIndex < 0 ? fileName : fileName.substring(0, dotIndex);
                        // Strips every character that is neither a word character nor whitespace,
                        // then any "%", then the spaces. For example, "My Notes #1.pdf" becomes
                        // "My Notes 1" and then "MyNotes1".
                        prefix = prefix.replaceAll("[^1-9\\w\\s]", "");
                        prefix = prefix.replaceAll("%", "");
                        prefix = prefix.replaceAll(" ", "");
                        // Appends "-", the database id and the current time in milliseconds. With
                        // database id 42 and time T, the stored name is "MyNotes1-42T.pdf", so
                        // uploading the same file twice gives two distinct names.
                        prefix = prefix + "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();
                        attachmentFileChangedName.put(position, prefix + extension);
                        // The AppFolder string is concatenated straight onto the Downloads path,
                        // so that string has to supply its own leading separator.
                        String coworkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
                        File newFile = new File(coworkPath, prefix + extension);
                        TransferHelper.copyFile(file, newFile);
                        // The S3 key is the renamed copy's name, which is the same value recorded
                        // in attachmentFileChangedName for this position.
                        TransferObserver observer = transferUtility.upload(bucketName, newFile.getName(), newFile);
                        observer.setTransferListener(transferListener);
                        // Records the transfer id so the shared listener can find this file's
                        // position when callbacks arrive.
                        observerHashMap.put(observer.getId(), position);
                        position++;
                    }
                }
            } catch (Exception ex) {
                // After a failure, uploads that were already started keep running, and their
                // callbacks can still reach sendRequest.
                ex.printStackTrace();
                isSendingRequest = false;
                showProgress(false);
                Utility.showToast(mActivity, "Unable to send the update.");
            }
        } else {
            // With nothing to upload, the request goes out straight away with empty attachment
            // arrays.
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Builds the JSON body from preferences, session, text, due date, classes and files, then
     * posts it asynchronously with this fragment as the callback. A draft (getMessageIsDraft "1")
     * goes to PostSaveAssignment with its title. Any other post goes to PostUpdateAssignment with
     * Assignment_ID set to the message group id.
     */
    private void sendRequest(JSONArray attachmentFileName, JSONArray attachmentFileChangedName) {
        try {
            String url = "PostSaveAssignment";
            JSONObject postUploadData = new JSONObject();
            postUploadData.put("DatabaseID", preferenceManager.getDatabaseId());
            postUploadData.put("Branch_ID", preferenceManager.getBranchId());
            postUploadData.put("Emp_ID", preferenceManager.getTeacherId());
            postUploadData.put("School_ID", preferenceManager.getSchoolId());
            postUploadData.put("SelectedSessionMasterID", sessionId);
            postUploadData.put("Assignment_Description", updateEditText.getText().toString());
            // The "No submission date defined" literal is sent as an empty due date; any other
            // value is sent exactly as stored.
            if (wallPost.getParentMessageNotes().equalsIgnoreCase("No submission date defined")) {
                postUploadData.put("Assignment_DueDate", "");
            } else {
                postUploadData.put("Assignment_DueDate", wallPost.getParentMessageNotes());
            }
            // Class ids are sent as an array, or as an empty string when no classes were loaded.
            if (classArrayList.isEmpty()) {
                postUploadData.put("Class_ID", "");
            } else {
                JSONArray classArray = new JSONArray();
                for (Class aClass : classArrayList) {
                    classArray.put(aClass.getClassId());
                }
                postUploadData.put("Class_ID", classArray);
            }
            if (wallPost.getMessageIsDraft().equals("1")) {
                postUploadData.put("Assignment_Title", wallPost.getMessageTitle());
            } else {
                String messageId = wallPost.getMessageGroupID();
                postUploadData.put("Assignment_ID", messageId);
                url = "PostUpdateAssignment";
            }
            // With no queued files, the four file fields are sent as empty strings rather than
            // empty arrays.
            if (updateAttachmentList.isEmpty()) {
                postUploadData.put("File_ActualName", "");
                postUploadData.put("File_Name", "");
                postUploadData.put("File_Size", "");
                postUploadData.put("File_Base64String", "");
            } else {
                JSONArray base64Array = new JSONArray();
                // An entry with a blank actual name, either a failed upload or the non-S3 path, is
                // read from disk and encoded as base64, and its name is filled in from the path.
                // An uploaded entry sends "" instead. For example, with three files where only the
                // second upload failed, base64Array becomes ["", data, ""].
                for (int i = 0; i < attachmentFileChangedName.length(); i++) {
                    if (attachmentFileName.optString(i).trim().length() < 1) {
                        String filePath = updateAttachmentList.get(i);
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                        String fileDate = Utility.getBase64String(filePath);
                        base64Array.put(i, fileDate);
                        attachmentFileName.put(i, fileName);
                    } else {
                        base64Array.put(i, "");
                    }
                }
                postUploadData.put("File_ActualName", attachmentFileName);
                postUploadData.put("File_Name", attachmentFileChangedName);
                postUploadData.put("File_Size", attachmentFileSize);
                postUploadData.put("File_Base64String", base64Array);
            }
            RequestHandler requestHandler = new RequestHandler();
            String webUrl = getString(R.string.web_service_new) + url;
            requestHandler.postAsync(webUrl, postUploadData, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the update locally under a temporary id from Utility.getTempId. For a draft, the
     * draft's own assignment, class and attachment rows are deleted and the new row gets group id
     * "0", so it replaces the draft. For a posted assignment, the new row keeps the post's group
     * id and the post's update time is refreshed. Afterwards the compose area is reset and
     * bindDetail redraws.
     */
    private void saveUpdateOffline() {
        String assignmentId = Utility.getTempId();
        String schoolId = preferenceManager.getSchoolId();
        String branchId = preferenceManager.getBranchId();
        String employeeId = String.valueOf(preferenceManager.getTeacherId());
        String description = updateEditText.getText().toString();
        String createdOn = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String messageFor = wallPost.getMessageFor();
        String dueDate = wallPost.getParentMessageNotes();
        String groupId = wallPost.getMessageGroupID();
        if (wallPost.getMessageIsDraft().equals("1")) {
            groupId = "0";
            dataBaseManager.deleteAssignment(wallPost.getMessageGroupID());
            dataBaseManager.deleteAssignmentClasses(wallPost.getMessageGroupID());
            dataBaseManager.deleteAssignmentAttachment(wallPost.getMessageGroupID());
        }
        int hasAttachment = 0;
        if (updateAttachmentList != null && updateAttachmentList.size() > 0) {
            hasAttachment = 1;
        }
        // With more than one target class, messageFor is stored as "Group"; otherwise the post's
        // own value is kept.
        if (classArrayList.size() > 1) {
            messageFor = "Group";
        }
        dataBaseManager.insertAssignment("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                assignmentId, schoolId, branchId, wallPost.getMessageTitle(), description, dueDate, employeeId,
                createdOn, hasAttachment, messageFor, groupId, createdOn,1,
                wallPost.getAssignmentWorkType(),sessionId);
        dataBaseManager.insertAssignmentAttachments(assignmentId, updateAttachmentList);
        dataBaseManager.insertAssignmentClasses("" + preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(), assignmentId, classArrayList);
        // Keeps the in-memory post in step with the database. A draft now points at the new
        // temporary id and takes the new attachment flag and body; a posted assignment gains one
        // update, so the bindDetail below reads the update rows.
        if (wallPost.getMessageIsDraft().equals("1")) {
            wallPost.setMessageGroupID(assignmentId);
            wallPost.setHasAttachment(hasAttachment == 1 ? true : false);
            wallPost.setMessageBody(description);
        } else {
            wallPost.setNoOfUpdates(wallPost.getNoOfUpdates()+1);
            dataBaseManager.updateAssignmentUpdateDateTime(groupId, createdOn);
        }
        // The queue, its rows, the size total and the text are cleared before the redraw, so the
        // saved files don't remain queued for another send.
        updateAttachmentList.clear();
        updateAttachmentContainer.removeAllViews();
        totalAttachmentSize = 0;
        updateEditText.setText(null);
        bindDetail();
        Utility.showToast(mActivity, getString(R.string.action_assignment_update_offline));
        updateContainer.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the server reply and posts all UI changes after parsing with runOnUiThread. The send
     * flag and the progress are cleared first. A null or unparseable reply then ends without
     * further changes. On status 1, the returned assignment, class and attachment rows are stored
     * and the queue is cleared.
     */
    @Override
    public <T> void onWebResponse(T t, final String tagCode, Bundle bundle) {
        try {
            isSendingRequest = false;
            showProgress(false);
            if (t != null) {
                Gson gson = new GsonBuilder().create();
                AssignmentUpdateResponse response = null;
                try {
                    // A parse failure leaves response null, and the method then returns without
                    // touching the UI beyond the progress.
                    response = gson.fromJson(t.toString(), AssignmentUpdateResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response != null) {
                    final String message = response.getMessage();
                    // messageShown is true exactly when the status is 1, where the first runnable
                    // already shows the message. The second runnable shows it only for the other
                    // statuses, so it never appears twice.
                    final boolean messageShown = response.getStatus() == 1;
                    if (response.getStatus() == 1) {
                        List<AssignmentUpdateResult> responses = response.getResult();
                        if (responses != null && !responses.isEmpty()) {
                            AssignmentUpdateResult assignmentUpdateResult = responses.get(0);
                            dataBaseManager.insertAssignments("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), assignmentUpdateResult.getAssignmentResponse());
                            dataBaseManager.insertAssignmentClasses("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), assignmentUpdateResult.getTeacherAssignmentClasses());
                            dataBaseManager.insertAssignmentAttachments(assignmentUpdateResult.getTeacherAssignmentAttachment());
                            // After a draft is saved online, its local draft rows are removed and
                            // the post points at the server's copy.
                            if (wallPost.getMessageIsDraft().equalsIgnoreCase("1")) {
                                dataBaseManager.deleteAssignment(wallPost.getMessageGroupID());
                                dataBaseManager.deleteAssignmentClasses(wallPost.getMessageGroupID());
                                dataBaseManager.deleteAssignmentAttachment(wallPost.getMessageGroupID());
                                // Takes the id of the first returned response row, and the post
                                // stops being a draft, so the next send goes to
                                // PostUpdateAssignment.
                                wallPost.setMessageGroupID("" + assignmentUpdateResult.getAssignmentResponse().get(0).getAssignmentId());
                                wallPost.setMessageIsDraft("0");
                            } else {
                                // For a posted assignment, the update time stored under the
                                // returned update id is set to the server's leaf update date.
                                dataBaseManager.updateAssignmentUpdateDateTime(assignmentUpdateResult.getAssignmentResponse().get(0).getAssignmentUpdateId() + "",
                                        assignmentUpdateResult.getAssignmentResponse().get(0).getLeafUpdatedDate());
                            }
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateAttachmentContainer.removeAllViews();
                                Utility.showMessage(mActivity, Html.fromHtml(message).toString());
                            }
                        });
                        // The count is raised before the runnable below runs bindDetail, so the
                        // update list is redrawn including the new update.
                        wallPost.setNoOfUpdates(wallPost.getNoOfUpdates()+1);
                        updateAttachmentList.clear();
                        totalAttachmentSize = 0;
                    }
                    // Runs for every parsed reply, successful or not: clears the text, rebinds and
                    // closes the compose area. After a non-success status, the queued files stay
                    // in the list.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateEditText.setText(null);
                            bindDetail();
                            if (!messageShown)
                                Utility.showMessage(mActivity.getApplicationContext(), Html.fromHtml(message).toString());
                            updateContainer.setVisibility(View.GONE);
                            updateButton.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the send flag, then hides the progress and shows the generic connection-failed
     * message on the UI thread. The message passed in is not shown, and the typed text and queued
     * files are kept.
     */
    @Override
    public void onWebError(final String message) {
        isSendingRequest = false;
        mActivity.runOnUiThread(() -> {
            showProgress(false);
            Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
        });
    }
}
