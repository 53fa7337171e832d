/*
 * Maps one attachment record to and from JSON through Gson, with each field tied to its JSON key
 * by @SerializedName; the getters and setters only read and write those fields. A missing key
 * leaves the int id at 0 and the Strings null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncSchoolMessageAttachment {

    public int getSchoolAttachmentID() {
        return SchoolAttachmentID;
    }

    public void setSchoolAttachmentID(int schoolAttachmentID) {
        this.SchoolAttachmentID = schoolAttachmentID;
    }

    @SerializedName("SchoolAttachment_ID")
    @Expose
    private int SchoolAttachmentID;

    /**
     * The size is a String, so it is kept as sent, whether units or digits; a JSON number here is
     * stored as its text.
     */
    @SerializedName("SchoolAttachment_FileSize")
    @Expose
    private String schoolAttachmentFileSize;

    public String getSchoolAttachmentMessageGroupID() {
        return SchoolAttachmentMessageGroupID;
    }

    public void setSchoolAttachmentMessageGroupID(String schoolAttachmentMessageGroupID) {
        this.SchoolAttachmentMessageGroupID = schoolAttachmentMessageGroupID;
    }

    /**
     * A String group id, typed like Message_GroupID in TeacherAppSyncSchoolMessage, so any match
     * between the two is a string comparison.
     */
    @SerializedName("SchoolAttachment_MessageGroupID")
    @Expose
    private String SchoolAttachmentMessageGroupID;

    public String getSchoolAttachmentName() {
        return SchoolAttachmentName;
    }

    public void setSchoolAttachmentName(String schoolAttachmentName) {
        this.SchoolAttachmentName = schoolAttachmentName;
    }

    @SerializedName("SchoolAttachment_Name")
    @Expose
    private String SchoolAttachmentName;


    public String getSchoolAttachmentURL() {
        return SchoolAttachmentURL;
    }

    public void setSchoolAttachmentURL(String schoolAttachmentURL) {
        this.SchoolAttachmentURL = schoolAttachmentURL;
    }

    @SerializedName("SchoolAttachment_URL")
    @Expose
    private String SchoolAttachmentURL;

    public String getSchoolAttachmentFileSize() {
        return schoolAttachmentFileSize;
    }

    public void setSchoolAttachmentFileSize(String schoolAttachmentFileSize) {
        this.schoolAttachmentFileSize = schoolAttachmentFileSize;
    }
}
