/*
 * Keeps the app's local tables in step with server sync data and with records created or edited on
 * the device, talking only to a content provider through the Android ContentResolver. Bulk writers
 * turn each list of sync model objects into a ContentValues array for one bulkInsert and stamp
 * most rows with the employee id and database id; single-row writers build records from form
 * input, often with preference values, and mark them as drafts. Several writers update first and
 * insert only when no row matched. Readers return a Cursor or a CursorLoader; many pass a join
 * expression or a named query key as the path appended to CONTENT_URI. Attachment writers copy
 * image files into a folder under public Downloads before recording their path, and the update and
 * delete methods flip active, draft and deleted flags, clear child rows by parent id, or empty
 * every listed table.
 */
package brabenor.myly.admin.database;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.CursorLoader;
import android.util.Log;
import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.model.Attachment;
import brabenor.myly.admin.model.attendance.AttendanceDetail;
import brabenor.myly.admin.model.paymentReminder.PaymentReminder;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderClasses;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderDate;
import brabenor.myly.admin.model.sync.ClubData;
import brabenor.myly.admin.model.sync.ConfigData;
import brabenor.myly.admin.model.sync.GroupData;
import brabenor.myly.admin.model.sync.SessionData;
import brabenor.myly.admin.model.sync.StaffAttendanceDetail;
import brabenor.myly.admin.model.sync.Subject;
import brabenor.myly.admin.model.sync.SubstitutionMessageData;
import brabenor.myly.admin.model.sync.TeacherAppSyncAdvertisement;
import brabenor.myly.admin.model.sync.TeacherAppSyncAdvertisementAttachment;
import brabenor.myly.admin.model.sync.TeacherAppSyncBranch;
import brabenor.myly.admin.model.sync.TeacherAppSyncClassDatam;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmpProfile;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeClassAssociationHistory;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeClassassociation;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeStudentMigration;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployees;
import brabenor.myly.admin.model.sync.TeacherAppSyncParentMessage;
import brabenor.myly.admin.model.sync.TeacherAppSyncRoles;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessageAttachment;
import brabenor.myly.admin.model.sync.TeacherAppSyncStudentData;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseClasses;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseDetail;
import brabenor.myly.admin.model.sync.TeacherAttendanceMaster;
import brabenor.myly.admin.model.sync.TeacherAttentenceDetail;
import brabenor.myly.admin.model.sync.TeacherEventDetailMaster;
import brabenor.myly.admin.model.sync.TeacherEventDetailMasterCreateEdit;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseDetail;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetail;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetailimage;
import brabenor.myly.admin.model.sync.TeacherSyncParentMessageAttachment;
import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffFeatureAssociation;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageReply;
import brabenor.myly.admin.model.sync.TeacherVisionResponseDetail;
import brabenor.myly.admin.model.sync.TimeTableDetail;
import brabenor.myly.admin.model.testReminder.TestReminder;
import brabenor.myly.admin.model.testReminder.TestReminderClasses;
import brabenor.myly.admin.model.testReminder.TestReminderDate;
import com.valtaren.model.sync.LibraryItem;
import com.valtaren.model.sync.LibraryReceipt;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * An instance holds one Context and nothing else, so every method acts directly on the shared
 * provider tables. No method opens a transaction: a method that updates and then inserts, or
 * writes child rows and then parent rows, makes separate provider calls, and a failure between
 * them leaves the earlier writes in place.
 */
public class DataBaseManager {
    /**
     * Every method reads the ContentResolver from this context, and the single-gallery path also
     * gets PreferenceManager from it.
     * Every method dereferences mContext, so it must be non-null before any call. Methods
     * returning a Cursor hand ownership to the caller, who must close it; methods returning a
     * CursorLoader run their query only once the loader is started.
     * All reads and writes go through this context's ContentResolver.
     */
    private Context mContext;

    /**
     * Stores the context without checking it, so a null context only shows up as a
     * NullPointerException on the first provider call.
     */
    public DataBaseManager(Context context){
        this.mContext = context;
    }

    /**
     * Upserts the signed-in employee's profile keyed by Emp_ID. The result is the update count: it
     * is 0 exactly when the update matched nothing and a new row was inserted, and 1 or more when
     * an existing profile was overwritten. The Uri returned by the insert is dropped.
     */
    public int insertEmpProfile(TeacherAppSyncEmpProfile profile) {

        ContentValues values = new ContentValues();

        values.put("Emp_ID", profile.getEmpID());
        values.put("Emp_BranchID", profile.getEmpBranchID());
        values.put("Emp_Contact", profile.getEmpContact());
        values.put("Branch_ID", profile.getBranchID());
        values.put("Branch_Name", profile.getBranchName());
        values.put("SM_SchoolID", profile.getSMSchoolID());
        values.put("ProfilePic", profile.getProfilePic());
        values.put("SchoolName", profile.getSchoolName());
        values.put("SchoolLogo", profile.getSchoolLogo());
        values.put("Emp_Name", profile.getEmpName());
        values.put("RoleName", profile.getRoleName());
        values.put("Emp_Gender", profile.getEmpGender());
        values.put("Emp_DOJ", profile.getEmpDOJ());
        values.put("Emp_EmailID", profile.getEmpEmailID());
        values.put("Emp_Address", profile.getEmpAddress());
        values.put("Branch_CustomerId", profile.getBranchCustomerId());

        // The update runs first with the full set of values, so repeating a sync rewrites the
        // existing profile in place instead of adding a second row with the same Emp_ID.
        int updatedRowCount = mContext.getContentResolver().update(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI,
                values,
                "Emp_ID=?",
                new String[]{String.valueOf(profile.getEmpID())});
        if (updatedRowCount < 1) { //not updated -> insert
            mContext.getContentResolver().insert(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI, values);
        }

        return updatedRowCount;
    }

    /**
     * Turns each server assignment-class link into one row and writes them with a single
     * bulkInsert, returning the count the provider reports. Every row gets the employee and
     * database ids, the same pair that other readers in this class, such as the library queries,
     * use to separate accounts.
     */
    public int insertAssignmentClasses(String empID, String databaseID, List<TeacherAssignmentResponseClasses> classes){
        // The array is sized from the list and filled in order through countValues. An empty list
        // gives a zero-length array, which is still passed to bulkInsert.
        ContentValues[] values = new ContentValues[classes.size()];

        int countValues = 0;
        for (TeacherAssignmentResponseClasses assignmentClasses : classes) {
            ContentValues value = new ContentValues();

            value.put("AssignmentClass_ID", assignmentClasses.getAssignmentClassId());
            value.put("AssignmentClass_AssignmentID", assignmentClasses.getAssignmentid());
            value.put("AssignmentClass_ClassID", assignmentClasses.getClassID());
            value.put("AssignmentClass_EmpId", empID);
            value.put("AssignmentClass_DatabaseId", databaseID);
            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.ASSIGNMENT_CLASS_TABLE_CONTENTURI, values);
    }

    /**
     * Attachment rows carry only the owning assignment id and no employee or database id, so they
     * belong to an account only through their parent assignment row. getAssignmentAttachments and
     * deleteAssignmentAttachment both select on AssignmentAttachment_AssignmentID.
     */
    public int insertAssignmentAttachments(List<TeacherAssignmentResponseAttachment> attachments){
        ContentValues[] values = new ContentValues[attachments.size()];

        int countValues = 0;
        for (TeacherAssignmentResponseAttachment attachment : attachments) {
            ContentValues value = new ContentValues();

            value.put("AssignmentAttachment_ID", attachment.getAttachmentId());
            value.put("AssignmentAttachment_AssignmentID", attachment.getAssignmentId());
            value.put("AssignmentAttachment_Name", attachment.getAttachmentName());
            value.put("AssignmentAttachment_URL", attachment.getAttachmentUrl());
            value.put("AssignmentAttachment_URL", attachment.getAttachmentUrl());
            // The server size is divided by 1024 in floating point, so 2048 is stored as 2.0 and
            // 1536 as 1.5. The local assignment attachment writer stores the same column from the
            // file length instead.
            value.put("AssignmentAttachment_FileSize", attachment.getAttachmentFileSize() / 1024f);


            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI, values);
    }

