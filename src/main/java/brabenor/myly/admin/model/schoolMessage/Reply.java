/*
 * Holds one message of a reply thread in plain mutable fields. There is no JSON mapping here, so
 * every value arrives through a setter, and the creation time stays an unparsed string.
 */
package brabenor.myly.admin.model.schoolMessage;

public class Reply {

    private int messageID;

    /**
     * Has a setter but no getter, so this value can be written through this class but not read
     * back.
     */
    private String messageType;

    private String messageTitle;

    private String messageBody;

    private String messageCreateOn;

    private String sendBy;

    /**
     * Left unset, this reads 0, the int default, the same as any id never assigned.
     */
    private int rootMessageID;

    public int getMessageID() {
        return messageID;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageCreateOn() {
        return messageCreateOn;
    }

    public void setMessageCreateOn(String messageCreateOn) {
        this.messageCreateOn = messageCreateOn;
    }

    public String getSendBy() {
        return sendBy;
    }

    public void setSendBy(String sendBy) {
        this.sendBy = sendBy;
    }

    public int getRootMessageID() {
        return rootMessageID;
    }

    public void setRootMessageID(int rootMessageID) {
        this.rootMessageID = rootMessageID;
    }
}
