package brabenor.myly.admin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brabenor.myly.admin.activities.InductionActivity;

/**
 * Not a test: starts the app from its launcher under Robolectric and prints what each screen
 * shows (see the README for the command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        TestSupport.resetSingletons();
        Activity screen = AppDriver.start();
        System.out.println(AppDriver.screen(screen));
        if (screen instanceof InductionActivity) {
            screen.findViewById(R.id.skip_textview).performClick();
            screen = AppDriver.next(screen);
            System.out.println(AppDriver.screen(screen));
        }
    }
}
