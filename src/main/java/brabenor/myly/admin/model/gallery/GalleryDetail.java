/*
 * Holds one image of a gallery, with its online and offline paths, plain and original image
 * values, and an upload flag; Gallery keeps a list of these. It implements Serializable so it can
 * travel inside a serialized Gallery.
 */
package brabenor.myly.admin.model.gallery;

import java.io.Serializable;

public class GalleryDetail implements Serializable {

    /**
     * These fields are public, so code can change them directly without the setters. The getters
     * and setters add no checks, so both paths behave the same.
     */
    public int GallaryDetailID;
    public int GallaryDetail_GalleryID;
    public String GallaryImage;
    public String GallaryImageOffLine;
    public String GallaryOriginalImageOffline;
    public String GallaryOriginalImage;
    public String IsActive;
    /**
     * filePath, file_name and file are plain Strings with no link to the image fields, so setting
     * one updates none of the others.
     */
    public String filePath;
    public String file_name;
    public String file;
    /**
     * Only this field is private. It starts false for a new object, and its getter is named
     * isUploaded() rather than getIsUploaded().
     */
    private boolean isUploaded;

    public GalleryDetail() {
    }

    public int getGallaryDetailID() {
        return GallaryDetailID;
    }

    public void setGallaryDetailID(int gallaryDetailID) {
        GallaryDetailID = gallaryDetailID;
    }

    public int getGallaryDetail_GalleryID() {
        return GallaryDetail_GalleryID;
    }

    public void setGallaryDetail_GalleryID(int gallaryDetail_GalleryID) {
        GallaryDetail_GalleryID = gallaryDetail_GalleryID;
    }

    public String getGallaryImage() {
        return GallaryImage;
    }

    public void setGallaryImage(String gallaryImage) {
        GallaryImage = gallaryImage;
    }

    public String getGallaryImageOffLine() {
        return GallaryImageOffLine;
    }

    public void setGallaryImageOffLine(String gallaryImageOffLine) {
        GallaryImageOffLine = gallaryImageOffLine;
    }

    public String getGallaryOriginalImageOffline() {
        return GallaryOriginalImageOffline;
    }

    public void setGallaryOriginalImageOffline(String gallaryOriginalImageOffline) {
        GallaryOriginalImageOffline = gallaryOriginalImageOffline;
    }

    public String getGallaryOriginalImage() {
        return GallaryOriginalImage;
    }

    public void setGallaryOriginalImage(String gallaryOriginalImage) {
        GallaryOriginalImage = gallaryOriginalImage;
    }

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

}
