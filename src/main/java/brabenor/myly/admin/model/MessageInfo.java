/*
 * Stores one parent message record entirely as public String fields, including ids, dates and the
 * branch id, so callers must parse any numeric or date meaning themselves.
 */
package brabenor.myly.admin.model;

public class MessageInfo {

    public String ParentMessage_IsActive;
    public String RootID;
    public String ParentMessage_ClassID;
    public String Student_Name;
    public String ParentMessage_CreateOn;
    public String ParentMessage_Notes;
    public String ParentMessage_BranchID;
    public String Branch_Name;
    public String LeafUpdatedDate;
    public String ParentMessage_Title;
    public String ParentMessage_MessageType;
    public String ParentMessage_StudentID;
    public String ParentMessage_MessageID;
    public String ParentMessage_Body;
    public String ParentMessageID;
}
