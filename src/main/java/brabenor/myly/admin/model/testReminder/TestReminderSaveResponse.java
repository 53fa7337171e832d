/*
 * Holds the server's reply to a test-reminder save, read by Gson from Status, Message and Result
 * with getters only. It has the same shape as the payment-reminder response, with a list of
 * TestReminderResult entries.
 */
package brabenor.myly.admin.model.testReminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestReminderSaveResponse {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<TestReminderResult> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TestReminderResult> getResult() {
        return result;
    }
}
