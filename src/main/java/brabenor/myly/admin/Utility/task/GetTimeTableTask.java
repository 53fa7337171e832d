/*
 * Reads the timetable rows for one weekday from the local database on a background thread and
 * hands them to the callback on the UI thread. For a free period, a row's subject text is the
 * period's name; otherwise it comes from a lookup of the row's SubjectIDs.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.TimeTable;

import java.util.ArrayList;

public class GetTimeTableTask extends AsyncTask<String, Void, ArrayList<TimeTable>> {
    private AsyncTaskCallback callback;
    private Context context;

    public GetTimeTableTask(Context context, AsyncTaskCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ArrayList<TimeTable> doInBackground(String... weekDay) {
        ArrayList<TimeTable> timeTableArrayList = null;
        Cursor cursor = null;
        try {
            DataBaseManager dataBaseManager = new DataBaseManager(context);
            cursor = dataBaseManager.getTimeTable(weekDay[0]);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    timeTableArrayList = new ArrayList<>(cursor.getCount());
                    do {
                        TimeTable timeTable = new TimeTable();

                        String subjectIDs = cursor.getString(cursor.getColumnIndex("SubjectIDs"));

                        timeTable.setWeekDaysName(cursor.getString(cursor.getColumnIndex("WeekDaysName")));
                        timeTable.setFromTime(cursor.getString(cursor.getColumnIndex("FromTime")));
                        timeTable.setToTime(cursor.getString(cursor.getColumnIndex("ToTime")));
                        timeTable.setClassName(cursor.getString(cursor.getColumnIndex("ClassSectionName")));
                        timeTable.setFreePeriodName(cursor.getString(cursor.getColumnIndex("FreePeriodName")));

                        int isFreePeriod = cursor.getInt(cursor.getColumnIndex("IsFreePeriod"));

                        timeTable.setFreePeriod(isFreePeriod == 1);

                        // A free period shows its FreePeriodName as the subject. Otherwise the
                        // names are looked up from SubjectIDs, and a null SubjectIDs leaves the
                        // subject names unset.
                        if (timeTable.isFreePeriod()) {
                            timeTable.setSubjectNames(timeTable.getFreePeriodName());
                        } else {
                            if (subjectIDs != null) {
                                timeTable.setSubjectNames(dataBaseManager.getTimeTableSubjects(subjectIDs));
                            }
                        }
                        timeTableArrayList.add(timeTable);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor when an exception interrupts the loop. The isClosed check avoids a
            // second close after the normal path.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Null when the cursor is null or empty, or when the error comes before the list is made.
        // An error mid-loop returns the rows mapped so far, because the list exists before the
        // loop starts.
        return timeTableArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<TimeTable> result) {
        callback.onTaskComplete(result);
    }
}
