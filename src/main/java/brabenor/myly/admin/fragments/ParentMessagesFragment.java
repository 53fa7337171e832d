/*
 * Shows one parent-message conversation, chosen by its unique ID, and lets the teacher reply with
 * text and image attachments. Three cursor loaders feed it. Loader 1 reads the message count and
 * last message ID and then restarts loader 0, which pages the thread into the adapter. Loader 2
 * reads the root message's date, class, type and sender, then the current session. A reply is
 * first checked against the session's date range. Its files are then either uploaded to an S3
 * bucket through the transfer utility or marked to be sent inline as Base64, and sendMessage posts
 * the reply. A successful response is written to the local database and loader 1 is restarted to
 * redraw the thread; without a network, the attachment panel's send button stores the reply
 * locally instead.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import brabenor.myly.admin.adapters.ParentMessageAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.parentMessages.ParentMessage;
import brabenor.myly.admin.model.parentMessages.ParentMessageResponse;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentMessagesFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>, RecyclerClickListener, WebRequestCallback {
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private ParentMessageAdapter parentMessageAdapter;
    private ArrayList<ParentMessage> parentMessageArrayList;
    /**
     * Absolute paths of the picked files. Their order sets the index used by the three attachment
     * JSON arrays and by observerHashMap.
     */
    private ArrayList<String> attachmentListArrayList;
    /**
     * Maximum number of rows loader 0 asks for. It grows by 20 on each qualifying item click in
     * onItemClick.
     */
    private int limit = 20;
    /**
     * Total messages in the thread, from loader 1. Once the list holds this many,
     * fillPatentMessages hides the header.
     */
    private int parentMessageCount;
    private String messageUniqueID;
    private String messageDescription, messageClassId, messageType;
    private ImageView sendMessageButton;
    private EditText parentMessage;
    private DataBaseManager dataBaseManager;
    /**
     * Taken from loader 1's lastMsgId column. It is sent as ParentMessageID and stored with
     * offline replies.
     */
    private String lastMessageID;
    /**
     * Number of transfers that have ended, by completion or error, since uploadAttachment reset it
     * to zero.
     */
    private int fileUploadCount;
    /**
     * Running sum of picked file sizes in whole kilobytes, checked against the 51200 KB total cap.
     */
    private long totalAttachmentSize = 0;
    /**
     * Set only by the attachment panel's send button. It is cleared by onWebResponse, onWebError
     * or an exception in uploadAttachment, and further taps of that button are ignored while it is
     * true.
     */
    private boolean isSendingRequest = false;
    /**
     * Last result of checkSessionRange. It stays at its initial true while either session date is
     * still unknown.
     */
    private boolean isInSessionRange = true;

    private ParentMessageResponse response = null;


    /**
     * Sent as SelectedSessionMasterID. getSessionDetail and fillPatentMessages both overwrite it,
     * the latter only when the first message row has a SessionMasterID other than "0", so
     * whichever runs last wins.
     */
    private String currentSessionId = "0";
    private String sessionStartDate = null;
    private String sessionEndDate = null;
    private String msgCreateDate;
    private String title;
    /**
     * Original file names, indexed like attachmentListArrayList. An empty or null entry tells
     * sendMessage to read that file from disk and embed it.
     */
    private JSONArray attachmentFileName = new JSONArray();
    /**
     * Names the files are stored under in the bucket, or the plain file names when there is no
     * transfer utility. sendMessage loops over this array's length.
     */
    private JSONArray attachmentFileChangedName = new JSONArray();
    /**
     * Byte sizes of the local files, filled only by uploadAttachment.
     */
    private JSONArray attachmentFileSize = new JSONArray();
    /**
     * Maps each transfer observer ID to the index of its file in attachmentListArrayList, so
     * listener callbacks can find the right slot.
     */
    private HashMap<Integer, Integer> observerHashMap = new HashMap<>();
    private PreferenceManager preferenceManager;
    private String bucketName;
    public TextView titleTextView;
    private TransferUtility transferUtility;
    /**
     * Request code that ties picker results back to onActivityResult.
     */
    private static final int PICK_FROM_GALLERY = 101;
    // Sends the message once every attachment upload has finished, successfully or not
    private TransferListener transferListener = new TransferListener() {
        @Override
        public void onStateChanged(int id, TransferState state) {
            Log.e("SM TransferState :", state.toString());

            try {
                if (TransferState.COMPLETED.equals(state)) {
                    // The observer ID leads back to the file's position, so the original name
                    // lands at the same index as its renamed entry in attachmentFileChangedName.
                    int index = observerHashMap.get(id);
                    String filePath = attachmentListArrayList.get(index);
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                    attachmentFileName.put(index, fileName);

                    // Completions and errors share this counter. With three files, the third event
                    // of either kind triggers the send.
                    fileUploadCount++;
                    if (fileUploadCount >= attachmentListArrayList.size()) {
                        sendMessage(attachmentFileName, attachmentFileChangedName);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        }

        @Override
        public void onError(int id, Exception ex) {
            try {
                // A failed transfer still counts toward the total so the reply is not held back.
                // The empty name makes sendMessage embed that file as Base64 instead.
                fileUploadCount++;
                int index = observerHashMap.get(id);
                attachmentFileName.put(index, "");

                if (fileUploadCount >= attachmentListArrayList.size()) {
                    sendMessage(attachmentFileName, attachmentFileChangedName);
                }
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    };
    private Button cancelButton;
    private EditText attachment_message;
    private Button attachmentMessageSendButton;
    private LinearLayout attachmentList;
    private LinearLayout buttonLayout;
    private ImageView attachmentButton;
    private RelativeLayout attachmentContainer;
    private ImageView addAttachmentButton;

    public static ParentMessagesFragment getInstance(String messageUniqueId, int studentID, String title) {
        // onCreateView reads messageUniqueId and title back from these arguments.
        ParentMessagesFragment fragment = new ParentMessagesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("messageUniqueId", messageUniqueId);
        bundle.putInt("studentID", studentID);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The action bar title is set only when the host activity has the detail toolbar. title
        // may still be null here; loader 2 fills it from the sender name and sets the toolbar
        // again.
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if(toolbar!=null) {
                ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
                actionBar.setTitle(title);
                setHasOptionsMenu(true);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no URI leaves the
        // attachment list unchanged.
        if (requestCode == PICK_FROM_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri _uri = data.getData();
            // Turns the content URI into a file path so its size can be read and the path kept for
            // upload and Base64 encoding.
            String fileManagerString = Utility.getPath(mActivity, _uri);

            File file = new File(fileManagerString);
            // Size in whole kilobytes by integer division. For example, 3,500,000 bytes gives 3417
            // KB, which is under the 10240 KB single-file cap.
            long filesize = file.length() / 1024;
            if (filesize > (10 * 1024)) {
                Utility.showToast(mActivity, "You can't upload file more the 10 mb.");
            } else {
                // Rejects a file that would push the total past 51200 KB. For example, 48000 KB
                // already picked plus 3417 KB gives 51417, which is refused.
                if (totalAttachmentSize + filesize > (50 * 1024)) {
                    Utility.showToast(mActivity, "Total file size should be less than or equal to 50MB.");
                } else {
                    totalAttachmentSize = totalAttachmentSize + filesize;
                    // Only accepted files reach the path list and the on-screen attachment rows.
                    attachmentListArrayList.add(fileManagerString);
                    bindAttachment(file);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any request code is handled here, and only the first result is checked. That is the
        // single storage permission checkPermission asks for.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chooseFile();
        }
        else {
            Utility.showToast(mActivity,"Permission Denial");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentMessageArrayList = new ArrayList<>();
        attachmentListArrayList = new ArrayList<>();
        // Relies on the arguments set by getInstance; without them getArguments() returns null.
        messageUniqueID = getArguments().getString("messageUniqueId");
        title = getArguments().getString("title");

        preferenceManager = PreferenceManager.getInstance(mActivity);

        return inflater.inflate(R.layout.fragment_parent_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Forces the host activity into portrait orientation.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        View accessCardView = view.findViewById(R.id.parent_message_access_card);
        recyclerView =  (RecyclerView) view.findViewById(R.id.recycler_view_parent_message);
        attachmentContainer = (RelativeLayout) view.findViewById(R.id.attachment_container);
        addAttachmentButton = (ImageView) view.findViewById(R.id.attachment_button);
        attachment_message = (EditText) view.findViewById(R.id.message_edit_text_attachment);
        attachmentList = (LinearLayout) view.findViewById(R.id.attachment_list_view);
        attachmentMessageSendButton = (Button) view.findViewById(R.id.message_send_button);
        cancelButton = (Button) view.findViewById(R.id.message_cancel_button);

        attachmentButton = (ImageView) view.findViewById(R.id.addAttachment);
        parentMessage = (EditText) view.findViewById(R.id.parentMessage);
        sendMessageButton = (ImageView) view.findViewById(R.id.sendMessageButton);
        buttonLayout = (LinearLayout) view.findViewById(R.id.buttonLayout);


        dataBaseManager = new DataBaseManager(mActivity);
        parentMessageAdapter = new ParentMessageAdapter(mActivity,parentMessageArrayList, this);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);

        attachmentButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addAttachmentButton.setOnClickListener(this);
        attachmentMessageSendButton.setOnClickListener(this);
        sendMessageButton.setOnClickListener(this);

        // A reverse layout puts item 0 at the bottom, and stackFromEnd anchors the content to the
        // bottom edge.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        // The extra header item starts enabled. onLoadFinished and fillPatentMessages switch it
        // off once no further rows remain.
        parentMessageAdapter.setHasHeader(true);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(parentMessageAdapter);



        // Data loading and upload setup happen only when the "Message" association check passes;
        // otherwise the access card replaces the reply controls.
        if (dataBaseManager.getBranchAssociation("Message")) {
            buttonLayout.setVisibility(View.VISIBLE);
            accessCardView.setVisibility(View.GONE);
            // Loader 0 is not started here, because loader 1 starts it from onLoadFinished once
            // the count is known. Loader 2 supplies the root message data and the session.
            getLoaderManager().restartLoader(1, null, this);
            getLoaderManager().restartLoader(2, null, this);
            // transferUtility must be set up before any send, since onClick picks the upload path
            // by whether it is null.
            initTransferBucket();
        } else {
            buttonLayout.setVisibility(View.GONE);
            accessCardView.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, is treated as a back press.
        mActivity.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private void getSessionDetail() {
        // The previous values are kept when the cursor is null or empty. The ID column replaces
        // currentSessionId.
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

    /**
     * While either session date is null, the stored isInSessionRange is returned unchanged, so
     * replies pass before getSessionDetail has run. Otherwise msgCreateDate must already be set,
     * which loader 2 does before calling getSessionDetail.
     */
    private boolean checkSessionRange() {
        if (sessionStartDate != null && sessionEndDate != null) {
            // All three values are normalised to the yyyy-MM-dd HH:mm:ss pattern. Any fraction
            // from the dot on is cut and the T separator becomes a space, so
            // yyyy-MM-ddTHH:mm:ss.SSS becomes yyyy-MM-dd HH:mm:ss. The fields are rewritten in
            // place, so repeated calls see already-normalised strings.
            if(msgCreateDate.contains("."))
            {
                msgCreateDate = msgCreateDate.substring(0,msgCreateDate.indexOf("."));
            }
            msgCreateDate = msgCreateDate.replace("T", " ");
            sessionStartDate = sessionStartDate.replace("T", " ");
            sessionEndDate = sessionEndDate.replace("T", " ");
            isInSessionRange = DateFormatter.checkDateRange(
                    msgCreateDate,
                    sessionStartDate, sessionEndDate,
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        }
        return isInSessionRange;
    }


    /**
     * Reads the bucket row and builds the transfer utility only for a non-blank bucket name.
     * Otherwise transferUtility stays null and replies embed their files as Base64.
     */
    private void initTransferBucket() {
        Cursor cursor = dataBaseManager.getBucketDetails("AttachmentMessageBucket");
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                String poolID = cursor.getString(cursor.getColumnIndex("PoolID"));
                String poolRegion = cursor.getString(cursor.getColumnIndex("PoolRegion"));
                String bucketRegion = cursor.getString(cursor.getColumnIndex("BucketRegion"));
                bucketName = cursor.getString(cursor.getColumnIndex("AttachmentMessageBucket"));

                if (bucketName != null && bucketName.trim().length() > 0) {
                    transferUtility = TransferHelper.getTransferUtility(mActivity, poolID, poolRegion, bucketRegion);
                }
            }
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        // The attachment icon in the reply bar goes through the permission check, which then opens
        // the attachment panel and the picker.
        if (v.getId() == R.id.addAttachment) {
            checkPermission();

        } else if (v.getId() == R.id.attachment_button) {
            Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // setAction replaces ACTION_PICK, so the chooser receives a GET_CONTENT request for
            // images, one file at a time.
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intent.putExtra("return-data", true);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FROM_GALLERY);
        } else if (v.getId() == R.id.sendMessageButton) {

            // The reply bar's send button. Any files still in attachmentListArrayList, for example
            // after the panel was closed with cancel, are sent with this text too.
            messageDescription = parentMessage.getText().toString();
            if (messageDescription == null || messageDescription.trim().equalsIgnoreCase("")) {
                parentMessage.setError("Add description");
                return;
            }

            // Recomputes the range here, as the attachment send path below also does.
            checkSessionRange();
            if (!isInSessionRange) {
                String stDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String enDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                Utility.showMessage(mActivity, getString(R.string.error_session_out, stDate, enDate));
                return;
            }

            // Without a transfer utility every file is embedded at once. With one, files are
            // uploaded first and transferListener calls sendMessage when they finish.
            if (transferUtility == null)
                nonTransferUtilityUploadAttachment();
            else
                uploadAttachment();
        } else if (v.getId() == R.id.message_cancel_button) {

            // Closing the panel copies its text back to the reply bar. The picked files and their
            // rows stay in place for the next time the panel opens.
            attachmentContainer.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);

            if ((attachment_message.getText().toString().trim()) != null) {
                parentMessage.setText(attachment_message.getText().toString().trim());
            }

        } else if (v.getId() == R.id.message_send_button) {
            messageDescription = attachment_message.getText().toString();
            if (messageDescription == null || messageDescription.trim().equalsIgnoreCase("")) {
                attachment_message.setError("Add description");
                attachment_message.setFocusable(true);
                return;
            }

            // Recomputes the range before sending.
            if (!checkSessionRange()) {
                String stDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                String enDate = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                Utility.showMessage(mActivity, getString(R.string.error_session_out, stDate, enDate));
                return;
            }

            // With no network the reply goes to the local database and returns before
            // isSendingRequest or the progress indicator is set.
            if (!Utility.isNetConnected(mActivity)) {
                sendMessageOffline();
                return;
            }


            // Drops repeated taps while a post from this button is in progress.
            if (isSendingRequest)
                return;

            isSendingRequest = true;
            showProgress(true);

            if (transferUtility == null)
                nonTransferUtilityUploadAttachment();
            else
                uploadAttachment();
        }

    }

    private void checkPermission() {
        // Request code 1 is not checked in onRequestPermissionsResult, which reacts to any grant.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        } else {
            chooseFile();
        }
    }

    private void chooseFile() {
        // Opens the attachment panel and moves the reply bar's text into it before starting the
        // picker.
        attachmentContainer.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);
        if (parentMessage.getText().toString().trim() != null) {
            attachment_message.setText(parentMessage.getText().toString().trim());
        }
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.putExtra("return-data", true);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_FROM_GALLERY);

    }

    /**
     * Leaves each original-name slot null, so sendMessage embeds every file as Base64, and records
     * the plain file name as the stored name. No sizes are recorded on this path.
     */
    private void nonTransferUtilityUploadAttachment() {
        attachmentFileName = new JSONArray();
        attachmentFileChangedName = new JSONArray();
        attachmentFileSize = new JSONArray();
        if (!attachmentListArrayList.isEmpty()) {
            int index = 0;
            for (String mediaFile : attachmentListArrayList) {
                String fileName = mediaFile.substring(mediaFile.lastIndexOf("/") + 1, mediaFile.length());
                try {
                    attachmentFileName.put(index, null);
                    attachmentFileChangedName.put(index, fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ++index;
            }
            sendMessage(attachmentFileName, attachmentFileChangedName);
        } else {
            sendMessage(attachmentFileName, attachmentFileChangedName);
        }
    }

    /**
     * Copies each picked file under a new unique name into the app folder in public Downloads and
     * uploads the copy. transferListener sends the reply once every transfer has ended; with
     * nothing attached, the reply is sent at once.
     */
    private void uploadAttachment() {
        attachmentFileName = new JSONArray();
        attachmentFileChangedName = new JSONArray();
        attachmentFileSize = new JSONArray();
        if (!attachmentListArrayList.isEmpty()) {
            try {
                // The counter is reset before any transfer starts so the listener's comparison
                // with the list size starts from zero.
                fileUploadCount = 0;
                int index = 0;
                for (String mediaFile : attachmentListArrayList) {
                    // A null path is skipped without advancing index, keeping the three arrays
                    // dense.
                    if (mediaFile == null)
                        continue;
                    String fileNameCurrent = mediaFile.substring(mediaFile.lastIndexOf("/") + 1, mediaFile.length());
                    File uFile = new File(mediaFile);
                    attachmentFileSize.put(index, uFile.length());


                    String attachmentFilepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
                    String fileMainName = uFile.getName();

                    // Despite the name, this holds the extension with its dot, e.g. ".jpg", or ""
                    // for a name with no dot.
                    int dotIndex = fileMainName.lastIndexOf(".");
                    String fileWithoutExt = dotIndex < 0 ? "" : fileMainName.substring(dotIndex, fileMainName.length());
                    String fileName = dotIndex < 0 ? fileMainName : fileMainName.substring(0, dotIndex);

                    // Characters outside 1-9, word characters and whitespace are removed, then
                    // percent signs and spaces. For example, "my photo(1)" loses its brackets and
                    // then its space, becoming "myphoto1" before the suffix.
                    fileName = fileName.replaceAll("[^1-9\\w\\s]", "");
                    fileName = fileName.replaceAll("%", "");
                    fileName = fileName.replaceAll(" ", "");
                    // Appends a hyphen, then the database ID and the current time in milliseconds
                    // with no separator between them, so the key changes with the clock.
                    fileName = fileName + "-" + preferenceManager.getDatabaseId() + Calendar.getInstance().getTimeInMillis();


                    attachmentFileChangedName.put(index, fileName + fileWithoutExt);
                    File uploadFile = new File(attachmentFilepath, fileName + fileWithoutExt);
                    // The renamed copy, not the picked file, is uploaded, and its name becomes the
                    // object key sent back as File_Name.
                    TransferHelper.copyFile(uFile,uploadFile);

                    // Initiate the upload
                    TransferObserver observer = transferUtility.upload(bucketName, uploadFile.getName(), uploadFile);
                    observer.setTransferListener(transferListener);
                    // The listener relies on this entry to turn the observer ID back into the file
                    // index.
                    observerHashMap.put(observer.getId(), index);

                    ++index;
                }
            } catch (Exception e) {
                // An exception ends the loop and clears the sending flag and progress, so the send
                // button works again.
                e.printStackTrace();
                isSendingRequest = false;
                showProgress(false);
            }
        } else {
            sendMessage(attachmentFileName, attachmentFileChangedName);
        }

    }

    /**
     * Adds one row to the attachment panel for an accepted file, showing a shortened name, its
     * size and a type icon. The row's cancel icon undoes the add.
     */
    private void bindAttachment(File attachment) {

        String fileName = attachment.getName();
        LayoutInflater mLay = mActivity.getLayoutInflater();
        View bindAttachment = mLay.inflate(R.layout.list_item_attachment, attachmentList, false);

        TextView fileName_tv = (TextView) bindAttachment.findViewById(R.id.attachment_title_textview);
        ImageView attachmentType = (ImageView) bindAttachment.findViewById(R.id.attachment_type_imageview);
        ImageView attachmentCancel = (ImageView) bindAttachment.findViewById(R.id.attachment_cancel_imageview);

        if (fileName.length() > 20) {
            // Names over 20 characters are cut to their first 20. The size is divided by 1024 as a
            // long before the cast, so the fraction always shows .00; 2560 bytes appears as 2.00
            // KB.
            fileName_tv.setText(fileName.substring(0, 20) + "...  (" + String.format("%.2f", (double) (attachment.length() / 1024)) + " KB)");
        } else {
            fileName_tv.setText(fileName + " (" + String.format("%.2f", (double) (attachment.length() / 1024)) + " KB)");
        }

        fileName_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        attachmentType.setVisibility(View.VISIBLE);
        attachmentCancel.setVisibility(View.VISIBLE);
        attachmentCancel.setTag(attachment.getAbsolutePath());
        attachmentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag carries the file path, so the matching entry can be removed from the
                // path list by value.
                String fileName = (String) v.getTag();
                // The row view is the cancel icon's grandparent in the inflated layout.
                View viewLayoutContainer = (View) v.getParent().getParent();

                attachmentList.removeView(viewLayoutContainer);
                attachmentListArrayList.remove(fileName);

                File file = new File(fileName);
                long filesize = file.length();

                // Uses the same whole-kilobyte rounding as onActivityResult, so the total drops by
                // what was added for that file.
                filesize = filesize / 1024;
                totalAttachmentSize = totalAttachmentSize - filesize;

            }
        });

        //Attachment Icon
        String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
        int attachmentTypeIcon = R.drawable.ic_jpeg;

        if (ext.equalsIgnoreCase("png")) {
            attachmentTypeIcon = R.drawable.ic_png;
        } else if (ext.equalsIgnoreCase("jpg")) {
            attachmentTypeIcon = R.drawable.ic_jpeg;
        } else if (ext.equalsIgnoreCase("jpeg")) {
            attachmentTypeIcon = R.drawable.ic_jpeg;

        } else if (ext.equalsIgnoreCase("gif")) {
            attachmentTypeIcon = R.drawable.ic_gif;
        } else if (ext.equalsIgnoreCase("bmp")) {
            attachmentTypeIcon = R.drawable.ic_bmp;
        }
        attachmentType.setImageResource(attachmentTypeIcon);
        attachmentList.addView(bindAttachment);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader 0 reads messages up to limit and loader 1 the count; any other ID, which here is
        // 2, reads the root message info.
        if (id == 0) {
            return dataBaseManager.getParentMessages(messageUniqueID, limit);
        } else if (id == 1) {
            return dataBaseManager.getParentMessagesCount(messageUniqueID);
        }
        return dataBaseManager.getParentRootMessageinfo(messageUniqueID);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == 0) {
            if (cursor != null) {
                // Loader 0 rebuilds the whole list each time. The header is dropped when the
                // thread has no rows.
                fillPatentMessages(cursor);
            }
            if (parentMessageArrayList.size() < 1) {
                parentMessageAdapter.setHasHeader(false);
            }

        } else if (loader.getId() == 1) {
            if (cursor != null && cursor.moveToFirst()) {
                parentMessageCount = cursor.getInt(cursor.getColumnIndex("msgCount"));
                lastMessageID = cursor.getString(cursor.getColumnIndex("lastMsgId"));
            }
            // Loader 0 is restarted only after the count arrives, so fillPatentMessages can
            // compare the list size with parentMessageCount.
            getLoaderManager().restartLoader(0, null, this);
        } else {
            if (cursor != null && cursor.moveToFirst()) {
                msgCreateDate = cursor.getString(cursor.getColumnIndex("MessageOn"));
                messageClassId = cursor.getString(cursor.getColumnIndex("ParentMessage_ClassID"));
                messageType = cursor.getString(cursor.getColumnIndex("MessageType"));
                // The sender name becomes the title only when getInstance was given none.
                if(title == null || title.trim().length()<1) {
                    title = cursor.getString(cursor.getColumnIndex("Username"));

                    Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
                    if(toolbar!=null) {
                        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
                        actionBar.setTitle(title);
                    }
                }
                // Session data is read after msgCreateDate is set, since checkSessionRange needs
                // both.
                getSessionDetail();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Replaces the list with the cursor rows and reports the removal and the insertion to the
     * adapter as ranges.
     */
    private void fillPatentMessages(Cursor cursor) {
        int size = parentMessageArrayList.size();
        parentMessageArrayList.clear();
        if (size > 0) {
            parentMessageAdapter.notifyItemRangeRemoved(0, size);
        }
        if (cursor.moveToFirst()) {
            // Only the first row's session ID is read; null or "0" leaves currentSessionId as it
            // was.
            String mobile_sessionId = cursor.getString(cursor.getColumnIndex("SessionMasterID"));
            if (mobile_sessionId != null && !mobile_sessionId.equalsIgnoreCase("0")) {
                currentSessionId = mobile_sessionId;
            }
            do {
                ParentMessage message = new ParentMessage();
                message.setParentMessage(cursor.getString(cursor.getColumnIndex("Message_Body")));
                message.setParentMessageType(cursor.getString(cursor.getColumnIndex("MessageType")));
                message.setParentMessageHasAttachment(cursor.getInt(cursor.getColumnIndex("hasAttachment")));
                message.setParentMessageSendDate(cursor.getString(cursor.getColumnIndex("MessageOn")));
                message.setParentMessageId(cursor.getInt(cursor.getColumnIndex("MessageID")));
                message.setParentMessageSendBy(cursor.getString(cursor.getColumnIndex("Username")));
                message.setMessageGroupID(cursor.getInt(cursor.getColumnIndex("Message_GroupID")));


                // Attachments are looked up by message group ID. A message keeps a null attachment
                // list when that cursor has no rows.
                if (message.getParentMessageHasAttachment() == 1) {
                    Cursor attCursor = dataBaseManager.getMessageAttachments("" + message.getMessageGroupID());
                    if (attCursor.moveToFirst()) {
                        message.setAttachmentArrayList(new ArrayList<Attachment>());
                        do {
                            Attachment attachment = new Attachment();
                            attachment.setAttachmentId(attCursor.getInt(attCursor.getColumnIndex("SchoolAttachment_ID")));
                            attachment.setFileName(attCursor.getString(attCursor.getColumnIndex("SchoolAttachment_Name")));
                            attachment.setUrl(attCursor.getString(attCursor.getColumnIndex("SchoolAttachment_URL")));
                            attachment.setFileSize(attCursor.getString(attCursor.getColumnIndex("SchoolAttachment_FileSize")));
                            attachment.setLocalPath(attCursor.getString(attCursor.getColumnIndex("MsgImageOffLine")));
                            message.getAttachmentArrayList().add(attachment);
                        } while (attCursor.moveToNext());
                    }
                    attCursor.close();
                }
                parentMessageArrayList.add(message);
            } while (cursor.moveToNext());
            parentMessageAdapter.notifyItemRangeInserted(0, parentMessageArrayList.size());
            // For example, with 45 messages and limit 60 all 45 are loaded, so the header is
            // hidden.
            if (parentMessageArrayList.size() >= parentMessageCount) {
                parentMessageAdapter.setHasHeader(false);
            }
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // While rows remain, each click raises the page by 20. With a count of 45, limit goes from
        // 20 to 40 and then 60, after which clicks do nothing.
        if (limit < parentMessageCount) {
            limit += 20;
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public void onItemClick(int position, WallPost data) {

    }

    @Override
    public void onSyncComplete() {

    }

    /**
     * Both callers pass attachmentFileName then attachmentFileChangedName. The first goes out as
     * File_ActualName and the second, whatever the parameter names say, as File_Name, with its
     * length setting the loop count.
     */
    private void sendMessage(JSONArray jsonObjectFinalNames, JSONArray jsonObjectFinalSizes) {
        showProgress(true);
        try {
            JSONObject requestObject = new JSONObject();

            requestObject.put("DatabaseID", preferenceManager.getDatabaseId());
            requestObject.put("ParentMessageID", lastMessageID);
            requestObject.put("Message_Description", messageDescription);
            requestObject.put("EmpID", preferenceManager.getTeacherId());
            requestObject.put("School_ID", preferenceManager.getSchoolId());
            requestObject.put("Branch_ID", preferenceManager.getBranchId());
            requestObject.put("MessageUniqueID", messageUniqueID);
            requestObject.put("SelectedSessionMasterID", currentSessionId);
            requestObject.put("IsIndividual", "1");

            if (attachmentListArrayList.size() > 0) {
                // Files that were not uploaded are sent inline as Base64
                JSONArray jsonObjectBase64Strings = new JSONArray();
                for (int i = 0; i < jsonObjectFinalSizes.length(); i++) {
                    // optString gives an empty string for a null or missing entry, so files
                    // without an original name are read from disk and have that name filled in.
                    // Uploaded files get an empty Base64 string at their index.
                    String f = attachmentFileName.optString(i);

                    if (f != null && f.trim().length() >= 1) {
                        jsonObjectBase64Strings.put(i, "");
                    } else {
                        String _filePath = attachmentListArrayList.get(i);
                        String fileName = _filePath.substring(_filePath.lastIndexOf("/") + 1, _filePath.length());
                        String pic_base4_data_url = Utility.getBase64String(_filePath);
                        jsonObjectBase64Strings.put(i, pic_base4_data_url);
                        jsonObjectFinalNames.put(i, fileName);
                    }
                }

                requestObject.put("File_ActualName", jsonObjectFinalNames);
                requestObject.put("File_Name", jsonObjectFinalSizes);
                requestObject.put("File_Size", attachmentFileSize);
                requestObject.put("File_Base64String", jsonObjectBase64Strings);
            } else {
                // Without attachments, the four file fields are sent as empty strings rather than
                // arrays.
                requestObject.put("File_Name", "");
                requestObject.put("File_ActualName", "");
                requestObject.put("File_Size", "");
                requestObject.put("File_Base64String", "");
            }

            RequestHandler requestHandler = new RequestHandler();
            // The post is asynchronous; its outcome arrives in onWebResponse or onWebError.
            requestHandler.postAsync(mActivity.getResources().getString(R.string.web_service_new) + "PostReplyMessage", requestObject, this);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure while building the request takes the same path as a failed post, clearing
            // progress and the sending flag.
            onWebError(ex.getMessage());
        }
    }

    @Override
    public <T> void onWebResponse(T result, String completedFor, Bundle data) {
        // The flag and progress are cleared for every response, including a null one.
        isSendingRequest = false;
        showProgress(false);
        if (result != null) {
            Gson gson = new GsonBuilder().create();
            try {
                response = gson.fromJson(result.toString(), ParentMessageResponse.class);

                // Status 1 means the reply was accepted. Only the first result entry is read; its
                // attachments and messages are stored locally, then each message's reply count is
                // updated.
                if (response.getStatus() == 1) {
                    dataBaseManager.insertSchoolMessageAttachments(response.getResult().get(0).getTeacherAppSyncSchoolMessageAttachment());
                    dataBaseManager.insertSchoolMessages(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), response.getResult().get(0).getMessageResponse());

                    for (TeacherAppSyncSchoolMessage teacherAppSyncSchoolMessage : response.getResult().get(0).getMessageResponse()) {
                        dataBaseManager.updateSchoolMessageReply(teacherAppSyncSchoolMessage.getMessageID() + "", teacherAppSyncSchoolMessage.getNoOfReplies() + "");
                    }
                } else {
                    Utility.showToast(mActivity, response.getMessage());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // For any non-null result, even one that fails to parse, this resets the panel,
                // the attachments and the list. Restarting loader 1 reloads the count and then the
                // thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        attachmentListArrayList.clear();
                        totalAttachmentSize = 0;
                        parentMessage.setText("");
                        attachment_message.setText("");
                        attachmentContainer.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                        attachmentList.removeAllViews();
                        parentMessageArrayList.clear();
                        parentMessageAdapter.notifyDataSetChanged();
                        getLoaderManager().restartLoader(1, null, ParentMessagesFragment.this);
                    }
                });
            }

        }
    }

    @Override
    public void onWebError(final String errorMessage) {
        // On the UI thread this clears the sending state and shows a generic connection error;
        // errorMessage itself is not displayed.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                isSendingRequest = false;
                Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    private void sendMessageOffline() {
        // The reply is stored with the local time as its date. The class, type and title come from
        // loader 2, and the remaining fields are filled with "0" or empty values.
        String syncTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.SSS");

        dataBaseManager.insertSchoolMessages(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(),
                messageClassId, messageType, title, messageDescription,
                syncTime, lastMessageID, messageUniqueID, "0", "", "0", "0", currentSessionId, false);

        if (attachmentListArrayList.size() > 0) {
            for (String mediaFile : attachmentListArrayList) {
                String fileNameCurrent = mediaFile.substring(mediaFile.lastIndexOf("/") + 1, mediaFile.length());
            }
        }
        Utility.showToast(mActivity, "Offline Mode:Reply is saved offline.");

        attachmentListArrayList.clear();
        totalAttachmentSize = 0;
        // The inputs are reset to a single space rather than to empty text.
        parentMessage.setText(" ");
        attachment_message.setText(" ");
        attachmentContainer.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.VISIBLE);
        attachmentList.removeAllViews();
        // Restarting loader 1 reloads the count and then the thread, so the stored reply can
        // appear.
        getLoaderManager().restartLoader(1, null, ParentMessagesFragment.this);

    }
}
