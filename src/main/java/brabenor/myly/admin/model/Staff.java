/*
 * A staff member, with an id, a name, a role id and whether they use the app. It also carries a
 * selection flag that can be set but has no getter in this class.
 */
package brabenor.myly.admin.model;

import java.io.Serializable;

public class Staff implements Serializable {

    private int staffId;

    private String staffName;

    private int roleId;

    /**
     * A boolean flag; its meaning comes from whoever sets it.
     */
    private boolean isAppUser;

    private boolean isSelected;

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public boolean isAppUser() {
        return isAppUser;
    }

    public void setAppUser(boolean appUser) {
        isAppUser = appUser;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
