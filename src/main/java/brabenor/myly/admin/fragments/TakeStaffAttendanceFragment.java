/*
 * Lets a user record staff attendance for one date, then send it to a web service or store it
 * locally when there is no network. Without arguments, it builds a fresh roster for today or a
 * picked date from the local database, with every person marked present. With arguments, it loads
 * an existing attendance record through a cursor loader. Both paths fill one list, which the
 * adapter displays and the save flow reads. Saving counts statuses and asks for confirmation. It
 * then either posts JSON and, on success, replaces local rows with the server's copy, or writes
 * rows directly, and it finishes the activity once the data is stored.
 */
package brabenor.myly.admin.fragments;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.adapters.TakeStaffAttendanceAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.staffAttendance.Result;
import brabenor.myly.admin.model.staffAttendance.TakeStaffAttendanceResponse;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeStaffAttendanceFragment extends BaseFragment implements View.OnClickListener,LoaderManager.LoaderCallbacks<Cursor> {

    private DataBaseManager dataBaseManager;
    private TextView accessTextView;
    private TextView selectedDate;
    private Button saveButton;
    /**
     * Server-format timestamp of the attendance day, pattern yyyy-MM-dd'T'HH:mm:ss, sent as
     * AttendanceDate in the online request.
     */
    private String attendanceDate;
    /**
     * Initial selection for the date picker; month is zero-based, as both Calendar and
     * DatePickerDialog expect, so it passes through unchanged.
     */
    private int year,month,day;
    private RecyclerView recyclerView;
    private TakeStaffAttendanceAdapter takeAttendanceAdapter;
    /**
     * The single list instance handed to the adapter in onViewCreated; every refill clears and
     * re-adds into it rather than replacing it, then notifies the adapter.
     */
    private ArrayList<TeacherStaffAttendanceDetail> staffAttendanceDetails;
    /**
     * Per-status totals, reset and recomputed by getAttendanceStatusCount before each save; both
     * save paths read them.
     */
    private int totalPresent = 0;
    private int totalAbsent = 0;
    private int totalHalfDay = 0;
    private int totalLeave = 0;
    /**
     * 0/1 flags taken from the arguments; they decide the entity ID sent online.
     */
    private int isDraft = 0;
    private int isEdited = 0;
    /**
     * "0" marks a record not yet saved; the edit path replaces it with the stored ID from the
     * arguments.
     */
    private String attendanceId="0";
    /**
     * True only when the fragment was created with arguments; it picks the title and whether
     * offline saving updates or inserts detail rows.
     */
    private  boolean editAttendance = false;
    private PreferenceManager preferenceManager;
    /**
     * Session ID from the first session row; stays "0" when the session query returns no rows.
     */
    private String sessionId = "0";
    private View buttonsContainer,cardView;
    private String lastSyncDateTime;

    public static TakeStaffAttendanceFragment getInstance(){
        return new TakeStaffAttendanceFragment();
    }

    /**
     * Keys written here must match those read in onViewCreated; the presence of any arguments
     * switches the fragment into edit mode.
     */
    public static TakeStaffAttendanceFragment getInstance(String attID,String date, int isDraft, int isEdited){
        TakeStaffAttendanceFragment fragment=new TakeStaffAttendanceFragment();
        Bundle bundle=new Bundle();
        bundle.putString("AttID",attID);
        bundle.putString("AttendanceDate",date);
        bundle.putInt("IsDraft",isDraft);
        bundle.putInt("AttendenceIsEdited",isEdited);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment receives no options-menu callbacks, so onOptionsItemSelected
        // would never run.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the view exists so that onViewCreated, the loader callbacks and onResume
        // can all query it.
        dataBaseManager = new DataBaseManager(mActivity);
        return inflater.inflate(R.layout.fragment_take_staff_attendance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must exist before the adapter is constructed from it a few lines below.
        staffAttendanceDetails= new ArrayList<>();
        selectedDate = view.findViewById(R.id.take_staff_attendance_date);
        accessTextView=view.findViewById(R.id.take_staff_attendance_access_textview);
        saveButton=view.findViewById(R.id.take_staff_attendance_save_button);
        recyclerView=view.findViewById(R.id.take_staff_attendance_recycler_view);
        buttonsContainer=view.findViewById(R.id.buttons_container);
        cardView=view.findViewById(R.id.card_view);
        WrapContentLinearLayoutManager layoutManager=new WrapContentLinearLayoutManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        takeAttendanceAdapter = new TakeStaffAttendanceAdapter(staffAttendanceDetails,mActivity);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(takeAttendanceAdapter);
        recyclerView.setLayoutManager(layoutManager);

        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);

        // Displayed text and server timestamp both start at the current date; the displayed text
        // is later parsed back to derive query and offline dates, so it must keep the dd MMM, yyyy
        // pattern.
        selectedDate.setText(DateFormatter.getDate("dd MMM, yyyy"));
        attendanceDate= DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");
        saveButton.setOnClickListener(this);
        try {
            // A background that is not a GradientDrawable throws ClassCastException here; it is
            // caught so the screen still opens, only without the 1dp stroke.
            GradientDrawable drawable = (GradientDrawable) cardView.getBackground();
            drawable.setStroke((int)Utility.getDpToPx(1.0F,getResources())
                    ,getResources().getColor(R.color.card_bg_staff_attendance));
        }catch (Exception e){
            e.printStackTrace();
        }

        if(getArguments()!=null) {

            editAttendance=true;
            isEdited=getArguments().getInt("AttendenceIsEdited");
            isDraft=getArguments().getInt("IsDraft");
            attendanceId=getArguments().getString("AttID");
            selectedDate.setText(DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss",
                    "dd MMM, yyyy",getArguments().getString("AttendanceDate")));
            attendanceDate=getArguments().getString("AttendanceDate");
            // The loader delivers stored rows asynchronously to onLoadFinished; the date click
            // listener is never attached in this branch, so the date of an edited record stays
            // fixed.
            getLoaderManager().initLoader(0, null, TakeStaffAttendanceFragment.this);

        }
        else{
            selectedDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!editAttendance){
                        showDatePicker();
                    }
                }
            });
            // Converts the displayed dd MMM, yyyy text to dd-MMM-yyyy, which getStaffList then
            // converts again to yyyy-MM-dd for its query.
            getStaffList(DateFormatter.formatDate("dd MMM, yyyy","dd-MMM-yyyy"
                    ,selectedDate.getText().toString()));
        }

        // Runs on both paths so sessionId is set before either save path reads it.
        getSessionDetail();

    }

    @Override
    public void onResume() {
        super.onResume();
        // When the branch lacks the TakeTeacherAttendance association, the whole attendance card
        // is hidden and only the access message shows; rechecked on every resume.
        if(dataBaseManager.getBranchAssociation("TakeTeacherAttendance")){
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
        }else{
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, such as the home/up arrow, is treated as back.
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onSyncComplete() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null && ((AppCompatActivity)mActivity).getSupportActionBar() != null) {
            // onViewCreated has already run before onStart, so editAttendance already reflects the
            // arguments here.
            if(editAttendance){
                ((AppCompatActivity)mActivity).getSupportActionBar().setTitle("Edit Staff Attendance");
            }
            else {
                ((AppCompatActivity)mActivity).getSupportActionBar().setTitle("Take Staff Attendance");
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Called for initLoader id 0; the query is keyed by the attendanceId read from the
        // arguments.
        return dataBaseManager.getStaffAttedanceDetail(attendanceId);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fillArrayList(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private void showDatePicker(){

        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int pickedYear, int monthOfYear, int dayOfMonth) {

                year=pickedYear;
                month=monthOfYear;
                day=dayOfMonth;
                String date = DateFormatter.formatDate("dd MMM, yyyy",pickedYear,monthOfYear,dayOfMonth);
                // The picked day is kept both as display text and as the server timestamp, so
                // later saves use the new date.
                attendanceDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss",pickedYear,monthOfYear,dayOfMonth);
                selectedDate.setText(date);
                // The picked date goes through the same text formats as the initial load, so the
                // roster is rebuilt for the new day.
                getStaffList(DateFormatter.formatDate("dd MMM, yyyy","dd-MMM-yyyy",date));
            }
        }, year, month, day);
        // Max date is now plus one second, so today stays selectable but no future day can be
        // picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime()+1000);
        datePickerDialog.show();
    }

    private void getStaffList(String date) {

        // Clearing and notifying first means an empty or null query result leaves an empty list on
        // screen rather than the previous day's roster.
        staffAttendanceDetails.clear();
        takeAttendanceAdapter.notifyDataSetChanged();
        date = DateFormatter.formatDate("dd-MMM-yyyy","yyyy-MM-dd",date);
        // Query key is the current teacher ID plus the date in yyyy-MM-dd form.
        Cursor cursor = dataBaseManager.getStaffList(preferenceManager.getTeacherId()+"",date);
        if (cursor != null){

            if(cursor.moveToFirst()) {
                do {

                    TeacherStaffAttendanceDetail staffAttendanceDetail = new TeacherStaffAttendanceDetail();
                    staffAttendanceDetail.setEmployeeID(cursor.getInt(cursor.getColumnIndex("Emp_ID"))+"");
                    staffAttendanceDetail.setEmpName(cursor.getString(cursor.getColumnIndex("Emp_Name")));
                    // Each person starts as present, so saving untouched rows counts everyone in
                    // totalPresent.
                    staffAttendanceDetail.setAttendanceStatus("P");
                    staffAttendanceDetail.setBranchMasterID(preferenceManager.getBranchId());
                    staffAttendanceDetail.setCreatedBy(preferenceManager.getTeacherId()+"");

                    staffAttendanceDetails.add(staffAttendanceDetail);

                } while (cursor.moveToNext());
                // Only reached when the cursor had at least one row; all rows are reported from
                // position 0 because the list was emptied above.
                takeAttendanceAdapter.notifyItemRangeInserted(0,staffAttendanceDetails.size());
            }
            cursor.close();
        }

        // An empty roster hides the save button and shows a toast, for example when no staff are
        // returned for the chosen day.
        if (staffAttendanceDetails.size() == 0 ){
            saveButton.setVisibility(View.GONE);
            Utility.showToast(mActivity,"Staff are not available on the selected date");
        }else {
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    private void fillArrayList(Cursor cursor){

        // The loader can deliver more than once; clearing first keeps rows from being duplicated.
        staffAttendanceDetails.clear();
        takeAttendanceAdapter.notifyDataSetChanged();

        if (cursor != null && cursor.moveToFirst()) {

            do {

                TeacherStaffAttendanceDetail teacherStaffAttendanceDetails=new TeacherStaffAttendanceDetail();
                teacherStaffAttendanceDetails.setEmployeeID(cursor.getInt(cursor.getColumnIndex("Emp_ID"))+"");
                teacherStaffAttendanceDetails.setEmpName(cursor.getString(cursor.getColumnIndex("Emp_Name")));
                // Unlike getStaffList, status, row ID and date come from the stored record, so an
                // edit starts from saved values and the online request carries each row's existing
                // ID.
                teacherStaffAttendanceDetails.setAttendanceStatus(cursor.getString(cursor.getColumnIndex("AttendanceStatus")));
                teacherStaffAttendanceDetails.setId(cursor.getInt(cursor.getColumnIndex("ID")));
                teacherStaffAttendanceDetails.setAttendanceDate(cursor.getString(cursor.getColumnIndex("AttendanceDate")));
                teacherStaffAttendanceDetails.setBranchMasterID(preferenceManager.getBranchId());
                teacherStaffAttendanceDetails.setCreatedBy(preferenceManager.getTeacherId()+"");

                staffAttendanceDetails.add(teacherStaffAttendanceDetails);

            } while (cursor.moveToNext());

        }
        // Runs even for a null or empty cursor; with size zero the range insert reports nothing
        // and the full refresh below redraws the list.
        takeAttendanceAdapter.notifyItemRangeInserted(0,staffAttendanceDetails.size());
        takeAttendanceAdapter.notifyDataSetChanged();
    }


    private void getAttendanceStatusCount(){

        totalPresent=0;
        totalAbsent = 0;
        totalHalfDay = 0;
        totalLeave = 0;

        for (TeacherStaffAttendanceDetail teacherStaffAttendanceDetails : staffAttendanceDetails){

            // Matching ignores case, and any status other than P, A or HD falls into totalLeave;
            // for example statuses P, P, HD and X give present 2, half-day 1, absent 0, leave 1.
            if (teacherStaffAttendanceDetails.getAttendanceStatus().equalsIgnoreCase("P")){
                totalPresent++;
            }else if (teacherStaffAttendanceDetails.getAttendanceStatus().equalsIgnoreCase("A")){
                totalAbsent ++;
            }else if (teacherStaffAttendanceDetails.getAttendanceStatus().equalsIgnoreCase("HD")){
                totalHalfDay ++;
            }else {
                totalLeave ++;
            }
        }
        // Counts must be computed before confirmSave builds its message and before either save
        // path reads them.
        confirmSave();
    }

    private void confirmSave(){

        // With the example above the message lists Total Staff 4, Present 2, Half-Day 1, Absent 0,
        // On Leave 1, separated by blank lines.
        String message = "Total Staff: "+staffAttendanceDetails.size()+"\n\n Present: "+totalPresent+
                "\n\n Half-Day: "+totalHalfDay+"\n\n Absent: "+totalAbsent+
                "\n\n On Leave: "+ totalLeave;
        Utility.showMessage(mActivity, "Confirm", "Cancel",
                message, new DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick() {
                        // Connectivity is checked when the user confirms, not when the dialog
                        // opens, so the choice between online and offline saving reflects the
                        // state at that moment.
                        if(Utility.isNetConnected(mActivity)) {
                            sendRequest();
                        }else{
                            saveOffline();
                        }
                    }
                });
    }

    private void sendRequest(){

        try {

            // Hidden again in onWebResponse or onWebError once the request completes.
            showProgress(true);

            String entityId="";

            // A draft that was never edited is sent with ID "0"; every other case sends
            // attendanceId, which is itself "0" for a fresh roster.
            if(isDraft==1&&isEdited==0){
                entityId="0";
            }
            else if(isDraft==1&&isEdited==1) {
                entityId=attendanceId;
            }
            else{
                entityId=attendanceId;
            }

            JSONObject attendanceMaster=new JSONObject();
            attendanceMaster.put("ID",entityId);
            attendanceMaster.put("DatabaseID",preferenceManager.getDatabaseId());
            attendanceMaster.put("BranchMasterID",preferenceManager.getBranchId());
            attendanceMaster.put("AttendanceDate", attendanceDate);
            attendanceMaster.put("CreatedBy", preferenceManager.getTeacherId());
            attendanceMaster.put("CreatedDate", null);
            attendanceMaster.put("UpdatedBy", null);
            attendanceMaster.put("UpdatedDate", null);
            attendanceMaster.put("IsSoftDelete", false);
            attendanceMaster.put("TotalPresent", totalPresent);
            attendanceMaster.put("TotalHalfDay", totalHalfDay);
            attendanceMaster.put("TotalAbsent", totalAbsent);
            attendanceMaster.put("TotalLeave", totalLeave);
            attendanceMaster.put("SelectedSessionMasterID", sessionId);

            // The detail array is attached only when there are rows; onClick already refuses to
            // start a save for an empty list.
            if(staffAttendanceDetails.size()>0){

                JSONArray jsonArray=new JSONArray();

                for(TeacherStaffAttendanceDetail samd:staffAttendanceDetails){

                    JSONObject jsonObject=new JSONObject();
                    jsonObject.put("ID",samd.getId());
                    // Every detail row carries the same master ID as the master object above.
                    jsonObject.put("StaffAttendanceMasterID",entityId);
                    jsonObject.put("EmployeeMasterID",samd.getEmployeeID());
                    jsonObject.put("AttendanceStatus",samd.getAttendanceStatus());
                    // The stored creation date is echoed only for edited records; otherwise null
                    // is put.
                    jsonObject.put("CreatedDate", isEdited == 1?samd.getCreatedDate():null);
                    jsonObject.put("IsActive", true);
                    jsonObject.put("UpdatedDate", null);
                    jsonArray.put(jsonObject);
                }

                attendanceMaster.put("teacherStaffAttendanceDetail", jsonArray);
            }

            String url = getResources().getString(R.string.web_service_new)+"PostTakeStaffAttendance";
            RequestHandler requestHandler=new RequestHandler();
            // OkHttp runs these callbacks on a background thread, which is why the response
            // handlers post their UI work through runOnUiThread.
            requestHandler.postAsync(url,attendanceMaster,new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    onWebError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String body;
                    try {
                        // A failure while reading the body goes to the same failure path as a
                        // network error.
                        body = response.body().string();
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    }
                    // The raw body string is passed as the result; the method name and params are
                    // not used by onWebResponse.
                    onWebResponse(body,null,null);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Local data changes only when the response has status 1 and a non-empty result. Any other
     * status shows the server's message, and an unreadable response shows a connection error.
     */
    public <T> void onWebResponse(T result, String apiMethodName, Bundle params) {

        try {

            showProgress(false);

            if(result!=null){

                Gson gson= new GsonBuilder().create();
                TakeStaffAttendanceResponse takeAttendanceResponse = null;

                try {
                    // Unparseable JSON leaves the response null, which leads to the
                    // connection-error toast below.
                    takeAttendanceResponse = gson.fromJson(result.toString(),TakeStaffAttendanceResponse.class);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(takeAttendanceResponse != null && takeAttendanceResponse.getStatus() == 1) {

                    List<Result> responseList = takeAttendanceResponse.getResult();

                    if(responseList != null && !responseList.isEmpty()){

                        Result response = responseList.get(0);

                        // Local rows under the old attendanceId are deleted before the server's
                        // copy is inserted, so an edited record is not stored twice; for a fresh
                        // roster the ID deleted is "0".
                        dataBaseManager.deleteStaffAttendanceMaster(attendanceId + "");
                        dataBaseManager.deleteStaffAttendanceDetail(attendanceId + "");

                        // Stored under the server-assigned ID with the server's totals; the
                        // boolean before sessionId is false here, whereas saveOffline passes true
                        // in the same position.
                        dataBaseManager.insertTeacherStaffAttendanceMaster("" + preferenceManager.getTeacherId(),
                                preferenceManager.getDatabaseId(), response.getId(),
                                response.getBranchMasterID(),
                                response.getAttendanceDate(), response.getCreatedBy(),
                                response.getCreatedDate(),response.getUpdatedBy(),response.getUpdatedDate(),
                                response.isSoftDelete(),response.getTotalHalfDay(),response.getTotalAbsent(),
                                response.getTotalLeave(),response.getTotalPresent(),false,sessionId);

                        dataBaseManager.insertTeacherStaffAttendanceDetail("" + preferenceManager.getTeacherId(),
                                preferenceManager.getDatabaseId(), response.getTeacherStaffAttendanceDetail());

                        // The date in the message is reformatted from the displayed text into
                        // dd-MMM-yyyy.
                        final String promptMessage = "Attendance for "+ DateFormatter.formatDate("dd MMM, yyyy"
                        ,"dd-MMM-yyyy",selectedDate.getText().toString())+" successfully saved.";

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utility.showToast(mActivity, promptMessage);
                                // The screen closes only after a successful save; if the result
                                // list is empty, nothing is stored and the screen stays open with
                                // the progress already hidden.
                                mActivity.finish();
                            }
                        });
                    }
                } else if (takeAttendanceResponse != null) {
                    final String message = takeAttendanceResponse.getMessage();
                    mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, message));
                } else {
                    mActivity.runOnUiThread(() -> Utility.showToast(mActivity,
                            getString(R.string.error_connection_failed)));
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called from the OkHttp failure callback off the main thread, so hiding progress and the
     * toast are posted to the UI thread while the log call runs directly.
     */
    public void onWebError(String errorMessage) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity,getString(R.string.error_connection_failed));
            }
        });
        Log.e("Error", "" + errorMessage);
    }

    @Override
    public void onClick(View view) {

        // Only the save button is handled, and the save flow starts only when the list has rows.
        switch (view.getId()){

            case R.id.take_staff_attendance_save_button:
                if(staffAttendanceDetails.size() > 0){
                    getAttendanceStatusCount();
                }
        }
    }

    /**
     * A new entry (ID null, blank or "0") gets a temporary ID and a new master row. An existing ID
     * is reused: its master row takes the new totals and becomes a draft. Both draft branches keep
     * attendanceId.
     */
    private void saveOffline(){

        String tempEntityId=attendanceId;

        if(attendanceId==null||attendanceId.trim().length()==0||attendanceId.equals("0")){
            tempEntityId= Utility.getTempId();
        }
        else if(isDraft==1){
            if (isEdited==0){
                tempEntityId=attendanceId;
            }
            else if(isEdited==1){
                tempEntityId=attendanceId;
            }
        }

        // createdDate is the current time, while attendDate is rebuilt from the displayed dd MMM,
        // yyyy text rather than taken from attendanceDate.
        String createdDate= DateFormatter.getDate("yyyy-MM-dd'T'HH:mm:ss");
        String attendDate=DateFormatter.formatDate("dd MMM, yyyy","yyyy-MM-dd'T'HH:mm:ss" ,selectedDate.getText().toString());

        try {

            // Same test as above, so a new master row is inserted exactly when a temporary ID was
            // generated; otherwise the existing master is updated.
            if(attendanceId==null||attendanceId.trim().length()==0||attendanceId.equals("0")){
                dataBaseManager.insertTeacherStaffAttendanceMaster("" + preferenceManager.getTeacherId(),
                        preferenceManager.getDatabaseId(), "" + tempEntityId,
                        preferenceManager.getBranchId(),
                        attendDate, "" + preferenceManager.getTeacherId(),
                        createdDate, "0","",false,
                        totalHalfDay+"",totalAbsent+"",totalLeave+"",totalPresent+"",
                        true,sessionId);
            } else {
                dataBaseManager.updateStaffAttendanceMaster(tempEntityId, totalPresent, totalHalfDay, totalAbsent, totalLeave,
                        "" + preferenceManager.getTeacherId(), createdDate);
            }

            // Edit mode updates the detail rows loaded from the database; a fresh roster inserts
            // new detail rows under tempEntityId.
            if(editAttendance){
                dataBaseManager.updateStaffAttendanceDetail(tempEntityId,
                        staffAttendanceDetails,attendDate,preferenceManager.getDatabaseId());
            }
            else{
                dataBaseManager.insertStaffAttendanceDetail("" + preferenceManager.getTeacherId(),
                        preferenceManager.getDatabaseId(), tempEntityId,
                        staffAttendanceDetails,attendDate,createdDate);
            }

            // Any exception in the database calls skips this toast and the finish, leaving the
            // screen open.
            Utility.showToast(mActivity,"Attendance publish successfully!!!");
            mActivity.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSessionDetail(){

        // Only the first returned row's ID becomes sessionId, which both save paths send.
        Cursor cursor = dataBaseManager.getSessionDetail(0);

        if (cursor != null){
            if(cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex("StartDate"));
                cursor.getString(cursor.getColumnIndex("EndDate"));
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            // Closed whether or not a row was found.
            cursor.close();
        }

    }
}
