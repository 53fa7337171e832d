/*
 * Holds one gallery's data, including its images, as a plain bean with no @SerializedName, so Gson
 * would read and write the keys under the field names exactly as spelled, capitals included. It
 * implements Serializable. Every field is a String, an int, or an ArrayList of Integer or of the
 * Serializable GalleryDetail, so a whole Gallery with its image list can go through Java
 * serialization.
 */
package brabenor.myly.admin.model.gallery;

import java.io.Serializable;
import java.util.ArrayList;

public class Gallery implements Serializable {
    private String GallaryID;
    private String AlbumName;
    private String GallaryImage;
    private String SchoolName;
    /**
     * Kept as a separate int, not derived from galleryDetailArrayList, so nothing here keeps the
     * two in step.
     */
    private int ImagesCount;
    private String CreatedOn;
    private String UpdatedOn;
    private String GalleryDescription;
    private String Postedby;
    private int Class_ID;
    private String isAlbumName;
    private String GalleryIsActive;
    private String GallaryImageOffLine;
    /**
     * IsDraft, IsDeleted, IsEdited and Gallery_IsBlock are ints, while isAlbumName and
     * GalleryIsActive are Strings, so each flag must be compared in its own type.
     */
    private int IsDraft;
    private int IsDeleted;
    private int IsEdited;
    private int Gallery_IsBlock;
    /**
     * Both lists start null, so their getters return null until a setter runs.
     */
    private ArrayList<Integer> classIdArrayList;
    private ArrayList<GalleryDetail> galleryDetailArrayList;
    private String sessionId;


    /**
     * Leaves every String and list null and every int 0, so a fresh Gallery must be filled through
     * setters.
     */
    public Gallery() {
    }

    public String getGallaryID() {
        return GallaryID;
    }

    /**
     * Setters work without "this." because the fields start with capitals and differ from the
     * lowercase parameters; for example, GallaryID = gallaryID assigns the field.
     */
    public void setGallaryID(String gallaryID) {
        GallaryID = gallaryID;
    }

    public String getAlbumName() {
        return AlbumName;
    }

    public void setAlbumName(String albumName) {
        AlbumName = albumName;
    }

    public String getGallaryImage() {
        return GallaryImage;
    }

    public void setGallaryImage(String gallaryImage) {
        GallaryImage = gallaryImage;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public int getImagesCount() {
        return ImagesCount;
    }

    public void setImagesCount(int imagesCount) {
        ImagesCount = imagesCount;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getUpdatedOn() {
        return UpdatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        UpdatedOn = updatedOn;
    }

    public String getGalleryDescription() {
        return GalleryDescription;
    }

    public void setGalleryDescription(String galleryDescription) {
        GalleryDescription = galleryDescription;
    }

    public String getPostedby() {
        return Postedby;
    }

    public void setPostedby(String postedby) {
        Postedby = postedby;
    }

    public int getClass_ID() {
        return Class_ID;
    }

    public void setClass_ID(int class_ID) {
        Class_ID = class_ID;
    }

    public String getIsAlbumName() {
        return isAlbumName;
    }

    public void setIsAlbumName(String isAlbumName) {
        this.isAlbumName = isAlbumName;
    }

    public String getGalleryIsActive() {
        return GalleryIsActive;
    }

    public void setGalleryIsActive(String galleryIsActive) {
        GalleryIsActive = galleryIsActive;
    }

    public String getGallaryImageOffLine() {
        return GallaryImageOffLine;
    }

    public void setGallaryImageOffLine(String gallaryImageOffLine) {
        GallaryImageOffLine = gallaryImageOffLine;
    }

    public int getIsDraft() {
        return IsDraft;
    }

    public void setIsDraft(int isDraft) {
        IsDraft = isDraft;
    }

    public int getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        IsDeleted = isDeleted;
    }

    public int getIsEdited() {
        return IsEdited;
    }

    public void setIsEdited(int isEdited) {
        IsEdited = isEdited;
    }

    public int getGallery_IsBlock() {
        return Gallery_IsBlock;
    }

    public void setGallery_IsBlock(int gallery_IsBlock) {
        Gallery_IsBlock = gallery_IsBlock;
    }

    public ArrayList<Integer> getClassIdArrayList() {
        return classIdArrayList;
    }

    /**
     * Keeps the caller's list itself, so edits made through either reference show up in the other.
     */
    public void setClassIdArrayList(ArrayList<Integer> classIdArrayList) {
        this.classIdArrayList = classIdArrayList;
    }

    public ArrayList<GalleryDetail> getGalleryDetailArrayList() {
        return galleryDetailArrayList;
    }

    public void setGalleryDetailArrayList(ArrayList<GalleryDetail> galleryDetailArrayList) {
        this.galleryDetailArrayList = galleryDetailArrayList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
