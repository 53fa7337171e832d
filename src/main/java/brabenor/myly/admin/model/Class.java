/*
 * A class the user can pick, with its group, its students and a selection flag. toString returns
 * className, so a Class that is printed or listed shows its name, or null when no name is set.
 */
package brabenor.myly.admin.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Class implements Serializable {

    private int classId;

    private String className;

    private int groupId;

    /**
     * Selection state is held on the object itself, so every holder of this instance sees the same
     * flag.
     */
    private boolean isSelected;

    private ArrayList<Student> studentArrayList;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<Student> getStudentArrayList() {
        return studentArrayList;
    }

    public void setStudentArrayList(ArrayList<Student> studentArrayList) {
        this.studentArrayList = studentArrayList;
    }

    @Override
    public String toString() {
        return className;
    }
}
