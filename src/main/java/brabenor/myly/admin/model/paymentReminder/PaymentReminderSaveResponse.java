/*
 * Holds the server's reply to a payment-reminder save, read by Gson from the JSON keys Status,
 * Message and Result. The class has getters only, so its fields are filled by Gson reflection
 * alone.
 */
package brabenor.myly.admin.model.paymentReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentReminderSaveResponse {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<PaymentReminderResult> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A missing or null Result key leaves this list null rather than empty, so callers must check
     * before iterating.
     */
    public List<PaymentReminderResult> getResult() {
        return result;
    }
}
