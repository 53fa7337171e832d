/*
 * Shows a list of roles as checkbox rows, for both the closed view and the drop-down, with a
 * single selection tracked by role ID rather than by position. Tapping any checkbox stores that
 * row's role ID and redraws, so only the row whose ID matches appears checked; getCheckedId
 * returns it, or -1 before any tap. Rows come from the list passed to the constructor rather than
 * ArrayAdapter's own storage, so getCount reads that list.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import brabenor.myly.admin.R;
import brabenor.myly.admin.model.sync.TeacherAppSyncRoles;

import java.util.ArrayList;

public class RollListAdapter extends ArrayAdapter<ArrayList<TeacherAppSyncRoles>> {

    /**
     * Holds a role ID, not an index; -1 means nothing chosen.
     */
    protected int currentSelected = -1;
    protected ArrayList<TeacherAppSyncRoles> list;
    private LayoutInflater inflater;

    public RollListAdapter(Context context, int textViewResourceId, ArrayList<TeacherAppSyncRoles> list) {
        super(context, textViewResourceId);
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View getCustomView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored; the checkbox's tag
        // holds the position so its listener can find the role.
        View row = inflater.inflate(R.layout.list_item_roll, parent, false);
        CheckBox textView = (CheckBox) row.findViewById(R.id.textview);
        textView.setText(list.get(position).getRoleName());
        textView.setTag(position);
        textView.setChecked(currentSelected == list.get(position).getRoleID());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                currentSelected = list.get(index).getRoleID();
                notifyDataSetChanged();
            }
        });
        return row;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public int getCheckedId() {
        return currentSelected;
    }
}
