package brabenor.myly.admin.database;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.valtaren.model.sync.LibraryItem;
import com.valtaren.model.sync.LibraryReceipt;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.aws.TransferHelper;
import brabenor.myly.admin.model.paymentReminder.PaymentReminder;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderClasses;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderDate;
import brabenor.myly.admin.model.sync.TeacherAppSyncParentMessage;
import brabenor.myly.admin.model.sync.TeacherAppSyncSchoolMessageAttachment;
import brabenor.myly.admin.model.sync.TeacherSyncParentMessageAttachment;
import brabenor.myly.admin.model.testReminder.TestReminderClasses;
import brabenor.myly.admin.model.testReminder.TestReminderDate;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Maps synced and locally composed records onto content provider rows. Most rows are tagged with
 * the employee id and database id passed in. Batch methods size the array from the list. An empty
 * list sends an empty array to bulkInsert, and a null list throws before any insert. They return
 * the row count reported by the provider.
 */
public class DataBaseManager {

    private Context mContext;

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
            // Rows from the server are stored as neither draft nor edited.
            cv.put("isDraft", 0);
            cv.put("isEdit", 0);

            mPaymentReminderCvs[index] = cv;
            index++;
        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.PAYMENT_REMINDER_TABLE_CONTENTURI, mPaymentReminderCvs);
    }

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

    public int insertLibraryItem(ArrayList<LibraryItem> mList, String empId, String databaseId, String sessionId) {

        ContentValues[] mLibraryItemCvs = new ContentValues[mList.size()];
        int index = 0;
        ContentValues cv;
        for (LibraryItem item : mList) {
            String createOn = item.getCreatedOn();
            String updatedOn = item.getUpdatedOn();
            // A null or blank update time falls back to the creation time.
            if(updatedOn == null || updatedOn.trim().length()==0)
                updatedOn = createOn;
            // The raw submission date is stored as is. A copy reformatted from
            // "yyyy-MM-dd'T'HH:mm:ss" to "dd MMM yy" goes in FormatedSubmissionDate, and stays
            // null when the raw value is null.
            String formattedDate = item.getSubmissionDate();
            if(formattedDate != null){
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
            // Receipts carry no separate update time, so UpdatedOn mirrors CreatedOn.
            cv.put("UpdatedOn", createOn);
            cv.put("Title", item.getTitle());
            // Keeps the whole, possibly comma-separated, id string on the receipt row.
            cv.put("IssueID", item.getIssueReturnIDs());
            cv.put("isSoftDelete", item.getIsSoftDelete());

            // Detail rows are written per receipt inside the loop, before the receipt rows
            // themselves. If the bulk insert below fails, the detail rows are already stored.
            insertLibraryReceiptDetail("" + item.getID(), item.getIssueReturnIDs(), empId, databaseId);

            mLibraryReceiptCvs[index] = cv;
            index++;
        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.LIBRARY_RECEIPT_CONTENTURI, mLibraryReceiptCvs);
    }

    /**
     * Each receipt's detail rows are keyed by ReceiptId, EmpId and DatabaseId. With several ids
     * this returns the number of rows bulk-inserted. With a single id it returns the new row's id,
     * parsed from the last path segment of the returned Uri. issueId must not be null.
     */
    public int insertLibraryReceiptDetail(String ReceiptId, String issueId, String empid, String databaseId) {

        // A comma separated list of issue ids gets one detail row per id
        if (issueId.contains(",")) {
            // split keeps spaces and drops only trailing empty pieces. "1, 2," gives "1" and " 2",
            // while ",1" gives "" and "1". Every piece becomes its own row.
            String[] issueIds = issueId.split(",");
            int result = insertLibraryReceiptIds(issueIds, ReceiptId, empid, databaseId);
            return result;
        } else {
            ContentValues values = new ContentValues();
            values.put("ReceiptId", ReceiptId);
            values.put("IssueId", issueId);
            values.put("EmpId", empid);
            values.put("DatabaseId", databaseId);

            String selection = "ReceiptId=? AND EmpId=? AND DatabaseId=?";
            String[] selectionArgs = {ReceiptId, empid, databaseId};

            // First rewrites every existing detail row for this receipt, employee and database to
            // this single issue id. The insert below then adds one more row whatever the update
            // matched, so an empty update still ends with a new row.
            mContext.getContentResolver().update(ProviderConstants.LIBRARY_RECEIPT_DETAIL_CONTENTURI, values, selection, selectionArgs);
            Uri result = mContext.getContentResolver().insert(ProviderConstants.LIBRARY_RECEIPT_DETAIL_CONTENTURI, values);
            // Throws if the provider returns no Uri or a non-numeric last segment.
            return Integer.parseInt(result.getLastPathSegment());
        }
    }

    /**
     * Only inserts; unlike the single-id path, earlier detail rows for the receipt are left
     * untouched. Returns the count reported by bulkInsert.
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

    public Uri insertSchoolMessages(String employeeId, String databaseID, String classId, String msgType, String title,
                                    String message, String mInsertDateTime, String messageParentId, String
                                            messageUniqueID, String rootID, String messageCategory, String messageGroupID, String
                                            msgUpdateId, String mySessionID, boolean IsCritical) {
        // School, branch, teacher and names come from saved preferences, not parameters.
        // Message_SendBy holds the teacher id, while Message_EmpId holds employeeId.
        PreferenceManager mPreManager = PreferenceManager.getInstance(mContext);
        ContentValues mSchoolMessageCvs = new ContentValues();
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
        // Locally composed messages start as drafts marked "Not Sent", with one send and no
        // replies.
        mSchoolMessageCvs.put("Message_IsDraft", 1);
        // ContentValues keeps the last put for a key, so this replaces the 0 written above.
        mSchoolMessageCvs.put("Message_UpdateID", msgUpdateId);
        mSchoolMessageCvs.put("SessionMasterID", mySessionID);
        mSchoolMessageCvs.put("Message_EmpId", employeeId);
        mSchoolMessageCvs.put("Message_DatabaseId", databaseID);

        return mContext.getContentResolver().insert(ProviderConstants.SCHOOL_MESSAGE_TABLE_CONTENTURI, mSchoolMessageCvs);
    }

    /**
     * Records one target student of an offline message against its student group.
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
     * Rows carry no EmpId or DatabaseId.
     */
    public int insertSchoolMessageAttachments(List<TeacherAppSyncSchoolMessageAttachment> list) {
        ContentValues[] mschoolMsgAttachCvs = new ContentValues[list.size()];
        int index = 0;
        ContentValues cv;
        for (TeacherAppSyncSchoolMessageAttachment item : list) {
            float fileSize = 0.0f;
            String size = item.getSchoolAttachmentFileSize();
            // A missing, blank or literal "null" size is stored as "0.0kb". A non-numeric size
            // makes parseFloat throw and aborts the whole batch before anything is inserted.
            if (size != null && size.trim().length() > 0 && !size.equalsIgnoreCase("null")) {
                // The size is taken as bytes and shown in kilobytes, for example "2048" becomes
                // 2.0 and is stored as "2.0kb".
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
     * Any exception, including a copy or parse failure, is printed and yields null with no row
     * inserted. Images are stored by the path of the local copy rather than the source path.
     */
    public Uri insertSchoolMessageAttachments(int schoolAttachmentID, String schoolAttachmentMessageGroupID,
                                              String schoolAttachmentName, String schoolAttachmentURL, String schoolAttachmentFileSize) {
        try {

            // Images are copied into the app folder under a unique, cleaned-up name
            if (TransferHelper.isImageFile(schoolAttachmentURL)) {
                File file = new File(schoolAttachmentURL);
                String name = file.getName();
                // A name without a dot makes lastIndexOf return -1, substring throw, and the
                // method return null.
                String ext = name.substring(name.lastIndexOf("."), name.length());
                // \w and \s keep letters, digits, underscores and whitespace, then spaces go. For
                // example, "My photo (1).jpg" becomes "Myphoto1" plus the current millis, then
                // ".jpg".
                String filenm = name.substring(0, name.lastIndexOf("."))
                        .replaceAll("[^\\w\\s]", "").replaceAll("%", "")
                        .replaceAll(" ", "") + Calendar.getInstance().getTimeInMillis();

                // Plain concatenation adds no separator, so the AppFolder string must begin with
                // one to land inside Downloads.
                String sao = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + mContext.getString(R.string.AppFolder);
                File dest = new File(sao, filenm + ext);
                boolean isCopied = TransferHelper.copyImageFile(file, dest);
                // Falls back to a plain byte copy when the image copy reports failure; the
                // fallback's result is not checked.
                if (!isCopied)
                    TransferHelper.copyFile(file, dest);

                schoolAttachmentURL = dest.getAbsolutePath();
                schoolAttachmentName = dest.getName();
            }

            ContentValues mschoolMsgAttachCvs = new ContentValues();
            mschoolMsgAttachCvs.put("SchoolAttachment_ID", schoolAttachmentID);
            mschoolMsgAttachCvs.put("SchoolAttachment_MessageGroupID", schoolAttachmentMessageGroupID);
            mschoolMsgAttachCvs.put("SchoolAttachment_Name", schoolAttachmentName);
            mschoolMsgAttachCvs.put("SchoolAttachment_URL", schoolAttachmentURL);
            mschoolMsgAttachCvs.put("MsgImageOffLine", schoolAttachmentURL);
            // Rows created here are marked "No", while synced rows above store true in the same
            // column.
            mschoolMsgAttachCvs.put("SchoolAttachment_Download", "No");
            // The size is stored as given with "kb" appended and is not divided, unlike the batch
            // version.
            mschoolMsgAttachCvs.put("SchoolAttachment_FileSize", schoolAttachmentFileSize + "kb");
            return mContext.getContentResolver().insert(ProviderConstants.SCHOOL_MESSAGE_ATTACHMENT_TABLE_CONTENTURI,
                    mschoolMsgAttachCvs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Employee and database ids go into the ParentMessage_ prefixed columns, not EmpId or
     * DatabaseId.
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
     * Rows carry no EmpId or DatabaseId; FileSize is stored as received.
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
}
