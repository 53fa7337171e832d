/*
 * Maps one named staff feature entry for Gson: an int ID, a name string and an int active flag,
 * each bound to the key in its SerializedName.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherSyncStaffFeatureAssociation {
    @SerializedName("StaffFeatureAssociation_ID")
    @Expose
    private int staffFeatureAssociationID;

    @SerializedName("StaffFeatureAssociation_Name")
    @Expose
    private String staffFeatureAssociationName;

    /**
     * Kept as an int, so a JSON true or false will not parse here. It needs a number or a numeric
     * string, and a missing key reads as 0.
     */
    @SerializedName("StaffFeatureAssociation_IsActive")
    @Expose
    private int staffFeatureAssociationIsActive;

    /**
     * The empty constructor lets Gson create the object before copying in the fields.
     */
    public TeacherSyncStaffFeatureAssociation() {
    }

    public int getStaffFeatureAssociationID() {
        return staffFeatureAssociationID;
    }

    public void setStaffFeatureAssociationID(int staffFeatureAssociationID) {
        this.staffFeatureAssociationID = staffFeatureAssociationID;
    }

    public String getStaffFeatureAssociationName() {
        return staffFeatureAssociationName;
    }

    public void setStaffFeatureAssociationName(String staffFeatureAssociationName) {
        this.staffFeatureAssociationName = staffFeatureAssociationName;
    }

    public int getStaffFeatureAssociationIsActive() {
        return staffFeatureAssociationIsActive;
    }

    public void setStaffFeatureAssociationIsActive(int staffFeatureAssociationIsActive) {
        this.staffFeatureAssociationIsActive = staffFeatureAssociationIsActive;
    }
}
