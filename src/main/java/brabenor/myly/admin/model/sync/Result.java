/*
 * Holds the payload of a teacher-app sync response as one Gson-mapped object, with one field per
 * category of synced records: assignments, newsletters, gallery, staff and class data, attendance,
 * events, adverts, school, parent and staff messages, plus a profile and a last-sync marker. Gson
 * fills each field from the JSON key named in its @SerializedName, and callers read the results
 * through the getters. The class only carries data and never links one list to another. Every list
 * starts empty, so a category the server leaves out reads as zero records rather than null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson can use the implicit no-argument constructor, so the field initialisers run before any JSON
 * is applied. A key that is absent therefore leaves its list empty, while a key present with a
 * JSON null overwrites the field with null. For example, {"teacherAppSyncRoles":[{},{}]} yields a
 * roles list of size 2, an absent key yields size 0, and "teacherAppSyncRoles":null yields null.
 */
public class Result {

    @Expose
    @SerializedName("teacherAssignmentResponseClasses")
    private List<TeacherAssignmentResponseClasses> teacherAssignmentResponseClasses = new ArrayList<>();
    /**
     * Assignment attachments arrive as a flat list parallel to the assignment classes and details,
     * not nested under each assignment, so callers must match the entries themselves.
     */
    @Expose
    @SerializedName("teacherAssignmentResponseAttachment")
    private List<TeacherAssignmentResponseAttachment> teacherAssignmentResponseAttachment = new ArrayList<>();
    /**
     * Assignment detail rows are kept separate from their classes and attachments, and this class
     * never joins the three lists.
     */
    @Expose
    @SerializedName("teacherAssignmentResponseDetail")
    private List<TeacherAssignmentResponseDetail> teacherAssignmentResponseDetail = new ArrayList<>();

    /**
     * The newsletter lists follow the same three-part split as the assignment lists, with
     * attachments, classes and details held as separate flat lists.
     */
    @Expose
    @SerializedName("teacherNewsLetterResponseAttachment")
    private List<TeacherNewsLetterResponseAttachment> teacherNewsLetterResponseAttachment = new ArrayList<>();
    @Expose
    @SerializedName("teacherNewsLetterResponseClasses")
    private List<TeacherNewsLetterResponseClasses> teacherNewsLetterResponseClasses = new ArrayList<>();
    @Expose
    @SerializedName("teacherNewsLetterResponseDetail")
    private List<TeacherNewsLetterResponseDetail> teacherNewsLetterResponseDetail = new ArrayList<>();

    /**
     * Vision detail records form a single list with no companion attachment or class list in this
     * payload.
     */
    @Expose
    @SerializedName("teacherVisionResponseDetail")
    private List<TeacherVisionResponseDetail> teacherVisionResponseDetail = new ArrayList<>();

    @Expose
    @SerializedName("teacherAppSyncRoles")
    private List<TeacherAppSyncRoles> teacherAppSyncRoles = new ArrayList<>();

    /**
     * The incoming key contains an underscore and a lowercase "detail", while the field name drops
     * the underscore. The annotation bridges the two, so only the annotation string decides which
     * JSON key is read.
     */
    @Expose
    @SerializedName("teacherSync_GalleryResponsedetail")
    private List<TeacherSyncGalleryResponsedetail> teacherSyncGalleryResponsedetail = new ArrayList<>();

    /**
     * This key also contains an underscore, and it must match the incoming key letter for letter
     * or the list stays empty.
     */
    @Expose
    @SerializedName("teacherSync_GalleryResponsedetailimage")
    private List<TeacherSyncGalleryResponsedetailimage> teacherSyncGalleryResponsedetailimage = new ArrayList<>();

    /**
     * The field name starts with a capital letter and matches its element type's name, while the
     * JSON key starts in lowercase. Its accessors carry a "List" suffix, unlike every other pair
     * here.
     */
    @Expose
    @SerializedName("teacherAppSyncEmployees")
    private List<TeacherAppSyncEmployees> TeacherAppSyncEmployees = new ArrayList<>();

    /**
     * Class-association history is held apart from the current associations stored further down,
     * so the two lists can be read independently.
     */
    @Expose
    @SerializedName("teacherAppSyncEmployeeClassAssociationHistory")
    private List<TeacherAppSyncEmployeeClassAssociationHistory> teacherAppSyncEmployeeClassAssociationHistory = new ArrayList<>();

