/*
 * Shows classes as expandable groups with their students as children, each row with a checkbox,
 * and keeps the selection on the Class and Student objects themselves rather than in the adapter.
 * Checking a class checks or unchecks all of its students, and checking a student sets that
 * student and its class to the same value. After every checkbox change the adapter asks the
 * activity to recount the selected students and redraws the list. On redraw, getGroupView marks a
 * class selected again if any of its students is still selected.
 */
package brabenor.myly.admin.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.activities.SelectStudentActivity;
import brabenor.myly.admin.model.Class;
import brabenor.myly.admin.model.Student;

import java.util.ArrayList;

public class StudentSelectAdapter extends BaseExpandableListAdapter {

    private ArrayList<Class> classArrayList;
    private SelectStudentActivity activity;


    public StudentSelectAdapter(SelectStudentActivity activity, ArrayList<Class> classArrayList) {
        this.classArrayList = classArrayList;
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return classArrayList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A class whose student list is null or empty reports zero children, so it has no child
        // rows.
        if (classArrayList.get(i).getStudentArrayList() == null || classArrayList.get(i).getStudentArrayList().isEmpty()) {
            return 0;
        } else {
            return classArrayList.get(i).getStudentArrayList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return classArrayList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return classArrayList.get(groupPosition).getStudentArrayList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are only the position within the class, so they repeat across classes;
     * hasStableIds reports false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // A new group row is inflated on every call and the recycled view is ignored, so no old
        // listener is attached when the checked state is set below.
        View v = inflater.inflate(R.layout.list_item_class, null);
        final CheckBox checkBox = v.findViewById(R.id.class_name_checkbox);
        Class cls = classArrayList.get(groupPosition);
        checkBox.setChecked(cls.isSelected());
        checkBox.setText(cls.getClassName());
        checkBox.setTag(groupPosition);
        // A class counts as selected when any of its students is selected
        if (!cls.isSelected()) {
            ArrayList<Student> studentArrayList = cls.getStudentArrayList();

            if (studentArrayList != null) {
                for (Student student : studentArrayList) {
                    if (student.isSelected()) {
                        checkBox.setChecked(true);
                        cls.setSelected(true);
                        break;
                    }
                }
            }
        }

        // The listener is attached only after the initial checked state is set, so drawing the row
        // doesn't cascade a selection onto the students. A user tap sets the class and all of its
        // students to the new value.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

                int pos = (int) compoundButton.getTag();
                classArrayList.get(pos).setSelected(checked);
                ArrayList<Student> studentArrayList = classArrayList.get(pos).getStudentArrayList();
                if (studentArrayList != null && !studentArrayList.isEmpty()) {
                    for (Student student : studentArrayList) {
                        student.setSelected(checked);
                    }
                }
                // Lets the activity recount from the updated flags, then redraws so the child
                // checkboxes show the cascaded state.
                activity.selectedStudentsCount();
                notifyDataSetChanged();

            }
        });

        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        ChildViewHolder childViewHolder;

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_item_staff, null);
            childViewHolder = new ChildViewHolder();

            childViewHolder.nameCheckbox = (CheckBox) view.findViewById(R.id.staff_list_checkbox);
            childViewHolder.textView = (TextView) view.findViewById(R.id.textView);
            // The listener is attached once per inflated row and reads the positions from the tag,
            // because a recycled row may later show a different student.
            childViewHolder.nameCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Tag holds "groupPosition@childPosition"
                    String tag = (String) compoundButton.getTag();
                    String[] splittedTag = tag.split("@");
                    int groupPosition = Integer.parseInt(splittedTag[0]);
                    int childPosition = Integer.parseInt(splittedTag[1]);
                    classArrayList.get(groupPosition).getStudentArrayList().get(childPosition).setSelected(isChecked);
                    // Unchecking one student also marks the class unselected. For example, with
                    // two selected students, unchecking one clears the class flag, and the redraw
                    // through getGroupView sets it back because the other student is still
                    // selected.
                    classArrayList.get(groupPosition).setSelected(isChecked);
                    notifyDataSetChanged();
                    activity.selectedStudentsCount();
                }
            });
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        Student student = (Student) classArrayList.get(groupPosition).getStudentArrayList().get(childPosition);
        // The tag is updated before setChecked below, so if setting the state on a recycled
        // checkbox fires the listener, the listener writes to the student now being bound.
        childViewHolder.nameCheckbox.setTag(groupPosition + "@" + childPosition);

        String studentText = student.getStudentName();
        // A non-blank enrollment number is appended in brackets, so enrollment number 42 gives the
        // name followed by " (42)". A null or blank number leaves the name alone.
        if (student.getStudentEnrollmentNo() != null && student.getStudentEnrollmentNo().trim().length() > 0) {
            studentText = studentText + " (" + student.getStudentEnrollmentNo() + ")";
        }

        childViewHolder.nameCheckbox.setText(studentText);
        childViewHolder.nameCheckbox.setChecked(student.isSelected());

        // Only the exact status "App User" gets the phone icon and hides the extra text; a null or
        // any other status shows the text instead.
        if (student.getStudentStatus() != null && student.getStudentStatus().equals("App User")) {
            childViewHolder.textView.setVisibility(View.GONE);
            childViewHolder.nameCheckbox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_phone, 0);
        } else {
            childViewHolder.nameCheckbox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            childViewHolder.textView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public final class ChildViewHolder {

        public CheckBox nameCheckbox;
        public TextView textView;
    }
}
