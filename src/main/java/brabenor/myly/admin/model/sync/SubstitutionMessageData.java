/*
 * Gson-mapped record of one substitution entry, with ten fields read from and written to
 * capitalised JSON keys. The IDs are ints, so a missing key reads as 0. The times, dates and
 * message are kept as the raw strings from the payload, with no parsing or validation.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubstitutionMessageData {

	@SerializedName("ID")
    @Expose
	private int id;
	
	@SerializedName("Message")
    @Expose
	private String message;
	
	/**
	 * FromTime and ToTime are stored as sent, and nothing here checks that one comes before the
	 * other, so any range logic belongs to the caller.
	 */
	@SerializedName("FromTime")
    @Expose
	private String fromTime;
	
	@SerializedName("ToTime")
    @Expose
	private String toTime;
	
	@SerializedName("SubstitutionForID")
    @Expose
	private int substitutionForID;
	
	@SerializedName("ClassMasterID")
    @Expose
	private int classMasterID;
	
	/**
	 * Held as one String, not a list, so any splitting into separate values is up to the reader.
	 */
	@SerializedName("SubjectIDs")
    @Expose
	private String subjectIDs;
	
	@SerializedName("CreatedDate")
    @Expose
	private String createdDate;
	
	/**
	 * ID and DatabaseID are separate ints filled from separate keys, and neither is derived from
	 * the other.
	 */
	@SerializedName("DatabaseID")
    @Expose
	private int databaseID;
	
	@SerializedName("SubstitutionDate")
    @Expose
	private String substitutionDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getToTime() {
		return toTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	public int getSubstitutionForID() {
		return substitutionForID;
	}

	public void setSubstitutionForID(int substitutionForID) {
		this.substitutionForID = substitutionForID;
	}

	public int getClassMasterID() {
		return classMasterID;
	}

	public void setClassMasterID(int classMasterID) {
		this.classMasterID = classMasterID;
	}

	public String getSubjectIDs() {
		return subjectIDs;
	}

	public void setSubjectIDs(String subjectIDs) {
		this.subjectIDs = subjectIDs;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public int getDatabaseID() {
		return databaseID;
	}

	public void setDatabaseID(int databaseID) {
		this.databaseID = databaseID;
	}

	public String getSubstitutionDate() {
		return substitutionDate;
	}

	public void setSubstitutionDate(String substitutionDate) {
		this.substitutionDate = substitutionDate;
	}
}