    @Expose
    @SerializedName("teacherAppSyncStudentData")
    private List<TeacherAppSyncStudentData> teacherAppSyncStudentData = new ArrayList<>();

    /**
     * The element type's name differs from the JSON key; the annotation alone ties
     * "teacherAppSyncClassData" to this field.
     */
    @Expose
    @SerializedName("teacherAppSyncClassData")
    private List<TeacherAppSyncClassDatam> teacherAppSyncClassData = new ArrayList<>();

    /**
     * Event, attendance master and attendance detail fields are capitalised, while their keys
     * start in lowercase. Gson reads them through the annotation regardless of the Java field
     * name.
     */
    @Expose
    @SerializedName("teacherEventDetailMaster")
    private List<TeacherEventDetailMaster> TeacherEventDetailMaster = new ArrayList<>();
    @Expose
    @SerializedName("teacherAttendanceMaster")
    private List<TeacherAttendanceMaster> TeacherAttendanceMaster = new ArrayList<>();
    /**
     * The JSON key is spelled "teacherAttentenceDetails", and parsing only succeeds if the payload
     * uses that exact spelling.
     */
    @Expose
    @SerializedName("teacherAttentenceDetails")
    private List<TeacherAttentenceDetail> TeacherAttentenceDetails = new ArrayList<>();

    /**
     * The advertisement records and their attachments form a parent and child pair of flat lists.
     */
    @Expose
    @SerializedName("teacherAppSyncAdvertisement")
    private List<TeacherAppSyncAdvertisement> TeacherAppSyncAdvertisement = new ArrayList<>();

    @Expose
    @SerializedName("teacherAppSyncAdvertisementAttachment")
    private List<TeacherAppSyncAdvertisementAttachment> TeacherAppSyncAdvertisementAttachment = new ArrayList<>();

    /**
     * The JSON key is plural and the element type is singular; each element is one branch record.
     */
    @Expose
    @SerializedName("teacherAppSyncBranches")
    private List<TeacherAppSyncBranch> teacherAppSyncBranches = new ArrayList<>();

    /**
     * Current employee-to-class associations, with a capitalised field name and a lowercase key
     * mapped by the annotation.
     */
    @Expose
    @SerializedName("teacherAppSyncEmployeeClassassociation")
    private List<TeacherAppSyncEmployeeClassassociation> TeacherAppSyncEmployeeClassassociation = new ArrayList<>();

    /**
     * Student migration records, read as-is with no filtering in this class.
     */
    @Expose
    @SerializedName("teacherAppSyncEmployeeStudentMigration")
    private List<TeacherAppSyncEmployeeStudentMigration> teacherAppSyncEmployeeStudentMigration = new ArrayList<>();

    @Expose
    @SerializedName("teacherAppSyncSchoolMessage")
    private List<TeacherAppSyncSchoolMessage> teacherAppSyncSchoolMessage = new ArrayList<>();

    /**
     * School message attachments sit in their own list beside the school messages, not inside
     * them.
     */
    @Expose
    @SerializedName("teacherAppSyncSchoolMessageAttachment")
    private List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment = new ArrayList<>();

    @Expose
    @SerializedName("teacherAppSyncParentMessages")
    private List<TeacherAppSyncParentMessage> teacherAppSyncParentMessages = new ArrayList<>();

    /**
     * This is a single object, not a list, and has no initialiser, so it stays null when the key
     * is absent. Callers must check it before use.
     */
    @Expose
    @SerializedName("teacherAppSyncEmpProfile")
    private TeacherAppSyncEmpProfile teacherAppSyncEmpProfile;

    /**
     * Like the profile field, this stays null unless the response contains the key, and a present
     * key holds one object rather than a list.
     */
    @Expose
    @SerializedName("teacherAppLastSyncTime")
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    /**
     * The staff message lists split each message into detail, sender employee, attachment, reply,
     * reply sender and reply attachment parts, all delivered as flat lists.
     */
    @Expose
    @SerializedName("teacherSyncStaffMessageDetail")
    private List<TeacherSyncStaffMessageDetail> teacherSyncStaffMessageDetail = new ArrayList<>();

