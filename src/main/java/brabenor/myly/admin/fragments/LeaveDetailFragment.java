/*
 * Shows one leave or special-request card from a WallPost passed in the arguments, and lets staff
 * approve it, disapprove it with a reason, comment on it or forward it by email. onCreateView
 * reads the post and opens the local database. onViewCreated then binds the text, status, comments
 * and attachments and loads the current session dates. Button clicks swap the footer buttons for a
 * shared input box, and actionType records what that box is for. Sending posts JSON
 * asynchronously, and the handle methods move UI work to the main thread and write results back to
 * the local database.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.CommentResponse;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.service.DownloadIntentService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses mActivity, showProgress and the onSyncComplete hook from BaseFragment; mActivity must be
 * attached for every database, toast and runOnUiThread call made here.
 */
public class LeaveDetailFragment extends BaseFragment {

    /**
     * Both helpers are created in onCreateView, so any method that reads them must run after the
     * view has been created.
     */
    private PreferenceManager preferenceManager;
    private DataBaseManager dataBaseManager;

    // UI references.
    private ImageView iconImageView;
    /**
     * leaveStatusReason is the label and leaveStatusReasonTextView holds the reason text; both are
     * made visible together, and only for a disapproved leave.
     */
    private TextView leaveStatusTextView;
    private TextView leaveStatusReasonTextView;
    private TextView leaveStatusReason;
    /**
     * One field serves three purposes depending on actionType: a disapproval reason, a
     * special-request comment, or an email address to forward to.
     */
    private EditText mailEditText;
    private TextInputLayout mailInputLayout;
    private Button approveButton;
    private Button disapproveButton;
    private Button forwardButton;
    /**
     * footerContainer and mailBoxContainer are shown alternately: each opener hides the footer and
     * shows the box, and cancel or a handled response reverses this.
     */
    private View footerContainer;

    private View mailBoxContainer;
    private Button sendButton;
    private LinearLayout commentContainer;
    private LinearLayout attachmentContainer;
    private View leaveTitleDivider;
    private View leaveDateDivider;
    private View leaveStatusDivider;
    private View leaveStatusContainer;
    private View leaveDetailContainer;
    private View divider;
    /**
     * Set in onCreateView from the arguments bundle; every other method reads it and assumes it is
     * non-null.
     */
    private WallPost wallPost;

    /**
     * These values double as server action codes: sendLeaveAction sends them as ActionValue, and
     * handleLeaveActionResponse maps 1 to Approved and 2 to Disapproved, the same codes
     * onViewCreated reads from getNoOfUpdates.
     */
    protected final int ACTION_COMMENT = 1;
    protected final int ACTION_FORWARD = 2;
    /**
     * Stays -1 until a button opens the input box; handleMailSendClick treats any value other than
     * ACTION_COMMENT as an email forward.
     */
    private int actionType = -1;
    /**
     * Stays "0" if getSessionDetail finds no row, and is then sent as SelectedSessionMasterID in
     * every request.
     */
    private String sessionId = "0";
    /**
     * Filled by getSessionDetail; checkSessionRange rewrites the value in place, replacing T with
     * a space, which the later "yyyy-MM-dd HH:mm:ss" formatting in handleMailSendClick relies on.
     */
    private String sessionStartDate = null;
    private String sessionEndDate = null;
    /**
     * Starts true, so when no session dates are loaded every send passes the range check;
     * otherwise it keeps the last result.
     */
    private boolean isInSessionRange = true;

    /**
     * The framework re-creates fragments through this no-argument constructor, which is why the
     * post travels in the arguments bundle.
     */
    public LeaveDetailFragment() {
        // Required empty public constructor
    }

    public static LeaveDetailFragment getInstance(WallPost wallPost) {
        LeaveDetailFragment fragment = new LeaveDetailFragment();

        // Send data using setArguments
        Bundle data = new Bundle();
        // The key "WallPost" must match the key read back in onCreateView.
        data.putSerializable("WallPost", wallPost);
        fragment.setArguments(data);

        return fragment;
    }

    /**
     * A null or empty value fails before the pattern runs; otherwise the whole string must match
     * the platform email pattern.
     */
    private boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get data using getArguments

