/*
 * Shows the timetable for one weekday at a time, starting from today; the arrows move the shown
 * date back or forward by one day. Each move rewrites the date label, clears the list and starts
 * GetTimeTableTask with the weekday number, Monday 1 to Sunday 7. taskCallback then fills the
 * shared list or shows a no-timetable message, and a request counter drops results from older
 * loads. onResume shows the content only when the branch has at least one of four associations.
 */
package brabenor.myly.admin.fragments;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.task.AsyncTaskCallback;
import brabenor.myly.admin.Utility.task.GetTimeTableTask;
import brabenor.myly.admin.Utility.task.TaskHelper;
import brabenor.myly.admin.adapters.TimeTableAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.TimeTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeTableFragment extends BaseFragment {

    private TextView timetableDateTextView, timetableDeactivatedTextview, accessTextView;

    private ListView timeTableListView;

    /**
     * Date currently shown; it is created in onCreateView and moved one day at a time, and is
     * never reset to today while the view lives.
     */
    private Calendar calendar;

    private DataBaseManager dataBaseManager;

    private ArrayList<TimeTable> timeTablesArrayList;

    private TimeTableAdapter timeTableAdapter;

    /**
     * Weekday of the last arrow step, 1 for Monday to 7 for Sunday.
     */
    private int currentIndex = -1;

    /**
     * Counts the loads started; a result is used only if its request number still equals this
     * value.
     */
    private int loadRequest = 0;

    private View detailContainer;

    public static TimeTableFragment getInstance() {
        return new TimeTableFragment();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mActivity != null) {

            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(R.string.timetable);
            }
        }

        setHasOptionsMenu(true);
    }

    @Override
    public void onSyncComplete() {
        // Calendar counts Sunday 1 to Saturday 7, so subtracting one gives Saturday 6 and Sunday
        // 0, and Sunday is then mapped to 7. This reloads the shown day, not today.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (index == 0) {
            index = 7;
        }

        getTimTableForDay(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must exist before onViewCreated calls onSyncComplete, which reads it.
        calendar = Calendar.getInstance();

        dataBaseManager = new DataBaseManager(mActivity);

        timeTablesArrayList = new ArrayList<>();

        return inflater.inflate(R.layout.fragment_time_table, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        timeTableListView = (ListView) view.findViewById(R.id.timetable_listview);
        timetableDateTextView = (TextView) view.findViewById(R.id.timetable_date_textview);
        timetableDeactivatedTextview = (TextView) view.findViewById(R.id.timetable_deactivated_textview);

        accessTextView =(TextView) view.findViewById(R.id.timetable_access_textview);

        timeTableAdapter = new TimeTableAdapter(timeTablesArrayList, mActivity);

        detailContainer = view.findViewById(R.id.timetable_container);

        view.findViewById(R.id.timetable_back_arrow_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviousDay();
            }
        });

        view.findViewById(R.id.timetable_forward_arrow_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextDay();
            }
        });

        timeTableListView.setAdapter(timeTableAdapter);

        onSyncComplete();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The associations are tried in order, and checking stops at the first one granted; any
        // one of the four shows the timetable.
        boolean hasPermission = dataBaseManager.getBranchAssociation("Time Table");

        if(!hasPermission){
            hasPermission = dataBaseManager.getBranchAssociation("Substitution");

        }

       if(!hasPermission)
       {
           hasPermission = dataBaseManager.getBranchAssociation("TimeTablePrint");

       }

        if(!hasPermission)
        {
            hasPermission = dataBaseManager.getBranchAssociation("SubstitutionPrint");

        }


        if (hasPermission) {
            detailContainer.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
        }
        else
        {
            detailContainer.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    private void showNextDay() {

        // Calendar.add carries over month and year boundaries, so the weekday is read from the new
        // date.
        calendar.add(Calendar.DATE, 1);

        currentIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (currentIndex == 0) {
            currentIndex = 7;
        }
        if (currentIndex > 7) {
            currentIndex = 0;
        }

        getTimTableForDay(currentIndex);

    }

    private void showPreviousDay() {

        calendar.add(Calendar.DATE, -1);

        currentIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (currentIndex == 0) {
            currentIndex = 7;
        }

        getTimTableForDay(currentIndex);
    }

    /**
     * Will find time table for provided week day.
     *
     * @param index is week day number where 1 is monday and 7 is sunday.
     */
    private void getTimTableForDay(int index) {

        updateDate();

        // Old rows are cleared and the adapter is notified at once, so the previous day's rows are
        // not shown while the task runs.
        timeTablesArrayList.clear();

        timeTableAdapter.notifyDataSetChanged();

        // The task receives the weekday as a string, for example "7" for Sunday. Only the result
        // of the latest request is passed on to the shared callback.
        final int request = ++loadRequest;

        TaskHelper.execute(new GetTimeTableTask(mActivity, new AsyncTaskCallback() {
            @Override
            public <T> void onTaskProgressUpdate(T... values) {

            }

            @Override
            public <T> void onTaskComplete(T arrayList) {
                // For example, two quick taps start requests 3 and 4; when request 3 finishes,
                // loadRequest is already 4, so its list is dropped.
                if (request == loadRequest) {
                    taskCallback.onTaskComplete(arrayList);
                }
            }
        }), new String[]{index + ""});

    }

    /**
     * Will updated date label which is located at top of time table.
     */
    private void updateDate() {

        // The label pattern gives a short weekday, the day, a short month and the year.
        String date = DateFormatter.formatDate("EEE, dd MMM yyyy", new Date(calendar.getTimeInMillis()));

        timetableDateTextView.setText(date);

    }

    private final AsyncTaskCallback taskCallback = new AsyncTaskCallback() {
        @Override
        public <T> void onTaskProgressUpdate(T... values) {

        }

        @Override
        public <T> void onTaskComplete(T arrayList) {

            // Null and an empty list both end in the no-timetable message; a non-null result is
            // cast unchecked to ArrayList<TimeTable> and appended to the list cleared when the
            // request started.
            if (arrayList != null) {

                timeTableListView.setVisibility(View.VISIBLE);
                timetableDeactivatedTextview.setVisibility(View.GONE);
                timeTablesArrayList.addAll((ArrayList<TimeTable>) arrayList);
                timeTableAdapter.notifyDataSetChanged();

                if (timeTablesArrayList.size() < 1) {
                    timetableDeactivatedTextview.setText("No time table available for the selected day");
                    timeTableListView.setVisibility(View.GONE);
                    timetableDeactivatedTextview.setVisibility(View.VISIBLE);
                }
            } else {
                timetableDeactivatedTextview.setText("No time table available for the selected day");
                timeTableListView.setVisibility(View.GONE);
                timetableDeactivatedTextview.setVisibility(View.VISIBLE);
            }

        }
    };

}
