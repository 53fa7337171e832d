/*
 * Shows one notice read from the local database and lets the user post an update to it, with text
 * and file attachments, or resend a draft. When the branch has the Notice association,
 * onViewCreated prepares an S3 transfer utility and bindDetail fills the card with the body,
 * stored attachments, earlier updates, target classes and the current session. Picked files pass
 * through checkPermission, chooseFile and onActivityResult, which enforces the size limits and
 * adds each path to updateAttachmentList. sendUpdate checks the text and the session range and
 * asks for confirmation. It then uploads to the bucket and lets the transfer listener call
 * sendRequest, sends file content as Base64, or saves the update offline. updateAttachmentList,
 * totalAttachmentSize and the three JSONArrays are shared across these steps and must keep the
 * same index for each attachment.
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
import brabenor.myly.admin.model.notice.NoticeUpdateResponse;
import brabenor.myly.admin.model.notice.NoticeUpdateResult;
import brabenor.myly.admin.service.DownloadIntentService;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits mActivity and showProgress from BaseFragment. As a WebRequestCallback it gets the
 * server reply to the update post through onWebResponse or onWebError.
 */
public class NoticeDetailFragment extends BaseFragment implements WebRequestCallback {

    /**
     * Used both as the activity request code for the file chooser and as the permission request
     * code. onRequestPermissionsResult does not check which code it received.
     */
    private static final int FILE_SELECT_CODE = 1;
    /**
     * Read from the arguments in onCreateView and changed after a send: its group id, draft flag
     * and update count are rewritten so the next bindDetail shows the new state.
     */
    private WallPost wallPost;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    /**
     * Filled by getNoticeClasses on every bind. sendRequest sends it as Class_ID, and
     * saveUpdateOffline copies it and uses its size to pick the sender type.
     */
    private ArrayList<Class> classArrayList;
    /**
     * Paths of the files to attach, in the order used as the index into attachmentFileName,
     * attachmentFileChangedName, attachmentFileSize and the values of observerHashMap. For a draft
     * it also holds the stored attachment URLs.
     */
    private ArrayList<String> updateAttachmentList;

    private EditText updateEditText;
    private View updateContainer, updateButton;
    private LinearLayout attachmentContainer, updateAttachmentContainer;
    private TextView titleTextView, postDateTextView, postedByTextView, detailTextView, classNameTextView;
    /**
     * sessionId stays "0" and both dates stay null until getSessionDetail finds a row. While
     * either date is null, checkSessionRange does not recompute the range.
     */
    private String sessionId = "0", sessionStartDate = null, sessionEndDate = null;
    /**
     * Stays null when no bucket row exists or the bucket name is blank. sendUpdate then takes the
     * Base64 path instead of uploading.
     */
    private TransferUtility transferUtility;

    /**
     * Running total in KB, checked against 50 * 1024 in onActivityResult. It is raised by picked
     * files and by draft attachments, lowered by the cancel icon on a pending row, and reset after
     * a send, an offline save or a cancel.
     */
    private long totalAttachmentSize = 0;
    private String bucketName;
    /**
     * Blocks a second send while one is in flight. It is set in the confirm dialog and cleared by
     * onWebResponse, onWebError and a failed upload loop.
     */
    private boolean isSendingRequest = false;
    /**
     * Starts true, so checkSessionRange reports in range when no session dates were loaded.
     */
    private boolean isInSessionRange = true;

    /**
     * Counts transfers that ended, whether completed or failed. The listener sends the request
     * once this reaches the size of updateAttachmentList.
     */
    private int fileUploadCount;

    /**
     * One slot per pending attachment, filled by index. sendUpdate replaces all three with new
     * arrays before each send, so entries from an earlier attempt are not carried over.
     */
    private JSONArray attachmentFileName = new JSONArray(),
            attachmentFileChangedName = new JSONArray(),
            attachmentFileSize = new JSONArray();

