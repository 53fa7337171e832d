/*
 * Runs a screen where a signed-in employee changes their password or asks the server to send a
 * forgotten password. Taps on the send button or the toolbar's done item run validateFields, which
 * checks the three inputs and the stored current password before changePassword posts a JSON
 * request. The forgot-password link posts the stored email instead. Both requests report back to
 * this fragment, and onWebResponse tells them apart by the endpoint name in the URL.
 * preferenceManager is assigned in onStart and is read by the validation step, both requests and
 * the response handler.
 */
package brabenor.myly.admin.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment passes itself as the callback for both web requests, so a single onWebResponse and
 * onWebError handle replies from both endpoints.
 */
public class ChangePasswordFragment extends BaseFragment implements WebRequestCallback {

    /**
     * Kept so that onResume can look up the TextInputLayouts, which are not stored as fields; it
     * is set in onViewCreated.
     */
    private View rootView;
    private EditText oldPasswordEditText;
    private EditText newPasswordEditText;
    private EditText newRePasswordEditText;
    /**
     * Null until onStart runs; it supplies the stored password, employee id, database id and email
     * used below.
     */
    private PreferenceManager preferenceManager;
    private Button btnChangePassword;
    /**
     * Builds a new instance on each call with no arguments bundle, so the fragment takes no
     * starting data.
     */
    public static ChangePasswordFragment getInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The options menu is only turned on when an action bar exists, so onOptionsItemSelected
        // is reached only in that case.
        if (mActivity != null) {
            ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(R.string.change_password);
                setHasOptionsMenu(true);
            }
        }
        // Fetched again on every start, after the action bar setup, whether or not mActivity was
        // null.
        preferenceManager = PreferenceManager.getInstance(mActivity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        rootView = view;
        oldPasswordEditText = view.findViewById(R.id.setting_old_password_editText);
        newPasswordEditText = view.findViewById(R.id.setting_new_password_editText);
        newRePasswordEditText = view.findViewById(R.id.setting_re_new_password_editText);
        btnChangePassword = view.findViewById(R.id.change_password_send_button);
        TextView forgotPasswordTextView = view.findViewById(R.id.setting_forgot_password_textview);
        // The button and the done menu item share one validation path, so both apply the same
        // checks before any request.
        btnChangePassword.setOnClickListener(v -> validateFields());
        forgotPasswordTextView.setOnClickListener(v -> postForgotPassword());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The typeface is loaded from assets on every resume and applied to the three input
        // layouts; rootView must already be set, which onViewCreated does before onResume.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "font/PRODUCTSANS-REGULAR.TTF");
        TextInputLayout oldPasswordTextInput = rootView.findViewById(R.id.setting_old_password_textInputLayout);
        TextInputLayout newPasswordTextInput = rootView.findViewById(R.id.setting_new_password_textInputLayout);
        TextInputLayout newRePasswordTextInput = rootView.findViewById(R.id.setting_re_new__password_textInputLayout);
        Utility.setTypeFace(oldPasswordTextInput, typeface);
        Utility.setTypeFace(newPasswordTextInput, typeface);
        Utility.setTypeFace(newRePasswordTextInput, typeface);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Every item other than action_done, including the toolbar's up arrow, acts as back;
        // returning true marks every item as handled.
        if (item.getItemId() == R.id.action_done){
            validateFields();
        } else {
            mActivity.onBackPressed();
        }
        return true;
    }

    /**
     * All three fields are checked in one pass, so several errors can show at once, and focus goes
     * to the first failing field in the order old, new, re-entered. For example, an empty old
     * password plus mismatched new entries sets two errors and focuses the old-password field.
     */
    private void validateFields() {
        // Reset errors.
        oldPasswordEditText.setError(null);
        newPasswordEditText.setError(null);
        newRePasswordEditText.setError(null);
        // Store values at the time of the change password attempt.
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String newRePassword = newRePasswordEditText.getText().toString();
        boolean cancel = false;
        View focusView = null;
        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(oldPassword)) {
            oldPasswordEditText.setError(getString(R.string.error_empty_current_password));
            focusView = oldPasswordEditText;
            cancel = true;
        }
        if (TextUtils.isEmpty(newPassword)) {
            newPasswordEditText.setError(getString(R.string.error_empty_new_password));
            // Only the first failing field takes focus; later checks leave focusView alone once it
            // is set.
            if (focusView == null) {
                focusView = newPasswordEditText;
            }
            cancel = true;
        } else if (!isPasswordValid(newPassword)) {
            newPasswordEditText.setError(getString(R.string.error_invalid_password));
            if (focusView == null) {
                focusView = newPasswordEditText;
            }
            cancel = true;
        }
        if (TextUtils.isEmpty(newRePassword)) {
            newRePasswordEditText.setError(getString(R.string.error_empty_new_re_password));
            if (focusView == null) {
                focusView = newRePasswordEditText;
            }
            cancel = true;
        } else if (newPassword != null && !newPassword.equals(newRePassword)) {
            newRePasswordEditText.setError(getString(R.string.error_password_mismatch));
            if (focusView == null) {
                focusView = newRePasswordEditText;
            }
            cancel = true;
        }

        // Any branch that sets cancel also fills focusView if it was still null, so focusView is
        // non-null here.
        if (cancel) {
            // There was an error; don't attempt change password and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The old password is checked against the locally stored value before any network
            // call; a wrong entry only sets an error on that field and nothing is sent.
            if (preferenceManager.isPassword(oldPassword)) {
                changePassword();
            } else {
                oldPasswordEditText.setError(getString(R.string.error_incorrect_password));
                oldPasswordEditText.requestFocus();
            }
        }
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 0;
    }

    private void changePassword() {
        // The progress indicator shown here is hidden in onWebResponse or onWebError.
        showProgress(true);
        JSONObject jsonObject = new JSONObject();
        try {
            // Both passwords are read again from the fields at send time, not taken from the
            // values validateFields checked.
            jsonObject.put("Emp_ID", preferenceManager.getTeacherId());
            jsonObject.put("DatabaseID", preferenceManager.getDatabaseId());
            jsonObject.put("Emp_NewPassword", newPasswordEditText.getText().toString());
            jsonObject.put("Emp_OldPassword", oldPasswordEditText.getText().toString());
            // The endpoint name added to the base URL is the substring onWebResponse later matches
            // to route the reply.
            String url = getString(R.string.web_service_new) + "PostEmpChangePassword";
            new RequestHandler().postAsync(url, jsonObject, this);
        } catch (JSONException e) {
            // A JSONException is only logged, and no request is sent.
            e.printStackTrace();
        }
    }

    private void postForgotPassword() {
        showProgress(true);
        // The stored email is sent under the key Contact; no field on screen is read for this
        // request.
        String email = preferenceManager.getTeacherEmail();
        try {
            JSONObject params = new JSONObject();
            params.put("Contact", email);
            String url = getString(R.string.web_service_new) + "PostForgetPassword";
            new RequestHandler().postAsync(url, params, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSyncComplete() {

    }

    @Override
    public <T> void onWebResponse(T response, String url, Bundle optionalData) {
        // Progress is hidden before the reply is parsed, so it is cleared even when parsing fails.
        showProgress(false);
        final String message;
        String status;
        if (url.contains("PostEmpChangePassword")) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                message = jsonObject.getString("Message");
                status = jsonObject.getString("Status");
                // Status "1", matched without regard to case, means success. The Emp_Password of
                // the first Result entry is saved, so later local checks in validateFields compare
                // against the value the server returned.
                if (status.equalsIgnoreCase("1")) {
                    JSONArray resultArray = jsonObject.getJSONArray("Result");
                    JSONObject object = resultArray.getJSONObject(0);
                    String password = object.getString("Emp_Password");
                    preferenceManager.setPassword(password);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showMessage(mActivity, message, new DialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    mActivity.onBackPressed();
                                }
                            });
                        }
                    });
                } else {
                    // On failure the server's message is shown in the same kind of dialog, and
                    // confirming it also leaves the screen.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showMessage(mActivity, message, new DialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    mActivity.onBackPressed();
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception here, such as a missing key or an empty Result array, ends in the
                // generic connection-failed message.
                e.printStackTrace();
                mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, mActivity.getString(R.string.error_connection_failed)));
            }
        } else if (url.contains("PostForgetPassword")) {
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                status = jsonObject.getString("Status");
                message = jsonObject.getString("Message");
                // Only a successful reply closes the screen after the dialog; a failed one shows
                // the message and keeps the user on this screen.
                if (status.equalsIgnoreCase("1")){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showMessage(mActivity, message, new DialogButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    mActivity.onBackPressed();
                                }
                            });
                        }
                    });
                } else {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utility.showMessage(mActivity, message);
                        }
                    });
                }
            } catch (JSONException e) {
                // Only JSONException is caught for this endpoint, unlike the change-password
                // branch, which catches every Exception.
                e.printStackTrace();
                mActivity.runOnUiThread(() -> Utility.showMessage(mActivity, mActivity.getString(R.string.error_connection_failed)));
            }
        }
    }

    @Override
    public void onWebError(String error) {
        // Hiding progress and showing the generic failure message both run on the UI thread, since
        // the error may arrive on another thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(false);
                Utility.showMessage(mActivity, getString(R.string.error_connection_failed));
            }
        });
    }
}
