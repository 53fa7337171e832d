/*
 * Models one payment reminder as Gson reads and writes it, mixing JSON-bound fields with state
 * held only in the app. The fields that carry @SerializedName map to PaymentReminder_* keys plus
 * SelectedSessionMasterID. Ids and dates are strings, while sentTo, isActive and isSoftDelete are
 * ints. The unannotated fields (databaseId, the class and date lists, and isEdit) have no JSON key
 * mapping of their own and are meant to be set through their setters.
 */
package brabenor.myly.admin.model.paymentReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentReminder {

    /**
     * The id arrives as a string under PaymentReminder_ID, so comparing two ids needs equals
     * rather than ==.
     */
    @SerializedName("PaymentReminder_ID")
    @Expose
    private String id;
    @SerializedName("PaymentReminder_SchoolID")
    @Expose
    private String schoolId;
    @SerializedName("PaymentReminder_BranchMasterID")
    @Expose
    private String branchId;
    /**
     * Primitive int, so a missing key leaves 0, which cannot be told apart from a 0 that was
     * actually sent.
     */
    @SerializedName("PaymentReminder_SentTo")
    @Expose
    private int sentTo;
    @SerializedName("PaymentReminder_DueDate")
    @Expose
    private String dueDate;
    @SerializedName("PaymentReminder_PaymentName")
    @Expose
    private String paymentName;
    @SerializedName("PaymentReminder_Notes")
    @Expose
    private String notes;
    @SerializedName("PaymentReminder_CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("PaymentReminder_CreatedOn")
    @Expose
    private String createdOn;
    /**
     * Kept as an int flag, as is isSoftDelete below, and each getter returns the JSON int rather
     * than turning it into a boolean.
     */
    @SerializedName("PaymentReminder_IsActive")
    @Expose
    private int isActive;
    @SerializedName("PaymentReminder_IsSoftDelete")
    @Expose
    private int isSoftDelete;
    /**
     * PaymentReminderResult reads this same JSON key as an int; here it is held as a String.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;
    @SerializedName("PaymentReminder_AppUsers")
    @Expose
    private String appUsers;
    @SerializedName("PaymentReminder_NonAppUsers")
    @Expose
    private String nonAppUsers;
    @SerializedName("PaymentReminder_UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("PaymentReminder_UpdatedOn")
    @Expose
    private String updatedOn;

    private String databaseId;

    /**
     * Null until a setter assigns it; the setters keep the caller's list, so both sides see the
     * same later changes.
     */
    private ArrayList<PaymentReminderClasses> classesArrayList;
    private ArrayList<PaymentReminderDate> dateArrayList;

    /**
     * Starts false when the object is constructed.
     */
    private boolean isEdit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public int getSentTo() {
        return sentTo;
    }

    public void setSentTo(int sentTo) {
        this.sentTo = sentTo;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    /**
     * Named like a boolean test, but returns the stored int unchanged.
     */
    public int isActive() {
        return isActive;
    }

    public void setActive(int active) {
        isActive = active;
    }

    public int isSoftDelete() {
        return isSoftDelete;
    }

    public void setSoftDelete(int softDelete) {
        isSoftDelete = softDelete;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppUsers() {
        return appUsers;
    }

    public void setAppUsers(String appUsers) {
        this.appUsers = appUsers;
    }

    public String getNonAppUsers() {
        return nonAppUsers;
    }

    public void setNonAppUsers(String nonAppUsers) {
        this.nonAppUsers = nonAppUsers;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getDatabaseId() {
        return databaseId;
    }

    public void setDatabaseId(String databaseId) {
        this.databaseId = databaseId;
    }

    public ArrayList<PaymentReminderClasses> getClassesArrayList() {
        return classesArrayList;
    }

    public void setClassesArrayList(ArrayList<PaymentReminderClasses> classesArrayList) {
        this.classesArrayList = classesArrayList;
    }

    public ArrayList<PaymentReminderDate> getDateArrayList() {
        return dateArrayList;
    }

    public void setDateArrayList(ArrayList<PaymentReminderDate> dateArrayList) {
        this.dateArrayList = dateArrayList;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
