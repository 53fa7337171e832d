/*
 * Validates a mobile number and password, posts them with device identifiers to the PostLogin web
 * service and, on a successful reply, replaces local state with the new session before opening
 * MainActivity. attemptLogin checks the form and the network, sendLoginRequest builds the JSON
 * request with this activity as the callback, and onWebResponse or onWebError complete the round
 * trip. The sign-in button is disabled on tap and re-enabled on each failure path and after each
 * reply, so taps cannot stack requests while one is pending. On creation it may ask for storage
 * and network-state permissions; the permission result saves ANDROID_ID and starts
 * RegistrationIntentService.
 */
package brabenor.myly.admin.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DateFormatter;
import brabenor.myly.admin.Utility.DialogButtonClickListnerBothButtons;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;
import brabenor.myly.admin.database.DataBaseManager;
import brabenor.myly.admin.dialog.LoadingDialog;
import brabenor.myly.admin.dialog.PermissionDialog;
import brabenor.myly.admin.model.login.LoginResponse;
import brabenor.myly.admin.model.login.Result;
import brabenor.myly.admin.service.RegistrationIntentService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A login screen that offers login via mobile number/password.
 */
public class LoginActivity extends BaseAppCompatActivity implements WebRequestCallback {
    /**
     * Links the requestPermissions call in checkPermission to the branch handled in
     * onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_CODE = 100;
    private EditText mMobileEditText;
    private EditText mPasswordEditText;
    private PreferenceManager preferenceManager;
    /**
     * Double-back-to-exit flag: set by the first back press and cleared by any touch.
     */
    private boolean isBackPressed = false;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        preferenceManager = PreferenceManager.getInstance(this);
        loadingDialog = new LoadingDialog(this);

