/*
 * Callback for reporting a finished sync or passing back conflicting data.
 */
package brabenor.myly.admin.Utility.uploader;

public interface SyncCallBack {

    void onSyncComplete();

    <T> void onConflict(T conflictData);
}