        wallPost = (WallPost) getArguments().getSerializable("WallPost");
        // A new manager is created per view creation and bound to the host activity.
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_leave_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Views references.
        iconImageView = (ImageView) view.findViewById(R.id.leave_detail_icon_imageview);
        TextView titleTextView = (TextView) view.findViewById(R.id.leave_detail_title_textview);
        TextView detailTextView = (TextView) view.findViewById(R.id.leave_detail_textview);
        leaveStatusTextView = (TextView) view.findViewById(R.id.leave_status_textview);
        TextView postDateTextView = (TextView) view.findViewById(R.id.leave_detail_post_date_textView);
        TextView postedByTextView = (TextView) view.findViewById(R.id.leave_detail_posted_by_textView);
        TextView leaveApplyDateTextView = (TextView) view.findViewById(R.id.leave_apply_date_textview);
        leaveStatusReasonTextView = (TextView) view.findViewById(R.id.leave_status_reason_textview);
        leaveStatusReason = (TextView) view.findViewById(R.id.leave_status_reason);

        mailEditText = (EditText) view.findViewById(R.id.leave_detail_mail_edittext);
        mailInputLayout = (TextInputLayout) view.findViewById(R.id.leave_detail_textInputLayout);

        approveButton = (Button) view.findViewById(R.id.leave_detail_approve_button);
        disapproveButton = (Button) view.findViewById(R.id.leave_detail_disapprove_button);
        forwardButton = (Button) view.findViewById(R.id.leave_detail_forward_button);
        sendButton = (Button) view.findViewById(R.id.leave_detail_main_send_button);
        divider = view.findViewById(R.id.divider);
        View leaveDateContainer = view.findViewById(R.id.leave_date_container);
        commentContainer = (LinearLayout) view.findViewById(R.id.leave_detail_comment_container);
        attachmentContainer = (LinearLayout) view.findViewById(R.id.leave_detail_attachment_container);

        leaveStatusContainer = view.findViewById(R.id.leave_status_container);
        leaveDateDivider = view.findViewById(R.id.leave_date_divider);
        leaveTitleDivider = view.findViewById(R.id.leave_title_divider);
        leaveStatusDivider = view.findViewById(R.id.leave_status_divider);
        leaveDetailContainer = view.findViewById(R.id.leave_detail_container);

        footerContainer = view.findViewById(R.id.leave_detail_footer_container);
        mailBoxContainer = view.findViewById(R.id.leave_detail_mail_container);
        // The Send/Add button has no fixed meaning; handleMailSendClick decides what to do from
        // actionType and the card type.
        sendButton.setOnClickListener(v -> handleMailSendClick());
        View cancelButton = view.findViewById(R.id.leave_detail_mail_cancel_button);
        // Cancel clears the text and restores the footer, but leaves actionType as it was; the
        // next opener overwrites it.
        cancelButton.setOnClickListener(v -> {
            mailEditText.setText(null);
            mailBoxContainer.setVisibility(View.GONE);
            footerContainer.setVisibility(View.VISIBLE);
        });

        approveButton.setOnClickListener(v -> handleApproveBtnClick());

        // For a leave this box collects the disapproval reason; for a special request the button
        // is relabeled Comment and the box collects comment text.
        disapproveButton.setOnClickListener(v -> {
            actionType = ACTION_COMMENT;
            mailBoxContainer.setVisibility(View.VISIBLE);
            footerContainer.setVisibility(View.GONE);
            mailInputLayout.setHint("Enter comment text");
            mailEditText.setError(null);
            sendButton.setText("Add");
        });

        // Reachable only for leave cards, because the non-leave branch below hides this button.
        forwardButton.setOnClickListener(v -> {
            actionType = ACTION_FORWARD;
            mailBoxContainer.setVisibility(View.VISIBLE);
            footerContainer.setVisibility(View.GONE);
            mailInputLayout.setHint("Enter email id");
            mailEditText.setError(null);
            sendButton.setText("Send");
        });

        // Messager Data
        String messageDetail = wallPost.getMessageBody();
        String postDate = wallPost.getMessageCreatedOn();
        // Uses the millisecond pattern when the timestamp contains a dot; a null postDate falls
        // back to the plain pattern.
        String dateFormat = (postDate != null && postDate.contains(".")) ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
        titleTextView.setText(wallPost.getMessageTitle());

        postDateTextView.setText(DateFormatter.getDateForWall(dateFormat, postDate));

