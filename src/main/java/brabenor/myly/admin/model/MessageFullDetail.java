/*
 * Holds one message record in public fields, most of them Strings even where the value is a flag,
 * count or id; only NoOfSents and the branch, sender and school ids are ints.
 */
package brabenor.myly.admin.model;

import java.util.ArrayList;

public class MessageFullDetail {

    public String Message_IsActive;
    public String MessageCardType;
    public String Student_ProfilePicture;
    public String MessageSentCategory;
    public String MessageSentType;
    public String Employee_Name;
    public String Branch_Name;
    public String Message_Attachment;
    public String Message_CreatedOn;
    public String Message_Title;
    public String Message_Category;
    public String Message_Body;
    public String Message_GroupID;
    public String Message_For;
    public String LeafUpdatedDate;
    public String NoOfReplies;
    public String Message_Type;
    public String IsUpdate;
    public String Message_IsDraft;
    public int NoOfSents;
    public String ParentMessage_Notes;
    public int Message_BranchID;
    public int Message_SendBy;
    public String Message_ParentMessageID;
    public String Message_IsCritical;
    public int Message_SchoolID;

    /**
     * Nests further MessageFullDetail objects of the same type, so one record can carry a tree of
     * updates; it is null until assigned.
     */
    public ArrayList<MessageFullDetail> updatesArray;


}
