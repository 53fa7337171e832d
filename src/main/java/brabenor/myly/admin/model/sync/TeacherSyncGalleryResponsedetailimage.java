/*
 * Describes one image inside a gallery album for Gson. It links back to its album through
 * GallaryID and carries two image strings and an int active flag.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncGalleryResponsedetailimage {

    public TeacherSyncGalleryResponsedetailimage() {
    }

    /**
     * The field names start with a capital letter, but Gson binds them by their SerializedName
     * values, so the Java case makes no difference to the JSON.
     */
    @SerializedName("GallaryDetailID")
    @Expose
    private int GallaryDetailID;


    @SerializedName("GallaryImage")
    @Expose
    private String GallaryImage;



    @SerializedName("GallaryOriginalImage")
    @Expose
    private String GallaryOriginalImage;




    @SerializedName("GallaryImage_IsActive")
    @Expose
    private int GallaryImageIsActive;


    @SerializedName("GallaryID")
    @Expose
    private int GallaryID;

    public int getGallaryDetailID() {
        return GallaryDetailID;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, so this bare
     * assignment writes the field. The same holds for every setter below.
     */
    public void setGallaryDetailID(int gallaryDetailID) {
        GallaryDetailID = gallaryDetailID;
    }

    public String getGallaryImage() {
        return GallaryImage;
    }

    public void setGallaryImage(String gallaryImage) {
        GallaryImage = gallaryImage;
    }

    public String getGallaryOriginalImage() {
        return GallaryOriginalImage;
    }

    public void setGallaryOriginalImage(String gallaryOriginalImage) {
        GallaryOriginalImage = gallaryOriginalImage;
    }

    public int getGallaryImageIsActive() {
        return GallaryImageIsActive;
    }

    public void setGallaryImageIsActive(int gallaryImageIsActive) {
        GallaryImageIsActive = gallaryImageIsActive;
    }

    public int getGallaryID() {
        return GallaryID;
    }

    public void setGallaryID(int gallaryID) {
        GallaryID = gallaryID;
    }
}
