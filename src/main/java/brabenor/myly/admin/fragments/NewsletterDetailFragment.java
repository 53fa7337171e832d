/*
 * Shows one newsletter, passed in as a serialized WallPost, with its text, classes, attachments
 * and earlier updates, all read from the local database, and lets the user post a follow-up update
 * with file attachments. onViewCreated checks branch access, prepares the S3 transfer helper and
 * calls bindDetail, which rebuilds the attachment container each time. A send runs sendUpdate,
 * then either saveUpdateOffline or an upload step (S3 or inline base64), then sendRequest, whose
 * reply comes back to onWebResponse and is stored locally before the view is re-bound. The pending
 * attachment paths, their running size in KB and three index-aligned JSON arrays are shared by
 * these steps. The isSendingRequest flag blocks a second send until a reply or error arrives.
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
import brabenor.myly.admin.model.newsletter.NewsletterUpdateResponse;
import brabenor.myly.admin.model.newsletter.NewsletterUpdateResult;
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
 * Acts as the WebRequestCallback for its own posts, so every request built in sendRequest reports
 * back through onWebResponse or onWebError on this instance.
 */
public class NewsletterDetailFragment extends BaseFragment implements WebRequestCallback {

    /**
     * Serves as both the activity request code for the file picker and the permission request code
     * used by checkPermission.
     */
    private static final int FILE_SELECT_CODE = 1;

    private TextView newsletterTitleTextView;
    private TextView newsletterPostDateTextView;
    private TextView newsletterPostedByTextView;
    private TextView newsletterDetailTextView;
    private LinearLayout attachmentContainer;
    private LinearLayout updateAttachmentContainer;
    private EditText updateEditText;

    private View updateContainer;
    private View updateButton;
    private WallPost wallPost;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    private TextView newsletterClassNameTextView;


    /**
     * Sent as SelectedSessionMasterID and stored with offline updates; it stays "0" until
     * getSessionDetail finds a session row.
     */
    private String sessionId = "0";
    /**
     * Raw session bounds from the database; checkSessionRange rewrites them in place to the
     * "yyyy-MM-dd HH:mm:ss" form that sendUpdate later formats.
     */
    private String sessionStartDate = null;
    private String sessionEndDate = null;

    /**
     * Running size of the pending attachments in whole KB, checked against the 50 MB (51200 KB)
     * total limit in onActivityResult.
     */
    private long totalAttachmentSize = 0;
    /**
     * Stays null or blank when no bucket row is configured, and then transferUtility is never
     * created.
     */
    private String bucketName;

    /**
     * Paths or URLs of the attachments for the update being written; position i here matches
     * position i in the three JSON arrays and in observerHashMap values.
     */
    private ArrayList<String> updateAttachmentList;
    /**
     * Set when a send starts and cleared on a response, an error or a failed build, so a double
     * tap on Send posts only once.
     */
    private boolean isSendingRequest = false;

    //for Amazon Upload
    private TransferUtility transferUtility;
    /**
     * Maps each S3 transfer id to the index of its file in updateAttachmentList, so the listener
     * knows which slot to fill.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();
    /**
     * Counts transfers that have either completed or failed; the request goes out once it reaches
     * the list size.
     */
    private int fileUploadCount;
    /**
     * Keeps its last computed value and stays true while no session dates are known, so sending is
     * allowed by default.
     */
    private boolean isInSessionRange = true;

    /**
     * Original file names, filled only for files that reached the bucket; an empty slot makes
     * sendRequest embed the file as base64.
     */
    private JSONArray attachmentFileName = new JSONArray();
    /**
     * Names the server should store each file under, set before upload.
     */
    private JSONArray attachmentFileChangedName = new JSONArray();
    /**
     * File sizes in bytes, one per attachment index.
     */
    private JSONArray attachmentFileSize = new JSONArray();

    /**
     * Classes the newsletter targets, all marked selected; their ids become Class_ID in the
     * request, and more than one marks an offline update as a group message.
     */
    private ArrayList<Class> classArrayList;


