/*
 * Holds one staff reply from a teacher sync payload, filled by Gson from the JSON keys given by
 * @SerializedName, with @Expose keeping every field in the mapping when unexposed fields are
 * excluded. Fields are read and changed only through the paired getters and setters, with no
 * validation or derived state. The Root* fields carry values about a root staff message alongside
 * the reply's own data.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncStaffMessageReply {

    @SerializedName("StaffReplyID")
    @Expose
    private int staffReplyID;
    @SerializedName("StaffReplySchoolID")
    @Expose
    private int staffReplySchoolID;
    @SerializedName("StaffReplyBranchID")
    @Expose
    private int staffReplyBranchID;
    @SerializedName("StaffReplyTitle")
    @Expose
    private String staffReplyTitle;
    @SerializedName("StaffReplyBody")
    @Expose
    private String staffReplyBody;
    @SerializedName("StaffReplySendBy")
    @Expose
    private String staffReplySendBy;
    @SerializedName("StaffReplyCreatedOn")
    @Expose
    private String staffReplyCreatedOn;
    @SerializedName("StaffReplyUniqueID")
    @Expose
    private String staffReplyUniqueID;
    /**
     * The attachment flag stays a String as received, so a caller testing it compares text and
     * must allow for null when the key is absent.
     */
    @SerializedName("StaffReplyHasAttachment")
    @Expose
    private String staffReplyHasAttachment;
    /**
     * This is typed int here but String in TeacherSyncStaffMessageDetail, so an absent key yields
     * 0. Comparing it with a message's root leaf ID needs the String parsed or this int turned
     * into text.
     */
    @SerializedName("RootStaffMessageLeafID")
    @Expose
    private int rootStaffMessageLeafID;
    @SerializedName("RootStaffMessageLeafType")
    @Expose
    private String rootStaffMessageLeafType;
    @SerializedName("RootStaffMessageLeafDate")
    @Expose
    private String rootStaffMessageLeafDate;
    /**
     * The key differs from the message class, which uses StaffMessageRootMessageId. This one is
     * RootStaffMessageRootMessageId, is an int, and reads as 0 when missing.
     */
    @SerializedName("RootStaffMessageRootMessageId")
    @Expose
    private int rootStaffMessageRootMessageId;

    /**
     * The accessors are ordered differently from the fields, but each getter returns, and each
     * setter replaces, only the one field named in it.
     */
    public String getStaffReplyBody() {
        return staffReplyBody;
    }

    public void setStaffReplyBody(String staffReplyBody) {
        this.staffReplyBody = staffReplyBody;
    }

    public int getStaffReplyBranchID() {
        return staffReplyBranchID;
    }

    public void setStaffReplyBranchID(int staffReplyBranchID) {
        this.staffReplyBranchID = staffReplyBranchID;
    }

    public int getStaffReplyID() {
        return staffReplyID;
    }

    public void setStaffReplyID(int staffReplyID) {
        this.staffReplyID = staffReplyID;
    }

    public String getStaffReplyTitle() {
        return staffReplyTitle;
    }

    public void setStaffReplyTitle(String staffReplyTitle) {
        this.staffReplyTitle = staffReplyTitle;
    }

    public String getStaffReplySendBy() {
        return staffReplySendBy;
    }

    public void setStaffReplySendBy(String staffReplySendBy) {
        this.staffReplySendBy = staffReplySendBy;
    }

    public String getStaffReplyCreatedOn() {
        return staffReplyCreatedOn;
    }

    public void setStaffReplyCreatedOn(String staffReplyCreatedOn) {
        this.staffReplyCreatedOn = staffReplyCreatedOn;
    }

    public int getStaffReplySchoolID() {
        return staffReplySchoolID;
    }

    public void setStaffReplySchoolID(int staffReplySchoolID) {
        this.staffReplySchoolID = staffReplySchoolID;
    }

    public String getStaffReplyUniqueID() {
        return staffReplyUniqueID;
    }

    public void setStaffReplyUniqueID(String staffReplyUniqueID) {
        this.staffReplyUniqueID = staffReplyUniqueID;
    }

    public String getStaffReplyHasAttachment() {
        return staffReplyHasAttachment;
    }

    public void setStaffReplyHasAttachment(String staffReplyHasAttachment) {
        this.staffReplyHasAttachment = staffReplyHasAttachment;
    }

    public int getRootStaffMessageLeafID() {
        return rootStaffMessageLeafID;
    }

    public void setRootStaffMessageLeafID(int rootStaffMessageLeafID) {
        this.rootStaffMessageLeafID = rootStaffMessageLeafID;
    }

    public String getRootStaffMessageLeafType() {
        return rootStaffMessageLeafType;
    }

    public void setRootStaffMessageLeafType(String rootStaffMessageLeafType) {
        this.rootStaffMessageLeafType = rootStaffMessageLeafType;
    }

    public String getRootStaffMessageLeafDate() {
        return rootStaffMessageLeafDate;
    }

    public void setRootStaffMessageLeafDate(String rootStaffMessageLeafDate) {
        this.rootStaffMessageLeafDate = rootStaffMessageLeafDate;
    }

    public int getRootStaffMessageRootMessageId() {
        return rootStaffMessageRootMessageId;
    }

    public void setRootStaffMessageRootMessageId(int rootStaffMessageRootMessageId) {
        this.rootStaffMessageRootMessageId = rootStaffMessageRootMessageId;
    }
}
