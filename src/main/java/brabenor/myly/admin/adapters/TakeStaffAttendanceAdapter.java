/*
 * Shows one row per staff attendance record with four tappable status labels and lets the user
 * change each record's status in place. onBindViewHolder paints the row from the record's status
 * code, and the adapter itself is the click listener for every label. onClick reads the row index
 * stored in the label's tag, writes the matching code into that record in the shared list, and
 * calls notifyDataSetChanged so the rows are bound again with the new highlight. The codes written
 * in onClick ("P", "A", "HD", "L") are the ones onBindViewHolder switches on, so the two must
 * change together.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.model.sync.TeacherStaffAttendanceDetail;

import java.util.ArrayList;

public class TakeStaffAttendanceAdapter extends RecyclerView.Adapter<TakeStaffAttendanceAdapter.ViewHolder> implements View.OnClickListener {

    private final Context context;
    /**
     * Held by reference, not copied, so status changes made in onClick land on the same record
     * objects the caller passed in.
     */
    private ArrayList<TeacherStaffAttendanceDetail> attendanceDetailArrayList;

    public TakeStaffAttendanceAdapter(ArrayList<TeacherStaffAttendanceDetail> attendanceDetailArrayList, Context context) {
        this.attendanceDetailArrayList = attendanceDetailArrayList;
        this.context = context;
    }

    @Override
    public TakeStaffAttendanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_take_attendance, parent, false);
        // Passes this adapter so the holder can register it as the click listener on all four
        // status labels.
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(TakeStaffAttendanceAdapter.ViewHolder holder, int position) {
        TeacherStaffAttendanceDetail attendanceDetail = attendanceDetailArrayList.get(position);
        // All four labels are reset to gray with dark gray text first because holders are
        // recycled; without this a label highlighted for an earlier row would stay highlighted.
        holder.present.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.absent.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.halfDay.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.leave.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.present.setTextColor(context.getResources().getColor(R.color.dark_gray));
        holder.absent.setTextColor(context.getResources().getColor(R.color.dark_gray));
        holder.halfDay.setTextColor(context.getResources().getColor(R.color.dark_gray));
        holder.leave.setTextColor(context.getResources().getColor(R.color.dark_gray));
        // The cast needs the layout's background to be a GradientDrawable, else a
        // ClassCastException is thrown. The stroke width is Utility.getDpToPx(1, ...) cast to int,
        // which drops any fraction, e.g. 2.75 becomes 2.
        GradientDrawable content_background_drawable = (GradientDrawable) holder.cardViewLayout.getBackground();
        content_background_drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.dark_gray));
        // Only the matching label gets a colored background and white text; a status that matches
        // no case leaves all four gray. Switching on a null String throws a NullPointerException.
        switch (attendanceDetail.getAttendanceStatus()) {
            case "P":
                holder.present.setBackgroundColor(context.getResources().getColor(R.color.attendance_green));
                holder.present.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case "A":
                holder.absent.setBackgroundColor(context.getResources().getColor(R.color.attendance_red));
                holder.absent.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case "HD":
                holder.halfDay.setBackgroundColor(context.getResources().getColor(R.color.attendance_yellow));
                holder.halfDay.setTextColor(context.getResources().getColor(R.color.colorWhite));
                break;
            case "L":
                holder.leave.setBackgroundColor(context.getResources().getColor(R.color.attendance_blue));
                holder.leave.setTextColor(context.getResources().getColor(R.color.colorWhite));
                holder.leave.setText("L");
                break;
        }
        holder.studentName.setText(attendanceDetail.getEmpName());
        // Shows the first character of the name; an empty name makes charAt(0) throw.
        holder.indexLetter.setText("" + attendanceDetail.getEmpName().charAt(0));
        // The position in each tag is how the shared onClick finds which record to update; it is
        // rewritten on every bind because the holder may now show another row.
        holder.leave.setTag(position);
        holder.present.setTag(position);
        holder.halfDay.setTag(position);
        holder.absent.setTag(position);
    }

    @Override
    public int getItemCount() {
        return attendanceDetailArrayList.size();
    }


    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Ignores a position at or past the list end, e.g. a tag of 5 after the list shrank to 5
        // items.
        if (position >= attendanceDetailArrayList.size()) {
            return;
        }
        // The clicked label's id picks the code; e.g. tapping the absent label in row 2 sets
        // record 2 to "A", and the rebind paints that label red. An id matching no case changes
        // nothing.
        switch (v.getId()) {
            case R.id.take_attendance_present:
                attendanceDetailArrayList.get(position).setAttendanceStatus("P");
                // Rebinds every visible row, which moves the highlight to the newly chosen label.
                notifyDataSetChanged();
                break;
            case R.id.attendance_detail_absent:
                attendanceDetailArrayList.get(position).setAttendanceStatus("A");
                notifyDataSetChanged();
                break;
            case R.id.attendance_detail_halfday:
                attendanceDetailArrayList.get(position).setAttendanceStatus("HD");
                notifyDataSetChanged();
                break;
            case R.id.attendance_detail_leave:
                attendanceDetailArrayList.get(position).setAttendanceStatus("L");
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Non-static inner class that finds the name, initial, four status labels and the bordered
     * container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView indexLetter, studentName;
        private TextView present, absent, halfDay, leave;
        private LinearLayout cardViewLayout;

        public ViewHolder(View itemView, TakeStaffAttendanceAdapter takeTeacherStaffAttendanceAdapter) {
            super(itemView);
            indexLetter = (TextView) itemView.findViewById(R.id.take_attendance_index_letter);
            studentName = (TextView) itemView.findViewById(R.id.take_attendance_student_name);
            present = (TextView) itemView.findViewById(R.id.take_attendance_present);
            absent = (TextView) itemView.findViewById(R.id.attendance_detail_absent);
            halfDay = (TextView) itemView.findViewById(R.id.attendance_detail_halfday);
            leave = (TextView) itemView.findViewById(R.id.attendance_detail_leave);
            cardViewLayout = (LinearLayout) itemView.findViewById(R.id.attendance_detail_linearlayout);

            // All four labels share one listener, the adapter, which tells them apart by view id
            // in onClick.
            present.setOnClickListener(takeTeacherStaffAttendanceAdapter);
            absent.setOnClickListener(takeTeacherStaffAttendanceAdapter);
            halfDay.setOnClickListener(takeTeacherStaffAttendanceAdapter);
            leave.setOnClickListener(takeTeacherStaffAttendanceAdapter);
        }
    }
}
