/*
 * Gson target for the reply to taking attendance. Each field maps to the JSON key in its
 * SerializedName, including "attendsatatus" spelled as it stands. There are no setters, so the
 * values come only from parsing. A key missing from the JSON leaves the int fields at 0 and the
 * others null.
 */
package brabenor.myly.admin.model.attendance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TakeAttendanceResponse {

    @SerializedName("Status")
    @Expose
    private int status;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Result")
    @Expose
    private List<Result> result;
    @SerializedName("attendid")
    @Expose
    private int attendid;
    @SerializedName("attendsatatus")
    @Expose
    private String attendsatatus;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public int getAttendid() {
        return attendid;
    }

    public String getAttendsatatus() {
        return attendsatatus;
    }
}
