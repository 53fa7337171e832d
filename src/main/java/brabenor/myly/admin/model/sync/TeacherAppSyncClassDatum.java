/*
 * Holds one class record from a teacher-app sync response: the class's IDs, name and section,
 * audit stamps, soft-delete and active flags, and per-class user counts. Gson fills the fields by
 * reflection from the JSON key named in each @SerializedName. The getters and setters only read
 * and write those same fields, with no checks and no shared state. Every field carries @Expose, so
 * all fields are still read and written when Gson is built to skip unexposed fields.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncClassDatum {

    /**
     * Numeric fields are primitives, so a key that is missing from the JSON, or sent as null,
     * leaves the field at 0 rather than null; an absent ID therefore looks the same as an ID of 0.
     */
    @SerializedName("Class_ID")
    @Expose
    private int ClassID;
    @SerializedName("Class_BranchID")
    @Expose
    private int ClassBranchID;
    @SerializedName("Class_Name")
    @Expose
    private String ClassName;
    @SerializedName("ClassSectionName")
    @Expose
    private String ClassSectionName;
    @SerializedName("Class_SchoolID")
    @Expose
    private int ClassSchoolID;
    /**
     * Timestamps stay as the raw strings the server sent. No date parsing happens here, so any
     * format check falls to the code that reads them.
     */
    @SerializedName("Class_CreatedOn")
    @Expose
    private String ClassCreatedOn;
    /**
     * The annotation string must match the server's key character for character. The Java field
     * name can change without affecting parsing, but editing this string would stop the value from
     * being read and leave it at 0.
     */
    @SerializedName("Class_CretedBy")
    @Expose
    private int ClassCretedBy;
    @SerializedName("Class_ModifiedBy")
    @Expose
    private int ClassModifiedBy;
    @SerializedName("Class_ModifiedOn")
    @Expose
    private String ClassModifiedOn;
    /**
     * Flags are ints, so Gson expects a JSON number here; its int reader fails on a JSON
     * true/false. The class gives no meaning to particular values.
     */
    @SerializedName("Class_IsSoftDelete")
    @Expose
    private int ClassIsSoftDelete;
    @SerializedName("Class_IsActive")
    @Expose
    private int ClassIsActive;

    /**
     * These accessors sit above the field they use, which is fine because Java resolves member
     * names across the whole class body, so declaration order has no effect.
     */
    public int getTotalNonApp() {
        return TotalNonApp;
    }

    public void setTotalNonApp(int totalNonApp) {
        TotalNonApp = totalNonApp;
    }

    /**
     * The three totals are stored independently as sent. None is computed from the others, so
     * setting one does not update the rest.
     */
    @SerializedName("TotalNonApp")
    @Expose
    private int TotalNonApp;

    public int getTotalApp() {
        return TotalApp;
    }

    public void setTotalApp(int totalApp) {
        TotalApp = totalApp;
    }

    @SerializedName("TotalApp")
    @Expose
    private int TotalApp;

    public int getTotalUsers() {
        return TotalUsers;
    }

    public void setTotalUsers(int totalUsers) {
        TotalUsers = totalUsers;
    }

    @SerializedName("TotalUsers")
    @Expose
    private int TotalUsers;

    public int getEmpClassIsActive() {
        return EmpClassIsActive;
    }

    public void setEmpClassIsActive(int empClassIsActive) {
        EmpClassIsActive = empClassIsActive;
    }

    /**
     * EmpClassIsActive comes from its own JSON key and is separate from ClassIsActive; the two are
     * set independently.
     */
    @SerializedName("EmpClassIsActive")
    @Expose
    private int EmpClassIsActive;

    public int getClassID() {
        return ClassID;
    }

    public void setClassID(int classID) {
        ClassID = classID;
    }

    public int getClassBranchID() {
        return ClassBranchID;
    }

    public void setClassBranchID(int classBranchID) {
        ClassBranchID = classBranchID;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getClassSectionName() {
        return ClassSectionName;
    }

    public void setClassSectionName(String classSectionName) {
        ClassSectionName = classSectionName;
    }

    public int getClassSchoolID() {
        return ClassSchoolID;
    }

    public void setClassSchoolID(int classSchoolID) {
        ClassSchoolID = classSchoolID;
    }

    public String getClassCreatedOn() {
        return ClassCreatedOn;
    }

    public void setClassCreatedOn(String classCreatedOn) {
        ClassCreatedOn = classCreatedOn;
    }

    public int getClassCretedBy() {
        return ClassCretedBy;
    }

    public void setClassCretedBy(int classCretedBy) {
        ClassCretedBy = classCretedBy;
    }

    public int getClassModifiedBy() {
        return ClassModifiedBy;
    }

    public void setClassModifiedBy(int classModifiedBy) {
        ClassModifiedBy = classModifiedBy;
    }

    public String getClassModifiedOn() {
        return ClassModifiedOn;
    }

    public void setClassModifiedOn(String classModifiedOn) {
        ClassModifiedOn = classModifiedOn;
    }

    public int getClassIsSoftDelete() {
        return ClassIsSoftDelete;
    }

    public void setClassIsSoftDelete(int classIsSoftDelete) {
        ClassIsSoftDelete = classIsSoftDelete;
    }

    public int getClassIsActive() {
        return ClassIsActive;
    }

    public void setClassIsActive(int classIsActive) {
        ClassIsActive = classIsActive;
    }

}
