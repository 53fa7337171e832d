/*
 * Holds one message row in public fields with no methods: the group, message, class, branch,
 * sender, school, update and parent message ids are ints, while the flags, dates, counts and
 * RootID are Strings.
 */
package brabenor.myly.admin.model;

public class TeacherMessage {

    public String Message_IsActive;
    public String MessageSentCategory;
    public String MessageSentType;
    public String Employee_Name;
    public String Branch_Name;
    public String Message_CreatedOn;
    public String Message_Title;
    public String Message_Category;
    public String Message_Body;
    public int Message_GroupID;
    public String Message_For;
    public String LeafUpdatedDate;
    public String NoOfReplies;
    public String Message_Type;
    public String NoOfSents;
    public int Message_BranchID;
    public int Message_UpdateID;
    public int Message_SendBy;
    public int MessageID;
    public int Message_ClassID;
    public int Message_ParentMessageID;
    public String Message_IsCritical;
    public int Message_SchoolID;
    public String RootID;
}
