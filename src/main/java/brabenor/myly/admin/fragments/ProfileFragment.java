/*
 * Shows the signed-in employee's details in a read-only screen. showProfile looks up the profile
 * row by the teacher id kept in preferences. It fills each text view from its matching column and
 * hides the views whose value is empty. The photo is loaded from the ProfilePic value when one is
 * present. The same fill runs again after a sync, as long as the view still exists.
 */
package brabenor.myly.admin.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.database.DataBaseManager;

/**
 * The signed-in employee's profile, read-only, from the synced EmpProfile row.
 */
public class ProfileFragment extends BaseFragment {

    /**
     * Column names, read in the same order as VIEWS: index i of one pairs with index i of the
     * other, so both arrays must keep the same length and order.
     */
    private static final String[] COLUMNS = {"Emp_Name", "RoleName", "Emp_Contact", "Emp_EmailID", "Emp_Gender",
            "Emp_DOJ", "Emp_Address", "Branch_Name", "SchoolName"};
    private static final int[] VIEWS = {R.id.profile_name_textview, R.id.profile_role_textview, R.id.profile_contact_textview,
            R.id.profile_email_textview, R.id.profile_gender_textview, R.id.profile_doj_textview,
            R.id.profile_address_textview, R.id.profile_branch_textview, R.id.profile_school_textview};

    public static ProfileFragment getInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment is never asked about menu clicks, and onOptionsItemSelected
        // would not run.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        showProfile(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart so the title comes back each time the fragment is shown again.
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Profile");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles any menu item, in practice the up arrow, as a back press.
        mActivity.onBackPressed();
        return true;
    }

    private void showProfile(View view) {
        PreferenceManager preferenceManager = PreferenceManager.getInstance(mActivity);
        Cursor cursor = new DataBaseManager(mActivity).getEmployeeProfileDetails(String.valueOf(preferenceManager.getTeacherId()));
        // No cursor means nothing to show, and the views keep their layout defaults.
        if (cursor == null) return;
        if (cursor.moveToFirst()) {
            for (int i = 0; i < COLUMNS.length; i++) {
                String value = cursor.getString(cursor.getColumnIndex(COLUMNS[i]));
                TextView textView = (TextView) view.findViewById(VIEWS[i]);
                textView.setText(value);
                // Empty or null values hide their row, so missing fields leave no blank lines.
                textView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
            }
            String picture = cursor.getString(cursor.getColumnIndex("ProfilePic"));
            ImageView imageView = (ImageView) view.findViewById(R.id.profile_image_view);
            if (!TextUtils.isEmpty(picture)) {
                // Spaces in the picture URL are encoded as %20 before loading; the default image
                // shows while loading and on failure, and with no picture the image view is left
                // unchanged.
                Picasso.with(mActivity).load(picture.replaceAll(" ", "%20")).placeholder(R.drawable.default_admin_profile)
                        .error(R.drawable.default_admin_profile).into(imageView);
            }
        }
        // Closed on both paths, with or without a row.
        cursor.close();
    }

    @Override
    public void onSyncComplete() {
        // getView is null before the view is made or after it is gone, so a sync finishing then is
        // ignored.
        if (getView() != null) showProfile(getView());
    }
}
