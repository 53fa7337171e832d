/*
 * Gathers draft events and their class ids from the local database and uploads them one by one
 * through EventUploadTask. start loads the drafts and either begins with the first one or finishes
 * at once. Each finished task calls uploadComplete, which advances index and sends the next event
 * until the list ends. finish clears the list and passes managerId to the UploadStatusCallback.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.EventUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.EventPost;

import java.util.ArrayList;

public class EventUploadManager {

    /**
     * Identifier passed to onSyncComplete so the callback can tell which manager has finished.
     */
    private final int managerId = 1;
    private int index = 0;
    private DataBaseManager dataBaseManager;
    private Context context;
    private PreferenceManager preferenceManager;
    /**
     * Stays null when there are no draft events; start and finish both check for that.
     */
    private ArrayList<EventPost> eventArrayList;
    private String lastSyncDateTime;
    private UploadStatusCallback syncCallBack;

    public EventUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
        preferenceManager = PreferenceManager.getInstance(context);
        dataBaseManager = new DataBaseManager(context);
    }

    public void start() {
        getAllEvents();
        if (eventArrayList != null && !eventArrayList.isEmpty()) {
            uploadEvent();
        } else {
            finish();
        }
    }

    private void getAllEvents() {
        // The draft query and the last-sync lookup go through this local DataBaseManager, while
        // getEventClassId uses the instance created in the constructor.
        DataBaseManager dataBaseManager = new DataBaseManager(context);
        // The sync timestamp is keyed by the event sync method name and the current database id.
        // It is read once per pass and passed to every task.
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppEventData", preferenceManager.getDatabaseId());
        Cursor cursor = dataBaseManager.getEventDraft();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The list is created only when a first row exists, so an empty draft table leaves
                // it null.
                eventArrayList = new ArrayList<>(cursor.getCount());
                do {
                    EventPost eventPost = new EventPost();
                    eventPost.setEventGroupID(cursor.getString(cursor.getColumnIndex("EventGroupID")));
                    eventPost.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));
                    eventPost.setEventTitle(cursor.getString(cursor.getColumnIndex("EventTitle")));
                    eventPost.setEventDescription(cursor.getString(cursor.getColumnIndex("EventDescription")));
                    eventPost.setEventFromTime(cursor.getString(cursor.getColumnIndex("EventFromTime")));
                    eventPost.setEventToTime(cursor.getString(cursor.getColumnIndex("EventToTime")));
                    eventPost.setEventFrom(cursor.getString(cursor.getColumnIndex("EventFrom")));
                    eventPost.setEventTo(cursor.getString(cursor.getColumnIndex("EventTo")));
                    eventPost.setEventAllDay(cursor.getString(cursor.getColumnIndex("EventAllDay")));
                    eventPost.setIsEdited(cursor.getInt(cursor.getColumnIndex("IsEdited")));
                    eventPost.setEventExecutionDate(cursor.getString(cursor.getColumnIndex("EventExecutionDate")));
                    eventPost.setSessionId(cursor.getString(cursor.getColumnIndex("SessionMasterID")));
                    // Each event's classes are looked up by its EventGroupID.
                    eventPost.setClassIds(getEventClassId(eventPost.getEventGroupID()));
                    eventArrayList.add(eventPost);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    private int[] getEventClassId(String eventGroupID) {
        // Returns null for an event with no detail rows. Otherwise it holds one EventClassID per
        // row in cursor order, so 4 rows give an int[4].
        int[] classIds = null;
        Cursor cursor = dataBaseManager.getEventDetail(eventGroupID);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int count = 0;
                classIds = new int[cursor.getCount()];
                do {
                    classIds[count++] = cursor.getInt(cursor.getColumnIndex("EventClassID"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return classIds;
    }

    private void uploadEvent() {
        // Launches only the event at index. The following event waits for this task to call
        // uploadComplete.
        TaskHelper.execute(new EventUploadTask(context, eventArrayList.get(index), preferenceManager.getDatabaseId()
                , preferenceManager.getTeacherId(), lastSyncDateTime, this, preferenceManager.getBranchId(), preferenceManager.getSchoolId()));
    }

    /**
     * Must only follow a start that found drafts, since eventArrayList is read without a null
     * check. With 2 events, the first call uploads the second event and the next call finishes.
     */
    public void uploadComplete() {
        index++;
        if (index < eventArrayList.size()) {
            uploadEvent();
        } else {
            finish();
        }
    }

    protected void finish() {
        // The null check covers the path where start found no drafts.
        if (eventArrayList != null) {
            eventArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }

}
