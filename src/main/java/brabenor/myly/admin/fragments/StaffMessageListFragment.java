/*
 * Shows a list of staff messages read from the local database, or an access card instead when the
 * branch lacks the "Staff Communication" association. onCreate creates the backing list once, and
 * onViewCreated binds it to a WallRecyclerViewAdapter and starts loader 0. onResume empties the
 * list and restarts that loader, so each return to the screen reloads every row. The loader
 * callbacks pass the cursor to fillData, which turns each row into a WallPost and appends it to
 * the shared list that the adapter reads directly. Tapping a row opens StaffMessageActivity for
 * that message.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import brabenor.myly.admin.activities.StaffMessageActivity;
import brabenor.myly.admin.adapters.WallRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

/**
 * Serves as its own loader callback and as the adapter's click listener, so both cursor results
 * and row taps come back to this fragment.
 */
public class StaffMessageListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, RecyclerClickListener {

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private WallRecyclerViewAdapter wallRecyclerViewAdapter;
    /**
     * Shared with the adapter by reference: fillData appends to it and onResume clears it. The
     * adapter is then told through notify calls rather than being handed a new list.
     */
    private ArrayList<WallPost> wallPostArrayList;
    private DataBaseManager dataBaseManager;

    public static StaffMessageListFragment getInstance() {
        return new StaffMessageListFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {

                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Staff Message");
                setHasOptionsMenu(true);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onSyncComplete() {
    }

    @Override
    public void onItemClick(int position, View view) {

        boolean isReply = view.getId() == R.id.wall_bottom_icon_container;
        WallPost wallPost = wallPostArrayList.get(position);
        Intent intent = new Intent(mActivity, StaffMessageActivity.class);
        intent.putExtra("OptionType", "SelectMessage");
        intent.putExtra("isIndivisual", Integer.parseInt(wallPost.getIsIndividual()));
        intent.putExtra("messageUniqueId", wallPost.getMessageUniqueID());
        intent.putExtra("messageTitle", wallPost.getMessageTitle());
        intent.putExtra("IsReplyBlocked", wallPost.getMessageIsActive());
        intent.putExtra("isReply", isReply);

        startActivity(intent);

    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        // The list is created here rather than in onViewCreated so it outlives the view, and each
        // adapter built later wraps this same instance.
        super.onCreate(saveInstanceState);
        wallPostArrayList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_staff_message_list, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View staffAccessCArd = view.findViewById(R.id.staff_message_access_card);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_staff_messages_list);
        dataBaseManager = new DataBaseManager(mActivity);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        wallRecyclerViewAdapter = new WallRecyclerViewAdapter(mActivity, wallPostArrayList,this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(wallRecyclerViewAdapter);
        if (dataBaseManager.getBranchAssociation("Staff Communication")){
            recyclerView.setVisibility(View.VISIBLE);
            staffAccessCArd.setVisibility(View.GONE);


            getLoaderManager().initLoader(0, null, this);
        } else {
            recyclerView.setVisibility(View.GONE);
            staffAccessCArd.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        wallPostArrayList.clear();
        wallRecyclerViewAdapter.notifyDataSetChanged();
        if (dataBaseManager.getBranchAssociation("Staff Communication")) {
            getLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        showProgress(true);
        return dataBaseManager.getStaffMessageList();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if(data != null){
            fillData(data);
        }
        showProgress(false);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void fillData(Cursor data) {
        // An empty cursor makes moveToFirst return false, so nothing is added and no notify is
        // sent. Columns are looked up by name on every row. A hasAttachment value of 1 becomes
        // true, and any other value, including 0, becomes false.
        if (data.moveToFirst()) {
            do {
                WallPost wallPost = new WallPost();
                wallPost.setMessageSchoolID(data.getString(data.getColumnIndex("Message_SchoolID")));
                wallPost.setAssignmentWorkType(data.getInt(data.getColumnIndex("Assignment_WorkType")));
                wallPost.setAttachment(data.getString(data.getColumnIndex("Attachment")));

                wallPost.setMessageBranchID(data.getInt(data.getColumnIndex("Message_BranchID")));
                wallPost.setMessageType(data.getString(data.getColumnIndex("Message_Type")));
                wallPost.setMessageCategory(data.getString(data.getColumnIndex("Message_Category")));
                wallPost.setMessageTitle(data.getString(data.getColumnIndex("Message_Title")));
                wallPost.setMessageBody(data.getString(data.getColumnIndex("Message_Body")));
                wallPost.setMessageFor(data.getString(data.getColumnIndex("Message_For")));
                wallPost.setMessageSendBy(data.getInt(data.getColumnIndex("Message_SendBy")));
                wallPost.setMessageIsCritical(data.getString(data.getColumnIndex("Message_IsCritical")));
                wallPost.setMessageAttachment(data.getString(data.getColumnIndex("Message_Attachment")));
                wallPost.setMessageIsActive(data.getString(data.getColumnIndex("Message_IsActive")));
                wallPost.setMessageCreatedOn(data.getString(data.getColumnIndex("Message_CreatedOn")));
                wallPost.setLeafUpdatedDate(data.getString(data.getColumnIndex("LeafUpdatedDate")));
                wallPost.setMessageParentMessageID(data.getString(data.getColumnIndex("Message_ParentMessageID")));
                wallPost.setBranchName(data.getString(data.getColumnIndex("Branch_Name")));
                wallPost.setEmployeeName(data.getString(data.getColumnIndex("Employee_Name")));
                wallPost.setNoOfReplies(data.getString(data.getColumnIndex("NoOfReplies")));
                wallPost.setMessageSentCategory(data.getString(data.getColumnIndex("MessageSentCategory")));
                wallPost.setMessageSentType(data.getString(data.getColumnIndex("MessageSentType")));
                wallPost.setMessageGroupID(data.getString(data.getColumnIndex("Message_GroupID")));
                wallPost.setMessageIsDraft(data.getString(data.getColumnIndex("Message_IsDraft")));
                wallPost.setNoOfSents(data.getInt(data.getColumnIndex("NoOfSents")));
                wallPost.setStudentProfilePicture(data.getString(data.getColumnIndex("Student_ProfilePicture")));
                wallPost.setMessageCardType(data.getString(data.getColumnIndex("MessageCardType")));
                wallPost.setIsUpdate(data.getString(data.getColumnIndex("IsUpdate")));
                wallPost.setParentMessageNotes(data.getString(data.getColumnIndex("ParentMessage_Notes")));
                wallPost.setAdvtImageLocalAddress(data.getString(data.getColumnIndex("Advt_Image_LocalAddress")));
                wallPost.setAdvtLogo(data.getString(data.getColumnIndex("Advt_Logo")));
                wallPost.setAdvtLogoLocalAddress(data.getString(data.getColumnIndex("Advt_Logo_LocalAddress")));
                wallPost.setAdvtImage(data.getString(data.getColumnIndex("Advt_Image")));

                wallPost.setAdvtUserClickCount(data.getInt(data.getColumnIndex("AdvtUser_ClickCount")));
                wallPost.setAdvtSponsorLink(data.getString(data.getColumnIndex("Advt_SponsorLink")));
                wallPost.setAdvtUserViewCount(data.getInt(data.getColumnIndex("AdvtUser_ViewCount")));
                wallPost.setNoOfUpdates(data.getInt(data.getColumnIndex("NoOfUpdates")));

                boolean hasAtachment = false;
                if(data.getInt(data.getColumnIndex("hasAttachment"))==1){
                    hasAtachment = true;
                }
                wallPost.setHasAttachment(hasAtachment);
                wallPost.setMessageUniqueID(data.getString(data.getColumnIndex("MessageUniqueID")));
                wallPost.setIsIndividual(data.getString(data.getColumnIndex("IsIndividual")));

                // Count starts at 0 for every post loaded here, whatever the database holds.
                wallPost.setCount(0);

                wallPostArrayList.add(wallPost);

            } while (data.moveToNext());
            // The range starts at 0 and spans the whole list, which matches only when the list was
            // empty before this load, as onResume leaves it. For example, with 3 rows the adapter
            // is told items 0 to 2 were inserted.
            wallRecyclerViewAdapter.notifyItemRangeInserted(0, wallPostArrayList.size());
        }
    }
}
