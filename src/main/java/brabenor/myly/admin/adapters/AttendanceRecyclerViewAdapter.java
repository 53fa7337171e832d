/*
 * Shows one card per attendance record with the class-section title, attendance date, a saved or
 * published timestamp, and counts for present, absent, half day and leave plus their total. A
 * record whose status is "P" (any case) shows only the view action; every other record shows the
 * edit and delete actions. Each action icon is tagged with its adapter position at bind time, and
 * the holder's click listeners hand that tag and the clicked view to the shared
 * RecyclerClickListener, which can tell the actions apart by view and fetch the record through
 * get. setItems appends, clear empties, and each refreshes the whole list.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.RecyclerClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.model.attendance.Attendance;

import java.util.ArrayList;
import java.util.List;

public class AttendanceRecyclerViewAdapter extends RecyclerView.Adapter<AttendanceRecyclerViewAdapter.AttendenceViewHolder> {

    /**
     * Written during each bind and read only within that same bind, so it holds the sum for
     * whichever row was bound last.
     */
    private int totalStudents;

    private final Context context;

    /**
     * Shared by every holder; it receives all three action clicks for every row.
     */
    private final RecyclerClickListener clickListener;

    /**
     * Filled only through setItems, which appends; clear is the only way to remove records.
     */
    private final List<Attendance> attendanceArrayList = new ArrayList<>();

    public AttendanceRecyclerViewAdapter(Context context, RecyclerClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public AttendenceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching because the RecyclerView adds the card itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_attendance, viewGroup, false);

        // The holder gets the context to draw its borders once at creation instead of on every
        // bind.
        return new AttendenceViewHolder(context,v,this,clickListener);
    }

    @Override
    public void onBindViewHolder(AttendenceViewHolder attendenceViewHolder, int i) {
        Attendance attendance = attendanceArrayList.get(i);


        // Logs the position and creation time at error level on every bind.
        Log.e("onBindViewHolder", "position " + i + "    attendance  "+ attendance.getAttCreatedOn());

        // The total is the sum of the four counts, for example 20 present, 3 absent, 1 half day
        // and 2 leave give 26.
        totalStudents = attendance.getStudentsPresent() + attendance.getStudentsAbsent() + attendance.getStudentsOnHalfDay() + attendance.getStudentsLeave();

        // Tagging with the position is how the click listeners learn which record was tapped; it
        // is redone on every bind because the holder may now show a different position.
        attendenceViewHolder.attedanceViewImageView.setTag(i);
        attendenceViewHolder.attedanceDeleteImageView.setTag(i);
        attendenceViewHolder.attedanceEditImageView.setTag(i);

        // Every action view is hidden first and then only the set for this status is shown, so a
        // recycled card never shows both the view action and the edit and delete actions.
        attendenceViewHolder.attedanceViewImageView.setVisibility(View.GONE);
        attendenceViewHolder.attedanceEditImageView.setVisibility(View.GONE);
        attendenceViewHolder.attedanceDeleteImageView.setVisibility(View.GONE);

        attendenceViewHolder.attedanceViewTextView.setVisibility(View.GONE);
        attendenceViewHolder.attedanceEditTextView.setVisibility(View.GONE);
        attendenceViewHolder.attedanceDeleteTextView.setVisibility(View.GONE);
        attendenceViewHolder.attendenceStatus.setVisibility(View.VISIBLE);

        // The update time is preferred, and the creation time is used when it is null or empty; at
        // least one of the two must be non-null, because contains is called on the result.
        String publishedOnDate = attendance.getAttUpdatedOn();

        if (TextUtils.isEmpty(publishedOnDate))
            publishedOnDate = attendance.getAttCreatedOn();

        // Everything from the first dot on is cut, so a time ending "10:15:30.123" ends "10:15:30"
        // and fits the pattern used on the next step.
        if (publishedOnDate.contains(".")) {
            int index = publishedOnDate.indexOf(".");
            publishedOnDate = publishedOnDate.substring(0, index);
        }

        // Reformats from the ISO-style pattern to a day, short month, two-digit year and 12-hour
        // time with AM or PM.
        publishedOnDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss","dd MMM yy hh:mm a",publishedOnDate);

        attendenceViewHolder.attendenceClassName.setText(attendance.getClassSectionName() + " - Attendance");

        // Only "P" in either case means published; any other status is shown as saved and offers
        // edit and delete.
        if (attendance.getAttendenceStatus().equalsIgnoreCase("P")) {
            attendenceViewHolder.attendenceStatus.setText("Published on: " + (publishedOnDate));
            attendenceViewHolder.attedanceViewImageView.setVisibility(View.VISIBLE);
            attendenceViewHolder.attedanceViewTextView.setVisibility(View.VISIBLE);
        } else {
            attendenceViewHolder.attendenceStatus.setText("Saved on: " + (publishedOnDate));
            attendenceViewHolder.attedanceEditImageView.setVisibility(View.VISIBLE);
            attendenceViewHolder.attedanceDeleteImageView.setVisibility(View.VISIBLE);
            attendenceViewHolder.attedanceEditTextView.setVisibility(View.VISIBLE);
            attendenceViewHolder.attedanceDeleteTextView.setVisibility(View.VISIBLE);
        }

        // The attendance date arrives as day-month-year with a short month name and is shown with
        // a two-digit year.
        attendenceViewHolder.attendenceDate.setText(DateFormatter.formatDate("dd-MMM-yyyy","dd MMM yy",attendance.getAttendenceDate()));
        // Counts are turned into strings before setText, because setText with an int would look it
        // up as a string resource id.
        attendenceViewHolder.attendencePresent.setText(attendance.getStudentsPresent() + "");
        attendenceViewHolder.attendenceTotal.setText(totalStudents + "");
        attendenceViewHolder.attendenceAbsent.setText(attendance.getStudentsAbsent() + "");
        attendenceViewHolder.attendenceHalfDay.setText(attendance.getStudentsOnHalfDay() + "");
        attendenceViewHolder.attendenceLeave.setText(attendance.getStudentsLeave() + "");
    }

    @Override
    public int getItemCount() {
        // One card per held record.
        return attendanceArrayList.size();
    }

    /**
     * Appends rather than replaces, so calling it twice with the same records shows them twice.
     */
    public void setItems(List<Attendance> addAttendanceDetailArrayList){
        attendanceArrayList.addAll(addAttendanceDetailArrayList);
        notifyDataSetChanged();
    }

    public void clear() {
        attendanceArrayList.clear();
        notifyDataSetChanged();
    }
    /**
     * Returns null instead of throwing for any position below zero or past the end, so callers
     * must check the result.
     */
    public Attendance get(int position) {
        if (attendanceArrayList == null || position < 0 || position >= attendanceArrayList.size()) {
            return null;
        }
        return attendanceArrayList.get(position);
    }

    /**
     * Static holder that wires the three action icons to the shared listener once, when it is
     * created.
     */
    public static class AttendenceViewHolder extends RecyclerView.ViewHolder {

        protected final RecyclerClickListener clickListener;

        protected final TextView attendenceClassName;
        protected final TextView attendenceStatus;
        protected final TextView attendenceDate;
        protected final TextView attendenceTotal;
        protected final TextView attendencePresent;
        protected final TextView attendenceAbsent;
        protected final TextView attendenceHalfDay;
        protected final TextView attendenceLeave;

        protected final ImageView attedanceViewImageView;
        protected final ImageView attedanceEditImageView;
        protected final ImageView attedanceDeleteImageView;

        protected final TextView attedanceViewTextView;
        protected final TextView attedanceEditTextView;
        protected final TextView attedanceDeleteTextView;

        protected final LinearLayout cardBorderLinearLayout;

        protected final AttendanceRecyclerViewAdapter adapter;

        /**
         * Border colors are set here rather than in onBindViewHolder because they do not depend on
         * the record.
         */
        public AttendenceViewHolder(Context context,View v , AttendanceRecyclerViewAdapter adapter, RecyclerClickListener clickListener) {
            super(v);
            this.clickListener = clickListener;

            attendenceClassName = (TextView) v.findViewById(R.id.txt_attendance_title);
            attendenceStatus = (TextView) v.findViewById(R.id.attendance_status_textView);
            attendenceDate = (TextView) v.findViewById(R.id.attendance_date_textView);
            attendenceTotal = (TextView) v.findViewById(R.id.attendance_card_total);
            attendencePresent = (TextView) v.findViewById(R.id.attendance_card_present);
            attendenceAbsent = (TextView) v.findViewById(R.id.attendance_card_absent);
            attendenceHalfDay = (TextView) v.findViewById(R.id.attendance_card_half_day);
            attendenceLeave = (TextView) v.findViewById(R.id.attendance_card_leave);

            attedanceViewImageView = (ImageView) v.findViewById(R.id.attedance_view_imageview);
            attedanceEditImageView = (ImageView) v.findViewById(R.id.attedance_view_left_imageview);
            attedanceDeleteImageView = (ImageView) v.findViewById(R.id.attedance_edit_right_imageview);

            attedanceViewTextView = (TextView) v.findViewById(R.id.attedance_view_textview);
            attedanceEditTextView= (TextView) v.findViewById(R.id.attedance_view_left_textview);
            attedanceDeleteTextView = (TextView) v.findViewById(R.id.attedance_edit_right_textview);
            cardBorderLinearLayout = (LinearLayout) v.findViewById(R.id.attendance_card_ll);

            // mutate gives each view its own copy of the background drawable, so changing its
            // stroke does not recolor other views that share the same background resource; if any
            // background is not a GradientDrawable, the exception skips the borders still to be
            // set.
            try {
                ((GradientDrawable) attendenceTotal.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.colorBlack));
                ((GradientDrawable) attendencePresent.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.attendance_green));
                ((GradientDrawable) attendenceAbsent.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1, context.getResources()), context.getResources().getColor(R.color.attendance_red));
                ((GradientDrawable) attendenceLeave.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.attendance_blue));
                ((GradientDrawable) attendenceHalfDay.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.attendance_yellow));

                ((GradientDrawable) cardBorderLinearLayout.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                ((GradientDrawable) attedanceViewImageView.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                ((GradientDrawable) attedanceEditImageView.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                ((GradientDrawable) attedanceDeleteImageView.getBackground().mutate()).setStroke((int)Utility.getDpToPx((float)1,context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
            }
            catch (Exception e){
                e.printStackTrace();
            }

            // The tag is read at click time, so the listener receives the position from the most
            // recent bind; the Integer cast relies on onBindViewHolder having set it.
            attedanceViewImageView.setOnClickListener(view -> clickListener.onItemClick((Integer) view.getTag(),view));

            // The delete and edit icons call the same method as view, so the listener
            // distinguishes the action by the view it is passed.
            attedanceDeleteImageView.setOnClickListener(view -> clickListener.onItemClick((Integer) view.getTag(),view));

            attedanceEditImageView.setOnClickListener(view -> clickListener.onItemClick((Integer) view.getTag(),view));

            this.adapter = adapter;
        }
    }
}
