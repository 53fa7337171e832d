-- Source of TeacherApp.sqlite, the database DataBaseHelper copies on first open. Rebuild it with:
-- rm -f src/main/assets/TeacherApp.sqlite && python3 -c "import sqlite3;c=sqlite3.connect('src/main/assets/TeacherApp.sqlite');c.executescript(open('src/main/assets/TeacherApp.sql').read());c.commit()"
-- Holds the tables the code uses but never creates. Columns that DataBaseHelper.onUpgrade ALTERs in
-- are left out, so that each of its ALTERs finds its table and succeeds.

CREATE TABLE EmpProfile (Emp_ID INTEGER, Emp_BranchID INTEGER, Emp_Contact VARCHAR, Emp_Name VARCHAR,
  Emp_Gender VARCHAR, Emp_DOJ VARCHAR, Emp_EmailID VARCHAR, Emp_Address VARCHAR, RoleName VARCHAR,
  ProfilePic VARCHAR, Branch_ID INTEGER, Branch_Name VARCHAR, SM_SchoolID INTEGER, SchoolName VARCHAR,
  SchoolLogo VARCHAR);

CREATE TABLE TeacherBranches (Branch_ID INTEGER, Branch_SchoolID INTEGER, Branch_Name VARCHAR);

CREATE TABLE TeacherClasses (Class_ID INTEGER, Class_BranchID INTEGER, ClassSectionName VARCHAR);

CREATE TABLE Student (Student_ID INTEGER, Student_Name VARCHAR, Student_IsProfileImageUpload INTEGER,
  Student_ProfilePicture VARCHAR);

CREATE TABLE SchoolMessages (MessageID INTEGER, Message_SchoolID INTEGER, Message_BranchID INTEGER,
  Message_ClassID INTEGER, Message_Type VARCHAR, Message_Category VARCHAR, Message_Title VARCHAR,
  Message_Body VARCHAR, Message_For VARCHAR, Message_SendBy INTEGER, Message_IsCritical VARCHAR,
  Message_Attachment VARCHAR, Message_IsActive VARCHAR, Message_CreatedOn VARCHAR,
  Message_ParentMessageID INTEGER, Branch_Name VARCHAR, Employee_Name VARCHAR, NoOfReplies INTEGER,
  MessageSentCategory VARCHAR, MessageSentType VARCHAR, Message_GroupID VARCHAR,
  Message_UpdateID INTEGER DEFAULT 0, NoOfSents INTEGER, Message_IsDraft VARCHAR);

CREATE TABLE SchoolMessageAttachment (SchoolAttachment_ID INTEGER, SchoolAttachment_MessageGroupID VARCHAR,
  SchoolAttachment_Name VARCHAR, SchoolAttachment_URL VARCHAR, SchoolAttachment_Download VARCHAR);

CREATE TABLE ParentMessages (ParentMessageID INTEGER, ParentMessage_BranchID INTEGER,
  ParentMessage_ClassID INTEGER, ParentMessage_StudentID INTEGER, ParentMessage_Title VARCHAR,
  ParentMessage_Body VARCHAR, ParentMessage_CreateOn VARCHAR, ParentMessage_IsActive VARCHAR,
  ParentMessage_MessageID INTEGER, ParentMessage_MessageType VARCHAR, Branch_Name VARCHAR,
  Student_Name VARCHAR);

-- These two are only ever emptied; their columns are the ones ProviderConstants names.
CREATE TABLE SchoolMessageDetails (MessageDetailsID INTEGER, MessageDetails_MessageID INTEGER,
  MessageDetails_StudentID INTEGER, MessageDetails_GroupID VARCHAR, MessageDetails_IsSent VARCHAR,
  MessageDetails_SentOn VARCHAR, MessageDetails_IsSMSSent VARCHAR, MessageDetails_IsSMSSentOn VARCHAR,
  MessageDetails_IsPushSent VARCHAR, MessageDetails_IsPushSentOn VARCHAR, MessageDetails_IsEmailSent VARCHAR,
  MessageDetails_IsEmailSentOn VARCHAR, MessageDetails_IsMailSent VARCHAR,
  MessageDetails_IsAppNotificationSent VARCHAR, MessageDetails_IsAppNotificationSentOn VARCHAR);
CREATE TABLE Synchronization (SyncId INTEGER, SyncDate VARCHAR, SyncTime VARCHAR);

-- checkDefaultTables creates these two IF NOT EXISTS, lacking columns their writers put, so they stand here in full.
-- insertSchoolMsgStudent writes EmpId and DatabaseId.
CREATE TABLE StudentOffline (StudentID VARCHAR, StudentGroupId VARCHAR, EmpId INTEGER, DatabaseId INTEGER);
-- insertStudentMigration writes EmployeeStudentMigrationMessage_DatabaseId.
CREATE TABLE EmployeeStudentMigration (EmployeeStudentMigrationMessage_MessageID INTEGER,
  EmployeeStudentMigrationMessage_EmpID INTEGER, EmployeeStudentMigrationMessage_Attachment VARCHAR,
  EmployeeStudentMigrationMessage_Title VARCHAR, EmployeeStudentMigrationMessage_Body VARCHAR,
  EmployeeStudentMigrationMessage_CreateOn VARCHAR, EmployeeStudentMigrationMessage_MessageType VARCHAR,
  EmployeeStudentMigrationMessage_IsPushMSMSSent INTEGER, EmployeeStudentMigrationMessage_MessageNotiLineOne VARCHAR,
  EmployeeStudentMigrationMessage_MessageNotiLineTwo VARCHAR, EmployeeStudentMigrationMessage_DatabaseId INTEGER);

-- 1, not 0: SQLiteOpenHelper then calls onUpgrade(db, 1, 27), which runs every step from checkDefaultTables on.
PRAGMA user_version = 1;
