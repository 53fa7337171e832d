/*
 * Gson target for the login reply: a status, a message and a result list. Fields are read from the
 * keys "Status", "Message" and "Result" and are exposed through getters only.
 */
package brabenor.myly.admin.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

    @SerializedName("Status")
    @Expose
    private int Status;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Result")
    @Expose
    private List<Result> Result;

    public int getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public List<Result> getResult() {
        return Result;
    }

}
