/*
 * Lists staff attendance summaries as cards, one per record, with the date and the present,
 * absent, half-day and leave counts plus their total. Each holder styles its count boxes and
 * action images with colored strokes once when it is created, and onBindViewHolder fills in the
 * text and tags the three action images with the row position. Taps on those images go to the
 * RecyclerClickListener with the position and the tapped view, so the caller decides what each
 * action does by checking which view was clicked.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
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
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceMaster;

import java.util.ArrayList;

public class ViewStaffAttendanceRecyclerViewAdapter extends RecyclerView.Adapter<ViewStaffAttendanceRecyclerViewAdapter.AttendenceViewHolder> {
    private final ArrayList<TeacherStaffAttendanceMaster> attendanceArrayList;
    private final RecyclerClickListener clickListener;
    private final Context context;
    /**
     * Rewritten on each bind with the current row's sum, so between binds it holds only the last
     * bound row's total.
     */
    private int totalStudents;

    public ViewStaffAttendanceRecyclerViewAdapter(Context context, ArrayList<TeacherStaffAttendanceMaster> attendanceArrayList, RecyclerClickListener clickListener) {
        this.context = context;
        this.attendanceArrayList = attendanceArrayList;
        this.clickListener = clickListener;
    }

    @Override
    public AttendenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_attendance, parent, false);
        // The adapter's context, not the parent's, is handed over for the stroke colors and sizes
        // the holder sets up.
        return new AttendenceViewHolder(context, view, this, clickListener);
    }

    @Override
    public void onBindViewHolder(AttendenceViewHolder holder, int position) {
        final TeacherStaffAttendanceMaster masterAttendance = attendanceArrayList.get(position);
        // The total is the sum of the four counts, e.g. 20 present, 3 absent, 1 half day and 2
        // leave give 26.
        totalStudents = masterAttendance.getTotalPresent() + masterAttendance.getTotalAbsent() + masterAttendance.getTotalHalfDay() + masterAttendance.getTotalLeave();

        // The position is stored on each action image so its listener, set once in the holder,
        // reports the row currently bound.
        holder.attedanceViewImageView.setTag(position);
        holder.attedanceDeleteImageView.setTag(position);
        holder.attedanceEditImageView.setTag(position);

        // Every action control is hidden first, then only edit and delete with their labels are
        // shown again, so the view image and its label stay hidden after binding.
        holder.attedanceViewImageView.setVisibility(View.GONE);
        holder.attedanceEditImageView.setVisibility(View.GONE);
        holder.attedanceDeleteImageView.setVisibility(View.GONE);
        holder.attedanceViewTextView.setVisibility(View.GONE);
        holder.attedanceEditTextView.setVisibility(View.GONE);
        holder.attedanceDeleteTextView.setVisibility(View.GONE);

            // The title is the same fixed text for every card.
            holder.attendenceClassName.setText("Attendance");
            holder.attedanceEditImageView.setVisibility(View.VISIBLE);
            holder.attedanceDeleteImageView.setVisibility(View.VISIBLE);
            holder.attedanceEditTextView.setVisibility(View.VISIBLE);
            holder.attedanceDeleteTextView.setVisibility(View.VISIBLE);

        String attendenceDate = masterAttendance.getAttendanceDate();
        // Reparses the stored date from the pattern yyyy-MM-dd'T'HH:mm:ss into a short weekday,
        // day and month abbreviation for display; what comes back for a string that does not match
        // is up to DateFormatter.
        String formattedAttendanceDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "EEE, dd MMM", attendenceDate);
        holder.attendenceDate.setText(formattedAttendanceDate);

        // Concatenating with "" turns the int into text; passing the int straight to setText would
        // make TextView treat it as a string resource id.
        holder.attendencePresent.setText("" + masterAttendance.getTotalPresent());
        holder.attendenceTotal.setText("" + totalStudents);
        holder.attendenceAbsent.setText("" + masterAttendance.getTotalAbsent());
        holder.attendenceHalfDay.setText("" + masterAttendance.getTotalHalfDay());
        holder.attendenceLeave.setText("" + masterAttendance.getTotalLeave());
    }

    @Override
    public int getItemCount() {
        return attendanceArrayList.size();
    }

    /**
     * Static nested class, so the context, adapter and listener it needs are passed in rather than
     * taken from an outer instance.
     */
    public static class AttendenceViewHolder extends RecyclerView.ViewHolder {
        protected final TextView attendenceClassName, attendenceStatus, attendenceDate, attendenceTotal, attendencePresent, attendenceAbsent, attendenceHalfDay, attendenceLeave;
        protected final ImageView attedanceViewImageView, attedanceEditImageView, attedanceDeleteImageView;
        protected final TextView attedanceViewTextView, attedanceEditTextView, attedanceDeleteTextView;
        protected final LinearLayout cardBorderLinearLayout;
        protected final ViewStaffAttendanceRecyclerViewAdapter adapter;
        protected final RecyclerClickListener clickListener;

        public AttendenceViewHolder(Context context, View itemView, ViewStaffAttendanceRecyclerViewAdapter adapter, RecyclerClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
            attendenceClassName = (TextView) itemView.findViewById(R.id.txt_attendance_title);
            attendenceStatus = (TextView) itemView.findViewById(R.id.attendance_status_textView);
            attendenceDate = (TextView) itemView.findViewById(R.id.attendance_post_date_textView);
            attendenceTotal = (TextView) itemView.findViewById(R.id.attendance_card_total);
            attendencePresent = (TextView) itemView.findViewById(R.id.attendance_card_present);
            attendenceAbsent = (TextView) itemView.findViewById(R.id.attendance_card_absent);
            attendenceHalfDay = (TextView) itemView.findViewById(R.id.attendance_card_half_day);
            attendenceLeave = (TextView) itemView.findViewById(R.id.attendance_card_leave);

            attedanceViewImageView = (ImageView) itemView.findViewById(R.id.attedance_view_imageview);
            attedanceEditImageView = (ImageView) itemView.findViewById(R.id.attedance_view_left_imageview);
            attedanceDeleteImageView = (ImageView) itemView.findViewById(R.id.attedance_edit_right_imageview);
            attedanceViewTextView = (TextView) itemView.findViewById(R.id.attedance_view_textview);
            attedanceEditTextView = (TextView) itemView.findViewById(R.id.attedance_view_left_textview);
            attedanceDeleteTextView = (TextView) itemView.findViewById(R.id.attedance_edit_right_textview);
            cardBorderLinearLayout = (LinearLayout) itemView.findViewById(R.id.attendance_card_ll);
            // Each cast needs the background to be a GradientDrawable; if any cast or call fails,
            // the catch prints the trace and the strokes after it in this block are skipped, while
            // the holder is still built.
            try {
                GradientDrawable content_total_background_drawable = (GradientDrawable) attendenceTotal.getBackground();
                // Count boxes get 1 dp strokes in their own colors: colorBlack for the total, then
                // attendance_green, attendance_red, attendance_blue and attendance_yellow for
                // present, absent, leave and half day.
                content_total_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.colorBlack));
                GradientDrawable content_present_background_drawable = (GradientDrawable) attendencePresent.getBackground();
                content_present_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.attendance_green));
                GradientDrawable content_absent_background_drawable = (GradientDrawable) attendenceAbsent.getBackground();
                content_absent_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.attendance_red));
                GradientDrawable content_leave_background_drawable = (GradientDrawable) attendenceLeave.getBackground();
                content_leave_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.attendance_blue));
                GradientDrawable content_halfday_background_drawable = (GradientDrawable) attendenceHalfDay.getBackground();
                content_halfday_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.attendance_yellow));
                GradientDrawable content_background_drawable = (GradientDrawable) cardBorderLinearLayout.getBackground();
                content_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));

                // The three action images use the same card_bg_mq border color as the card itself.
                GradientDrawable view_imageview_background_drawable = (GradientDrawable) attedanceViewImageView.getBackground();
                view_imageview_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                GradientDrawable edit_imageview_background_drawable = (GradientDrawable) attedanceEditImageView.getBackground();
                edit_imageview_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                GradientDrawable delete_imageview_background_drawable = (GradientDrawable) attedanceDeleteImageView.getBackground();
                delete_imageview_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
            } catch (Exception e) {
                e.printStackTrace();
            }
            attedanceViewImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set in onBindViewHolder is read at click time, so a recycled holder
                    // reports the position it currently shows.
                    int selectedIndex = (int) v.getTag();
                    clickListener.onItemClick(selectedIndex, v);
                }
            });
            attedanceDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedIndex = (int) v.getTag();
                    // Same callback as the other two images; the caller tells them apart by the
                    // view passed in.
                    clickListener.onItemClick(selectedIndex, v);
                }
            });
            attedanceEditImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedIndex = (int) v.getTag();
                    clickListener.onItemClick(selectedIndex, v);
                }
            });
            this.adapter = adapter;
        }
    }
}
