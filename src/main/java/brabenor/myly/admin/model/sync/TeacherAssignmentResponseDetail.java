/*
 * Maps one assignment record to and from JSON through Gson: each field names its exact JSON key
 * with @SerializedName and carries @Expose, and the getters and setters only read and write those
 * fields. Gson sets the fields by reflection, so a missing key leaves the four int fields at 0 and
 * every String at null. Apart from the id, school, branch and update id, every value, including
 * the creator, the active and block values and the dates, is held as text, and the class performs
 * no parsing or checking.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAssignmentResponseDetail {
    @SerializedName("Assignment_ID")
    @Expose
    private int assignmentId;
    /**
     * The only field starting with a capital; its getter and setter use the same spelling, and
     * Gson goes by the key, not the field name.
     */
    @SerializedName("Assignment_SchoolID")
    @Expose
    private int AssignmentSchoolId;
    @SerializedName("Assignment_BranchID")
    @Expose
    private int assignmentBranchId;
    @SerializedName("Assignment_Title")
    @Expose
    private String assignmentTitle;
    @SerializedName("Assignment_Description")
    @Expose
    private String assignmentDescription;
    /**
     * The creator is a String here, so a numeric id in the JSON is stored as its digits; for
     * example, 42 becomes "42".
     */
    @SerializedName("Assignment_CreatedBy")
    @Expose
    private String assignmentCreatedBy;
    @SerializedName("Assignment_CreatedOn")
    @Expose
    private String assignmentCreatedOn;
    /**
     * The active value is held as text: Gson turns a JSON true into "true" and a 1 into "1", so
     * the stored text depends on how the JSON writes it.
     */
    @SerializedName("Assignment_IsActive")
    @Expose
    private String assignmentIsActive;
    /**
     * A single String, so each assignment record holds at most one attachment value.
     */
    @SerializedName("Assignment_Attachment")
    @Expose
    private String assignmentAttachment;
    @SerializedName("Assignment_For")
    @Expose
    private String assignmentFor;
    /**
     * The key is spelled Assignement_DueDate, unlike the Assignment_ keys, and must stay exactly
     * so for Gson to match it; the date stays as text.
     */
    @SerializedName("Assignement_DueDate")
    @Expose
    private String assignementDueDate;
    /**
     * 0 when absent, like the other int ids.
     */
    @SerializedName("Assignment_UpdateID")
    @Expose
    private int assignmentUpdateId;
    /**
     * Same LeafUpdatedDate key, with no prefix, as in TeacherAppSyncSchoolMessage; kept as text.
     */
    @SerializedName("LeafUpdatedDate")
    @Expose
    private String leafUpdatedDate;
    @SerializedName("Assignment_WorkType")
    @Expose
    private String assignmentWorkType;
    /**
     * Assignement_IsBlock uses the same spelling as the due-date key and, like Message_IsBlock, is
     * stored as a String.
     */
    @SerializedName("Assignement_IsBlock")
    @Expose
    private String assignementIsBlock;

    /**
     * SelectedSessionMasterID again, the key shared with the message and student classes.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    /**
     * @return The assignmentId
     */
    public int getAssignmentId() {
        return assignmentId;
    }

    /**
     * @param assignmentId The Assignment_ID
     */
    public void setAssignmentId(int assignmentId) {
        this.assignmentId = assignmentId;
    }

    /**
     * @return The AssignmentSchoolId
     */
    public int getAssignmentSchoolId() {
        return AssignmentSchoolId;
    }

    /**
     * @param AssignmentSchoolId The Assignment_SchoolID
     */
    public void setAssignmentSchoolId(int AssignmentSchoolId) {
        this.AssignmentSchoolId = AssignmentSchoolId;
    }

    /**
     * @return The assignmentBranchId
     */
    public int getAssignmentBranchId() {
        return assignmentBranchId;
    }

    /**
     * @param assignmentBranchId The Assignment_BranchID
     */
    public void setAssignmentBranchId(int assignmentBranchId) {
        this.assignmentBranchId = assignmentBranchId;
    }

    /**
     * @return The assignmentTitle
     */
    public String getAssignmentTitle() {
        return assignmentTitle;
    }

    /**
     * @param assignmentTitle The Assignment_Title
     */
    public void setAssignmentTitle(String assignmentTitle) {
        this.assignmentTitle = assignmentTitle;
    }

    /**
     * @return The assignmentDescription
     */
    public String getAssignmentDescription() {
        return assignmentDescription;
    }

    /**
     * @param assignmentDescription The Assignment_Description
     */
    public void setAssignmentDescription(String assignmentDescription) {
        this.assignmentDescription = assignmentDescription;
    }

    /**
     * @return The assignmentCreatedBy
     */
    public String getAssignmentCreatedBy() {
        return assignmentCreatedBy;
    }

    /**
     * @param assignmentCreatedBy The Assignment_CreatedBy
     */
    public void setAssignmentCreatedBy(String assignmentCreatedBy) {
        this.assignmentCreatedBy = assignmentCreatedBy;
    }

    /**
     * @return The assignmentCreatedOn
     */
    public String getAssignmentCreatedOn() {
        return assignmentCreatedOn;
    }

    /**
     * @param assignmentCreatedOn The Assignment_CreatedOn
     */
    public void setAssignmentCreatedOn(String assignmentCreatedOn) {
        this.assignmentCreatedOn = assignmentCreatedOn;
    }

    /**
     * @return The assignmentIsActive
     */
    public String getAssignmentIsActive() {
        return assignmentIsActive;
    }

    /**
     * @param assignmentIsActive The Assignment_IsActive
     */
    public void setAssignmentIsActive(String assignmentIsActive) {
        this.assignmentIsActive = assignmentIsActive;
    }

    /**
     * @return The assignmentAttachment
     */
    public String getAssignmentAttachment() {
        return assignmentAttachment;
    }

    /**
     * @param assignmentAttachment The Assignment_Attachment
     */
    public void setAssignmentAttachment(String assignmentAttachment) {
        this.assignmentAttachment = assignmentAttachment;
    }

    /**
     * @return The assignmentFor
     */
    public String getAssignmentFor() {
        return assignmentFor;
    }

    /**
     * @param assignmentFor The Assignment_For
     */
    public void setAssignmentFor(String assignmentFor) {
        this.assignmentFor = assignmentFor;
    }

    /**
     * @return The assignementDueDate
     */
    public String getAssignementDueDate() {
        return assignementDueDate;
    }

    /**
     * @param assignementDueDate The Assignement_DueDate
     */
    public void setAssignementDueDate(String assignementDueDate) {
        this.assignementDueDate = assignementDueDate;
    }

    /**
     * @return The assignmentUpdateId
     */
    public int getAssignmentUpdateId() {
        return assignmentUpdateId;
    }

    /**
     * @param assignmentUpdateId The Assignment_UpdateID
     */
    public void setAssignmentUpdateId(int assignmentUpdateId) {
        this.assignmentUpdateId = assignmentUpdateId;
    }

    /**
     * @return The leafUpdatedDate
     */
    public String getLeafUpdatedDate() {
        return leafUpdatedDate;
    }

    /**
     * @param leafUpdatedDate The LeafUpdatedDate
     */
    public void setLeafUpdatedDate(String leafUpdatedDate) {
        this.leafUpdatedDate = leafUpdatedDate;
    }

    /**
     * @return The assignmentWorkType
     */
    public String getAssignmentWorkType() {
        return assignmentWorkType;
    }

    /**
     * @param assignmentWorkType The Assignment_WorkType
     */
    public void setAssignmentWorkType(String assignmentWorkType) {
        this.assignmentWorkType = assignmentWorkType;
    }

    /**
     * @return The assignementIsBlock
     */
    public String getAssignementIsBlock() {
        return assignementIsBlock;
    }

    /**
     * @param assignementIsBlock The Assignement_IsBlock
     */
    public void setAssignementIsBlock(String assignementIsBlock) {
        this.assignementIsBlock = assignementIsBlock;
    }


    /**
     * Reads and writes the SelectedSessionMasterID value unchanged; it is null until set or read
     * from JSON.
     */
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
