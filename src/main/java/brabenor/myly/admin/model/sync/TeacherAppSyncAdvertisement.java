/*
 * Gson-mapped record of one advertisement entry. Only Advt_ID is numeric, and every other value,
 * including the active flag, the position and the view and click counts, is held as a String.
 * Callers must therefore parse before comparing or adding, and a missing key leaves null rather
 * than 0.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncAdvertisement {
	
	/**
	 * An int, so a missing Advt_ID reads as 0, which cannot be told apart from an explicit 0.
	 */
	@Expose
	@SerializedName("Advt_ID")
	private int AdvtId;
	
	public int getAdvtId() {
		return AdvtId;
	}
	public void setAdvtId(int advtId) {
		AdvtId = advtId;
	}
	
	@Expose
	@SerializedName("Advt_Title")
	private String AdvtTitle;

	public String getAdvtTitle() {
		return AdvtTitle;
	}
	public void setAdvtTitle(String advtTitle) {
		AdvtTitle = advtTitle;
	}

	@Expose
	@SerializedName("Advt_SponsorContent")
	private String AdvtSponsorContent;
	
	public String getAdvtSponsorContent() {
		return AdvtSponsorContent;
	}
	public void setAdvtSponsorContent(String advtSponsorContent) {
		AdvtSponsorContent = advtSponsorContent;
	}

	@Expose
	@SerializedName("Advt_Description")
	private String AdvtDescription;
	
	public String getAdvtDescription() {
		return AdvtDescription;
	}
	public void setAdvtDescription(String advtDescription) {
		AdvtDescription = advtDescription;
	}

	@Expose
	@SerializedName("Advt_SponsorLink")
	private String AdvtSponsorLink;
	
	public String getAdvtSponsorLink() {
		return AdvtSponsorLink;
	}
	public void setAdvtSponsorLink(String advtSponsorLink) {
		AdvtSponsorLink = advtSponsorLink;
	}

	@Expose
	@SerializedName("Advt_Logo")
	private String AdvtLogo;
	
	public String getAdvtLogo() {
		return AdvtLogo;
	}
	public void setAdvtLogo(String advtLogo) {
		AdvtLogo = advtLogo;
	}

	@Expose
	@SerializedName("Advt_Image")
	private String AdvtImage;
	
	public String getAdvtImage() {
		return AdvtImage;
	}
	public void setAdvtImage(String advtImage) {
		AdvtImage = advtImage;
	}
	
	/**
	 * The active flag is text, not a boolean, so a test such as equals on it depends on the exact
	 * string the payload sent. Gson stores a JSON number or boolean here as its text form.
	 */
	@Expose
	@SerializedName("Advt_IsActive")
	private String AdvtIsActive;
	
	public String getAdvtIsActive() {
		return AdvtIsActive;
	}
	public void setAdvtIsActive(String advtIsActive) {
		AdvtIsActive = advtIsActive;
	}

	/**
	 * Sorting on this text rather than on a parsed number puts "10" before "9", because String
	 * comparison goes character by character.
	 */
	@Expose
	@SerializedName("Advt_Position")
	private String AdvtPosition;
	
	public String getAdvtPosition() {
		return AdvtPosition;
	}
	public void setAdvtPosition(String advtPosition) {
		AdvtPosition = advtPosition;
	}

	/**
	 * A count kept as a string cannot be incremented directly; for example, "4" must be parsed to
	 * 4, raised to 5 and written back as "5" through the setter.
	 */
	@Expose
	@SerializedName("AdvtUser_ViewCount")
	private String AdvtUserViewCount;
	
	public String getAdvtUserViewCount() {
		return AdvtUserViewCount;
	}
	public void setAdvtUserViewCount(String advtUserViewCount) {
		AdvtUserViewCount = advtUserViewCount;
	}

	@Expose
	@SerializedName("AdvtUser_ClickCount")
	private String AdvtUserClickCount;
	
	public String getAdvtUserClickCount() {
		return AdvtUserClickCount;
	}
	public void setAdvtUserClickCount(String advtUserClickCount) {
		AdvtUserClickCount = advtUserClickCount;
	}

	@Expose
	@SerializedName("AdvtUser_Createdon")
	private String AdvtUserCreatedon;
	
	public String getAdvtUserCreatedon() {
		return AdvtUserCreatedon;
	}
	public void setAdvtUserCreatedon(String advtUserCreatedon) {
		AdvtUserCreatedon = advtUserCreatedon;
	}


	@Expose
	@SerializedName("AdvtUser_Updatedon")
	private String AdvtUserUpdatedon;
	
	public String getAdvtUserUpdatedon() {
		return AdvtUserUpdatedon;
	}
	public void setAdvtUserUpdatedon(String advtUserUpdatedon) {
		AdvtUserUpdatedon = advtUserUpdatedon;
	}

	/**
	 * The Java name differs from the JSON key SelectedSessionMasterID, and Gson goes by the
	 * annotation, so code that looks for this value in the payload must use that key.
	 */
	@Expose
	@SerializedName("SelectedSessionMasterID")
	private String sessionMasterId;
	
	public String getSessionMasterId() {
		return sessionMasterId;
	}
	public void setSessionMasterId(String sessionMasterId) {
		this.sessionMasterId = sessionMasterId;
	}
}