    /**
     * Maps a TransferObserver id to the index of its file in updateAttachmentList, so the listener
     * can write the result into the right slot.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();

    /**
     * Stores the post under the "WallPost" key that onCreateView reads back. The post must be
     * Serializable for putSerializable.
     */
    public static NoticeDetailFragment getInstance(WallPost post) {
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WallPost", post);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        // The title is set and the options menu enabled only when the host layout has
        // detail_toolbar. The cast assumes the host is an AppCompatActivity with a support action
        // bar.
        super.onStart();
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle(R.string.notice);
                setHasOptionsMenu(true);
            }
        }
    }

    @Override
    public void onSyncComplete() {
        // Rebinds the card so rows written to the database by a sync show up without reopening the
        // screen.
        bindDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only FILE_SELECT_CODE results with RESULT_OK and a data URI are handled. A cancelled
        // pick changes nothing.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FILE_SELECT_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();

                        try {
                            // Utility.getPath turns the content URI into a file path. If it yields
                            // null, new File throws NullPointerException, which the catch turns
                            // into the "Unable to attach" toast.
                            String filePath = Utility.getPath(mActivity, uri);

                            File file = new File(filePath);
                            // Size in KB by integer division, so 1536 bytes gives 1 and any file
                            // under 1024 bytes counts as 0.
                            long fileSize = file.length() / 1024;

                            // The limit is 10 * 1024 = 10240 KB. A 10500 KB file is refused, while
                            // one of exactly 10240 KB is accepted.
                            if (fileSize > 10 * 1024) {
                                Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                                return;
                            }

                            // The total for one update is capped at 51200 KB. With 45000 KB
                            // already attached, a 7000 KB file gives 52000 and is refused, and
                            // nothing is added.
                            if (totalAttachmentSize + fileSize > (50 * 1024)) {
                                Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                                return;
                            }

                            // Total, path and row are updated together. The cancel icon made in
                            // bindAttachment undoes all three for that file.
                            totalAttachmentSize += fileSize;

                            updateAttachmentList.add(filePath);

                            bindAttachment(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utility.showToast(mActivity, "Unable to attach the selected file.");
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. A grant opens the chooser straight away, and
        // anything else shows a toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFile();
        } else {
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the post stored by getInstance. Without arguments, getArguments() is null and this
        // line throws.
        wallPost = (WallPost) getArguments().getSerializable("WallPost");

        // Created here from mActivity so both exist before onViewCreated queries the branch
        // association and bucket details.
        preferenceManager = PreferenceManager.getInstance(mActivity);
        dataBaseManager = new DataBaseManager(mActivity);

        return inflater.inflate(R.layout.fragment_newslatter_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // New lists are made for each view, so pending attachments do not survive the view being
        // recreated.
        updateAttachmentList = new ArrayList<>();
        classArrayList = new ArrayList<>();
        updateEditText = (EditText) view.findViewById(R.id.newsletter_detail_update_edittext);
        titleTextView = (TextView) view.findViewById(R.id.newsletter_detail_title_textview);
        postDateTextView = (TextView) view.findViewById(R.id.newsletter_detail_post_date_textView);
        postedByTextView = (TextView) view.findViewById(R.id.newsletter_detail_posted_by_textView);
        detailTextView = (TextView) view.findViewById(R.id.newsletter_detail_textview);
        classNameTextView = (TextView) view.findViewById(R.id.class_name_newsletter_detail);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.newsletter_detail_attachment_container);
        updateAttachmentContainer = (LinearLayout) view.findViewById(R.id.newsletter_update_attachment_container);
        updateContainer = view.findViewById(R.id.newsletter_update_send_container);
        updateButton = view.findViewById(R.id.newsletter_update_button);
        TextView accessTextView = (TextView) view.findViewById(R.id.newsletter_detail_access_textview);
        View containerView = view.findViewById(R.id.newsletter_detail_container);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.newsletter_detail_icon_imageview);

        iconImageView.setImageResource(R.drawable.ic_notice_white);
        detailTextView.setTextIsSelectable(true);
        // Hidden at start, and bindDetail hides it again. Only the send-result paths and the
        // cancel button make it visible.
        updateButton.setVisibility(View.GONE);

        // One shared listener handles all four buttons and dispatches on the view id.
        view.findViewById(R.id.newsletter_update_send_button).setOnClickListener(onClickListener);
        view.findViewById(R.id.newsletter_update_cancel_button).setOnClickListener(onClickListener);
        view.findViewById(R.id.newsletter_update_attachment_imageView).setOnClickListener(onClickListener);
        updateButton.setOnClickListener(onClickListener);

        iconImageView.setBackgroundColor(getResources().getColor(R.color.card_bg_notice));
        view.findViewById(R.id.newsletter_detail_divider).setBackgroundColor(getResources().getColor(R.color.card_bg_notice));

        // Without the Notice association, only the access message is shown. No transfer utility is
        // built and bindDetail is not called from here.
        boolean hasAssociation = dataBaseManager.getBranchAssociation("Notice");

        if (hasAssociation) {
            containerView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);

            // Runs before any send, so sendUpdate can check whether transferUtility exists to pick
            // the upload path.
            initTransferBucket();

            bindDetail();

            setCardColor(view);

        } else {
            containerView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar home arrow, is treated as back.
        mActivity.onBackPressed();
        return true;
    }

    private void initTransferBucket() {
        // Reads bucket settings from the first row only. The column named
        // AttachmentNewsletterBucket holds the bucket name.
        Cursor cursor = dataBaseManager.getBucketDetails("AttachmentNewsletterBucket");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String poolID = cursor.getString(cursor.getColumnIndex("PoolID"));
                String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentNewsletterBucket"));

                // A blank name leaves transferUtility null. The cursor is closed whether or not a
                // row was found.
                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = TransferHelper.getTransferUtility(mActivity, poolID, poolRegion, bucketRegion);
                }
            }
            cursor.close();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onWebResponse(T result, String service, Bundle argument) {

        try {
            // Cleared before parsing, so a new send is possible even if the reply cannot be read.
            isSendingRequest = false;
            showProgress(false);
            if (result != null) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();

                NoticeUpdateResponse response = null;
                try {
                    // The result is turned into a string and parsed with Gson. A parse failure
                    // leaves response null, so the user sees no message and the form stays open.
                    response = gson.fromJson(result.toString(), NoticeUpdateResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (response != null) {
                    final String msg = response.message;
                    // A status of 1 means success. The flag is captured for the UI runnable, which
                    // shows the server message only on failure.
                    final boolean isSuccess = response.status == 1;

                    if (response.status == 1) {

                        List<NoticeUpdateResult> resultList = response.result;

                        if (resultList != null && !resultList.isEmpty()) {

                            // Only the first result item is used. Its notice, class and attachment
                            // rows are written to the local database before the card is rebound.
                            NoticeUpdateResult updateResult = resultList.get(0);
                            dataBaseManager.insertNotices("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), updateResult.NoticeResponse);

                            dataBaseManager.insertNoticeClasses("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), updateResult.teacherNoticeClasses);

                            dataBaseManager.insertNoticeAttachments(updateResult.teacherNoticeAttachment);

                            // A draft comes back from the server as a new notice, so the local
                            // draft rows under the old group id are removed and the post points at
                            // the new notice. For a normal notice, only the parent's last-update
                            // time is refreshed.
                            if (wallPost.getMessageIsDraft().equalsIgnoreCase("1")) {
                                dataBaseManager.deleteNotice(wallPost.getMessageGroupID());
                                dataBaseManager.deleteNoticeClass(wallPost.getMessageGroupID());
                                dataBaseManager.deleteNoticeAttachment(wallPost.getMessageGroupID());
                                // The post now points at the id the server gave the saved notice,
                                // and is no longer a draft, so later sends use PostUpdateNotice.
                                wallPost.setMessageGroupID("" + updateResult.NoticeResponse.get(0).noticeID);
                                wallPost.setMessageIsDraft("0");
                            } else {
                                // Takes the update id and time from the first returned notice row.
                                dataBaseManager.updateNoticeUpdateDateTime("" + updateResult.NoticeResponse.get(0).noticeUpdateID,
                                        updateResult.NoticeResponse.get(0).leafUpdatedDate);
                            }
                        }

                        // The success message and the clearing of pending rows are posted with
                        // runOnUiThread, so views are touched on the main thread whatever thread
                        // delivers the reply.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utility.showMessage(mActivity, Html.fromHtml(msg).toString());
                                updateAttachmentContainer.removeAllViews();
                            }
                        });

                        // The higher count makes the next bindDetail call getNoticeUpdate and list
                        // the new update. The pending list and size are reset only on success.
                        wallPost.setNoOfUpdates(wallPost.getNoOfUpdates() + 1);

                        updateAttachmentList.clear();
                        totalAttachmentSize = 0;
                    }

                    // Runs on success and on failure. It clears the text, rebinds and closes the
                    // form, while on failure the pending attachments stay in the list.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateEditText.setText(null);
                            bindDetail();
                            if (!isSuccess) Utility.showMessage(mActivity.getApplicationContext(), Html.fromHtml(msg).toString());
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

    @Override
    public void onWebError(String error) {
        // Resets the progress and send flag on the main thread so the user can try again.
        mActivity.runOnUiThread(() -> {
            showProgress(false);
            isSendingRequest = false;

            Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
        });
    }

    private void bindDetail() {
        try {
            // The container is rebuilt from scratch each time: original attachments, a divider,
            // each update with its own attachments, then a closing divider. The whole body sits in
            // one try, so a failure skips every later step, including the class and session
            // reload.
            attachmentContainer.removeAllViews();

            String postDate = wallPost.getMessageCreatedOn();
            String detail = wallPost.getMessageAttachment();

            // The pattern depends on a fractional part. A value ending in ":30.250" uses the .SSS
            // pattern, and one ending in ":30" uses the plain one.
            String dateFormat = postDate.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";

            // The body comes from getMessageAttachment. Both HTML break forms and the
            // two-character sequence backslash-n become real newlines. A null body is left as
            // null.
            detail = detail != null ? detail.replace("<br/>", "\n").replace("<br />", "\n")
                    .replace("\\n", "\n") : detail;

            postDate = DateFormatter.getDateForWall(dateFormat, postDate);

            postDateTextView.setText(postDate);
            detailTextView.setText(detail);
            postedByTextView.setText(wallPost.getMessageSentType());
            titleTextView.setText(wallPost.getMessageTitle());

            if (wallPost.isHasAttachment()) {
                // For a draft, the second argument is true, so getAttachments reloads the stored
                // files into the pending list and size total for resending.
                getAttachments(wallPost.getMessageGroupID(), wallPost.getMessageIsDraft().equals("1"));
            }

            View view = new View(mActivity);

            // A 1dp line with 8dp above and below, separating the original post from its updates.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) Utility.getDpToPx(1, getResources()));

            int value = (int) Utility.getDpToPx(8, getResources());

            layoutParams.setMargins(0, value, 0, value);
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(getResources().getColor(R.color.card_bg_notice));
            attachmentContainer.addView(view);

            // Update rows are queried only when the post reports at least one update.
            if (wallPost.getNoOfUpdates() > 0) {
                getNoticeUpdate(wallPost.getMessageGroupID());
            }

            wallPost.getAdvtUserViewCount();
            updateButton.setVisibility(View.GONE);

            // Classes and session are reloaded on each bind, so sendRequest and checkSessionRange
            // use current values.
            getNoticeClasses();
            getSessionDetail();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSessionDetail() {
        // Takes the first row only. With no row, the earlier session values are kept.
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

    private boolean checkSessionRange() {
        if (sessionStartDate != null && sessionEndDate != null) {

            String leafDate = wallPost.getRootCreateDate();

            // Cuts off the fraction and replaces T with a space, so a value ending in
            // "T08:00:00.123" becomes " 08:00:00" and matches "yyyy-MM-dd HH:mm:ss".
            leafDate = leafDate.contains(".") ? leafDate.substring(0, leafDate.indexOf(".")) : leafDate;

            leafDate = leafDate.replace("T", " ");
            // The session fields themselves are rewritten. sendUpdate relies on this when it
            // formats them with the space pattern right after this call.
            sessionStartDate = sessionStartDate.replace("T", " ");
            sessionEndDate = sessionEndDate.replace("T", " ");

            isInSessionRange = DateFormatter.checkDateRange(leafDate, sessionStartDate, sessionEndDate,
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        }

        return isInSessionRange;
    }

    private void getNoticeClasses() {
        // Every class row is added as selected, and its name is added to a comma list shown under
        // the title.
        StringBuilder builder = new StringBuilder();
        classArrayList.clear();

        Cursor cursor = dataBaseManager.getNoticeClasses(wallPost.getMessageGroupID());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Class object = new Class();
                    object.setClassId(cursor.getInt(cursor.getColumnIndex("NoticeClass_ClassID")));
                    object.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    object.setSelected(true);

                    classArrayList.add(object);
                    builder.append(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    builder.append(", ");

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // Removes the trailing ", ", so "A, B, " becomes "A, B". With no rows the builder is empty
        // and the label is cleared.
        classNameTextView.setText(builder.length() > 1 ? builder.substring(0, builder.length() - 2) : "");
    }

    private void setCardColor(View view) {
        try {

            View containerView = view.findViewById(R.id.newsletter_detail_container);
            View divider = view.findViewById(R.id.newsletter_detail_title_divider);

            // Assumes the card background is a GradientDrawable. Any other type throws
            // ClassCastException, which is caught, so neither the stroke nor the divider is
            // colored.
            GradientDrawable gradientDrawable = (GradientDrawable) containerView.getBackground();
            gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()),
                    getResources().getColor(R.color.card_bg_notice));
            divider.setBackgroundColor(getResources().getColor(R.color.card_bg_notice));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNoticeUpdate(String groupId) {
        Cursor cursor = dataBaseManager.getNoticeUpdate(groupId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = mActivity.getLayoutInflater();
                // Numbering follows cursor order and starts at 1, giving labels "Update 1",
                // "Update 2", and so on.
                int count = 1;
                do {
                    View view = inflater.inflate(R.layout.list_item_message_reply, attachmentContainer, false);
                    TextView postedByTextView = (TextView) view.findViewById(R.id.reply_posted_by_textView);
                    TextView postDateTextView = (TextView) view.findViewById(R.id.reply_post_date_textView);
                    TextView detailTextView = (TextView) view.findViewById(R.id.reply_detail_textview);

                    String noticeId = cursor.getString(cursor.getColumnIndex("Notice_ID"));
                    String detail = cursor.getString(cursor.getColumnIndex("Notice_Description"));
                    String postDate = cursor.getString(cursor.getColumnIndex("Notice_CreatedOn"));
                    boolean hasAttachment = cursor.getInt(cursor.getColumnIndex("Notice_Attachment")) > 0;
                    // Same newline normalization as bindDetail. A null description would throw
                    // here and stop the whole bind.
                    detail = detail.replaceAll("<br />", "\n").replaceAll("<br/>", "\n").replace("\\n", "\n");

                    // Blank dates are shown unchanged. Others are reformatted to "dd MMM, yyyy
                    // hh:mm a", with the input pattern chosen by whether a "." is present.
                    if (postDate != null && postDate.trim().length() > 0) {
                        String dateFormatStr = postDate.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
                        postDate = DateFormatter.formatDate(dateFormatStr, "dd MMM, yyyy hh:mm a", postDate);
                    }

                    postedByTextView.setText("Update " + count);
                    postDateTextView.setText(postDate);
                    detailTextView.setText(detail);
                    detailTextView.setTextIsSelectable(true);

                    attachmentContainer.addView(view);

                    count++;

                    // Each update's attachments are added right after its row. The false argument
                    // keeps them out of the pending list.
                    if (hasAttachment) getAttachments(noticeId, false);

                } while (cursor.moveToNext());

                View view = new View(mActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) Utility.getDpToPx(1, getResources()));

                // setMargins takes raw pixels, so this top margin is 8px, while the main divider
                // uses 8dp.
                layoutParams.setMargins(0, 8, 0, 0);
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(getResources().getColor(R.color.card_bg_notice));
                attachmentContainer.addView(view);
            }
            cursor.close();
        }
    }

    private void getAttachments(String noticeId, boolean isForUpdate) {

        // Only the draft path resets the pending list and its size total, before refilling them
        // from the stored attachments.
        if (isForUpdate) {
            // Only the draft path resets the pending list and size total before refilling them
            // from the stored attachments.
            updateAttachmentList.clear();
            totalAttachmentSize = 0;
        }

        Cursor cursor = dataBaseManager.getNoticeAttachments(noticeId);

        if (cursor != null) {
            if (cursor.moveToFirst()) {

                LayoutInflater inflater = mActivity.getLayoutInflater();

                do {
                    View view = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    TextView titleTextView = (TextView) view.findViewById(R.id.attachment_title_textview);
                    ImageView imageView = (ImageView) view.findViewById(R.id.attachment_type_imageview);

                    String name = cursor.getString(cursor.getColumnIndex("NoticeAttachment_Name"));
                    double fileSize = cursor.getDouble(cursor.getColumnIndex("NoticeAttachment_FileSize"));

                    // Takes the text after the last dot. A name without a dot gives lastIndexOf
                    // -1, so the whole name is used and the default icon is kept.
                    String extension = name.substring(name.lastIndexOf(".") + 1, name.length());
                    int id = R.drawable.textview;

                    if (extension.equalsIgnoreCase("pdf")) {
                        id = R.drawable.ic_pdf;
                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        id = R.drawable.ic_docx;
                    } else if (extension.equalsIgnoreCase("png")) {
                        id = R.drawable.ic_png;
                    } else if (extension.equalsIgnoreCase("xls")) {
                        id = R.drawable.ic_xls;
                    } else if (extension.equalsIgnoreCase("zip")) {
                        id = R.drawable.ic_zip;
                    } else if (extension.equalsIgnoreCase("rar")) {
                        id = R.drawable.ic_rar;
                    } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                        id = R.drawable.ic_jpeg;
                    } else if (extension.equalsIgnoreCase("gif")) {
                        id = R.drawable.ic_gif;
                    } else if (extension.equalsIgnoreCase("bmp")) {
                        id = R.drawable.ic_bmp;
                    }

                    // The stored size is printed with two decimals as KB, so 12.5 shows as
                    // "report.pdf(12.50 KB)".
                    titleTextView.setText(name + "(" + String.format("%.2f", fileSize) + " KB)");
                    imageView.setImageResource(id);
                    imageView.setVisibility(View.VISIBLE);

                    attachmentContainer.addView(view);

                    if (isForUpdate) {
                        // The stored size is added to the KB total, with the fraction dropped by
                        // the compound assignment to a long, and the stored URL becomes a pending
                        // entry.
                        totalAttachmentSize += fileSize;
                        updateAttachmentList.add(cursor.getString(cursor.getColumnIndex("NoticeAttachment_URL")));
                    }

                    view.setTag(cursor.getString(cursor.getColumnIndex("NoticeAttachment_URL")));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String downloadUrl = (String) v.getTag();
                            // The substring starts at the last "/", so "…/files/b.pdf" gives
                            // "/b.pdf" as the fileName extra for DownloadIntentService.
                            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());
                            Intent intent = new Intent(mActivity, DownloadIntentService.class);
                            intent.putExtra("fileName", fileName);
                            intent.putExtra("download_url", downloadUrl);
                            mActivity.startService(intent);
                        }
                    });

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private void checkPermission() {
        // With the permission already granted, the chooser opens at once. Otherwise the result
        // arrives in onRequestPermissionsResult, which opens it on a grant.
        if (!(ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_SELECT_CODE);
        } else {
            chooseFile();
        }
    }

    private void chooseFile() {
        Intent target = null;
        // One device brand gets its vendor file picker action. Other devices use
        // ACTION_OPEN_DOCUMENT limited to openable items and the listed MIME types.
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            target = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            target.putExtra("CONTENT_TYPE", "*/*");
            target.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            target.addCategory(Intent.CATEGORY_OPENABLE);
            target.setType("*/*");
            target.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*",
                    "application/pdf", "application/docx", "application/*", "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*",
                    "text/*", "file/*"});
        }

        Intent intent = Intent.createChooser(target, "Select a File to Upload");

        try {
            // The result returns to onActivityResult under FILE_SELECT_CODE. If no activity can
            // handle the chooser, the error is only printed.
            startActivityForResult(intent, FILE_SELECT_CODE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openFileChooser(int type) {
        Intent target = null;

        if (type == 0) {
            if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                target = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                target.putExtra("CONTENT_TYPE", "*/*");
                target.addCategory(Intent.CATEGORY_DEFAULT);
            } else {
                target = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                target.addCategory(Intent.CATEGORY_OPENABLE);
                target.setType("*/*");
                target.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*",
                        "application/pdf", "application/docx", "application/*", "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*",
                        "text/*", "file/*"});
            }
        } else if (type == 1) {
            target = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            target.setType("audio/*");
            target.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
        } else if (type == 2) {
            target = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            target.setType("video/*");
            target.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
        } else {
            target = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            target.setType("image/*");
            target.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
        }

        try {
            Intent intent;
            String titleText = "Select Picture";
            intent = Intent.createChooser(target, titleText);
            startActivityForResult(intent, FILE_SELECT_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindAttachment(File file) {
        String fileName = file.getName();
        LayoutInflater inflater = mActivity.getLayoutInflater();

        View itemView = inflater.inflate(R.layout.list_item_attachment, updateAttachmentContainer, false);

        TextView titleTextView = (TextView) itemView.findViewById(R.id.attachment_title_textview);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.attachment_type_imageview);
        ImageView cancelImageView = (ImageView) itemView.findViewById(R.id.attachment_cancel_imageview);

        // Names longer than 20 characters are cut to 20 followed by "...". The size is integer KB
        // shown with two decimals, so 2560 bytes shows "2.00 KB".
        if (fileName.length() > 20) {
            titleTextView.setText(fileName.substring(0, 20) + "...  (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        } else {
            titleTextView.setText(fileName + " (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        }

        imageView.setVisibility(View.VISIBLE);
        cancelImageView.setVisibility(View.VISIBLE);
        // The tag holds the absolute path. On click, the row two parents up is removed, the first
        // equal entry is dropped from the list, and the size is read again from disk and taken off
        // the total.
        cancelImageView.setTag(file.getAbsolutePath());
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String tag = (String) v.getTag();
                updateAttachmentContainer.removeView((View) v.getParent().getParent());
                updateAttachmentList.remove(tag);

                long removeSize = new File(tag).length() / 1024;
                totalAttachmentSize -= removeSize;
            }
        });

        // Maps more extensions than getAttachments, adding text, audio and video icons. Anything
        // unmatched falls back to the textview drawable.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        int id;

        if (extension.equalsIgnoreCase("pdf")) {
            id = R.drawable.ic_pdf;
        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
            id = R.drawable.ic_docx;
        } else if (extension.equalsIgnoreCase("png")) {
            id = R.drawable.ic_png;
        } else if (extension.equalsIgnoreCase("xls")) {
            id = R.drawable.ic_xls;
        } else if (extension.equalsIgnoreCase("zip")) {
            id = R.drawable.ic_zip;
        } else if (extension.equalsIgnoreCase("rar")) {
            id = R.drawable.ic_rar;
        } else if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
            id = R.drawable.ic_jpeg;
        } else if (extension.equalsIgnoreCase("gif")) {
            id = R.drawable.ic_gif;
        } else if (extension.equalsIgnoreCase("bmp")) {
            id = R.drawable.ic_bmp;
        } else if (extension.equalsIgnoreCase("text")) {
            id = R.drawable.ic_text;
        } else if (extension.equalsIgnoreCase("mp3") || extension.equalsIgnoreCase("m4a")) {
            id = R.drawable.ic_audio;
        } else if (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("flv")
                || extension.equalsIgnoreCase("mkv") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("wmv")
                || extension.equalsIgnoreCase("amv") || extension.equalsIgnoreCase("mpeg") || extension.equalsIgnoreCase("3gp")
                || extension.equalsIgnoreCase("video")) {
            id = R.drawable.ic_video_black;
        } else {
            id = R.drawable.textview;
        }

        imageView.setImageResource(id);
        updateAttachmentContainer.addView(itemView);
    }

    private void sendUpdate() {
        String detail = updateEditText.getText().toString();

        // Blank or whitespace-only text shows an error on the field and sends nothing.
        if (detail != null && detail.trim().length() >= 1) {

            // The root create date must fall within the loaded session. If not, the session dates
            // are shown as "dd-MMM-yy" in the error and the send stops.
            if (!checkSessionRange()) {
                String msg = "";

                String startDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String endDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);

                msg = getString(R.string.error_session_out, startDate, endDate);

                Utility.showMessage(mActivity, msg);
                return;
            }

            Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_send_update),
                    new DialogButtonClickListener() {
                        @Override
                        public void onPositiveButtonClick() {
                            if (Utility.isNetConnected(mActivity)) {

                                // The double-send guard applies only on the network path. The
                                // offline save runs each time the dialog is confirmed.
                                if (isSendingRequest) return;

                                isSendingRequest = true;
                                showProgress(true);
                                attachmentFileName = new JSONArray();
                                attachmentFileChangedName = new JSONArray();
                                attachmentFileSize = new JSONArray();

                                // With no transfer utility, file content goes in the request as
                                // Base64. Otherwise files are uploaded to the bucket first.
                                if (transferUtility == null) {
                                    nonTransferUtilityUploadAttachment();
                                } else {
                                    uploadAttachment();
                                }
                            } else {
                                // Without a connection, the update is stored locally and the form
                                // is reset.
                                saveUpdateOffline();
                            }
                        }
                    });
        } else {
            updateEditText.setError("Please write some message.");
        }
    }

    private void nonTransferUtilityUploadAttachment() {
        if (!updateAttachmentList.isEmpty()) {

            int i = 0;
            for (String uri : updateAttachmentList) {
                // The changed name is the last path segment. Sizes here are bytes from
                // File.length, unlike the KB total.
                String fileChangedName = uri.substring(uri.lastIndexOf("/") + 1, uri.length());
                try {
                    // This path fills only the changed names and sizes. Actual names are put as
                    // null, which is the case sendRequest handles by sending the file content as
                    // Base64.
                    attachmentFileName.put(i, null);
                    attachmentFileChangedName.put(i, fileChangedName);
                    attachmentFileSize.put(i, new File(uri).length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
        // Called even when the list is empty, and sendRequest then sends blank file fields.
        sendRequest(attachmentFileName, attachmentFileChangedName);
    }

    private void uploadAttachment() {
        if (!updateAttachmentList.isEmpty()) {

            try {
                // The counter is reset before any upload starts, so the listener compares against
                // this batch only.
                fileUploadCount = 0;
                int i = 0;
                for (String uri : updateAttachmentList) {

                    if (uri != null) {
                        File file = new File(uri);

                        attachmentFileSize.put(i, file.length());
                        String fileName = file.getName();
                        int dotIndex = fileName.lastIndexOf(".");
                        String extension = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
                        // Removes every character that is not a word character or whitespace, then
                        // percent signs and spaces. "My Report (v2).pdf" becomes "MyReportv2".
                        String nameWithExt = (dotIndex < 0 ? fileName : fileName.substring(0, dotIndex))
                                .replaceAll("[^1-9\\w\\s]", "")
                                .replaceAll("%", "")
                                .replaceAll(" ", "");

                        // Adds the database id and current milliseconds, so "MyReportv2" becomes
                        // "MyReportv2-" plus the id and time, then ".pdf" is added.
                        String changedName = nameWithExt + "-" + preferenceManager.getDatabaseId()
                                + Calendar.getInstance().getTimeInMillis();

                        attachmentFileChangedName.put(i, changedName + extension);

                        // The app folder string is added straight onto the Downloads path, so it
                        // must carry its own leading separator.
                        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
                        File copiedFile = new File(filePath, changedName + extension);

                        TransferHelper.copyFile(file, copiedFile);
                        // The bucket key is the copied file's changed name. The observer id is
                        // mapped to index i so the listener can fill slot i.
                        TransferObserver transferObserver = transferUtility.upload(bucketName, copiedFile.getName(), copiedFile);
                        transferObserver.setTransferListener(transferListener);
                        observerHashMap.put(transferObserver.getId(), i);
                        i++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception ends the loop and clears the send state, but transfers already
                // started keep running with the listener attached.
                isSendingRequest = false;
                showProgress(false);
            }
        } else {
            // With nothing to upload, the request goes out at once with the empty arrays.
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    // Sends the request once every upload has either completed or failed.
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("Staff TransferState :", state.toString());
            try {

                if (TransferState.COMPLETED.equals(state)) {
                    int i = observerHashMap.get(id);
                    String fileChangedName = updateAttachmentList.get(i);
                    String fileName = fileChangedName.substring(fileChangedName.lastIndexOf("/") + 1, fileChangedName.length());

                    attachmentFileName.put(i, fileName);
                    fileUploadCount++;

                    // The request is sent when the last transfer ends, whichever order the
                    // transfers finish in.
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

        @Override
        public void onError(int id, Exception ex) {
            try {
                fileUploadCount++;

                int i = observerHashMap.get(id);

                attachmentFileName.put(i, "");

                if (fileUploadCount >= updateAttachmentList.size()) {
                    sendRequest(attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void sendRequest(JSONArray actualFileName, JSONArray changedFileName) {
        try {

            showProgress(true);

            // Drafts are sent to PostSaveNotice as a new notice with the post's title and a
            // non-critical flag. Other posts go to PostUpdateNotice with their group id as
            // Notice_Id.
            String servicePart = "PostSaveNotice";

            JSONObject object = new JSONObject();

            object.put("DatabaseID", preferenceManager.getDatabaseId());

            object.put("Branch_ID", preferenceManager.getBranchId());

            object.put("Emp_ID", preferenceManager.getTeacherId());

            object.put("School_ID", preferenceManager.getSchoolId());

            object.put("SelectedSessionMasterID", sessionId);

            object.put("Notice_Description", updateEditText.getText().toString());
            // With no classes, Class_ID is an empty string instead of an array.
            if (classArrayList.isEmpty())
                object.put("Class_ID", "");
            else {
                JSONArray classIdArray = new JSONArray();

                for (Class aClass : classArrayList) {
                    classIdArray.put(aClass.getClassId());
                }

                object.put("Class_ID", classIdArray);
            }

            if (wallPost.getMessageIsDraft().equals("1")) {
                object.put("Notice_Title", wallPost.getMessageTitle());
                object.put("Message_IsCritical", "false");
            } else {
                servicePart = "PostUpdateNotice";
                object.put("Notice_Id", wallPost.getMessageGroupID());
            }

            if (updateAttachmentList.isEmpty()) {
                object.put("File_ActualName", "");
                object.put("File_Name", "");
                object.put("File_Size", "");
                object.put("File_Base64String", "");
            } else {
                JSONArray base64Array = new JSONArray();

                // For each index, a non-blank actual name means the file is already in the bucket,
                // so its Base64 slot is empty. A null or blank one gets the local file's Base64
                // and fills in the name.
                for (int i = 0; i < changedFileName.length(); i++) {
                    String object1 = actualFileName.optString(i);
                    if (object1 != null && object1.trim().length() >= 1) {
                        base64Array.put(i, "");
                    } else {
                        String uri = updateAttachmentList.get(i);
                        String fileChangedName = uri.substring(uri.lastIndexOf("/") + 1, uri.length());
                        String base64 = Utility.getBase64String(uri);
                        base64Array.put(i, base64);
                        // Both callers pass attachmentFileName as actualFileName, so this also
                        // fills the array sent as File_ActualName. The Base64 step relies on
                        // updateAttachmentList keeping the same order as the arrays.
                        attachmentFileName.put(i, fileChangedName);
                    }
                }

                object.put("File_ActualName", actualFileName);
                object.put("File_Name", changedFileName);
                object.put("File_Size", attachmentFileSize);
                object.put("File_Base64String", base64Array);
            }

            RequestHandler requestHandler = new RequestHandler();
            // The post is asynchronous. Its reply comes to onWebResponse or onWebError through
            // this callback.
            requestHandler.postAsync(getString(R.string.web_service_new) + servicePart, object, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveUpdateOffline() {
        // A temporary id stands in as the notice id until the update reaches the server.
        String noticeId = Utility.getTempId();
        String schoolId = preferenceManager.getSchoolId();
        String branchId = preferenceManager.getBranchId();
        String empId = String.valueOf(preferenceManager.getTeacherId());
        String detail = updateEditText.getText().toString();
        String postedDate = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String senderType = wallPost.getMessageFor();

        String parentId;

        // A draft's local rows are deleted, and the update is stored as a new top-level notice
        // with parent "0". Otherwise it becomes a child of the post's group.
        if (wallPost.getMessageIsDraft().equals("1")) {
            dataBaseManager.deleteNotice(wallPost.getMessageGroupID());
            dataBaseManager.deleteNoticeClass(wallPost.getMessageGroupID());
            dataBaseManager.deleteNoticeAttachment(wallPost.getMessageGroupID());

            parentId = "0";
        } else parentId = wallPost.getMessageGroupID();

        boolean hasAttachments = updateAttachmentList != null && updateAttachmentList.size() > 0;

        // With more than one target class, the sender type is "Group" instead of the post's own
        // value.
        if (classArrayList.size() > 1)
            senderType = "Group";

        dataBaseManager.insertNotice("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                noticeId, schoolId, branchId, wallPost.getMessageTitle(), detail, empId, postedDate,
                hasAttachments ? 1 : 0, senderType, parentId, postedDate, 1, sessionId);

        // Pending paths are stored under the new id together with the copied class list.
        dataBaseManager.insertNoticeAttachments(noticeId, updateAttachmentList);
        dataBaseManager.insertNoticeClasses("" + preferenceManager.getTeacherId(),
                preferenceManager.getDatabaseId(), noticeId, classArrayList);

        // A draft post now points at the new local notice. A normal post gets one more update and
        // a fresh parent update time.
        if (wallPost.getMessageIsDraft().equals("1")) {
            wallPost.setMessageGroupID(noticeId);
            wallPost.setHasAttachment(hasAttachments);
            wallPost.setMessageBody(detail);
        } else {
            wallPost.setNoOfUpdates(wallPost.getNoOfUpdates() + 1);
            dataBaseManager.updateNoticeUpdateDateTime(parentId, postedDate);
        }

        // Resets all pending state, then rebinds so the saved update appears from the database.
        updateAttachmentList.clear();
        updateAttachmentContainer.removeAllViews();
        totalAttachmentSize = 0;
        updateEditText.setText(null);
        bindDetail();
        Utility.showToast(mActivity, getString(R.string.action_newsletter_update_offline));
        updateContainer.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
    }

    private View.OnClickListener onClickListener = v -> {
        int id = v.getId();
        switch (id) {
            case R.id.newsletter_update_button:
                // When getAdvtUserViewCount returns more than zero, the tap does nothing and the
                // form stays closed.
                if (wallPost.getAdvtUserViewCount() > 0) {
                    return;
                }
                v.setVisibility(View.GONE);
                updateContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.newsletter_update_attachment_imageView:
                checkPermission();
                break;
            case R.id.newsletter_update_cancel_button:
                updateContainer.setVisibility(View.GONE);
                updateButton.setVisibility(View.VISIBLE);
                // Cancel clears the pending rows, paths, size total and text, so the next attempt
                // starts empty.
                updateAttachmentContainer.removeAllViews();
                updateAttachmentList.clear();
                totalAttachmentSize = 0;
                updateEditText.setText(null);
                break;
            case R.id.newsletter_update_send_button:
                sendUpdate();
                break;
        }
    };
}
