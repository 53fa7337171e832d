package brabenor.myly.admin.database;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;

/**
 * The Class DataBaseManager works as a interface/middlman for underlying
 * database helper.
 */
public class DataBaseManager {

    private Context mContext;

    /**
     * Upserts one test reminder by TestSeverId. Every call sets isDraft to 1 and resets AppUSers
     * and NonAppUsers to "0", on update as well as on insert.
     */
    public int insertTestReminder(final String empId, final String databaseId, final String testId, final String title, final String desc, String sessionID, String schoolID, String branchID, int sendTo, String dueDate, boolean isActive, boolean isSoftDeleted, String updatedById, String updatedOnDate, String createDBy, String createdOn, boolean isEdit) {

        // parseInt throws NumberFormatException for a null, empty or non-numeric testId before
        // anything is written. The match then uses the parsed value, so "007" looks for
        // TestSeverId "7".
        final int serverId = Integer.parseInt(testId);
        ContentValues values = new ContentValues();
        values.put("TestSeverId", serverId);
        values.put("TestName", title);
        values.put("TestNotes", desc);
        values.put("TestSessionId", sessionID);
        values.put("TestSchoolId", schoolID);
        values.put("TestBranchId", branchID);
        values.put("TestSentTo", sendTo);
        values.put("TestDate", dueDate);
        values.put("AppUSers", "0");
        values.put("NonAppUsers", "0");
        values.put("isActive", isActive);
        values.put("isSoftDelete", isSoftDeleted);
        values.put("CreatedBy", updatedById);
        values.put("CreatedOn", updatedOnDate);
        values.put("UpdatedBy", createDBy);
        values.put("UpdatedOn", createdOn);
        values.put("isDraft", 1);
        values.put("EmpId", empId);
        values.put("isEdit", isEdit);
        values.put("DatabaseId", databaseId);
        // Update the existing row first and insert only when none matched.
        int test = mContext.getContentResolver().update(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, values, "TestSeverId=?", new String[]{"" + serverId});
        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, values);
        // Returns the number of rows updated, so 0 means the row was inserted instead.
        return test;
    }


    /**
     * Always inserts and always returns 0, so calling it twice for the same reminder and class
     * adds a second row. The reminder id must parse as an int.
     */
    public int insertTestReminderClass(String empId, String databaseId, String testServer, String classId, String groupId, String createdById, String createdDate, String updatedById, String updatedOnDate, boolean isActive) {
        final int serverId = Integer.parseInt(testServer);
        ContentValues values = new ContentValues();
        values.put("TestReminderId", serverId);
        values.put("ClassId", classId);
        values.put("GroupId", groupId);
        values.put("CreatedBy", createdById);
        values.put("CreatedOn", createdDate);
        values.put("UpdatedBy", updatedById);
        values.put("UpdatedOn", updatedOnDate);
        values.put("IsActive", isActive);
        values.put("EmpId", empId);
        values.put("DatabaseId", databaseId);
        mContext.getContentResolver().insert(ProviderConstants.TEST_REMINDER_CLASS_TABLE_CONTENTURI, values);
        return 0;
    }


    public int insertTestReminderDate(String empId, String databaseId, String id, String testServerId, String d, String status, String createdById, String createdDate, String updatedById, String updatedOnDate, boolean isActive) {

        final int serverId = Integer.parseInt(testServerId);
        ContentValues values = new ContentValues();
        values.put("TestReminderID", serverId);
        values.put("ReminderDate", d);
        values.put("Status", status);
        values.put("CreatedBy", createdById);
        values.put("CreatedOn", createdDate);
        values.put("UpdatedBy", updatedById);
        values.put("UpdatedOn", updatedOnDate);
        values.put("IsActive", isActive);
        values.put("EmpId", empId);
        values.put("DatabaseId", databaseId);
        // This matches on the date row's own ID, passed as given, not on the parsed reminder id.
        int test = mContext.getContentResolver().update(ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI, values, "ID=?", new String[]{id});

        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI, values);
        return test;
    }

    /**
     * Same upsert as insertTestReminder, keyed on ServerId. Every call sets the draft flag to 1
     * and resets the user counts to "0". The return value is the number of rows updated, with 0
     * meaning the row was inserted.
     */
    public int insertPaymentReminder(String empId, String databaseId, String serverId, String paymentName, String notes, String SessionID, String schoolID, String branchMasterID, int sentTo, String dueDate, boolean IsActive, boolean IsSoftDelete, String CreatedBy, String CreatedOn, String UpdatedBy, String UpdatedOn, boolean isEdit) {
        final int paymentId = Integer.parseInt(serverId);
        ContentValues values = new ContentValues();
        values.put("ServerId", paymentId);
        values.put("PaymentName", paymentName);
        values.put("Notes", notes);
        values.put("SessionID", SessionID);
        values.put("SchoolID", schoolID);
        values.put("BranchMasterID", branchMasterID);
        values.put("SentTo", sentTo);
        values.put("DueDate", dueDate);
        values.put("AppUsers", "0");
        values.put("NonAppUsers", "0");
        values.put("IsActive", IsActive);
        values.put("IsSoftDelete", IsSoftDelete);
        values.put("CreatedBy", CreatedBy);
        values.put("CreatedOn", CreatedOn);
        values.put("UpdatedBy", UpdatedBy);
        values.put("UpdatedOn", UpdatedOn);
        values.put("isEdit", isEdit);
        values.put("isDraft", 1);
        values.put("EmpId", empId);
        values.put("DatabaseID", databaseId);
        int test = mContext.getContentResolver().update(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, values, "ServerId=?", new String[]{"" + paymentId});
        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, values);
        return test;
    }

    /**
     * Insert only: it never updates and always returns 0.
     */
    public int insertPaymentReminderClass(String empId, String databaseId, String paymentReminderID, String classID, String clubID, String createdBy, String createdOn, String updatedBy, String updatedOn, boolean isActive) {
        final int paymentRemiderId = Integer.parseInt(paymentReminderID);
        ContentValues values = new ContentValues();
        values.put("PaymentReminderID", paymentRemiderId);
        values.put("ClassID", classID);
        values.put("ClubID", clubID);
        values.put("CreatedBy", createdBy);
        values.put("CreatedOn", createdOn);
        values.put("UpdatedBy", updatedBy);
        values.put("UpdatedOn", updatedOn);
        values.put("IsActive", isActive);
        values.put("EmpId", empId);
        values.put("DatabaseID", databaseId);
        mContext.getContentResolver().insert(ProviderConstants.PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI, values);
        return 0;
    }

    public int insertPaymentReminderDate(String empId, String databaseId, String id, String paymentReminderId, String d, String status, String createdById, String createdDate, String updatedById, String updatedOnDate, boolean isActive) {
        final int paymentReminderDateId = Integer.parseInt(paymentReminderId);
        ContentValues values = new ContentValues();
        values.put("PaymentReminderID", paymentReminderDateId);
        values.put("ReminderDate", d);
        values.put("Status", status);
        values.put("CreatedBy", createdById);
        values.put("CreatedOn", createdDate);
        values.put("UpdatedBy", updatedById);
        values.put("UpdatedOn", updatedOnDate);
        values.put("IsActive", isActive);
        values.put("EmpId", empId);
        values.put("DatabaseId", databaseId);
        // Matches on the date row's own id, as given.
        int test = mContext.getContentResolver().update(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, values, "id=?", new String[]{id});
        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, values);
        return test;
    }


    public Cursor getWallPost(String postId) {
        String[] projection = null;

        String selectionClause = null;
        String[] selectionArgs = null;
        return mContext.getContentResolver().query(ProviderConstants.WALL_POST_CONTENTURI, projection, selectionClause, selectionArgs, null);
    }

    public Cursor getEvents(int isActiveInactive) {
        String selectionClause = "EventIsActive = 1 AND IsDeleted=0 ";
        String[] selectionArgs = null;
        // Only a positive value adds the filter, and the value is used as EventClassID. Zero or a
        // negative value returns every active, undeleted event.
        if (isActiveInactive > 0) {
            selectionClause += " AND EventClassID =?";
            selectionArgs = new String[]{"" + isActiveInactive};
        }
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "vwEvent");
        return mContext.getContentResolver().query(uri, null, selectionClause, selectionArgs, null);
    }

    public Cursor getEventDetail(String eventId) {
        // The appended segment is a join expression, not a single table name. Because of the left
        // join, events with no matching employee still come back.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, " Event Left join [TeacherEmployees] emp on emp.[Emp_ID]= [EventCreatedBy] ");
        String selectionClause = "EventIsActive = 1 AND EventGroupID=?";
        String[] selectionArgs = new String[]{eventId};
        return mContext.getContentResolver().query(uri, null, selectionClause, selectionArgs, null);
    }


    public Cursor getReminderDetail(String testId) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[TestReminder] tr \n" +
                "left join [TestReminderClass] trc on trc.[TestReminderId]= tr.[TestSeverId] AND trc.[IsActive]=1\n" +
                "left join [TeacherClasses] tc on tc.[Class_ID]= trc.[ClassId]  \n" +
                "left join [tbl_Group] g on g.id=trc.[GroupId]\n" +
                "Left join [TeacherEmployees] emp on emp.[Emp_ID]= tr.[CreatedBy]");
        String[] projection = new String[]{"tr.[TestSeverId]",
                "tr.[TestDate]", "tr.[TestNotes]", "tr.[CreatedOn]", "tr.[TestName]", "tr.[isDraft]", "tr.[isEdit]", "GROUP_CONCAT(tc.ClassSectionName) as className", "GROUP_CONCAT(trc.[ClassId])as classID", "emp.[Emp_Name]", "TestSentTo", "GROUP_CONCAT(g.id)as groupId", "GROUP_CONCAT(g.Name)as groupName", "tr.CreatedBy"};
        // The GROUP BY sits inside the selection, so the joins collapse to one row per test and
        // GROUP_CONCAT returns comma-separated class and group lists. The IsActive check on the
        // class join is in the ON clause, so a test with no active class still comes back, with
        // null lists.
        String selectionClause = "tr.[TestSeverId]=? AND tr.[isActive]=1 AND tr.[isSoftDelete]=0  GROUP BY TestSeverId";
        String[] selectionArgs = new String[]{testId};
        return mContext.getContentResolver().query(uri, projection, selectionClause, selectionArgs, null);
    }

    public Cursor getReminderClasses(String testId) {
        String selectionClause = "TestReminderId=? AND IsActive=1 ";
        String[] selectionArgs = new String[]{testId};
        return mContext.getContentResolver().query(ProviderConstants.TEST_REMINDER_CLASS_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    public Cursor getReminderDates(String testId) {
        String selectionClause = "TestReminderID=? AND IsActive=1 ";
        String[] selectionArgs = new String[]{testId};
        return mContext.getContentResolver().query(ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }


    public Cursor getPaymentReminderDetail(String serverId) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[PaymentReminder] pr \n" +
                "left join [PaymentReminderClass] prc on prc.[PaymentReminderID]= pr.[ServerId] AND prc.[IsActive]=1\n" +
                "left join [TeacherClasses] tc on tc.[Class_ID]= prc.[ClassID]  \n" +
                "Left join [TeacherEmployees] emp on emp.[Emp_ID]= pr.[CreatedBy] \n" +
                "left join [tbl_Club] c on c.[ID]=prc.[ClubID]");
        String[] projection = new String[]{"pr.[ServerId]",
                "pr.[DueDate]", "pr.[Notes]", "pr.[CreatedOn]", "pr.[PaymentName]", "pr.[isDraft]", "pr.[isEdit]", "GROUP_CONCAT(tc.ClassSectionName) as className", "GROUP_CONCAT(prc.[ClassId]) as classID", "emp.[Emp_Name]", "SentTo", "pr.CreatedBy", "GROUP_CONCAT(DISTINCT prc.[ClubID]) as clubIds", "GROUP_CONCAT(DISTINCT c.[Name]) as clubName"};
        // Same grouping per ServerId. The club lists use DISTINCT and the class lists do not, so
        // the lists can differ in length, and a position in one need not match the same position
        // in another.
        String selectionClause = "pr.[ServerId]=? AND pr.[IsActive]=1 AND pr.[IsSoftDelete]=0  GROUP BY pr.ServerId";
        String[] selectionArgs = new String[]{serverId};
        return mContext.getContentResolver().query(uri, projection, selectionClause, selectionArgs, null);
    }

    public Cursor getPaymentReminderClasses(String serverId) {
        String selectionClause = "PaymentReminderID=? AND IsActive=1 ";
        String[] selectionArgs = new String[]{serverId};
        return mContext.getContentResolver().query(ProviderConstants.PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    public Cursor getPaymentReminderDates(String serverId) {
        String selectionClause = "PaymentReminderID=? AND IsActive=1 ";
        String[] selectionArgs = new String[]{serverId};
        return mContext.getContentResolver().query(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    /**
     * Returns a CursorLoader, so the query runs when the loader starts, not here. When isClass is
     * false, classId is ignored and all active attendance is listed.
     */
    public CursorLoader getAttedance(String classId, boolean isClass) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "Attendance att Left Join TeacherClasses tc on tc.Class_ID = att.Att_ClassID ");
        String[] projection = new String[]{"att.*", "tc.ClassSectionName "};
        String selectionClause = "att.Att_IsActive = 1";
        String[] selectionArgs = null;
        if (isClass) {
            selectionClause += " AND att.Att_ClassID =?";
            selectionArgs = new String[]{classId};
        }
        // Att_Date is text like dd-Mon-yyyy; rebuild it as yyyyMMdd to sort by date.
        String orderBy = " substr(Att_Date, 8, 4)\n" +
                "|| REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE\n" +
                "(substr(Att_Date,4, 3), 'Jan', '01'), 'Feb', '02'), 'Mar', '03'), 'Apr', '04'), 'May', '05'), \n" +
                "'Jun', '06'), 'Jul', '07'), 'Aug', '08'), 'Sep', '09'), 'Oct', '10'), 'Nov', '11'), 'Dec', '12') ||\n" +
                "substr(Att_Date, 1, 2) DESC, ClassTypeOrderNo,ClassSectionName asc,Att_UpdatedOn desc ";
        // For "05-Mar-2021" the key above is "2021" + "03" + "05" = "20210305". The day must be
        // two digits, because every part is read from a fixed position. Rows with the same date
        // fall back to class order, then section name, then latest update first.
        return new CursorLoader(mContext, uri, projection, selectionClause, selectionArgs, orderBy);
    }
    public CursorLoader getStaffAttedance(int empId) {
        final Uri uri = ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI;
        String selectionClause = "IsSoftDelete=0 AND CreatedBy=?";
        String[] selectionArgs = new String[]{""+empId};
        String orderBy = "AttendanceDate desc";
        return new CursorLoader(mContext, uri, null, selectionClause, selectionArgs, orderBy);
    }

    /**
     * When isClass is false, classId is ignored and all active galleries are listed.
     */
    public CursorLoader getGallery(String classId, boolean isClass) {
        String selectionClause = "GalleryIsActive = 1  ";
        String[] selectionArgs = null;
        if (isClass) {
            selectionClause += " AND Class_ID =?";
            selectionArgs = new String[]{classId};
        }
        // The GROUP BY rides at the end of the selection, so each GallaryID gives one row however
        // many class rows match it.
        selectionClause += " GROUP BY GallaryID";
        // UpdatedOn is text; rebuild it as year, month, day, 24-hour hour and minute to sort by time.
        String orderBy = " substr(UpdatedOn, 8, 4) || REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(substr(UpdatedOn,4, 3), 'Jan', '01'), 'Feb', '02'), 'Mar', '03'), 'Apr', '04'), 'May', '05'), 'Jun', '06'), 'Jul', '07'), 'Aug', '08'), 'Sep', '09'), 'Oct', '10'), 'Nov', '11'), 'Dec', '12') || substr(UpdatedOn, 1, 2) ||((CASE WHEN substr(UpdatedOn, 19, 2) = 'PM' AND cast(substr(UpdatedOn, 13, 2) as int) < 12 THEN 12 ELSE 0 END) + substr(UpdatedOn, 13, 2)) || substr(UpdatedOn, 16, 2) DESC ";
        // The order key above reads fixed positions: day at 1-2, month name at 4-6, year at 8-11,
        // hour at 13-14, minute at 16-17 and AM or PM at 19-20. For "05-Mar-2021 03:07 PM" it
        // builds 2021, then 03, then 05, then 3 plus 12 gives 15, then 07, so "202103051507". A 12
        // PM hour is not raised, since the CASE adds 12 only when the hour is below 12.
        return new CursorLoader(mContext, ProviderConstants.GALLERY_TABLE_CONTENTURI, null, selectionClause, selectionArgs, orderBy);
    }

    public CursorLoader getGallery(String galleryId) {
        String selectionClause = "GalleryIsActive = 1 AND GallaryID=? ";
        String[] selectionArgs = new String[]{galleryId};
        String orderBy = null;
        return new CursorLoader(mContext, ProviderConstants.GALLERY_TABLE_CONTENTURI, null, selectionClause, selectionArgs, orderBy);
    }


    public CursorLoader getGalleryDetail(String galleryId) {
        String selectionClause = " IsActive = 1 AND GallaryDetail_GalleryID =?";
        String[] selectionArgs = new String[]{galleryId};
        return new CursorLoader(mContext, ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    public Cursor getGalleryDetailOffline(String galleryId) {
        String selectionClause = " IsActive = 1 AND GallaryDetail_GalleryID =?";
        String[] selectionArgs = new String[]{galleryId};
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }


    /**
     * IFNULL folds NULL into the empty string, so a GallaryImageOffLine that is NULL and one that
     * is empty are treated alike.
     */
    public Cursor getGalleryImages() {
        // Active gallery images that have no offline copy yet.
        String selectionClause = "IsActive = 1 AND (IFNULL (GallaryImageOffLine,'')='')";
        String[] selectionArgs = null;
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);

    }


    public Cursor getGalleryAssociatedClasses(String galleryId) {
        String selectionClause = "GallaryClasses_IsActive = 1 AND Gallary_ID =?";
        String[] selectionArgs = new String[]{galleryId};
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);

    }

    public CursorLoader getStudentForAttendance(String classId, String sessionId, String date) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStudentForAttendance");
        // No selection is passed, so these five values are the whole input. Keep their count and
        // order: classId first, second and fourth, sessionId third and date last.
        String[] selectionArgs = new String[]{classId, classId, sessionId, classId, date};
        return new CursorLoader(mContext, uri, null, null, selectionArgs, null);

    }


    public CursorLoader getStaffAttedanceDetail(String masterId) {
        // The inner join drops detail rows whose employee is missing or inactive.
        // getStaffAttedanceDetailOffline runs the same query, so keep the two in step.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[teacherStaffAttendanceDetail] atd join [TeacherEmployees] e on e.[Emp_ID]= atd.[EmployeeMasterID]");
        String selectionClause = "e.[Emp_IsActive]=1 and atd.[IsActive]=1 AND atd.[StaffAttendanceMasterID]=?";
        String[] selectionArgs = new String[]{masterId};
        return new CursorLoader(mContext, uri, null, selectionClause, selectionArgs, null);
    }
    public CursorLoader getAttedanceDetail(String classId, String Id) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetAttendanceDetail");
        // As with the student query, the order is fixed: classId twice, then Id.
        String[] selectionArgs = new String[]{classId, classId, Id};
        return new CursorLoader(mContext, uri, null, null, selectionArgs, null);
    }

    public CursorLoader getStudentIds(String groupId) {

        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "ParentMessages p INNER JOIN SchoolMessages as sm on p.ParentMessage_MessageID= sm.MessageID Left Join Student s on p.ParentMessage_StudentId = s.Student_ID ");
        String[] projection = new String[]{"ParentMessage_StudentID"};
        String selectionClause = "sm.Message_GroupID=?";
        String[] selectionArgs = new String[]{groupId};
        // DATETIME gives NULL for text it cannot parse. SQLite sorts NULL lowest, so those rows
        // come last in this descending order.
        String sortedBy = "DATETIME(sm.Message_CreatedOn) DESC";
        return new CursorLoader(mContext, uri, projection, selectionClause, selectionArgs, sortedBy);
    }

    /**
     * Same query as getStaffAttedanceDetail, but returned at once as a Cursor rather than through
     * a CursorLoader; the caller must close it.
     */
    public Cursor getStaffAttedanceDetailOffline(String masterId) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[teacherStaffAttendanceDetail] atd join [TeacherEmployees] e on e.[Emp_ID]= atd.[EmployeeMasterID]");
        String selectionClause = "e.[Emp_IsActive]=1 and atd.[IsActive]=1 AND atd.[StaffAttendanceMasterID]=?";
        String[] selectionArgs = new String[]{masterId};
        return mContext.getContentResolver().query(uri, null, selectionClause, selectionArgs, null);
    }

    public Cursor getMessages(String groupId) {
        String[] projection = {"Message_ClassID", "MessageID", "Message_UpdateID"};
        String selectionClause = "Message_GroupID=?";
        String[] selectionArgs = new String[]{groupId};
        return mContext.getContentResolver().query(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, projection, selectionClause, selectionArgs, null);

    }

    public Cursor getMessageDetail(String messageId) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetMessageDetail");
        String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(uri, null, null, selectionArgs, null);

    }

    public Cursor getMessageUpdates(String messageId) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetMessageUpdates");
        String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(uri, null, null, selectionArgs, null);
    }

    /**
     * Returns the first distinct Message_MessageUniqueID for the group. It returns "0" when the
     * query gives no cursor or no rows. The cursor is closed before returning whenever one was
     * opened.
     */
    public String getSchoolMsgUniqueId(String groupId) {

        String[] projection = new String[]{"distinct Message_MessageUniqueID"};
        String selectionClause = "Message_GroupID=?";
        String[] selectionArgs = new String[]{groupId};
        final Cursor cursor = mContext.getContentResolver().query(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, projection, selectionClause, selectionArgs, null);
        String id = "0";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex("Message_MessageUniqueID"));
            }
            cursor.close();
        }
        return id;
    }

    public Cursor getStaffMsgTitle(String messageId) {
        final String[] projection = new String[]{"StaffMessageTitle", "StaffMessageIsIndividual", "IsReplyBlocked"};
        // UNION ALL keeps duplicates, so a message present in both the sent and the inbox view
        // yields two rows.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "(SELECT * FROM vwSentStaffMessages UNION ALL SELECT * FROM vwInboxStaffMessages) SM");
        final String selection = "SM.MessageUniqueID=?";
        final String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(uri, projection, selection, selectionArgs, null);

    }

    public Cursor getMessageStudent(String messageId) {
        // DISTINCT lists each student once, even when several rows link them to the message.
        String[] projection = new String[]{"distinct ParentMessage_StudentID"};
        String selection = "ParentMessage_MessageUniqueID=?";
        String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, projection, selection, selectionArgs, null);

    }
}
