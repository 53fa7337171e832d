/*
 * Gson-mapped row for one reminder date of a payment reminder, with a status and audit fields for
 * creation and update. It mirrors PaymentReminderClasses in shape and has a getter and setter for
 * every field. The reminder key here is spelled "PaymentReminderID".
 */
package brabenor.myly.admin.model.paymentReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentReminderDate {

    @SerializedName("ID")
    @Expose
    private int id;
    /**
     * Key spelled "PaymentReminderID", which is different from the key in PaymentReminderClasses.
     */
    @SerializedName("PaymentReminderID")
    @Expose
    private String reminderId;
    /**
     * The date stays the string sent by the server and is not parsed here.
     */
    @SerializedName("ReminderDate")
    @Expose
    private String reminderDate;
    /**
     * Plain int, defaulting to 0 when the key is missing.
     */
    @SerializedName("Status")
    @Expose
    private int status;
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
     * Defaults to false when IsActive is missing from the JSON.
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

    public String getReminderDate() {
        return reminderDate;
    }

    public void setReminderDate(String reminderDate) {
        this.reminderDate = reminderDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
