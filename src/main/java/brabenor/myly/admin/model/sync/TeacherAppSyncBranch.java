/*
 * Gson-mapped record of one branch entry with two int IDs, a name, two date strings and an int
 * premium flag. The dates stay as the payload's raw strings.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncBranch {

	@Expose
	@SerializedName("Branch_ID")
	private int BranchID;
	
	public int getBranchID() {
		return BranchID;
	}
	public void setBranchID(int branchID) {
		BranchID = branchID;
	}
	
	@Expose
	@SerializedName("Branch_SchoolID")
	private int BranchSchoolID;
	
	public int getBranchSchoolID() {
		return BranchSchoolID;
	}
	public void setBranchSchoolID(int branchSchoolID) {
		BranchSchoolID = branchSchoolID;
	}
	
	@Expose
	@SerializedName("Branch_Name")
	private String BranchName;
	
	public String getBranchName() {
		return BranchName;
	}
	public void setBranchName(String branchName) {
		BranchName = branchName;
	}
	
	@Expose
	@SerializedName("GoLiveDoneDate")
	private String GoLiveDoneDate;
	
	public String getGoLiveDoneDate() {
		return GoLiveDoneDate;
	}
	public void setGoLiveDoneDate(String goLiveDoneDate) {
		GoLiveDoneDate = goLiveDoneDate;
	}
	
	@Expose
	@SerializedName("LeastAttendanceDate")
	private String LeastAttendanceDate;
	
	public String getLeastAttendanceDate() {
		return LeastAttendanceDate;
	}
	public void setLeastAttendanceDate(String leastAttendanceDate) {
		LeastAttendanceDate = leastAttendanceDate;
	}
	
	/**
	 * The premium flag is an int, not a boolean, so a missing key reads as 0. Gson does not accept
	 * a JSON true or false for an int field, so the payload must send a number here.
	 */
	@Expose
	@SerializedName("Branch_IsPremium")
	private int branchIsPremium;
	
	public int getBranchIsPremium() {
		return branchIsPremium;
	}
	public void setBranchIsPremium(int branchIsPremium) {
		this.branchIsPremium = branchIsPremium;
	}
}
