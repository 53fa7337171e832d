/*
 * Holds one role from a sync response, mapped from RoleID, RoleName and RoleDescription. The id
 * and name have setters and can be changed after parsing, but the description is read-only.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncRoles {

    @SerializedName("RoleID")
    @Expose
    private int roleID;
    @SerializedName("RoleName")
    @Expose
    private String roleName;
    /**
     * Has no setter, so only Gson can fill it.
     */
    @SerializedName("RoleDescription")
    @Expose
    private String roleDescription;

    public int getRoleID() {
        return roleID;
    }

    public void setRoleID(int roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleDescription() {
        return roleDescription;
    }
}
