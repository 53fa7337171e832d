/*
 * Holds a payment-reminder sync reply as Gson maps it: reminders, their classes and their dates as
 * three flat lists under separate keys, plus a last-sync time object. The lists start empty
 * because Gson runs the implicit no-arg constructor, so a key missing from the JSON leaves an
 * empty list rather than null. An explicit JSON null or a setter can still make a list null.
 */
package brabenor.myly.admin.model.paymentReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherAppLastSyncTime;

import java.util.ArrayList;
import java.util.List;

public class PaymentReminderResponse {

    @SerializedName("teacherPaymentReminderResponseDetail")
    @Expose
    private List<PaymentReminder> paymentReminderList = new ArrayList<>();

    @SerializedName("teacherPaymentReminderResponseClasses")
    @Expose
    private List<PaymentReminderClasses> paymentReminderClassList = new ArrayList<>();

    @SerializedName("teacherPaymentReminderResponseDate")
    @Expose
    private List<PaymentReminderDate> paymentReminderDateList = new ArrayList<>();

    /**
     * Not initialised, so it stays null when teacherAppLastSyncTime is absent from the JSON.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    public List<PaymentReminder> getPaymentReminderList() {
        return paymentReminderList;
    }

    /**
     * Replaces the list reference, dropping the previous list, including the default empty one.
     */
    public void setPaymentReminderList(List<PaymentReminder> paymentReminderList) {
        this.paymentReminderList = paymentReminderList;
    }

    public List<PaymentReminderClasses> getPaymentReminderClassList() {
        return paymentReminderClassList;
    }

    public void setPaymentReminderClassList(List<PaymentReminderClasses> paymentReminderClassList) {
        this.paymentReminderClassList = paymentReminderClassList;
    }

    public List<PaymentReminderDate> getPaymentReminderDateList() {
        return paymentReminderDateList;
    }

    public void setPaymentReminderDateList(List<PaymentReminderDate> paymentReminderDateList) {
        this.paymentReminderDateList = paymentReminderDateList;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }
}
