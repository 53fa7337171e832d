/*
 * Drives login, forgotten password, change password and logout through their screens against the
 * stub back end. Each test resets singletons and starts a fresh BackEnd. submit types values into
 * fields and presses a button, assertError reads a field's error, and answer waits for the app's
 * message dialog with an exact text and presses OK. Local checks are shown as field errors; server
 * answers and network failures are shown as dialogs. staff() returns the back end's live staff
 * record, so changing it changes what the server sees.
 */
package brabenor.myly.admin.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.dialog.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    private static String text(int id) {
        return AppDriver.app().getString(id);
    }

    private static void assertError(int message, Activity activity, int field) {
        // String.valueOf turns a missing error into "null", so the comparison fails with a
        // readable value.
        assertEquals(text(message), String.valueOf(((EditText) activity.findViewById(field)).getError()));
    }

    /** Types the values into the fields and presses the button. */
    private static void submit(Activity activity, int button, int[] fields, String... values) {
        // Values pair with fields by index; fewer values than fields throws.
        for (int i = 0; i < fields.length; i++) ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        activity.findViewById(button).performClick();
    }

    /** Waits for the app's message dialog with this text and presses its OK. */
    private static void answer(String message) {
        // Polls because the dialog appears only after the background request ends.
        AppDriver.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView shown = dialog != null && dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            return shown != null && shown.getText().toString().equals(message);
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work posted by the OK click runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity loginScreen() {
        Activity welcome = AppDriver.start();
        // Skips the welcome pages to reach the login screen.
        welcome.findViewById(R.id.skip_textview).performClick();
        return AppDriver.next(welcome);
    }

    private static final int[] LOGIN = {R.id.login_mobile_edittext, R.id.login_password_edittext};
    private static final int[] CHANGE = {R.id.setting_old_password_editText, R.id.setting_new_password_editText,
            R.id.setting_re_new_password_editText};

    private JsonObject staff() {
        // The first staff entry in the back end's school data.
        return backEnd.school.getAsJsonArray("Staff").get(0).getAsJsonObject();
    }

    @Test
    public void loginShowsFieldErrorsTheServersMessageAndNoNetwork() {
        Activity login = loginScreen();
        int sign = R.id.email_sign_in_button;
        submit(login, sign, LOGIN, "", "teach123");
        assertError(R.string.error_field_required, login, LOGIN[0]);
        // A 16-digit number is rejected locally.
        submit(login, sign, LOGIN, "9000000001234567", "teach123");
        assertError(R.string.error_invalid_mobile_no, login, LOGIN[0]);
        submit(login, sign, LOGIN, "9000000001", "");
        assertError(R.string.error_empty_password, login, LOGIN[1]);

        submit(login, sign, LOGIN, "9000000001", "wrong");
        answer("Invalid mobile number or password.");
        // With no active network the app reports it before any request.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit(login, sign, LOGIN, "9000000001", "teach123");
        answer(text(R.string.error_net_connection));
        // A failed login neither opens a screen nor marks the user logged in.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertFalse(PreferenceManager.getInstance(login).isLogin());
    }

    @Test
    public void forgotPasswordFromLogin() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.login_forgot_password_button).performClick();
        Activity forgot = AppDriver.next(login);
        int send = R.id.forgotPassword_submit_button, mobile[] = {R.id.forgotPassword_mobile_edittext};
        submit(forgot, send, mobile, "");
        assertError(R.string.error_field_required, forgot, mobile[0]);
        submit(forgot, send, mobile, "9000000001234567");
        assertError(R.string.error_invalid_mobile_no, forgot, mobile[0]);
        submit(forgot, send, mobile, "9999999999");
        answer("This mobile number is not registered.");
        // A stopped back end gives the connection-failed message; a new one is then started for
        // the last step.
        backEnd.stop();
        submit(forgot, send, mobile, "9000000001");
        answer(text(R.string.error_connection_failed));
        backEnd = TestSupport.startBackEnd();
        submit(forgot, send, mobile, "9000000001");
        answer("Your password has been sent to 9000000001.");
        // After the password is sent the app moves on to the login screen.
        assertTrue(AppDriver.next(forgot) instanceof LoginActivity);
    }

    /**
     * The intent that opened Settings, kept so the logout test can feed Settings' result back to
     * the main screen.
     */
    private Intent settingsRequest;

    /** Opens Settings from the More tab. */
    private Activity settings(MainActivity main) {
        main.findViewById(R.id.ic_nine_dot_view).performClick();
        main.findViewById(R.id.more_options_setting_textview).performClick();
        // peek leaves the intent queued, so next still finds the Settings screen.
        settingsRequest = shadowOf(AppDriver.app()).peekNextStartedActivity();
        return AppDriver.next(main);
    }

    private static Activity changePassword(Activity settings) {
        settings.findViewById(R.id.setting_change_password_container).performClick();
        return AppDriver.next(settings);
    }

    @Test
    public void changePasswordChecksLocallyThenTakesTheServersAnswer() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        Activity settings = settings(main);
        Activity change = changePassword(settings);
        int send = R.id.change_password_send_button;
        // All three empty fields are flagged in one press.
        submit(change, send, CHANGE, "", "", "");
        assertError(R.string.error_empty_current_password, change, CHANGE[0]);
        assertError(R.string.error_empty_new_password, change, CHANGE[1]);
        assertError(R.string.error_empty_new_re_password, change, CHANGE[2]);
        submit(change, send, CHANGE, "teach123", "new123", "new124");
        assertError(R.string.error_password_mismatch, change, CHANGE[2]);
        // A wrong current password is caught against the stored one before any request, shown as a
        // field error, not a dialog.
        submit(change, send, CHANGE, "teach12", "new123", "new123");
        assertError(R.string.error_incorrect_password, change, CHANGE[0]);
        submit(change, send, CHANGE, "teach123", "new123", "new123");
        answer("Your password has been changed.");
        // The loading dialog is closed once the answer arrives.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        assertTrue(change.isFinishing());
        // Only a hash of the password is kept.
        assertFalse(main.getSharedPreferences("TeacherApp", 0).getAll().containsValue("new123"));
        // The server now holds the new password.
        assertEquals("new123", staff().get("Password").getAsString());

        // Changed meanwhile on another device: the server refuses the old one.
        staff().addProperty("Password", "elsewhere");
        change = changePassword(settings);
        submit(change, send, CHANGE, "new123", "new456", "new456");
        answer("The old password is incorrect.");
        // A refused change keeps the locally stored password.
        assertTrue(PreferenceManager.getInstance(main).isPassword("new123"));

        change = changePassword(settings);
        // Forgot password also works from the change screen and closes it.
        change.findViewById(R.id.setting_forgot_password_textview).performClick();
        answer("Your password has been sent to 9000000001.");
        assertTrue(change.isFinishing());
    }

    @Test
    public void logOutFromSettingsGoesBackToLogin() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        Activity settings = settings(main);
        settings.findViewById(R.id.setting_logout_container).performClick();
        AppDriver.waitFor(settings::isFinishing);
        // Logout ends Settings with RESULT_OK and clears the staff's UUID on the server.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(staff().has("UUID"));

        // Passing that result to the main screen is what takes the app to login.
        shadowOf(main).receiveResult(settingsRequest, Activity.RESULT_OK, null);
        assertTrue(AppDriver.next(main) instanceof LoginActivity);
        assertFalse(PreferenceManager.getInstance(main).isLogin());
    }
}
