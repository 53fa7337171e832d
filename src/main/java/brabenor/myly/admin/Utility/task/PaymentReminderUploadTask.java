/*
 * Sends one locally stored payment reminder to the web service, either as a delete or as a save,
 * and updates the local tables from the result. doInBackground checks the soft-delete flag. A
 * value of 1 posts a short delete request; any other value posts the full reminder with its class
 * and date lists. onPostExecute branches on the methodName set there. A successful delete removes
 * the reminder, its classes and its dates locally. A successful save replaces those rows with the
 * ones the server returns. uploadManager.uploadComplete is called at the end of every
 * onPostExecute run.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.uploader.PaymentReminderUploadManager;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.paymentReminder.PaymentReminder;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderClasses;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderDate;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderResult;
import brabenor.myly.admin.model.paymentReminder.PaymentReminderSaveResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single-use AsyncTask whose methodName field is written in doInBackground and read in
 * onPostExecute to decide how the response is handled.
 */
public class PaymentReminderUploadTask extends AsyncTask<Void, Void, String> {

    private DataBaseManager dataBaseManager;
    private Context context;
    private PaymentReminder paymentReminder;
    private int empId;
    private PaymentReminderUploadManager uploadManager;
    private String lastSyncDateTime;
    private String methodName;

    public PaymentReminderUploadTask(Context context, PaymentReminder paymentReminder, int empId,
                                     String lastSyncDateTime, PaymentReminderUploadManager uploadManager) {
        this.context = context;
        this.paymentReminder = paymentReminder;
        this.empId = empId;
        this.lastSyncDateTime = lastSyncDateTime;
        this.uploadManager = uploadManager;

        this.dataBaseManager = new DataBaseManager(context);
    }

