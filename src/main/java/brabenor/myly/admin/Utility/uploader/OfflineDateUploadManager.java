/*
 * Runs the upload managers for each data type strictly one after another and tells the outer
 * SyncCallBack when the last one is done. start launches the gallery manager. Each manager then
 * reports its id through onSyncComplete, and startNextTask maps that id to the next manager to
 * create and start. The order is gallery, event, message, newsletter, assignment, staff message,
 * attendance, staff attendance, test reminder and payment reminder; after that, syncCallBack is
 * notified if set. currentTaskId tracks the stage so that resume can continue the attendance
 * upload.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;

public class OfflineDateUploadManager implements UploadStatusCallback {

    /**
     * Stage ids; the managers shown report the same numbers, for example GalleryUploadManager
     * reports 2 and NewsletterUploadManager reports 5.
     */
    private static final int EVENT_UPLOAD_MANAGER = 1;
    private static final int GALLERY_UPLOAD_MANAGER = 2;
    private static final int MESSAGE_UPLOAD_MANAGER = 3;
    private static final int ATTENDANCE_UPLOAD_MANAGER = 4;
    private static final int NEWSLETTER_UPLOAD_MANAGER = 5;
    private static final int ASSIGNMENT_UPLOAD_MANAGER = 6;
    private static final int STAFF_MSG_UPLOAD_MANAGER = 7;
    private static final int STAFF_ATT_UPLOAD_MANAGER = 8;
    private static final int TEST_REMINDER_UPLOAD_MANAGER = 9;
    private static final int PAYMENT_REMINDER_UPLOAD_MANAGER = 10;
    private EventUploadManager eventUploadManager;
    private MessageUploadManager messageUploadManager;
    private GalleryUploadManager galleryUploadManager;
    private AttendanceUploadManager attendanceUploadManager;
    private NewsletterUploadManager newsletterUploadManager;
    private AssignmentUploadManager assignmentUploadManager;
    private StaffMessageUploadManager staffMessageUploadManager;
    private StaffAttendanceUploadManager staffAttendanceUploadManager;
    private PaymentReminderUploadManager paymentReminderUploadManager;
    private TestReminderUploadManager testReminderUploadManager;
    /**
     * The stage most recently launched; it is 0 before start.
     */
    private int currentTaskId = 0;
    private Context context;
    private SyncCallBack syncCallBack;

    public OfflineDateUploadManager(Context context, SyncCallBack syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;
    }

    public void start() {
        // A manager with nothing to upload calls finish inside its own start, so onSyncComplete
        // and later stages can run within this same call.
        galleryUploadManager = new GalleryUploadManager(context, this);
        galleryUploadManager.start();
        currentTaskId = GALLERY_UPLOAD_MANAGER;
    }

    @Override
    public void onSyncComplete(int taskId) {
        // Completion reports are the only thing that advances the chain, so a manager that never
        // reports stalls every later stage.
        startNextTask(taskId);
    }

    @Override
    public void onConflict(int taskId, int conflictId) {
    }

    /**
     * Each branch creates and starts the manager that follows the reporting one and records the
     * new id in currentTaskId; an unknown id matches no branch and does nothing.
     */
    private void startNextTask(int taskId) {
        if (taskId == GALLERY_UPLOAD_MANAGER) {
            galleryUploadManager = null;
            eventUploadManager = new EventUploadManager(context, this);
            eventUploadManager.start();
            currentTaskId = EVENT_UPLOAD_MANAGER;
        } else if (taskId == EVENT_UPLOAD_MANAGER) {
            eventUploadManager = null;
            messageUploadManager = new MessageUploadManager(context, this);
            messageUploadManager.start();
            currentTaskId = MESSAGE_UPLOAD_MANAGER;
        } else if (taskId == MESSAGE_UPLOAD_MANAGER) {
            newsletterUploadManager = new NewsletterUploadManager(context,this);
            newsletterUploadManager.start();
            attendanceUploadManager = null;
            currentTaskId = NEWSLETTER_UPLOAD_MANAGER;
        }
        else if(taskId == NEWSLETTER_UPLOAD_MANAGER){
            assignmentUploadManager = new AssignmentUploadManager(context,this);
            assignmentUploadManager.start();
            newsletterUploadManager = null;
            currentTaskId = ASSIGNMENT_UPLOAD_MANAGER;
        }
        else if(taskId == ASSIGNMENT_UPLOAD_MANAGER){
            staffMessageUploadManager = new StaffMessageUploadManager(context, this);
            staffMessageUploadManager.start();
            assignmentUploadManager = null;
            currentTaskId = STAFF_MSG_UPLOAD_MANAGER;
        }
        else if(taskId == STAFF_MSG_UPLOAD_MANAGER){
            attendanceUploadManager = new AttendanceUploadManager(context, this);
            attendanceUploadManager.start();
            messageUploadManager = null;
            currentTaskId = ATTENDANCE_UPLOAD_MANAGER;
        }
        else if(taskId == ATTENDANCE_UPLOAD_MANAGER){
            staffAttendanceUploadManager = new StaffAttendanceUploadManager(context, this);
            staffAttendanceUploadManager.start();
            currentTaskId = STAFF_ATT_UPLOAD_MANAGER;
            attendanceUploadManager = null;
        }
        else if(taskId == STAFF_ATT_UPLOAD_MANAGER){
            testReminderUploadManager = new TestReminderUploadManager(context, this);
            testReminderUploadManager.start();
            currentTaskId = TEST_REMINDER_UPLOAD_MANAGER;
            staffAttendanceUploadManager = null;
        }
        else if(taskId == TEST_REMINDER_UPLOAD_MANAGER){
            paymentReminderUploadManager = new PaymentReminderUploadManager(context, this);
            paymentReminderUploadManager.start();
            currentTaskId = PAYMENT_REMINDER_UPLOAD_MANAGER;
            testReminderUploadManager = null;
        }
        else if(taskId == PAYMENT_REMINDER_UPLOAD_MANAGER){
            // The outer callback is optional; without it the chain simply ends here.
            if (syncCallBack != null) {
                syncCallBack.onSyncComplete();
            }
        }
    }

    public void resume() {
        // Only the attendance upload can be resumed
        if (currentTaskId == ATTENDANCE_UPLOAD_MANAGER) {
            // Continues through the existing attendance manager instance instead of creating a new
            // one.
            if (attendanceUploadManager != null) {
                attendanceUploadManager.uploadAttendance();
            }
        }
    }
}
