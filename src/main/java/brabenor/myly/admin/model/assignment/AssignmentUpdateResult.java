/*
 * Describes one record inside an assignment update response, mapped from JSON by Gson through the
 * keys in @SerializedName. It carries the assignment's database ID and SMS and notification
 * settings. It also carries three nested lists, of response details, attachments and classes,
 * whose element types live in the sync package. The accessors only get or set fields.
 */
package brabenor.myly.admin.model.assignment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import brabenor.myly.admin.model.sync.TeacherAssignmentResponseAttachment;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseClasses;
import brabenor.myly.admin.model.sync.TeacherAssignmentResponseDetail;

import java.util.List;

public class AssignmentUpdateResult {

    @SerializedName("DatabaseID")
    @Expose
    private int databaseID;
    /**
     * The warning flag arrives as an int, not a boolean. The class does not restrict its values,
     * so callers must decide which numbers count as a warning.
     */
    @SerializedName("hasWarning")
    @Expose
    private int hasWarning;
    @SerializedName("IsSMSDisabled")
    @Expose
    private boolean isSMSDisabled;
    @SerializedName("NotificationSettingID")
    @Expose
    private int notificationSettingID;
    /**
     * The SMS balance is typed as Object because its JSON form is not fixed here. A numeric
     * balance reaches the code as a Double under Gson's default mapping, and callers must cast or
     * convert it.
     */
    @SerializedName("SMSBalance")
    @Expose
    private Object sMSBalance;
    @SerializedName("SMSSettingID")
    @Expose
    private int sMSSettingID;
    /**
     * Each of the three lists stays null when its key is absent from the JSON. Code that loops
     * over assignmentResponse, teacherAssignmentAttachment or teacherAssignmentClasses has to
     * guard against null first.
     */
    @SerializedName("Assignment_Response")
    @Expose
    private List<TeacherAssignmentResponseDetail> assignmentResponse = null;
    @SerializedName("teacherAssignmentAttachment")
    @Expose
    private List<TeacherAssignmentResponseAttachment> teacherAssignmentAttachment = null;
    @SerializedName("teacherAssignmentClasses")
    @Expose
    private List<TeacherAssignmentResponseClasses> teacherAssignmentClasses = null;

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public boolean isIsSMSDisabled() {
        return isSMSDisabled;
    }

    public void setIsSMSDisabled(boolean isSMSDisabled) {
        this.isSMSDisabled = isSMSDisabled;
    }

    public int getNotificationSettingID() {
        return notificationSettingID;
    }

    public void setNotificationSettingID(int notificationSettingID) {
        this.notificationSettingID = notificationSettingID;
    }

    public Object getSMSBalance() {
        return sMSBalance;
    }

    public void setSMSBalance(Object sMSBalance) {
        this.sMSBalance = sMSBalance;
    }

    public int getSMSSettingID() {
        return sMSSettingID;
    }

    public void setSMSSettingID(int sMSSettingID) {
        this.sMSSettingID = sMSSettingID;
    }

    public List<TeacherAssignmentResponseDetail> getAssignmentResponse() {
        return assignmentResponse;
    }

    public void setAssignmentResponse(List<TeacherAssignmentResponseDetail> assignmentResponse) {
        this.assignmentResponse = assignmentResponse;
    }
    public int getHasWarning() {
        return hasWarning;
    }

    public void setHasWarning(int hasWarning) {
        this.hasWarning = hasWarning;
    }
    public List<TeacherAssignmentResponseAttachment> getTeacherAssignmentAttachment() {
        return teacherAssignmentAttachment;
    }

    public void setTeacherAssignmentAttachment(List<TeacherAssignmentResponseAttachment> teacherAssignmentAttachment) {
        this.teacherAssignmentAttachment = teacherAssignmentAttachment;
    }
    public List<TeacherAssignmentResponseClasses> getTeacherAssignmentClasses() {
        return teacherAssignmentClasses;
    }

    public void setTeacherAssignmentClasses(List<TeacherAssignmentResponseClasses> teacherAssignmentClasses) {
        this.teacherAssignmentClasses = teacherAssignmentClasses;
    }
}