    @Override
    protected String doInBackground(Void... strings) {
        // Default save endpoint; the delete branch below overwrites it, and onPostExecute depends
        // on that value.
        methodName = "PostSavePaymentReminder";

        try {
            JSONObject obj = new JSONObject();

            // check if delete case
            if (paymentReminder.isSoftDelete() == 1) {
                // The delete body uses different key names from the save body (EmpID,
                // BranchMasterID) and carries only IDs and the session.
                methodName = "PostTeacherPaymentReminderDelete";
                obj.put("PaymentReminder_ID", paymentReminder.getId());
                obj.put("SelectedSessionMasterID", paymentReminder.getSessionId());
                obj.put("DatabaseID", paymentReminder.getDatabaseId());
                obj.put("EmpID", empId);
                obj.put("BranchMasterID", paymentReminder.getBranchId());

            } else {
                obj.put("School_ID", paymentReminder.getSchoolId());
                obj.put("Branch_ID", paymentReminder.getBranchId());
                obj.put("DatabaseID", paymentReminder.getDatabaseId());
                obj.put("Emp_ID", empId);
                obj.put("SelectedSessionMasterID", paymentReminder.getSessionId());
                obj.put("PaymentReminder_SentTo", paymentReminder.getSentTo());
                obj.put("PaymentReminder_DueDate", paymentReminder.getDueDate());
                obj.put("PaymentReminder_PaymentName", paymentReminder.getPaymentName());
                obj.put("PaymentReminder_Notes", paymentReminder.getNotes());
                obj.put("PaymentReminder_SessionMasterID", paymentReminder.getSessionId());
                // When isEdit() is true the ID is sent as "0"; otherwise the local reminder ID is
                // sent.
                obj.put("PaymentReminder_ID", paymentReminder.isEdit() ? "0" : paymentReminder.getId());
                obj.put("CreatedBy", paymentReminder.getCreatedBy());
                obj.put("UpdatedBy", paymentReminder.getUpdatedBy());
                // In this branch the soft-delete value is never 1, because 1 takes the delete path
                // above.
                obj.put("PaymentReminder_IsSoftDelete", paymentReminder.isSoftDelete());

                // class list
                ArrayList<PaymentReminderClasses> classArrayList = paymentReminder.getClassesArrayList();
                if (classArrayList != null && !classArrayList.isEmpty()) {
                    JSONArray classListArray = new JSONArray();

                    for (PaymentReminderClasses classes : classArrayList) {
                        JSONObject classObject = new JSONObject();
                        classObject.put("ID", classes.getId());
                        classObject.put("ClassMasterID", classes.getClassId());
                        classObject.put("PaymentRemiderID", classes.getReminderId());
                        classObject.put("ClubMasterID", classes.getClubId());
                        classObject.put("CreatedBy", classes.getCreatedBy());
                        // UpdatedBy is added to a class entry only when it is non-null and
                        // non-empty; otherwise the key is left out.
                        if(!TextUtils.isEmpty(classes.getUpdatedBy())) {
                            classObject.put("UpdatedBy", classes.getUpdatedBy());
                        }
                        classObject.put("IsActive", classes.isActive());

                        classListArray.put(classObject);
                    }
                    // Each class becomes its own object holding the ID, the class and club IDs,
                    // the reminder link and the audit fields; a null or empty list sends ""
                    // instead.
                    obj.put("PaymentReminderClass", classListArray);
                } else {
                    obj.put("PaymentReminderClass", "");
                }
                // date list
                JSONArray dateListArray = new JSONArray();
                ArrayList<PaymentReminderDate> dateArrayList = paymentReminder.getDateArrayList();
                if (dateArrayList != null && !dateArrayList.isEmpty()) {


                    for (PaymentReminderDate date : dateArrayList) {
                        JSONObject dateObject = new JSONObject();
                        dateObject.put("ID",date.getId());
                        dateObject.put("PaymentReminderID",date.getReminderId());
                        dateObject.put("Status",date.getStatus());
                        // Every date entry is sent as active, and each entry's CreatedBy comes
                        // from the parent reminder, not from the date.
                        dateObject.put("IsActive",true);
                        dateObject.put("CreatedBy",paymentReminder.getCreatedBy());
                        String reminderDate = date.getReminderDate();
                        // A null date or one made only of whitespace is sent as "", e.g. "  "
                        // gives "".
                        if(reminderDate != null && reminderDate.trim().length() > 0) {
                            dateObject.put("ReminderDate",reminderDate);
                        }else {
                            dateObject.put("ReminderDate","");
                        }
                        dateListArray.put(dateObject);
                    }
                    obj.put("PaymentReminderDate", dateListArray);
                } else
                    obj.put("PaymentReminderDate", "");
            }

            // The URL is the web_service_new string followed by methodName; the response body goes
            // to onPostExecute, or null if an exception was caught.
            return new RequestHandler().post(context
                    .getString(R.string.web_service_new) + methodName, obj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(String s) {
        if (s != null) {
            try {

                // The delete reply is read with org.json rather than Gson; a missing Status key
                // throws, the outer catch handles it, and a non-1 status changes nothing and shows
                // no message.
                if (methodName.equals("PostTeacherPaymentReminderDelete")) {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    if (jsonObject.getInt("Status") == 1) {

                        dataBaseManager.deletePaymentReminder(paymentReminder.getId() + "");
                        dataBaseManager.deletePaymentReminderClasses(paymentReminder.getId() + "");
                        dataBaseManager.deletePaymentReminderDates(paymentReminder.getId() + "");
                    }

                } else {

                    Gson gson = new GsonBuilder().create();
                    PaymentReminderSaveResponse replyResponse = null;

                    // A parse error is caught here and shown; uploadComplete still runs.
                    try {
                        replyResponse = gson.fromJson(s.toString(),
                                PaymentReminderSaveResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utility.showMessage(context, "Payment reminder upload failed");
                    }

                    if (replyResponse != null) {
                        String msg = replyResponse.getMessage();
                        if (replyResponse.getStatus() == 1) {
                            PreferenceManager preferenceManager = PreferenceManager
                                    .getInstance(context);

                            // get result
                            List<PaymentReminderResult> result = replyResponse.getResult();
                            // On success with a result, the local rows for the old ID are deleted
                            // first and the server's reminder, classes and dates are inserted in
                            // their place; a status of 1 with an empty result leaves local data
                            // untouched.
                            if (result != null && !result.isEmpty()) {

                                // Only the first result entry is stored.
                                PaymentReminderResult paymentReminderResult = result.get(0);


                                // delete table first
                                dataBaseManager.deletePaymentReminder(paymentReminder.getId() + "");
                                dataBaseManager.deletePaymentReminderDates(paymentReminder.getId() + "");
                                dataBaseManager.deletePaymentReminderClasses(paymentReminder.getId() + "");

                                // store as new data
                                dataBaseManager
                                        .insertPaymentReminder(preferenceManager
                                                        .getTeacherId() + "", preferenceManager.getDatabaseId(),
                                                paymentReminderResult.getPaymentReminders());

                                dataBaseManager
                                        .insertPaymentReminderClasses(preferenceManager
                                                        .getTeacherId() + "", preferenceManager.getDatabaseId(),
                                                paymentReminderResult.getPaymentReminderClasses());

                                dataBaseManager
                                        .insertPaymentReminderDate(preferenceManager
                                                        .getTeacherId() + "", preferenceManager.getDatabaseId(),
                                                paymentReminderResult
                                                        .getPaymentReminderDates());
                            }

                        } else {
                            // The server message is shown with its HTML stripped; this applies
                            // only to the save path.
                            Utility.showMessage(context,
                                    Html.fromHtml(msg).toString());
                        }
                    }

                }

            } catch (Exception e) {
                // Catches JSON, parsing and database failures from both branches so that
                // uploadComplete is still reached.
                e.printStackTrace();
            }
        }
        // Called whether or not the upload succeeded, so the manager always learns that this task
        // has ended.
        uploadManager.uploadComplete();
    }
}
