/*
 * Exposes the app's local SQLite database to content resolvers. Each URI's last path segment names
 * either a table or a canned join query. query runs a hand-written rawQuery for the known query
 * names and a plain table query for anything else, while single-row insert, update and delete act
 * directly on the named table. bulkInsert instead looks the URI up in the static UriMatcher and
 * hands the batch to a per-table helper. That helper, inside one transaction, tries an UPDATE
 * keyed on the table's identifying columns and INSERTs only when nothing matched. Some helpers
 * also copy leaf dates and reply counts onto related thread rows, and every operation reaches the
 * database through the helper obtained in onCreate.
 */
package brabenor.myly.admin.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

/**
 * Two dispatch schemes live side by side. query, insert, update and delete take the table name
 * straight from the URI's last path segment, while bulkInsert goes through sUriMatcher. A table
 * reachable by the first scheme can therefore still have no bulk route, and a bulk route is tied
 * to the exact registered path string.
 */
public class MylyContentProvider extends ContentProvider {

    /**
     * Match codes that sUriMatcher returns to bulkInsert. The numbers only need to differ from
     * each other and from UriMatcher.NO_MATCH (-1). Their order and gaps carry no meaning, and
     * being private they are read nowhere outside this class.
     */
    private static final int ABOUT_INSTITUTION_URL_QUERY = 1;
    private static final int ADVERTISEMENT_ATTACHMENT_URL_QUERY = 3;
    private static final int ADVERTISEMENT_URL_QUERY = 2;
    private static final int ASSIGNMENT_ATTACHMENT_URL_QUERY = 5;
    private static final int ASSIGNMENT_CLASS_URL_QUERY = 6;
    private static final int ASSIGNMENT_URL_QUERY = 4;
    private static final int ATTENDANCE_DETAILS_URL_QUERY = 8;
    private static final int ATTENDANCE_URL_QUERY = 7;
    private static final int CLUB_TABLE_URL_QUERY = 48;
    private static final int CONFIG_DATA_URL_QUERY = 38;
    private static final int EMPLOYEE_CLASS_ASSOCIATION_HISTORY_URL_QUERY = 9;
    private static final int EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_URL_QUERY = 10;
    private static final int EMPLOYEE_STUDENT_MIGRATION_URL_QUERY = 11;
    private static final int EMP_PROFILE_URL_QUERY = 12;
    private static final int EVENT_URL_QUERY = 13;
    private static final int GALLERY_CLASS_URL_QUERY = 14;
    private static final int GALLERY_DETAIL_URL_QUERY = 16;
    private static final int GALLERY_URL_QUERY = 15;
    private static final int GROUP_TABLE_URL_QUERY = 47;
    private static final int LIBRARY_ITEMS_URL_QUERY = 58;
    private static final int LIBRARY_RECEIPT_DETAIL_URL_QUERY = 60;
    private static final int LIBRARY_RECEIPT_URL_QUERY = 59;
    private static final int NEWSLETTER_ATTACHMENTS_URL_QUERY = 18;
    private static final int NEWSLETTER_CLASSES_URL_QUERY = 19;
    private static final int NEWSLETTER_URL_QUERY = 17;
    private static final int NOTICE_ATTACHMENTS_URL_QUERY = 56;
    private static final int NOTICE_CLASSES_URL_QUERY = 57;
    private static final int NOTICE_URL_QUERY = 55;
    private static final int PARENT_MESSAGES_URL_QUERY = 20;
    private static final int PARENT_MESSAGE_ATTACHMENT_TABLE_URL_QUERY = 45;
    private static final int PAYMENT_REMINDER_CLASS_TABLE_URL_QUERY = 53;
    private static final int PAYMENT_REMINDER_DATE_TABLE_URL_QUERY = 54;
    private static final int PAYMENT_REMINDER_TABLE_URL_QUERY = 52;
    private static final int SCHOOL_MESSAGE_ATTACHMENT_URL_QUERY = 21;
    private static final int SCHOOL_MESSAGE_DETAILS_URL_QUERY = 22;
    private static final int SCHOOL_MESSAGE_URL_QUERY = 23;
    private static final int SESSION_TABLE_URL_QUERY = 46;
    private static final int STAFF_ATTENDANCE_DETAIL_TABLE_URL_QUERY = 42;
    private static final int STAFF_ATTENDANCE_MASTER_TABLE_URL_QUERY = 43;
    private static final int STAFF_FEATURE_ASSOCIATION_URL_QUERY = 29;
    private static final int STAFF_MESSAGE_ATTACHMENT_URL_QUERY = 25;
    private static final int STAFF_MESSAGE_EMPLOYEE_URL_QUERY = 26;
    private static final int STAFF_MESSAGE_URL_QUERY = 24;
    private static final int STAFF_REPLY_ATTACHMENT_URL_QUERY = 28;
    private static final int STAFF_REPLY_EMPLOYEE_URL_QUERY = 30;
    private static final int STAFF_REPLY_URL_QUERY = 27;
    private static final int STUDENT_OFFLINE_URL_QUERY = 32;
    private static final int STUDENT_URL_QUERY = 31;
    private static final int SUBJECT_URL_QUERY = 39;
    private static final int SUBSTITUTION_MESSAGE_TABLE_URL_QUERY = 41;
    private static final int SYNCHRONIZATION_URL_QUERY = 33;
    private static final int TEACHER_BRANCHES_URL_QUERY = 34;
    private static final int TEACHER_CLASSES_URL_QUERY = 35;
    private static final int TEACHER_EMPLOYEES_URL_QUERY = 36;
    private static final int TEACHER_ROLES_URL_QUERY = 37;
    private static final int TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_URL_QUERY = 44;
    private static final int TEST_REMINDER_CLASS_TABLE_URL_QUERY = 50;
    private static final int TEST_REMINDER_DATE_TABLE_URL_QUERY = 51;
    private static final int TEST_REMINDER_TABLE_URL_QUERY = 49;
    private static final int TIME_TABLE_URL_QUERY = 40;

    /**
     * Authority under which every bulk path is registered. bulkInsert recognises only URIs
     * carrying this exact authority, whereas query, insert, update and delete never check it and
     * read only the last path segment.
     */
    private static final String AUTHORITY = "com.voicegateway.admin.pozo.provider";

    /**
     * Assigned once in onCreate and used by every operation. Each call asks it for the database
     * again through getDataBase instead of caching an SQLiteDatabase in a field.
     */
    private DataBaseHelper dbHelper;

    /**
     * The constructor argument is the code for the bare authority URI. Paths not registered below
     * make match return -1. Neither 0 nor -1 has a case in bulkInsert, so both fall through and
     * return its initial -1.
     */
    private static final UriMatcher sUriMatcher = new UriMatcher(0);

