/*
 * Shows student and parent messages from the local database in a list, or an access card instead
 * when the branch lacks the "Message" association. The list is created in onCreate, bound to a
 * WallRecyclerViewAdapter in onViewCreated, then cleared and reloaded through loader 0 in
 * onResume. fillData turns each cursor row into a WallPost and appends it to the list the adapter
 * reads. Tapping a row opens WallDetailsActivity with extras that depend on the message category.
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
import android.util.Log;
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

/**
 * Serves as its own loader callback and as the adapter's click listener, so cursor results and row
 * taps both come back here.
 */
public class StudentMessageListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, RecyclerClickListener {

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private WallRecyclerViewAdapter wallRecyclerViewAdapter;
    /**
     * Shared with the adapter by reference. fillData appends to it and onResume empties it, and
     * the adapter learns of each change only through the notify calls that follow.
     */
    private ArrayList<WallPost> wallPostArrayList;
    private DataBaseManager dataBaseManager;

    public static StudentMessageListFragment getInstance() {
        return new StudentMessageListFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            Toolbar toolbar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (toolbar != null) {

                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle("Student Messages");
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
        String cardType = wallPost.getMessageCategory();
        if(cardType.equalsIgnoreCase("Message")){
            String messageUniqueId = wallPost.getMessageUniqueID();
            String groupId = wallPost.getMessageGroupID();

            Intent intent = new Intent(mActivity, WallDetailsActivity.class);
            intent.putExtra("MessageId", messageUniqueId);
            intent.putExtra("CardType", cardType);
            // In this branch GroupId carries the message's String group id.
            intent.putExtra("GroupId", groupId);
            intent.putExtra("IsReply", isReply);
            startActivity(intent);
        }
        else if(cardType.equalsIgnoreCase("Parent Message")){
            String messageUniqueId = wallPost.getMessageUniqueID();
            int messageSendBy = wallPost.getMessageSendBy();

            Intent intent = new Intent(mActivity, WallDetailsActivity.class);
            intent.putExtra("CardType", cardType);
            intent.putExtra("MessageId", messageUniqueId);
            // Here GroupId carries the int sender id from Message_SendBy instead of a String, so
            // the receiving activity has to read this extra according to CardType.
            intent.putExtra("GroupId", messageSendBy);
            // The title shown for a parent message is the employee name from the row.
            intent.putExtra("Title", wallPost.getEmployeeName());
            intent.putExtra("IsReply", isReply);

            startActivity(intent);
        }


    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }

    @Override
    public void onCreate(@Nullable Bundle saveInstanceState) {
        // Created here so the list outlives view recreation, and each adapter built in
        // onViewCreated wraps this same instance.
        super.onCreate(saveInstanceState);
        wallPostArrayList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_student_message, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View studentMessageAccessCard = view.findViewById(R.id.student_message_access_card);
        recyclerView = (RecyclerView) view.findViewById(R.id.student_message_recycler_view);
        wallRecyclerViewAdapter = new WallRecyclerViewAdapter(mActivity, wallPostArrayList,this);
        dataBaseManager = new DataBaseManager(mActivity);
        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(wallRecyclerViewAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (dataBaseManager.getBranchAssociation("Message")){
            studentMessageAccessCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            getLoaderManager().initLoader(0, null, this);
        } else {
            studentMessageAccessCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        wallPostArrayList.clear();
        wallRecyclerViewAdapter.notifyDataSetChanged();
        if (dataBaseManager.getBranchAssociation("Message")) {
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
        Log.e("fillData","started");
        return dataBaseManager.getStudentMessagesList();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if(data != null){
            fillData(data);
            showProgress(false);
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void fillData(Cursor data) {
        // An empty cursor makes moveToFirst return false, so nothing is added, nothing is logged
        // and the adapter is not notified. Each column is looked up by name on every row.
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
                // Only the stored value 1 marks a post as having an attachment; 0 or any other
                // number leaves it false.
                if(data.getInt(data.getColumnIndex("hasAttachment"))==1){
                    hasAtachment = true;
                }
                wallPost.setHasAttachment(hasAtachment);
                wallPost.setMessageUniqueID(data.getString(data.getColumnIndex("MessageUniqueID")));
                wallPost.setIsIndividual(data.getString(data.getColumnIndex("IsIndividual")));

                // Count starts at 0 for every post loaded here.
                wallPost.setCount(0);

                wallPostArrayList.add(wallPost);

            } while (data.moveToNext());
            Log.e("fillData","finished");
            // The inserted range starts at 0 and covers the whole list, which assumes the list was
            // empty before this load, as onResume leaves it. For example, 3 rows become items 0 to
            // 2.
            wallRecyclerViewAdapter.notifyItemRangeInserted(0, wallPostArrayList.size());
        }
    }
}
