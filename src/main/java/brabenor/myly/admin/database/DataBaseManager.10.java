package brabenor.myly.admin.database;

import android.content.ContentValues;
import android.content.Context;

/**
 * Every method goes through mContext's ContentResolver, so each table is addressed by its
 * ProviderConstants URI and column names are passed as plain strings. The strings must keep their
 * exact spelling, because nothing here checks them against the table.
 */
public class DataBaseManager {

    private Context mContext;

    /**
     * Only NoOfReplies is put into the values, so other columns of the matched message are left as
     * they are. The return value is the number of rows updated, and it is 0 when no row has this
     * MessageID.
     */
    public int updateSchoolMsgNoOfUpdate(int numberOfReply, String msgId) {

        ContentValues values = new ContentValues();

        values.put("NoOfReplies", numberOfReply);

        return mContext.getContentResolver().update(
                ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, values, "MessageID=?",
                new String[]{msgId});

    }

    /**
     * This clears the flag for every event in the group, whatever its class. It returns how many
     * rows matched.
     */
    public int updateEventInActive(String groupId) {

        ContentValues values = new ContentValues();
        values.put("EventIsActive", 0);

        return mContext.getContentResolver().update(
                ProviderConstants.EVENT_TABLE_CONTENTURI, values, "EventGroupID=? "
                , new String[]{groupId});

    }

    /**
     * Unlike updateEventInActive, this narrows the update to one class inside the group, so other
     * classes' events in the same group keep their flag. The flag is written as a boolean here,
     * while the other event methods write the integer 0.
     */
    public int updateEventIsActive(String groupId, int classId, boolean status) {

        ContentValues values = new ContentValues();
        values.put("EventIsActive", status);

        // Selection args are strings, so classId is turned into its decimal text. For example, 7
        // becomes "7" and is bound to the second placeholder.
        return mContext.getContentResolver().update(
                ProviderConstants.EVENT_TABLE_CONTENTURI, values, "EventGroupID=? AND "
                        + "EventClassID=?"
                , new String[]{groupId, "" + classId});

    }

    public int updateEventInActiveByEventID(String eventId) {

        ContentValues values = new ContentValues();
        values.put("EventIsActive", 0);

        // The extra EventIsActive=? condition with "1" means only rows that are still active are
        // changed. The returned count is therefore the number of events that actually went from
        // active to inactive, and it is 0 if the event was already inactive or does not exist.
        return mContext.getContentResolver().update(
                ProviderConstants.EVENT_TABLE_CONTENTURI, values, "EventID=? AND "
                        + "EventIsActive=?"
                , new String[]{eventId, "1"});

    }

    /**
     * The status, reason and date are written together in one update, so a matched row never gets
     * a new status without its reason and date.
     */
    public int updateLeaveStatus(String messageId, int status, String statusReason, String statusDate) {

        ContentValues values = new ContentValues();
        values.put("ParentMessages_IsLeaveStatus", status);
        values.put("ParentMessageReason", statusReason);
        values.put("ParentMessagesLeafUpdateDate", statusDate);

        return mContext.getContentResolver().update(
                ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, values, "ParentMessageID=? "
                , new String[]{messageId});

    }

    /**
     * Only the date column is written here, so the leave status and reason stay as they were.
     */
    public int updateParentMessageUpdateDate(String messageId, String updateDate) {

        ContentValues values = new ContentValues();
        values.put("ParentMessagesLeafUpdateDate", updateDate);

        return mContext.getContentResolver().update(
                ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, values, "ParentMessageID=? "
                , new String[]{messageId});

    }

    /**
     * The row is matched on TestSeverId, and the active flag, soft-delete flag and audit fields
     * are set in the same update. No row is removed; deleteTestReminder does that.
     */
    public int updateTestReminderIsDelete(String serverId, String date,
                                          String userId, boolean activeStatus, boolean isDelete) {

        ContentValues values = new ContentValues();
        values.put("isActive", activeStatus);
        values.put("isSoftDelete", isDelete);
        values.put("UpdatedOn", date);
        values.put("UpdatedBy", userId);

        return mContext.getContentResolver().update(
                ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, values, "TestSeverId=? "
                , new String[]{serverId});

    }

    /**
     * This mirrors updateTestReminderIsDelete for the payment reminder table, but matches on
     * ServerId. The column keys use the spelling of this table.
     */
    public int updatePaymentReminderIsDelete(String serverId, String date,
                                             String userId, boolean activeStatus, boolean isDelete) {

        ContentValues values = new ContentValues();
        values.put("IsActive", activeStatus);
        values.put("IsSoftDelete", isDelete);
        values.put("UpdatedOn", date);
        values.put("UpdatedBy", userId);
        return mContext.getContentResolver().update(
                ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, values, "ServerId=? "
                , new String[]{serverId});

    }

