/*
 * Shows one row per student for taking attendance, with four buttons that mark present, absent,
 * half day or leave. The adapter is the click listener for every button. Each button carries its
 * row position as a tag, and the button's view id picks the status string written to that row's
 * AttendanceDetail. Binding first resets all four buttons to grey and then highlights the one that
 * matches the stored status, so after each click the whole list is redrawn from the model.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.model.attendance.AttendanceDetail;

import java.util.ArrayList;

public class TakeAttendanceAdapter extends RecyclerView.Adapter<TakeAttendanceAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Rows in display order. The adapter edits these objects in place when a status is chosen, so
     * callers holding the same list see the marks.
     */
    private ArrayList<AttendanceDetail> attendanceDetailArrayList;
    private Context context;

    public TakeAttendanceAdapter(ArrayList<AttendanceDetail> arrayList, Context ctx) {
        this.attendanceDetailArrayList = arrayList;
        context = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_take_attendance, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AttendanceDetail attendanceDetail = attendanceDetailArrayList.get(position);

        // All four buttons are reset before one is highlighted, because recycled rows keep the
        // colours of the row they showed before.
        holder.present.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.absent.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.halfDay.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.leave.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
        holder.present.setTextColor(context.getResources().getColor(R.color.dark_gray));
        holder.absent.setTextColor(context.getResources().getColor(R.color.dark_gray));
        holder.halfDay.setTextColor(context.getResources().getColor(R.color.dark_gray));
        holder.leave.setTextColor(context.getResources().getColor(R.color.dark_gray));

        // The row background must be a GradientDrawable or this cast fails. Its border is set to
        // dark grey, with the width taken from Utility.getDpToPx(1, ...).
        GradientDrawable drawable = (GradientDrawable) holder.cardViewLayout.getBackground();
        drawable.setStroke((int) Utility.getDpToPx(1, context.getResources()), context.getResources().getColor(R.color.dark_gray));

        // The leave button reads L* when the leave status is 0 and a message type is present. This
        // runs before the switch so that a status of L can reset the label to a plain L.
        if (attendanceDetail.getAttendanceDetailLeaveStatus() == 0 && attendanceDetail.getAttendanceDetailMessageType() != null) {
            holder.leave.setText("L*");
        } else {
            holder.leave.setText("L");
        }

        // A null or unknown status leaves every button grey.
        switch (String.valueOf(attendanceDetail.getAttendanceDetailStatus())) {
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
            default:
                break;
        }
        holder.studentName.setText(attendanceDetail.getAttendanceDetailStudentName());
        // A roll number of 0 is treated as missing and shows only the label; a roll number of 7
        // shows Roll No:7.
        if (attendanceDetail.getAttendanceDetailsStudentRollNo() != 0) {
            holder.studentRollNo.setText("Roll No:" + Integer.toString(attendanceDetail.getAttendanceDetailsStudentRollNo()));
        } else {
            holder.studentRollNo.setText("Roll No:");
        }

        String indexLetter = attendanceDetail.getAttendanceDetailStudentName();
        // The first character of the name is used; an empty name shows an empty initial.
        holder.indexLetter.setText(TextUtils.isEmpty(indexLetter) ? "" : "" + indexLetter.charAt(0));
        // Positions are stored on all four buttons so the shared onClick can find which row was
        // tapped.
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
        // The position comes from the tag set at bind time. A position at or beyond the list size
        // is ignored, so a stale row can't index past the end of the list.
        int position = (int) v.getTag();
        if (position >= attendanceDetailArrayList.size()) {
            return;
        }
        // The view id decides the status: present gives P, absent gives A, half day gives HD and
        // leave gives L, matching the cases in onBindViewHolder. Any other id changes nothing.
        switch (v.getId()) {
            case R.id.take_attendance_present:
                attendanceDetailArrayList.get(position).setAttendanceDetailStatus("P");
                notifyDataSetChanged();
                break;
            case R.id.attendance_detail_absent:
                attendanceDetailArrayList.get(position).setAttendanceDetailStatus("A");
                notifyDataSetChanged();
                break;
            case R.id.attendance_detail_halfday:
                attendanceDetailArrayList.get(position).setAttendanceDetailStatus("HD");
                notifyDataSetChanged();
                break;
            case R.id.attendance_detail_leave:
                attendanceDetailArrayList.get(position).setAttendanceDetailStatus("L");
                notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView indexLetter, studentName, studentRollNo, present, absent, halfDay, leave;
        private LinearLayout cardViewLayout;

        /**
         * Registers the adapter itself as the listener on the four buttons, so a single onClick
         * handles every row.
         */
        public ViewHolder(View itemView, TakeAttendanceAdapter adapter) {
            super(itemView);

            indexLetter = itemView.findViewById(R.id.take_attendance_index_letter);
            studentName = itemView.findViewById(R.id.take_attendance_student_name);
            studentRollNo = itemView.findViewById(R.id.take_attendance_student_RollNo);
            present = itemView.findViewById(R.id.take_attendance_present);
            absent = itemView.findViewById(R.id.attendance_detail_absent);
            halfDay = itemView.findViewById(R.id.attendance_detail_halfday);
            leave = itemView.findViewById(R.id.attendance_detail_leave);
            cardViewLayout = itemView.findViewById(R.id.attendance_detail_linearlayout);
            present.setOnClickListener(adapter);
            absent.setOnClickListener(adapter);
            halfDay.setOnClickListener(adapter);
            leave.setOnClickListener(adapter);

        }
    }

}
