/*
 * Defines the string names and Android content URIs shared by the app's local data layer: table
 * names, column names, keys for configuration entries, and one Uri per table built on a single
 * base. Every member is public static final, so callers read them through the class name and no
 * instance is ever needed. The String members are compile-time constants, while the Uri members
 * are built once, in textual order, when the class initializes, starting from CONTENT_URI. Each
 * table Uri is the base plus one table-name string as a path segment, so the string values, not
 * the Java names, decide what paths and column lookups receive.
 */
package brabenor.myly.admin.database;

import android.net.Uri;

/**
 * Holds only static members and declares no constructor or instance state. Because it extends
 * Constants, the parent's static members can also be reached through this class name.
 */
public class ProviderConstants extends Constants {
    /**
     * Scheme that Android's ContentResolver routes to content providers. It is a compile-time
     * constant, so the concatenation on the next line is partly folded at compile time, but the
     * Uri built from it is not.
     */
    public static final String SCHEME = "content";
    /**
     * Base for every table Uri at the end of the class: scheme, "://", then the authority.
     * Uri.parse runs at class initialization, so this field is not a compile-time constant and
     * must stay above every field that uses it; Java rejects a forward reference by simple name
     * inside a static initializer, so moving it lower would stop compilation. Changing the
     * authority moves every derived Uri at once, and a resolver call only reaches a provider
     * registered under that same authority.
     */
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + "://com.voicegateway.admin.pozo.provider");

    // Table names, column names and config data keys
    public static final String ABOUT_INSTITUTION_TABLE_NAME = "AboutInstitution";
    /**
     * Constants ending in _CONFIG_DATA hold key strings rather than table or column names. Like
     * every String here they are compile-time constants, so the value, for example "AccessKey", is
     * copied into each class that uses it at compile time; a changed value only reaches callers
     * once those callers are rebuilt too. Keys are matched as exact strings, so case matters.
     */
    public static final String ACCESS_KEY_CONFIG_DATA = "AccessKey";
    /**
     * Key for the advertisement attachment bucket entry; it sits beside two other advertisement
     * bucket keys (image and logo) whose values differ only in the middle word, so a typo among
     * them still compiles and silently reads a different entry.
     */
    public static final String ADVERTISEMENT_ATTACHMENT_BUCKET_CONFIG_DATA = "AdvertisementAttachmentBucket";
    /**
     * Table name that also serves as the path segment of
     * ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI. Renaming the string changes both the table name
     * and the Uri path together, since the Uri is derived from this field.
     */
    public static final String ADVERTISEMENT_ATTACHMENT_TABLE_NAME = "AdvertisementAttachment";
    public static final String ADVERTISEMENT_IMAGE_BUCKET_CONFIG_DATA = "AdvertisementImageBucket";
    public static final String ADVERTISEMENT_LOGO_BUCKET_CONFIG_DATA = "AdvertisementLogoBucket";
    /**
     * Table name for advertisements and the path segment of ADVERTISEMENT_TABLE_CONTENTURI; the
     * attachment table above has its own name and Uri, so the two are addressed separately.
     */
    public static final String ADVERTISEMENT_TABLE_NAME = "Advertisement";
    /**
     * Columns prefixed AdvtAttach_ belong with the advertisement attachment rows.
     * AdvtAttach_AdvtID carries the advertisement id, which links each attachment row to an
     * Advertisement row through the value stored under Advt_ID.
     */
    public static final String ADVT_ATTACH_ACTUAL_NAME_COLUMN = "AdvtAttach_ActualName";
    public static final String ADVT_ATTACH_ADVT_ID_COLUMN = "AdvtAttach_AdvtID";
    public static final String ADVT_ATTACH_ATTACHMENT_COLUMN = "AdvtAttach_Attachment";
    /**
     * The _LocalAddress columns pair with a remote column of the same stem (Attachment, Image,
     * Logo), so each attachment or image has one column for its remote value and one for a local
     * copy; code that writes one of a pair should be checked for the other.
     */
    public static final String ADVT_ATTACH_ATTACHMENT_LOCAL_ADDRESS_COLUMN = "AdvtAttach_Attachment_LocalAddress";
    public static final String ADVT_ATTACH_ID_COLUMN = "AdvtAttach_ID";
    /**
     * Unlike its neighbours this value uses the prefix AdvtAttachStatistics_ instead of
     * AdvtAttach_, so a search for the AdvtAttach_ prefix alone misses it.
     */
    public static final String ADVT_ATTACH_STATISTICS_COUNT_COLUMN = "AdvtAttachStatistics_Count";
    public static final String ADVT_CREATED_DATE_COLUMN = "Advt_CreatedDate";
    /**
     * Advt_DatabaseId and Advt_EmpId follow a pattern repeated across most tables here: a
     * _DatabaseId column and an _EmpId column per row. Many tables also have a separate
     * server-side id column such as Advt_ID, so rows carry more than one identifier, and code must
     * pick the right one when matching rows.
     */
    public static final String ADVT_DATABASE_ID_COLUMN = "Advt_DatabaseId";
    public static final String ADVT_DESCRIPTION_COLUMN = "Advt_Description";
    public static final String ADVT_EMP_ID_COLUMN = "Advt_EmpId";
    public static final String ADVT_ID_COLUMN = "Advt_ID";
    public static final String ADVT_IMAGE_COLUMN = "Advt_Image";
    public static final String ADVT_IMAGE_LOCAL_ADDRESS_COLUMN = "Advt_Image_LocalAddress";
    public static final String ADVT_IS_ACTIVE_COLUMN = "Advt_IsActive";
    public static final String ADVT_LOGO_COLUMN = "Advt_Logo";
    public static final String ADVT_LOGO_LOCAL_ADDRESS_COLUMN = "Advt_Logo_LocalAddress";
    public static final String ADVT_POSITION_COLUMN = "Advt_Position";
    /**
     * This value is "SessionMasterID", with no Advt_ prefix, and the same string is used by the
     * event, gallery, group, newsletter, notice and school message constants. Any SQL that reads
     * two of those tables at once has to qualify the column with its table name, or the name is
     * ambiguous.
     */
    public static final String ADVT_SESSION_ID_COLUMN = "SessionMasterID";
    public static final String ADVT_SPONSOR_CONTENT_COLUMN = "Advt_SponsorContent";
    public static final String ADVT_SPONSOR_LINK_COLUMN = "Advt_SponsorLink";
    public static final String ADVT_TITLE_COLUMN = "Advt_Title";
    public static final String ADVT_UPDATED_DATE_COLUMN = "Advt_UpdatedDate";
    /**
     * Click and view counters use the prefix AdvtUser_, a third prefix family inside the
     * advertisement group besides Advt_ and AdvtAttach_.
     */
    public static final String ADVT_USER_CLICK_COUNT_COLUMN = "AdvtUser_ClickCount";
    public static final String ADVT_USER_VIEW_COUNT_COLUMN = "AdvtUser_ViewCount";
    /**
     * Assignment attachment columns mostly use the AssignmentAttachment_ prefix;
     * AssignmentAttachment_AssignmentID carries the assignment id that links an attachment row to
     * an Assignment row.
     */
    public static final String ASSIGNMENT_ATTACHMENT_ACTUAL_NAME_COLUMN = "AssignmentAttachment_ActualName";
    public static final String ASSIGNMENT_ATTACHMENT_ASSIGNMENT_ID_COLUMN = "AssignmentAttachment_AssignmentID";
    /**
     * Value starts with Assignment_ although the constant sits in the attachment group, so it
     * reads like an Assignment column; go by the string when building a projection.
     */
    public static final String ASSIGNMENT_ATTACHMENT_COLUMN = "Assignment_Attachment";
    /**
     * These four values ("file", "file_name", "filePath", "fileType") carry no table prefix. The
     * first three are the same strings as GALLARY_DETAIL_FILE_COLUMN,
     * GALLARY_DETAIL_FILE_NAME_COLUMN and GALLARY_DETAIL_FILE_PATH_COLUMN, so a statement touching
     * both the assignment attachment and gallery detail tables must qualify them.
     */
    public static final String ASSIGNMENT_ATTACHMENT_FILE_COLUMN = "file";
    public static final String ASSIGNMENT_ATTACHMENT_FILE_NAME_COLUMN = "file_name";
    public static final String ASSIGNMENT_ATTACHMENT_FILE_PATH_COLUMN = "filePath";
    /**
     * File size is stored under its own prefixed column, separate from the unprefixed file columns
     * above, so a size and a file entry for one attachment live under names of two different
     * styles.
     */
    public static final String ASSIGNMENT_ATTACHMENT_FILE_SIZE_COLUMN = "AssignmentAttachment_FileSize";
    public static final String ASSIGNMENT_ATTACHMENT_FILE_TYPE_COLUMN = "fileType";
    public static final String ASSIGNMENT_ATTACHMENT_ID_COLUMN = "AssignmentAttachment_ID";
    public static final String ASSIGNMENT_ATTACHMENT_NAME_COLUMN = "AssignmentAttachment_Name";
    /**
     * Value is "AssignmentAttachmentOffLine"; the constant name spells it differently, so search
     * by the string, not the field name, when matching it in other code.
     */
    public static final String ASSIGNMENT_ATTACHMENT_OFFILINE_COLUMN = "AssignmentAttachmentOffLine";
    public static final String ASSIGNMENT_ATTACHMENT_TABLE_NAME = "AssignmentAttachment";
    public static final String ASSIGNMENT_ATTACHMENT_URL_COLUMN = "AssignmentAttachment_URL";
    /**
     * Columns prefixed Assignment_ belong to the Assignment table. Branch, school and session ids
     * scope each row, and both CreatedBy/CreatedOn and UpdatedBy/UpdatedOn pairs are kept per row.
     */
    public static final String ASSIGNMENT_BRANCH_ID_COLUMN = "Assignment_BranchID";
    /**
     * Columns of AssignmentClass join assignments to classes: AssignmentClass_AssignmentID matches
     * an assignment's id and AssignmentClass_ClassID matches a class id, so one assignment can be
     * linked to several classes through several rows.
     */
    public static final String ASSIGNMENT_CLASS_ASSIGNMENT_ID_COLUMN = "AssignmentClass_AssignmentID";
    public static final String ASSIGNMENT_CLASS_CLASS_ID_COLUMN = "AssignmentClass_ClassID";
    public static final String ASSIGNMENT_CLASS_DATABASE_ID_COLUMN = "AssignmentClass_DatabaseId";
    public static final String ASSIGNMENT_CLASS_EMP_ID_COLUMN = "AssignmentClass_EmpId";
    public static final String ASSIGNMENT_CLASS_ID_COLUMN = "AssignmentClass_ID";
    public static final String ASSIGNMENT_CLASS_TABLE_NAME = "AssignmentClass";
    public static final String ASSIGNMENT_CREATED_BY_COLUMN = "Assignment_CreatedBy";
    public static final String ASSIGNMENT_CREATED_ON_COLUMN = "Assignment_CreatedOn";
    public static final String ASSIGNMENT_DATABASE_ID_COLUMN = "Assignment_DatabaseId";
    public static final String ASSIGNMENT_DESCRIPTION_COLUMN = "Assignment_Description";
    public static final String ASSIGNMENT_DUE_DATE_COLUMN = "Assignment_DueDate";
    public static final String ASSIGNMENT_EMP_ID_COLUMN = "Assignment_EmpId";
    public static final String ASSIGNMENT_FOR_COLUMN = "Assignment_For";
    public static final String ASSIGNMENT_ID_COLUMN = "Assignment_ID";
    public static final String ASSIGNMENT_IS_ACTIVE_COLUMN = "Assignment_IsActive";
    /**
     * The value's prefix is spelled "Assignement_", unlike every other Assignment_ column; code
     * must use this exact string, so always read the constant instead of retyping it.
     */
    public static final String ASSIGNMENT_IS_BLOCK_COLUMN = "Assignement_IsBlock";
    public static final String ASSIGNMENT_IS_DRAFT_COLUMN = "Assignment_IsDraft";
    /**
     * Value is the bare "LeafUpdatedDate", shared with the newsletter, notice and school message
     * constants, so it is not unique to the Assignment table in a multi-table statement.
     */
    public static final String ASSIGNMENT_LEAF_UPDATE_DATE_COLUMN = "LeafUpdatedDate";
    public static final String ASSIGNMENT_SCHOOL_ID_COLUMN = "Assignment_SchoolID";
    public static final String ASSIGNMENT_SESSION_ID_COLUMN = "Assignment_SessionMasterID";
    public static final String ASSIGNMENT_TABLE_NAME = "Assignment";
    public static final String ASSIGNMENT_TITLE_COLUMN = "Assignment_Title";
    public static final String ASSIGNMENT_UPDATED_BY_COLUMN = "Assignment_UpdatedBy";
    /**
     * Assignment_UpdateID and Assignment_UpdatedBy differ by only "ID" versus "By"; the two
     * constants hold different strings and are not interchangeable.
     */
    public static final String ASSIGNMENT_UPDATED_ID_COLUMN = "Assignment_UpdateID";
    public static final String ASSIGNMENT_UPDATED_ON_COLUMN = "Assignment_UpdatedOn";
    public static final String ASSIGNMENT_WORK_TYPE_COLUMN = "Assignment_WorkType";
    /**
     * Bucket keys for attachments, one per kind (general, coursework, exam, message, newsletter,
     * other-type exam, special request and staff message). Each is a distinct string, so picking
     * the wrong constant still compiles but reads another entry.
     */
    public static final String ATTACHMENT_BUCKET_CONFIG_DATA = "AttachmentBucket";
    public static final String ATTACHMENT_COURSEWORK_BUCKET_CONFIG_DATA = "AttachmentCourseworkBucket";
    public static final String ATTACHMENT_EXAM_BUCKET_CONFIG_DATA = "AttachmentExamBucket";
    public static final String ATTACHMENT_MESSAGE_BUCKET_CONFIG_DATA = "AttachmentMessageBucket";
    public static final String ATTACHMENT_NEWSLETTER_BUCKET_CONFIG_DATA = "AttachmentNewsletterBucket";
    public static final String ATTACHMENT_OTHER_TYPE_EXAM_BUCKET_CONFIG_DATA = "AttachmentOtherTypeExamBucket";
    public static final String ATTACHMENT_SPECIAL_REQUEST_BUCKET_CONFIG_DATA = "AttachmentSpecialRequestBucket";
    public static final String ATTACHMENT_STAFF_MESSAGE_BUCKET_CONFIG_DATA = "AttachmentStaffMessageBucket";
    /**
     * Attendance uses two tables: Attendance holds Att_ columns for a class on a date, and the
     * details table holds AttDetails_ columns per student. The value of this constant is spelled
     * "AttentenceDetails" and is also the path segment of ATTENDANCE_DETAILS_TABLE_CONTENTURI, so
     * both must be used exactly as written.
     */
    public static final String ATTENDANCE_DETAILS_TABLE_NAME = "AttentenceDetails";
    public static final String ATTENDANCE_TABLE_NAME = "Attendance";
    /**
     * These values carry no Att_ prefix and two are spelled "Attendence", unlike the constant
     * names; the strings are what count.
     */
    public static final String ATT_ATTENDANCE_DAY_COLUMN = "AttendenceDay";
    public static final String ATT_ATTENDANCE_IS_EDITED_COLUMN = "AttendenceIsEdited";
    public static final String ATT_ATTEND_IS_OVERRIDE_COLUMN = "AttendIsOverride";
    /**
     * Att_ columns scope an attendance row by branch, class, school, session and teacher, and
     * record creation and update by person and time. The created-by value is spelled
     * "Att_Cretedby" and the updated-by value ends in "BY" in capitals, so copy these strings only
     * through the constants.
     */
    public static final String ATT_BRANCH_ID_COLUMN = "Att_BranchID";
    public static final String ATT_CLASS_ID_COLUMN = "Att_ClassID";
    public static final String ATT_CREATED_BY_COLUMN = "Att_Cretedby";
    public static final String ATT_CREATED_ON_COLUMN = "Att_CreatedOn";
    public static final String ATT_DATABASE_ID_COLUMN = "Att_DatabaseId";
    public static final String ATT_DATE_COLUMN = "Att_Date";
    /**
     * AttDetails_AttId carries the id of the Attendance row a detail belongs to, linking each
     * per-student row to its parent. AttDetails_StudentID identifies the student, and
     * AttDetails_ForDate repeats the date at the detail level.
     */
    public static final String ATT_DETAILS_ATT_ID_COLUMN = "AttDetails_AttId";
    public static final String ATT_DETAILS_BRANCH_ID_COLUMN = "AttDetails_BranchID";
    public static final String ATT_DETAILS_CLASS_ID_COLUMN = "AttDetails_ClassID";
    public static final String ATT_DETAILS_CREATED_BY_COLUMN = "AttDetails_CreatedBy";
    public static final String ATT_DETAILS_CREATED_ON_COLUMN = "AttDetails_CreatedOn";
    public static final String ATT_DETAILS_DATABASE_ID_COLUMN = "AttDetails_DatabaseId";
    public static final String ATT_DETAILS_EMP_ID_COLUMN = "AttDetails_EmpId";
    public static final String ATT_DETAILS_FOR_DATE_COLUMN = "AttDetails_ForDate";
    public static final String ATT_DETAILS_ID_COLUMN = "AttDetails_ID";
    public static final String ATT_DETAILS_IS_ACTIVE_COLUMN = "AttDetails_IsActive";
    public static final String ATT_DETAILS_MODIFIED_BY_COLUMN = "AttDetails_ModifiedBy";
    public static final String ATT_DETAILS_MODIFIED_ON_COLUMN = "AttDetails_ModifiedOn";
    public static final String ATT_DETAILS_SCHOOL_ID_COLUMN = "AttDetails_SchoolID";
    /**
     * Two status columns exist per detail row: one for the attendance status and one for an SMS
     * status, kept apart so one can change without the other.
     */
    public static final String ATT_DETAILS_SMS_STATUS_COLUMN = "AttDetails_SMSStatus";
    public static final String ATT_DETAILS_STATUS_COLUMN = "AttDetails_Status";
    public static final String ATT_DETAILS_STUDENT_ID_COLUMN = "AttDetails_StudentID";
    /**
     * These values are unprefixed: "StudentName" and "StudentRollNo". The roll number string is
     * the same as STUDENT_ROLL_NUMBER_COLUMN, so the attendance details and Student tables share a
     * column name here.
     */
    public static final String ATT_DETAILS_STUDENT_NAME_COLUMN = "StudentName";
    public static final String ATT_DETAILS_STUDENT_ROLL_NO_COLUMN = "StudentRollNo";
    public static final String ATT_EMP_ID_COLUMN = "Att_EmpId";
    public static final String ATT_ID_COLUMN = "Att_ID";
    public static final String ATT_IS_ACTIVE_COLUMN = "Att_IsActive";
    /**
     * Four conflict columns share the prefix IsConflict: a flag, the conflicting attendance id,
     * its status and a message. They describe one conflict together, so code that sets the flag
     * should keep the other three in step.
     */
    public static final String ATT_IS_CONFLICT_ATT_ID_COLUMN = "IsConflict_AttID";
    public static final String ATT_IS_CONFLICT_ATT_STATUS_COLUMN = "IsConflict_AttStatus";
    public static final String ATT_IS_CONFLICT_COLUMN = "IsConflict";
    public static final String ATT_IS_CONFLICT_MSG_COLUMN = "IsConflictMsg";
    /**
     * Values "IsDeleted" and "IsDraft" are also used by EVENT_IS_DELETED_COLUMN,
     * EVENT_IS_DRAFT_COLUMN, GALLARY_IS_DELETED_COLUMN and GALLARY_IS_DRAFT_COLUMN, so they are
     * not unique across tables.
     */
    public static final String ATT_IS_DELETED_COLUMN = "IsDeleted";
    public static final String ATT_IS_DRAFT_COLUMN = "IsDraft";
    public static final String ATT_SCHOOL_ID_COLUMN = "Att_SchoolID";
    public static final String ATT_SESSION_ID_COLUMN = "Att_SessionMasterID";
    public static final String ATT_STATUS_COLUMN = "AttStatus";
    /**
     * Per-status counts on an attendance row: absent, half day, on leave and present.
     * TOTAL_STUDENT_COLUMN below holds a separate total; nothing here ties the four counts to that
     * total, so any code that relies on them adding up must keep them in step itself.
     */
    public static final String ATT_STUDENTS_ABSENT_COLUMN = "Att_StudentsAbsent";
    public static final String ATT_STUDENTS_ON_HALF_DAY_COLUMN = "Att_StudentsOnHalfDay";
    public static final String ATT_STUDENTS_ON_LEAVE_COLUMN = "Att_StudentsOnLeave";
    public static final String ATT_STUDENTS_PRESENT_COLUMN = "Att_StudentsPresent";
    public static final String ATT_TEACHER_ID_COLUMN = "Att_TeacherID";
    public static final String ATT_TOTAL_STUDENT_COLUMN = "TotalStudent";
    public static final String ATT_UPDATED_BY_COLUMN = "Att_UpdatedBY";
    public static final String ATT_UPDATED_ON_COLUMN = "Att_UpdatedOn";
    /**
     * More configuration keys: a branch bucket, and the bucket region and bucket URL. Region and
     * URL are separate keys, so each is read on its own.
     */
    public static final String BRANCH_BUCKET_CONFIG_DATA = "BranchBucket";
    public static final String BUCKET_REGION_CONFIG_DATA = "BucketRegion";
    public static final String BUCKET_URL_CONFIG_DATA = "BucketURL";
    /**
     * Club columns use short unprefixed values. "ClassIDs" and "ClassID" differ by one letter and
     * are two distinct columns, one holding several class ids and one a single id, going by the
     * names; pick the constant, not a retyped string.
     */
    public static final String CLUB_CLASS_IDS_COLUMN = "ClassIDs";
    public static final String CLUB_CLASS_ID_COLUMN = "ClassID";
    public static final String CLUB_CREATED_ON_COLUMN = "CreatedOn";
    public static final String CLUB_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String CLUB_EMP_ID_COLUMN = "EmpId";
    public static final String CLUB_ID_COLUMN = "ID";
    public static final String CLUB_IS_ACTIVE_COLUMN = "IsActive";
    public static final String CLUB_NAME_COLUMN = "Name";
    public static final String CLUB_SESSION_ID_COLUMN = "SessionID";
    /**
     * Several tables use a "tbl_" prefix in their name (club, group, library items, library
     * receipts, subject, time table, topic master) while others do not; the prefix is part of the
     * name and of each derived Uri path.
     */
    public static final String CLUB_TABLE_NAME = "tbl_Club";
    /**
     * Table for configuration entries and the path segment of CONFIG_DATA_TABLE_CONTENTURI; the
     * _CONFIG_DATA constants are key strings, distinct from the column names below.
     */
    public static final String CONFIG_DATA_TABLE_NAME = "ConfigData";
    public static final String DAILY_FEES_COLLECTION_BUCKET_CONFIG_DATA = "DailyFeesCollectionBucket";
    /**
     * ECAHis columns: ECAHIS_ID_COLUMN is "ECAHis_Id" while the rest use "ECAHisId_", a different
     * prefix with no underscore inside it. The from and end date columns bound a period for one
     * class and employee.
     */
    public static final String ECAHIS_ID_CLASS_ID_COLUMN = "ECAHisId_ClassID";
    public static final String ECAHIS_ID_COLUMN = "ECAHis_Id";
    public static final String ECAHIS_ID_EMP_ID_COLUMN = "ECAHisId_EmpId";
    public static final String ECAHIS_ID_END_DATE_COLUMN = "ECAHisId_EndDate";
    public static final String ECAHIS_ID_FROM_DATE_COLUMN = "ECAHisId_FromDate";
    public static final String ECAHIS_ID_IS_ACTIVE_COLUMN = "ECAHisId_IsActive";
    /**
     * Employee bucket keys: a compress variant and a plain one. Gallery keys further down follow
     * the same pair pattern, so each consumer picks between the two by choosing the constant.
     */
    public static final String EMPLOYEE_BUCKET_COMPRESS_CONFIG_DATA = "EmployeeBucketCompress";
    public static final String EMPLOYEE_BUCKET_CONFIG_DATA = "EmployeeBucket";
    /**
     * Tables for employee class association history and messages, and for employee student
     * migration. The first two names share a long prefix and differ only in the last word, so
     * check which table a query targets.
     */
    public static final String EMPLOYEE_CLASS_ASSOCIATION_HISTORY_TABLE_NAME = "EmployeeClassAssociationHistory";
    public static final String EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_TABLE_NAME = "EmployeeClassAssociationMessage";
    public static final String EMPLOYEE_STUDENT_MIGRATION_TABLE_NAME = "EmployeeStudentMigration";
    /**
     * Employee profile columns. EMP_BRANCH_ID_COLUMN is "Branch_ID", the same string as
     * TEACHER_BRANCH_ID_COLUMN, and EMP_BRANCH_NAME_COLUMN matches TEACHER_BRANCH_NAME_COLUMN and
     * other Branch_Name constants, so these names recur across tables.
     */
    public static final String EMP_ADDRESS_COLUMN = "Emp_Address";
    public static final String EMP_BRANCH_CUSTOMER_ID_COLUMN = "Branch_CustomerId";
    public static final String EMP_BRANCH_ID_COLUMN = "Branch_ID";
    public static final String EMP_BRANCH_NAME_COLUMN = "Branch_Name";
    /**
     * Message columns for the employee class association table, all with the long
     * EmployeeClassAssociationMessage_ prefix. The created-on value ends in "_CreateOn", not
     * "_CreatedOn", so use the constant when reading it.
     */
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_BODY_COLUMN = "EmployeeClassAssociationMessage_Body";
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_CREATED_ON_COLUMN = "EmployeeClassAssociationMessage_CreateOn";
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_DATABASE_ID_COLUMN = "EmployeeClassAssociationMessage_DatabaseId";
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_EMP_ID_COLUMN = "EmployeeClassAssociationMessage_EmpId";
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_ID_COLUMN = "EmployeeClassAssociationMessage_MessageID";
    /**
     * Value ends in "IsPushMSMSSent", which the constant name does not mirror; read and write it
     * only through this constant.
     */
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_IS_PUSHSMSSENT_COLUMN = "EmployeeClassAssociationMessage_IsPushMSMSSent";
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_TITLE_COLUMN = "EmployeeClassAssociationMessage_Title";
    public static final String EMP_CLASS_ASSOCIATION_MESSAGE_TYPE_COLUMN = "EmployeeClassAssociationMessage_MessageType";
    public static final String EMP_CONTACT_COLUMN = "Emp_Contact";
    public static final String EMP_DOJ_COLUMN = "Emp_DOJ";
    public static final String EMP_EMAIL_ID_COLUMN = "Emp_EmailID";
    /**
     * EMP_EMP_BRANCH_ID_COLUMN is "Emp_BranchID" while EMP_BRANCH_ID_COLUMN above is "Branch_ID";
     * both describe a branch for an employee but are separate columns.
     */
    public static final String EMP_EMP_BRANCH_ID_COLUMN = "Emp_BranchID";
    public static final String EMP_GENDER_COLUMN = "Emp_Gender";
    public static final String EMP_ID_COLUMN = "Emp_ID";
    public static final String EMP_NAME_COLUMN = "Emp_Name";
    /**
     * Profile picture, role name, school logo and school name columns are unprefixed. "ProfilePic"
     * is the same string as TEACHER_EMPLOYEES_PROFILE_PIC_COLUMN, and "RoleName" as
     * TEACHER_ROLES_NAME_COLUMN.
     */
    public static final String EMP_PROFILE_PIC_COLUMN = "ProfilePic";
    public static final String EMP_PROFILE_TABLE_NAME = "EmpProfile";
    public static final String EMP_ROLE_NAME_COLUMN = "RoleName";
    public static final String EMP_SCHOOL_LOGO_COLUMN = "SchoolLogo";
    public static final String EMP_SCHOOL_NAME_COLUMN = "SchoolName";
    /**
     * Value is "SM_SchoolID", with an SM_ prefix seen nowhere else among these strings.
     */
    public static final String EMP_SM_SCHOOL_ID_COLUMN = "SM_SchoolID";
    /**
     * Message columns for employee student migration, all with the
     * EmployeeStudentMigrationMessage_ prefix. Two notification line columns, MessageNotiLineOne
     * and MessageNotiLineTwo, hold separate lines; the emp id value ends in "EmpID", unlike the
     * "EmpId" of the class association message.
     */
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_ATTACHMENT_COLUMN = "EmployeeStudentMigrationMessage_Attachment";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_BODY_COLUMN = "EmployeeStudentMigrationMessage_Body";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_CREATED_ON_COLUMN = "EmployeeStudentMigrationMessage_CreateOn";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_DATABASE_ID_COLUMN = "EmployeeStudentMigrationMessage_DatabaseId";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_EMP_ID_COLUMN = "EmployeeStudentMigrationMessage_EmpID";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_IS_PUSHMSMSENDT_COLUMN = "EmployeeStudentMigrationMessage_IsPushMSMSSent";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_MESSAGE_ID_COLUMN = "EmployeeStudentMigrationMessage_MessageID";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_MESSAGE_NOTILINEONE_COLUMN = "EmployeeStudentMigrationMessage_MessageNotiLineOne";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_MESSAGE_NOTILINETWO_COLUMN = "EmployeeStudentMigrationMessage_MessageNotiLineTwo";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_MESSAGE_TYPE_COLUMN = "EmployeeStudentMigrationMessage_MessageType";
    public static final String EMP_STUDENT_MIGRATION_MESSAGE_TITLE_COLUMN = "EmployeeStudentMigrationMessage_Title";
    /**
     * Event columns carry no common prefix: most start with "Event", a few with "Event_" (database
     * id, emp id, block flag). The from and to values come in several forms: a combined value, a
     * day and a time for the start, and a time for the end.
     */
    public static final String EVENT_ALL_DAY_COLUMN = "EventAllDay";
    public static final String EVENT_CLASS_ID_COLUMN = "EventClassID";
    public static final String EVENT_CLASS_NAME_COLUMN = "EventClassName";
    public static final String EVENT_CREATED_BY_COLUMN = "EventCreatedBy";
    public static final String EVENT_CREATED_DAY_COLUMN = "EventCreatedDay";
    public static final String EVENT_CREATED_ON_COLUMN = "EventCreatedOn";
    public static final String EVENT_DATABASE_ID_COLUMN = "Event_DatabaseId";
    public static final String EVENT_DESCRIPTION_COLUMN = "EventDescription";
    public static final String EVENT_EMP_ID_COLUMN = "Event_EmpId";
    public static final String EVENT_EXECUTION_DATE_COLUMN = "EventExecutionDate";
    /**
     * Value is "ExecutionDone", without the Event prefix; with EVENT_EXECUTION_DATE_COLUMN it
     * records when and whether an event was executed.
     */
    public static final String EVENT_EXECUTION_DONE_COLUMN = "ExecutionDone";
    public static final String EVENT_FROM_COLUMN = "EventFrom";
    public static final String EVENT_FROM_DAY_COLUMN = "EventFromDay";
    public static final String EVENT_FROM_TIME_COLUMN = "EventFromTime";
    public static final String EVENT_GROUP_ID_COLUMN = "EventGroupID";
    public static final String EVENT_ID_COLUMN = "EventID";
    public static final String EVENT_IS_ACTIVE_COLUMN = "EventIsActive";
    public static final String EVENT_IS_BLOCK_COLUMN = "Event_IsBlock";
    /**
     * Event flags use the bare values "IsDeleted", "IsDraft", "IsEdited", "IsFutureDate" and
     * "IsScrollTop". The first three recur in the gallery and attendance constants, so these names
     * are shared, not event-specific.
     */
    public static final String EVENT_IS_DELETED_COLUMN = "IsDeleted";
    public static final String EVENT_IS_DRAFT_COLUMN = "IsDraft";
    public static final String EVENT_IS_EDITED_COLUMN = "IsEdited";
    public static final String EVENT_IS_FUTURE_DATE_COLUMN = "IsFutureDate";
    public static final String EVENT_IS_SCROLL_TOP_COLUMN = "IsScrollTop";
    public static final String EVENT_SESSION_ID_COLUMN = "SessionMasterID";
    public static final String EVENT_TABLE_NAME = "Event";
    public static final String EVENT_TIME_COLUMN = "EventTime";
    public static final String EVENT_TITLE_COLUMN = "EventTitle";
    /**
     * "TotalStudents" differs from ATT_TOTAL_STUDENT_COLUMN's "TotalStudent" by one trailing
     * letter; they are separate strings.
     */
    public static final String EVENT_TOTAL_STUDENTS_COLUMN = "TotalStudents";
    public static final String EVENT_TO_COLUMN = "EventTo";
    public static final String EVENT_TO_TIME_COLUMN = "EventToTime";
    /**
     * Keys for the exam bucket and the fees receipt bucket entries.
     */
    public static final String EXAM_BUCKET_CONFIG_DATA = "ExamBucket";
    public static final String FEES_RECEIPT_BUCKET_CONFIG_DATA = "FeesReceiptBucket";
    /**
     * Gallery columns. The names are spelled "Gallary" while some values are spelled "Gallery"
     * (database id, description, emp id, active and block flags); the string values are what any
     * query uses, so go by them.
     */
    public static final String GALLARY_ALBUM_NAME_COLUMN = "AlbumName";
    public static final String GALLARY_ASSOCIATED_CLASS_ID_COLUMN = "Gallary_AssociatedClassID";
    public static final String GALLARY_CLASS_CREATED_BY_COLUMN = "Gallary_Class_Created_By";
    public static final String GALLARY_CLASS_CREATED_ON_COLUMN = "Gallary_Class_Created_On";
    /**
     * "Gallary_ID" is also the value of GALLCLASS_GALLERY_ID_COLUMN, and
     * GALLARY_CLASS_IS_ACTIVE_COLUMN equals GALLCLASS_IS_ACTIVE_COLUMN, so two families of
     * constants name the same gallery class columns; either one resolves to the same column.
     */
    public static final String GALLARY_CLASS_GALLERY_ID_COLUMN = "Gallary_ID";
    /**
     * Value is "Class_ID", the same string as TEACHER_CLASS_ID_COLUMN, so it recurs in the teacher
     * classes constants.
     */
    public static final String GALLARY_CLASS_ID_COLUMN = "Class_ID";
    public static final String GALLARY_CLASS_IS_ACTIVE_COLUMN = "GallaryClasses_IsActive";
    public static final String GALLARY_CLASS_UPDATED_BY_COLUMN = "GallaryClass_Updated_By";
    public static final String GALLARY_CLASS_UPDATED_ON_COLUMN = "Gallary_Class_Updated_On";
    /**
     * "CreatedOn" and "UpdatedOn" are generic values reused by many tables below (club, group,
     * library, reminders), so they identify a column only together with the table.
     */
    public static final String GALLARY_CREATED_ON_COLUMN = "CreatedOn";
    public static final String GALLARY_DATABASE_ID_COLUMN = "Gallery_DatabaseId";
    public static final String GALLARY_DESCRIPTION_COLUMN = "GalleryDescription";
    /**
     * Gallery detail columns. GALLARY_DETAIL_GALLERY_ID_COLUMN carries the gallery id that links a
     * detail row to its Gallery row; the image columns come as a pair of normal and original
     * images, each with an offline variant.
     */
    public static final String GALLARY_DETAIL_DATABASE_ID_COLUMN = "GallaryDetail_DatabaseId";
    public static final String GALLARY_DETAIL_EMP_ID_COLUMN = "GallaryDetail_EmpId";
    /**
     * Unprefixed file values shared with the assignment attachment constants; qualify them by
     * table in any statement that reads both tables.
     */
    public static final String GALLARY_DETAIL_FILE_COLUMN = "file";
    public static final String GALLARY_DETAIL_FILE_NAME_COLUMN = "file_name";
    public static final String GALLARY_DETAIL_FILE_PATH_COLUMN = "filePath";
    public static final String GALLARY_DETAIL_GALLERY_ID_COLUMN = "GallaryDetail_GalleryID";
    public static final String GALLARY_DETAIL_ID_COLUMN = "GallaryDetailID";
    /**
     * "GallaryImage" and "GallaryImageOffLine" are also the values of GALLARY_IMAGE_COLUMN and
     * GALLARY_IMAGE_OFFLINE_COLUMN, so the Gallery and gallery detail tables each use these same
     * column names.
     */
    public static final String GALLARY_DETAIL_IMAGE_COLUMN = "GallaryImage";
    public static final String GALLARY_DETAIL_IMAGE_OFFLILNE_COLUMN = "GallaryImageOffLine";
    /**
     * Value is the bare "IsActive", reused by the club, group, payment reminder, staff attendance
     * and test reminder class constants.
     */
    public static final String GALLARY_DETAIL_IS_ACTIVE_COLUMN = "IsActive";
    public static final String GALLARY_DETAIL_ORIGINAL_IMAGE_COLUMN = "GallaryOriginalImage";
    public static final String GALLARY_DETAIL_ORIGINAL_OFFLINE_IMAGE_COLUMN = "GallaryOriginalImageOffline";
    public static final String GALLARY_EMP_ID_COLUMN = "Gallery_EmpId";
    public static final String GALLARY_ID_COLUMN = "GallaryID";
    public static final String GALLARY_IMAGE_COLUMN = "GallaryImage";
    /**
     * Value is "ImagesCount"; it holds a count for the gallery row, kept in its own column,
     * separate from the detail rows.
     */
    public static final String GALLARY_IMAGE_COUNT_COLUMN = "ImagesCount";
    public static final String GALLARY_IMAGE_OFFLINE_COLUMN = "GallaryImageOffLine";
    public static final String GALLARY_IS_ACTIVE_COLUMN = "GalleryIsActive";
    /**
     * Value "isAlbumName" starts in lower case, unlike GALLARY_ALBUM_NAME_COLUMN's "AlbumName";
     * they are two columns.
     */
    public static final String GALLARY_IS_ALBUM_NAME_COLUMN = "isAlbumName";
    public static final String GALLARY_IS_BLOCK_COLUMN = "Gallery_IsBlock";
    public static final String GALLARY_IS_DELETED_COLUMN = "IsDeleted";
    public static final String GALLARY_IS_DRAFT_COLUMN = "IsDraft";
    public static final String GALLARY_IS_EDITED_COLUMN = "IsEdited";
    public static final String GALLARY_POSTED_BY_COLUMN = "Postedby";
    public static final String GALLARY_SCHOOL_NAME_COLUMN = "SchoolName";
    public static final String GALLARY_SESSION_ID_COLUMN = "SessionMasterID";
    public static final String GALLARY_UPDATED_ON_COLUMN = "UpdatedOn";
    /**
     * A second set of gallery class constants under the GALLCLASS_ prefix. Some values repeat
     * those of the GALLARY_CLASS_ set above ("Gallary_AssociatedClassID", "Gallary_ID",
     * "GallaryClasses_IsActive"), while the created, updated and database id values differ, so the
     * two sets do not map one to one.
     */
    public static final String GALLCLASS_ASSOCIATED_CLASS_ID_COLUMN = "Gallary_AssociatedClassID";
    public static final String GALLCLASS_CREATED_BY_COLUMN = "GallaryClasses_CreatedBy";
    public static final String GALLCLASS_CREATED_ON_COLUMN = "GallaryClasses_CreatedOn";
    public static final String GALLCLASS_DATABASE_ID_COLUMN = "GallaryClasses_DatabaseId";
    public static final String GALLCLASS_EMP_ID_COLUMN = "GallaryClasses_EmpID";
    public static final String GALLCLASS_GALLERY_ID_COLUMN = "Gallary_ID";
    public static final String GALLCLASS_IS_ACTIVE_COLUMN = "GallaryClasses_IsActive";
    public static final String GALLCLASS_UPDATED_BY_COLUMN = "GallaryClasses_UpdatedBy";
    public static final String GALLCLASS_UPDATED_ON_COLUMN = "GallaryClasses_UpdatedOn";
    /**
     * Gallery bucket keys, a compress variant and a plain one, following the same pair pattern as
     * the employee bucket keys.
     */
    public static final String GALLERY_BUCKET_COMPRESS_CONFIG_DATA = "GalleryBucketCompress";
    public static final String GALLERY_BUCKET_CONFIG_DATA = "GalleryBucket";
    /**
     * Three gallery tables: the class link table (its value is spelled "GallaryClass"), the detail
     * table and the gallery table itself; each name is also the path segment of its content Uri.
     */
    public static final String GALLERY_CLASS_TABLE_NAME = "GallaryClass";
    public static final String GALLERY_DETAIL_TABLE_NAME = "GalleryDetail";
    public static final String GALLERY_TABLE_NAME = "Gallery";
    /**
     * Further configuration keys: generated TC bucket, standard banner and standard document. The
     * first value is "GenerateTCBucket", not "Generated", so rely on the constant.
     */
    public static final String GENERATED_TC_BUCKET_CONFIG_DATA = "GenerateTCBucket";
    public static final String GET_STANDARD_BANNER_CONFIG_DATA = "GetStandardbanner";
    public static final String GET_STANDARD_DOCUMENT_CONFIG_DATA = "GetStandardDocument";
    /**
     * Group columns. "ClassMasterID" is shared with SUBSTITUTION_MESSAGE_CLASS_ID_COLUMN and
     * TIME_TABLE_CLASS_ID_COLUMN, and "ClassSectionName" with TEACHER_CLASS_SECTION_NAME_COLUMN.
     * The group's own id column is the lowercase "id".
     */
    public static final String GROUP_CLASS_ID_COLUMN = "ClassMasterID";
    public static final String GROUP_CLASS_SECTION_NAME_COLUMN = "ClassSectionName";
    public static final String GROUP_CREATED_ON_COLUMN = "CreatedOn";
    public static final String GROUP_DATABASE_ID_COLUMN = "DatabaseID";
    public static final String GROUP_EMP_ID_COLUMN = "EmpId";
    public static final String GROUP_ID_COLUMN = "id";
    public static final String GROUP_IS_ACTIVE_COLUMN = "IsActive";
    /**
     * Soft delete flag: a row keeps existing with this flag set rather than being removed, as the
     * name says; the same "IsSoftDelete" value recurs in subjects, payment reminders and staff
     * attendance.
     */
    public static final String GROUP_IS_SOFTDELETE_COLUMN = "IsSoftDelete";
    public static final String GROUP_NAME_COLUMN = "Name";
    public static final String GROUP_SESSION_ID_COLUMN = "SessionMasterID";
    public static final String GROUP_TABLE_NAME = "tbl_Group";
    /**
     * Columns of the last sync table: one row per section name with its last sync date-time,
     * scoped by database id and emp id. The database id value here is lowercase "databaseId".
     */
    public static final String LAST_SYNC_DATABASE_ID_COLUMN = "databaseId";
    public static final String LAST_SYNC_DATE_TIME_COLUMN = "lastSyncDateTime";
    public static final String LAST_SYNC_EMP_ID_COLUMN = "EmpId";
    public static final String LAST_SYNC_ID_COLUMN = "id";
    public static final String LAST_SYNC_SECTION_NAME_COLUMN = "sectionName";
    public static final String LAST_SYNC_TABLE_NAME = "LastSyncDateTime";
    /**
     * Library item table and its columns. CREATED_NO and UPDATED_NO hold "CreatedOn" and
     * "UpdatedOn", and RETURN_NO holds "ReturnOn", so the "NO" in these names does not match their
     * values.
     */
    public static final String LIBRARY_ITEMS_TABLE_NAME = "tbl_libraryItems";
    public static final String LIBRARY_ITEM_AUTHOR_COLUMN = "Author";
    public static final String LIBRARY_ITEM_BOOK_NAME_COLUMN = "BookName";
    public static final String LIBRARY_ITEM_BOOK_SR_NO_COLUMN = "BookSrNo";
    public static final String LIBRARY_ITEM_CREATED_NO_COLUMN = "CreatedOn";
    public static final String LIBRARY_ITEM_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String LIBRARY_ITEM_EMP_ID_COLUMN = "EmpId";
    public static final String LIBRARY_ITEM_ISBN_NO_COLUMN = "ISBNNo";
    public static final String LIBRARY_ITEM_ISSUE_ID_COLUMN = "IssueID";
    /**
     * "IsPaid" and "isRead" differ in their first letter's case; the receipt constants below
     * repeat both strings exactly.
     */
    public static final String LIBRARY_ITEM_IS_PAID_COLUMN = "IsPaid";
    public static final String LIBRARY_ITEM_IS_READ_COLUMN = "isRead";
    public static final String LIBRARY_ITEM_IS_SOFT_DELETE_COLUMN = "isSoftDelete";
    public static final String LIBRARY_ITEM_MASTER_ID_COLUMN = "ItemMasterID";
    public static final String LIBRARY_ITEM_PENALTY_COLUMN = "Penalty";
    public static final String LIBRARY_ITEM_PUBLISHER_COLUMN = "Publisher";
    public static final String LIBRARY_ITEM_RETURN_NO_COLUMN = "ReturnOn";
    public static final String LIBRARY_ITEM_SESSION_ID_COLUMN = "SessionId";
    /**
     * Two status columns: "ItemStatus" for a status code and "Status" for the status itself, going
     * by the names; they are stored apart.
     */
    public static final String LIBRARY_ITEM_STATUS_CODE_COLUMN = "ItemStatus";
    public static final String LIBRARY_ITEM_STATUS_COLUMN = "Status";
    public static final String LIBRARY_ITEM_SUBMISSION_DATE_COLUMN = "SubmissionDate";
    /**
     * Holds a second, formatted copy of the submission date beside the raw one, so a change to the
     * date must update both columns.
     */
    public static final String LIBRARY_ITEM_SUBMISSION_DATE__FORMATED_COLUMN = "FormatedSubmissionDate";
    public static final String LIBRARY_ITEM_TOTAL_PENALTY_PAID_COLUMN = "TotalPenaltyPaid";
    public static final String LIBRARY_ITEM_UPDATED_NO_COLUMN = "UpdatedOn";
    /**
     * Library receipt columns. LIBRARY_RECEIPT_ISSUE_ID_COLUMN is "IssueID", the same string as
     * LIBRARY_ITEM_ISSUE_ID_COLUMN, which lets a receipt row be matched to an item row on that
     * value.
     */
    public static final String LIBRARY_RECEIPT_COLLECTED_BY_COLUMN = "CollectedBy";
    public static final String LIBRARY_RECEIPT_CONTENT_COLUMN = "Content";
    public static final String LIBRARY_RECEIPT_CREATED_ON_COLUMN = "CreatedOn";
    public static final String LIBRARY_RECEIPT_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String LIBRARY_RECEIPT_DATABASE_SESSION_ID_COLUMN = "SessionId";
    /**
     * Receipt detail table columns. ReceiptId carries the receipt id and IssueId the issue id, so
     * a detail row links one receipt to one issue. "IssueId" here differs in case from "IssueID"
     * in the other library tables.
     */
    public static final String LIBRARY_RECEIPT_DETAIL_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String LIBRARY_RECEIPT_DETAIL_EMP_ID_COLUMN = "EmpId";
    public static final String LIBRARY_RECEIPT_DETAIL_ID_COLUMN = "id";
    public static final String LIBRARY_RECEIPT_DETAIL_ISSUE_ID_COLUMN = "IssueId";
    public static final String LIBRARY_RECEIPT_DETAIL_RECEIPT_ID_COLUMN = "ReceiptId";
    public static final String LIBRARY_RECEIPT_DETAIL_TABLE_NAME = "tbl_LibraryReceiptDetails";
    public static final String LIBRARY_RECEIPT_EMP_ID_COLUMN = "EmpId";
    public static final String LIBRARY_RECEIPT_ID_COLUMN = "ID";
    public static final String LIBRARY_RECEIPT_ISSUE_ID_COLUMN = "IssueID";
    public static final String LIBRARY_RECEIPT_IS_DECLINED_COLUMN = "IsDeclined";
    public static final String LIBRARY_RECEIPT_IS_PAID_COLUMN = "IsPaid";
    public static final String LIBRARY_RECEIPT_IS_READ_COLUMN = "isRead";
    public static final String LIBRARY_RECEIPT_IS_SOFT_DELETE_COLUMN = "isSoftDelete";
    public static final String LIBRARY_RECEIPT_NO_COLUMN = "ReceiptNo";
    public static final String LIBRARY_RECEIPT_PENALTY_AMOUNT_COLUMN = "PenaltyAmount";
    public static final String LIBRARY_RECEIPT_TABLE_NAME = "tbl_LibraryReceipt";
    public static final String LIBRARY_RECEIPT_TITLE_COLUMN = "Title";
    public static final String LIBRARY_RECEIPT_UPDATED_ON_COLUMN = "UpdatedOn";
    public static final String LIBRARY_RECEIPT_URL_COLUMN = "ReceiptURL";
    /**
     * Key for the live MIS report bucket entry.
     */
    public static final String LIVE_MIS_REPORT_BUCKET_CONFIG_DATA = "LiveMisReportBucket";
    /**
     * Newsletter tables: the newsletter itself, its attachments and its classes, each with its own
     * name and Uri. Attachment rows point to a newsletter through
     * NEWSLETTER_ATTACHMENT_NEWSLETTER_ID_COLUMN.
     */
    public static final String NEWSLETTER_ATTACHMENTS_TABLE_NAME = "NewsLetterAttachment";
    public static final String NEWSLETTER_ATTACHMENT_COLUMN = "NewsLetter_Attachment";
    public static final String NEWSLETTER_ATTACHMENT_FILE_SIZE_COLUMN = "NewsLetterAttachment_FileSize";
    public static final String NEWSLETTER_ATTACHMENT_ID_COLUMN = "NewsLetterAttachment_ID";
    public static final String NEWSLETTER_ATTACHMENT_NAME_COLUMN = "NewsLetterAttachment_Name";
    public static final String NEWSLETTER_ATTACHMENT_NEWSLETTER_ID_COLUMN = "NewsLetterAttachment_NewsLetterID";
    public static final String NEWSLETTER_ATTACHMENT_URL_COLUMN = "NewsLetterAttachment_URL";
    /**
     * NewsLetter_ columns of the newsletter table. Branch, school and session ids scope each row,
     * and the draft, block and active flags are separate columns.
     */
    public static final String NEWSLETTER_BRANCH_ID_COLUMN = "NewsLetter_BranchID";
    public static final String NEWSLETTER_CLASSES_TABLE_NAME = "NewsLetterClasses";
    /**
     * Class link columns. The class id and link id values start with "NewsLetterClass_", the
     * database and emp id values with "NewsLetterClasses_", and the newsletter id value with
     * "NewsLettterClass_", so each string must be used exactly as given.
     */
    public static final String NEWSLETTER_CLASS_CLASS_ID_COLUMN = "NewsLetterClass_ClassID";
    public static final String NEWSLETTER_CLASS_DATABASE_ID_COLUMN = "NewsLetterClasses_DatabaseId";
    public static final String NEWSLETTER_CLASS_EMP_ID_COLUMN = "NewsLetterClasses_EmpId";
    public static final String NEWSLETTER_CLASS_ID_COLUMN = "NewsLetterClass_ID";
    public static final String NEWSLETTER_CLASS_NEWSLETTER_ID_COLUMN = "NewsLettterClass_NewsLetterid";
    public static final String NEWSLETTER_CREATED_BY_COLUMN = "NewsLetter_CreatedBy";
    public static final String NEWSLETTER_CREATED_ON_COLUMN = "NewsLetter_CreatedOn";
    public static final String NEWSLETTER_DATABASE_ID_COLUMN = "NewsLetter_DatabaseId";
    public static final String NEWSLETTER_DESCRIPTION_COLUMN = "NewsLetter_Description";
    public static final String NEWSLETTER_EMP_ID_COLUMN = "NewsLetter_EmpId";
    public static final String NEWSLETTER_FOR_COLUMN = "NewsLetter_For";
    public static final String NEWSLETTER_ID_COLUMN = "NewsLetter_ID";
    public static final String NEWSLETTER_IS_ACTIVE_COLUMN = "NewsLetter_IsActive";
    public static final String NEWSLETTER_IS_BLOCK_COLUMN = "NewsLetter_IsBlock";
    public static final String NEWSLETTER_IS_DRAFT_COLUMN = "NewsLetter_IsDraft";
    public static final String NEWSLETTER_LEAF_UPDATED_DATE_COLUMN = "LeafUpdatedDate";
    public static final String NEWSLETTER_SCHOOL_ID_COLUMN = "NewsLetter_SchoolID";
    public static final String NEWSLETTER_SESSION_ID_COLUMN = "SessionMasterID";
    public static final String NEWSLETTER_TABLE_NAME = "NewsLetter";
    public static final String NEWSLETTER_TITLE_COLUMN = "NewsLetter_Title";
    public static final String NEWSLETTER_UPDATE_ID_COLUMN = "NewsLetter_UpdateID";
    /**
     * Notice tables mirror the newsletter tables: notice, attachments and classes, with the same
     * column layout under the Notice prefix.
     */
    public static final String NOTICE_ATTACHMENTS_TABLE_NAME = "NoticeAttachment";
    public static final String NOTICE_ATTACHMENT_COLUMN = "Notice_Attachment";
    public static final String NOTICE_ATTACHMENT_FILE_SIZE_COLUMN = "NoticeAttachment_FileSize";
    public static final String NOTICE_ATTACHMENT_ID_COLUMN = "NoticeAttachment_ID";
    public static final String NOTICE_ATTACHMENT_NAME_COLUMN = "NoticeAttachment_Name";
    public static final String NOTICE_ATTACHMENT_NOTICE_ID_COLUMN = "NoticeAttachment_NoticeID";
    public static final String NOTICE_ATTACHMENT_URL_COLUMN = "NoticeAttachment_URL";
    public static final String NOTICE_BRANCH_ID_COLUMN = "Notice_BranchID";
    public static final String NOTICE_CLASSES_TABLE_NAME = "NoticeClasses";
    public static final String NOTICE_CLASS_CLASS_ID_COLUMN = "NoticeClass_ClassID";
    public static final String NOTICE_CLASS_DATABASE_ID_COLUMN = "NoticeClasses_DatabaseId";
    public static final String NOTICE_CLASS_EMP_ID_COLUMN = "NoticeClasses_EmpId";
    public static final String NOTICE_CLASS_ID_COLUMN = "NoticeClass_ID";
    /**
     * Value begins "NewsLettterClass_", not "NoticeClass_", even though it belongs to the notice
     * constants; always read it through this constant.
     */
    public static final String NOTICE_CLASS_NOTICE_ID_COLUMN = "NewsLettterClass_Noticeid";
    public static final String NOTICE_CREATED_BY_COLUMN = "Notice_CreatedBy";
    public static final String NOTICE_CREATED_ON_COLUMN = "Notice_CreatedOn";
    public static final String NOTICE_DATABASE_ID_COLUMN = "Notice_DatabaseId";
    public static final String NOTICE_DESCRIPTION_COLUMN = "Notice_Description";
    public static final String NOTICE_EMP_ID_COLUMN = "Notice_EmpId";
    public static final String NOTICE_FOR_COLUMN = "Notice_For";
    public static final String NOTICE_ID_COLUMN = "Notice_ID";
    public static final String NOTICE_IS_ACTIVE_COLUMN = "Notice_IsActive";
    public static final String NOTICE_IS_BLOCK_COLUMN = "Notice_IsBlock";
    public static final String NOTICE_IS_DRAFT_COLUMN = "Notice_IsDraft";
    public static final String NOTICE_LEAF_UPDATED_DATE_COLUMN = "LeafUpdatedDate";
    public static final String NOTICE_SCHOOL_ID_COLUMN = "Notice_SchoolID";
    public static final String NOTICE_SESSION_ID_COLUMN = "SessionMasterID";
    public static final String NOTICE_TABLE_NAME = "Notice";
    public static final String NOTICE_TITLE_COLUMN = "Notice_Title";
    public static final String NOTICE_UPDATE_ID_COLUMN = "Notice_UpdateID";
    /**
     * Key for the parent attachment bucket entry.
     */
    public static final String PARENT_ATTACHMENT_BUCKET_CONFIG_DATA = "ParentAttachmentBucket";
    public static final String PARENT_MESSAGES_TABLE_NAME = "ParentMessages";
    /**
     * Parent message attachment columns use short unprefixed values such as "ID", "DatabaseID",
     * "FileSize" and "ActualName". "ParentMessageID" is also the value of
     * PARENT_MESSAGE_ID_COLUMN, which links an attachment row to its parent message.
     */
    public static final String PARENT_MESSAGE_ATTACHMENT_ACTUAL_NAME_COLUMN = "ActualName";
    public static final String PARENT_MESSAGE_ATTACHMENT_DATABASE_ID_COLUMN = "DatabaseID";
    public static final String PARENT_MESSAGE_ATTACHMENT_FILE_SIZE_COLUMN = "FileSize";
    public static final String PARENT_MESSAGE_ATTACHMENT_ID_COLUMN = "ID";
    public static final String PARENT_MESSAGE_ATTACHMENT_MESSAGE_ID_COLUMN = "ParentMessageID";
    public static final String PARENT_MESSAGE_ATTACHMENT_OFFLINE_COLUMN = "AttachmentOffline";
    public static final String PARENT_MESSAGE_ATTACHMENT_TABLE_NAME = "ParentMessageAttachment";
    public static final String PARENT_MESSAGE_ATTACHMENT_URL_COLUMN = "AttachmentURL";
    /**
     * Parent message columns. Most start with "ParentMessage_", but some start with
     * "ParentMessages_" or "ParentMessages" with no underscore (from and to dates, leave status,
     * leaf date, replies, root id), and the reason column is "ParentMessageReason"; the strings
     * decide.
     */
    public static final String PARENT_MESSAGE_BODY_COLUMN = "ParentMessage_Body";
    public static final String PARENT_MESSAGE_BRANCH_ID_COLUMN = "ParentMessage_BranchID";
    /**
     * "Branch_Name" and "Student_Name" are generic values shared with other tables (school
     * message, student, teacher branches), so qualify them by table in joined queries.
     */
    public static final String PARENT_MESSAGE_BRANCH_NAME_COLUMN = "Branch_Name";
    public static final String PARENT_MESSAGE_CLASS_ID_COLUMN = "ParentMessage_ClassID";
    public static final String PARENT_MESSAGE_CREATED_ON_COLUMN = "ParentMessage_CreateOn";
    public static final String PARENT_MESSAGE_DATABASE_ID_COLUMN = "ParentMessage_DatabaseId";
    public static final String PARENT_MESSAGE_EMP_ID_COLUMN = "ParentMessage_EmpId";
    /**
     * From and to dates together with the leave status flag describe a date range per message,
     * going by the names; the three columns are set apart from the body and title.
     */
    public static final String PARENT_MESSAGE_FROM_DATE_COLUMN = "ParentMessages_FromDate";
    public static final String PARENT_MESSAGE_ID_COLUMN = "ParentMessageID";
    public static final String PARENT_MESSAGE_IS_ACTIVE_COLUMN = "ParentMessage_IsActive";
    public static final String PARENT_MESSAGE_IS_INDIVIDUAL_COLUMN = "ParentMessage_IsIndividual";
    public static final String PARENT_MESSAGE_IS_LEAVE_STATUS_COLUMN = "ParentMessages_IsLeaveStatus";
    public static final String PARENT_MESSAGE_LEAF_UPDATE_DATE_COLUMN = "ParentMessagesLeafUpdateDate";
    /**
     * Three id columns coexist: PARENT_MESSAGE_ID_COLUMN ("ParentMessageID"), this message id
     * column and the unique id column. Match rows on the one that holds the value in question.
     */
    public static final String PARENT_MESSAGE_MESSAGE_ID_COLUMN = "ParentMessage_MessageID";
    public static final String PARENT_MESSAGE_MESSAGE_TYPE_COLUMN = "ParentMessage_MessageType";
    public static final String PARENT_MESSAGE_NOTES_COLUMN = "ParentMessage_Notes";
    public static final String PARENT_MESSAGE_NO_OF_REPLIES_COLUMN = "ParentMessagesNoOfReplies";
    public static final String PARENT_MESSAGE_REASON_COLUMN = "ParentMessageReason";
    public static final String PARENT_MESSAGE_ROOT_ID_COLUMN = "ParentMessagesRootId";
    public static final String PARENT_MESSAGE_STUDENT_ID_COLUMN = "ParentMessage_StudentID";
    public static final String PARENT_MESSAGE_STUDENT_NAME_COLUMN = "Student_Name";
    public static final String PARENT_MESSAGE_TITLE_COLUMN = "ParentMessage_Title";
    public static final String PARENT_MESSAGE_TO_DATE_COLUMN = "ParentMessages_ToDate";
    public static final String PARENT_MESSAGE_UNIQUE_ID_COLUMN = "ParentMessage_MessageUniqueID";
    /**
     * Key for the payment attachment bucket entry.
     */
    public static final String PAYMENT_ATTACHMENT_BUCKET_CONFIG_DATA = "PaymentAttachmentBucket";
    /**
     * Payment reminder columns. "AppUsers" and "NonAppUsers" hold separate values; the test
     * reminder constants hold "AppUSers" with a capital S, so the two tables do not share that
     * column name exactly.
     */
    public static final String PAYMENT_REMINDER_APP_USERS_COLUMN = "AppUsers";
    public static final String PAYMENT_REMINDER_BRANCH_ID_COLUMN = "BranchMasterID";
    /**
     * Payment reminder class columns: PaymentReminderID links a class row to its reminder, and
     * ClassID and ClubID hold the class or club. The row has both an "id" and a "ServerId" column,
     * so a local id and a server id coexist per row, going by the names.
     */
    public static final String PAYMENT_REMINDER_CLASS_CLASS_ID_COLUMN = "ClassID";
    public static final String PAYMENT_REMINDER_CLASS_CLUB_ID_COLUMN = "ClubID";
    public static final String PAYMENT_REMINDER_CLASS_CREATED_BY_COLUMN = "CreatedBy";
    public static final String PAYMENT_REMINDER_CLASS_CREATED_ON_COLUMN = "CreatedOn";
    public static final String PAYMENT_REMINDER_CLASS_DATABASE_ID_COLUMN = "DatabaseID";
    public static final String PAYMENT_REMINDER_CLASS_EMP_ID_COLUMN = "EmpId";
    public static final String PAYMENT_REMINDER_CLASS_ID_COLUMN = "id";
    public static final String PAYMENT_REMINDER_CLASS_IS_ACTIVE_COLUMN = "IsActive";
    public static final String PAYMENT_REMINDER_CLASS_REMINDER_ID_COLUMN = "PaymentReminderID";
    public static final String PAYMENT_REMINDER_CLASS_SERVER_ID_COLUMN = "ServerId";
    public static final String PAYMENT_REMINDER_CLASS_SESSION_ID_COLUMN = "SessionID";
    public static final String PAYMENT_REMINDER_CLASS_TABLE_NAME = "PaymentReminderClass";
    public static final String PAYMENT_REMINDER_CLASS_UPDATED_BY_COLUMN = "UpdatedBy";
    public static final String PAYMENT_REMINDER_CLASS_UPDATED_ON_COLUMN = "UpdatedOn";
    public static final String PAYMENT_REMINDER_CREATED_BY_COLUMN = "CreatedBy";
    public static final String PAYMENT_REMINDER_CREATED_ON_COLUMN = "CreatedOn";
    public static final String PAYMENT_REMINDER_DATABASE_ID_COLUMN = "DatabaseID";
    /**
     * Payment reminder date columns: one row per reminder date, linked by PaymentReminderID, with
     * its own "Status". "DatabaseId" here differs in case from the "DatabaseID" used by the
     * reminder and class tables.
     */
    public static final String PAYMENT_REMINDER_DATE_CREATED_BY_COLUMN = "CreatedBy";
    public static final String PAYMENT_REMINDER_DATE_CREATED_ON_COLUMN = "CreatedOn";
    public static final String PAYMENT_REMINDER_DATE_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String PAYMENT_REMINDER_DATE_EMP_ID_COLUMN = "EmpId";
    public static final String PAYMENT_REMINDER_DATE_ID_COLUMN = "id";
    public static final String PAYMENT_REMINDER_DATE_IS_ACTIVE_COLUMN = "IsActive";
    public static final String PAYMENT_REMINDER_DATE_REMINDER_DATE_COLUMN = "ReminderDate";
    public static final String PAYMENT_REMINDER_DATE_REMINDER_ID_COLUMN = "PaymentReminderID";
    public static final String PAYMENT_REMINDER_DATE_SERVER_ID_COLUMN = "ServerId";
    public static final String PAYMENT_REMINDER_DATE_SESSION_ID_COLUMN = "SessionID";
    public static final String PAYMENT_REMINDER_DATE_STATUS_COLUMN = "Status";
    public static final String PAYMENT_REMINDER_DATE_TABLE_NAME = "PaymentReminderDate";
    public static final String PAYMENT_REMINDER_DATE_UPDATED_BY_COLUMN = "UpdatedBy";
    public static final String PAYMENT_REMINDER_DATE_UPDATED_ON_COLUMN = "UpdatedOn";
    /**
     * Remaining payment reminder columns: due date, flags and identifiers. The draft and edit
     * flags start in lower case ("isDraft", "isEdit") while "IsActive" and "IsSoftDelete" start in
     * upper case.
     */
    public static final String PAYMENT_REMINDER_DUE_DATE_COLUMN = "DueDate";
    public static final String PAYMENT_REMINDER_EMP_ID_COLUMN = "EmpId";
    public static final String PAYMENT_REMINDER_ID_COLUMN = "id";
    public static final String PAYMENT_REMINDER_IS_ACTIVE_COLUMN = "IsActive";
    public static final String PAYMENT_REMINDER_IS_DRAFT_COLUMN = "isDraft";
    public static final String PAYMENT_REMINDER_IS_EDIT_COLUMN = "isEdit";
    public static final String PAYMENT_REMINDER_IS_SOFT_DELETE_COLUMN = "IsSoftDelete";
    public static final String PAYMENT_REMINDER_NAME_COLUMN = "PaymentName";
    public static final String PAYMENT_REMINDER_NON_APP_USERS_COLUMN = "NonAppUsers";
    public static final String PAYMENT_REMINDER_NOTES_COLUMN = "Notes";
    public static final String PAYMENT_REMINDER_SCHOOL_ID_COLUMN = "SchoolID";
    public static final String PAYMENT_REMINDER_SENT_TO_COLUMN = "SentTo";
    public static final String PAYMENT_REMINDER_SERVER_ID_COLUMN = "ServerId";
    public static final String PAYMENT_REMINDER_SESSION_ID_COLUMN = "SessionID";
    public static final String PAYMENT_REMINDER_TABLE_NAME = "PaymentReminder";
    public static final String PAYMENT_REMINDER_UPDATED_BY_COLUMN = "UpdatedBy";
    public static final String PAYMENT_REMINDER_UPDATED_ON_COLUMN = "UpdatedOn";
    /**
     * Keys for the pool id and pool region entries, followed by the quiz bucket key.
     */
    public static final String POOL_ID_CONFIG_DATA = "PoolID";
    public static final String POOL_REGION_CONFIG_DATA = "PoolRegion";
    public static final String QUIZ_BUCKET_CONFIG_DATA = "QuizBucket";
    /**
     * Keys for request attachments and result upload attachments; their values carry no "Bucket"
     * suffix, unlike most keys above.
     */
    public static final String REQUEST_ATTACHMENT_CONFIG_DATA = "RequestAttachment";
    public static final String RESULT_UPLOAD_ATTACHMENT_CONFIG_DATA = "ResultUploadAttachment";
    /**
     * School attachment columns under the SchoolAttachment_ prefix, except the offline image
     * column, whose value is "MsgImageOffLine". SchoolAttachment_MessageGroupID groups attachments
     * by message group.
     */
    public static final String SCHOOL_ATTACHMENT_DOWNLOAD_COLUMN = "SchoolAttachment_Download";
    public static final String SCHOOL_ATTACHMENT_FILE_SIZE_COLUMN = "SchoolAttachment_FileSize";
    public static final String SCHOOL_ATTACHMENT_ID_COLUMN = "SchoolAttachment_ID";
    public static final String SCHOOL_ATTACHMENT_MESSAGE_GROUP_COLUMN = "SchoolAttachment_MessageGroupID";
    public static final String SCHOOL_ATTACHMENT_MESSAGE_IMAGE_OFFLINE_COLUMN = "MsgImageOffLine";
    public static final String SCHOOL_ATTACHMENT_NAME_COLUMN = "SchoolAttachment_Name";
    public static final String SCHOOL_ATTACHMENT_URL_COLUMN = "SchoolAttachment_URL";
    /**
     * School message attachment table and its Message_Attachment column; the attachment columns
     * above carry their own SchoolAttachment_ prefix.
     */
    public static final String SCHOOL_MESSAGE_ATTACHMENT_COLUMN = "Message_Attachment";
    public static final String SCHOOL_MESSAGE_ATTACHMENT_TABLE_NAME = "SchoolMessageAttachment";
    /**
     * School message columns mostly use the "Message_" prefix, with exceptions: "MessageID",
     * "MessageRootId", "MessageSentCategory", "MessageSentType", "NoOfReplies", "NoOfSents",
     * "LeafUpdatedDate" and "SessionMasterID". "Branch_Name" and "Employee_Name" are unprefixed.
     */
    public static final String SCHOOL_MESSAGE_BODY_COLUMN = "Message_Body";
    public static final String SCHOOL_MESSAGE_BRANCH_ID_COLUMN = "Message_BranchID";
    public static final String SCHOOL_MESSAGE_BRANCH_NAME_COLUMN = "Branch_Name";
    public static final String SCHOOL_MESSAGE_CATEGORY_COLUMN = "Message_Category";
    public static final String SCHOOL_MESSAGE_CLASS_ID_COLUMN = "Message_ClassID";
    public static final String SCHOOL_MESSAGE_CREATED_ON_COLUMN = "Message_CreatedOn";
    public static final String SCHOOL_MESSAGE_DATABASE_ID_COLUMN = "Message_DatabaseId";
    /**
     * School message details columns, one row per recipient going by the names.
     * MessageDetails_MessageID links a row to its school message, and the row records send state
     * per channel: app notification, email, mail, push, SMS, plus an overall sent flag.
     */
    public static final String SCHOOL_MESSAGE_DEATILS_STUDENT_ID_COLUMN = "MessageDetails_StudentID";
    public static final String SCHOOL_MESSAGE_DETAILS_GROUP_ID_COLUMN = "MessageDetails_GroupID";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_APPNOTIFICATIONSENT_COLUMN = "MessageDetails_IsAppNotificationSent";
    /**
     * Each channel with a sent flag also has a matching "...On" column for when it was sent; mail
     * has a flag but no such column, and the overall sent flag pairs with MessageDetails_SentOn.
     */
    public static final String SCHOOL_MESSAGE_DETAILS_IS_APPNOTIFICATION_SENT_ON_COLUMN = "MessageDetails_IsAppNotificationSentOn";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_EMAIL_SENT_COLUMN = "MessageDetails_IsEmailSent";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_EMAIL_SENT_ON_COLUMN = "MessageDetails_IsEmailSentOn";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_MAIL_SENT_COLUMN = "MessageDetails_IsMailSent";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_PUSH_SENT_COLUMN = "MessageDetails_IsPushSent";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_PUSH_SENT_ON_COLUMN = "MessageDetails_IsPushSentOn";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_SENT_COLUMN = "MessageDetails_IsSent";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_SMS_SENT_COLUMN = "MessageDetails_IsSMSSent";
    public static final String SCHOOL_MESSAGE_DETAILS_IS_SMS_SENT_ON_COLUMN = "MessageDetails_IsSMSSentOn";
    public static final String SCHOOL_MESSAGE_DETAILS_MESSAGE_ID_COLUMN = "MessageDetails_MessageID";
    public static final String SCHOOL_MESSAGE_DETAILS_SENT_ON_COLUMN = "MessageDetails_SentOn";
    public static final String SCHOOL_MESSAGE_DETAILS_TABLE_NAME = "SchoolMessageDetails";
    /**
     * The detail row's own id is "MessageDetailsID", without the underscore used by the other
     * detail columns.
     */
    public static final String SCHOOL_MESSAGE_DETAIL_ID_COLUMN = "MessageDetailsID";
    public static final String SCHOOL_MESSAGE_EMPLOYEE_NAME_COLUMN = "Employee_Name";
    public static final String SCHOOL_MESSAGE_EMP_ID_COLUMN = "Message_EmpId";
    public static final String SCHOOL_MESSAGE_FOR_COLUMN = "Message_For";
    public static final String SCHOOL_MESSAGE_GROUP_ID_COLUMN = "Message_GroupID";
    public static final String SCHOOL_MESSAGE_ID_COLUMN = "MessageID";
    public static final String SCHOOL_MESSAGE_IS_ACTIVE_COLUMN = "Message_IsActive";
    public static final String SCHOOL_MESSAGE_IS_BLOCK_COLUMN = "Message_IsBlock";
    public static final String SCHOOL_MESSAGE_IS_CRITICAL_COLUMN = "Message_IsCritical";
    public static final String SCHOOL_MESSAGE_IS_DRAFT_COLUMN = "Message_IsDraft";
    public static final String SCHOOL_MESSAGE_IS_INDIVIDUAL_COLUMN = "Message_IsIndividual";
    public static final String SCHOOL_MESSAGE_LEAF_UPDATED_DATE_COLUMN = "LeafUpdatedDate";
    public static final String SCHOOL_MESSAGE_NO_OF_REPLIES_COLUMN = "NoOfReplies";
    public static final String SCHOOL_MESSAGE_NO_OF_SENTS_COLUMN = "NoOfSents";
    /**
     * Message_ParentMessageID and MessageRootId hold links to other messages, so replies can point
     * to their parent and to the root of a thread.
     */
    public static final String SCHOOL_MESSAGE_PARENT_MESSAGE_ID_COLUMN = "Message_ParentMessageID";
    public static final String SCHOOL_MESSAGE_ROOT_ID_COLUMN = "MessageRootId";
    public static final String SCHOOL_MESSAGE_SCHOOL_ID_COLUMN = "Message_SchoolID";
    public static final String SCHOOL_MESSAGE_SEND_BY_COLUMN = "Message_SendBy";
    public static final String SCHOOL_MESSAGE_SENT_CATEGORY_COLUMN = "MessageSentCategory";
    public static final String SCHOOL_MESSAGE_SENT_TYPE_COLUMN = "MessageSentType";
    public static final String SCHOOL_MESSAGE_SESSION_ID_COLUMN = "SessionMasterID";
    public static final String SCHOOL_MESSAGE_TABLE_NAME = "SchoolMessages";
    public static final String SCHOOL_MESSAGE_TITLE_COLUMN = "Message_Title";
    public static final String SCHOOL_MESSAGE_TYPE_COLUMN = "Message_Type";
    public static final String SCHOOL_MESSAGE_UNIQUE_ID_COLUMN = "Message_MessageUniqueID";
    public static final String SCHOOL_MESSAGE_UPDATE_ID_COLUMN = "Message_UpdateID";
    /**
     * Key string for the secret key entry; the value here is only the key name, not the key
     * itself.
     */
    public static final String SECRET_KEY_CONFIG_DATA = "SecretKey";
    /**
     * Session table columns: id, name, start and end dates, type, branch id, database id and emp
     * id. "BranchMasterID" is shared with the payment reminder and staff attendance constants.
     */
    public static final String SESSION_BRANCH_ID_COLUMN = "BranchMasterID";
    public static final String SESSION_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String SESSION_EMP_ID_COLUMN = "EmpId";
    public static final String SESSION_END_DATE_COLUMN = "EndDate";
    public static final String SESSION_ID_COLUMN = "ID";
    public static final String SESSION_NAME_COLUMN = "Name";
    public static final String SESSION_START_DATE_COLUMN = "StartDate";
    public static final String SESSION_TABLE_NAME = "SessionData";
    public static final String SESSION_TYPE_COLUMN = "SessionType";
    /**
     * Staff attendance detail columns. StaffAttendanceMasterID links a detail row to its master
     * row, and EmployeeMasterID names the employee. "EmpId" and "EmployeeMasterID" are different
     * columns.
     */
    public static final String STAFF_ATTENDANCE_DETAIL_BRANCH_ID_COLUMN = "BranchMasterID";
    public static final String STAFF_ATTENDANCE_DETAIL_CREATED_BY_COLUMN = "CreatedBy";
    public static final String STAFF_ATTENDANCE_DETAIL_CREATE_DATE_COLUMN = "CreatedDate";
    public static final String STAFF_ATTENDANCE_DETAIL_DATABASE_ID_COLUMN = "DatabaseID";
    public static final String STAFF_ATTENDANCE_DETAIL_DATE_COLUMN = "AttendanceDate";
    public static final String STAFF_ATTENDANCE_DETAIL_EMPLOYEE_ID_COLUMN = "EmployeeMasterID";
    public static final String STAFF_ATTENDANCE_DETAIL_EMP_ID_COLUMN = "EmpId";
    public static final String STAFF_ATTENDANCE_DETAIL_ID_COLUMN = "ID";
    public static final String STAFF_ATTENDANCE_DETAIL_IS_ACTIVE_COLUMN = "IsActive";
    public static final String STAFF_ATTENDANCE_DETAIL_IS_SOFT_DELETE_COLUMN = "IsSoftDelete";
    public static final String STAFF_ATTENDANCE_DETAIL_MASTER_ID_COLUMN = "StaffAttendanceMasterID";
    public static final String STAFF_ATTENDANCE_DETAIL_STATUS_COLUMN = "AttendanceStatus";
    public static final String STAFF_ATTENDANCE_DETAIL_TABLE_NAME = "staffAttendanceDetail";
    public static final String STAFF_ATTENDANCE_DETAIL_TITLE_COLUMN = "Title";
    public static final String STAFF_ATTENDANCE_DETAIL_UPDATED_DATE_COLUMN = "UpdatedDate";
    /**
     * Staff attendance master columns. The session id value is lowercase "sessionId". Totals for
     * absent, half day, leave and present sit on the master row, separate from the detail rows, so
     * any code that needs them to match the details must update both.
     */
    public static final String STAFF_ATTENDANCE_MASTER_ATTENDANCE_DATE_COLUMN = "AttendanceDate";
    /**
     * Value "teacherStaffAttendanceDetail" is the same string as
     * TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_NAME, so it names a table as well as a column here.
     */
    public static final String STAFF_ATTENDANCE_MASTER_ATTENDANCE_DETAIL_COLUMN = "teacherStaffAttendanceDetail";
    public static final String STAFF_ATTENDANCE_MASTER_BRANCH_ID_COLUMN = "BranchMasterID";
    public static final String STAFF_ATTENDANCE_MASTER_CREATED_BY_COLUMN = "CreatedBy";
    public static final String STAFF_ATTENDANCE_MASTER_CREATED_DATE_COLUMN = "CreatedDate";
    public static final String STAFF_ATTENDANCE_MASTER_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String STAFF_ATTENDANCE_MASTER_EMP_ID_COLUMN = "EmpId";
    public static final String STAFF_ATTENDANCE_MASTER_ID_COLUMN = "ID";
    public static final String STAFF_ATTENDANCE_MASTER_IS_DRAFT_COLUMN = "IsDraft";
    public static final String STAFF_ATTENDANCE_MASTER_IS_SOFT_DELETE_COLUMN = "IsSoftDelete";
    public static final String STAFF_ATTENDANCE_MASTER_SESSION_ID_COLUMN = "sessionId";
    public static final String STAFF_ATTENDANCE_MASTER_TABLE_NAME = "StaffAttendanceMaster";
    public static final String STAFF_ATTENDANCE_MASTER_TOTAL_ABSENT_COLUMN = "TotalAbsent";
    public static final String STAFF_ATTENDANCE_MASTER_TOTAL_HALF_DAY_COLUMN = "TotalHalfDay";
    public static final String STAFF_ATTENDANCE_MASTER_TOTAL_LEAVE_COLUMN = "TotalLeave";
    public static final String STAFF_ATTENDANCE_MASTER_TOTAL_PRESENT_COLUMN = "TotalPresent";
    public static final String STAFF_ATTENDANCE_MASTER_UPDATED_BY_COLUMN = "UpdatedBy";
    public static final String STAFF_ATTENDANCE_MASTER_UPDATED_DATE_COLUMN = "UpdatedDate";
    /**
     * Staff feature association columns, all with the StaffFeatureAssociation_ prefix: id, name,
     * active flag, database id and emp id.
     */
    public static final String STAFF_FEATURE_ASSOCIATION_DATABASE_ID_COLUMN = "StaffFeatureAssociation_DatabaseId";
    public static final String STAFF_FEATURE_ASSOCIATION_EMP_ID_COLUMN = "StaffFeatureAssociation_EmpId";
    public static final String STAFF_FEATURE_ASSOCIATION_ID_COLUMN = "StaffFeatureAssociation_ID";
    public static final String STAFF_FEATURE_ASSOCIATION_IS_ACTIVE_COLUMN = "StaffFeatureAssociation_IsActive";
    public static final String STAFF_FEATURE_ASSOCIATION_NAME_COLUMN = "StaffFeatureAssociation_Name";
    public static final String STAFF_FEATURE_ASSOCIATION_TABLE_NAME = "StaffFeatureAssociation";
    /**
     * Staff message columns mostly use the "StaffMessage" prefix with no underscore, except the
     * database id, emp id and draft values ("StaffMessage_"). The reply block value is the bare
     * "IsReplyBlocked".
     */
    public static final String STAFF_MESSAGES_DATABASE_ID_COLUMN = "StaffMessage_DatabaseId";
    public static final String STAFF_MESSAGES_EMP_ID_COLUMN = "StaffMessage_EmpId";
    public static final String STAFF_MESSAGE_ATTACHMENT_FILE_NAME_COLUMN = "StaffMessageAttachmentFileName";
    public static final String STAFF_MESSAGE_ATTACHMENT_FILE_SIZE_COLUMN = "StaffMessageAttachmentFileSize";
    public static final String STAFF_MESSAGE_ATTACHMENT_ID_COLUMN = "StaffMessageAttachmentID";
    public static final String STAFF_MESSAGE_ATTACHMENT_MESSAGE_ID_COLUMN = "StaffMessageAttachmentStaffMessageId";
    public static final String STAFF_MESSAGE_ATTACHMENT_OFFLINE_COLUMN = "StaffMessageAttachmentOffLine";
    public static final String STAFF_MESSAGE_ATTACHMENT_TABLE_NAME = "StaffMessageAttachment";
    public static final String STAFF_MESSAGE_ATTACHMENT_URL_COLUMN = "StaffMessageAttachment_URL";
    public static final String STAFF_MESSAGE_BODY_COLUMN = "StaffMessageBody";
    public static final String STAFF_MESSAGE_BRANCH_ID_COLUMN = "StaffMessageBranchID";
    public static final String STAFF_MESSAGE_CREATED_ON_COLUMN = "StaffMessageCreatedOn";
    /**
     * Staff message employee columns: StaffMessageEmployeeStaffMessageID links a row to its staff
     * message and StaffMessageEmployeeId names the employee, so one message can reach several
     * employees through several rows.
     */
    public static final String STAFF_MESSAGE_EMPLOYEE_ID_COLUMN = "StaffMessageEmployeeId";
    public static final String STAFF_MESSAGE_EMPLOYEE_STAFF_MESSAGE_COLUMN = "StaffMessageEmployeeStaffMessageID";
    public static final String STAFF_MESSAGE_EMPLOYEE_TABLE_NAME = "StaffMessageEmployee";
    public static final String STAFF_MESSAGE_EMP_DATABASE_ID_COLUMN = "StaffMessageEmp_DatabaseId";
    public static final String STAFF_MESSAGE_EMP_EMP_ID_COLUMN = "StaffMessageEmp_EmpId";
    public static final String STAFF_MESSAGE_EMP_ID_COLUMN = "StaffMessageEmpId";
    public static final String STAFF_MESSAGE_EMP_ROLE_ID_COLUMN = "StaffMessageEmpRoleId";
    public static final String STAFF_MESSAGE_FOR_COLUMN = "StaffMessageFor";
    public static final String STAFF_MESSAGE_HAS_ATTACHMENT_COLUMN = "StaffMessageHasAttachment";
    public static final String STAFF_MESSAGE_ID_COLUMN = "StaffMessageID";
    public static final String STAFF_MESSAGE_IS_DRAFT_COLUMN = "StaffMessage_IsDraft";
    public static final String STAFF_MESSAGE_IS_INDIVIDUAL_COLUMN = "StaffMessageIsIndividual";
    public static final String STAFF_MESSAGE_IS_REPLY_BLOCK_COLUMN = "IsReplyBlocked";
    public static final String STAFF_MESSAGE_IS_ROOT_MESSAGE_COLUMN = "StaffMessageIsRootMessage";
    /**
     * Leaf and root leaf columns come in sets of id, type and date, one set for the message and
     * one for the root. The root leaf id value starts in lower case ("rootStaffMessageLeafID")
     * unlike the other two root values.
     */
    public static final String STAFF_MESSAGE_LEAF_DATE_COLUMN = "StaffMessageLeafDate";
    public static final String STAFF_MESSAGE_LEAF_ID_COLUMN = "StaffMessageLeafID";
    public static final String STAFF_MESSAGE_LEAF_TYPE_COLUMN = "StaffMessageLeafType";
    public static final String STAFF_MESSAGE_NO_OF_REPLIES_COLUMN = "StaffMessageNoOfReplies";
    public static final String STAFF_MESSAGE_REPLY_ID_COLUMN = "StaffMessageReplyID";
    public static final String STAFF_MESSAGE_ROOT_LEAF_DATE_COLUMN = "RootStaffMessageLeafDate";
    public static final String STAFF_MESSAGE_ROOT_LEAF_ID_COLUMN = "rootStaffMessageLeafID";
    public static final String STAFF_MESSAGE_ROOT_LEAF_TYPE_COLUMN = "RootStaffMessageLeafType";
    public static final String STAFF_MESSAGE_ROOT_MESSAGE_ID_COLUMN = "StaffMessageRootMessageId";
    public static final String STAFF_MESSAGE_SCHOOL_ID_COLUMN = "StaffMessageSchoolID";
    public static final String STAFF_MESSAGE_SEND_BY_COLUMN = "StaffMessageSendBy";
    public static final String STAFF_MESSAGE_TABLE_NAME = "StaffMessage";
    public static final String STAFF_MESSAGE_TITLE_COLUMN = "StaffMessageTitle";
    public static final String STAFF_MESSAGE_UNIQUE_ID_COLUMN = "StaffMessageUniqueID";
    public static final String STAFF_MESSAGE_UPDATE_ID_COLUMN = "StaffMessageUpdateID";
    /**
     * Staff reply columns follow the staff message layout under the "StaffReply" prefix; the
     * database id constant's name is spelled "DATABSE" but its value is "StaffReplyDatabaseId".
     */
    public static final String STAFF_REPLYS_DATABSE_ID_COLUMN = "StaffReplyDatabaseId";
    public static final String STAFF_REPLYS_EMP_ID_COLUMN = "StaffReplyEmpId";
    /**
     * Staff reply attachment columns: StaffReplyAttachmentStaffReplyId links an attachment to its
     * reply.
     */
    public static final String STAFF_REPLY_ATTACHMENT_FILE_NAME_COLUMN = "StaffReplyAttachmentFileName";
    public static final String STAFF_REPLY_ATTACHMENT_FILE_SIZE_COLUMN = "StaffReplyAttachmentFileSize";
    public static final String STAFF_REPLY_ATTACHMENT_ID_COLUMN = "StaffReplyAttachmentID";
    public static final String STAFF_REPLY_ATTACHMENT_OFFLINE_COLUMN = "StaffReplyAttachmentOffLine";
    public static final String STAFF_REPLY_ATTACHMENT_STAFF_REPLY_ID_COLUMN = "StaffReplyAttachmentStaffReplyId";
    public static final String STAFF_REPLY_ATTACHMENT_TABLE_NAME = "StaffReplyAttachment";
    public static final String STAFF_REPLY_ATTACHMENT_URL_COLUMN = "StaffReplyAttachmentURL";
    public static final String STAFF_REPLY_BODY_COLUMN = "StaffReplyBody";
    public static final String STAFF_REPLY_BRANCH_ID_COLUMN = "StaffReplyBranchID";
    public static final String STAFF_REPLY_CREATED_ON_COLUMN = "StaffReplyCreatedOn";
    /**
     * Staff reply employee columns. "StaffReplyEmpId" is the value of both
     * STAFF_REPLY_EMP_ID_COLUMN and STAFF_REPLYS_EMP_ID_COLUMN, so those two constants name one
     * column.
     */
    public static final String STAFF_REPLY_EMPLOYEE_TABLE_NAME = "StaffReplyEmployee";
    public static final String STAFF_REPLY_EMP_DATABASE_ID_COLUMN = "StaffReplyEmpDatabaseId";
    public static final String STAFF_REPLY_EMP_EMPLOYEE_ID_COLUMN = "StaffReplyEmployeeId";
    public static final String STAFF_REPLY_EMP_EMP_ID_COLUMN = "StaffReplyEmpEmpId";
    public static final String STAFF_REPLY_EMP_ID_COLUMN = "StaffReplyEmpId";
    public static final String STAFF_REPLY_EMP_ROLE_ID_COLUMN = "StaffReplyEmpRoleId";
    public static final String STAFF_REPLY_EMP_STAFF_REPLY_ID_COLUMN = "StaffReplyEmployeeStaffReplyID";
    public static final String STAFF_REPLY_HAS_ATTACHMENT_COLUMN = "StaffReplyHasAttachment";
    public static final String STAFF_REPLY_ID_COLUMN = "StaffReplyID";
    /**
     * Value is "StaffMessage_IsDraft", the same string as STAFF_MESSAGE_IS_DRAFT_COLUMN, not a
     * StaffReply-prefixed name.
     */
    public static final String STAFF_REPLY_IS_DRAFT_COLUMN = "StaffMessage_IsDraft";
    public static final String STAFF_REPLY_SCHOOL_ID_COLUMN = "StaffReplySchoolID";
    public static final String STAFF_REPLY_SEND_BY_COLUMN = "StaffReplySendBy";
    public static final String STAFF_REPLY_TABLE_NAME = "StaffReply";
    public static final String STAFF_REPLY_TITLE_COLUMN = "StaffReplyTitle";
    public static final String STAFF_REPLY_UNIQUE_ID_COLUMN = "StaffReplyUniqueID";
    /**
     * Student table columns under the "Student_" prefix with a few exceptions
     * ("StudentEnrollmentNo", "StudentRollNo", "StudentStatus"). Father, mother and primary
     * contact details are each stored in separate columns.
     */
    public static final String STUDENT_ADDRESS_COLUMN = "Student_Address";
    public static final String STUDENT_BRANCH_ID_COLUMN = "Student_BranchID";
    /**
     * Keys for the student bucket and student data bucket entries.
     */
    public static final String STUDENT_BUCKET_CONFIG_DATA = "StudentBucket";
    public static final String STUDENT_CLASS_ID_COLUMN = "Student_ClassID";
    public static final String STUDENT_CREATED_BY_COLUMN = "Student_CreatedBy";
    public static final String STUDENT_CREATED_ON_COLUMN = "Student_CreatedOn";
    public static final String STUDENT_DATABASE_ID_COLUMN = "Student_DatabaseId";
    public static final String STUDENT_DATA_BUCKET_CONFIG_DATA = "StudentDataBucket";
    public static final String STUDENT_DOB_COLUMN = "Student_DOB";
    public static final String STUDENT_EMP_ID_COLUMN = "Student_EmpId";
    public static final String STUDENT_ENROLLMENT_NO_COLUMN = "StudentEnrollmentNo";
    public static final String STUDENT_FATHER_EMAIL_ID_COLUMN = "Student_FatherEmailID";
    public static final String STUDENT_FATHER_MOBILE_NO_COLUMN = "Student_FatherMobileNo";
    public static final String STUDENT_FATHER_NAME_COLUMN = "Student_FatherName";
    public static final String STUDENT_GENDER_COLUMN = "Student_Gender";
    public static final String STUDENT_ID_COLUMN = "Student_ID";
    public static final String STUDENT_IS_ACTIVE_COLUMN = "Student_IsActive";
    /**
     * Value is "Student_IsProfileImageUpload", without the trailing "ed" of the constant name.
     */
    public static final String STUDENT_IS_PROFILE_IMAGE_UPLOADED_COLUMN = "Student_IsProfileImageUpload";
    public static final String STUDENT_IS_SOFT_DELETE_COLUMN = "Student_IsSoftDelete";
    public static final String STUDENT_LANDLINE_NO_COLUMN = "Student_LandlineNo";
    public static final String STUDENT_MID_COLUMN = "Student_MID";
    public static final String STUDENT_MOTHER_EMAIL_ID_COLUMN = "Student_MotherEmailID";
    public static final String STUDENT_MOTHER_MOBILE_NO_COLUMN = "Student_MotherMobileNo";
    public static final String STUDENT_MOTHER_NAME_COLUMN = "Student_MotherName";
    public static final String STUDENT_NAME_COLUMN = "Student_Name";
    /**
     * Student offline table columns use short values: "DatabaseId", "EmpId", "StudentGroupId" and
     * "StudentID". "StudentID" differs from STUDENT_ID_COLUMN's "Student_ID".
     */
    public static final String STUDENT_OFFLINE_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String STUDENT_OFFLINE_EMP_ID_COLUMN = "EmpId";
    public static final String STUDENT_OFFLINE_STUDENT_GROUP_ID_COLUMN = "StudentGroupId";
    public static final String STUDENT_OFFLINE_STUDENT_ID_COLUMN = "StudentID";
    public static final String STUDENT_OFFLINE_TABLE_NAME = "StudentOffline";
    /**
     * Primary address, contact and location columns for a student, one column per field, separate
     * from STUDENT_ADDRESS_COLUMN above.
     */
    public static final String STUDENT_PRIMARY_ADDRESS_1_COLUMN = "Student_PrimaryAddress1";
    public static final String STUDENT_PRIMARY_ADDRESS_2_COLUMN = "Student_PrimaryAddress2";
    public static final String STUDENT_PRIMARY_CITY_COLUMN = "Student_PrimaryCity";
    public static final String STUDENT_PRIMARY_COUNTRY_COLUMN = "Student_PrimaryCountry";
    public static final String STUDENT_PRIMARY_EMAIL_ID_COLUMN = "Student_PrimaryEmailID";
    public static final String STUDENT_PRIMARY_MOBILE_NO_COLUMN = "Student_PrimaryMobileNo";
    public static final String STUDENT_PRIMARY_PIN_CODE_COLUMN = "Student_PrimaryPinCode";
    public static final String STUDENT_PRIMARY_STATE_COLUMN = "Student_PrimaryState";
    public static final String STUDENT_PROFILE_PICTURE_COLUMN = "Student_ProfilePicture";
    public static final String STUDENT_ROLL_NUMBER_COLUMN = "StudentRollNo";
    public static final String STUDENT_SCHOOL_ID_COLUMN = "Student_SchoolID";
    public static final String STUDENT_SESSION_ID_COLUMN = "Student_SessionId";
    public static final String STUDENT_STATUS_COLUMN = "StudentStatus";
    public static final String STUDENT_TABLE_NAME = "Student";
    public static final String STUDENT_UPDATED_BY_COLUMN = "Student_UpdatedBy";
    public static final String STUDENT_UPDATED_ON_COLUMN = "Student_UpdatedOn";
    /**
     * Subject table columns: id, name, soft delete flag, database id and emp id.
     */
    public static final String SUBJECT_DATABASE_ID_COLUMN = "SubjectDatabaseID";
    public static final String SUBJECT_EMP_ID_COLUMN = "SubjectEmpId";
    public static final String SUBJECT_ID_COLUMN = "SubjectID";
    public static final String SUBJECT_IS_SOFT_DELETE_COLUMN = "IsSoftDelete";
    public static final String SUBJECT_NAME_COLUMN = "SubjectName";
    public static final String SUBJECT_TABLE_NAME = "tbl_Subject";
    /**
     * Substitution message columns. "ClassMasterID" links to a class, "SubstitutionForID" to the
     * person substituted for, going by the names, and "SubjectIDs" can hold several subject ids;
     * "FromTime" and "ToTime" are shared with the time table.
     */
    public static final String SUBSTITUTION_MESSAGE_CLASS_ID_COLUMN = "ClassMasterID";
    public static final String SUBSTITUTION_MESSAGE_CREATE_DATE_COLUMN = "CreatedDate";
    public static final String SUBSTITUTION_MESSAGE_DATABASE_ID_COLUMN = "DatabaseID";
    public static final String SUBSTITUTION_MESSAGE_DATE_COLUMN = "SubstitutionDate";
    public static final String SUBSTITUTION_MESSAGE_EMP_ID_COLUMN = "EmpId";
    public static final String SUBSTITUTION_MESSAGE_FOR_ID_COLUMN = "SubstitutionForID";
    public static final String SUBSTITUTION_MESSAGE_FROM_TIME_COLUMN = "FromTime";
    public static final String SUBSTITUTION_MESSAGE_ID_COLUMN = "ID";
    public static final String SUBSTITUTION_MESSAGE_MSG_COLUMN = "Message";
    public static final String SUBSTITUTION_MESSAGE_SUBJECT_IDS_COLUMN = "SubjectIDs";
    public static final String SUBSTITUTION_MESSAGE_TABLE_NAME = "substitutionMessage";
    public static final String SUBSTITUTION_MESSAGE_TO_TIME_COLUMN = "ToTime";
    /**
     * Synchronization table columns: a sync id with a date and a time stored in separate columns.
     */
    public static final String SYNCHRONIZATION_TABLE_NAME = "Synchronization";
    public static final String SYNC_DATE_COLUMN = "SyncDate";
    public static final String SYNC_ID_COLUMN = "SyncId";
    public static final String SYNC_TIME_COLUMN = "SyncTime";
    /**
     * Teacher branch columns. "Branch_ID" and "Branch_Name" are shared with the employee profile
     * constants; GoLiveDoneDate and LeastAttendanceDate are per-branch dates.
     */
    public static final String TEACHER_BRANCHES_TABLE_NAME = "TeacherBranches";
    public static final String TEACHER_BRANCH_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String TEACHER_BRANCH_EMP_ID_COLUMN = "EmpId";
    public static final String TEACHER_BRANCH_GO_LIVE_DONE_DATE_COLUMN = "GoLiveDoneDate";
    public static final String TEACHER_BRANCH_ID_COLUMN = "Branch_ID";
    public static final String TEACHER_BRANCH_LEAST_ATTENDANCE_DATE_COLUMN = "LeastAttendanceDate";
    public static final String TEACHER_BRANCH_NAME_COLUMN = "Branch_Name";
    public static final String TEACHER_BRANCH_SCHOOL_ID_COLUMN = "Branch_SchoolID";
    /**
     * Teacher class columns under the "Class_" prefix, with exceptions: "EmpClassIsActive",
     * "IsClassTeacher", "ClassSectionName", "ClassTypeOrderNo" and the app user totals. The
     * created-by value is spelled "Class_CretedBy".
     */
    public static final String TEACHER_CLASSES_TABLE_NAME = "TeacherClasses";
    public static final String TEACHER_CLASS_BRANCH_ID_COLUMN = "Class_BranchID";
    public static final String TEACHER_CLASS_CREATED_BY_COLUMN = "Class_CretedBy";
    public static final String TEACHER_CLASS_CREATED_ON_COLUMN = "Class_CreatedOn";
    public static final String TEACHER_CLASS_DATABASE_ID_COLUMN = "Class_DatabaseId";
    public static final String TEACHER_CLASS_EMP_CLASS_IS_ACTIVE_COLUMN = "EmpClassIsActive";
    public static final String TEACHER_CLASS_EMP_ID_COLUMN = "Class_EmpId";
    public static final String TEACHER_CLASS_ID_COLUMN = "Class_ID";
    public static final String TEACHER_CLASS_IS_ACTIVE_COLUMN = "Class_IsActive";
    public static final String TEACHER_CLASS_IS_CLASS_TEACHER_COLUMN = "IsClassTeacher";
    public static final String TEACHER_CLASS_IS_SOFT_DELETE_COLUMN = "Class_IsSoftDelete";
    public static final String TEACHER_CLASS_MODIFIED_BY_COLUMN = "Class_ModifiedBy";
    public static final String TEACHER_CLASS_MODIFIED_ON_COLUMN = "Class_ModifiedOn";
    public static final String TEACHER_CLASS_NAME_COLUMN = "Class_Name";
    public static final String TEACHER_CLASS_SCHOOL_ID_COLUMN = "Class_SchoolID";
    public static final String TEACHER_CLASS_SECTION_NAME_COLUMN = "ClassSectionName";
    /**
     * Three user totals: app, non-app and all users, each in its own column; nothing here keeps
     * them consistent with each other.
     */
    public static final String TEACHER_CLASS_TOTAL_APP_COLUMN = "TotalApp";
    public static final String TEACHER_CLASS_TOTAL_NON_APP_COLUMN = "TotalNonApp";
    public static final String TEACHER_CLASS_TOTAL_USER_COLUMN = "TotalUsers";
    public static final String TEACHER_CLASS_TYPE_ORDER_NO_COLUMN = "ClassTypeOrderNo";
    /**
     * Teacher employee columns. "Emp_EmpId" and "Emp_ID" are separate columns, and several values
     * ("Emp_Address", "Emp_Contact", "Emp_DOJ", "Emp_EmailID", "Emp_Gender", "Emp_Name") equal the
     * EMP_ profile constants above.
     */
    public static final String TEACHER_EMPLOYEES_ADDRESS_COLUMN = "Emp_Address";
    public static final String TEACHER_EMPLOYEES_BRANCH_ID_COLUMN = "Emp_BranchID";
    public static final String TEACHER_EMPLOYEES_CONTACT_COLUMN = "Emp_Contact";
    public static final String TEACHER_EMPLOYEES_DATABASE_ID_COLUMN = "Emp_DatabaseId";
    public static final String TEACHER_EMPLOYEES_DOJ_COLUMN = "Emp_DOJ";
    public static final String TEACHER_EMPLOYEES_EMAIL_ID_COLUMN = "Emp_EmailID";
    public static final String TEACHER_EMPLOYEES_EMP_EMP_ID_COLUMN = "Emp_EmpId";
    public static final String TEACHER_EMPLOYEES_EMP_ID_COLUMN = "Emp_ID";
    public static final String TEACHER_EMPLOYEES_GENDER_COLUMN = "Emp_Gender";
    public static final String TEACHER_EMPLOYEES_IS_ACTIVE_COLUMN = "Emp_IsActive";
    public static final String TEACHER_EMPLOYEES_IS_APP_USER_COLUMN = "Emp_isAppUser";
    /**
     * Value "IsBlockedCommunication" has no "Emp_" prefix, unlike its neighbours.
     */
    public static final String TEACHER_EMPLOYEES_IS_BLOCKED_COMMUNICATION_COLUMN = "IsBlockedCommunication";
    public static final String TEACHER_EMPLOYEES_IS_SOFT_DELETE_COLUMN = "Emp_IsSoftDelete";
    public static final String TEACHER_EMPLOYEES_NAME_COLUMN = "Emp_Name";
    public static final String TEACHER_EMPLOYEES_PROFILE_PIC_COLUMN = "ProfilePic";
    public static final String TEACHER_EMPLOYEES_ROLE_ID_COLUMN = "Emp_RoleID";
    public static final String TEACHER_EMPLOYEES_SCHOOL_ID_COLUMN = "Emp_SchoolID";
    public static final String TEACHER_EMPLOYEES_TABLE_NAME = "TeacherEmployees";
    /**
     * Teacher role columns, each prefixed "Role": id, name, description, database id and emp id;
     * "RoleName" is shared with EMP_ROLE_NAME_COLUMN.
     */
    public static final String TEACHER_ROLES_DATABASE_ID_COLUMN = "RoleDatabaseId";
    public static final String TEACHER_ROLES_DESCRIPTION_COLUMN = "RoleDescription";
    public static final String TEACHER_ROLES_EMP_ID_COLUMN = "RoleEmpId";
    public static final String TEACHER_ROLES_ID_COLUMN = "RoleID";
    public static final String TEACHER_ROLES_NAME_COLUMN = "RoleName";
    public static final String TEACHER_ROLES_TABLE_NAME = "TeacherRoles";
    /**
     * Name of the teacher staff attendance detail table; the same string is the value of
     * STAFF_ATTENDANCE_MASTER_ATTENDANCE_DETAIL_COLUMN, and it is the path segment of
     * TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI.
     */
    public static final String TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_NAME = "teacherStaffAttendanceDetail";
    /**
     * Test reminder columns. Several values start with "Test" ("TestBranchId", "TestName",
     * "TestNotes", "TestSchoolId", "TestSentTo", "TestSessionId", "TestSubjectId", "TestDate")
     * while others are generic; the server id value is spelled "TestSeverId".
     */
    public static final String TEST_REMINDER_APP_USERS_COLUMN = "AppUSers";
    public static final String TEST_REMINDER_BRANCH_ID_COLUMN = "TestBranchId";
    /**
     * Test reminder class columns. "TestReminderId" links a class row to its reminder and
     * "GroupId" holds a group; the server id column is "ReminderClassServerId", unlike the
     * "ServerId" of the payment reminder class table.
     */
    public static final String TEST_REMINDER_CLASS_CLASS_ID_COLUMN = "ClassId";
    public static final String TEST_REMINDER_CLASS_CREATED_BY_COLUMN = "CreatedBy";
    public static final String TEST_REMINDER_CLASS_CREATED_ON_COLUMN = "CreatedOn";
    public static final String TEST_REMINDER_CLASS_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String TEST_REMINDER_CLASS_EMP_ID_COLUMN = "EmpId";
    public static final String TEST_REMINDER_CLASS_GROUP_ID_COLUMN = "GroupId";
    public static final String TEST_REMINDER_CLASS_ID_COLUMN = "Id";
    public static final String TEST_REMINDER_CLASS_IS_ACTIVE_COLUMN = "IsActive";
    public static final String TEST_REMINDER_CLASS_REMINDER_ID_COLUMN = "TestReminderId";
    public static final String TEST_REMINDER_CLASS_SERVER_ID_COLUMN = "ReminderClassServerId";
    public static final String TEST_REMINDER_CLASS_TABLE_NAME = "TestReminderClass";
    public static final String TEST_REMINDER_CLASS_UPDATED_BY_COLUMN = "UpdatedBy";
    public static final String TEST_REMINDER_CLASS_UPDATED_ON_COLUMN = "UpdatedOn";
    public static final String TEST_REMINDER_CREATED_BY_COLUMN = "CreatedBy";
    public static final String TEST_REMINDER_CREATED_ON_COLUMN = "CreatedOn";
    public static final String TEST_REMINDER_DATABASE_ID_COLUMN = "DatabaseId";
    /**
     * Test reminder date columns: "TestReminderID" links a date row to its reminder, with capital
     * ID, unlike "TestReminderId" in the class table above.
     */
    public static final String TEST_REMINDER_DATE_CREATED_BY_COLUMN = "CreatedBy";
    public static final String TEST_REMINDER_DATE_CREATED_ON_COLUMN = "CreatedOn";
    public static final String TEST_REMINDER_DATE_DATABASE_ID_COLUMN = "DatabaseId";
    public static final String TEST_REMINDER_DATE_EMP_ID_COLUMN = "EmpId";
    public static final String TEST_REMINDER_DATE_ID_COLUMN = "ID";
    public static final String TEST_REMINDER_DATE_IS_ACTIVE_COLUMN = "IsActive";
    public static final String TEST_REMINDER_DATE_REMINDER_DATE_COLUMN = "ReminderDate";
    public static final String TEST_REMINDER_DATE_REMINDER_ID_COLUMN = "TestReminderID";
    public static final String TEST_REMINDER_DATE_STATUS_COLUMN = "Status";
    public static final String TEST_REMINDER_DATE_TABLE_NAME = "TestReminderDate";
    public static final String TEST_REMINDER_DATE_UPDATED_BY_COLUMN = "UpdatedBy";
    public static final String TEST_REMINDER_DATE_UPDATED_ON_COLUMN = "UpdatedOn";
    /**
     * Remaining test reminder columns: "id", "isActive", "isDraft", "isEdit" and "isSoftDelete"
     * all start in lower case, unlike the payment reminder's "IsActive" and "IsSoftDelete".
     */
    public static final String TEST_REMINDER_EMP_ID_COLUMN = "EmpId";
    public static final String TEST_REMINDER_ID_COLUMN = "id";
    public static final String TEST_REMINDER_IS_ACTIVE_COLUMN = "isActive";
    public static final String TEST_REMINDER_IS_DRAFT_COLUMN = "isDraft";
    public static final String TEST_REMINDER_IS_EDIT_COLUMN = "isEdit";
    public static final String TEST_REMINDER_IS_SOFT_DELETE_COLUMN = "isSoftDelete";
    public static final String TEST_REMINDER_NAME_COLUMN = "TestName";
    public static final String TEST_REMINDER_NON_APP_USERS_COLUMN = "NonAppUsers";
    public static final String TEST_REMINDER_NOTES_COLUMN = "TestNotes";
    public static final String TEST_REMINDER_SCHOOL_ID_COLUMN = "TestSchoolId";
    public static final String TEST_REMINDER_SENT_TO_COLUMN = "TestSentTo";
    public static final String TEST_REMINDER_SERVER_ID_COLUMN = "TestSeverId";
    public static final String TEST_REMINDER_SESSION_ID_COLUMN = "TestSessionId";
    public static final String TEST_REMINDER_SUBJECT_ID_COLUMN = "TestSubjectId";
    public static final String TEST_REMINDER_TABLE_NAME = "TestReminder";
    public static final String TEST_REMINDER_TEST_DATE_COLUMN = "TestDate";
    public static final String TEST_REMINDER_UPDATED_BY_COLUMN = "UpdatedBy";
    public static final String TEST_REMINDER_UPDATED_ON_COLUMN = "UpdatedOn";
    /**
     * Time table columns. "FromTime" and "ToTime" hold period bounds, and "SysFromTime" is a
     * separate column that, going by its name, supports sorting, so changes to the start time
     * should keep both in step. "IsFreePeriod" and "FreePeriodName" mark a free period.
     */
    public static final String TIME_TABLE_CLASS_ID_COLUMN = "ClassMasterID";
    public static final String TIME_TABLE_DATABASE_ID_COLUMN = "TimeTable_DatabaseId";
    public static final String TIME_TABLE_EMPLOYEE_ID_COLUMN = "EmployeeID";
    public static final String TIME_TABLE_EMP_ID_COLUMN = "TimeTable_EmpId";
    public static final String TIME_TABLE_FREE_PERIOD_NAME_COLUMN = "FreePeriodName";
    public static final String TIME_TABLE_FROM_TIME_COLUMN = "FromTime";
    public static final String TIME_TABLE_IS_FREE_PERIOD_COLUMN = "IsFreePeriod";
    public static final String TIME_TABLE_NAME = "tbl_TimeTable";
    public static final String TIME_TABLE_SORT_FROM_TIME_COLUMN = "SysFromTime";
    public static final String TIME_TABLE_SUBJECT_ID_COLUMN = "SubjectIDs";
    public static final String TIME_TABLE_TO_TIME_COLUMN = "ToTime";
    /**
     * Week day id and name are stored apart, beside an update date-time for the row.
     */
    public static final String TIME_TABLE_UPDATE_DATE_TIME_COLUMN = "UpdateDateTime";
    public static final String TIME_TABLE_WEEK_DAY_ID_COLUMN = "WeekDaysID";
    public static final String TIME_TABLE_WEEK_DAY_NAME_COLUMN = "WeekDaysName";
    /**
     * Topic master table name; no content Uri in this class is built from it.
     */
    public static final String TOPIC_MASTER_TABLE_NAME = "tbl_TopicMaster";
    /**
     * Vision columns under the "Vision_" prefix, with an image and an offline image kept in
     * separate columns and a Vision_AboutInstitution column distinct from the ABOUT_INSTITUTION
     * table name.
     */
    public static final String VISION_ABOUT_INSTITUTION_COLUMN = "Vision_AboutInstitution";
    public static final String VISION_ADDRESS_COLUMN = "Vision_Address";
    /**
     * Key for the vision bucket entry.
     */
    public static final String VISION_BUCKET_CONFIG_DATA = "VisionBucket";
    public static final String VISION_CONTACT_PERSON_COLUMN = "Vision_ContactPerson";
    public static final String VISION_DATABASE_ID_COLUMN = "Vision_DatabaseId";
    public static final String VISION_EMAIL_ID_COLUMN = "Vision_EmailID";
    public static final String VISION_EMP_ID_COLUMN = "Vision_EmpId";
    public static final String VISION_ID_COLUMN = "Vision_ID";
    public static final String VISION_IMAGE_COLUMN = "Vision_Image";
    public static final String VISION_IMAGE_OFFLINE_COLUMN = "Vision_ImageOffLine";
    public static final String VISION_LAND_LINE_NO_COLUMN = "Vision_LandlineNo";
    public static final String VISION_MOBILE_NO_COLUMN = "Vision_MobileNo";
    public static final String VISION_URL_COLUMN = "Vision_URL";

    // Content URIs for the provider's tables
    public static final Uri ABOUT_INSTITUTION_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ABOUT_INSTITUTION_TABLE_NAME);
    public static final Uri ADVERTISEMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ADVERTISEMENT_TABLE_NAME);
    public static final Uri ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ADVERTISEMENT_ATTACHMENT_TABLE_NAME);
    public static final Uri ASSIGNMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ASSIGNMENT_TABLE_NAME);
    public static final Uri ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ASSIGNMENT_ATTACHMENT_TABLE_NAME);
    public static final Uri ASSIGNMENT_CLASS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ASSIGNMENT_CLASS_TABLE_NAME);
    public static final Uri ATTENDANCE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ATTENDANCE_TABLE_NAME);
    public static final Uri ATTENDANCE_DETAILS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, ATTENDANCE_DETAILS_TABLE_NAME);
    /**
     * The three employee Uris take the long table names as path segments, so their paths differ
     * only in the last word; a matcher on the other side must tell them apart by that word.
     */
    public static final Uri EMPLOYEE_CLASS_ASSOCIATION_HISTORY_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, EMPLOYEE_CLASS_ASSOCIATION_HISTORY_TABLE_NAME);
    public static final Uri EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, EMPLOYEE_CLASS_ASSOCIATION_MESSAGE_TABLE_NAME);
    public static final Uri EMPLOYEE_STUDENT_MIGRATION_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, EMPLOYEE_STUDENT_MIGRATION_TABLE_NAME);
    public static final Uri EMP_PROFILE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, EMP_PROFILE_TABLE_NAME);
    public static final Uri EVENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, EVENT_TABLE_NAME);
    public static final Uri GALLERY_CLASS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, GALLERY_CLASS_TABLE_NAME);
    public static final Uri GALLERY_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, GALLERY_TABLE_NAME);
    public static final Uri GALLERY_DETAIL_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, GALLERY_DETAIL_TABLE_NAME);
    public static final Uri NEWSLETTER_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, NEWSLETTER_TABLE_NAME);
    public static final Uri NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, NEWSLETTER_ATTACHMENTS_TABLE_NAME);
    public static final Uri NEWSLETTER_CLASSES_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, NEWSLETTER_CLASSES_TABLE_NAME);
    /**
     * Path segment "ParentMessages", plural; the parent message attachment Uri further down uses
     * the singular "ParentMessageAttachment".
     */
    public static final Uri PARENT_MESSAGES_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, PARENT_MESSAGES_TABLE_NAME);
    public static final Uri SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, SCHOOL_MESSAGE_ATTACHMENT_TABLE_NAME);
    public static final Uri SCHOOL_MESSAGE_DETAILS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, SCHOOL_MESSAGE_DETAILS_TABLE_NAME);
    public static final Uri SCHOOL_MESSAGE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, SCHOOL_MESSAGE_TABLE_NAME);
    public static final Uri STAFF_MESSAGE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_MESSAGE_TABLE_NAME);
    public static final Uri STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_MESSAGE_ATTACHMENT_TABLE_NAME);
    public static final Uri STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_MESSAGE_EMPLOYEE_TABLE_NAME);
    public static final Uri STAFF_REPLY_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_REPLY_TABLE_NAME);
    public static final Uri STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_REPLY_ATTACHMENT_TABLE_NAME);
    public static final Uri STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_FEATURE_ASSOCIATION_TABLE_NAME);
    public static final Uri STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_REPLY_EMPLOYEE_TABLE_NAME);
    /**
     * Student and student offline Uris end in "/Student" and "/StudentOffline"; the second path
     * starts with the first, so a matcher keyed on prefixes would need care.
     */
    public static final Uri STUDENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STUDENT_TABLE_NAME);
    public static final Uri STUDENT_OFFLINE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STUDENT_OFFLINE_TABLE_NAME);
    /**
     * Uri for the synchronization table, separate from LAST_SYNC_TABLE_CONTENTURI below, which
     * addresses the last sync table.
     */
    public static final Uri SYNCHRONIZATION_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, SYNCHRONIZATION_TABLE_NAME);
    public static final Uri TEACHER_BRANCHES_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEACHER_BRANCHES_TABLE_NAME);
    public static final Uri TEACHER_CLASSES_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEACHER_CLASSES_TABLE_NAME);
    public static final Uri TEACHER_EMPLOYEES_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEACHER_EMPLOYEES_TABLE_NAME);
    public static final Uri TEACHER_ROLES_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEACHER_ROLES_TABLE_NAME);
    /**
     * Last sync, config data, subject, time table and substitution message Uris follow the same
     * pattern; the last three take "tbl_" or lower-case names as their segments, for example
     * "/tbl_Subject" and "/substitutionMessage".
     */
    public static final Uri LAST_SYNC_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, LAST_SYNC_TABLE_NAME);
    public static final Uri CONFIG_DATA_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, CONFIG_DATA_TABLE_NAME);
    public static final Uri SUBJECT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, SUBJECT_TABLE_NAME);
    public static final Uri TIME_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TIME_TABLE_NAME);
    public static final Uri SUBSTITUTION_MESSAGE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, SUBSTITUTION_MESSAGE_TABLE_NAME);
    /**
     * Two staff attendance detail Uris exist: "/staffAttendanceDetail" and, two lines down,
     * "/teacherStaffAttendanceDetail"; they address different tables.
     */
    public static final Uri STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_ATTENDANCE_DETAIL_TABLE_NAME);
    public static final Uri STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, STAFF_ATTENDANCE_MASTER_TABLE_NAME);
    public static final Uri TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEACHER_STAFF_ATTENDANCE_DETAIL_TABLE_NAME);
    public static final Uri PARENT_MESSAGE_ATTACHMENT_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, PARENT_MESSAGE_ATTACHMENT_TABLE_NAME);
    public static final Uri SESSION_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, SESSION_TABLE_NAME);
    /**
     * Group and club Uris end in "/tbl_Group" and "/tbl_Club", so the "tbl_" prefix is part of the
     * path.
     */
    public static final Uri GROUP_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, GROUP_TABLE_NAME);
    public static final Uri CLUB_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, CLUB_TABLE_NAME);
    /**
     * Reminder Uris come in triples, one each for the reminder, its class rows and its date rows,
     * for tests and for payments.
     */
    public static final Uri TEST_REMINDER_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEST_REMINDER_TABLE_NAME);
    public static final Uri TEST_REMINDER_CLASS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEST_REMINDER_CLASS_TABLE_NAME);
    public static final Uri TEST_REMINDER_DATE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, TEST_REMINDER_DATE_TABLE_NAME);
    public static final Uri PAYMENT_REMINDER_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, PAYMENT_REMINDER_TABLE_NAME);
    public static final Uri PAYMENT_REMINDER_CLASS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, PAYMENT_REMINDER_CLASS_TABLE_NAME);
    public static final Uri PAYMENT_REMINDER_DATE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, PAYMENT_REMINDER_DATE_TABLE_NAME);
    public static final Uri NOTICE_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, NOTICE_TABLE_NAME);
    public static final Uri NOTICE_ATTACHMENTS_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, NOTICE_ATTACHMENTS_TABLE_NAME);
    public static final Uri NOTICE_CLASSES_TABLE_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, NOTICE_CLASSES_TABLE_NAME);
    /**
     * The library Uris drop the "_TABLE" part of the usual field name but are built the same way;
     * their segments are "tbl_libraryItems", "tbl_LibraryReceipt" and "tbl_LibraryReceiptDetails",
     * with the lower-case "l" only in the first.
     */
    public static final Uri LIBRARY_ITEMS_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, LIBRARY_ITEMS_TABLE_NAME);
    public static final Uri LIBRARY_RECEIPT_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, LIBRARY_RECEIPT_TABLE_NAME);
    public static final Uri LIBRARY_RECEIPT_DETAIL_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, LIBRARY_RECEIPT_DETAIL_TABLE_NAME);
    /**
     * Appends the literal segment "WallPost" rather than a table-name constant, so it is the only
     * Uri here whose path is not tied to a field above; changing the path means editing this
     * string.
     */
    public static final Uri WALL_POST_CONTENTURI = Uri.withAppendedPath(CONTENT_URI, "WallPost");
}
