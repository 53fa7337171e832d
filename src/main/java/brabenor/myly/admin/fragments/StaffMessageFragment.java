/*
 * Shows one staff conversation thread from the local database and lets the user send a new staff
 * message or a reply, with optional file attachments. To load, onSyncComplete settles
 * messageUniqueId, getChatMessages restarts loader 0, and onLoadFinished rebuilds messageList,
 * which the adapter shares. To send, sendMessage either saves the message locally through
 * saveOfflineMessage, or uploads attachments and calls sendRequest. The web reply reaches
 * onWebResponse, which stores the server rows through parseStaffMessage or parseStaffReply (chosen
 * by isReply) and then reloads the thread through restView. The upload listener and sendRequest
 * share attachmentList, the three JSONArrays, observerHashMap and fileUploadCount, and these must
 * line up by attachment index.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.adapters.StaffMessageRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Staff;
import brabenor.myly.admin.model.StaffMessage;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.staffMessage.StaffMessageResponse;
import brabenor.myly.admin.model.staffMessage.StaffMessageResult;
import brabenor.myly.admin.model.staffMessage.StaffReplyResponse;
import brabenor.myly.admin.model.staffMessage.StaffReplyResult;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for one conversation. It acts as the adapter's click listener for the "load more"
 * header, as the cursor loader callback for the local message query, and as the callback for its
 * own POST requests.
 */
public class StaffMessageFragment extends BaseFragment implements RecyclerClickListener, LoaderManager.LoaderCallbacks<android.database.Cursor>, WebRequestCallback {

    /**
     * lastSyncDateTime is not reassigned in this class, so every request sends it as an empty
     * LastSyncDateandTime. bucketName is filled by initTransferBucket and is the bucket used for
     * uploads.
     */
    private String lastSyncDateTime = "", bucketName;
    /**
     * Sent as SelectedSessionMasterID. It keeps "0" unless getSessionDetail finds a session row.
     */
    private String sessionId = "0";
    private RecyclerView messageRecyclerView;
    private RelativeLayout replyContainer, replyWithAttContainer;
    private EditText replyEditText, replyWithAttEditText;
    private View accessView;
    private LinearLayout attachmentContainer;
    /**
     * Paths of the files the user picked. An index in this list matches the same index in
     * attachmentFileName, attachmentFileChangedName and attachmentFileSize, and the values stored
     * in observerHashMap.
     */
    private ArrayList<String> attachmentList;
    private DataBaseManager dataBaseManager;
    private LinearLayoutManager linearLayoutManager;
    private StaffMessageRecyclerViewAdapter adapter;
    private PreferenceManager preferenceManager;
    /**
     * Selects the reply payload, the PostStaffReplyMessage endpoint and parseStaffReply. When
     * false, the new-message form, PostSaveStaffMessage and parseStaffMessage are used.
     */
    private boolean isReply = false;
    private TransferUtility transferUtility;
    /**
     * True from the start of an online send until its response, its error or a failure while
     * building it. While true, further taps on send are ignored.
     */
    private boolean isSendingRequest = false;
    /**
     * "0" or null means no thread exists yet. saveOfflineMessage and parseStaffMessage replace it
     * with the new thread's id.
     */
    private String messageUniqueId = "0";
    /**
     * Running total of attachment sizes in whole kilobytes, computed as length / 1024 with integer
     * division. Picking a file adds to it and removing one subtracts the same amount.
     */
    private long totalAttachmentSize = 0;
    private ArrayList<StaffMessage> messageList;
    private String replyMessage;
    private ArrayList<Staff> staffArrayList;
    private String messageTitle;
    /**
     * When true, onResume hides the reply bar whatever the branch check decided.
     */
    private boolean isReplyBlocked;
    /**
     * messageCount is the number of rows stored for this thread. limit is the row cap passed to
     * the loader query; it starts at 20 and grows by 20 each time the header is clicked.
     */
    private int messageCount = 0, limit = 20;
    /**
     * Number of bucket uploads that have ended, counting both completions and errors. When it
     * reaches attachmentList.size(), the request is sent.
     */
    private int fileUploadCount;
    /**
     * isIndivisual == 1 marks a one-recipient chat. selfInitiated becomes 1 when no existing
     * thread is found for that recipient, which makes saveOfflineMessage write to the message
     * tables instead of the reply tables.
     */
    private int isIndivisual = 0, selfInitiated = 0;
    /**
     * Parallel per-attachment arrays that become File_Size, File_ActualName and File_Name.
     * sendMessage recreates them at the start of each online send, so indexes from an earlier send
     * cannot remain.
     */
    private JSONArray attachmentFileSize = new JSONArray(), attachmentFileName = new JSONArray(), attachmentFileChangedName = new JSONArray();
    /**
     * Maps a transfer id to the attachment index it uploads, so the listener can write results
     * into the right array slot.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();

    /**
     * Builds the fragment with the argument keys that onCreate reads back. isReplyBlocked is
     * passed as a string, and only "1" (in any case) blocks replies.
     */
    public static StaffMessageFragment getInstance(String messageTitle, ArrayList<Staff> selectedStaffId, int isIndivisual, String messageUniqueId, String isReplyBlocked) {
        StaffMessageFragment messageFragment = new StaffMessageFragment();
        Bundle args = new Bundle();
        args.putString("messageTitle", messageTitle);
        args.putSerializable("Selected_Staff_ID", selectedStaffId);
        args.putInt("isIndivisual", isIndivisual);
        args.putString("MessageUniqueId", messageUniqueId);
        args.putString("IsReplyBlocked", isReplyBlocked);
        messageFragment.setArguments(args);
        return messageFragment;
    }

