/*
 * Holds one group record as Gson maps it from a JSON object with capitalised keys such as "ID" and
 * "Name". The record ties the group to a class section, a database and a selected session through
 * plain getters and setters. Every identifier except ID arrives as a string, and the two flags are
 * primitive booleans.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupData {

    /**
     * id is a primitive int, so a missing "ID" key leaves 0 rather than null, and that cannot be
     * told apart from a real ID of 0.
     */
    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Because the boolean fields start with "is", their accessors are
     * isSoftDelete()/setSoftDelete() and isActive()/setActive(). An absent key reads as false.
     */
    @SerializedName("IsSoftDelete")
    @Expose
    private boolean isSoftDelete;
    @SerializedName("ClassMasterID")
    @Expose
    private String classMasterID;
    @SerializedName("ClassSectionName")
    @Expose
    private String classSectionName;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here, so its format is
     * whatever the sender used.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;
    @SerializedName("DatabaseID")
    @Expose
    private String databaseID;
    /**
     * The JSON key "SelectedSessionMasterID" maps to a field named sessionId, so a search for the
     * key name will not find getSessionId or setSessionId.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSoftDelete() {
        return isSoftDelete;
    }

    public void setSoftDelete(boolean isSoftDelete) {
        this.isSoftDelete = isSoftDelete;
    }

    public String getClassMasterID() {
        return classMasterID;
    }

    public void setClassMasterID(String classMasterID) {
        this.classMasterID = classMasterID;
    }

    public String getClassSectionName() {
        return classSectionName;
    }

    public void setClassSectionName(String classSectionName) {
        this.classSectionName = classSectionName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(String databaseID) {
        this.databaseID = databaseID;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
