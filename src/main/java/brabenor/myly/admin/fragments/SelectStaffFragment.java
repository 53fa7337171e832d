/*
 * Lets the user pick staff recipients for a message and opens StaffMessageActivity with the
 * selection. Staff and role rows are read from the local database into two lists that are created
 * in onCreateView and handed by reference to StaffRecyclerViewAdapter and RollListAdapter in
 * onViewCreated, so those lists must exist before the adapters are built. The role popup's dismiss
 * handler reads the checked role and passes it to the staff adapter as a filter. The radio group
 * switches between single mode, where the staff name becomes the title, and group mode, where the
 * user types a title.
 */
package brabenor.myly.admin.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.activities.StaffMessageActivity;
import brabenor.myly.admin.adapters.RollListAdapter;
import brabenor.myly.admin.adapters.StaffRecyclerViewAdapter;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.model.Staff;
import brabenor.myly.admin.model.sync.TeacherAppSyncRoles;
import brabenor.myly.admin.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

public class SelectStaffFragment extends BaseFragment {

    private ArrayList<Staff> staffArrayList;
    private TextView accessTextView, selectedCountTextView;
    private StaffRecyclerViewAdapter staffRecyclerViewAdapter;
    private ArrayList<TeacherAppSyncRoles> rolesArrayList;
    private RollListAdapter rollAdapter;
    private DataBaseManager dataBaseManager;
    /**
     * 1 means single-recipient mode and 0 means group mode; the value is also passed on as the
     * "isIndivisual" extra.
     */
    private int isIndivisual = 1;
    private RadioButton singleRadioButton, groupRadioButton;
    private EditText titleEditText, roleEditText;
    private TextView editToEnterTextView;
    private PreferenceManager preferenceManager;


