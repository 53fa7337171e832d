/*
 * Gson-mapped row linking a payment reminder to a class or club, with audit fields for who created
 * and updated it and when. Every field has a getter and a setter, so an object can be filled by
 * Gson or built in code. The reminder key here is spelled "PaymentRemiderID", unlike the one in
 * PaymentReminderDate.
 */
package brabenor.myly.admin.model.paymentReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentReminderClasses {

    /**
     * Only the row id is an int; the other ids are kept as strings.
     */
    @SerializedName("ID")
    @Expose
    private int id;
    /**
     * Read from "PaymentRemiderID" exactly, so a reply using any other spelling leaves this null.
     */
    @SerializedName("PaymentRemiderID")
    @Expose
    private String reminderId;
    /**
     * Class and club ids are separate fields, each left null when its key is missing.
     */
    @SerializedName("ClassMasterID")
    @Expose
    private String classId;
    @SerializedName("ClubMasterID")
    @Expose
    private String clubId;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedBy")
    @Expose
    private String updatedBy;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    /**
     * IsActive becomes false when the key is missing.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReminderId() {
        return reminderId;
    }

    public void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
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

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }
}
