/*
 * Shows a list of StaffAttendance items as three kinds of card, picking the card from each item's
 * card type. getItemViewType returns that type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder checks the same type again to cast the holder and fill it from
 * the item at that position. Update cards show a title, posting time, day and month, status text
 * and author. Summary cards show counts. Attendance cards show a date, the per-status counts with
 * their computed total, and edit and delete icons. Those icons report clicks through the shared
 * RecyclerClickListener, using the row position kept in each icon's tag.
 */
package brabenor.myly.admin.adapters;

import android.app.Activity;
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
import brabenor.myly.admin.model.StaffAttendance;

import java.util.ArrayList;

public class StaffAttendanceRecyclerViewAdapter extends RecyclerView.Adapter<StaffAttendanceRecyclerViewAdapter.ViewHolder> {

    /**
     * Backing list, held by reference. The adapter only reads it, so whoever edits it must call
     * the RecyclerView notify methods afterwards.
     */
    private final ArrayList<StaffAttendance> staffAttendanceDetailArrayList;
    private final Context context;
    /**
     * Receives edit and delete icon clicks from attendance cards; it is handed to each
     * StaffAttendanceViewHolder when that holder is created.
     */
    private final RecyclerClickListener clickListener;
    /**
     * Card type codes, compared against StaffAttendance.getCardType; the same number drives both
     * the layout chosen in onCreateViewHolder and the branch taken in onBindViewHolder.
     */
    private static final int VIEW_TYPE_ATTENDANCE_UPDATE = 2;
    private static final int VIEW_TYPE_STAFF_ATTENDANCE = 3;
    private static final int VIEW_TYPE_SUMMERY = 1;

