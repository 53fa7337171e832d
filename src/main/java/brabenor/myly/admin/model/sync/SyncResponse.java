/*
 * Gson-mapped envelope of a sync reply, holding an int status, a message, an IsUse flag and the
 * CompressedResult string, which this class stores without decoding.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncResponse {

	@Expose
	@SerializedName("Status")
	private int Status;
	
	@Expose
	@SerializedName("Message")
	private String Message;
	
	@Expose
	@SerializedName("CompressedResult")
	private String CompressedResult;
	
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public String getCompressedResult() {
		return CompressedResult;
	}
	public void setCompressedResult(String compressedResult) {
		CompressedResult = compressedResult;
	}
	
	/**
	 * A primitive boolean, so an absent IsUse key reads as false, the same as an explicit false.
	 */
	@Expose
	@SerializedName("IsUse")
	private boolean isUse;
	
	public boolean isUse() {
		return isUse;
	}
	public void setUse(boolean isUse) {
		this.isUse = isUse;
	}
}
