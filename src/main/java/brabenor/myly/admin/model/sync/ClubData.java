/*
 * Holds one club record from a sync response, mapped by Gson from capitalised JSON keys. It has
 * read-only accessors, with ids as ints except the session and class-list fields.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClubData {

    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ClassID")
    @Expose
    private int classId;
    /**
     * The JSON key SelectedSessionMasterID lands in a String, unlike the int ids beside it.
     */
    @SerializedName("SelectedSessionMasterID")
    @Expose
    private String sessionId;
    /**
     * Kept as one raw string, separate from the single int classId, and never split here.
     */
    @SerializedName("ClassIDs")
    @Expose
    private String classIds;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * When the key is absent, this stays false, the boolean default.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getClassId() {
        return classId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getClassIds() {
        return classIds;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public boolean isActive() {
        return isActive;
    }
}
