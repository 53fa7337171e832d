package brabenor.myly.admin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.activities.SpleshActivity;

/**
 * Drives the app as Android would under Robolectric: starts the launcher activity, builds each
 * activity the app starts, runs the main looper while background work finishes, and reads what a
 * screen shows.
 */
public class AppDriver {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and returns the screen it opens after the splash. */
    public static Activity start() {
        return next(Robolectric.buildActivity(SpleshActivity.class).setup().get());
    }

    /**
     * From the launcher, through the welcome pages and the login screen, to the main screen with
     * the first sync done (the back-end stand-in must be running).
     */
    public static MainActivity login(String mobile, String password) {
        Activity welcome = start();
        welcome.findViewById(R.id.skip_textview).performClick();
        Activity login = next(welcome);
        ((EditText) login.findViewById(R.id.login_mobile_edittext)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        MainActivity main = (MainActivity) next(login);
        runServices();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Waits for the next activity the app starts and brings it up. */
    public static Activity next(Activity from) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the services the app has started, as Android would: an IntentService handles its
     * intent (here on the calling thread). Returns how many ran.
     */
    public static int runServices() {
        int ran = 0;
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service service = Robolectric.buildService(type, intent).create().get();
                if (service instanceof IntentService) {
                    Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                    handle.setAccessible(true);
                    handle.invoke(service, intent);
                }
                service.onDestroy();
                ran++;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ran;
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the visible views of a screen, one per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) out.append("  ").append(text.getText()).append('\n');
            else if (text.getHint() != null) out.append("  [").append(text.getHint()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
