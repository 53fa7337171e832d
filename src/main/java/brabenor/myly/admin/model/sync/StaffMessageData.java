/*
 * Gson-mapped container for one sync payload, made of seven JSON arrays that are each read into a
 * typed list and one object that holds sync timestamps. Every list field starts as an empty
 * ArrayList, so when the payload leaves out a key, the getter returns an empty list rather than
 * null. An explicit JSON null, or a null passed to a setter, still leaves null in place. Getters
 * hand out the stored list itself and setters keep the caller's list, so adding to a returned list
 * changes this object's content.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StaffMessageData {

	@Expose
	@SerializedName("teacherSyncStaffMessageDetail")
	private List<TeacherSyncStaffMessageDetail> teacherSyncStaffMessageDetail = new ArrayList<TeacherSyncStaffMessageDetail>();
	
	/**
	 * Returns the live list, not a copy, so a caller that wants to change it without touching this
	 * object must copy it first.
	 */
	public List<TeacherSyncStaffMessageDetail> getTeacherSyncStaffMessageDetail() {
		return teacherSyncStaffMessageDetail;
	}
	public void setTeacherSyncStaffMessageDetail(List<TeacherSyncStaffMessageDetail> teacherSyncStaffMessageDetail) {
		this.teacherSyncStaffMessageDetail = teacherSyncStaffMessageDetail;
	}
	
	@Expose
	@SerializedName("teacherSyncStaffEmpDetail")
	private List<TeacherSyncStaffEmpDetail> teacherSyncStaffEmpDetail = new ArrayList<TeacherSyncStaffEmpDetail>();
	
	public List<TeacherSyncStaffEmpDetail> getTeacherSyncStaffEmpDetail() {
		return teacherSyncStaffEmpDetail;
	}
	public void setTeacherSyncStaffEmpDetail(List<TeacherSyncStaffEmpDetail> teacherSyncStaffEmpDetail) {
		this.teacherSyncStaffEmpDetail = teacherSyncStaffEmpDetail;
	}
	
	/**
	 * Attachment entries sit in a list apart from the message entries, and this class does not
	 * link them, so any pairing is done by the code that reads both lists.
	 */
	@Expose
	@SerializedName("teacherSyncStaffMessageAttachmentDetail")
	private List<TeacherSyncStaffMessageAttachmentDetail> teacherSyncStaffMessageAttachmentDetail = new ArrayList<TeacherSyncStaffMessageAttachmentDetail>();
	
	public List<TeacherSyncStaffMessageAttachmentDetail> getTeacherSyncStaffMessageAttachmentDetail() {
		return teacherSyncStaffMessageAttachmentDetail;
	}
	public void setTeacherSyncStaffMessageAttachmentDetail(
			List<TeacherSyncStaffMessageAttachmentDetail> teacherSyncStaffMessageAttachmentDetail) {
		this.teacherSyncStaffMessageAttachmentDetail = teacherSyncStaffMessageAttachmentDetail;
	}
	
	@Expose
	@SerializedName("teacherSyncStaffMessageReply")
	private List<TeacherSyncStaffMessageReply> teacherSyncStaffMessageReply = new ArrayList<TeacherSyncStaffMessageReply>();
	
	public List<TeacherSyncStaffMessageReply> getTeacherSyncStaffMessageReply() {
		return teacherSyncStaffMessageReply;
	}
	public void setTeacherSyncStaffMessageReply(List<TeacherSyncStaffMessageReply> teacherSyncStaffMessageReply) {
		this.teacherSyncStaffMessageReply = teacherSyncStaffMessageReply;
	}
	
	/**
	 * Filled from its own key independently of the lists above, so one list being empty or missing
	 * has no effect on the others.
	 */
	@Expose
	@SerializedName("teacherSyncReplyStaffEmpDetail")
	private List<TeacherSyncReplyStaffEmpDetail> teacherSyncReplyStaffEmpDetail = new ArrayList<TeacherSyncReplyStaffEmpDetail>();
	
	public List<TeacherSyncReplyStaffEmpDetail> getTeacherSyncReplyStaffEmpDetail() {
		return teacherSyncReplyStaffEmpDetail;
	}
	public void setTeacherSyncReplyStaffEmpDetail(List<TeacherSyncReplyStaffEmpDetail> teacherSyncReplyStaffEmpDetail) {
		this.teacherSyncReplyStaffEmpDetail = teacherSyncReplyStaffEmpDetail;
	}
	
	@Expose
	@SerializedName("teacherSyncReplyStaffMessageAttachmentDetail")
	private List<TeacherSyncReplyStaffMessageAttachmentDetail> teacherSyncReplyStaffMessageAttachmentDetail = new ArrayList<TeacherSyncReplyStaffMessageAttachmentDetail>();
	
	public List<TeacherSyncReplyStaffMessageAttachmentDetail> getTeacherSyncReplyStaffMessageAttachmentDetail() {
		return teacherSyncReplyStaffMessageAttachmentDetail;
	}
	public void setTeacherSyncReplyStaffMessageAttachmentDetail(
			List<TeacherSyncReplyStaffMessageAttachmentDetail> teacherSyncReplyStaffMessageAttachmentDetail) {
		this.teacherSyncReplyStaffMessageAttachmentDetail = teacherSyncReplyStaffMessageAttachmentDetail;
	}
	
	@Expose
	@SerializedName("teacherSyncStaffFeatureAssociation")
	private List<TeacherSyncStaffFeatureAssociation> teacherSyncStaffFeatureAssociation = new ArrayList<>();
	
	/**
	 * Unlike the lists, this field has no initializer, so it is null whenever the payload lacks
	 * the teacherAppLastSyncTime key. Callers must check it before reading its times.
	 */
	@Expose
	@SerializedName("teacherAppLastSyncTime")
	private TeacherAppLastSyncTime teacherAppLastSyncTime;
	
	public List<TeacherSyncStaffFeatureAssociation> getTeacherSyncStaffFeatureAssociation() {
		return teacherSyncStaffFeatureAssociation;
	}
	public void setTeacherSyncStaffFeatureAssociation(
			List<TeacherSyncStaffFeatureAssociation> teacherSyncStaffFeatureAssociation) {
		this.teacherSyncStaffFeatureAssociation = teacherSyncStaffFeatureAssociation;
	}
	public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
		return teacherAppLastSyncTime;
	}
	public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
		this.teacherAppLastSyncTime = teacherAppLastSyncTime;
	}
}