    public static SelectStaffFragment getInstance() {
        return new SelectStaffFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        staffArrayList = new ArrayList<>();
        rolesArrayList = new ArrayList<>();
        dataBaseManager = new DataBaseManager(mActivity);
        preferenceManager = PreferenceManager.getInstance(mActivity);
        return inflater.inflate(R.layout.fragment_select_staff, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accessTextView = (TextView) view.findViewById(R.id.staff_select_access_textview);
        selectedCountTextView = (TextView) view.findViewById(R.id.staff_select_count_textview);
        singleRadioButton = (RadioButton) view.findViewById(R.id.staff_select_single_radioButton);
        groupRadioButton = (RadioButton) view.findViewById(R.id.staff_select_group_radioButton);
        titleEditText = (EditText) view.findViewById(R.id.staff_select_title_edittext);
        roleEditText = (EditText) view.findViewById(R.id.staff_select_role_edittext);
        editToEnterTextView = (TextView) view.findViewById(R.id.edit_to_staff_text_view);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.staff_select_radioGroup);
        RecyclerView staffRecyclerView = (RecyclerView) view.findViewById(R.id.staff_select_recyclerview);
        View cardView = view.findViewById(R.id.card_view);

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        // The adapter receives the same list instance that getStaffList fills later, which is why
        // getStaffList only has to call updateList on it.
        staffRecyclerViewAdapter = new StaffRecyclerViewAdapter(this, staffArrayList);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        staffRecyclerView.setHasFixedSize(true);
        staffRecyclerView.setLayoutManager(linearLayoutManager);
        staffRecyclerView.setAdapter(staffRecyclerViewAdapter);
        view.findViewById(R.id.staff_select_done_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDoneClick();
            }
        });

        roleEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoll();
            }
        });

        // Keeps isIndivisual, the adapter's selection mode and the visibility of the title field
        // in step; the title field is only shown in group mode.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == singleRadioButton.getId()) {
                    isIndivisual = 1;
                    staffRecyclerViewAdapter.setSingleSelect(true);
                    titleEditText.setVisibility(View.GONE);
                    editToEnterTextView.setVisibility(View.GONE);
                } else {
                    isIndivisual = 0;
                    staffRecyclerViewAdapter.setSingleSelect(false);
                    titleEditText.setVisibility(View.VISIBLE);
                    editToEnterTextView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Set after the listener is attached, so a change to checked runs the single-mode branch
        // above.
        singleRadioButton.setChecked(true);

        rollAdapter = new RollListAdapter(mActivity, R.layout.list_item_roll, rolesArrayList);

        // Staff and roles are loaded only when the branch has the "Staff Communication"
        // association; otherwise the card is hidden, an access message is shown, and both lists
        // stay empty.
        if (dataBaseManager.getBranchAssociation("Staff Communication")) {
            cardView.setVisibility(View.VISIBLE);
            accessTextView.setVisibility(View.GONE);
            onSyncComplete();
        } else {
            cardView.setVisibility(View.GONE);
            accessTextView.setVisibility(View.VISIBLE);
        }
        radioGroup.setVisibility(View.VISIBLE);
    }


    /**
     * Every menu item, including the toolbar's up button, closes the host activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.finish();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            Toolbar mToolBar = (Toolbar) mActivity.findViewById(R.id.detail_toolbar);
            if (mToolBar != null) {
                ((AppCompatActivity) mActivity).getSupportActionBar().setTitle(R.string.select_recipient);
                setHasOptionsMenu(true);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onSyncComplete() {
        getStaffRoles();
        getStaffList();
    }

    /**
     * In single mode the title is the first selected staff member's name; in group mode it is the
     * typed text. A title that is blank after trimming puts an error on the title field and
     * nothing is sent. On success the selection, title, a unique id of "0" and the mode are passed
     * on, and this activity finishes.
     */
    protected void handleDoneClick() {
        ArrayList<Staff> selectedStaff = staffRecyclerViewAdapter.getSelectedIds();
        if (selectedStaff == null || selectedStaff.isEmpty()) {
            Utility.showToast(mActivity, "Select any recipient");
            return;
        }

        String title = isIndivisual == 1 ? selectedStaff.get(0).getStaffName() : titleEditText.getText().toString();

        if (title == null || title.trim().length() < 1) {
            titleEditText.setError("Enter title");
            return;
        }

        Intent intent = new Intent(mActivity, StaffMessageActivity.class);
        intent.putExtra("OptionType", "StaffMessage");
        intent.putExtra("Selected_Staff_ID", selectedStaff);
        intent.putExtra("messageTitle", title);
        intent.putExtra("messageUniqueId", "0");
        intent.putExtra("isIndivisual", isIndivisual);
        startActivity(intent);
        mActivity.finish();
    }

    private void getStaffList() {
        // The teacher id is turned into a String by concatenation before the query.
        Cursor cursor = dataBaseManager.getStaffList("" + preferenceManager.getTeacherId());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Staff staff = new Staff();
                    staff.setStaffId(cursor.getInt(cursor.getColumnIndex("Emp_ID")));
                    staff.setStaffName(cursor.getString(cursor.getColumnIndex("Emp_Name")));
                    staff.setRoleId(cursor.getInt(cursor.getColumnIndex("Emp_RoleID")));
                    // A staff member counts as an app user when Emp_isAppUser equals "App User",
                    // ignoring case; any other text gives false.
                    staff.setAppUser(cursor.getString(cursor.getColumnIndex("Emp_isAppUser")).equalsIgnoreCase("App User"));
                    staff.setSelected(false);
                    staffArrayList.add(staff);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Runs even when the cursor is null, so the adapter still refreshes against whatever the
        // list holds.
        staffRecyclerViewAdapter.updateList();
    }

    /**
     * Fills rolesArrayList for the role popup, with a synthetic "All" entry of id -1 first. That
     * entry is added only when the cursor has at least one row, so no roles means an empty popup.
     * A row named "Branch Admin" (any case) is shown as "Admin"; for example, rows (3, "Branch
     * Admin") and (5, "Teacher") give All(-1), Admin(3), Teacher(5).
     */
    private void getStaffRoles() {
        Cursor cursor = dataBaseManager.getRoles(preferenceManager.getUserRole());
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                TeacherAppSyncRoles teacherAppSyncRoles = new TeacherAppSyncRoles();
                teacherAppSyncRoles.setRoleID(-1);
                teacherAppSyncRoles.setRoleName("All");
                rolesArrayList.add(teacherAppSyncRoles);
                do {
                    teacherAppSyncRoles = new TeacherAppSyncRoles();
                    teacherAppSyncRoles.setRoleID(cursor.getInt(cursor.getColumnIndex("RoleID")));
                    String roleName = cursor.getString(cursor.getColumnIndex("RoleName"));
                    if (roleName.equalsIgnoreCase("Branch Admin"))
                        roleName = "Admin";
                    teacherAppSyncRoles.setRoleName(roleName);
                    rolesArrayList.add(teacherAppSyncRoles);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    /**
     * Builds a fresh ListView and PopupWindow on each tap, both backed by the shared rollAdapter,
     * so the checked role survives between popups.
     */
    protected void showRoll() {

        ListView listView = new ListView(mActivity);

        listView.setAdapter(rollAdapter);
        listView.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_edit_text));
        listView.setPadding(8, 8, 8, 8);
        PopupWindow pw = new PopupWindow(listView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a background drawable set, lets a tap
        // outside the popup dismiss it, and that dismissal is what triggers updateList.
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(roleEditText, 10, 0);

        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                updateList();
                Log.e("PopupWindow ", "onDismiss");
            }
        });
    }

    /**
     * Shows the name of the role whose id matches the adapter's checked id in the role field,
     * leaving the text unchanged when none match, then filters the staff adapter by that id; -1
     * selects the "All" entry.
     */
    public void updateList() {
        int roleID = rollAdapter.getCheckedId();
        StringBuilder selectedRoles = new StringBuilder();
        for (TeacherAppSyncRoles teacherAppSyncRoles : rolesArrayList) {
            if (roleID == teacherAppSyncRoles.getRoleID()) {
                roleEditText.setText(teacherAppSyncRoles.getRoleName());
            }
        }
        staffRecyclerViewAdapter.setFilteredRole(roleID);
    }

    /**
     * Builds the selection summary from the two counts. For example, (0, 1) gives "1 Non app user
     * Selected", (3, 0) gives "3 App users Selected", and any mix of both kinds, such as (1, 2),
     * falls through to "1 App user & 2 Non app user selected.".
     */
    public void updateStaffCount(int appUserCount, int nonAppUserCount) {
        String nameString = "0 Selected";
        if (appUserCount == 0 && nonAppUserCount == 0) {
            nameString = "0 Selected";
        } else if (appUserCount == 0 && nonAppUserCount == 1) {
            nameString = nonAppUserCount + " Non app user Selected";
        } else if (appUserCount == 0 && nonAppUserCount > 1) {
            nameString = nonAppUserCount + " Non app users Selected";
        } else if (appUserCount == 1 && nonAppUserCount == 0) {
            nameString = appUserCount + " App user Selected";
        } else if (appUserCount > 1 && nonAppUserCount == 0) {
            nameString = appUserCount + " App users Selected";
        } else {
            nameString = appUserCount + " App user & " + nonAppUserCount + " Non app user selected.";
        }

        selectedCountTextView.setText(nameString);
    }

    public void onBackPress() {
        mActivity.finish();
    }

}
