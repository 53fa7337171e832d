/*
 * Notice counterpart of the newsletter result, with public fields bound by Gson: SMS and
 * notification settings, a warning int, a database number, and lists of notice details,
 * attachments and classes.
 */
package brabenor.myly.admin.model.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherNoticeResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseClasses;
import brabenor.myly.admin.model.sync.TeacherNoticeResponseDetail;

import java.util.List;

public class NoticeUpdateResult {

    @SerializedName("IsSMSDisabled")
    @Expose
    public boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    public int notificationSettingID;
    @SerializedName("SMSBalance")
    @Expose
    public Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    public int sMSSettingID;
    @SerializedName("Notice_Response")
    @Expose
    public List<TeacherNoticeResponseDetail> NoticeResponse = null;
    @SerializedName("hasWarning")
    @Expose
    public int hasWarning;

    @SerializedName("DatabaseID")
    @Expose
    public int databaseID;


    @SerializedName("teacherNoticeAttachment")
    @Expose
    public List<TeacherNoticeResponseAttachment> teacherNoticeAttachment = null;


    @SerializedName("teacherNoticeClasses")
    @Expose
    public List<TeacherNoticeResponseClasses> teacherNoticeClasses = null;

}
