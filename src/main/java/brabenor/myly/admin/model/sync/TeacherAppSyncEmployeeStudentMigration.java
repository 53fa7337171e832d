/*
 * Holds one message from a sync response, with each key prefixed EmployeeStudentMigrationMessage_.
 * Its fields match TeacherAppSyncEmployeeClassassociation plus an attachment string, and all are
 * filled by Gson and read through getters.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncEmployeeStudentMigration {

    @SerializedName("EmployeeStudentMigrationMessage_MessageID")
    @Expose
    private int messageId;
    @SerializedName("EmployeeStudentMigrationMessage_Title")
    @Expose
    private String title;
    @SerializedName("EmployeeStudentMigrationMessage_Body")
    @Expose
    private String body;
    @SerializedName("EmployeeStudentMigrationMessage_CreateOn")
    @Expose
    private String createdOn;
    @SerializedName("EmployeeStudentMigrationMessage_IsPushMSMSSent")
    @Expose
    private int smsSent;
    /**
     * Kept as a raw string; null when the key is missing or null in the JSON.
     */
    @SerializedName("EmployeeStudentMigrationMessage_Attachment")
    @Expose
    private String attachment;

    public int getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public int getSmsSent() {
        return smsSent;
    }

    public String getAttachment() {
        return attachment;
    }
}
