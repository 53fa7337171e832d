/*
 * Same reply shape as the newsletter response, but its fields are public and read directly without
 * accessors; Gson maps each one from its @SerializedName key.
 */
package brabenor.myly.admin.model.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeUpdateResponse {

    @SerializedName("Status")
    @Expose
    public int status;
    @SerializedName("TotalCount")
    @Expose
    public Object totalCount;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Result")
    @Expose
    public List<NoticeUpdateResult> result = null;

    @SerializedName("CompressedResult")
    @Expose
    public Object compressedResult;

        /**
         * The blank line does not detach these annotations; they still apply to databaseID.
         */
        @SerializedName("DatabaseID")
    @Expose

    public int databaseID;

 
    @SerializedName("attendid")
    @Expose
    public int attendid;
    @SerializedName("attendsatatus")
    @Expose
    public Object attendsatatus;

}
