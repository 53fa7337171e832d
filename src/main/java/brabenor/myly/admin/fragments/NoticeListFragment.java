/*
 * Lists notice posts from the local database in a vertical card list and opens the detail screen
 * for a tapped post. It reuses the newsletter layout and its view ids, and it gates the list on
 * the branch's notice access. onCreate creates a single list that is shared by the adapter from
 * onViewCreated and by fillData. Loader 0 supplies a cursor, and onLoadFinished turns each row
 * into a WallPost. onResume empties the list and restarts the loader so that the data is reloaded
 * each time the screen returns.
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

public class NoticeListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, RecyclerClickListener {

    private RecyclerView recyclerView;
    /**
     * Created once in onCreate and never reassigned; later code only clears it or appends to it,
     * so the adapter and fillData keep sharing one object.
     */
    private ArrayList<WallPost> wallPostArrayList;
    private DataBaseManager dataBaseManager;
    private WallRecyclerViewAdapter wallRecyclerViewAdapter;
    private LinearLayoutManager linearLayoutManager;

    public NoticeListFragment() {

    }

    public static NoticeListFragment getInstance() {
        return new NoticeListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallPostArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is the newsletter layout, so the ids looked up below carry newsletter names even
        // though notices are shown.
        return inflater.inflate(R.layout.fragment_newsletter_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_newsletter);
        View accessCard = view.findViewById(R.id.newsletter_access_card);

        // onCreateLoader reads this field, so it has to be set before the loader starts.
        dataBaseManager = new DataBaseManager(mActivity);

        // Passing this fragment as the listener sends taps to onItemClick.
        wallRecyclerViewAdapter = new WallRecyclerViewAdapter(mActivity, wallPostArrayList, this);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The view's bounds do not change with its contents, so inserts and clears do not force a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(wallRecyclerViewAdapter);
        // Without access to notices the branch sees the access card instead of the list
        if (dataBaseManager.getBranchAssociation("Notice")) {
            recyclerView.setVisibility(View.VISIBLE);
            accessCard.setVisibility(View.GONE);
            // Loader 0 is created on first use and reused afterwards; onCreateLoader is called
            // only when it is created.
            getLoaderManager().initLoader(0, null, this);
        } else {
            recyclerView.setVisibility(View.GONE);
            accessCard.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is emptied and the adapter notified before the restart. The loader then
        // delivers a fresh cursor whose rows fill the list from index 0, for example 7 rows give
        // an insert of (0, 7).
        wallPostArrayList.clear();
        wallRecyclerViewAdapter.notifyDataSetChanged();
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onSyncComplete() {


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu selection, for example the up arrow, goes back and is marked as handled.
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mActivity != null) {
            // The title is set only when the host layout has detail_toolbar, and the cast expects
            // an AppCompatActivity that has an action bar.
            Toolbar toolbarActivity = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);

            if (toolbarActivity != null) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle(R.string.notice);
                setHasOptionsMenu(true);
            }
        }
        // Called again unconditionally so that menu selections reach onOptionsItemSelected even
        // when no toolbar was found.
        setHasOptionsMenu(true);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Progress stays visible until onLoadFinished, which hides it whether the cursor is null
        // or not.
        showProgress(true);
        return dataBaseManager.getNoticeList();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            // A null cursor adds nothing to the list.
            fillData(data);
        }
        showProgress(false);
    }

    private void fillData(Cursor cursor) {

        // An empty cursor adds nothing and triggers no notification.
        if (cursor.moveToFirst()) {
            do {

                WallPost wallPost = new WallPost();
                Cursor query = cursor;
                // Each getColumnIndex call returns -1 for a missing name, so the notice query must
                // return every column named below.
                wallPost.setMessageSchoolID(query.getString(query.getColumnIndex("Message_SchoolID")));
                wallPost.setAssignmentWorkType(query.getInt(query.getColumnIndex("Assignment_WorkType")));
                wallPost.setAttachment(query.getString(query.getColumnIndex("Attachment")));
                wallPost.setMessageBranchID(query.getInt(query.getColumnIndex("Message_BranchID")));
                wallPost.setMessageType(query.getString(query.getColumnIndex("Message_Type")));
                wallPost.setMessageCategory(query.getString(query.getColumnIndex("Message_Category")));
                wallPost.setMessageTitle(query.getString(query.getColumnIndex("Message_Title")));
                wallPost.setMessageBody(query.getString(query.getColumnIndex("Message_Body")));
                wallPost.setMessageFor(query.getString(query.getColumnIndex("Message_For")));
                wallPost.setMessageSendBy(query.getInt(query.getColumnIndex("Message_SendBy")));
                wallPost.setMessageIsCritical(query.getString(query.getColumnIndex("Message_IsCritical")));
                wallPost.setMessageAttachment(query.getString(query.getColumnIndex("Message_Attachment")));
                wallPost.setMessageIsActive(query.getString(query.getColumnIndex("Message_IsActive")));
                wallPost.setMessageCreatedOn(query.getString(query.getColumnIndex("Message_CreatedOn")));
                wallPost.setLeafUpdatedDate(query.getString(query.getColumnIndex("LeafUpdatedDate")));
                wallPost.setMessageParentMessageID(query.getString(query.getColumnIndex("Message_ParentMessageID")));
                wallPost.setBranchName(query.getString(query.getColumnIndex("Branch_Name")));
                wallPost.setEmployeeName(query.getString(query.getColumnIndex("Employee_Name")));
                wallPost.setNoOfReplies(query.getString(query.getColumnIndex("NoOfReplies")));
                wallPost.setMessageSentCategory(query.getString(query.getColumnIndex("MessageSentCategory")));
                wallPost.setMessageSentType(query.getString(query.getColumnIndex("MessageSentType")));
                wallPost.setMessageGroupID(query.getString(query.getColumnIndex("Message_GroupID")));
                wallPost.setMessageIsDraft(query.getString(query.getColumnIndex("Message_IsDraft")));
                wallPost.setNoOfSents(query.getInt(query.getColumnIndex("NoOfSents")));
                wallPost.setStudentProfilePicture(query.getString(query.getColumnIndex("Student_ProfilePicture")));
                wallPost.setMessageCardType(query.getString(query.getColumnIndex("MessageCardType")));
                wallPost.setIsUpdate(query.getString(query.getColumnIndex("IsUpdate")));
                wallPost.setParentMessageNotes(query.getString(query.getColumnIndex("ParentMessage_Notes")));
                wallPost.setAdvtImageLocalAddress(query.getString(query.getColumnIndex("Advt_Image_LocalAddress")));
                wallPost.setAdvtLogo(query.getString(query.getColumnIndex("Advt_Logo")));
                wallPost.setAdvtLogoLocalAddress(query.getString(query.getColumnIndex("Advt_Logo_LocalAddress")));
                wallPost.setAdvtImage(query.getString(query.getColumnIndex("Advt_Image")));
                wallPost.setAdvtUserClickCount(query.getInt(query.getColumnIndex("AdvtUser_ClickCount")));
                wallPost.setAdvtSponsorLink(query.getString(query.getColumnIndex("Advt_SponsorLink")));
                wallPost.setAdvtUserViewCount(query.getInt(query.getColumnIndex("AdvtUser_ViewCount")));
                wallPost.setNoOfUpdates(query.getInt(query.getColumnIndex("NoOfUpdates")));
                // The post has an attachment only when the stored value is exactly 1.
                boolean hasAttachment = query.getInt(query.getColumnIndex("hasAttachment")) == 1 ? true : false;
                wallPost.setHasAttachment(hasAttachment);
                wallPost.setMessageUniqueID(query.getString(query.getColumnIndex("MessageUniqueID")));
                wallPost.setIsIndividual(query.getString(query.getColumnIndex("IsIndividual")));
                wallPost.setRootCreateDate(query.getString(query.getColumnIndex("rootCreateDate")));
                // The count is fixed at 0 for every post read here.
                wallPost.setCount(0);

                wallPostArrayList.add(wallPost);
            } while (cursor.moveToNext());
            int position = wallPostArrayList.size();
            // This range assumes that the list was empty before the loop, which onResume ensures
            // by clearing it before restarting the loader.
            wallRecyclerViewAdapter.notifyItemRangeInserted(0, position);
        }
    }


    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }

    @Override
    public void onItemClick(int position, View view) {

        // Because the adapter wraps this list, the adapter position doubles as the list index.
        WallPost wallPost = wallPostArrayList.get(position);

        // The detail screen's CardType is filled from the message category.
        String cardType = wallPost.getMessageCategory();
        Intent intent = new Intent(mActivity, WallDetailsActivity.class);
        intent.putExtra("CardType", cardType);
        // WallPost must be Serializable or Parcelable for this extra to compile.
        intent.putExtra("WallPost", wallPost);
        intent.putExtra("IsReply", false);
        startActivity(intent);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }
}
