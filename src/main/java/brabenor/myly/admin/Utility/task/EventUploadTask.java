/*
 * Uploads one locally stored event to the web service and updates the local event table from the
 * reply. doInBackground picks one of three endpoints (delete, update or new save), builds the
 * matching JSON body and posts it. methodName tells onPostExecute whether to read the reply as raw
 * JSON or as an EventResponse. On success the group's local events are removed and, for saves and
 * updates, replaced by the server's list; otherwise the server's message is shown. Every path
 * through onPostExecute ends with uploadComplete on the EventUploadManager.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.EventUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.EventPost;
import brabenor.myly.admin.model.event.EventResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventUploadTask extends AsyncTask<Void, Void, String> {

    private Context context;
    private DataBaseManager dataBaseManager;
    private EventPost eventPost;
    private String databaseId;
    private int empId;
    private String lastSyncDateTime;
    private EventUploadManager uploadManager;
    /**
     * Set in doInBackground and read in onPostExecute to choose how the reply is parsed.
     */
    private String methodName;
    private String branchId;
    private String schoolId;

    public EventUploadTask(Context context, EventPost eventPost, String databaseId, int empId, String lastSyncDateTime, EventUploadManager uploadManager,String branchId,String schoolId) {
        this.context = context;
        this.eventPost = eventPost;
        this.databaseId = databaseId;
        this.empId = empId;
        this.branchId=branchId;
        this.schoolId=schoolId;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;
        dataBaseManager = new DataBaseManager(context);
    }

    @Override
    protected String doInBackground(Void... params) {
        methodName = "PostSaveEventForOffline";
        try {
            JSONObject jsonObject = new JSONObject();
            // A deleted event sends only the database id and its EventGroupID.
            if (eventPost.getIsDeleted() == 1) {
                methodName = "PostTeacherEventDelete";
                jsonObject.put("DatabaseID", databaseId);
                jsonObject.put("EventGroupID", eventPost.getEventGroupID());
            } else {
                // Branch and school ids come from the constructor rather than the event, and
                // Student_ID is always sent empty.
                jsonObject.put("DatabaseID", databaseId);
                jsonObject.put("EventCreatedBy", empId);
                jsonObject.put("Student_ID", "");
                jsonObject.put("EventBranchID", branchId);
                jsonObject.put("EventTitle", eventPost.getEventTitle());
                jsonObject.put("EventDescription", eventPost.getEventDescription());
                jsonObject.put("EventSchoolID", schoolId);
                // EventTo joins the to-date and the to-time with a space.
                jsonObject.put("EventTo", eventPost.getEventTo() + " " + eventPost.getEventToTime());
                jsonObject.put("EventExecutionDate", eventPost.getEventExecutionDate());
                jsonObject.put("EventAllDay", eventPost.getEventAllDay());
                jsonObject.put("SelectedSessionMasterID", eventPost.getSessionId() != null ? eventPost.getSessionId() : "0");

                // An all-day event has All Day as its from-time, so the from date is paired with
                // the to-time instead.
                if (eventPost.getEventFromTime().equals("All Day")) {
                    jsonObject.put("EventFrom", eventPost.getEventFrom() + " " + eventPost.getEventToTime());
                } else {
                    jsonObject.put("EventFrom", eventPost.getEventFrom() + " " + eventPost.getEventFromTime());
                }

                // Only positive class ids are sent: {3, 0, 7} becomes [3, 7], and {0} becomes an
                // empty array. A null or empty id array sends an empty string instead of an array.
                int[] classIds = eventPost.getClassIds();
                if (classIds != null && classIds.length >= 1) {
                    JSONArray classIdsJsonArray = new JSONArray();
                    for (int i = 0; i < classIds.length; i++) {
                        if (classIds[i] > 0)
                            classIdsJsonArray.put(classIds[i]);
                    }
                    jsonObject.put("EventClassID", classIdsJsonArray);
                } else {
                    jsonObject.put("EventClassID", "");
                }

                // An edited event goes to the update endpoint and also carries its EventGroupID.
                // Apart from that, the body matches a new save.
                if (eventPost.getIsEdited() == 1) {
                    methodName = "PostUpdateEventetailForOffline";
                    jsonObject.put("EventGroupID", eventPost.getEventGroupID());
                }
            }
            return new RequestHandler().post(context.getString(R.string.web_service_new) + methodName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            try {
                // Delete replies are read for Status: 1 removes the group's local events, and any
                // other value shows the server's Message.
                if (methodName.equals("PostTeacherEventDelete")) {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int status = jsonObject.getInt("Status");
                    if (status == 1) {
                        dataBaseManager.deleteEvents(eventPost.getEventGroupID());
                    } else {
                        String message = jsonObject.getString("Message");
                        Utility.showMessage(context, Html.fromHtml(message).toString());
                    }
                } else {

                    PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
                    Gson gson = new GsonBuilder().create();
                    // A parse failure is shown to the user, and completion is still reported.
                    EventResponse eventResponse = null;
                    try {
                        eventResponse = gson.fromJson(result.toString(), EventResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.showMessage(context, "Event upload failed");
                    }

                    if (eventResponse != null) {
                        final String message = eventResponse.getMessage();
                        int status = eventResponse.getStatus();
                        // Status 1 replaces the local group: the old rows are deleted, and the
                        // server's returned list is inserted when it is non-empty. A null or empty
                        // list leaves the group removed locally.
                        if (status == 1) {
                            dataBaseManager.deleteEvents(eventPost.getEventGroupID());
                            List eventDetailResposes = eventResponse.getTeacherEventDetailMaster();
                            if (eventDetailResposes != null && !eventDetailResposes.isEmpty()) {
                                dataBaseManager.insertCreatedEvent(preferenceManager.getTeacherId() + "", preferenceManager.getDatabaseId(), eventDetailResposes);
                            }
                        } else {
                            Utility.showMessage(context, Html.fromHtml(message).toString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every reply, including a null result from a failed request and any caught
        // exception.
        uploadManager.uploadComplete();
    }
}
