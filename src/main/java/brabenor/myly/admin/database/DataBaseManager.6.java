package brabenor.myly.admin.database;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.model.attendance.AttendanceDetail;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Writes notice, assignment, attendance and staff-message rows through the app's content provider.
 * Every method calls mContext, so it has to be set before any method is used.
 */
public class DataBaseManager {
    private Context mContext;

    /**
     * <!--insert notice attachments table-->
     *
     * @param insertedNoticeID:notice row id of the inserted notice row
     *                                that is in parent notice table
     * @param list:                   contains list of attachment file sele
     *                                by logged in user
     */

    public int insertNoticeAttachments(String insertedNoticeID, List<String> list) {
        int counter = 0;
        // Each attachment is handled on its own. An exception is logged, that item gets no row,
        // and the loop continues, so the returned count can be lower than the list size.
        for (String str : list) {
            try {
                //Copy file to school folder if it is image

                if (TransferHelper.isImageFile(str)) {
                    File sourceFile = new File(str);
                    String sourceFileName = sourceFile.getName();
                    // The extension is taken from the last dot and includes the dot. A name with
                    // no dot makes lastIndexOf return -1, so substring throws. The catch below
                    // then skips that attachment, and it is not counted.
                    String extension = sourceFileName.substring(sourceFileName.lastIndexOf("."), sourceFileName.length());
                    // Everything except letters, digits, underscore and whitespace is removed,
                    // then spaces are removed, then the current millis are appended so repeated
                    // copies of one file get distinct names. For example, "My Photo (1).jpg" with
                    // millis 1234567890123 becomes "MyPhoto11234567890123.jpg".
                    String finalName = sourceFileName.substring(0, sourceFileName.lastIndexOf("."))
                            .replaceAll("[^\\w\\s]", "")
                            .replaceAll("%", "")
                            .replaceAll(" ", "")
                            + Calendar.getInstance().getTimeInMillis();
                    // The folder string is appended with no separator, so the AppFolder resource
                    // must begin with a path separator. Otherwise it fuses onto the Downloads
                    // directory name.
                    String destinationFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + mContext.getString(R.string.AppFolder);
                    File destinationFile = new File(destinationFolderPath, finalName + extension);
                    // Whichever copy succeeds, the row stores the path of the copy in the app
                    // folder, not the original. Non-image attachments are stored under their
                    // original path.
                    if (!TransferHelper.copyImageFile(sourceFile, destinationFile)) {
                        // failed to compress
                        TransferHelper.copyFile(sourceFile, destinationFile);
                    }
                    //Set final file path
                    str = destinationFile.getAbsolutePath();
                }

                // Takes the text after the last '/'. For a copied image this is the new
                // timestamped name; a path with no '/' is used whole.
                String fileName = str.substring(str.lastIndexOf("/") + 1, str.length());

                ContentValues contentValues = new ContentValues();
                contentValues.put("NoticeAttachment_ID", 0);
                contentValues.put("NoticeAttachment_NoticeID", insertedNoticeID);
                contentValues.put("NoticeAttachment_Name", fileName);
                contentValues.put("NoticeAttachment_URL", str);
                // The size is in whole kilobytes, because length() / 1024 is long division done
                // before the float cast. For example, 1536 bytes stores 1.0 and anything under
                // 1024 bytes stores 0.0. A missing file has length 0, so it also stores 0.0.
                Float Size = (float) ((new File(str).length()) / 1024);
                contentValues.put("NoticeAttachment_FileSize", Size);
                mContext.getContentResolver().insert(ProviderConstants.NOTICE_ATTACHMENTS_TABLE_CONTENTURI, contentValues);
                // This is only reached after the insert call returns, so the count covers
                // attachments that got past every step without throwing.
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
            // Only classes that have a positive id and are marked selected get a row. Others are
            // passed over.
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

        // New notices are always written as not blocked and active. Only the draft flag comes from
        // the caller.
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
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.NOTICE_TABLE_CONTENTURI, contentValues);
        return uri;
    }

    public Uri insertAssignment(String empId, String databaseId, String assignmentID, String schoolID,
                                String branchID, String title, String description,
                                String dueDate, String createdBy, String createdOn,
                                int attachment, String assignmentFor, String updateId, String LeafUpdatedDate, int isDraft, int WorkType, String assignmentMasterId) {

        // New assignments are always written as active. The draft flag and work type come from the
        // caller.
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
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.ASSIGNMENT_TABLE_CONTENTURI, contentValues);
        return uri;
    }