    @Expose
    @SerializedName("teacherSyncStaffEmpDetail")
    private List<TeacherSyncStaffEmpDetail> teacherSyncStaffEmpDetail = new ArrayList<>();

    @Expose
    @SerializedName("teacherSyncStaffMessageAttachmentDetail")
    private List<TeacherSyncStaffMessageAttachmentDetail> teacherSyncStaffMessageAttachmentDetail = new ArrayList<>();

    /**
     * Replies come in their own list, and the employee and attachment data for replies follow in
     * separate lists.
     */
    @Expose
    @SerializedName("teacherSyncStaffMessageReply")
    private List<TeacherSyncStaffMessageReply> teacherSyncStaffMessageReply = new ArrayList<>();

    @Expose
    @SerializedName("teacherSyncReplyStaffEmpDetail")
    private List<TeacherSyncReplyStaffEmpDetail> teacherSyncReplyStaffEmpDetail = new ArrayList<>();

    @Expose
    @SerializedName("teacherSyncReplyStaffMessageAttachmentDetail")
    private List<TeacherSyncReplyStaffMessageAttachmentDetail> teacherSyncReplyStaffMessageAttachmentDetail = new ArrayList<>();

    /**
     * Staff-to-feature associations; this is the last field Gson fills and has no relation to the
     * other lists inside this class.
     */
    @Expose
    @SerializedName("teacherSyncStaffFeatureAssociation")
    private List<TeacherSyncStaffFeatureAssociation> teacherSyncStaffFeatureAssociation = new ArrayList<>();

    /**
     * Every getter returns the stored list itself, not a copy, so a caller that adds or removes
     * entries changes what later callers of the same Result see.
     */
    public List<TeacherAssignmentResponseDetail> getTeacherAssignmentResponseDetail() {
        return teacherAssignmentResponseDetail;
    }

    /**
     * Every setter stores the given reference without copying it or checking for null, so passing
     * null makes the matching getter return null.
     */
    public void setTeacherAssignmentResponseDetail(List<TeacherAssignmentResponseDetail> teacherAssignmentResponseDetail) {
        this.teacherAssignmentResponseDetail = teacherAssignmentResponseDetail;
    }

    /**
     * The getter and setter pairs are not in the same order as the fields; match them by name, not
     * by position.
     */
    public List<TeacherAssignmentResponseClasses> getTeacherAssignmentResponseClasses() {
        return teacherAssignmentResponseClasses;
    }

    public List<TeacherAssignmentResponseAttachment> getTeacherAssignmentResponseAttachment() {
        return teacherAssignmentResponseAttachment;
    }

    public void setTeacherAssignmentResponseAttachment(List<TeacherAssignmentResponseAttachment> teacherAssignmentResponseAttachment) {
        this.teacherAssignmentResponseAttachment = teacherAssignmentResponseAttachment;
    }

    public void setTeacherAssignmentResponseClasses(List<TeacherAssignmentResponseClasses> teacherAssignmentResponseClasses) {
        this.teacherAssignmentResponseClasses = teacherAssignmentResponseClasses;
    }

    public List<TeacherNewsLetterResponseAttachment> getTeacherNewsLetterResponseAttachment() {
        return teacherNewsLetterResponseAttachment;
    }

    public void setTeacherNewsLetterResponseAttachment(List<TeacherNewsLetterResponseAttachment> teacherNewsLetterResponseAttachment) {
        this.teacherNewsLetterResponseAttachment = teacherNewsLetterResponseAttachment;
    }

    public List<TeacherNewsLetterResponseDetail> getTeacherNewsLetterResponseDetail() {
        return teacherNewsLetterResponseDetail;
    }

    public void setTeacherNewsLetterResponseDetail(List<TeacherNewsLetterResponseDetail> teacherNewsLetterResponseDetail) {
        this.teacherNewsLetterResponseDetail = teacherNewsLetterResponseDetail;
    }

    public List<TeacherNewsLetterResponseClasses> getTeacherNewsLetterResponseClasses() {
        return teacherNewsLetterResponseClasses;
    }

