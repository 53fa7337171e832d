/*
 * Shows a list of staff members, each with a checkbox, narrows that list to one role, and tracks
 * which staff are selected in either single-select or multi-select mode. The full list is kept as
 * given. ItemFilter copies either all of it or only the members of the chosen role into the shown
 * list, and rows are bound by index into that shown list. Every selection change goes through
 * isChildCount, which reports the number of selected app users and non-app users to the owning
 * fragment, and then all rows are redrawn. updateList fills the shown list at the start, and later
 * role changes go through setFilteredRole.
 */
package brabenor.myly.admin.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.fragments.SelectStaffFragment;
import brabenor.myly.admin.model.Staff;

import java.util.ArrayList;
import java.util.List;

public class StaffRecyclerViewAdapter extends RecyclerView.Adapter<StaffRecyclerViewAdapter.ViewHolder> implements Filterable {


    /**
     * When true, a click replaces the whole selection with one staff member; when false, each
     * click toggles that member in or out of the selection.
     */
    public boolean isSingleSelect = true;
    private ArrayList<Staff> staffArrayList;
    /**
     * Rows shown on screen. Positions from onBindViewHolder and from click tags index into this
     * list, not into staffArrayList.
     */
    private ArrayList<Staff> filteredStaffArrayList;
    private ArrayList<Staff> selectedStaffArrayList;
    /**
     * A value of -1 means no role filter, so every staff member is shown.
     */
    private int selectedRoleId = -1;
    private ItemFilter mFilter;
    private SelectStaffFragment fragment;


    public StaffRecyclerViewAdapter(SelectStaffFragment fragment, ArrayList<Staff> staffList) {
        this.staffArrayList = staffList;
        this.fragment = fragment;
        selectedStaffArrayList = new ArrayList<>();
        filteredStaffArrayList = new ArrayList<>();
        mFilter = new ItemFilter();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_staff, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Staff staff = filteredStaffArrayList.get(position);

        holder.nameCheckbox.setText(staff.getStaffName());
        // The row position is stored on the checkbox so the click listener in ViewHolder can look
        // up the staff member for this row.
        holder.nameCheckbox.setTag(position);

        // App users get a phone icon and the extra text is hidden. Both branches set the icon and
        // the visibility because recycled rows keep the previous row's state.
        if (staff.isAppUser()) {
            holder.textView.setVisibility(View.GONE);
            holder.nameCheckbox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_phone, 0);
        } else {
            holder.nameCheckbox.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.textView.setVisibility(View.VISIBLE);
        }

        if (selectedStaffArrayList.contains(staff)) {
            holder.nameCheckbox.setChecked(true);
        } else {
            holder.nameCheckbox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        if (filteredStaffArrayList == null) {
            return 0;
        }
        return filteredStaffArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public void setFilteredRole(int roleId) {
        selectedRoleId = roleId;
        // The text passed to the filter is ignored; only selectedRoleId decides the result, and
        // the work finishes asynchronously in publishResults.
        getFilter().filter("");
    }

    public void setSingleSelect(boolean singleSelect) {
        this.isSingleSelect = singleSelect;
        // Switching to single select drops any selection, while switching to multi select starts
        // with every shown staff member selected.
        if (isSingleSelect) {
            selectedStaffArrayList.clear();
        } else {
            selectedStaffArrayList.clear();
            selectedStaffArrayList.addAll(filteredStaffArrayList);
        }
        isChildCount();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own selection list rather than a copy, so later selection changes show
     * up in it.
     */
    public ArrayList<Staff> getSelectedIds() {
        return selectedStaffArrayList;
    }

    /**
     * Counts the selection by kind and passes both counts to the fragment; for example, a
     * selection of three where two are app users calls updateStaffCount(2, 1).
     */
    public void isChildCount() {
        int appUsers = 0, noAppusers = 0;
        for (Staff staff : selectedStaffArrayList) {
            if (staff.isAppUser()) {
                appUsers++;
            } else {
                noAppusers++;
            }
        }
        fragment.updateStaffCount(appUsers, noAppusers);
    }

    public void handleCheckboxClick(int position) {
        Staff staff = filteredStaffArrayList.get(position);
        // In single select, clicking the member already selected keeps it selected. In multi
        // select the click toggles it, and contains and remove match by Staff.equals.
        if (isSingleSelect) {
            selectedStaffArrayList.clear();
            selectedStaffArrayList.add(staff);
        } else {
            if (selectedStaffArrayList.contains(staff)) {
                selectedStaffArrayList.remove(staff);
            } else {
                selectedStaffArrayList.add(staff);
            }
        }

        isChildCount();
        notifyDataSetChanged();
    }

    /**
     * Appends the whole staff list without clearing first, so it is for filling the shown list
     * while that list is still empty.
     */
    public void updateList() {
        filteredStaffArrayList.addAll(staffArrayList);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox nameCheckbox;
        public TextView textView;
        protected StaffRecyclerViewAdapter adapter;

        public ViewHolder(final View itemView, final StaffRecyclerViewAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            nameCheckbox = (CheckBox) itemView.findViewById(R.id.staff_list_checkbox);
            textView = itemView.findViewById(R.id.textView);
            nameCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    adapter.handleCheckboxClick(position);
                }
            });

        }
    }

    public class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (selectedRoleId == -1) {
                results.values = staffArrayList;
                results.count = staffArrayList.size();
            } else {
                List<Staff> tempList = new ArrayList<>();
                for (Staff staff : staffArrayList) {
                    if (staff.getRoleId() == selectedRoleId) {
                        tempList.add(staff);
                    }
                }
                results.values = tempList;
                results.count = tempList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredStaffArrayList.clear();
            // Runs on the UI thread. It replaces the visible list and resets the selection. In
            // multi-select, each staff member that matches the role is selected again, so a role
            // change selects all of them. Then it recounts the selection.
            filteredStaffArrayList.addAll((ArrayList<Staff>) results.values);
            selectedStaffArrayList.clear();
            if (!isSingleSelect)
                selectedStaffArrayList.addAll(filteredStaffArrayList);
            isChildCount();
            notifyDataSetChanged();
        }

    }
}
