/*
 * Keeps the app's local SQLite database. On first use it copies a prebuilt file out of the app
 * assets, and when the stored version is older than DATABASE_VERSION it runs a chain of schema
 * migrations. getInstance builds the single helper, and its constructor calls createDatabase.
 * SQLiteOpenHelper later calls onUpgrade, which falls through the version switch into helper
 * methods that create tables, add columns and indexes or clear rows, then blanks the sync
 * timestamps and rebuilds the views. Statements run through executeQuery, which logs failures and
 * carries on, and getDataBase caches one writable handle for the execute helpers.
 */
package brabenor.myly.admin.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * Extends SQLiteOpenHelper so the framework compares DATABASE_VERSION with the version stored in
 * the file and calls onUpgrade when the file is older. Tables come from the asset copy and the
 * migration helpers rather than from onCreate.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * One name serves both the bundled asset that is copied and the target file under the app's
     * database directory, so the asset must carry exactly this name.
     */
    private static final String DATABASE_NAME = "TeacherApp.sqlite";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files. The switch
     * there handles stored versions 0 to 26, and case 26 is the step that brings a file to 27, so
     * a later step belongs in a new case after case 26.
     */
    public static final int DATABASE_VERSION = 27;
    /**
     * Assigned only at the end of onUpgrade, from the preference value read after the sync reset.
     */
    private boolean isNewApi;
    /**
     * The single shared helper, created lazily by getInstance and kept for the life of the
     * process.
     */
    private static DataBaseHelper sInstance;

    /**
     * Application context, used for the database path, the asset manager, the string resource
     * checked in case 17 and the preference manager.
     */
    private Context context;
    /**
     * Cached writable handle returned by getDataBase. It stays null until the first call and is
     * replaced whenever the cached handle is found closed.
     */
    private SQLiteDatabase db;

    /**
     * Private so that instances come only from getInstance. The null factory argument selects the
     * default cursor factory. The constructor runs createDatabase at once, so the asset copy
     * happens the first time the singleton is built, before any caller gets a handle.
     */
    private DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null , DATABASE_VERSION);
        this.context = context;
        try {
            // Any failure in the first-run copy is printed and dropped, so construction still
            // succeeds and getInstance still returns a helper.
            createDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two helpers, each
     * running createDatabase. After the first call the context argument is ignored and the same
     * instance comes back.
     */
    public static synchronized DataBaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // Stores the application context rather than the caller's, so the long-lived singleton
            // does not hold on to an activity or service.
            sInstance = new DataBaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Left empty because the schema comes from the copied asset file and from onUpgrade. It still
     * runs when createDatabase's getReadableDatabase first makes an empty file, just before
     * copyDatabase overwrites that file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Static, so it works without the singleton. Copies the database file byte for byte to a new
     * file in the external storage root. Errors are printed, not thrown, so the caller gets no
     * signal that the backup failed.
     */
    public static void dbBackup(Context context) {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            // Opens the same file that SQLite uses, resolved through getDatabasePath from
            // DATABASE_NAME.
            myInput = new FileInputStream(context.getDatabasePath(DATABASE_NAME));
            // The current millisecond count in the name gives each backup its own file, so
            // repeated backups add new files instead of overwriting the previous one.
            myOutput = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "TeacherApp" + Calendar.getInstance().getTimeInMillis() + ".sqlite"));
            // transfer bytes
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks, and read returns -1 at end of file, which ends the loop.
            // Example: a 3000-byte file takes reads of 1024, 1024 and 952 bytes, then -1.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // On the normal path the output is flushed and both streams closed here. If an
            // exception skips these lines, the finally block still closes them.
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A second close on a file stream that is already closed has no effect, so these calls
            // only matter when the try block was left early.
            closeQuietly(myOutput);
            closeQuietly(myInput);
        }
    }

    /**
     * The null check covers streams that were never opened because an earlier constructor threw.
     * Close errors are printed here so they never escape the finally blocks of dbBackup and
     * copyDatabase.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by SQLiteOpenHelper when the file's stored version is below DATABASE_VERSION. The
     * entry point into the switch is chosen by oldVersion, and every later case runs too. After
     * the switch, a column check, a sync reset and the view rebuild run on every upgrade path.
     * executeQuery swallows errors, so a failing step is logged and the later steps still run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Fetched before the switch because case 17 and the code after the switch both write to
        // preferences.
        PreferenceManager sharedPref = PreferenceManager.getInstance(context);

        // Cases fall through so every migration after the old version is applied
        switch (oldVersion) {
            // Worked path: a file stored at version 22 enters at case 22 and runs addAttIndex,
            // addIndex, addEmpId, addLibraryTables and addStudentRollNo, then the common code
            // below. A file at version 0 or 1 runs every step, starting with checkDefaultTables.
            case 0:
            case 1:
                // Creates any missing base tables, then adds columns in blocks, each guarded so it
                // acts only where its sentinel column is absent.
                checkDefaultTables(db);
            case 2:
                // Files entering at case 2, and older files falling through, get
                // StudentEnrollmentNo here. Files entering later are covered by the isFieldExist
                // check after the switch.
                addStudentEnrollmentNo(db);
            case 3:
                // Clears rows from the content tables but keeps their structure. Tables that later
                // steps create, such as Notice or tbl_libraryItems, do not exist yet on this path,
                // so their DELETE statements fail and are only logged.
                deleteAllData(db);
            case 4:
            case 5:
            case 6:
            case 7:
                // Cases 4 to 7 all start here. The CREATE has no IF NOT EXISTS, so on a file that
                // already holds LastSyncDateTime it fails and is logged, leaving the table as it
                // was.
                addLastSyncDateTable(db);
            case 8:
            case 9:
                // Files at 8 or 9, and every older file falling through, have their content rows
                // cleared here. For a file that came from case 3 this is the second wipe, and it
                // also empties the LastSyncDateTime table created just above.
                deleteAllData(db);
            case 10:
                // Both added columns are NOT NULL with DEFAULT 0. SQLite allows a NOT NULL column
                // to be added only with a non-null default, and existing rows take that 0.
                addStudentsOnLeave(db);
            case 11:
                // Besides the ConfigData table, this step creates vwSchoolMsgBody and adds
                // Event.EventCreatedBy, which vwEvent joins on later, so this must run before
                // recreateViews on older files.
                addConfigDataTable(db);
            case 12:
                // Creates StaffFeatures and seeds its seven fixed rows.
                addFeatureTable(db);
            case 13:
                // Only writes a log line. Version 13 files get no schema change of their own and
                // continue into case 14.
                Log.e("DbHelper", "Un UPdate ");
            case 14:
                // Creates the subject, timetable and substitution message tables. addEmpId later
                // adds employee and database columns to all three.
                addTimeTables(db);
            case 15:
                // Creates staffAttendanceDetail. addIndex indexes it later, and addEmpId widens
                // that index, so this table must exist before cases 23 and 24 run.
                addStaffAttendanceTable(db);
            case 16:
                // Adds StaffMessage.IsReplyBlocked. vwInboxStaffMessages selects it and
                // vwSentStaffMessages filters on it, so it has to be in place before recreateViews
                // runs.
                addCommunicationFlag(db);
            case 17:
                // Compares the app's pack string resource, ignoring case, with one fixed value.
                // Only a matching build clears the login flag, resets preferences and empties the
                // content tables and EmpProfile. Other builds do nothing at this step and fall
                // through to case 18.
                if(context.getString(R.string.pack).equalsIgnoreCase("com.voicegateway.admin.pozo.provider")){
                    sharedPref.setIsLogin(false);
                    sharedPref.reset();
                    deleteAllData(db);
                    // EmpProfile is not in deleteAllData's list, so its rows are removed here
                    // separately.
                    executeQuery(db, "Delete from EmpProfile");
                }
            case 18:
            case 19:
                // Files at 18 or 19 start here. This step creates the staff attendance master and
                // detail tables and ParentMessageAttachment, and adds a leaf-date column to
                // ParentMessages.
                addStaffAttendanceMasterTable(db);
            case 20:
                // Creates SessionData and adds session-id columns to the content tables. The ALTER
                // on StaffAttendanceMaster relies on the previous step having created that table.
                addSessionDataTable(db);
            case 21:
                // Creates the group, club, test reminder and payment reminder tables. vwEvent
                // unions TestReminder and PaymentReminder rows, so older files get these tables
                // before the views are rebuilt.
                addGroupDataTable(db);
            case 22:
                // Adds the two AttentenceDetails indexes that addEmpId later drops or replaces by
                // name.
                addAttIndex(db);
            case 23:
                // Indexes the id columns of most content tables. Two steps later addEmpId drops
                // many of these by name and recreates them with extra columns.
                addIndex(db);
            case 24:
                // Adds EmpId and DatabaseId columns to most tables, widens the indexes to include
                // them, and creates the Notice tables.
                addEmpId(db);
            case 25:
                // Creates the library item, receipt and receipt-detail tables.
                addLibraryTables(db);
            case 26:
                // Last migration step. A file stored at 26 runs only this, adding StudentRollNo to
                // Student and AttentenceDetails.
                addStudentRollNo(db);
        }

        // Runs on every upgrade path, so a file that entered the switch after case 2 but lacks
        // StudentEnrollmentNo still gets it. Example: a file at version 5 never reaches case 2,
        // yet the column is added here if missing.
        if (!isFieldExist(db, "Student", "StudentEnrollmentNo")) {
            addStudentEnrollmentNo(db);
        }

        // Blanks the stored last-sync time in preferences and the lastSyncDateTime column of every
        // LastSyncDateTime row, so both copies read empty after any upgrade.
        sharedPref.setLastSyncDatetime("");
        // Reads the flag after the reset above, so it holds whatever the preference manager now
        // reports.
        isNewApi = sharedPref.isNewApi();
        // Calls db.execSQL directly, not executeQuery. A failure here, such as a missing
        // LastSyncDateTime table, therefore throws out of onUpgrade before recreateViews runs.
        db.execSQL("update LastSyncDateTime set lastSyncDateTime='' ");

        //Recreate Views
        recreateViews(db);
    }

    /**
     * Brings a file from version 0 or 1 up to the base schema. CREATE TABLE IF NOT EXISTS leaves
     * existing tables untouched. Each ALTER block is guarded by isFieldExist on one sentinel
     * column, and when that column is missing the whole block is added together, on the assumption
     * that its columns were introduced at the same time.
     */
    private void checkDefaultTables(SQLiteDatabase db) {

        // StaffMessage keeps the root message plus a leaf id, leaf type and leaf date. The staff
        // message views resolve that leaf to a StaffReply row when the type is 'SR' and to a
        // StaffMessage row when it is 'UM'.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS StaffMessage( StaffMessageID VARCHAR,StaffMessageSchoolID VARCHAR,\n" +
                        "StaffMessageBranchID VARCHAR ,StaffMessageTitle VARCHAR, StaffMessageBody VARCHAR,StaffMessageNoOfReplies VARCHAR,\n" +
                        "StaffMessageSendBy INTEGER,StaffMessageCreatedOn VARCHAR , StaffMessageFor VARCHAR,StaffMessageHasAttachment VARCHAR,\n" +
                        "StaffMessageReplyID VARVHAR ,StaffMessageCreatedBy VARCHAR,  StaffMessageUpdateID VARCHAR, StaffMessageUniqueID VARCHAR ,\n" +
                        "StaffMessageLeafID VARCHAR,StaffMessageLeafType VARCHAR ," +
                        "  StaffMessage_IsDraft VARCHAR,StaffMessageIsIndividual VARCHAR,\n" +
                        "StaffMessageIsRootMessage VARCHAR,StaffMessageLeafDate VARCHAR)");
        // Attachment tables pair the server fields with local fileType, file, filePath and
        // file_name columns. The same four are added to StaffReplyAttachment further down when
        // they are missing.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS StaffMessageAttachment (StaffMessageAttachmentID VARCHAR ,\n" +
                        "StaffMessageAttachmentStaffMessageId VARCHAR,StaffMessageAttachmentFileName VARCHAR,\n" +
                        "StaffMessageAttachment_URL VARCHAR ,StaffMessageAttachmentOffLine VARCHAR,\n" +
                        "StaffMessageAttachmentFileSize VARCHAR, fileType VARCHAR, \n" +
                        "file VARCHAR, filePath VARCHAR, file_name VARCHAR ) ");

        // Square brackets quote identifiers in SQLite, so [StaffReply] and StaffReply name the
        // same table and column.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [StaffReply] ([StaffReplyID] INTEGER," +
                "[StaffReplySendBy] INT," +
                "[StaffReplySchoolID] INT," +
                "[StaffReplyBranchID] INT," +
                "[StaffReplyTitle] TEXT," +
                "[StaffReplyBody] TEXT," +
                "[StaffReplyUniqueID] TEXT," +
                "[StaffReplyCreatedOn] TEXT, [StaffReplyCreatedBy] INT, [StaffReplyUpdatedOn] TEXT, [StaffReplyUpdatedBy] INT," +
                " [StaffReplyIsApp] BOOL" +
                ") ");

        executeQuery(db, "CREATE TABLE IF NOT EXISTS [StaffReplyAttachment] ([StaffReplyAttachmentID] INTEGER," +
                "[StaffReplyAttachmentStaffReplyId] INT," +
                "[StaffReplyAttachmentFileName] TEXT," +
                "[StaffReplyAttachmentURL] TEXT," +
                " [StaffReplyAttachmentFileSize] TEXT,[StaffReplyAttachmentOffLine] TEXT" +
                ")");
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [StaffMessageEmployee] ([StaffMessageEmployeeId] INTEGER," +
                "[StaffMessageEmployeeStaffMessageID] INT," +
                "[StaffMessageEmpId] INT," +

                "[StaffMessageEmpRoleId] INT" +
                ")");
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [StaffReplyEmployee] ([StaffReplyEmployeeId] INTEGER," +
                "[StaffReplyEmployeeStaffReplyID] INT," +
                "[StaffReplyEmpId] INT," +

                "[StaffReplyEmpRoleId] INT" +
                ")");

        // Assignment_UpdateID gets 0 when a row is inserted without it.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [Assignment] (" +
                "Assignment_ID VARCHAR," +
                "Assignment_SchoolID VARCHAR," +
                "Assignment_BranchID VARCHAR ," +
                "Assignment_Title VARCHAR," +
                "Assignment_Description VARCHAR," +
                "Assignment_CreatedBy INTEGER," +
                "Assignment_CreatedOn VARCHAR ," +
                "Assignment_For VARCHAR," +
                "Assignment_Attachment VARCHAR, " +
                "Assignment_IsActive VARVHAR ," +
                "Assignment_DueDate VARCHAR, " +
                "Assignment_UpdatedOn VARCHAR ," +
                "Assignment_UpdatedBy VARCHAR," +
                "Assignment_UpdateID INTEGER Default (0), " +
                "Assignment_IsDraft VARCHAR, " +
                "LeafUpdatedDate VARCHAR)");
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [AssignmentAttachment] (" +
                "AssignmentAttachment_ID VARCHAR ," +
                "AssignmentAttachment_AssignmentID VARCHAR," +
                "AssignmentAttachment_Name VARCHAR," +
                "AssignmentAttachment_URL VARCHAR ," +
                "AssignmentAttachment_ActualName VARCHAR," +
                "AssignmentAttachment_FileSize VARCHAR, fileType VARCHAR, " +
                "AssignmentAttachmentOffLine VARCHAR, file VARCHAR, filePath VARCHAR, file_name VARCHAR )");


        executeQuery(db, "CREATE TABLE IF NOT EXISTS [AssignmentClass] (" +
                "AssignmentClass_ID VARCHAR ," +
                "AssignmentClass_AssignmentID VARCHAR ," +
                "AssignmentClass_ClassID VARCHAR )");


        executeQuery(db, "CREATE TABLE IF NOT EXISTS [NewsLetter] (" +
                "NewsLetter_ID VARCHAR," +
                "NewsLetter_SchoolID VARCHAR," +
                "NewsLetter_BranchID VARCHAR, " +
                "NewsLetter_Title VARCHAR," +
                "NewsLetter_Description VARCHAR," +
                "NewsLetter_For VARCHAR," +
                "NewsLetter_CreatedBy VARCHAR," +
                "NewsLetter_Attachment VARCHAR," +
                "NewsLetter_IsActive VARVHAR ," +
                "NewsLetter_CreatedOn VARCHAR ," +
                "NewsLetter_IsDraft VARCHAR," +

                "NewsLetter_UpdateID INTEGER Default (0) , LeafUpdatedDate VARCHAR)");
        // Here file, filePath and file_name default to an empty string rather than null, unlike
        // the other attachment tables in this method.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [NewsLetterAttachment] (" +
                "NewsLetterAttachment_ID VARCHAR ," +
                "NewsLetterAttachment_NewsLetterID VARCHAR," +
                "NewsLetterAttachment_Name VARCHAR," +
                "NewsLetterAttachment_URL VARCHAR ," +
                "NewsLetterAttachment_ActualName VARCHAR, fileType VARCHAR, " +
                "NewsLetterAttachmentOffLine VARCHAR, file VARCHAR Default'', filePath VARCHAR Default'', file_name VARCHAR Default'', NewsLetterAttachment_FileSize VARCHAR)");


        executeQuery(db, "CREATE TABLE IF NOT EXISTS [NewsLetterClasses] (" +
                " NewsLetterClass_ID VARCHAR ," +
                "NewsLetterClass_ClassID VARCHAR ," +
                "NewsLettterClass_NewsLetterid VARCHAR )");

        executeQuery(db, "CREATE TABLE IF NOT EXISTS [Advertisement] (" +
                " Advt_ID INTEGER ," +
                "Advt_Title VARCHAR ," +
                "Advt_SponsorContent VARCHAR," +
                "Advt_SponsorLink VARCHAR," +
                "" +
                " Advt_Description VARCHAR ," +
                "" +
                " Advt_Logo VARCHAR ," +
                " Advt_Image VARCHAR ," +
                " Advt_CreatedDate VARCHAR ," +
                " Advt_UpdatedDate VARCHAR ," +
                " Advt_IsActive INTEGER ," +
                " Advt_Position INTEGER ," +
                "AdvtUser_ViewCount INTEGER ," +
                " AdvtUser_ClickCount INTEGER ," +
                " Advt_Logo_LocalAddress VARCHAR ," +
                "Advt_Image_LocalAddress VARCHAR )");

        // Attendance holds the per-class summary counts. A later migration adds the on-leave count
        // and the session, employee and database ids.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [Attendance] (Att_ID INTEGER," +
                " Att_SchoolID INTEGER ," +
                " Att_BranchID INTEGER ," +
                " Att_ClassID INTEGER ," +
                " Att_TeacherID INTEGER ," +
                " Att_Date VARCHAR ," +
                " Att_StudentsPresent INTEGER ," +
                " Att_StudentsAbsent INTEGER ," +
                " Att_StudentsOnHalfDay INTEGER ," +
                " Att_IsActive INTEGER ," +
                " Att_CreatedOn VARCHAR ," +
                " Att_Cretedby INTEGER ," +
                " Att_UpdatedOn VARCHAR ," +
                " Att_UpdatedBY INTEGER ," +
                " AttStatus VARCHAR ," +
                " TotalStudent INTEGER," +
                " AttendenceDay VARCHAR ," +
                " AttendenceIsEdited INTEGER," +
                " IsConflictMsg VARCHAR ," +
                " IsConflict INTEGER ," +
                " IsConflict_AttID INTEGER ," +
                " IsConflict_AttStatus VARCHAR ," +
                " AttendIsOverride INTEGER," +
                " IsDeleted INTEGER ," +
                " IsDraft INTEGER )");

        // A two-column table tying a student id to a group id, created only if absent.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [StudentOffline] (StudentID VARCHAR ," +
                "StudentGroupId VARCHAR)");

        // AboutInstitution holds the Vision_ fields. Vision_URL is added below, and the employee
        // and database columns are added in addEmpId.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [AboutInstitution] (" +
                "Vision_ID VARCHAR, Vision_LandlineNo VARCHAR, Vision_AboutInstitution VARCHAR, Vision_MobileNo VARCHAR," +
                " Vision_ImageOffLine VARCHAR, Vision_Image VARCHAR, Vision_Address VARCHAR, Vision_ContactPerson VARCHAR, Vision_EmailID VARCHAR )");

        executeQuery(db, "CREATE TABLE IF NOT EXISTS [AboutInstitution] (" +
                "Vision_ID VARCHAR, Vision_LandlineNo VARCHAR, Vision_AboutInstitution VARCHAR, Vision_MobileNo VARCHAR," +
                " Vision_ImageOffLine VARCHAR, Vision_Image VARCHAR, Vision_Address VARCHAR, Vision_ContactPerson VARCHAR, Vision_EmailID VARCHAR )");

        // Gallery, GalleryDetail and GallaryClass spell the table and column names differently.
        // Every query and index in this file uses each spelling exactly as it is declared, so a
        // rename has to follow them all.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [Gallery] (GallaryID INTEGER, AlbumName VARCHAR,GallaryImage VARCHAR, GallaryImageOffLine VARCHAR, " +
                "SchoolName VARCHAR, ImagesCount Integer, CreatedOn VARCHAR, UpdatedOn VARCHAR, GalleryDescription VARCHAR, Postedby VARCHAR, Class_ID VARCHAR, " +
                "isAlbumName VARCHAR,IsEdited INTEGER, IsDeleted INTEGER , IsDraft INTEGER, GalleryIsActive INTEGER)");
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [GalleryDetail] (GallaryDetailID INTEGER , GallaryImage VARCHAR, GallaryImageOffLine VARCHAR, " +
                "GallaryOriginalImage VARCHAR, GallaryDetail_GalleryID INTEGER , file VARCHAR , filePath VARCHAR, file_name VARCHAR, IsActive VARCHAR)");
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [GallaryClass] (Gallary_ID INTEGER ," +
                "Gallary_AssociatedClassID INTEGER ,GallaryClasses_CreatedBy VARCHAR, GallaryClasses_CreatedOn VARCHAR, " +
                "GallaryClasses_UpdatedBy VARCHAR, GallaryClasses_UpdatedOn VARCHAR, GallaryClasses_IsActive INTEGER )");

        // EventFrom is stored as text. vwEvent slices it by character position to build a sort
        // key, so stored values must follow the layout that view expects.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [Event] (" +
                "EventID INTEGER, EventFrom VARCHAR,IsFutureDate VARCHAR, EventFromTime VARCHAR, EventToTime VARCHAR, " +
                "EventExecutionDate VARCHAR , EventDescription VARCHAR, EventAllDay VARCHAR, EventCreatedOn VARCHAR, EventCreatedDay VARCHAR, " +
                "EventFromDay VARCHAR, EventTo VARCHAR, EventTime VARCHAR, ExecutionDone VARCHAR, EventGroupID VARCHAR, EventTitle VARCHAR, " +
                "IsScrollTop INTEGER, TotalStudents INTEGER, IsEdited INTEGER, IsDeleted INTEGER , IsDraft INTEGER, EventClassID VARCHAR, " +
                "EventIsActive INTEGER, EventClassName VARCHAR) ");

        // AttDetails_AttId and AttDetails_StudentID are the columns that the fk index from
        // addAttIndex covers, and addStudentRollNo later adds StudentRollNo here.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [AttentenceDetails] (" +
                "AttDetails_ID INTEGER, AttDetails_AttId INTEGER," +
                " AttDetails_ForDate VARCHAR , " +
                "AttDetails_Status VARCHAR, " +
                "AttDetails_StudentID INTEGER, " +
                "AttDetails_ClassID INTEGER, " +
                "AttDetails_BranchID INTEGER, " +
                "AttDetails_SchoolID INTEGER, " +
                "AttDetails_SMSStatus VARCHAR, " +
                "AttDetails_CreatedOn VARCHAR, " +
                "AttDetails_CreatedBy INTEGER, " +
                "AttDetails_ModifiedOn VARCHAR, " +
                "AttDetails_ModifiedBy INTEGER, " +
                "AttDetails_IsActive VARCHAR, " +
                "StudentName VARCHAR )");
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [EmployeeClassAssociationHistory] (" +
                "ECAHisId_ClassID VARCHAR ," +
                "ECAHisId_EndDate VARCHAR ," +
                "ECAHisId_FromDate VARCHAR," +
                "ECAHis_Id VARCHAR ," +
                "ECAHisId_IsActive VARCHAR ," +
                "ECAHisId_EmpId VARCHAR )");

        executeQuery(db, "CREATE TABLE IF NOT EXISTS [AdvertisementAttachment] (" +
                "AdvtAttach_ID INTEGER , " +
                "AdvtAttach_ActualName VARCHAR ," +
                "AdvtAttach_AdvtID INTEGER , " +
                "AdvtAttach_Attachment VARCHAR ," +
                "AdvtAttachStatistics_Count INTEGER ," +
                "AdvtAttach_Attachment_LocalAddress VARCHAR )");

        executeQuery(db, "CREATE TABLE IF NOT EXISTS [EmployeeClassAssociationMessage] (" +
                "EmployeeClassAssociationMessage_MessageID INTEGER ," +
                "EmployeeClassAssociationMessage_Title VARCHAR ," +
                "EmployeeClassAssociationMessage_Body VARCHAR," +
                "" +
                "EmployeeClassAssociationMessage_CreateOn VARCHAR," +
                " EmployeeClassAssociationMessage_MessageType VARCHAR ," +
                "EmployeeClassAssociationMessage_IsPushMSMSSent INTEGER)");
        // TeacherRoles and TeacherEmployees get employee and database id columns in addEmpId.
        // TeacherEmployees also supplies Emp_Name to the staff message views and vwEvent.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [TeacherRoles] ([RoleID] INTEGER," +
                "[RoleName] TEXT," +
                "[RoleDescription] TEXT)");
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [TeacherEmployees] ([Emp_ID] INTEGER," +
                "[Emp_SchoolID] INTEGER," +
                "[Emp_BranchID] INTEGER," +
                "[Emp_RoleID] INTEGER," +
                "[Emp_Name] TEXT," +
                "[Emp_Gender] TEXT," +
                "[Emp_DOJ] TEXT," +
                "[Emp_EmailID] TEXT," +
                "[Emp_Contact] TEXT," +
                "[ProfilePic] TEXT," +
                "[Emp_Address] TEXT," +
                "[Emp_IsActive] VARCHAR," +
                "[Emp_IsSoftDelete] VARCHAR," +
                "" +
                "Emp_isAppUser INT)");

        executeQuery(db, "CREATE TABLE IF NOT EXISTS [EmployeeStudentMigration] (EmployeeStudentMigrationMessage_MessageID INTEGER," +
                "EmployeeStudentMigrationMessage_EmpID INTEGER," +
                "EmployeeStudentMigrationMessage_Attachment  VARCHAR, " +
                "EmployeeStudentMigrationMessage_Title VARCHAR ," +
                "EmployeeStudentMigrationMessage_Body VARCHAR, " +
                "EmployeeStudentMigrationMessage_CreateOn VARCHAR, " +
                "EmployeeStudentMigrationMessage_MessageType VARCHAR ," +
                "EmployeeStudentMigrationMessage_IsPushMSMSSent INTEGER, " +
                "EmployeeStudentMigrationMessage_MessageNotiLineOne VARCHAR," +
                "EmployeeStudentMigrationMessage_MessageNotiLineTwo VARCHAR)");
        // StaffFeatureAssociation is one of the tables that deleteAllData clears.
        executeQuery(db, "CREATE TABLE IF NOT EXISTS [StaffFeatureAssociation] ([StaffFeatureAssociation_ID] INTEGER," +
                "[StaffFeatureAssociation_Name] TEXT," +
                "[StaffFeatureAssociation_IsActive] BOOL)");

        // Each guard checks its column before altering, so running this method again skips work
        // already done. If the table itself is absent, isFieldExist returns false and the ALTER
        // fails and is only logged.
        if (!isFieldExist(db, "StaffReply", "StaffMessage_IsDraft")) {
            executeQuery(db, "ALTER TABLE StaffReply ADD COLUMN StaffMessage_IsDraft VARCHAR DEFAULT " + "'0'");
        }

        // The four attachment columns are added together whenever fileType is missing. If any of
        // them already exists, that ALTER fails and is logged while the others still run.
        if (!isFieldExist(db, "StaffReplyAttachment", "fileType")) {
            executeQuery(db, "ALTER TABLE StaffReplyAttachment ADD COLUMN fileType VARCHAR");
            executeQuery(db, "ALTER TABLE StaffReplyAttachment ADD COLUMN file VARCHAR");
            executeQuery(db, "ALTER TABLE StaffReplyAttachment ADD COLUMN filePath VARCHAR");
            executeQuery(db, "ALTER TABLE StaffReplyAttachment ADD COLUMN file_name VARCHAR");
        }
        // EmpProfile, TeacherClasses, ParentMessages, SchoolMessages, TeacherBranches and Student
        // are altered in this method but not created by it, so their presence depends on the
        // copied asset file.
        if (!isFieldExist(db, "EmpProfile", "SchoolLogoOffLine")) {
            executeQuery(db, "ALTER TABLE EmpProfile ADD COLUMN SchoolLogoOffLine VARCHAR");
            executeQuery(db, "ALTER TABLE EmpProfile ADD COLUMN ProfilePicOffLine VARCHAR");
        }

        // DEFAULT '1' gives every existing TeacherClasses row the value '1' in EmpClassIsActive.
        if (!isFieldExist(db, "TeacherClasses", "EmpClassIsActive")) {
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN EmpClassIsActive VARCHAR " + "DEFAULT '1'");
        }

        // Text columns added with DEFAULT '' start as an empty string on existing rows rather than
        // null.
        if (!isFieldExist(db, "ParentMessages", "ParentMessage_Notes")) {
            executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN ParentMessage_Notes VARCHAR DEFAULT ''");
        }
        if (!isFieldExist(db, "SchoolMessages", "LeafUpdatedDate")) {
            executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN LeafUpdatedDate VARCHAR ");
        }
        if (!isFieldExist(db, "SchoolMessageAttachment", "fileType")) {
            executeQuery(db, "ALTER TABLE SchoolMessageAttachment ADD COLUMN fileType VARCHAR ");
        }
        if (!isFieldExist(db, "StaffReply", "StaffReplyHasAttachment")) {
            executeQuery(db, "ALTER TABLE StaffReply ADD COLUMN StaffReplyHasAttachment BOOL ");
        }
        if (!isFieldExist(db, "EmpProfile", "Branch_CustomerId")) {
            executeQuery(db, "ALTER TABLE EmpProfile ADD COLUMN Branch_CustomerId VARCHAR ");
        }
        if (!isFieldExist(db, "SchoolMessageAttachment", "MsgImageOffLine")) {
            executeQuery(db, "ALTER TABLE SchoolMessageAttachment ADD COLUMN MsgImageOffLine VARCHAR ");
            executeQuery(db, "ALTER TABLE SchoolMessageAttachment ADD COLUMN file VARCHAR ");
            executeQuery(db, "ALTER TABLE SchoolMessageAttachment ADD COLUMN filePath VARCHAR ");
            executeQuery(db, "ALTER TABLE SchoolMessageAttachment ADD COLUMN file_name VARCHAR ");
        }
        if (!isFieldExist(db, "GalleryDetail", "GallaryOriginalImageOffline")) {
            executeQuery(db, "ALTER TABLE GalleryDetail ADD COLUMN GallaryOriginalImageOffline VARCHAR DEFAULT ''");
        }
        if (!isFieldExist(db, "SchoolMessageAttachment", "SchoolAttachment_FileSize")) {
            executeQuery(db, "ALTER TABLE SchoolMessageAttachment ADD COLUMN SchoolAttachment_FileSize VARCHAR ");
        }
        if (!isFieldExist(db, "StaffMessage", "StaffMessageUpdateID")) {
            executeQuery(db, "ALTER TABLE StaffMessage ADD COLUMN StaffMessageUpdateID VARCHAR DEFAULT ''");
        }
        // Class_SchoolID is the sentinel for this block of eleven TeacherClasses columns.
        if (!isFieldExist(db, "TeacherClasses", "Class_SchoolID")) {
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_SchoolID VARCHAR ");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_Name VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_IsActive VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_CreatedOn VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_CretedBy VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_ModifiedBy VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_ModifiedOn VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN Class_IsSoftDelete VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN TotalNonApp VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN TotalApp VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN TotalUsers VARCHAR");
        }
        if (!isFieldExist(db, "TeacherBranches", "GoLiveDoneDate")) {
            executeQuery(db, "ALTER TABLE TeacherBranches ADD COLUMN GoLiveDoneDate VARCHAR");
            executeQuery(db, "ALTER TABLE TeacherBranches ADD COLUMN LeastAttendanceDate VARCHAR");
        }
        // Student_SchoolID is the sentinel for the whole block of 29 Student columns. If it
        // exists, none of the others are checked.
        if (!isFieldExist(db, "Student", "Student_SchoolID")) {
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_SchoolID VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_BranchID VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_ClassID VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_Gender VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_DOB VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryMobileNo VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_FatherMobileNo VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_MotherMobileNo VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryEmailID VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_FatherEmailID VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_MotherEmailID VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryAddress1 VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryAddress2 VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryCity VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryCountry VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryPinCode VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_IsActive VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_CreatedOn VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_CreatedBy VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_UpdatedOn VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_UpdatedBy VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_PrimaryState VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_FatherName VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_MotherName VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_IsSoftDelete VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_Address VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_LandlineNo VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN Student_MID VARCHAR");
            executeQuery(db, "ALTER TABLE Student ADD COLUMN StudentStatus VARCHAR");
        }

        // ParentMessage_MessageUniqueID guards two columns. The unique id is what vwUniqueMessages
        // and vwSchoolMsgBody group on.
        if (!isFieldExist(db, "ParentMessages", "ParentMessage_MessageUniqueID")) {
            executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN ParentMessage_MessageUniqueID VARCHAR DEFAULT" +
                    " ''");
            executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN ParentMessage_IsIndividual VARCHAR DEFAULT" +
                    " ''");
        }
        // The SchoolMessages unique id and individual flag are added together, guarded by the
        // unique id column.
        if (!isFieldExist(db, "SchoolMessages", "Message_MessageUniqueID")) {
            executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN Message_IsIndividual VARCHAR DEFAULT" +
                    " ''");
            executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN Message_MessageUniqueID VARCHAR DEFAULT" +
                    " ''");
        }
        if (!isFieldExist(db, "SchoolMessages", "MessageRootID")) {
            executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN MessageRootID VARCHAR DEFAULT" +
                    " ''");

        }
        if (!isFieldExist(db, "AboutInstitution", "Vision_URL")) {
            executeQuery(db, "ALTER TABLE AboutInstitution ADD COLUMN Vision_URL VARCHAR DEFAULT" +
                    " ''");


        }
        // Existing assignments get work type 1. The IsBlock columns below all default to 0, and
        // the name Assignement_IsBlock is used as spelled.
        if (!isFieldExist(db, "Assignment", "Assignment_WorkType")) {
            executeQuery(db, "ALTER TABLE Assignment ADD COLUMN Assignment_WorkType INTEGER DEFAULT 1");
        }
        if (!isFieldExist(db, "Assignment", "Assignement_IsBlock")) {
            executeQuery(db, "ALTER TABLE Assignment ADD COLUMN Assignement_IsBlock INTEGER DEFAULT 0");
        }
        if (!isFieldExist(db, "Gallery", "Gallery_IsBlock")) {
            executeQuery(db, "ALTER TABLE Gallery ADD COLUMN Gallery_IsBlock INTEGER DEFAULT 0");
        }
        if (!isFieldExist(db, "SchoolMessages", "Message_IsBlock")) {
            executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN Message_IsBlock INTEGER DEFAULT 0");
        }
        if (!isFieldExist(db, "Event", "Event_IsBlock")) {
            executeQuery(db, "ALTER TABLE Event ADD COLUMN Event_IsBlock INTEGER DEFAULT 0");
        }
        if (!isFieldExist(db, "NewsLetter", "NewsLetter_IsBlock")) {
            executeQuery(db, "ALTER TABLE NewsLetter ADD COLUMN NewsLetter_IsBlock INTEGER DEFAULT 0");
        }
        // ParentMessages_FromDate guards four columns. The date and reason columns start empty and
        // ParentMessages_IsLeaveStatus starts at 0.
        if (!isFieldExist(db, "ParentMessages", "ParentMessages_FromDate")) {
            executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN ParentMessages_FromDate VARCHAR DEFAULT ''");
            executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN ParentMessages_ToDate VARCHAR DEFAULT ''");
            executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN ParentMessageReason VARCHAR DEFAULT ''");
            executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN ParentMessages_IsLeaveStatus INTEGER DEFAULT " +
                    "0");
        }

    }

    /**
     * Drops six views and creates them again, so they are rebuilt against the columns the
     * migrations just added, such as IsReplyBlocked and SessionMasterID. DROP VIEW has no IF
     * EXISTS, so a view that is missing produces an error that executeQuery logs. vwUniqueMessages
     * and vwSchoolMsgBody are not dropped, so their IF NOT EXISTS creates leave any existing
     * definition in place.
     */
    private void recreateViews(SQLiteDatabase db) {
        executeQuery(db, "DROP VIEW vwSchoolMessages");
        executeQuery(db, "DROP VIEW vwSchoolMessagesWithoutUpdate");
        executeQuery(db, "DROP VIEW vwInboxStaffMessages");
        executeQuery(db, "DROP VIEW vwSentIndividualStaffMessages");
        executeQuery(db, "DROP VIEW vwSentStaffMessages");
        executeQuery(db, "DROP VIEW vwEvent");

        // vwSchoolMessages merges SchoolMessages rows that share IFNULL(Message_GroupID,
        // MessageID) and the listed content columns, keeping only rows with Message_UpdateID 0.
        // Message_For becomes 'Group' when more than one row merges, the creation time is the
        // earliest and the leaf date the latest. USM counts the distinct groups pointing at a
        // message through Message_UpdateID, and ASM counts attachments per group. Example: three
        // rows with group 40 give one row, Message_For 'Group', with their replies summed.
        executeQuery(db, "CREATE VIEW if not exists vwSchoolMessages AS \n" +
                "SELECT Message_SchoolID,Message_BranchID, Message_Type,Message_Category,Message_Title,Message_Body, \n" +
                "(CASE WHEN COUNT(MessageID) > 1 THEN 'Group' ELSE Message_For END) Message_For,Message_SendBy,Message_IsCritical, \n" +
                "Message_Attachment,Message_IsActive,MIN(Message_CreatedOn) Message_CreatedOn,MAX(LeafUpdatedDate) LeafUpdatedDate, \n" +
                "Message_ParentMessageID,Branch_Name,Employee_Name,SUM(NoOfReplies) as NoOfReplies, Min(MessageSentCategory) as " +
                "MessageSentCategory,  \n" +
                "MessageSentType, IFNULL(Message_GroupID, MessageID) as  Message_GroupID , MAX(NoOfSents) as NoOfSents,Message_IsDraft, \n" +
                "(CASE WHEN USM.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate,IFNULL(USM.NoOfUpdates, 0) NoOfUpdates, \n" +
                "(CASE WHEN ASM.NoOfAttachments > 0 THEN 1 ELSE 0 END) " +
                "hasAttachment,Message_MessageUniqueID,Message_IsIndividual,Message_IsBlock, SM.[SessionMasterID] \n" +
                "From SchoolMessages SM  \n" +
                "LEFT JOIN \n" +
                "     (SELECT Message_UpdateID MessageUpdateID, COUNT(distinct Message_GroupID) NoOfUpdates FROM  SchoolMessages WHERE \n" +
                "     IFNULL(Message_UpdateID, 0) > 0 GROUP BY Message_UpdateID) USM \n" +
                "ON SM.MessageID = USM.MessageUpdateID \n" +
                "LEFT JOIN \n" +
                "     (SELECT SchoolAttachment_MessageGroupID AttachmentMessageGroupID, COUNT(*)  NoOfAttachments FROM " +
                "SchoolMessageAttachment \n" +
                "     GROUP BY SchoolAttachment_MessageGroupID) ASM \n" +
                "ON  SM.Message_GroupID = ASM.AttachmentMessageGroupID \n" +
                "Where Message_UpdateID =0  \n" +
                "Group By Message_SchoolID,Message_BranchID,Message_Type,Message_Category,Message_Title,Message_Body," +
                "Message_SendBy,Message_IsCritical,\n" +
                "Message_Attachment,Message_IsActive, Message_ParentMessageID,Branch_Name,Employee_Name,MessageSentType, IFNULL (Message_GroupID," +
                "MessageID), \n" +
                "Message_IsDraft ,Message_MessageUniqueID,Message_IsIndividual \n" +
                "Order By IFNULL (Message_GroupID, MessageID)");

        // Lists each recipient name for root, individual staff messages. vwSentStaffMessages joins
        // this view, so it is created first in this method.
        executeQuery(db, "CREATE VIEW if not exists vwSentIndividualStaffMessages AS \n" +
                "SELECT sm.StaffMessageSendBy, sm.StaffMessageID, em.Emp_Name \n" +
                "FROM StaffMessage sm \n" +
                "INNER JOIN StaffMessageEmployee sme ON sm.StaffMessageID = sme.StaffMessageEmployeeStaffMessageID \n" +
                "INNER JOIN TeacherEmployees em ON sme.StaffMessageEmpId = em.Emp_ID \n" +
                "WHERE sm.StaffMessageIsRootMessage = 1 AND SM.StaffMessageIsIndividual = 1");

        // vwInboxStaffMessages shows root staff messages that have a recipient row matching an
        // EmpProfile employee. With leaf type 'SR' the sender name and body come from the
        // StaffReply row, with 'UM' from the StaffMessage row the leaf id points to, and otherwise
        // from the root. Individual messages are titled with the sender's name instead of the
        // stored title.
        executeQuery(db, "CREATE VIEW [vwInboxStaffMessages] AS \n" +
                "SELECT sm.[StaffMessageSchoolID], sm.[StaffMessageBranchID], 'SM' StaffMessageType," +
                "'Staff Message' StaffMessageCategory, \n" +
                "(CASE WHEN SM.StaffMessageIsIndividual = 1 THEN em.Emp_Name ELSE SM.StaffMessageTitle END) StaffMessageTitle," +
                "sm.[StaffMessageFor], \n" +
                "(CASE WHEN sr.StaffReplyID IS NOT NULL THEN srem.Emp_Name WHEN smr.StaffMessageID IS NOT NULL THEN smrem.Emp_Name ELSE" +
                " em.Emp_Name END) SentBy, \n" +
                "SM.StaffMessageLeafDate MessageDate,\n" +
                "(CASE WHEN sr.StaffReplyID IS NOT NULL THEN sr.StaffReplyBody WHEN smr.StaffMessageID IS NOT NULL THEN " +
                "smr.StaffMessageBody ELSE SM.StaffMessageBody END) StaffMessageBody, \n" +
                "SM.StaffMessageUniqueID MessageUniqueID,SM.[StaffMessageID], sm.[StaffMessageNoOfReplies], " +
                "sm.[StaffMessageIsIndividual],sm.[StaffMessageHasAttachment], \n" +
                "sm.[StaffMessage_IsDraft],SM.[IsReplyBlocked]  \n" +
                "FROM StaffMessage sm \n" +
                "LEFT JOIN TeacherEmployees em ON sm.StaffMessageSendBy = EM.Emp_ID \n" +
                "LEFT JOIN StaffReply sr ON sm.StaffMessageLeafID = sr.StaffReplyID AND sm.StaffMessageLeafType = 'SR' \n" +
                "LEFT JOIN TeacherEmployees srem ON sr.StaffReplySendBy = srem.Emp_ID \n" +
                "LEFT JOIN StaffMessage smr ON sm.StaffMessageLeafID = smr.StaffMessageID  AND sm.StaffMessageLeafType = 'UM' \n" +
                "LEFT JOIN TeacherEmployees smrem ON smr.StaffMessageSendBy = smrem.Emp_ID \n" +
                "WHERE sm.StaffMessageIsRootMessage = 1 AND sm.StaffMessageID" +
                " IN ( SELECT StaffMessageEmployeeStaffMessageID FROM \n" +
                "StaffMessageEmployee SE INNER JOIN EmpProfile EP ON SE.StaffMessageEmpId = EP.Emp_ID);");

        // vwSentStaffMessages shows root messages sent by an EmpProfile employee, leaving out rows
        // whose IsReplyBlocked is 1. Leaf resolution works as in the inbox view. Individual
        // messages take their title from the recipient name in vwSentIndividualStaffMessages, so a
        // message with two recipients appears as two rows.
        executeQuery(db, "CREATE VIEW [vwSentStaffMessages] AS \n" +
                "SELECT sm.[StaffMessageSchoolID], sm.[StaffMessageBranchID], 'SM' StaffMessageType, 'Staff Message' " +
                "StaffMessageCategory, \n" +
                "(CASE WHEN SM.StaffMessageIsIndividual = 1 THEN sme.Emp_Name ELSE SM.StaffMessageTitle END) " +
                "StaffMessageTitle,sm.[StaffMessageFor], \n" +
                "(CASE WHEN sr.StaffReplyID IS NOT NULL THEN srem.Emp_Name WHEN smr.StaffMessageID IS NOT NULL THEN " +
                "smrem.Emp_Name ELSE em.Emp_Name END) SentBy, \n" +
                "SM.StaffMessageLeafDate MessageDate, \n" +
                "(CASE WHEN sr.StaffReplyID IS NOT NULL THEN sr.StaffReplyBody WHEN smr.StaffMessageID IS NOT NULL THEN " +
                "smr.StaffMessageBody ELSE SM.StaffMessageBody END) StaffMessageBody, \n" +
                "SM.StaffMessageUniqueID MessageUniqueID, SM.[StaffMessageID], sm.[StaffMessageNoOfReplies], " +
                "sm.[StaffMessageIsIndividual], \n" +
                "sm.[StaffMessageHasAttachment], sm.[StaffMessage_IsDraft],SM.[IsReplyBlocked] \n" +
                " FROM StaffMessage SM \n" +
                "INNER JOIN EmpProfile em ON SM.StaffMessageSendBy = em.Emp_ID \n" +
                "LEFT JOIN vwSentIndividualStaffMessages sme ON SM.StaffMessageID = sme.StaffMessageID \n" +
                "LEFT JOIN StaffReply sr ON sm.StaffMessageLeafID = sr.StaffReplyID AND sm.StaffMessageLeafType = 'SR' " +
                "\n" +
                "LEFT JOIN TeacherEmployees srem ON sr.StaffReplySendBy = srem.Emp_ID \n" +
                "LEFT JOIN StaffMessage smr ON sm.StaffMessageLeafID = smr.StaffMessageID AND sm.StaffMessageLeafType = " +
                "'UM' \n" +
                "LEFT JOIN TeacherEmployees smrem ON smr.StaffMessageSendBy = smrem.Emp_ID \n" +
                "WHERE sm.StaffMessageIsRootMessage = 1  AND sm.[IsReplyBlocked]!=1;");
        // Uses the same grouping as vwSchoolMessages but has no Message_UpdateID = 0 filter, so
        // update rows appear as well. It also adds MessageRootID, takes MAX rather than SUM for
        // NoOfReplies, counts update rows with COUNT(*) rather than distinct groups, and has no
        // SessionMasterID column.
        executeQuery(db, "CREATE VIEW vwSchoolMessagesWithoutUpdate AS " +
                "SELECT  Message_SchoolID,Message_BranchID,Message_Type,MessageRootID,Message_Category,Message_Title," +
                "Message_Body  , " +
                "(CASE WHEN COUNT(MessageID) > 1 THEN 'Group' ELSE Message_For END) Message_For, " +
                "Message_SendBy,Message_IsCritical ,Message_Attachment,Message_IsActive,MIN(Message_CreatedOn) " +
                "Message_CreatedOn,  MAX(LeafUpdatedDate) LeafUpdatedDate, " +
                "Message_ParentMessageID,Branch_Name,Employee_Name,MAX(NoOfReplies) as NoOfReplies, Min(MessageSentCategory) as " +
                "MessageSentCategory,MessageSentType, IFNULL(Message_GroupID, MessageID) as  Message_GroupID , " +
                "MAX(NoOfSents) as NoOfSents,Message_IsDraft,  " +
                "(CASE WHEN USM.NoOfUpdates > 0 THEN 1 ELSE 0 END) IsUpdate, " +
                "IFNULL(USM.NoOfUpdates, 0) NoOfUpdates, (CASE WHEN ASM.NoOfAttachments > 0 THEN 1 ELSE 0 END) " +
                "hasAttachment,Message_MessageUniqueID,Message_IsIndividual,Message_IsBlock " +
                "From SchoolMessages SM  LEFT JOIN (SELECT Message_UpdateID MessageUpdateID, COUNT(*) NoOfUpdates " +
                "FROM SchoolMessages " +
                "WHERE IFNULL(Message_UpdateID, 0) > 0 GROUP BY Message_UpdateID) USM ON SM.MessageID = " +
                "USM.MessageUpdateID " +
                "LEFT JOIN (SELECT SchoolAttachment_MessageGroupID AttachmentMessageGroupID, COUNT(*)  NoOfAttachments " +
                "FROM SchoolMessageAttachment " +
                "GROUP BY SchoolAttachment_MessageGroupID) ASM ON  SM.Message_GroupID = ASM.AttachmentMessageGroupID  " +
                " " +
                "Group By Message_SchoolID,Message_BranchID,Message_Type,Message_Category,Message_Title," +
                "Message_Body,Message_SendBy,Message_IsCritical ,Message_Attachment,Message_IsActive," +
                "Message_ParentMessageID,Branch_Name,Employee_Name,MessageSentType, " +
                "IFNULL (Message_GroupID, MessageID), Message_IsDraft ,Message_MessageUniqueID,Message_IsIndividual " +
                "Order By IFNULL (Message_GroupID, MessageID)");

        // vwEvent merges active events (short2 1), payment reminders (short2 2) and test reminders
        // (short2 3). Each date text becomes a YYYYMMDD key called short: characters 8 to 11 give
        // the year, characters 4 to 6 an English month abbreviation replaced by its two-digit
        // number, and characters 1 and 2 the day. Events get IsScrollTop 1 when that key is on or
        // after strftime('%Y%m%d','now'), and reminders always get 0. Rows sort by short, then
        // short2, then creation time.
        executeQuery(db, "CREATE VIEW [vwEvent] AS \n" +
                "select * from (\n" +
                "   SELECT EventID , EventFrom , IsFutureDate , EventFromTime , EventToTime , EventExecutionDate , " +
                "EventDescription , EventAllDay , \n" +
                "   EventCreatedOn , EventCreatedDay , EventFromDay , EventTo , EventTime , ExecutionDone , EventGroupID , " +
                "EventTitle ," +
                " \n" +
                "   (CASE WHEN  substr(EventFrom, 8, 4) || REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE" +
                "(REPLACE(REPLACE \n" +
                "   (REPLACE(REPLACE(substr(EventFrom,4, 3), 'Jan', '01'), 'Feb', '02'), 'Mar', '03'), 'Apr', '04'), 'May'," +
                " '05'), 'Jun', '06'), \n" +
                "   'Jul', '07'), 'Aug', '08'), 'Sep', '09'), 'Oct', '10'), 'Nov', '11'), 'Dec', '12') || \n" +
                "   substr(EventFrom, 1, 2) >= strftime('%Y%m%d','now') THEN 1 ELSE 0 END) IsScrollTop , " +
                "SUM(TotalStudents) as TotalStudents, \n" +
                "   IsEdited, IsDeleted,IsDraft, EventIsActive, GROUP_CONCAT( TS.ClassSectionName) as EventClassName," +
                " " +
                "GROUP_CONCAT( EventClassID)as EventClassID,\n" +
                "   Event_IsBlock, emp.[Emp_Name],substr(EventFrom, 8, 4) || " +
                "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE\n" +
                "   (REPLACE(REPLACE(REPLACE(substr(EventFrom,4, 3), 'Jan', '01'), 'Feb', '02'), 'Mar', '03'), 'Apr', " +
                "'04'), 'May', '05'), 'Jun', '06'), 'Jul', '07'), \n" +
                "   'Aug', '08'), 'Sep', '09'), 'Oct', '10'), 'Nov', '11'), 'Dec', '12') || substr(EventFrom, 1, 2) as " +
                "short,'Event' cardType,1  short2 \n" +
                "   FROM Event E \n" +
                "   LEFT JOIN TeacherClasses TS ON E.EventClassID=TS.Class_ID \n" +
                "   Left join [TeacherEmployees] emp on emp.[Emp_ID]= E.[EventCreatedBy] \n" +
                "   Where E.EventIsActive =1 \n" +
                "   GROUP BY E.EventGroupID \n" +
                "UNION ALL\n" +
                "   select tr.[TestSeverId] EventID, tr.[TestDate]  EventFrom,1 IsFutureDate,'' EventFromTime,'' " +
                "EventToTime,tr.[TestDate] EventExecutionDate,\n" +
                "   tr.[TestNotes] EventDescription,0 EventAllDay ,tr.[CreatedOn] EventCreatedOn,'' EventCreatedDay,'' " +
                "EventFromDay,'' " +
                "EventTo,'' EventTime,\n" +
                "   0 ExecutionDone, tr.[TestSeverId] EventGroupID,tr.[TestName] EventTitle,0  IsScrollTop,0 " +
                "TotalStudents,isEdit IsEdited, " +
                "tr.[isSoftDelete] IsDeleted,\n" +
                "   tr.[isDraft] IsDraft,tr.[isActive] EventIsActive,GROUP_CONCAT(tc.ClassSectionName) as EventClassName," +
                " GROUP_CONCAT(trc.[ClassId])as EventClassID, \n" +
                "   0 Event_IsBlock, emp.[Emp_Name],(substr(tr.[TestDate], 8, 4) || " +
                "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE\n" +
                "   (REPLACE(REPLACE(REPLACE(substr(tr.[TestDate],4, 3), 'Jan', '01'), 'Feb', '02'), 'Mar', '03'), 'Apr', " +
                "'04'), 'May', '05'), 'Jun', '06'), 'Jul', '07'), \n" +
                "   'Aug', '08'), 'Sep', '09'), 'Oct', '10'), 'Nov', '11'), 'Dec', '12') || substr(tr.[TestDate], 1, 2) ) " +
                "short,'Test Reminder' cardType,3  short2\n" +
                "   from [TestReminder] tr\n" +
                "   left join [TestReminderClass] trc on trc.[TestReminderId]= tr.[TestSeverId]\n" +
                "   left join [TeacherClasses] tc on tc.[Class_ID]= trc.[ClassId] \n" +
                "   Left join [TeacherEmployees] emp on emp.[Emp_ID]= tr.[CreatedBy]\n" +
                "   GROUP BY EventGroupID\n" +
                "UNION ALL \n" +
                "   select pr.[ServerId] EventID, pr.[DueDate] EventFrom,1 IsFutureDate,'' EventFromTime,'' " +
                "EventToTime,pr.[DueDate] EventExecutionDate,\n" +
                "   pr.[Notes] EventDescription,0 EventAllDay ,pr.[CreatedOn] EventCreatedOn,'' EventCreatedDay,'' " +
                "EventFromDay,'' " +
                "EventTo,'' EventTime,\n" +
                "   0 ExecutionDone, pr.[ServerId] EventGroupID,pr.[PaymentName] EventTitle,0  IsScrollTop,0 " +
                "TotalStudents,0 IsEdited, " +
                "pr.[isSoftDelete] IsDeleted,\n" +
                "   pr.[isDraft] IsDraft,pr.[isActive] EventIsActive,GROUP_CONCAT(tc.ClassSectionName) as EventClassName," +
                " GROUP_CONCAT(prc.[ClassId])as EventClassID, \n" +
                "   0 Event_IsBlock, emp.[Emp_Name],(substr(pr.[DueDate], 8, 4) || " +
                "REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE\n" +
                "   (REPLACE(REPLACE(REPLACE(substr(pr.[DueDate],4, 3), 'Jan', '01'), 'Feb', '02'), 'Mar', '03'), 'Apr', " +
                "'04'), 'May', '05'), 'Jun', '06'), 'Jul', '07'), \n" +
                "   'Aug', '08'), 'Sep', '09'), 'Oct', '10'), 'Nov', '11'), 'Dec', '12') || substr(pr.[DueDate], 1, 2) ) " +
                "short,'Payment Reminder' cardType,2  short2\n" +
                "   from [PaymentReminder] pr\n" +
                "   left join [PaymentReminderClass] prc on prc.[PaymentReminderID]= pr.[ServerId]\n" +
                "   left join [TeacherClasses] tc on tc.[Class_ID]= prc.[ClassID] \n" +
                "   Left join [TeacherEmployees] emp on emp.[Emp_ID]= pr.[CreatedBy]\n" +
                "   GROUP BY EventGroupID) Order By short,short2,EventCreatedOn;");

        // vwUniqueMessages finds, for each unique message id, the latest creation time across
        // ParentMessages and vwSchoolMessages. It then returns the row or rows from either source
        // carrying that time, tagged 'SM' or 'PM', and UNION drops exact duplicates. Example: if
        // id 7 has a parent message at t1 and a school message at a later t2, only the school row
        // comes back.
        executeQuery(db, "CREATE VIEW if not exists vwUniqueMessages AS \n" +
                "SELECT USM.MessageUniqueID, 'SM' MessageType, USM.MessageOn, SM.Message_Body MessageBody\n" +
                "FROM vwSchoolMessages SM\n" +
                "INNER JOIN (\n" +
                "   SELECT MessageUniqueID, MAX(MessageOn) MessageOn FROM\n" +
                "       (SELECT ParentMessage_MessageUniqueID MessageUniqueID, MAX(ParentMessage_CreateOn) MessageOn\n" +
                "       FROM ParentMessages PM\n" +
                "       GROUP BY ParentMessage_MessageUniqueID\n" +
                "       UNION ALL\n" +
                "       SELECT Message_MessageUniqueID MessageUniqueID, MAX(Message_CreatedOn) MessageOn\n" +
                "       FROM vwSchoolMessages SM\n" +
                "       GROUP BY Message_MessageUniqueID) MSG\n" +
                "   GROUP BY MessageUniqueID) USM \n" +
                "ON SM.Message_MessageUniqueID = USM.MessageUniqueID AND SM.Message_CreatedOn = USM.MessageOn\n" +
                "UNION\n" +
                "SELECT UPSM.MessageUniqueID, 'PM' MessageType, UPSM.MessageOn, PM.ParentMessage_Body MessageBody\n" +
                "FROM ParentMessages PM\n" +
                "INNER JOIN (\n" +
                "   SELECT MessageUniqueID, MAX(MessageOn) MessageOn FROM\n" +
                "       (SELECT ParentMessage_MessageUniqueID MessageUniqueID, MAX(ParentMessage_CreateOn) MessageOn\n" +
                "       FROM ParentMessages PM\n" +
                "       GROUP BY ParentMessage_MessageUniqueID\n" +
                "       UNION ALL\n" +
                "       SELECT Message_MessageUniqueID MessageUniqueID, MAX(Message_CreatedOn) MessageOn\n" +
                "       FROM vwSchoolMessages SM \n" +
                "       GROUP BY Message_MessageUniqueID) MSG \n" +
                "   GROUP BY MessageUniqueID) UPSM \n" +
                "ON PM.ParentMessage_MessageUniqueID = UPSM.MessageUniqueID AND PM.ParentMessage_CreateOn = UPSM.MessageOn");
        // vwSchoolMsgBody gives the body of the newest message for each unique id. The
        // ParentMessages body is used when a parent row matches the latest time, otherwise the
        // SchoolMessages body. Rows with a null unique id are left out of the time calculation,
        // and DISTINCT merges repeated results.
        executeQuery(db, "CREATE VIEW if not exists [vwSchoolMsgBody] AS \n" +
                "select distinct u.MessageUniqueID, case when pm.[ParentMessageID] is null then sm.[Message_Body] \n" +
                "else pm.[ParentMessage_Body] end as msgBody\n" +
                "from (\n" +
                "     select MessageUniqueID, MAX(CreateOn) CreateOn\n" +
                "      from  \n" +
                "      (select p.[ParentMessage_MessageUniqueID] MessageUniqueID, MAX(p.[ParentMessage_CreateOn]) CreateOn\n" +
                "       from [ParentMessages] p where p.ParentMessage_MessageUniqueID is not null\n" +
                "       group by p.[ParentMessage_MessageUniqueID]\n" +
                "       UNION ALL\n" +
                "       Select s.[Message_MessageUniqueID] MessageUniqueID, MAX(s.[Message_CreatedOn]) CreateOn\n" +
                "       from [SchoolMessages] s       \n" +
                "       where s.Message_MessageUniqueID is not null\n" +
                "       group by s.[Message_MessageUniqueID]\n" +
                "       ) i group by MessageUniqueID\n" +
                "        )u \n" +
                "left join [ParentMessages] pm on u.MessageUniqueID= pm.[ParentMessage_MessageUniqueID] AND u" +
                ".CreateOn=ParentMessage_CreateOn\n" +
                "left join [SchoolMessages] sm on u.MessageUniqueID= sm.[Message_MessageUniqueID] AND " +
                " u.CreateOn=sm.Message_CreatedOn;");

    }

    /**
     * Plain ALTER without a guard, so if the column already exists the statement fails and is
     * logged. onUpgrade reaches it from case 2 or when isFieldExist reports the column missing.
     */
    private void addStudentEnrollmentNo(SQLiteDatabase db) {
        executeQuery(db, "ALTER TABLE Student ADD COLUMN StudentEnrollmentNo VARCHAR DEFAULT ''");
    }

    /**
     * Adds StudentRollNo to both Student and AttentenceDetails. Existing rows get 0 in each.
     */
    private void addStudentRollNo(SQLiteDatabase db) {
        executeQuery(db, "ALTER TABLE Student ADD COLUMN StudentRollNo INTEGER DEFAULT 0 ");
        executeQuery(db, "ALTER TABLE AttentenceDetails ADD COLUMN StudentRollNo INTEGER DEFAULT 0 ");
    }

    /**
     * No IF NOT EXISTS here, so the call fails and is logged when the table is present. The sync
     * reset at the end of onUpgrade updates this table.
     */
    private void addLastSyncDateTable(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [LastSyncDateTime] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [sectionName] VARCHAR, [lastSyncDateTime] VARCHAR, [databaseId] INTEGER);");
    }

    /**
     * Adds the on-leave count to Attendance and an order number to TeacherClasses, both NOT NULL
     * with default 0.
     */
    private void addStudentsOnLeave(SQLiteDatabase db) {
        executeQuery(db, "ALTER TABLE Attendance ADD COLUMN [Att_StudentsOnLeave] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN [ClassTypeOrderNo] INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * Creates ConfigData, a one-shot table of pool and bucket configuration columns with no
     * primary key. It then creates vwSchoolMsgBody and adds Event.EventCreatedBy.
     */
    private void addConfigDataTable(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [ConfigData] ([PoolID] VARCHAR, [PoolRegion] VARCHAR, [BucketURL] VARCHAR, \n" +
                        "  [BucketRegion] VARCHAR2, [AccessKey] VARCHAR, [SecretKey] VARCHAR, [EmployeeBucket] VARCHAR,[EmployeeBucketCompress] VARCHAR, \n" +
                        "  [AttachmentBucket] VARCHAR, [AttachmentMessageBucket] VARCHAR, [AttachmentCourseworkBucket] VARCHAR, \n" +
                        "  [AttachmentNewsletterBucket] VARCHAR, [AttachmentSpecialRequestBucket] VARCHAR, [AttachmentStaffMessageBucket] VARCHAR, \n" +
                        "  [AttachmentExamBucket] VARCHAR, [AdvertisementAttachmentBucket] VARCHAR, [GalleryBucket] VARCHAR,[GalleryBucketCompress] VARCHAR, \n" +
                        "  [StudentBucket] VARCHAR, [AdvertisementLogoBucket] VARCHAR, [AdvertisementImageBucket] VARCHAR, \n" +
                        "  [ResultUploadAttachment] VARCHAR, [RequestAttachment] VARCHAR, [ExamBucket] VARCHAR, \n" +
                        "  [BranchBucket] VARCHAR, [VisionBucket] VARCHAR, [AttachmentOtherTypeExamBucket] VARCHAR, \n" +
                        "  [GetStandardbanner] VARCHAR, [GetStandardDocument] VARCHAR, [ParentAttachmentBucket] VARCHAR, \n" +
                        "  [PaymentAttachmentBucket] VARBINARY, [LiveMisReportBucket] VARCHAR, [FeesReceiptBucket] VARCHAR, \n" +
                        "  [StudentDataBucket] VARCHAR, [QuizBucket] VARCHAR, [DailyFeesCollectionBucket] VARCHAR, \n" +
                        "  [GenerateTCBucket] VARBINARY);");

        // Created without IF NOT EXISTS. recreateViews later runs the same definition with IF NOT
        // EXISTS and never drops this view, so the one made here stays.
        executeQuery(db, "CREATE VIEW [vwSchoolMsgBody] AS \n" +
                "select distinct u.MessageUniqueID, case when pm.[ParentMessageID] is null then sm.[Message_Body] \n" +
                "else pm.[ParentMessage_Body] end as msgBody\n" +
                "from (\n" +
                "     select MessageUniqueID, MAX(CreateOn) CreateOn\n" +
                "      from  \n" +
                "      (select p.[ParentMessage_MessageUniqueID] MessageUniqueID, MAX(p.[ParentMessage_CreateOn]) CreateOn\n" +
                "       from [ParentMessages] p where p.ParentMessage_MessageUniqueID is not null\n" +
                "       group by p.[ParentMessage_MessageUniqueID]\n" +
                "       UNION ALL\n" +
                "       Select s.[Message_MessageUniqueID] MessageUniqueID, MAX(s.[Message_CreatedOn]) CreateOn\n" +
                "       from [SchoolMessages] s       \n" +
                "       where s.Message_MessageUniqueID is not null\n" +
                "       group by s.[Message_MessageUniqueID]\n" +
                "       ) i group by MessageUniqueID\n" +
                "        )u \n" +
                "left join [ParentMessages] pm on u.MessageUniqueID= pm.[ParentMessage_MessageUniqueID] AND " +
                "u.CreateOn=ParentMessage_CreateOn\n" +
                "left join [SchoolMessages] sm on u.MessageUniqueID= sm.[Message_MessageUniqueID] AND " +
                " u.CreateOn=sm.Message_CreatedOn;");
        // vwEvent joins TeacherEmployees on this column to fill Emp_Name. DEFAULT 0 gives existing
        // events 0.
        executeQuery(db, "ALTER TABLE Event ADD COLUMN [EventCreatedBy] VARCHAR DEFAULT 0");
    }

    /**
     * CREATE without IF NOT EXISTS, followed by seven inserts with explicit ids 1 to 7. If those
     * ids already exist, each insert hits the primary key and executeQuery logs it, so no
     * duplicate rows are stored.
     */
    private void addFeatureTable(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [StaffFeatures] ( [id] INTEGER PRIMARY KEY AUTOINCREMENT, [Name] CHAR, [AssociationId] INTEGER);");
        // Each row ties a feature name to an AssociationId. The ids are fixed values kept exactly
        // as written.
        executeQuery(db, "insert into StaffFeatures (id, Name, AssociationId) values (1,'message', 3)");
        executeQuery(db, "insert into StaffFeatures (id, Name, AssociationId) values (2,'staffMessage', 6)");
        executeQuery(db, "insert into StaffFeatures (id, Name, AssociationId) values (3,'assignment', 8)");
        executeQuery(db, "insert into StaffFeatures (id, Name, AssociationId) values (4,'attendance', 1)");
        executeQuery(db, "insert into StaffFeatures (id, Name, AssociationId) values (5,'event', 4)");
        executeQuery(db, "insert into StaffFeatures (id, Name, AssociationId) values (6,'gallery', 2)");
        executeQuery(db, "insert into StaffFeatures (id, Name, AssociationId) values (7,'newsletter', 5)");
    }

    /**
     * tbl_Subject is keyed on SubjectID. The timetable and substitution tables declare no primary
     * key, so the schema does not reject duplicate rows in them.
     */
    private void addTimeTables(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [tbl_Subject] ( [SubjectID] INTEGER PRIMARY KEY, [SubjectName] VARCHAR, \n" +
                        "  [IsSoftDelete] BOOL,  [SubjectDatabaseID] INTEGER);");
        executeQuery(db, "CREATE TABLE [tbl_TimeTable] ( [EmployeeID] INTEGER, [WeekDaysID] INTEGER, [WeekDaysName] VARCHAR, \n" +
                        "  [FromTime] VARCHAR, [ToTime] VARCHAR, [ClassMasterID] VARCHAR, [SubjectIDs] VARCHAR, \n" +
                        "  [IsFreePeriod] BOOL, [SysFromTime] VARCHAR,[FreePeriodName] VARCHAR, [UpdateDateTime] VARCHAR);");
        executeQuery(db, "CREATE TABLE [substitutionMessage] ([ID] INTEGER, [Message] VARCHAR, [FromTime] VARCHAR, [ToTime] VARCHAR, \n" +
                        "  [SubstitutionForID] INTEGER, [ClassMasterID] INTEGER, [SubjectIDs] VARCHAR, [CreatedDate] VARCHAR, \n" +
                        "  [DatabaseID] INTEGER,  [SubstitutionDate] VARCHAR);");
    }

    /**
     * staffAttendanceDetail starts without an index. addIndex keys it on ID, and addEmpId later
     * widens that key with EmpId and DatabaseID.
     */
    private void addStaffAttendanceTable(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [staffAttendanceDetail] ([ID] INTEGER, [StaffAttendanceMasterID] INTEGER, [AttendanceDate] VARCHAR, \n" +
                        "  [IsSoftDelete] BOOL, [BranchMasterID] VARCHAR, [EmployeeMasterID] INTEGER, [CreatedBy] VARCHAR, [AttendanceStatus] VARCHAR, \n" +
                        "  [CreatedDate] VARCHAR, [Title] VARCHAR, [DatabaseID] INTEGER);");
    }

    /**
     * Adds NOT NULL flag columns with default 0, so every existing message and employee starts
     * unblocked in these columns.
     */
    private void addCommunicationFlag(SQLiteDatabase db) {
        executeQuery(db, "ALTER TABLE StaffMessage ADD COLUMN [IsReplyBlocked] BOOL NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TeacherEmployees ADD COLUMN [IsBlockedCommunication] BOOL NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TeacherEmployees ADD COLUMN [IsBlockedCommunication] BOOL NOT NULL DEFAULT 0");
    }

    /**
     * StaffAttendanceMaster holds the per-day totals and an IsDraft flag that defaults to 0.
     * teacherStaffAttendanceDetail holds per-employee rows. ParentMessageAttachment and a
     * leaf-date column on ParentMessages are added in the same step.
     */
    private void addStaffAttendanceMasterTable(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [StaffAttendanceMaster] ([ID] INTEGER, \n" +
                        "  [BranchMasterID] INTEGER, [AttendanceDate] VARCHAR2, [CreatedBy] VARCHAR2, \n" +
                        "  [CreatedDate] VARCHAR2, [UpdatedBy] VARCHAR2, [UpdatedDate] VARCHAR2, \n" +
                        "  [IsSoftDelete] BOOL, [TotalPresent] INTEGER, [TotalHalfDay] INTEGER, \n" +
                        "  [TotalAbsent] INTEGER, [TotalLeave] INTEGER, [teacherStaffAttendanceDetail] VARCHAR2, [IsDraft] BOOL NOT NULL DEFAULT 0);\n");
        executeQuery(db, "CREATE TABLE [teacherStaffAttendanceDetail] ([ID] INTEGER, [StaffAttendanceMasterID] INTEGER, [AttendanceDate] VARCHAR, \n" +
                        "  [IsActive] BOOL, [BranchMasterID] VARCHAR, [EmployeeMasterID] INTEGER, [CreatedBy] VARCHAR, [AttendanceStatus] VARCHAR, \n" +
                        "  [CreatedDate] VARCHAR, [DatabaseID] INTEGER, [UpdatedDate] VARCHAR2);");
        executeQuery(db, "CREATE TABLE [ParentMessageAttachment] ( [ID] VARCHAR2,  [ParentMessageID] VARCHAR2, [AttachmentURL] VARCHAR2, \n" +
                        "  [ActualName] VARCHAR2, [FileSize] VARCHAR2, [DatabaseID] VARCHAR2, [IsSuperAdminUser] BOOL, [AttachmentOffline] VARCHAR2);\n");

        executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN [ParentMessagesLeafUpdateDate] VARCHAR2");

    }

    /**
     * SessionData is keyed by ID. Every ALTER below adds a session id column that is NOT NULL with
     * default 0, so existing rows get session 0.
     */
    private void addSessionDataTable(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [SessionData] ( [ID] INTEGER PRIMARY KEY, [Name] VARCHAR2, [StartDate] VARCHAR2, \n" +
                        "  [EndDate] VARCHAR2, [SessionType] INT, [BranchMasterID] INTEGER,[DatabaseId] INTEGER);");

        executeQuery(db, "ALTER TABLE Advertisement ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Assignment ADD COLUMN [Assignment_SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Attendance ADD COLUMN [Att_SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE EmployeeStudentMigration ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Event ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Gallery ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE NewsLetter ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN [SessionMasterID] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffReply ADD COLUMN [sessionId] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffMessage ADD COLUMN [sessionId] VARCHAR2  NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffAttendanceMaster ADD COLUMN [sessionId] VARCHAR2  NOT NULL DEFAULT 0");

        // Student's session column is typed VARCHAR rather than VARCHAR2. SQLite gives both text
        // affinity, so they behave the same.
        executeQuery(db, "ALTER TABLE Student ADD COLUMN [Student_SessionId] VARCHAR  NOT NULL DEFAULT 0");
    }

    /**
     * The reminder tables use local AUTOINCREMENT ids alongside server id columns. vwEvent joins
     * the class tables on the server ids TestSeverId and ServerId, not on the local id.
     */
    private void addGroupDataTable(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [tbl_Group] ([id] INTEGER PRIMARY KEY,  [Name] VARCHAR2, [ClassMasterID] INTEGER, [DatabaseID] VARCHAR2, " +
                        "[SessionMasterID] VARCHAR2, \n" +
                        "  [ClassSectionName] VARCHAR2, [CreatedOn] VARCHAR2, [IsActive] BOOL, [IsSoftDelete] BOOL);");
        executeQuery(db, "CREATE TABLE [tbl_Club] ([ID] INTEGER, [ClassID] INTEGER, [Name] VARCHAR2, [CreatedOn] VARCHAR2, [IsActive] BOOL, \n" +
                "[ClassIDs] VARCHAR2, [SessionID] INTEGER);");
        executeQuery(db, "CREATE TABLE [TestReminder] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [TestSeverId] INTEGER, [TestName] VARCHAR2, [TestNotes] VARCHAR2, \n" +
                "  [TestSubjectId] VARCHAR2, [TestSessionId] VARCHAR2, [TestSchoolId] VARCHAR2, [TestBranchId] VARCHAR2, [TestSentTo] VARCHAR2, [TestDate] VARCHAR2, \n" +
                "  [EmpId] VARCHAR2, [AppUSers] VARCHAR2, [NonAppUsers] VARCHAR2, [isDraft] BOOL DEFAULT 0, [isActive] BOOL, [isSoftDelete] BOOL, [CreatedBy] VARCHAR2, \n" +
                "  [CreatedOn] VARCHAR2, [UpdatedBy] VARCHAR2, [UpdatedOn] VARCHAR2, [isEdit] BOOL);");
        executeQuery(db, "CREATE TABLE [TestReminderClass] ([Id] INTEGER PRIMARY KEY AUTOINCREMENT, [ReminderClassServerId] VARCHAR2, [TestReminderId] VARCHAR2, \n" +
                "  [ClassId] VARCHAR2, [GroupId] VARCHAR2, [CreatedBy] VARCHAR2, [CreatedOn] VARCHAR2, [UpdatedBy] VARCHAR2, [UpdatedOn] VARCHAR2, [IsActive] BOOL);");

        executeQuery(db, "CREATE TABLE [TestReminderDate] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT, [TestReminderID] VARCHAR2, [ReminderDate] VARCHAR2, [Status] VARCHAR2, \n" +
                "  [CreatedBy] VARCHAR2, [CreatedOn] VARCHAR2, [UpdatedBy] VARCHAR2, [UpdatedOn] VARCHAR2, [IsActive] BOOL);");
        executeQuery(db, "CREATE TABLE [PaymentReminder] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [ServerId] VARCHAR2, [PaymentName] VARCHAR2, [Notes] VARCHAR2, \n" +
                "  [SessionID] VARCHAR2, [SchoolID] VARCHAR2, [BranchMasterID] VARCHAR2, [SentTo] VARCHAR2, [DueDate] VARCHAR2, [AppUsers] VARCHAR2, \n" +
                "  [NonAppUsers] VARCHAR2, [IsActive] BOOL, [IsSoftDelete] BOOL, [isDraft] BOOL, [isEdit] BOOL, [CreatedBy] VARCHAR2, [CreatedOn] VARCHAR2, \n" +
                "  [UpdatedBy] VARCHAR2, [UpdatedOn] VARCHAR2, [DatabaseID] VARCHAR2);");
        executeQuery(db, "CREATE TABLE [PaymentReminderClass] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [ServerId] VARCHAR2, [ClassID] VARCHAR2, [ClubID] VARCHAR2, \n" +
                "  [PaymentReminderID] VARCHAR2, [DatabaseID] VARCHAR2, [SessionID] VARCHAR2, [IsActive] BOOL, [CreatedBy] VARCHAR2, [CreatedOn] VARCHAR2, \n" +
                "  [UpdatedBy] VARCHAR2, [UpdatedOn] VARCHAR2);");
        executeQuery(db, "CREATE TABLE [PaymentReminderDate] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [ServerId] VARCHAR2, [PaymentReminderID] VARCHAR2, \n" +
                "  [SessionID] VARCHAR2, [ReminderDate] VARCHAR2, [Status] INTEGER, [IsActive] BOOL, [CreatedBy] VARCHAR2, [CreatedOn] VARCHAR2, \n" +
                "  [UpdatedBy] VARCHAR2, [UpdatedOn] VARCHAR2);");
        // Every existing TeacherClasses row gets 0 in IsClassTeacher.
        executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN [IsClassTeacher] BOOL NOT NULL DEFAULT 0");

    }

    /**
     * The index names are fixed. addEmpId later drops idx_attendancedetail_fk by name and creates
     * a wider index under the same name.
     */
    private void addAttIndex(SQLiteDatabase db){
        executeQuery(db,"CREATE INDEX [idx_attendancedetail_pk] ON [AttentenceDetails] ([AttDetails_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_attendancedetail_fk] ON [AttentenceDetails] ([AttDetails_AttId] ASC, [AttDetails_StudentID] ASC);");
    }

    /**
     * Plain CREATE INDEX without IF NOT EXISTS, so a name that is already present makes that one
     * statement fail and get logged while the rest continue.
     */
    private void addIndex(SQLiteDatabase db){
        executeQuery(db,"CREATE INDEX [idx_Advt] ON [Advertisement] ([Advt_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_AdvtAtt] ON [AdvertisementAttachment] ([AdvtAttach_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_Assignment] ON [Assignment] ([Assignment_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_AssignmentAtt] ON [AssignmentAttachment] ([AssignmentAttachment_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_Assignment_class] ON [AssignmentClass] ([AssignmentClass_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_Att] ON [Attendance] ([Att_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_ECAH] ON [EmployeeClassAssociationHistory] ([ECAHis_Id] ASC);");
        executeQuery(db,"CREATE INDEX [idx_ECAM] ON [EmployeeClassAssociationMessage] ([EmployeeClassAssociationMessage_MessageID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_ESMM] ON [EmployeeStudentMigration] ([EmployeeStudentMigrationMessage_MessageID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_event] ON [Event] ([EventID] ASC, [EventClassID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_GallaryClass] ON [GallaryClass] ([Gallary_ID] ASC, [Gallary_AssociatedClassID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_Gallery] ON [Gallery] ([GallaryID] ASC, [Class_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_GalleryDetail] ON [GalleryDetail] ([GallaryDetailID] ASC, [GallaryDetail_GalleryID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_NewsLetter] ON [NewsLetter] ([NewsLetter_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_NewsLetterAttachment] ON [NewsLetterAttachment] ([NewsLetterAttachment_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_NewsLetterClasses] ON [NewsLetterClasses] ([NewsLetterClass_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_ParentMsgAtt] ON [ParentMessageAttachment] ([ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_ParentMsg] ON [ParentMessages] ([ParentMessageID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_SchoolMsgAtt] ON [SchoolMessageAttachment] ([SchoolAttachment_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_SchoolMsg] ON [SchoolMessages] ([MessageID] ASC, [Message_ClassID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_SchoolMsg_GID] ON [SchoolMessages] ([Message_GroupID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_staffAttDetail] ON [staffAttendanceDetail] ([ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_StaffAtt] ON [StaffAttendanceMaster] ([ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_StaffMsg] ON [StaffMessage] ([StaffMessageID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_StaffMsgAtt] ON [StaffMessageAttachment] ([StaffMessageAttachmentID] ASC, [StaffMessageAttachmentStaffMessageId] ASC);");
        executeQuery(db,"CREATE INDEX [idx_StaffMsgEmp] ON [StaffMessageEmployee] ([StaffMessageEmployeeStaffMessageID] ASC, [StaffMessageEmployeeId] ASC, [StaffMessageEmpId] ASC);");
        executeQuery(db,"CREATE INDEX [idx_StaffReply] ON [StaffReply] ([StaffReplyID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_StaffReplyAtt] ON [StaffReplyAttachment] ([StaffReplyAttachmentID] ASC, [StaffReplyAttachmentStaffReplyId] ASC);");
        executeQuery(db,"CREATE INDEX [idx_StaffReplyEmp] ON [StaffReplyEmployee] ([StaffReplyEmployeeStaffReplyID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_student] ON [Student] ([Student_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_Class] ON [TeacherClasses] ([Class_ID] ASC);");
        executeQuery(db,"CREATE INDEX [idx_teacherAtt] ON [teacherStaffAttendanceDetail] ([ID] ASC);");
    }

    /**
     * For each table the pattern is: add the EmpId and DatabaseId columns, drop the old index by
     * name, then create it again with those columns appended. The order within a table matters
     * because the new index names columns that must already exist.
     */
    private void addEmpId(SQLiteDatabase db){

        executeQuery(db, "ALTER TABLE AssignmentClass ADD COLUMN [AssignmentClass_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE AssignmentClass ADD COLUMN [AssignmentClass_DatabaseId] INTEGER NOT NULL DEFAULT 0");
        // IF EXISTS makes the drop a no-op when the index was never created, so the following
        // CREATE INDEX can take the name either way.
        executeQuery(db,"DROP INDEX IF EXISTS idx_Assignment_class;");
        executeQuery(db,"CREATE INDEX [idx_Assignment_class] ON [AssignmentClass] ([AssignmentClass_ID] ASC, " +
                "[AssignmentClass_EmpId] ASC, [AssignmentClass_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE Assignment ADD COLUMN [Assignment_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Assignment ADD COLUMN [Assignment_DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_Assignment;");
        executeQuery(db,"CREATE INDEX [idx_Assignment] ON [Assignment] ([Assignment_ID] ASC, [Assignment_EmpId] ASC, " +
                "[Assignment_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE NewsLetterClasses ADD COLUMN [NewsLetterClasses_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE NewsLetterClasses ADD COLUMN [NewsLetterClasses_DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_NewsLetterClasses;");
        executeQuery(db,"CREATE INDEX [idx_NewsLetterClasses] ON [NewsLetterClasses] ([NewsLetterClass_ID] ASC, " +
                "[NewsLetterClasses_EmpId] ASC, [NewsLetterClasses_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE NewsLetter ADD COLUMN [NewsLetter_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE NewsLetter ADD COLUMN [NewsLetter_DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_NewsLetter;");
        executeQuery(db,"CREATE INDEX [idx_NewsLetter] ON [NewsLetter] ([NewsLetter_ID] ASC, " +
                "[NewsLetter_EmpId] ASC, [NewsLetter_DatabaseId] ASC);");

        executeQuery(db, "ALTER TABLE AboutInstitution ADD COLUMN [Vision_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE AboutInstitution ADD COLUMN [Vision_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db, "ALTER TABLE AboutInstitution ADD COLUMN [Vision_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");

        // TeacherRoles, TeacherEmployees, tbl_Subject, SessionData, tbl_Group and tbl_Club get the
        // new columns but no index changes.
        executeQuery(db, "ALTER TABLE TeacherRoles ADD COLUMN [RoleEmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TeacherRoles ADD COLUMN [RoleDatabaseId] INTEGER NOT NULL DEFAULT 0");

        executeQuery(db, "ALTER TABLE TeacherEmployees ADD COLUMN [Emp_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TeacherEmployees ADD COLUMN [Emp_DatabaseId] INTEGER NOT NULL DEFAULT 0");

        executeQuery(db, "ALTER TABLE tbl_Subject ADD COLUMN [SubjectEmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE SessionData ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");

        executeQuery(db, "ALTER TABLE tbl_Group ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE tbl_Club ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE tbl_Club ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");


        // Student's index grows from Student_ID alone to Student_ID, Student_EmpId and
        // Student_DatabaseId, and Student_ID stays the leading column.
        executeQuery(db, "ALTER TABLE Student ADD COLUMN [Student_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Student ADD COLUMN [Student_DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_student;");
        executeQuery(db,"CREATE INDEX [idx_student] ON [Student] ([Student_ID] ASC, " +
                "[Student_EmpId] ASC, [Student_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN [Class_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TeacherClasses ADD COLUMN [Class_DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_Class;");
        executeQuery(db,"CREATE INDEX [idx_Class] ON [TeacherClasses] ([Class_ID] ASC, " +
                "[Class_EmpId] ASC, [Class_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE Event ADD COLUMN [Event_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Event ADD COLUMN [Event_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_event;");
        executeQuery(db,"CREATE INDEX [idx_event] ON [Event] ([EventID] ASC, [EventClassID] ASC, " +
                "[Event_EmpId] ASC, " +
                "[Event_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE Gallery ADD COLUMN [Gallery_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Gallery ADD COLUMN [Gallery_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_Gallery;");
        executeQuery(db,"CREATE INDEX [idx_Gallery] ON [Gallery] ([GallaryID] ASC, [Class_ID] ASC, " +
                "[Gallery_EmpId]" +
                " ASC, [Gallery_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE GallaryClass ADD COLUMN [GallaryClasses_EmpID] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE GallaryClass ADD COLUMN [GallaryClasses_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_GallaryClass;");
        executeQuery(db,"CREATE INDEX [idx_GallaryClass] ON [GallaryClass] ([Gallary_ID] ASC, " +
                "[Gallary_AssociatedClassID] ASC, " +
                "[GallaryClasses_EmpID] ASC, [GallaryClasses_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE GalleryDetail ADD COLUMN [GallaryDetail_EmpId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db, "ALTER TABLE GalleryDetail ADD COLUMN [GallaryDetail_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_GalleryDetail;");
        executeQuery(db,"CREATE INDEX [idx_GalleryDetail] ON [GalleryDetail] ([GallaryDetailID] ASC, " +
                "[GallaryDetail_GalleryID] ASC, [GallaryDetail_EmpId] ASC, [GallaryDetail_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE Attendance ADD COLUMN [Att_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Attendance ADD COLUMN [Att_DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_Att;");
        executeQuery(db, "ALTER TABLE AttentenceDetails ADD COLUMN [AttDetails_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE AttentenceDetails ADD COLUMN [AttDetails_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_attendancedetail_fk;");
        executeQuery(db,"CREATE INDEX [idx_attendancedetail_fk] ON [AttentenceDetails] " +
                "([AttDetails_AttId] ASC, " +
                "[AttDetails_StudentID] ASC, [AttDetails_EmpId] ASC, [AttDetails_DatabaseId] ASC);");
        executeQuery(db,"CREATE INDEX [idx_attendancedetail_pk] ON [AttentenceDetails] ([AttDetails_ID] ASC, " +
                "[AttDetails_EmpId] ASC, " +
                "[AttDetails_DatabaseId] ASC);");
        // staffAttendanceDetail and teacherStaffAttendanceDetail already have DatabaseID from
        // creation, so they gain only EmpId before their indexes are rebuilt.
        executeQuery(db, "ALTER TABLE staffAttendanceDetail ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_staffAttDetail;");
        executeQuery(db,"CREATE INDEX [idx_staffAttDetail] ON [staffAttendanceDetail] ([ID] ASC, " +
                "[EmpId] ASC, [DatabaseID] ASC);");
        executeQuery(db, "ALTER TABLE teacherStaffAttendanceDetail ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_teacherAtt;");
        executeQuery(db,"CREATE INDEX [idx_teacherAtt] ON [teacherStaffAttendanceDetail] ([ID] ASC, " +
                "[EmpId] ASC, " +
                "[DatabaseID] ASC);");
        executeQuery(db, "ALTER TABLE StaffAttendanceMaster ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffAttendanceMaster ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_StaffAtt;");
        executeQuery(db,"CREATE INDEX [idx_StaffAtt] ON [StaffAttendanceMaster] ([ID] ASC, " +
                "[EmpId] ASC, [DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE Advertisement ADD COLUMN [Advt_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Advertisement ADD COLUMN [Advt_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_Advt;");
        executeQuery(db,"CREATE INDEX [idx_Advt] ON [Advertisement] ([Advt_ID] ASC, [Advt_EmpId] ASC, " +
                "[Advt_DatabaseId] ASC);");

        executeQuery(db, "ALTER TABLE Advertisement ADD COLUMN [Advt_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE Advertisement ADD COLUMN [Advt_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        // TeacherBranches gets both columns but no index here.
        executeQuery(db, "ALTER TABLE TeacherBranches ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TeacherBranches ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");

        executeQuery(db, "ALTER TABLE EmployeeClassAssociationMessage ADD COLUMN [EmployeeClassAssociationMessage_EmpId] " +
                "INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE EmployeeClassAssociationMessage ADD COLUMN [EmployeeClassAssociationMessage_DatabaseId]" +
                " INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_ECAM;");
        executeQuery(db,"CREATE INDEX [idx_ECAM] ON [EmployeeClassAssociationMessage] " +
                "([EmployeeClassAssociationMessage_MessageID] ASC, " +
                "[EmployeeClassAssociationMessage_EmpId] ASC, [EmployeeClassAssociationMessage_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN [Message_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE SchoolMessages ADD COLUMN [Message_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_SchoolMsg;");
        executeQuery(db,"CREATE INDEX [idx_SchoolMsg] ON [SchoolMessages] ([MessageID] ASC, " +
                "[Message_ClassID] ASC, " +
                "[Message_EmpId] ASC, [Message_DatabaseId] ASC);");
        // TestReminder gains only DatabaseId because it was created with EmpId. PaymentReminder
        // and PaymentReminderClass gain only EmpId because they were created with DatabaseID.
        executeQuery(db, "ALTER TABLE TestReminder ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TestReminderClass ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TestReminderClass ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TestReminderDate ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE TestReminderDate ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE PaymentReminder ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE PaymentReminderClass ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE PaymentReminderDate ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE PaymentReminderDate ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN [ParentMessage_EmpId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db, "ALTER TABLE ParentMessages ADD COLUMN [ParentMessage_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_ParentMsg;");

        executeQuery(db,"CREATE INDEX [idx_ParentMsg] ON [ParentMessages] ([ParentMessageID] ASC, " +
                "[ParentMessage_EmpId] ASC, [ParentMessage_DatabaseId] ASC);");
        // StaffMessageID stays the first column of idx_StaffMsg, so lookups by that id alone can
        // still use the index.
        executeQuery(db, "ALTER TABLE StaffMessage ADD COLUMN [StaffMessage_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffMessage ADD COLUMN [StaffMessage_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_StaffMsg;");
        executeQuery(db,"CREATE INDEX [idx_StaffMsg] ON [StaffMessage] ([StaffMessageID] ASC, " +
                "[StaffMessage_EmpId] ASC, [StaffMessage_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE StaffMessageEmployee ADD COLUMN [StaffMessageEmp_EmpId] " +
                "INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffMessageEmployee ADD COLUMN [StaffMessageEmp_DatabaseId] " +
                "INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_StaffMsgEmp;");
        executeQuery(db,"CREATE INDEX [idx_StaffMsgEmp] ON [StaffMessageEmployee] " +
                "([StaffMessageEmployeeStaffMessageID] ASC, [StaffMessageEmployeeId] ASC," +
                " [StaffMessageEmpId] ASC, " +
                "[StaffMessageEmp_EmpId] ASC, [StaffMessageEmp_DatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE StaffReply ADD COLUMN [StaffReplyEmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffReply ADD COLUMN [StaffReplyDatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_StaffReply;");
        executeQuery(db,"CREATE INDEX [idx_StaffReply] ON [StaffReply] ([StaffReplyID] ASC, " +
                "[StaffReplyEmpId] ASC, [StaffReplyDatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE StaffReplyEmployee ADD COLUMN [StaffReplyEmpEmpId] " +
                "INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffReplyEmployee ADD COLUMN [StaffReplyEmpDatabaseId] " +
                "INTEGER NOT NULL DEFAULT 0");
        executeQuery(db,"DROP INDEX IF EXISTS idx_StaffReplyEmp;");
        executeQuery(db,"CREATE INDEX [idx_StaffReplyEmp] ON [StaffReplyEmployee] " +
                "([StaffReplyEmployeeStaffReplyID] ASC, [StaffReplyEmpEmpId] ASC, " +
                "[StaffReplyEmpDatabaseId] ASC);");
        executeQuery(db, "ALTER TABLE StaffFeatureAssociation ADD COLUMN [StaffFeatureAssociation_EmpId] " +
                "INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE StaffFeatureAssociation ADD COLUMN [StaffFeatureAssociation_DatabaseId] " +
                "INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE tbl_TimeTable ADD COLUMN [TimeTable_EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE tbl_TimeTable ADD COLUMN [TimeTable_DatabaseId] INTEGER NOT NULL " +
                "DEFAULT 0");
        // ConfigData, substitutionMessage and LastSyncDateTime also get employee columns, and
        // LastSyncDateTime gains EmpId only.
        executeQuery(db, "ALTER TABLE ConfigData ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE ConfigData ADD COLUMN [DatabaseId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE substitutionMessage ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");
        executeQuery(db, "ALTER TABLE LastSyncDateTime ADD COLUMN [EmpId] INTEGER NOT NULL DEFAULT 0");

        // The Notice tables are created with their employee and database columns already declared,
        // so they need no ALTER. deleteAllData lists all three.
        executeQuery(db, "CREATE TABLE [Notice] ( [Notice_ID] INTEGER PRIMARY KEY, [Notice_Title] VARCHAR, [Notice_Description] VARCHAR, \n" +
                "  [Notice_SchoolID] VARCHAR, [Notice_BranchID] VARCHAR, [Notice_For] VARCHAR, [Notice_Attachment] VARCHAR, [Notice_EmpId] INTEGER, \n" +
                "  [Notice_UpdateID] INTEGER DEFAULT 0, [Notice_CreatedBy] VARCHAR, [Notice_CreatedOn] VARCHAR, [LeafUpdatedDate] VARCHAR, \n" +
                "  [SessionMasterID] VARCHAR2 NOT NULL DEFAULT 0, [Notice_IsDraft] VARCHAR, [Notice_IsBlock] INTEGER DEFAULT 0, [Notice_IsActive] VARVHAR, \n" +
                "  [Notice_DatabaseId] INTEGER);");
        executeQuery(db, "CREATE TABLE [NoticeAttachment] (NoticeAttachment_ID INTEGER PRIMARY KEY, NoticeAttachment_NoticeID VARCHAR, NoticeAttachment_Name VARCHAR, NoticeAttachment_URL VARCHAR ," +
                "NoticeAttachment_ActualName VARCHAR, fileType VARCHAR,\n" +
                "NoticeAttachmentOffLine VARCHAR, file VARCHAR Default '', filePath VARCHAR Default '', file_name VARCHAR Default '',\n" +
                "NoticeAttachment_FileSize VARCHAR);");
        executeQuery(db, "CREATE TABLE [NoticeClasses] ( [NoticeClass_ID] INTEGER PRIMARY KEY, [NoticeClass_ClassID] VARCHAR, [NewsLettterClass_Noticeid] VARCHAR, \n" +
                "  [NoticeClasses_EmpId] INTEGER, [NoticeClasses_DatabaseId] INTEGER);");
    }

    /**
     * The item and receipt tables use a composite primary key of id, EmpId and DatabaseId, so the
     * same issue or receipt id can be stored once per employee and database pair.
     */
    private void addLibraryTables(SQLiteDatabase db) {
        executeQuery(db, "CREATE TABLE [tbl_libraryItems] ([IssueID] INTEGER, [EmpId] INTEGER, [DatabaseId] VARCHAR2, [SessionId] VARCHAR2, \n" +
                "  [ItemMasterID] INTEGER, [BookName] VARCHAR2, [Author] VARCHAR2, [Publisher] VARCHAR2, [ISBNNo] VARCHAR2, \n" +
                "  [BookSrNo] VARCHAR2, [SubmissionDate] VARCHAR2, [FormatedSubmissionDate] VARCHAR2, [Penalty] VARCHAR2, [IsPaid] BOOL, \n" +
                "  [ItemStatus] VARCHAR2, [Status] VARCHAR2, [ReturnOn] VARCHAR2, [CreatedOn] VARCHAR2, [UpdatedOn] VARCHAR2, [isRead] BOOL, \n" +
                "  [isSoftDelete] BOOL, [TotalPenaltyPaid] VARCHAR2, CONSTRAINT [] PRIMARY KEY ([IssueID] ASC, [EmpId] ASC, [DatabaseId] ASC));");

        executeQuery(db, "CREATE TABLE [tbl_LibraryReceipt] ([ID] INTEGER, [EmpId] INTEGER, [DatabaseId] VARCHAR2, [SessionId] VARCHAR2, \n" +
                "  [IssueID] VARCHAR2, [Content] VARCHAR2, [ReceiptURL] VARCHAR2, [ReceiptNo] VARCHAR2, [CreatedOn] VARCHAR2, [CollectedBy] INTEGER, [IsDeclined] BOOL, \n" +
                "  [PenaltyAmount] VARCHAR2, [isRead] BOOL, [isSoftDelete] BOOL, [UpdatedOn] VARCHAR2, [Title] VARCHAR2, [IsPaid] BOOL, \n" +
                "  CONSTRAINT [] PRIMARY KEY ([ID] ASC, [EmpId] ASC, [DatabaseId] ASC));");

        // Receipt details use their own AUTOINCREMENT id and keep the receipt, issue, employee and
        // database ids as text.
        executeQuery(db, "CREATE TABLE [tbl_LibraryReceiptDetails] ([id] INTEGER PRIMARY KEY AUTOINCREMENT, [ReceiptId] VARCHAR2, [IssueId] VARCHAR2, [EmpId] VARCHAR2, [DatabaseId] VARCHAR2);");
    }

    /**
     * Removes every row from the listed tables while keeping tables, columns, indexes and views.
     * Each DELETE runs on its own and errors are only logged, so a table that does not exist yet
     * on the current upgrade path is skipped. EmpProfile is not in this list.
     */
    private void deleteAllData(SQLiteDatabase db) {
        executeQuery(db, "Delete from AboutInstitution");
        executeQuery(db, "Delete from Advertisement");
        executeQuery(db, "Delete from AdvertisementAttachment");
        executeQuery(db, "Delete from Assignment");
        executeQuery(db, "Delete from AssignmentAttachment");
        executeQuery(db, "Delete from AssignmentClass");
        executeQuery(db, "Delete from Attendance");
        executeQuery(db, "Delete from AttentenceDetails");
        executeQuery(db, "Delete from ConfigData");
        executeQuery(db, "Delete from EmployeeClassAssociationHistory");
        executeQuery(db, "Delete from EmployeeClassAssociationMessage");
        executeQuery(db, "Delete from EmployeeStudentMigration");
        executeQuery(db, "Delete from Event");
        executeQuery(db, "Delete from GallaryClass");
        executeQuery(db, "Delete from Gallery");
        executeQuery(db, "Delete from GalleryDetail");
        executeQuery(db, "Delete from LastSyncDateTime");
        executeQuery(db, "Delete from NewsLetter");
        executeQuery(db, "Delete from NewsLetterAttachment");
        executeQuery(db, "Delete from NewsLetterClasses");
        executeQuery(db, "Delete from Notice");
        executeQuery(db, "Delete from NoticeAttachment");
        executeQuery(db, "Delete from NoticeClasses");
        executeQuery(db, "Delete from ParentMessages");
        executeQuery(db, "Delete from ParentMessageAttachment");
        executeQuery(db, "Delete from PaymentReminder");
        executeQuery(db, "Delete from PaymentReminderClass");
        executeQuery(db, "Delete from PaymentReminderDate");
        executeQuery(db, "Delete from SchoolMessageAttachment");
        executeQuery(db, "Delete from SchoolMessageDetails");
        executeQuery(db, "Delete from SchoolMessages");
        executeQuery(db, "Delete from SessionData");
        executeQuery(db, "Delete from StaffAttendanceDetail");
        executeQuery(db, "Delete from StaffAttendanceMaster");
        executeQuery(db, "Delete from StaffFeatureAssociation");
        executeQuery(db, "Delete from StaffMessage");
        executeQuery(db, "Delete from StaffMessageAttachment");
        executeQuery(db, "Delete from StaffMessageEmployee");
        executeQuery(db, "Delete from StaffReply");
        executeQuery(db, "Delete from StaffReplyAttachment");
        executeQuery(db, "Delete from StaffReplyEmployee");
        executeQuery(db, "Delete from Student");
        executeQuery(db, "Delete from StudentOffline");
        executeQuery(db, "Delete from substitutionMessage");
        executeQuery(db, "Delete from Synchronization");
        executeQuery(db, "Delete from tbl_Club");
        executeQuery(db, "Delete from tbl_Subject");
        executeQuery(db, "Delete from tbl_TimeTable");
        executeQuery(db, "Delete from tbl_Group");
        executeQuery(db, "Delete from TeacherBranches");
        executeQuery(db, "Delete from TeacherClasses");
        executeQuery(db, "Delete from TeacherEmployees");
        executeQuery(db, "Delete from TeacherRoles");
        executeQuery(db, "Delete from teacherStaffAttendanceDetail");
        executeQuery(db, "Delete from TestReminder");
        executeQuery(db, "Delete from TestReminderClass");
        executeQuery(db, "Delete from TestReminderDate");

        executeQuery(db, "Delete from tbl_LibraryReceipt");
        executeQuery(db, "Delete from tbl_libraryItems");
    }

    /**
     * Used by every migration step. It runs one statement on the handle it is given and prints any
     * exception instead of throwing, so the caller gets no failure signal and moves on to the next
     * statement.
     */
    public void executeQuery(SQLiteDatabase db, String str) {
        try {
            db.execSQL(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as above but on the cached handle from getDataBase, which opens it for writing if
     * needed.
     */
    public void executeQuery(String str) {
        try {
            getDataBase().execSQL(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when execSQL completed without an exception, so callers can tell success
     * from failure, which the void executeQuery overloads cannot report.
     */
    public boolean execute(String str) {
        boolean flag = false;
        try {
            getDataBase().execSQL(str);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Copies the asset database only when checkDatabase cannot open the file. On the next open,
     * the version stored in the copied file decides whether onUpgrade runs.
     */
    public void createDatabase() {
        if (!checkDatabase()) {
            // Makes the framework create the database file and its directory so the path exists
            // for the copy.
            SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
            try {
                // The handle is closed before copyDatabase overwrites the file underneath it.
                sqLiteDatabase.close();
                copyDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only if the file at the database path opens read-only. A missing or unreadable
     * file makes openDatabase throw, so the handle stays null and the result is false.
     */
    private boolean checkDatabase() {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            String path = context.getDatabasePath(DATABASE_NAME).getPath();
            sqLiteDatabase = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            System.out.println("database does't exist yet");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Closed right away because only the success of the open attempt matters here.
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }

        return sqLiteDatabase == null ? false : true;
    }

    /**
     * Streams the bundled asset of the same name over the file at the database path, in 1024-byte
     * chunks. Errors inside the body are printed and not rethrown, so the IOException in the
     * signature is never raised from this body.
     */
    private void copyDatabase() throws IOException {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            // Reads from the app's assets with the same DATABASE_NAME, which ties the asset name
            // to the target file name.
            myInput = context.getAssets().open(DATABASE_NAME);

            // Concatenating with an empty string turns the File into its path text for
            // FileOutputStream.
            String outFileName = "" + context.getDatabasePath(DATABASE_NAME);

            myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            closeQuietly(myOutput);
            closeQuietly(myInput);
        }
    }

    public boolean isFieldExist(SQLiteDatabase db, String TableName, String colName) {
        boolean flag = false;
        try {
            Cursor dbCursor = db.rawQuery("PRAGMA table_info(" + TableName + ")", null);
            int nameIndex = dbCursor.getColumnIndex("name");
            while (dbCursor.moveToNext()) {
                // equalsIgnoreCase matches how SQLite compares column names, so 'filetype' finds
                // fileType.
                if (colName.equalsIgnoreCase(dbCursor.getString(nameIndex))) {
                    flag = true;
                    break;
                }
            }
            dbCursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Opens a writable handle lazily and reuses it. If the cached handle has been closed, a new
     * one is fetched from getWritableDatabase, which may itself trigger onUpgrade on an older
     * file.
     */
    public SQLiteDatabase getDataBase() {
        if (db == null || !db.isOpen())
            db = getWritableDatabase();
        return db;
    }
}
