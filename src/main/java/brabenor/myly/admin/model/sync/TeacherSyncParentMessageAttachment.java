/*
 * Holds one attachment of a parent message as Gson reads it: its ID, the owning message ID, a URL,
 * an actual name and a size, each under its SerializedName key.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncParentMessageAttachment {

    /**
     * The field is named ID in capitals, so the setter parameter shadows it and the this qualifier
     * is required.
     */
    @SerializedName("ID")
    @Expose
    private int ID;
    @SerializedName("ParentMessageMasterID")
    @Expose
    private int parentMessageMasterID;
    @SerializedName("AttachmentURL")
    @Expose
    private String attachmentURL;
    @SerializedName("ActualName")
    @Expose
    private String actualName;
    /**
     * Unlike the float sizes in the staff attachment models, this size is a String. Gson turns a
     * JSON number such as 12.5 into the text "12.5" here.
     */
    @SerializedName("FileSize")
    @Expose
    private String fileSize;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getParentMessageMasterID() {
        return parentMessageMasterID;
    }

    public void setParentMessageMasterID(int parentMessageMasterID) {
        this.parentMessageMasterID = parentMessageMasterID;
    }

    public String getAttachmentURL() {
        return attachmentURL;
    }

    public void setAttachmentURL(String attachmentURL) {
        this.attachmentURL = attachmentURL;
    }

    public String getActualName() {
        return actualName;
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

}
