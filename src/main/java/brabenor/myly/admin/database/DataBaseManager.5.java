package brabenor.myly.admin.database;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.model.sync.ConfigData;
import brabenor.myly.admin.model.sync.SubstitutionMessageData;
import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncReplyStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffEmpDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffFeatureAssociation;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageAttachmentDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageDetail;
import brabenor.myly.admin.model.sync.TeacherSyncStaffMessageReply;
import brabenor.myly.admin.model.sync.TimeTableDetail;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Writes synced staff, timetable, substitution, config and newsletter data through the
 * ContentResolver, one ContentValues per model object, keyed by the provider's column names. Every
 * call uses mContext, so it must be set before any method runs.
 */
public class DataBaseManager {



	private Context mContext;

	/**
	 * Bulk-inserts one row per message and tags each row with the caller's empId and databaseId.
	 * An empty list passes an empty array to bulkInsert. The result is whatever row count the
	 * provider reports.
	 */
	public int insertStaffMessages(String empId,String databaseId,List<TeacherSyncStaffMessageDetail> listMessages) {

		// The array is sized from the list and filled by index i, so the list must not change
		// while the loop runs. The same pattern is used by every bulk method below.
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

		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, values);
		return numRowsInserted;
	}

	

	/**
	 * One row per employee link of a staff message, tagged with empId and databaseId.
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
	
		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI, values);
		return numRowsInserted;
	}

	/**
	 * Unlike the other bulk methods, these rows carry no empId or databaseId. The file size is
	 * stored as given, not converted to KB.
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
		
		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, values);
		
		return numRowsInserted;
		
	}

	/**
	 * One row per reply, tagged with empId and databaseId plus the root-message fields noted
	 * below.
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
		
		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_REPLY_TABLE_CONTENTURI, values);
	
		return numRowsInserted;
		
	}

	/**
	 * StaffReplyEmpId takes the model's value. The caller's empId goes into StaffReplyEmpEmpId.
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
		
		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI, values);
	
		return numRowsInserted;
		
	}
	
	/**
	 * Reply attachment rows carry no empId or databaseId, and the size is converted to a KB
	 * string.
	 */
	public int insertStaffReplyAttachment(List<TeacherSyncReplyStaffMessageAttachmentDetail> listStaffReplyAttach) {
		
		ContentValues[] values = new ContentValues[listStaffReplyAttach.size()];
		int i = 0;
		for (final TeacherSyncReplyStaffMessageAttachmentDetail staffReplyAttach : listStaffReplyAttach) {

			// Dividing by 1024.0F keeps the fraction. The column stores text with a "kb" suffix,
			// not a number: 2048 gives "2.0kb" and 1536 gives "1.5kb".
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
		
		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI, values);
	
		return numRowsInserted;
	
		
	}
	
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
		
		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.STAFF_FEATURE_ASSOCIATION_TABLE_CONTENTURI, values);

		return numRowsInserted;
	}

	/**
	 * Every row in this batch gets the same updateDateTime, so the whole list shares one update
	 * stamp.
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
			value.put("SysFromTime", timeTableDetail.getSortFromTime());
			value.put("FreePeriodName", timeTableDetail.getFreePeriodText());
			
			//to save the date,time when this current list is updated
			value.put("UpdateDateTime", updateDateTime);

			value.put("TimeTable_EmpId",empId);
			value.put("TimeTable_DatabaseId",databaseId);

			values[i] = value;
			i++;
		}

		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.TIME_TABLE_CONTENTURI, values);

		return numRowsInserted;

	}

	/**
	 * Substitution rows use the plain column names EmpId and DatabaseID for the caller's tags.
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
		
		int numRowsInserted = mContext.getContentResolver().bulkInsert(
				ProviderConstants.SUBSTITUTION_MESSAGE_TABLE_CONTENTURI, values);

		return numRowsInserted;
		
	}


	/**
	 * Replaces the config table with a single row built from configData. A null configData leaves
	 * the table untouched. The return value is always 0 whatever happens.
	 */
	public int insertConfigData(String empId, String databaseId, ConfigData configData) {
	
		if (configData!= null){

			//To remove all the exisiting rows 
			mContext.getContentResolver().delete(ProviderConstants.CONFIG_DATA_TABLE_CONTENTURI, null, null);
			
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

			values.put("AttachmentExamBucket", configData.getExamBucket());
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
	 * Adds one newsletter attachment row per path, each linked to insertedId. Non-image files are
	 * referenced where they are; images are copied first.
	 */
	public int insertNewsLetterAttachments(String insertedId, List<String> listAttachments){

		int listCount=0;
		for (String uploads : listAttachments) {
			String _uploads = null;
			try {
				if (TransferHelper.isImageFile(uploads)) {
					// Image files are copied under a sanitized, timestamped name into the app's download folder
					File source = new File(uploads);
					String fileNameExt = source.getName();
					// A name with no dot makes lastIndexOf return -1, and substring then throws.
					// The catch below swallows it, so that attachment gets no row and is left out
					// of the returned count.
					String ext = fileNameExt.substring(fileNameExt.lastIndexOf("."), fileNameExt.length());
					// Removes everything but word characters and whitespace, then removes spaces,
					// then appends the current time in milliseconds. For example, "my photo
					// (1).jpg" becomes "myphoto1" plus the millis, and the ".jpg" extension is
					// added back below.
					String fileName = fileNameExt.substring(0, fileNameExt.lastIndexOf(".")).replaceAll("[^\\w\\s]", "").replaceAll("%", "").replaceAll(" ", "") + Calendar.getInstance().getTimeInMillis();

					// The AppFolder string is appended directly to the Downloads path. No
					// separator is added here, so the resource value has to supply one.
					String newFileLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + mContext.getString(R.string.AppFolder);

					File newFile = new File(newFileLocation, fileName + ext);

					// If copyImageFile reports false, the file is copied again as plain bytes to
					// the same target. Either way, newFile's path is what gets stored below.
					boolean copied = TransferHelper.copyImageFile(source, newFile);

					if (!copied)
						TransferHelper.copyFile(source, newFile);
					// For images the stored URL and name refer to the timestamped copy, never to
					// the caller's original path.
					_uploads = newFile.getAbsolutePath();
				} else {
					_uploads = uploads;
				}
				// With no "/" in the path, lastIndexOf returns -1, so the +1 makes the whole
				// string the name.
				String fileName = _uploads.substring(_uploads.lastIndexOf("/") + 1, _uploads.length());
				// File.length() is a long, so this divides in whole numbers before widening to
				// float. 1500 bytes gives 1.0, anything under 1024 bytes gives 0.0, and a path
				// that doesn't exist has length 0, so it also gives 0.0.
				float fileSize = new File(_uploads).length() / 1024;

				ContentValues values = new ContentValues();
				values.put("NewsLetterAttachment_ID", 0);
				values.put("NewsLetterAttachment_NewsLetterID", insertedId);
				values.put("NewsLetterAttachment_Name", fileName);
				values.put("NewsLetterAttachment_URL", _uploads);
				values.put("NewsLetterAttachment_FileSize", fileSize);
				mContext.getContentResolver().insert(ProviderConstants.NEWSLETTER_ATTACHMENTS_TABLE_CONTENTURI, values);

				listCount++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return listCount;
	}

	/**
	 * Adds one link row per selected class for the newsletter insertedId.
	 */
	public int insertNewsLetterClasses(String empId, String databaseId, String insertedId, List<brabenor.myly.admin.model.Class> listClasses) {

		int listCount =0;
		for (brabenor.myly.admin.model.Class classes : listClasses) {
			// Only classes with a positive id that are marked selected get a row.
			if (classes.getClassId() > 0 && classes.isSelected()){
				ContentValues values = new ContentValues();
				values.put("NewsLetterClass_ID", 0);
				values.put("NewsLetterClass_ClassID", classes.getClassId());
				values.put("NewsLettterClass_NewsLetterid", insertedId);

				values.put("NewsLetterClasses_EmpId",empId);
				values.put("NewsLetterClasses_DatabaseId",databaseId);

				mContext.getContentResolver().insert(ProviderConstants.NEWSLETTER_CLASSES_TABLE_CONTENTURI, values);
			}
			// This runs for every entry, inserted or not, so the return value always equals
			// listClasses.size().
			listCount++;
		}

		return listCount;
	}

	/**
	 * Inserts one newsletter row that is always active and never blocked, and returns the
	 * provider's Uri for it.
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


}
