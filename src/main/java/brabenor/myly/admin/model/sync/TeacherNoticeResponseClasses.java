/*
 * Gson-mapped record that links a notice to a class through three public int IDs, each left at 0
 * when its JSON key is absent.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherNoticeResponseClasses {

    @SerializedName("NoticeClass_ID")
    @Expose
    public int noticeClassId;

    @SerializedName("NoticeClass_ClassID")
    @Expose
    public int noticeClassClassID;

    @SerializedName("NoticeClass_Noticeid")
    @Expose
    public int noticeClassNoticeId;
}
