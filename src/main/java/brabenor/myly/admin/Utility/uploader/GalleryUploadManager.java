/*
 * Uploads locally drafted galleries one at a time, then reports completion to the callback given
 * at construction. start reads every draft row into Gallery objects, each carrying its class ids
 * and detail files from separate queries. It also records the last sync time for the gallery post.
 * The list and the index field are shared state: uploadGallery hands the item at index to a
 * GalleryUploadTask, and uploadComplete advances index and either starts the next task or calls
 * finish. finish clears the list and reports manager id 2, even when nothing was uploaded.
 */
package brabenor.myly.admin.Utility.uploader;

import android.content.Context;
import android.database.Cursor;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.task.GalleryUploadTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.gallery.Gallery;
import brabenor.myly.admin.model.gallery.GalleryDetail;

import java.util.ArrayList;

public class GalleryUploadManager {

    private ArrayList<Gallery> galleryArrayList;
    private Context context;
    /**
     * Passed to onSyncComplete; OfflineDateUploadManager compares it with GALLERY_UPLOAD_MANAGER
     * to choose the next stage.
     */
    private final int managerId = 2;
    /**
     * Position in galleryArrayList of the gallery being uploaded; only uploadComplete changes it.
     */
    private int index = 0;
    private DataBaseManager dataBaseManager;
    private UploadStatusCallback syncCallBack;
    private PreferenceManager preferenceManager;
    private String lastSyncDateTime;

    public GalleryUploadManager(Context context, UploadStatusCallback syncCallBack) {
        this.context = context;
        this.syncCallBack = syncCallBack;

        dataBaseManager = new DataBaseManager(context);
        preferenceManager = PreferenceManager.getInstance(context);
    }

    public void start() {
        // With no drafts the list stays null, so both null and empty go straight to finish and the
        // callback still fires.
        getAllGalleries();
        if (galleryArrayList == null || galleryArrayList.isEmpty()) {
            finish();
        } else {
            uploadGallery();
        }
    }

    private void getAllGalleries() {
        lastSyncDateTime = dataBaseManager.getLastSyncDateTime("PostSyncTeacherAppGalleryData", preferenceManager.getDatabaseId());
        Cursor cursor = dataBaseManager.getGalleryDraft();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The list is created only once the cursor has a first row; a missing cursor or
                // zero rows leaves it null.
                galleryArrayList = new ArrayList<>(cursor.getCount());
                do {
                    Gallery gallery = new Gallery();
                    String galleryId = cursor.getString(cursor.getColumnIndex("GallaryID"));
                    gallery.setGallaryID(galleryId);
                    gallery.setAlbumName(cursor.getString(cursor.getColumnIndex("AlbumName")));
                    gallery.setGalleryDescription(cursor.getString(cursor.getColumnIndex("GalleryDescription")));
                    gallery.setIsDeleted(cursor.getInt(cursor.getColumnIndex("IsDeleted")));
                    gallery.setIsEdited(cursor.getInt(cursor.getColumnIndex("IsEdited")));
                    gallery.setSessionId(cursor.getString(cursor.getColumnIndex("SessionMasterID")));

                    // Both lookups key on the gallery id, and the edited flag must already be set
                    // because getGalleryDetail receives it.
                    gallery.setClassIdArrayList(getGalleryClasses(galleryId));
                    gallery.setGalleryDetailArrayList(getGalleryDetail(galleryId, gallery.getIsEdited()));

                    galleryArrayList.add(gallery);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Collects the class ids linked to one gallery, or returns null when the query gives no cursor
     * or no rows.
     */
    private ArrayList<Integer> getGalleryClasses(String galleryId) {
        ArrayList<Integer> classIdArrayList = null;
        Cursor cursor = dataBaseManager.getGalleryAssociatedClasses(galleryId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                classIdArrayList = new ArrayList<>(cursor.getCount());
                do {
                    int classId = cursor.getInt(cursor.getColumnIndex("Gallary_AssociatedClassID"));
                    classIdArrayList.add(classId);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return classIdArrayList;
    }

    private ArrayList<GalleryDetail> getGalleryDetail(String galleryId, int isEdited) {
        ArrayList<GalleryDetail> galleryDetailArrayList = null;
        Cursor cursor = dataBaseManager.getGalleryDetailOffline(galleryId);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                galleryDetailArrayList = new ArrayList<>(cursor.getCount());
                do {
                    GalleryDetail galleryDetail = new GalleryDetail();

                    int galleryDetailId = 0;
                    // Detail ids are sent only for an edited gallery: a stored id of 17 goes out
                    // as 17 when isEdited is 1, and as 0 otherwise.
                    if (isEdited == 1) {
                        //update
                        galleryDetailId = cursor.getInt(cursor.getColumnIndex("GallaryDetailID"));
                    }
                    galleryDetail.setFile(cursor.getString(cursor.getColumnIndex("filePath")));
                    galleryDetail.setGallaryDetailID(galleryDetailId);

                    galleryDetailArrayList.add(galleryDetail);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return galleryDetailArrayList;
    }

    private void uploadGallery() {
        // Builds a task for the gallery at index and passes this manager along as a back
        // reference; it needs a non-empty list, which start checks before the first call.
        GalleryUploadTask galleryUploadTask = new GalleryUploadTask(this.context, galleryArrayList.get(index), preferenceManager.getDatabaseId(),
                preferenceManager.getTeacherId(), lastSyncDateTime, this);
        TaskHelper.execute(galleryUploadTask);
    }

    /**
     * With three drafts, calls after uploads 0 and 1 start uploads 1 and 2, and the third call
     * sets index to 3 and finishes. Calling it before start filled the list fails on the null
     * list.
     */
    public void uploadComplete() {
        index++;
        if (index < galleryArrayList.size()) {
            uploadGallery();
        } else {
            finish();
        }
    }

    protected void finish() {
        if (galleryArrayList != null) {
            galleryArrayList.clear();
        }
        syncCallBack.onSyncComplete(managerId);
    }
}
