/*
 * Callback through which an upload manager reports its identifier on completion, or a conflict.
 */
package brabenor.myly.admin.Utility.uploader;

public interface UploadStatusCallback {

    void onSyncComplete(int id);

    void onConflict(int pageData, int eventId);
}
