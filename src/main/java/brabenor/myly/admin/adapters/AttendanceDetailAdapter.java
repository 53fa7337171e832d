/*
 * Binds per-student attendance records to rows that show the student's name, first letter, roll
 * number and four status cells, of which at most the one matching the record's status is
 * highlighted. Records arrive through setItems, which appends to the held list rather than
 * replacing it, so a reload needs clear first; both refresh the whole list. Each bind resets all
 * four cells and the card border before applying the status, so a recycled row never keeps a
 * previous record's highlight.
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
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class AttendanceDetailAdapter extends RecyclerView.Adapter<AttendanceDetailAdapter.ViewHolder> {

    /**
     * Used only for resource lookups (colors and the dp conversion) while binding.
     */
    private Context context;

    /**
     * Owned by the adapter and filled only through setItems; getItemCount and onBindViewHolder
     * both read it.
     */
    private List<AttendanceDetail> attendanceDetailArrayList = new ArrayList<>();

    public AttendanceDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed so the layout's root parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_attedance_detail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, which can leave the row partly
        // filled with the previous record's values.
        try {

            AttendanceDetail attendanceDetail = attendanceDetailArrayList.get(position);

            // All four cells go back to gray with dark text before the switch, because holders are
            // reused: without this a row that showed "A" could stay red while also showing "P".
            holder.present.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
            holder.absent.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
            holder.halfDay.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));
            holder.leave.setBackgroundColor(context.getResources().getColor(R.color.colorGrayBackground));

            holder.present.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.absent.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.halfDay.setTextColor(context.getResources().getColor(R.color.dark_gray));
            holder.leave.setTextColor(context.getResources().getColor(R.color.dark_gray));

            ((GradientDrawable) holder.cardView.getBackground()).setStroke((int) Utility.getDpToPx((float) 1, context.getResources()), context.getResources().getColor(R.color.dark_gray));

            // Matching is exact and case-sensitive, and only P, A, HD and L highlight a cell; any
            // other code leaves all four gray.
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
                    break;
            }

            // An empty name shows an empty initial, so the recycled row's initial and roll number
            // are still replaced.
            holder.studentName.setText(attendanceDetail.getAttendanceDetailStudentName());

            // Set Name Letter //
            String firstLetter = TextUtils.isEmpty(attendanceDetail.getAttendanceDetailStudentName()) ? "" : attendanceDetail.getAttendanceDetailStudentName().charAt(0) + "";
            // Holds the first character of the name, for example "Asha" gives "A", and is blank
            // when the name is null or empty.
            holder.indexLetter.setText(firstLetter);

            // The roll number is turned into text by concatenation, so 12 becomes "12".
            String rollNo = attendanceDetail.getAttendanceDetailsStudentRollNo() + "";
            // Zero counts as no roll number, so the label reads "Roll No:" with nothing after it;
            // the label is set in both branches so a recycled row never keeps the old number.
            if (attendanceDetail.getAttendanceDetailsStudentRollNo() != 0) {
                holder.studentRollNo.setText("Roll No:"+rollNo);
            }
            else {
                holder.studentRollNo.setText("Roll No:");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per held record, with no header or footer rows.
        return attendanceDetailArrayList.size();
    }

    /**
     * Appends, so passing the same records twice shows them twice; call clear first to replace the
     * contents.
     */
    public void setItems(List<AttendanceDetail> attendanceDetails) {
        this.attendanceDetailArrayList.addAll(attendanceDetails);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving zero rows.
     */
    public void clear() {
        attendanceDetailArrayList.clear();
        notifyDataSetChanged();
    }

    /**
     * Non-static inner class that looks up each row's views once so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView indexLetter;
        protected TextView studentName;
        protected TextView present;
        protected TextView absent;
        protected TextView halfDay;
        protected TextView leave;
        protected TextView studentRollNo;
        protected LinearLayout cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            indexLetter = (TextView) itemView.findViewById(R.id.attendance_detail_index_letter);
            studentName = (TextView) itemView.findViewById(R.id.attendance_detail_student_name);
            studentRollNo = (TextView) itemView.findViewById(R.id.attendance_detail_student_rollno);
            present = (TextView) itemView.findViewById(R.id.attendance_detail_present);
            absent = (TextView) itemView.findViewById(R.id.attendance_detail_absent);
            halfDay = (TextView) itemView.findViewById(R.id.attendance_detail_halfday);
            leave = (TextView) itemView.findViewById(R.id.attendance_detail_leave);
            // The card's background is cast to GradientDrawable during binding to redraw its
            // border, so the layout must give it a shape background.
            cardView = (LinearLayout) itemView.findViewById(R.id.attendance_detail_linearlayout);
        }
    }
}
