/*
 * Lists coursework posts from the local database in a RecyclerView. When
 * getBranchAssociation("Course Work") is false, an access card is shown in place of the list. The
 * wallPostArrayList is shared with WallRecyclerViewAdapter: onResume empties it, notifies the
 * removal and restarts loader 0, then fillData appends each cursor row as a WallPost and notifies
 * the insertion. Tapping a row opens WallDetailsActivity with the post, its category as card type
 * and IsReply false. onStart sets the toolbar title, and any options item acts as back.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.activities.WallDetailsActivity;
import brabenor.myly.admin.adapters.WallRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class AssignmentListFragment extends BaseFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, RecyclerClickListener {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private WallRecyclerViewAdapter wallRecyclerViewAdapter;
    /**
     * Created in onCreate, so it exists before the adapter is built in onViewCreated. The same
     * list is passed to the adapter, and each change here is followed by a matching notify call.
     */
    private ArrayList<WallPost> wallPostArrayList;
    private DataBaseManager dataBaseManager;

    /**
     * This method returns an instance of this class
     *
     * @return instance
     */
    public static AssignmentListFragment getInstance() {
        return new AssignmentListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallPostArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before initLoader, because onCreateLoader calls it.
        dataBaseManager = new DataBaseManager(mActivity);

        View assignment_access_card = view.findViewById(R.id.assignment_access_card);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_assignment);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        wallRecyclerViewAdapter = new WallRecyclerViewAdapter(mActivity, wallPostArrayList,
                AssignmentListFragment.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(wallRecyclerViewAdapter);
        // Tells the RecyclerView that item changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Only with the "Course Work" association is the list shown and the loader started;
        // otherwise the access card replaces it.
        if (dataBaseManager.getBranchAssociation("Course Work")) {
            recyclerView.setVisibility(View.VISIBLE);
            assignment_access_card.setVisibility(View.GONE);
            getLoaderManager().initLoader(0, null, this);
        } else {
            recyclerView.setVisibility(View.GONE);
            assignment_access_card.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is read before clearing so the removal notice covers the old rows, e.g. 5 rows
        // gives notifyItemRangeRemoved(0, 5). With no rows, no notice is sent.
        int size = wallPostArrayList.size();
        wallPostArrayList.clear();
        if (size > 0) {
            wallRecyclerViewAdapter.notifyItemRangeRemoved(0, size);
        }
        // restartLoader reruns the query on every resume, regardless of the access check in
        // onViewCreated. The fresh rows arrive through onLoadFinished and fillData.
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * This method is used to call the on onBackPressed when click on back
     * button
     *
     * @param item
     * @return true;
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The title is set only when the hosting activity has detail_toolbar. The cast assumes
        // that activity is an AppCompatActivity.
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Coursework");
                setHasOptionsMenu(true);
            }
        }

        // Called in every case so that onOptionsItemSelected receives menu clicks even without the
        // toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The spinner starts when the loader is created and is stopped in onLoadFinished, even
        // when the cursor is null.
        showProgress(true);
        return dataBaseManager.getAssignmentList();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the list as onResume left it, empty.
        if (cursor != null) {
            fillData(cursor);
        }
        showProgress(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Fetch list Data from Cursor
     *
     * @param cursor
     */
    private void fillData(Cursor cursor) {
        // Rows are appended without clearing, so this relies on onResume having emptied the list.
        // An empty cursor adds nothing and sends no notice.
        if (cursor.moveToFirst()) {
            do {
                WallPost wallPost = new WallPost();
                wallPost.setMessageSchoolID(cursor.getString(cursor.getColumnIndex("Message_SchoolID")));
                wallPost.setAssignmentWorkType(cursor.getInt(cursor.getColumnIndex("Assignment_WorkType")));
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
                // Stored as an int: 1 becomes true, and any other value becomes false.
                int hasAttachment = cursor.getInt(cursor.getColumnIndex("hasAttachment"));
                wallPost.setHasAttachment(hasAttachment == 1);
                wallPost.setMessageUniqueID(cursor.getString(cursor.getColumnIndex("MessageUniqueID")));
                wallPost.setIsIndividual(cursor.getString(cursor.getColumnIndex("IsIndividual")));
                wallPost.setRootCreateDate(cursor.getString(cursor.getColumnIndex("rootCreateDate")));
                // Each post loaded here starts with a count of 0.
                wallPost.setCount(0);
                wallPostArrayList.add(wallPost);
            } while (cursor.moveToNext());
            int size = wallPostArrayList.size();
            // The insertion is reported from index 0 because the list was empty beforehand, e.g. 4
            // rows gives notifyItemRangeInserted(0, 4).
            wallRecyclerViewAdapter.notifyItemRangeInserted(0, size);
        }
    }

    @Override
    public void onSyncComplete() {

    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the same list the adapter displays.
        WallPost wallPost = wallPostArrayList.get(position);
        String type = wallPost.getMessageCategory();

        Intent intent = new Intent(mActivity, WallDetailsActivity.class);
        // The category is passed as the card type, together with the whole post and IsReply false.
        intent.putExtra("CardType", type);
        intent.putExtra("WallPost", wallPost);
        intent.putExtra("IsReply", false);
        startActivity(intent);
    }

    /**
     * The WallPost overload of the click callback does nothing here.
     */
    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }
}
