package brabenor.myly.admin.database;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.model.attendance.AttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;
import java.util.ArrayList;

/**
 * Queries and updates the app's content provider for drafts, sync timestamps, attendance,
 * timetables and gallery records.
 */
public class DataBaseManager {

    /**
     * All reads and writes go through this context's ContentResolver.
     */
    private Context mContext;

    /*(A)-----------GET-DATA--------------------*/
    public String getLastSyncDateTime(final String sectionName, final String databaseId) {
        String leaveSyncDate = null;
        // Returns null when no row matches the section and database.
        Cursor cursor = mContext.getContentResolver().query(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI,
                null, "sectionName=? AND databaseId=?",
                new String[]{sectionName, databaseId}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                leaveSyncDate = cursor.getString(cursor.getColumnIndex("lastSyncDateTime"));
            }
            cursor.close();
        }
        return leaveSyncDate;
    }

    public String getMinLastSyncDateTime(final String databaseId) {
        String leaveSyncDate = null;
        // Rows cleared to '' by updateLastSyncDateTime() are excluded so a reset section cannot
        // win the minimum. min() compares text, so the order is chronological only while all
        // stamps share one fixed-width format.
        Cursor cursor = mContext.getContentResolver().query(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI,
                new String[]{"min(lastSyncDateTime) lastSyncDateTime"},
                "databaseId=? AND lastSyncDateTime!=''", new String[]{databaseId}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                leaveSyncDate = cursor.getString(cursor.getColumnIndex("lastSyncDateTime"));
            }
            cursor.close();
        }
        return leaveSyncDate;
    }

    /**
     * Like every Cursor getter here, this may return null. A non-null cursor belongs to the
     * caller, who must close it.
     */
    public Cursor getEmployeeProfileDetails(String empId) {
        return mContext.getContentResolver().query(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI, null,
                "Emp_ID=?", new String[]{empId}, null);
    }

    public Cursor getBucketDetails(String bucketRegion) {
        String[] proj = {"PoolID", "PoolRegion", "BucketRegion", bucketRegion};
        return mContext.getContentResolver().query(ProviderConstants.CONFIG_DATA_TABLE_CONTENTURI, proj,
                null, null, null);
    }

    public Cursor getVisionDetails() {
        String orderBy = "[Vision_ID] desc";
        // Higher Vision_ID values come first.
        return mContext.getContentResolver().query(ProviderConstants.ABOUT_INSTITUTION_TABLE_CONTENTURI, null,
                null, null, orderBy);
    }

    public Cursor getGalleryDraft() {
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_TABLE_CONTENTURI, null,
                "IsDraft=1 Group By GallaryID", null, null);
    }

    public Cursor getEventDraft() {
        return mContext.getContentResolver().query(ProviderConstants.EVENT_TABLE_CONTENTURI, null,
                "IsDraft=1 group By EventGroupID", null, null);
    }

    public Cursor getMessageDraft() {
        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "vwSchoolMessagesWithoutUpdate");
        // The draft flag is compared as the text '1' here, unlike the numeric IsDraft=1 filters
        // elsewhere.
        return mContext.getContentResolver().query(uri, null,
                "Message_IsDraft = '1'", null, null);
    }

    public Cursor getAllMainMessage(String groupId) {
        // This is a self-join carried in the URI path. SM is the message that SMG's
        // Message_UpdateID points at.
        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI,
                "SchoolMessages SMG \n"
                        + "LEFT JOIN SchoolMessages SM ON SMG.Message_UpdateID = SM.MessageID ");

        // MainGroupID is that target message's group. It is NULL when SMG updates nothing, because
        // of the left join.
        String[] projection = new String[]{"SMG.*", " SM.Message_GroupID MainGroupID "};
        String selection = "SMG.Message_GroupID = ? ";
        String[] selectionArgs = new String[]{groupId};
        // DATETIME() turns the stored text into a comparable date-time, so the newest message
        // comes first.
        String sortOrder = "DATETIME(SMG.Message_CreatedOn) DESC";
        return mContext.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public Cursor getStudentOffline(String studentGroupId) {
        // Only the StudentID column is returned.
        return mContext.getContentResolver().query(ProviderConstants.STUDENT_OFFLINE_TABLE_CONTENTURI
                , new String[]{"StudentID"}
                , "StudentGroupId=?"
                , new String[]{studentGroupId}, null);

    }

    public Cursor getAttendanceDraft() {
        return mContext.getContentResolver().query(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, null,
                "IsDraft=1", null, null);
    }


    /**
     * GET NEWSLETTER DRAFT
     **/
    public Cursor getNewsletterDraft() {
        return mContext.getContentResolver().query(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, null,
                "NewsLetter_IsDraft=1", null, null);
    }


    /**
     * GET ASSIGNMENT DRAFT
     **/
    public Cursor getAssignmentDraft() {
        return mContext.getContentResolver().query(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, null,
                "Assignment_IsDraft=1", null, null);
    }


    /**
     * GET STAFF MESSAGE DRAFT
     **/
    public Cursor getStaffMessageDraft() {
        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffMessageDraft");
        return mContext.getContentResolver().query(uri, null,
                null, null, null);
    }


    /**
     * GET STAFF ATTENDANCE DRAFT
     **/
    public Cursor getStaffAttendanceDraft() {
        return mContext.getContentResolver().query(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, null,
                "IsDraft=1", null, null);
    }

    public Cursor getTestReminderDraft() {
        return mContext.getContentResolver().query(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, null,
                "isDraft=1", null, null);
    }


    public Cursor getPaymentReminderDraft() {
        return mContext.getContentResolver().query(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, null,
                "isDraft=1", null, null);
    }

    /**
     * GET STAFF MESSAGE-EMPLOYEE DETAIL
     **/
    public Cursor getStaffMessageEmployee(String staffMessageId) {
        String[] projection = {"StaffMessageEmpRoleId", "StaffMessageEmpId"};

        return mContext.getContentResolver().query(ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI,
                projection, "StaffMessageEmployeeStaffMessageID=?",
                new String[]{staffMessageId}, null);
    }


    public Cursor getAttendanceDetail(final String attendanceId) {
        String[] projection = {"AttDetails_ID", "AttDetails_Status",
                "AttDetails_StudentID", "StudentName"};
        return mContext.getContentResolver().query(ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI,
                projection, "AttDetails_AttId=?",
                new String[]{attendanceId}, null);
    }

    public Cursor getTimeTable(String weekDayId) {
        String[] projection = {"WeekDaysName", "FromTime", "ToTime",
                "SubjectIDs", "IsFreePeriod", "FreePeriodName", "ClassSectionName"};

        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI,
                "[tbl_TimeTable] t left join [TeacherClasses] tc on tc.[Class_ID]= t.[ClassMasterID]");
        return mContext.getContentResolver().query(uri, projection,
                "WeekDaysID=? AND ifnull(FromTime, '') != ''", new String[]{weekDayId},
                "cast ([SysFromTime] as INTEGER)");
    }


    public Cursor getLeaveDetail(final String parentMessageId) {
        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI,
                "[ParentMessages] p\n" +
                        "Left Join Student s on p.ParentMessage_StudentId = s.Student_ID\n" +
                        "left join [TeacherClasses] t on t.[Class_ID] = s.[Student_ClassID] ");

        // This builds "Section-Name (EnrollmentNo)", or just "Section-Name" when the number is
        // NULL, the text 'null' or ''. If no TeacherClasses row matches, ClassSectionName is NULL
        // and SQLite's || makes the whole studentName NULL.
        return mContext.getContentResolver().query(uri, new String[]{"p.*", "CASE " +
                        "WHEN  s.StudentEnrollmentNo IS NULL " +
                        "OR  s.StudentEnrollmentNo ='null' " +
                        "OR s.StudentEnrollmentNo='' " +
                        "THEN t.[ClassSectionName] || '-' || p.Student_Name \n" +
                        "ELSE t.[ClassSectionName] || '-' || p.Student_Name || ' (' || s.StudentEnrollmentNo || ')' END as studentName"},
                "ParentMessageID=?", new String[]{parentMessageId}, null);
    }

    public Cursor getSessionDetail(int sessionType) {
        String[] projection = {"ID", "StartDate", "EndDate"};
        return mContext.getContentResolver().query(ProviderConstants.SESSION_TABLE_CONTENTURI, null,
                "SessionType=?",
                new String[]{"" + sessionType}, null);
    }

    public String getTimeTableSubjects(String subjectIds) {
        String cursorData = "";
        // subjectIds is spliced straight into the IN list, so it must already be a comma-separated
        // list of IDs. For example, "3,7" gives "SubjectID in (3,7)", and the matching names come
        // back joined by '/'.
        String selection = "SubjectID in (" + subjectIds + ")";
        String[] projection = new String[]{"group_concat([SubjectName],'/') SubjectName"};
        Cursor cursor = mContext.getContentResolver().query(ProviderConstants.SUBJECT_TABLE_CONTENTURI, projection, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // group_concat over no matching rows still yields one row, holding NULL, so this
                // method returns null in that case. It returns "" only when the cursor is null or
                // empty.
                cursorData = cursor.getString(cursor.getColumnIndex("SubjectName"));
            }
            cursor.close();
        }
        return cursorData;
    }

    //get library item detail to show in list
    public CursorLoader getLibraryItemDetail(String issueId, String empId, String databaseId) {
        CursorLoader cursorLoader = null;
        String selection = "IssueID=? AND [EmpId]=? AND [DatabaseId]=? AND [isSoftDelete]=0 ";
        String[] selectionArgs = new String[]{issueId, empId, databaseId};
        // Only rows not soft-deleted for this issue, employee and database are loaded.
        cursorLoader = new CursorLoader(mContext, ProviderConstants.LIBRARY_ITEMS_CONTENTURI, null, selection, selectionArgs, null);
        return cursorLoader;
    }

    //get library receipt to show as detail
    public CursorLoader getLibraryReceipt(String issueId, String empId, String databaseId) {
        CursorLoader cursorLoader = null;
        String[] projection = {"lr.[ReceiptNo]", "lr.[PenaltyAmount]", "lr.[CreatedOn]"};
        // Filtering on lr.isSoftDelete also drops detail rows with no matching receipt, because
        // that column is NULL for them.
        String selection = "ld.[IssueId]=? AND ld.[DatabaseId]=? AND ld.[EmpId]=? AND lr.[isSoftDelete]=0 ";
        String[] selectionArgs = new String[]{issueId, databaseId, empId};

        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI,
                "[tbl_LibraryReceiptDetails] ld left join [tbl_LibraryReceipt] " +
                "lr on ld.[EmpId]= lr.[EmpId] " +
                "AND ld.[DatabaseId]= lr.[DatabaseId] " +
                "AND ld.[ReceiptId]= lr.[ID]");

        // Receipts are listed oldest first. The loader only runs its query once a LoaderManager
        // starts it.
        cursorLoader = new CursorLoader(mContext, uri, projection, selection, selectionArgs, "lr.[CreatedOn]");
        return cursorLoader;
    }



    /*(B)-------------UPDATE-DATA-----------------*/

    //STUDENT update active and soft delete flags by sid
    public int updateStudent(int sid, int isActive, int isDelete) {
        ContentValues values = new ContentValues();
        values.put("Student_IsActive", isActive);
        values.put("Student_IsSoftDelete", isDelete);
        // The int ID is turned into a String because selection arguments are bound as text.
        return mContext.getContentResolver().update(ProviderConstants.STUDENT_TABLE_CONTENTURI, values
                , "Student_ID=?"
                , new String[]{"" + sid});
    }

    //LastSync update all data set lastSyncDateTime = ''
    public int updateLastSyncDateTime() {
        ContentValues values = new ContentValues();
        // Every section gets an empty stamp, not NULL. getMinLastSyncDateTime then skips them all
        // and returns null until a section is stamped again.
        values.put("lastSyncDateTime", "");
        return mContext.getContentResolver().update(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI, values, null, null);
    }

    //LastSync update module wise data

    public int updateLastSyncDateTime(final String empId, final String sectionName, final String lastSync, final String databaseId) {
        ContentValues values = new ContentValues();
        values.put("lastSyncDateTime", lastSync);
        // This is an upsert. Update first, and if no row exists for this section, database and
        // employee, insert one. The insert reuses the same values with the three key columns
        // added.
        int i = mContext.getContentResolver().update(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI, values,
                "sectionName=? AND databaseId=? AND EmpId=?",
                new String[]{sectionName, databaseId, empId});
        // record not found
        if (i < 1) {
            values.put("sectionName", sectionName);
            values.put("databaseId", databaseId);
            values.put("EmpId", empId);
            mContext.getContentResolver().insert(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI, values);
        }
        // This is the update count, so it is 0 whenever the row had to be inserted instead.
        return i;
    }

    public int updateStaffMsgLeafDateTime(final String leafId, final String leafType, final String leafDate,
                                          final String uniqueId) {
        ContentValues values = new ContentValues();
        values.put("StaffMessageLeafID", leafId);
        values.put("StaffMessageLeafType", leafType);
        values.put("StaffMessageLeafDate", leafDate);
        // Only the root message of the thread with this unique ID is stamped.
        return mContext.getContentResolver().update(ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, values,
                "StaffMessageUniqueID=? AND StaffMessageIsRootMessage=1",
                new String[]{uniqueId});
    }

    public int updateEmployeeImage(String imageByte) {
        ContentValues values = new ContentValues();
        values.put("ProfilePic", imageByte);
        // There is no selection, so every row in the profile table gets this picture.
        return mContext.getContentResolver().update(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI, values, null, null);
    }

    //newsletter update
    public int updateNewsletterUpdateDateTime(String id, String updateDate) {
        ContentValues values = new ContentValues();
        values.put("LeafUpdatedDate", updateDate);
        return mContext.getContentResolver().update(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, values, "NewsLetter_ID=?", new String[]{id});
    }

    //notice leaf update date time
    public int updateNoticeUpdateDateTime(String id, String updateDate) {
        ContentValues values = new ContentValues();
        values.put("LeafUpdatedDate", updateDate);
        return mContext.getContentResolver().update(ProviderConstants.NOTICE_TABLE_CONTENTURI, values, "Notice_ID=?", new String[]{id});
    }

    //assignment leaf update date time
    public int updateAssignmentUpdateDateTime(String id, String updateDate) {
        ContentValues values = new ContentValues();
        values.put("LeafUpdatedDate", updateDate);
        return mContext.getContentResolver().update(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, values, "Assignment_ID=?", new String[]{id});
    }

    /**
     * The caller sets the deleted, draft and active flags. Counts, status and session are left
     * unchanged.
     */
    public int updateAttendance(int isDeleted, int isDraft, int isActive, String attendanceId) {
        ContentValues values = new ContentValues();
        values.put("IsDeleted", isDeleted);
        values.put("IsDraft", isDraft);
        values.put("Att_IsActive", isActive);
        return mContext.getContentResolver().update(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, values, "Att_ID=?", new String[]{attendanceId});
    }

    public int updateAttendance(int totalPresent, int totalAbsent, int totalOnLeave, int totalStudent, int totalOnHalfDay,
                                String attendanceId, String attStatus, int isEdited,
                                String SessionMasterID, String lastSyncDate) {
        ContentValues values = new ContentValues();
        values.put("Att_StudentsPresent", totalPresent);
        values.put("Att_StudentsAbsent", totalAbsent);
        values.put("TotalStudent", totalStudent);
        values.put("Att_StudentsOnHalfDay", totalOnHalfDay);
        values.put("Att_StudentsOnLeave", totalOnLeave);
        values.put("Att_UpdatedOn", lastSyncDate);
        // Any saved edit forces IsDraft=1, which puts the record back into getAttendanceDraft's
        // results.
        values.put("IsDraft", 1);
        values.put("AttendenceIsEdited", isEdited);
        values.put("AttStatus", attStatus);
        values.put("Att_SessionMasterID", SessionMasterID);

        return mContext.getContentResolver().update(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, values,
                "Att_ID=?", new String[]{attendanceId});
    }

    public int updateAttendanceDetail(String attendanceId, ArrayList<AttendanceDetail> attendaceDetailList, String classId, String attendaceDate) {
        // The timestamp is taken once, so all rows in this batch share the same created and
        // modified time.
        String dateTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.000");
        ContentValues contentValues = new ContentValues();
        PreferenceManager prf = PreferenceManager.getInstance(mContext);
        // A single ContentValues is reused. Every key is rewritten on each pass, so nothing from
        // the previous student carries over.
        for (AttendanceDetail value : attendaceDetailList) {
            contentValues.put("AttDetails_ClassID", classId);
            contentValues.put("AttDetails_BranchID", prf.getBranchId());
            contentValues.put("AttDetails_CreatedBy", prf.getTeacherId());
            contentValues.put("AttDetails_CreatedOn", dateTime);
            contentValues.put("AttDetails_SMSStatus", "");
            contentValues.put("AttDetails_ForDate", attendaceDate);
            contentValues.put("AttDetails_AttId", attendanceId);
            contentValues.put("AttDetails_StudentID", value.getAttendanceDetailStudentId());
            contentValues.put("AttDetails_Status", value.getAttendanceDetailStatus());
            contentValues.put("AttDetails_IsActive", true);
            contentValues.put("AttDetails_ModifiedOn", dateTime);
            contentValues.put("AttDetails_ModifiedBy", prf.getTeacherId());
            contentValues.put("AttDetails_SchoolID", prf.getSchoolId());
            contentValues.put("AttDetails_ID", value.getAttendaceDetailId());
            contentValues.put("StudentName", value.getAttendanceDetailStudentName());
            contentValues.put("StudentRollNo", value.getAttendanceDetailsStudentRollNo());
            // Update only: a student with no existing detail row for this attendance is not added.
            mContext.getContentResolver().update(ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI, contentValues,
                    "AttDetails_AttId=? AND AttDetails_StudentID=?", new String[]{"" + attendanceId, "" + value.getAttendanceDetailStudentId()});
        }
        // This is the list size, not the number of rows actually changed.
        return attendaceDetailList.size();
    }

    public int updateStaffAttendanceDetail(String StaffAttendanceMasterID, ArrayList<TeacherStaffAttendanceDetail> attendaceDetailList, String attendaceDate, String databaseId) {
        String dateTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.000");
        ContentValues contentValues = new ContentValues();

        PreferenceManager prf = PreferenceManager.getInstance(mContext);

        // Values are only collected here; no row is written.
        for (TeacherStaffAttendanceDetail value : attendaceDetailList) {
            contentValues.put("ID", value.getId());
            contentValues.put("StaffAttendanceMasterID", value.getStaffAttendanceMasterID());
            contentValues.put("AttendanceDate", attendaceDate);
            contentValues.put("IsActive", value.isActive());
            contentValues.put("BranchMasterID", value.getBranchMasterID());
            contentValues.put("EmployeeMasterID", value.getEmployeeID());
            contentValues.put("CreatedBy", value.getCreatedBy());
            contentValues.put("AttendanceStatus", value.getAttendanceStatus());
            contentValues.put("CreatedDate", value.getCreatedDate());
            contentValues.put("DatabaseID", databaseId);
            contentValues.put("UpdatedDate", value.getUpdatedDate());
        }
        return attendaceDetailList.size();
    }

    public int updateGallery(String id) {
        ContentValues values = new ContentValues();
        // This is a soft delete. The row stays, and IsDraft=1 returns it from getGalleryDraft
        // while GalleryIsActive=0 marks it inactive.
        values.put("IsDeleted", 1);
        values.put("IsDraft", 1);
        values.put("GalleryIsActive", 0);
        // Every gallery row sharing this GallaryID is affected.
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_TABLE_CONTENTURI, values
                , "GallaryID=?"
                , new String[]{id});
    }

    public int updateEditGallery(String id) {
        ContentValues values = new ContentValues();
        values.put("GalleryIsActive", 0);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_TABLE_CONTENTURI, values
                , "GallaryID=?"
                , new String[]{id});
    }

    public int updateGalleryDetail(String galleryId) {
        ContentValues values = new ContentValues();
        values.put("IsActive", 0);
        // This deactivates all detail rows of the gallery, not a single image.
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetail_GalleryID=?"
                , new String[]{galleryId});
    }

    public int updateGalleryDetail(String galleryId, String encodedImage) {
        ContentValues values = new ContentValues();
        values.put("GallaryImageOffLine", encodedImage);
        // The same encoded image is written to every detail row of this gallery.
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetail_GalleryID=?"
                , new String[]{galleryId});
    }

    public int updateGallerySliderImage(String galaryDetailId, String encodedImage) {
        ContentValues values = new ContentValues();
        values.put("GallaryOriginalImageOffline", encodedImage);
        // This targets a single detail row by its own ID, not the whole gallery.
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetailID=?"
                , new String[]{galaryDetailId});
    }

    public int updateGalleryDetail(String galleryDetailId, String encodedImage, String imagePath) {
        ContentValues values = new ContentValues();
        values.put("GallaryImageOffLine", encodedImage);
        values.put("file_name", imagePath);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetailID=?"
                , new String[]{galleryDetailId});
    }

    public int updateGalleryClass(String galleryId, int isActive) {
        ContentValues values = new ContentValues();
        // The flag is set on every class link of this gallery.
        values.put("GallaryClasses_IsActive", isActive);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, values
                , "Gallary_ID=?"
                , new String[]{galleryId});
    }

    //Advertisement Table Update
    public int updateAdvertisement(String advtId, String clickCount) {
        ContentValues values = new ContentValues();
        values.put("AdvtUser_ClickCount", clickCount);
        return mContext.getContentResolver().update(ProviderConstants.ADVERTISEMENT_TABLE_CONTENTURI, values
                , "Advt_ID=?"
                , new String[]{advtId});
    }

    //Advertisement Attachment Table UPdate
    public int updateAdvertisementAttachment(String advAttachID, String count) {
        ContentValues values = new ContentValues();
        values.put("AdvtAttachStatistics_Count", count);
        return mContext.getContentResolver().update(ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI, values
                , "AdvtAttach_ID=?"
                , new String[]{advAttachID});
    }

    //update school message reply count
    public int updateSchoolMessageReply(String messageId, String count) {
        ContentValues values = new ContentValues();
        values.put("NoOfReplies", count);
        return mContext.getContentResolver().update(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, values
                , "MessageID=?"
                , new String[]{messageId});
    }

    public int updateSchoolMsgLeadUpdateDate(String messageId, String lastSync) {
        ContentValues values = new ContentValues();
        values.put("LeafUpdatedDate", lastSync);
        // The subquery widens the update to every message in the same group as messageId. An
        // unknown messageId matches no group and changes 0 rows.
        return mContext.getContentResolver().update(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, values,
                "Message_GroupID IN " +
                        "(SELECT Message_GroupID " +
                        "from SchoolMessages " +
                        "Where MessageID = ?) ", new String[]{messageId});
    }
}
