package brabenor.myly.admin.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import brabenor.myly.admin.model.Attachment;
import java.util.ArrayList;

/**
 * Class gives a layer of abstraction for other classes to access information from database
 * 
 */
public class DataBaseManager
{
	/**
	 * Every method dereferences mContext, so it must be non-null before any call. Methods
	 * returning a Cursor hand ownership to the caller, who must close it; methods returning a
	 * CursorLoader run their query only once the loader is started.
	 */
	private Context mContext;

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

		Uri getMessageReplies = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetMessageReplies");

		// The group id and parent id go in twice, in this order, so the query behind this path
		// takes four positional values; changing the order or count changes which rows match.
		Cursor cursor = mContext.getContentResolver().query(getMessageReplies, null, null,
				new String[]
				{ messageGrpId, parentMessageId, messageGrpId, parentMessageId }, null);

		return cursor;
	}

	/**
	 * request for comment on message
	 * 
	 * @param parentMessageId
	 * @return
	 */
	public Cursor getRequestComment(String parentMessageId)
	{

		// Replies come back oldest first by Message_CreatedOn.
		Cursor cursor = mContext.getContentResolver().query( ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI,
				null, "Message_ParentMessageID=?",
				new String[]
				{ parentMessageId }, "Message_CreatedOn" );

		return cursor;
	}

	
	public CursorLoader getAdvertisementAttachment(String advertisementId)
	{
		// The loader runs the same query as getAttachments, but only once the loader is started,
		// and it keeps the cursor itself.
		CursorLoader cursorLoader = new CursorLoader(mContext,
				ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI, null,
				"AdvtAttach_AdvtID=?", new String[]
				{ advertisementId }, null);
		return cursorLoader;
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

		Uri getParentMessage = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetParentMessage");
		// limitCount is turned into a string because selection arguments are always strings; with
		// limitCount 20 and parentId "7" the array is {"7", "7", "20"}.
		CursorLoader cursorLoader = new CursorLoader(mContext, getParentMessage, null, null, new String[]
				{ parentId, parentId, limitCount + "" }, null);

		return cursorLoader;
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
		Uri getParentMessageCount = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetParentMessagesCount");
		CursorLoader cursorLoader = new CursorLoader(mContext, getParentMessageCount, null, null, new String[]
				{ parentId, parentId }, null);

		return cursorLoader;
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
		Uri getParentMessage = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetParentMessageRootInfo");

		CursorLoader cursorLoader = new CursorLoader(mContext, getParentMessage, null, null, new String[]
				{ parentId }, null);

		return cursorLoader;
	}

	/***
	 * Method to fetch the result of the GetStudentMessageList procedure, the list of the student
	 * conversations
	 * 
	 * @return
	 */
	public CursorLoader getStudentMessagesList()
	{
		Uri getStudentMessageList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStudentMessageList");

		CursorLoader cursor = new CursorLoader(mContext, getStudentMessageList, null, null, null, null);
		// The query runs only once the loader is started, not here.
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

		// Rows are not deduplicated, so a class id appears once for every message row in the
		// group.
		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI,
				new String[]
				{ "Message_ClassID" }, "Message_GroupID=?", new String[]
				{ groupId }, null);

		return cursor;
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

		// The appended path is used as a join expression, not a table name, so the columns and
		// selection refer to Student and TeacherClasses through these aliases.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, " Student s LEFT JOIN TeacherClasses TS ON s.Student_ClassID = TS.Class_ID");

		// The single placeholder binds classId as one value, so one class id is matched per call;
		// a comma-joined list binds as one literal string and not as several ids.
		Cursor students = mContext.getContentResolver().query(uri, columnList, "Student_ClassID IN(?)", new String[]
		{ classId }, null);

		return students;
	}

	/**
	 * Method call the "GetStaffMessageList" procedure to get the messages of the staff from local database
	 * 
	 * @return
	 */
	public CursorLoader getStaffMessageList()
	{
		Uri getStaffMessageList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetStaffMessageList");

		// COLLATE NOCASE sorts names without regard to letter case.
		CursorLoader cursorLoader = new CursorLoader(mContext, getStaffMessageList, null, null, null,
				"Student_Name COLLATE NOCASE");

		return cursorLoader;
	}

	// Methods for Messages ----- End

	// Methods for NewsLetter----- Start
	public CursorLoader getNewsLetterList()
	{
		Uri getNewsLetterList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetNewsLetterList");

		CursorLoader cursorLoader = new CursorLoader(mContext, getNewsLetterList, null, null, null, null);

		return cursorLoader;
	}

	// Methods for NewsLetter----- End

	// Methods for Notice ----- Start
	public CursorLoader getNoticeList()
	{
		Uri getNoticeList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetNoticeList");

		CursorLoader cursorLoader = new CursorLoader(mContext, getNoticeList, null, null, null, null);

		return cursorLoader;
	}

	// Methods for Notice ----- End

	// Methods for Assignment ----- Start
	public CursorLoader getAssignmentList()
	{
		Uri getAssignmentList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetAssignmentList");

		CursorLoader cursorLoader = new CursorLoader(mContext, getAssignmentList, null, null, null, null);

		return cursorLoader;
	}

	// Methods for Assignment ----- End

	/**
	 * this method will use to populate the staff attendance list
	 */
	public CursorLoader getStaffAttendanceMaster()
	{
		CursorLoader cursorLoader = new CursorLoader(mContext,
				ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, null, null, null, null);
		return cursorLoader;
	}

	// Methods for Library ----- Start
	public CursorLoader getLibraryItemList()
	{
		Uri getAssignmentList = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetLibraryItemList");

		CursorLoader cursorLoader = new CursorLoader(mContext, getAssignmentList, null, null, null, null);

		return cursorLoader;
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
		Cursor oldAttachments = mContext.getContentResolver().query(
				ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null,
				"SchoolAttachment_MessageGroupID=?", new String[]
				{ messageGrpId }, null);

		return oldAttachments;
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

		Cursor attachments = mContext.getContentResolver().query(
				ProviderConstants.PARENT_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null,
				"ParentMessageID=?", new String[]
				{ parentId }, null);

		return attachments;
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

		// DATETIME() sorts by parsed time rather than raw text, oldest first; values it cannot
		// parse become NULL and sort ahead of all others in ascending order.
		Cursor assignments = mContext.getContentResolver().query(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, null,
				"Assignment_UpdateID=?", new String[]
				{ assignmentUpdateId }, " DATETIME(Assignment_CreatedOn) ASC" );

		return assignments;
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

		Cursor oldAttachments = mContext.getContentResolver().query(
				ProviderConstants.ASSIGNMENT_ATTACHMENT_TABLE_CONTENTURI, null,
				"AssignmentAttachment_AssignmentID=?", new String[]
				{ assignmentId }, null);
		return oldAttachments;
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

		// The join is passed as the path segment so that class section names come back with each
		// assigned class id.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "AssignmentClass ac LEFT JOIN "
				+ " TeacherClasses TS ON ac.AssignmentClass_ClassID=TS.Class_ID");

		String[] projection =
		{ "ac.AssignmentClass_ClassID", "TS.ClassSectionName" };

		Cursor selectedClasses = mContext.getContentResolver().query(uri, projection,
				"AssignmentClass_AssignmentID=?", new String[]
				{ assignmentPushId }, null);

		return selectedClasses;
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

		// Ordered oldest first by parsed creation time, as in getAssignmentUpdate.
		Cursor newsLetters = mContext.getContentResolver().query(ProviderConstants.NEWSLETTER_TABLE_CONTENTURI, null,
				"NewsLetter_UpdateID=?", new String[]
				{ newsLetterUpdateId }, " DATETIME(NewsLetter_CreatedOn) ASC" );

		return newsLetters;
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

		// The join brings back section names next to each newsletter class id.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "NewsLetterClasses NC LEFT JOIN "
				+ " TeacherClasses TS ON NC.NewsLetterClass_ClassID=TS.Class_ID");

		String[] projection =
		{ "NC.NewsLetterClass_ClassID", "TS.ClassSectionName " };

		Cursor cursor = mContext.getContentResolver().query(uri, projection,
				"NewsLettterClass_NewsLetterid=?", new String[]
				{ newsLetterId }, null);
		return cursor;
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
		Cursor oldAttachments = mContext.getContentResolver().query(
				ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI, null,
				"NewsLetterAttachment_NewsLetterID=?",
				new String[]
				{ newsLetterId }, null);
		return oldAttachments;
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

		// Ordered oldest first by parsed creation time, as in getAssignmentUpdate.
		Cursor notice = mContext.getContentResolver().query(ProviderConstants.NOTICE_TABLE_CONTENTURI, null,
				"Notice_UpdateID=?", new String[]
				{ noticeUpdateId }, " DATETIME(Notice_CreatedOn) ASC" );

		return notice;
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

		// The join brings back section names next to each notice class id.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "NoticeClasses NC LEFT JOIN "
				+ " TeacherClasses TS ON NC.NoticeClass_ClassID=TS.Class_ID");

		String[] projection =
		{ "NC.NoticeClass_ClassID", "TS.ClassSectionName " };

		Cursor cursor = mContext.getContentResolver().query(uri, projection,
				"NewsLettterClass_Noticeid=?", new String[]
				{ noticeId }, null);

		return cursor;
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

		Cursor oldAttachments = mContext.getContentResolver().query(
				ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI, null,
				"NoticeAttachment_NoticeID=?", new String[]
				{ noticeId }, null);

		return oldAttachments;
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
		boolean associationStatus = false;
		Cursor cursor = contentResolver.query(ProviderConstants.STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI, new String[]
				{ "StaffFeatureAssociation_IsActive" },
				"StaffFeatureAssociation_Name=?", new String[]
				{ columnName }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				// Only a stored value of exactly 1 counts as active. A missing row, a null cursor
				// or any other value gives false.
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
		boolean associationStatus = false;
		Cursor cursor = contentResolver.query(ProviderConstants.STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI, new String[]
				{ "StaffFeatureAssociation_IsActive" },
				"StaffFeatureAssociation_ID=?", new String[]
				{ "" + featureId }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				// Same rule as the name lookup: active only when the stored value is exactly 1.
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
		// The bracketed names are quoted SQLite identifiers, and the whole join is passed as the
		// path segment. The result holds only active features, ordered by [id] descending.
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "[StaffFeatureAssociation]"
				+ " left join " + "[StaffFeatures] " + " on " + "[AssociationId]= "
				+ "[StaffFeatureAssociation_ID]");

		String[] projection =
		{ "StaffFeatureAssociation_Name", "StaffFeatureAssociation_ID" };

		// build String Query for getting Features of Staff
		String selection = "StaffFeatureAssociation_IsActive=1";

		String sortOrder = "[id] desc";

		// The caller owns the returned cursor and must close it.
		Cursor cursor = mContext.getContentResolver().query(uri, projection, selection, null, sortOrder);

		return cursor;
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

		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.ADVERTISEMENT_TABLE_CONTENTURI, null,
				null, null, null);
		return cursor;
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
		Cursor attachment = mContext.getContentResolver().query(
				ProviderConstants.ADVERTISEMENT_ATTACHMENT_TABLE_CONTENTURI, null,
				"AdvtAttach_AdvtID=?", new String[]
				{ advertisementId }, null);
		return attachment;
	}

	/**
	 * This method will use to populate the class list
	 * @param isClassTeacher specifies that user is a class teacher or not
	 * @return
	 */
	public Cursor getClasses(boolean isClassTeacher)
	{
		String selectionClause;
		if (isClassTeacher)
		{
			// Class teachers get the same filter plus IsClassTeacher= 1; both lists are sorted by
			// class type order, then section name.
			selectionClause = "Class_IsSoftDelete = 0 " + "AND EmpClassIsActive= 1 "
					+ "AND Class_IsActive= 1 " + "AND IsClassTeacher= 1 ";
		} else
		{
			selectionClause = "Class_IsSoftDelete = 0 " + "AND EmpClassIsActive= 1 "
					+ "AND Class_IsActive= 1 ";
		}
		String[] projection =
		{ "Class_ID", "Class_Name", "ClassSectionName" };

		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.TEACHER_CLASSES_TABLE_CONTENTURI,
				projection, selectionClause, null, "ClassTypeOrderNo,ClassSectionName asc");

		return cursor;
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
		selectionClause = "IsActive= 1 ";
		// Only active groups, sorted by name and then section.
		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.GROUP_TABLE_CONTENTURI, projection,
				selectionClause, null, " name,ClassSectionName asc");

		return cursor;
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
		selectionClause = "IsActive = 1 ";
		// Only active clubs, sorted by name.
		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.CLUB_TABLE_CONTENTURI, projection,
				selectionClause, null, " name asc");

		return cursor;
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
		// The session filter applies only when sessionId is neither null nor "0". Clause and
		// arguments must grow together: ("12", "3") gives two placeholders and the arguments
		// {"12", "3"}.
		if (sessionId != null && !sessionId.equals("0"))
		{
			selectionClause = selectionClause + " AND "
					+ "Student_SessionId" + "=?";
			selectionArgs = new String[]
			{ classID, sessionId };

		}
		// Students are listed by name, ignoring letter case.
		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.STUDENT_TABLE_CONTENTURI, projection,
				selectionClause, selectionArgs,
				"Student_Name COLLATE NOCASE");

		return cursor;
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
		// "Branch Admin" matches in any letter case, "Admin" only exactly; any other value,
		// including null, returns every role unfiltered.
		if (strAdminType != null
				&& (strAdminType.equalsIgnoreCase("Branch Admin") || strAdminType.equals("Admin")))
		{
			// an admin does not see its own role
			strSelectionClause = "RoleName!=?";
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
		// Leaves out the calling employee along with inactive, soft-deleted and
		// communication-blocked staff.
		Cursor cursor = mContext.getContentResolver().query(ProviderConstants.TEACHER_EMPLOYEES_TABLE_CONTENTURI, null,
				"Emp_IsActive=1 AND Emp_IsSoftDelete=0 AND Emp_ID != ? AND IsBlockedCommunication=0",
				new String[]
				{ strEmpId },"Emp_Name COLLATE NOCASE" );
		return cursor;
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
		String strWhereClause = "Emp_IsActive=1 AND Emp_IsSoftDelete=0 "
				+ " AND IsBlockedCommunication=0"
				+ " AND ([Emp_DOJ]='' "
				+ "OR date([Emp_DOJ])"
				+ " <= date(?))";

		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.TEACHER_EMPLOYEES_TABLE_CONTENTURI, null,
				strWhereClause, new String[]
				{ strDate },"Emp_Name COLLATE NOCASE" );
		return cursor;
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

		// The unique id is passed twice, in the two positions the query behind this path takes.
		Cursor cursor = mContext.getContentResolver().query(uri, null, null, new String[]
		{ uniqueID, uniqueID }, null);

		return cursor;
	}

	/**
	 * This method will be use to check that slave side has matching update id or not
	 * @return
	 */
	public Cursor getOfflineSyncCheck()
	{
		Uri uri = Uri.withAppendedPath(ProviderConstants.CONTENT_URI, "GetOfflineSyncCheck");

		Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);

		return cursor;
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
		// Same pattern as getParentMessages: the staff id twice, then the limit as text, for
		// example {"5", "5", "50"} for a limit of 50.
		CursorLoader cursorLoader = new CursorLoader(mContext, getStaffMessages, null, null, new String[]
				{ strStaffId, strStaffId, String.valueOf(limitCount) }, null);

		return cursorLoader;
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

		// Positional order is master id, then class id and date, then class id and date again; the
		// query behind this path takes all five.
		CursorLoader cursorloader = new CursorLoader(mContext, uri, null, null, new String[]
				{ strEmployeeAttendanceMasterId, classID, strDate, classID, strDate }, null);
		return cursorloader;

	}

	/**
	 * this method will be use to check that attendance  exist for a provided date or not
	 * 
	 * @return true if attendance exist else false
	 */
	public boolean isStaffAttendanceExist(String strAttendanceDate)
	{
		// True as soon as one row exists for the day; the row count is not checked.
		boolean isAttendanceExist = false;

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

		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.STAFF_ATTENDANCE_DETAIL_TABLE_CONTENTURI,
				new String[]
				{ "AttendanceDate" }, "ID=?",
				new String[]
				{ EmployeeAttendanceMasterId }, null);
		// Returns null when the cursor is null or no row has this id.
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
		// The admin id is passed twice because the query behind this path takes two positional
		// values.
		Cursor cursor = mContext.getContentResolver().query(uri, null, null, new String[]
		{ strStaffAdminID, strStaffAdminID }, null);

		// Returns 0 when the query yields no row; otherwise the value comes from the msgCount
		// column.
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

		// Only the root message of the conversation is used, so replies under the same unique id
		// add no recipients.
		String selectionClause = "SM." + "["
				+ "StaffMessageIsRootMessage" + "] = 1" + " AND " + "SM."
				+ "[" + "StaffMessageUniqueID" + "] = ? ";

		String selectionArgs[] = new String[]
		{ strUniqueID };

		String strOrderBy = "TE."+"["+ "Emp_Name" + "] " + "COLLATE NOCASE" + " ";
		// Columns are qualified with the TE alias because several joined tables are in scope.
		Cursor cursor = mContext.getContentResolver().query(getSelectedStaffList, new String[]
				{ "TE."+"["+"Emp_ID"+"]","TE."+"["+ "Emp_Name" + "]",
			"TE."+"["+"Emp_isAppUser"+"]","TE."+"["+ "Emp_RoleID"+"]" },
				selectionClause, selectionArgs, strOrderBy);

		return cursor;
	}

	/**
	 * this method will be use to populate the old attachment list it will call when user want's to reply of already
	 * existing staff message
	 * @param strParentId
	 * @return
	 */
	public ArrayList<Attachment> getStaffMessageAttachment(String strParentId)
	{
		ArrayList<Attachment> attachmentList = null;
		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, null,
				"StaffMessageAttachmentStaffMessageId" + "=?", new String[]
				{ strParentId }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				// The list is created only when at least one row exists, so the method returns
				// null, not an empty list, for a null cursor or no rows; callers must check for
				// null.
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
					// The "SM" tag marks this attachment as coming from staff messages, as
					// distinct from "SR" for staff replies.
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
		ArrayList<Attachment> attachmentList = null;
		Cursor cursor = mContext.getContentResolver().query(
				ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI, null,
				"StaffReplyAttachmentStaffReplyId=?", new String[]
				{ strParentId }, null);
		if (cursor != null)
		{
			if (cursor.moveToFirst())
			{
				// Same null-for-no-rows rule as getStaffMessageAttachment; the capacity is set
				// from the row count because every row becomes one attachment.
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
					// "SR" marks this attachment as coming from staff replies.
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
		// Starts as true and becomes false only when the cursor is null or has no rows; the cursor
		// is closed on both branches.
		boolean didExist = true;
		String[] projection =
		{ "Att_ID" };
		// Att_Date is compared as plain text, without Date(), so attendanceDate must match the
		// stored format exactly.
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
		// Same pattern as didAttendanceExist: true only when at least one detail row exists for
		// the album id.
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
}
