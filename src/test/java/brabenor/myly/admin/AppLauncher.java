package brabenor.myly.admin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackEnd;
import brabenor.myly.admin.activities.InductionActivity;

/**
 * Not a test: starts the app from its launcher under Robolectric and prints what each screen
 * shows; with -Dmobile and -Dpassword it also logs in against the back-end stand-in and prints the
 * main screen after the first sync (see the README for the command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestSupport.resetSingletons();
        String mobile = System.getProperty("mobile");
        if (mobile != null) {
            BackEnd backEnd = TestSupport.startBackEnd();
            try {
                System.out.println(AppDriver.screen(AppDriver.login(mobile, System.getProperty("password", ""))));
            } finally {
                backEnd.stop();
            }
            return;
        }
        Activity screen = AppDriver.start();
        System.out.println(AppDriver.screen(screen));
        if (screen instanceof InductionActivity) {
            screen.findViewById(R.id.skip_textview).performClick();
            screen = AppDriver.next(screen);
            System.out.println(AppDriver.screen(screen));
        }
    }
}
