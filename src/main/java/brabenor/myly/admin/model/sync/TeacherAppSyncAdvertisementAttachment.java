/*
 * Gson-mapped record of one attachment entry, made of an int ID plus four string values. A missing
 * string reads as null and a missing ID reads as 0.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncAdvertisementAttachment {

	@Expose
	@SerializedName("AdvtAttach_ID")
	private int AdvtAttachId;
	
	public int getAdvtAttachId() {
		return AdvtAttachId;
	}
	public void setAdvtAttachId(int advtAttachId) {
		AdvtAttachId = advtAttachId;
	}
	
	/**
	 * Held as a String, while Advt_ID in TeacherAppSyncAdvertisement is an int, so matching the
	 * two needs a conversion; for example, "12" must be parsed to 12 before comparing.
	 */
	@Expose
	@SerializedName("AdvtAttach_AdvtID")
	private String AdvtAttachAdvtId;
	
	public String getAdvtAttachAdvtId() {
		return AdvtAttachAdvtId;
	}
	public void setAdvtAttachAdvtId(String advtAttachAdvtId) {
		AdvtAttachAdvtId = advtAttachAdvtId;
	}
	
	@Expose
	@SerializedName("AdvtAttach_Attachment")
	private String AdvtAttachAttachment;

	public String getAdvtAttachAttachment() {
		return AdvtAttachAttachment;
	}
	public void setAdvtAttachAttachment(String advtAttachAttachment) {
		AdvtAttachAttachment = advtAttachAttachment;
	}

	@Expose
	@SerializedName("AdvtAttach_ActualName")
	private String AdvtAttachActualName;
	
	public String getAdvtAttachActualName() {
		return AdvtAttachActualName;
	}
	public void setAdvtAttachActualName(String advtAttachActualName) {
		AdvtAttachActualName = advtAttachActualName;
	}
	
	/**
	 * The count is text, so it must be parsed before any arithmetic.
	 */
	@Expose
	@SerializedName("AdvtAttachStatistics_Count")
	private String AdvtAttachStatisticsCount;
	
	public String getAdvtAttachStatisticsCount() {
		return AdvtAttachStatisticsCount;
	}
	public void setAdvtAttachStatisticsCount(String advtAttachStatisticsCount) {
		AdvtAttachStatisticsCount = advtAttachStatisticsCount;
	}
}
