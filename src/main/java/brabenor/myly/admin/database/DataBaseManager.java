package brabenor.myly.admin.database;
import android.content.ContentValues;
import android.content.Context;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.model.sync.ClubData;
import brabenor.myly.admin.model.sync.GroupData;
import brabenor.myly.admin.model.sync.SessionData;
import brabenor.myly.admin.model.sync.Subject;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmpProfile;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployees;
import brabenor.myly.admin.model.sync.TeacherAppSyncRoles;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseClasses;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseDetail;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNewsLetterResponseDetail;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseDetail;
import brabenor.myly.admin.model.sync.TeacherVisionResponseDetail;
import java.util.List;

/**
 * Writes synced server models into local tables through the app's ContentResolver, one table URI
 * from ProviderConstants per method. Each ContentValues key must match the provider's column name
 * exactly, spelling included, or the insert will not land in that column.
 */
public class DataBaseManager {
    private Context mContext;

    /**
     * The Context is kept only to reach getContentResolver(); every method below needs it to be
     * non-null.
     */
    public DataBaseManager(Context context){
        this.mContext = context;
    }

    /**
     * Upsert keyed on Emp_ID: it tries an update first and inserts only when no row matched. The
     * return value is the update count, not the insert count. So 0 means a new row was inserted
     * (or the insert was attempted), and 1 or more means existing rows were overwritten.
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

        // The selection binds Emp_ID as a String argument. The same values map, which also carries
        // Emp_ID, is reused for the insert below, so the new row gets the same key.
        int updatedRowCount = mContext.getContentResolver().update(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI,
                values,
                "Emp_ID=?",
                new String[]{String.valueOf(profile.getEmpID())});
        // Insert runs only after the update matched nothing, so a profile that already exists is
        // never inserted twice by this method.
        if (updatedRowCount < 1) { //not updated -> insert
            mContext.getContentResolver().insert(ProviderConstants.EMP_PROFILE_TABLE_CONTENTURI, values);
        }

        // Callers checking for success must treat 0 as "inserted", not as "nothing written".
        return updatedRowCount;
    }

    /**
     * Plain bulk insert with no update step, unlike insertEmpProfile. What happens to rows whose
     * AssignmentClass_ID already exists is up to the provider behind the URI. Every row is stamped
     * with the empID and databaseID it was synced for. A null list throws on size(); an empty list
     * sends an empty array.
     */
    public int insertAssignmentClasses(String empID, String databaseID, List<TeacherAssignmentResponseClasses> classes){
        // The array is sized to the list and filled in iteration order, so countValues ends equal
        // to classes.size() and no slot is left null.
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
     * Attachment rows carry no empID/databaseID stamp; they are linked only through
     * AssignmentAttachment_AssignmentID.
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
            // Dividing by the float 1024f keeps the fraction and stores a float. For example 1536
            // becomes 1.5 and 512 becomes 0.5, where integer division would give 1 and 0.
            value.put("AssignmentAttachment_FileSize", attachment.getAttachmentFileSize() / 1024f);


            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI, values);
    }

    /**
     * Returns bulkInsert's count of rows created, which callers can compare with detail.size().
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
            // Every assignment written by this sync path gets draft flag 0.
            value.put("Assignment_IsDraft", 0);


            assignmentsValues[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, assignmentsValues);
    }

    /**
     * Same size conversion as assignment attachments: the stored value is the source size divided
     * by 1024 as a float, so 3072 becomes 3.0.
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
     * The key spellings here, such as NewsLettterClass_NewsLetterid, are written exactly as the
     * columns are named, so they must be kept as is.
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
            // Synced newsletters are always stored with draft flag 0.
            value.put("NewsLetter_IsDraft", 0);


            assignmentsValues[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, assignmentsValues);
    }

    public int insertNoticeAttachments(List<TeacherNoticeResponseAttachment> attachments){
        ContentValues[] values = new ContentValues[attachments.size()];

        int countValues = 0;
        for (TeacherNoticeResponseAttachment attachment : attachments) {
            ContentValues value = new ContentValues();

            value.put("NoticeAttachment_ID", attachment.noticeAttachmentId);
            value.put("NoticeAttachment_NoticeID", attachment.noticeID);
            value.put("NoticeAttachment_Name", attachment.noticeAttachmentName);
            value.put("NoticeAttachment_URL", attachment.noticeAttachmentURL);
            // These fields are read directly rather than through getters. The float division still
            // applies, so 2560 becomes 2.5.
            value.put("NoticeAttachment_FileSize", attachment.noticeAttachmentFileSize / 1024f);


            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI, values);
    }

    public int insertNoticeClasses(String empID, String databaseID, List<TeacherNoticeResponseClasses> classes){
        ContentValues[] values = new ContentValues[classes.size()];

        int countValues = 0;
        for (TeacherNoticeResponseClasses assignmentClasses : classes) {
            ContentValues value = new ContentValues();

            value.put("NoticeClass_ID", assignmentClasses.noticeClassId);
            value.put("NoticeClass_ClassID", assignmentClasses.noticeClassClassID);
            // The notice-class row uses this key for its notice id; it has to match the column
            // name in the notice classes table.
            value.put("NewsLettterClass_Noticeid", assignmentClasses.noticeClassNoticeId);
            value.put("NoticeClasses_EmpId", empID);
            value.put("NoticeClasses_DatabaseId", databaseID);
            values[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NOTICE_CLASSES_TABLE_CONTENTURI, values);
    }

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
            // Synced notices are always stored with draft flag 0.
            value.put("Notice_IsDraft", 0);


            assignmentsValues[countValues] = value;
            countValues++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.NOTICE_TABLE_CONTENTURI, assignmentsValues);
    }

    /**
     * Rows go to the ABOUT_INSTITUTION table, stamped with empID and databaseID like the other
     * synced lists.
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
     * Emp_DOJ is reformatted before storing; all other fields are copied as they are. This is a
     * separate table from the single profile row written by insertEmpProfile.
     */
    public int insertEmployees(String empID, String databaseID, List<TeacherAppSyncEmployees> employees){
        ContentValues[] values = new ContentValues[employees.size()];

        int countValues = 0;
        for (TeacherAppSyncEmployees employee : employees) {
            ContentValues value = new ContentValues();
            String date = employee.getEmpDOJ();
            // A null join date skips formatting and is stored as null.
            if (date != null) {
                // Converts from day-monthname-year to year-month-day, so stored dates sort
                // correctly as plain text.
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
     * From here on, the list comes first and empID and databaseID follow. Both IDs are Strings, so
     * swapping them against the earlier methods compiles silently and stores them in the wrong
     * columns.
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
     * Column names here (ID, Name, DatabaseId, EmpId) carry no table prefix; they must match the
     * session table's columns.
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
     * The id key is lowercase here, while the other tables use ID; the key has to match this
     * table's column.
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
     * ClassID and ClassIDs are separate columns, both filled from the club data.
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


}
