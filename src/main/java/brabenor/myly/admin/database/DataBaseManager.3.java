package brabenor.myly.admin.database;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import brabenor.myly.admin.model.sync.StaffAttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherAppSyncAdvertisement;
import brabenor.myly.admin.model.sync.TeacherAppSyncAdvertisementAttachment;
import brabenor.myly.admin.model.sync.TeacherAppSyncBranch;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeClassassociation;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeStudentMigration;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessage;
import brabenor.myly.admin.model.sync.TeacherAttendanceMaster;
import brabenor.myly.admin.model.sync.TeacherAttentenceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;
import brabenor.myly.admin.model.testReminder.TestReminder;
import java.util.List;

/**
 * Turns lists of synced model objects into ContentValues and writes each list with one bulkInsert
 * on the matching provider URI. Every method needs mContext to be non-null and throws
 * NullPointerException on a null list. It returns the row count the provider reports for the
 * batch.
 */
public class DataBaseManager {

	private Context mContext;

	/**
	 * Writes attendance master rows for one employee and database id, with the local edit and
	 * delete flags reset.
	 */
	public int insertAttendance(String empId, String dbId,
			List<TeacherAttendanceMaster> listItems) {
		int count = 0;
		Uri uri = ProviderConstants.ATTENDANCE_TABLE_CONTENTURI;
		// The array is sized once from the list, and count fills one slot per item in iteration
		// order. Each slot is set exactly once, so no null entry reaches bulkInsert. The list must
		// not change size between sizing and the loop.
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
			// The session column takes its value from getSessionId, not from a getter of the same
			// name.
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
			// Rows from this list always start with the edited flag at 0. A locally edited row for
			// the same attendance is not marked as edited in these values.
			cv.put(
					"AttendenceIsEdited",
					0);
			// Rows are inserted as not deleted, so a synced row never carries a local delete mark.
			cv.put("IsDeleted",
					0);
			prodValues[count++] = cv;
		}

		// An empty list sends a zero-length array, and the result is whatever the provider returns
		// for it. The keys above are used as column names exactly as spelled.
		int inserted = mContext.getContentResolver().bulkInsert(uri,
				prodValues);
		return inserted;
	}

	/**
	 * Writes per-student attendance rows, tagging each with the employee and database id that were
	 * passed in.
	 */
	public int insertAttendanceDetails(String empId, String dbId,
			List<TeacherAttentenceDetail> detailsList) {
		// This logs at error level on every call, before any row is built. A null list fails here
		// first.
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

		int inserted = mContext.getContentResolver().bulkInsert(uri,
				prodValues);
		return inserted;
	}



	/**
	 * Writes staff attendance detail rows. EmployeeMasterID is filled from getEmployeeID.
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

		int inserted = mContext.getContentResolver().bulkInsert(uri,
				values);
		return inserted;
	}

	/**
	 * Same shape as insertStaffAttendanceDetail, but it stores IsActive and UpdatedDate instead of
	 * IsSoftDelete and Title.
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

		int inserted = mContext.getContentResolver().bulkInsert(uri,
				values);
		return inserted;
	}

	/**
	 * Copies each master row into the table behind STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI,
	 * tagging it with empId and dbId. The parameter is named for details, but the items are master
	 * rows.
	 */
	public int insertTeacherStaffAttendanceMaster(String empId, String dbId, List<TeacherStaffAttendanceMaster> staffAttendanceDetails) {
		int count = 0;
		Uri uri = ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI;
		ContentValues[] values = new ContentValues[staffAttendanceDetails
				.size()];

		for (TeacherStaffAttendanceMaster item : staffAttendanceDetails) {
			ContentValues cv = new ContentValues();

			// Fall back to the creation date when no update date is set
			String udD = item.getUpdatedDate();
			// Whitespace-only counts as missing: an update date of "   " trims to length 0 and is
			// replaced by the created date. A non-blank value is stored exactly as given,
			// untrimmed. If the created date is also null, UpdatedDate is written as null.
			if (udD==null||udD.trim().length()<1){
				udD=item.getCreatedDate();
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
					udD);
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

		int inserted = mContext.getContentResolver().bulkInsert(uri,
				values);
		return inserted;
	}

	/**
	 * Writes advertisements, tagging each with the employee and database id.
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
			// The created and updated columns are filled from the AdvtUser getters, not from Advt
			// ones.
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

		int inserted = mContext.getContentResolver().bulkInsert(uri, values);
		return inserted;
	}

	/**
	 * Unlike the other inserts, this takes no employee or database id, so these rows are not
	 * tagged with either.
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

		int inserted = mContext.getContentResolver().bulkInsert(uri, values);
		return inserted;
	}

	/**
	 * Writes the branches visible to this employee, including the least-attendance and go-live
	 * dates used per branch.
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
		int inserted = mContext.getContentResolver().bulkInsert(uri, values);
		return inserted;
	}

	/**
	 * The employee-class association and student-migration tables use their own prefixed column
	 * names for the same message fields.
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

		int inserted = mContext.getContentResolver().bulkInsert(uri, values);
		return inserted;
	}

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
		int inserted = mContext.getContentResolver().bulkInsert(uri, values);
		return inserted;
	}

	/**
	 * Writes school messages. Most columns map one to one to the item, but attachment and draft
	 * are fixed values.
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

			// The attachment column is always written as an empty string; nothing from the item is
			// copied into it.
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

			// Every synced message is stored as not a draft, whatever state a local row with the
			// same id had.
			cv.put("Message_IsDraft", 0);

			cv.put("Message_EmpId",
					employeeID);
			cv.put("Message_DatabaseId", dbId);

			values[count++] = cv;
		}
		int inserted = mContext.getContentResolver().bulkInsert(uri, values);
		return inserted;
	}

	/**
	 * Writes test reminders. TestSeverId comes from getId and TestDate from getDueDate.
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
			// Reminders from the sync start as neither draft nor edited; both flags are fixed at 0
			// here.
			cv.put("isDraft", 0);
			cv.put("isEdit", 0);
			testreminderval[count++] = cv;
		}

		int inserted = mContext.getContentResolver().bulkInsert(uri,
				testreminderval);
		return inserted;
	}

}
