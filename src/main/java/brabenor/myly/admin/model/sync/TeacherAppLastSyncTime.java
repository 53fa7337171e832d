/*
 * Gson-mapped holder for three timestamps read from the LastSyncTime, ResetDateTime and
 * LogoutDateTime keys. Each is kept as the raw string from the payload, and a missing key leaves
 * its field null.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppLastSyncTime {

	@Expose
	@SerializedName("LastSyncTime")
	private String lastSyncTime;
	
	public String getLastSyncTime() {
		return lastSyncTime;
	}
	public void setLastSyncTime(String lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}
	
	@Expose
	@SerializedName("ResetDateTime")
	private String resetDateTime;
	
	public String getResetDateTime() {
		return resetDateTime;
	}
	public void setResetDateTime(String resetDateTime) {
		this.resetDateTime = resetDateTime;
	}
	
	/**
	 * Nothing here orders or compares the three times against one another.
	 */
	@Expose
	@SerializedName("LogoutDateTime")
	private String logoutDateTime;
	
	public String getLogoutDateTime() {
		return logoutDateTime;
	}
	public void setLogoutDateTime(String logoutDateTime) {
		this.logoutDateTime = logoutDateTime;
	}
}
