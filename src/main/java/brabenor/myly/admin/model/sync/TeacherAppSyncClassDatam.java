/*
 * Gson-mapped record of one class entry, holding IDs, names, audit fields, status flags, user
 * totals, an order value and a class-teacher flag. Most flags are ints that read as 0 when their
 * key is missing, while IsClassTeacher alone is a boolean. Dates and the order value stay as raw
 * strings.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncClassDatam {

	@Expose
	@SerializedName("Class_ID")
	private int ClassID;
	
	public int getClassID() {
		return ClassID;
	}
	public void setClassID(int classID) {
		ClassID = classID;
	}
	
	@Expose
	@SerializedName("Class_BranchID")
	private int ClassBranchID;
	
	public int getClassBranchID() {
		return ClassBranchID;
	}
	public void setClassBranchID(int classBranchID) {
		ClassBranchID = classBranchID;
	}
	
	@Expose
	@SerializedName("Class_Name")
	private String ClassName;
	
	public String getClassName() {
		return ClassName;
	}
	public void setClassName(String className) {
		ClassName = className;
	}
	
	@Expose
	@SerializedName("ClassSectionName")
	private String ClassSectionName;
	
	public String getClassSectionName() {
		return ClassSectionName;
	}
	public void setClassSectionName(String classSectionName) {
		ClassSectionName = classSectionName;
	}
	
	@Expose
	@SerializedName("Class_SchoolID")
	private int ClassSchoolID;
	
	public int getClassSchoolID() {
		return ClassSchoolID;
	}
	public void setClassSchoolID(int classSchoolID) {
		ClassSchoolID = classSchoolID;
	}
	
	@Expose
	@SerializedName("Class_CreatedOn")
	private String ClassCreatedOn;
	
	public String getClassCreatedOn() {
		return ClassCreatedOn;
	}
	public void setClassCreatedOn(String classCreatedOn) {
		ClassCreatedOn = classCreatedOn;
	}
	
	/**
	 * Gson matches the key string character for character against the payload, so it must stay
	 * exactly Class_CretedBy for this field to fill.
	 */
	@Expose
	@SerializedName("Class_CretedBy")
	private int ClassCretedBy;
	
	public int getClassCretedBy() {
		return ClassCretedBy;
	}
	public void setClassCretedBy(int classCretedBy) {
		ClassCretedBy = classCretedBy;
	}
	
	@Expose
	@SerializedName("Class_ModifiedBy")
	private int ClassModifiedBy;
	
	public int getClassModifiedBy() {
		return ClassModifiedBy;
	}
	public void setClassModifiedBy(int classModifiedBy) {
		ClassModifiedBy = classModifiedBy;
	}
	
	@Expose
	@SerializedName("Class_ModifiedOn")
	private String ClassModifiedOn;
	
	public String getClassModifiedOn() {
		return ClassModifiedOn;
	}
	public void setClassModifiedOn(String classModifiedOn) {
		ClassModifiedOn = classModifiedOn;
	}
	
	/**
	 * Soft-delete and active states are separate int flags read as sent. This class does not
	 * combine them, so a row can carry any pairing, such as deleted 1 with active 1, and filtering
	 * is up to the caller.
	 */
	@Expose
	@SerializedName("Class_IsSoftDelete")
	private int ClassIsSoftDelete;
	
	public int getClassIsSoftDelete() {
		return ClassIsSoftDelete;
	}
	public void setClassIsSoftDelete(int classIsSoftDelete) {
		ClassIsSoftDelete = classIsSoftDelete;
	}
	
	@Expose
	@SerializedName("Class_IsActive")
	private int ClassIsActive;
	
	public int getClassIsActive() {
		return ClassIsActive;
	}
	public void setClassIsActive(int classIsActive) {
		ClassIsActive = classIsActive;
	}
	
	/**
	 * TotalNonApp, TotalApp and TotalUsers are three independent values from the payload. Nothing
	 * here computes TotalUsers from the other two or checks that they add up.
	 */
	@Expose
	@SerializedName("TotalNonApp")
	private int TotalNonApp;
	
	public int getTotalNonApp() {
		return TotalNonApp;
	}
	public void setTotalNonApp(int totalNonApp) {
		TotalNonApp = totalNonApp;
	}
	
	@Expose
	@SerializedName("TotalApp")
	private int TotalApp;
	
	public int getTotalApp() {
		return TotalApp;
	}
	public void setTotalApp(int totalApp) {
		TotalApp = totalApp;
	}
	
	@Expose
	@SerializedName("TotalUsers")
	private int TotalUsers;
	
	public int getTotalUsers() {
		return TotalUsers;
	}
	public void setTotalUsers(int totalUsers) {
		TotalUsers = totalUsers;
	}
	
	@Expose
	@SerializedName("EmpClassIsActive")
	private int EmpClassIsActive;
	
	public int getEmpClassIsActive() {
		return EmpClassIsActive;
	}
	public void setEmpClassIsActive(int empClassIsActive) {
		EmpClassIsActive = empClassIsActive;
	}
	
	/**
	 * As text, this value sorts "10" before "2", so parse it to a number first when a numeric
	 * order is wanted.
	 */
	@Expose
	@SerializedName("ClassTypeOrderNo")
	private String ClassTypeOrderNo;
	
	public String getClassTypeOrderNo() {
		return ClassTypeOrderNo;
	}
	public void setClassTypeOrderNo(String classTypeOrderNo) {
		ClassTypeOrderNo = classTypeOrderNo;
	}
	
	/**
	 * The only boolean flag here, so Gson reads a JSON true or false for it, not the 1 or 0 that
	 * the int flags above take. The JSON key IsClassTeacher comes from the annotation, not from
	 * the isClassTeacher and setClassTeacher accessor names.
	 */
	@Expose
	@SerializedName("IsClassTeacher")
	private boolean isClassTeacher;
	
	public boolean isClassTeacher() {
		return isClassTeacher;
	}
	public void setClassTeacher(boolean isClassTeacher) {
		this.isClassTeacher = isClassTeacher;
	}
}
