/*
 * Sends one locally stored gallery album to the web service on a background thread, then brings
 * the local database in line with the reply. doInBackground picks the endpoint from the album's
 * delete flag and builds a JSON body. A delete sends only the ids; a save also sends the album
 * fields, class ids and file data. It returns the raw response, or null on any error.
 * onPostExecute reads the reply according to the methodName field set during doInBackground, so
 * that field is state shared by the two phases. On success the local gallery, detail and class
 * rows are removed, and for a save the server's rows are inserted in their place.
 * uploadManager.uploadComplete is called at the end on every path.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.GalleryUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.gallery.CreateGalleryResponse;
import brabenor.myly.admin.model.gallery.Gallery;
import brabenor.myly.admin.model.gallery.GalleryDetail;
import brabenor.myly.admin.model.gallery.GalleryResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryUploadTask extends AsyncTask<Void, Void, String> {

    private DataBaseManager dataBaseManager;
    private Context context;
    private Gallery gallery;
    private String databaseId;
    private int empId;
    private String lastSyncDateTime;
    private GalleryUploadManager uploadManager;
    /**
     * Set in doInBackground and read back in onPostExecute to choose how the reply is parsed. Each
     * run starts it at the save endpoint.
     */
    private String methodName;

    public GalleryUploadTask(Context context,Gallery gallery,String databaseId,int empId,String lastSyncDateTime,GalleryUploadManager uploadManager) {
        this.context = context;
        this.gallery = gallery;
        this.databaseId = databaseId;
        this.empId = empId;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;
        // Built here but used only in onPostExecute, on the UI thread.
        dataBaseManager = new DataBaseManager(context);
    }

    /**
     * Builds the album save or delete request and posts it on a background thread.
     *
     * @param params Void
     * @return String
     */
    @Override
    protected String doInBackground(Void... params) {
        // Save is the default endpoint and is switched to delete below when IsDeleted is 1.
        methodName = "PostSaveAlbumForOffline";

        try {
            JSONObject postDataParams = new JSONObject();
            // GalID stays "0" for a new album and takes the gallery id only when IsEdited is 1.
            // For example, with IsEdited 0 GalID is "0", while GalleryID below still carries the
            // local id.
            String galleryId = "0";

            if(gallery.getIsEdited() == 1){
                galleryId = gallery.getGallaryID();
            }
            postDataParams.put("DatabaseID", databaseId);
            // GalleryID is sent for deletes and saves alike.
            postDataParams.put("GalleryID",gallery.getGallaryID());
            // A delete request carries only DatabaseID and GalleryID, and every field in the else
            // branch is sent only for saves.
            if(gallery.getIsDeleted() == 1){
                methodName = "PostTeacherDeleteAlbum";
            }else {
                postDataParams.put("EmpID", empId);
                postDataParams.put("BranchID", PreferenceManager.getInstance(context).getBranchId());
                postDataParams.put("GalleryLastSyncdate", lastSyncDateTime);
                postDataParams.put("GalID", galleryId);
                postDataParams.put("IsApp", "1");
                postDataParams.put("GalleryDescription", gallery.getGalleryDescription());
                postDataParams.put("GalleryAlbumName", gallery.getAlbumName());
                // A null session id is sent as "0".
                postDataParams.put("SelectedSessionMasterID", gallery.getSessionId() == null ? "0" : gallery.getSessionId());

                ArrayList<Integer> classIdArrayList = gallery.getClassIdArrayList();
                if (classIdArrayList != null && !classIdArrayList.isEmpty()) {
                    JSONArray classJsonArray = new JSONArray();
                    for (int classId : classIdArrayList) {
                        // Class ids are sent as strings, so 12 becomes "12". When the list is null
                        // or empty, the Class_ID key is left out entirely.
                        classJsonArray.put("" + classId);
                    }
                    postDataParams.put("Class_ID", classJsonArray);
                }

                ArrayList<GalleryDetail> galleryDetailArrayList = gallery.getGalleryDetailArrayList();
                if (galleryDetailArrayList != null && !galleryDetailArrayList.isEmpty()) {
                    JSONArray fileJsonArray = new JSONArray();
                    JSONArray base64StringJsonArray = new JSONArray();
                    JSONArray galleryDetailJsonArray = new JSONArray();
                    // The three arrays grow in step, so index i in File_Name, File_Base64String
                    // and GalleryDetailID always refers to the same detail.
                    for (GalleryDetail galleryDetail : galleryDetailArrayList) {
                        int galleryDetailId = galleryDetail.getGallaryDetailID();
                        String attactmentStr = galleryDetail.getFile();
                        if (attactmentStr != null && attactmentStr.trim().length() > 0) {
                            // The file name is the text after the last slash, so
                            // "/sdcard/pics/a.jpg" gives "a.jpg". With no slash, lastIndexOf
                            // returns -1 and the whole string is kept.
                            String fileName = attactmentStr.substring(attactmentStr.lastIndexOf("/") + 1, attactmentStr.length());
                            String base64StringValue = Utility.getBase64String(attactmentStr);

                            fileJsonArray.put(fileName);
                            base64StringJsonArray.put(base64StringValue);
                            galleryDetailJsonArray.put(galleryDetailId);
                        } else {
                            // A detail with a blank path still gets a slot with empty strings,
                            // which keeps its detail id aligned with the other two arrays.
                            fileJsonArray.put("");
                            base64StringJsonArray.put("");
                            galleryDetailJsonArray.put(galleryDetailId);
                        }
                    }
                    postDataParams.put("File_Name", fileJsonArray);
                    // File_ChangedName is sent the same array as File_Name.
                    postDataParams.put("File_ChangedName", fileJsonArray);
                    postDataParams.put("File_Base64String", base64StringJsonArray);
                    postDataParams.put("GalleryDetailID", galleryDetailJsonArray);
                } else {
                    // With no details, the server gets a scalar "0" and empty strings in place of
                    // arrays.
                    postDataParams.put("GalleryDetailID", "0");
                    postDataParams.put("File_Name", "");
                    postDataParams.put("File_Base64String", "");
                    postDataParams.put("File_ChangedName", "");
                }
            }

            // The URL is the web_service_new string resource followed by the method name. Any
            // exception while building or posting returns null, which makes onPostExecute skip
            // parsing.
            return new RequestHandler().post(context.getString(R.string.web_service_new) + methodName, postDataParams);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the UI thread. A null response changes nothing locally and shows no message, and the
     * upload manager is still told the upload is done.
     */
    @Override
    protected void onPostExecute(String response) {
        if(response != null){
            try {
                // Delete responses are read as raw JSON. A missing Message or Status key throws,
                // and the catch below reports the failure.
                if (methodName.equals("PostTeacherDeleteAlbum")){
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("Message");
                    int status = jsonObject.getInt("Status");
                    Log.e("AttendanceDelete :", "message:" + message + " status: " + status);
                    // Any status other than 1 leaves the local rows in place, so the delete can be
                    // tried again.
                    if (status == 1) {
                        dataBaseManager.deleteGallery(gallery.getGallaryID()+"");
                        dataBaseManager.deleteGalleryDetail(gallery.getGallaryID()+"");
                        dataBaseManager.deleteGalleryClass(gallery.getGallaryID()+"");
                    }
                }else {
                    Gson gson = new GsonBuilder().create();
                    CreateGalleryResponse resultResponse = gson.fromJson(response.toString(), CreateGalleryResponse.class);
                    if (resultResponse != null) {
                        String message = resultResponse.getMessage();
                        int status = resultResponse.getStatus();
                        if (status == 1) {
                            PreferenceManager preferenceManager = PreferenceManager.getInstance(context);

                            List<GalleryResult> galleryResultList = resultResponse.getResult();

                            // Status 1 with an empty or missing Result list changes nothing.
                            // Otherwise only the first result entry is used.
                            if (galleryResultList != null && !galleryResultList.isEmpty()) {
                                GalleryResult galleryResult = galleryResultList.get(0);

                                // The local rows are cleared by the local gallery id first, so the
                                // server's version replaces them instead of sitting beside them.
                                dataBaseManager.deleteGallery(gallery.getGallaryID() + "");
                                dataBaseManager.deleteGalleryDetail(gallery.getGallaryID() + "");
                                dataBaseManager.deleteGalleryClass(gallery.getGallaryID() + "");

                                // The new rows are stored under the teacher id and database id
                                // from preferences, not under the empId and databaseId fields of
                                // this task.
                                dataBaseManager.insertGalleryImagesDetails(preferenceManager.getTeacherId()+"",preferenceManager.getDatabaseId(),galleryResult.getTeacherGalleryResponsedetailimage());
                                dataBaseManager.insertGalleryDetails(preferenceManager.getTeacherId()+"",preferenceManager.getDatabaseId(), galleryResult.getTeacherGalleryResponsedetail());
                            }
                        } else {
                            // The server's message may contain HTML and is shown as plain text.
                            Utility.showMessage(context, Html.fromHtml(message).toString());
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // A malformed reply, a missing key or a failed database call all end here with the
                // same generic message.
                Utility.showMessage(context, "Gallery upload failed");
            }
        }
        // Reached on every path, so the manager can move on whatever the outcome.
        uploadManager.uploadComplete();
    }
}
