/*
 * Shows the staff wall: a RecyclerView of posts that is reloaded from a background task on every
 * resume, with an adapter header that is turned on or off by a local count of offline rows.
 * Pull-to-refresh, or a tap on the sync button row, uploads offline data through
 * OfflineDateUploadManager, whose completion callback reloads the wall and calls startSyncService
 * with the teacher id. onSyncComplete then updates the "Last data received" label. Taps on posts
 * are routed by message category or card type to detail screens. A library receipt opens a file
 * already in Downloads, or else asks for storage permission and starts DownloadIntentService;
 * attachmentUrl carries the pending URL across the permission request.
 */
package brabenor.myly.admin.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListnerBothButtons;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.task.AsyncTaskCallback;
import brabenor.myly.admin.Utility.task.GetWallPostTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.Utility.uploader.OfflineDateUploadManager;
import brabenor.myly.admin.Utility.uploader.SyncCallBack;
import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.activities.StaffMessageActivity;
import brabenor.myly.admin.activities.WallDetailsActivity;
import brabenor.myly.admin.adapters.WallRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.PermissionDialog;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.service.DownloadIntentService;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements RecyclerClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private LinearLayoutManager linearLayoutManager;
    private WallRecyclerViewAdapter recyclerViewAdapter;
    /**
     * One list object is created in onCreateView, passed to the adapter, and afterwards only
     * cleared and refilled in place, each time followed by a notify call on the adapter.
     */
    private ArrayList<WallPost> wallPostArrayList;
    private DataBaseManager dataBaseManager;
    private PreferenceManager preferenceManager;
    /**
     * Set by getWallPost from the offline row count and read by uploadOfflineData to choose which
     * progress message to show.
     */
    private boolean hasOfflineData = false;
    /**
     * Non-null only while an upload started by uploadOfflineData has not reported completion; the
     * completion callback sets it back to null.
     */
    private OfflineDateUploadManager uploadManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView lastDataRecived;
    /**
     * Remembers the URL while the storage permission dialog and request are pending, so
     * onRequestPermissionsResult can start the download afterwards.
     */
    private String attachmentUrl;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    /**
     * Any RESULT_OK result, whatever its request code, resumes the current upload if one exists.
     * The screens opened with request code 1 for TimeTable and LibraryItem also return here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (uploadManager != null) {
                uploadManager.resume();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Created before the layout is inflated so that onViewCreated can hand the list to the
        // adapter, and later steps can query the database and preferences.
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        wallPostArrayList = new ArrayList<>();

        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        RecyclerView wallRecyclerView = view.findViewById(R.id.wall_recyclerview);
        mSwipeRefreshLayout = view.findViewById(R.id.wall_swipeRefreshLayout);
        lastDataRecived = view.findViewById(R.id.last_data_recived);
        recyclerViewAdapter = new WallRecyclerViewAdapter(mActivity, wallPostArrayList, this);
        recyclerViewAdapter.setHasFooter(true);

        wallRecyclerView.setHasFixedSize(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        // The swipe spinner is stopped at once; progress is then shown through the activity's
        // progress dialogs. Without a network only a message is shown and nothing is uploaded.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwipeRefreshLayout.setRefreshing(false);
            if (Utility.isNetConnected(mActivity)) {
                uploadOfflineData();
            } else
                Utility.showMessage(mActivity, "oops no network !!");
        });

        wallRecyclerView.setLayoutManager(linearLayoutManager);
        wallRecyclerView.setAdapter(recyclerViewAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the wall and the offline header are refreshed after returning
        // from any detail screen.
        getWallPost();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Only the first result is checked and the request code is ignored. An empty result array,
        // as when the request is interrupted, takes the denial path and shows the toast.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Uses the URL saved by downloadAttachment; startDownload returns early if it is still
            // null.
            startDownload(attachmentUrl);

        } else {

            Utility.showToast(mActivity, "Permission Denial");

        }
    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }

    @Override
    public void onItemClick(int position, View view) {
        // The sync button row starts an upload with the activity progress bar shown; every other
        // view id is treated as a tap on a post.
        if (view.getId() == R.id.offline_sync_button) {
            if (Utility.isNetConnected(mActivity)) {
                ((MainActivity) mActivity).showProgressBar(true);
                uploadOfflineData();
            } else Utility.showMessage(mActivity, "oops no network !!");
        } else {
            // Positions at or past the end of the list are ignored, so get cannot throw for rows
            // that hold no post.
            if (position >= wallPostArrayList.size()) return;
            // A tap on the bottom icon container opens the target screen in reply mode; any other
            // view on the card opens it normally.
            boolean isReply = view.getId() == R.id.wall_bottom_icon_container;
            WallPost post = wallPostArrayList.get(position);
            String messageCategory = post.getMessageCategory();
            // Categories are matched case-insensitively in this order. A category matching none of
            // them falls through to the card type checks for Leave, Special Request and
            // Advertisement, and anything else does nothing.
            if (messageCategory.equalsIgnoreCase("Message")) {
                showDetailsActivity(post.getMessageUniqueID(), post.getMessageGroupID(), messageCategory, isReply);
            } else if (messageCategory.equalsIgnoreCase("Assignment")) {
                showDetailsActivity(post, messageCategory, isReply);
            } else if (messageCategory.equalsIgnoreCase("NewsLetter")) {
                showDetailsActivity(post, messageCategory, isReply);

            } else if (messageCategory.equalsIgnoreCase("Notice")) {
                showDetailsActivity(post, messageCategory, isReply);

            } else if (messageCategory.equalsIgnoreCase("Staff Message")) {
                startStaffMessageActivity(post, isReply);

            } else if (messageCategory.equalsIgnoreCase("Parent Message")) {
                // This overload passes the sender id as the int group id and the employee name as
                // the title.
                showDetailsActivity(post.getMessageUniqueID(), post.getMessageSendBy(), post.getEmployeeName(), messageCategory, isReply);
            } else if (messageCategory.equalsIgnoreCase("TimeTable")) {
                Intent intent = new Intent(mActivity, OptionDetailActivity.class);
                intent.putExtra("OptionType", messageCategory);
                // Started for a result with request code 1, so a RESULT_OK return reaches
                // onActivityResult and resumes any pending upload.
                startActivityForResult(intent, 1);
            } else if (messageCategory.equalsIgnoreCase("LibraryItem")) {
                Intent intent = new Intent(mActivity, WallDetailsActivity.class);
                intent.putExtra("CardType", messageCategory);
                intent.putExtra("MessageId", post.getMessageGroupID());
                startActivityForResult(intent, 1);

            } else if (messageCategory.equalsIgnoreCase("LibraryReceipt")) {
                // The file name is the text after the last '/', e.g. "a/b/r12.pdf" gives
                // "r12.pdf"; with no '/', lastIndexOf returns -1 and the whole string is kept.
                String fileName = post.getAttachment().substring(post.getAttachment().lastIndexOf("/") + 1, post.getAttachment().length());
                // Looks in Downloads/<app name>/<fileName>. startDownload sends the same
                // last-segment file name to the download service.
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getString(R.string.app_name) + "/" + fileName;
                File file = new File(filePath);
                if (file.exists()) {
                    // The extension is lowercased for the MIME lookup, e.g. "R12.PDF" gives "pdf";
                    // a name with no dot gives the whole name.
                    String extension = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

                    try {

                        // FileProvider needs an authority that matches a provider declared by the
                        // app, here the package name plus ".fileProvider". The read-grant flag
                        // lets the viewing app open the content URI. Any failure, including no app
                        // able to handle the type, shows a message.
                        Uri fileUri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(fileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.showMessage(mActivity, "No application found to view file");
                    }
                } else
                    downloadAttachment(post.getAttachment());
            } else if (post.getMessageCardType().equalsIgnoreCase("Leave") ||
                    post.getMessageCardType().equalsIgnoreCase("Special Request")) {
                showDetailsActivity(post, post.getMessageCardType(), isReply);
            } else if (post.getMessageCardType().equalsIgnoreCase("Advertisement")) {
                Intent intent = new Intent(mActivity, OptionDetailActivity.class);
                intent.putExtra("OptionType", "advertisementDetail");
                intent.putExtra("wallPost", post);
                startActivity(intent);
            }
        }
    }

    /**
     * No loader is created here; the method only logs and returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.e("HomeFrag", "getWallPost::::onCreateLoader ");
        return null;
    }

    /**
     * Empties the list, then refills it through fillArrayList only when the cursor has at least
     * one row. A null or empty cursor leaves the wall empty.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.e("HomeFrag", "getWallPost::::onLoadFinished ");
        wallPostArrayList.size();
        wallPostArrayList.clear();
        recyclerViewAdapter.notifyItemRangeRemoved(0, wallPostArrayList.size());
        recyclerViewAdapter.notifyDataSetChanged();

        if (data != null && data.moveToFirst()) {
            fillArrayList(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Hides the progress bar and reloads the wall. The no-class message appears at most once:
     * after it is shown, the preference flag is set and later syncs skip it.
     */
    @Override
    public void onSyncComplete() {
        ((MainActivity) mActivity).showProgressBar(false);
        getWallPost();
        Log.e("HomeFreg", "getClasses:::: Created ");
        Cursor cursor = dataBaseManager.getClasses(false);
        if (!preferenceManager.getNoClassesAssigned() && cursor.getCount() == 0) {
            Utility.showMessage(mActivity, getString(R.string.no_class_assigned));
            preferenceManager.setNoClassesAssigned(true);
        }
        cursor.close();
        Log.e("HomeFreg", "getClasses:::: finish ");
        mSwipeRefreshLayout.setRefreshing(false);

        // Any fractional seconds after the last '.' are cut off so the value fits the pattern
        // yyyy-MM-dd'T'HH:mm:ss, e.g. "...T10:15:30.123" becomes "...T10:15:30". It is then
        // reformatted as dd-MMM-yy, hh:mm a.
        String dateTime = dataBaseManager.getMinLastSyncDateTime(preferenceManager.getDatabaseId());
        String dateStr = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy, hh:mm a", (dateTime != null && dateTime.contains(".")) ? dateTime.substring(0, dateTime.lastIndexOf(".")) : dateTime);
        // When formatting yields null, the label reads "Last data received: " with nothing after
        // it.
        dateStr = dateStr == null ? "" : dateStr;

        lastDataRecived.setText("Last data received: " + dateStr);
    }

    /**
     * Queues the post-loading task and then, on the calling thread, checks the offline count. The
     * header flag can therefore change before the new posts arrive.
     */
    private void getWallPost() {
        showProgress(true);
        if (mActivity == null || mActivity.isFinishing())
            return;
        if (!isAdded()) return;
        TaskHelper.execute(new GetWallPostTask(mActivity, new AsyncTaskCallback() {
            @Override
            public <T> void onTaskComplete(T result) {
                // The task result replaces the list contents in place; the progress indicator is
                // hidden only on this path.
                if (wallPostArrayList != null) {
                    wallPostArrayList.clear();
                    wallPostArrayList.addAll((ArrayList<WallPost>) result);
                    recyclerViewAdapter.notifyDataSetChanged();
                    showProgress(false);
                }
            }

            @Override
            public <T> void onTaskProgressUpdate(T[] result) {

            }
        }));
        Log.e("HomeFrag", "offlineCount::::: Create");
        // A count above zero turns the adapter header on and sets hasOfflineData. A cursor with no
        // rows leaves both unchanged.
        Cursor cursor = dataBaseManager.getOfflineSyncCheck();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex("offlineCount")) > 0) {
                    hasOfflineData = true;
                    recyclerViewAdapter.setHasHeader(true);
                } else {
                    hasOfflineData = false;
                    recyclerViewAdapter.setHasHeader(false);
                }
            }
            cursor.close();
        }
        Log.e("HomeFrag", "offlineCount::::: finish");
    }

    /**
     * Opens details by message id and string group id, used for the Message category.
     */
    private void showDetailsActivity(String messageId, String groupId, String cardType, boolean isReply) {
        Intent intent = new Intent(mActivity, WallDetailsActivity.class);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("GroupId", groupId);
        intent.putExtra("CardType", cardType);
        intent.putExtra("IsReply", isReply);
        startActivity(intent);
    }

    /**
     * Sends the whole post instead of ids; used for Assignment, NewsLetter, Notice, Leave and
     * Special Request.
     */
    private void showDetailsActivity(WallPost post, String cardType, boolean isReply) {
        Intent intent = new Intent(mActivity, WallDetailsActivity.class);
        intent.putExtra("CardType", cardType);
        intent.putExtra("WallPost", post);
        intent.putExtra("IsReply", isReply);
        startActivity(intent);
    }

    /**
     * Variant with an int group id and a title, used for Parent Message.
     */
    private void showDetailsActivity(String messageId, int groupId, String title, String cardType, boolean isReply) {
        Intent intent = new Intent(mActivity, WallDetailsActivity.class);
        intent.putExtra("CardType", cardType);
        intent.putExtra("MessageId", messageId);
        intent.putExtra("GroupId", groupId);
        intent.putExtra("Title", title);
        intent.putExtra("IsReply", isReply);
        startActivity(intent);
    }

    private void startStaffMessageActivity(WallPost post, boolean isReply) {
        Intent intent = new Intent(mActivity, StaffMessageActivity.class);
        intent.putExtra("OptionType", "SelectMessage");
        // Integer.parseInt throws NumberFormatException if IsIndividual is null or not numeric.
        intent.putExtra("isIndivisual", Integer.parseInt(post.getIsIndividual()));
        intent.putExtra("messageUniqueId", post.getMessageUniqueID());
        intent.putExtra("messageTitle", post.getMessageTitle());
        intent.putExtra("IsReplyBlocked", post.getMessageIsActive());
        intent.putExtra("isReply", isReply);

        startActivity(intent);
    }

    /**
     * Expects the cursor to be positioned on its first row, which onLoadFinished ensures with
     * moveToFirst. The do-while reads the current row before advancing, and each column is looked
     * up by name on every row.
     */
    private void fillArrayList(Cursor data) {
        boolean result;
        do {
            WallPost model = new WallPost();
            model.setMessageSchoolID(data.getString(data.getColumnIndex("Message_SchoolID")));
            model.setAssignmentWorkType(data.getInt(data.getColumnIndex("Assignment_WorkType")));
            model.setAttachment(data.getString(data.getColumnIndex("Attachment")));
            model.setMessageBranchID(data.getInt(data.getColumnIndex("Message_BranchID")));
            model.setMessageType(data.getString(data.getColumnIndex("Message_Type")));
            model.setMessageCategory(data.getString(data.getColumnIndex("Message_Category")));
            model.setMessageTitle(data.getString(data.getColumnIndex("Message_Title")));
            model.setMessageBody(data.getString(data.getColumnIndex("Message_Body")));
            model.setMessageFor(data.getString(data.getColumnIndex("Message_For")));
            model.setMessageSendBy(data.getInt(data.getColumnIndex("Message_SendBy")));
            model.setMessageIsCritical(data.getString(data.getColumnIndex("Message_IsCritical")));
            model.setMessageAttachment(data.getString(data.getColumnIndex("Message_Attachment")));
            model.setMessageIsActive(data.getString(data.getColumnIndex("Message_IsActive")));
            model.setMessageCreatedOn(data.getString(data.getColumnIndex("Message_CreatedOn")));
            model.setLeafUpdatedDate(data.getString(data.getColumnIndex("LeafUpdatedDate")));
            model.setMessageParentMessageID(data.getString(data.getColumnIndex("Message_ParentMessageID")));
            model.setBranchName(data.getString(data.getColumnIndex("Branch_Name")));
            model.setEmployeeName(data.getString(data.getColumnIndex("Employee_Name")));
            model.setNoOfReplies(data.getString(data.getColumnIndex("NoOfReplies")));
            model.setMessageSentCategory(data.getString(data.getColumnIndex("MessageSentCategory")));
            model.setMessageSentType(data.getString(data.getColumnIndex("MessageSentType")));
            model.setMessageGroupID(data.getString(data.getColumnIndex("Message_GroupID")));
            model.setMessageIsDraft(data.getString(data.getColumnIndex("Message_IsDraft")));
            model.setNoOfSents(data.getInt(data.getColumnIndex("NoOfSents")));
            model.setStudentProfilePicture(data.getString(data.getColumnIndex("Student_ProfilePicture")));
            model.setMessageCardType(data.getString(data.getColumnIndex("MessageCardType")));
            model.setIsUpdate(data.getString(data.getColumnIndex("IsUpdate")));
            model.setParentMessageNotes(data.getString(data.getColumnIndex("ParentMessage_Notes")));
            model.setAdvtImageLocalAddress(data.getString(data.getColumnIndex("Advt_Image_LocalAddress")));
            model.setAdvtLogo(data.getString(data.getColumnIndex("Advt_Logo")));
            model.setAdvtLogoLocalAddress(data.getString(data.getColumnIndex("Advt_Logo_LocalAddress")));
            model.setAdvtImage(data.getString(data.getColumnIndex("Advt_Image")));
            model.setAdvtUserClickCount(data.getInt(data.getColumnIndex("AdvtUser_ClickCount")));
            model.setAdvtSponsorLink(data.getString(data.getColumnIndex("Advt_SponsorLink")));
            model.setAdvtUserViewCount(data.getInt(data.getColumnIndex("AdvtUser_ViewCount")));
            model.setNoOfUpdates(data.getInt(data.getColumnIndex("NoOfUpdates")));
            // Only the value 1 counts as having an attachment; any other number gives false.
            result = data.getInt(data.getColumnIndex("hasAttachment")) == 1;
            model.setHasAttachment(result);
            model.setMessageUniqueID(data.getString(data.getColumnIndex("MessageUniqueID")));
            model.setIsIndividual(data.getString(data.getColumnIndex("IsIndividual")));
            model.setRootCreateDate(data.getString(data.getColumnIndex("rootCreateDate")));
            model.setCount(0);
            // A post with no Message_Category has no card to show: it is skipped, and the
            // posts after it are still loaded.
            if (model.getMessageCategory() == null) {
                // In a do-while, continue jumps to the moveToNext condition, so the cursor still
                // advances and the loop cannot stall on this row.
                continue;
            }
            if (model.getMessageCategory().equalsIgnoreCase("SubstitutionMessage")) {
                // For SubstitutionMessage, Message_For is replaced by the result of looking up its
                // original value with getTimeTableSubjects.
                model.setMessageFor(dataBaseManager.getTimeTableSubjects(model.getMessageFor()));
            }
            wallPostArrayList.add(model);
        }
        while (data.moveToNext());
        // The adapter is notified once, after all rows have been appended, instead of once per
        // row.
        recyclerViewAdapter.notifyItemRangeInserted(0, recyclerViewAdapter.getItemCount());
        recyclerViewAdapter.notifyDataSetChanged();
        Log.e("HomeFrag", "notifyItemRangeInserted:::: ");
    }

    /**
     * A new upload manager is built on every call. Its completion callback switches the progress
     * message to master data and reloads the wall. It starts the sync with the teacher id turned
     * into a string, and clears uploadManager so onActivityResult cannot resume a finished upload.
     * Conflicts are ignored.
     */
    private void uploadOfflineData() {
        if (mActivity == null || mActivity.isFinishing())
            return;
        ((MainActivity) mActivity).showProgress("Checking Off-line Data", true);
        // The "Checking" message is replaced with "Syncing Off-line Data" only when the last
        // getWallPost found offline rows.
        if (hasOfflineData) {
            ((MainActivity) mActivity).showProgress("", false);
            ((MainActivity) mActivity).showProgress("Syncing Off-line Data", true);
        }
        uploadManager = new OfflineDateUploadManager(mActivity, new SyncCallBack() {

            @Override
            public void onSyncComplete() {
                ((MainActivity) mActivity).showProgress("", false);
                ((MainActivity) mActivity).showProgress("Syncing Master Data", true);
                ((MainActivity) mActivity).showProgressBar(true);
                getWallPost();
                startSyncService("" + preferenceManager.getTeacherId());
                uploadManager = null;
            }

            @Override
            public <T> void onConflict(T data) {

            }

        });
        uploadManager.start();

    }

    /**
     * When write permission is missing, the URL is saved and a dialog is shown. Its positive
     * button calls the fragment's requestPermissions with request code 1, so the answer comes back
     * to this fragment's onRequestPermissionsResult. The negative button does nothing. Any
     * exception is printed and otherwise ignored.
     */
    public void downloadAttachment(String url) {

        try {

            int hasPermission = ActivityCompat.checkSelfPermission(getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                attachmentUrl = url;
                PermissionDialog.showDialog(mActivity, true, false, new DialogButtonClickListnerBothButtons() {
                    @Override
                    public void onPositiveButtonClick() {
                        requestPermissions(new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }

                    @Override
                    public void onNegitiveButtonClick() {

                    }
                });

            } else {
                startDownload(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null URL is ignored. Otherwise the last path segment becomes the file name, and it is
     * passed with the full URL to DownloadIntentService.
     */
    private void startDownload(String fileUrl) {

        if (fileUrl == null) return;

        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
        Intent intent = new Intent(mActivity, DownloadIntentService.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("download_url", fileUrl);
        mActivity.startService(intent);

    }
}
