/*
 * Supplies ListView rows for a timetable: each row shows a period's from and to times and one
 * inflated subject view with the subject names and class name. getView reuses convertView when it
 * is given one and keeps the looked-up views in a ViewHolder stored as the view's tag, so lookups
 * run only when a row is first inflated. The class name line is hidden for free periods.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.model.TimeTable;

import java.util.ArrayList;

public class TimeTableAdapter extends BaseAdapter {

    private final ArrayList<TimeTable> timeTableList;
    private final LayoutInflater inflater;
    private final Context context;

    public TimeTableAdapter(ArrayList<TimeTable> timeTableList, Context context) {
        this.timeTableList = timeTableList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    @Override
    public int getCount() {
        return timeTableList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeTableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // views are found and cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.lit_item_time_table, parent, false);
            viewHolder.periodNameTextView = (TextView) convertView.findViewById(R.id.period_no_textview);
            viewHolder.periodTimeTextView = (TextView) convertView.findViewById(R.id.period_time_textview);
            viewHolder.periodNoDivider = convertView.findViewById(R.id.period_no_divider);
            viewHolder.subjectContainer = (LinearLayout) convertView.findViewById(R.id.period_subject_container);
            viewHolder.periodNameContainer = (LinearLayout) convertView.findViewById(R.id.period_name_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TimeTable timeTable = timeTableList.get(position);
        // Joins the two times with " - ", so a period reads as from time, space, dash, space, to
        // time.
        viewHolder.periodTimeTextView.setText(timeTable.getFromTime() + " - " + timeTable.getToTime());

        // Clearing first matters because the container may come from a recycled row; without it
        // each reuse would add another subject view below the old ones.
        viewHolder.subjectContainer.removeAllViews();
        viewHolder.subjectContainer.setVisibility(View.VISIBLE);
        viewHolder.periodNoDivider.setVisibility(View.VISIBLE);

        // Inflated with attachToRoot false and added explicitly below, so each row ends up with
        // exactly one subject view.
        View subjectView = inflater.inflate(R.layout.list_item_time_table_subject, viewHolder.subjectContainer, false);
        TextView periodSubjectTextView = (TextView) subjectView.findViewById(R.id.period_subject_textview);
        TextView periodTeacherTextView = (TextView) subjectView.findViewById(R.id.period_teacher_textview);

        periodSubjectTextView.setText(timeTable.getSubjectNames());
        periodTeacherTextView.setText(timeTable.getClassName());
        viewHolder.subjectContainer.addView(subjectView);

        // Visibility is set in both branches so a row recycled from a free period does not keep
        // the class name hidden.
        if (timeTable.isFreePeriod()) {
            periodTeacherTextView.setVisibility(View.GONE);
        } else {
            periodTeacherTextView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView periodNameTextView;
        public TextView periodTimeTextView;
        public View periodNoDivider;
        public LinearLayout subjectContainer;
        public LinearLayout periodNameContainer;

        ViewHolder() {}
    }
}
