/*
 * Maps one payment-reminder result from JSON through Gson: a database id, a session id, and three
 * lists of reminders, classes and dates under their own keys. The getters and setters only read or
 * assign the fields.
 */
package brabenor.myly.admin.model.paymentReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentReminderResult {

    /**
     * Primitive ints, unlike the boxed ids in the parent-message result, so a missing DatabaseID
     * or SelectedSessionMasterID key gives 0 rather than null.
     */
    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private int sessionId;
    /**
     * These three lists stay null when their keys are absent, unlike the empty defaults in
     * PaymentReminderResponse, so callers must check for null before iterating.
     */
    @SerializedName("TeacherReminder_Response")
    @Expose
    private List<PaymentReminder> paymentReminders = null;
    @SerializedName("teacherPaymentReminderClasses")
    @Expose
    private List<PaymentReminderClasses> paymentReminderClasses = null;
    @SerializedName("teacherPaymentReminderDate")
    @Expose
    private List<PaymentReminderDate> paymentReminderDates = null;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public List<PaymentReminder> getPaymentReminders() {
        return paymentReminders;
    }

    public void setPaymentReminders(List<PaymentReminder> paymentReminders) {
        this.paymentReminders = paymentReminders;
    }

    public List<PaymentReminderClasses> getPaymentReminderClasses() {
        return paymentReminderClasses;
    }

    public void setPaymentReminderClasses(List<PaymentReminderClasses> paymentReminderClasses) {
        this.paymentReminderClasses = paymentReminderClasses;
    }

    public List<PaymentReminderDate> getPaymentReminderDates() {
        return paymentReminderDates;
    }

    public void setPaymentReminderDates(List<PaymentReminderDate> paymentReminderDates) {
        this.paymentReminderDates = paymentReminderDates;
    }
}
