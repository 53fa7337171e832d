/*
 * Backs a list of class checkboxes whose checked state lives in each Class object's selected flag.
 * Each row is inflated fresh, set from its model, and given a listener that writes the new state
 * back and redraws the list; the row at position 0 sets every class, itself included, to its new
 * state. The list passed in is kept as is, so the caller reads the selection straight from its own
 * list.
 */
package brabenor.myly.admin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import brabenor.myly.admin.R;
import brabenor.myly.admin.model.Class;

import java.util.ArrayList;

public class ClassSelectListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<Class> classArrayList;

    public ClassSelectListAdapter(Context context, ArrayList<Class> classArrayList) {
        this.classArrayList = classArrayList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return classArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return classArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no listener from
        // an earlier bind is still attached.
        View view = inflater.inflate(R.layout.list_item_class,parent,false);
        CheckBox classNameCheckBox = view.findViewById(R.id.class_name_checkbox);
        Class aClass = classArrayList.get(position);

        // The checked state is set before the listener is attached, so filling the row does not
        // trigger an update and redraw.
        classNameCheckBox.setChecked(aClass.isSelected());
        classNameCheckBox.setText(aClass.getClassName());
        // The listener reads this tag to learn which class its row stands for.
        classNameCheckBox.setTag(position);
        // The first row toggles every class at once
        classNameCheckBox.setOnCheckedChangeListener((v, isChecked) -> {
            int positionTemp = (Integer) v.getTag();
            if (positionTemp == 0) {
                for (Class classTemp : classArrayList) {
                    classTemp.setSelected(isChecked);
                }
            } else {
                // Other rows change only their own flag; in this listener, ticking every other row
                // does not tick row 0.
                classArrayList.get(positionTemp).setSelected(isChecked);
            }
            // Redraws all rows so they show the updated flags, for example all of them after row 0
            // changes.
            notifyDataSetChanged();
        });

        return view;
    }
}
