/*
 * Carries one notice row for Gson, with public fields bound to the JSON keys in each
 * SerializedName. The IDs are ints. The active, block and created-on values stay as raw strings,
 * so any code that reads them has to parse or compare the text itself.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherNoticeResponseDetail {

    @SerializedName("DatabaseID")
    @Expose
    public int databaseID;

    @SerializedName("Notice_ID")
    @Expose
    public int noticeID;

    @SerializedName("Notice_SchoolID")
    @Expose
    public int noticeSchoolID;

    @SerializedName("Notice_Title")
    @Expose
    public String noticeTitle;

    @SerializedName("Notice_For")
    @Expose
    public String noticeFor;

    @SerializedName("Notice_Description")
    @Expose
    public String noticeDescription;

    @SerializedName("Notice_Attachment")
    @Expose
    public String noticeAttachment;

    @SerializedName("Notice_CreatedOn")
    @Expose
    public String noticeCreatedOn;

    @SerializedName("Notice_IsActive")
    @Expose
    public String noticeIsActive;

    @SerializedName("Notice_IsBlock")
    @Expose
    public String noticeIsBlock;

    @SerializedName("Notice_BranchID")
    @Expose
    public int noticeBranchID;

    @SerializedName("Notice_CreatedBy")
    @Expose
    public String noticeCreatedBy;

    @SerializedName("Notice_UpdateID")
    @Expose
    public int noticeUpdateID;

    /**
     * The JSON key is SelectedSessionMasterID even though the field is sessionId. Renaming the
     * field does no harm, but changing the annotation string breaks the mapping.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    public String sessionId;

    @SerializedName("LeafUpdatedDate")
    @Expose
    public String leafUpdatedDate;
}
