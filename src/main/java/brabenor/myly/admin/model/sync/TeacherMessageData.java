/*
 * Groups the lists returned by a teacher-app message sync, each bound by Gson to its JSON key:
 * school messages, their attachments, parent messages and parent-message attachments, together
 * with the last sync time. No field has an initializer, so every list getter returns null for any
 * key absent from the response, unlike TeacherMasterData.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherMessageData {

    @SerializedName("teacherAppSyncSchoolMessage")
    @Expose
    private List<TeacherAppSyncSchoolMessage> teacherAppSyncSchoolMessage;

    @SerializedName("teacherAppSyncSchoolMessageAttachment")
    @Expose
    private List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment;

    @SerializedName("teacherAppSyncParentMessages")
    @Expose
    private List<TeacherAppSyncParentMessage> teacherAppSyncParentMessages;

    /**
     * Uses the same key and the same TeacherAppLastSyncTime type as the master sync holder.
     */
    @SerializedName("teacherAppLastSyncTime")
    @Expose
    private TeacherAppLastSyncTime teacherAppLastSyncTime;

    @SerializedName("teacherSyncParentMessageAttachment")
    @Expose
    private List<TeacherSyncParentMessageAttachment> teacherSyncParentMessageAttachment;

    /**
     * Returns the field's list reference, which may be null, so callers iterating it need a null
     * check first.
     */
    public List<TeacherAppSyncSchoolMessage> getTeacherAppSyncSchoolMessage() {
        return teacherAppSyncSchoolMessage;
    }

    public void setTeacherAppSyncSchoolMessage(List<TeacherAppSyncSchoolMessage> teacherAppSyncSchoolMessage) {
        this.teacherAppSyncSchoolMessage = teacherAppSyncSchoolMessage;
    }

    public List<TeacherAppSyncSchoolMessageAttachment> getTeacherAppSyncSchoolMessageAttachment() {
        return teacherAppSyncSchoolMessageAttachment;
    }

    public void setTeacherAppSyncSchoolMessageAttachment(List<TeacherAppSyncSchoolMessageAttachment> teacherAppSyncSchoolMessageAttachment) {
        this.teacherAppSyncSchoolMessageAttachment = teacherAppSyncSchoolMessageAttachment;
    }

    public List<TeacherAppSyncParentMessage> getTeacherAppSyncParentMessages() {
        return teacherAppSyncParentMessages;
    }

    public void setTeacherAppSyncParentMessages(List<TeacherAppSyncParentMessage> teacherAppSyncParentMessages) {
        this.teacherAppSyncParentMessages = teacherAppSyncParentMessages;
    }

    public TeacherAppLastSyncTime getTeacherAppLastSyncTime() {
        return teacherAppLastSyncTime;
    }

    public void setTeacherAppLastSyncTime(TeacherAppLastSyncTime teacherAppLastSyncTime) {
        this.teacherAppLastSyncTime = teacherAppLastSyncTime;
    }

    public List<TeacherSyncParentMessageAttachment> getTeacherSyncParentMessageAttachment() {
        return teacherSyncParentMessageAttachment;
    }

    public void setTeacherSyncParentMessageAttachment(List<TeacherSyncParentMessageAttachment> teacherSyncParentMessageAttachment) {
        this.teacherSyncParentMessageAttachment = teacherSyncParentMessageAttachment;
    }
}
