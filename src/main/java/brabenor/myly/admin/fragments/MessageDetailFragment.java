/*
 * Shows one school message in full (title, body, poster, date, attachments, numbered updates and
 * per-student reply threads) and lets the teacher post replies to students and add updates with
 * file attachments. getInstance stores the message and group ids as arguments. onResume checks the
 * branch association and calls getMessageDetail, which loads the message's class from the local
 * database and runs GetSchoolMessageDetail. That task's result comes back through onTaskComplete
 * into bindMessageDetail, which fills the views and then reads the current session. An update's
 * attachments are collected through onActivityResult and sent by sendUpdate in one of three ways:
 * uploaded to the bucket and gated by transferListener, sent inline as base64, or stored offline.
 * Three JSONArrays indexed by attachment position, the isSendingRequest flag and the session
 * fields are shared along that path.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.Utility.task.AsyncTaskCallback;
import brabenor.myly.admin.Utility.task.GetSchoolMessageDetail;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.schoolMessage.MessageStudent;
import brabenor.myly.admin.model.schoolMessage.MessageUpdate;
import brabenor.myly.admin.model.schoolMessage.Reply;
import brabenor.myly.admin.model.schoolMessage.ReplyResponse;
import brabenor.myly.admin.model.schoolMessage.ReplyResult;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.model.schoolMessage.SchoolMessage;
import brabenor.myly.admin.service.DownloadIntentService;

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

public class MessageDetailFragment extends BaseFragment implements AsyncTaskCallback {

    /**
     * One request code serves both the storage permission request in checkPermission and the
     * picker started by chooseFile and openFileChooser, so both callbacks see this value.
     */
    private static final int FILE_SELECT_CODE = 1;
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;
    private LinearLayout updateAttachmentContainer, msgAttachmentContainer, msgReplyContainer;
    private EditText updateEditText;
    private TextView msgReplyTitleTextView, msgDetailPostDateTextView, msgDetailPostedByTextView, msgDetailTextView, accessTextView;
    private ImageView criticalMsgImageView;
    /**
     * Ids come from the fragment arguments; msgCreatedOn and messageTitle are filled by
     * bindMessageDetail and read later by checkSessionRange, saveUpdateOffline and the draft
     * request.
     */
    private String messageUniqueId, messageGroupId, msgCreatedOn, messageTitle;
    /**
     * isDraft selects which endpoint sendMsgUpdateRequest calls and whether saveUpdateOffline
     * deletes the local draft rows; noOfReplies is incremented when a reply is saved offline.
     */
    private int noOfReplies = 0, isDraft = 0;
    /**
     * Paths of files queued for the next update. A list index here matches the same index in the
     * three attachment JSONArrays below and in observerHashMap values.
     */
    private ArrayList<String> updateAttachmentList;
    /**
     * Running total of queued attachment sizes in whole KB. It is added in onActivityResult,
     * subtracted by the row cancel button and reset to 0 whenever the update panel is cleared.
     */
    private long totalAttachmentSize = 0;
    private View updateContainer, updateButton, messageDetailContainer;
    /**
     * isInSessionRange starts true, so checkSessionRange allows sending when no session dates were
     * loaded.
     */
    private boolean isSendingRequest = false, isInSessionRange = true, isCritical = false;
    /**
     * currentSessionId is sent as SelectedSessionMasterID and stored with offline rows;
     * getSessionDetail can overwrite it after every bind.
     */
    private String currentSessionId = "0", sessionStartDate = null, sessionEndDate = null;
    private ArrayList<Class> classArrayList;
    /**
     * These three arrays run in parallel by attachment index: the original file name as uploaded,
     * the name sent to the server, and the size in bytes. sendUpdate replaces all three at the
     * start of each online send.
     */
    private JSONArray attachmentFileName = new JSONArray();
    private JSONArray attachmentFileChangedName = new JSONArray();
    private JSONArray attachmentFileSize = new JSONArray();
    private PopupWindow popupWindow;


    /**
     * The bundle keys "MessageId" and "GroupId" must match the reads in onCreateView, which calls
     * getArguments without a null check.
     */
    public static MessageDetailFragment getInstance(String messageId, String messageGroupId) {
        MessageDetailFragment messageDetailFragment = new MessageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MessageId", messageId);
        bundle.putString("GroupId", messageGroupId);
        messageDetailFragment.setArguments(bundle);
        return messageDetailFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The action bar title and the options menu are only set when the host layout contains the
        // detail toolbar.
        if (mActivity != null) {
            Toolbar detailToolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (detailToolbar != null) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Message");
                setHasOptionsMenu(true);
            }
        }
    }

    /**
     * Also called directly after offline saves, so a locally stored reply or update is reread and
     * shown at once. The guard skips reloading once the activity is finishing or the fragment is
     * detached.
     */
    @Override
    public void onSyncComplete() {
        if (mActivity != null && !mActivity.isFinishing() && isAdded()) {
            getMessageDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker result is handled; any other request code is ignored.
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        // Get the Uri of the selected file
                        Uri uri = data.getData();
                        try {
                            // If getPath cannot resolve the Uri and returns null, the File
                            // constructor throws NullPointerException. The catch below then drops
                            // the pick and tells the user the file could not be attached.
                            String path = Utility.getPath(mActivity, uri);
                            File file = new File(path);

                            // Integer division gives whole KB. For example, 10,485,760 bytes is
                            // 10240 KB, which is not above 10240 and is accepted, while 10,486,784
                            // bytes gives 10241 and is rejected.
                            long fileSize = file.length() / 1024; //size in KB
                            if (fileSize > 1024 * 10) {
                                Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                            } else if (totalAttachmentSize + fileSize > 51200) {
                                Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                            } else {
                                // The running total, the path list and the on-screen row are
                                // updated together. The cancel icon wired in bindAttachment
                                // reverses all three.
                                totalAttachmentSize = totalAttachmentSize + fileSize;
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any grant of the first permission opens the picker. The only permission request this
        // fragment makes is the storage request in checkPermission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFile();
        } else {
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Per-view state is created here, before inflation, so onViewCreated listeners and
        // onResume can rely on the manager, the preference manager and both lists.
        messageGroupId = getArguments().getString("GroupId");
        messageUniqueId = getArguments().getString("MessageId");
        preferenceManager = PreferenceManager.getInstance(mActivity);
        dataBaseManager = new DataBaseManager(mActivity);
        updateAttachmentList = new ArrayList<>();
        classArrayList = new ArrayList<>();
        return inflater.inflate(R.layout.fragment_message_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        updateEditText = (EditText) view.findViewById(R.id.message_detail_update_edittext);
        msgReplyTitleTextView = (TextView) view.findViewById(R.id.message_reply_title_textview);
        msgDetailPostedByTextView = (TextView) view.findViewById(R.id.message_detail_posted_by_textView);
        msgDetailPostDateTextView = (TextView) view.findViewById(R.id.message_detail_post_date_textView);
        msgDetailTextView = (TextView) view.findViewById(R.id.message_detail_textview);
        accessTextView = (TextView) view.findViewById(R.id.message_detail_access_textview);
        criticalMsgImageView = (ImageView) view.findViewById(R.id.message_reply_critical_msg_iv);
        msgAttachmentContainer = (LinearLayout) view.findViewById(R.id.message_detail_attachment_container);
        msgReplyContainer = (LinearLayout) view.findViewById(R.id.message_detail_reply_container);
        updateAttachmentContainer = (LinearLayout) view.findViewById(R.id.message_detail_update_attachment_container);
        updateContainer = view.findViewById(R.id.message_detail_update_send_container);
        updateButton = view.findViewById(R.id.update_button);
        messageDetailContainer = view.findViewById(R.id.message_detail_container);
        msgReplyTitleTextView.setTextIsSelectable(true);

        view.findViewById(R.id.message_detail_update_send_button).setOnClickListener(v -> {
            sendUpdate();
        });

        criticalMsgImageView.setOnClickListener(v -> {
            showCriticalMsg();
        });

        // Cancel discards the pending update completely: text, attachment rows, paths and the size
        // total. The same reset runs after a successful send and after an offline save.
        view.findViewById(R.id.message_detail_update_cancel_button).setOnClickListener(v -> {
            updateContainer.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            updateAttachmentContainer.removeAllViews();
            updateAttachmentList.clear();
            totalAttachmentSize = 0;
            updateEditText.setText(null);
        });

        view.findViewById(R.id.message_detail_update_attachment_imageView).setOnClickListener(v -> {
            checkPermission();
        });

        updateButton.setOnClickListener(v -> {
            updateButton.setVisibility(View.GONE);
            updateContainer.setVisibility(View.VISIBLE);
        });

        // The card's 1dp border colour is set on its GradientDrawable background. If the
        // background is some other drawable, the cast fails and the error is only printed, leaving
        // the border as defined in the layout.
        try {
            int strokePx = (int) Utility.getDpToPx(1, getResources());
            GradientDrawable gradientDrawable = (GradientDrawable) messageDetailContainer.getBackground();
            gradientDrawable.setStroke(strokePx, getResources().getColor(R.color.card_bg_message));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Prepares the bucket client before any send. If no bucket name is stored, transferUtility
        // stays null and sendUpdate falls back to sending attachments inline.
        initTransferBucket();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The "Message" branch association gates the whole screen; without it only the access text
        // shows and no detail is fetched.
        if (dataBaseManager.getBranchAssociation("Message")) {
            messageDetailContainer.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            getMessageDetail();
        } else {
            messageDetailContainer.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }

        // Reread on every resume and sent as LastSyncDateandTime with both update endpoints.
        lastSyncDateTime  = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppMessageData", preferenceManager.getDatabaseId());
    }

    /**
     * Shows the critical-message note as a popup below the critical icon, with any failure only
     * printed.
     */
    void showCriticalMsg() {
        try {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            ViewGroup container = (ViewGroup) criticalMsgImageView.getParent();
            View popupView = inflater.inflate(R.layout.layout_critical_msg, container, false);
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Shifts the popup left so its right edge lines up with the icon's right edge. For
            // example, a 300px popup under a 48px icon gives an offset of -252px.
            int offsetX = -(popupView.getMeasuredWidth() - criticalMsgImageView.getWidth());

            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set together with outside-touchable so a touch outside the
            // popup can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(criticalMsgImageView, offsetX, 0);
            popupWindow.setOutsideTouchable(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String bucketName;
    /**
     * Stays null when no bucket is configured, and that null is what routes sendUpdate to
     * nonTransferUtilityUploadAttachment.
     */
    private TransferUtility transferUtility;
    /**
     * Counts finished transfers, both completed and failed; when it reaches the size of
     * updateAttachmentList the update request is sent.
     */
    private int fileUploadCount;
    /**
     * Maps a transfer observer id to the attachment index, because listener callbacks only receive
     * the id.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();
    private String lastSyncDateTime;

    /**
     * Reads the first bucket-details row for the message attachment bucket. The TransferUtility is
     * built from the stored pool and region values only when the bucket name is non-blank, and the
     * cursor is closed either way.
     */
    private void initTransferBucket(){
        Cursor cursor = dataBaseManager.getBucketDetails("AttachmentMessageBucket");
        if (cursor != null){
            if(cursor.moveToFirst()){
                String poolId = cursor.getString(cursor.getColumnIndex("PoolID")),
                        poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion")),
                        bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentMessageBucket"));
                if (bucketName != null && bucketName.trim().length() > 0){
                    transferUtility = TransferHelper.getTransferUtility(mActivity, poolId, poolRegion, bucketRegion);
                }
            }
            cursor.close();
        }
    }

    @Override
    public <T> void onTaskProgressUpdate(T... values) {
    }

    /**
     * The result is cast to SchoolMessage, the type GetSchoolMessageDetail hands back through this
     * callback.
     */
    @Override
    public <T> void onTaskComplete(T result) {
        bindMessageDetail((SchoolMessage) result);
    }

    private void getMessageDetail() {
        // The progress indicator shown here is hidden by bindMessageDetail after the views are
        // filled.
        showProgress(true);
        // getting class of the message from offline database, so that it can be send to the server while sending update
        getMessageClasses();
        TaskHelper.execute(new GetSchoolMessageDetail(mActivity, this, messageUniqueId, messageGroupId));
    }

    /**
     * Rebuilds the class list from the local database. Only the first cursor row is read, so the
     * list holds at most one class, which is later sent as Class_ID for drafts and used for
     * offline update rows.
     */
    private void getMessageClasses() {
        classArrayList.clear();
        Cursor classCursor = dataBaseManager.getMessageClasses(messageGroupId);
        if (classCursor != null) {
            if (classCursor.moveToFirst()) {
                Class classModel = new Class();
                classModel.setClassId(classCursor.getInt(classCursor.getColumnIndex("Message_ClassID")));
                classArrayList.add(classModel);
            }
            classCursor.close();
        }
    }

    private void checkPermission() {
        // WRITE_EXTERNAL_STORAGE must be granted before the picker opens; otherwise the request
        // result reaches onRequestPermissionsResult, which calls chooseFile on grant.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, FILE_SELECT_CODE);
        } else {
            chooseFile();
        }
    }

    private void chooseFile() {
        //For Samsung
        Intent openIntent = null;
        // Devices whose Build.BRAND matches get a vendor pick action with a wildcard content type.
        // All others use ACTION_OPEN_DOCUMENT limited to openable items, with a wildcard type
        // narrowed by EXTRA_MIME_TYPES.
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            openIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            openIntent.putExtra("CONTENT_TYPE", "*/*");
            openIntent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            openIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            openIntent.addCategory(Intent.CATEGORY_OPENABLE);
            openIntent.setType("*/*");
            openIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "application/pdf", "application/docx", "application/*"
                    , "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"});
        }

        try {
            // The result comes back to onActivityResult under FILE_SELECT_CODE. If no activity can
            // handle the chooser, the exception is printed and nothing opens.
            startActivityForResult(Intent.createChooser(openIntent, "Select a File to Upload"), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the intent by type code: 0 gives the general document picker as in chooseFile, 1
     * audio, 2 video and any other value images. Every choice returns under FILE_SELECT_CODE.
     */
    private void openFileChooser(int fileType) {
        Intent intent = null;
        switch (fileType) {
            case 0:
                //For Samsung
                if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                    intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                    intent.putExtra("CONTENT_TYPE", "*/*");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "application/pdf", "application/docx", "application/*"
                            , "application/xlsx", "application/pptx", "application/pptx", "application/txt", "audio/*", "text/*", "file/*"});
                }
                break;
            case 1:
                intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
                break;
            case 2:
                intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"video/*"});
                break;
            default:
                intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});
                break;
        }
        try {
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), FILE_SELECT_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills every part of the detail view from the fetched message. Exceptions are logged to
     * Crashlytics and the remaining binding is skipped.
     */
    private void bindMessageDetail(SchoolMessage messageDetail) {
        if (messageDetail == null) return;

        try {

            isCritical = messageDetail.isCritical;
            // Both containers are emptied first, so a reload after a sync or a send replaces the
            // rows instead of appending duplicates.
            msgAttachmentContainer.removeAllViews();
            msgReplyContainer.removeAllViews();

            if (messageDetail == null) return;

            // A blocked message hides the update button and shows a toast, but the rest of the
            // detail is still bound.
            if (messageDetail.isBlock()) {
                updateButton.setVisibility(View.GONE);
                Utility.showToast(mActivity, getString(R.string.message_block));
            }

            // A session id of "0" from the server leaves the previous currentSessionId in place;
            // getSessionDetail at the end may replace it with the local session's ID anyway.
            if (!messageDetail.getSessionId().equalsIgnoreCase("0")) {
                currentSessionId = messageDetail.getSessionId();
            }

            String msgBody = messageDetail.getMsgBody();
            String note = messageDetail.getMsgNote();
            msgCreatedOn = messageDetail.getMsgCreatedOn();
            int noOfUpdate = messageDetail.getNoOfUpdates();
            noOfReplies = messageDetail.getNoOfReplies();
            isDraft = messageDetail.getIsDraft();
            messageTitle = messageDetail.getMsgTitle();
            // A timestamp containing a dot is parsed with the millisecond pattern, otherwise with
            // the plain seconds pattern. checkSessionRange makes the same choice for msgCreatedOn.
            String dateFormat = msgCreatedOn.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
            boolean hasAttachment = messageDetail.isHasAttachment();

            if (msgBody != null) {
                // The three spellings of the HTML line break and literal backslash-n sequences all
                // become real newlines before display.
                msgBody = msgBody.replaceAll("<br/>", "\n")
                        .replaceAll("<br / >", "\n")
                        .replaceAll("<br />", "\n")
                        .replace("\\n", "\n");
            }

            // The note is appended on its own line below the body text.
            msgBody = msgBody + "\n" + note;

            msgReplyTitleTextView.setText(messageTitle);

            msgDetailPostedByTextView.setText(messageDetail.getMsgPostedBy());
            msgDetailPostDateTextView.setText(DateFormatter.getDateForWall(dateFormat, msgCreatedOn));
            msgDetailTextView.setText(msgBody);

            // The critical icon is only made visible here; a non-critical message leaves the
            // layout's own visibility.
            if (isCritical) {
                criticalMsgImageView.setVisibility(View.VISIBLE);
            }

            if (hasAttachment) {
                // Message attachments are added before the updates because bindMessageUpdates
                // appends its divider and update rows to the same container.
                bindMessageAttachments(messageDetail.getAttachmentArrayList());
            }

            if (noOfUpdate > 0) {
                bindMessageUpdates(messageDetail.getMessageUpdateArrayList());
            }

            // Student replies go to their own container, after the attachments and updates.
            bindStudentReply(messageDetail.getStudentArrayList());
            showProgress(false);
            // Session dates are loaded after binding so checkSessionRange has them when a reply or
            // update is sent.
            getSessionDetail();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Adds one tappable row per attachment to the message container, with an icon chosen by file
     * extension. A tap starts DownloadIntentService with the attachment URL.
     */
    private void bindMessageAttachments(ArrayList<Attachment> attachmentArrayList) {
        if (attachmentArrayList == null || attachmentArrayList.isEmpty()) return;

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        for (final Attachment attachment : attachmentArrayList) {
            View view = inflater.inflate(R.layout.list_item_attachment, msgAttachmentContainer, false);
            String attachmentTitle = attachment.getFileName();
            String attachmentSize = attachment.getFileSize();
            // The extension is the text after the last dot and is compared case-insensitively, so
            // "report.PDF" gets the PDF icon. A name with no dot yields the whole name and usually
            // falls to the default icon.
            String fileExt = attachmentTitle.substring(attachmentTitle.lastIndexOf(".") + 1, attachmentTitle.length());

            TextView titleTextView = (TextView) view.findViewById(R.id.attachment_title_textview);
            ImageView typeImageView = (ImageView) view.findViewById(R.id.attachment_type_imageview);
            typeImageView.setVisibility(View.VISIBLE);

            // The size text is shown in brackets exactly as the server supplies it.
            titleTextView.setText(attachmentTitle + "(" + attachmentSize + ")");

            if (fileExt.equalsIgnoreCase("pdf")) {
                typeImageView.setImageResource(R.drawable.ic_pdf);
            } else if (fileExt.equalsIgnoreCase("doc") || fileExt.equalsIgnoreCase("docx")) {
                typeImageView.setImageResource(R.drawable.ic_docx);
            } else if (fileExt.equalsIgnoreCase("png")) {
                typeImageView.setImageResource(R.drawable.ic_png);
            } else if (fileExt.equalsIgnoreCase("xls")) {
                typeImageView.setImageResource(R.drawable.ic_xls);
            } else if (fileExt.equalsIgnoreCase("zip")) {
                typeImageView.setImageResource(R.drawable.ic_zip);
            } else if (fileExt.equalsIgnoreCase("rar")) {
                typeImageView.setImageResource(R.drawable.ic_rar);
            } else if (fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jpeg")) {
                typeImageView.setImageResource(R.drawable.ic_jpeg);
            } else if (fileExt.equalsIgnoreCase("gif")) {
                typeImageView.setImageResource(R.drawable.ic_gif);
            } else if (fileExt.equalsIgnoreCase("bmp")) {
                typeImageView.setImageResource(R.drawable.ic_bmp);
            } else if (fileExt.equalsIgnoreCase("text")) {
                typeImageView.setImageResource(R.drawable.ic_text);
            } else if (fileExt.equalsIgnoreCase("mp3") || fileExt.equalsIgnoreCase("m4a")) {
                typeImageView.setImageResource(R.drawable.ic_audio);
            } else if (fileExt.equalsIgnoreCase("mp4") || fileExt.equalsIgnoreCase("mov") || fileExt.equalsIgnoreCase("flv") || fileExt.equalsIgnoreCase("mkv")
                    || fileExt.equalsIgnoreCase("avi") || fileExt.equalsIgnoreCase("wmv") || fileExt.equalsIgnoreCase("amv") || fileExt.equalsIgnoreCase("mpeg")
                    || fileExt.equalsIgnoreCase("3gp") || fileExt.equalsIgnoreCase("video")) {
                typeImageView.setImageResource(R.drawable.ic_video_black);
            } else {
                typeImageView.setImageResource(R.drawable.textview);
            }

            // The attachment is stored as the row's tag so the shared click handler can read it
            // back from the clicked view.
            view.setTag(attachment);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Attachment attachment = (Attachment) v.getTag();
                    String downloadUrl = attachment.getUrl();
                    // substring starts at the last slash, so the name passed to the service keeps
                    // a leading slash; for example a URL ending "/files/a.pdf" gives "/a.pdf".
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());
                    Intent intentService = new Intent(mActivity, DownloadIntentService.class);
                    intentService.putExtra("fileName", fileName);
                    intentService.putExtra("download_url", downloadUrl);
                    mActivity.startService(intentService);
                }
            });
            msgAttachmentContainer.addView(view);
        }
    }

    /**
     * Adds a row for a queued update attachment, using the same extension-to-icon mapping as
     * bindMessageAttachments plus a cancel icon that removes the file from the queue.
     */
    private void bindAttachment(File file) {
        String attachmentTitle = file.getName();
        View view = mActivity.getLayoutInflater().inflate(R.layout.list_item_attachment, updateAttachmentContainer, false);
        TextView titleTextView = (TextView) view.findViewById(R.id.attachment_title_textview);
        ImageView typeImageView = (ImageView) view.findViewById(R.id.attachment_type_imageview),
                cancelImageView = (ImageView) view.findViewById(R.id.attachment_cancel_imageview);

        if (attachmentTitle.length() > 20) {
            // Names longer than 20 characters are cut to 20 and followed by an ellipsis. The size
            // is whole KB printed with two decimals, so 1536 bytes shows as "1.00 KB".
            titleTextView.setText(attachmentTitle.substring(0, 20) + "...  ("+String.format("%.2f", (double) (file.length() / 1024))+" KB)");
        } else {
            titleTextView.setText(attachmentTitle+" ("+String.format("%.2f", (double) (file.length() / 1024))+" KB)");
        }
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        typeImageView.setVisibility(View.VISIBLE);
        cancelImageView.setVisibility(View.VISIBLE);
        // The absolute path is kept on the cancel icon so the handler can find both the list entry
        // and the file to re-measure.
        cancelImageView.setTag(file.getAbsolutePath());
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filePath = (String) v.getTag();
                // The row root is taken as the cancel icon's grandparent, so this depends on how
                // list_item_attachment nests the icon.
                updateAttachmentContainer.removeView((View) v.getParent().getParent());
                updateAttachmentList.remove(filePath);

                File file = new File(filePath);
                // The size is recomputed from disk with the same whole-KB division used in
                // onActivityResult, so the subtraction matches what was added.
                long fileSize = file.length() / 1024; //size in KB
                totalAttachmentSize = totalAttachmentSize - fileSize;
            }
        });

        String fileExt = attachmentTitle.substring(attachmentTitle.lastIndexOf(".") + 1, attachmentTitle.length());

        if (fileExt.equalsIgnoreCase("pdf")) {
            typeImageView.setImageResource(R.drawable.ic_pdf);
        } else if (fileExt.equalsIgnoreCase("doc") || fileExt.equalsIgnoreCase("docx")) {
            typeImageView.setImageResource(R.drawable.ic_docx);
        } else if (fileExt.equalsIgnoreCase("png")) {
            typeImageView.setImageResource(R.drawable.ic_png);
        } else if (fileExt.equalsIgnoreCase("xls")) {
            typeImageView.setImageResource(R.drawable.ic_xls);
        } else if (fileExt.equalsIgnoreCase("zip")) {
            typeImageView.setImageResource(R.drawable.ic_zip);
        } else if (fileExt.equalsIgnoreCase("rar")) {
            typeImageView.setImageResource(R.drawable.ic_rar);
        } else if (fileExt.equalsIgnoreCase("jpg") || fileExt.equalsIgnoreCase("jpeg")) {
            typeImageView.setImageResource(R.drawable.ic_jpeg);
        } else if (fileExt.equalsIgnoreCase("gif")) {
            typeImageView.setImageResource(R.drawable.ic_gif);
        } else if (fileExt.equalsIgnoreCase("bmp")) {
            typeImageView.setImageResource(R.drawable.ic_bmp);
        } else if (fileExt.equalsIgnoreCase("text")) {
            typeImageView.setImageResource(R.drawable.ic_text);
        } else if (fileExt.equalsIgnoreCase("mp3") || fileExt.equalsIgnoreCase("m4a")) {
            typeImageView.setImageResource(R.drawable.ic_audio);
        } else if (fileExt.equalsIgnoreCase("mp4") || fileExt.equalsIgnoreCase("mov") || fileExt.equalsIgnoreCase("flv") || fileExt.equalsIgnoreCase("mkv")
                || fileExt.equalsIgnoreCase("avi") || fileExt.equalsIgnoreCase("wmv") || fileExt.equalsIgnoreCase("amv") || fileExt.equalsIgnoreCase("mpeg")
                || fileExt.equalsIgnoreCase("3gp") || fileExt.equalsIgnoreCase("video")) {
            typeImageView.setImageResource(R.drawable.ic_video_black);
        } else {
            typeImageView.setImageResource(R.drawable.textview);
        }
        updateAttachmentContainer.addView(view);
    }

    /**
     * Appends the updates below the message attachments: first a 1dp divider, then one row per
     * update labelled "Update 1", "Update 2" and so on, each followed by that update's own
     * attachments.
     */
    private void bindMessageUpdates(ArrayList<MessageUpdate> messageUpdateArrayList) {
        if (messageUpdateArrayList == null || messageUpdateArrayList.isEmpty()) return;

        int strokePx = (int) Utility.getDpToPx(1, getResources());
        View view = new View(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, strokePx);
        // The top margin is eight times the 1dp stroke in pixels; on a density-2 screen strokePx
        // is 2 and the margin is 16px.
        params.setMargins(0, strokePx * 8, 0, 0);
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.card_bg_message));
        msgAttachmentContainer.addView(view);

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        int updateCount = 1;

        for (MessageUpdate messageUpdate : messageUpdateArrayList) {
            view = inflater.inflate(R.layout.list_item_message_reply, msgAttachmentContainer, false);
            String messageBody = messageUpdate.getMessageBody(),
                    messageCreateOn = messageUpdate.getMessageCreatedOn();
            messageBody = messageBody.replaceAll("<br />", "\n").replaceAll("<br/>", "\n").replace("\\n", "\n");

            // A blank or null date is shown as it came; otherwise it goes through the same
            // dot-based pattern choice used for the message itself.
            if (messageCreateOn != null && messageCreateOn.trim().length() > 0) {
                String dateformat = messageCreateOn.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
                messageCreateOn = DateFormatter.getDateForWall(dateformat, messageCreateOn);
            }

            TextView postedByTextView = (TextView) view.findViewById(R.id.reply_posted_by_textView),
                    postDateTextView = (TextView) view.findViewById(R.id.reply_post_date_textView),
                    replyDetailTextView = (TextView) view.findViewById(R.id.reply_detail_textview);

            postedByTextView.setText("Update " + updateCount);
            postDateTextView.setText(messageCreateOn);
            replyDetailTextView.setText(messageBody);

            replyDetailTextView.setTextIsSelectable(true);

            msgAttachmentContainer.addView(view);
            if (messageUpdate.isHasAttachments()) {
                bindMessageAttachments(messageUpdate.getAttachmentArrayList());
            }
            updateCount++;
        }
    }

    /**
     * For each student with at least one reply, adds the reply rows and then one reply box.
     * Students whose list is null or empty get neither rows nor a box.
     */
    private void bindStudentReply(ArrayList<MessageStudent> studentArrayList) {
        if (studentArrayList == null || studentArrayList.isEmpty()) return;

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        for (MessageStudent student : studentArrayList) {
            ArrayList<Reply> replyArrayList = student.getReplyArrayList();
            if (replyArrayList == null || replyArrayList.isEmpty()) continue;

            for (Reply replyModel : replyArrayList) {
                View view = inflater.inflate(R.layout.list_item_message_reply, msgReplyContainer, false);
                TextView postedByTextView = (TextView) view.findViewById(R.id.reply_posted_by_textView),
                        postDateTextView = (TextView) view.findViewById(R.id.reply_post_date_textView),
                        replyDetailTextView = (TextView) view.findViewById(R.id.reply_detail_textview);

                String messageCreateOn = replyModel.getMessageCreateOn();
                // The fractional seconds are cut at the last dot so a single seconds pattern fits
                // every value; for example "...:05.123" becomes "...:05".
                if (messageCreateOn.contains(".")) {
                    messageCreateOn = messageCreateOn.substring(0, messageCreateOn.lastIndexOf("."));
                }
                postedByTextView.setText(replyModel.getSendBy());
                postDateTextView.setText(DateFormatter.getDateForWall("yyyy-MM-dd'T'HH:mm:ss", messageCreateOn));
                replyDetailTextView.setText(replyModel.getMessageBody());

                // Selected state is set after the view is posted; a TextView only runs marquee
                // scrolling while selected.
                postedByTextView.post(() -> {
                    postedByTextView.setSelected(true);
                });

                msgReplyContainer.addView(view);
            }

            View view = inflater.inflate(R.layout.list_item_message_reply_box, msgReplyContainer, false);
            msgReplyContainer.addView(view);
            // The box is tagged with the student's first reply. setClickEventHandler reads the tag
            // from the send button's parent, so the button must sit directly inside the tagged
            // root.
            view.setTag(replyArrayList.get(0));
            setClickEventHandler(view);
        }
    }

    /**
     * Wires a reply box's send button: it hides the keyboard, rejects blank text with a field
     * error, blocks sending when the message date falls outside the session, and otherwise passes
     * the tagged reply to sendTeacherReply.
     */
    private void setClickEventHandler(View view) {

        view.findViewById(R.id.reply_send_button).setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View layout = (View) v.getParent();
            EditText replyEditText = (EditText) layout.findViewById(R.id.reply_edit_text);
            imm.hideSoftInputFromWindow(replyEditText.getWindowToken(), 0); // hiding keyboard

            String replyMessage = replyEditText.getText().toString();
            if (replyMessage != null && replyMessage.trim().length() >= 1) {
                if (!checkSessionRange()) {
                    // Both session dates are expected in "yyyy-MM-dd HH:mm:ss", which
                    // checkSessionRange has just ensured by replacing the T separator, and are
                    // shown as dd-MMM-yy in the error.
                    String sessionStartDT = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                    String sessionEndDT = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                    Utility.showMessage(mActivity, getString(R.string.error_session_out, sessionStartDT, sessionEndDT));
                    return;
                }
                Reply replyModel = (Reply) layout.getTag();
                sendTeacherReply(replyMessage, replyModel, replyEditText);
            } else {
                replyEditText.setError("Write some message before sending");
            }
        });
    }

    /**
     * With a connection the reply is posted to PostReplyMessage, using the tagged reply's message
     * id as the parent; without one it goes to saveReplyOffline.
     */
    private void sendTeacherReply(String replyMessage, Reply replyModel, EditText editText) {
        if (Utility.isNetConnected(mActivity)) {

            try {
                showProgress(true);
                JSONObject requestData = new JSONObject();
                requestData.put("DatabaseID", preferenceManager.getDatabaseId());
                requestData.put("ParentMessageID", replyModel.getMessageID());
                requestData.put("Message_Description", replyMessage);
                requestData.put("SelectedSessionMasterID", currentSessionId);
                requestData.put("EmpID", preferenceManager.getTeacherId());

                RequestHandler requestHandler = new RequestHandler();
                // The view changes made while handling the response are posted with runOnUiThread
                // inside parseMsgReplyResponse.
                requestHandler.postAsync(getString(R.string.web_service_new) + "PostReplyMessage", requestData, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        showProgress(false);
                        Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        showProgress(false);
                        String responseBody;
                        try {
                            // A failure to read the body goes through the same path as a network
                            // failure, so the user sees the connection error.
                            responseBody = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        parseMsgReplyResponse(responseBody, editText);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            saveReplyOffline(replyMessage, replyModel, editText);
        }
    }

    /**
     * Stores the reply as a local message row with a temporary id and the current session, updates
     * the root message's lead date and reply count, clears the field and reloads the detail.
     */
    private void saveReplyOffline(String replyMessage, Reply replyModel, EditText editText) {
        String currentDateTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String teacherId = preferenceManager.getTeacherId() + "";
        String sessionId = currentSessionId;

        dataBaseManager.insertSchoolMessages(
                teacherId,
                preferenceManager.getDatabaseId(),
                "",
                "",
                replyModel.getMessageTitle(),
                replyMessage,
                currentDateTime,
                replyModel.getMessageID() + "",
                messageUniqueId,
                replyModel.getRootMessageID() + "",
                "",
                Utility.getTempId(), "0", sessionId, isCritical);

        // date should be same as above
        dataBaseManager.updateSchoolMsgLeadUpdateDate(replyModel.getRootMessageID() + "", currentDateTime);
        // Pre-increment stores the new count, so 3 replies become 4 both in the field and in the
        // database.
        dataBaseManager.updateSchoolMsgNoOfUpdate(++noOfReplies, replyModel.getRootMessageID() + "");
        Utility.showMessage(mActivity, "Offline Mode:Reply is saved offline.");
        editText.setText(null);
        onSyncComplete();
    }

    /**
     * Handles responses for both replies and updates. Status 1 stores the returned messages and
     * attachments locally, and any parsed response shows the server's message and reloads the
     * detail once it is dismissed. A null or unparsable body only hides the progress indicator.
     */
    public void parseMsgReplyResponse(String responseBody, EditText editText) {
        try {
            if (responseBody != null) {
                Gson gson = new GsonBuilder().create();
                ReplyResponse replyResponse = null;
                try {
                    replyResponse = gson.fromJson(responseBody, ReplyResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (replyResponse != null) {
                    String message = replyResponse.getMessage();
                    int status = replyResponse.getStatus();

                    if (status == 1) {
                        List<ReplyResult> list = replyResponse.getResult();
                        if (list != null && !list.isEmpty()) {
                            ReplyResult obj = list.get(0);

                            List<TeacherAppSyncSchoolMessage> msgRes = obj.getMessageResponse();
                            if (msgRes != null && !msgRes.isEmpty()) {
                                dataBaseManager.insertSchoolMessages("" + preferenceManager.getTeacherId(), preferenceManager.getDatabaseId(), msgRes);
                            }

                            if (obj.getSchoolMessageAttachment() != null && !obj.getSchoolMessageAttachment().isEmpty()) {
                                dataBaseManager.insertSchoolMessageAttachments(obj.getSchoolMessageAttachment());
                            }
                        }
                    }
                    showProgress(false);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            editText.setText(null);
                            // EditText equality is identity, so the compose panel is reset only
                            // when the update field made the request and not when a reply box did.
                            if (editText.equals(updateEditText)) {
                                updateContainer.setVisibility(View.GONE);
                                updateButton.setVisibility(View.VISIBLE);
                                updateAttachmentContainer.removeAllViews();
                                updateAttachmentList.clear();
                                totalAttachmentSize = 0;
                                updateEditText.setText(null);
                            }
                            // Html.fromHtml turns the server's message into plain text; the dialog
                            // callback rereads the detail so newly stored rows appear.
                            Utility.showMessage(mActivity, Html.fromHtml(message).toString(), () -> {
                                getMessageDetail();
                            });
                        }
                    });
                }
            }
            showProgress(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        showProgress(false);
    }

    /**
     * Reads the first row returned for argument 0 and takes its start date, end date and ID. The
     * ID replaces currentSessionId, which later requests and offline rows carry.
     */
    private void getSessionDetail() {
        Cursor sessionCursor = dataBaseManager.getSessionDetail(0);
        if (sessionCursor != null) {
            if (sessionCursor.moveToFirst()) {
                sessionStartDate = sessionCursor.getString(sessionCursor.getColumnIndex("StartDate"));
                sessionEndDate = sessionCursor.getString(sessionCursor.getColumnIndex("EndDate"));
                currentSessionId = sessionCursor.getString(sessionCursor.getColumnIndex("ID"));
            }
            sessionCursor.close();
        }
    }

    private boolean checkSessionRange() {
        // Without both session dates the last stored result is returned, which starts as true.
        if (sessionStartDate != null && sessionEndDate != null) {
            String dateFormat = msgCreatedOn.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
            // The T separator is replaced and the fields are stored back, so the callers' later
            // formatDate with "yyyy-MM-dd HH:mm:ss" parses the same values.
            sessionStartDate = sessionStartDate.replace("T", " ");
            sessionEndDate = sessionEndDate.replace("T", " ");
            isInSessionRange = DateFormatter.checkDateRange(msgCreatedOn, sessionStartDate, sessionEndDate, dateFormat, "yyyy-MM-dd HH:mm:ss");
        }
        return isInSessionRange;
    }

    /**
     * Validates the update text and the session range, then asks for confirmation. On confirm with
     * a connection it chooses the bucket upload, the inline path or a plain text request; without
     * a connection it saves offline.
     */
    private void sendUpdate() {
        String updateMessage = updateEditText.getText().toString();
        if (updateMessage != null && updateMessage.trim().length() >= 1) {

            if (!checkSessionRange()) {
                String sessionStartDT = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String sessionEndDT = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                Utility.showMessage(mActivity, getString(R.string.error_session_out, sessionStartDT, sessionEndDT));
                return;
            }

            Utility.showMessage(mActivity, "Send", "Cancel", getString(R.string.action_send_update), new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    if (Utility.isNetConnected(mActivity)) {

                        // Stops a second confirmation from starting a parallel send. The response
                        // and failure callbacks, the upload error path and the request builder's
                        // catch clear it again.
                        if (isSendingRequest) return;
                        isSendingRequest = true;
                        // Fresh arrays for each attempt so indexes from an earlier or failed send
                        // are not reused.
                        attachmentFileName = new JSONArray();
                        attachmentFileChangedName = new JSONArray();
                        attachmentFileSize = new JSONArray();

                        showProgress(true);

                        // No attachments means a plain request; the null arguments go unused
                        // because sendMsgUpdateRequest checks updateAttachmentList itself.
                        if (!updateAttachmentList.isEmpty()) {
                            if (transferUtility == null) {
                                nonTransferUtilityUploadAttachment();
                            } else {
                                uploadAttachment();
                            }
                        } else {
                            sendMsgUpdateRequest(null, null);
                        }
                    } else {
                        saveUpdateOffline();
                    }
                }
            });
        } else {
            updateEditText.setError("Please write some message.");
        }
    }

    /**
     * Fills the three arrays without uploading anything. Each File name slot is left empty, so
     * sendMsgUpdateRequest sees an empty string from optString and sends every file inline as
     * base64.
     */
    private void nonTransferUtilityUploadAttachment(){
        if (!updateAttachmentList.isEmpty()) {
            int fileCount = 0;
            for (String filePath : updateAttachmentList) {
                String actualFileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());

                try {
                    attachmentFileName.put(fileCount, null);
                    // Here the sent name is simply the original file name taken after the last
                    // slash.
                    attachmentFileChangedName.put(fileCount, actualFileName);
                    attachmentFileSize.put(fileCount, new File(filePath).length());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fileCount++;
            }

            sendMsgUpdateRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * For each queued file, records its size, builds a unique server name, copies the file under
     * that name into the app folder in public Downloads and uploads the copy to the bucket. The
     * request is sent later by transferListener once every transfer has reported.
     */
    private void uploadAttachment() {
        if (!updateAttachmentList.isEmpty()) {
            try {
                fileUploadCount = 0;
                int fileCount = 0;
                for (String filePath : updateAttachmentList) {
                    if (filePath != null) {
                        String actualFileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                        File file = new File(filePath);
                        attachmentFileSize.put(fileCount, file.length());

                        String fileName = file.getName();
                        int dotIndex = fileName.lastIndexOf(".");
                        // The extension keeps its dot and is split off before cleaning, so "My
                        // Report 1.pdf" has ext ".pdf" and base "My Report 1".
                        String fileExt = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
                        fileName = dotIndex < 0 ? fileName : fileName.substring(0, dotIndex);
                        // The three replacements drop characters outside the kept set, percent
                        // signs and spaces, so "My Report 1" becomes "MyReport1".
                        fileName = fileName.replaceAll("[^1-9\\w\\s]", "");
                        fileName = fileName.replaceAll("%", "");
                        fileName = fileName.replaceAll(" ", "");

                        // The database id and the current milliseconds are appended; with database
                        // id 12 the key reads "MyReport1-12" followed by the millisecond digits,
                        // then ".pdf".
                        String newFileName = fileName+"-"+preferenceManager.getDatabaseId()+Calendar.getInstance().getTimeInMillis();

                        attachmentFileChangedName.put(fileCount, newFileName + fileExt);
                        String newFilePath = "";
                        newFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                + getString(R.string.AppFolder);

                        File destinationFile = new File(newFilePath, newFileName + fileExt);
                        // The upload reads the renamed copy, so the bucket key equals
                        // destinationFile's name, which is also the name sent in File_Name.
                        TransferHelper.copyFile(file, destinationFile);

                        TransferObserver observer = transferUtility.upload(bucketName, destinationFile.getName(), destinationFile);
                        observer.setTransferListener(transferListener);

                        // Lets the listener find the attachment index from the transfer id.
                        observerHashMap.put(observer.getId(), fileCount);
                        fileCount++;
                    }
                }
            } catch (Exception e) {
                // Any failure while preparing uploads clears the sending flag, hides the progress
                // indicator and tells the user.
                e.printStackTrace();
                showProgress(false);
                isSendingRequest = false;
                Utility.showMessage(mActivity, "Unable to upload the attachments.");
            }
        } else {
            sendMsgUpdateRequest(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Collects the outcome of each bucket transfer. A completed transfer stores the original file
     * name at its index; an error stores an empty string so that file is later sent inline. Both
     * count toward fileUploadCount, so with 3 files, 2 completed and 1 failed, the third callback
     * triggers the request.
     */
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            try {
                if (TransferState.COMPLETED.equals(state)) {
                    // An id missing from the map fails to unbox, and the exception is caught and
                    // printed.
                    int count = observerHashMap.get(id);
                    String actualFilePath = updateAttachmentList.get(count);
                    String fileName = actualFilePath.substring(actualFilePath.lastIndexOf("/") + 1, actualFilePath.length());
                    attachmentFileName.put(count, fileName);

                    fileUploadCount++;

                    if (fileUploadCount >= updateAttachmentList.size()) {
                        sendMsgUpdateRequest(attachmentFileName, attachmentFileChangedName);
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
                int count = observerHashMap.get(id);
                attachmentFileName.put(count, "");

                if (fileUploadCount >= updateAttachmentList.size()) {
                    sendMsgUpdateRequest(attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds the update request and posts it to UpdateComposeMessage for a sent message or
     * PostSaveComposeMessage for a draft. In every call made here the array parameters are either
     * null or the same objects as the fields, so this.attachmentFileName and the parameter refer
     * to one array whenever attachments exist.
     */
    private void sendMsgUpdateRequest(JSONArray attachmentFileName, JSONArray attachmentFileChangedName) {
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("DatabaseID", preferenceManager.getDatabaseId());
            JSONArray branchArray = new JSONArray();
            branchArray.put(preferenceManager.getBranchId());
            requestData.put("Branch_ID", branchArray);
            requestData.put("School_ID", preferenceManager.getSchoolId());
            requestData.put("Message_Description", updateEditText.getText().toString());
            requestData.put("Message_IsCritical", isCritical);
            requestData.put("SelectedSessionMasterID", currentSessionId);
            requestData.put("LastSyncDateandTime", lastSyncDateTime);

            // With no attachments, all four file fields are sent as empty strings instead of
            // arrays.
            if (updateAttachmentList.isEmpty()) {
                requestData.put("File_ActualName", "");
                requestData.put("File_Name", "");
                requestData.put("File_Size", "");
                requestData.put("File_Base64String", "");
            } else {
                JSONArray jsonArray = new JSONArray();
                // Walks the sent names by index. A slot with no uploaded name gets the file's
                // base64 content and has its original name written back into File_ActualName; an
                // uploaded slot sends an empty content string.
                for (int i = 0; i < this.attachmentFileChangedName.length(); i++) {
                    String uploadedFilePath = this.attachmentFileName.optString(i);
                    if (uploadedFilePath == null || uploadedFilePath.trim().length() < 1) {
                        // not uploaded to the bucket, so the file content is sent inline
                        String actualFilePath = updateAttachmentList.get(i);
                        String actualFileName = actualFilePath.substring(actualFilePath.lastIndexOf("/") + 1, actualFilePath.length());
                        jsonArray.put(i, Utility.getBase64String(actualFilePath));
                        attachmentFileName.put(i, actualFileName);
                    } else {
                        jsonArray.put(i, "");
                    }
                }
                requestData.put("File_ActualName", attachmentFileName);
                requestData.put("File_Name", attachmentFileChangedName);
                requestData.put("File_Size", this.attachmentFileSize);
                requestData.put("File_Base64String", jsonArray);
            }

            // isDraft 0 updates the existing message by group id; any other value posts a full
            // compose request with classes, employee id and title instead.
            if (isDraft == 0) {
                requestData.put("MessageID", messageGroupId);
                RequestHandler requestHandler = new RequestHandler();
                requestHandler.postAsync(getString(R.string.web_service_new) + "UpdateComposeMessage", requestData, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The isAdded check avoids calling getString and touching views after the
                        // fragment has been detached.
                        if (isAdded()) {
                            showProgress(false);
                            isSendingRequest = false;
                            Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The flag is cleared before parsing so a new update can be sent once this
                        // response arrives.
                        isSendingRequest = false;
                        String responseBody;
                        try {
                            responseBody = response.body().string();
                        } catch (IOException e) {
                            onFailure(call, e);
                            return;
                        }
                        parseMsgReplyResponse(responseBody, updateEditText);
                    }
                });
            } else { // sending data for drafts final type
                requestData.put("Student_ID", "");
                if (classArrayList != null && !classArrayList.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (Class c : classArrayList) {
                        jsonArray.put(c.getClassId());
                    }
                    // Class ids come from getMessageClasses; an empty list sends Class_ID as an
                    // empty string.
                    requestData.put("Class_ID", jsonArray);
                } else {
                    requestData.put("Class_ID", "");
                }
                requestData.put("Emp_ID", preferenceManager.getTeacherId());
                requestData.put("Message_Title", messageTitle);
                requestData.put("LastSyncDateandTime", lastSyncDateTime);

                RequestHandler requestHandler = new RequestHandler();
                requestHandler.postAsync(getString(R.string.web_service_new) + "PostSaveComposeMessage", requestData, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        isSendingRequest = false;
                        if (isAdded()) {
                            showProgress(false);
                            Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        isSendingRequest = false;
                        if (isAdded()) {
                            showProgress(false);
                            String responseBody;
                            try {
                                responseBody = response.body().string();
                            } catch (IOException e) {
                                onFailure(call, e);
                                return;
                            }
                            parseMsgReplyResponse(responseBody, updateEditText);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSendingRequest = false;
            // Building the request can fail before any network call; the flag is reset and the
            // progress indicator is hidden on the UI thread.
            mActivity.runOnUiThread(() -> showProgress(false));
        }
    }

    /**
     * Stores the update locally for a later sync. It reads the group's existing rows, deletes
     * local draft rows when isDraft is 1, inserts the attachment rows and one message row per
     * class, then resets the compose panel and reloads.
     */
    public void saveUpdateOffline() {
        // One temporary id links the attachment rows to the message rows, as the attachment owner
        // and as tempMessageUniqueId.
        String teacherId = Utility.getTempId();

        String senderType = "SMS";
        String title = messageTitle;
        String message = updateEditText.getText().toString();
        String currentDateTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        String messageId = "0";
        String parentMessageUniqueId = messageUniqueId;
        String messageRootId = "0";
        String origin = "Message";
        String firstUpdateId = "0";

        String tempMessageUniqueId = teacherId;

        ArrayList<MessageUpdate> messageUniqueList = null;
        Cursor cursor = dataBaseManager.getMessages(messageGroupId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Each row is reduced to its class id, update id and message id; only the last
                // row's ids are used below.
                messageUniqueList = new ArrayList<MessageUpdate>(cursor.getCount());
                do {
                    MessageUpdate messageUniqueModel = new MessageUpdate();
                    int msgClassId = cursor.getInt(cursor.getColumnIndex("Message_ClassID"));
                    messageUniqueModel.setClassId(msgClassId);
                    messageUniqueModel.setUpdateId(cursor.getInt(cursor.getColumnIndex("Message_UpdateID")));
                    messageUniqueModel.setMessageId(cursor.getInt(cursor.getColumnIndex("MessageID")));
                    messageUniqueList.add(messageUniqueModel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // A draft's local message, student and attachment rows are removed first, so the stored
        // update replaces the draft instead of sitting beside it.
        if (isDraft == 1) {
            dataBaseManager.deleteSchoolMessage(messageGroupId);
            dataBaseManager.deleteOfflineStudent(messageGroupId);
            dataBaseManager.deleteSchoolMessageAttachment(messageGroupId);
        }
        String fileName, filePath, fileSize;
        for (String path : updateAttachmentList) {
            File file = new File(path);
            fileName = file.getName();
            filePath = path;
            // Whole KB as text, for example 2,048,000 bytes gives "2000"; storing adds the "kb".
            fileSize = (file.length() / 1024) + "";

            dataBaseManager.insertSchoolMessageAttachments(0, teacherId, fileName, filePath, fileSize);
        }

        // With an empty class list no message row is written, only the attachment rows.
        if (classArrayList != null && !classArrayList.isEmpty()) {
            for (Class c : classArrayList) {
                firstUpdateId = "0";
                if (messageUniqueList != null && !messageUniqueList.isEmpty()) {
                    for (MessageUpdate mobj : messageUniqueList) {
                        // The loop overwrites on every row, so the value from the last row wins:
                        // its UpdateID for a draft, otherwise its MessageID. For example, rows
                        // with MessageID 40 and 41 give "41".
                        firstUpdateId = isDraft == 1 ? (mobj.getUpdateId() + "") : (mobj.getMessageId() + "");
                    }
                }

                dataBaseManager.insertSchoolMessages(
                        preferenceManager.getTeacherId() + "",
                        preferenceManager.getDatabaseId(),
                        c.getClassId() + "", senderType, title, message, currentDateTime, messageId,
                        parentMessageUniqueId, messageRootId, origin, tempMessageUniqueId, firstUpdateId, currentSessionId, isCritical);
            }
        }

        // The same reset as the cancel button, so the panel closes empty after the offline save.
        updateContainer.setVisibility(View.GONE);
        updateButton.setVisibility(View.VISIBLE);
        updateAttachmentContainer.removeAllViews();
        updateAttachmentList.clear();
        totalAttachmentSize = 0;
        updateEditText.setText(null);
        Utility.showToast(mActivity, "Message update successfully, update will be sent to the students once you sync your app.");
        onSyncComplete();
    }

}
