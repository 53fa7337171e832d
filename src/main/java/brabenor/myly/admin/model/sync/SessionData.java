/*
 * Holds one session record from a sync response, read by Gson with getters only. Its start and end
 * dates stay strings exactly as sent, with no parsing or checking that the start comes before the
 * end.
 */
package brabenor.myly.admin.model.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionData {

    @SerializedName("ID")
    @Expose
    private int id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    /**
     * An int code passed through untouched, with no check on its range.
     */
    @SerializedName("SessionType")
    @Expose
    private int sessionType;
    @SerializedName("BranchMasterID")
    @Expose
    private int branchId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getSessionType() {
        return sessionType;
    }

    public int getBranchId() {
        return branchId;
    }
}