    /**
     * This removes only rows of the newsletter table. Its class and attachment rows are cleared by
     * deleteNewsletterClass and deleteNewsletterAttachment, which take the same id.
     */
    public int deleteNewsletter(String newsLetterId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.NEWSLETTER_TABLE_CONTENTURI,
                "NewsLetter_ID=?", new String[]{newsLetterId});


    }

    /**
     * This removes every class row linked to the newsletter id, not a single row.
     */
    public int deleteNewsletterClass(String newsLetterId) {
        return mContext.getContentResolver().delete(
                ProviderConstants.NEWSLETTER_CLASSES_TABLE_CONTENTURI,
                "NewsLettterClass_NewsLetterid=?", new String[]{newsLetterId});
    }

    public int deleteNewsletterAttachment(String newsLetterId) {
        return mContext.getContentResolver().delete(ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI,
                "NewsLetterAttachment_NewsLetterID=?", new String[]{newsLetterId});
    }

    /**
     * This removes only the notice row. Its class and attachment rows are deleted by the two
     * methods below with the same id.
     */
    public int deleteNotice(String noticeId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.NOTICE_TABLE_CONTENTURI,
                "Notice_ID=?", new String[]{noticeId});
    }

    public int deleteNoticeClass(String noticeId) {
        return mContext.getContentResolver().delete(
                ProviderConstants.NOTICE_CLASSES_TABLE_CONTENTURI,
                "NewsLettterClass_Noticeid=?", new String[]{noticeId});
    }

    public int deleteNoticeAttachment(String noticeId) {
        return mContext.getContentResolver().delete(ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI,
                "NoticeAttachment_NoticeID=?", new String[]{noticeId});
    }

    /**
     * This removes only the assignment row. The class and attachment rows are deleted by their own
     * methods with the same id.
     */
    public int deleteAssignment(String assignmentId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI,
                "Assignment_ID=?", new String[]{assignmentId});

    }

    public int deleteAssignmentClasses(String assignmentId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.ASSIGNMENT_CLASS_TABLE_CONTENTURI,
                "AssignmentClass_AssignmentID=?", new String[]{assignmentId});

    }

    public int deleteAssignmentAttachment(String assignmentId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI,
                "AssignmentAttachment_AssignmentID=?", new String[]{assignmentId});

    }

    /**
     * The detail rows linked through AttDetails_AttId are not touched here; deleteAttendanceDetail
     * removes them.
     */
    public int deleteAttendance(String attId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.ATTENDANCE_TABLE_CONTENTURI,
                "Att_ID=?", new String[]{attId});
    }

    public int deleteAttendanceDetail(String attId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI,
                "AttDetails_AttId=?", new String[]{attId});

    }

    /**
     * This deletes the master row by its ID column. deleteStaffAttendanceDetail removes the detail
     * rows that point to it through StaffAttendanceMasterID.
     */
    public int deleteStaffAttendanceMaster(String staffAttendanceMasterId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI,
                "ID=?", new String[]{staffAttendanceMasterId});

    }

    /**
     * This deletes from the teacher staff attendance detail table, keyed by the master id.
     */
    public int deleteStaffAttendanceDetail(String staffAttendanceMasterId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI,
                "StaffAttendanceMasterID=?", new String[]{staffAttendanceMasterId});

    }

    /**
     * The gallery, detail and class rows are removed by three separate calls. Each call matches
     * its own column name for the same gallery id.
     */
    public int deleteGallery(String galleryId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.GALLERY_TABLE_CONTENTURI,
                "GallaryID=?", new String[]{galleryId});

    }

    public int deleteGalleryDetail(String galleryId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI,
                "GallaryDetail_GalleryID=?", new String[]{galleryId});
    }

    public int deleteGalleryClass(String galleryId) {

        return mContext.getContentResolver().delete(
                ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI,
                "Gallary_ID=?", new String[]{galleryId});

    }

    /**
     * Every event in the group is removed for all classes. Unlike the int-returning deletes, the
     * row count is dropped.
     */
    public void deleteEvents(String groupId) {
        mContext.getContentResolver().delete(ProviderConstants.EVENT_TABLE_CONTENTURI, "EventGroupID=?", new String[]{groupId});
    }

    /**
     * Only the reminder row is removed. Its class and date rows have their own methods, keyed by
     * TestReminderId and TestReminderID.
     */
    public void deleteTestReminder(String serverId) {
        mContext.getContentResolver().delete(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, "TestSeverId=?", new String[]{serverId});
    }

    public void deleteTestReminderClasses(String testReminderId) {
        mContext.getContentResolver().delete(ProviderConstants.TEST_REMINDER_CLASS_TABLE_CONTENTURI, "TestReminderId=?", new String[]{testReminderId});
    }

    public void deleteTestReminderDates(String testReminderId) {

        mContext.getContentResolver().delete(
                ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI,
                "TestReminderID=?", new String[]{testReminderId});

    }

    public void deletePaymentReminder(String serverId) {
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, "ServerId=?", new String[]{serverId});
    }

    /**
     * The reminder's class rows are matched on PaymentReminderID, using the value the caller
     * passes in.
     */
    public void deletePaymentReminderClasses(String serverId) {
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI, "PaymentReminderID=?", new String[]{serverId});
    }

    public void deletePaymentReminderDates(String serverId) {
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, "PaymentReminderID=?", new String[]{serverId});
    }

    /**
     * Messages are removed by group through Message_GroupID, while updateSchoolMsgNoOfUpdate
     * matches single messages by MessageID.
     */
    public void deleteSchoolMessage(String groupId) {
        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, "Message_GroupID=?", new String[]{groupId});
    }

    public void deleteOfflineStudent(String groupId) {
        mContext.getContentResolver().delete(ProviderConstants.STUDENT_OFFLINE_TABLE_CONTENTURI, "StudentGroupId=?", new String[]{groupId});
    }

    public void deleteSchoolMessageAttachment(String groupId) {

        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI,
                "SchoolAttachment_MessageGroupID=?", new String[]{groupId});

    }

    /**
     * The reply row, its attachments and its employee rows are three separate deletes, each keyed
     * by the same reply id.
     */
    public void deleteStaffReply(String replyId) {

        mContext.getContentResolver().delete(ProviderConstants.STAFF_REPLY_TABLE_CONTENTURI, "StaffReplyID=?", new String[]{replyId});

    }

    public void deleteStaffReplyAttachment(String replyId) {

        mContext.getContentResolver().delete(ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI,
                "StaffReplyAttachmentStaffReplyId=?", new String[]{replyId});

    }

    public void deleteStaffReplyEmployee(String replyId) {
        mContext.getContentResolver().delete(
                ProviderConstants.STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI,
                "StaffReplyEmployeeStaffReplyID=?", new String[]{replyId});
    }

    /**
     * The message row, its attachments and its employee rows are deleted separately by the same
     * message id.
     */
    public void deleteStaffMessage(String messageId) {

        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, "StaffMessageID=?", new String[]{messageId});

    }

    public void deleteStaffMessageAttachment(String messageId) {

        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI,
                "StaffMessageAttachmentStaffMessageId=?", new String[]{messageId});
    }

    public void deleteStaffMessageEmployee(String messageId) {

        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI,
                "StaffMessageEmployeeStaffMessageID=?", new String[]{messageId});
    }

    /**
     * The null selection removes every timetable row, so the table is cleared rather than
     * filtered.
     */
    public void deleteTimeTableData() {
        mContext.getContentResolver().delete(ProviderConstants.TIME_TABLE_CONTENTURI, null, null);
    }

    /**
     * Each call empties one whole table, because a null selection and null args match every row.
     * The calls are separate operations, not one transaction. If one call throws, the tables after
     * it keep their rows and the earlier ones stay empty.
     */
    public void deleteAllData() {
        mContext.getContentResolver().delete(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ABOUT_INSTITUTION_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ADVERTISEMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ASSIGNMENT_CLASS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.CONFIG_DATA_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.CLUB_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.EMPLOYEE_CLASS_ASSOCIATION_HISTORY_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.EMPLOYEE_STUDENT_MIGRATION_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.EVENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.GALLERY_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.GROUP_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.LIBRARY_ITEMS_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.LIBRARY_RECEIPT_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.LIBRARY_RECEIPT_DETAIL_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.NEWSLETTER_CLASSES_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.NOTICE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.NOTICE_CLASSES_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.PARENT_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_DETAILS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SESSION_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STAFF_REPLY_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STUDENT_OFFLINE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.STUDENT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SUBJECT_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SUBSTITUTION_MESSAGE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.SYNCHRONIZATION_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEACHER_BRANCHES_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEACHER_CLASSES_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEACHER_EMPLOYEES_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEACHER_ROLES_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEST_REMINDER_CLASS_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI, null, null);
        mContext.getContentResolver().delete(ProviderConstants.TIME_TABLE_CONTENTURI, null, null);
    }
}