    /**
     * Writes synced assignments with Assignment_IsDraft 0, which keeps them out of
     * getAssignmentDraft; only rows saved through insertAssignment with isDraft 1 appear there.
     * getAssignmentUpdate later reads versions back through Assignment_UpdateID.
     */
    public int insertAssignments(String empID, String databaseID, List<TeacherAssignmentResponseDetail> detail){
        ContentValues[] assignmentsValues = new ContentValues[detail.size()];

        int countValues = 0;
        for (TeacherAssignmentResponseDetail assignement : detail) {
            ContentValues value = new ContentValues();

            value.put("Assignment_ID", assignement.getAssignmentId());
            value.put("Assignment_SchoolID", assignement.getAssignmentSchoolId());
            value.put("Assignment_BranchID", assignement.getAssignmentBranchId());
            value.put("Assignment_Title", assignement.getAssignmentTitle());
            value.put("Assignment_Description", assignement.getAssignmentDescription());
            value.put("Assignment_CreatedBy", assignement.getAssignmentCreatedBy());
            value.put("Assignment_CreatedOn", assignement.getAssignmentCreatedOn());
            value.put("Assignment_IsActive", assignement.getAssignmentIsActive());
            value.put("Assignment_Attachment", assignement.getAssignmentAttachment());
            value.put("Assignment_For", assignement.getAssignmentFor());
            value.put("Assignment_DueDate", assignement.getAssignementDueDate());
            value.put("Assignment_UpdateID", assignement.getAssignmentUpdateId());
            value.put("LeafUpdatedDate", assignement.getLeafUpdatedDate());
            value.put("Assignment_WorkType", assignement.getAssignmentWorkType());
            value.put("Assignement_IsBlock", assignement.getAssignementIsBlock());
            value.put("Assignment_SessionMasterID", assignement.getSessionId());
            value.put("Assignment_EmpId", empID);
            value.put("Assignment_DatabaseId", databaseID);
            value.put("Assignment_IsDraft", 0);


            assignmentsValues[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, assignmentsValues);
    }

    /**
     * Same shape as the assignment attachment writer: one row per server attachment, size divided
     * by 1024 as a float, and no account columns. getNewsletterAttachments and
     * deleteNewsletterAttachment select on NewsLetterAttachment_NewsLetterID.
     */
    public int insertNewsLetterAttachments(List<TeacherNewsLetterResponseAttachment> attachments){
        ContentValues[] values = new ContentValues[attachments.size()];

        int countValues = 0;
        for (TeacherNewsLetterResponseAttachment attachment : attachments) {
            ContentValues value = new ContentValues();

            value.put("NewsLetterAttachment_ID", attachment.getNewsLetterAttachmentId());
            value.put("NewsLetterAttachment_NewsLetterID", attachment.getNewsLetterID());
            value.put("NewsLetterAttachment_Name", attachment.getNewsLetterAttachmentName());
            value.put("NewsLetterAttachment_URL", attachment.getNewsLetterAttachmentURL());
            value.put("NewsLetterAttachment_FileSize", attachment.getNewsLetterAttachmentFileSize() / 1024f);


            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI, values);
    }

    /**
     * Links each newsletter to its classes. The newsletter id sits in the column
     * NewsLettterClass_NewsLetterid, and getNewsletterClasses and deleteNewsletterClass select on
     * that exact name, so a rename must reach all three methods.
     */
    public int insertNewsLetterClasses(String empID, String databaseID, List<TeacherNewsLetterResponseClasses> classes){
        ContentValues[] values = new ContentValues[classes.size()];

        int countValues = 0;
        for (TeacherNewsLetterResponseClasses assignmentClasses : classes) {
            ContentValues value = new ContentValues();

            value.put("NewsLetterClass_ID", assignmentClasses.getNewsLetterClassId());
            value.put("NewsLetterClass_ClassID", assignmentClasses.getNewsLetterClassClassID());
            value.put("NewsLettterClass_NewsLetterid", assignmentClasses.getNewsLettterClassNewsLetterId());
            value.put("NewsLetterClasses_EmpId", empID);
            value.put("NewsLetterClasses_DatabaseId", databaseID);
            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NEWSLETTER_CLASSES_TABLE_CONTENTURI, values);
    }

    /**
     * Stores synced newsletters with NewsLetter_IsDraft 0, so getNewsletterDraft skips them. The
     * session goes into the unprefixed SessionMasterID column, while assignments use
     * Assignment_SessionMasterID.
     */
    public int insertNewsLetters(String empID, String databaseID, List<TeacherNewsLetterResponseDetail> detail){
        ContentValues[] assignmentsValues = new ContentValues[detail.size()];

        int countValues = 0;
        for (TeacherNewsLetterResponseDetail newsLetter : detail) {
            ContentValues value = new ContentValues();

            value.put("NewsLetter_ID", newsLetter.getNewsLetterID());
            value.put("NewsLetter_SchoolID", newsLetter.getNewsLetterSchoolID());
            value.put("NewsLetter_BranchID", newsLetter.getNewsLetterBranchID());
            value.put("NewsLetter_Title", newsLetter.getNewsLetterTitle());
            value.put("NewsLetter_Description", newsLetter.getNewsLetterDescription());
            value.put("NewsLetter_CreatedBy", newsLetter.getNewsLetterCreatedBy());
            value.put("NewsLetter_CreatedOn", newsLetter.getNewsLetterCreatedOn());
            value.put("NewsLetter_IsActive", newsLetter.getNewsLetterIsActive());
            value.put("NewsLetter_Attachment", newsLetter.getNewsLetterAttachment());
            value.put("NewsLetter_For", newsLetter.getNewsLetterFor());
            value.put("NewsLetter_UpdateID", newsLetter.getNewsLetterUpdateID());
            value.put("LeafUpdatedDate", newsLetter.getLeafUpdatedDate());
            value.put("NewsLetter_IsBlock", newsLetter.getNewsLetterIsBlock());
            value.put("SessionMasterID", newsLetter.getSessionId());
            value.put("NewsLetter_EmpId", empID);
            value.put("NewsLetter_DatabaseId", databaseID);
            value.put("NewsLetter_IsDraft", 0);


            assignmentsValues[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, assignmentsValues);
    }

    /**
     * Reads the notice attachment model through its public fields rather than getters. The size is
     * divided by 1024 in floating point, as for the other synced attachment tables.
     */
    public int insertNoticeAttachments(List<TeacherNoticeResponseAttachment> attachments){
        ContentValues[] values = new ContentValues[attachments.size()];

        int countValues = 0;
        for (TeacherNoticeResponseAttachment attachment : attachments) {
            ContentValues value = new ContentValues();

            value.put("NoticeAttachment_ID", attachment.noticeAttachmentId);
            value.put("NoticeAttachment_NoticeID", attachment.noticeID);
            value.put("NoticeAttachment_Name", attachment.noticeAttachmentName);
            value.put("NoticeAttachment_URL", attachment.noticeAttachmentURL);
            value.put("NoticeAttachment_FileSize", attachment.noticeAttachmentFileSize / 1024f);


            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI, values);
    }

    /**
     * Notice-class links store the notice id under NewsLettterClass_Noticeid; getNoticeClasses and
     * deleteNoticeClass select on that same column.
     */
    public int insertNoticeClasses(String empID, String databaseID, List<TeacherNoticeResponseClasses> classes){
        ContentValues[] values = new ContentValues[classes.size()];

        int countValues = 0;
        for (TeacherNoticeResponseClasses assignmentClasses : classes) {
            ContentValues value = new ContentValues();

            value.put("NoticeClass_ID", assignmentClasses.noticeClassId);
            value.put("NoticeClass_ClassID", assignmentClasses.noticeClassClassID);
            value.put("NewsLettterClass_Noticeid", assignmentClasses.noticeClassNoticeId);
            value.put("NoticeClasses_EmpId", empID);
            value.put("NoticeClasses_DatabaseId", databaseID);
            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NOTICE_CLASSES_TABLE_CONTENTURI, values);
    }

    /**
     * Synced notices get Notice_IsDraft 0 and the account ids. getNoticeUpdate later reads all
     * versions with the same Notice_UpdateID in order of creation time.
     */
    public int insertNotices(String empID, String databaseID, List<TeacherNoticeResponseDetail> detail){
        ContentValues[] assignmentsValues = new ContentValues[detail.size()];

        int countValues = 0;
        for (TeacherNoticeResponseDetail notice : detail) {
            ContentValues value = new ContentValues();

            value.put("Notice_ID", notice.noticeID);
            value.put("Notice_SchoolID", notice.noticeSchoolID);
            value.put("Notice_BranchID", notice.noticeBranchID);
            value.put("Notice_Title", notice.noticeTitle);
            value.put("Notice_Description", notice.noticeDescription);
            value.put("Notice_CreatedBy", notice.noticeCreatedBy);
            value.put("Notice_CreatedOn", notice.noticeCreatedOn);
            value.put("Notice_IsActive", notice.noticeIsActive);
            value.put("Notice_Attachment", notice.noticeAttachment);
            value.put("Notice_For", notice.noticeFor);
            value.put("Notice_UpdateID", notice.noticeUpdateID);
            value.put("LeafUpdatedDate", notice.leafUpdatedDate);
            value.put("Notice_IsBlock", notice.noticeIsBlock);
            value.put("SessionMasterID", notice.sessionId);
            value.put("Notice_EmpId", empID);
            value.put("Notice_DatabaseId", databaseID);
            value.put("Notice_IsDraft", 0);


            assignmentsValues[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NOTICE_TABLE_CONTENTURI, assignmentsValues);
    }

    /**
     * Writes the institution profile rows with the account ids. getVisionDetails reads them with
     * the highest Vision_ID first, so the newest id is the first row a caller sees.
     */
    public int insertVisions(String empID, String databaseID, List<TeacherVisionResponseDetail> detail){
        ContentValues[] assignmentsValues = new ContentValues[detail.size()];

        int countValues = 0;
        for (TeacherVisionResponseDetail aboutInstitution : detail) {
            ContentValues value = new ContentValues();

            value.put("Vision_ID", aboutInstitution.getVisionId());
            value.put("Vision_LandlineNo", aboutInstitution.getVisionLandlineNo());
            value.put("Vision_AboutInstitution", aboutInstitution.getVisionAboutInstitution());
            value.put("Vision_MobileNo", aboutInstitution.getVisionMobileNo());
            value.put("Vision_Image", aboutInstitution.getVisionImage());
            value.put("Vision_Address", aboutInstitution.getVisionAddress());
            value.put("Vision_ContactPerson", aboutInstitution.getVisionContactPerson());
            value.put("Vision_EmailID", aboutInstitution.getVisionEmailID());
            value.put("Vision_URL", aboutInstitution.getVisionURL());
            value.put("Vision_EmpId", empID);
            value.put("Vision_DatabaseId", databaseID);

            assignmentsValues[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.ABOUT_INSTITUTION_TABLE_CONTENTURI, assignmentsValues);
    }

    /**
     * Stores the staff roles with the account ids. getRoles later reads this table whole or
     * without one RoleName, depending on the admin type it is given.
     */
    public int insertRoles(String empID, String databaseID, List<TeacherAppSyncRoles> roles){
        ContentValues[] values = new ContentValues[roles.size()];

        int countValues = 0;
        for (TeacherAppSyncRoles role : roles) {
            ContentValues value = new ContentValues();

            value.put("RoleID", role.getRoleID());
            value.put("RoleName", role.getRoleName());
            value.put("RoleDescription", role.getRoleDescription());
            value.put("RoleEmpId", empID);
            value.put("RoleDatabaseId", databaseID);

            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.TEACHER_ROLES_TABLE_CONTENTURI, values);
    }

    /**
     * Writes staff rows after converting each join date. Because Emp_DOJ ends up in year-month-day
     * form, the date() call in the date-filtered getStaffList can compare it with a date argument;
     * getStaffList and getSelectedStaffList also rely on Emp_IsActive, Emp_IsSoftDelete and
     * Emp_RoleID written here.
     */
    public int insertEmployees(String empID, String databaseID, List<TeacherAppSyncEmployees> employees){
        ContentValues[] values = new ContentValues[employees.size()];

        int countValues = 0;
        for (TeacherAppSyncEmployees employee : employees) {
            ContentValues value = new ContentValues();
            String date = employee.getEmpDOJ();
            // A null join date skips the conversion and is stored as null, so DateFormatter only
            // ever receives a non-null value from this loop.
            if (date != null) {
                // The input pattern has a three-letter month name and the output a two-digit
                // month, with the parts reordered to year, month, day; the month text must
                // therefore be in the form the formatter expects.
                date = DateFormatter.formatDate("dd-MMM-yyyy", "yyyy-MM-dd", date);
            }

            value.put("Emp_ID", employee.getEmpID());
            value.put("Emp_SchoolID", employee.getEmpSchoolID());
            value.put("Emp_BranchID", employee.getEmpBranchID());
            value.put("Emp_RoleID", employee.getEmpRoleID());
            value.put("Emp_Name", employee.getEmpName());
            value.put("Emp_Gender", employee.getEmpGender());
            value.put("Emp_DOJ", date);
            value.put("Emp_EmailID", employee.getEmpEmailID());
            value.put("Emp_Contact", employee.getEmpContact());
            value.put("ProfilePic", employee.getProfilePic());
            value.put("Emp_Address", employee.getEmpAddress());
            value.put("Emp_IsActive", employee.getEmpIsActive());
            value.put("Emp_IsSoftDelete", employee.getEmpIsSoftDelete());
            value.put("Emp_isAppUser", employee.getEmpIsAppUser());
            value.put("Emp_EmpId", empID);
            value.put("Emp_DatabaseId", databaseID);

            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.TEACHER_EMPLOYEES_TABLE_CONTENTURI, values);
    }

    /**
     * Stores subject names keyed by SubjectID with the account ids. getTimeTableSubjects later
     * looks names up by the id list kept on each timetable slot.
     */
    public int insertSubjects(List<Subject> subjects, String empID, String databaseID){
        int size = subjects.size();
        ContentValues[] values = new ContentValues[size];

        int countValues = 0;
        for (Subject subject: subjects) {
            ContentValues value = new ContentValues();

            value.put("SubjectID", subject.getId());
            value.put("SubjectName", subject.getName());
            value.put("IsSoftDelete", subject.isSoftDelete());
            value.put("SubjectDatabaseID", databaseID);
            value.put("SubjectDatabaseID", databaseID);
            value.put("SubjectEmpId", empID);

            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.SUBJECT_TABLE_CONTENTURI, values);
    }

    /**
     * Each session row keeps its SessionType. getSessionDetail selects by that type, so the type
     * values written here are the keys the reader uses.
     */
    public int insertSessionData(List<SessionData> sessionData, String empID, String databaseID) {
        int size = sessionData.size();
        ContentValues[] values = new ContentValues[size];

        int countValues = 0;
        for (SessionData data : sessionData) {
            ContentValues value = new ContentValues();

            value.put("ID", data.getId());
            value.put("Name", data.getName());
            value.put("StartDate", data.getStartDate());
            value.put("EndDate", data.getEndDate());
            value.put("SessionType", data.getSessionType());
            value.put("BranchMasterID", data.getBranchId());
            value.put("DatabaseId", databaseID);
            value.put("EmpId", empID);


            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.SESSION_TABLE_CONTENTURI, values);
    }

    /**
     * Groups are read back by getGroups, which keeps only rows with IsActive 1, so an inactive
     * flag from the server hides a group without removing its row. getReminderDetail joins groups
     * on the lower-case id column written here.
     */
    public int  insertGroupData(List<GroupData> groupData, String empID, String databaseID) {
        int size = groupData.size();
        ContentValues[] values = new ContentValues[size];

        int countValues = 0;
        for (GroupData data : groupData) {
            ContentValues value = new ContentValues();

            value.put("id", data.getId());
            value.put("Name", data.getName());
            value.put("ClassMasterID", data.getClassMasterID());
            value.put("DatabaseID", databaseID);
            value.put("SessionMasterID", data.getSessionId());
            value.put("ClassSectionName", data.getClassSectionName());
            value.put("CreatedOn", data.getCreatedOn());
            value.put("IsActive", data.isActive());
            value.put("EmpId", empID);


            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.GROUP_TABLE_CONTENTURI, values);
    }

    /**
     * Each club keeps both a single ClassID and a ClassIDs value. getClubs returns both columns
     * for active clubs, and getPaymentReminderDetail joins clubs on ID to show their names.
     */
    public int  insertClubData(List<ClubData> clubData, String empID, String databaseID) {
        int size = clubData.size();
        ContentValues[] values = new ContentValues[size];

        int countValues = 0;
        for (ClubData data : clubData) {
            ContentValues value = new ContentValues();

            value.put("ID", data.getId());
            value.put("Name", data.getName());
            value.put("ClassID", data.getClassId());
            value.put("SessionID", data.getSessionId());
            value.put("ClassIDs", data.getClassIds());
            value.put("CreatedOn", data.getCreatedOn());
            value.put("IsActive", data.isActive());
            value.put("EmpId", empID);
            value.put("DatabaseId", databaseID);

            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.CLUB_TABLE_CONTENTURI, values);
    }



    /**
     * Takes no account ids, unlike most sync writers here; each history row carries only the
     * employee id that comes with the server model.
     */
    public int insertClassAssociationHistory(List<TeacherAppSyncEmployeeClassAssociationHistory> teacherAppSyncEmployeeClassAssociationHistorieList) {
        ContentValues[] employeeValue = new ContentValues[teacherAppSyncEmployeeClassAssociationHistorieList.size()];
        int i = 0;
        for (TeacherAppSyncEmployeeClassAssociationHistory teacherAppSyncEmployeeClassAssociationHistory : teacherAppSyncEmployeeClassAssociationHistorieList) {

            ContentValues employee = new ContentValues();
            employee.put("ECAHis_Id", teacherAppSyncEmployeeClassAssociationHistory.getECAHisId());
            employee.put("ECAHisId_EmpId", teacherAppSyncEmployeeClassAssociationHistory.getECAHisIdEmpId());
            employee.put("ECAHisId_ClassID", teacherAppSyncEmployeeClassAssociationHistory.getECAHisIdClassID());
            employee.put("ECAHisId_EndDate", teacherAppSyncEmployeeClassAssociationHistory.getECAHisIdEndDate());
            employee.put("ECAHisId_FromDate", teacherAppSyncEmployeeClassAssociationHistory.getECAHisIdFromDate());
            employee.put("ECAHisId_IsActive", teacherAppSyncEmployeeClassAssociationHistory.getECAHisIdIsActive());
            // i grows only after each row is stored, so it always equals the number of filled
            // slots and ends at the list size.
            employeeValue[i++] = employee;

        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.EMPLOYEE_CLASS_ASSOCIATION_HISTORY_TABLE_CONTENTURI, employeeValue);
    }

    /**
     * Copies every student field plus session, roll number and account ids. getStudents filters on
     * Student_ClassID, Student_IsSoftDelete, Student_IsActive and optionally Student_SessionId, so
     * these values decide who appears in the student lists; updateStudent later changes only the
     * two flags.
     */
    public int insertStudentData(String empId, String databaseId, List<TeacherAppSyncStudentData> teacherAppSyncStudentDataList) {
        int i = 0;
        ContentValues[] studentValue = new ContentValues[teacherAppSyncStudentDataList.size()];
        for (TeacherAppSyncStudentData teacherAppSyncStudentData : teacherAppSyncStudentDataList) {
            ContentValues student = new ContentValues();
            student.put("Student_ID", teacherAppSyncStudentData.getStudentID());
            student.put("Student_Name", teacherAppSyncStudentData.getStudentName());
            student.put("Student_IsProfileImageUpload", teacherAppSyncStudentData.getStudentIsProfileImageUpload());
            student.put("Student_ProfilePicture", teacherAppSyncStudentData.getStudentProfilePicture());
            student.put("Student_SchoolID", teacherAppSyncStudentData.getStudentSchoolID());
            student.put("Student_BranchID", teacherAppSyncStudentData.getStudentBranchID());
            student.put("Student_ClassID", teacherAppSyncStudentData.getStudentClassID());
            student.put("Student_Gender", teacherAppSyncStudentData.getStudentGender());
            student.put("Student_DOB", teacherAppSyncStudentData.getStudentDOB());
            student.put("Student_PrimaryMobileNo", teacherAppSyncStudentData.getStudentPrimaryMobileNo());
            student.put("Student_FatherMobileNo", teacherAppSyncStudentData.getStudentFatherMobileNo());
            student.put("Student_MotherMobileNo", teacherAppSyncStudentData.getStudentMotherMobileNo());
            student.put("Student_PrimaryEmailID", teacherAppSyncStudentData.getStudentPrimaryEmailID());
            student.put("Student_FatherEmailID", teacherAppSyncStudentData.getStudentFatherEmailID());
            student.put("Student_MotherEmailID", teacherAppSyncStudentData.getStudentMotherEmailID());
            student.put("Student_PrimaryAddress1", teacherAppSyncStudentData.getStudentPrimaryAddress1());
            student.put("Student_PrimaryAddress2", teacherAppSyncStudentData.getStudentPrimaryAddress2());
            student.put("Student_PrimaryCity", teacherAppSyncStudentData.getStudentPrimaryCity());
            student.put("Student_PrimaryCountry", teacherAppSyncStudentData.getStudentPrimaryCountry());
            student.put("Student_PrimaryPinCode", teacherAppSyncStudentData.getStudentPrimaryPinCode());
            student.put("Student_IsActive", teacherAppSyncStudentData.getStudentIsActive());
            student.put("Student_CreatedOn", teacherAppSyncStudentData.getStudentCreatedOn());
            student.put("Student_CreatedBy", teacherAppSyncStudentData.getStudentCreatedBy());
            student.put("Student_UpdatedOn", teacherAppSyncStudentData.getStudentUpdatedOn());
            student.put("Student_UpdatedBy", teacherAppSyncStudentData.getStudentUpdatedBy());
            student.put("Student_PrimaryState", teacherAppSyncStudentData.getStudentPrimaryState());
            student.put("Student_FatherName", teacherAppSyncStudentData.getStudentFatherName());
            student.put("Student_MotherName", teacherAppSyncStudentData.getStudentMotherName());
            student.put("Student_IsSoftDelete", teacherAppSyncStudentData.getStudentIsSoftDelete());
            student.put("Student_Address", teacherAppSyncStudentData.getStudentAddress());
            student.put("Student_LandlineNo", teacherAppSyncStudentData.getStudentLandlineNo());
            student.put("Student_MID", teacherAppSyncStudentData.getStudentMID());
            student.put("StudentStatus", teacherAppSyncStudentData.getStudentStatus());
            student.put("StudentEnrollmentNo", teacherAppSyncStudentData.getEnrollmentNo());
            student.put("Student_SessionId", teacherAppSyncStudentData.getSessionId());
            student.put("Student_EmpId", empId);
            student.put("StudentRollNo", teacherAppSyncStudentData.getStudentRollNo());
            student.put("Student_DatabaseId", databaseId);
            studentValue[i++] = student;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.STUDENT_TABLE_CONTENTURI, studentValue);
    }

    /**
     * Stores the teacher's classes with their flags. getClasses filters on Class_IsSoftDelete,
     * EmpClassIsActive, Class_IsActive and optionally IsClassTeacher, and several readers sort by
     * ClassTypeOrderNo and ClassSectionName, all taken from these rows.
     */
    public int insertClassData(String empId, String databaseId, List<TeacherAppSyncClassDatam> teacherAppSyncClassDatumList) {

        ContentValues[] classValue = new ContentValues[teacherAppSyncClassDatumList.size()];
        int i = 0;
        for (TeacherAppSyncClassDatam classdata : teacherAppSyncClassDatumList) {
            ContentValues allClass = new ContentValues();
            allClass.put("Class_ID", classdata.getClassID());
            allClass.put("Class_BranchID", classdata.getClassBranchID());
            allClass.put("ClassSectionName", classdata.getClassSectionName());
            allClass.put("EmpClassIsActive", classdata.getEmpClassIsActive());
            allClass.put("Class_IsActive", classdata.getClassIsActive());
            allClass.put("Class_Name", classdata.getClassName());
            allClass.put("Class_SchoolID", classdata.getClassSchoolID());
            allClass.put("Class_CreatedOn", classdata.getClassCreatedOn());
            allClass.put("Class_CretedBy", classdata.getClassCretedBy());
            allClass.put("Class_ModifiedBy", classdata.getClassModifiedBy());
            allClass.put("Class_ModifiedOn", classdata.getClassModifiedOn());
            allClass.put("Class_IsSoftDelete", classdata.getClassIsSoftDelete());
            allClass.put("TotalUsers", classdata.getTotalUsers());
            allClass.put("TotalApp", classdata.getTotalApp());
            allClass.put("TotalNonApp", classdata.getTotalNonApp());
            allClass.put("ClassTypeOrderNo", classdata.getClassTypeOrderNo());
            allClass.put("IsClassTeacher", classdata.isClassTeacher());
            allClass.put("Class_EmpId", empId);
            allClass.put("Class_DatabaseId", databaseId);
            classValue[i++] = allClass;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.TEACHER_CLASSES_TABLE_CONTENTURI, classValue);
    }


    /**
     * Synced events are written with IsDraft, IsEdited and IsDeleted all 0. getEvents requires
     * IsDeleted 0 and EventIsActive 1, and getEventDraft picks only IsDraft 1, so these rows show
     * in event lists but never among drafts.
     */
    public int insertEvent(String empId, String databaseId, List<TeacherEventDetailMaster> teacherEventDetailMasterList) {

        ContentValues[] eventValue = new ContentValues[teacherEventDetailMasterList.size()];
        int i = 0;
        for (TeacherEventDetailMaster classdata : teacherEventDetailMasterList) {
            ContentValues event = new ContentValues();
            event.put("EventID", classdata.getEventID());
            event.put("EventFrom", classdata.getEventFrom());
            event.put("EventCreatedBy", classdata.getEventCreatedBy());
            event.put("EventFromTime", classdata.getEventFromTime());
            event.put("IsFutureDate", classdata.getIsFutureDate());
            event.put("EventToTime", classdata.getEventToTime());
            event.put("EventExecutionDate", classdata.getEventExecutionDate());
            event.put("EventDescription", classdata.getEventDescription());
            event.put("EventCreatedOn", classdata.getEventCreatedOn());
            event.put("EventAllDay", classdata.isEventAllDay());
            event.put("EventCreatedDay", classdata.getEventCreatedDay());
            event.put("EventFromDay", classdata.getEventFromDay());
            event.put("EventTo", classdata.getEventTo());
            event.put("EventTime", classdata.getEventTime());
            event.put("ExecutionDone", classdata.getExecutionDone());
            event.put("EventGroupID", classdata.getEventGroupID());
            event.put("EventTitle", classdata.getEventTitle());
            event.put("EventClassName", classdata.getEventClassName());
            event.put("IsScrollTop", classdata.getIsScrollTop());
            event.put("TotalStudents", classdata.getTotalStudents());
            event.put("EventClassID", classdata.getEventClassId());
            event.put("EventIsActive", classdata.getEventIsActive());
            event.put("Event_IsBlock", classdata.getEventIsBlock());

            event.put("SessionMasterID", classdata.getSessionId());
            event.put("Event_EmpId", empId);
            event.put("Event_DatabaseId", databaseId);
            event.put("IsDraft", 0);
            event.put("IsEdited", 0);
            event.put("IsDeleted", 0);

            eventValue[i++] = event;


        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.EVENT_TABLE_CONTENTURI, eventValue);
    }

    /**
     * Uses the same column mapping and fixed flags as the synced-event writer but takes the
     * create/edit model type; both write to the same event table.
     */
    public int insertCreatedEvent(String empId, String databaseId, List<TeacherEventDetailMasterCreateEdit> teacherCreateEditEventList) {

        ContentValues[] eventValue = new ContentValues[teacherCreateEditEventList.size()];
        int i = 0;
        for (TeacherEventDetailMasterCreateEdit classdata : teacherCreateEditEventList) {
            ContentValues event = new ContentValues();
            event.put("EventID", classdata.getEventID());
            event.put("EventFrom", classdata.getEventFrom());
            event.put("EventFromTime", classdata.getEventFromTime());
            event.put("IsFutureDate", classdata.getIsFutureDate());
            event.put("EventToTime", classdata.getEventToTime());
            event.put("EventCreatedBy", classdata.getEventCreatedBy());
            event.put("EventExecutionDate", classdata.getEventExecutionDate());
            event.put("EventDescription", classdata.getEventDescription());
            event.put("EventCreatedOn", classdata.getEventCreatedOn());
            event.put("EventAllDay", classdata.isEventAllDay());
            event.put("EventCreatedDay", classdata.getEventCreatedDay());
            event.put("EventFromDay", classdata.getEventFromDay());
            event.put("EventTo", classdata.getEventTo());
            event.put("EventTime", classdata.getEventTime());
            event.put("ExecutionDone", classdata.getExecutionDone());
            event.put("EventGroupID", classdata.getEventGroupID());
            event.put("EventTitle", classdata.getEventTitle());
            event.put("EventClassName", classdata.getEventClassName());
            event.put("IsScrollTop", classdata.getIsScrollTop());
            event.put("TotalStudents", classdata.getTotalStudents());
            event.put("EventClassID", classdata.getEventClassId());
            event.put("EventIsActive", classdata.getEventIsActive());
            event.put("Event_IsBlock", classdata.getEventIsBlock());

            event.put("SessionMasterID", classdata.getSessionId());
            event.put("Event_EmpId", empId);
            event.put("Event_DatabaseId", databaseId);
            event.put("IsDraft", 0);
            event.put("IsEdited", 0);
            event.put("IsDeleted", 0);

            eventValue[i++] = event;


        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.EVENT_TABLE_CONTENTURI, eventValue);
    }

    /**
     * Saves one class's copy of an event created or edited on the device. IsFutureDate,
     * ExecutionDone, IsScrollTop and Event_IsBlock are fixed at 0 and IsDraft at 1, so
     * getEventDraft returns the group. The result is the update count when a row for this group
     * and class existed, otherwise the new row id read from the inserted Uri.
     */
    public int insertEvent(String eventId, String eventGroupID, String eventFromDay, String eventCreatedOn, String eventCreatedDay,
                           String eventClassName, int eventClassId, String eventTime, String eventToTime, String eventFromTime,
                           String eventTo, String eventFrom, String eventExecutionDate, String eventDescription, boolean eventIsActive,
                           String eventAllDay, int eventCreatedBy, String eventTitle, String sessionId, int eventEmpId,
                           String eventDatabaseId, boolean isEdited) {

        ContentValues event = new ContentValues();
        event.put("EventID", eventId);
        event.put("EventFrom", eventFrom);
        event.put("EventFromTime", eventFromTime);
        event.put("IsFutureDate", 0);
        event.put("EventToTime", eventToTime);
        event.put("EventCreatedBy", eventCreatedBy);
        event.put("EventExecutionDate", eventExecutionDate);
        event.put("EventDescription", eventDescription);
        event.put("EventCreatedOn", eventCreatedOn);
        event.put("EventAllDay", eventAllDay);
        event.put("EventCreatedDay", eventCreatedDay);
        event.put("EventFromDay", eventFromDay);
        event.put("EventTo", eventTo);
        event.put("EventTime", eventTime);
        event.put("ExecutionDone", 0);
        event.put("EventGroupID", eventGroupID);
        event.put("EventTitle", eventTitle);
        event.put("EventClassName", eventClassName);
        event.put("IsScrollTop", 0);
        event.put("EventClassID", eventClassId);
        event.put("EventIsActive", eventIsActive);
        event.put("Event_IsBlock", 0);
        event.put("SessionMasterID", sessionId);
        event.put("Event_EmpId", eventEmpId);
        event.put("Event_DatabaseId", eventDatabaseId);
        event.put("IsDraft", 1);
        event.put("IsEdited", isEdited);
        event.put("IsDeleted", 0);

        // Update the row for this group and class; insert a new one when none matched
        int hasUpdated = mContext.getContentResolver().update(
                ProviderConstants.EVENT_TABLE_CONTENTURI,
                event,
                "EventGroupID=? AND EventClassID=? ",
                new String[]{eventGroupID, "" + eventClassId});
        // Both outcomes come back as one int: the value 1 can mean one row updated or a new row
        // with id 1, so the value alone does not tell which branch ran.
        if (hasUpdated < 1) {
            Uri insertedUri = mContext.getContentResolver().insert(ProviderConstants.EVENT_TABLE_CONTENTURI, event);
            // getLastPathSegment must be numeric text; a null Uri from insert raises
            // NullPointerException, and a non-numeric segment raises NumberFormatException.
            return Integer.parseInt(insertedUri.getLastPathSegment());
        } else {
            return hasUpdated;
        }
    }

    /**
     * Each server item yields two rows: a gallery row and a gallery-class row linking GallaryID to
     * the item's class. The class rows are bulk-inserted first and their count is dropped; only
     * the gallery row count is returned. The class rows get empty strings for creator and updater.
     */
    public int insertGalleryDetails(String empId, String databaseId, List<TeacherSyncGalleryResponsedetail> teacherSyncGalleryResponsedetailList) {

        ContentValues[] galleryValue = new ContentValues[teacherSyncGalleryResponsedetailList.size()];
        // Both arrays have the list size, one slot per item, so index i pairs each gallery row
        // with its class row.
        ContentValues[] galleryClassValue = new ContentValues[teacherSyncGalleryResponsedetailList.size()];
        int i = 0;
        for (TeacherSyncGalleryResponsedetail teacherSyncGalleryResponsedetail : teacherSyncGalleryResponsedetailList) {
            ContentValues gallery = new ContentValues();
            ContentValues galleryClass = new ContentValues();
            gallery.put("GallaryID", teacherSyncGalleryResponsedetail.getGallaryID());
            gallery.put("AlbumName", teacherSyncGalleryResponsedetail.getAlbumName());
            gallery.put("GallaryImage", teacherSyncGalleryResponsedetail.getGallaryImage());
            gallery.put("SchoolName", teacherSyncGalleryResponsedetail.getSchoolName());
            gallery.put("ImagesCount", teacherSyncGalleryResponsedetail.getImagesCount());
            gallery.put("CreatedOn", teacherSyncGalleryResponsedetail.getCreatedOn());
            gallery.put("UpdatedOn", teacherSyncGalleryResponsedetail.getUpdatedOn());
            gallery.put("GalleryDescription", teacherSyncGalleryResponsedetail.getGalleryDescription());
            gallery.put("Postedby", teacherSyncGalleryResponsedetail.getPostedby());
            gallery.put("Class_ID", teacherSyncGalleryResponsedetail.getClassID());
            gallery.put("isAlbumName", teacherSyncGalleryResponsedetail.getIsAlbumName());
            gallery.put("GalleryIsActive", teacherSyncGalleryResponsedetail.getGalleryIsActive());
            gallery.put("Gallery_IsBlock", teacherSyncGalleryResponsedetail.getGalleryIsBlock());
            gallery.put("SessionMasterID", teacherSyncGalleryResponsedetail.getSessionId());
            gallery.put("Gallery_EmpId", empId);
            gallery.put("Gallery_DatabaseId", databaseId);
            gallery.put("IsDraft", 0);
            gallery.put("IsDeleted", 0);
            gallery.put("IsEdited", 0);
            galleryValue[i] = gallery;

            galleryClass.put("Gallary_ID", teacherSyncGalleryResponsedetail.getGallaryID());
            galleryClass.put("Gallary_AssociatedClassID", teacherSyncGalleryResponsedetail.getClassID());
            galleryClass.put("GallaryClasses_CreatedOn", teacherSyncGalleryResponsedetail.getCreatedOn());
            galleryClass.put("GallaryClasses_UpdatedOn", teacherSyncGalleryResponsedetail.getUpdatedOn());
            galleryClass.put("GallaryClasses_IsActive", teacherSyncGalleryResponsedetail.getGalleryIsActive());
            galleryClass.put("GallaryClasses_EmpID", empId);
            galleryClass.put("GallaryClasses_DatabaseId", databaseId);
            galleryClass.put("GallaryClasses_UpdatedBy", "");
            galleryClass.put("GallaryClasses_CreatedBy", "");
            // i advances only here, after both arrays received their row for this item.
            galleryClassValue[i++] = galleryClass;

        }

        // The class rows are written before the gallery rows; if this call throws, no gallery row
        // of the batch is written.
        mContext.getContentResolver().bulkInsert(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, galleryClassValue);
        return mContext.getContentResolver().bulkInsert(ProviderConstants.GALLERY_TABLE_CONTENTURI, galleryValue);
    }

    /**
     * Builds a local draft gallery and its class link from form input. The employee id, database
     * id and poster name come from PreferenceManager rather than parameters, so the user stored in
     * preferences owns the rows. Only the gallery insert's Uri is returned; the class insert's
     * result is dropped.
     */
    public Uri insertGalleryDetails(String galleryId, String albumName, String gallaryImage, String schoolName,
                                    String imagesCount, String createdOn, String updatedOn,
                                    String galleryDescription, String classId, String isEdited, String gallerAssociatedClassId, String sessionId) {

        PreferenceManager preferenceManager = PreferenceManager.getInstance(mContext);
        // The teacher id is turned into text by concatenating an empty string, so Gallery_EmpId
        // and GallaryClasses_EmpID hold it as text.
        String empId = preferenceManager.getTeacherId() + "";
        String databaseId = preferenceManager.getDatabaseId();
        ContentValues gallery = new ContentValues();
        ContentValues galleryClass = new ContentValues();

        gallery.put("GallaryID", galleryId);
        gallery.put("AlbumName", albumName);
        gallery.put("GallaryImage", gallaryImage);
        gallery.put("SchoolName", schoolName);
        gallery.put("ImagesCount", imagesCount);
        gallery.put("CreatedOn", createdOn);
        gallery.put("UpdatedOn", updatedOn);
        gallery.put("GalleryDescription", galleryDescription);
        gallery.put("Postedby", preferenceManager.getEmpName());
        gallery.put("Class_ID", classId);
        gallery.put("isAlbumName", 0);
        gallery.put("GalleryIsActive", 1);
        gallery.put("Gallery_IsBlock", 0);
        // IsDraft 1 with IsDeleted 0 makes getGalleryDraft return this gallery; isEdited is stored
        // as the caller's text unchanged.
        gallery.put("IsDraft", 1);
        gallery.put("IsDeleted", 0);
        gallery.put("IsEdited", isEdited);
        gallery.put("SessionMasterID", sessionId);
        gallery.put("Gallery_EmpId", empId);
        gallery.put("Gallery_DatabaseId", databaseId);

        galleryClass.put("Gallary_ID", galleryId);
        galleryClass.put("Gallary_AssociatedClassID", gallerAssociatedClassId);
        galleryClass.put("GallaryClasses_CreatedOn", createdOn);
        galleryClass.put("GallaryClasses_UpdatedOn", updatedOn);
        galleryClass.put("GallaryClasses_IsActive", 1);
        galleryClass.put("GallaryClasses_UpdatedBy", preferenceManager.getEmpName());
        galleryClass.put("GallaryClasses_CreatedBy", preferenceManager.getEmpName());
        galleryClass.put("GallaryClasses_EmpID", empId);
        galleryClass.put("GallaryClasses_DatabaseId", databaseId);


        // The class row goes in first; the gallery row below is inserted even if this call returns
        // null.
        mContext.getContentResolver().insert(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, galleryClass);

        return mContext.getContentResolver().insert(ProviderConstants.GALLERY_TABLE_CONTENTURI, gallery);
    }

    /**
     * Records one image of a gallery together with its local file fields. A non-empty
     * GallaryImageOffLine keeps the image out of getGalleryImages, which lists only rows whose
     * offline value is null or empty.
     */
    public Uri insertGalleryImagesDetails(String empId, String databaseId, String gallaryDetailId, String galleryId,
                                          String isActive, String gallaryImage, String gallaryOriginalImage, String gallaryImageOffLine,
                                          String filePath, String fileName, String file) {

        ContentValues galleryImages = new ContentValues();
        galleryImages.put("GallaryDetailID", gallaryDetailId);
        galleryImages.put("GallaryDetail_GalleryID", galleryId);
        galleryImages.put("IsActive", isActive);
        galleryImages.put("GallaryImage", gallaryImage);
        galleryImages.put("GallaryOriginalImage", gallaryOriginalImage);
        galleryImages.put("GallaryImageOffLine", gallaryImageOffLine);
        galleryImages.put("filePath", filePath);
        galleryImages.put("file_name", fileName);
        galleryImages.put("file", file);
        galleryImages.put("GallaryDetail_EmpId", empId);
        galleryImages.put("GallaryDetail_DatabaseId", databaseId);


        return mContext.getContentResolver().insert(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, galleryImages);
    }

    /**
     * Synced images are stored without any offline value, so each of them is returned by
     * getGalleryImages until one of the updateGalleryDetail overloads writes GallaryImageOffLine.
     */
    public int insertGalleryImagesDetails(String empId, String databaseId, List<TeacherSyncGalleryResponsedetailimage> teacherSyncGalleryResponsedetailimageList) {

        ContentValues[] galleryImageValue = new ContentValues[teacherSyncGalleryResponsedetailimageList.size()];
        int i = 0;
        for (TeacherSyncGalleryResponsedetailimage teacherSyncGalleryResponsedetailimage : teacherSyncGalleryResponsedetailimageList) {
            ContentValues galleryImages = new ContentValues();
            galleryImages.put("GallaryDetailID", teacherSyncGalleryResponsedetailimage.getGallaryDetailID());
            galleryImages.put("GallaryDetail_GalleryID", teacherSyncGalleryResponsedetailimage.getGallaryID());
            galleryImages.put("IsActive", teacherSyncGalleryResponsedetailimage.getGallaryImageIsActive());
            galleryImages.put("GallaryImage", teacherSyncGalleryResponsedetailimage.getGallaryImage());
            galleryImages.put("GallaryOriginalImage", teacherSyncGalleryResponsedetailimage.getGallaryOriginalImage());
            galleryImages.put("GallaryDetail_EmpId", empId);
            galleryImages.put("GallaryDetail_DatabaseId", databaseId);

            galleryImageValue[i++] = galleryImages;

        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, galleryImageValue);
    }




	/**
	 * Writes synced attendance summaries with AttendenceIsEdited and IsDeleted 0. No IsDraft value
	 * is put here, unlike the single-row insertAttendance, which stores the caller's draft flag.
	 */
	public int insertAttendance(String empId, String dbId,
			List<TeacherAttendanceMaster> listItems) {
		int count = 0;
		// The target Uri is read once; the same table is later read by getAttedance,
		// didAttendanceExist and getAttendanceDraft.
		Uri uri = ProviderConstants.ATTENDANCE_TABLE_CONTENTURI;
		ContentValues[] prodValues = new ContentValues[listItems.size()];

		for (TeacherAttendanceMaster item : listItems) {
			ContentValues cv = new ContentValues();
			cv.put("Att_ID",
					item.getAttID());
			cv.put("Att_TeacherID",
					item.getAttTeacherID());
			cv.put("Att_SchoolID",
					item.getAttSchoolID());
			cv.put("Att_Cretedby",
					item.getAttCretedby());
			cv.put("Att_Date",
					item.getAttDate());
			cv.put("Att_StudentsPresent",
					item.getAttStudentsPresent());
			cv.put("Att_StudentsAbsent",
					item.getAttStudentsAbsent());
			cv.put(
					"Att_StudentsOnHalfDay",
					item.getAttStudentsOnHalfDay());
			cv.put("Att_StudentsOnLeave",
					item.getAttStudentsOnLeave());
			cv.put("Att_BranchID",
					item.getAttBranchID());
			cv.put("Att_IsActive",
					item.getAttIsActive());
			cv.put("Att_ClassID",
					item.getAttClassID());
			cv.put("Att_UpdatedBY",
					item.getAttUpdatedBY());
			cv.put("AttStatus",
					item.getAttStatus());
			cv.put("TotalStudent",
					item.getTotalStudent());
			cv.put(
					"AttendenceDay",
					item.getAttendenceDay());
			cv.put("Att_SessionMasterID",
					item.getSessionId());

			cv.put("Att_CreatedOn",
					item.getAttCreatedOn());
			cv.put("Att_UpdatedOn",
					item.getAttUpdatedOn());

			cv.put("Att_EmpId",
					empId);
			cv.put("Att_DatabaseId",
					dbId);
			cv.put(
					"AttendenceIsEdited",
					0);
			cv.put("IsDeleted",
					0);
			// count serves as the array index and, after the loop, equals the list size.
			prodValues[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri,
				prodValues);
	}

	/**
	 * Writes one detail row per student for synced attendance. The rows are tied to their summary
	 * through AttDetails_AttId, which getAttendanceDetail, updateAttendanceDetail and
	 * deleteAttendanceDetail select on.
	 */
	public int insertAttendanceDetails(String empId, String dbId,
			List<TeacherAttentenceDetail> detailsList) {
		// Logs the list size at error level before any row is built; an empty list still logs and
		// then bulk-inserts nothing.
		Log.e("insertAttendanceDetails", "insertAttendanceDetails: "+detailsList.size());
		int count = 0;
		Uri uri = ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI;
		ContentValues[] prodValues = new ContentValues[detailsList
				.size()];

		for (TeacherAttentenceDetail item : detailsList) {
			ContentValues cv = new ContentValues();
			cv.put("AttDetails_ID",
					item.getAttDetailsID());
			cv.put("AttDetails_AttId",
					item.getAttDetailsAttId());
			cv.put(
					"AttDetails_ClassID",
					item.getAttDetailsClassID());
			cv.put(
					"AttDetails_StudentID",
					item.getAttDetailsStudentID());
			cv.put(
					"AttDetails_BranchID",
					item.getAttDetailsBranchID());
			cv.put(
					"AttDetails_CreatedBy",
					item.getAttDetailsCreatedBy());
			cv.put(
					"AttDetails_CreatedOn",
					item.getAttDetailsCreatedOn());
			cv.put("AttDetails_SMSStatus",
					item.getAttDetailsSMSStatus());
			cv.put(
					"AttDetails_ForDate",
					item.getAttDetailsForDate());
			cv.put("AttDetails_Status",
					item.getAttDetailsStatus());
			cv.put(
					"AttDetails_IsActive",
					item.isAttDetailsIsActive());
			cv.put(
					"AttDetails_ModifiedOn",
					item.getAttDetailsModifiedOn());
			cv.put(
					"AttDetails_ModifiedBy",
					item.getAttDetailsModifiedBy());
			cv.put(
					"AttDetails_SchoolID",
					item.getAttDetailsSchoolID());
			cv.put("StudentName",
					item.getStudentName());
			cv.put(
					"StudentRollNo",
					item.getStudentRollNo());
			cv.put(
					"AttDetails_EmpId",
					empId);
			cv.put(
					"AttDetails_DatabaseId",
					dbId);
			prodValues[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri,
				prodValues);
	}



	/**
	 * Writes to the staff attendance detail table, a different table from the teacher staff
	 * attendance detail table filled by insertTeacherStaffAttendanceDetail. This one carries
	 * IsSoftDelete and Title, the other IsActive and UpdatedDate; getStaffAttendanceDate reads
	 * this table by ID.
	 */
	public int insertStaffAttendanceDetail(String empId, String dbId, List<StaffAttendanceDetail> staffAttendanceDetails) {
		int count = 0;
		Uri uri = ProviderConstants.STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[staffAttendanceDetails
				.size()];

		for (StaffAttendanceDetail item : staffAttendanceDetails) {
			ContentValues cv = new ContentValues();
			cv.put("ID",
					item.getId());
			cv.put("StaffAttendanceMasterID",
					item.getStaffAttendanceMasterID());
			cv.put(
					"AttendanceDate",
					item.getAttendanceDate());
			cv.put(
					"IsSoftDelete",
					item.isSoftDelete());
			cv.put(
					"BranchMasterID",
					item.getBranchMasterID());
			cv.put(
					"EmployeeMasterID",
					item.getEmployeeID());
			cv.put("AttendanceStatus",
					item.getAttendanceStatus());
			cv.put(
					"CreatedDate",
					item.getCreatedDate());
			cv.put(
					"Title",
					item.getTitle());
			cv.put("CreatedBy",
					item.getCreatedBy());
			cv.put(
					"EmpId",
					empId);
			cv.put(
					"DatabaseID",
					dbId);
			values[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri,
				values);
	}

	/**
	 * These rows are what getStaffAttedanceDetail joins to TeacherEmployees, keeping only IsActive
	 * 1 rows whose employee is active, so an IsActive false from the server hides that line of the
	 * sheet.
	 */
	public int insertTeacherStaffAttendanceDetail(String empId, String dbId, List<TeacherStaffAttendanceDetail> staffAttendanceDetails) {
		int count = 0;
		Uri uri = ProviderConstants.TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[staffAttendanceDetails
				.size()];

		for (TeacherStaffAttendanceDetail item : staffAttendanceDetails) {
			ContentValues cv = new ContentValues();
			cv.put("ID",
					item.getId());
			cv.put("StaffAttendanceMasterID",
					item.getStaffAttendanceMasterID());
			cv.put(
					"AttendanceDate",
					item.getAttendanceDate());
			cv.put(
					"IsActive",
					item.isActive());
			cv.put(
					"BranchMasterID",
					item.getBranchMasterID());
			cv.put(
					"EmployeeMasterID",
					item.getEmployeeID());
			cv.put("AttendanceStatus",
					item.getAttendanceStatus());
			cv.put(
					"CreatedDate",
					item.getCreatedDate());
			cv.put(
					"UpdatedDate",
					item.getUpdatedDate());
			cv.put("CreatedBy",
					item.getCreatedBy());
			cv.put(
					"EmpId",
					empId);
			cv.put(
					"DatabaseID",
					dbId);
			values[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri,
				values);
	}

	/**
	 * Stores staff attendance sheets with their totals and the account ids. getStaffAttedance
	 * lists the rows of one creator with IsSoftDelete 0, newest AttendanceDate first.
	 */
	public int insertTeacherStaffAttendanceMaster(String empId, String dbId, List<TeacherStaffAttendanceMaster> staffAttendanceDetails) {
		int count = 0;
		Uri uri = ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[staffAttendanceDetails
				.size()];

		for (TeacherStaffAttendanceMaster item : staffAttendanceDetails) {
			ContentValues cv = new ContentValues();

			// Fall back to the creation date when no update date is set
			String updatedDate = item.getUpdatedDate();
			// A null, empty or blank update date takes the creation date, so UpdatedDate is set
			// whenever CreatedDate is.
			if (updatedDate==null||updatedDate.trim().length()<1){
				updatedDate=item.getCreatedDate();
			}
			cv.put("ID",
					item.getId());
			cv.put("BranchMasterID",
					item.getBranchMasterID());
			cv.put(
					"AttendanceDate",
					item.getAttendanceDate());
			cv.put("CreatedBy",
					item.getCreatedBy());
			cv.put(
					"CreatedDate",
					item.getCreatedDate());
			cv.put("UpdatedBy",
					item.getUpdatedBy());
			cv.put(
					"UpdatedDate",
					updatedDate);
			cv.put(
					"IsSoftDelete",
					item.isSoftDelete());
			cv.put(
					"TotalHalfDay",
					item.getTotalHalfDay());
			cv.put(
					"TotalAbsent",
					item.getTotalAbsent());
			cv.put("TotalLeave",
					item.getTotalLeave());
			cv.put(
					"TotalPresent",
					item.getTotalPresent());
			cv.put(
					"teacherStaffAttendanceDetail",
					item.getTeacherStaffAttendanceDetail());
			cv.put(
					"EmpId",
					empId);
			cv.put(
					"DatabaseId",
					dbId);
			values[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri,
				values);
	}

	/**
	 * Stores advertisements with their view and click counters and session. updateAdvertisement
	 * later overwrites AdvtUser_ClickCount for one Advt_ID.
	 */
	public int insertAdvertisement(String employeeID, String dbId,
			List<TeacherAppSyncAdvertisement> advertisements) {
		int count = 0;
		Uri uri = ProviderConstants.ADVERTISEMENT_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[advertisements.size()];

		for (TeacherAppSyncAdvertisement item : advertisements) {
			ContentValues cv = new ContentValues();
			cv.put("Advt_ID", item.getAdvtId());
			cv.put("Advt_Title", item.getAdvtTitle());
			cv.put("Advt_SponsorContent",
					item.getAdvtSponsorContent());
			cv.put("Advt_Description",
					item.getAdvtDescription());
			cv.put("Advt_SponsorLink",
					item.getAdvtSponsorLink());
			cv.put("Advt_Logo", item.getAdvtLogo());
			cv.put("Advt_Image", item.getAdvtImage());
			cv.put("Advt_IsActive",
					item.getAdvtIsActive());
			cv.put("Advt_Position",
					item.getAdvtPosition());
			cv.put("AdvtUser_ViewCount",
					item.getAdvtUserViewCount());
			cv.put("AdvtUser_ClickCount",
					item.getAdvtUserClickCount());
			cv.put("Advt_CreatedDate",
					item.getAdvtUserCreatedon());
			cv.put("Advt_UpdatedDate",
					item.getAdvtUserUpdatedon());
			cv.put("SessionMasterID",
					item.getSessionMasterId());
			cv.put("Advt_EmpId", employeeID);
			cv.put("Advt_DatabaseId", dbId);
			values[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri, values);
	}

	/**
	 * Attachment rows point to their advertisement through AdvtAttach_AdvtID, the column
	 * getAttachments and getAdvertisementAttachment select on. updateAdvertisementAttachment later
	 * replaces AdvtAttachStatistics_Count for one AdvtAttach_ID.
	 */
	public int insertAdvertisementAttachment(
			List<TeacherAppSyncAdvertisementAttachment> advertisementAttachments) {
		int count = 0;
		Uri uri = ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[advertisementAttachments
				.size()];

		for (TeacherAppSyncAdvertisementAttachment item : advertisementAttachments) {
			ContentValues cv = new ContentValues();
			cv.put("AdvtAttach_ID", item.getAdvtAttachId());
			cv.put("AdvtAttach_AdvtID", item.getAdvtAttachAdvtId());
			cv.put("AdvtAttach_Attachment", item.getAdvtAttachAttachment());
			cv.put("AdvtAttach_ActualName", item.getAdvtAttachActualName());
			cv.put("AdvtAttachStatistics_Count", item.getAdvtAttachStatisticsCount());			
			values[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri, values);
	}

	/**
	 * Stores each branch with LeastAttendanceDate and GoLiveDoneDate exactly as the server model
	 * returns them, plus the account ids.
	 */
	public int insertTeacherBranches(String employeeID, String dbId,
			List<TeacherAppSyncBranch> branches) {
		int count = 0;
		Uri uri = ProviderConstants.TEACHER_BRANCHES_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[branches.size()];

		for (TeacherAppSyncBranch item : branches) {
			ContentValues cv = new ContentValues();
			cv.put("Branch_ID", item.getBranchID());
			cv.put("Branch_SchoolID", item.getBranchSchoolID());
			cv.put("Branch_Name", item.getBranchName());
			cv.put("LeastAttendanceDate", item.getLeastAttendanceDate());
			cv.put("GoLiveDoneDate", item.getGoLiveDoneDate());
			cv.put("EmpId", employeeID);
			cv.put("DatabaseId", dbId);
			values[count++] = cv;
		}
		return mContext.getContentResolver().bulkInsert(uri, values);
	}

	/**
	 * Each row holds a message: id, title, body, creation time and a sent flag, plus the account
	 * ids.
	 */
	public int insertEmployeeClassAssociation(String employeeID, String dbId,
			List<TeacherAppSyncEmployeeClassassociation> employeeClasses) {
		int count = 0;
		Uri uri = ProviderConstants.EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[employeeClasses.size()];

		for (TeacherAppSyncEmployeeClassassociation item : employeeClasses) {
			ContentValues cv = new ContentValues();
			cv.put("EmployeeClassAssociationMessage_MessageID",
					item.getMessageId());
			cv.put("EmployeeClassAssociationMessage_Title",
					item.getTitle());
			cv.put("EmployeeClassAssociationMessage_Body",
					item.getBody());
			cv.put("EmployeeClassAssociationMessage_CreateOn",
					item.getCreatedOn());
			cv.put("EmployeeClassAssociationMessage_IsPushMSMSSent",
					item.getSmsSent());
			cv.put("EmployeeClassAssociationMessage_EmpId", employeeID);
			cv.put("EmployeeClassAssociationMessage_DatabaseId", dbId);
			values[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri, values);
	}

	/**
	 * Same message layout as the class association writer, with one more attachment column.
	 */
	public int insertStudentMigration(String employeeID, String dbId,
			List<TeacherAppSyncEmployeeStudentMigration> studentMigrations) {
		int count = 0;
		Uri uri = ProviderConstants.EMPLOYEE_STUDENT_MIGRATION_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[studentMigrations.size()];

		for (TeacherAppSyncEmployeeStudentMigration item : studentMigrations) {
			ContentValues cv = new ContentValues();
			cv.put("EmployeeStudentMigrationMessage_MessageID",
					item.getMessageId());
			cv.put("EmployeeStudentMigrationMessage_Title",
					item.getTitle());
			cv.put("EmployeeStudentMigrationMessage_Body",
					item.getBody());
			cv.put("EmployeeStudentMigrationMessage_CreateOn",
					item.getCreatedOn());
			cv.put("EmployeeStudentMigrationMessage_IsPushMSMSSent",
					item.getSmsSent());
			cv.put("EmployeeStudentMigrationMessage_Attachment",
					item.getAttachment());
			cv.put("EmployeeStudentMigrationMessage_EmpID", employeeID);
			cv.put("EmployeeStudentMigrationMessage_DatabaseId", dbId);
			values[count++] = cv;
		}
		return mContext.getContentResolver().bulkInsert(uri, values);
	}

	/**
	 * Stores synced school messages with the account ids, Message_Attachment always empty and
	 * Message_IsDraft 0. Their files live in the attachment table, read by getMessageAttachments
	 * through SchoolAttachment_MessageGroupID.
	 */
	public int insertSchoolMessages(String employeeID, String dbId,
			List<TeacherAppSyncSchoolMessage> schoolMessages) {
		int count = 0;
		Uri uri = ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[schoolMessages.size()];

		for (TeacherAppSyncSchoolMessage item : schoolMessages) {
			ContentValues cv = new ContentValues();
			cv.put("MessageID",
					item.getMessageID());

			cv.put("Message_SchoolID",
					item.getMessageSchoolID());

			cv.put("Message_BranchID",
					item.getMessageBranchID());

			cv.put("Message_ClassID",
					item.getMessageClassID());

			cv.put("Message_Type",
					item.getMessageType());

			cv.put("Message_Category",
					item.getMessageCategory());

			cv.put("Message_Title",
					item.getMessageTitle());

			cv.put("Message_Body",
					item.getMessageBody());

			cv.put("Message_For",
					item.getMessageFor());

			cv.put("Message_SendBy",
					item.getMessageSendBy());

			cv.put("Message_IsCritical",
					item.isMessageIsCritical());

			// Always empty for synced rows; attachment details are written separately by
			// insertSchoolMessageAttachments.
			cv.put("Message_Attachment", "");

			cv.put("Message_IsActive",
					item.isMessageIsActive());

			cv.put("Message_CreatedOn",
					item.getMessageCreatedOn());

			cv.put("LeafUpdatedDate",
					item.getLeafUpdatedDate());

			cv.put("Message_ParentMessageID",
					item.getMessageParentMessageID());

			cv.put("Branch_Name",
					item.getBranchName());

			cv.put("Employee_Name",
					item.getEmployeeName());

			cv.put("NoOfReplies",
					item.getNoOfReplies());

			cv.put("MessageSentCategory",
					item.getMessageSentCategory());

			cv.put("MessageSentType",
					item.getMessageSentType());

			cv.put("Message_GroupID",
					item.getMessageGroupID());

			// Message_UpdateID links a message to the message it updates; getAllMainMessage joins
			// on it to return the other message's group as MainGroupID.
			cv.put("Message_UpdateID",
					item.getMessageUpdateID());

			cv.put("NoOfSents",
					item.getNoOfSents());

			cv.put("Message_MessageUniqueID",
					item.getMessageUniqueID());

			cv.put("Message_IsIndividual",
					item.getMessageIsIndividual());

			cv.put("Message_IsBlock",
					item.getIsBlock());

			cv.put("MessageRootId",
					item.getRootID());

			cv.put("SessionMasterID",
					item.getSessionMasterId());

			// Draft 0 keeps synced messages out of getMessageDraft, which selects Message_IsDraft
			// = '1'.
			cv.put("Message_IsDraft", 0);

			cv.put("Message_EmpId",
					employeeID);
			cv.put("Message_DatabaseId", dbId);

			values[count++] = cv;
		}
		return mContext.getContentResolver().bulkInsert(uri, values);
	}

	/**
	 * Stores synced test reminders keyed by the server id in TestSeverId, with isDraft and isEdit
	 * 0. The single-row overload updates on the same TestSeverId, so a local edit rewrites the
	 * synced row instead of adding another.
	 */
	public int insertTestReminder(String employeeId, String dbId,
			List<TestReminder> testReminderItemsList) {
		int count = 0;
		Uri uri = ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI;
		ContentValues[] testreminderval = new ContentValues[testReminderItemsList.size()];

		for (TestReminder item : testReminderItemsList) {
			ContentValues cv = new ContentValues();
			cv.put("TestSeverId", item.getId());
			cv.put("TestName", item.getTestName());
			cv.put("TestNotes", item.getNotes());
			cv.put("TestSessionId", item.getSessionId());
			cv.put("EmpId", employeeId);
			cv.put("DatabaseId", dbId);
			cv.put("TestSchoolId",
					item.getSchoolId());
			cv.put("TestBranchId",
					item.getBranchId());
			cv.put("TestSentTo", item.getSentTo());
			cv.put("TestDate", item.getDueDate());
			cv.put("AppUSers",
					item.getAppUsers());
			cv.put("NonAppUsers",
					item.getNonAppUsers());
			cv.put("isActive", item.isActive());
			cv.put("isSoftDelete", item.isSoftDelete());
			cv.put("CreatedBy",
					item.getCreatedBy());
			cv.put("CreatedOn",
					item.getCreatedOn());
			cv.put("UpdatedBy",
					item.getUpdatedBy());
			cv.put("UpdatedOn",
					item.getUpdatedOn());
			cv.put("isDraft", 0);
			cv.put("isEdit", 0);
			testreminderval[count++] = cv;
		}

		return mContext.getContentResolver().bulkInsert(uri,
				testreminderval);
	}




    /**
     * Links reminders to classes or groups. getReminderDetail left-joins on TestReminderId with
     * IsActive 1, so only active links add class and group names to the detail row.
     */
    public int insertTestReminderClass(String employeeId, String databaseId, List<TestReminderClasses> list) {
        ContentValues[] mTestReminderClassCvs = new ContentValues[list.size()];
        int index = 0;
        ContentValues cv;
        for (TestReminderClasses item : list) {
            cv = new ContentValues();
            cv.put("ReminderClassServerId", item.getId());
            cv.put("TestReminderId", item.getTestReminderID());
            cv.put("ClassId", item.getClassId());
            cv.put("GroupId", item.getGroupId());
            cv.put("CreatedBy", item.getCreatedBy());
            cv.put("CreatedOn", item.getCreatedOn());
            cv.put("UpdatedBy", item.getUpdatedBy());
            cv.put("UpdatedOn", item.getUpdatedOn());
            cv.put("IsActive", item.isActive());
            cv.put("EmpId", employeeId);
            cv.put("DatabaseId", databaseId);

            mTestReminderClassCvs[index] = cv;
            index++;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.TEST_REMINDER_CLASS_TABLE_CONTENTURI, mTestReminderClassCvs);
    }

    /**
     * Server date rows keep their own ID; the single-row overload matches ID=? with the id its
     * caller passes.
     */
    public int insertTestReminderDate(String employeeId, String databaseId, List<TestReminderDate> list) {
        ContentValues[] mTestReminderDateCvs = new ContentValues[list.size()];
        int index = 0;
        ContentValues cv;
        for (TestReminderDate item : list) {
            cv = new ContentValues();
            cv.put("ID", item.getId());
            cv.put("TestReminderID", item.getTestReminderID());
            cv.put("ReminderDate", item.getReminderDate());
            cv.put("Status", item.getStatus());
            cv.put("CreatedBy", item.getCreatedBy());
            cv.put("CreatedOn", item.getCreatedOn());
            cv.put("UpdatedBy", item.getUpdatedBy());
            cv.put("UpdatedOn", item.getUpdatedOn());
            cv.put("IsActive", item.isActive());
            cv.put("EmpId", employeeId);
            cv.put("DatabaseId", databaseId);

            mTestReminderDateCvs[index] = cv;
            index++;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI, mTestReminderDateCvs);
    }

    /**
     * Payment reminders follow the test-reminder pattern: server id in ServerId, isDraft and
     * isEdit 0, read back by getPaymentReminderDetail and, once a local edit sets isDraft 1, by
     * getPaymentReminderDraft.
     */
    public int insertPaymentReminder(String employeeId, String databaseId, List<PaymentReminder> list) {
        ContentValues[] mPaymentReminderCvs = new ContentValues[list.size()];
        int index = 0;
        ContentValues cv;
        for (PaymentReminder item : list) {
            cv = new ContentValues();
            cv.put("ServerId", item.getId());
            cv.put("PaymentName", item.getPaymentName());
            cv.put("Notes", item.getNotes());
            cv.put("SessionID", item.getSessionId());
            cv.put("SchoolID", item.getSchoolId());
            cv.put("BranchMasterID", item.getBranchId());
            cv.put("SentTo", item.getSentTo());
            cv.put("DueDate", item.getDueDate());
            cv.put("AppUsers", item.getAppUsers());
            cv.put("NonAppUsers", item.getNonAppUsers());
            cv.put("IsActive", item.isActive());
            cv.put("IsSoftDelete", item.isSoftDelete());
            cv.put("CreatedBy", item.getCreatedBy());
            cv.put("CreatedOn", item.getCreatedOn());
            cv.put("UpdatedBy", item.getUpdatedBy());
            cv.put("UpdatedOn", item.getUpdatedOn());
            cv.put("EmpId", employeeId);
            cv.put("DatabaseID", databaseId);
            cv.put("isDraft", 0);
            cv.put("isEdit", 0);

            mPaymentReminderCvs[index] = cv;
            index++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, mPaymentReminderCvs);
    }

    /**
     * Stores each payment reminder date under its server id, which the single-row overload later
     * matches with ServerId=?.
     */
    public int insertPaymentReminderDate(String employeeId, String databaseId, List<PaymentReminderDate> reminderDates) {
        ContentValues[] mpaymentReminderDateCVs = new ContentValues[reminderDates.size()];
        int index = 0;
        ContentValues cv;
        for (PaymentReminderDate item : reminderDates) {
            cv = new ContentValues();
            cv.put("ServerId", item.getId());
            cv.put("PaymentReminderID", item.getReminderId());
            cv.put("ReminderDate", item.getReminderDate());
            cv.put("Status", item.getStatus());
            cv.put("CreatedBy", item.getCreatedBy());
            cv.put("CreatedOn", item.getCreatedOn());
            cv.put("UpdatedBy", item.getUpdatedBy());
            cv.put("UpdatedOn", item.getUpdatedOn());
            cv.put("IsActive", item.isActive());
            cv.put("EmpId", employeeId);
            cv.put("DatabaseId", databaseId);

            mpaymentReminderDateCVs[index] = cv;
            index++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, mpaymentReminderDateCVs);
    }

    /**
     * Stores the issued library items of one session with the account ids. Two dates are prepared
     * per item before the row is built: UpdatedOn falls back to CreatedOn, and the submission date
     * gets a display copy.
     */
    public int insertLibraryItem(ArrayList<LibraryItem> mList, String empId, String databaseId, String sessionId) {

        ContentValues[] mLibraryItemCvs = new ContentValues[mList.size()];
        int index = 0;
        ContentValues cv;
        for (LibraryItem item : mList) {
            String createOn = item.getCreatedOn();
            String updatedOn = item.getUpdatedOn();
            // A null, empty or blank UpdatedOn takes CreatedOn, so UpdatedOn is never blank while
            // CreatedOn is set.
            if(updatedOn == null || updatedOn.trim().length()==0)
                updatedOn = createOn;
            String formattedDate = item.getSubmissionDate();
            if(formattedDate != null){
                // Converts the server's date-time text to a short form of day, month name and
                // two-digit year. The raw value stays in SubmissionDate and the converted one goes
                // to FormatedSubmissionDate; a null submission date leaves both null.
                formattedDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd MMM yy", formattedDate);
            }
            cv = new ContentValues();
            cv.put("IssueID", item.getIssueID());
            cv.put("EmpId", empId);
            cv.put("DatabaseId", databaseId);
            cv.put("SessionId", sessionId);
            cv.put("ItemMasterID", item.getItemMasterID());
            cv.put("BookName", item.getBookName());
            cv.put("Author", item.getAuthor());
            cv.put("Publisher", item.getPublisher());
            cv.put("ISBNNo", item.getISBNNo());
            cv.put("BookSrNo", item.getBookSrNo());
            cv.put("SubmissionDate", item.getSubmissionDate());
            cv.put("FormatedSubmissionDate", formattedDate);
            cv.put("Penalty", item.getPenalty());
            cv.put("IsPaid", item.getIsPaid());
            cv.put("ItemStatus", item.getItemStatus());
            cv.put("Status", item.getStatus());
            cv.put("ReturnOn", item.getReturnOn());
            cv.put("CreatedOn", createOn);
            cv.put("UpdatedOn", updatedOn);
            cv.put("isSoftDelete", item.getIsSoftDelete());
            cv.put("TotalPenaltyPaid", item.getTotalPenaltyPaid());

            mLibraryItemCvs[index] = cv;
            index++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.LIBRARY_ITEMS_CONTENTURI, mLibraryItemCvs);
    }

    /**
     * Stores receipts and, for each, its receipt-to-issue detail rows. The detail call runs inside
     * the loop, before the receipts themselves are bulk-inserted, so detail rows are already
     * written by the time the receipt batch goes in.
     */
    public int insertLibraryReceipt(ArrayList<LibraryReceipt> mList, String empId, String databaseId, String sessionId) {

        ContentValues[] mLibraryReceiptCvs = new ContentValues[mList.size()];
        int index = 0;
        ContentValues cv;
        for (LibraryReceipt item : mList) {
            String createOn = item.getCreatedOn();
            cv = new ContentValues();
            cv.put("ID", item.getID());
            cv.put("EmpId", empId);
            cv.put("DatabaseId", databaseId);
            cv.put("SessionId", sessionId);
            cv.put("Content", item.getContent());
            cv.put("ReceiptURL", item.getReceiptURL());
            cv.put("ReceiptNo", item.getReceiptNo());
            cv.put("CreatedOn", createOn);
            cv.put("CollectedBy", item.getCollectedBy());
            cv.put("IsDeclined", item.getIsDeclined());
            cv.put("PenaltyAmount", item.getPenaltyAmount());
            // UpdatedOn is copied from CreatedOn; the model's own update time is not read.
            cv.put("UpdatedOn", createOn);
            cv.put("Title", item.getTitle());
            cv.put("IssueID", item.getIssueReturnIDs());
            cv.put("isSoftDelete", item.getIsSoftDelete());

            // getIssueReturnIDs may hold one id or several separated by commas;
            // insertLibraryReceiptDetail splits them. A null value throws there, which ends this
            // method before the receipt bulkInsert while detail rows of earlier receipts stay
            // written.
            insertLibraryReceiptDetail("" + item.getID(), item.getIssueReturnIDs(), empId, databaseId);

            mLibraryReceiptCvs[index] = cv;
            index++;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.LIBRARY_RECEIPT_CONTENTURI, mLibraryReceiptCvs);
    }

    /**
     * Each receipt's detail rows are keyed by ReceiptId, EmpId and DatabaseId. With several ids
     * this returns the number of rows bulk-inserted. With a single id it returns the new row's id,
     * parsed from the last path segment of the returned Uri, or the update count when existing
     * rows were rewritten. issueId must not be null.
     */
    public int insertLibraryReceiptDetail(String ReceiptId, String issueId, String empid, String databaseId) {

        // A comma separated list of issue ids gets one detail row per id
        if (issueId.contains(",")) {
            // split does not trim, so the text 4, 7 with a space after the comma yields the ids 4
            // and " 7", the space kept.
            String[] issueIds = issueId.split(",");
            // The multi-id path only inserts; unlike the single-id path below, it does no update
            // first.
            return insertLibraryReceiptIds(issueIds, ReceiptId, empid, databaseId);
        } else {
            ContentValues values = new ContentValues();
            values.put("ReceiptId", ReceiptId);
            values.put("IssueId", issueId);
            values.put("EmpId", empid);
            values.put("DatabaseId", databaseId);

            String selection = "ReceiptId=? AND EmpId=? AND DatabaseId=?";
            String[] selectionArgs = {ReceiptId, empid, databaseId};

            // First rewrites every existing detail row for this receipt, employee and database to
            // this single issue id. The insert below runs only when the update matched nothing.
            int updated = mContext.getContentResolver().update(ProviderConstants.LIBRARY_RECEIPT_DETAIL_CONTENTURI, values, selection, selectionArgs);
            // With no matching rows the single id becomes a fresh row; the result then is the new
            // row id from the Uri, and a null Uri or non-numeric last segment throws.
            if (updated < 1) {
                Uri result = mContext.getContentResolver().insert(ProviderConstants.LIBRARY_RECEIPT_DETAIL_CONTENTURI, values);
                return Integer.parseInt(result.getLastPathSegment());
            }
            return updated;
        }
    }

    /**
     * Builds one detail row per issue id, all sharing the receipt, employee and database ids, and
     * returns the bulkInsert count; the ids 4 and 7 give two rows. getLibraryReceipt joins these
     * rows to receipts on the same three keys.
     */
    public int insertLibraryReceiptIds(String[] issueIds, String ReceiptId, String empid, String databaseId) {
        ContentValues[] mLibraryReceiptDetailCvs = new ContentValues[issueIds.length];
        for (int i = 0; i < issueIds.length; i++) {
            ContentValues cv = new ContentValues();
            cv.put("ReceiptId", ReceiptId);
            cv.put("IssueId", issueIds[i]);
            cv.put("EmpId", empid);
            cv.put("DatabaseId", databaseId);

            mLibraryReceiptDetailCvs[i] = cv;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.LIBRARY_RECEIPT_DETAIL_CONTENTURI, mLibraryReceiptDetailCvs);
    }

    /**
     * Each link carries a class id and a club id; getPaymentReminderDetail left-joins classes on
     * ClassID and clubs on ClubID, so a link with only one of them still contributes its name.
     */
    public int insertPaymentReminderClasses(String employeeId, String databaseId,
                                            List<PaymentReminderClasses> reminderClasses) {
        ContentValues[] mpaymentReminderClassCVs = new ContentValues[reminderClasses.size()];
        int index = 0;
        ContentValues cv;
        for (PaymentReminderClasses item : reminderClasses) {
            cv = new ContentValues();
            cv.put("ServerId", item.getId());
            cv.put("PaymentReminderID", item.getReminderId());
            cv.put("ClassID", item.getClassId());
            cv.put("ClubID", item.getClubId());
            cv.put("CreatedBy", item.getCreatedBy());
            cv.put("CreatedOn", item.getCreatedOn());
            cv.put("UpdatedBy", item.getUpdatedBy());
            cv.put("UpdatedOn", item.getUpdatedOn());
            cv.put("IsActive", item.isActive());
            cv.put("EmpId", employeeId);
            cv.put("DatabaseID", databaseId);

            mpaymentReminderClassCVs[index] = cv;
            index++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI, mpaymentReminderClassCVs);
    }

    /**
     * Builds a draft school message composed on the device and returns the Uri from insert.
     * School, branch, sender, branch name and employee name come from PreferenceManager; the
     * message is addressed to students, starts with no replies and one send, and is marked as not
     * sent.
     */
    public Uri insertSchoolMessages(String employeeId, String databaseID, String classId, String msgType, String title,
                                    String message, String mInsertDateTime, String messageParentId, String
                                            messageUniqueID, String rootID, String messageCategory, String messageGroupID, String
                                            msgUpdateId, String mySessionID, boolean IsCritical) {
        PreferenceManager mPreManager = PreferenceManager.getInstance(mContext);
        ContentValues mSchoolMessageCvs = new ContentValues();
        // Every message created here gets MessageID -1; synced messages carry the id from the
        // server model.
        mSchoolMessageCvs.put("MessageID", -1);
        mSchoolMessageCvs.put("Message_SchoolID", mPreManager.getSchoolId());
        mSchoolMessageCvs.put("Message_BranchID", mPreManager.getBranchId());
        mSchoolMessageCvs.put("Message_ClassID", classId);
        mSchoolMessageCvs.put("Message_Type", msgType);
        mSchoolMessageCvs.put("Message_Category", messageCategory);
        mSchoolMessageCvs.put("Message_Title", title);
        mSchoolMessageCvs.put("Message_Body", message);
        mSchoolMessageCvs.put("Message_For", "Student");
        mSchoolMessageCvs.put("Message_SendBy", mPreManager.getTeacherId());
        mSchoolMessageCvs.put("Message_IsCritical", IsCritical);
        mSchoolMessageCvs.put("Message_IsActive", true);
        mSchoolMessageCvs.put("Message_CreatedOn", mInsertDateTime);
        mSchoolMessageCvs.put("LeafUpdatedDate", mInsertDateTime);
        mSchoolMessageCvs.put("Message_ParentMessageID", messageParentId);
        mSchoolMessageCvs.put("MessageRootId", rootID);
        mSchoolMessageCvs.put("Branch_Name", mPreManager.getBranchName());
        mSchoolMessageCvs.put("Employee_Name", mPreManager.getEmpName());
        mSchoolMessageCvs.put("NoOfReplies", 0);
        mSchoolMessageCvs.put("MessageSentCategory", "Student");
        mSchoolMessageCvs.put("MessageSentType", "Not Sent");
        mSchoolMessageCvs.put("Message_GroupID", messageGroupID);
        mSchoolMessageCvs.put("Message_UpdateID", 0);
        mSchoolMessageCvs.put("NoOfSents", 1);
        mSchoolMessageCvs.put("Message_MessageUniqueID", messageUniqueID);
        mSchoolMessageCvs.put("Message_IsIndividual", 1);
        mSchoolMessageCvs.put("Message_IsBlock", 0);
        // Message_IsDraft 1 puts the row into getMessageDraft's selection.
        mSchoolMessageCvs.put("Message_IsDraft", 1);
        // Message_UpdateID is put a second time with the caller's value, which replaces the 0 put
        // above.
        mSchoolMessageCvs.put("Message_UpdateID", msgUpdateId);
        mSchoolMessageCvs.put("SessionMasterID", mySessionID);
        mSchoolMessageCvs.put("Message_EmpId", employeeId);
        mSchoolMessageCvs.put("Message_DatabaseId", databaseID);

        return mContext.getContentResolver().insert(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, mSchoolMessageCvs);
    }

    /**
     * Records one recipient student for a message group. getStudentOffline reads these rows back
     * by StudentGroupId and deleteOfflineStudent removes them by the same key, so the group id
     * passed here must match the one used later.
     */
    public Uri insertSchoolMsgStudent(String employeeId, String databaseID, String studentId, String studentGroupId) {
        ContentValues mSchooStudentCvs = new ContentValues();
        mSchooStudentCvs.put("StudentID", studentId);
        mSchooStudentCvs.put("StudentGroupId", studentGroupId);
        mSchooStudentCvs.put("EmpId", employeeId);
        mSchooStudentCvs.put("DatabaseId", databaseID);
        return mContext.getContentResolver().insert(ProviderConstants.STUDENT_OFFLINE_TABLE_CONTENTURI, mSchooStudentCvs);
    }

    /**
     * Converts each synced attachment's size text into a kilobyte label and stores it with
     * SchoolAttachment_Download true. Rows are keyed by message group, which getMessageAttachments
     * and deleteSchoolMessageAttachment select on.
     */
    public int insertSchoolMessageAttachments(List<TeacherAppSyncSchoolMessageAttachment> list) {
        ContentValues[] mschoolMsgAttachCvs = new ContentValues[list.size()];
        int index = 0;
        ContentValues cv;
        for (TeacherAppSyncSchoolMessageAttachment item : list) {
            float fileSize = 0.0f;
            String size = item.getSchoolAttachmentFileSize();
            // A null, blank or literal "null" size leaves fileSize at 0.0, stored as "0.0kb". Any
            // other text must parse as a float, or parseFloat throws and no row of the batch is
            // written.
            if (size != null && size.trim().length() > 0 && !size.equalsIgnoreCase("null")) {
                // A size text of 2048 becomes 2.0 and is stored as "2.0kb".
                fileSize = Float.parseFloat(size) / 1024;
            }
            cv = new ContentValues();
            cv.put("SchoolAttachment_ID", item.getSchoolAttachmentID());
            cv.put("SchoolAttachment_MessageGroupID", item.getSchoolAttachmentMessageGroupID());
            cv.put("SchoolAttachment_Name", item.getSchoolAttachmentName());
            cv.put("SchoolAttachment_URL", item.getSchoolAttachmentURL());
            cv.put("SchoolAttachment_Download", true);
            cv.put("SchoolAttachment_FileSize", fileSize + "kb");
            mschoolMsgAttachCvs[index] = cv;
            index++;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI,
                mschoolMsgAttachCvs);
    }

    /**
     * Saves one attachment picked on the device. For images the row points at the copied file
     * rather than the original; other files are recorded at their own path. Any exception,
     * including one from the copy, is printed and null is returned with no row written.
     */
    public Uri insertSchoolMessageAttachments(int schoolAttachmentID, String schoolAttachmentMessageGroupID,
                                              String schoolAttachmentName, String schoolAttachmentURL, String schoolAttachmentFileSize) {
        try {

            // Images are copied into the app folder under a unique, cleaned-up name
            if (TransferHelper.isImageFile(schoolAttachmentURL)) {
                File file = new File(schoolAttachmentURL);
                String name = file.getName();
                // The extension keeps its dot: a file named my photo (1).jpg gives ".jpg". A name
                // with no dot makes lastIndexOf return -1, substring throws, and the catch returns
                // null.
                String ext = name.substring(name.lastIndexOf("."), name.length());
                // The base name loses every character that is neither a word character nor
                // whitespace, then any %, then every space, and gets the current time in
                // milliseconds appended: my photo (1) becomes myphoto1 followed by the millisecond
                // count, which makes repeated picks of one file produce distinct names.
                String filenm = name.substring(0, name.lastIndexOf("."))
                        .replaceAll("[^\\w\\s]", "").replaceAll("%", "")
                        .replaceAll(" ", "") + Calendar.getInstance().getTimeInMillis();

                // The public Downloads path and the AppFolder string are joined as plain text, so
                // the string resource itself must supply the separator for the folder to sit
                // inside Downloads.
                String destinationFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + mContext.getString(R.string.AppFolder);
                File dest = new File(destinationFolderPath, filenm + ext);
                // copyImageFile is tried first; only when it returns false is copyFile used
                // instead.
                boolean isCopied = TransferHelper.copyImageFile(file, dest);
                if (!isCopied)
                    TransferHelper.copyFile(file, dest);

                // From here on both the URL and the name describe the copy, so
                // SchoolAttachment_URL and MsgImageOffLine hold the same copied path.
                schoolAttachmentURL = dest.getAbsolutePath();
                schoolAttachmentName = dest.getName();
            }

            ContentValues mschoolMsgAttachCvs = new ContentValues();
            mschoolMsgAttachCvs.put("SchoolAttachment_ID", schoolAttachmentID);
            mschoolMsgAttachCvs.put("SchoolAttachment_MessageGroupID", schoolAttachmentMessageGroupID);
            mschoolMsgAttachCvs.put("SchoolAttachment_Name", schoolAttachmentName);
            mschoolMsgAttachCvs.put("SchoolAttachment_URL", schoolAttachmentURL);
            mschoolMsgAttachCvs.put("MsgImageOffLine", schoolAttachmentURL);
            // Stored as the text "No" here, while the synced writer stores boolean true in this
            // column.
            mschoolMsgAttachCvs.put("SchoolAttachment_Download", "No");
            // The caller's size text is used as given with "kb" appended; no division by 1024
            // happens here, so whatever unit the caller passes is what the label shows.
            mschoolMsgAttachCvs.put("SchoolAttachment_FileSize", schoolAttachmentFileSize + "kb");
            return mContext.getContentResolver().insert(ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI,
                    mschoolMsgAttachCvs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores messages from parents, including leave requests with from and to dates, a reason and
     * a leave status. updateLeaveStatus later changes status, reason and leaf date for one
     * ParentMessageID, and getLeaveDetail reads a request back by the same id.
     */
    public int insertParentMessages(String empId, String dbId, List<TeacherAppSyncParentMessage> list) {
        ContentValues[] mparentMsgCvs = new ContentValues[list.size()];
        int index = 0;
        ContentValues cv;
        for (TeacherAppSyncParentMessage item : list) {
            cv = new ContentValues();
            cv.put("ParentMessageID", item.getParentMessageID());
            cv.put("ParentMessage_BranchID", item.getParentMessageBranchID());
            cv.put("ParentMessage_ClassID", item.getParentMessageClassID());
            cv.put("ParentMessage_StudentID", item.getParentMessageStudentID());
            cv.put("ParentMessage_Title", item.getParentMessageTitle());
            cv.put("ParentMessage_Notes", item.getParentMessageNotes());
            cv.put("ParentMessage_Body", item.getParentMessageBody());
            cv.put("ParentMessage_CreateOn", item.getParentMessageCreateOn());
            cv.put("ParentMessage_IsActive", item.isParentMessageIsActive());
            cv.put("ParentMessage_MessageID", item.getParentMessageMessageID());
            cv.put("ParentMessage_MessageType", item.getParentMessageMessageType());
            cv.put("Branch_Name", item.getBranchName());
            cv.put("Student_Name", item.getStudentName());
            cv.put("ParentMessage_MessageUniqueID", item.getParentMessageUniqueID());
            cv.put("ParentMessage_IsIndividual", item.getParentMessageIsIndividual());
            cv.put("ParentMessages_FromDate", item.getParentMessagesFromDate());
            cv.put("ParentMessages_ToDate", item.getParentMessagesToDate());
            cv.put("ParentMessageReason", item.getParentMessageReason());
            cv.put("ParentMessagesRootId", item.getRootID());
            cv.put("ParentMessagesLeafUpdateDate", item.getLeafUpdatedDate());
            cv.put("ParentMessagesNoOfReplies", item.getNoOfReplies());
            cv.put("ParentMessages_IsLeaveStatus", item.getIsLeaveStatus());
            cv.put("ParentMessage_EmpId", empId);
            cv.put("ParentMessage_DatabaseId", dbId);

            mparentMsgCvs[index] = cv;
            index++;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, mparentMsgCvs);
    }

    /**
     * Attachment rows are keyed to their parent message by ParentMessageID, which
     * getParentMessageAttachments selects on; the size is stored as received, without conversion.
     */
    public int insertParentMessageAttachments(List<TeacherSyncParentMessageAttachment> list) {
        ContentValues[] mparentAttachCvs = new ContentValues[list.size()];
        int index = 0;
        ContentValues cv;
        for (TeacherSyncParentMessageAttachment item : list) {
            cv = new ContentValues();
            cv.put("ID", item.getID());
            cv.put("ParentMessageID", item.getParentMessageMasterID());
            cv.put("AttachmentURL", item.getAttachmentURL());
            cv.put("ActualName", item.getActualName());
            cv.put("FileSize", item.getFileSize());

            mparentAttachCvs[index] = cv;
            index++;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.PARENT_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, mparentAttachCvs);
    }




	/**
	 * Stores synced staff messages with their leaf and root tracking columns and the account ids.
	 * updateStaffMsgLeafDateTime later rewrites the leaf id, type and date on the root row of a
	 * thread matched by StaffMessageUniqueID.
	 */
	public int insertStaffMessages(String empId,String databaseId,List<TeacherSyncStaffMessageDetail> listMessages) {

		ContentValues[] values = new ContentValues[listMessages.size()];
		int i = 0;
		for (final TeacherSyncStaffMessageDetail staffMsgModelObj : listMessages) {

			ContentValues value = new ContentValues();
			value.put("StaffMessageID", staffMsgModelObj.getStaffMessageID());
			value.put("StaffMessageSchoolID", staffMsgModelObj.getStaffMessageSchoolID());
			value.put("StaffMessageBranchID", staffMsgModelObj.getStaffMessageBranchID());
			value.put("StaffMessageTitle", staffMsgModelObj.getStaffMessageTitle());
			value.put("StaffMessageBody", staffMsgModelObj.getStaffMessageBody());		
			value.put("StaffMessageFor", staffMsgModelObj.getStaffMessageFor());
			value.put("StaffMessageSendBy", staffMsgModelObj.getStaffMessageSendBy());
			value.put("StaffMessageCreatedOn", staffMsgModelObj.getStaffMessageCreatedOn());
			value.put("StaffMessageUpdateID", staffMsgModelObj.getStaffMessageUpdateID());
			value.put("StaffMessageNoOfReplies", staffMsgModelObj.getStaffMessageNoOfReplies());
			value.put("StaffMessageUniqueID", staffMsgModelObj.getStaffMessageUniqueID());
			value.put("StaffMessageLeafDate", staffMsgModelObj.getStaffMessageLeafDate());
			value.put("StaffMessageIsIndividual", staffMsgModelObj.getStaffMessageIsIndividual());
			value.put("StaffMessageHasAttachment", staffMsgModelObj.getStaffMessageHasAttachment());
			value.put("StaffMessageReplyID", staffMsgModelObj.getStaffMessageReplyID());
			value.put("StaffMessageLeafID", staffMsgModelObj.getStaffMessageLeafID());
			value.put("StaffMessageIsRootMessage", staffMsgModelObj.getStaffMessageIsRootMessage());
			value.put("StaffMessageLeafType", staffMsgModelObj.getStaffMessageLeafType());
			value.put("IsReplyBlocked", staffMsgModelObj.isReplyBlocked());

			value.put("rootStaffMessageLeafID", staffMsgModelObj.getRootStaffMessageLeafID());
			value.put("RootStaffMessageLeafType", staffMsgModelObj.getRootStaffMessageLeafType());
			value.put("RootStaffMessageLeafDate", staffMsgModelObj.getRootStaffMessageLeafDate());
			value.put("StaffMessageRootMessageId", staffMsgModelObj.getStaffMessageRootMessageId());

			value.put("StaffMessage_EmpId",empId);
			value.put("StaffMessage_DatabaseId",databaseId);

			
			values[i] = value;
			i++;
		}

		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, values);
	}

	

	/**
	 * Stores which employees a staff message was sent to, linked by
	 * StaffMessageEmployeeStaffMessageID. getSelectedStaffList joins this table to employees and
	 * roles through that column and StaffMessageEmpId, and getStaffMessageEmployee reads it by
	 * message id.
	 */
	public int insertStaffMessageEmp(String empId,String databaseId,List<TeacherSyncStaffEmpDetail> listEmpMessage) {

		ContentValues[] values = new ContentValues[listEmpMessage.size()];
		int i = 0;
		for (final TeacherSyncStaffEmpDetail staffMsgEmpModelObj : listEmpMessage) {
			ContentValues value = new ContentValues();
			value.put("StaffMessageEmpRoleId", staffMsgEmpModelObj.getStaffMessageEmpRoleId());
			value.put("StaffMessageEmpId", staffMsgEmpModelObj.getStaffMessageEmpId());
			value.put("StaffMessageEmployeeId", staffMsgEmpModelObj.getStaffMessageEmployeeId());
			value.put("StaffMessageEmployeeStaffMessageID", staffMsgEmpModelObj.getStaffMessageEmployeeStaffMessageID());
			
			value.put("StaffMessageEmp_EmpId", empId);
			value.put("StaffMessageEmp_DatabaseId", databaseId);
			
			values[i] = value;
			i++;
		}
	
		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI, values);
	}

	/**
	 * Stores sizes as received, without the "kb" label the single-row overload adds; rows are read
	 * back by getStaffMessageAttachment through StaffMessageAttachmentStaffMessageId.
	 */
	public int insertStaffMessageAttachment(List<TeacherSyncStaffMessageAttachmentDetail> listMessageAttachment) {

		ContentValues[] values = new ContentValues[listMessageAttachment.size()];
		int i = 0;
		for (final TeacherSyncStaffMessageAttachmentDetail staffMsgAttachmentModelObj : listMessageAttachment) {
			ContentValues value = new ContentValues();
			value.put("StaffMessageAttachmentID", staffMsgAttachmentModelObj.getStaffMessageAttachmentID());
			value.put("StaffMessageAttachmentStaffMessageId", staffMsgAttachmentModelObj.getStaffMessageAttachmentMessageID());
			value.put("StaffMessageAttachmentFileName", staffMsgAttachmentModelObj.getStaffMessageAttachmentName());
			value.put("StaffMessageAttachment_URL", staffMsgAttachmentModelObj.getStaffMessageAttachmentUrl());
			value.put("StaffMessageAttachmentFileSize", staffMsgAttachmentModelObj.getStaffMessageAttachmentFileSize());
			values[i] = value;
			i++;
		}
		
		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, values);
		
	}

	/**
	 * Stores replies to staff messages with the account ids and the root leaf columns copied from
	 * the model. deleteStaffReply removes a reply by StaffReplyID; its attachments and recipients
	 * are removed by their own delete methods.
	 */
	public int insertStaffReply(String empId,String databaseId,List<TeacherSyncStaffMessageReply> listStaffReply) {

		ContentValues[] values = new ContentValues[listStaffReply.size()];
		int i = 0;
		for (final TeacherSyncStaffMessageReply staffMsgReplyModelObj : listStaffReply) {
			ContentValues value = new ContentValues();
			value.put("StaffReplyID", staffMsgReplyModelObj.getStaffReplyID());
			value.put("StaffReplyBody", staffMsgReplyModelObj.getStaffReplyBody());
			value.put("StaffReplyBranchID", staffMsgReplyModelObj.getStaffReplyBranchID());
			value.put("StaffReplyTitle", staffMsgReplyModelObj.getStaffReplyTitle());
			value.put("StaffReplySendBy", staffMsgReplyModelObj.getStaffReplySendBy());
			value.put("StaffReplyCreatedOn", staffMsgReplyModelObj.getStaffReplyCreatedOn());
			value.put("StaffReplySchoolID", staffMsgReplyModelObj.getStaffReplySchoolID());
			value.put("StaffReplyUniqueID", staffMsgReplyModelObj.getStaffReplyUniqueID());
			value.put("StaffReplyHasAttachment", staffMsgReplyModelObj.getStaffReplyHasAttachment());
			
			value.put("StaffReplyEmpId", empId);
			value.put("StaffReplyDatabaseId", databaseId);

				
			//Staff Reply columns to described the messages in which case this reply can be seen
			value.put("RootStaffMessageLeafID", staffMsgReplyModelObj.getRootStaffMessageLeafID());
			value.put("RootStaffMessageLeafType", staffMsgReplyModelObj.getRootStaffMessageLeafType());
			value.put("RootStaffMessageLeafDate", staffMsgReplyModelObj.getRootStaffMessageLeafDate());
			value.put("RootStaffMessageRootMessageId", staffMsgReplyModelObj.getRootStaffMessageRootMessageId());
			
			values[i] = value;
			i++;
		}
		
		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_REPLY_TABLE_CONTENTURI, values);
		
	}

	/**
	 * Two employee columns coexist: StaffReplyEmpId holds the recipient from the model and
	 * StaffReplyEmpEmpId the signed-in employee passed in.
	 */
	public int insertStaffReplyEmp(String empId,String databaseId,List<TeacherSyncReplyStaffEmpDetail> listStaffReplyEmp) {
		
		ContentValues[] values = new ContentValues[listStaffReplyEmp.size()];
		int i = 0;
		for (final TeacherSyncReplyStaffEmpDetail staffReplyEmpModelObj : listStaffReplyEmp) {

			ContentValues value = new ContentValues();
			value.put("StaffReplyEmployeeId",staffReplyEmpModelObj.getStaffReplyEmployeeId());
			value.put("StaffReplyEmployeeStaffReplyID", staffReplyEmpModelObj.getStaffReplyEmployeeStaffReplyID());   
			value.put("StaffReplyEmpId",staffReplyEmpModelObj.getStaffReplyEmpId());  
			value.put("StaffReplyEmpRoleId",staffReplyEmpModelObj.getStaffReplyEmpRoleId());
		
			
			value.put("StaffReplyEmpEmpId", empId);
			value.put("StaffReplyEmpDatabaseId", databaseId);
			
			values[i] = value;
			i++;
		}
		
		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI, values);
		
	}
	
	/**
	 * Converts each reply attachment size into a kilobyte label before storing; rows are read back
	 * by getStaffReplyAttachment through StaffReplyAttachmentStaffReplyId.
	 */
	public int insertStaffReplyAttachment(List<TeacherSyncReplyStaffMessageAttachmentDetail> listStaffReplyAttach) {
		
		ContentValues[] values = new ContentValues[listStaffReplyAttach.size()];
		int i = 0;
		for (final TeacherSyncReplyStaffMessageAttachmentDetail staffReplyAttach : listStaffReplyAttach) {

			// Floating division: 3072 becomes 3.0, stored as "3.0kb".
			float fileInKBSize = staffReplyAttach.getStaffReplyAttachmentFileSize()/1024.0F ;
	
			ContentValues value = new ContentValues();
			value.put("StaffReplyAttachmentID",staffReplyAttach.getStaffReplyAttachmentID());
			value.put("StaffReplyAttachmentStaffReplyId",staffReplyAttach.getStaffReplyAttachmentStaffReplyID());
			value.put("StaffReplyAttachmentFileName",staffReplyAttach.getStaffReplyAttachmentName());  
			value.put("StaffReplyAttachmentURL",staffReplyAttach.getStaffReplyAttachmentURL()); 
			value.put("StaffReplyAttachmentFileSize",fileInKBSize + "kb");
			
			values[i] = value;
			i++;
		}
		
		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI, values);
	
		
	}
	
	/**
	 * Stores which features are switched on for the branch. Both getBranchAssociation lookups read
	 * StaffFeatureAssociation_IsActive back, by name or by id, and treat only the value 1 as on.
	 */
	public int insertStaffFeatureAssociation(String empId, String databaseId,List<TeacherSyncStaffFeatureAssociation> listFeatureAssociation) {

		ContentValues[] values = new ContentValues[listFeatureAssociation.size()];
		int i = 0;
		for (final TeacherSyncStaffFeatureAssociation featureAssociation : listFeatureAssociation) {
			
			ContentValues value = new ContentValues();
			value.put("StaffFeatureAssociation_ID", featureAssociation.getStaffFeatureAssociationID());
			value.put("StaffFeatureAssociation_Name", featureAssociation.getStaffFeatureAssociationName());
			value.put("StaffFeatureAssociation_IsActive", featureAssociation.getStaffFeatureAssociationIsActive());
			
			
			value.put("StaffFeatureAssociation_EmpId",empId);
			value.put("StaffFeatureAssociation_DatabaseId",databaseId);

			values[i] = value;
			i++;
		}
		
		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI, values);
	}

	/**
	 * Writes every slot of the timetable with the same updateDateTime and the account ids.
	 * deleteTimeTableData clears this table with no filter.
	 */
	public int insertTimeTableDetail(String empId, String databaseId,List<TimeTableDetail> listTimeTable, String updateDateTime) {

		ContentValues[] values = new ContentValues[listTimeTable.size()];
		int i = 0;
		for (final TimeTableDetail timeTableDetail : listTimeTable) {

			ContentValues value = new ContentValues();
			value.put("EmployeeID",timeTableDetail.getEmployeeMasterID());
			value.put("WeekDaysID",timeTableDetail.getWeekDaysID()); 
			value.put("WeekDaysName",timeTableDetail.getWeekDaysName());
			value.put("FromTime", timeTableDetail.getFromTime());
			value.put("ToTime", timeTableDetail.getToTime());
			value.put("ClassMasterID", timeTableDetail.getClassMasterID());
			value.put("SubjectIDs", timeTableDetail.getSubjectIDs());
			value.put("IsFreePeriod", timeTableDetail.isFreePeriod());
			// getTimeTable casts this value to INTEGER to order a day's periods, so its text needs
			// to be numeric for that order to follow the time.
			value.put("SysFromTime", timeTableDetail.getSortFromTime());
			value.put("FreePeriodName", timeTableDetail.getFreePeriodText());
			
			//to save the date,time when this current list is updated
			value.put("UpdateDateTime", updateDateTime);

			value.put("TimeTable_EmpId",empId);
			value.put("TimeTable_DatabaseId",databaseId);

			values[i] = value;
			i++;
		}

		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.TIME_TABLE_CONTENTURI, values);

	}

	/**
	 * Stores substitution notices with their time range, class, subject ids and date, plus the
	 * account ids.
	 */
	public int insertSubstitutionMessage(String empId, String databaseId, List<SubstitutionMessageData> listMessages) {

		ContentValues[] values = new ContentValues[listMessages.size()];
		int i = 0;
		for (final SubstitutionMessageData substitutionMsgModelObj : listMessages) {
			
			ContentValues value = new ContentValues();
			value.put("ID", substitutionMsgModelObj.getId());
			value.put("Message", substitutionMsgModelObj.getMessage());
			value.put("FromTime",substitutionMsgModelObj.getFromTime());
			value.put("ToTime",substitutionMsgModelObj.getToTime());
			value.put("SubstitutionForID",substitutionMsgModelObj.getSubstitutionForID());
			value.put("ClassMasterID", substitutionMsgModelObj.getClassMasterID());
			value.put("SubjectIDs", substitutionMsgModelObj.getSubjectIDs());
			value.put("CreatedDate", substitutionMsgModelObj.getCreatedDate());
			value.put("DatabaseID", databaseId);
			value.put("SubstitutionDate", substitutionMsgModelObj.getSubstitutionDate());
			value.put("EmpId", empId);

			values[i] = value;
			i++;
		}
		
		return mContext.getContentResolver().bulkInsert(
				ProviderConstants.SUBSTITUTION_MESSAGE_TABLE_CONTENTURI, values);
		
	}


	/**
	 * Keeps at most one configuration row: when configData is non-null, every existing row is
	 * deleted and a single new row is inserted. A null argument leaves the table untouched. The
	 * result is 0 in every case, so it carries no outcome.
	 */
	public int insertConfigData(String empId, String databaseId, ConfigData configData) {
	
		if (configData!= null){

			//To remove all the exisiting rows 
			mContext.getContentResolver().delete(ProviderConstants.CONFIG_DATA_TABLE_CONTENTURI, null, null);
			
			// getBucketDetails later reads PoolID, PoolRegion, BucketRegion and one named bucket
			// column from this single row.
			ContentValues values = new ContentValues();

			values.put("PoolID", configData.getPoolID());
			values.put("PoolRegion", configData.getPoolRegion());
			values.put("BucketURL", configData.getBucketURL());
			values.put("BucketRegion", configData.getBucketRegion());
			values.put("AccessKey", configData.getAccessKey());
			values.put("SecretKey", configData.getSecretKey());
			values.put("EmployeeBucket", configData.getEmployeeBucket());
			values.put("AttachmentBucket", configData.getAttachmentBucket());
			values.put("AttachmentMessageBucket", configData.getAttachmentMessageBucket());
			values.put("AttachmentCourseworkBucket", configData.getAttachmentCourseworkBucket());
			values.put("AttachmentNewsletterBucket", configData.getAttachmentNewsletterBucket());
			values.put("AttachmentSpecialRequestBucket", configData.getAttachmentSpecialRequestBucket());
			values.put("AttachmentStaffMessageBucket", configData.getAttachmentStaffMessageBucket());

			values.put("AttachmentExamBucket", configData.getAttachmentExamBucket());
			values.put("AdvertisementAttachmentBucket", configData.getAdvertisementAttachmentBucket());
			values.put("GalleryBucket", configData.getGalleryBucket());
			values.put("GalleryBucketCompress", configData.getGalleryBucketCompress());
			values.put("StudentBucket", configData.getStudentBucket());
			values.put("AdvertisementLogoBucket", configData.getAdvertisementLogoBucket());
			values.put("AdvertisementImageBucket", configData.getAdvertisementImageBucket());
			values.put("ResultUploadAttachment", configData.getResultUploadAttachment());
			values.put("RequestAttachment", configData.getRequestAttachment());
			values.put("ExamBucket", configData.getExamBucket());
			values.put("BranchBucket", configData.getBranchBucket());
			values.put("VisionBucket", configData.getVisionBucket());
			values.put("AttachmentOtherTypeExamBucket", configData.getAttachmentOtherTypeExamBucket());
			values.put("GetStandardbanner", configData.getGetStandardbanner());
			
			values.put("GetStandardDocument", configData.getGetStandardDocument());
			values.put("ParentAttachmentBucket", configData.getParentAttachmentBucket());
			values.put("PaymentAttachmentBucket", configData.getPaymentAttachmentBucket());
			values.put("LiveMisReportBucket", configData.getLiveMisReportBucket());
			values.put("FeesReceiptBucket", configData.getFeesReceiptBucket());
			values.put("StudentDataBucket", configData.getStudentDataBucket());
			values.put("QuizBucket", configData.getQuizBucket());
			values.put("DailyFeesCollectionBucket", configData.getDailyFeesCollectionBucket());
			values.put("GenerateTCBucket", configData.getGenerateTCBucket());
			values.put("EmployeeBucketCompress", configData.getEmployeeBucketCompress());
			
			values.put("EmpId", empId);
			values.put("DatabaseId", databaseId);

			mContext.getContentResolver().insert(ProviderConstants.CONFIG_DATA_TABLE_CONTENTURI, values);
		}

		return 0;
	}

	/**
	 * Adds one attachment row per local file for a newsletter saved on the device, linking each to
	 * insertedId. Each file runs in its own try block, so a failing file is printed and skipped
	 * while the rest are still inserted; the result counts only the files that got through.
	 */
	public int insertNewsLetterAttachments(String insertedId, List<String> listAttachments){

		int listCount=0;
		for (String uploads : listAttachments) {
			String _uploads = null;
			try {
				if (TransferHelper.isImageFile(uploads)) {
					// Image files are copied under a sanitized, timestamped name into the app's download folder
					File source = new File(uploads);
					// Same renaming as the other attachment writers: word characters and
					// whitespace survive, %s and spaces go, and a millisecond timestamp is
					// appended before the extension.
					String fileNameExt = source.getName();
					String ext = fileNameExt.substring(fileNameExt.lastIndexOf("."), fileNameExt.length());
					String fileName = fileNameExt.substring(0, fileNameExt.lastIndexOf(".")).replaceAll("[^\\w\\s]", "").replaceAll("%", "").replaceAll(" ", "") + Calendar.getInstance().getTimeInMillis();

					String newFileLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + mContext.getString(R.string.AppFolder);

					File newFile = new File(newFileLocation, fileName + ext);

					boolean copied = TransferHelper.copyImageFile(source, newFile);

					if (!copied)
						TransferHelper.copyFile(source, newFile);
					_uploads = newFile.getAbsolutePath();
				} else {
					_uploads = uploads;
				}
				// The name is the text after the last slash: /a/b/report.pdf gives report.pdf, and
				// a path without a slash gives the whole string.
				String fileName = _uploads.substring(_uploads.lastIndexOf("/") + 1, _uploads.length());
				// length() is in bytes and the division is on longs before the float conversion,
				// so only whole kilobytes remain: 1500 bytes gives 1.0, and a file that does not
				// exist, whose length is 0, gives 0.0.
				float fileSize = new File(_uploads).length() / 1024;

				ContentValues values = new ContentValues();
				// Every attachment added on the device gets id 0; synced rows carry the server's
				// id.
				values.put("NewsLetterAttachment_ID", 0);
				values.put("NewsLetterAttachment_NewsLetterID", insertedId);
				values.put("NewsLetterAttachment_Name", fileName);
				values.put("NewsLetterAttachment_URL", _uploads);
				values.put("NewsLetterAttachment_FileSize", fileSize);
				mContext.getContentResolver().insert(ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI, values);

				// Counted only after the insert call returns; a file whose copy or name handling
				// throws is not counted.
				listCount++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return listCount;
	}

	/**
	 * Adds a link row for each selected class whose id is above 0, with the account ids and the
	 * newsletter id under NewsLettterClass_NewsLetterid; other classes get no row.
	 */
	public int insertNewsLetterClasses(String empId, String databaseId, String insertedId, List<brabenor.myly.admin.model.Class> listClasses) {

		int listCount =0;
		for (brabenor.myly.admin.model.Class classes : listClasses) {
			if (classes.getClassId() > 0 && classes.isSelected()){
				ContentValues values = new ContentValues();
				// Local class links all get id 0, as local attachment rows do.
				values.put("NewsLetterClass_ID", 0);
				values.put("NewsLetterClass_ClassID", classes.getClassId());
				values.put("NewsLettterClass_NewsLetterid", insertedId);

				values.put("NewsLetterClasses_EmpId",empId);
				values.put("NewsLetterClasses_DatabaseId",databaseId);

				mContext.getContentResolver().insert(ProviderConstants.NEWSLETTER_CLASSES_TABLE_CONTENTURI, values);
			}
			listCount++;
		}

		return listCount;
	}

	/**
	 * Saves a newsletter created on the device with active 1, block 0 and the caller's draft flag;
	 * with isDraft 1 it appears in getNewsletterDraft. Returns the Uri from insert.
	 */
	public Uri insertNewsLetter(String empId, String databaseId, String insertedId,
								String schoolId, String branchId, String title, String message,
								String fullName, String displayCreatedDate, int hasAttachment, String teacherId,
								String updatedId, String leafUpdatedDate,
								int isDraft, String SessionMasterID) {

		ContentValues values = new ContentValues();
		values.put("NewsLetter_ID", insertedId);
		values.put("NewsLetter_SchoolID", schoolId);
		values.put("NewsLetter_BranchID", branchId);
		values.put("NewsLetter_Title", title);
		values.put("NewsLetter_Description", message);
		values.put("NewsLetter_CreatedBy", fullName);
		values.put("NewsLetter_CreatedOn", displayCreatedDate);
		values.put("NewsLetter_IsActive", 1);
		values.put("NewsLetter_Attachment", hasAttachment);
		// NewsLetter_For receives teacherId, the column the synced writer fills from the model's
		// For value.
		values.put("NewsLetter_For", teacherId);
		values.put("NewsLetter_IsDraft", isDraft);
		values.put("NewsLetter_UpdateID", updatedId);
		values.put("LeafUpdatedDate", leafUpdatedDate);
		values.put("SessionMasterID", SessionMasterID);
		values.put("NewsLetter_IsBlock", 0);

		values.put("NewsLetter_EmpId",empId);
		values.put("NewsLetter_DatabaseId",databaseId);


		return mContext.getContentResolver().insert(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, values);
	}




    /**
     * <!--insert notice attachments table-->
     *
     * @param insertedNoticeID:notice row id of the inserted notice row
     *                                that is in parent notice table
     * @param list:                   contains list of attachment file sele
     *                                by logged in user
     */

    public int insertNoticeAttachments(String insertedNoticeID, List<String> list) {
        // counter grows only after an insert call returns, so it counts files that were recorded,
        // not files in the list.
        int counter = 0;
        for (String str : list) {
            try {
                //Copy file to school folder if it is image

                if (TransferHelper.isImageFile(str)) {
                    // Non-image files skip the copy and are recorded at their given path.
                    File sourceFile = new File(str);
                    String sourceFileName = sourceFile.getName();
                    // A file name without a dot makes lastIndexOf return -1 and substring throw;
                    // the catch below prints it and this file gets no row.
                    String extension = sourceFileName.substring(sourceFileName.lastIndexOf("."), sourceFileName.length());
                    String finalName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."))
                            .replaceAll("[^\\w\\s]", "")
                            .replaceAll("%", "")
                            .replaceAll(" ", "")
                            + Calendar.getInstance().getTimeInMillis();
                    String destinationFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + mContext.getString(R.string.AppFolder);
                    File destinationFile = new File(destinationFolderPath, finalName + extension);
                    if (!TransferHelper.copyImageFile(sourceFile, destinationFile)) {
                        // failed to compress
                        TransferHelper.copyFile(sourceFile, destinationFile);
                    }
                    //Set final file path
                    str = destinationFile.getAbsolutePath();
                }

                // The text after the last slash becomes the stored name.
                String fileName = str.substring(str.lastIndexOf("/") + 1, str.length());

                ContentValues contentValues = new ContentValues();
                contentValues.put("NoticeAttachment_ID", 0);
                contentValues.put("NoticeAttachment_NoticeID", insertedNoticeID);
                contentValues.put("NoticeAttachment_Name", fileName);
                contentValues.put("NoticeAttachment_URL", str);
                // The byte length is divided by 1024 on longs before the cast, so 2047 bytes give
                // 1.0 and 1024 bytes give 1.0.
                Float Size = (float) ((new File(str).length()) / 1024);
                contentValues.put("NoticeAttachment_FileSize", Size);
                mContext.getContentResolver().insert(ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI, contentValues);
                counter++;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return counter;
    }

    /**
     * <!--insert classes selected for the notice in notice classes table-->
     *
     * @param insertedNoticeID:notice row id of the inserted notice row
     *                                that is in parent notice table
     * @param classes:                list of classes selected for the notice
     *                                by logged in user
     */
    public int insertNoticeClasses(String empId, String databaseId, String insertedNoticeID, List<brabenor.myly.admin.model.Class> classes) {
        int counter = 0;
        for (brabenor.myly.admin.model.Class clsObj : classes) {
            // Only classes that are selected and have an id above 0 get a row; entries with id 0
            // or less are skipped even when selected.
            if (clsObj.getClassId() > 0 && clsObj.isSelected()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("NoticeClass_ID", 0);
                contentValues.put("NoticeClass_ClassID", clsObj.getClassId());
                contentValues.put("NewsLettterClass_Noticeid", insertedNoticeID);
                contentValues.put("NoticeClasses_EmpId", empId);
                contentValues.put("NoticeClasses_DatabaseId", databaseId);
                mContext.getContentResolver().insert(ProviderConstants.NOTICE_CLASSES_TABLE_CONTENTURI, contentValues);
            }
            counter++;
        }
        return counter;
    }

    /**
     * <!--insert notice details in notice table-->
     */
    public Uri insertNotice(String empId, String databaseId, String noticeID, String schoolID,
                            String branchID, String title, String description,
                            String createdBy, String createdOn, int noticeAttachment,
                            String noticeFor, String updateId, String LeafUpdatedDate, int isDraft, String sessionMasterId) {

        // Notices created on the device always start unblocked.
        int Notice_IsBlock = 0;


        ContentValues contentValues = new ContentValues();
        contentValues.put("Notice_ID", noticeID);
        contentValues.put("Notice_SchoolID", schoolID);
        contentValues.put("Notice_BranchID", branchID);
        contentValues.put("Notice_Title", title);
        contentValues.put("Notice_Description", description);
        contentValues.put("Notice_CreatedBy", createdBy);
        contentValues.put("Notice_CreatedOn", createdOn);
        contentValues.put("Notice_IsActive", 1);
        contentValues.put("Notice_Attachment", noticeAttachment);
        contentValues.put("Notice_For", noticeFor);
        contentValues.put("Notice_IsDraft", isDraft);
        contentValues.put("Notice_UpdateID", updateId);
        contentValues.put("LeafUpdatedDate", LeafUpdatedDate);
        contentValues.put("SessionMasterID", sessionMasterId);
        contentValues.put("Notice_IsBlock", Notice_IsBlock);
        contentValues.put("Notice_EmpId", empId);
        contentValues.put("Notice_DatabaseId", databaseId);
        // Returns the Uri from insert; with isDraft 1 the notice is picked up by getNoticeUpdate
        // and by any draft reader selecting Notice_IsDraft.
        return mContext.getContentResolver().insert(ProviderConstants.NOTICE_TABLE_CONTENTURI, contentValues);
    }

    public Uri insertAssignment(String empId, String databaseId, String assignmentID, String schoolID,
                                String branchID, String title, String description,
                                String dueDate, String createdBy, String createdOn,
                                int attachment, String assignmentFor, String updateId, String LeafUpdatedDate, int isDraft, int WorkType, String assignmentMasterId) {

        // Assignments saved on the device are always active; the draft flag, work type and session
        // come from the caller, and with isDraft 1 getAssignmentDraft returns the row.
        int isActive = 1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("Assignment_ID", assignmentID);
        contentValues.put("Assignment_SchoolID", schoolID);
        contentValues.put("Assignment_BranchID", branchID);
        contentValues.put("Assignment_Title", title);
        contentValues.put("Assignment_Description", description);
        contentValues.put("Assignment_DueDate", dueDate);
        contentValues.put("Assignment_CreatedBy", createdBy);
        contentValues.put("Assignment_CreatedOn", createdOn);
        contentValues.put("Assignment_IsActive", isActive);
        contentValues.put("Assignment_Attachment", attachment);
        contentValues.put("Assignment_For", assignmentFor);
        contentValues.put("Assignment_UpdateID", updateId);
        contentValues.put("LeafUpdatedDate", LeafUpdatedDate);
        contentValues.put("Assignment_IsDraft", isDraft);
        contentValues.put("Assignment_WorkType", WorkType);
        contentValues.put("Assignment_SessionMasterID", assignmentMasterId);
        contentValues.put("Assignment_EmpId", empId);
        contentValues.put("Assignment_DatabaseId", databaseId);
        return mContext.getContentResolver().insert(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, contentValues);
    }

    /**
     * Saves one class's attendance summary taken on the device. Creator, teacher, updater, branch
     * and school come from PreferenceManager; IsDeleted, IsConflict and AttendIsOverride start at
     * 0, and IsDraft is the caller's flag, which getAttendanceDraft matches against 1.
     */
    public Uri insertAttendance(String attId,
                                String date,
                                int totalstudents,
                                int studentsPresent,
                                int studentAbsent,
                                int studentOnHalfDay,
                                int studentOnLeave,
                                int classId, String status, String attendanceDay, String createdOn, int isDraft, String isConflictMessage, int attendenceIsEdited, String sessionmasterId, String Att_UpdatedOn) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(mContext);
        ContentValues contentValues = new ContentValues();
        contentValues.put("Att_ID", attId);
        // The teacher id from preferences fills creator, teacher and updater alike, so all three
        // name the signed-in user.
        contentValues.put("Att_Cretedby", preferenceManager.getTeacherId());
        contentValues.put("Att_Date", date);
        contentValues.put("Att_StudentsPresent", studentsPresent);
        contentValues.put("Att_StudentsAbsent", studentAbsent);
        contentValues.put("Att_StudentsOnLeave", studentOnLeave);
        contentValues.put("Att_StudentsOnHalfDay", studentOnHalfDay);
        contentValues.put("Att_BranchID", preferenceManager.getBranchId());
        contentValues.put("Att_IsActive", 1);
        contentValues.put("Att_ClassID", classId);
        contentValues.put("Att_TeacherID", preferenceManager.getTeacherId());
        contentValues.put("Att_UpdatedBY", preferenceManager.getTeacherId());
        contentValues.put("AttStatus", status);
        contentValues.put("Att_SchoolID", preferenceManager.getSchoolId());
        contentValues.put("TotalStudent", totalstudents);
        contentValues.put("AttendenceDay", attendanceDay);
        contentValues.put("Att_CreatedOn", createdOn);
        contentValues.put("Att_UpdatedOn", Att_UpdatedOn);
        contentValues.put("IsDraft", isDraft);
        contentValues.put("IsDeleted", 0);
        contentValues.put("IsConflictMsg", isConflictMessage);
        contentValues.put("IsConflict", 0);
        contentValues.put("AttendenceIsEdited", attendenceIsEdited);
        contentValues.put("AttendIsOverride", 0);
        contentValues.put("Att_SessionMasterID", sessionmasterId);
        return mContext.getContentResolver().insert(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, contentValues);
    }

    /**
     * Inserts one detail row per student for a summary saved on the device, all sharing the
     * attendance id, class, date and one timestamp taken before the loop, so every row of a call
     * has the same created and modified times.
     */
    public int insertAttendanceDetail(String attid,
                                      ArrayList<AttendanceDetail> studentAttendanceList,
                                      String classID,
                                      String attendanceDate) {
        String attendanceDetailCreatedOn = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.000");
        ContentValues contentValues = new ContentValues();
        PreferenceManager preferenceManager = PreferenceManager.getInstance(mContext);

        // One ContentValues is reused: every key is put again on each pass, so no value from the
        // previous student carries over into the next insert.
        for (AttendanceDetail studentAttendance : studentAttendanceList) {
            contentValues.put("AttDetails_EmpId", preferenceManager.getTeacherId());
            contentValues.put("AttDetails_DatabaseId", preferenceManager.getDatabaseId());
            contentValues.put("AttDetails_ClassID", classID);
            contentValues.put("AttDetails_BranchID", preferenceManager.getBranchId());
            contentValues.put("AttDetails_CreatedBy", preferenceManager.getTeacherId());
            contentValues.put("AttDetails_CreatedOn", attendanceDetailCreatedOn);
            contentValues.put("AttDetails_SMSStatus", "");
            contentValues.put("AttDetails_ForDate", attendanceDate);
            contentValues.put("AttDetails_AttId", attid);
            contentValues.put("AttDetails_StudentID", studentAttendance.getAttendanceDetailStudentId());
            contentValues.put("AttDetails_Status", studentAttendance.getAttendanceDetailStatus());
            contentValues.put("AttDetails_IsActive", true);
            contentValues.put("AttDetails_ModifiedOn", attendanceDetailCreatedOn);
            contentValues.put("AttDetails_ModifiedBy", preferenceManager.getTeacherId());
            contentValues.put("AttDetails_SchoolID", preferenceManager.getSchoolId());
            contentValues.put("AttDetails_ID", studentAttendance.getAttendaceDetailId());


            contentValues.put("StudentName", studentAttendance.getAttendanceDetailStudentName());
            contentValues.put("StudentRollNo", studentAttendance.getAttendanceDetailsStudentRollNo());
            mContext.getContentResolver().insert(ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI, contentValues);
        }
        // Returns the list size, not a count of successful inserts.
        return studentAttendanceList.size();
    }

    /**
     * Upserts one staff attendance sheet by ID: update first, insert only when no row had that ID.
     * Returns 0 whichever branch ran.
     */
    public int insertTeacherStaffAttendanceMaster(String empId,
                                                  String databaseId,
                                                  String id,
                                                  String branchMasterId,
                                                  String attendanceDate,
                                                  String createdBy,
                                                  String createdDate,
                                                  String updatedBy,
                                                  String updatedDateInput,
                                                  boolean isSoftdeleted,
                                                  String totalhalfday,
                                                  String totalAbsent,
                                                  String totalLeave,
                                                  String totalPresent,
                                                  boolean isdraft, String sessionId) {
        String updatedDate = updatedDateInput;
        // fall back to the creation date when no update date is given
        if (updatedDateInput == null || updatedDateInput.trim().length() < 1) {
            updatedDate = createdDate;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("ID", id);
        contentValues.put("EmpId", empId);
        contentValues.put("DatabaseId", databaseId);
        contentValues.put("BranchMasterID", branchMasterId);
        contentValues.put("AttendanceDate", attendanceDate);
        contentValues.put("CreatedBy", createdBy);
        contentValues.put("CreatedDate", createdDate);
        contentValues.put("UpdatedBy", updatedBy);
        contentValues.put("UpdatedDate", updatedDate);
        contentValues.put("IsSoftDelete", isSoftdeleted);
        contentValues.put("TotalHalfDay", totalhalfday);
        contentValues.put("TotalAbsent", totalAbsent);
        contentValues.put("TotalLeave", totalLeave);
        contentValues.put("TotalPresent", totalPresent);
        contentValues.put("IsDraft", isdraft);
        contentValues.put("sessionId", sessionId);
        // The update writes every listed column, ID included, so an existing sheet takes all of
        // these values at once.
        int updated = mContext.getContentResolver().update(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, contentValues, "ID=?", new String[]{id});

        if (updated < 1) {
            mContext.getContentResolver().insert(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, contentValues);
        }
        return 0;
    }




    /**
     * Inserts one detail row per staff member of a sheet, tying each to masterId with the sheet
     * date and creation date from the caller. IsActive 1 makes getStaffAttedanceDetail show the
     * rows. Returns the number of insert calls made.
     */
    public int insertStaffAttendanceDetail(String empId,
                                           String databaseId,
                                           String masterId,
                                           ArrayList<TeacherStaffAttendanceDetail> studentAttendanceList,
                                           String attendanceDate, String createdDate) {

        int counter = 0;
        for (TeacherStaffAttendanceDetail studentAttendance : studentAttendanceList) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("ID", studentAttendance.getId());
            contentValues.put("StaffAttendanceMasterID", masterId);
            contentValues.put("EmpId", empId);
            contentValues.put("DatabaseID", databaseId);
            contentValues.put("AttendanceDate", attendanceDate);
            contentValues.put("IsActive", 1);
            contentValues.put("BranchMasterID", studentAttendance.getBranchMasterID());
            contentValues.put("EmployeeMasterID", studentAttendance.getEmployeeID());
            contentValues.put("AttendanceStatus", studentAttendance.getAttendanceStatus());
            contentValues.put("CreatedDate", createdDate);
            contentValues.put("UpdatedDate", studentAttendance.getUpdatedDate());
            contentValues.put("CreatedBy", studentAttendance.getCreatedBy());
            mContext.getContentResolver().insert(ProviderConstants.TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI, contentValues);
            counter++;
        }
        return counter;
    }

    /**
     * <!--insert assignment attachments table-->
     *
     * @param assignmentID:assignment row id of the inserted assignment row
     *                                that is in parent assignment table
     * @param assignmentAttachments:  contains list of attachment file sele
     *                                by logged in user
     */

    public int insertAssignmentAttachments(String assignmentID, List<String> assignmentAttachments) {
        // counter rises only after an insert call returns, so files that throw are left out of the
        // result.
        int counter = 0;
        for (String str : assignmentAttachments) {
            try {
                // Only image files are copied and renamed; any other file keeps its original path.
                if (TransferHelper.isImageFile(str)) {
                    File sourceFile = new File(str);
                    String sourceFileName = sourceFile.getName();
                    // A name without a dot throws here; the catch below prints it and the file is
                    // skipped.
                    String extension = sourceFileName.substring(sourceFileName.lastIndexOf("."), sourceFileName.length());
                    String finalName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."))
                            .replaceAll("[^\\w\\s]", "")
                            .replaceAll("%", "")
                            .replaceAll(" ", "")
                            + Calendar.getInstance().getTimeInMillis();
                    String destinationFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + mContext.getString(R.string.AppFolder);
                    File destinationFile = new File(destinationFolderPath, finalName + extension);
                    if (!TransferHelper.copyImageFile(sourceFile, destinationFile)) {
                        // failed to compress
                        TransferHelper.copyFile(sourceFile, destinationFile);
                    }
                    //Set final file path
                    str = destinationFile.getAbsolutePath();
                }

                // The text after the last slash becomes the stored attachment name.
                String fileName = str.substring(str.lastIndexOf("/") + 1, str.length());

                ContentValues contentValues = new ContentValues();
                contentValues.put("AssignmentAttachment_ID", 0);
                contentValues.put("AssignmentAttachment_AssignmentID", assignmentID);
                contentValues.put("AssignmentAttachment_Name", fileName);
                contentValues.put("AssignmentAttachment_URL", str);
                // Integer division on the byte length before the cast: 2047 bytes give 1.0.
                Float Size = (float) ((new File(str).length()) / 1024);
                contentValues.put("AssignmentAttachment_FileSize", Size);
                mContext.getContentResolver().insert(ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI, contentValues);
                counter++;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return counter;
    }

    /**
     * <!--insert classes selected for the assignment in assignment classes table-->
     *
     * @param assignmentID: assignment row id of the inserted assignment row
     *                      that is in parent assignment table
     * @param classes:      list of classes selected for the assignment
     *                      by logged in user
     */

    public int insertAssignmentClasses(String empId, String databaseId, String assignmentID, List<brabenor.myly.admin.model.Class> classes) {
        int counter = 0;
        for (brabenor.myly.admin.model.Class clsObj : classes) {
            // The counter rises only inside this branch, so the result equals the number of link
            // rows inserted; unselected classes and ids of 0 or less are skipped.
            if (clsObj.getClassId() > 0 && clsObj.isSelected()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("AssignmentClass_ID", 0);
                contentValues.put("AssignmentClass_ClassID", clsObj.getClassId());
                contentValues.put("AssignmentClass_AssignmentID", assignmentID);
                contentValues.put("AssignmentClass_EmpId", empId);
                contentValues.put("AssignmentClass_DatabaseId", databaseId);
                mContext.getContentResolver().insert(ProviderConstants.ASSIGNMENT_CLASS_TABLE_CONTENTURI, contentValues);
                counter++;
            }
        }
        return counter;
    }

    /**
     * <!--insert staff message reply details in staff reply table-->
     */
    public Uri insertStaffEmpMsgReply(String empId, String databaseId, String staffmsgReplyId, String sendby,
                                      String schoolId, String branchId, String title, String body,
                                      String uniqueId, String createdOn, int hasAttachment, int staffisDraft) {


        // Saves a reply composed on the device with the caller's draft flag stored under
        // StaffMessage_IsDraft, and returns the Uri from insert.
        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffReplyEmpId", empId);
        contentValues.put("StaffReplyDatabaseId", databaseId);
        contentValues.put("StaffReplyBody", body);
        contentValues.put("StaffReplyBranchID", branchId);
        contentValues.put("StaffReplyID", staffmsgReplyId);
        contentValues.put("StaffReplyTitle", title);
        contentValues.put("StaffReplySendBy", sendby);
        contentValues.put("StaffReplyCreatedOn", createdOn);
        contentValues.put("StaffReplyCreatedOn", createdOn);
        contentValues.put("StaffReplySchoolID", schoolId);
        contentValues.put("StaffReplyUniqueID", uniqueId);
        contentValues.put("StaffReplyHasAttachment", hasAttachment);
        contentValues.put("StaffMessage_IsDraft", staffisDraft);
        return mContext.getContentResolver().insert(ProviderConstants.STAFF_REPLY_TABLE_CONTENTURI, contentValues);
    }

    /**
     * <!--insert staff message reply employee input in staff reply employee table-->
     */
    public Uri insertStaffReplyEmployee(String empId, String databaseId,
                                        int replyEmployeeId, String staffMsgId, int empId1, int roleId) {

        // Records one recipient of a reply: empId1 is the recipient's employee id and empId the
        // signed-in account.
        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffReplyEmployeeId", replyEmployeeId);
        contentValues.put("StaffReplyEmployeeStaffReplyID", staffMsgId);
        contentValues.put("StaffReplyEmpId", empId1);
        contentValues.put("StaffReplyEmpRoleId", roleId);
        contentValues.put("StaffReplyEmpEmpId", empId);
        contentValues.put("StaffReplyEmpDatabaseId", databaseId);
        return mContext.getContentResolver().insert(ProviderConstants.STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI, contentValues);
    }

    /**
     * <!--insert staff reply attachment details in staff message reply attachment details-->
     */
    public Uri insertStaffReplyAttachment(int attachmentId, String staffMessageReplyId, String fileName,
                                          String fileURL) {

        // The URL and name default to the caller's values and are replaced only for image files,
        // which are copied first. The size label is computed from the final file, so for an image
        // it reflects the copy.
        String finalFileURL = fileURL;
        String finalFileName = fileName;
        try {
            String fileName1 = "", extension = "";
            if (TransferHelper.isImageFile(fileURL)) {
                File sourceFile = new File(fileURL);
                String sourceFileName = sourceFile.getName();
                extension = sourceFileName.substring(sourceFileName.lastIndexOf("."), sourceFileName.length());
                fileName1 = sourceFileName.substring(0, sourceFileName.lastIndexOf("."))
                        .replaceAll("[^\\w\\s]", "")
                        .replaceAll("%", "")
                        .replaceAll(" ", "")
                        + Calendar.getInstance().getTimeInMillis();
                String destinationFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + mContext.getString(R.string.AppFolder);

                // For images the stored name becomes the cleaned base name plus timestamp.
                finalFileName = fileName1;


                File destinationFile = new File(destinationFolderPath, fileName1 + extension);
                if (!TransferHelper.copyImageFile(sourceFile, destinationFile)) {
                    // failed to compress
                    TransferHelper.copyFile(sourceFile, destinationFile);
                }
                //Set final file path
                finalFileURL = destinationFile.getAbsolutePath();
            }


            String finalFileSize;
            // Float division: 1536 bytes give 1.5 and the label "1.5kb"; a file that does not
            // exist has length 0 and gives "0.0kb".
            Float Size = new File(finalFileURL).length() / 1024.0F;
            finalFileSize = Size + "kb";


            ContentValues contentValues = new ContentValues();
            contentValues.put("StaffReplyAttachmentID", attachmentId);
            contentValues.put("StaffReplyAttachmentStaffReplyId", staffMessageReplyId);
            contentValues.put("StaffReplyAttachmentFileName", finalFileName);
            contentValues.put("StaffReplyAttachmentURL", finalFileURL);
            contentValues.put("StaffReplyAttachmentFileSize", finalFileSize);

            return mContext.getContentResolver().insert(ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI, contentValues);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including a name with no dot in the image branch, ends here with null
            // and no row written.
            return null;
        }

    }

    /**
     * <!--insert staff message details in staff message table-->
     */

    public Uri insertStaffMessages(String empId, String staffMsgId, String schoolId, String branchId, String title,
                                   String body, String messageFor, int teacherId, String createdOn, int updateId,
                                   int noOfRapeal, String staffMSGUniqueId, int isForEmployee, int staffHasAttachment,
                                   int staffMsgLeafId, int staffMessageRootMsgId, int issStaffMsgisDraft) {


        // Saves a staff message composed on the device as its own leaf: the leaf id is the message
        // id and the leaf date is its creation time, until updateStaffMsgLeafDateTime moves them.
        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffMessageID", staffMsgId);
        contentValues.put("StaffMessageSchoolID", schoolId);
        contentValues.put("StaffMessageBranchID", branchId);
        contentValues.put("StaffMessageTitle", title);
        contentValues.put("StaffMessageBody", body);
        contentValues.put("StaffMessageFor", messageFor);
        contentValues.put("StaffMessageSendBy", teacherId);
        contentValues.put("StaffMessageCreatedOn", createdOn);
        contentValues.put("StaffMessageUpdateID", updateId);
        contentValues.put("StaffMessageNoOfReplies", noOfRapeal);
        contentValues.put("StaffMessageUniqueID", staffMSGUniqueId);
        contentValues.put("StaffMessageLeafDate", createdOn);
        contentValues.put("StaffMessageIsIndividual", isForEmployee);
        contentValues.put("StaffMessageHasAttachment", staffHasAttachment);
        contentValues.put("StaffMessageReplyID", staffMsgLeafId);
        // The message id doubles as the leaf id, so a new message is its own latest leaf.
        contentValues.put("StaffMessageLeafID", staffMsgId);
        contentValues.put("StaffMessageIsRootMessage", staffMessageRootMsgId);
        contentValues.put("StaffMessage_IsDraft", issStaffMsgisDraft);
        contentValues.put("StaffMessage_EmpId", teacherId);
        contentValues.put("StaffMessage_DatabaseId", empId);
        return mContext.getContentResolver().insert(ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, contentValues);

    }

    /**
     * <!--insert Employee details in staff message Employee table-->
     */

    public Uri insertStaffMessageEmp(String empId, String databaseId,
                                     int staffMsgEmployeeId, String staffMsgId, int staffMsgEmpId, int roleId) {

        // One recipient row for a staff message: staffMsgEmpId is the recipient and empId the
        // signed-in account.
        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffMessageEmpRoleId", roleId);
        contentValues.put("StaffMessageEmpId", staffMsgEmpId);
        contentValues.put("StaffMessageEmployeeId", staffMsgEmployeeId);
        contentValues.put("StaffMessageEmployeeStaffMessageID", staffMsgId);
        contentValues.put("StaffMessageEmp_EmpId", empId);
        contentValues.put("StaffMessageEmp_DatabaseId", databaseId);
        return mContext.getContentResolver().insert(ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI, contentValues);

    }

    /**
     * <!--insert Attachment details in staff message Attachment table-->
     */

    public Uri insertStaffMessageAttachment(int staffMsgAttachmentId, String staffMsgId, String fileName,
                                            String fileURL) {


        String FinalFileSize;
        // The size is read from the file at fileURL with float division: 2048 bytes give "2.0kb".
        // No image copy is made here, unlike the reply attachment writer.
        Float Size = new File(fileURL).length() / 1024.0F;
        FinalFileSize = Size + "kb";
        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffMessageAttachmentID", staffMsgAttachmentId);
        contentValues.put("StaffMessageAttachmentStaffMessageId", staffMsgId);
        contentValues.put("StaffMessageAttachmentFileName", fileName);
        contentValues.put("StaffMessageAttachment_URL", fileURL);
        contentValues.put("StaffMessageAttachmentFileSize", FinalFileSize);
        return mContext.getContentResolver().insert(ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, contentValues);

    }


    /*
 * The Class DataBaseManager works as a interface/middlman for underlying
 * database helper.
 */


    public int insertTestReminder(final String empId, final String databaseId, final String testId, final String title, final String desc, String sessionID, String schoolID, String branchID, int sendTo, String dueDate, boolean isActive, boolean isSoftDeleted, String createdBy, String createdOn, String updatedBy, String updatedOn, boolean isEdit) {

        // testId must be numeric text, or parseInt throws NumberFormatException before anything is
        // written. The parsed number is what the update matches, so "007" matches TestSeverId 7.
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
        // App and non-app user counts start at "0" for a reminder saved on the device.
        values.put("AppUSers", "0");
        values.put("NonAppUsers", "0");
        values.put("isActive", isActive);
        values.put("isSoftDelete", isSoftDeleted);
        values.put("CreatedBy", createdBy);
        values.put("CreatedOn", createdOn);
        values.put("UpdatedBy", updatedBy);
        values.put("UpdatedOn", updatedOn);
        // isDraft 1 puts the reminder into getTestReminderDraft.
        values.put("isDraft", 1);
        values.put("EmpId", empId);
        values.put("isEdit", isEdit);
        values.put("DatabaseId", databaseId);
        // Update the existing row first and insert only when none matched.
        int test = mContext.getContentResolver().update(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, values, "TestSeverId=?", new String[]{"" + serverId});
        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, values);
        // Returns the update count, so 0 means a new row was inserted.
        return test;
    }


    public int insertTestReminderClass(String empId, String databaseId, String testServer, String classId, String groupId, String createdById, String createdDate, String updatedById, String updatedOnDate, boolean isActive) {
        // Always inserts a new link and returns 0; it never updates an existing link, and no
        // server id is set. deleteTestReminderClasses removes links by reminder id. testServer
        // must be numeric text.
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

        // Upserts a date row: update where ID equals id, insert otherwise. The reminder id is
        // parsed from testServerId and must be numeric. Returns the update count, 0 meaning a new
        // row.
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
        int test = mContext.getContentResolver().update(ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI, values, "ID=?", new String[]{id});

        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI, values);
        return test;
    }

    public int insertPaymentReminder(String empId, String databaseId, String serverId, String paymentName, String notes, String SessionID, String schoolID, String branchMasterID, int sentTo, String dueDate, boolean IsActive, boolean IsSoftDelete, String CreatedBy, String CreatedOn, String UpdatedBy, String UpdatedOn, boolean isEdit) {
        // Mirrors the single-row test reminder writer: serverId must be numeric, the row is marked
        // as a draft, and the update on ServerId runs before any insert. Returns the update count.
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
        // The parsed number is turned back into text for matching, so "012" matches ServerId 12.
        int test = mContext.getContentResolver().update(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, values, "ServerId=?", new String[]{"" + paymentId});
        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, values);
        return test;
    }

    public int insertPaymentReminderClass(String empId, String databaseId, String paymentReminderID, String classID, String clubID, String createdBy, String createdOn, String updatedBy, String updatedOn, boolean isActive) {
        // Always inserts a new class or club link and returns 0; paymentReminderID must be numeric
        // text.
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
        // The reminder id is parsed from paymentReminderId and must be numeric; the row's own id
        // stays as text for matching.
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
        // Matches on the date row's server id, which the edit screen passes.
        int test = mContext.getContentResolver().update(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, values, "ServerId=?", new String[]{id});
        if (test < 1)
            mContext.getContentResolver().insert(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, values);
        // Returns the update count, 0 meaning the row was newly inserted.
        return test;
    }


    public Cursor getWallPost(String postId) {
        String[] projection = null;

        String selectionClause = null;
        String[] selectionArgs = null;
        return mContext.getContentResolver().query(ProviderConstants.WALL_POST_CONTENTURI, projection, selectionClause, selectionArgs, null);
    }

    public Cursor getEvents(int isActiveInactive) {
        // Active events that are not marked deleted; the view behind vwEvent supplies the columns.
        String selectionClause = "EventIsActive = 1 AND IsDeleted=0 ";
        String[] selectionArgs = null;
        // Only a positive value adds the filter: the class among the view's comma-separated
        // EventClassID. Zero or a negative value returns every active, undeleted event.
        if (isActiveInactive > 0) {
            // Wrapping the list in commas forces a whole-id match: with EventClassID 3,7,12 and
            // class 7, the text ,3,7,12, matches %,7,%, while class 1 matches neither 12 nor 17.
            selectionClause += " AND ',' || EventClassID || ',' LIKE ?";
            selectionArgs = new String[]{"%," + isActiveInactive + ",%"};
        }
        // vwEvent is passed as the path appended to CONTENT_URI rather than a table constant.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "vwEvent");
        return mContext.getContentResolver().query(uri, null, selectionClause, selectionArgs, null);
    }

    /**
     * Returns every active class copy of one event group, each joined to its creator in
     * TeacherEmployees through EventCreatedBy.
     */
    public Cursor getEventDetail(String eventId) {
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
        // Projection names use the tr, trc, tc, g and emp aliases defined in the join text above,
        // so the two must change together.
        String[] projection = new String[]{"tr.[TestSeverId]",
                "tr.[TestDate]", "tr.[TestNotes]", "tr.[CreatedOn]", "tr.[TestName]", "tr.[isDraft]", "tr.[isEdit]", "GROUP_CONCAT(tc.ClassSectionName) as className", "GROUP_CONCAT(trc.[ClassId])as classID", "emp.[Emp_Name]", "TestSentTo", "GROUP_CONCAT(g.id)as groupId", "GROUP_CONCAT(g.Name)as groupName", "tr.CreatedBy"};
        // GROUP BY rides at the end of the selection and collapses the joined class and group rows
        // into one: a reminder linked to classes 4 and 9 yields classID like 4,9. The IsActive
        // test sits in the join, so a reminder with no active class still returns one row with
        // null class fields.
        String selectionClause = "tr.[TestSeverId]=? AND tr.[isActive]=1 AND tr.[isSoftDelete]=0  GROUP BY TestSeverId";
        String[] selectionArgs = new String[]{testId};
        return mContext.getContentResolver().query(uri, projection, selectionClause, selectionArgs, null);
    }

    public Cursor getReminderClasses(String testId) {
        // Only active class links of the reminder.
        String selectionClause = "TestReminderId=? AND IsActive=1 ";
        String[] selectionArgs = new String[]{testId};
        return mContext.getContentResolver().query(ProviderConstants.TEST_REMINDER_CLASS_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    public Cursor getReminderDates(String testId) {
        // Only active date rows of the reminder.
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
        // DISTINCT on club ids and names removes the repeats that appear when a reminder joins
        // several classes and clubs at once; class lists are not made distinct.
        String[] projection = new String[]{"pr.[ServerId]",
                "pr.[DueDate]", "pr.[Notes]", "pr.[CreatedOn]", "pr.[PaymentName]", "pr.[isDraft]", "pr.[isEdit]", "GROUP_CONCAT(tc.ClassSectionName) as className", "GROUP_CONCAT(prc.[ClassId]) as classID", "emp.[Emp_Name]", "SentTo", "pr.CreatedBy", "GROUP_CONCAT(DISTINCT prc.[ClubID]) as clubIds", "GROUP_CONCAT(DISTINCT c.[Name]) as clubName"};
        // The reminder must be active and not soft-deleted; GROUP BY returns one row per ServerId.
        String selectionClause = "pr.[ServerId]=? AND pr.[IsActive]=1 AND pr.[IsSoftDelete]=0  GROUP BY pr.ServerId";
        String[] selectionArgs = new String[]{serverId};
        return mContext.getContentResolver().query(uri, projection, selectionClause, selectionArgs, null);
    }

    public Cursor getPaymentReminderClasses(String serverId) {
        // Only active class links of the payment reminder.
        String selectionClause = "PaymentReminderID=? AND IsActive=1 ";
        String[] selectionArgs = new String[]{serverId};
        return mContext.getContentResolver().query(ProviderConstants.PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    public Cursor getPaymentReminderDates(String serverId) {
        // Only active date rows of the payment reminder.
        String selectionClause = "PaymentReminderID=? AND IsActive=1 ";
        String[] selectionArgs = new String[]{serverId};
        return mContext.getContentResolver().query(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    public CursorLoader getAttedance(String classId, boolean isClass) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "Attendance att Left Join TeacherClasses tc on tc.Class_ID = att.Att_ClassID ");
        String[] projection = new String[]{"att.*", "tc.ClassSectionName "};
        String selectionClause = "att.Att_IsActive = 1";
        String[] selectionArgs = null;
        // With isClass false, classId is ignored and all active attendance is listed.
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
        // Ties on date fall back to class order number, section name, then latest Att_UpdatedOn;
        // ClassTypeOrderNo and ClassSectionName come from the joined class table.
        return new CursorLoader(mContext, uri, projection, selectionClause, selectionArgs, orderBy);
    }
    public CursorLoader getStaffAttedance(int empId) {
        final Uri uri = ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI;
        // Lists sheets created by the given employee, skipping soft-deleted ones.
        String selectionClause = "IsSoftDelete=0 AND CreatedBy=?";
        String[] selectionArgs = new String[]{""+empId};
        String orderBy = "AttendanceDate desc";
        return new CursorLoader(mContext, uri, null, selectionClause, selectionArgs, orderBy);
    }

    public CursorLoader getGallery(String classId, boolean isClass) {
        String selectionClause = "GalleryIsActive = 1  ";
        String[] selectionArgs = null;
        // With isClass false classId is ignored and every active gallery is listed.
        if (isClass) {
            selectionClause += " AND Class_ID =?";
            selectionArgs = new String[]{classId};
        }
        // GROUP BY is appended to the selection so the several rows that share a GallaryID, one
        // per class from the synced writer, collapse into one.
        selectionClause += " GROUP BY GallaryID";
        // UpdatedOn is text; rebuild it as year, month, day, 24-hour hour and minute to sort by time.
        String orderBy = " substr(UpdatedOn, 8, 4) || REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(substr(UpdatedOn,4, 3), 'Jan', '01'), 'Feb', '02'), 'Mar', '03'), 'Apr', '04'), 'May', '05'), 'Jun', '06'), 'Jul', '07'), 'Aug', '08'), 'Sep', '09'), 'Oct', '10'), 'Nov', '11'), 'Dec', '12') || substr(UpdatedOn, 1, 2) ||((CASE WHEN substr(UpdatedOn, 19, 2) = 'PM' AND cast(substr(UpdatedOn, 13, 2) as int) < 12 THEN 12 ELSE 0 END) + substr(UpdatedOn, 13, 2)) || substr(UpdatedOn, 16, 2) DESC ";
        // In the ordering above, an UpdatedOn whose hour at positions 13-14 is 03 with PM at 19-20
        // gets 12 added and sorts as hour 15; a PM hour of 12 stays 12.
        return new CursorLoader(mContext, ProviderConstants.GALLERY_TABLE_CONTENTURI, null, selectionClause, selectionArgs, orderBy);
    }

    public CursorLoader getGallery(String galleryId) {
        // One active gallery by id; a gallery with several class rows returns one row per class
        // here, since no GROUP BY is added.
        String selectionClause = "GalleryIsActive = 1 AND GallaryID=? ";
        String[] selectionArgs = new String[]{galleryId};
        String orderBy = null;
        return new CursorLoader(mContext, ProviderConstants.GALLERY_TABLE_CONTENTURI, null, selectionClause, selectionArgs, orderBy);
    }


    public CursorLoader getGalleryDetail(String galleryId) {
        // Active images of one gallery, delivered through a loader.
        String selectionClause = " IsActive = 1 AND GallaryDetail_GalleryID =?";
        String[] selectionArgs = new String[]{galleryId};
        return new CursorLoader(mContext, ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }

    public Cursor getGalleryDetailOffline(String galleryId) {
        // Same selection as getGalleryDetail, but run at once and returned as a Cursor.
        String selectionClause = " IsActive = 1 AND GallaryDetail_GalleryID =?";
        String[] selectionArgs = new String[]{galleryId};
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);
    }


    public Cursor getGalleryImages() {
        // Active gallery images that have no offline copy yet.
        String selectionClause = "IsActive = 1 AND (IFNULL (GallaryImageOffLine,'')='')";
        String[] selectionArgs = null;
        // Once updateGalleryDetail stores an offline value for a gallery's images, they drop out
        // of this result.
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);

    }


    public Cursor getGalleryAssociatedClasses(String galleryId) {
        // Active class links of one gallery.
        String selectionClause = "GallaryClasses_IsActive = 1 AND Gallary_ID =?";
        String[] selectionArgs = new String[]{galleryId};
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, null, selectionClause, selectionArgs, null);

    }

    public CursorLoader getStudentForAttendance(String classId, String sessionId, String date) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStudentForAttendance");
        // These arguments go with a null selection, so the placeholders they fill are defined
        // behind the GetStudentForAttendance path; their count and order, with classId three
        // times, must match it.
        String[] selectionArgs = new String[]{classId, classId, sessionId, classId, date};
        return new CursorLoader(mContext, uri, null, null, selectionArgs, null);

    }


    public CursorLoader getStaffAttedanceDetail(String masterId) {
        // Joins each detail line to its employee, so a line whose employee is missing from
        // TeacherEmployees drops out.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[teacherStaffAttendanceDetail] atd join [TeacherEmployees] e on e.[Emp_ID]= atd.[EmployeeMasterID]");
        String selectionClause = "e.[Emp_IsActive]=1 and atd.[IsActive]=1 AND atd.[StaffAttendanceMasterID]=?";
        String[] selectionArgs = new String[]{masterId};
        return new CursorLoader(mContext, uri, null, selectionClause, selectionArgs, null);
    }
    public CursorLoader getAttedanceDetail(String classId, String Id) {
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetAttendanceDetail");
        // Named query with classId twice and the attendance id last; the order is part of the
        // contract with the path.
        String[] selectionArgs = new String[]{classId, classId, Id};
        return new CursorLoader(mContext, uri, null, null, selectionArgs, null);
    }

    public CursorLoader getStudentIds(String groupId) {

        // Returns the student of every parent message whose school message is in the group, newest
        // school message first.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "ParentMessages p INNER JOIN SchoolMessages as sm on p.ParentMessage_MessageID= sm.MessageID Left Join Student s on p.ParentMessage_StudentId = s.Student_ID ");
        String[] projection = new String[]{"ParentMessage_StudentID"};
        String selectionClause = "sm.Message_GroupID=?";
        String[] selectionArgs = new String[]{groupId};
        String sortedBy = "DATETIME(sm.Message_CreatedOn) DESC";
        return new CursorLoader(mContext, uri, projection, selectionClause, selectionArgs, sortedBy);
    }

    public Cursor getStaffAttedanceDetailOffline(String masterId) {
        // Same join and selection as getStaffAttedanceDetail, but run at once and returned as a
        // Cursor.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[teacherStaffAttendanceDetail] atd join [TeacherEmployees] e on e.[Emp_ID]= atd.[EmployeeMasterID]");
        String selectionClause = "e.[Emp_IsActive]=1 and atd.[IsActive]=1 AND atd.[StaffAttendanceMasterID]=?";
        String[] selectionArgs = new String[]{masterId};
        return mContext.getContentResolver().query(uri, null, selectionClause, selectionArgs, null);
    }

    public Cursor getMessages(String groupId) {
        String[] projection = {"Message_ClassID", "MessageID", "Message_UpdateID"};
        // The class, id and update id of every message in a group.
        String selectionClause = "Message_GroupID=?";
        String[] selectionArgs = new String[]{groupId};
        return mContext.getContentResolver().query(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, projection, selectionClause, selectionArgs, null);

    }

    public Cursor getMessageDetail(String messageId) {
        // Named query taking only the message id.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetMessageDetail");
        String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(uri, null, null, selectionArgs, null);

    }

    public Cursor getMessageUpdates(String messageId) {
        // Named query taking only the message id.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetMessageUpdates");
        String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(uri, null, null, selectionArgs, null);
    }

    public String getSchoolMsgUniqueId(String groupId) {

        String[] projection = new String[]{"distinct Message_MessageUniqueID"};
        String selectionClause = "Message_GroupID=?";
        String[] selectionArgs = new String[]{groupId};
        final Cursor cursor = mContext.getContentResolver().query(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, projection, selectionClause, selectionArgs, null);
        // "0" is returned when no message has this group or the query gives no cursor; only the
        // first distinct id is read.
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
        // Sent and inbox views are combined with UNION ALL, so a message present in both returns
        // two rows.
        final Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "(SELECT * FROM vwSentStaffMessages UNION ALL SELECT * FROM vwInboxStaffMessages) SM");
        final String selection = "SM.MessageUniqueID=?";
        final String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(uri, projection, selection, selectionArgs, null);

    }

    public Cursor getMessageStudent(String messageId) {
        // Distinct students of all parent messages sharing one unique id.
        String[] projection = new String[]{"distinct ParentMessage_StudentID"};
        String selection = "ParentMessage_MessageUniqueID=?";
        String[] selectionArgs = new String[]{messageId};
        return mContext.getContentResolver().query(ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, projection, selection, selectionArgs, null);

    }


    /*
 * Class gives a layer of abstraction for other classes to access information from database
 * 
 */


	// Methods for Messages ----- Start

	/**
	 * Method to fetch the replies from Messages table according to the Parent Id and Message group id of the selected
	 * message
	 * 
	 * @param messageGrpId
	 *            of the Selected message
	 * @param parentMessageId
	 *            of the selected message
	 * @return
	 */
	public Cursor getMessageReplies(String messageGrpId, String parentMessageId)
	{

		// The group id and parent id are each passed twice with no selection of their own, so
		// these four arguments must match the placeholders behind GetMessageReplies in count and
		// order.
		Uri getMessageReplies = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetMessageReplies");

		return mContext.getContentResolver().query(getMessageReplies, null, null,
				new String[]
				{ messageGrpId, parentMessageId, messageGrpId, parentMessageId }, null);
	}

	/**
	 * request for comment on message
	 * 
	 * @param parentMessageId
	 * @return
	 */
	public Cursor getRequestComment(String parentMessageId)
	{

		// Every message whose parent is the given id, oldest Message_CreatedOn first.
		return mContext.getContentResolver().query( ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI,
				null, "Message_ParentMessageID=?",
				new String[]
				{ parentMessageId }, "Message_CreatedOn" );
	}

	
	public CursorLoader getAdvertisementAttachment(String advertisementId)
	{
		// Loader form of getAttachments: the attachments of one advertisement.
		return new CursorLoader(mContext,
				ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI, null,
				"AdvtAttach_AdvtID=?", new String[]
				{ advertisementId }, null);
	}

	/**
	 * Get the List of All the Parent Message of Selected Message
	 * 
	 * @param parentId
	 *            of the selected Message
	 * 
	 * @return
	 */
	public CursorLoader getParentMessages(String parentId, int limitCount)
	{

		// The limit is passed as text in the third argument, after the parent id twice.
		Uri getParentMessage = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetParentMessage");
		return new CursorLoader(mContext, getParentMessage, null, null, new String[]
				{ parentId, parentId, limitCount + "" }, null);
	}

	/**
	 * Get the Count of the All the Parent Message of Selected Message
	 * 
	 * @param parentId
	 *            of the selected Message
	 * 
	 * @return
	 */
	public CursorLoader getParentMessagesCount(String parentId)
	{
		// Count query keyed by the parent id given twice.
		Uri getParentMessageCount = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetParentMessagesCount");
		return new CursorLoader(mContext, getParentMessageCount, null, null, new String[]
				{ parentId, parentId }, null);
	}

	/**
	 * Get the Information of the root parent of the selected message
	 * 
	 * @param parentId
	 *            of the selected message
	 * @return
	 */
	public CursorLoader getParentRootMessageinfo(String parentId)
	{
		// Named query taking the parent id once.
		Uri getParentMessage = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetParentMessageRootInfo");

		return new CursorLoader(mContext, getParentMessage, null, null, new String[]
				{ parentId }, null);
	}

	/***
	 * Method to fetch the result of the GetStudentMessageList procedure, the list of the student
	 * conversations
	 * 
	 * @return
	 */
	public CursorLoader getStudentMessagesList()
	{
		// No arguments; everything is defined behind the GetStudentMessageList path.
		Uri getStudentMessageList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStudentMessageList");

		CursorLoader cursor = new CursorLoader(mContext, getStudentMessageList, null, null, null, null);
		return cursor;
	}

	/**
	 * Method to fetch the List of Classes according to The Message group ID
	 * from the school message table
	 * 
	 * @param groupId
	 *            : get selcted Group Id
	 * @return
	 */
	public Cursor getMessageClasses(String groupId)
	{

		// Returns only the class id of every message in the group.
		return mContext.getContentResolver().query(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI,
				new String[]
				{ "Message_ClassID" }, "Message_GroupID=?", new String[]
				{ groupId }, null);
	}

	/**
	 * Method Is used To fetch the STudent List for Manage Groups, To Get
	 * updated Student List
	 * 
	 * @param classId
	 * @return
	 */
	public Cursor getMessageStudents(String classId)
	{

		String[] columnList =
		{ "Student_ID" };

		// Left join to TeacherClasses; only Student_ID is projected.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, " Student s LEFT JOIN TeacherClasses TS ON s.Student_ClassID = TS.Class_ID");

		return mContext.getContentResolver().query(uri, columnList, "Student_ClassID IN(?)", new String[]
		{ classId }, null);
	}

	/**
	 * Method call the "GetStaffMessageList" procedure to get the messages of the staff from local database
	 * 
	 * @return
	 */
	public CursorLoader getStaffMessageList()
	{
		// Rows are sorted by Student_Name ignoring case.
		Uri getStaffMessageList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffMessageList");

		return new CursorLoader(mContext, getStaffMessageList, null, null, null,
				"Student_Name COLLATE NOCASE");
	}

	// Methods for Messages ----- End

	// Methods for NewsLetter----- Start
	public CursorLoader getNewsLetterList()
	{
		// No arguments or selection; the list comes entirely from the named path.
		Uri getNewsLetterList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetNewsLetterList");

		return new CursorLoader(mContext, getNewsLetterList, null, null, null, null);
	}

	// Methods for NewsLetter----- End

	// Methods for Notice ----- Start
	public CursorLoader getNoticeList()
	{
		// No arguments or selection; the list comes entirely from the named path.
		Uri getNoticeList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetNoticeList");

		return new CursorLoader(mContext, getNoticeList, null, null, null, null);
	}

	// Methods for Notice ----- End

	// Methods for Assignment ----- Start
	public CursorLoader getAssignmentList()
	{
		// No arguments or selection; the list comes entirely from the named path.
		Uri getAssignmentList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetAssignmentList");

		return new CursorLoader(mContext, getAssignmentList, null, null, null, null);
	}

	// Methods for Assignment ----- End

	/**
	 * this method will use to populate the staff attendance list
	 */
	public CursorLoader getStaffAttendanceMaster()
	{
		// Every staff attendance sheet with no filter or order, including soft-deleted ones.
		return new CursorLoader(mContext,
				ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, null, null, null, null);
	}

	// Methods for Library ----- Start
	public CursorLoader getLibraryItemList()
	{
		// No arguments; the list comes from the GetLibraryItemList path.
		Uri getAssignmentList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetLibraryItemList");

		return new CursorLoader(mContext, getAssignmentList, null, null, null, null);
	}

	// Methods for Library ----- End
	/**
	 * Method to get the list of old attachment according to the
	 * MessageGroupId
	 * 
	 * @param messageGrpId
	 *            of the selected Message
	 * @return
	 */
	public Cursor getMessageAttachments(String messageGrpId)
	{
		// All attachment rows of one message group.
		return mContext.getContentResolver().query(
				ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null,
				"SchoolAttachment_MessageGroupID=?", new String[]
				{ messageGrpId }, null);
	}

	/**
	 * Method is used to fetch the attachments of the selected parent message
	 * 
	 * @param parentId
	 *            of the message
	 * @return
	 */
	public Cursor getParentMessageAttachments(String parentId)
	{

		// All attachment rows of one parent message.
		return mContext.getContentResolver().query(
				ProviderConstants.PARENT_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null,
				"ParentMessageID=?", new String[]
				{ parentId }, null);
	}

	// Methods for Assignment -------Start

	/**
	 * Method to get the cursor of the Assignment Table according to the
	 * AssignmentUpdateId
	 * 
	 * @param assignmentUpdateId
	 *            :
	 * @return
	 */
	public Cursor getAssignmentUpdate(String assignmentUpdateId)
	{

		// All versions sharing the update id, oldest first by DATETIME of the creation text.
		return mContext.getContentResolver().query(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, null,
				"Assignment_UpdateID=?", new String[]
				{ assignmentUpdateId }, " DATETIME(Assignment_CreatedOn) ASC" );
	}

	/**
	 * Method to get the list of old attachment according to the
	 * assignment Id from AssignmentAttachment Table
	 * 
	 * @param assignmentId
	 * @return
	 */
	public Cursor getAssignmentAttachments(String assignmentId)
	{

		return mContext.getContentResolver().query(
				ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI, null,
				"AssignmentAttachment_AssignmentID=?", new String[]
				{ assignmentId }, null);
	}

	/**
	 * Method to get the list of classes according the AssignmentId from
	 * TeacherClasses Table
	 * 
	 * @param assignmentPushId
	 *            of the selected Assignment
	 * @return
	 */
	public Cursor getAssignmentClasses(String assignmentPushId)
	{

		// Class ids of one assignment with their section names; a class missing from
		// TeacherClasses still returns its id with a null name.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "AssignmentClass ac LEFT JOIN "
				+ " TeacherClasses TS ON ac.AssignmentClass_ClassID=TS.Class_ID");

		String[] projection =
		{ "ac.AssignmentClass_ClassID", "TS.ClassSectionName" };

		return mContext.getContentResolver().query(uri, projection,
				"AssignmentClass_AssignmentID=?", new String[]
				{ assignmentPushId }, null);
	}

	// Methods for Assignment -------End

	// Methods for NewsLetter -------Start
	/**
	 * Method to get the cursor of the NewsLetter Table according to the
	 * UpdateId
	 * 
	 * @param newsLetterUpdateId
	 * @return
	 */
	public Cursor getNewsletterUpdate(String newsLetterUpdateId)
	{

		// All newsletter versions sharing the update id, oldest first by creation time.
		return mContext.getContentResolver().query(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, null,
				"NewsLetter_UpdateID=?", new String[]
				{ newsLetterUpdateId }, " DATETIME(NewsLetter_CreatedOn) ASC" );
	}

	/**
	 * Method to get the cursor of the newsLetter Classes according to the
	 * newsLetterId
	 * 
	 * @param newsLetterId
	 *            of the newsLetter
	 * @return
	 */
	public Cursor getNewsletterClasses(String newsLetterId)
	{

		// Class ids of one newsletter with their section names, matched through
		// NewsLettterClass_NewsLetterid.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "NewsLetterClasses NC LEFT JOIN "
				+ " TeacherClasses TS ON NC.NewsLetterClass_ClassID=TS.Class_ID");

		String[] projection =
		{ "NC.NewsLetterClass_ClassID", "TS.ClassSectionName " };

		return mContext.getContentResolver().query(uri, projection,
				"NewsLettterClass_NewsLetterid=?", new String[]
				{ newsLetterId }, null);
	}

	/**
	 * Method to get the list of Old newsLetter Attachments according to the
	 * newsLetterId from Newsletter Attachments table
	 * 
	 * @param newsLetterId
	 * @return
	 */
	public Cursor getNewsletterAttachments(String newsLetterId)
	{
		// All attachment rows of one newsletter.
		return mContext.getContentResolver().query(
				ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI, null,
				"NewsLetterAttachment_NewsLetterID=?",
				new String[]
				{ newsLetterId }, null);
	}

	// Methods for NewsLetter-------End

	// Methods for Notice-------Start
	/**
	 * Method to get the cursor of the Notice Table
	 * 
	 * @param noticeUpdateId
	 * @return
	 */
	public Cursor getNoticeUpdate(String noticeUpdateId)
	{

		// All notice versions sharing the update id, oldest first by creation time.
		return mContext.getContentResolver().query(ProviderConstants.NOTICE_TABLE_CONTENTURI, null,
				"Notice_UpdateID=?", new String[]
				{ noticeUpdateId }, " DATETIME(Notice_CreatedOn) ASC" );
	}

	/**
	 * Method to get the cursor of the noticeClasses according to the
	 * noticeId
	 * 
	 * @param noticeId
	 * 
	 * @return
	 */
	public Cursor getNoticeClasses(String noticeId)
	{

		// Class ids of one notice with their section names, matched through
		// NewsLettterClass_Noticeid.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "NoticeClasses NC LEFT JOIN "
				+ " TeacherClasses TS ON NC.NoticeClass_ClassID=TS.Class_ID");

		String[] projection =
		{ "NC.NoticeClass_ClassID", "TS.ClassSectionName " };

		return mContext.getContentResolver().query(uri, projection,
				"NewsLettterClass_Noticeid=?", new String[]
				{ noticeId }, null);
	}

	/**
	 * Method to get the list of Old Notice Attachments according to the
	 * noticeId from noticeAttachments table
	 * 
	 * @param noticeId
	 * @return
	 */
	public Cursor getNoticeAttachments(String noticeId)
	{

		// All attachment rows of one notice.
		return mContext.getContentResolver().query(
				ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI, null,
				"NoticeAttachment_NoticeID=?", new String[]
				{ noticeId }, null);
	}

	// Methods for Notice-------End


	/**
	 * Method to check whether a feature is active, looked up by its name
	 * 
	 * @param columnName
	 * @return
	 */
	public boolean getBranchAssociation(String columnName)
	{
		ContentResolver contentResolver = mContext.getContentResolver();
		// False when no row has this name, when the cursor is null, or when the first row's flag
		// is anything but 1; only the first matching row counts.
		boolean associationStatus = false;
		Cursor cursor = contentResolver.query(ProviderConstants.STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI, new String[]
				{ "StaffFeatureAssociation_IsActive" },
				"StaffFeatureAssociation_Name=?", new String[]
				{ columnName }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				if (cursor.getInt(cursor.getColumnIndex("StaffFeatureAssociation_IsActive")) == 1)
				{
					associationStatus = true;
				} else
				{
					associationStatus = false;
				}
			}

			cursor.close();
		}

		return associationStatus;
	}

	/**
	 * Method to check whether a feature is active, looked up by its id
	 * 
	 * @param featureId
	 * @return
	 */
	public boolean getBranchAssociation(int featureId)
	{
		ContentResolver contentResolver = mContext.getContentResolver();
		// Same rule as the name lookup, with the id bound as text.
		boolean associationStatus = false;
		Cursor cursor = contentResolver.query(ProviderConstants.STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI, new String[]
				{ "StaffFeatureAssociation_IsActive" },
				"StaffFeatureAssociation_ID=?", new String[]
				{ "" + featureId }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				if (cursor.getInt(cursor.getColumnIndex("StaffFeatureAssociation_IsActive")) == 1)
				{
					associationStatus = true;
				} else
				{
					associationStatus = false;
				}
			}

			cursor.close();
		}

		return associationStatus;
	}

	public Cursor getBranchAssociation()
	{
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[StaffFeatureAssociation]"
				+ " left join " + "[StaffFeatures] " + " on " + "[AssociationId]= "
				+ "[StaffFeatureAssociation_ID]");

		String[] projection =
		{ "StaffFeatureAssociation_Name", "StaffFeatureAssociation_ID" };

		// build String Query for getting Features of Staff
		String selection = "StaffFeatureAssociation_IsActive=1";

		// Active features only, ordered by the [id] column descending.
		String sortOrder = "[id] desc";

		return mContext.getContentResolver().query(uri, projection, selection, null, sortOrder);
	}

	/***
	 * <p>
	 * Gets All the Advertisement Stored in ADVERTISEMENT table.
	 * </p>
	 * 
	 * @return Cursor Object of all the Advertisements
	 */
	public Cursor getAllAdvertisement()
	{

		// Every advertisement row, unfiltered and unsorted.
		return mContext.getContentResolver().query(ProviderConstants.ADVERTISEMENT_TABLE_CONTENTURI, null,
				null, null, null);
	}

	/**
	 * <p>
	 * Gets The attachments of the coming AdvertisementId
	 * </p>
	 * 
	 * @param advertisementId
	 * @return Cursor Object of all the Advertisement Attachments
	 */
	public Cursor getAttachments(String advertisementId)
	{
		// Attachments of one advertisement as a Cursor the caller must close.
		return mContext.getContentResolver().query(
				ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI, null,
				"AdvtAttach_AdvtID=?", new String[]
				{ advertisementId }, null);
	}

	/**
	 * This method will use to populate the class list
	 * @param isClassTeacher specifies that user is a class teacher or not
	 * @return
	 */
	public Cursor getClasses(boolean isClassTeacher)
	{
		String selectionClause;
		// The class-teacher variant adds IsClassTeacher= 1 to the same three filters; both sort by
		// order number, then section name.
		if (isClassTeacher)
		{
			selectionClause = "Class_IsSoftDelete = 0 " + "AND EmpClassIsActive= 1 "
					+ "AND Class_IsActive= 1 " + "AND IsClassTeacher= 1 ";
		} else
		{
			selectionClause = "Class_IsSoftDelete = 0 " + "AND EmpClassIsActive= 1 "
					+ "AND Class_IsActive= 1 ";
		}
		String[] projection =
		{ "Class_ID", "Class_Name", "ClassSectionName" };

		return mContext.getContentResolver().query(ProviderConstants.TEACHER_CLASSES_TABLE_CONTENTURI,
				projection, selectionClause, null, "ClassTypeOrderNo,ClassSectionName asc");
	}

	/**
	 * This method will use to populate the group list
	 * 
	 * @return
	 */
	public Cursor getGroups()
	{
		String[] projection =
		{ "id", "Name", "ClassMasterID", "ClassSectionName" };
		String selectionClause;
		// Active groups sorted by name, then section name.
		selectionClause = "IsActive= 1 ";
		return mContext.getContentResolver().query(ProviderConstants.GROUP_TABLE_CONTENTURI, projection,
				selectionClause, null, " name,ClassSectionName asc");
	}

	/**
	 * This method will use to populate the club list
	 * @return
	 */
	public Cursor getClubs()
	{
		String[] projection =
		{ "ID", "Name", "ClassID", "ClassIDs" };
		String selectionClause;
		// Active clubs sorted by name.
		selectionClause = "IsActive = 1 ";
		return mContext.getContentResolver().query(ProviderConstants.CLUB_TABLE_CONTENTURI, projection,
				selectionClause, null, " name asc");
	}

	/**
	 * This method will use to populate the student list
	 * @param classID class id
	 * @param sessionId  session id, ignored when null or "0"
	 * @return
	 */
	public Cursor getStudents(String classID, String sessionId)
	{
		String[] projection =
		{ "Student_ID", "Student_Name", "StudentEnrollmentNo", "StudentStatus" };
		String selectionClause = "Student_ClassID=? AND Student_IsSoftDelete=0 AND Student_IsActive=1 ";
		String[] selectionArgs =
		{ classID };
		// A null or "0" session leaves the filter off and returns students of every session; any
		// other value limits the list to that Student_SessionId.
		if (sessionId != null && !sessionId.equals("0"))
		{
			selectionClause = selectionClause + " AND "
					+ "Student_SessionId" + "=?";
			selectionArgs = new String[]
			{ classID, sessionId };

		}
		return mContext.getContentResolver().query(ProviderConstants.STUDENT_TABLE_CONTENTURI, projection,
				selectionClause, selectionArgs,
				"Student_Name COLLATE NOCASE");
	}


	/**
	 * this method will be use to get the roles of staff
	 * 
	 * @param strAdminType "Branch Admin" or "Admin" if logged in user is not admin then null
	 * @return
	 */
	public Cursor getRoles(String strAdminType)
	{
		String strSelectionClause = null;
		Cursor cursor = null;
		if (strAdminType != null
				&& (strAdminType.equalsIgnoreCase("Branch Admin") || strAdminType.equals("Admin")))
		{
			// an admin does not see its own role
			strSelectionClause = "RoleName!=?";
			// "Branch Admin" matches in any letter case and "Admin" only exactly; any other text
			// or null returns every role.
			cursor = mContext.getContentResolver().query(ProviderConstants.TEACHER_ROLES_TABLE_CONTENTURI, null,
				strSelectionClause, new String[]
				{ strAdminType }, null);
		} else
		{
			cursor = mContext.getContentResolver().query(ProviderConstants.TEACHER_ROLES_TABLE_CONTENTURI, null, null,
				null, null);

		}

		return cursor;
	}

	

	/**
	 * <p>
	 * this method will use to populate the stafflist
	 * </p>
	 * 
	 * @param strEmpId
	 *            : unique id of staff, excluded from the list
	 * @return
	 */
	public Cursor getStaffList(String strEmpId)
	{
		// Only active, undeleted staff with IsBlockedCommunication 0 are listed, sorted by name
		// ignoring case.
		return mContext.getContentResolver().query(ProviderConstants.TEACHER_EMPLOYEES_TABLE_CONTENTURI, null,
				"Emp_IsActive=1 AND Emp_IsSoftDelete=0 AND Emp_ID != ? AND IsBlockedCommunication=0",
				new String[]
				{ strEmpId },"Emp_Name COLLATE NOCASE" );
	}

	/**
	 * <p>
	 * this method will use to populate the stafflist
	 * </p>
	 * 
	 * @param strEmpId
	 *            : unique id of staff
	 * @param strDate
	 *            : staff who joined after this date are left out
	 * @return
	 */
	public Cursor getStaffList(String strEmpId, String strDate)
	{
		// Staff with an empty join date are always kept; otherwise date() compares Emp_DOJ, stored
		// in year-month-day form by insertEmployees, with strDate, which must be in a form date()
		// accepts.
		String strWhereClause = "Emp_IsActive=1 AND Emp_IsSoftDelete=0 "
				+ " AND IsBlockedCommunication=0"
				+ " AND ([Emp_DOJ]='' "
				+ "OR date([Emp_DOJ])"
				+ " <= date(?))";

		return mContext.getContentResolver().query(
				ProviderConstants.TEACHER_EMPLOYEES_TABLE_CONTENTURI, null,
				strWhereClause, new String[]
				{ strDate },"Emp_Name COLLATE NOCASE" );
	}

	/**
	 * This method will use to populate the staff messages list
	 * 
	 * @param uniqueID
	 * @return
	 */
	public Cursor getStaffMessagesUniqueId(String uniqueID)
	{
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffMessagesUniqueId");

		// The unique id is passed twice to the named query.
		return mContext.getContentResolver().query(uri, null, null, new String[]
		{ uniqueID, uniqueID }, null);
	}

	/**
	 * This method will be use to check that slave side has matching update id or not
	 * @return
	 */
	public Cursor getOfflineSyncCheck()
	{
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetOfflineSyncCheck");

		// No arguments; the check is defined behind the GetOfflineSyncCheck path.
		return mContext.getContentResolver().query(uri, null, null, null, null);
	}

	/**
	 * this method will populate the staff message list
	 * 
	 * @param strStaffId
	 * @param limitCount
	 * @return
	 */
	
	public CursorLoader getStaffMessages(String strStaffId, int limitCount)
	{
		Uri getStaffMessages = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffMessages");
		// The staff id twice, then the limit as text.
		return new CursorLoader(mContext, getStaffMessages, null, null, new String[]
				{ strStaffId, strStaffId, String.valueOf(limitCount) }, null);
	}

	/**
	 * this method will populate the staff attendance
	 * @param strEmployeeAttendanceMasterId
	 * @param classID
	 * @param strDate
	 * @return
	 */
	public CursorLoader getStaffAttendance(String strEmployeeAttendanceMasterId, String classID, String strDate)
	{

		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffAttendanceList");

		// Five positional arguments: the sheet id, then class and date twice.
		return new CursorLoader(mContext, uri, null, null, new String[]
				{ strEmployeeAttendanceMasterId, classID, strDate, classID, strDate }, null);

	}

	/**
	 * this method will be use to check that attendance  exist for a provided date or not
	 * 
	 * @return true if attendance exist else false
	 */
	public boolean isStaffAttendanceExist(String strAttendanceDate)
	{
		boolean isAttendanceExist = false;

		// Date() on both sides compares calendar days only, so a stored value with a time part
		// still matches a plain date for the same day; soft-deleted sheets count too.
		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI,
				new String[]
				{ "ID" }, "Date(AttendanceDate)=Date(?)", new String[]
				{ strAttendanceDate }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				isAttendanceExist = true;
			}
			cursor.close();
		}
		return isAttendanceExist;
	}

	public String getStaffAttendanceDate(String EmployeeAttendanceMasterId)
	{
		String attendanceDate = null;

		// Reads the date from the staff attendance detail table by its ID; null when no row
		// matches or no cursor comes back.
		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI,
				new String[]
				{ "AttendanceDate" }, "ID=?",
				new String[]
				{ EmployeeAttendanceMasterId }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				attendanceDate = cursor.getString(cursor
						.getColumnIndex("AttendanceDate"));
			}
			cursor.close();
		}
		return attendanceDate;
	}

	/**
	 * this method will count the staff messages
	 * 
	 * @param strStaffAdminID
	 * @return
	 */
	public int getStaffMessageCount(String strStaffAdminID)
	{
		int msgCount = 0;
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffMessageCount");
		Cursor cursor = mContext.getContentResolver().query(uri, null, null, new String[]
		{ strStaffAdminID, strStaffAdminID }, null);

		// Reads msgCount from the first row; the result stays 0 when the query returns no rows.
		if (cursor.moveToFirst())
		{
			msgCount = cursor.getInt(cursor.getColumnIndex("msgCount"));
		}

		cursor.close();

		return msgCount;
	}

	/**
	 * this method will be use to get the selected staff list to whom message will be send
	 * @param strUniqueID
	 * @return
	 */
	public Cursor getSelectedStaffList(String strUniqueID)
	{
		Uri getSelectedStaffList = Uri.withAppendedPath(
				ProviderConstants.CONTENT_URI,
				"StaffMessage SM INNER JOIN StaffMessageEmployee SME ON SME.[StaffMessageEmployeeStaffMessageID] = SM.["
						+ "StaffMessageID"
						+ "] INNER JOIN TeacherEmployees TE ON TE.[Emp_ID] = SME.[StaffMessageEmpId] LEFT JOIN TeacherRoles TR ON TR.[RoleID] = TE.[Emp_RoleID] ");

		// Only the root message row of the thread is matched, so the recipients are those of the
		// original message.
		String selectionClause = "SM." + "["
				+ "StaffMessageIsRootMessage" + "] = 1" + " AND " + "SM."
				+ "[" + "StaffMessageUniqueID" + "] = ? ";

		String selectionArgs[] = new String[]
		{ strUniqueID };

		String strOrderBy = "TE."+"["+ "Emp_Name" + "] " + "COLLATE NOCASE" + " ";
		// Roles are left-joined, so staff without a role still appear, sorted by name ignoring
		// case.
		return mContext.getContentResolver().query(getSelectedStaffList, new String[]
				{ "TE."+"["+"Emp_ID"+"]","TE."+"["+ "Emp_Name" + "]",
			"TE."+"["+"Emp_isAppUser"+"]","TE."+"["+ "Emp_RoleID"+"]" },
				selectionClause, selectionArgs, strOrderBy);
	}

	/**
	 * this method will be use to populate the old attachment list it will call when user want's to reply of already
	 * existing staff message
	 * @param strParentId
	 * @return
	 */
	public ArrayList<Attachment> getStaffMessageAttachment(String strParentId)
	{
		// Returns null, not an empty list, when there is no attachment or no cursor, so callers
		// must check for null. Each Attachment is tagged "SM".
		ArrayList<Attachment> attachmentList = null;
		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null,
				"StaffMessageAttachmentStaffMessageId" + "=?", new String[]
				{ strParentId }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				attachmentList = new ArrayList<Attachment>();
				do
				{
					Attachment mAttachment = new Attachment();
					mAttachment.setAttachmentId(cursor.getInt(cursor
							.getColumnIndex("StaffMessageAttachmentID")));
					mAttachment.setFileName(cursor.getString(cursor
							.getColumnIndex("StaffMessageAttachmentFileName")));
					mAttachment.setUrl(cursor.getString(cursor
							.getColumnIndex("StaffMessageAttachment_URL")));
					mAttachment.setLocalPath(cursor.getString(cursor
							.getColumnIndex("StaffMessageAttachmentOffLine")));
					mAttachment.setFileSize(cursor.getString(cursor
							.getColumnIndex("StaffMessageAttachmentFileSize")));
					mAttachment.setAttachmentType("SM");
					attachmentList.add(mAttachment);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		return attachmentList;

	}

	public ArrayList<Attachment> getStaffReplyAttachment(String strParentId)
	{
		// Same rules as the staff message version: null when empty, each Attachment tagged "SR";
		// the list is presized to the row count.
		ArrayList<Attachment> attachmentList = null;
		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI, null,
				"StaffReplyAttachmentStaffReplyId=?", new String[]
				{ strParentId }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				attachmentList = new ArrayList<Attachment>(cursor.getCount());

				do
				{
					Attachment mAttachment = new Attachment();
					mAttachment.setAttachmentId(cursor.getInt(cursor
							.getColumnIndex("StaffReplyAttachmentID")));
					mAttachment.setFileName(cursor.getString(cursor
							.getColumnIndex("StaffReplyAttachmentFileName")));
					mAttachment.setUrl(cursor.getString(cursor
							.getColumnIndex("StaffReplyAttachmentURL")));
					mAttachment.setLocalPath(cursor.getString(cursor
							.getColumnIndex("StaffReplyAttachmentOffLine")));
					mAttachment.setFileSize(cursor.getString(cursor
							.getColumnIndex("StaffReplyAttachmentFileSize")));
					mAttachment.setAttachmentType("SR");
					attachmentList.add(mAttachment);
				} while (cursor.moveToNext());
			}

			cursor.close();
		}
		return attachmentList;
	}

	/**
	 * this method will be use to check attendanec for provided class
	 * @param classId
	 * @param attendanceDate
	 * @return
	 */
	public boolean didAttendanceExist(String classId, String attendanceDate)
	{
		// Starts true and turns false only when the query gives no row or no cursor; rows with
		// Att_IsActive 0 do not count.
		boolean didExist = true;
		String[] projection =
		{ "Att_ID" };
		String selectionClause = "Att_ClassID" + " = ?"
				+ " AND " + "Att_IsActive" + " = 1"
				+ " AND " + "Att_Date" + " = ?";
		String[] selectionArgs =
		{ classId, attendanceDate };
		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, projection,
				selectionClause, selectionArgs, null);

		if (cursor != null && cursor.moveToFirst())
		{
			cursor.close();
		} else
		{
			didExist = false;
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return didExist;
	}

	/**
	 * this method will be use to check entered album id exist in system or not
	 * 
	 * @param albumId
	 * @return
	 */
	public boolean didGalleryExist(String albumId)
	{
		// True when at least one image row exists for the album id, active or not; an album with
		// no image rows counts as absent.
		boolean isAlbunmExist = true;
		String[] projection =
		{ "GallaryDetailID" };
		String selectionClause = "GallaryDetail_GalleryID" + " =?";
		String[] selectionArgs =
		{ albumId };
		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, projection, selectionClause, selectionArgs, null);

		if (cursor != null && cursor.moveToFirst())
		{
			cursor.close();
		} else
		{
			isAlbunmExist = false;
			if (cursor != null)
			{
				cursor.close();
			}
		}

		return isAlbunmExist;
	}


    /*
 * Queries and updates the app's content provider for drafts, sync timestamps, attendance,
 * timetables and gallery records.
 */


    /*(A)-----------GET-DATA--------------------*/
    public String getLastSyncDateTime(final String sectionName, final String databaseId) {
        String leaveSyncDate = null;
        // Null when no row exists for the section and database, and "" once
        // updateLastSyncDateTime() has cleared it. Rows are not filtered by EmpId here, although
        // the writer keys them by employee too.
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
        // Picks the smallest non-empty lastSyncDateTime of the database by text comparison,
        // leaving out sections cleared to ""; null when none is left.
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

    public Cursor getEmployeeProfileDetails(String empId) {
        // The profile row of one employee, as written by insertEmpProfile.
        return mContext.getContentResolver().query(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI, null,
                "Emp_ID=?", new String[]{empId}, null);
    }

    public Cursor getBucketDetails(String bucketRegion) {
        // The argument is a column name placed in the projection, not a bound value:
        // "GalleryBucket" returns that bucket column next to the pool and region columns.
        String[] proj = {"PoolID", "PoolRegion", "BucketRegion", bucketRegion};
        return mContext.getContentResolver().query(ProviderConstants.CONFIG_DATA_TABLE_CONTENTURI, proj,
                null, null, null);
    }

    public Cursor getVisionDetails() {
        String orderBy = "[Vision_ID] desc";
        // All institution rows, highest Vision_ID first.
        return mContext.getContentResolver().query(ProviderConstants.ABOUT_INSTITUTION_TABLE_CONTENTURI, null,
                null, null, orderBy);
    }

    public Cursor getGalleryDraft() {
        // GROUP BY inside the selection yields one row per draft gallery even when it has several
        // class rows.
        return mContext.getContentResolver().query(ProviderConstants.GALLERY_TABLE_CONTENTURI, null,
                "IsDraft=1 Group By GallaryID", null, null);
    }

    public Cursor getEventDraft() {
        // One row per draft event group, although insertEvent stores one row per class.
        return mContext.getContentResolver().query(ProviderConstants.EVENT_TABLE_CONTENTURI, null,
                "IsDraft=1 group By EventGroupID", null, null);
    }

    public Cursor getMessageDraft() {
        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "vwSchoolMessagesWithoutUpdate");
        // Draft messages read through the vwSchoolMessagesWithoutUpdate view.
        return mContext.getContentResolver().query(uri, null,
                "Message_IsDraft = '1'", null, null);
    }

    public Cursor getAllMainMessage(String groupId) {
        // Self-join: each message of the group is paired with the message its Message_UpdateID
        // points to, whose group comes back as MainGroupID, null when it points nowhere.
        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI,
                "SchoolMessages SMG \n"
                        + "LEFT JOIN SchoolMessages SM ON SMG.Message_UpdateID = SM.MessageID ");

        String[] projection = new String[]{"SMG.*", " SM.Message_GroupID MainGroupID "};
        String selection = "SMG.Message_GroupID = ? ";
        String[] selectionArgs = new String[]{groupId};
        // Newest message of the group first.
        String sortOrder = "DATETIME(SMG.Message_CreatedOn) DESC";
        return mContext.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public Cursor getStudentOffline(String studentGroupId) {
        // Student ids stored by insertSchoolMsgStudent for one group.
        return mContext.getContentResolver().query(ProviderConstants.STUDENT_OFFLINE_TABLE_CONTENTURI
                , new String[]{"StudentID"}
                , "StudentGroupId=?"
                , new String[]{studentGroupId}, null);

    }

    public Cursor getAttendanceDraft() {
        // Attendance summaries whose IsDraft is 1.
        return mContext.getContentResolver().query(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, null,
                "IsDraft=1", null, null);
    }


    /**
     * GET NEWSLETTER DRAFT
     **/
    public Cursor getNewsletterDraft() {
        // Newsletters whose draft flag is 1.
        return mContext.getContentResolver().query(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, null,
                "NewsLetter_IsDraft=1", null, null);
    }


    /**
     * GET ASSIGNMENT DRAFT
     **/
    public Cursor getAssignmentDraft() {
        // Assignments whose draft flag is 1.
        return mContext.getContentResolver().query(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, null,
                "Assignment_IsDraft=1", null, null);
    }


    /**
     * GET STAFF MESSAGE DRAFT
     **/
    public Cursor getStaffMessageDraft() {
        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffMessageDraft");
        // Named query with no arguments.
        return mContext.getContentResolver().query(uri, null,
                null, null, null);
    }


    /**
     * GET STAFF ATTENDANCE DRAFT
     **/
    public Cursor getStaffAttendanceDraft() {
        // Staff sheets whose IsDraft is 1, set by the draft-saving writers and
        // updateStaffAttendanceMaster.
        return mContext.getContentResolver().query(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, null,
                "IsDraft=1", null, null);
    }

    public Cursor getTestReminderDraft() {
        // Test reminders marked as drafts, including soft deletes made by
        // updateTestReminderIsDelete.
        return mContext.getContentResolver().query(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, null,
                "isDraft=1", null, null);
    }


    public Cursor getPaymentReminderDraft() {
        // Payment reminders marked as drafts, including soft deletes made by
        // updatePaymentReminderIsDelete.
        return mContext.getContentResolver().query(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, null,
                "isDraft=1", null, null);
    }

    /**
     * GET STAFF MESSAGE-EMPLOYEE DETAIL
     **/
    public Cursor getStaffMessageEmployee(String staffMessageId) {
        // Recipient role and employee ids of one staff message.
        String[] projection = {"StaffMessageEmpRoleId", "StaffMessageEmpId"};

        return mContext.getContentResolver().query(ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI,
                projection, "StaffMessageEmployeeStaffMessageID=?",
                new String[]{staffMessageId}, null);
    }


    public Cursor getAttendanceDetail(final String attendanceId) {
        // Status and student of each detail row of one attendance summary.
        String[] projection = {"AttDetails_ID", "AttDetails_Status",
                "AttDetails_StudentID", "StudentName"};
        return mContext.getContentResolver().query(ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI,
                projection, "AttDetails_AttId=?",
                new String[]{attendanceId}, null);
    }

    public Cursor getTimeTable(String weekDayId) {
        // Slots with a null or empty FromTime are left out; the rest come in order of SysFromTime
        // as an integer, with the class section from the left join.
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

        // Builds studentName as section, hyphen and name, adding the enrollment number in
        // parentheses unless it is null, "null" or empty: for example 5A-Name (E12) or just
        // 5A-Name.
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
        // Sessions of one type, with all columns.
        return mContext.getContentResolver().query(ProviderConstants.SESSION_TABLE_CONTENTURI, null,
                "SessionType=?",
                new String[]{"" + sessionType}, null);
    }

    public String getTimeTableSubjects(String subjectIds) {
        String cursorData = "";
        // subjectIds is spliced into the SQL text, not bound, so it must be a comma-separated list
        // of ids: "3,5" builds SubjectID in (3,5), and the names come back joined with '/'.
        String selection = "SubjectID in (" + subjectIds + ")";
        String[] projection = new String[]{"group_concat([SubjectName],'/') SubjectName"};
        Cursor cursor = mContext.getContentResolver().query(ProviderConstants.SUBJECT_TABLE_CONTENTURI, projection, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursorData = cursor.getString(cursor.getColumnIndex("SubjectName"));
            }
            cursor.close();
        }
        // "" only when no cursor comes back; otherwise the value read from the first row.
        return cursorData;
    }

    //get library item detail to show in list
    public CursorLoader getLibraryItemDetail(String issueId, String empId, String databaseId) {
        CursorLoader cursorLoader = null;
        // Item rows of one issue for the account, skipping soft-deleted ones.
        String selection = "IssueID=? AND [EmpId]=? AND [DatabaseId]=? AND [isSoftDelete]=0 ";
        String[] selectionArgs = new String[]{issueId, empId, databaseId};
        cursorLoader = new CursorLoader(mContext, ProviderConstants.LIBRARY_ITEMS_CONTENTURI, null, selection, selectionArgs, null);
        return cursorLoader;
    }

    //get library receipt to show as detail
    public CursorLoader getLibraryReceipt(String issueId, String empId, String databaseId) {
        CursorLoader cursorLoader = null;
        String[] projection = {"lr.[ReceiptNo]", "lr.[PenaltyAmount]", "lr.[CreatedOn]"};
        // Keeps receipts not soft-deleted; detail rows join to receipts on employee, database and
        // receipt id, ordered by receipt creation time.
        String selection = "ld.[IssueId]=? AND ld.[DatabaseId]=? AND ld.[EmpId]=? AND lr.[isSoftDelete]=0 ";
        String[] selectionArgs = new String[]{issueId, databaseId, empId};

        Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI,
                "[tbl_LibraryReceiptDetails] ld left join [tbl_LibraryReceipt] " +
                "lr on ld.[EmpId]= lr.[EmpId] " +
                "AND ld.[DatabaseId]= lr.[DatabaseId] " +
                "AND ld.[ReceiptId]= lr.[ID]");

        cursorLoader = new CursorLoader(mContext, uri, projection, selection, selectionArgs, "lr.[CreatedOn]");
        return cursorLoader;
    }



    /*(B)-------------UPDATE-DATA-----------------*/

    //STUDENT update active and soft delete flags by sid
    public int updateStudent(int sid, int isActive, int isDelete) {
        ContentValues values = new ContentValues();
        // Updates only the two flags of one student; all other columns stay.
        values.put("Student_IsActive", isActive);
        values.put("Student_IsSoftDelete", isDelete);
        return mContext.getContentResolver().update(ProviderConstants.STUDENT_TABLE_CONTENTURI, values
                , "Student_ID=?"
                , new String[]{"" + sid});
    }

    //LastSync update all data set lastSyncDateTime = ''
    public int updateLastSyncDateTime() {
        ContentValues values = new ContentValues();
        // Clears every section of every database to ""; getMinLastSyncDateTime then skips them and
        // getLastSyncDateTime returns "".
        values.put("lastSyncDateTime", "");
        return mContext.getContentResolver().update(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI, values, null, null);
    }

    //LastSync update module wise data

    public int updateLastSyncDateTime(final String empId, final String sectionName, final String lastSync, final String databaseId) {
        ContentValues values = new ContentValues();
        values.put("lastSyncDateTime", lastSync);
        // The update matches section, database and employee together.
        int i = mContext.getContentResolver().update(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI, values,
                "sectionName=? AND databaseId=? AND EmpId=?",
                new String[]{sectionName, databaseId, empId});
        // record not found
        if (i < 1) {
            // The insert adds the three keys the update matched on, so the next call for the same
            // section finds this row.
            values.put("sectionName", sectionName);
            values.put("databaseId", databaseId);
            values.put("EmpId", empId);
            mContext.getContentResolver().insert(ProviderConstants.LAST_SYNC_TABLE_CONTENTURI, values);
        }
        // Returns the update count, 0 meaning a new row was inserted.
        return i;
    }

    public int updateStaffMsgLeafDateTime(final String leafId, final String leafType, final String leafDate,
                                          final String uniqueId) {
        ContentValues values = new ContentValues();
        // Rewrites the leaf columns only on the root row of the thread, matched by its unique id.
        values.put("StaffMessageLeafID", leafId);
        values.put("StaffMessageLeafType", leafType);
        values.put("StaffMessageLeafDate", leafDate);
        return mContext.getContentResolver().update(ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, values,
                "StaffMessageUniqueID=? AND StaffMessageIsRootMessage=1",
                new String[]{uniqueId});
    }

    public int updateEmployeeImage(String imageByte) {
        ContentValues values = new ContentValues();
        values.put("ProfilePic", imageByte);
        // No selection, so every profile row gets the new picture.
        return mContext.getContentResolver().update(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI, values, null, null);
    }

    //newsletter update
    public int updateNewsletterUpdateDateTime(String id, String updateDate) {
        ContentValues values = new ContentValues();
        // Moves a newsletter's leaf date to the given value.
        values.put("LeafUpdatedDate", updateDate);
        return mContext.getContentResolver().update(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, values, "NewsLetter_ID=?", new String[]{id});
    }

    //notice leaf update date time
    public int updateNoticeUpdateDateTime(String id, String updateDate) {
        ContentValues values = new ContentValues();
        // Moves a notice's leaf date to the given value.
        values.put("LeafUpdatedDate", updateDate);
        return mContext.getContentResolver().update(ProviderConstants.NOTICE_TABLE_CONTENTURI, values, "Notice_ID=?", new String[]{id});
    }

    //assignment leaf update date time
    public int updateAssignmentUpdateDateTime(String id, String updateDate) {
        ContentValues values = new ContentValues();
        // Moves an assignment's leaf date to the given value.
        values.put("LeafUpdatedDate", updateDate);
        return mContext.getContentResolver().update(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, values, "Assignment_ID=?", new String[]{id});
    }

    public int updateAttendance(int isDeleted, int isDraft, int isActive, String attendanceId) {
        // Sets the delete, draft and active flags of one summary together.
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
        // Marks the summary as a draft again, so getAttendanceDraft returns it with the new totals
        // and status.
        values.put("IsDraft", 1);
        values.put("AttendenceIsEdited", isEdited);
        values.put("AttStatus", attStatus);
        values.put("Att_SessionMasterID", SessionMasterID);

        return mContext.getContentResolver().update(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, values,
                "Att_ID=?", new String[]{attendanceId});
    }

    public int updateAttendanceDetail(String attendanceId, ArrayList<AttendanceDetail> attendaceDetailList, String classId, String attendaceDate) {
        // Updates each student's existing row by attendance id and student id; a student without a
        // row gets nothing, as no insert follows. Returns the list size whatever the number of
        // rows changed.
        String dateTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.000");
        ContentValues contentValues = new ContentValues();
        PreferenceManager prf = PreferenceManager.getInstance(mContext);
        for (AttendanceDetail value : attendaceDetailList) {
            // One ContentValues is reused; every key is put again on each pass, so no value from
            // the previous student remains.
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
            mContext.getContentResolver().update(ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI, contentValues,
                    "AttDetails_AttId=? AND AttDetails_StudentID=?", new String[]{"" + attendanceId, "" + value.getAttendanceDetailStudentId()});
        }
        return attendaceDetailList.size();
    }

    public int updateStaffAttendanceDetail(String StaffAttendanceMasterID, ArrayList<TeacherStaffAttendanceDetail> attendaceDetailList, String attendaceDate, String databaseId) {
        String dateTime = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.000");
        ContentValues contentValues = new ContentValues();

        PreferenceManager prf = PreferenceManager.getInstance(mContext);

        // Each staff member's row of the sheet is updated in place; creator and creation date stay.
        for (TeacherStaffAttendanceDetail value : attendaceDetailList) {
            contentValues.put("ID", value.getId());
            contentValues.put("StaffAttendanceMasterID", StaffAttendanceMasterID);
            contentValues.put("AttendanceDate", attendaceDate);
            contentValues.put("IsActive", true);
            contentValues.put("BranchMasterID", value.getBranchMasterID());
            contentValues.put("EmployeeMasterID", value.getEmployeeID());
            contentValues.put("AttendanceStatus", value.getAttendanceStatus());
            contentValues.put("DatabaseID", databaseId);
            contentValues.put("UpdatedDate", dateTime);
            mContext.getContentResolver().update(ProviderConstants.TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI, contentValues,
                    "StaffAttendanceMasterID=? AND EmployeeMasterID=?", new String[]{StaffAttendanceMasterID, value.getEmployeeID()});
        }
        // Returns the number of list entries, not the number of rows changed.
        return attendaceDetailList.size();
    }

    /** New totals of an edited staff sheet, kept as a draft for the upload. */
    public int updateStaffAttendanceMaster(String id, int present, int halfDay, int absent, int leave, String updatedBy, String updatedDate) {
        ContentValues values = new ContentValues();
        values.put("TotalPresent", present);
        values.put("TotalHalfDay", halfDay);
        values.put("TotalAbsent", absent);
        values.put("TotalLeave", leave);
        values.put("UpdatedBy", updatedBy);
        values.put("UpdatedDate", updatedDate);
        values.put("IsDraft", 1);
        return mContext.getContentResolver().update(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, values, "ID=?", new String[]{id});
    }

    public int updateGallery(String id) {
        // Soft delete: the gallery goes inactive and deleted but also back to draft, so
        // getGalleryDraft returns it.
        ContentValues values = new ContentValues();
        values.put("IsDeleted", 1);
        values.put("IsDraft", 1);
        values.put("GalleryIsActive", 0);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_TABLE_CONTENTURI, values
                , "GallaryID=?"
                , new String[]{id});
    }

    public int updateEditGallery(String id) {
        // Only deactivates the gallery rows; draft and delete flags stay as they were.
        ContentValues values = new ContentValues();
        values.put("GalleryIsActive", 0);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_TABLE_CONTENTURI, values
                , "GallaryID=?"
                , new String[]{id});
    }

    public int updateGalleryDetail(String galleryId) {
        // Deactivates every image of the gallery at once.
        ContentValues values = new ContentValues();
        values.put("IsActive", 0);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetail_GalleryID=?"
                , new String[]{galleryId});
    }

    public int updateGalleryDetail(String galleryId, String encodedImage) {
        // Writes the same offline value to every image of the gallery, which takes all of them out
        // of getGalleryImages.
        ContentValues values = new ContentValues();
        values.put("GallaryImageOffLine", encodedImage);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetail_GalleryID=?"
                , new String[]{galleryId});
    }

    public int updateGallerySliderImage(String galaryDetailId, String encodedImage) {
        // Stores the offline full-size image of one image row, matched by its detail id.
        ContentValues values = new ContentValues();
        values.put("GallaryOriginalImageOffline", encodedImage);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetailID=?"
                , new String[]{galaryDetailId});
    }

    public int updateGalleryDetail(String galleryDetailId, String encodedImage, String imagePath) {
        // Sets the offline value and file name of one image row, matched by its detail id.
        ContentValues values = new ContentValues();
        values.put("GallaryImageOffLine", encodedImage);
        values.put("file_name", imagePath);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI, values
                , "GallaryDetailID=?"
                , new String[]{galleryDetailId});
    }

    public int updateGalleryClass(String galleryId, int isActive) {
        // Sets the active flag on every class link of the gallery.
        ContentValues values = new ContentValues();
        values.put("GallaryClasses_IsActive", isActive);
        return mContext.getContentResolver().update(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, values
                , "Gallary_ID=?"
                , new String[]{galleryId});
    }

    //Advertisement Table Update
    public int updateAdvertisement(String advtId, String clickCount) {
        ContentValues values = new ContentValues();
        // Overwrites the click counter of one advertisement with the caller's value.
        values.put("AdvtUser_ClickCount", clickCount);
        return mContext.getContentResolver().update(ProviderConstants.ADVERTISEMENT_TABLE_CONTENTURI, values
                , "Advt_ID=?"
                , new String[]{advtId});
    }

    //Advertisement Attachment Table UPdate
    public int updateAdvertisementAttachment(String advAttachID, String count) {
        ContentValues values = new ContentValues();
        // Overwrites the statistics count of one attachment.
        values.put("AdvtAttachStatistics_Count", count);
        return mContext.getContentResolver().update(ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI, values
                , "AdvtAttach_ID=?"
                , new String[]{advAttachID});
    }

    //update school message reply count
    public int updateSchoolMessageReply(String messageId, String count) {
        ContentValues values = new ContentValues();
        // Sets the reply count of one message.
        values.put("NoOfReplies", count);
        return mContext.getContentResolver().update(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, values
                , "MessageID=?"
                , new String[]{messageId});
    }

    public int updateSchoolMsgLeadUpdateDate(String messageId, String lastSync) {
        // The subquery finds the group of the given message, so every message of that group gets
        // the new LeafUpdatedDate.
        ContentValues values = new ContentValues();
        values.put("LeafUpdatedDate", lastSync);
        return mContext.getContentResolver().update(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, values,
                "Message_GroupID IN " +
                        "(SELECT Message_GroupID " +
                        "from SchoolMessages " +
                        "Where MessageID = ?) ", new String[]{messageId});
    }




    public int updateSchoolMsgNoOfUpdate(int numberOfReply, String msgId) {

        ContentValues values = new ContentValues();

        // Sets the reply count of one message from an int.
        values.put("NoOfReplies", numberOfReply);

        return mContext.getContentResolver().update(
                ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, values, "MessageID=?",
                new String[]{msgId});

    }

    public int updateEventInActive(String groupId) {

        ContentValues values = new ContentValues();
        // Deactivates every class copy of the event group.
        values.put("EventIsActive", 0);

        return mContext.getContentResolver().update(
                ProviderConstants.EVENT_TABLE_CONTENTURI, values, "EventGroupID=? "
                , new String[]{groupId});

    }

    public int updateEventIsActive(String groupId, int classId, boolean status) {

        ContentValues values = new ContentValues();
        // Sets the active flag of one class copy of the event.
        values.put("EventIsActive", status);

        return mContext.getContentResolver().update(
                ProviderConstants.EVENT_TABLE_CONTENTURI, values, "EventGroupID=? AND "
                        + "EventClassID=?"
                , new String[]{groupId, "" + classId});

    }

    public int updateEventInActiveByEventID(String eventId) {

        ContentValues values = new ContentValues();
        // Only rows still active are matched, so the result counts rows actually switched off.
        values.put("EventIsActive", 0);

        return mContext.getContentResolver().update(
                ProviderConstants.EVENT_TABLE_CONTENTURI, values, "EventID=? AND "
                        + "EventIsActive=?"
                , new String[]{eventId, "1"});

    }

    public int updateLeaveStatus(String messageId, int status, String statusReason, String statusDate) {

        ContentValues values = new ContentValues();
        // Writes status, reason and leaf date of one parent message together.
        values.put("ParentMessages_IsLeaveStatus", status);
        values.put("ParentMessageReason", statusReason);
        values.put("ParentMessagesLeafUpdateDate", statusDate);

        return mContext.getContentResolver().update(
                ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, values, "ParentMessageID=? "
                , new String[]{messageId});

    }

    public int updateParentMessageUpdateDate(String messageId, String updateDate) {

        ContentValues values = new ContentValues();
        // Moves the leaf date of one parent message.
        values.put("ParentMessagesLeafUpdateDate", updateDate);

        return mContext.getContentResolver().update(
                ProviderConstants.PARENT_MESSAGES_TABLE_CONTENTURI, values, "ParentMessageID=? "
                , new String[]{messageId});

    }

    public int updateTestReminderIsDelete(String serverId, String date,
                                          String userId, boolean activeStatus, boolean isDelete) {

        ContentValues values = new ContentValues();
        values.put("isActive", activeStatus);
        values.put("isSoftDelete", isDelete);
        values.put("UpdatedOn", date);
        values.put("UpdatedBy", userId);
        // A draft again, so that the upload sends the delete.
        values.put("isDraft", 1);

        // Matched on the server id kept in TestSeverId.
        return mContext.getContentResolver().update(
                ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, values, "TestSeverId=? "
                , new String[]{serverId});

    }

    public int updatePaymentReminderIsDelete(String serverId, String date,
                                             String userId, boolean activeStatus, boolean isDelete) {

        ContentValues values = new ContentValues();
        // Same soft delete as for test reminders, with this table's capitalized IsActive and
        // IsSoftDelete columns; isDraft 1 brings it back into getPaymentReminderDraft.
        values.put("IsActive", activeStatus);
        values.put("IsSoftDelete", isDelete);
        values.put("UpdatedOn", date);
        values.put("UpdatedBy", userId);
        values.put("isDraft", 1);
        return mContext.getContentResolver().update(
                ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, values, "ServerId=? "
                , new String[]{serverId});

    }

    public int deleteNewsletter(String newsLetterId) {

        // Removes only the newsletter row; its classes and attachments go through
        // deleteNewsletterClass and deleteNewsletterAttachment with the same id.
        return mContext.getContentResolver().delete(
                ProviderConstants.NEWSLETTER_TABLE_CONTENTURI,
                "NewsLetter_ID=?", new String[]{newsLetterId});


    }

    public int deleteNewsletterClass(String newsLetterId) {
        // Removes every class link of the newsletter.
        return mContext.getContentResolver().delete(
                ProviderConstants.NEWSLETTER_CLASSES_TABLE_CONTENTURI,
                "NewsLettterClass_NewsLetterid=?", new String[]{newsLetterId});
    }

    public int deleteNewsletterAttachment(String newsLetterId) {
        // Removes every attachment row of the newsletter.
        return mContext.getContentResolver().delete(ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI,
                "NewsLetterAttachment_NewsLetterID=?", new String[]{newsLetterId});
    }

    public int deleteNotice(String noticeId) {

        // Removes only the notice row; its classes and attachments have their own delete methods.
        return mContext.getContentResolver().delete(
                ProviderConstants.NOTICE_TABLE_CONTENTURI,
                "Notice_ID=?", new String[]{noticeId});
    }

    public int deleteNoticeClass(String noticeId) {
        // Removes every class link of the notice.
        return mContext.getContentResolver().delete(
                ProviderConstants.NOTICE_CLASSES_TABLE_CONTENTURI,
                "NewsLettterClass_Noticeid=?", new String[]{noticeId});
    }

    public int deleteNoticeAttachment(String noticeId) {
        // Removes every attachment row of the notice.
        return mContext.getContentResolver().delete(ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI,
                "NoticeAttachment_NoticeID=?", new String[]{noticeId});
    }

    public int deleteAssignment(String assignmentId) {

        // Removes only the assignment row; classes and attachments are removed by their own
        // methods.
        return mContext.getContentResolver().delete(
                ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI,
                "Assignment_ID=?", new String[]{assignmentId});

    }

    public int deleteAssignmentClasses(String assignmentId) {

        // Removes every class link of the assignment.
        return mContext.getContentResolver().delete(
                ProviderConstants.ASSIGNMENT_CLASS_TABLE_CONTENTURI,
                "AssignmentClass_AssignmentID=?", new String[]{assignmentId});

    }

    public int deleteAssignmentAttachment(String assignmentId) {

        // Removes every attachment row of the assignment.
        return mContext.getContentResolver().delete(
                ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI,
                "AssignmentAttachment_AssignmentID=?", new String[]{assignmentId});

    }

    public int deleteAttendance(String attId) {

        // Removes the summary row; its student rows are removed by deleteAttendanceDetail.
        return mContext.getContentResolver().delete(
                ProviderConstants.ATTENDANCE_TABLE_CONTENTURI,
                "Att_ID=?", new String[]{attId});
    }

    public int deleteAttendanceDetail(String attId) {

        // Removes every student row of the summary.
        return mContext.getContentResolver().delete(
                ProviderConstants.ATTENDANCE_DETAILS_TABLE_CONTENTURI,
                "AttDetails_AttId=?", new String[]{attId});

    }

    public int deleteStaffAttendanceMaster(String staffAttendanceMasterId) {

        // Removes the sheet; its detail lines are removed by deleteStaffAttendanceDetail.
        return mContext.getContentResolver().delete(
                ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI,
                "ID=?", new String[]{staffAttendanceMasterId});

    }

    public int deleteStaffAttendanceDetail(String staffAttendanceMasterId) {

        // Removes every detail line of the sheet.
        return mContext.getContentResolver().delete(
                ProviderConstants.TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI,
                "StaffAttendanceMasterID=?", new String[]{staffAttendanceMasterId});

    }

    public int deleteGallery(String galleryId) {

        // Removes every row of the gallery, one per class.
        return mContext.getContentResolver().delete(
                ProviderConstants.GALLERY_TABLE_CONTENTURI,
                "GallaryID=?", new String[]{galleryId});

    }

    public int deleteGalleryDetail(String galleryId) {

        // Removes every image row of the gallery.
        return mContext.getContentResolver().delete(
                ProviderConstants.GALLERY_DETAIL_TABLE_CONTENTURI,
                "GallaryDetail_GalleryID=?", new String[]{galleryId});
    }

    public int deleteGalleryClass(String galleryId) {

        // Removes every class link of the gallery.
        return mContext.getContentResolver().delete(
                ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI,
                "Gallary_ID=?", new String[]{galleryId});

    }

    public void deleteEvents(String groupId) {
        // Removes every class copy of the event group.
        mContext.getContentResolver().delete(ProviderConstants.EVENT_TABLE_CONTENTURI, "EventGroupID=?", new String[]{groupId});
    }

    public void deleteTestReminder(String serverId) {
        // Removes the reminder by server id.
        mContext.getContentResolver().delete(ProviderConstants.TEST_REMINDER_TABLE_CONTENTURI, "TestSeverId=?", new String[]{serverId});
    }

    public void deleteTestReminderClasses(String testReminderId) {
        // Removes every class link of the reminder.
        mContext.getContentResolver().delete(ProviderConstants.TEST_REMINDER_CLASS_TABLE_CONTENTURI, "TestReminderId=?", new String[]{testReminderId});
    }

    public void deleteTestReminderDates(String testReminderId) {

        // Removes every date row of the reminder.
        mContext.getContentResolver().delete(
                ProviderConstants.TEST_REMINDER_DATE_TABLE_CONTENTURI,
                "TestReminderID=?", new String[]{testReminderId});

    }

    public void deletePaymentReminder(String serverId) {
        // Removes the payment reminder by server id.
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, "ServerId=?", new String[]{serverId});
    }

    public void deletePaymentReminderClasses(String serverId) {
        // Removes every class link of the payment reminder.
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI, "PaymentReminderID=?", new String[]{serverId});
    }

    public void deletePaymentReminderDates(String serverId) {
        // Removes every date row of the payment reminder.
        mContext.getContentResolver().delete(ProviderConstants.PAYMENT_REMINDER_DATE_TABLE_CONTENTURI, "PaymentReminderID=?", new String[]{serverId});
    }

    public void deleteSchoolMessage(String groupId) {
        // Removes every message of the group.
        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, "Message_GroupID=?", new String[]{groupId});
    }

    public void deleteOfflineStudent(String groupId) {
        // Removes every stored recipient of the group.
        mContext.getContentResolver().delete(ProviderConstants.STUDENT_OFFLINE_TABLE_CONTENTURI, "StudentGroupId=?", new String[]{groupId});
    }

    public void deleteSchoolMessageAttachment(String groupId) {

        // Removes every attachment of the message group.
        mContext.getContentResolver().delete(ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI,
                "SchoolAttachment_MessageGroupID=?", new String[]{groupId});

    }

    public void deleteStaffReply(String replyId) {

        // Removes the reply row; its attachments and recipients need their own calls.
        mContext.getContentResolver().delete(ProviderConstants.STAFF_REPLY_TABLE_CONTENTURI, "StaffReplyID=?", new String[]{replyId});

    }

    public void deleteStaffReplyAttachment(String replyId) {

        // Removes every attachment of the reply.
        mContext.getContentResolver().delete(ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI,
                "StaffReplyAttachmentStaffReplyId=?", new String[]{replyId});

    }

    public void deleteStaffReplyEmployee(String replyId) {
        // Removes every recipient of the reply.
        mContext.getContentResolver().delete(
                ProviderConstants.STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI,
                "StaffReplyEmployeeStaffReplyID=?", new String[]{replyId});
    }

    public void deleteStaffMessage(String messageId) {

        // Removes the message row; attachments and recipients need their own calls.
        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, "StaffMessageID=?", new String[]{messageId});

    }

    public void deleteStaffMessageAttachment(String messageId) {

        // Removes every attachment of the message.
        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI,
                "StaffMessageAttachmentStaffMessageId=?", new String[]{messageId});
    }

    public void deleteStaffMessageEmployee(String messageId) {

        // Removes every recipient of the message.
        mContext.getContentResolver().delete(ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI,
                "StaffMessageEmployeeStaffMessageID=?", new String[]{messageId});
    }

    public void deleteTimeTableData() {
        // No selection, so every timetable row goes.
        mContext.getContentResolver().delete(ProviderConstants.TIME_TABLE_CONTENTURI, null, null);
    }

    public void deleteAllData() {
        // Empties each table listed below with an unfiltered delete, one provider call per table
        // and no transaction, so a call that throws stops the method and leaves the later tables
        // untouched.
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