    public void setTeacherNewsLetterResponseClasses(List<TeacherNewsLetterResponseClasses> teacherNewsLetterResponseClasses) {
        this.teacherNewsLetterResponseClasses = teacherNewsLetterResponseClasses;
    }

    public List<TeacherVisionResponseDetail> getTeacherVisionResponseDetail() {
        return teacherVisionResponseDetail;
    }

    public void setTeacherVisionResponseDetail(List<TeacherVisionResponseDetail> teacherVisionResponseDetail) {
        this.teacherVisionResponseDetail = teacherVisionResponseDetail;
    }

    public List<TeacherAppSyncRoles> getTeacherAppSyncRoles() {
        return teacherAppSyncRoles;
    }

    public void setTeacherAppSyncRoles(List<TeacherAppSyncRoles> teacherAppSyncRoles) {
        this.teacherAppSyncRoles = teacherAppSyncRoles;
    }

    /**
     * Reads the capitalised employees field through a "List"-suffixed name, so code searching for
     * getTeacherAppSyncEmployees will not find it.
     */
    public List<TeacherAppSyncEmployees> getTeacherAppSyncEmployeesList() {
        return TeacherAppSyncEmployees;
    }

    public void setTeacherAppSyncEmployeesList(List<TeacherAppSyncEmployees> teacherAppSyncEmployees) {
        // The parameter differs from the field only in its first letter's case, so the unqualified
        // name on the left resolves to the field.
        TeacherAppSyncEmployees = teacherAppSyncEmployees;
    }

    public List<TeacherAppSyncSchoolMessageAttachment> getTeacherAppSyncSchoolMessageAttachment() {
        return teacherAppSyncSchoolMessageAttachment;
    }

    public void setTeacherAppSyncSchoolMessageAttachment(List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment) {
        this.teacherAppSyncSchoolMessageAttachment = teacherAppSyncSchoolMessageAttachment;
    }

    public List<TeacherAppSyncSchoolMessage> getTeacherAppSyncSchoolMessage() {
        return teacherAppSyncSchoolMessage;
    }

    public void setTeacherAppSyncSchoolMessage(List<TeacherAppSyncSchoolMessage> teacherAppSyncSchoolMessage) {
        this.teacherAppSyncSchoolMessage = teacherAppSyncSchoolMessage;
    }

