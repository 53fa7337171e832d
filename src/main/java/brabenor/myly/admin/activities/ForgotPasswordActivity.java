/*
 * Lets a user ask for a password reset by entering a mobile number. attemptForgotPassword checks
 * the number and, when it passes, sendForgotPasswordRequest posts it as Contact to the
 * PostForgetPassword service, with this activity as the WebRequestCallback. onWebResponse reads
 * Status and Message from the reply: status "1" shows the message and returns to login when
 * confirmed, and any other status only shows the message. onWebError re-enables the submit button
 * and shows a connection-failed message. Every dialog from these callbacks is shown through
 * runOnUiThread.
 */
package brabenor.myly.admin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.DialogButtonClickListener;
import brabenor.myly.admin.Utility.Utility;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.Utility.web.WebRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseAppCompatActivity implements WebRequestCallback {

    private EditText mMobileEditText;
    private Button mSubmitButton, mBackButton;
    /**
     * Set by attemptForgotPassword and read by sendForgotPasswordRequest, so validation must run
     * before the request is built.
     */
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Find the forgotPassword editText.
        mMobileEditText = (EditText) findViewById(R.id.forgotPassword_mobile_edittext);
        mSubmitButton = (Button) findViewById(R.id.forgotPassword_submit_button);
        mBackButton = (Button) findViewById(R.id.forgotPassword_back_button);

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptForgotPassword();
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed closes this screen, and LoginActivity is then started explicitly as
        // well.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public <T> void onWebResponse(T response, String requestUrl, Bundle params) {

        try {
            // Expects JSON with string fields Status and Message. A parse failure or missing field
            // shows the connection-failed message.
            JSONObject jsonObject = new JSONObject(response.toString());
            String status = jsonObject.getString("Status");
            final String message = jsonObject.getString("Message");

            // Status is compared as a string, ignoring case; only "1" counts as success.
            if (status.equalsIgnoreCase("1")) {
                // runOnUiThread keeps the dialog on the main thread whichever thread delivers the
                // response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showMessage(ForgotPasswordActivity.this, message, new DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick() {
                                Intent intent = new Intent(ForgotPasswordActivity.this, LoginActivity.class);
                                startActivity(intent);
                                // Finishing after starting LoginActivity keeps this screen out of
                                // the back stack.
                                finish();
                            }
                        });

                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utility.showMessage(ForgotPasswordActivity.this, message);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(() -> Utility.showMessage(ForgotPasswordActivity.this, getString(R.string.error_connection_failed)));
        }
    }

    @Override
    public void onWebError(String error) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Re-enables the submit button so the user can try again after a failed
                    // request.
                    findViewById(R.id.forgotPassword_submit_button).setEnabled(true);
                    findViewById(R.id.forgotPassword_submit_button).setClickable(true);
                    Utility.showMessage(ForgotPasswordActivity.this, getString(R.string.error_connection_failed));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the mobile number entered in the form and sends the forgot password request.
     * If the number is missing or invalid, the error is shown and no request is made.
     */
    private void attemptForgotPassword() {

        // Reset errors.
        mMobileEditText.setError(null);

        // Store the entered mobile number.
        mobile = mMobileEditText.getText().toString();

        // Whenever cancel becomes true, focusView is set as well, so the requestFocus call below
        // has a view to act on.
        boolean cancel = false;
        View focusView = null;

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
            focusView.requestFocus();
        } else {
            sendForgotPasswordRequest();
        }
    }

    /**
     * Builds a body of the form {"Contact": mobile} and posts it asynchronously to the base web
     * service URL plus PostForgetPassword. Any exception while building or sending is only
     * printed, and the user sees no message.
     */
    private void sendForgotPasswordRequest() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Contact", mobile);
            String url = getString(R.string.web_service_new) + "PostForgetPassword";

            RequestHandler requestHandler = new RequestHandler();
            requestHandler.postAsync(url, jsonObject, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private boolean isMobileValid(String mobile) {
        // Checks only the length, 1 to 15 characters: "12345" passes and a 16-digit string fails.
        // The characters themselves are not checked, and the empty case is already caught by the
        // caller.
        return mobile.length() > 0 && mobile.length() <= 15;
    }


}