    static {
        // Each path is a single literal segment with no wildcard, so only URIs of the form
        // authority/Name match. A URI with a row id appended, like the one insert returns, does
        // not match here, and bulkInsert ignores it.
        sUriMatcher.addURI(AUTHORITY, "AboutInstitution", ABOUT_INSTITUTION_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Advertisement", ADVERTISEMENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "AdvertisementAttachment", ADVERTISEMENT_ATTACHMENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Assignment", ASSIGNMENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "AssignmentAttachment", ASSIGNMENT_ATTACHMENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "AssignmentClass", ASSIGNMENT_CLASS_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Attendance", ATTENDANCE_URL_QUERY);
        // The path is spelled exactly like the table that insertAttendanceDetails writes and
        // getAttendanceDetail reads. That lets the same URI also serve the path-segment
        // operations; renaming one without the other separates the bulk route from the table
        // route.
        sUriMatcher.addURI(AUTHORITY, "AttentenceDetails", ATTENDANCE_DETAILS_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "EmployeeClassAssociationHistory", EMPLOYEE_CLASS_ASSOCIATION_HISTORY_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "EmployeeClassAssociationMessage", EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "EmployeeStudentMigration", EMPLOYEE_STUDENT_MIGRATION_URL_QUERY);
        // This path is registered, but bulkInsert has no case for its code, so a bulk write to it
        // returns -1 without touching the table. A single-row insert still reaches the table
        // through the path segment.
        sUriMatcher.addURI(AUTHORITY, "EmpProfile", EMP_PROFILE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Event", EVENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "GallaryClass", GALLERY_CLASS_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Gallery", GALLERY_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "GalleryDetail", GALLERY_DETAIL_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "NewsLetter", NEWSLETTER_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "NewsLetterAttachment", NEWSLETTER_ATTACHMENTS_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "NewsLetterClasses", NEWSLETTER_CLASSES_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "ParentMessages", PARENT_MESSAGES_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "SchoolMessageAttachment", SCHOOL_MESSAGE_ATTACHMENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "SchoolMessages", SCHOOL_MESSAGE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffMessage", STAFF_MESSAGE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffMessageAttachment", STAFF_MESSAGE_ATTACHMENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffMessageEmployee", STAFF_MESSAGE_EMPLOYEE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffReply", STAFF_REPLY_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffReplyAttachment", STAFF_REPLY_ATTACHMENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffFeatureAssociation", STAFF_FEATURE_ASSOCIATION_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffReplyEmployee", STAFF_REPLY_EMPLOYEE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Student", STUDENT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Synchronization", SYNCHRONIZATION_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "TeacherBranches", TEACHER_BRANCHES_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "TeacherClasses", TEACHER_CLASSES_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "TeacherEmployees", TEACHER_EMPLOYEES_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "TeacherRoles", TEACHER_ROLES_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "ConfigData", CONFIG_DATA_URL_QUERY);
        // Matching compares path segments exactly, including case. Callers must send the tbl_
        // names and the lower-case names such as substitutionMessage precisely as written here.
        sUriMatcher.addURI(AUTHORITY, "tbl_Subject", SUBJECT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "tbl_TimeTable", TIME_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "substitutionMessage", SUBSTITUTION_MESSAGE_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "staffAttendanceDetail", STAFF_ATTENDANCE_DETAIL_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "StaffAttendanceMaster", STAFF_ATTENDANCE_MASTER_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "teacherStaffAttendanceDetail", TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "ParentMessageAttachment", PARENT_MESSAGE_ATTACHMENT_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "SessionData", SESSION_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "tbl_Group", GROUP_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "tbl_Club", CLUB_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "TestReminder", TEST_REMINDER_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "TestReminderClass", TEST_REMINDER_CLASS_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "TestReminderDate", TEST_REMINDER_DATE_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "PaymentReminder", PAYMENT_REMINDER_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "PaymentReminderClass", PAYMENT_REMINDER_CLASS_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "PaymentReminderDate", PAYMENT_REMINDER_DATE_TABLE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "Notice", NOTICE_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "NoticeAttachment", NOTICE_ATTACHMENTS_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "NoticeClasses", NOTICE_CLASSES_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "tbl_libraryItems", LIBRARY_ITEMS_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "tbl_LibraryReceipt", LIBRARY_RECEIPT_URL_QUERY);
        sUriMatcher.addURI(AUTHORITY, "tbl_LibraryReceiptDetails", LIBRARY_RECEIPT_DETAIL_URL_QUERY);
    }

    @Override
    public boolean onCreate() {
        // The helper is fetched once per provider instance and stored in dbHelper. No table is
        // read or written here.
        dbHelper = DataBaseHelper.getInstance(getContext());
        // Returning true tells Android the provider loaded, before any database access has been
        // tried.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI, so resolver callers asking for a type get null.
        return null;
    }

    /**
     * For the named queries, selectionArgs doubles as the bind list: each query needs a fixed
     * number and order of values for its ? placeholders, noted on each helper below. projection,
     * selection and sortOrder are used only by the default table branch.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // Null when the URI has no path. Switching on a null String throws NullPointerException,
        // so every query URI needs at least one path segment.
        String Table_Name = uri.getLastPathSegment();
        // By this Table_Name we can identify whether the query is from a table or query that contains join
        switch (Table_Name) {
            // Named cases are checked before the table fallback. A real table that happened to
            // share one of these names could not be read through this method.
            case "WallPost":
                return getWallPosts(dbHelper.getDataBase(), selectionArgs);
            case "GetMessageDetail":
                return getMessageDetail(dbHelper.getDataBase(), selectionArgs);
            case "GetMessageUpdates":
                return getMessageUpdates(dbHelper.getDataBase(), selectionArgs);
            case "GetMessageReplies":
                return getMessageReplies(dbHelper.getDataBase(), selectionArgs);
            case "GetAttendanceDetail":
                return getAttendanceDetail(dbHelper.getDataBase(), selectionArgs);
            case "GetStudentForAttendance":
                return getStudentForAttendance(dbHelper.getDataBase(), selectionArgs);
            case "GetStaffMessagesUniqueId":
                return getStaffMessagesUniqueId(dbHelper.getDataBase(), selectionArgs);
            case "GetStaffMessages":
                return getStaffMessages(dbHelper.getDataBase(), selectionArgs);
            case "GetStaffMessageCount":
                return getStaffMessageCount(dbHelper.getDataBase(), selectionArgs);
            case "GetParentMessage":
                return getParentMessages(dbHelper.getDataBase(), selectionArgs);
            case "GetParentMessagesCount":
                return getParentMessagesCount(dbHelper.getDataBase(), selectionArgs);
            case "GetParentMessageRootInfo":
                return getParentMessageRootInfo(dbHelper.getDataBase(), selectionArgs);
            case "GetStudentMessageList":
                return getStudentMessageList(dbHelper.getDataBase(), selectionArgs);
            case "GetStaffMessageList":
                return getStaffMessageList(dbHelper.getDataBase(), selectionArgs);
            case "GetNewsLetterList":
                return getNewsLetterList(dbHelper.getDataBase(), selectionArgs);
            case "GetNoticeList":
                return getNoticeList(dbHelper.getDataBase(), selectionArgs);
            case "GetAssignmentList":
                return getAssignmentList(dbHelper.getDataBase(), selectionArgs);
            case "GetOfflineSyncCheck":
                return getOfflineSyncCheck(dbHelper.getDataBase(), selectionArgs);
            case "GetStaffMessageDraft":
                return getStaffMessageDraft(dbHelper.getDataBase(), selectionArgs);
            case "GetStaffAttendanceList":
                return getStaffAttendanceList(dbHelper.getDataBase(), selectionArgs);
            case "GetLibraryItemList":
                return getLibraryItemList(dbHelper.getDataBase(), selectionArgs);
            default:
                // Plain table read: the path segment is the table name, and the caller's
                // projection, selection, arguments and sort order pass straight through. Grouping
                // and HAVING are not offered.
                return dbHelper.getDataBase().query(Table_Name, projection, selection,
                        selectionArgs, null, null, sortOrder);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {

        // -1 is only a starting value. db.insert replaces it with the new row id, or with -1 when
        // SQLite reports a failure, since SQLiteDatabase.insert returns -1 on error instead of
        // throwing.
        long rowId = -1;
        String Table_Name = uri.getLastPathSegment();
        SQLiteDatabase db = dbHelper.getDataBase();
        // Unlike bulkInsert, no existence check is made here. A duplicate key goes straight to
        // SQLite, and the table's own constraints decide whether the row is accepted.
        rowId = db.insert(Table_Name, "", values);

        //return in <URI>/<rowid> format

        if (rowId > 0) {
            // The result is the caller's URI with the row id appended. For example, .../Student
            // becomes .../Student/42 for row 42, and observers of that URI are told about the
            // change.
            Uri _uri = ContentUris.withAppendedId(uri, rowId);
            // Only single-row inserts notify here; update and delete below change rows without
            // notifying observers.
            getContext().getContentResolver().notifyChange(_uri, null);
            return _uri;
        }
        // Both a failed insert (-1) and a row id of 0 end here, so callers get an exception
        // instead of a null URI.
        throw new SQLiteException("Insert error:" + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        String Table_Name = uri.getLastPathSegment();
        // Returns the number of rows removed. Following SQLiteDatabase.delete, a null selection
        // removes every row of the table, and no change notification is sent.
        return dbHelper.getDataBase().delete(Table_Name, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String Table_Name = uri.getLastPathSegment();
        // Same path-segment rule as delete. The count of changed rows is returned and observers
        // are not notified.
        return dbHelper.getDataBase().update(Table_Name, values, selection, selectionArgs);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Despite its name, this holds a count, not row ids. Helpers return how many rows were
        // newly inserted, leaving out rows that were only updated. The initial -1 survives only
        // when no case matches.
        int rowIdsArray = -1;
        SQLiteDatabase db = dbHelper.getDataBase();
        // Only matcher codes with a case below write anything, and the URI must be in the bare
        // authority/path form registered in the static block.
        switch (sUriMatcher.match(uri)) {
            case ABOUT_INSTITUTION_URL_QUERY:
                rowIdsArray = insertVisions(values, db);
                // The notification goes out after the helper has ended its transaction, so
                // observers that re-query see the rows the helper wrote.
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case ADVERTISEMENT_URL_QUERY:
                rowIdsArray = insertAdvertisement(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case ADVERTISEMENT_ATTACHMENT_URL_QUERY:
                rowIdsArray = insertAdvertisementAttachment(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case ASSIGNMENT_URL_QUERY:
                rowIdsArray = insertAssignments(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case ASSIGNMENT_ATTACHMENT_URL_QUERY:
                rowIdsArray = insertAssignmentAttachments(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case ASSIGNMENT_CLASS_URL_QUERY:
                rowIdsArray = insertAssignmentClasses(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case ATTENDANCE_URL_QUERY:
                rowIdsArray = insertAttendance(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case ATTENDANCE_DETAILS_URL_QUERY:
                rowIdsArray = insertAttendanceDetails(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case EMPLOYEE_CLASS_ASSOCIATION_HISTORY_URL_QUERY:
                rowIdsArray = insertClassAssociationHistory(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_URL_QUERY:
                rowIdsArray = insertEmployeeClassAssociation(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case EMPLOYEE_STUDENT_MIGRATION_URL_QUERY:
                rowIdsArray = insertStudentMigration(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case EVENT_URL_QUERY:
                rowIdsArray = insertEvent(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case GALLERY_CLASS_URL_QUERY:
                rowIdsArray = insertGalleryClass(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case GALLERY_URL_QUERY:
                rowIdsArray = insertGalleryDetails(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case GALLERY_DETAIL_URL_QUERY:
                rowIdsArray = insertGalleryImagesDetails(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case NEWSLETTER_URL_QUERY:
                rowIdsArray = insertNewsLetters(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case NEWSLETTER_ATTACHMENTS_URL_QUERY:
                rowIdsArray = insertNewsLetterAttachments(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case NEWSLETTER_CLASSES_URL_QUERY:
                rowIdsArray = insertNewsLetterClasses(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case PARENT_MESSAGES_URL_QUERY:
                rowIdsArray = insertParentMessages(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case SCHOOL_MESSAGE_ATTACHMENT_URL_QUERY:
                rowIdsArray = insertSchoolMessageAttachments(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case SCHOOL_MESSAGE_URL_QUERY:
                rowIdsArray = insertSchoolMessages(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case STAFF_MESSAGE_URL_QUERY:
                rowIdsArray = insertStaffMessages(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case STAFF_MESSAGE_ATTACHMENT_URL_QUERY:
                rowIdsArray = insertStaffMessageAttachment(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case STAFF_MESSAGE_EMPLOYEE_URL_QUERY:
                rowIdsArray = insertStaffMessageEmp(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case STAFF_REPLY_URL_QUERY:
                rowIdsArray = insertStaffMessageReply(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case STAFF_REPLY_ATTACHMENT_URL_QUERY:
                rowIdsArray = insertStaffMessageAttachmentDetail(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case STAFF_FEATURE_ASSOCIATION_URL_QUERY:
                // This case and the later ones that take (db, values) only differ in helper
                // argument order. They also send no notifyChange, so observers of the feature,
                // time table, subject, substitution, staff attendance, parent attachment, session,
                // group, club and reminder URIs hear nothing about bulk writes.
                rowIdsArray = insertFeatureAssociation(db, values);
                return rowIdsArray;
            case STAFF_REPLY_EMPLOYEE_URL_QUERY:
                rowIdsArray = insertStaffReplyEmpDetail(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case STUDENT_URL_QUERY:
                rowIdsArray = insertStudentData(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case TEACHER_BRANCHES_URL_QUERY:
                rowIdsArray = insertTeacherBranches(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case TEACHER_CLASSES_URL_QUERY:
                rowIdsArray = insertClassData(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case TEACHER_EMPLOYEES_URL_QUERY:
                rowIdsArray = insertEmployees(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case TEACHER_ROLES_URL_QUERY:
                rowIdsArray = insertRoles(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case TIME_TABLE_URL_QUERY:
                // Time table rows are appended without any key check, and the helper reports 0, so
                // the caller cannot tell from the result how many rows were written.
                rowIdsArray = insertTimeTable(db, values);
                return rowIdsArray;
            case SUBJECT_URL_QUERY:
                rowIdsArray = insertSubject(db, values);
                return rowIdsArray;
            case SUBSTITUTION_MESSAGE_TABLE_URL_QUERY:
                rowIdsArray = insertSubstitutionMessage(db, values);
                return rowIdsArray;
            case STAFF_ATTENDANCE_DETAIL_TABLE_URL_QUERY:
                rowIdsArray = insertStaffAttendanceDetail(db, values);
                return rowIdsArray;
            case STAFF_ATTENDANCE_MASTER_TABLE_URL_QUERY:
                rowIdsArray = insertStaffAttendanceMaster(db, values);
                return rowIdsArray;
            case TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_URL_QUERY:
                rowIdsArray = insertTeacherStaffAttendanceDetail(db, values);
                return rowIdsArray;
            case PARENT_MESSAGE_ATTACHMENT_TABLE_URL_QUERY:
                rowIdsArray = insertParentMessageAttachments(db, values);
                return rowIdsArray;
            case SESSION_TABLE_URL_QUERY:
                rowIdsArray = insertSessionData(db, values);
                return rowIdsArray;
            case GROUP_TABLE_URL_QUERY:
                rowIdsArray = insertGroupData(db, values);
                return rowIdsArray;
            case CLUB_TABLE_URL_QUERY:
                rowIdsArray = insertClubData(db, values);
                return rowIdsArray;
            case TEST_REMINDER_TABLE_URL_QUERY:
                rowIdsArray = insertTestReminder(db, values);
                return rowIdsArray;
            case TEST_REMINDER_CLASS_TABLE_URL_QUERY:
                rowIdsArray = insertTestReminderClass(db, values);
                return rowIdsArray;
            case TEST_REMINDER_DATE_TABLE_URL_QUERY:
                rowIdsArray = insertTestReminderDate(db, values);
                return rowIdsArray;
            case PAYMENT_REMINDER_TABLE_URL_QUERY:
                rowIdsArray = insertPaymentReminder(db, values);
                return rowIdsArray;
            case PAYMENT_REMINDER_CLASS_TABLE_URL_QUERY:
                rowIdsArray = insertPaymentReminderClass(db, values);
                return rowIdsArray;
            case PAYMENT_REMINDER_DATE_TABLE_URL_QUERY:
                rowIdsArray = insertPaymentReminderDate(db, values);
                return rowIdsArray;
            case NOTICE_URL_QUERY:
                // From the notice tables onward each case notifies observers again after its
                // batch.
                rowIdsArray = insertNotice(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case NOTICE_ATTACHMENTS_URL_QUERY:
                rowIdsArray = insertNoticeAttachments(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case NOTICE_CLASSES_URL_QUERY:
                rowIdsArray = insertNoticeClasses(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case LIBRARY_ITEMS_URL_QUERY:
                rowIdsArray = insertLibraryItem(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case LIBRARY_RECEIPT_URL_QUERY:
                rowIdsArray = insertLibraryReceipt(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
            case LIBRARY_RECEIPT_DETAIL_URL_QUERY:
                rowIdsArray = insertLibraryReceiptDeatil(values, db);
                getContext().getContentResolver().notifyChange(uri, null);
                return rowIdsArray;
        }
        // Reached for unmatched URIs and for registered codes with no case, returning the initial
        // -1.
        return rowIdsArray;
    }

    /**
     * Upserts advertisements keyed on Advt_ID. Each row first tries an UPDATE of its whole
     * ContentValues where Advt_ID equals the incoming id, and is inserted only when that changes
     * nothing. For example, a batch with ids 7 and 8 where 7 already exists updates 7, inserts 8
     * and returns 1.
     */
    private int insertAdvertisement(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "Advertisement", Column_Name = "Advt_ID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            // Concatenating with "" turns a missing key into the text "null", which is then bound
            // as the value. A row without Advt_ID therefore looks for a stored Advt_ID equal to
            // 'null' instead of raising an error.
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            // The empty if-branch is the update path; its work was already done inside
            // updateIfExist, so only the else-branch has statements.
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                // len grows on every insert call whatever db.insert returns, so it counts insert
                // attempts for rows that matched nothing.
                len++;
            }
        }
        // Marking success once after the loop makes the whole batch one commit, which is much
        // faster than an implicit transaction per row and keeps readers from seeing half a batch.
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Same update-then-insert upsert as insertAdvertisement, keyed only on AdvtAttach_ID. An
     * attachment id therefore identifies at most one row no matter which advertisement it belongs
     * to.
     */
    private int insertAdvertisementAttachment(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "AdvertisementAttachment", Column_Name = "AdvtAttach_ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Assignments are keyed on three columns, so the same Assignment_ID can exist once per
     * Assignment_EmpId and Assignment_DatabaseId pair. For example, id 10 for employee 3 in
     * database 1 and id 10 for employee 4 are stored as two rows.
     */
    private int insertAssignments(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "Assignment";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            if (updateIfExist(db, aFinalvalues, Table_Name, "Assignment_ID=? AND Assignment_EmpId=? AND Assignment_DatabaseId=?",
                    new String[]{"" + aFinalvalues.get("Assignment_ID"), "" + aFinalvalues.get("Assignment_EmpId"), "" + aFinalvalues.get("Assignment_DatabaseId")})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Unlike the plain helpers, this one catches failures. Any exception resets len to 0, and the
     * finally block ends the transaction without it being marked successful, so SQLite rolls back
     * every row of the batch.
     */
    private int insertAssignmentAttachments(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "AssignmentAttachment", Column_Name = "AssignmentAttachment_ID";
        int len = 0;
        try {
            db.beginTransaction();
            len = 0;

            for (ContentValues aFinalvalues : values) {
                String Column_Value = "" + aFinalvalues.get(Column_Name);
                if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
                } else {
                    db.insert(Table_Name, null, aFinalvalues);
                    len++;
                }
            }
            db.setTransactionSuccessful();
            // Written at error level even though it marks the success path, so it shows up in
            // error-filtered logs each time a batch reaches its commit.
            Log.e("MCP", "AssignmentAttachments setTransactionSuccessful");
        } catch (Exception e) {
            e.printStackTrace();
            // Zero is reported because the rollback in finally undoes every row counted so far.
            len = 0;
        } finally {
            db.endTransaction();
        }
        return len;
    }

    /**
     * Same rollback-on-exception shape as insertAssignmentAttachments, with a three-column key of
     * class link id, employee id and database id.
     */
    private int insertAssignmentClasses(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "AssignmentClass";
        int len = 0;
        try {
            db.beginTransaction();
            len = 0;

            for (ContentValues aFinalvalues : values) {
                String Column_Value_AssignmentClass_ID = "" + aFinalvalues.get("AssignmentClass_ID");
                String Column_Value_AssignmentClass_EmpID = "" + aFinalvalues.get("AssignmentClass_EmpId");
                String Column_Value_AssignmentClass_DatabaseID = "" + aFinalvalues.get("AssignmentClass_DatabaseId");
                // All three parts must match for an update. A row sharing only AssignmentClass_ID
                // with a stored row but carrying another employee or database id is inserted as a
                // new row.
                if (updateIfExist(db, aFinalvalues, Table_Name, "AssignmentClass_ID=? AND AssignmentClass_EmpId=? AND AssignmentClass_DatabaseId=?",
                        new String[]{Column_Value_AssignmentClass_ID, Column_Value_AssignmentClass_EmpID, Column_Value_AssignmentClass_DatabaseID})) {
                } else {
                    db.insert(Table_Name, null, aFinalvalues);
                    len++;
                }
            }
            db.setTransactionSuccessful();
            Log.e("MCP", "AssignmentClasses setTransactionSuccessful");
        } catch (Exception e) {
            e.printStackTrace();
            len = 0;
        } finally {
            db.endTransaction();
        }
        return len;
    }

    /**
     * Upserts newsletters keyed on NewsLetter_ID alone; the batch is committed once after the
     * loop.
     */
    private int insertNewsLetters(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "NewsLetter", Column_Name = "NewsLetter_ID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Same single-key upsert for newsletter attachments, keyed on NewsLetterAttachment_ID.
     */
    private int insertNewsLetterAttachments(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "NewsLetterAttachment", Column_Name = "NewsLetterAttachment_ID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * The class key pairs NewsLetterClass_ID with the employee and database ids, so each class
     * link is stored once per employee and database.
     */
    private int insertNewsLetterClasses(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "NewsLetterClasses";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            if (updateIfExist(db, aFinalvalues, Table_Name, "NewsLetterClass_ID=? AND NewsLetterClasses_EmpId=? AND NewsLetterClasses_DatabaseId=?",
                    new String[]{"" + aFinalvalues.get("NewsLetterClass_ID"), "" + aFinalvalues.get("NewsLetterClasses_EmpId"), "" + aFinalvalues.get("NewsLetterClasses_DatabaseId")})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Gallery class links use a four-part key (gallery, associated class, employee, database). The
     * same gallery linked to two classes produces two rows, and resending either link updates it
     * in place.
     */
    private int insertGalleryClass(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "GallaryClass";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            if (updateIfExist(db, aFinalvalues, Table_Name, "Gallary_ID=? AND Gallary_AssociatedClassID=? AND GallaryClasses_EmpID=? AND GallaryClasses_DatabaseId=?",
                    new String[]{"" + aFinalvalues.get("Gallary_ID"), "" + aFinalvalues.get("Gallary_AssociatedClassID"), "" + aFinalvalues.get("GallaryClasses_EmpID"), "" + aFinalvalues.get("GallaryClasses_DatabaseId")})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Column_Name supplies only the first of four key values. Gallery rows are identified by
     * gallery id, class id, employee id and database id together, so one gallery id can appear
     * once per class.
     */
    private int insertGalleryDetails(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "Gallery", Column_Name = "GallaryID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            if (updateIfExist(db, aFinalvalues, Table_Name, "GallaryID=? AND Class_ID=? AND Gallery_EmpId=? AND Gallery_DatabaseId=?",
                    new String[]{"" + aFinalvalues.get(Column_Name),
                            "" + aFinalvalues.get("Class_ID"), "" + aFinalvalues.get("Gallery_EmpId"), "" + aFinalvalues.get("Gallery_DatabaseId")})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Gallery detail rows are matched on detail id plus parent gallery id, employee id and
     * database id. A detail id reused under another gallery is stored as a separate row.
     */
    private int insertGalleryImagesDetails(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "GalleryDetail", Column_Name = "GallaryDetailID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String colVal_GalleryEmpId = "" + aFinalvalues.get("GallaryDetail_EmpId");
            String colVal_GalleryDatabaseId = "" + aFinalvalues.get("GallaryDetail_DatabaseId");
            String colVal_GalleryId = "" + aFinalvalues.get("GallaryDetail_GalleryID");
            if (updateIfExist(db, aFinalvalues, Table_Name,
                    Column_Name + "=? AND GallaryDetail_GalleryID=? AND GallaryDetail_EmpId=? AND GallaryDetail_DatabaseId=?",
                    new String[]{Column_Value, colVal_GalleryId, colVal_GalleryEmpId, colVal_GalleryDatabaseId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * History rows are keyed on ECAHis_Id and ECAHisId_EmpId, so one history id can exist for
     * several employees.
     */
    private int insertClassAssociationHistory(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "EmployeeClassAssociationHistory", Column_Name = "ECAHis_Id";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? AND ECAHisId_EmpId=?",
                    new String[]{Column_Value, "" + aFinalvalues.get("ECAHisId_EmpId")})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Events are keyed on EventID and EventClassID. An event sent for classes 2 and 5 becomes two
     * rows, and resending the class-5 copy updates only that row.
     */
    private int insertEvent(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "Event", Column_Name = "EventID", ClassID = "EventClassID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String eventClassId = "" + aFinalvalues.get(ClassID);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? AND " + ClassID + "=?", new String[]{Column_Value, eventClassId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Upserts attendance headers keyed on Att_ID. New rows are stamped as non-drafts on the way
     * in.
     */
    private int insertAttendance(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "Attendance", Column_Name = "Att_ID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                // IsDraft is forced to 0 only for rows being inserted. An updated row keeps the
                // IsDraft carried in the incoming values, or its stored value when the values
                // carry none, because UPDATE writes only the columns present.
                aFinalvalues.put("IsDraft", 0);
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Attendance details can already exist under two identities: the server detail id, or the
     * attendance id plus student id of a row stored before the server id was known.
     */
    private int insertAttendanceDetails(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "AttentenceDetails", Column_Name = "AttDetails_ID",
                attDetails_offlineColval = "AttDetails_AttId", attDetails_offlineColvalStudentId = "AttDetails_StudentID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String attDetails_offlineColValue = "" + aFinalvalues.get(attDetails_offlineColval);
            String attDetails_offlineColValueForStudentId = "" + aFinalvalues.get(attDetails_offlineColvalStudentId);
            // The first UPDATE matches by server detail id. When it finds nothing, the second
            // tries attendance id plus student id, and because it writes the full values it also
            // stamps the found row with the incoming AttDetails_ID. Only when both miss is a new
            // row inserted and counted.
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else if (updateIfExist(db, aFinalvalues, Table_Name, attDetails_offlineColval + "=? AND "
                    + attDetails_offlineColvalStudentId + "=?", new String[]{attDetails_offlineColValue, attDetails_offlineColValueForStudentId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Writes AboutInstitution rows keyed on Vision_ID with Vision_DatabaseId and Vision_EmpId. The
     * returned count covers only rows that matched none of the three-part keys.
     */
    private int insertVisions(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "AboutInstitution", Column_Name = "Vision_ID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String colVal_visionDatabaseId = "" + aFinalvalues.get("Vision_DatabaseId");
            String colVal_visionEmpId = "" + aFinalvalues.get("Vision_EmpId");
            if (updateIfExist(db, aFinalvalues, Table_Name,
                    Column_Name + "=? AND Vision_DatabaseId=? AND Vision_EmpId=?",
                    new String[]{Column_Value, colVal_visionDatabaseId, colVal_visionEmpId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Roles are upserted on RoleID alone; a role id repeated within one batch updates the row
     * inserted earlier in that same batch.
     */
    private int insertRoles(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "TeacherRoles", Column_Name = "RoleID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Employees use a three-part key of Emp_ID, Emp_EmpId and Emp_DatabaseId. The same employee id
     * seen from two databases is stored twice.
     */
    private int insertEmployees(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "TeacherEmployees", Column_Name = "Emp_ID";
        db.beginTransaction();

        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value_EmployeeID = "" + aFinalvalues.get(Column_Name);
            String Column_Value_EmployeeEMPID = "" + aFinalvalues.get("Emp_EmpId");
            String Column_Value_EmployeeDatabaseID = "" + aFinalvalues.get("Emp_DatabaseId");
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? AND Emp_EmpId=? AND Emp_DatabaseId=?",
                    new String[]{Column_Value_EmployeeID, Column_Value_EmployeeEMPID, Column_Value_EmployeeDatabaseID})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Branches are upserted on Branch_ID alone and committed as one transaction.
     */
    private int insertTeacherBranches(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "TeacherBranches", Column_Name = "Branch_ID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Class association messages are keyed on their message id only; resent messages overwrite the
     * stored row's columns.
     */
    private int insertEmployeeClassAssociation(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "EmployeeClassAssociationMessage", Column_Name = "EmployeeClassAssociationMessage_MessageID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Student migration messages follow the same single-key upsert on their message id.
     */
    private int insertStudentMigration(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "EmployeeStudentMigration", Column_Name = "EmployeeStudentMigrationMessage_MessageID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Upserts school messages and then carries thread state onward. The transaction ends in
     * finally without a catch, so any exception, such as a failed parse, rolls back the whole
     * batch and propagates to bulkInsert's caller.
     */
    private int insertSchoolMessages(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "SchoolMessages", Column_Name = "MessageID",
                Message_ParentMessageID = "Message_ParentMessageID", MessageRootId = "MessageRootId";
        db.beginTransaction();

        int len = 0;
        try {

        for (ContentValues aFinalvalues : values) {

            // MessageID and MessageRootId must be present as integers. A missing value becomes the
            // text "null", and Integer.parseInt throws NumberFormatException, which aborts the
            // batch.
            int Column_Value = Integer.parseInt("" + aFinalvalues.get(Column_Name));
            String colVal_MessageClassId = "" + aFinalvalues.get("Message_ClassID");
            String colVal_MessageEmpId = "" + aFinalvalues.get("Message_EmpId");
            String colVal_MessageDatabaseId = "" + aFinalvalues.get("Message_DatabaseId");
            String colVal_LeafUpdatedDate = "" + aFinalvalues.get("LeafUpdatedDate");
            // Read with getAsString so that an absent parent id stays null, which the later check
            // relies on. The other columns use concatenation and would read "null" instead.
            String colVal_MessageColumn_Name = aFinalvalues.getAsString(Message_ParentMessageID);
            int intMessageRootId = Integer.parseInt("" + aFinalvalues.get(MessageRootId));

            // The key binds the parsed integer back as text, so a MessageID sent as "007" matches
            // a stored 7. It is combined with class, employee and database ids, so one message id
            // can exist once per class.
            if (updateIfExist(db, aFinalvalues, Table_Name,
                    Column_Name + "=? AND Message_ClassID=? AND Message_EmpId=? AND Message_DatabaseId=? ",
                    new String[]{"" + Column_Value, colVal_MessageClassId, colVal_MessageEmpId, colVal_MessageDatabaseId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
            // a reply to a special request carries its leaf date over to that parent message
            if (colVal_MessageColumn_Name != null && Integer.parseInt(colVal_MessageColumn_Name) > 0) {
                // Integer.parseInt in the condition throws for a non-numeric parent id, so a
                // parent id must be absent or numeric. The update only reaches a parent whose type
                // is exactly 'Special Request'; other parent types keep their leaf date.
                ContentValues values_value = new ContentValues();
                values_value.put("ParentMessagesLeafUpdateDate", colVal_LeafUpdatedDate);
                db.update("ParentMessages", values_value,
                        "ParentMessageID=? AND ParentMessage_MessageType='Special Request'",
                        new String[]{colVal_MessageColumn_Name});
            }
            // if school message is a reply then put its time as leaf date on the group of the root message
            if (intMessageRootId != 0 && intMessageRootId != Column_Value) {
                // 0 means no root, and a root id equal to the row's own id means the row is itself
                // the root, so only real replies touch the group. For example, reply 15 with root
                // 10, where message 10 has group 4, sets LeafUpdatedDate on every row of group 4
                // to the reply's date.
                ContentValues values_update_leaf_value = new ContentValues();
                values_update_leaf_value.put("LeafUpdatedDate", colVal_LeafUpdatedDate);
                // The subquery turns the root's MessageID into its group id, so the date lands on
                // the whole group instead of the root row alone. If the root is not stored yet,
                // the subquery is empty and nothing changes.
                db.update("SchoolMessages", values_update_leaf_value,
                        " Message_GroupID IN (SELECT Message_GroupID from SchoolMessages Where " + Column_Name + "=?)",
                        new String[]{"" + intMessageRootId});
            }

        }

        // Reached only when every row, including both propagation updates, ran without throwing.
        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return len;

    }

    private int insertSchoolMessageAttachments(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "SchoolMessageAttachment", Column_Name = "SchoolAttachment_ID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;

    }

    /**
     * Upserts parent messages keyed on ParentMessageID, then pushes the leaf date and reply count
     * onto the school-message thread the parent message answers.
     */
    private int insertParentMessages(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "ParentMessages", Column_Name = "ParentMessageID",
                Message_Root_ID = "ParentMessagesRootId", Message_No_Of_Replies = "ParentMessagesNoOfReplies",
                Message_Leaf_Dateupdate = "ParentMessagesLeafUpdateDate";
        db.beginTransaction();

        int len = 0;
        try {

        for (ContentValues aFinalvalues : values) {

            String Column_Value = "" + aFinalvalues.get(Column_Name);
            // The root id must parse as an integer. A missing value reads as "null", and the
            // NumberFormatException ends the batch, with the finally block rolling it back.
            int RootColumn_Id = Integer.parseInt("" + aFinalvalues.get(Message_Root_ID));
            String noOfReplies = "" + aFinalvalues.get(Message_No_Of_Replies);
            String MessageLeaf_DateUpdate = "" + aFinalvalues.get(Message_Leaf_Dateupdate);

            // The root id and reply count are removed before the upsert so they are not written as
            // ParentMessages columns. The leaf date stays in and is stored on the parent row as
            // well.
            aFinalvalues.remove(Message_Root_ID);
            aFinalvalues.remove(Message_No_Of_Replies);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }

            // A root of 0 means the parent message hangs off no school message, so no
            // SchoolMessages row is touched.
            if (RootColumn_Id != 0) {

                // The root id is joined into the SQL text rather than bound; this works because it
                // went through parseInt and is a plain integer.
                String queryArgument = "Message_GroupID IN " +
                        "(SELECT Message_GroupID from SchoolMessages Where MessageID=" + RootColumn_Id + ")";

                ContentValues values_leaf = new ContentValues();
                values_leaf.put("LeafUpdatedDate", MessageLeaf_DateUpdate);
                // Every message in the root's group gets the parent message's leaf date, which
                // matches how insertSchoolMessages dates a group when a reply arrives.
                db.update("SchoolMessages", values_leaf, queryArgument, null);
                // Clearing reuses the same ContentValues so the next update writes NoOfReplies
                // alone and does not also rewrite LeafUpdatedDate on the root.
                values_leaf.clear();
                // The reply count is copied from the incoming row, not counted here, so the
                // server's figure overwrites the root's. A missing value is written as the text
                // "null".
                values_leaf.put("NoOfReplies", noOfReplies);
                db.update("SchoolMessages", values_leaf, "MessageID=? ",
                        new String[]{"" + RootColumn_Id});

            }

        }

        db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return len;

    }

    /**
     * Upserts staff messages keyed on StaffMessageID. Each row also carries leaf fields describing
     * its thread's newest item, which are stripped out and written onto the thread's root message.
     */
    private int insertStaffMessages(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "StaffMessage", Column_Name = "StaffMessageID",
                rootStaffMessageLeafID = "rootStaffMessageLeafID",
                RootStaffMessageLeafDate = "RootStaffMessageLeafDate",
                StaffMessageRootMessageId = "StaffMessageRootMessageId",
                RootStaffMessageLeafType = "RootStaffMessageLeafType";
        db.beginTransaction();

        int len = 0;

        ContentValues RootLeafMessagesValues;

        for (ContentValues aFinalvalues : values) {

            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String leafid = "" + aFinalvalues.get(rootStaffMessageLeafID);
            String leafDate = "" + aFinalvalues.get(RootStaffMessageLeafDate);
            String rootId = "" + aFinalvalues.get(StaffMessageRootMessageId);
            String leafType = "" + aFinalvalues.get(RootStaffMessageLeafType);

            // The four leaf and root fields are read first and then removed, so the upsert writes
            // only real StaffMessage columns. Removing them earlier would lose the values used
            // below.
            aFinalvalues.remove(rootStaffMessageLeafID);
            aFinalvalues.remove(RootStaffMessageLeafDate);
            aFinalvalues.remove(StaffMessageRootMessageId);
            aFinalvalues.remove(RootStaffMessageLeafType);


            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }

            // Runs for every row, whether it was updated or inserted: the row whose StaffMessageID
            // equals the pulled-out root id gets this row's leaf id, type and date. Later rows in
            // a batch overwrite earlier ones for the same root, and a root message updates itself.
            RootLeafMessagesValues = new ContentValues();
            RootLeafMessagesValues.put("StaffMessageLeafID", leafid);
            RootLeafMessagesValues.put("StaffMessageLeafType", leafType);
            RootLeafMessagesValues.put("StaffMessageLeafDate", leafDate);

            db.update(Table_Name, RootLeafMessagesValues, Column_Name +
                    "=? ", new String[]{"" + rootId});

        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Staff message recipients are keyed on message id, recipient id and the table's employee id.
     * One message therefore gets one row per recipient, and resending a recipient updates that
     * row.
     */
    private int insertStaffMessageEmp(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "StaffMessageEmployee", Column_Name_CopiedMessageId = "StaffMessageEmployeeStaffMessageID",
                Column_Name_CopiedEmpId = "StaffMessageEmployeeId",
                Column_Name_Table_EmpId = "StaffMessageEmpId";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value_CopiedMessageId = "" + aFinalvalues.get(Column_Name_CopiedMessageId);
            String Column_Value_CopiedEmpId = "" + aFinalvalues.get(Column_Name_CopiedEmpId);
            String Column_Value_Table_EmpId = "" + aFinalvalues.get(Column_Name_Table_EmpId);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name_CopiedMessageId + "=? AND "
                    + Column_Name_CopiedEmpId + "=? AND "
                    + Column_Name_Table_EmpId + "=?", new String[]{Column_Value_CopiedMessageId,
                    Column_Value_CopiedEmpId, Column_Value_Table_EmpId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Staff message attachments are keyed on attachment id plus owning message id, so an
     * attachment id reused under another message becomes its own row.
     */
    private int insertStaffMessageAttachment(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "StaffMessageAttachment", Column_Name = "StaffMessageAttachmentID",
                StaffMessageAttachmentStaffMessageId = "StaffMessageAttachmentStaffMessageId";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {

            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String staffMessageId = "" + aFinalvalues.get(StaffMessageAttachmentStaffMessageId);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? AND "
                    + StaffMessageAttachmentStaffMessageId + "=?  ", new String[]{Column_Value, staffMessageId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Upserts staff replies keyed on StaffReplyID. Each reply carries its thread's leaf fields,
     * which are written onto the root StaffMessage found by RootStaffMessageRootMessageId.
     */
    private int insertStaffMessageReply(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "StaffReply", Column_Name = "StaffReplyID";
        db.beginTransaction();

        int len = 0;
        ContentValues RootId_Values;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String leafId = "" + aFinalvalues.get("RootStaffMessageLeafID");
            String LeafType = "" + aFinalvalues.get("RootStaffMessageLeafType");
            String LeafDate = "" + aFinalvalues.get("RootStaffMessageLeafDate");
            String RootMessgaeId = "" + aFinalvalues.get("RootStaffMessageRootMessageId");

            // The leaf and root fields are removed before the upsert so that only StaffReply
            // columns go into the row.
            aFinalvalues.remove("RootStaffMessageLeafID");
            aFinalvalues.remove("RootStaffMessageLeafType");
            aFinalvalues.remove("RootStaffMessageLeafDate");
            aFinalvalues.remove("RootStaffMessageRootMessageId");

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }

            // A fresh ContentValues per row keeps one reply's leaf fields from leaking into the
            // next update. The target is the StaffMessage table, not StaffReply.
            RootId_Values = new ContentValues();
            RootId_Values.put("StaffMessageLeafID", leafId);
            RootId_Values.put("StaffMessageLeafType", LeafType);
            RootId_Values.put("StaffMessageLeafDate", LeafDate);
            db.update("StaffMessage", RootId_Values, "StaffMessageID=? ", new String[]{RootMessgaeId});

        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Reply recipients are keyed on the reply id alone, so a later row for the same reply updates
     * the earlier one instead of adding a second recipient row.
     */
    private int insertStaffReplyEmpDetail(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "StaffReplyEmployee", Column_Name = "StaffReplyEmployeeStaffReplyID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Reply attachments are matched on file name plus reply id, so the same file name under two
     * replies gives two rows.
     */
    private int insertStaffMessageAttachmentDetail(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "StaffReplyAttachment", Column_Name = "StaffReplyAttachmentFileName",
                StaffReplyAttachmentStaffReplyId = "StaffReplyAttachmentStaffReplyId";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String staffAttachmentMessageId = "" + aFinalvalues.get(StaffReplyAttachmentStaffReplyId);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? AND "
                    + StaffReplyAttachmentStaffReplyId + "=?", new String[]{Column_Value, staffAttachmentMessageId})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Feature association rows are keyed on both name and id; a renamed feature with the same id
     * is inserted as a new row.
     */
    private int insertFeatureAssociation(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "StaffFeatureAssociation", Column_Name = "StaffFeatureAssociation_Name",
                featureID = "StaffFeatureAssociation_ID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String Column_featureID = "" + aFinalvalues.get(featureID);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? AND "
                    + featureID + "=?", new String[]{Column_Value, Column_featureID})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Subjects are upserted on SubjectID alone; bulkInsert sends no change notification for them.
     */
    private int insertSubject(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "tbl_Subject", Column_Name = "SubjectID";
        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Rows are inserted as sent, without an existence check. Resending the same time table adds
     * duplicate rows unless the table's own constraints reject them, and the return value is the
     * constant 0.
     */
    private int insertTimeTable(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "tbl_TimeTable";
        db.beginTransaction();
        for (ContentValues aFinalvalues : values) {
            db.insert(Table_Name, null, aFinalvalues);
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        return 0;
    }

    /**
     * Substitution messages, keyed on ID. This helper and the ID-keyed helpers after it differ
     * only in table and key column.
     */
    private int insertSubstitutionMessage(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "substitutionMessage", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Staff attendance detail rows are upserted on ID and committed as one batch.
     */
    private int insertStaffAttendanceDetail(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "staffAttendanceDetail", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Staff attendance master rows are upserted on ID. getStaffAttendanceList reads them back as
     * summary cards.
     */
    private int insertStaffAttendanceMaster(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "StaffAttendanceMaster", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Teacher-side staff attendance detail rows, upserted on ID like the staff tables above.
     */
    private int insertTeacherStaffAttendanceDetail(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "teacherStaffAttendanceDetail", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Parent message attachments are keyed on ID only, independent of which parent message owns
     * them.
     */
    private int insertParentMessageAttachments(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "ParentMessageAttachment", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Session rows are upserted on ID and committed together.
     */
    private int insertSessionData(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "SessionData", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    private int insertGroupData(SQLiteDatabase db, ContentValues[] values) {
        // The key column here is lower-case id, unlike the ID used by the neighbouring helpers;
        // the values must carry it under that exact name.
        String Table_Name = "tbl_Group", Column_Name = "id";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Club rows are upserted on ID.
     */
    private int insertClubData(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "tbl_Club", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Test reminders are keyed on TestSeverId, spelled as the column is named, so the incoming
     * values must use that spelling or every row falls through to an insert.
     */
    private int insertTestReminder(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "TestReminder", Column_Name = "TestSeverId";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Reminder class links are keyed on their own server id, ReminderClassServerId.
     */
    private int insertTestReminderClass(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "TestReminderClass", Column_Name = "ReminderClassServerId";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Reminder dates are keyed on ID.
     */
    private int insertTestReminderDate(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "TestReminderDate", Column_Name = "ID";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Payment reminders and their class and date rows are each keyed on a ServerId column, not on
     * ID.
     */
    private int insertPaymentReminder(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "PaymentReminder", Column_Name = "ServerId";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Class links of payment reminders are upserted on ServerId.
     */
    private int insertPaymentReminderClass(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "PaymentReminderClass", Column_Name = "ServerId";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Date rows of payment reminders are upserted on ServerId.
     */
    private int insertPaymentReminderDate(SQLiteDatabase db, ContentValues[] values) {
        String Table_Name = "PaymentReminderDate", Column_Name = "ServerId";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Notice attachments are upserted on NoticeAttachment_ID, and bulkInsert notifies observers
     * afterwards.
     */
    private int insertNoticeAttachments(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "NoticeAttachment", Column_Name = "NoticeAttachment_ID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Notice class links use the three-part key of class link id, employee id and database id, as
     * newsletter classes do.
     */
    private int insertNoticeClasses(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "NoticeClasses";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            if (updateIfExist(db, aFinalvalues, Table_Name, "NoticeClass_ID=? AND NoticeClasses_EmpId=? AND NoticeClasses_DatabaseId=?",
                    new String[]{"" + aFinalvalues.get("NoticeClass_ID"), "" + aFinalvalues.get("NoticeClasses_EmpId"), "" + aFinalvalues.get("NoticeClasses_DatabaseId")})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    /**
     * Notices are upserted on Notice_ID alone.
     */
    private int insertNotice(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "Notice", Column_Name = "Notice_ID";
        db.beginTransaction();
        int len = 0;
        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }

    //Inserting Student Data
    private int insertStudentData(ContentValues[] values, SQLiteDatabase db) {
        // Students are keyed on Student_ID and Student_SessionId. The same student keeps one row
        // per session; for example, student 8 in sessions 1 and 2 is stored twice, and resending
        // the session-2 row updates only that one.
        String Table_Name = "Student", Column_Name = "Student_ID", Column_Session_Name = "Student_SessionId";
        db.beginTransaction();
        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);
            String Column_Session_Value = "" + aFinalvalues.get(Column_Session_Name);
            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? AND " + Column_Session_Name + "=?",
                    new String[]{Column_Value, Column_Session_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();

        return len;
    }

    /**
     * Classes are upserted on Class_ID alone.
     */
    private int insertClassData(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "TeacherClasses", Column_Name = "Class_ID";

        db.beginTransaction();

        int len = 0;

        for (ContentValues aFinalvalues : values) {
            String Column_Value = "" + aFinalvalues.get(Column_Name);

            if (updateIfExist(db, aFinalvalues, Table_Name, Column_Name + "=? ", new String[]{Column_Value})) {
            } else {
                db.insert(Table_Name, null, aFinalvalues);
                len++;
            }

        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return len;
    }




    /**
     * Checks for existence and updates in one statement: UPDATE returns how many rows its where
     * clause matched, and any positive count means the row exists and now holds the new values. If
     * the key matches several rows, all are overwritten; if it matches none, nothing changes and
     * the caller inserts. Despite its name, Column_Name is the whole where clause with ?
     * placeholders, and strings supplies their values in order.
     */
    private boolean updateIfExist(SQLiteDatabase db, ContentValues Values, String Table_Name, String Column_Name,
                                  String[] strings) {

        int n = db.update(Table_Name, Values, Column_Name, strings);
        return (n > 0);
    }


    /**
     * Library items are keyed on IssueID, EmpId and DatabaseId. Exceptions are caught and printed,
     * and len keeps the count of rows inserted before the failure.
     */
    private int insertLibraryItem(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "tbl_libraryItems";
        int len = 0;
        try {
            db.beginTransaction();
            len = 0;
            for (ContentValues aFinalvalues : values) {
                // appID holds the IssueID value, the first part of this table's key.
                String appID = "" + aFinalvalues.get("IssueID");
                String EmpId = "" + aFinalvalues.get("EmpId");
                String DatabaseId = "" + aFinalvalues.get("DatabaseId");

                if (!updateIfExist(db, aFinalvalues, Table_Name, "IssueID=? AND EmpId=? AND DatabaseId=?  ",
                        new String[]{appID, EmpId, DatabaseId})) {
                    // isRead is set to false only for rows being inserted. An update leaves the
                    // stored read flag unchanged unless the incoming values carry one.
                    aFinalvalues.put("isRead", false);
                    db.insert(Table_Name, null, aFinalvalues);
                    len++;
                }
            }
        } catch (Exception e) {
            // The exception ends the loop early; rows after the failing one are not attempted.
            e.printStackTrace();
        } finally {
            // rows written before a failure are kept as well
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return len;

    }

    /**
     * Library receipts follow the same pattern, keyed on ID, EmpId and DatabaseId, and new rows
     * start unread.
     */
    private int insertLibraryReceipt(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "tbl_LibraryReceipt";
        int len = 0;
        try {
            db.beginTransaction();
            len = 0;
            for (ContentValues aFinalvalues : values) {
                String appID = "" + aFinalvalues.get("ID");
                String EmpId = "" + aFinalvalues.get("EmpId");
                String DatabaseId = "" + aFinalvalues.get("DatabaseId");

                if (!updateIfExist(db, aFinalvalues, Table_Name, "ID=? AND EmpId=? AND DatabaseId=?  ",
                        new String[]{appID, EmpId, DatabaseId})) {
                    aFinalvalues.put("isRead", false);
                    db.insert(Table_Name, null, aFinalvalues);
                    len++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return len;

    }

    /**
     * Receipt details are keyed on ReceiptId, EmpId and DatabaseId. Unlike items and receipts, no
     * isRead flag is set on insert.
     */
    private int insertLibraryReceiptDeatil(ContentValues[] values, SQLiteDatabase db) {
        String Table_Name = "tbl_LibraryReceiptDetails";
        int len = 0;
        try {
            db.beginTransaction();
            len = 0;
            for (ContentValues aFinalvalues : values) {
                String appID = "" + aFinalvalues.get("ReceiptId");
                String EmpId = "" + aFinalvalues.get("EmpId");
                String DatabaseId = "" + aFinalvalues.get("DatabaseId");

                if (!updateIfExist(db, aFinalvalues, Table_Name, "ReceiptId=? AND EmpId=? AND DatabaseId=?  ",
                        new String[]{appID, EmpId, DatabaseId})) {
                    db.insert(Table_Name, null, aFinalvalues);
                    len++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return len;

    }

    /**
     * Takes one argument, a message unique id, and returns that thread's root school messages with
     * sender name and card columns.
     */
    private Cursor getMessageDetail(SQLiteDatabase db, String[] condition) {
        // A row counts as a root when its parent id is null, the text 'null' or 0; the CASE maps
        // the first two to 0 before the comparison. The constant blank and zero columns fill the
        // advertisement and parent-message card fields, so the cursor carries the card layout
        // columns.
        String query = "SELECT Message_SchoolID, Message_BranchID, Message_Type, Message_Category, Message_Title, Message_Body, Message_For, Message_SendBy, Message_IsCritical , Message_Attachment, Message_IsActive,Message_CreatedOn ,LeafUpdatedDate, Message_ParentMessageID, Branch_Name, Employee_Name, NoOfReplies, MessageSentCategory, 'Sent by: ' ||  e.Emp_Name as MessageSentType, Message_GroupID , NoOfSents, Message_IsDraft, '' as Student_ProfilePicture, 'Message' as MessageCardType, IsUpdate ,'' ParentMessage_Notes ,'' Attachment, '' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink, 0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, NoOfUpdates , hasAttachment ,Message_IsBlock,SessionMasterID FROM vwSchoolMessages  left join [TeacherEmployees] e on e.Emp_ID= Message_SendBy \n" +
                "Where Message_MessageUniqueID =? \n" +
                "AND (CASE WHEN Message_ParentMessageID is null or Message_ParentMessageID = 'null' then 0 else Message_ParentMessageID END)=0";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes one group id. It finds the messages whose Message_UpdateID points at any message of
     * that group, then returns every message in those update groups, oldest first.
     */
    private Cursor getMessageUpdates(SQLiteDatabase db, String[] condition) {
        String query = "SELECT * FROM vwSchoolMessagesWithoutUpdate WHERE Message_GroupID IN \n" +
                "   (SELECT Message_GroupID FROM SchoolMessages WHERE Message_UpdateID IN \n" +
                "       (SELECT  MessageID FROM  SchoolMessages Where Message_GroupID =? )\n" +
                ") ORDER BY DATETIME(Message_CreatedOn) ASC";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes four arguments in order: unique id, student id, unique id, student id. The first pair
     * filters the parent side and the second pair the teacher side.
     */
    private Cursor getMessageReplies(SQLiteDatabase db, String[] condition) {
        // Parent rows build a display name from class, student name and enrollment number. For
        // example, class 7B, name Ana and enrollment E12 give "7B-Ana (E12)"; with no class the
        // result is " Ana (E12)" with a leading space, and with no enrollment only the name.
        // Teacher replies are labelled 'Replied', and the merged rows come out oldest first.
        String query = "Select * from (\n" +
                "Select ParentMessageID, Student_ProfilePicture,'Parent Reply' as Message_Type,ParentMessage_Title,\n" +
                "ParentMessage_Body, ParentMessage_CreateOn as Message_CreatedOn,ParentMessage_MessageID, \n" +
                "case WHEN tc.[ClassSectionName] is null OR tc.[ClassSectionName]='' \n" +
                "then \n" +
                "     case when s.StudentEnrollmentNo IS NULL OR  s.StudentEnrollmentNo ='null' or  s.StudentEnrollmentNo ='' \n" +
                "     then s.[Student_Name]     \n" +
                "     else ' '||s.Student_Name ||' (' || s.StudentEnrollmentNo || ')' END     \n" +
                "else case when s.StudentEnrollmentNo IS NULL OR  s.StudentEnrollmentNo ='null' or  s.StudentEnrollmentNo ='' \n" +
                "     then tc.[ClassSectionName] || '-' || s.[Student_Name]  \n" +
                "     else tc.[ClassSectionName] || '-' || s.[Student_Name] ||' (' || s.StudentEnrollmentNo || ')' END    \n" +
                "end  as Student_Name\n" +
                "from [ParentMessages] p \n" +
                "Left Join Student s on p.ParentMessage_StudentId = s.Student_ID\n" +
                "left join TeacherClasses tc on tc.[Class_ID]= s.[Student_ClassID]\n" +
                "where p.[ParentMessage_MessageUniqueID]=?  AND p.[ParentMessage_StudentID]=?\n" +
                "UNION ALL\n" +
                "Select MessageID,ProfilePic,'Teacher Reply' as Message_Type,Message_Title,Message_Body,Message_CreatedOn,\n" +
                "Message_ParentMessageID,'Replied' Student_Name\n" +
                "from SchoolMessages s \n" +
                "Left Join EmpProfile e on s.Message_SendBy = e.Emp_ID \n" +
                "INNER JOIN [ParentMessages] p ON s.Message_ParentMessageID=p.[ParentMessageID] \n" +
                "where [Message_MessageUniqueID]=? AND p.[ParentMessage_StudentID]=? \n" +
                " ) ORDER BY DATETIME(Message_CreatedOn)";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes a sender id and a recipient id, matching messages where either fits. It returns one
     * row per recipient link of individual staff messages only.
     */
    private Cursor getStaffMessagesUniqueId(SQLiteDatabase db, String[] condition) {
        String query = "Select * from (\n" +
                "    Select SM.[StaffMessageUniqueID],SM.[StaffMessageSendBy],SE.[StaffMessageEmpId], SM.[StaffMessageID],\n" +
                "    StaffMessageIsIndividual \n" +
                "FROM StaffMessage SM \n" +
                "    join StaffMessageEmployee SE on SE.[StaffMessageEmployeeStaffMessageID] = SM.[StaffMessageID]) \n" +
                "where (StaffMessageSendBy= ? OR StaffMessageEmpId= ?) AND StaffMessageIsIndividual=1";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes three arguments: the unique id for the school-message side, the unique id for the
     * parent-message side, and a row limit. Both sides are merged and cut to the newest rows.
     */
    private Cursor getParentMessages(SQLiteDatabase db, String[] condition) {
        // hasAttachment is 1 when the message's group has at least one row in
        // SchoolMessageAttachment and 0 otherwise. Parent-side rows always report 0 and an empty
        // group id.
        String query = "SELECT * FROM (SELECT TC.ClassSectionName ClassName, 'SM' MessageType, Message_Body, " +
                "(CASE WHEN ASM.NoOfAttachments > 0 THEN 1 ELSE 0 END) hasAttachment, EP.Emp_Name Username, " +
                "SM.Message_CreatedOn MessageOn, Message_GroupID, MessageID, SM.[SessionMasterID] FROM SchoolMessages SM " +
                "LEFT JOIN EmpProfile EP ON SM.Message_SendBy = EP.EMP_ID " +
                "LEFT JOIN TeacherClasses TC ON SM.Message_ClassID = TC.Class_ID " +
                "LEFT JOIN (SELECT SchoolAttachment_MessageGroupID AttachmentMessageGroupID, COUNT(*)  NoOfAttachments " +
                "FROM SchoolMessageAttachment GROUP BY SchoolAttachment_MessageGroupID) ASM " +
                "ON  SM.Message_GroupID = ASM.AttachmentMessageGroupID WHERE SM.Message_MessageUniqueID = ?  " +
                "UNION ALL SELECT  TC.ClassSectionName ClassName, 'PM' MessageType, ParentMessage_Body, 0 hasAttachment, " +
                "CASE WHEN  S.StudentEnrollmentNo IS NULL OR  S.StudentEnrollmentNo ='null' OR s.StudentEnrollmentNo='' " +
                "THEN TC.ClassSectionName || '-' || PM.Student_Name  " +
                "ELSE TC.ClassSectionName || '-' || PM.Student_Name || ' (' || S.StudentEnrollmentNo || ')' END Username, " +
                "PM.ParentMessage_CreateOn MessageOn, '' Message_GroupID, ParentMessageID MessageID,PM.SessionMasterID " +
                "FROM ParentMessages PM LEFT JOIN TeacherClasses TC ON PM.ParentMessage_ClassID = TC.Class_ID  " +
                "LEFT JOIN Student S ON PM.ParentMessage_StudentID = S.Student_ID  " +
                "WHERE PM.ParentMessage_MessageUniqueID = ? ) ORDER BY MessageOn DESC limit ? ";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes the same unique id twice. msgCount adds the parent and school message counts; for
     * example, 3 parent rows and 2 school rows give 5. lastMsgId is the highest ParentMessageID,
     * or null when the thread has no parent rows.
     */
    private Cursor getParentMessagesCount(SQLiteDatabase db, String[] condition) {
        String query = "select (ifnull(c1,0)+ifnull(c2,0)) msgCount,t1.lastMsgId  from \n" +
                "    (select count(ParentMessage_ClassID) c1,MAX(ParentMessageID) lastMsgId from ParentMessages p where ParentMessage_MessageUniqueID=?) as t1, \n" +
                "    (select count(MessageID) c2 from SchoolMessages m where Message_MessageUniqueID=?) as t2";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes one unique id and returns every parent message of that thread, oldest first, with the
     * class id kept for the caller.
     */
    private Cursor getParentMessageRootInfo(SQLiteDatabase db, String[] condition) {
        // The username joins name and enrollment without a space, for example "Ana(E12)", which
        // differs from the spaced form used by the other thread queries.
        String query = "SELECT PM.ParentMessageID, TC.ClassSectionName ClassName,PM.ParentMessage_Title, " +
                "PM.ParentMessage_MessageType MessageType, ParentMessage_Body, 0 hasAttachment, " +
                "CASE WHEN  S.StudentEnrollmentNo IS NULL OR  S.StudentEnrollmentNo ='null' OR s.StudentEnrollmentNo='' " +
                "THEN S.Student_Name  ELSE S.Student_Name  || '(' || S.StudentEnrollmentNo || ')' END Username, " +
                "PM.ParentMessage_CreateOn MessageOn, '' Message_GroupID, ParentMessageID MessageID,PM.ParentMessage_ClassID " +
                "FROM ParentMessages PM LEFT JOIN TeacherClasses TC ON PM.ParentMessage_ClassID = TC.Class_ID  " +
                "LEFT JOIN Student S ON PM.ParentMessage_StudentID = S.Student_ID  " +
                "WHERE PM.ParentMessage_MessageUniqueID = ? ORDER BY MessageOn ASC";
        return db.rawQuery(query, condition);
    }

    /**
     * Has no placeholders, so the caller passes no selection arguments. Items and receipts that
     * are not soft-deleted come back in the shared card layout, newest LeafUpdatedDate first.
     */
    private Cursor getLibraryItemList(SQLiteDatabase db, String[] condition) {
        // Library fields are placed in card columns: penalty as body, author as employee name,
        // return date as MessageSentType, status as notes, and the submission date or receipt URL
        // in Attachment. The item's paid flag becomes Message_IsActive, while receipts always
        // report 1.
        String query = "select * from(select 0 Message_SchoolID,0 Message_BranchID,'LibraryItem' Message_Type, 'LibraryItem' Message_Category,li.[BookName] as Message_Title,\n" +
                "li.[Penalty] as Message_Body, '' Message_For, 0 as Message_SendBy, 'false'  Message_IsCritical,'' Message_Attachment, li.[IsPaid] Message_IsActive,\n" +
                "li.[CreatedOn] Message_CreatedOn, li.[UpdatedOn] as LeafUpdatedDate, 0 Message_ParentMessageID, '' Branch_Name, li.[Author] as Employee_Name,\n" +
                "0 as NoOfReplies, 'Individual' MessageSentCategory,li.[ReturnOn] MessageSentType, li.[IssueID] as Message_GroupID, 0 as NoOfSents, 0 Message_IsDraft, \n" +
                "'' Student_ProfilePicture,  'LibraryItem' as MessageCardType, 0 IsUpdate ,li.[Status] ParentMessage_Notes ,FormatedSubmissionDate Attachment , '' Advt_Logo , '' Advt_Logo_LocalAddress , \n" +
                "'' Advt_Image, '' Advt_Image_LocalAddress  ,'' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount,0 NoOfUpdates,\n" +
                "0 hasAttachment, '' MessageUniqueID, '1' IsIndividual,'0' Assignment_WorkType, 0 as rootCreateDate from [tbl_libraryItems] li\n" +
                "where li.[isSoftDelete]=0\n" +
                "UNION ALL\n" +
                "select 0 Message_SchoolID,0 Message_BranchID,'LibraryReceipt' Message_Type, 'LibraryReceipt' Message_Category,lr.[Title] as Message_Title,\n" +
                "lr.[Content] as Message_Body, '' Message_For, 0 as Message_SendBy, 'false'  Message_IsCritical,'' Message_Attachment, 1 as Message_IsActive,\n" +
                "lr.[CreatedOn] Message_CreatedOn, lr.[UpdatedOn] as LeafUpdatedDate,0 Message_ParentMessageID, '' Branch_Name, e.[Emp_Name] as Employee_Name,\n" +
                "0 as NoOfReplies, 'Individual' MessageSentCategory,'' MessageSentType,lr.[IssueID] as Message_GroupID,0 as NoOfSents, 0 Message_IsDraft,\n" +
                "'' Student_ProfilePicture,  'LibraryReceipt' as MessageCardType, 0 IsUpdate ,'' ParentMessage_Notes ,lr.[ReceiptURL]  Attachment , '' Advt_Logo , '' Advt_Logo_LocalAddress ,\n" +
                "'' Advt_Image, '' Advt_Image_LocalAddress  ,'' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount,0 NoOfUpdates,\n" +
                "0 hasAttachment, '' MessageUniqueID, '1' IsIndividual,'0' Assignment_WorkType,0 as rootCreateDate \n" +
                "from [tbl_LibraryReceipt] lr left join [TeacherEmployees] e on e.[Emp_ID]= lr.[CollectedBy]\n" +
                "where lr.[isSoftDelete]=0) tbl  ORDER BY DATETIME(LeafUpdatedDate) DESC";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes five arguments in order: attendance date, attendance date, class id, attendance date,
     * session id. It lists the class's students on that day with any overlapping leave.
     */
    private Cursor getStudentForAttendance(SQLiteDatabase db, String[] condition) {
        // Leave statuses are folded by mapping 1 to 3 before MAX. If any overlapping leave has
        // status 1, the result is 1; otherwise SQLite's bare-column rule returns the status of the
        // row holding the maximum. For example, statuses 2 and 1 map to 2 and 3, so the result is
        // 1; statuses 0 and 2 give 2. The substr calls rebuild a year-month-day string from
        // characters 1-4, 6-7 and 9-10 of the stored text.
        String attendance = "SELECT st.* ,ifnull(pm.ParentMessages_IsLeaveStatus,0)ParentMessages_IsLeaveStatus, pm.ParentMessage_MessageType\n" +
                "FROM Student st\n" +
                "left join ( \n" +
                "   select (CASE WHEN MAX((CASE WHEN ParentMessages_IsLeaveStatus = 1 THEN 3 ELSE ParentMessages_IsLeaveStatus END)) = 3 THEN 1 \n" +
                "   ELSE ParentMessages_IsLeaveStatus END) ParentMessages_IsLeaveStatus,\n" +
                "   ParentMessage_StudentID,ParentMessage_MessageType\n" +
                "   from ParentMessages \n" +
                "   where ParentMessage_MessageType='Leave' \n" +
                "   AND " +
                "(DATE(substr(ParentMessages_FromDate,1,4)||'-'||substr(ParentMessages_FromDate,6,2)||'-'||substr(ParentMessages_FromDate,9,2))\n" +
                "   <= Date(?)  AND \n" +
                "   DATE(substr(ParentMessages_ToDate,1,4)||'-'||substr(ParentMessages_ToDate,6,2)||'-'||substr(ParentMessages_ToDate,9,2))\n" +
                "   >= Date(?)) GROUP BY ParentMessage_StudentID,ParentMessage_MessageType ) pm  \n" +
                "   on pm.ParentMessage_StudentID= st.Student_ID \n" +
                "where st.Student_ClassID = ? AND st.Student_IsActive = 1 AND st.Student_IsSoftDelete=0 AND \n" +
                "DATE(substr(st.Student_CreatedOn,1,4) ||'-'||substr(st.Student_CreatedOn,6,2) ||'-'||substr(st.Student_CreatedOn,9,2))   \n" +
                "<= Date(?) AND st.[Student_SessionId]=? order by " +
                "\tst.Student_Name COLLATE NOCASE\n";
        // Only active students who are not soft-deleted, created on or before the date and in the
        // given session are listed, sorted by name ignoring case. A student with no overlapping
        // leave reports status 0.
        return db.rawQuery(attendance, condition);

    }

    /**
     * Takes three arguments: attendance date twice, then the attendance id. It returns that
     * attendance's active detail rows with student name, roll number and leave status.
     */
    private Cursor getAttendanceDetail(SQLiteDatabase db, String[] condition) {

        // The leave join uses the same fold as getStudentForAttendance. The display name appends
        // the enrollment number in parentheses when one exists.
        String attendanceDetail = "SELECT ad.*,CASE WHEN  st.StudentEnrollmentNo IS NULL OR  st.StudentEnrollmentNo ='null' OR st.StudentEnrollmentNo='' THEN st.Student_Name \n" +
                "ELSE st.Student_Name || ' (' || st.StudentEnrollmentNo || ')' END as Student_Name,\n" +
                "ifnull(pm.ParentMessages_IsLeaveStatus,0)ParentMessages_IsLeaveStatus,\n" +
                " pm.ParentMessage_MessageType, st.StudentRollNo as Student_RollNo\n" +
                " FROM  AttentenceDetails ad \n" +
                " left join Student st on ad.AttDetails_StudentID = st.Student_ID \n" +
                " left join ( select (CASE WHEN MAX((CASE WHEN ParentMessages_IsLeaveStatus = 1 THEN 3 ELSE ParentMessages_IsLeaveStatus END)) = 3 THEN 1 \n" +
                " ELSE ParentMessages_IsLeaveStatus END) ParentMessages_IsLeaveStatus, ParentMessage_StudentID,ParentMessage_MessageType " +
                " from ParentMessages where ParentMessage_MessageType='Leave' " +
                "AND (DATE(substr(ParentMessages_FromDate,1,4)||'-'||substr(ParentMessages_FromDate,6,2)||'-'||substr(ParentMessages_FromDate,9,2)) <= Date(?) \n" +
                " AND DATE(substr(ParentMessages_ToDate,1,4)||'-'||substr(ParentMessages_ToDate,6,2)||'-'||substr(ParentMessages_ToDate,9,2))\n" +
                " >= Date(?)) GROUP BY ParentMessage_StudentID,ParentMessage_MessageType ) pm  " +
                " on pm.ParentMessage_StudentID = st.Student_ID  Where AttDetails_AttId = ? AND " +
                "AttDetails_IsActive=1 order by st.Student_Name COLLATE NOCASE;";

        return db.rawQuery(attendanceDetail, condition);
    }


    /**
     * Has no placeholders. It lists root assignments, those with Assignment_UpdateID equal to 0,
     * as cards, newest leaf date first.
     */
    private Cursor getAssignmentList(SQLiteDatabase db, String[] condition) {
        // UNL counts each root's updates and keeps the highest update id, and NU is that latest
        // update row, whose description and creation time replace the root's. For example, root 10
        // with updates 14 and 17 shows 17's text with NoOfUpdates 2 and IsUpdate 1. A root with a
        // null UpdateID is left out because NULL = 0 is not true. The comma join repeats each card
        // once per EmpProfile row.
        String query = " SELECT NL.Assignment_SchoolID Message_SchoolID, NL.Assignment_BranchID Message_BranchID, 'Assignment' Message_Type, \n" +
                "       'Assignment' Message_Category, NL.Assignment_Title Message_Title, IFNULL(NU.Assignment_Description, NL.Assignment_Description) Message_Body, \n" +
                "       NL.Assignment_For Message_For, NL.Assignment_CreatedBy Message_SendBy, 'false' Message_IsCritical , NL.Assignment_Description as  Message_Attachment, \n" +
                "       NL.Assignment_IsActive Message_IsActive, IFNULL(NU.Assignment_CreatedOn, NL.Assignment_CreatedOn) Message_CreatedOn,NL.LeafUpdatedDate,\n" +
                "       0 Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, NL.Assignment_For MessageSentCategory, \n" +
                "       'Sent by: ' || Emp_Name as MessageSentType, NL.Assignment_ID as  Message_GroupID , 0 as NoOfSents, NL.Assignment_IsDraft Message_IsDraft, \n" +
                "       SchoolLogo as Student_ProfilePicture, 'Assignment' as MessageCardType, (CASE WHEN UNL.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate ,\n" +
                "       NL.Assignment_DueDate as ParentMessage_Notes , '' Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , \n" +
                "       '' Advt_SponsorLink ,NL.Assignement_IsBlock as AdvtUser_ViewCount , 0 AdvtUser_ClickCount, UNL.NoOfUpdates, NL.Assignment_Attachment hasAttachment, \n" +
                "       '' MessageUniqueID, '0' IsIndividual ,NL.Assignment_WorkType,NL.Assignment_CreatedOn as rootCreateDate \n" +
                "       FROM Assignment NL \n" +
                "       LEFT JOIN (\n" +
                "            SELECT Assignment_UpdateID AssignmentUpdateID, COUNT(*) NoOfUpdates,MAX(Assignment_ID) Assignment_ID  \n" +
                "            FROM Assignment \n" +
                "            WHERE IFNULL(Assignment_UpdateID, 0) > 0 \n" +
                "            GROUP BY Assignment_UpdateID) UNL \n" +
                "       ON UNL.AssignmentUpdateID = NL.Assignment_ID \n" +
                "       LEFT JOIN Assignment NU ON UNL.Assignment_ID = NU.Assignment_ID, EmpProfile EM \n" +
                "       WHERE NL.Assignment_UpdateID = 0 ORDER BY DATETIME(NL.LeafUpdatedDate) DESC \n";
        return db.rawQuery(query, condition);
    }

    /**
     * Has no placeholders. It returns draft staff messages and draft replies together;
     * isStaffMessage '1' or '0' tells which table a row came from.
     */
    private Cursor getStaffMessageDraft(SQLiteDatabase db, String[] condition) {
        // Root messages report IsReply 0 and non-root messages 1, while every StaffReply draft
        // reports 1.
        String query = "SELECT StaffMessageID MsgID, StaffMessageSendBy SendBy, StaffMessageTitle Title, StaffMessageBody Body, StaffMessageUniqueID UID, \n" +
                "case when StaffMessageIsRootMessage=1 then 0 else 1 END IsReply, StaffMessageHasAttachment hasAttachment, '1' isStaffMessage ,sessionId \n" +
                "FROM StaffMessage WHERE StaffMessage_IsDraft ='1' \n" +
                "UNION ALL \n" +
                "Select StaffReplyID MsgID, StaffReplySendBy SendBy, StaffReplyTitle Title, StaffReplyBody Body, StaffReplyUniqueID UID,\n" +
                "1 IsReply, StaffReplyHasAttachment hasAttachment, '0' isStaffMessage,sessionId  \n" +
                "From StaffReply WHERE StaffMessage_IsDraft ='1' ";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes five arguments: employee id, from date and to date for the detail rows, then from date
     * and to date again for the master rows.
     */
    private Cursor getStaffAttendanceList(SQLiteDatabase db, String[] condition) {
        // Detail rows are card type 2. Master rows are card type 3 and put the creator's name in
        // AttendanceStatus; they appear only when a StaffFeatureAssociation row with ID 77 is
        // active, and once per such row. The outer join adds the creator's Emp_Name, and rows sort
        // by attendance date, then time of day, both descending.
        String query = "Select tbl.*,e.[Emp_Name] from(\n" +
                "       SELECT a.ID,a.[StaffAttendanceMasterID],a.[BranchMasterID],a.[EmployeeMasterID], a.[CreatedBy], a.[AttendanceStatus], a.[CreatedDate],\n" +
                "       a.[Title],a.AttendanceDate,0 as [TotalAbsent], 0 as [TotalHalfDay],0 as [TotalLeave], 0 as [TotalPresent], 2 as CardType,time(AttendanceDate) as t  \n" +
                "       FROM [staffAttendanceDetail] a \n" +
                "       WHERE EmployeeMasterID=? AND date(a.[AttendanceDate])>=date(?) \n" +
                "       AND date(a.[AttendanceDate])<=date(?) AND IsSoftDelete=0       \n" +
                "       UNION ALL\n" +
                "       Select 0 as ID, m.[ID] as StaffAttendanceMasterID, m.[BranchMasterID], m.[CreatedBy] as EmployeeMasterID, m.[CreatedBy],\n" +
                "       e.[Emp_Name] as AttendanceStatus, m.[CreatedDate],'Staff Attendance' as Title, m.[AttendanceDate],m.[TotalAbsent], m.[TotalHalfDay],\n" +
                "       m.[TotalLeave], m.[TotalPresent], 3 as CardType,time(AttendanceDate) as t   \n" +
                "       from [StaffAttendanceMaster] m\n" +
                "       left join StaffFeatureAssociation on StaffFeatureAssociation_ID=77        left join TeacherEmployees e on e.[Emp_ID]=m.[CreatedBy]        where m.[IsSoftDelete]=0 AND StaffFeatureAssociation_IsActive=1 \n" +
                "       AND date(m.[AttendanceDate])>=date(?)\n" +
                "       AND date(m.[AttendanceDate])<=date(?)\n" +
                ")tbl\n" +
                "left join [TeacherEmployees] e on e.[Emp_ID]= tbl.[CreatedBy]\n" +
                "ORDER BY AttendanceDate desc,t desc";
        return db.rawQuery(query, condition);
    }

    /**
     * Has no placeholders. It lists root newsletters in card form, newest leaf date first.
     */
    private Cursor getNewsLetterList(SQLiteDatabase db, String[] condition) {
        // Uses the same update folding as the assignment list: the newest update (highest
        // NewsLetter_ID among rows whose UpdateID points at the root) supplies the body and
        // creation time. The block flag travels in the AdvtUser_ViewCount column.
        String query = "SELECT 0 Message_SchoolID, NL.NewsLetter_BranchID Message_BranchID, 'NewsLetter' Message_Type, 'NewsLetter' Message_Category, \n" +
                "       NL.NewsLetter_Title Message_Title, IFNULL(NU.NewsLetter_Description, NL.NewsLetter_Description) Message_Body, \n" +
                "       NL.NewsLetter_For Message_For, NL.NewsLetter_CreatedBy Message_SendBy, 'false' Message_IsCritical , NL.NewsLetter_Description as Message_Attachment, \n" +
                "       NL.NewsLetter_IsActive Message_IsActive, IFNULL(NU.NewsLetter_CreatedOn, NL.NewsLetter_CreatedOn) Message_CreatedOn, NL.LeafUpdatedDate,\n" +
                "       0 Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, NL.NewsLetter_For MessageSentCategory, \n" +
                "       'Sent by: ' || Emp_Name as MessageSentType, NL.NewsLetter_ID as  Message_GroupID , 0 as NoOfSents, NL.NewsLetter_IsDraft Message_IsDraft, \n" +
                "       SchoolLogo as Student_ProfilePicture, 'NewsLetter' as MessageCardType, (CASE WHEN UNL.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate ,\n" +
                "       '' ParentMessage_Notes , '' Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , \n" +
                "       '' Advt_SponsorLink ,NL.[NewsLetter_IsBlock] as AdvtUser_ViewCount , 0 AdvtUser_ClickCount,  UNL.NoOfUpdates, NL.NewsLetter_Attachment hasAttachment, \n" +
                "       '' MessageUniqueID, '0' IsIndividual , '0' Assignment_WorkType,NL.NewsLetter_CreatedOn as rootCreateDate \n" +
                "       FROM NewsLetter NL \n" +
                "       LEFT JOIN (\n" +
                "            SELECT NewsLetter_UpdateID NewsLetterUpdateID, COUNT(*) NoOfUpdates,MAX(NewsLetter_ID) NewsLetter_ID \n" +
                "            FROM NewsLetter\n" +
                "            WHERE IFNULL(NewsLetter_UpdateID, 0) > 0  \n" +
                "            GROUP BY NewsLetter_UpdateID) UNL  \n" +
                "       ON UNL.NewsLetterUpdateID = NL.NewsLetter_ID \n" +
                "       LEFT JOIN NewsLetter NU ON UNL.NewsLetter_ID = NU.NewsLetter_ID, EmpProfile EM  \n" +
                "       WHERE NL.NewsLetter_UpdateID = 0 ORDER BY DATETIME(NL.LeafUpdatedDate) DESC \n";
        return db.rawQuery(query, condition);
    }



    /**
     * Has no placeholders. It merges the sent and inbox staff-message views into card form, newest
     * first.
     */
    private Cursor getStaffMessageList(SQLiteDatabase db, String[] condition) {
        // The staff message id goes into Message_ParentMessageID and the reply-blocked flag into
        // Message_IsActive. MessageSentCategory reads 'Individual' when StaffMessageIsIndividual
        // is 1 and 'Group' otherwise.
        String query = "SELECT SM.StaffMessageSchoolID Message_SchoolID, SM.StaffMessageBranchID Message_BranchID, SM.StaffMessageType Message_Type,'Staff Message' Message_Category, \n" +
                "       SM.StaffMessageTitle Message_Title, SM.StaffMessageBody Message_Body, SM.[StaffMessageFor] Message_For,SM.SentBy Message_SendBy, 'false' Message_IsCritical , \n" +
                "       '' Message_Attachment,SM.IsReplyBlocked Message_IsActive,SM.MessageDate Message_CreatedOn,SM.MessageDate LeafUpdatedDate, SM.StaffMessageID Message_ParentMessageID,\n" +
                "       ''  Branch_Name, SM.SentBy Employee_Name, SM.StaffMessageNoOfReplies NoOfReplies,(CASE WHEN SM.StaffMessageIsIndividual =1 THEN 'Individual' ELSE 'Group' END) MessageSentCategory,\n" +
                "       'Sent by: ' || SM.SentBy as MessageSentType, SM.MessageUniqueID as  Message_GroupID , 0 as NoOfSents, SM.StaffMessage_IsDraft Message_IsDraft,\n" +
                "       ''  Student_ProfilePicture, 'Staff Message' as MessageCardType, 0 IsUpdate ,'' ParentMessage_Notes ,'' Attachment , '' Advt_Logo , \n" +
                "       '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, 0 NoOfUpdates , \n" +
                "       sm.[StaffMessageHasAttachment] hasAttachment, SM.MessageUniqueID MessageUniqueID, SM.StaffMessageIsIndividual IsIndividual, '0' Assignment_WorkType \n" +
                "       FROM (\n" +
                "            SELECT * FROM ( SELECT * FROM vwSentStaffMessages UNION ALL SELECT * FROM vwInboxStaffMessages ) MessageBox\n" +
                "       ) SM \n" +
                " ORDER BY DATETIME(LeafUpdatedDate) DESC";
        return db.rawQuery(query, condition);
    }

    /**
     * Has no placeholders. It lists root notices with the same update folding as newsletters,
     * newest leaf date first.
     */
    private Cursor getNoticeList(SQLiteDatabase db, String[] condition) {
        String query = "SELECT 0 Message_SchoolID, NL.Notice_BranchID Message_BranchID, 'Notice' Message_Type, 'Notice' Message_Category, \n" +
                "       NL.Notice_Title Message_Title, IFNULL(NU.Notice_Description, NL.Notice_Description) Message_Body, \n" +
                "       NL.Notice_For Message_For, NL.Notice_CreatedBy Message_SendBy, 'false' Message_IsCritical , NL.Notice_Description as Message_Attachment, \n" +
                "       NL.Notice_IsActive Message_IsActive, IFNULL(NU.Notice_CreatedOn, NL.Notice_CreatedOn) Message_CreatedOn, NL.LeafUpdatedDate,\n" +
                "       0 Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, NL.Notice_For MessageSentCategory, \n" +
                "       'Sent by: ' || Emp_Name as MessageSentType, NL.Notice_ID as  Message_GroupID , 0 as NoOfSents, NL.Notice_IsDraft Message_IsDraft, \n" +
                "       SchoolLogo as Student_ProfilePicture, 'Notice' as MessageCardType, (CASE WHEN UNL.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate ,\n" +
                "       '' ParentMessage_Notes , '' Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , \n" +
                "       '' Advt_SponsorLink ,NL.[Notice_IsBlock] as AdvtUser_ViewCount , 0 AdvtUser_ClickCount,  UNL.NoOfUpdates, NL.Notice_Attachment hasAttachment, \n" +
                "       '' MessageUniqueID, '0' IsIndividual , '0' Assignment_WorkType,NL.Notice_CreatedOn as rootCreateDate \n" +
                "       FROM Notice NL \n" +
                "       LEFT JOIN (\n" +
                "            SELECT Notice_UpdateID NoticeUpdateID, COUNT(*) NoOfUpdates,MAX(Notice_ID) Notice_ID \n" +
                "            FROM Notice\n" +
                "            WHERE IFNULL(Notice_UpdateID, 0) > 0  \n" +
                "            GROUP BY Notice_UpdateID) UNL  \n" +
                "       ON UNL.NoticeUpdateID = NL.Notice_ID \n" +
                "       LEFT JOIN Notice NU ON UNL.Notice_ID = NU.Notice_ID, EmpProfile EM  \n" +
                "       WHERE NL.Notice_UpdateID = 0 ORDER BY DATETIME(NL.LeafUpdatedDate) DESC \n";
        return db.rawQuery(query, condition);
    }

    /**
     * Has no placeholders. It merges root school messages and parent-message threads into the card
     * layout, newest first.
     */
    private Cursor getStudentMessageList(SQLiteDatabase db, String[] condition) {
        // School messages take their body from vwSchoolMsgBody when a row exists there. Parent
        // threads are grouped per unique id and dated by their latest MessageOn. In a UNION ALL,
        // the first SELECT names the columns, so the class name in the parent branch lands under
        // MessageSentType by position.
        String query = "SELECT * FROM (\n" +
                "       --Message\n" +
                "       SELECT Message_SchoolID, Message_BranchID, Message_Type,'Message' Message_Category, Message_Title,  IFNULL(u.msgBody,v.Message_Body)Message_Body, Message_For,\n" +
                "       Message_SendBy, Message_IsCritical , Message_Attachment, Message_IsActive, Message_CreatedOn ,LeafUpdatedDate, Message_ParentMessageID, \n" +
                "       Branch_Name, e.Emp_Name as Employee_Name, NoOfReplies, MessageSentCategory, 'Sent by: ' || e.Emp_Name as MessageSentType, Message_GroupID , \n" +
                "       NoOfSents, Message_IsDraft, '' as Student_ProfilePicture, 'Message' as MessageCardType, IsUpdate ,'' ParentMessage_Notes ,'' Attachment ,\n" +
                "       '' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,0 AdvtUser_ViewCount , \n" +
                "       0 AdvtUser_ClickCount, NoOfUpdates , hasAttachment, v.Message_MessageUniqueID MessageUniqueID, '0' IsIndividual,'0' Assignment_WorkType\n" +
                "       FROM vwSchoolMessages v  \n" +
                "       left join vwSchoolMsgBody u on  u.MessageUniqueID = v.Message_MessageUniqueID \n" +
                "       left join [TeacherEmployees] e on e.Emp_ID= Message_SendBy \n" +
                "       Where  (CASE WHEN Message_ParentMessageID is null or Message_ParentMessageID = 'null' then 0 else Message_ParentMessageID END)=0\n" +
                "       --Parent Message\n" +
                "       UNION ALL \n" +
                "       SELECT distinct 0 Message_SchoolID, ParentMessage_BranchID Message_BranchID,ParentMessage_MessageType Message_Type, \n" +
                "       'Parent Message' Message_Category, '' Message_Title, UM.MessageBody Message_Body, '' Message_For,ParentMessage_StudentID Message_SendBy, \n" +
                "       'false' Message_IsCritical , '' Message_Attachment,ParentMessage_IsActive Message_IsActive, MAX(UM.MessageOn) Message_CreatedOn,\n" +
                "       MAX(UM.MessageOn) LeafUpdatedDate, ParentMessage_MessageID Message_ParentMessageID, Branch_Name, \n" +
                "       CASE WHEN  s.StudentEnrollmentNo IS NULL OR  s.StudentEnrollmentNo ='null' OR s.StudentEnrollmentNo=''\n" +
                "            THEN p.Student_Name     \n" +
                "            ELSE s.Student_Name ||' (' || s.StudentEnrollmentNo || ')' END Employee_Name, \n" +
                "       0 as NoOfReplies, 'Individual' MessageSentCategory,       \n" +
                "       t.[ClassSectionName] , 0 as  Message_GroupID , \n" +
                "       0 as NoOfSents, 0 Message_IsDraft, Student_ProfilePicture, 'Parent Message' as MessageCardType, 0 IsUpdate ,ParentMessage_Notes ,\n" +
                "       '' Attachment , '' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,\n" +
                "       0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, 0 NoOfUpdates ,0 hasAttachment, ParentMessage_MessageUniqueID MessageUniqueID, \n" +
                "       ParentMessage_IsIndividual IsIndividual ,'0' Assignment_WorkType \n" +
                "       FROM ParentMessages p \n" +
                "       Left Join Student s on p.ParentMessage_StudentId = s.Student_ID \n" +
                "       left join [TeacherClasses] t on t.[Class_ID] = s.[Student_ClassID]\n" +
                "       LEFT JOIN vwUniqueMessages UM ON p.ParentMessage_MessageUniqueID = UM.MessageUniqueID \n" +
                "       WHERE (CASE WHEN ParentMessage_MessageID is null or ParentMessage_MessageID = 'null' then 0 else Message_ParentMessageID END)=0 \n" +
                "       AND p.ParentMessage_MessageType = 'Parent Message'\n" +
                "       GROUP BY ParentMessage_MessageUniqueID, ParentMessage_IsIndividual, ParentMessage_BranchID, ParentMessage_MessageType, \n" +
                "               ParentMessage_StudentID, ParentMessage_IsActive, Branch_Name, p.Student_Name, Student_ProfilePicture, ParentMessage_Notes  \n" +
                ") listData ORDER BY DATETIME(LeafUpdatedDate) DESC ";
        return db.rawQuery(query, condition);
    }

    /**
     * Has no placeholders. It builds the home feed by stacking every card source with UNION ALL in
     * one shared column order and sorting by DATETIME(LeafUpdatedDate), newest first; rows whose
     * date SQLite cannot parse give NULL and sort last.
     */
    private Cursor getWallPosts(SQLiteDatabase db, String[] condition) {
        // Each branch must list the same number of columns in the same order, because the first
        // branch fixes the column names. Advertisements report their id as hasAttachment when
        // attachments exist (advert 9 gives 9) and 0 otherwise. Leave and special-request cards
        // fall back to the creation date when no leaf date is stored and carry the leave status in
        // NoOfUpdates. Substitution cards put the class in MessageSentCategory, "FromTime to
        // ToTime" in ParentMessage_Notes and the substitution date in Attachment.
        String query = "SELECT * FROM (\n" +
                "       --Message\n" +
                "       SELECT Message_SchoolID, Message_BranchID, Message_Type,'Message' Message_Category, Message_Title,IFNULL(u.msgBody,v.Message_Body)Message_Body, Message_For, \n" +
                "       Message_SendBy, Message_IsCritical , Message_Attachment, Message_IsActive, Message_CreatedOn ,LeafUpdatedDate, Message_ParentMessageID, \n" +
                "       Branch_Name, e.Emp_Name as Employee_Name, NoOfReplies, MessageSentCategory, 'Sent by: ' || e.Emp_Name as MessageSentType, Message_GroupID , \n" +
                "       NoOfSents, Message_IsDraft, '' as Student_ProfilePicture, 'Message' as MessageCardType, IsUpdate ,'' ParentMessage_Notes ,'' Attachment ,\n" +
                "       '' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,0 AdvtUser_ViewCount , \n" +
                "       0 AdvtUser_ClickCount, NoOfUpdates , hasAttachment, v.Message_MessageUniqueID MessageUniqueID, '0' IsIndividual,'0' Assignment_WorkType, Message_CreatedOn as rootCreateDate\n" +
                "       FROM vwSchoolMessages v \n" +
                "       left join vwSchoolMsgBody u on  u.MessageUniqueID = v.Message_MessageUniqueID \n" +
                "       left join [TeacherEmployees] e on e.Emp_ID= Message_SendBy \n" +
                "       Where  (CASE WHEN Message_ParentMessageID is null or Message_ParentMessageID = 'null' then 0 else Message_ParentMessageID END)=0\n" +
                "       -- Advertisement\n" +
                "       UNION ALL \n" +
                "       SELECT 0 Message_SchoolID, Emp_BranchID Message_BranchID, 'Advertisement' Message_Type ,'' Message_Category, Advt_Title Message_Title, \n" +
                "       Advt_Description Message_Body, '' Message_For, 0 Message_SendBy, 'false' Message_IsCritical , '' Message_Attachment, \n" +
                "       Advt_IsActive Message_IsActive, Advt_CreatedDate Message_CreatedOn,Advt_UpdatedDate LeafUpdatedDate, Advt_ID Message_ParentMessageID, \n" +
                "       Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, 'Individual' MessageSentCategory, \n" +
                "       'Sent by: ' || Advt_SponsorContent as MessageSentType,  Advt_ID as  Message_GroupID , 0 as NoOfSents,  0 Message_IsDraft, \n" +
                "       Advt_Logo Student_ProfilePicture, 'Advertisement' as MessageCardType, 0 IsUpdate ,'' ParentMessage_Notes ,'' Attachment ,  Advt_Logo , \n" +
                "       Advt_Logo_LocalAddress , Advt_Image , Advt_Image_LocalAddress  , Advt_SponsorLink ,AdvtUser_ViewCount , AdvtUser_ClickCount , \n" +
                "       0 NoOfUpdates, IFNULL(AdvtAttach_AdvtID, 0) hasAttachment, '' MessageUniqueID, '0' IsIndividual ,'0' Assignment_WorkType, ''  as rootCreateDate \n" +
                "       FROM Advertisement Adv \n" +
                "       LEFT JOIN (SELECT DISTINCT AdvtAttach_AdvtID FROM AdvertisementAttachment) ON  AdvtAttach_AdvtID = Advt_ID, EmpProfile EM \n" +
                "       Where  Advt_IsActive =1 \n" +
                "       --Leave\n" +
                "       UNION ALL \n" +
                "       SELECT 0 Message_SchoolID, ParentMessage_BranchID Message_BranchID, ParentMessage_MessageType Message_Type, '' Message_Category, \n" +
                "       ParentMessage_Title Message_Title, ParentMessage_Body Message_Body, ParentMessageReason as Message_For, ParentMessage_StudentID Message_SendBy, \n" +
                "       'false' Message_IsCritical , '' Message_Attachment, ParentMessage_IsActive Message_IsActive, ParentMessage_CreateOn Message_CreatedOn,\n" +
                "       IFNULL(ParentMessagesLeafUpdateDate,ParentMessage_CreateOn) LeafUpdatedDate, ParentMessage_MessageID Message_ParentMessageID, Branch_Name, p.Student_Name Employee_Name,\n" +
                "       0 as NoOfReplies, 'Individual' MessageSentCategory, \n" +
                "       CASE WHEN  s.StudentEnrollmentNo IS NULL OR  s.StudentEnrollmentNo ='null' OR s.StudentEnrollmentNo='' THEN t.[ClassSectionName] || '-' || p.Student_Name \n" +
                "            ELSE t.[ClassSectionName] || '-' || p.Student_Name || ' (' || s.StudentEnrollmentNo || ')'\n" +
                "            END as MessageSentType,\n" +
                "       ParentMessageID as  Message_GroupID , 0 as NoOfSents, 0 Message_IsDraft, Student_ProfilePicture, p.ParentMessage_MessageType as MessageCardType, 0 IsUpdate ,\n" +
                "       ParentMessage_Notes ,'' Attachment , '' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  ,\n" +
                "       '' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, ParentMessages_IsLeaveStatus NoOfUpdates ,0 hasAttachment, '' MessageUniqueID, '1' IsIndividual ,\n" +
                "       '0' Assignment_WorkType, p.ParentMessage_CreateOn as rootCreateDate \n" +
                "       FROM ParentMessages p \n" +
                "       Left Join Student s on p.ParentMessage_StudentId = s.Student_ID \n" +
                "       left join [TeacherClasses] t on t.[Class_ID] = s.[Student_ClassID]        WHERE (CASE WHEN ParentMessage_MessageID is null or ParentMessage_MessageID = 'null' then 0 else Message_ParentMessageID END)=0 \n" +
                "       AND  (p.ParentMessage_MessageType = 'Leave' OR p.ParentMessage_MessageType = 'Special Request')\n" +
                "       --Parent Message\n" +
                "       UNION ALL \n" +
                "       SELECT distinct 0 Message_SchoolID, ParentMessage_BranchID Message_BranchID,ParentMessage_MessageType Message_Type, \n" +
                "       'Parent Message' Message_Category, '' Message_Title, UM.MessageBody Message_Body, '' Message_For,ParentMessage_StudentID Message_SendBy, \n" +
                "       'false' Message_IsCritical , '' Message_Attachment,ParentMessage_IsActive Message_IsActive, MAX(UM.MessageOn) Message_CreatedOn,\n" +
                "       MAX(UM.MessageOn) LeafUpdatedDate, ParentMessage_MessageID Message_ParentMessageID, Branch_Name, \n" +
                "       CASE WHEN  s.StudentEnrollmentNo IS NULL OR  s.StudentEnrollmentNo ='null' OR s.StudentEnrollmentNo=''\n" +
                "            THEN p.Student_Name     \n" +
                "            ELSE s.Student_Name ||' (' || s.StudentEnrollmentNo || ')' END Employee_Name, \n" +
                "       0 as NoOfReplies, 'Individual' MessageSentCategory,       \n" +
                "       t.[ClassSectionName] , 0 as  Message_GroupID , \n" +
                "       0 as NoOfSents, 0 Message_IsDraft, Student_ProfilePicture, 'Parent Message' as MessageCardType, 0 IsUpdate ,ParentMessage_Notes ,\n" +
                "       '' Attachment , '' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,\n" +
                "       0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, 0 NoOfUpdates ,0 hasAttachment, ParentMessage_MessageUniqueID MessageUniqueID, \n" +
                "       ParentMessage_IsIndividual IsIndividual ,'0' Assignment_WorkType, p.ParentMessage_CreateOn as rootCreateDate  \n" +
                "       FROM ParentMessages p \n" +
                "       Left Join Student s on p.ParentMessage_StudentId = s.Student_ID \n" +
                "       left join [TeacherClasses] t on t.[Class_ID] = s.[Student_ClassID]\n" +
                "       LEFT JOIN vwUniqueMessages UM ON p.ParentMessage_MessageUniqueID = UM.MessageUniqueID \n" +
                "       WHERE (CASE WHEN ParentMessage_MessageID is null or ParentMessage_MessageID = 'null' then 0 else Message_ParentMessageID END)=0 \n" +
                "       AND p.ParentMessage_MessageType = 'Parent Message'\n" +
                "       GROUP BY ParentMessage_MessageUniqueID, ParentMessage_IsIndividual, ParentMessage_BranchID, ParentMessage_MessageType, \n" +
                "               ParentMessage_StudentID, ParentMessage_IsActive, Branch_Name, p.Student_Name, Student_ProfilePicture, ParentMessage_Notes \n" +
                "       UNION ALL        \n" +
                "       --StudentMigration\n" +
                "       SELECT 0 Message_SchoolID, Emp_BranchID Message_BranchID, EmployeeStudentMigrationMessage_MessageType Message_Type, '' Message_Category, \n" +
                "       EmployeeStudentMigrationMessage_Title Message_Title, EmployeeStudentMigrationMessage_Body Message_Body, '' Message_For, 0 Message_SendBy, \n" +
                "       'false' Message_IsCritical , '' Message_Attachment, EmployeeStudentMigrationMessage_IsPushMSMSSent Message_IsActive, \n" +
                "       EmployeeStudentMigrationMessage_CreateOn Message_CreatedOn, EmployeeStudentMigrationMessage_CreateOn LeafUpdatedDate,\n" +
                "       EmployeeStudentMigrationMessage_MessageID Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, \n" +
                "       'Individual' MessageSentCategory, 'Sent by: ' || SchoolName as MessageSentType, EmployeeStudentMigrationMessage_MessageID as  Message_GroupID , \n" +
                "       0 as NoOfSents, 0 Message_IsDraft, SchoolLogo as Student_ProfilePicture, 'Student Migration' as MessageCardType, 0 IsUpdate ,\n" +
                "       '' ParentMessage_Notes , EmployeeStudentMigrationMessage_Attachment Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image ,\n" +
                "       '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, 0 NoOfUpdates ,0 hasAttachment, \n" +
                "       '' MessageUniqueID, '0' IsIndividual  ,'0' Assignment_WorkType,EmployeeStudentMigrationMessage_CreateOn as rootCreateDate \n" +
                "       FROM EmployeeStudentMigration ESM, EmpProfile EM \n" +
                "       UNION ALL        \n" +
                "       --NewsLetter\n" +
                "       SELECT 0 Message_SchoolID, NL.NewsLetter_BranchID Message_BranchID, 'NewsLetter' Message_Type, 'NewsLetter' Message_Category, \n" +
                "       NL.NewsLetter_Title Message_Title, IFNULL(NU.NewsLetter_Description, NL.NewsLetter_Description) Message_Body, \n" +
                "       NL.NewsLetter_For Message_For, NL.NewsLetter_CreatedBy Message_SendBy, 'false' Message_IsCritical , NL.NewsLetter_Description as Message_Attachment, \n" +
                "       NL.NewsLetter_IsActive Message_IsActive, IFNULL(NU.NewsLetter_CreatedOn, NL.NewsLetter_CreatedOn) Message_CreatedOn, NL.LeafUpdatedDate,\n" +
                "       0 Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, NL.NewsLetter_For MessageSentCategory, \n" +
                "       'Sent by: ' || Emp_Name as MessageSentType, NL.NewsLetter_ID as  Message_GroupID , 0 as NoOfSents, NL.NewsLetter_IsDraft Message_IsDraft, \n" +
                "       SchoolLogo as Student_ProfilePicture, 'NewsLetter' as MessageCardType, (CASE WHEN UNL.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate ,\n" +
                "       '' ParentMessage_Notes , '' Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , \n" +
                "       '' Advt_SponsorLink ,NL.[NewsLetter_IsBlock] as AdvtUser_ViewCount , 0 AdvtUser_ClickCount,  UNL.NoOfUpdates, NL.NewsLetter_Attachment hasAttachment, \n" +
                "       '' MessageUniqueID, '0' IsIndividual , '0' Assignment_WorkType,  NL.NewsLetter_CreatedOn as rootCreateDate \n" +
                "       FROM NewsLetter NL \n" +
                "       LEFT JOIN (\n" +
                "            SELECT NewsLetter_UpdateID NewsLetterUpdateID, COUNT(*) NoOfUpdates,MAX(NewsLetter_ID) NewsLetter_ID \n" +
                "            FROM NewsLetter\n" +
                "            WHERE IFNULL(NewsLetter_UpdateID, 0) > 0  \n" +
                "            GROUP BY NewsLetter_UpdateID) UNL  \n" +
                "       ON UNL.NewsLetterUpdateID = NL.NewsLetter_ID \n" +
                "       LEFT JOIN NewsLetter NU ON UNL.NewsLetter_ID = NU.NewsLetter_ID, EmpProfile EM  \n" +
                "       WHERE NL.NewsLetter_UpdateID = 0 \n" +
                "       --Assignment                \n" +
                "       UNION ALL \n" +
                "       SELECT NL.Assignment_SchoolID Message_SchoolID, NL.Assignment_BranchID Message_BranchID, 'Assignment' Message_Type, \n" +
                "       'Assignment' Message_Category, NL.Assignment_Title Message_Title, IFNULL(NU.Assignment_Description, NL.Assignment_Description) Message_Body, \n" +
                "       NL.Assignment_For Message_For, NL.Assignment_CreatedBy Message_SendBy, 'false' Message_IsCritical , NL.Assignment_Description as  Message_Attachment, \n" +
                "       NL.Assignment_IsActive Message_IsActive, IFNULL(NU.Assignment_CreatedOn, NL.Assignment_CreatedOn) Message_CreatedOn,NL.LeafUpdatedDate,\n" +
                "       0 Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, NL.Assignment_For MessageSentCategory, \n" +
                "       'Sent by: ' || Emp_Name as MessageSentType, NL.Assignment_ID as  Message_GroupID , 0 as NoOfSents, NL.Assignment_IsDraft Message_IsDraft, \n" +
                "       SchoolLogo as Student_ProfilePicture, 'Assignment' as MessageCardType, (CASE WHEN UNL.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate ,\n" +
                "       NL.Assignment_DueDate as ParentMessage_Notes , '' Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , \n" +
                "       '' Advt_SponsorLink ,NL.Assignement_IsBlock as AdvtUser_ViewCount , 0 AdvtUser_ClickCount, UNL.NoOfUpdates, NL.Assignment_Attachment hasAttachment, \n" +
                "       '' MessageUniqueID, '0' IsIndividual ,NL.Assignment_WorkType, NL.Assignment_CreatedOn as rootCreateDate \n" +
                "       FROM Assignment NL \n" +
                "       LEFT JOIN (\n" +
                "            SELECT Assignment_UpdateID AssignmentUpdateID, COUNT(*) NoOfUpdates,MAX(Assignment_ID) Assignment_ID  \n" +
                "            FROM Assignment \n" +
                "            WHERE IFNULL(Assignment_UpdateID, 0) > 0 \n" +
                "            GROUP BY Assignment_UpdateID) UNL \n" +
                "       ON UNL.AssignmentUpdateID = NL.Assignment_ID \n" +
                "       LEFT JOIN Assignment NU ON UNL.Assignment_ID = NU.Assignment_ID, EmpProfile EM \n" +
                "       WHERE NL.Assignment_UpdateID = 0 \n" +
                "       --EmployeeClassAssociation        \n" +
                "       UNION ALL \n" +
                "       SELECT 0 Message_SchoolID, Emp_BranchID Message_BranchID, EmployeeClassAssociationMessage_MessageType Message_Type, '' Message_Category,\n" +
                "       EmployeeClassAssociationMessage_Title Message_Title, EmployeeClassAssociationMessage_Body Message_Body, '' Message_For, 0 Message_SendBy, \n" +
                "       'false' Message_IsCritical , '' Message_Attachment, EmployeeClassAssociationMessage_IsPushMSMSSent Message_IsActive, \n" +
                "       EmployeeClassAssociationMessage_CreateOn Message_CreatedOn,EmployeeClassAssociationMessage_CreateOn LeafUpdatedDate, \n" +
                "       EmployeeClassAssociationMessage_MessageID Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, \n" +
                "       'Individual' MessageSentCategory, 'Sent by: ' || SchoolName as MessageSentType, EmployeeClassAssociationMessage_MessageID as  Message_GroupID , \n" +
                "       0 as NoOfSents, 0 Message_IsDraft, SchoolLogo as Student_ProfilePicture, 'Class Access' as MessageCardType, 0 IsUpdate ,\n" +
                "       '' ParentMessage_Notes ,'' Attachment, '' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  ,\n" +
                "       '' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, 0 NoOfUpdates,0 hasAttachment, '' MessageUniqueID, '0' IsIndividual,\n" +
                "       '0' Assignment_WorkType,'' as rootCreateDate \n" +
                "       FROM EmployeeClassAssociationMessage ECA, EmpProfile EM \n" +
                "       --StaffMessage         \n" +
                "       UNION ALL \n" +
                "       SELECT SM.StaffMessageSchoolID Message_SchoolID, SM.StaffMessageBranchID Message_BranchID, SM.StaffMessageType Message_Type,'Staff Message' Message_Category, \n" +
                "       SM.StaffMessageTitle Message_Title, SM.StaffMessageBody Message_Body, SM.[StaffMessageFor] Message_For,SM.SentBy Message_SendBy, 'false' Message_IsCritical , \n" +
                "       '' Message_Attachment,SM.IsReplyBlocked Message_IsActive,SM.MessageDate Message_CreatedOn,SM.MessageDate LeafUpdatedDate, SM.StaffMessageID Message_ParentMessageID,\n" +
                "       ''  Branch_Name, SM.SentBy Employee_Name, SM.StaffMessageNoOfReplies NoOfReplies,(CASE WHEN SM.StaffMessageIsIndividual =1 THEN 'Individual' ELSE 'Group' END) MessageSentCategory,\n" +
                "       'Sent by: ' || SM.SentBy as MessageSentType, SM.MessageUniqueID as  Message_GroupID , 0 as NoOfSents, SM.StaffMessage_IsDraft Message_IsDraft,\n" +
                "       ''  Student_ProfilePicture, 'Staff Message' as MessageCardType, 0 IsUpdate ,'' ParentMessage_Notes ,'' Attachment , '' Advt_Logo , \n" +
                "       '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount, 0 NoOfUpdates , \n" +
                "       sm.[StaffMessageHasAttachment] hasAttachment, SM.MessageUniqueID MessageUniqueID, SM.StaffMessageIsIndividual IsIndividual, '0' Assignment_WorkType, '' as rootCreateDate \n" +
                "       FROM (\n" +
                "            SELECT * FROM ( SELECT * FROM vwSentStaffMessages UNION ALL SELECT * FROM vwInboxStaffMessages ) MessageBox\n" +
                "       ) SM \n" +
                "       --Time table  \n" +
                "       UNION ALL\n" +
                "       select 0 Message_SchoolID,0 Message_BranchID,'TimeTable' Message_Type,'TimeTable' Message_Category,'Time-table'  Message_Title,\n" +
                "       'There has been an update in your time table' Message_Body,'' Message_For,0 Message_SendBy, 'false' Message_IsCritical , '' Message_Attachment,\n" +
                "       1 Message_IsActive, t.[UpdateDateTime] Message_CreatedOn,t.[UpdateDateTime] LeafUpdatedDate,0 Message_ParentMessageID,'' Branch_Name,\n" +
                "       e.Emp_Name as Employee_Name,0 NoOfReplies,'' MessageSentCategory,'Sent by: ' || e.Emp_Name as MessageSentType,0 Message_GroupID ,  \n" +
                "       0 NoOfSents,0  Message_IsDraft, '' as Student_ProfilePicture, 'TimeTable' as MessageCardType,0 IsUpdate ,'' ParentMessage_Notes ,\n" +
                "       '' Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,0 AdvtUser_ViewCount , \n" +
                "       0 AdvtUser_ClickCount,0 NoOfUpdates ,0 hasAttachment, 0 MessageUniqueID, '0' IsIndividual,'0' Assignment_WorkType,'' as rootCreateDate \n" +
                "       from [tbl_TimeTable] t\n" +
                "       left join [TeacherEmployees] e on e.Emp_ID=t.[EmployeeID]        group by Message_Type\n" +
                "       -- SubstitutionMessage\n" +
                "       UNION ALL\n" +
                "       select 0 Message_SchoolID,0 Message_BranchID,'SubstitutionMessage' Message_Type,'SubstitutionMessage' Message_Category,'Substitution Class'  Message_Title,\n" +
                "       Message Message_Body,SubjectIDs Message_For,0 Message_SendBy, 'false' Message_IsCritical , '' Message_Attachment,\n" +
                "       1 Message_IsActive, CreatedDate Message_CreatedOn,CreatedDate LeafUpdatedDate,0 Message_ParentMessageID,'' Branch_Name,\n" +
                "       e.Emp_Name as Employee_Name,0 NoOfReplies,c.[ClassSectionName] MessageSentCategory,'Sent by: ' || e.Emp_Name as MessageSentType,0 Message_GroupID ,  \n" +
                "       0 NoOfSents,0  Message_IsDraft, '' as Student_ProfilePicture, 'SubstitutionMessage' as MessageCardType,0 IsUpdate ,\n" +
                "       (FromTime || ' to ' || ToTime) as ParentMessage_Notes ,\n" +
                "       SubstitutionDate Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , '' Advt_SponsorLink ,0 AdvtUser_ViewCount , \n" +
                "       0 AdvtUser_ClickCount,0 NoOfUpdates ,0 hasAttachment, 0 MessageUniqueID, '0' IsIndividual,'0' Assignment_WorkType,'' as rootCreateDate \n" +
                "       from [substitutionMessage] s\n" +
                "       left join [TeacherEmployees] e on e.Emp_ID=s.[SubstitutionForID]\n" +
                "       left join [TeacherClasses] c on c.[Class_ID]= s.[ClassMasterID]\n" +
                "        UNION ALL        \n" +
                "       --Notice\n" +
                "       SELECT 0 Message_SchoolID, NL.Notice_BranchID Message_BranchID, 'Notice' Message_Type, 'Notice' Message_Category, \n" +
                "       NL.Notice_Title Message_Title, IFNULL(NU.Notice_Description, NL.Notice_Description) Message_Body, \n" +
                "       NL.Notice_For Message_For, NL.Notice_CreatedBy Message_SendBy, 'false' Message_IsCritical , NL.Notice_Description as Message_Attachment, \n" +
                "       NL.Notice_IsActive Message_IsActive, IFNULL(NU.Notice_CreatedOn, NL.Notice_CreatedOn) Message_CreatedOn, NL.LeafUpdatedDate,\n" +
                "       0 Message_ParentMessageID, Branch_Name, Emp_Name Employee_Name, 0 as NoOfReplies, NL.Notice_For MessageSentCategory, \n" +
                "       'Sent by: ' || Emp_Name as MessageSentType, NL.Notice_ID as  Message_GroupID , 0 as NoOfSents, NL.Notice_IsDraft Message_IsDraft, \n" +
                "       SchoolLogo as Student_ProfilePicture, 'Notice' as MessageCardType, (CASE WHEN UNL.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate ,\n" +
                "       '' ParentMessage_Notes , '' Attachment ,'' Advt_Logo , '' Advt_Logo_LocalAddress , '' Advt_Image , '' Advt_Image_LocalAddress  , \n" +
                "       '' Advt_SponsorLink ,NL.[Notice_IsBlock] as AdvtUser_ViewCount , 0 AdvtUser_ClickCount,  UNL.NoOfUpdates, NL.Notice_Attachment hasAttachment, \n" +
                "       '' MessageUniqueID, '0' IsIndividual , '0' Assignment_WorkType,  NL.Notice_CreatedOn as rootCreateDate \n" +
                "       FROM Notice NL \n" +
                "       LEFT JOIN (\n" +
                "            SELECT Notice_UpdateID NoticeUpdateID, COUNT(*) NoOfUpdates,MAX(Notice_ID) Notice_ID \n" +
                "            FROM Notice\n" +
                "            WHERE IFNULL(Notice_UpdateID, 0) > 0  \n" +
                "            GROUP BY Notice_UpdateID) UNL  \n" +
                "       ON UNL.NoticeUpdateID = NL.Notice_ID \n" +
                "       LEFT JOIN Notice NU ON UNL.Notice_ID = NU.Notice_ID, EmpProfile EM  \n" +
                "       WHERE NL.Notice_UpdateID = 0 \n" +
                "       UNION ALL        \n" +
                "       --libraryItems\n" +
                "       select 0 Message_SchoolID,0 Message_BranchID,'LibraryItem' Message_Type, 'LibraryItem' Message_Category,li.[BookName] as Message_Title,\n" +
                "       li.[Penalty] as Message_Body, '' Message_For, 0 as Message_SendBy, 'false'  Message_IsCritical,'' Message_Attachment, li.[IsPaid] Message_IsActive,\n" +
                "       li.[CreatedOn] Message_CreatedOn, li.[UpdatedOn] as LeafUpdatedDate, 0 Message_ParentMessageID, '' Branch_Name, li.[Author] as Employee_Name,\n" +
                "       0 as NoOfReplies, 'Individual' MessageSentCategory,li.[ReturnOn] MessageSentType, li.[IssueID] as Message_GroupID, 0 as NoOfSents, 0 Message_IsDraft, \n" +
                "       '' Student_ProfilePicture,  'LibraryItem' as MessageCardType, 0 IsUpdate ,li.[Status] ParentMessage_Notes ,FormatedSubmissionDate Attachment , '' Advt_Logo , '' Advt_Logo_LocalAddress , \n" +
                "       '' Advt_Image, '' Advt_Image_LocalAddress  ,'' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount,0 NoOfUpdates,\n" +
                "       0 hasAttachment, '' MessageUniqueID, '1' IsIndividual,'0' Assignment_WorkType, 0 as rootCreateDate \n" +
                "       from [tbl_libraryItems] li where li.[isSoftDelete]=0 \n" +
                "       UNION ALL        \n" +
                "       --tbl_LibraryReceipt\n" +
                "       select 0 Message_SchoolID,0 Message_BranchID,'LibraryReceipt' Message_Type, 'LibraryReceipt' Message_Category,lr.[Title] as Message_Title,\n" +
                "       lr.[Content] as Message_Body, '' Message_For, 0 as Message_SendBy, 'false'  Message_IsCritical,'' Message_Attachment, 1 as Message_IsActive,\n" +
                "       lr.[CreatedOn] Message_CreatedOn, lr.[UpdatedOn] as LeafUpdatedDate,0 Message_ParentMessageID, '' Branch_Name, e.[Emp_Name] as Employee_Name,\n" +
                "       0 as NoOfReplies, 'Individual' MessageSentCategory,'' MessageSentType,lr.[IssueID] as Message_GroupID,0 as NoOfSents, 0 Message_IsDraft,\n" +
                "       '' Student_ProfilePicture,  'LibraryReceipt' as MessageCardType, 0 IsUpdate ,'' ParentMessage_Notes ,lr.[ReceiptURL] Attachment , '' Advt_Logo , '' Advt_Logo_LocalAddress ,\n" +
                "       '' Advt_Image, '' Advt_Image_LocalAddress  ,'' Advt_SponsorLink ,0 AdvtUser_ViewCount , 0 AdvtUser_ClickCount,0 NoOfUpdates,\n" +
                "       0 hasAttachment, '' MessageUniqueID, '1' IsIndividual,'0' Assignment_WorkType, 0 as rootCreateDate \n" +
                "       from [tbl_LibraryReceipt] lr left join [TeacherEmployees] e on e.[Emp_ID]= lr.[CollectedBy]\n" +
                "       where lr.[isSoftDelete]=0 \n" +
                ") listData ORDER BY DATETIME(LeafUpdatedDate) DESC ";
        // The assembled statement is run as is; the bind arguments are handed to rawQuery
        // unchanged.
        return db.rawQuery(query, condition);
    }

    /**
     * Has no placeholders. It returns one row, offlineCount, which is the largest draft count
     * among the listed tables and is nonzero whenever at least one of them holds a draft.
     */
    private Cursor getOfflineSyncCheck(SQLiteDatabase db, String[] condition) {
        // UNION drops duplicate counts before MAX, which cannot change a maximum; for example,
        // counts 0, 2, 0 and 5 give 5. Draft flags are compared as '1' in some tables and 1 in
        // others, as each table stores them.
        String offlineCheck = "select max(c) offlineCount from\n" +
                "(Select count(Assignment_ID) c FROM Assignment Where Assignment_IsDraft='1'\n" +
                "union\n" +
                "SELECT count(Att_ID) c FROM Attendance Where IsDraft = '1'\n" +
                "union\n" +
                "SELECT count(EventID) c FROM Event Where IsDraft = 1\n" +
                "union\n" +
                "Select count(GallaryID) c From Gallery Where IsDraft = 1\n" +
                "union\n" +
                "SELECT count(*) c FROM vwSchoolMessagesWithoutUpdate Where Message_IsDraft = '1'\n" +
                "union\n" +
                "Select count(NewsLetter_ID) c FROM NewsLetter Where NewsLetter_IsDraft='1'    \n" +
                "union\n" +
                "SELECT count(StaffMessageID) c FROM StaffMessage WHERE StaffMessage_IsDraft ='1'\n" +
                "UNION \n" +
                "Select count(StaffReplyID) c From StaffReply WHERE StaffMessage_IsDraft ='1' \n" +
                "UNION " +
                "Select count(ID) c From StaffAttendanceMaster WHERE IsDraft ='1' \n" +
                "UNION " +
                "Select count(ID) c From PaymentReminder WHERE isDraft ='1'" +
                "UNION " +
                "Select count(ID) c From TestReminder WHERE isDraft ='1')";
        return db.rawQuery(offlineCheck, condition);
    }

    /**
     * Takes three arguments: the unique id for staff messages, the same id for replies, and a row
     * limit. Messages and replies of one thread come back merged, newest first.
     */
    private Cursor getStaffMessages(SQLiteDatabase db, String[] condition) {

        // StaffMessageType 'SM' or 'SR' marks the source table, and the id column holds either a
        // StaffMessageID or a StaffReplyID accordingly.
        String query = "Select * from (\n" +
                "    SELECT SM.[StaffMessageBody] StaffMessageBody, SM.[StaffMessageCreatedOn] MessageDate, EP.[Emp_Name] SentBy,\n" +
                "    SM.[StaffMessageHasAttachment] StaffMessageHasAttachment, SM.StaffMessageID, 'SM' AS StaffMessageType \n" +
                "    FROM StaffMessage SM\n" +
                "    LEFT JOIN TeacherEmployees EP ON EP.[Emp_ID] = SM.[StaffMessageSendBy]\n" +
                "    where SM.StaffMessageUniqueID =  ? \n" +
                "    UNION ALL\n" +
                "    SELECT SR.[StaffReplyBody] StaffMessageBody, SR.[StaffReplyCreatedOn] MessageDate, EP.[Emp_Name] SentBy,\n" +
                "    SR.[StaffReplyHasAttachment] StaffMessageHasAttachment, SR.StaffReplyID ,'SR' AS StaffMessageType\n" +
                "    FROM StaffReply SR\n" +
                "    LEFT JOIN TeacherEmployees EP ON EP.[Emp_ID] = SR.[StaffReplySendBy]\n" +
                "    WHERE SR.StaffReplyUniqueID = ? \n" +
                ") order by MessageDate desc LIMIT ? ";
        return db.rawQuery(query, condition);
    }

    /**
     * Takes the same unique id twice and returns msgCount, the number of messages plus replies in
     * that thread; for example, 1 message and 4 replies give 5.
     */
    private Cursor getStaffMessageCount(SQLiteDatabase db, String[] condition) {

        String requerydata = "select (ifnull(c1,0)+ifnull(c2,0)) msgCount from (select count(StaffMessageID) c1 from StaffMessage p where StaffMessageUniqueID = ? ) as t1, (select count(StaffReplyID) c2 from StaffReply m where StaffReplyUniqueID = ? ) as t2";
        return db.rawQuery(requerydata, condition);

    }

}