    /**
     * Handles every OK result as a file pick and does not check requestCode. Sizes are in
     * kilobytes: a single file may be up to 10 * 1024 KB, and the running total up to 50 * 1024 =
     * 51200 KB. Example: with 46000 KB already attached, a 6000 KB file would make 52000 KB and is
     * rejected. A 5000 KB file makes 51000 KB and is accepted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                Uri uri = data.getData();
                String filePath = Utility.getPath(mActivity, uri);
                File imageFile = new File(filePath);
                // Integer division, so a 1500-byte file counts as 1 KB and anything under 1024
                // bytes counts as 0.
                long fileSize = imageFile.length() / 1024;
                if (fileSize > 10 * 1024) {
                    Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
                } else if (totalAttachmentSize + fileSize > (50 * 1024)) {
                    Utility.showMessage(mActivity, "Total file size should be less than or equal to 50MB.");
                } else {
                    // The size total, the path list and the on-screen row are updated together.
                    // The cancel handler in bindAttachment undoes all three.
                    totalAttachmentSize = totalAttachmentSize + fileSize;
                    attachmentList.add(filePath);
                    bindAttachment(imageFile);
                }
            } catch (Exception error) {
                // A null Intent, a null path or a file that cannot be read lands here, and nothing
                // is attached.
                error.printStackTrace();
            }
        }
    }

    /**
     * Only the first grant result is checked. checkPermission asks for exactly one permission, so
     * that one result decides whether the picker opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFilePickOptions();
        } else {
            Utility.showToast(mActivity, "Permission Denial");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once. A fragment built without getInstance keeps messageUniqueId "0",
        // no staff list and replies not blocked.
        Bundle args = getArguments();
        if (args != null) {
            isIndivisual = args.getInt("isIndivisual");
            staffArrayList = (ArrayList<Staff>) args.getSerializable("Selected_Staff_ID");
            messageTitle = args.getString("messageTitle");
            messageUniqueId = args.getString("MessageUniqueId");
            String isReplyBlockedStr = args.getString("IsReplyBlocked");
            // A missing flag means replies are allowed.
            if (isReplyBlockedStr != null)
                isReplyBlocked = isReplyBlockedStr.equalsIgnoreCase("1");
            else
                isReplyBlocked = false;
        }
        // Created here, before onViewCreated hands the same instance to the adapter.
        // onLoadFinished and fillArrayList change this list in place and notify the adapter of
        // each change.
        messageList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With reverse layout, adapter position 0 is drawn at the bottom. fillArrayList scrolls to
        // position 0 after a reload.
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setReverseLayout(true);
        // The database manager is created here because onViewCreated and onResume use it right
        // after the view is inflated.
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        return inflater.inflate(R.layout.fragment_staff_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Pending attachments start empty each time the view is created.
        attachmentList = new ArrayList<>();
        accessView = view.findViewById(R.id.staff_message_access_card);
        messageRecyclerView = view.findViewById(R.id.staff_message_recyclerview);
        replyEditText = view.findViewById(R.id.staff_message_reply_edit_text);
        replyWithAttEditText = view.findViewById(R.id.staff_message_update_edittext);
        replyWithAttContainer = view.findViewById(R.id.staff_message_button_container);
        replyContainer = view.findViewById(R.id.staff_message_reply_container);
        attachmentContainer = view.findViewById(R.id.staff_message_attachment_container);
        ImageView messageSendImageview = view.findViewById(R.id.staff_message_send_imageview);
        // The adapter receives this fragment as its click listener, so a click on the header
        // reaches onItemClick and loads another page.
        adapter = new StaffMessageRecyclerViewAdapter(mActivity, messageList, this);
        messageRecyclerView.setHasFixedSize(false);
        adapter.setHasHeader(false);
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        messageRecyclerView.setAdapter(adapter);
        // Both editors get a watcher whose callbacks are all empty.
        replyEditText.addTextChangedListener(textWatcher);
        replyWithAttEditText.addTextChangedListener(textWatcher);
        // Both send controls call sendMessage. It picks which editor to read from by whether
        // replyContainer is visible.
        messageSendImageview.setOnClickListener(v -> sendMessage());
        view.findViewById(R.id.staff_message_send_button).setOnClickListener(v -> sendMessage());
        // Cancel returns to the plain reply bar, carries the typed text back, and drops every
        // picked file together with its size total, so the next send has no attachments.
        view.findViewById(R.id.staff_message_cancel_button).setOnClickListener(v -> {
            replyContainer.setVisibility(View.GONE);
            replyWithAttContainer.setVisibility(View.VISIBLE);
            replyEditText.setText(replyWithAttEditText.getText());
            attachmentContainer.removeAllViews();
            attachmentList.clear();
            totalAttachmentSize = 0;
        });
        // Switches to the attachment composer, copies the typed text across, and then starts the
        // permission check and file picker.
        view.findViewById(R.id.staff_message_attachment_button).setOnClickListener(v -> {
            replyContainer.setVisibility(View.VISIBLE);
            replyWithAttContainer.setVisibility(View.GONE);
            replyWithAttEditText.setText(replyEditText.getText());
            checkPermission();
        });
        view.findViewById(R.id.staff_message_attachment_imageView).setOnClickListener(v -> checkPermission());
        // The bucket setup must run before any send, because sendMessage chooses the upload path
        // by whether transferUtility is null. getSessionDetail sets the sessionId that sendRequest
        // sends.
        initTransferBucket();
        getSessionDetail();
    }

    /**
     * Runs on every resume. When the branch has "Staff Communication", the composer is shown and
     * the thread is reloaded through onSyncComplete; otherwise the access card is shown. The
     * reply-blocked check runs last so that it overrides the composer visibility.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataBaseManager.getBranchAssociation("Staff Communication")) {
            replyWithAttContainer.setVisibility(View.VISIBLE);
            accessView.setVisibility(View.GONE);
            onSyncComplete();
        } else {
            replyWithAttContainer.setVisibility(View.GONE);
            accessView.setVisibility(View.VISIBLE);
        }
        if (isReplyBlocked) {
            replyWithAttContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Every menu item, including home/up, closes the host activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.finish();
        return true;
    }

    /**
     * Reads the first bucket row. transferUtility is created only when the bucket name is not
     * blank; otherwise it stays null, and sendMessage then embeds attachments as base64 instead of
     * uploading them.
     */
    private void initTransferBucket() {
        Cursor cursor = dataBaseManager.getBucketDetails("AttachmentStaffMessageBucket");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String poolId = cursor.getString(cursor.getColumnIndex("PoolID"));
                String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                // The bucket name is read from a column with the same name as the lookup key
                // passed to getBucketDetails.
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentStaffMessageBucket"));
                if (bucketName != null && bucketName.trim().length() > 0)
                    transferUtility = TransferHelper.getTransferUtility(mActivity, poolId, poolRegion, bucketRegion);
            }
            cursor.close();
        }
    }

    /**
     * Sets the action bar title to the thread title. The options menu is enabled only when an
     * action bar exists, so onOptionsItemSelected is reached only in that case.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(messageTitle);
                setHasOptionsMenu(true);
            }
        }
    }

    /**
     * When a thread id is known, switches to reply mode and loads the messages; otherwise tries to
     * find an existing thread. getMessageUniqueId reads staffArrayList before getStaffList could
     * fill it, so for individual chats the list must come from the arguments.
     */
    @Override
    public void onSyncComplete() {
        if (messageUniqueId != null && !messageUniqueId.equals("0")) {
            isReply = true;
            getChatMessages();
        } else {
            getMessageUniqueId();
        }
        // Recipients are loaded from the database only when none were passed in, as happens when a
        // thread is opened by its id alone.
        if (staffArrayList == null || staffArrayList.isEmpty())
            getStaffList();
    }

    /**
     * Returns the database loader for this thread, capped at the current limit. Because
     * getChatMessages restarts the loader, a larger limit takes effect on the next load.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle params) {
        return dataBaseManager.getStaffMessages(messageUniqueId, limit);
    }

    /**
     * Empties the list and notifies the removal before refilling, so the adapter never sees stale
     * positions. The header stays when fewer rows came back than the thread holds. Example: 45
     * stored rows and limit 20 gives a 20-row cursor, so the header is shown.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        int size = messageList.size();
        messageList.clear();
        if (size > 0)
            adapter.notifyItemRangeRemoved(0, size);
        // An empty or null cursor leaves the list empty and hides the header.
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getCount() < messageCount)
                adapter.setHasHeader(true);
            fillArrayList(cursor);
        }
        else
            adapter.setHasHeader(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * The position is ignored. While more rows exist, each click raises the cap by 20 and reloads.
     * Example with 45 rows: limit 20 becomes 40 and the header stays; limit 40 becomes 60, all 45
     * rows load and fillArrayList hides the header.
     */
    @Override
    public void onItemClick(int position, View view) {
        if (limit < messageCount) {
            limit = limit + 20;
            getChatMessages();
        }
    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {
    }

    /**
     * Clears the sending flag and the progress first, so that even a null result unlocks sending.
     * The parser is chosen by isReply at the time the response arrives.
     */
    @Override
    public <T> void onWebResponse(T result, String task, Bundle bundle) {
        try {
            isSendingRequest = false;
            showProgress(false);
            if (result == null)
                return;
            Log.e("StaffMessage", "result " + result);
            if (isReply)
                parseStaffReply(result.toString());
            else
                parseStaffMessage(result.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread before clearing the flag and showing the connection error, because
     * the error callback may arrive on another thread.
     */
    @Override
    public void onWebError(String error) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isSendingRequest = false;
                showProgress(false);
                Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    /**
     * Reads session 0 and keeps only its ID as sessionId. With no cursor or no row, sessionId
     * stays "0".
     */
    private void getSessionDetail() {
        Cursor cursor = dataBaseManager.getSessionDetail(0);
        String StartDate = "", EndDate = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                StartDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                EndDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        }
    }

    /**
     * After a successful send or an offline save, clears both editors and every attachment, shows
     * the plain reply bar, and reloads the thread through onSyncComplete. All of this runs on the
     * UI thread.
     */
    private void restView() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                replyEditText.setText(null);
                replyWithAttEditText.setText(null);
                replyContainer.setVisibility(View.GONE);
                replyWithAttContainer.setVisibility(View.VISIBLE);
                attachmentContainer.removeAllViews();
                attachmentList.clear();
                totalAttachmentSize = 0;
                onSyncComplete();
            }
        });
    }

    /**
     * Request code 1 leads to onRequestPermissionsResult, which does not check the code and opens
     * the picker when the permission is granted.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            showFilePickOptions();
        }
    }

    /**
     * On devices whose brand is Samsung, a vendor pick action is used. On other devices,
     * ACTION_OPEN_DOCUMENT is used with a list of accepted MIME types. The result arrives in
     * onActivityResult with request code 1. If no activity can handle the intent, the error is
     * only logged and nothing is shown.
     */
    private void showFilePickOptions() {
        Intent intent;
        if (Build.BRAND.equalsIgnoreCase("Samsung")) {
            intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            intent.putExtra("CONTENT_TYPE", "*/*");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "application/pdf",
                    "application/docx", "application/*", "application/xlsx",
                    "application/pptx", "application/pptx", "application/txt",
                    "audio/*", "text/*", "file/*"});
        }
        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 1);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The code picks the kind of picker: 0 opens any document the same way as showFilePickOptions,
     * 1 opens audio, 2 opens video, and any other value opens images. The same code is used as the
     * request code.
     */
    private void openFileChooser(int FILE_SELECT_CODE) {
        Intent intent;
        if (FILE_SELECT_CODE == 0) {
            if (Build.BRAND.equalsIgnoreCase("Samsung")) {
                intent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                intent.putExtra("CONTENT_TYPE", "*/*");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*", "application/pdf",
                        "application/docx", "application/*", "application/xlsx",
                        "application/pptx", "application/pptx", "application/txt",
                        "audio/*", "text/*", "file/*"});
            }
        } else if (FILE_SELECT_CODE == 1) {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
            intent.setType("audio/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*"});
        } else if (FILE_SELECT_CODE == 2) {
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
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The count must be read before the loader restarts, because onLoadFinished and fillArrayList
     * compare the loaded rows against messageCount to decide whether to show the header.
     */
    private void getChatMessages() {
        messageCount = dataBaseManager.getStaffMessageCount(messageUniqueId);
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Only individual chats look up an existing thread, keyed by the first recipient's staff id.
     * If one is found, the fragment switches to reply mode and loads it. If not, selfInitiated is
     * set, and a group chat keeps id "0" so that its first send creates a new thread.
     */
    private void getMessageUniqueId() {
        if (isIndivisual == 1) {
            int staffId = staffArrayList.get(0).getStaffId();

            Cursor cursor = dataBaseManager.getStaffMessagesUniqueId(staffId + "");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    messageUniqueId = cursor.getString(cursor.getColumnIndex("StaffMessageUniqueID"));
                    isReply = true;
                    getChatMessages();
                } else {
                    selfInitiated = 1;
                }
                cursor.close();
            } else {
                selfInitiated = 1;
            }
        }
    }

    /**
     * Needs a cursor already positioned on its first row, because the do-while reads before it
     * moves. Attachments for type "SM" rows come from the message attachment table; all other rows
     * use the reply attachment table.
     */
    private void fillArrayList(Cursor resultSet) {
        StaffMessage message;
        do {
            message = new StaffMessage();
            message.setMessageID(resultSet.getString(resultSet.getColumnIndex("StaffMessageID")));
            message.setMessageType(resultSet.getString(resultSet.getColumnIndex("StaffMessageType")));
            message.setSentBy(resultSet.getString(resultSet.getColumnIndex("SentBy")));
            message.setMessageDate(resultSet.getString(resultSet.getColumnIndex("MessageDate")));
            message.setMessageBody(resultSet.getString(resultSet.getColumnIndex("StaffMessageBody")));
            message.setHasAttachment(resultSet.getInt(resultSet.getColumnIndex("StaffMessageHasAttachment")) == 1);
            if (message.isHasAttachment()) {
                if (message.getMessageType().equalsIgnoreCase("SM"))
                    message.setAttachmentArrayList(dataBaseManager.getStaffMessageAttachment(message.getMessageID() + ""));
                else
                    message.setAttachmentArrayList(dataBaseManager.getStaffReplyAttachment(message.getMessageID() + ""));
            }
            messageList.add(message);
        } while (resultSet.moveToNext());
        // The list was emptied in onLoadFinished, so the whole range from 0 is new.
        adapter.notifyItemRangeInserted(0, messageList.size());
        // The header is hidden once every stored row is loaded, and also when the list is empty.
        if (messageList.size() >= messageCount)
            adapter.setHasHeader(false);
        if (messageList.size() < 1)
            adapter.setHasHeader(false);
        else {
            // With reverse layout, scrolling to position 0 brings the bottom of the thread into
            // view.
            linearLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Rebuilds the recipient list for the current thread. If the cursor has no rows, the result is
     * an empty list, not null.
     */
    private void getStaffList() {
        Cursor cursor = dataBaseManager.getSelectedStaffList(messageUniqueId + "");
        if (cursor != null) {
            staffArrayList = new ArrayList<>(cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    Staff staff = new Staff();
                    staff.setStaffId(cursor.getInt(cursor.getColumnIndex("Emp_ID")));
                    staff.setStaffName(cursor.getString(cursor.getColumnIndex("Emp_Name")));
                    staff.setAppUser(cursor.getInt(cursor.getColumnIndex("Emp_isAppUser")) == 1);
                    staff.setRoleId(cursor.getInt(cursor.getColumnIndex("Emp_RoleID")));
                    staffArrayList.add(staff);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Text is required even when files are attached, and whitespace-only text counts as empty.
     * When offline, the message is stored locally at once, whatever the sending flag is.
     */
    protected void sendMessage() {
        EditText messageEditText = replyEditText;
        if (replyContainer.getVisibility() == View.VISIBLE)
            messageEditText = replyWithAttEditText;
        replyMessage = messageEditText.getText().toString();
        if (replyMessage == null || replyMessage.trim().length() < 1) {
            messageEditText.setError("Please enter text");
            return;
        }
        if (Utility.isNetConnected(mActivity)) {
            // Blocks a second send while one is running. The flag is cleared in onWebResponse and
            // in onWebError, or when preparing the send fails.
            if (!isSendingRequest) {
                isSendingRequest = true;
                showProgress(true);
                // Recreating the arrays here means the JSONArray.put calls by index in the upload
                // code start from empty arrays.
                attachmentFileSize = new JSONArray();
                attachmentFileName = new JSONArray();
                attachmentFileChangedName = new JSONArray();
                // With attachments, the path depends on whether a bucket is configured: with one,
                // files are uploaded and sendRequest waits for the listener; without one, files
                // are embedded inline. With no attachments, the request goes out at once.
                if (!attachmentList.isEmpty()) {
                    if (transferUtility == null)
                        nonTransferUtilityUploadAttachment();
                    else
                        uploadAttachment();
                } else
                    sendRequest(replyMessage, attachmentFileName, attachmentFileChangedName);
            }
        } else {
            saveOfflineMessage(replyMessage);
        }
    }

    /**
     * Adds no sizes. It leaves every actual-name slot empty, so sendRequest treats each file as
     * not uploaded and embeds it as base64, and File_Size goes out as an empty array.
     */
    private void nonTransferUtilityUploadAttachment() {
        if (!attachmentList.isEmpty()) {
            String filePath;
            int count = 0;
            for (String attachment : attachmentList) {
                filePath = attachment;
                // The file name is the part of the path after the last "/". A path with no "/" is
                // used whole.
                String fileNameWithExt = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                try {
                    attachmentFileName.put(count, null);
                    attachmentFileChangedName.put(count, fileNameWithExt);
                } catch (JSONException error) {
                    error.printStackTrace();
                }
                count++;
            }
            sendRequest(replyMessage, attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * For each file, records its size in bytes and builds a new name. It copies the file under
     * that name into the app folder in Downloads, starts an upload keyed by that name, and records
     * the mapping from transfer id to index. The request is sent later by transferListener, once
     * every upload has completed or failed.
     */
    private void uploadAttachment() {
        if (!attachmentList.isEmpty()) {
            try {
                fileUploadCount = 0;
                int count = 0;
                for (String attachment : attachmentList) {

                    String filePath = attachment;
                    if (filePath != null) {
                        File imageFile = new File(filePath);
                        attachmentFileSize.put(count, imageFile.length());

                        // Unique upload name: sanitized base name + database id + timestamp
                        String fileNameWithExt = imageFile.getName();
                        int dotIndex = fileNameWithExt.lastIndexOf(".");
                        String fileExt = dotIndex < 0 ? "" : fileNameWithExt.substring(dotIndex, fileNameWithExt.length());
                        String fileName = dotIndex < 0 ? fileNameWithExt : fileNameWithExt.substring(0, dotIndex);
                        fileName = fileName.replaceAll("[^1-9\\w\\s]", "").replaceAll("%", "").replaceAll(" ", "");
                        fileName = fileName + "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();
                        attachmentFileChangedName.put(count, fileName + fileExt);

                        // The upload is made from this copy, not from the picked file, so that the
                        // bucket key matches the new name that is sent as File_Name.
                        String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
                        File file = new File(downloadPath, fileName + fileExt);
                        TransferHelper.copyFile(imageFile, file);
                        TransferObserver transferObserver = transferUtility.upload(bucketName, file.getName(), file);
                        transferObserver.setTransferListener(transferListener);
                        // The listener receives only the transfer id, so this map is how it finds
                        // which attachment slot to fill.
                        observerHashMap.put(transferObserver.getId(), count);

                        count++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                isSendingRequest = false;
                showProgress(false);
            }
        } else {
            sendRequest(replyMessage, attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Adds one removable row per picked file, with a title cut to 20 characters and a size in KB.
     * The division is done on longs before the cast, so a 5000-byte file shows "4.00 KB".
     */
    private void bindAttachment(File file) {
        String fileName = file.getName();
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View view = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
        TextView titleTextView = view.findViewById(R.id.attachment_title_textview);
        ImageView typeImageView = view.findViewById(R.id.attachment_type_imageview);
        ImageView cancelImageView = view.findViewById(R.id.attachment_cancel_imageview);
        if (fileName.length() > 20)
            titleTextView.setText(fileName.substring(0, 20) + "...  ("
                    + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        else
            titleTextView.setText(fileName + " (" + String.format("%.2f", (double) (file.length() / 1024)) + " KB)");
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        typeImageView.setVisibility(View.VISIBLE);
        cancelImageView.setVisibility(View.VISIBLE);
        // The cancel icon carries the file's absolute path, which is used to find the entry to
        // remove from attachmentList.
        cancelImageView.setTag(file.getAbsolutePath());
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String filePath = (String) view.getTag();
                // Removes the grandparent of the cancel icon, which is taken to be the whole
                // inflated row.
                attachmentContainer.removeView((View) view.getParent().getParent());
                attachmentList.remove(filePath);
                File file = new File(filePath);
                // Uses the same integer-KB formula as onActivityResult, so the running total drops
                // by exactly the amount that was added.
                long fileSize = file.length() / 1024;
                totalAttachmentSize = totalAttachmentSize - fileSize;
            }
        });
        // The extension is the text after the last "." in the name. A name with no dot yields the
        // whole name, which matches none of the cases below and gets the default icon.
        String fileExtension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

        // Matches the extension to an icon, ignoring case. Anything not listed falls through to
        // R.drawable.textview.
        typeImageView.setImageResource(fileExtension.equalsIgnoreCase("pdf") ? R.drawable.ic_pdf :
                fileExtension.equalsIgnoreCase("doc") ? R.drawable.ic_docx :
                        fileExtension.equalsIgnoreCase("docx") ? R.drawable.ic_docx :
                                fileExtension.equalsIgnoreCase("png") ? R.drawable.ic_png :
                                        fileExtension.equalsIgnoreCase("xls") ? R.drawable.ic_xls :
                                                fileExtension.equalsIgnoreCase("zip") ? R.drawable.ic_zip :
                                                        fileExtension.equalsIgnoreCase("rar") ? R.drawable.ic_rar :
                                                                fileExtension.equalsIgnoreCase("jpg") ? R.drawable.ic_jpeg :
                                                                        fileExtension.equalsIgnoreCase("jpeg") ? R.drawable.ic_jpeg :
                                                                                fileExtension.equalsIgnoreCase("gif") ? R.drawable.ic_gif :
                                                                                        fileExtension.equalsIgnoreCase("bmp") ? R.drawable.ic_bmp :
                                                                                                fileExtension.equalsIgnoreCase("text") ? R.drawable.ic_text :
                                                                                                        fileExtension.equalsIgnoreCase("mp3") ? R.drawable.ic_audio :
                                                                                                                fileExtension.equalsIgnoreCase("m4a") ? R.drawable.ic_audio :
                                                                                                                        fileExtension.equalsIgnoreCase("mp4") ? R.drawable.ic_video_black :
                                                                                                                                fileExtension.equalsIgnoreCase("mov") ? R.drawable.ic_video_black :
                                                                                                                                        fileExtension.equalsIgnoreCase("flv") ? R.drawable.ic_video_black :
                                                                                                                                                fileExtension.equalsIgnoreCase("mkv") ? R.drawable.ic_video_black :
                                                                                                                                                        fileExtension.equalsIgnoreCase("avi") ? R.drawable.ic_video_black :
                                                                                                                                                                fileExtension.equalsIgnoreCase("wmv") ? R.drawable.ic_video_black :
                                                                                                                                                                        fileExtension.equalsIgnoreCase("amv") ? R.drawable.ic_video_black :
                                                                                                                                                                                fileExtension.equalsIgnoreCase("mpeg") ? R.drawable.ic_video_black :
                                                                                                                                                                                        fileExtension.equalsIgnoreCase("3gp") ? R.drawable.ic_video_black :
                                                                                                                                                                                                fileExtension.equalsIgnoreCase("video") ? R.drawable.ic_video_black :
                                                                                                                                                                                                        R.drawable.textview
        );
        attachmentContainer.addView(view);
    }

    /**
     * Builds the POST body from the stored ids and session. A reply carries the body, the thread
     * id and the sender. A new message carries the title, the individual flag and parallel arrays
     * of recipient staff ids and role ids. Responses reach onWebResponse or onWebError.
     */
    private void sendRequest(String message, JSONArray fileName, JSONArray changedFileName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("School_ID", preferenceManager.getSchoolId());
            jsonObject.put("Branch_ID", preferenceManager.getBranchId());
            jsonObject.put("LastSyncDateandTime", lastSyncDateTime);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            if (isReply) {
                jsonObject.put("Message_Body", message);
                jsonObject.put("MessageUniqueID", messageUniqueId);
                jsonObject.put("EmpID", preferenceManager.getTeacherId());
            } else {
                jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
                jsonObject.put("StaffMessage_Description", message);
                jsonObject.put("StaffMessage_Title", messageTitle);
                jsonObject.put("StaffMessageIsIndividual", isIndivisual);
                JSONArray staffId = new JSONArray();
                JSONArray roleId = new JSONArray();
                for (Staff staff : staffArrayList) {
                    staffId.put(staff.getStaffId());
                    roleId.put(staff.getRoleId());
                }
                jsonObject.put("Employee_ID", staffId);
                jsonObject.put("Role_ID", roleId);
            }
            if (attachmentList.size() > 0) {
                // Files that were not uploaded to the bucket are sent inline as base64
                JSONArray base64Array = new JSONArray();
                // Loops over changedFileName so that every array stays aligned by index. A slot
                // whose actual name is blank is embedded as base64 and gets its name from the
                // path; an uploaded file gets "". Example: "a.pdf" uploaded and "b.png" failed
                // gives base64 ["", b.png's data] and names ["a.pdf", "b.png"].
                for (int i = 0; i < changedFileName.length(); i++) {
                    String fName = fileName.optString(i);
                    if (fName == null || fName.trim().length() < 1) {
                        String filePath = attachmentList.get(i);
                        String fileNameWithExt = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                        base64Array.put(i, Utility.getBase64String(filePath));
                        fileName.put(i, fileNameWithExt);
                    } else {
                        base64Array.put(i, "");
                    }
                }
                jsonObject.put("File_ActualName", fileName);
                jsonObject.put("File_Name", changedFileName);
                jsonObject.put("File_Size", attachmentFileSize);
                jsonObject.put("File_Base64String", base64Array);
            } else {
                // With no attachments, the file keys are sent as empty strings instead of arrays.
                jsonObject.put("File_ActualName", "");
                jsonObject.put("File_Name", "");
                jsonObject.put("File_ChangedName", "");
                jsonObject.put("File_Base64String", "");
            }
            // The endpoint name is added to the base URL, and isReply decides which one is used.
            // The call is asynchronous, so the sending flag stays set until a callback clears it.
            String task = "PostSaveStaffMessage";
            if (isReply)
                task = "PostStaffReplyMessage";
            new RequestHandler().postAsync(getString(R.string.web_service_new) + task, jsonObject, this);
        } catch (Exception e) {
            // An error while building the request clears the flag and hides the progress on the UI
            // thread, so the user can send again.
            e.printStackTrace();
            isSendingRequest = false;
            mActivity.runOnUiThread(() -> showProgress(false));
        }
    }

    /**
     * Stores an unsent message locally under a temporary id, timestamped with the current time.
     * With no thread yet, the message becomes the root and its temporary id becomes the thread id.
     * Recipients and attachments are stored under the same message id, with attachments keeping
     * their local path.
     */
    private void saveOfflineMessage(String message) {
        Log.e("StaffMessage","saveOfflineMessage   "+messageUniqueId);
        String messageId = Utility.getTempId();
        String createdOn = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");
        int currentUserId = preferenceManager.getTeacherId();
        int hasAttachment = attachmentList.size() > 0 ? 1 : 0;
        String tableName = "UM";
        int stffMessageIsRoot = 0;
        if (messageUniqueId == null || messageUniqueId.equals("0")) {
            stffMessageIsRoot = 1;
            messageUniqueId = messageId;
        }
        Log.e("StaffMessage","saveOfflineMessage --- isRoot "+stffMessageIsRoot+"  messageUniqueId "+messageUniqueId);
        // The reply tables are used only for a reply in a thread that was not started here and has
        // exactly one recipient. Every other case, group threads included, writes to the message
        // tables with table name "UM".
        if (isReply && selfInitiated == 0 && staffArrayList.size() == 1) {
            tableName = "SR";
            dataBaseManager.insertStaffEmpMsgReply("" + currentUserId, preferenceManager.getDatabaseId(), messageId,
                    "" + preferenceManager.getTeacherId(), preferenceManager.getSchoolId(), preferenceManager.getBranchId(),
                    messageTitle, message, messageUniqueId, createdOn, hasAttachment, 1);
            for (Staff staff : staffArrayList) {
                dataBaseManager.insertStaffReplyEmployee("" + currentUserId, preferenceManager.getDatabaseId(), 0, messageId,
                        staff.getStaffId(), staff.getRoleId());
            }
            for (String attachment : attachmentList) {
                String fileNameWithExt = attachment.substring(attachment.lastIndexOf("/") + 1, attachment.length());
                dataBaseManager.insertStaffReplyAttachment(0, messageId, fileNameWithExt, attachment);
            }
        } else {
            dataBaseManager.insertStaffMessages(preferenceManager.getDatabaseId(), messageId, preferenceManager.getSchoolId(),
                    preferenceManager.getBranchId(), messageTitle, message, "", currentUserId, createdOn, 0, 0,
                    messageUniqueId, isIndivisual, hasAttachment, 0, stffMessageIsRoot, 1);
            for (Staff staff : staffArrayList) {
                dataBaseManager.insertStaffMessageEmp("" + currentUserId, preferenceManager.getDatabaseId(), 0, messageId,
                        staff.getStaffId(), staff.getRoleId());
            }
            for (String attachment : attachmentList) {
                String fileNameWithExt = attachment.substring(attachment.lastIndexOf("/") + 1, attachment.length());
                dataBaseManager.insertStaffMessageAttachment(0, messageId, fileNameWithExt, attachment);
            }
        }
        // Records this message as the thread's latest entry, using the table name chosen above.
        dataBaseManager.updateStaffMsgLeafDateTime(messageId, tableName, createdOn, messageUniqueId + "");

        Utility.showToast(mActivity, "Message sent successfully. Teacher will receive notification once you sync your data.");
        // restView posts its work to the UI thread, so the reload runs after this method returns,
        // when isReply is already true. Later sends in the thread are then treated as replies.
        restView();
        isReply = true;
    }


    /**
     * Attached to both editors, but all three callbacks are empty.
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
        }
    };

    /*AWS Transfer Listener*/
    private TransferListener transferListener = new TransferListener() {
        // Only COMPLETED is handled. It finds the attachment index for the transfer, stores the
        // picked file's own name as the actual name, and counts the upload as finished. When the
        // last one ends, the request is sent with every slot filled.
        @Override
        public void onStateChanged(int id, TransferState newState) {
            Log.e("Staff TransferState :", newState.toString());
            try {
                String newFileName;
                if (TransferState.COMPLETED.equals(newState)) {
                    int position = observerHashMap.get(id);
                    String filePath = attachmentList.get(position);
                    newFileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                    attachmentFileName.put(position, newFileName);
                    fileUploadCount = fileUploadCount + 1;
                    if (fileUploadCount >= attachmentList.size())
                        sendRequest(replyMessage, attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

        // A failed upload still counts toward fileUploadCount, so one failure does not stall the
        // send. Its actual name is set to "", which makes sendRequest embed that file as base64.
        @Override
        public void onError(int id, final Exception ex) {
            try {
                fileUploadCount = fileUploadCount + 1;
                int position = observerHashMap.get(id);
                attachmentFileName.put(position, "");
                if (fileUploadCount >= attachmentList.size()) {
                    sendRequest(replyMessage, attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * If Gson cannot parse the response, it becomes null and nothing is shown. On status 1, stores
     * the first result's message rows, recipients and attachments, and takes the server thread id
     * from the first message row. It then reloads the thread and sets reply mode. The server
     * message is shown for any status.
     */
    private void parseStaffMessage(String result) {
        try {
            Gson gson = new GsonBuilder().create();
            StaffMessageResponse response = null;
            try {
                response = gson.fromJson(result.toString(), StaffMessageResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null) {
                final String msg = response.getMessage();
                if (response.getStatus() == 1) {
                    final List<StaffMessageResult> list = response.getResult();
                    if (list != null && !list.isEmpty()) {
                        StaffMessageResult dataResult = list.get(0);
                        if (dataResult.getStaffMessageResponse() != null && !dataResult.getStaffMessageResponse().isEmpty()) {
                            dataBaseManager.insertStaffMessages("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), dataResult.getStaffMessageResponse());
                            try {
                                // Replaces the local thread id with the server's id, so the reload
                                // in restView and later replies use the thread the server created.
                                messageUniqueId = dataResult.getStaffMessageResponse().get(0).getStaffMessageUniqueID();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (dataResult.getTeacherStaffEmpDetail() != null && !dataResult.getTeacherStaffEmpDetail().isEmpty()) {
                            dataBaseManager.insertStaffMessageEmp("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), dataResult.getTeacherStaffEmpDetail());
                        }
                        if (dataResult.getTeacherStaffMessageAttachment() != null && !dataResult.getTeacherStaffMessageAttachment().isEmpty()) {
                            dataBaseManager.insertStaffMessageAttachment(dataResult.getTeacherStaffMessageAttachment());
                        }
                        // The latest-entry record uses the first message row's id and creation
                        // time under table name "UM".
                        if (dataResult.getStaffMessageResponse() != null && !dataResult.getStaffMessageResponse().isEmpty()) {
                            String date = dataResult.getStaffMessageResponse().get(0).getStaffMessageCreatedOn();
                            int staffMessageId = dataResult.getStaffMessageResponse().get(0).getStaffMessageID();
                            String tableName = "UM";
                            dataBaseManager.updateStaffMsgLeafDateTime(staffMessageId + "",tableName,date,"" + messageUniqueId);
                        }
                    }
                    restView();
                    isReply = true;
                }
                // Html.fromHtml removes markup from the server text. A message that mentions "SMS
                // balance" is shown as a dialog; any other message is shown as a toast.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg.contains("SMS balance"))
                            Utility.showMessage(mActivity, Html.fromHtml(msg).toString());
                        else
                            Utility.showToast(mActivity, Html.fromHtml(msg).toString());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as parseStaffMessage for reply responses. It stores the thread rows, the reply
     * rows and their recipients and attachments. The thread id is kept as it is, and the view is
     * reloaded only on status 1.
     */
    private void parseStaffReply(String result) {
        try {
            Gson gson = new GsonBuilder().create();
            StaffReplyResponse response = null;
            try {
                response = gson.fromJson(result.toString(), StaffReplyResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (response != null) {
                final String msg = response.getMessage();
                if (response.getStatus() == 1) {
                    final List<StaffReplyResult> list = response.getResult();
                    if (list != null && !list.isEmpty()) {
                        StaffReplyResult dataResult = list.get(0);
                        String tableName = "";
                        String date = "";
                        int staffMessageId = 0;
                        // Fills date, id and table name from the thread row first. A reply row
                        // processed below overwrites all three, so when both are present the
                        // latest-entry record points at the reply with table name "SR".
                        if (dataResult.getStaffMessageResponse() != null && !dataResult.getStaffMessageResponse().isEmpty()) {
                            date = dataResult.getStaffMessageResponse().get(0).getStaffMessageCreatedOn();
                            staffMessageId = dataResult.getStaffMessageResponse().get(0).getStaffMessageID();
                            tableName = "UM";
                            dataBaseManager.insertStaffMessages("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), dataResult.getStaffMessageResponse());
                        }
                        if (dataResult.getTeacherStaffReplyEmpDetail() != null && !dataResult.getTeacherStaffReplyEmpDetail().isEmpty()) {
                            dataBaseManager.insertStaffMessageEmp("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), dataResult.getTeacherStaffReplyEmpDetail());
                        }
                        if (dataResult.getTeacherStaffReplyMessageAttachment() != null && !dataResult.getTeacherStaffReplyMessageAttachment().isEmpty()) {
                            dataBaseManager.insertStaffMessageAttachment(dataResult.getTeacherStaffReplyMessageAttachment());
                        }
                        if (dataResult.getStaffMessageReply() != null && !dataResult.getStaffMessageReply().isEmpty()) {
                            date = dataResult.getStaffMessageReply().get(0).getStaffReplyCreatedOn();
                            staffMessageId = dataResult.getStaffMessageReply().get(0).getStaffReplyID();
                            tableName = "SR";
                            dataBaseManager.insertStaffReply("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), dataResult.getStaffMessageReply());
                        }
                        if (dataResult.getTeacherReplyStaffReplyEmpDetail() != null && !dataResult.getTeacherReplyStaffReplyEmpDetail().isEmpty()) {
                            dataBaseManager.insertStaffReplyEmp("" + preferenceManager.getTeacherId(),
                                    preferenceManager.getDatabaseId(), dataResult.getTeacherReplyStaffReplyEmpDetail());
                        }
                        if (dataResult.getAttachmentDetails() != null && !dataResult.getAttachmentDetails().isEmpty()) {
                            dataBaseManager.insertStaffReplyAttachment(dataResult.getAttachmentDetails());
                        }
                        // If the response had neither a thread row nor a reply row, this call gets
                        // id "0", an empty table name and an empty date.
                        dataBaseManager.updateStaffMsgLeafDateTime(staffMessageId + "",tableName,date,messageUniqueId);
                    }
                    restView();
                }
                // Shown for any status, in the same way as in parseStaffMessage: a dialog when the
                // text mentions "SMS balance", a toast otherwise.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg.contains("SMS balance"))
                            Utility.showMessage(mActivity, Html.fromHtml(msg).toString());
                        else
                            Utility.showToast(mActivity, Html.fromHtml(msg).toString());
                    }
                });
                // Reply mode is set whenever a response was parsed, whatever its status.
                isReply = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