    public StaffAttendanceRecyclerViewAdapter(Activity context, ArrayList<StaffAttendance> staffAttendanceDetailArrayList,RecyclerClickListener clickListener) {
        this.staffAttendanceDetailArrayList = staffAttendanceDetailArrayList;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Type 3 gets the attendance card and type 1 the summary card. Every other value, including 2,
     * falls to the update card layout. Layouts are inflated against parent but not attached,
     * because RecyclerView attaches them itself.
     */
    @Override
    public StaffAttendanceRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //call viewHolder according to viewType
        if (viewType == VIEW_TYPE_STAFF_ATTENDANCE) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_attendance, parent, false);
            return new StaffAttendanceViewHolder(context,v,clickListener);
        } else if (viewType == VIEW_TYPE_SUMMERY) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_attendance_summery, parent, false);
            return new AttendanceSummeryViewHolder(context,v);
        } else{
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.list_item_staff_attendance, parent, false);
            return new StaffAttendanceUpdateViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final StaffAttendanceRecyclerViewAdapter.ViewHolder holder, int position) {

        // The item's card type must match the view type the holder was created with, or the casts
        // below fail. getItemViewType keeps them equal as long as an item does not change type
        // without a notify call. An item whose type is none of 1, 2 or 3 gets an update-card
        // holder but is bound by no branch, so that holder keeps whatever it showed before.
        final StaffAttendance staffAttendance = this.staffAttendanceDetailArrayList.get(position);
        if(staffAttendance.getCardType() == VIEW_TYPE_ATTENDANCE_UPDATE) {
            String date1 = staffAttendance.getAttendanceDate();
            String date11 = date1;
            // Fractional seconds after the last dot are cut off so the text fits the
            // yyyy-MM-dd'T'HH:mm:ss pattern. For example ...T10:15:30.250 becomes ...T10:15:30; a
            // value without a dot is used as is.
            if(date11.contains("."))
                date11 = date11.substring(0, date1.lastIndexOf("."));

            StaffAttendanceUpdateViewHolder updateViewHolder = (StaffAttendanceUpdateViewHolder)holder;
            updateViewHolder.titleTextView.setText(staffAttendance.getTitle());
            // getDateForWall turns the trimmed timestamp into the posting-time text shown on the
            // card.
            updateViewHolder.postDateTextView.setText(DateFormatter.getDateForWall("yyyy-MM-dd'T'HH:mm:ss", date11));

            updateViewHolder.attendanceDetailTextView.setText(staffAttendance.getAttendanceStatus());

            // The same trimming is repeated on a fresh copy for the separate day and month labels.
            String date = staffAttendance.getAttendanceDate();
            if(date.contains("."))
                date = date.substring(0, date.lastIndexOf("."));

            // The day is shown as two digits ("dd") and the month as its short name ("MMM"), each
            // in its own label.
            String formattedDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "dd", date);
            updateViewHolder.attendanceDateTextView.setText(formattedDate);
            String formattedDate2 = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "MMM", date);
            updateViewHolder.attendanceMonthTextView.setText(formattedDate2);

            updateViewHolder.postByTextView.setText(staffAttendance.getCreatedBy());

            // Gives the update card container a 1dp stroke in the staff attendance card colour.
            setCardColor(updateViewHolder.attendanceContainer, context.getResources().getColor(R.color.card_bg_staff_attendance));
        }
        //bind attendance Summery
        else if(staffAttendance.getCardType() == VIEW_TYPE_SUMMERY){
            AttendanceSummeryViewHolder attendanceSummeryViewHolder = (AttendanceSummeryViewHolder)holder;
            // Numbers are joined to an empty string so setText receives text; passing an int to
            // setText would be taken as a string resource id.
            setCardColor(attendanceSummeryViewHolder.attendanceSummeryContainer, context.getResources().getColor(R.color.card_bg_staff_attendance));
            attendanceSummeryViewHolder.totalAttendanceTextView.setText("" + staffAttendance.getCreatedBy());
            attendanceSummeryViewHolder.presentCountTextView.setText("" + staffAttendance.getTotalPresent());
            attendanceSummeryViewHolder.absentCountTextView.setText("" + staffAttendance.getTotalAbsent());
            attendanceSummeryViewHolder.leaveCountTextView.setText("" + staffAttendance.getTotalLeave());
            attendanceSummeryViewHolder.halfdayCountTextView.setText("" + staffAttendance.getTotalHalfDay());
        } else if(staffAttendance.getCardType() == VIEW_TYPE_STAFF_ATTENDANCE){
            StaffAttendanceViewHolder attendanceViewHolder = (StaffAttendanceViewHolder)holder;
            // The total is the sum of the four status counts. For example, 20 present, 2 absent, 1
            // half day and 1 leave give 24.
            int total =  staffAttendance.getTotalPresent() + staffAttendance.getTotalAbsent() + staffAttendance.getTotalHalfDay() + staffAttendance.getTotalLeave();
            // The row position is written into both icon tags on every bind because holders are
            // reused. The click listeners created in the holder read it back to report the row
            // currently shown.
            attendanceViewHolder.attedanceDeleteImageView.setTag(position);
            attendanceViewHolder.attedanceEditImageView.setTag(position);

            // The edit and delete controls and the taken-by label are made visible again on each
            // bind.
            attendanceViewHolder.attedanceEditImageView.setVisibility(View.VISIBLE);
            attendanceViewHolder.attedanceDeleteImageView.setVisibility(View.VISIBLE);
            attendanceViewHolder.attedanceEditTextView.setVisibility(View.VISIBLE);
            attendanceViewHolder.attedanceDeleteTextView.setVisibility(View.VISIBLE);
            attendanceViewHolder.takenByTextView.setVisibility(View.VISIBLE);

            String date = staffAttendance.getAttendanceDate();
            // The raw attendance date is formatted as weekday, two-digit day and short month name.
            String formattedDate = DateFormatter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "EEE, dd MMM", date);
            attendanceViewHolder.attendanceDateTextView.setText(formattedDate);
            attendanceViewHolder.presentCountTextView.setText("" + staffAttendance.getTotalPresent());
            attendanceViewHolder.totalAttendanceTextView.setText("" + total);
            attendanceViewHolder.absentCountTextView.setText("" + staffAttendance.getTotalAbsent());
            attendanceViewHolder.halfdayCountTextView.setText("" + staffAttendance.getTotalHalfDay());
            attendanceViewHolder.leaveCountTextView.setText("" + staffAttendance.getTotalLeave());
            attendanceViewHolder.titleTextView.setText(staffAttendance.getTitle());

            attendanceViewHolder.takenByTextView.setText("Taken by: "+staffAttendance.getAttendanceStatus());
        }
    }

    /**
     * Returns the item's own card type, so view type numbers and the card type codes above are the
     * same values.
     */
    @Override
    public int getItemViewType(int position) {
        return staffAttendanceDetailArrayList.get(position).getCardType();
    }


    /**
     * A null list counts as empty, so the RecyclerView shows no rows.
     */
    @Override
    public int getItemCount() {
        if (staffAttendanceDetailArrayList == null) return 0;
        return this.staffAttendanceDetailArrayList.size();
    }

    /**
     * Common base type, so one adapter can hand out all three holder kinds; it adds nothing to
     * RecyclerView.ViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder for summary cards. It looks up the five count labels once and gives each a coloured
     * 1dp border.
     */
    public static class AttendanceSummeryViewHolder extends ViewHolder{
        protected View attendanceSummeryContainer;
        protected TextView totalAttendanceTextView;
        protected TextView presentCountTextView;
        protected TextView absentCountTextView;
        protected TextView leaveCountTextView;
        protected TextView halfdayCountTextView;

        public AttendanceSummeryViewHolder(Context context, View itemView){
            super(itemView);
            this.attendanceSummeryContainer = itemView.findViewById(R.id.attendance_card_ll);
            this.totalAttendanceTextView = (TextView) itemView.findViewById(R.id.attendance_card_total);
            this.presentCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_present);
            this.absentCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_absent);
            this.leaveCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_leave);
            this.halfdayCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_half_day);

            // Each label's background is cast to GradientDrawable to set a 1dp stroke: black for
            // total, green for present, red for absent, blue for leave and yellow for half day. If
            // a background is missing or of another drawable type, the exception is printed and
            // the strokes after it in the block are skipped.
            try {
                GradientDrawable textViewDrawable = (GradientDrawable) totalAttendanceTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.colorBlack));
                textViewDrawable = (GradientDrawable) presentCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_green));
                textViewDrawable = (GradientDrawable) absentCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_red));
                textViewDrawable = (GradientDrawable) leaveCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_blue));
                textViewDrawable = (GradientDrawable) halfdayCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_yellow));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    /**
     * Holder for update cards. It only caches the views that onBindViewHolder fills, with no
     * listeners or styling.
     */
    public static class StaffAttendanceUpdateViewHolder extends ViewHolder{
        protected View attendanceContainer;
        protected TextView titleTextView;
        protected TextView postDateTextView;
        protected TextView postByTextView;
        protected TextView attendanceDateTextView;
        protected TextView attendanceMonthTextView;
        protected TextView attendanceDetailTextView;

        public StaffAttendanceUpdateViewHolder(View itemView){
            super(itemView);
            this.attendanceContainer = itemView.findViewById(R.id.staff_attendance_container);
            this.titleTextView = (TextView) itemView.findViewById(R.id.staff_attendance_title_textview);
            this.postDateTextView = (TextView) itemView.findViewById(R.id.staff_attendance_post_date_textView);
            this.postByTextView = (TextView) itemView.findViewById(R.id.staff_attendance_posted_by_textView);
            this.attendanceDateTextView = (TextView) itemView.findViewById(R.id.staff_attendance_date_textview);
            this.attendanceMonthTextView= (TextView) itemView.findViewById(R.id.staff_attendance_month_textview);
            this.attendanceDetailTextView= (TextView) itemView.findViewById(R.id.staff_attendance_post_deatil_textview);
        }
    }

    /**
     * Holder for attendance cards, with count labels, a taken-by label, and edit and delete
     * controls.
     */
    public static class StaffAttendanceViewHolder extends ViewHolder{
        protected final TextView titleTextView;
        protected final TextView attendanceDateTextView;
        protected TextView totalAttendanceTextView;
        protected TextView presentCountTextView;
        protected TextView absentCountTextView;
        protected TextView halfdayCountTextView;
        protected TextView leaveCountTextView;
        protected TextView takenByTextView;
        protected final ImageView attedanceEditImageView;
        protected final ImageView attedanceDeleteImageView;
        protected final TextView attedanceEditTextView;
        protected final TextView attedanceDeleteTextView;
        protected final LinearLayout cardBorderLinearLayout;

        /**
         * The icon, the hidden view controls, the borders and the click listeners are set up once
         * here rather than on every bind, since none of them depend on the item.
         */
        public StaffAttendanceViewHolder(final Context context, View itemView, final RecyclerClickListener clickListener){
            super(itemView);
            this.titleTextView = (TextView) itemView.findViewById(R.id.txt_attendance_title);
            this.attendanceDateTextView = (TextView) itemView.findViewById(R.id.attendance_date_textView);
            this.totalAttendanceTextView = (TextView) itemView.findViewById(R.id.attendance_card_total);
            this.presentCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_present);
            this.absentCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_absent);
            this.halfdayCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_half_day);
            this.leaveCountTextView = (TextView) itemView.findViewById(R.id.attendance_card_leave);
            this.attedanceEditImageView = (ImageView) itemView.findViewById(R.id.attedance_view_left_imageview);
            this.attedanceDeleteImageView = (ImageView) itemView.findViewById(R.id.attedance_edit_right_imageview);
            // Kept only as a local, because it is set once to the staff attendance icon and never
            // changed on bind.
            ImageView attedanceIconImageView = (ImageView)itemView.findViewById(R.id.attendance_icon_imageview);
            this.attedanceEditTextView = (TextView) itemView.findViewById(R.id.attedance_view_left_textview);
            this.attedanceDeleteTextView = (TextView) itemView.findViewById(R.id.attedance_edit_right_textview);
            this.takenByTextView = (TextView) itemView.findViewById(R.id.attendance_status_textView);
            this.cardBorderLinearLayout = (LinearLayout)itemView.findViewById(R.id.attendance_card_ll);

            View attedanceViewTextView = itemView.findViewById(R.id.attedance_view_textview);
            View attedanceViewImageView = itemView.findViewById(R.id.attedance_view_imageview);

            attedanceIconImageView.setImageResource(R.drawable.ic_staff_attendance_white);
            // The separate view icon and its label are hidden, leaving only the edit and delete
            // controls on the card.
            attedanceViewTextView.setVisibility(View.GONE);
            attedanceViewImageView.setVisibility(View.GONE);

            // Uses the same count-label border colours as the summary card, plus a 1dp card_bg_mq
            // stroke on the card and on the three icon backgrounds. A failure on any one of these
            // stops the remaining strokes.
            try {
                GradientDrawable textViewDrawable = (GradientDrawable) totalAttendanceTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.colorBlack));
                textViewDrawable = (GradientDrawable) presentCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_green));
                textViewDrawable = (GradientDrawable) absentCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_red));
                textViewDrawable = (GradientDrawable) leaveCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_blue));
                textViewDrawable = (GradientDrawable) halfdayCountTextView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()),context.getResources().getColor(R.color.attendance_yellow));

                textViewDrawable = (GradientDrawable) cardBorderLinearLayout.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                textViewDrawable = (GradientDrawable) attedanceViewImageView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                textViewDrawable = (GradientDrawable) attedanceEditImageView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
                textViewDrawable = (GradientDrawable) attedanceDeleteImageView.getBackground();
                textViewDrawable.setStroke((int)Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.card_bg_mq));
            }catch (Exception e){
                e.printStackTrace();
            }


            // Both icons pass the position from their tag together with the clicked view, so the
            // listener tells edit from delete by the view it receives. The tag is set in
            // onBindViewHolder, which runs before the row is shown.
            attedanceDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer)v.getTag();
                    clickListener.onItemClick(position,v);
                }
            });
            attedanceEditImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (Integer)v.getTag();
                    clickListener.onItemClick(position,v);
                }
            });
        }
    }


    /**
     * Sets a 1dp stroke of the given colour on the container's GradientDrawable background. Any
     * failure, such as a background of another type, is printed and ignored, which leaves the card
     * without that border.
     */
    private void setCardColor(View container, int color){
        try {
            GradientDrawable drawable = (GradientDrawable) container.getBackground();
            drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), color);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
