/*
 * Loads the current teacher's wall posts from the local database on a background thread and
 * delivers them to the callback on the UI thread. The list lives in a field: onPreExecute creates
 * it, doInBackground fills it through fillArrayList, and onPostExecute reads it. That order
 * follows from AsyncTask running onPreExecute before doInBackground. Posts without a category are
 * skipped, and substitution posts have their Message_For replaced by subject names.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.WallPost;

import java.util.ArrayList;

public class GetWallPostTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    private final AsyncTaskCallback callback;
    /**
     * Written on the background thread and read on the UI thread, with AsyncTask's ordering
     * between the two.
     */
    private ArrayList<WallPost> wallPostArrayList;

    public GetWallPostTask(Context context, AsyncTaskCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // With a null context nothing is queried, and the callback receives the empty list from
        // onPreExecute.
        if (context != null) {
            DataBaseManager dataBaseManager = new DataBaseManager(context);
            PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
            Cursor cursor = dataBaseManager.getWallPost(preferenceManager.getTeacherId() + "");
            if (cursor != null) {
                // fillArrayList expects the cursor to be on its first row already, because its
                // loop is a do-while.
                if (cursor.moveToFirst()) {
                    fillArrayList(cursor, dataBaseManager);
                }
                cursor.close();
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        // Created before the query runs, so the callback gets an empty list rather than null when
        // there are no posts.
        wallPostArrayList = new ArrayList<>();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (wallPostArrayList == null || wallPostArrayList.isEmpty()) {
            // Only logs; the callback below still runs with the empty list.
            Log.e("onPostExecute ", " no value for wall post ");
        }
        if (callback != null) {
            callback.onTaskComplete(wallPostArrayList);
        }
    }

    /**
     * Maps rows until the cursor ends. Any exception stops the loop, is logged to Crashlytics and
     * is not rethrown, so the posts added before it are still delivered.
     */
    private void fillArrayList(Cursor cursor, DataBaseManager dataBaseManager) {
        try {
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
                int hasAttachmentIndex = cursor.getInt(cursor.getColumnIndex("hasAttachment"));
                // Only a value of exactly 1 marks the post as having an attachment.
                wallPost.setHasAttachment(hasAttachmentIndex == 1);
                wallPost.setMessageUniqueID(cursor.getString(cursor.getColumnIndex("MessageUniqueID")));
                wallPost.setIsIndividual(cursor.getString(cursor.getColumnIndex("IsIndividual")));
                wallPost.setRootCreateDate(cursor.getString(cursor.getColumnIndex("rootCreateDate")));
                // The count starts at 0 for every post loaded.
                wallPost.setCount(0);

                // A post with no Message_Category has no card to show: it is skipped, and the
                // posts after it are still loaded.
                if (wallPost.getMessageCategory() == null) {
                    // Inside a do-while, continue jumps to the moveToNext condition, so the cursor
                    // still advances.
                    continue;
                }
                // The match ignores case, so "substitutionmessage" is treated the same way.
                if (wallPost.getMessageCategory().equalsIgnoreCase("SubstitutionMessage")) {
                    // Message_For is passed to the same subject lookup that GetTimeTableTask uses
                    // for SubjectIDs, and the result replaces it.
                    wallPost.setMessageFor(dataBaseManager.getTimeTableSubjects(wallPost.getMessageFor()));
                }
                wallPostArrayList.add(wallPost);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
