/*
 * Models a login reply decoded by Gson, which maps the JSON keys Status, Message, Result,
 * TotalCount, attendid and attendsatatus onto these fields; each entry of the Result list is a
 * Result object.
 */
package brabenor.myly.admin.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginResponse {

    @SerializedName("Status")
    @Expose
    private int Status;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Starts as an empty ArrayList, so a reply without a Result key leaves an empty list rather
     * than null when Gson builds the object through this constructor. An explicit JSON null or
     * setResult(null) still leaves null. The field shares its name with the Result type, and Java
     * tells them apart by context.
     */
    @SerializedName("Result")
    @Expose
    private List<Result> Result = new ArrayList<>();
    @SerializedName("TotalCount")
    @Expose
    private String TotalCount;
    @SerializedName("attendid")
    @Expose
    private int attendid;
    @SerializedName("attendsatatus")
    @Expose
    private String attendsatatus;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<Result> getResult() {
        return Result;
    }

    public void setResult(List<Result> result) {
        Result = result;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public int getAttendid() {
        return attendid;
    }

    public void setAttendid(int attendid) {
        this.attendid = attendid;
    }

    public String getAttendsatatus() {
        return attendsatatus;
    }

    public void setAttendsatatus(String attendsatatus) {
        this.attendsatatus = attendsatatus;
    }

}
