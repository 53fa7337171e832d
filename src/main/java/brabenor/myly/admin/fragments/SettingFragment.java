/*
 * Shows the settings screen, with one row for logging out and one for changing the password, and
 * handles the logout web call. The change-password row starts OptionDetailActivity with OptionType
 * "ChangePassword" and request code 1. Logout posts the teacher id, device id and database id to
 * the PostTeacherLogout endpoint, with this fragment registered as the callback. onWebResponse and
 * onWebError hide the progress indicator and either finish the host with RESULT_OK or report the
 * failure.
 */
package brabenor.myly.admin.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.activities.OptionDetailActivity;

import org.json.JSONObject;

public class SettingFragment extends BaseFragment implements View.OnClickListener, WebRequestCallback {

    private PreferenceManager preferenceManager;

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    /**
     * Enabling the options menu here lets the toolbar's up button reach onOptionsItemSelected,
     * which routes it to the activity's back handling.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        preferenceManager = PreferenceManager.getInstance( mActivity );
        LinearLayout logoutContainer = (LinearLayout) view.findViewById(R.id.setting_logout_container);
        LinearLayout changePasswordContainer = (LinearLayout) view.findViewById(R.id.setting_change_password_container);
        logoutContainer.setOnClickListener(this);
        changePasswordContainer.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mActivity.onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.settings);
                setHasOptionsMenu( true );
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_logout_container:
                logout();
                break;
            case R.id.setting_change_password_container:
                Intent intent = new Intent( mActivity, OptionDetailActivity.class);
                intent.putExtra( "OptionType", "ChangePassword" );
                startActivityForResult(intent, 1 );
                break;
        }
    }

    /**
     * Without a network connection no request is made, and a message dialog with a no-op button is
     * shown. Otherwise the progress indicator stays visible until a response or an error callback
     * hides it.
     */
    private void logout() {
        if( Utility.isNetConnected( mActivity ) ) {
            showProgress(true);
            try{
                JSONObject obj = new JSONObject();
                obj.put( "EmpID",  preferenceManager.getTeacherId() );
                obj.put( "UUID", preferenceManager.getAndroidId() );
                obj.put( "DatabaseID", preferenceManager.getDatabaseId() );
                // The endpoint URL is the web_service_new string resource with "PostTeacherLogout"
                // appended.
                new RequestHandler().postAsync(getString(R.string.web_service_new) + "PostTeacherLogout", obj, this );
            } catch (Exception ex){
                ex.printStackTrace();
            }
        } else {
            Utility.showMessage(mActivity, "Internet is not connected", new DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick() {

                }
            });
        }
    }

    @Override
    public <T> void onWebResponse(T response, String url, Bundle extras ) {
        showProgress( false );
        try {
            JSONObject jsonObject = new JSONObject( response.toString() );
            // Only Status "1" clears the login flag and returns RESULT_OK to the host before
            // finishing. Any other status shows a dialog. A parse failure shows the same dialog, and the
            // progress is already hidden by then.
            if( jsonObject.getString("Status").equalsIgnoreCase("1") ) {
                preferenceManager.setIsLogin( false );
                mActivity.setResult( Activity.RESULT_OK );
                mActivity.finish();
            } else {
                // The dialog is posted to the UI thread because the callback may arrive on another
                // thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showMessage(mActivity, "Server Error", new DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                            }
                        });
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, "Server Error"));
        }
    }

    @Override
    public void onWebError(String error) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showToast(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }

    @Override
    public void onSyncComplete() {

    }
}