    public Uri insertAttendance(String attId,
                                String date,
                                int totalstudents,
                                int studentsPresent,
                                int studentAbsent,
                                int studentOnHalfDay,
                                int studentOnLeave,
                                int classId, String status, String attendanceDay, String createdOn, int isDraft, String isConflictMessage, int attendenceIsEdited, String sessionmasterId, String Att_UpdatedOn) {
        // Creator, teacher, updater, branch and school are read from preferences rather than
        // passed in. The present, absent, leave, half-day and total counts are stored exactly as
        // given, with no check that they add up.
        PreferenceManager preferenceManager = PreferenceManager.getInstance(mContext);
        ContentValues contentValues = new ContentValues();
        contentValues.put("Att_ID", attId);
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
        // New attendance rows always start as not deleted, not in conflict and not overridden,
        // whatever the caller passes.
        contentValues.put("IsDeleted", 0);
        contentValues.put("IsConflictMsg", isConflictMessage);
        contentValues.put("IsConflict", 0);
        contentValues.put("AttendenceIsEdited", attendenceIsEdited);
        contentValues.put("AttendIsOverride", 0);
        contentValues.put("Att_SessionMasterID", sessionmasterId);
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.ATTENDANCE_TABLE_CONTENTURI, contentValues);
        return uri;
    }

    public int insertAttendanceDetail(String attid,
                                      ArrayList<AttendanceDetail> studentAttendanceList,
                                      String classID,
                                      String attendanceDate) {
        // All detail rows share one timestamp, taken once before the loop, for both CreatedOn and
        // ModifiedOn. The pattern writes a literal ".000" where milliseconds would go.
        String attendanceDetailCreatedOn = DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss.000");
        // A single ContentValues is reused for every student. Each pass puts every key again, so
        // no field from the previous student is carried into the next row.
        ContentValues contentValues = new ContentValues();
        PreferenceManager preferenceManager = PreferenceManager.getInstance(mContext);

        for (AttendanceDetail studentAttendance : studentAttendanceList) {
            // Employee, database, branch, school and creator values come from the saved
            // preferences, not from the parameters.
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
        // Returns the list size, not a count of confirmed inserts. An empty list inserts nothing
        // and returns 0.
        return studentAttendanceList.size();
    }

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
        // A null, empty or whitespace-only update date (for example "   ") counts as absent, and
        // the stored UpdatedDate then equals CreatedDate.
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
        // Update first, then insert only when no row matched the ID, so saving the same master ID
        // again rewrites that row instead of adding a second one. The method returns 0 in both
        // cases, so callers cannot learn from the result which path ran.
        int updated = mContext.getContentResolver().update(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, contentValues, "ID=?", new String[]{id});

        if (updated < 1) {
            mContext.getContentResolver().insert(ProviderConstants.STAFF_ATTENDANCE_MASTER_TABLE_CONTENTURI, contentValues);
        }
        return 0;
    }




    public int insertStaffAttendanceDetail(String empId,
                                           String databaseId,
                                           String masterId,
                                           ArrayList<TeacherStaffAttendanceDetail> studentAttendanceList,
                                           String attendanceDate, String createdDate) {

        int counter = 0;
        for (TeacherStaffAttendanceDetail studentAttendance : studentAttendanceList) {
            // A fresh ContentValues is built for each staff member. Each row is inserted without
            // the update-first check used for the master row.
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
        int counter = 0;
        // Works the same way as the notice attachments: images are copied and renamed into the app
        // folder, and any item that throws is logged, skipped and not counted.
        for (String str : assignmentAttachments) {
            try {
                if (TransferHelper.isImageFile(str)) {
                    File sourceFile = new File(str);
                    String sourceFileName = sourceFile.getName();
                    String extension = sourceFileName.substring(sourceFileName.lastIndexOf("."), sourceFileName.length());
                    // Same renaming rule as for notice attachments. For example, "Hw 3%.png"
                    // becomes "Hw3" followed by the current millis, with ".png" kept.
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

                String fileName = str.substring(str.lastIndexOf("/") + 1, str.length());

                ContentValues contentValues = new ContentValues();
                contentValues.put("AssignmentAttachment_ID", 0);
                contentValues.put("AssignmentAttachment_AssignmentID", assignmentID);
                contentValues.put("AssignmentAttachment_Name", fileName);
                contentValues.put("AssignmentAttachment_URL", str);
                // Whole kilobytes again, because the division happens before the cast. For
                // example, 1023 bytes stores 0.0.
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
            // Only classes with a positive id that are marked selected get a row, and only those
            // rows are counted.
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
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.STAFF_REPLY_TABLE_CONTENTURI, contentValues);
        return uri;
    }

    /**
     * <!--insert staff message reply employee input in staff reply employee table-->
     */
    public Uri insertStaffReplyEmployee(String empId, String databaseId,
                                        int replyEmployeeId, String staffMsgId, int empId1, int roleId) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffReplyEmployeeId", replyEmployeeId);
        contentValues.put("StaffReplyEmployeeStaffReplyID", staffMsgId);
        contentValues.put("StaffReplyEmpId", empId1);
        contentValues.put("StaffReplyEmpRoleId", roleId);
        contentValues.put("StaffReplyEmpEmpId", empId);
        contentValues.put("StaffReplyEmpDatabaseId", databaseId);
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.STAFF_REPLY_EMPLOYEE_TABLE_CONTENTURI, contentValues);
        return uri;
    }

    /**
     * <!--insert staff reply attachment details in staff message reply attachment details-->
     */
    public Uri insertStaffReplyAttachment(int attachmentId, String staffMessageReplyId, String fileName,
                                          String fileURL) {

        // For non-image files these defaults stay as given, so the row keeps the caller's file
        // name and URL unchanged.
        String finalFileURL = fileURL;
        String finalFileName = fileName;
        // Any exception while copying, sizing or inserting is logged, and the method returns null
        // with no row written, so callers must allow a null Uri.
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

                // For images, the stored file name is the cleaned, timestamped base name, without
                // the extension.
                finalFileName = fileName1;


                File destinationFile = new File(destinationFolderPath, fileName + extension);
                if (!TransferHelper.copyImageFile(sourceFile, destinationFile)) {
                    // failed to compress
                    TransferHelper.copyFile(sourceFile, destinationFile);
                }
                //Set final file path
                finalFileURL = destinationFile.getAbsolutePath();
            }


            String finalFileSize;
            // This is float division, so fractions are kept and the result is stored as text. For
            // example, 1536 bytes gives "1.5kb".
            Float Size = new File(finalFileURL).length() / 1024.0F;
            finalFileSize = Size + "kb";


            ContentValues contentValues = new ContentValues();
            contentValues.put("StaffReplyAttachmentID", attachmentId);
            contentValues.put("StaffReplyAttachmentStaffReplyId", staffMessageReplyId);
            contentValues.put("StaffReplyAttachmentFileName", finalFileName);
            contentValues.put("StaffReplyAttachmentURL", finalFileURL);
            contentValues.put("StaffReplyAttachmentFileSize", finalFileSize);

            Uri uri = mContext.getContentResolver().insert(ProviderConstants.STAFF_REPLY_ATTACHMENT_TABLE_CONTENTURI, contentValues);
            return uri;
        } catch (Exception ex) {
            ex.printStackTrace();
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
        // At insert time the leaf date is the creation date and the leaf id is the message's own
        // id.
        contentValues.put("StaffMessageLeafDate", createdOn);
        contentValues.put("StaffMessageIsIndividual", isForEmployee);
        contentValues.put("StaffMessageHasAttachment", staffHasAttachment);
        contentValues.put("StaffMessageReplyID", staffMsgLeafId);
        contentValues.put("StaffMessageLeafID", staffMsgId);
        contentValues.put("StaffMessageIsRootMessage", staffMessageRootMsgId);
        contentValues.put("StaffMessage_IsDraft", issStaffMsgisDraft);
        contentValues.put("StaffMessage_EmpId", teacherId);
        contentValues.put("StaffMessage_DatabaseId", empId);
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.STAFF_MESSAGE_TABLE_CONTENTURI, contentValues);
        return uri;

    }

    /**
     * <!--insert Employee details in staff message Employee table-->
     */

    public Uri insertStaffMessageEmp(String empId, String databaseId,
                                     int staffMsgEmployeeId, String staffMsgId, int staffMsgEmpId, int roleId) {

        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffMessageEmpRoleId", roleId);
        contentValues.put("StaffMessageEmpId", staffMsgEmpId);
        contentValues.put("StaffMessageEmployeeId", staffMsgEmployeeId);
        contentValues.put("StaffMessageEmployeeStaffMessageID", staffMsgId);
        contentValues.put("StaffMessageEmp_EmpId", empId);
        contentValues.put("StaffMessageEmp_DatabaseId", databaseId);
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.STAFF_MESSAGE_EMPLOYEE_TABLE_CONTENTURI, contentValues);
        return uri;

    }

    /**
     * <!--insert Attachment details in staff message Attachment table-->
     */

    public Uri insertStaffMessageAttachment(int staffMsgAttachmentId, String staffMsgId, String fileName,
                                            String fileURL) {


        String FinalFileSize;
        // The size is read from the path exactly as passed in, because no copy is made here. For
        // example, 2048 bytes gives "2.0kb", and a path with no file behind it gives "0.0kb".
        Float Size = new File(fileURL).length() / 1024.0F;
        FinalFileSize = Size + "kb";
        ContentValues contentValues = new ContentValues();
        contentValues.put("StaffMessageAttachmentID", staffMsgAttachmentId);
        contentValues.put("StaffMessageAttachmentStaffMessageId", staffMsgId);
        contentValues.put("StaffMessageAttachmentFileName", fileName);
        contentValues.put("StaffMessageAttachment_URL", fileURL);
        contentValues.put("StaffMessageAttachmentFileSize", FinalFileSize);
        Uri uri = mContext.getContentResolver().insert(ProviderConstants.STAFF_MESSAGE_ATTACHMENT_TABLE_CONTENTURI, contentValues);
        return uri;

    }


}
