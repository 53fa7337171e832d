/*
 * Lists library posts from the local database in a RecyclerView and opens or downloads what the
 * user taps. Loader 0 fills a list shared with the adapter, which is told of each change by range.
 * The list is emptied and reloaded on every resume. A "LibraryItem" tap opens a detail screen. A
 * "LibraryReceipt" tap opens a copy already in the public Downloads folder, or else starts a
 * download service, asking for write permission first. attachmentUrl carries the pending url from
 * that permission request to its result.
 */
package brabenor.myly.admin.fragments.library;

import android.Manifest;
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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListnerBothButtons;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.activities.WallDetailsActivity;
import brabenor.myly.admin.adapters.WallRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.PermissionDialog;
import brabenor.myly.admin.fragments.BaseFragment;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.service.DownloadIntentService;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;

public class LibraryItemListFragment extends BaseFragment implements RecyclerClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, which is cleared and refilled in place with range
     * notifications; assigning a new list would leave the adapter showing stale rows.
     */
    private ArrayList<WallPost> wallPostArrayList;
    private DataBaseManager dataBaseManager;
    private LinearLayoutManager linearLayoutManager;
    private WallRecyclerViewAdapter wallRecyclerViewAdapter;
    /**
     * Set only while write permission is missing, and read in onRequestPermissionsResult to resume
     * the download the user asked for.
     */
    private String attachmentUrl;

    public static LibraryItemListFragment getInstance() {
        return new LibraryItemListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.library));
            }
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_options_lib, menu);
        menu.findItem(R.id.menu_book_search).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_book_search) {
            Intent intent = new Intent(mActivity,OptionDetailActivity.class);
            intent.putExtra("OptionType", "SearchBook");
            startActivity(intent);
        } else {
            mActivity.onBackPressed();
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list and database manager are created here because onViewCreated hands this same
        // list to the adapter.
        wallPostArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        return inflater.inflate(R.layout.fragment_library_item_list,container,false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView libAccessTextView = (TextView) view.findViewById(R.id.library_access_textview);
        View libAccessCard = view.findViewById(R.id.library_access_card);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_library);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wallRecyclerViewAdapter = new WallRecyclerViewAdapter(mActivity, wallPostArrayList,this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(wallRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The list loader starts only when getBranchAssociation(98) returns true; otherwise the
        // list is hidden and the access card shows the access failure message.
        if(dataBaseManager.getBranchAssociation(98)) {
            recyclerView.setVisibility(View.VISIBLE);
            libAccessCard.setVisibility(View.GONE);
            libAccessTextView.setText(R.string.no_data_available);
            getLoaderManager().initLoader(0, null, this);
        }
        else {
            recyclerView.setVisibility(View.GONE);
            libAccessCard.setVisibility(View.VISIBLE);
            libAccessTextView.setText(R.string.access_faliour_msg);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is captured before clearing so the adapter can be told exactly which range
        // went; fillData then inserts from position 0, so a reload never stacks on old rows.
        int size = wallPostArrayList.size();
        wallPostArrayList.clear();
        if(size>0) {
            wallRecyclerViewAdapter.notifyItemRangeRemoved(0,size);
        }
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        // Only the first grant result is checked and the request code is not compared; on a grant
        // the stored attachmentUrl is downloaded.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload(attachmentUrl);
        } else {
            Utility.showToast(mActivity,"Permission Denial");
        }

    }

    @Override
    public void onItemClick(int position, View view) {
        // Drops clicks whose position no longer exists, as can happen while onResume has emptied
        // the list and the reload is still running.
        if(position>=wallPostArrayList.size()){
            return;
        }
        WallPost wallPost = wallPostArrayList.get(position);
        String messageCategory = wallPost.getMessageCategory();
        // Categories are compared ignoring case; a post in any other category does nothing when
        // tapped.
        if(messageCategory.equalsIgnoreCase("LibraryItem")){
            Intent walDetailIntent = new Intent(mActivity, WallDetailsActivity.class);
            walDetailIntent.putExtra("CardType", messageCategory);
            // The message group id is passed under the key "MessageId", the same key
            // LibraryItemDetailFragment reads from its arguments.
            walDetailIntent.putExtra("MessageId", wallPost.getMessageGroupID());
            startActivityForResult(walDetailIntent,1);

        } else if(messageCategory.equalsIgnoreCase("LibraryReceipt")){
            // The file name is the text after the last "/", for example "a/b/r12.pdf" gives
            // "r12.pdf", and it is looked for under the public Downloads folder in a subfolder
            // named after the app.
            String fileName  = wallPost.getAttachment().substring(wallPost.getAttachment().lastIndexOf("/") + 1,wallPost.getAttachment().length());
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + "/" +getString(R.string.app_name)+"/"+fileName;
            File file = new File(dirPath);
            if(file.exists()){
                // The extension is lowercased before the MIME lookup, so "R12.PDF" gives "pdf"; a
                // name with no dot yields the whole name and probably no MIME type.
                String extension = fileName.substring(fileName.lastIndexOf(".") + 1 , fileName.length()).toLowerCase();
                try {
                    // The authority, package name plus ".fileProvider", must match a provider
                    // declared for the app; the read grant lets the chosen viewer open the content
                    // uri, and any failure shows the no-application message.
                    Uri uri = FileProvider.getUriForFile(mActivity,mActivity.getPackageName()+".fileProvider",file);
                    Intent intent=new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showMessage(mActivity,"No application found to view file");
                }


            } else {
                downloadAttachment(wallPost.getAttachment());
            }
        }

    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg) {
        // The progress indicator turns on whenever a loader is created and turns off in
        // onLoadFinished, even when the cursor is null.
        showProgress(true);
        return dataBaseManager.getLibraryItemList();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor cursor) {
        if(cursor!=null) {
            fillData(cursor);
        }
        showProgress(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {

    }

    private void fillData(Cursor cursor) {
        // Each row becomes one WallPost appended to the list; an empty cursor adds nothing and
        // sends no notification.
        if (cursor.moveToFirst()) {
            do {
                WallPost wallPost = new WallPost();
                wallPost.setMessageSchoolID(cursor.getString(cursor.getColumnIndex("Message_SchoolID")));
                wallPost.setAttachment(cursor.getString(cursor.getColumnIndex("Attachment")));
                wallPost.setMessageBranchID(cursor.getInt(cursor.getColumnIndex("Message_BranchID")));
                wallPost.setMessageType(cursor.getString(cursor.getColumnIndex("Message_Type")));
                wallPost.setMessageCategory(cursor.getString(cursor.getColumnIndex("Message_Category")));
                wallPost.setMessageTitle(cursor.getString(cursor.getColumnIndex("Message_Title")));
                wallPost.setMessageBody(cursor.getString(cursor.getColumnIndex("Message_Body")));
                wallPost.setMessageFor(cursor.getString(cursor.getColumnIndex("Message_For")));
                wallPost.setMessageSendBy(cursor.getInt(cursor.getColumnIndex("Message_SendBy")));
                wallPost.setMessageIsCritical(cursor.getString(cursor.getColumnIndex("Message_IsCritical")));
                wallPost.setMessageAttachment(cursor.getString(cursor.getColumnIndex("Message_Attachment")));
                wallPost.setMessageIsActive(cursor.getString(cursor.getColumnIndex("Message_IsActive")));
                wallPost.setMessageCreatedOn(cursor.getString(cursor.getColumnIndex("Message_CreatedOn")));
                wallPost.setLeafUpdatedDate(cursor.getString(cursor.getColumnIndex("LeafUpdatedDate")));
                wallPost.setMessageParentMessageID(cursor.getString(cursor.getColumnIndex("Message_ParentMessageID")));
                wallPost.setBranchName(cursor.getString(cursor.getColumnIndex("Branch_Name")));
                wallPost.setEmployeeName(cursor.getString(cursor.getColumnIndex("Employee_Name")));
                wallPost.setNoOfReplies(cursor.getString(cursor.getColumnIndex("NoOfReplies")));
                wallPost.setMessageSentCategory(cursor.getString(cursor.getColumnIndex("MessageSentCategory")));
                wallPost.setMessageSentType(cursor.getString(cursor.getColumnIndex("MessageSentType")));
                wallPost.setMessageGroupID(cursor.getString(cursor.getColumnIndex("Message_GroupID")));
                wallPost.setMessageIsDraft(cursor.getString(cursor.getColumnIndex("Message_IsDraft")));
                wallPost.setNoOfSents(cursor.getInt(cursor.getColumnIndex("NoOfSents")));
                wallPost.setStudentProfilePicture(cursor.getString(cursor.getColumnIndex("Student_ProfilePicture")));
                wallPost.setMessageCardType(cursor.getString(cursor.getColumnIndex("MessageCardType")));
                wallPost.setIsUpdate(cursor.getString(cursor.getColumnIndex("IsUpdate")));
                wallPost.setParentMessageNotes(cursor.getString(cursor.getColumnIndex("ParentMessage_Notes")));
                wallPost.setAdvtImageLocalAddress(cursor.getString(cursor.getColumnIndex("Advt_Image_LocalAddress")));
                wallPost.setAdvtLogo(cursor.getString(cursor.getColumnIndex("Advt_Logo")));
                wallPost.setAdvtLogoLocalAddress(cursor.getString(cursor.getColumnIndex("Advt_Logo_LocalAddress")));
                wallPost.setAdvtImage(cursor.getString(cursor.getColumnIndex("Advt_Image")));
                wallPost.setAdvtUserClickCount(cursor.getInt(cursor.getColumnIndex("AdvtUser_ClickCount")));
                wallPost.setAdvtSponsorLink(cursor.getString(cursor.getColumnIndex("Advt_SponsorLink")));
                wallPost.setAdvtUserViewCount(cursor.getInt(cursor.getColumnIndex("AdvtUser_ViewCount")));
                wallPost.setNoOfUpdates(cursor.getInt(cursor.getColumnIndex("NoOfUpdates")));
                // Only a stored value of 1 counts as having an attachment; any other value gives
                // false.
                wallPost.setHasAttachment(cursor.getInt(cursor.getColumnIndex("hasAttachment")) == 1);
                wallPost.setMessageUniqueID(cursor.getString(cursor.getColumnIndex("MessageUniqueID")));
                wallPost.setIsIndividual(cursor.getString(cursor.getColumnIndex("IsIndividual")));
                wallPost.setRootCreateDate(cursor.getString(cursor.getColumnIndex("rootCreateDate")));
                wallPost.setCount(0);
                wallPostArrayList.add(wallPost);
            } while (cursor.moveToNext());
            int count = wallPostArrayList.size();
            // Inserting at 0 for the whole list size is only correct because onResume empties the
            // list before each load.
            wallRecyclerViewAdapter.notifyItemRangeInserted(0,count);
        }
    }

    public void downloadAttachment(final String downloadUrl) {
        try {
            // When write permission is missing, the url is saved and an explanation dialog is
            // shown; only its positive button requests the permission.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                attachmentUrl = downloadUrl;
                PermissionDialog.showDialog(mActivity, true, false, new DialogButtonClickListnerBothButtons() {
                    @Override
                    public void onPositiveButtonClick() {
                        // The request goes through the fragment, not the activity, so the result
                        // comes back to this fragment's onRequestPermissionsResult; the negative
                        // button leaves the url stored and does nothing.
                        LibraryItemListFragment.this.requestPermissions(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }

                    @Override
                    public void onNegitiveButtonClick() {

                    }
                });

            } else {
                startDownload(downloadUrl);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startDownload(String downloadUrl) {
        // A null url is ignored; otherwise the service receives the full url together with the
        // file name cut after the last "/", the same rule used to look for the local copy.
        if(downloadUrl == null) return;
        String FileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        Intent intent = new Intent(mActivity,DownloadIntentService.class);
        intent.putExtra("fileName",FileName);
        intent.putExtra("download_url",downloadUrl);
        mActivity.startService(intent);
    }

    @Override
    public void onSyncComplete() {

    }
}