        // Set up the login form.
        mMobileEditText = findViewById(R.id.login_mobile_edittext);
        mPasswordEditText = findViewById(R.id.login_password_edittext);
        // The keyboard's login action (R.id.login) or a plain Enter key (IME_NULL) submits the
        // form; returning true consumes the event.
        mPasswordEditText.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == R.id.login || id == EditorInfo.IME_NULL) {
                attemptLogin();
                return true;
            }
            return false;
        });
        Button mEmailSignInButton = findViewById(R.id.email_sign_in_button);
        mEmailSignInButton.setOnClickListener(view -> {
            // Disabled before attemptLogin so repeated taps cannot start a second request;
            // attemptLogin, onWebResponse and onWebError each re-enable it.
            view.setEnabled(false);
            view.setClickable(false);

            attemptLogin();

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(findViewById(R.id.login_password_edittext).getWindowToken(), 0);


        });

        findViewById(R.id.login_forgot_password_button).setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class)));

        // The "Logout" and "isLogout" extras are read independently, so a caller that sets both
        // sees two session messages.
        if (getIntent().getBooleanExtra("Logout", false)) {
            Utility.showMessage(this, getString(R.string.error_session_expire));
        }

        // Runs on every creation but only prompts while the storage permission is still missing.
        checkPermission();

        if (getIntent().getBooleanExtra("isLogout", false)) {
            Utility.showMessage(LoginActivity.this, "Your session is expired. Please Re-Login to continue.");
        }
    }

    @Override
    public void onBackPressed() {
        // A second back press with no touch in between closes the activity; the first one only
        // shows the exit hint.
        if (isBackPressed) {
            finish();
        } else {
            isBackPressed = true;
            Utility.showMessage(LoginActivity.this, getString(R.string.action_app_exit));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch cancels a pending exit, so back must be pressed twice in a row to leave.
        isBackPressed = false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_CODE: {
                if (grantResults.length > 0) {
                    int perm = grantResults[0];
                }
                // Runs whatever the user chose: ANDROID_ID is read and saved and
                // RegistrationIntentService is started even when grantResults is empty or denied.
                String androidId = Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                PreferenceManager.getInstance(LoginActivity.this).setAndroidID(androidId);
                startService(new Intent(LoginActivity.this, RegistrationIntentService.class));
            }
            break;
        }
    }

    @Override
    public <T> void onWebResponse(T result, String URL, Bundle extras) {

        if (result != null) {
            Gson gson = new GsonBuilder().create();
            LoginResponse loginResponse = null;

            try {
                // Parses result.toString() as JSON into LoginResponse; a parse failure leaves
                // loginResponse null, shows the connection-failed message and falls through to
                // dismiss the progress dialog.
                loginResponse = gson.fromJson(result.toString(), LoginResponse.class);
            } catch (Exception ex) {
                ex.printStackTrace();
                runOnUiThread(() -> Utility.showMessage(LoginActivity.this, getString(R.string.error_connection_failed)));
            }
            if (loginResponse != null) {
                String userMessage = loginResponse.getMessage();
                // Status 1 means success; any other status shows the server's message with its
                // HTML markup stripped. A status-1 reply with a null or empty result list does
                // nothing beyond dismissing the progress dialog.
                if (loginResponse.getStatus() == 1) {
                    List<Result> resultData = loginResponse.getResult();
                    if (resultData != null && !resultData.isEmpty()) {
                        // Only the first result entry is used. Local database rows and all
                        // preferences are wiped before the new session is stored, so no data from
                        // a previous account remains. The stored email and password come from the
                        // form fields, not from the reply.
                        Result mResult = resultData.get(0);
                        DataBaseManager databaseManager = new DataBaseManager(LoginActivity.this);
                        databaseManager.deleteAllData();
                        preferenceManager.reset();
                        preferenceManager.setEmpAssociated(mResult.getEmpAssociated());
                        preferenceManager.setStatusMsg(mResult.getStatusMsg());
                        preferenceManager.setTeacherEmail(mMobileEditText.getText().toString());
                        String key = mPasswordEditText.getText().toString();
                        preferenceManager.setPassword(key);
                        preferenceManager.setTeacherId(mResult.getEmpID());
                        preferenceManager.setActive(mResult.isIsActive());
                        // Records the login moment as text in the yyyy-MM-dd HH:mm:ss pattern.
                        preferenceManager.setLastLogoutDatetime(DateFormatter.getDate("yyyy-MM-dd HH:mm:ss"));
                        // Concatenating with an empty string stores the database id as text.
                        preferenceManager.setDatabaseId(mResult.getDatabaseID() + "");
                        preferenceManager.setIsLogin(true);
                        preferenceManager.setIsNewApi(true);
                        preferenceManager.setIsfirstTimeLogin(true);
                        // Started only after the preferences are written; the isFromLogin extra
                        // tells MainActivity that it was opened straight after sign-in.
                        startService(new Intent(LoginActivity.this, RegistrationIntentService.class));

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("isFromLogin", true);
                        showProgress(false);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // get userMessage and show
                    runOnUiThread(() -> Utility.showMessage(LoginActivity.this, Html.fromHtml(userMessage).toString()));
                }
            }
            showProgress(false);

        }

        // enable login button
        runOnUiThread(() -> {
            // Runs for every reply, null or not, and is posted to the main thread through
            // runOnUiThread.
            findViewById(R.id.email_sign_in_button).setEnabled(true);
            findViewById(R.id.email_sign_in_button).setClickable(true);
        });
    }

    @Override
    public void onWebError(String error) {
        // Network or server failure: dismisses the progress dialog, re-enables the button and
        // shows a generic connection message, all posted to the main thread.
        Log.e("Login ", "onVolleyError " + error);
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                    findViewById(R.id.email_sign_in_button).setEnabled(true);
                    findViewById(R.id.email_sign_in_button).setClickable(true);
                    Utility.showMessage(LoginActivity.this, getString(R.string.error_connection_failed));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void checkPermission() {
        // Reflects only the storage permission; the network-state check just adds to the lists.
        boolean isAllPermissionGranted = false;
        List<String> permissionsNeeded = new ArrayList<String>();
        List<String> permissionsList = new ArrayList<String>();

        // addPermission appends each missing permission to permissionsList, which is what gets
        // requested; permissionsNeeded is filled in parallel.
        if (!addPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        else isAllPermissionGranted = true;

        if (!addPermission(permissionsList, Manifest.permission.ACCESS_NETWORK_STATE))
            permissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);

        // The dialog appears only when storage is not granted, so a missing network-state
        // permission on its own never triggers a request. Its negative button does nothing.
        if (!isAllPermissionGranted)
            PermissionDialog.showDialog(LoginActivity.this, true, isAllPermissionGranted, new DialogButtonClickListnerBothButtons() {
                @Override
                public void onPositiveButtonClick() {
                    ActivityCompat.requestPermissions(LoginActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSIONS_REQUEST_CODE);
                }

                @Override
                public void onNegitiveButtonClick() {

                }
            });

    }

    /**
     * Returns true when the permission is already granted; otherwise it records the permission in
     * permissionsList and returns false.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            return false;
        }
        return true;
    }

    /**
     * Exceptions from show or dismiss are caught and printed so that a dialog failure does not
     * crash the login flow.
     */
    private void showProgress(boolean isShow) {
        try {
            if (isShow)
                loadingDialog.show();
            else if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void attemptLogin() {
        View focusView = null;
        // Reset errors.
        mMobileEditText.setError(null);
        mPasswordEditText.setError(null);

        // Store values at the time of the login attempt.
        String mobile = mMobileEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        boolean cancel = false;


        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            mPasswordEditText.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordEditText;
            cancel = true;
        }


        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(password)) {
            mPasswordEditText.setError(getString(R.string.error_empty_password));
            focusView = mPasswordEditText;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mPasswordEditText.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordEditText;
            cancel = true;
        }


        // Check for a valid mobile number.
        if (TextUtils.isEmpty(mobile)) {
            mMobileEditText.setError(getString(R.string.error_field_required));
            focusView = mMobileEditText;
            cancel = true;
        } else if (!isMobileValid(mobile)) {
            mMobileEditText.setError(getString(R.string.error_invalid_mobile_no));
            focusView = mMobileEditText;
            cancel = true;
        }


        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
            //enable and make button clickable
            findViewById(R.id.email_sign_in_button).setEnabled(true);
            findViewById(R.id.email_sign_in_button).setClickable(true);

        } else {
            // When offline, a message is shown and the button is re-enabled without contacting the
            // server.
            boolean isInternetConnected = Utility.isNetConnected(getApplicationContext());
            if (isInternetConnected) {

                String prevMobile = preferenceManager.getTeacherEmail();
                String prevPassowrd = preferenceManager.getPassword();


                //  Delete all records from local database
                DataBaseManager dbManager = new DataBaseManager(getApplicationContext());
                // The local database is cleared before the request is sent, so a failed login
                // still leaves it empty.
                dbManager.deleteAllData();
                sendLoginRequest();


            } else {
                Utility.showMessage(this, getString(R.string.error_net_connection));
                //enable and make button clickable
                findViewById(R.id.email_sign_in_button).setEnabled(true);
                findViewById(R.id.email_sign_in_button).setClickable(true);

            }
        }
    }

    private boolean isMobileValid(String mobile) {
        // Accepts any length up to 15 characters without checking the content, e.g. 10 digits
        // passes and 16 fails; empty input is already caught in attemptLogin.
        return mobile.length() >= 0 && mobile.length() <= 15;
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 0;
    }

    private void sendLoginRequest() {
        // The dialog shown here is dismissed in onWebResponse or onWebError.
        showProgress(true);
        try {
            String androidId = preferenceManager.getAndroidId();
            String deviceId = preferenceManager.getDeviceId();
            String ContactNo = mMobileEditText.getText().toString();
            String Password = mPasswordEditText.getText().toString();
            // A blank stored ANDROID_ID is replaced by the one read from Settings.Secure and saved
            // back.
            if (androidId == null || androidId.trim().length() < 1) {
                androidId = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            preferenceManager.setAndroidID(androidId);

           // True only when deviceId is non-null and not just whitespace; for example, a single
           // space gives false.
           preferenceManager.setDeviceIdSent((deviceId == null ||deviceId.trim().length() == 0 )?false:true);



            // Request body fields: DeviceType is fixed to "AND" and AppVersion comes from a string
            // resource. The reply arrives in onWebResponse or onWebError because this activity is
            // passed as the callback.
            JSONObject params = new JSONObject();
            params.put("Contact", ContactNo);
            params.put("Password", Password);
            params.put("MobileID", deviceId);
            params.put("UUID", androidId);
            params.put("DeviceType", "AND");
            params.put("AppVersion", getString(R.string.AppVersion));
            new RequestHandler().postAsync(getString(R.string.web_service_new) + "PostLogin", params, this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
