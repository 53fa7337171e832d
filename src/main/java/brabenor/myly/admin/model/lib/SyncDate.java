/*
 * Carries four sync-related values that Gson maps from JSON keys: three timestamps kept as raw
 * strings and a database number, each with a plain getter and setter.
 */
package brabenor.myly.admin.model.lib;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SyncDate {
    /**
     * The timestamps stay unparsed strings, so any format checking or comparison is left to
     * callers, and a missing key leaves the field null.
     */
    @SerializedName("LastSyncdate")
    @Expose
    private String lastSyncdate;
    @SerializedName("LogoutDateTime")
    @Expose
    private String logoutDateTime;

    @SerializedName("ResetDateTime")
    @Expose
    private String ResetDateTime;

    /**
     * An absent "DatabaseID" key leaves this int at 0, so zero cannot be told apart from a missing
     * value.
     */
    @SerializedName("DatabaseID")
    @Expose
    private int DatabaseID;

    public String getLastSyncdate() {
        return lastSyncdate;
    }

    public void setLastSyncdate(String lastSyncdate) {
        this.lastSyncdate = lastSyncdate;
    }

    public String getLogoutDateTime() {
        return logoutDateTime;
    }

    public void setLogoutDateTime(String logoutDateTime) {
        this.logoutDateTime = logoutDateTime;
    }

    public String getResetDateTime() {
        return ResetDateTime;
    }

    public void setResetDateTime(String resetDateTime) {
        ResetDateTime = resetDateTime;
    }

    public int getDatabaseID() {
        return DatabaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.DatabaseID = databaseID;
    }
}