        postedByTextView.setText(wallPost.getMessageSentType());
        if (messageDetail != null) {
            String notes = wallPost.getParentMessageNotes();
            // Notes are appended on a new line only when they are non-blank after trimming.
            messageDetail = (notes != null && notes.trim().length() > 0) ? messageDetail + "\nNotes: " + wallPost.getParentMessageNotes() : messageDetail;
            // setText shows markup literally, so each of the four break-tag spellings is turned
            // into a newline.
            detailTextView.setText(messageDetail
                    .replaceAll("<br>", "\n")
                    .replaceAll("<br />", "\n")
                    .replaceAll("<br/ >", "\n").replaceAll("<br/>", "\n"));
        }

        // The card type selects which branch association to check; without it, all three action
        // buttons are hidden, whatever the status shown below.
        String messageFor = (wallPost.getMessageCardType().equalsIgnoreCase("leave")) ? "Leave Request" : "Request";
        if (!dataBaseManager.getBranchAssociation(messageFor)) {
            approveButton.setVisibility(View.GONE);
            disapproveButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
        }

        if (wallPost.getMessageCardType().equalsIgnoreCase("leave")) {
            iconImageView.setImageResource(R.drawable.ic_leave_white);
            leaveStatusContainer.setVisibility(View.VISIBLE);
            // getNoOfUpdates carries the leave status: 1 is approved and 2 is disapproved; any
            // other value stays Pending and leaves the buttons as set above.
            int leaveStatus = wallPost.getNoOfUpdates();
            String leaveStatusText = "Pending";
            if (leaveStatus == 1) {
                leaveStatusText = "Approved";
                // The reason comes from getMessageFor; it is filled for an approved leave but kept
                // hidden.
                leaveStatusReasonTextView.setText(wallPost.getMessageFor());
                leaveStatusReason.setVisibility(View.GONE);
                leaveStatusReasonTextView.setVisibility(View.GONE);
                approveButton.setVisibility(View.GONE);
                disapproveButton.setVisibility(View.GONE);
                forwardButton.setVisibility(View.GONE);
            } else if (leaveStatus == 2) {
                leaveStatusText = "Disapproved";
                leaveStatusReasonTextView.setText(wallPost.getMessageFor());
                leaveStatusReason.setVisibility(View.VISIBLE);
                leaveStatusReasonTextView.setVisibility(View.VISIBLE);
                approveButton.setVisibility(View.GONE);
                disapproveButton.setVisibility(View.GONE);
                forwardButton.setVisibility(View.GONE);
            }

            leaveStatusTextView.setText(leaveStatusText);
            // The same timestamp is shown again as the apply date, reformatted to "dd MMM yyyy
            // h:mm a".
            leaveApplyDateTextView.setText(DateFormatter.formatDate(dateFormat, "dd MMM yyyy h:mm a", postDate));
        } else {
            iconImageView.setImageResource(R.drawable.ic_special_request_white);
            leaveStatusContainer.setVisibility(View.GONE);
            leaveStatusDivider.setVisibility(View.GONE);
            leaveDateContainer.setVisibility(View.GONE);
            leaveDateDivider.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            // Relabels the buttons: disapprove becomes Comment and approve becomes Forward, which
            // is why handleApproveBtnClick opens the email box for these cards.
            disapproveButton.setText(R.string.action_comment);
            approveButton.setText(R.string.action_forward);
            // Comments are bound only for special requests; leave cards show a status instead.
            bindComment();
        }

