/*
 * Holds the server's reply after staff attendance is taken, deserialised by Gson from the keys
 * Status, Message and Result, with getters only. It has the same shape as the other save
 * responses, differing only in the element type of the list.
 */
package brabenor.myly.admin.model.staffAttendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeStaffAttendanceResponse {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }
}
