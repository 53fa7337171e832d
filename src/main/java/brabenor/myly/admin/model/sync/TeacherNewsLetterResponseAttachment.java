/*
 * Maps one newsletter attachment record from JSON through Gson: an attachment id, file name, URL,
 * file size and the newsletter id it carries. Each field has a getter and setter and there is no
 * further logic.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherNewsLetterResponseAttachment {

    /**
     * The field name starts with a capital letter, so the setter can assign it without this: the
     * parameter's lowercase first letter keeps the two names distinct.
     */
    @SerializedName("NewsLetterAttachment_ID")
    @Expose
    private int NewsLetterAttachmentId;
    @SerializedName("NewsLetterAttachment_Name")
    @Expose
    private String newsLetterAttachmentName;
    @SerializedName("NewsLetterAttachment_URL")
    @Expose
    private String newsLetterAttachmentURL;
    /**
     * Held as a float taken straight from the JSON number; no unit is applied or converted here.
     */
    @SerializedName("NewsLetterAttachment_FileSize")
    @Expose
    private float newsLetterAttachmentFileSize;


    /**
     * Read from NewsLetterAttachment_NewsLetterID, and left at 0 when that key is absent.
     */
    @SerializedName("NewsLetterAttachment_NewsLetterID")
    @Expose
    private int newsLetterID;

    public int getNewsLetterAttachmentId() {
        return NewsLetterAttachmentId;
    }

    public void setNewsLetterAttachmentId(int newsLetterAttachmentId) {
        NewsLetterAttachmentId = newsLetterAttachmentId;
    }

    public int getNewsLetterID() {
        return newsLetterID;
    }

    public void setNewsLetterID(int newsLetterID) {
        this.newsLetterID = newsLetterID;
    }

    public String getNewsLetterAttachmentName() {
        return newsLetterAttachmentName;
    }

    public void setNewsLetterAttachmentName(String newsLetterAttachmentName) {
        this.newsLetterAttachmentName = newsLetterAttachmentName;
    }

    public String getNewsLetterAttachmentURL() {
        return newsLetterAttachmentURL;
    }

    public void setNewsLetterAttachmentURL(String newsLetterAttachmentURL) {
        this.newsLetterAttachmentURL = newsLetterAttachmentURL;
    }

    public float getNewsLetterAttachmentFileSize() {
        return newsLetterAttachmentFileSize;
    }

    public void setNewsLetterAttachmentFileSize(float newsLetterAttachmentFileSize) {
        this.newsLetterAttachmentFileSize = newsLetterAttachmentFileSize;
    }

}