        bindAttachments();
        // Session dates must be loaded before any send, because checkSessionRange and the
        // out-of-session message read them.
        getSessionDetail();
        // Posted to the view's queue so setSelected runs after the view is attached and laid out.
        postedByTextView.post(() -> postedByTextView.setSelected(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the activity and the detail_toolbar lookup are guarded, so a host without that
        // toolbar skips the title and theme.
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                String postedBy = wallPost.getMessageSentType();
                // Strips the prefix by taking the text after ": ", so "Sent by: Admin" becomes
                // "Admin"; other strings are used unchanged.
                if (postedBy != null && postedBy.contains("Sent by: ")) {
                    postedBy = postedBy.substring(postedBy.indexOf(": ") + 2, postedBy.length());
                }
                // Leave cards and special requests use different accent colors for the icon,
                // dividers and card border.
                if (wallPost.getMessageCardType().equalsIgnoreCase("leave")) {
                    setColorTheme(getResources().getColor(R.color.card_bg_mq));
                } else {
                    setColorTheme(getResources().getColor(R.color.card_bg_special_request));
                }
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle(postedBy);
                setHasOptionsMenu(true);
            }
        }
    }

    /**
     * Clears and rebuilds the comment list from the local database; it runs during setup and again
     * after handleRequestComment has stored a new comment.
     */
    private void bindComment() {
        try {
            commentContainer.removeAllViews();
            // The group ID, not the title, is the key for this card's comments.
            String parentMessageTitle = wallPost.getMessageGroupID();
            Cursor cursor = dataBaseManager.getRequestComment(parentMessageTitle);
            if (cursor != null) {
                // The comment area and divider are made visible only when at least one row exists.
                if (cursor.moveToFirst()) {
                    leaveDateDivider.setVisibility(View.VISIBLE);
                    commentContainer.setVisibility(View.VISIBLE);
                    LayoutInflater inflater = mActivity.getLayoutInflater();
                    // Comments are labeled by their position in the cursor, so the first row reads
                    // "Comment 1", the second "Comment 2", and so on.
                    int index = 1;
                    do {
                        View view = inflater.inflate(R.layout.list_item_message_reply, commentContainer, false);
                        TextView postedByTextView = (TextView) view.findViewById(R.id.reply_posted_by_textView);
                        TextView postDateTextView = (TextView) view.findViewById(R.id.reply_post_date_textView);
                        TextView msgTextView = (TextView) view.findViewById(R.id.reply_detail_textview);

                        String msgBody = cursor.getString(cursor.getColumnIndex("Message_Body"));
                        String postDate = cursor.getString(cursor.getColumnIndex("Message_CreatedOn"));
                        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";
                        // The regex "\\\\n" matches a literal backslash followed by n in stored
                        // text, unlike the two tag replacements before it.
                        msgBody = msgBody.replaceAll("<br />", "\n").replaceAll("<br/>", "\n").replaceAll("\\\\n", "\n");
                        // A blank or null date is left as it is; otherwise the pattern is chosen
                        // by whether it contains a dot, as for the main post.
                        postDate = (postDate != null && postDate.trim().length() > 0) ? DateFormatter.getDateForWall((postDate.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss"), postDate) : postDate;
                        postedByTextView.setText("Comment " + index++);
                        postDateTextView.setText(postDate);
                        msgTextView.setText(msgBody);
                        msgTextView.setTextIsSelectable(true);
                        commentContainer.addView(view);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds one row per attachment of this card; each row's click either opens a local copy or
     * starts a download.
     */
    private void bindAttachments() {
        attachmentContainer.removeAllViews();
        Cursor cursor = dataBaseManager.getParentMessageAttachments(wallPost.getMessageGroupID());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                attachmentContainer.setVisibility(View.VISIBLE);
                LayoutInflater inflater = mActivity.getLayoutInflater();
                do {
                    View view = inflater.inflate(R.layout.list_item_attachment, attachmentContainer, false);
                    TextView attachmentTitleTextView = (TextView) view.findViewById(R.id.attachment_title_textview);
                    ImageView typeImageView = (ImageView) view.findViewById(R.id.attachment_type_imageview);

                    String actualName = cursor.getString(cursor.getColumnIndex("ActualName"));
                    String attachmentOffline = cursor.getString(cursor.getColumnIndex("AttachmentOffline"));
                    String attachmentUrl = cursor.getString(cursor.getColumnIndex("AttachmentURL"));
                    String fileSize = cursor.getString(cursor.getColumnIndex("FileSize"));
                    // Takes the text after the last dot; a name with no dot gives -1 + 1 = 0, so
                    // the whole name is treated as the extension and falls to the default icon.
                    String fileExtension = actualName.substring(actualName.lastIndexOf(".") + 1, actualName.length());
                    attachmentTitleTextView.setText(actualName + "(" + fileSize + ")");

                    // Used for any extension not matched below, including xlsx, since only xls is
                    // checked.
                    int resource = R.drawable.textview;
                    if (fileExtension.equalsIgnoreCase("pdf")) {
                        resource = R.drawable.ic_pdf;
                    } else if (fileExtension.equalsIgnoreCase("doc")
                            || fileExtension.equalsIgnoreCase("docx")) {
                        resource = R.drawable.ic_docx;
                    } else if (fileExtension.equalsIgnoreCase("png")) {
                        resource = R.drawable.ic_png;
                    } else if (fileExtension.equalsIgnoreCase("xls")) {
                        resource = R.drawable.ic_xls;
                    } else if (fileExtension.equalsIgnoreCase("zip")) {
                        resource = R.drawable.ic_zip;
                    } else if (fileExtension.equalsIgnoreCase("rar")) {
                        resource = R.drawable.ic_rar;
                    } else if (fileExtension.equalsIgnoreCase("jpg") || fileExtension.equalsIgnoreCase("jpeg")) {
                        resource = R.drawable.ic_jpeg;
                    } else if (fileExtension.equalsIgnoreCase("gif")) {
                        resource = R.drawable.ic_gif;
                    } else if (fileExtension.equalsIgnoreCase("bmp")) {
                        resource = R.drawable.ic_bmp;
                    }
                    typeImageView.setImageResource(resource);
                    typeImageView.setVisibility(View.VISIBLE);
                    // The untagged slot holds the local path and the keyed slot holds the download
                    // URL; the click listener reads both back from the view.
                    view.setTag(attachmentOffline);

                    view.setTag(R.id.attachment_title_textview, attachmentUrl);
                    attachmentContainer.addView(view);
                    view.setOnClickListener(v -> {

                        String tag_attachment_path = (String) v.getTag();

                        // With no local path recorded, the file is downloaded, provided the device
                        // is online.
                        if (tag_attachment_path == null || tag_attachment_path.trim().length() <= 0) {
                            if (Utility.isNetConnected(mActivity)) {
                                String linkUrl = (String) v.getTag(R.id.attachment_title_textview);
                                // The cut starts at the last slash and keeps it, so a URL ending
                                // in /files/report.pdf gives "/report.pdf".
                                String fileName = linkUrl.substring(linkUrl.lastIndexOf("/"), linkUrl.length());
                                Intent intent = new Intent(mActivity, DownloadIntentService.class);
                                intent.putExtra("fileName", fileName);
                                intent.putExtra("download_url", linkUrl);
                                mActivity.startService(intent);
                            } else {
                                Utility.showToast(mActivity, "Check your Network connection!");
                            }
                        } else {
                            // A recorded path is opened only if the file is still on disk;
                            // otherwise it falls through to a fresh download below.
                            File file = new File(tag_attachment_path);

                            if (file.exists()) {
                                // The lowercase extension is mapped to a MIME type, which may be
                                // null for an unknown extension, leaving the viewer choice to the
                                // system.
                                String extension = tag_attachment_path.substring(tag_attachment_path.lastIndexOf(".") + 1, tag_attachment_path.length()).toLowerCase();

                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                String type = mime.getMimeTypeFromExtension(extension);
                                intent.setDataAndType(Uri.fromFile(file), type);
                                // NEW_TASK starts the viewer in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                                // Starting the viewer can throw when no app handles the type; the
                                // user then gets a toast.
                                try {
                                    mActivity.startActivity(intent);
                                } catch (Exception e) {
                                    Utility.showToast(mActivity, "No handler for this type of file.");
                                    e.printStackTrace();
                                }
                            } else {
                                // The path is recorded but the file is gone, so the same download
                                // path as above runs again.
                                if (Utility.isNetConnected(mActivity)) {
                                    String linkUrl = (String) v.getTag(R.id.attachment_title_textview);
                                    String fileName = linkUrl.substring(linkUrl.lastIndexOf("/"), linkUrl.length());
                                    Intent intent = new Intent(mActivity, DownloadIntentService.class);
                                    intent.putExtra("fileName", fileName);
                                    intent.putExtra("download_url", linkUrl);
                                    mActivity.startService(intent);
                                } else {
                                    Utility.showToast(mActivity, "Check your Network connection!");
                                }
                            }
                        }
                    });

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Applies one accent color to the icon background, every divider and the card border.
     */
    private void setColorTheme(int colorPrimaryDark) {
        iconImageView.setBackgroundColor(colorPrimaryDark);
        leaveDateDivider.setBackgroundColor(colorPrimaryDark);
        leaveTitleDivider.setBackgroundColor(colorPrimaryDark);
        leaveStatusDivider.setBackgroundColor(colorPrimaryDark);
        divider.setBackgroundColor(colorPrimaryDark);

        GradientDrawable drawable = null;
        try {
            // The cast fails if the container background is not a GradientDrawable; the exception
            // is caught and only the border stroke is skipped. The stroke is 1dp converted to
            // pixels.
            drawable = (GradientDrawable) leaveDetailContainer.getBackground();
            drawable.setStroke((int) Utility.getDpToPx(1.0F, mActivity.getResources()), colorPrimaryDark);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSyncComplete() {
    }

    /**
     * Dispatches the input box by actionType and card type: comment mode sends a leave disapproval
     * or a request comment, and forward mode validates an email and forwards the card.
     */
    protected void handleMailSendClick() {
        String mailId = mailEditText.getText().toString();
        // getText().toString() cannot give null, so in practice this only checks that some
        // non-space text was typed.
        if (mailId != null && mailId.trim().length() >= 1) {

            if (actionType == ACTION_COMMENT) {
                // For a leave, comment mode means disapproval, so ACTION_FORWARD (2) is sent with
                // the typed text as the reason.
                if (wallPost.getMessageCardType().equalsIgnoreCase("leave")) {
                    int action = ACTION_FORWARD;
                    sendLeaveAction(action, mailId);
                } else {
                    // A special-request comment is posted only if the request's root creation date
                    // falls within the loaded session.
                    boolean isInRange = checkSessionRange(wallPost.getRootCreateDate());

                    if (isInRange) {
                        sendRequestComment(mailId);
                    } else {
                        // Runs after checkSessionRange has replaced T with a space in the session
                        // dates, so they match the "yyyy-MM-dd HH:mm:ss" input pattern given here.
                        String sessionStartDate1 = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                        String sessionEndDate1 = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                        String message = getString(R.string.error_session_out, sessionStartDate1, sessionEndDate1);
                        Utility.showMessage(mActivity, message);
                    }
                }

            } else {
                // Every non-comment mode, including the initial -1, requires a valid email before
                // anything is sent.
                if (isValidEmail(mailId)) {

                    boolean isInRange = true;
                    // Leave forwards skip the session check; only special requests are limited to
                    // the current session.
                    if (!wallPost.getMessageCardType().equalsIgnoreCase("leave")) {
                        isInRange = checkSessionRange(wallPost.getRootCreateDate());
                    }

                    if (isInRange) {
                        sendForwardEmail(mailId);
                    } else {
                        String sessionStartDate1 = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionStartDate);
                        String sessionEndDate1 = DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", "dd-MMM-yy", sessionEndDate);
                        String message = getString(R.string.error_session_out, sessionStartDate1, sessionEndDate1);
                        Utility.showMessage(mActivity, message);
                    }
                } else {
                    mailEditText.setError("Enter valid email");
                }
            }

        } else {
            // Blank text in comment mode still disapproves a leave, with an empty reason; only
            // special requests insist on comment text.
            if (actionType == ACTION_COMMENT) {
                if (wallPost.getMessageCardType().equalsIgnoreCase("leave")) {
                    int action = ACTION_FORWARD;
                    sendLeaveAction(action, mailId);
                } else
                    mailEditText.setError("Enter comment text");
            } else {
                mailEditText.setError("Enter email id");
            }
        }
    }

    /**
     * Reads the first row returned for argument 0 and keeps its start date, end date and ID; with
     * no row, the defaults stay in place.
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
     * Normalizes both sides to "yyyy-MM-dd HH:mm:ss" and asks DateFormatter whether createdDate
     * lies between the session start and end, storing the answer in isInSessionRange.
     */
    private boolean checkSessionRange(String createdDate) {

        if (sessionStartDate != null && sessionEndDate != null) {
            // Drops the fractional seconds, then replaces T with a space, so a value in the
            // millisecond pattern ends up in the plain pattern.
            createdDate = (createdDate.contains(".")) ? createdDate.substring(0, createdDate.indexOf(".")) : createdDate;
            createdDate = createdDate.replace("T", " ");
            sessionStartDate = sessionStartDate.replace("T", " ");
            sessionEndDate = sessionEndDate.replace("T", " ");
            isInSessionRange = DateFormatter.checkDateRange(createdDate, sessionStartDate, sessionEndDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
        }
        // With either session date missing, this returns the stored value: true initially, or the
        // result of the last check.
        return isInSessionRange;
    }

    /**
     * For a leave, this asks for confirmation and then approves; for a special request, whose
     * button reads Forward, it opens the email box instead.
     */
    protected void handleApproveBtnClick() {
        if (wallPost.getMessageCardType().equalsIgnoreCase("leave")) {
            // On OK, the approval goes out as ACTION_COMMENT (1) with an empty reason.
            Utility.showMessage(mActivity, "OK", "Cancel", "Are you sure you want to approve leave?", () -> {
                int action = ACTION_COMMENT;
                sendLeaveAction(action, "");
            });

        } else {
            actionType = ACTION_FORWARD;
            mailBoxContainer.setVisibility(View.VISIBLE);
            footerContainer.setVisibility(View.GONE);
            mailInputLayout.setHint("Enter email id");
            mailEditText.setError(null);
            sendButton.setText("Send");
        }
    }

    /**
     * Posts the leave decision with the card's group ID as LeaveID, the branch and database IDs
     * from preferences, the action code, the session ID and the reason.
     */
    private void sendLeaveAction(int action, String reason) {
        try {
            showProgress(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LeaveID", wallPost.getMessageGroupID());
            jsonObject.put("BranchMasterID", preferenceManager.getBranchId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("ActionValue", action);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("Reason", reason);
            RequestHandler requestHandler = new RequestHandler();
            // The callbacks run on OkHttp's background thread, so the handlers switch to the UI
            // thread before touching views.
            requestHandler.postAsync(getResources().getString(R.string.web_service_new) + "PostLeaveAction", jsonObject, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The exception text is passed along, but onWebError shows a generic
                    // connection message instead.
                    onWebError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The whole body is read as a string here, on the background thread, before it
                    // is handed on.
                    handleLeaveActionResponse(action, reason, response.body().string());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the endpoint and ID key from the card type: PostForwardLeave with LeaveID, or
     * PostForwardSpecialRequest with RequestID.
     */
    private void sendForwardEmail(String emailId) {
        try {
            showProgress(true);
            String urlAction = "";
            String param = "";
            if (wallPost.getMessageCardType().equalsIgnoreCase("leave")) {
                urlAction = "PostForwardLeave";
                param = "LeaveID";
            } else {
                urlAction = "PostForwardSpecialRequest";
                param = "RequestID";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(param, wallPost.getMessageGroupID());
            jsonObject.put("BranchMasterID", preferenceManager.getBranchId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("ForwardEmail", emailId);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            RequestHandler requestHandler = new RequestHandler();
            requestHandler.postAsync(getResources().getString(R.string.web_service_new) + urlAction, jsonObject, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onWebError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handleForwardResponse(response.body().string());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a special-request comment, with the teacher ID from preferences as sender and the
     * post's sender as the student.
     */
    private void sendRequestComment(String comment) {
        try {
            showProgress(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RequestID", wallPost.getMessageGroupID());
            jsonObject.put("BranchMasterID", preferenceManager.getBranchId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("Comment", comment);
            jsonObject.put("SelectedSessionMasterID", sessionId);
            jsonObject.put("SendBy", preferenceManager.getTeacherId());
            jsonObject.put("StudentMasterID", wallPost.getMessageSendBy());
            jsonObject.put("SelectedSessionMasterID", sessionId);
            RequestHandler requestHandler = new RequestHandler();
            requestHandler.postAsync(getResources().getString(R.string.web_service_new) + "PostSpecialRequestComment", jsonObject, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onWebError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    handleRequestComment(response.body().string());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error argument is unused; progress is hidden and a fixed connection-failed message is
     * shown on the UI thread.
     */
    public void onWebError(String error) {
        mActivity.runOnUiThread(() -> {
            showProgress(false);
            Utility.showToast(mActivity, getString(R.string.error_connection_failed));
        });
    }

    /**
     * Reads "Message" from the JSON body and shows it, then clears the box and restores the
     * footer; if parsing fails, the exception is printed and the box stays open.
     */
    public void handleForwardResponse(String data) {
        try {
            showProgress(false);
            JSONObject jObj = new JSONObject(data);
            String message = jObj.getString("Message");
            mActivity.runOnUiThread(() -> {
                Utility.showMessage(mActivity, message);
                mailEditText.setText(null);
                mailBoxContainer.setVisibility(View.GONE);
                footerContainer.setVisibility(View.VISIBLE);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything, including JSON parsing, runs on the UI thread; the status and buttons change
     * only when the server answers with Status 1.
     */
    public void handleLeaveActionResponse(int action, String reason, String data) {
        mActivity.runOnUiThread(() -> {
            try {
                showProgress(false);
                JSONObject jObj = new JSONObject(data);
                int status = jObj.getInt("Status");
                String message = jObj.getString("Message");
                Utility.showMessage(mActivity, message);
                if (status == 1) {
                    // The update date comes from the first Result entry; an empty array keeps it
                    // null for the fallback below.
                    JSONArray jsonArray = jObj.getJSONArray("Result");
                    String approveDate = null;
                    if (jsonArray != null && jsonArray.length() > 0) {
                        JSONObject responseOBj = jsonArray.getJSONObject(0);
                        approveDate = responseOBj.getString("LeafUpdatedDate");
                    }
                    // Without a server date, the current time in the "yyyy-MM-dd'T'HH:mm:ss"
                    // pattern is stored instead.
                    approveDate = (approveDate == null) ? DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss") : approveDate;
                    String leaveStatusText = "Pending";
                    // Same mapping as onViewCreated: code 1 shows Approved with the reason hidden,
                    // and code 2 shows Disapproved with the reason visible; both hide all action
                    // buttons.
                    if (action == ACTION_COMMENT) {
                        leaveStatusText = "Approved";
                        leaveStatusReasonTextView.setText(reason);
                        leaveStatusReason.setVisibility(View.GONE);
                        leaveStatusReasonTextView.setVisibility(View.GONE);
                        approveButton.setVisibility(View.GONE);
                        disapproveButton.setVisibility(View.GONE);
                        forwardButton.setVisibility(View.GONE);

                    } else if (action == ACTION_FORWARD) {
                        leaveStatusText = "Disapproved";
                        leaveStatusReasonTextView.setText(reason);
                        leaveStatusReason.setVisibility(View.VISIBLE);
                        leaveStatusReasonTextView.setVisibility(View.VISIBLE);
                        approveButton.setVisibility(View.GONE);
                        disapproveButton.setVisibility(View.GONE);
                        forwardButton.setVisibility(View.GONE);

                    }

                    mailEditText.setText(null);
                    mailBoxContainer.setVisibility(View.GONE);
                    footerContainer.setVisibility(View.VISIBLE);
                    // Writes the new status, reason and date locally, so reopening the card shows
                    // the decision without waiting for a sync.
                    dataBaseManager.updateLeaveStatus(wallPost.getMessageGroupID(), action, reason, approveDate);
                    leaveStatusTextView.setText(leaveStatusText);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on the network thread: it parses the reply with Gson, stores any returned messages,
     * then rebinds comments and shows the server message on the UI thread.
     */
    public void handleRequestComment(String data) {
        try {
            showProgress(false);
            if (data != null) {
                Gson gson = new GsonBuilder().create();
                CommentResponse response = null;
                try {
                    // Malformed JSON leaves response null, so nothing is shown and the input box
                    // stays open.
                    response = gson.fromJson(data, CommentResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (response != null) {
                    final String message = response.getMessage();
                    if (response.getStatus() == 1) {
                        ArrayList messages = response.getResult();
                        // Stores the returned messages first and then updates the card's update
                        // date from the first message's LeafUpdatedDate, so bindComment can read
                        // the new rows.
                        if (messages != null && !messages.isEmpty()) {
                            dataBaseManager.insertSchoolMessages(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), messages);
                            dataBaseManager.updateParentMessageUpdateDate(wallPost.getMessageGroupID(), ((TeacherAppSyncSchoolMessage) messages.get(0)).getLeafUpdatedDate());
                        }
                    }
                    // Runs whatever the status, so even a rejected comment clears the box and
                    // shows the server message.
                    mActivity.runOnUiThread(() -> {
                        bindComment();
                        mailEditText.setText(null);
                        mailBoxContainer.setVisibility(View.GONE);
                        footerContainer.setVisibility(View.VISIBLE);
                        // The message passes through Html.fromHtml, so markup in the server text
                        // is dropped from the dialog.
                        Utility.showMessage(mActivity, Html.fromHtml(message).toString());
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
