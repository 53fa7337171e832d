/*
 * Lists the staff attendance records stored locally for the current teacher id and lets the user
 * view, edit or delete each one. The list is rebuilt from Cursor loader 0, which is restarted on
 * resume, after a sync and after each delete. onLoadFinished empties attendanceArrayList,
 * fillAttedanceData refills it, and the adapter is told which ranges were removed and inserted.
 * Taps on a row's icons reach onItemClick, where the view id picks the action. A delete posts a
 * soft-delete request when the network is up and handles the reply in onWebResponse; offline, it
 * removes the local rows directly.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.activities.OptionDetailActivity;
import brabenor.myly.admin.adapters.ViewStaffAttendanceRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.WallPost;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class ViewStaffAttendance extends BaseFragment implements RecyclerClickListener, LoaderManager.LoaderCallbacks<Cursor>, WebRequestCallback {

    private View headerContainer;
    private TextView accessTextView;
    private LinearLayoutManager linearLayoutManager;
    private ViewStaffAttendanceRecyclerViewAdapter attendanceRecyclerViewAdapter;
    /**
     * The adapter holds this same list instance, so each change here must be followed by a notify
     * call, and the positions given to onItemClick index into it.
     */
    private ArrayList<TeacherStaffAttendanceMaster> attendanceArrayList;
    /**
     * Stays "0" unless getSessionDetail finds a session row; it is sent as SelectedSessionMasterID
     * with each delete request.
     */
    private String sessionId = "0";
    private DataBaseManager dataBaseManager;

    public static ViewStaffAttendance getInstance() {
        return new ViewStaffAttendance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the view exists so the adapter built in onViewCreated receives this exact
        // instance.
        attendanceArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        return inflater.inflate(R.layout.fragment_attendance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(brabenor.myly.admin.R.id.card_view).setVisibility(View.GONE);

        linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);

        RecyclerView attendanceRecyclerView = view.findViewById(brabenor.myly.admin.R.id.fragment_attendance_recycler_view);
        accessTextView = view.findViewById(brabenor.myly.admin.R.id.attendance_access_textview);
        headerContainer = view.findViewById(R.id.header_container);

        attendanceRecyclerViewAdapter = new ViewStaffAttendanceRecyclerViewAdapter(mActivity, attendanceArrayList, this);

        attendanceRecyclerView.setHasFixedSize(false);
        attendanceRecyclerView.setAdapter(attendanceRecyclerViewAdapter);
        attendanceRecyclerView.setLayoutManager(linearLayoutManager);

        // Reads the session id synchronously from the local database before any delete can be
        // requested.
        getSessionDetail();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The size is taken before clearing so the adapter learns exactly which range vanished: 5
        // cleared rows give notifyItemRangeRemoved(0, 5). An already empty list sends no
        // notification.
        int attendanceListSize = attendanceArrayList.size();
        attendanceArrayList.clear();
        if (attendanceListSize > 0) {
            attendanceRecyclerViewAdapter.notifyItemRangeRemoved(0, attendanceListSize);
        }

        // The loader runs only when the branch has the "TeacherAttendance" association; otherwise
        // the list stays empty and the access message shows. restartLoader drops any earlier
        // cursor, so coming back from the edit or detail screen reloads fresh rows.
        if (dataBaseManager.getBranchAssociation("TeacherAttendance")) {
            getLoaderManager().restartLoader(0, null, this);
            accessTextView.setVisibility(View.GONE);
            headerContainer.setVisibility(View.GONE);
        } else {
            accessTextView.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.VISIBLE);
            accessTextView.setText(R.string.access_faliour_msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item, including the toolbar up arrow, goes back.
        mActivity.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mActivity != null && (Toolbar) mActivity.findViewById(R.id.detail_toolbar) != null) {
            ((AppCompatActivity) mActivity).getSupportActionBar().setTitle(getString(R.string.staff_attandence));
            setHasOptionsMenu(true);
        }
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onSyncComplete() {
        // Reloads the list after a background sync has changed the local tables.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows are filtered by the teacher id stored in preferences.
        return dataBaseManager.getStaffAttedance(PreferenceManager.getInstance(mActivity).getTeacherId());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Same clear-and-notify step as in onResume, because the loader can deliver more than
        // once.
        int attendanceListSize = attendanceArrayList.size();
        attendanceArrayList.clear();
        if (attendanceListSize > 0) {
            attendanceRecyclerViewAdapter.notifyItemRangeRemoved(0, attendanceListSize);
        }

        // moveToFirst leaves the cursor on row 0, which fillAttedanceData relies on because it
        // reads before it advances.
        if (cursor != null && cursor.moveToFirst()) {
            fillAttedanceData(cursor);
        } else {
            accessTextView.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.VISIBLE);
            accessTextView.setText("No data available");
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    // responseCode carries the ID of the attendance that was deleted
    @Override
    public <T> void onWebResponse(T response, String responseCode, Bundle headers) {
        try {
            if (response != null) {
                // The reply must be JSON text with Message and Status fields; if either is
                // missing, a JSONException is thrown and caught below.
                JSONObject object = new JSONObject(response.toString());
                final String message = object.getString("Message");
                final int status = object.getInt("Status");

                Log.e("AttendanceDelete :", "message:" + message + " status: " + status);

                // Only Status 1 removes the local master and detail rows. JSON parse errors are
                // printed and reported as a connection error.
                if (status == 1) {
                    dataBaseManager.deleteStaffAttendanceMaster(responseCode);
                    dataBaseManager.deleteStaffAttendanceDetail(responseCode);
                    // This runs on the OkHttp callback thread, so UI work is posted to the main
                    // thread. The local deletes above run on the background thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            Utility.showToast(mActivity, "Attendance deleted successfully");
                            // Restarting after the rows are gone rebuilds the list without the
                            // deleted record.
                            getLoaderManager().restartLoader(0, null, ViewStaffAttendance.this);
                        }
                    });
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            Utility.showToast(mActivity, message);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onWebError(e.getMessage());
        }
    }

    @Override
    public void onWebError(String errorResponse) {
        // The error text passed in is not shown; the user always sees the generic
        // connection-failed string.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    @Override
    public void onItemClick(int position, WallPost wallPost) {

    }

    @Override
    public void onItemClick(final int position, View view) {
        // The three icons on a row are told apart by view id; clicks from any other view do
        // nothing.
        if (view.getId() == R.id.attedance_view_imageview) {
            Intent refreshList = new Intent(mActivity, OptionDetailActivity.class);
            refreshList.putExtra("OptionType", "StaffAttendanceDetail");
            // The model object itself goes into the Intent, so TeacherStaffAttendanceMaster has to
            // be Serializable or Parcelable for this putExtra overload.
            refreshList.putExtra("AttendanceModel", attendanceArrayList.get(position));
            startActivity(refreshList);
        } else if (view.getId() == R.id.attedance_edit_right_imageview) {
            // The delete happens only after the user taps "Yes".
            Utility.showMessage(mActivity, "Yes", "No", getString(R.string.delete_attendance_text), new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {
                    deleteAttendance(position);
                }
            });
        } else if (view.getId() == R.id.attedance_view_left_imageview) {
            Intent editAttendance = new Intent(mActivity, OptionDetailActivity.class);
            editAttendance.putExtra("OptionType", "EditStaffAttendance");
            // The id is sent as a String, made by concatenating it with "".
            editAttendance.putExtra("AttID", "" + attendanceArrayList.get(position).getId());
            editAttendance.putExtra("AttendanceDate", attendanceArrayList.get(position).getAttendanceDate());
            editAttendance.putExtra("AttendenceIsEdited", attendanceArrayList.get(position).isEdit());
            editAttendance.putExtra("IsDraft", attendanceArrayList.get(position).isDraft());
            // When this screen returns, onResume clears the list and reloads it.
            startActivityForResult(editAttendance, 1);
        }
    }

    private void fillAttedanceData(Cursor cursor) {
        // This is a do-while because the caller has already moved to the first row. Each row
        // becomes one master, appended in cursor order.
        do {
            TeacherStaffAttendanceMaster master = new TeacherStaffAttendanceMaster();
            master.setId(cursor.getInt(cursor.getColumnIndex("ID")));
            master.setAttendanceDate(cursor.getString(cursor.getColumnIndex("AttendanceDate")));
            master.setBranchMasterID(cursor.getInt(cursor.getColumnIndex("BranchMasterID")));
            master.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
            master.setCreatedDate(cursor.getString(cursor.getColumnIndex("CreatedDate")));
            int isSoftDelete = cursor.getInt(cursor.getColumnIndex("IsSoftDelete"));
            // IsSoftDelete is stored as an integer; only 1 maps to true.
            master.setSoftDelete((isSoftDelete == 1) ? true : false);
            master.setTotalAbsent(cursor.getInt(cursor.getColumnIndex("TotalAbsent")));
            master.setTotalHalfDay(cursor.getInt(cursor.getColumnIndex("TotalHalfDay")));
            master.setTotalLeave(cursor.getInt(cursor.getColumnIndex("TotalLeave")));
            master.setTotalPresent(cursor.getInt(cursor.getColumnIndex("TotalPresent")));
            master.setUpdatedBy(cursor.getString(cursor.getColumnIndex("UpdatedBy")));
            master.setUpdatedDate(cursor.getString(cursor.getColumnIndex("UpdatedDate")));
            attendanceArrayList.add(master);
        } while (cursor.moveToNext());

        int listSize = attendanceArrayList.size();
        // Insertion starts at 0 because the list was cleared just before this call.
        attendanceRecyclerViewAdapter.notifyItemRangeInserted(0, listSize);
        if (listSize == 0) {
            accessTextView.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.VISIBLE);
            accessTextView.setText("No data available");
        }
    }

    private void deleteAttendance(final int position) {
        try {
            // The progress indicator shows before the network check; the offline branch hides it
            // again at once.
            showProgress(true);

            if (Utility.isNetConnected(mActivity)) {
                JSONObject object = new JSONObject();
                // The master is captured as final so the reply handler reports the id of the
                // record that was tapped, even if the list is rebuilt before the reply arrives.
                final TeacherStaffAttendanceMaster master = attendanceArrayList.get(position);
                object.put("ID", master.getId());
                object.put("DatabaseID", PreferenceManager.getInstance(mActivity).getDatabaseId());
                object.put("UpdatedBy", PreferenceManager.getInstance(mActivity).getTeacherId());
                // The record is sent to PostTakeStaffAttendance with IsSoftDelete true, together
                // with its date and the session id.
                object.put("IsSoftDelete", true);
                object.put("BranchMasterID", PreferenceManager.getInstance(mActivity).getBranchId());
                object.put("AttendanceDate", master.getAttendanceDate());
                object.put("SelectedSessionMasterID", sessionId);

                RequestHandler requestHandler = new RequestHandler();
                String url = getString(brabenor.myly.admin.R.string.web_service_new) + "PostTakeStaffAttendance";
                requestHandler.postAsync(url, object, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        onWebError(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The attendance id is passed as responseCode so onWebResponse knows which
                        // local rows to delete. body().string() reads the whole body.
                        onWebResponse(response.body().string(), master.getId() + "", null);
                    }
                });
            } else {
                showProgress(false);
                // Offline, only the local master and detail rows are removed; nothing is sent to
                // the server here.
                dataBaseManager.deleteStaffAttendanceMaster(attendanceArrayList.get(position).getId() + "");
                dataBaseManager.deleteStaffAttendanceDetail(attendanceArrayList.get(position).getId() + "");

                getLoaderManager().restartLoader(0, null, this);

                Utility.showToast(mActivity, "Attendance deleted successfully");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSessionDetail() {
        // Only the first row's ID is kept. With no rows, sessionId stays "0". A non-null cursor is
        // closed in both cases.
        Cursor cursor = dataBaseManager.getSessionDetail(0);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String itemStartDate = cursor.getString(cursor.getColumnIndex("StartDate"));
                String itemEndDate = cursor.getString(cursor.getColumnIndex("EndDate"));
                sessionId = cursor.getString(cursor.getColumnIndex("ID"));
            }
            cursor.close();
        }
    }
}
