/*
 * Holds one notice attachment as Gson maps it from JSON, with each public field bound to the exact
 * key given in its SerializedName.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherNoticeResponseAttachment {

    @SerializedName("NoticeAttachment_ID")
    @Expose
    public int noticeAttachmentId;

    @SerializedName("NoticeAttachment_Name")
    @Expose
    public String noticeAttachmentName;

    @SerializedName("NoticeAttachment_URL")
    @Expose
    public String noticeAttachmentURL;

    @SerializedName("NoticeAttachment_FileSize")
    @Expose
    public float noticeAttachmentFileSize;

    @SerializedName("NoticeAttachment_NoticeID")
    @Expose
    public int noticeID;
}
