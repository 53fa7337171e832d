/*
 * Holds one advertisement attachment record as plain mutable data: an id, a display name, an
 * attachment reference, a local address, a count and the id of the owning advertisement. Every
 * field is public and also has a getter and setter that read or write it directly with no checks,
 * so callers can use either form.
 */
package brabenor.myly.admin.model;

public class AdvertisementDetail {

    public int AdvtAttach_ID;
    public String AdvtAttach_ActualName;
    public String AdvtAttach_Attachment;
    /**
     * Int fields start at 0 and String fields at null until assigned, so a count of 0 cannot be
     * told apart from a count that was never set.
     */
    public int AdvtAttachStatistics_Count;
    public String AdvtAttach_Attachment_LocalAddress;
    /**
     * Links the attachment to its advertisement by id only; no reference to an advertisement
     * object is kept.
     */
    public int AdvtAttach_AdvtID;

    public int getAdvtAttach_ID() {
        return AdvtAttach_ID;
    }

    public void setAdvtAttach_ID(int AdvtAttach_ID) {
        this.AdvtAttach_ID = AdvtAttach_ID;
    }

    public String getAdvtAttach_ActualName() {
        return AdvtAttach_ActualName;
    }

    public void setAdvtAttach_ActualName(String AdvtAttach_ActualName) {
        this.AdvtAttach_ActualName = AdvtAttach_ActualName;
    }

    public String getAdvtAttach_Attachment() {
        return AdvtAttach_Attachment;
    }

    public void setAdvtAttach_Attachment(String AdvtAttach_Attachment) {
        this.AdvtAttach_Attachment = AdvtAttach_Attachment;
    }

    public int getAdvtAttachStatistics_Count() {
        return AdvtAttachStatistics_Count;
    }

    public void setAdvtAttachStatistics_Count(int AdvtAttachStatistics_Count) {
        this.AdvtAttachStatistics_Count = AdvtAttachStatistics_Count;
    }

    public String getAdvtAttach_Attachment_LocalAddress() {
        return AdvtAttach_Attachment_LocalAddress;
    }

    public void setAdvtAttach_Attachment_LocalAddress(String AdvtAttach_Attachment_LocalAddress) {
        this.AdvtAttach_Attachment_LocalAddress = AdvtAttach_Attachment_LocalAddress;
    }

    public int getAdvtAttach_AdvtID() {
        return AdvtAttach_AdvtID;
    }

    public void setAdvtAttach_AdvtID(int AdvtAttach_AdvtID) {
        this.AdvtAttach_AdvtID = AdvtAttach_AdvtID;
    }
}
