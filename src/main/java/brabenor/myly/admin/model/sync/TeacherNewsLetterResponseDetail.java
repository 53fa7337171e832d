/*
 * Maps one newsletter record from JSON through Gson. It holds ids for the newsletter, school and
 * branch, the title and description, creator and creation time, status flags, an attachment
 * string, a For string, an update id, a last-updated date, a database id and the selected session.
 * Every getter and setter passes the value through unchanged, with no parsing of dates or flags.
 * Int fields default to 0 and strings to null when their keys are absent.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherNewsLetterResponseDetail {

    @SerializedName("NewsLetter_ID")
    @Expose
    private int newsLetterID;
    @SerializedName("NewsLetter_SchoolID")
    @Expose
    private int newsLetterSchoolID;
    @SerializedName("NewsLetter_BranchID")
    @Expose
    private int newsLetterBranchID;
    @SerializedName("NewsLetter_Title")
    @Expose
    private String newsLetterTitle;
    @SerializedName("NewsLetter_Description")
    @Expose
    private String newsLetterDescription;
    @SerializedName("NewsLetter_CreatedBy")
    @Expose
    private String newsLetterCreatedBy;
    @SerializedName("NewsLetter_CreatedOn")
    @Expose
    private String newsLetterCreatedOn;
    /**
     * NewsLetter_IsActive and NewsLetter_IsBlock are strings rather than numbers or booleans, so
     * checks on them compare text. An absent key gives null, and calling equals on that value
     * itself throws a NullPointerException.
     */
    @SerializedName("NewsLetter_IsActive")
    @Expose
    private String newsLetterIsActive;
    /**
     * A single String holding whatever the key carries; no splitting or URL handling happens here.
     */
    @SerializedName("NewsLetter_Attachment")
    @Expose
    private String newsLetterAttachment;
    @SerializedName("NewsLetter_For")
    @Expose
    private String newsLetterFor;
    @SerializedName("NewsLetter_UpdateID")
    @Expose
    private int newsLetterUpdateID;
    /**
     * LeafUpdatedDate has no NewsLetter_ prefix, unlike its neighbours, and is kept as a raw date
     * string.
     */
    @SerializedName("LeafUpdatedDate")
    @Expose
    private String leafUpdatedDate;
    @SerializedName("NewsLetter_IsBlock")
    @Expose
    private String newsLetterIsBlock;
    /**
     * databaseID has no getter or setter in this class, so Gson's reflective binding is the only
     * code here that reads or writes it.
     */
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * Uses the same SelectedSessionMasterID key as TeacherEventDetailMasterCreateEdit and is read
     * and written through getSessionId and setSessionId.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    public int getNewsLetterID() {
        return newsLetterID;
    }

    public void setNewsLetterID(int newsLetterID) {
        this.newsLetterID = newsLetterID;
    }

    public int getNewsLetterSchoolID() {
        return newsLetterSchoolID;
    }

    public void setNewsLetterSchoolID(int newsLetterSchoolID) {
        this.newsLetterSchoolID = newsLetterSchoolID;
    }

    public int getNewsLetterBranchID() {
        return newsLetterBranchID;
    }

    public void setNewsLetterBranchID(int newsLetterBranchID) {
        this.newsLetterBranchID = newsLetterBranchID;
    }

    public String getNewsLetterTitle() {
        return newsLetterTitle;
    }

    public void setNewsLetterTitle(String newsLetterTitle) {
        this.newsLetterTitle = newsLetterTitle;
    }

    public String getNewsLetterDescription() {
        return newsLetterDescription;
    }

    public void setNewsLetterDescription(String newsLetterDescription) {
        this.newsLetterDescription = newsLetterDescription;
    }

    public String getNewsLetterCreatedBy() {
        return newsLetterCreatedBy;
    }

    public void setNewsLetterCreatedBy(String newsLetterCreatedBy) {
        this.newsLetterCreatedBy = newsLetterCreatedBy;
    }

    public String getNewsLetterCreatedOn() {
        return newsLetterCreatedOn;
    }

    public void setNewsLetterCreatedOn(String newsLetterCreatedOn) {
        this.newsLetterCreatedOn = newsLetterCreatedOn;
    }

    public String getNewsLetterIsActive() {
        return newsLetterIsActive;
    }

    public void setNewsLetterIsActive(String newsLetterIsActive) {
        this.newsLetterIsActive = newsLetterIsActive;
    }

    public String getNewsLetterAttachment() {
        return newsLetterAttachment;
    }

    public void setNewsLetterAttachment(String newsLetterAttachment) {
        this.newsLetterAttachment = newsLetterAttachment;
    }

    public String getNewsLetterFor() {
        return newsLetterFor;
    }

    public void setNewsLetterFor(String newsLetterFor) {
        this.newsLetterFor = newsLetterFor;
    }

    public int getNewsLetterUpdateID() {
        return newsLetterUpdateID;
    }

    public void setNewsLetterUpdateID(int newsLetterUpdateID) {
        this.newsLetterUpdateID = newsLetterUpdateID;
    }

    public String getLeafUpdatedDate() {
        return leafUpdatedDate;
    }

    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.leafUpdatedDate = leafUpdatedDate;
    }

    public String getNewsLetterIsBlock() {
        return newsLetterIsBlock;
    }

    public void setNewsLetterIsBlock(String newsLetterIsBlock) {
        this.newsLetterIsBlock = newsLetterIsBlock;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
