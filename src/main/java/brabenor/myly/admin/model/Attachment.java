/*
 * One file attached to a record, with its name, size, url and local path. It is Serializable, and
 * all its fields are a String or an int. The attachment id and type have setters but no getters.
 */
package brabenor.myly.admin.model;

import java.io.Serializable;

public class Attachment implements Serializable {

    private int attachmentId;

    private String fileName;

    /**
     * A String, so the size keeps whatever text it was set with.
     */
    private String fileSize;

    private String url;

    /**
     * Path on the device, kept apart from the url field.
     */
    private String localPath;

    private String attachmentType;

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }
}
