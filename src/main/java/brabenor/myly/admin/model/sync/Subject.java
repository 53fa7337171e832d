/*
 * Holds one subject from a sync response: its id, name and soft-delete flag, mapped from
 * SubjectID, SubjectName and IsSoftDelete, all read-only.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject {

    @SerializedName("SubjectID")
    @Expose
    private int id;
    @SerializedName("SubjectName")
    @Expose
    private String name;
    @SerializedName("IsSoftDelete")
    @Expose
    private boolean isSoftDelete;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSoftDelete() {
        return isSoftDelete;
    }
}
