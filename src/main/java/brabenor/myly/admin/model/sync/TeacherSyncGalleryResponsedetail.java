/*
 * Describes one gallery album for Gson: ID, album name, an image string, school, image count,
 * description, poster, timestamps, class, session and two int status flags, each bound to its
 * SerializedName key. The getters and setters pass values through unchanged.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncGalleryResponsedetail {

    /**
     * This public no-arg constructor lets Gson build objects through it. Without it, and with some
     * other constructor added, Gson would fall back to allocating instances without running any
     * constructor.
     */
    public TeacherSyncGalleryResponsedetail() {
    }

    /**
     * The mapping depends on the exact key GallaryID. Renaming the Java field is harmless, but
     * editing the annotation string breaks the binding.
     */
    @SerializedName("GallaryID")
    @Expose
    private int gallaryID;
    @SerializedName("AlbumName")
    @Expose
    private String albumName;
    @SerializedName("GallaryImage")
    @Expose
    private String gallaryImage;
    @SerializedName("SchoolName")
    @Expose
    private String schoolName;
    /**
     * A fractional JSON number such as 3.5 fails to parse into this int. A JSON null or a missing
     * key leaves it at 0.
     */
    @SerializedName("ImagesCount")
    @Expose
    private int imagesCount;
    @SerializedName("GalleryDescription")
    @Expose
    private String galleryDescription;
    @SerializedName("Postedby")
    @Expose
    private String postedby;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("UpdatedOn")
    @Expose
    private String updatedOn;
    /**
     * Despite the is prefix, this field holds a string, so any yes/no meaning has to be read from
     * its text.
     */
    @SerializedName("isAlbumName")
    @Expose
    private String isAlbumName;
    @SerializedName("Class_ID")
    @Expose
    private int classID;

    /**
     * Both status flags are ints. A JSON true or false will not parse here; only numbers or
     * numeric strings will.
     */
    @SerializedName("GalleryIsActive")
    @Expose
    private int galleryIsActive;

    @SerializedName("Gallery_IsBlock")
    @Expose
    private int galleryIsBlock;

    /**
     * Bound to SelectedSessionMasterID, the same key that the notice and attendance models use for
     * their sessionId.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    public int getGallaryID() {
        return gallaryID;
    }

    public void setGallaryID(int gallaryID) {
        this.gallaryID = gallaryID;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getGallaryImage() {
        return gallaryImage;
    }

    public void setGallaryImage(String gallaryImage) {
        this.gallaryImage = gallaryImage;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public int getImagesCount() {
        return imagesCount;
    }

    public void setImagesCount(int imagesCount) {
        this.imagesCount = imagesCount;
    }

    public String getGalleryDescription() {
        return galleryDescription;
    }

    public void setGalleryDescription(String galleryDescription) {
        this.galleryDescription = galleryDescription;
    }

    public String getPostedby() {
        return postedby;
    }

    public void setPostedby(String postedby) {
        this.postedby = postedby;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getIsAlbumName() {
        return isAlbumName;
    }

    public void setIsAlbumName(String isAlbumName) {
        this.isAlbumName = isAlbumName;
    }

    public int getClassID() {
        return classID;
    }

    public void setClassID(int classID) {
        this.classID = classID;
    }

    public int getGalleryIsActive() {
        return galleryIsActive;
    }

    public void setGalleryIsActive(int galleryIsActive) {
        this.galleryIsActive = galleryIsActive;
    }

    public int getGalleryIsBlock() {
        return galleryIsBlock;
    }

    public void setGalleryIsBlock(int galleryIsBlock) {
        this.galleryIsBlock = galleryIsBlock;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