    /**
     * The post is stored under the "WallPost" key, which onCreateView reads back.
     */
    public static NewsletterDetailFragment getInstance(WallPost wallPost) {
        NewsletterDetailFragment fragment = new NewsletterDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("WallPost", wallPost);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title and the options menu are set only when the hosting activity contains a detail
        // toolbar.
        if (mActivity != null && (Toolbar) mActivity.findViewById(R.id.detail_toolbar) != null) {
            ((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Newsletter");
            setHasOptionsMenu(true);
        }

    }

    /**
     * Re-renders from the local database after a sync, so updates stored by the sync appear
     * without reopening the screen.
     */
    @Override
    public void onSyncComplete() {
        bindDetail();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only FILE_SELECT_CODE is handled; other request codes fall through untouched.
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Get the Uri of the selected file
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        try {
                            // If the Uri cannot be resolved or read, the user is told and the
                            // pick is dropped, leaving the list and the total unchanged.
                            String path = Utility.getPath(mActivity, uri);
                            File file = new File(path);
                            // Integer division gives whole KB, for example 10,485,760 bytes
                            // becomes 10240 KB, which passes the next check, while 10,486,784
                            // bytes becomes 10241 KB and is refused.
                            long fileSize = (file.length() / 1024);
                            if (fileSize > 10240) {
                                Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                            } else if (totalAttachmentSize + fileSize > (50 * 1024)) {
                                Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                            } else {
                                // The size, the path and the visible row are added together so the
                                // list, the total and the container stay in step.
                                totalAttachmentSize += fileSize;
                                updateAttachmentList.add(path);
                                bindAttachment(file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utility.showToast(mActivity, "Unable to attach the selected file.");
                        }

                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked and the request code is not, so any grant opens the
        // picker.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFile();
        } else {
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The post comes from the arguments set in getInstance; creating the fragment any other
        // way leaves no "WallPost" entry.
        wallPost = (WallPost) bundle.getSerializable("WallPost");
        preferenceManager = PreferenceManager.getInstance(mActivity);
        dataBaseManager = new DataBaseManager(mActivity);
        return inflater.inflate(R.layout.fragment_newslatter_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The lists are created here, so they exist only after the view is created; the click
        // handlers and bindDetail depend on them.
        updateAttachmentList = new ArrayList<>();
        classArrayList = new ArrayList<>();
        updateEditText = (EditText) view.findViewById(R.id.newsletter_detail_update_edittext);
        newsletterTitleTextView = (TextView) view.findViewById(R.id.newsletter_detail_title_textview);
        newsletterPostDateTextView = (TextView) view.findViewById(R.id.newsletter_detail_post_date_textView);
        newsletterPostedByTextView = (TextView) view.findViewById(R.id.newsletter_detail_posted_by_textView);
        newsletterDetailTextView = (TextView) view.findViewById(R.id.newsletter_detail_textview);
        newsletterClassNameTextView = (TextView) view.findViewById(R.id.class_name_newsletter_detail);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.newsletter_detail_attachment_container);
        updateAttachmentContainer = (LinearLayout) view.findViewById(R.id.newsletter_update_attachment_container);
        updateContainer = view.findViewById(R.id.newsletter_update_send_container);
        updateButton = view.findViewById(R.id.newsletter_update_button);
        TextView noAccessTextView = (TextView) view.findViewById(R.id.newsletter_detail_access_textview);
        View detailContainer = view.findViewById(R.id.newsletter_detail_container);

        newsletterDetailTextView.setTextIsSelectable(true);

        view.findViewById(R.id.newsletter_update_send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendUpdate();
            }
        });

        // Cancel hides the composer and drops every pending attachment, the size total and the
        // typed text.
        view.findViewById(R.id.newsletter_update_cancel_button).setOnClickListener(v -> {
            updateContainer.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            updateAttachmentContainer.removeAllViews();
            updateAttachmentList.clear();
            totalAttachmentSize = 0;
            updateEditText.setText(null);
        });

        view.findViewById(R.id.newsletter_update_attachment_imageView).setOnClickListener(v -> checkPermission());

        updateButton.setOnClickListener(v -> {
            // A post with a positive view count cannot get updates; the user gets the block
            // message instead of the composer.
            if (wallPost.getAdvtUserViewCount() > 0) {
                Utility.showMessage(mActivity, getString(R.string.action_newsletter_block));
            } else {
                v.setVisibility(View.GONE);
                updateContainer.setVisibility(View.VISIBLE);
            }
        });
        // Without newsletter access for the branch, neither the transfer helper nor the detail is
        // set up, and only the no-access text shows.
        if (dataBaseManager.getBranchAssociation("NewsLetter")) {
            detailContainer.setVisibility(View.VISIBLE);
            noAccessTextView.setVisibility(View.GONE);
            initTransferBucket();
            bindDetail();
            setCardColor(view);
        } else {
            detailContainer.setVisibility(View.GONE);
            noAccessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    /**
     * Reads the first bucket row and builds the S3 transfer utility only for a non-blank bucket
     * name; when it stays null, sendUpdate uploads files inline as base64.
     */
    private void initTransferBucket() {
        //Initializing the transferUtility for Amazon bucket
        Cursor awsCursor = dataBaseManager.getBucketDetails("AttachmentNewsletterBucket");
        if (awsCursor != null) {
            if (awsCursor.moveToFirst()) {
                String poolId = awsCursor.getString(awsCursor.getColumnIndex("PoolID"));
                String poolRegion = awsCursor.getString(awsCursor.getColumnIndex("PoolRegion"));
                String bucketRegion = awsCursor.getString(awsCursor.getColumnIndex("BucketRegion"));
                bucketName = awsCursor.getString(awsCursor.getColumnIndex("AttachmentNewsletterBucket"));
                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = TransferHelper.getTransferUtility(mActivity, poolId, poolRegion, bucketRegion);
                }
            }
            // The cursor is closed whether or not a row was found.
            awsCursor.close();
        }
    }

    /**
     * On status 1, the returned newsletter, its classes and its attachments are stored locally. A
     * draft's local rows are then removed, because the server copy replaces them, and the post
     * points at that copy. A non-draft only has its update time refreshed, taken from the first
     * returned newsletter.
     */
    @Override
    public <T> void onWebResponse(T result, String callId, Bundle headers) {
        try {
            // The guard and the spinner are cleared first, so a failed parse or an error status
            // still allows another send.
            isSendingRequest = false;
            showProgress(false);
            if (result != null) {
                Gson gson = new GsonBuilder().create();
                NewsletterUpdateResponse response = null;
                try {
                    // A body that does not parse leaves response null, and then nothing else
                    // happens, not even a message.
                    response = gson.fromJson(result.toString(), NewsletterUpdateResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    final String msg = response.getMessage();
                    // Records whether the success message is shown in the first runnable, so the
                    // second runnable does not show it again.
                    final boolean messageShown = response.getStatus() == 1;
                    if (response.getStatus() == 1) {
                        List<NewsletterUpdateResult> results = response.getResult();
                        //insert newsletters
                        if (results != null && !results.isEmpty()) {
                            // Only the first result is stored, and its first newsletter supplies
                            // the id or update time used below.
                            NewsletterUpdateResult updateResult = results.get(0);
                            dataBaseManager.insertNewsLetters("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), updateResult.getNewsLetterResponse());
                            dataBaseManager.insertNewsLetterClasses("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), updateResult.getTeacherNewsLetterClasses());
                            dataBaseManager.insertNewsLetterAttachments(updateResult.getTeacherNewsLetterAttachment());
                            if (wallPost.getMessageIsDraft().equalsIgnoreCase("1")) {
                                dataBaseManager.deleteNewsletter(wallPost.getMessageGroupID());
                                dataBaseManager.deleteNewsletterClass(wallPost.getMessageGroupID());
                                dataBaseManager.deleteNewsletterAttachment(wallPost.getMessageGroupID());
                                // The post now points at the server id, and stops being a draft,
                                // so later binds and sends use the server copy.
                                wallPost.setMessageGroupID("" + updateResult.getNewsLetterResponse().get(0).getNewsLetterID());
                                wallPost.setMessageIsDraft("0");
                            } else
                                dataBaseManager.updateNewsletterUpdateDateTime("" + updateResult.getNewsLetterResponse().get(0).getNewsLetterUpdateID(), updateResult.getNewsLetterResponse().get(0).getLeafUpdatedDate());
                        }

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateAttachmentContainer.removeAllViews();
                                Utility.showMessage(mActivity, Html.fromHtml(msg).toString());
                            }
                        });
                        // Raising the count makes bindDetail list updates through
                        // getNewsletterUpdate.
                        wallPost.setNoOfUpdates(wallPost.getNoOfUpdates() + 1);
                        updateAttachmentList.clear();
                        totalAttachmentSize = 0;
                    }
                    // This runs for any parsed response, success or not, so the composer is always
                    // closed and the detail re-bound.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateEditText.setText(null);
                            bindDetail();
                            if (!messageShown)
                                Utility.showMessage(mActivity.getApplicationContext(), Html.fromHtml(msg).toString());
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
    public void onWebError(String errorMessage) {
        // Runs on the UI thread because the request callback may arrive off it; the typed text and
        // the attachments are kept so the user can retry.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                isSendingRequest = false;
                Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    /**
     * Clears the attachment container and rebuilds it in order: draft attachments, a divider, then
     * each update followed by its own attachments and a closing divider; class names and session
     * bounds are reloaded last.
     */
    private void bindDetail() {
        try {
            attachmentContainer.removeAllViews();
            String date = wallPost.getMessageCreatedOn();
            String detail = wallPost.getMessageAttachment();
            String format = "yyyy-MM-dd'T'HH:mm:ss";
            // A timestamp that carries fractional seconds contains a dot, so the pattern gains
            // ".SSS" to parse it.
            if (date.contains(".")) {
                format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            }
            if (detail != null) {
                // Both spellings of the HTML line break and a literal backslash-n are turned into
                // real newlines for display.
                detail = detail.replace("<br/>", "\n");
                detail = detail.replace("<br />","\n");
                detail = detail.replace("\\n","\n");
            }
            date = DateFormatter.getDateForWall(format, date);

            newsletterPostDateTextView.setText(date);
            newsletterDetailTextView.setText(detail);
            newsletterPostedByTextView.setText(wallPost.getMessageSentType());
            newsletterTitleTextView.setText(wallPost.getMessageTitle());
            if (wallPost.isHasAttachment()) {
                // For a draft, getAttachments also reloads the pending attachment list, so
                // resending a draft carries its stored files.
                getAttachments(wallPost.getMessageGroupID(), wallPost.getMessageIsDraft().equals("1"));
            }

            View divider = new View(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Utility.getDpToPx(1, getResources()));
            int margin = (int) Utility.getDpToPx(8, getResources());
            params.setMargins(0, margin, 0, margin);
            divider.setLayoutParams(params);
            divider.setBackgroundColor(getResources().getColor(R.color.card_bg_circular));
            attachmentContainer.addView(divider);

            if (wallPost.getNoOfUpdates() > 0) {
                getNewsletterUpdate(wallPost.getMessageGroupID());
            }

            // The block message shows on every bind while the view count is positive, and the
            // update button is hidden.
            if (wallPost.getAdvtUserViewCount() > 0) {
                Utility.showMessage(mActivity, getString(R.string.action_newsletter_block));
                updateButton.setVisibility(View.GONE);
            }
            // The classes must be loaded before a send because sendRequest and saveUpdateOffline
            // read classArrayList.
            getNewsletterClasses();
            getSessionDetail();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSessionDetail() {
        // Takes the first session row; when none exists the earlier sessionId and dates are kept.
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
     * Drops fractional seconds and turns "T" into a space so all three values match one pattern,
     * for example "T10:15:30.123" becomes " 10:15:30"; the session fields are rewritten in place,
     * which sendUpdate needs when it formats them with the same pattern.
     */
    private boolean checkSessionRange() {
        if (sessionStartDate != null && sessionEndDate != null) {
            String createDate = wallPost.getRootCreateDate();
            if (createDate.contains(".")) {
                createDate = createDate.substring(0, createDate.indexOf("."));
            }
            createDate = createDate.replace("T", " ");
            sessionStartDate = sessionStartDate.replace("T", " ");
            sessionEndDate = sessionEndDate.replace("T", " ");
            isInSessionRange = DateFormatter.checkDateRange(createDate, sessionStartDate, sessionEndDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        }
        return isInSessionRange;
    }

    /**
     * Lists the newsletter's classes from the database, both as Class objects for requests and as
     * a comma-separated label.
     */
    private void getNewsletterClasses() {
        StringBuilder builder = new StringBuilder();
        classArrayList.clear();
        Cursor cursor = dataBaseManager.getNewsletterClasses(wallPost.getMessageGroupID());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Class aClass = new Class();
                    aClass.setClassId(cursor.getInt(cursor.getColumnIndex("NewsLetterClass_ClassID")));
                    aClass.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    aClass.setSelected(true);
                    classArrayList.add(aClass);
                    builder.append(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                    builder.append(", ");
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // drop the trailing ", " separator
        newsletterClassNameTextView.setText(builder.length() >= 2 ? builder.substring(0, builder.length() - 2) : builder.toString());
    }

    /**
     * The card background has to be a GradientDrawable for the stroke to be set; any other
     * background throws, and the exception is only printed.
     */
    private void setCardColor(View view) {
        try {
            View cardView = view.findViewById(R.id.newsletter_detail_container);
            View titleDivider = view.findViewById(R.id.newsletter_detail_title_divider);
            GradientDrawable gradientDrawable = (GradientDrawable) cardView.getBackground();
            gradientDrawable.setStroke((int) Utility.getDpToPx(1, getResources()), getResources().getColor(R.color.card_bg_circular));
            titleDivider.setBackgroundColor(getResources().getColor(R.color.card_bg_circular));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one reply row per stored update, labelled "Update 1", "Update 2" and so on in cursor
     * order, each followed by its own attachments.
     */
    private void getNewsletterUpdate(String newsLetterId) {
        Cursor cursor = dataBaseManager.getNewsletterUpdate(newsLetterId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = mActivity.getLayoutInflater();
                int updateNumber = 1;
                do {
                    View listItem = inflater.inflate(R.layout.list_item_message_reply, attachmentContainer, false);
                    TextView postedBy = (TextView) listItem.findViewById(R.id.reply_posted_by_textView);
                    TextView postDate = (TextView) listItem.findViewById(R.id.reply_post_date_textView);
                    TextView detail = (TextView) listItem.findViewById(R.id.reply_detail_textview);
                    String id = cursor.getString(cursor.getColumnIndex("NewsLetter_ID"));
                    String desc = cursor.getString(cursor.getColumnIndex("NewsLetter_Description"));
                    String date = cursor.getString(cursor.getColumnIndex("NewsLetter_CreatedOn"));
                    // The attachment column is read as a count or flag, and any value above zero
                    // loads the update's files.
                    boolean hasAttachment = (cursor.getInt(cursor.getColumnIndex("NewsLetter_Attachment")) > 0);
                    // The patterns have no regex metacharacters, so replaceAll acts as a plain
                    // replacement here.
                    desc = desc.replaceAll("<br />", "\n");
                    desc = desc.replaceAll("<br/>", "\n");
                    desc = desc.replace("\\n", "\n");

                    if (date != null && date.trim().length() > 0) {
                        String format = "yyyy-MM-dd'T'HH:mm:ss";
                        if (date.contains(".")) format = "yyyy-MM-dd'T'HH:mm:ss.SSS";
                        date = DateFormatter.formatDate(format, "dd MMM, yyyy hh:mm a", date);
                    }
                    postedBy.setText("Update " + updateNumber);
                    postDate.setText(date);
                    detail.setText(desc);
                    detail.setTextIsSelectable(true);

                    attachmentContainer.addView(listItem);
                    if (hasAttachment) {
                        // Passing false keeps an update's attachments out of the pending list,
                        // which only a draft refills.
                        getAttachments(id, false);
                    }
                    updateNumber++;
                } while (cursor.moveToNext());

                View divider = new View(mActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) Utility.getDpToPx(1, getResources()));
                // The top margin is 8 raw pixels, while the height is converted from dp.
                params.setMargins(0, 8, 0, 0);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(getResources().getColor(R.color.card_bg_circular));
                attachmentContainer.addView(divider);
            }
            cursor.close();
        }
    }

    /*
    populate attachment view
     */

    private void getAttachments(String newsLetterId, boolean isDraftsNewsLetter) {
        // Only for a draft, the pending list and total restart so the stored draft files are not
        // added twice on a re-bind.
        if (isDraftsNewsLetter) {
            updateAttachmentList.clear();
            totalAttachmentSize = 0;
        }
        Cursor cursor = dataBaseManager.getNewsletterAttachments(newsLetterId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                LayoutInflater inflater = mActivity.getLayoutInflater();
                do {
                    View listItem = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    TextView title = (TextView) listItem.findViewById(R.id.attachment_title_textview);
                    ImageView type = (ImageView) listItem.findViewById(R.id.attachment_type_imageview);
                    String attachmentName = cursor.getString(cursor.getColumnIndex("NewsLetterAttachment_Name"));
                    double size = cursor.getDouble(cursor.getColumnIndex("NewsLetterAttachment_FileSize"));
                    // Takes the text after the last dot, so "report.final.PDF" gives "PDF" and
                    // matches the pdf icon case-insensitively; a name with no dot uses the whole
                    // name.
                    String fileExtension = attachmentName.substring(attachmentName.lastIndexOf(".") + 1, attachmentName.length());
                    int fileResId;
                    if (fileExtension.equalsIgnoreCase("pdf"))
                        fileResId = R.drawable.ic_pdf;
                    else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx"))
                        fileResId = R.drawable.ic_docx;
                    else if (fileExtension.equalsIgnoreCase("png"))
                        fileResId = R.drawable.ic_png;
                    else if (fileExtension.equalsIgnoreCase("xls"))
                        fileResId = R.drawable.ic_xls;
                    else if (fileExtension.equalsIgnoreCase("zip"))
                        fileResId = R.drawable.ic_zip;
                    else if (fileExtension.equalsIgnoreCase("rar"))
                        fileResId = R.drawable.ic_rar;
                    else if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg"))
                        fileResId = R.drawable.ic_jpeg;
                    else if (fileExtension.equalsIgnoreCase("gif"))
                        fileResId = R.drawable.ic_gif;
                    else if (fileExtension.equalsIgnoreCase("bmp"))
                        fileResId = R.drawable.ic_bmp;
                    else if (fileExtension.equalsIgnoreCase("text"))
                        fileResId = R.drawable.ic_text;
                    else if (fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("m4a"))
                        fileResId = R.drawable.ic_audio;
                    else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("mov") ||
                            fileExtension.equalsIgnoreCase("flv") || fileExtension.equalsIgnoreCase("mkv") ||
                            fileExtension.equalsIgnoreCase("avi") || fileExtension.equalsIgnoreCase("wmv") ||
                            fileExtension.equalsIgnoreCase("amv") || fileExtension.equalsIgnoreCase("mpeg") ||
                            fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("video"))
                        fileResId = R.drawable.ic_video_black;
                    else
                        fileResId = R.drawable.textview;
                    // The stored size is shown with two decimals and a KB suffix, for example 12.5
                    // shows as "12.50 KB".
                    title.setText(attachmentName + "(" + String.format("%.2f", size) + " KB)");
                    type.setImageResource(fileResId);
                    type.setVisibility(View.VISIBLE);
                    attachmentContainer.addView(listItem);
                    if (isDraftsNewsLetter) {
                        // The compound assignment truncates the double to whole KB, so a stored
                        // 1.75 adds 1.
                        totalAttachmentSize += size;
                        updateAttachmentList.add(cursor.getString(cursor.getColumnIndex("NewsLetterAttachment_URL")));
                    }
                    // The tag holds the attachment URL, which the click handler reads to start the
                    // download.
                    listItem.setTag(cursor.getString(cursor.getColumnIndex("NewsLetterAttachment_URL")));
                    listItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String path = (String) v.getTag();
                            // The name keeps its leading slash, for example ".../files/a.pdf"
                            // gives "/a.pdf", which is passed to the download service.
                            String fileName = path.substring(path.lastIndexOf("/"), path.length());
                            Intent intent = new Intent(mActivity, DownloadIntentService.class);
                            intent.putExtra("fileName", fileName);
                            intent.putExtra("download_url", path);
                            mActivity.startService(intent);
                        }
                    });
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }


    /**
     * Asks for storage write access first; the answer arrives in onRequestPermissionsResult, which
     * opens the picker only on a grant.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_SELECT_CODE);
        } else {
            chooseFile();
        }
    }

    /**
     * Samsung devices get the vendor file manager's pick action and others get the document picker
     * limited to the listed MIME types; the chosen file comes back to onActivityResult.
     */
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
            String[] mimeTypes = {"image/*", "video/*", "application/pdf", "application/docx", "application/*", "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Type 0 opens the general picker like chooseFile, 1 audio, 2 video and any other value
     * images, each returning under FILE_SELECT_CODE.
     */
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
                String[] mimeTypes = {"image/*", "video/*", "application/pdf", "application/docx", "application/*", "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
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
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), FILE_SELECT_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a removable row for a newly picked file to the update composer.
     */
    private void bindAttachment(File file) {
        String fileName = file.getName();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View listItem = inflater.inflate(R.layout.list_item_attachment, updateAttachmentContainer, false);
        TextView title = (TextView) listItem.findViewById(R.id.attachment_title_textview);
        ImageView type = (ImageView) listItem.findViewById(R.id.attachment_type_imageview);
        ImageView cancel = (ImageView) listItem.findViewById(R.id.attachment_cancel_imageview);
        // Names longer than 20 characters are cut to their first 20 plus "...".
        if (fileName.length() > 20) {
            // The size is divided as a long before the cast, so 1536 bytes shows as "1.00 KB".
            title.setText(fileName.substring(0, 20) + "...  "
                    + "(" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        } else {
            title.setText(fileName + " (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        }
        type.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        cancel.setTag(file.getAbsolutePath());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String path = (String) view.getTag();
                // The row is taken as the grandparent of the cancel icon, which depends on the
                // list_item_attachment layout nesting.
                View parent = (View) view.getParent().getParent();
                updateAttachmentContainer.removeView(parent);
                // Removes the first list entry equal to the path, and the total drops by the same
                // whole-KB size that was added when the file was picked.
                updateAttachmentList.remove(path);
                totalAttachmentSize -= (new File(path).length() / 1024);
            }
        });
        String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        int fileResId;
        if (fileExtension.equalsIgnoreCase("pdf"))
            fileResId = R.drawable.ic_pdf;
        else if (fileExtension.equalsIgnoreCase("doc") || fileExtension.equalsIgnoreCase("docx"))
            fileResId = R.drawable.ic_docx;
        else if (fileExtension.equalsIgnoreCase("png"))
            fileResId = R.drawable.ic_png;
        else if (fileExtension.equalsIgnoreCase("xls"))
            fileResId = R.drawable.ic_xls;
        else if (fileExtension.equalsIgnoreCase("zip"))
            fileResId = R.drawable.ic_zip;
        else if (fileExtension.equalsIgnoreCase("rar"))
            fileResId = R.drawable.ic_rar;
        else if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg"))
            fileResId = R.drawable.ic_jpeg;
        else if (fileExtension.equalsIgnoreCase("gif"))
            fileResId = R.drawable.ic_gif;
        else if (fileExtension.equalsIgnoreCase("bmp"))
            fileResId = R.drawable.ic_bmp;
        else if (fileExtension.equalsIgnoreCase("text"))
            fileResId = R.drawable.ic_text;
        else if (fileExtension.equalsIgnoreCase("mp3") || fileExtension.equalsIgnoreCase("m4a"))
            fileResId = R.drawable.ic_audio;
        else if (fileExtension.equalsIgnoreCase("mp4") || fileExtension.equalsIgnoreCase("mov") ||
                fileExtension.equalsIgnoreCase("flv") || fileExtension.equalsIgnoreCase("mkv") ||
                fileExtension.equalsIgnoreCase("avi") || fileExtension.equalsIgnoreCase("wmv") ||
                fileExtension.equalsIgnoreCase("amv") || fileExtension.equalsIgnoreCase("mpeg") ||
                fileExtension.equalsIgnoreCase("3gp") || fileExtension.equalsIgnoreCase("video"))
            fileResId = R.drawable.ic_video_black;
        else
            fileResId = R.drawable.textview;
        type.setImageResource(fileResId);
        updateAttachmentContainer.addView(listItem);
    }

    /*
   show alert dialog to confirm user for send update
    */
    private void sendUpdate() {
        String updateText = updateEditText.getText().toString();
        if (updateText == null || updateText.trim().length() < 1) {
            updateEditText.setError("Please write some message.");
        } else {
            // The session bounds were normalized by checkSessionRange, which is why they can be
            // parsed here with the space-separated pattern.
            if (!checkSessionRange()) {
                String startDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String endDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                Utility.showMessage(mActivity, getString(R.string.error_session_out, startDate, endDate));
            } else {
                Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_send_update),
                        new DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                if (Utility.isNetConnected(mActivity)) {
                                    // A send already in progress makes a second confirm do
                                    // nothing.
                                    if (isSendingRequest) return;
                                    else isSendingRequest = true;
                                    showProgress(true);
                                    // Fresh arrays per send, so slots from an earlier attempt
                                    // cannot leak into this request.
                                    attachmentFileName = new JSONArray();
                                    attachmentFileChangedName = new JSONArray();
                                    attachmentFileSize = new JSONArray();
                                    // Without a bucket every file goes inline as base64; with one,
                                    // files go to S3 first.
                                    if (transferUtility == null)
                                        nonTransferUtilityUploadAttachment();
                                    else
                                        uploadAttachment();
                                } else {
                                    // Offline, the update is stored locally with a temporary id
                                    // instead of being posted.
                                    saveUpdateOffline();
                                }
                            }
                        });
            }
        }
    }

    //for uploading attachments on server
    private void nonTransferUtilityUploadAttachment() {
        if (!updateAttachmentList.isEmpty()) {
            int i = 0;
            for (String path : updateAttachmentList) {
                String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                try {
                    attachmentFileName.put(i, null);
                    attachmentFileChangedName.put(i, name);
                    attachmentFileSize.put(i, new File(path).length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                i++;
            }
        }
        sendRequest(attachmentFileName, attachmentFileChangedName);
    }

    /**
     * Uploads each pending file to S3 under a unique name and lets transferListener send the
     * request once every transfer has finished; with no files it sends at once.
     */
    private void uploadAttachment() {
        if (!updateAttachmentList.isEmpty()) {
            try {

                fileUploadCount = 0;
                int i = 0;
                for (String path : updateAttachmentList) {
                    // Null entries are skipped without taking an index.
                    if (path != null) {
                        String actualName = path.substring(path.lastIndexOf("/") + 1, path.length());
                        File file = new File(path);
                        attachmentFileSize.put(i, file.length());
                        String originalFileName = file.getName();
                        int dotIndex = originalFileName.lastIndexOf(".");
                        // A name with no dot gets an empty extension and keeps the whole name as
                        // its base.
                        String fileExtension = dotIndex < 0 ? "" : originalFileName.substring(dotIndex, originalFileName.length());
                        String newFileName = dotIndex < 0 ? originalFileName : originalFileName.substring(0, dotIndex);
                        // The cleanup strips characters outside the class, then percent signs and
                        // spaces, so "my file (1).pdf" becomes "myfile1" before the suffix.
                        newFileName = newFileName.replaceAll("[^1-9\\w\\s]", "");
                        newFileName = newFileName.replaceAll("%", "");
                        newFileName = newFileName.replaceAll(" ", "");
                        // The suffix is "-" plus the database id plus the current milliseconds,
                        // which keeps names from repeated uploads apart.
                        newFileName = newFileName + "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();

                        attachmentFileChangedName.put(i, newFileName + fileExtension);

                        // The folder path joins the public Downloads directory with the app folder
                        // string; the renamed copy made there is what gets uploaded.
                        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);

                        File imageFile = new File(folderPath, newFileName + fileExtension);
                        TransferHelper.copyFile(file, imageFile);
                        // The object key is the new file name, which matches the entry put in
                        // attachmentFileChangedName.
                        TransferObserver transferObserver = transferUtility.upload(bucketName, imageFile.getName(), imageFile);
                        transferObserver.setTransferListener(transferListener);
                        // Maps the transfer id to this file's index so the listener can fill the
                        // right slot.
                        observerHashMap.put(transferObserver.getId(), i);
                        i++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSendingRequest = false;
                showProgress(false);
            }
        } else {
            // With nothing to upload, the request goes out immediately with empty arrays.
            sendRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Builds and posts the JSON request; a draft is saved as a new newsletter with its title, and
     * anything else is posted as an update to its newsletter id.
     */
    private void sendRequest(JSONArray attachmentFileName, JSONArray attachmentFileChangedName) {
        try {
            showProgress(true);
            String api = "PostSaveNewsLetter";
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("Branch_ID", preferenceManager.getBranchId());
            jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
            jsonObject.put("School_ID", preferenceManager.getSchoolId());
            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("NewsLetter_Description", updateEditText.getText().toString());
            // With no classes, Class_ID is an empty string instead of an array.
            if (classArrayList.isEmpty()) {
                jsonObject.put("Class_ID", "");
            } else {
                JSONArray ids = new JSONArray();
                for (Class aClass : classArrayList) {
                    ids.put(aClass.getClassId());
                }
                jsonObject.put("Class_ID", ids);
            }
            if (wallPost.getMessageIsDraft().equals("1")) {
                jsonObject.put("NewsLetter_Title", wallPost.getMessageTitle());
                jsonObject.put("Message_IsCritical", "false");
            } else {
                jsonObject.put("NewsLetter_Id", wallPost.getMessageGroupID());
                api = "PostUpdateNewsLetter";
            }


            // With no attachments, all four file fields are sent as empty strings.
            if (updateAttachmentList.isEmpty()) {
                jsonObject.put("File_ActualName", "");
                jsonObject.put("File_Name", "");
                jsonObject.put("File_Size", "");
                jsonObject.put("File_Base64String", "");
            } else {
                JSONArray list = new JSONArray();
                // Each file already in the bucket has its actual name set and gets an empty base64
                // slot; any other file is embedded as base64 and given its name here, so with one
                // uploaded and one failed file the base64 list is "" followed by the second file's
                // encoding.
                for (int i = 0; i < attachmentFileChangedName.length(); i++) {
                    // Every caller passes the fields themselves, so the parameter and
                    // this.attachmentFileName are the same array.
                    String name = this.attachmentFileName.optString(i);
                    if (name != null && name.trim().length() >= 1) {
                        list.put(i, "");
                    } else {
                        String updateAttachment = updateAttachmentList.get(i);
                        String fileName = updateAttachment.substring(updateAttachment.lastIndexOf("/") + 1, updateAttachment.length());
                        list.put(i, Utility.getBase64String(updateAttachment));
                        this.attachmentFileName.put(i, fileName);
                    }
                }

                jsonObject.put("File_ActualName", attachmentFileName);
                jsonObject.put("File_Name", attachmentFileChangedName);
                jsonObject.put("File_Size", attachmentFileSize);
                jsonObject.put("File_Base64String", list);
            }
            RequestHandler handler = new RequestHandler();
            // The post is asynchronous; the reply arrives in onWebResponse or onWebError.
            handler.postAsync(getString(R.string.web_service_new) + api, jsonObject, this);
        } catch (Exception e) {
            e.printStackTrace();
            isSendingRequest = false;
            showProgress(false);
        }
    }


    //amazon transfer listener
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("Staff TransferState :", state.toString());
            try {
                if (TransferState.COMPLETED.equals(state)) {
                    // The transfer id is turned back into the file index through observerHashMap.
                    int index = observerHashMap.get(id);
                    String path = updateAttachmentList.get(index);
                    String name = path.substring(path.lastIndexOf("/") + 1, path.length());
                    // Setting the actual name marks the file as uploaded, so sendRequest does not
                    // embed it.
                    attachmentFileName.put(index, name);
                    fileUploadCount++;
                    // The request is sent once completed and failed transfers together reach the
                    // number of pending files.
                    if (fileUploadCount >= updateAttachmentList.size())
                        sendRequest(attachmentFileName, attachmentFileChangedName);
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
                int index = observerHashMap.get(id);
                attachmentFileName.put(index, "");
                if (fileUploadCount >= updateAttachmentList.size())
                    sendRequest(attachmentFileName, attachmentFileChangedName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Stores the update locally under a temporary id so it can be sent later, then updates the
     * post and re-renders.
     */
    private void saveUpdateOffline() {
        String msgId = Utility.getTempId();
        String schoolId = preferenceManager.getSchoolId();
        String branchId = preferenceManager.getBranchId();
        String employeeId = String.valueOf(preferenceManager.getTeacherId());
        String body = updateEditText.getText().toString();
        String date = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String msgForType = wallPost.getMessageFor();
        String parentId;
        String msgIsDraft = wallPost.getMessageIsDraft();
        // A draft is replaced by the new row: its parent is "0" and its old rows are deleted; an
        // update instead points at the post's group id as parent.
        if (msgIsDraft.equals("1")) {
            parentId = "0";
            dataBaseManager.deleteNewsletter(wallPost.getMessageGroupID());
            dataBaseManager.deleteNewsletterClass(wallPost.getMessageGroupID());
            dataBaseManager.deleteNewsletterAttachment(wallPost.getMessageGroupID());
        } else parentId = wallPost.getMessageGroupID();

        boolean hasAttachment = updateAttachmentList != null && updateAttachmentList.size() > 0;
        // A target of more than one class marks the message for "Group"; otherwise the post's own
        // target is kept.
        msgForType = classArrayList.size() > 1 ? "Group" : msgForType;
        dataBaseManager.insertNewsLetter("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(),
                msgId, schoolId, branchId, wallPost.getMessageTitle(), body, employeeId, date, hasAttachment == true ? 1 : 0,
                msgForType, parentId, date, 1, sessionId);
        dataBaseManager.insertNewsLetterAttachments(msgId, updateAttachmentList);
        dataBaseManager.insertNewsLetterClasses("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), msgId, classArrayList);
        // A draft post now points at the new temporary row and takes its body; an update raises
        // the count and refreshes the parent's update time so it lists with the new update.
        if (wallPost.getMessageIsDraft().equals("1")) {
            wallPost.setMessageGroupID(msgId);
            wallPost.setHasAttachment(hasAttachment == true ? true : false);
            wallPost.setMessageBody(body);
        } else {
            wallPost.setNoOfUpdates(wallPost.getNoOfUpdates() + 1);
            dataBaseManager.updateNewsletterUpdateDateTime(parentId, date);
        }
        // The composer is reset and the detail re-bound before the user is told the update was
        // saved offline.
        updateAttachmentList.clear();
        updateAttachmentContainer.removeAllViews();
        totalAttachmentSize = 0;
        updateEditText.setText(null);
        bindDetail();
        Utility.showToast(mActivity, getString(R.string.action_newsletter_update_offline));
        updateContainer.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
    }

}
