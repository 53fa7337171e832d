/*
 * Holds one message from a sync response, with each JSON key prefixed
 * EmployeeClassAssociationMessage_. Gson fills the fields and getters expose them.
 * TeacherAppSyncEmployeeStudentMigration shares this layout and adds an attachment.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherAppSyncEmployeeClassassociation {

    @SerializedName("EmployeeClassAssociationMessage_MessageID")
    @Expose
    private int messageId;
    @SerializedName("EmployeeClassAssociationMessage_Title")
    @Expose
    private String title;
    @SerializedName("EmployeeClassAssociationMessage_Body")
    @Expose
    private String body;
    @SerializedName("EmployeeClassAssociationMessage_CreateOn")
    @Expose
    private String createdOn;
    /**
     * An int read from the key ending IsPushMSMSSent; it stays 0 if the key is absent.
     */
    @SerializedName("EmployeeClassAssociationMessage_IsPushMSMSSent")
    @Expose
    private int smsSent;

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
}