    /**
     * Returns null when the response had no "teacherAppLastSyncTime" key, since the field has no
     * default.
     */
    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }

    /**
     * Returns null when the response lacked the profile key, for the same reason as the last-sync
     * getter.
     */
    public TeacherAppSyncEmpProfile getTeacherAppSyncEmpProfile() {
        return teacherAppSyncEmpProfile;
    }

    public void setTeacherAppSyncEmpProfile(TeacherAppSyncEmpProfile teacherAppSyncEmpProfile) {
        this.teacherAppSyncEmpProfile = teacherAppSyncEmpProfile;
    }

    public List<TeacherAppSyncBranch> getTeacherAppSyncBranches() {
        return teacherAppSyncBranches;
    }

    public void setTeacherAppSyncBranches(List<TeacherAppSyncBranch> teacherAppSyncBranches) {
        this.teacherAppSyncBranches = teacherAppSyncBranches;
    }

    public List<TeacherAppSyncParentMessage> getTeacherAppSyncParentMessages() {
        return teacherAppSyncParentMessages;
    }

    public void setTeacherAppSyncParentMessages(List<TeacherAppSyncParentMessage> teacherAppSyncParentMessages) {
        this.teacherAppSyncParentMessages = teacherAppSyncParentMessages;
    }

    /**
     * Returns the capitalised association field; assigning it through the setter below works
     * without "this." because the parameter name starts in lowercase.
     */
    public List<TeacherAppSyncEmployeeClassassociation> getTeacherAppSyncEmployeeClassassociation() {
        return TeacherAppSyncEmployeeClassassociation;
    }

    public void setTeacherAppSyncEmployeeClassassociation(List<TeacherAppSyncEmployeeClassassociation> teacherAppSyncEmployeeClassassociation) {
        TeacherAppSyncEmployeeClassassociation = teacherAppSyncEmployeeClassassociation;
    }

    public List<TeacherAppSyncEmployeeStudentMigration> getTeacherAppSyncEmployeeStudentMigration() {
        return teacherAppSyncEmployeeStudentMigration;
    }

    public void setTeacherAppSyncEmployeeStudentMigration(List<TeacherAppSyncEmployeeStudentMigration> teacherAppSyncEmployeeStudentMigration) {
        this.teacherAppSyncEmployeeStudentMigration = teacherAppSyncEmployeeStudentMigration;
    }

    public List<TeacherAppSyncAdvertisement> getTeacherAppSyncAdvertisement() {
        return TeacherAppSyncAdvertisement;
    }

    public void setTeacherAppSyncAdvertisement(List<TeacherAppSyncAdvertisement> teacherAppSyncAdvertisement) {
        TeacherAppSyncAdvertisement = teacherAppSyncAdvertisement;
    }

    public List<TeacherAppSyncAdvertisementAttachment> getTeacherAppSyncAdvertisementAttachment() {
        return TeacherAppSyncAdvertisementAttachment;
    }

    public void setTeacherAppSyncAdvertisementAttachment(List<TeacherAppSyncAdvertisementAttachment> teacherAppSyncAdvertisementAttachment) {
        TeacherAppSyncAdvertisementAttachment = teacherAppSyncAdvertisementAttachment;
    }

    /**
     * The attendance getter and setter target capitalised fields and follow the same case-based
     * name resolution as the employees pair.
     */
    public List<TeacherAttendanceMaster> getTeacherAttendanceMaster() {
        return TeacherAttendanceMaster;
    }

    public void setTeacherAttendanceMaster(List<TeacherAttendanceMaster> teacherAttendanceMaster) {
        TeacherAttendanceMaster = teacherAttendanceMaster;
    }

    /**
     * The "Attentence" spelling in these accessors follows the field and JSON key, so renaming any
     * one of them must keep the annotation string unchanged.
     */
    public List<TeacherAttentenceDetail> getTeacherAttentenceDetails() {
        return TeacherAttentenceDetails;
    }

    public void setTeacherAttentenceDetails(List<TeacherAttentenceDetail> teacherAttentenceDetails) {
        TeacherAttentenceDetails = teacherAttentenceDetails;
    }

    public List<TeacherEventDetailMaster> getTeacherEventDetailMaster() {
        return TeacherEventDetailMaster;
    }

    public void setTeacherEventDetailMaster(List<TeacherEventDetailMaster> teacherEventDetailMaster) {
        TeacherEventDetailMaster = teacherEventDetailMaster;
    }

    /**
     * Gallery accessors use the field names without the underscore, while the JSON keys they are
     * filled from keep it.
     */
    public List<TeacherSyncGalleryResponsedetail> getTeacherSyncGalleryResponsedetail() {
        return teacherSyncGalleryResponsedetail;
    }

    public void setTeacherSyncGalleryResponsedetail(List<TeacherSyncGalleryResponsedetail> teacherSyncGalleryResponsedetail) {
        this.teacherSyncGalleryResponsedetail = teacherSyncGalleryResponsedetail;
    }

    public List<TeacherSyncGalleryResponsedetailimage> getTeacherSyncGalleryResponsedetailimage() {
        return teacherSyncGalleryResponsedetailimage;
    }

    public void setTeacherSyncGalleryResponsedetailimage(List<TeacherSyncGalleryResponsedetailimage> teacherSyncGalleryResponsedetailimage) {
        this.teacherSyncGalleryResponsedetailimage = teacherSyncGalleryResponsedetailimage;
    }

    public List<TeacherAppSyncStudentData> getTeacherAppSyncStudentData() {
        return teacherAppSyncStudentData;
    }

    public void setTeacherAppSyncStudentData(List<TeacherAppSyncStudentData> teacherAppSyncStudentData) {
        this.teacherAppSyncStudentData = teacherAppSyncStudentData;
    }

    /**
     * The element type here is TeacherAppSyncClassDatam, while the accessor names end in
     * "ClassData"; both refer to the single field mapped from "teacherAppSyncClassData".
     */
    public List<TeacherAppSyncClassDatam> getTeacherAppSyncClassData() {
        return teacherAppSyncClassData;
    }

    public void setTeacherAppSyncClassData(List<TeacherAppSyncClassDatam> teacherAppSyncClassData) {
        this.teacherAppSyncClassData = teacherAppSyncClassData;
    }

    /**
     * Returns the history list, which is separate from the current-association list returned by
     * getTeacherAppSyncEmployeeClassassociation.
     */
    public List<TeacherAppSyncEmployeeClassAssociationHistory> getTeacherAppSyncEmployeeClassAssociationHistory() {
        return teacherAppSyncEmployeeClassAssociationHistory;
    }

    public void setTeacherAppSyncEmployeeClassAssociationHistory(List<TeacherAppSyncEmployeeClassAssociationHistory> teacherAppSyncEmployeeClassAssociationHistory) {
        this.teacherAppSyncEmployeeClassAssociationHistory = teacherAppSyncEmployeeClassAssociationHistory;
    }

    public List<TeacherSyncStaffMessageDetail> getTeacherSyncStaffMessageDetail() {
        return teacherSyncStaffMessageDetail;
    }

    public void setTeacherSyncStaffMessageDetail(List<TeacherSyncStaffMessageDetail> teacherSyncStaffMessageDetail) {
        this.teacherSyncStaffMessageDetail = teacherSyncStaffMessageDetail;
    }

    public List<TeacherSyncStaffEmpDetail> getTeacherSyncStaffEmpDetail() {
        return teacherSyncStaffEmpDetail;
    }

    public void setTeacherSyncStaffEmpDetail(List<TeacherSyncStaffEmpDetail> teacherSyncStaffEmpDetail) {
        this.teacherSyncStaffEmpDetail = teacherSyncStaffEmpDetail;
    }

    public List<TeacherSyncStaffMessageAttachmentDetail> getTeacherSyncStaffMessageAttachmentDetail() {
        return teacherSyncStaffMessageAttachmentDetail;
    }

    public void setTeacherSyncStaffMessageAttachmentDetail(List<TeacherSyncStaffMessageAttachmentDetail> teacherSyncStaffMessageAttachmentDetail) {
        this.teacherSyncStaffMessageAttachmentDetail = teacherSyncStaffMessageAttachmentDetail;
    }

    /**
     * Reply entries are returned as stored; linking a reply to its message or to its reply sender
     * and attachments is left to the caller.
     */
    public List<TeacherSyncStaffMessageReply> getTeacherSyncStaffMessageReply() {
        return teacherSyncStaffMessageReply;
    }

    public void setTeacherSyncStaffMessageReply(List<TeacherSyncStaffMessageReply> teacherSyncStaffMessageReply) {
        this.teacherSyncStaffMessageReply = teacherSyncStaffMessageReply;
    }

    public List<TeacherSyncReplyStaffEmpDetail> getTeacherSyncReplyStaffEmpDetail() {
        return teacherSyncReplyStaffEmpDetail;
    }

    public void setTeacherSyncReplyStaffEmpDetail(List<TeacherSyncReplyStaffEmpDetail> teacherSyncReplyStaffEmpDetail) {
        this.teacherSyncReplyStaffEmpDetail = teacherSyncReplyStaffEmpDetail;
    }

    public List<TeacherSyncReplyStaffMessageAttachmentDetail> getTeacherSyncReplyStaffMessageAttachmentDetail() {
        return teacherSyncReplyStaffMessageAttachmentDetail;
    }

    public void setTeacherSyncReplyStaffMessageAttachmentDetail(List<TeacherSyncReplyStaffMessageAttachmentDetail> teacherSyncReplyStaffMessageAttachmentDetail) {
        this.teacherSyncReplyStaffMessageAttachmentDetail = teacherSyncReplyStaffMessageAttachmentDetail;
    }

    /**
     * This pair is the last accessor pair and, like the others, returns and stores the live list
     * reference.
     */
    public List<TeacherSyncStaffFeatureAssociation> getTeacherSyncStaffFeatureAssociation() {
        return teacherSyncStaffFeatureAssociation;
    }

    public void setTeacherSyncStaffFeatureAssociation(List<TeacherSyncStaffFeatureAssociation> teacherSyncStaffFeatureAssociation) {
        this.teacherSyncStaffFeatureAssociation = teacherSyncStaffFeatureAssociation;
    }
}
