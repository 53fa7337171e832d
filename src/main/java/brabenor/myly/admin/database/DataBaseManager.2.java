package brabenor.myly.admin.database;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.model.sync.TeacherAppSyncClassDatam;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmployeeClassAssociationHistory;
import brabenor.myly.admin.model.sync.TeacherAppSyncStudentData;
import brabenor.myly.admin.model.sync.TeacherEventDetailMaster;
import brabenor.myly.admin.model.sync.TeacherEventDetailMasterCreateEdit;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetail;
import brabenor.myly.admin.model.sync.TeacherSyncGalleryResponsedetailimage;
import java.util.List;

/**
 * Maps sync model objects onto ContentValues rows and writes them through the ContentResolver to
 * the tables named in ProviderConstants. The list methods return whatever bulkInsert reports. The
 * single-row methods return either a count, an id or the inserted URI, as noted on each.
 */
public class DataBaseManager {

    /**
     * Every method reads the ContentResolver from this context, and the single-gallery path also
     * gets PreferenceManager from it.
     */
    private Context mContext;

    /**
     * Builds one row per history entry and bulk inserts them. Unlike the other sync methods, these
     * rows carry no employee or database id. A null list throws at size(). An empty list gives a
     * zero-length array, so nothing is inserted.
     */
    public int insertClassAssociationHistory(List<TeacherAppSyncEmployeeClassAssociationHistory> teacherAppSyncEmployeeClassAssociationHistorieList) {
        // The array is sized from the list, and the for-each loop fills every slot in order, so no
        // slot is left null.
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
            employeeValue[i++] = employee;

        }
        return mContext.getContentResolver().bulkInsert(ProviderConstants.EMPLOYEE_CLASS_ASSOCIATION_HISTORY_TABLE_CONTENTURI, employeeValue);
    }

    /**
     * Every student row is tagged with the caller's empId and databaseId, in addition to the
     * fields from the sync model. A null list throws at size(). An empty list inserts nothing.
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
     * Every class row is tagged with the caller's empId and databaseId. IsClassTeacher is stored
     * from a boolean getter, while the other flags come straight from the model.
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
     * Stores server events in the event table. Each row is tagged with empId and databaseId, and
     * the session id goes into SessionMasterID.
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
            // Every synced event starts with IsDraft, IsEdited and IsDeleted at 0. Only the
            // single-event method writes IsDraft 1.
            event.put("IsDraft", 0);
            event.put("IsEdited", 0);
            event.put("IsDeleted", 0);

            eventValue[i++] = event;


        }

        return mContext.getContentResolver().bulkInsert(ProviderConstants.EVENT_TABLE_CONTENTURI, eventValue);
    }

    /**
     * Writes to the same event table with the same columns as the list form of insertEvent, but
     * reads from the create/edit model. These rows are also stored with IsDraft 0.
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
     * Writes one locally created event as a draft (IsDraft 1). IsFutureDate, ExecutionDone,
     * IsScrollTop and Event_IsBlock are forced to 0. TotalStudents is never set on this path. The
     * row is keyed by EventGroupID plus EventClassID, so calling again for the same pair
     * overwrites the draft instead of adding a row.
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
        // The return value means two different things. It is the number of rows updated when the
        // group and class matched, or the new row's id parsed from the last segment of the
        // inserted URI. For example, with eventClassId 12 the selection args are {eventGroupID,
        // "12"}. Updating one row returns 1, while an insert returning ".../57" returns 57.
        if (hasUpdated < 1) {
            Uri insertedUri = mContext.getContentResolver().insert(ProviderConstants.EVENT_TABLE_CONTENTURI, event);
            // Integer.parseInt expects the inserted URI to end in a numeric id. Any other last
            // segment throws NumberFormatException here.
            return Integer.parseInt(insertedUri.getLastPathSegment());
        } else {
            return hasUpdated;
        }
    }

    /**
     * Each detail produces two rows, one for the gallery table and one for the gallery class
     * table. Both arrays therefore have the list's length.
     */
    public int insertGalleryDetails(String empId, String databaseId, List<TeacherSyncGalleryResponsedetail> teacherSyncGalleryResponsedetailList) {

        ContentValues[] galleryValue = new ContentValues[teacherSyncGalleryResponsedetailList.size()];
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
            // Synced rows are written with IsDraft, IsDeleted and IsEdited at 0. This keeps them
            // apart from locally created rows, which are written with IsDraft 1.
            gallery.put("IsDraft", 0);
            gallery.put("IsDeleted", 0);
            gallery.put("IsEdited", 0);
            // i is deliberately not advanced here. The class row below is stored at the same
            // index, and i moves on only there, so gallery row n and class row n always come from
            // the same list element. For three details, both arrays hold slots 0 to 2.
            galleryValue[i] = gallery;

            // The class row links the gallery to the same Class_ID that the gallery row stores,
            // and it copies the detail's timestamps and active flag.
            galleryClass.put("Gallary_ID", teacherSyncGalleryResponsedetail.getGallaryID());
            galleryClass.put("Gallary_AssociatedClassID", teacherSyncGalleryResponsedetail.getClassID());
            galleryClass.put("GallaryClasses_CreatedOn", teacherSyncGalleryResponsedetail.getCreatedOn());
            galleryClass.put("GallaryClasses_UpdatedOn", teacherSyncGalleryResponsedetail.getUpdatedOn());
            galleryClass.put("GallaryClasses_IsActive", teacherSyncGalleryResponsedetail.getGalleryIsActive());
            galleryClass.put("GallaryClasses_EmpID", empId);
            galleryClass.put("GallaryClasses_DatabaseId", databaseId);
            // Synced class rows get empty CreatedBy and UpdatedBy. Only the locally created path
            // fills these with the employee name.
            galleryClass.put("GallaryClasses_UpdatedBy", "");
            galleryClass.put("GallaryClasses_CreatedBy", "");
            galleryClassValue[i++] = galleryClass;

        }

        // Class rows are written before gallery rows. The count from this first bulkInsert is
        // discarded, so the method's return value covers only the gallery table.
        mContext.getContentResolver().bulkInsert(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, galleryClassValue);
        return mContext.getContentResolver().bulkInsert(ProviderConstants.GALLERY_TABLE_CONTENTURI, galleryValue);
    }

    /**
     * Stores one locally created album. The employee id, database id and poster name come from
     * PreferenceManager rather than from parameters. Unlike the single-event method, this always
     * inserts and never updates an existing row. It returns the URI of the gallery row, not of the
     * class row.
     */
    public Uri insertGalleryDetails(String galleryId, String albumName, String gallaryImage, String schoolName,
                                    String imagesCount, String createdOn, String updatedOn,
                                    String galleryDescription, String classId, String isEdited, String gallerAssociatedClassId, String sessionId) {

        PreferenceManager preferenceManager = PreferenceManager.getInstance(mContext);
        // getTeacherId() is turned into a String so it is stored the same way as the empId strings
        // used by the sync methods.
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
        // IsDraft 1 marks the album as created on this device. GalleryIsActive 1 and isAlbumName 0
        // are fixed for every album written here.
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


        // The class association row is inserted first and its URI is dropped. Only the gallery
        // row's URI reaches the caller.
        mContext.getContentResolver().insert(ProviderConstants.GALLERY_CLASS_TABLE_CONTENTURI, galleryClass);

        return mContext.getContentResolver().insert(ProviderConstants.GALLERY_TABLE_CONTENTURI, gallery);
    }

    /**
     * Stores one image row, including the offline image and file columns (filePath, file_name,
     * file). The list form of this method leaves those columns unset. It returns the inserted URI.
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
     * Stores synced image rows, each tagged with empId and databaseId. Only the server-side image
     * fields are set here. A null list throws at size(), and an empty list inserts nothing.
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
}
