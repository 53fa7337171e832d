/*
 * Shared string constants: a content-provider authority and a broadcast action name.
 */
package brabenor.myly.admin.database;

public class Constants {

    public static final String AUTHORITY = "com.voicegateway.admin.pozo.provider";
    public static final String BROADCAST_ACTION = "com.voicegateway.admin.pozo.SYNC_BROADCAST";

}
