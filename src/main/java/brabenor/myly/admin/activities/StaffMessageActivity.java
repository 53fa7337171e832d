/*
 * Hosts either the staff picker or a staff message thread in fragment_container, chosen by the
 * OptionType extra. "SelectStaff" shows SelectStaffFragment. Any other value builds
 * StaffMessageFragment from the title, staff ids, individual flag, message id and reply-block
 * extras. While the picker is shown, back presses go to it instead of closing the activity.
 */
package brabenor.myly.admin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import brabenor.myly.admin.R;
import brabenor.myly.admin.fragments.BaseFragment;
import brabenor.myly.admin.fragments.SelectStaffFragment;
import brabenor.myly.admin.fragments.StaffMessageFragment;

import java.util.ArrayList;

public class StaffMessageActivity extends BaseAppCompatActivity {

    /**
     * Set only in the picker branch. onBackPressed treats a non-null value as picker mode.
     */
    private SelectStaffFragment selectStaffFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_message);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }

        String type = getIntent().getStringExtra("OptionType");
        BaseFragment fragment = null;
        boolean isReply = getIntent().getBooleanExtra("isReply", false);
        // Reply screens resize around the keyboard so the input stays visible; other screens start
        // with the keyboard hidden.
        if (isReply) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // OptionType is read as a required extra; the comparison ignores case.
        if (type.equalsIgnoreCase("SelectStaff")) {

            selectStaffFragment = SelectStaffFragment.getInstance();
            fragment = selectStaffFragment;
            showFragment(fragment);
        } else {
            Intent intent = getIntent();
            String title = intent.getStringExtra("messageTitle");
            ArrayList staffIds = (ArrayList) intent.getSerializableExtra("Selected_Staff_ID");
            // The key is spelled "isIndivisual" and must match the sender's spelling exactly; it
            // defaults to 0 when absent.
            int isIndividual = intent.getIntExtra("isIndivisual", 0);
            String messageId = intent.getStringExtra("messageUniqueId");
            String isReplyBlocked = intent.getStringExtra("IsReplyBlocked");
            fragment = StaffMessageFragment.getInstance(title, staffIds, isIndividual, messageId, isReplyBlocked);
            showFragment(fragment);
        }
    }

    /**
     * Replaces the container's content without adding a back stack entry, so back does not restore
     * the replaced fragment.
     */
    public void showFragment(final BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // In picker mode the fragment alone decides what back does; super is never called on this
        // path.
        if (selectStaffFragment != null) {
            selectStaffFragment.onBackPress();
        } else {
            super.onBackPressed();
        }
    }
}
