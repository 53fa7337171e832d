/*
 * Holds the institution details from a teacher vision response, filled by Gson from underscored
 * JSON keys: image, about text, contact person, mobile and landline numbers, URL, email, ID and
 * address. Everything is a String except the int ID, and the class only stores and returns these
 * values.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherVisionResponseDetail {

    @SerializedName("Vision_Image")
    @Expose
    private String VisionImage;
    @SerializedName("Vision_AboutInstitution")
    @Expose
    private String visionAboutInstitution;
    @SerializedName("Vision_ContactPerson")
    @Expose
    private String visionContactPerson;
    @SerializedName("Vision_MobileNo")
    @Expose
    private String visionMobileNo;
    @SerializedName("Vision_LandlineNo")
    @Expose
    private String visionLandlineNo;
    @SerializedName("Vision_URL")
    @Expose
    private String VisionURL;
    @SerializedName("Vision_EmailID")
    @Expose
    private String visionEmailID;
    /**
     * Because this is an int, a missing Vision_ID reads as 0 rather than null.
     */
    @SerializedName("Vision_ID")
    @Expose
    private int visionId;
    @SerializedName("Vision_Address")
    @Expose
    private String visionAddress;

    public String getVisionLandlineNo() {
        return visionLandlineNo;
    }

    public void setVisionLandlineNo(String visionLandlineNo) {
        this.visionLandlineNo = visionLandlineNo;
    }

    public String getVisionAboutInstitution() {
        return visionAboutInstitution;
    }

    public void setVisionAboutInstitution(String visionAboutInstitution) {
        this.visionAboutInstitution = visionAboutInstitution;
    }

    public String getVisionMobileNo() {
        return visionMobileNo;
    }

    public void setVisionMobileNo(String visionMobileNo) {
        this.visionMobileNo = visionMobileNo;
    }

    public String getVisionImage() {
        return VisionImage;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field without needing this. The same holds for setVisionURL.
     */
    public void setVisionImage(String visionImage) {
        VisionImage = visionImage;
    }

    public String getVisionContactPerson() {
        return visionContactPerson;
    }

    public void setVisionContactPerson(String visionContactPerson) {
        this.visionContactPerson = visionContactPerson;
    }

    public String getVisionEmailID() {
        return visionEmailID;
    }

    public void setVisionEmailID(String visionEmailID) {
        this.visionEmailID = visionEmailID;
    }

    public int getVisionId() {
        return visionId;
    }

    public void setVisionId(int visionId) {
        this.visionId = visionId;
    }

    public String getVisionURL() {
        return VisionURL;
    }

    public void setVisionURL(String visionURL) {
        VisionURL = visionURL;
    }

    public String getVisionAddress() {
        return visionAddress;
    }

    public void setVisionAddress(String visionAddress) {
        this.visionAddress = visionAddress;
    }
}
