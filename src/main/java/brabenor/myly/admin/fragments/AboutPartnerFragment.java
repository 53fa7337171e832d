/*
 * A static "about partner" screen that only inflates its layout. Any options-menu item goes back,
 * and onStart sets the action-bar title.
 */
package brabenor.myly.admin.fragments;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import brabenor.myly.admin.R;

public class AboutPartnerFragment extends BaseFragment {

    public static AboutPartnerFragment getInstance() {
        return new AboutPartnerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning on the options menu here is what lets onOptionsItemSelected receive the up
        // button.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frgment_about_partner, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as back and reported as handled.
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                // The title is set only when the host activity is present and has a support action
                // bar.
                actionBar.setTitle(R.string.about_partner);
            }
        }
    }

    @Override
    public void onSyncComplete() {

    }
}
