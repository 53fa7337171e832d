/*
 * Checks that the update dialog appears only when the back end reports a newer version than the
 * installed one. The back end's LatestVersion is changed before each start, and updateDialogs
 * counts every matching dialog shown so far in the test. So an unchanged count means no new
 * dialog.
 */
package brabenor.myly.admin.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.ThreadPoolExecutor;

import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.fragments.PublishingTestBase;

public class UpdateCheckTest extends PublishingTestBase {

    /** How many update dialogs were shown, once the background tasks have ended. */
    private static int updateDialogs() {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits for the version check's background task to finish, then idles the main looper so
        // its dialog is shown.
        AppDriver.waitFor(() -> tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        // getShownDialogs is cumulative within a test, so the count only ever grows.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (text != null && text.getText().toString().equals(AppDriver.app().getString(R.string.new_version_msg))) shown++;
        }
        return shown;
    }

    @Test
    public void aNewerStoreVersionShowsTheUpdateDialogTheSameVersionNone() {
        backEnd.school.addProperty("LatestVersion", "1.4.55");
        AppDriver.login("9000000001", "teach123");
        assertEquals(1, updateDialogs());
        // The same version as installed adds no dialog, so the count stays at 1.
        backEnd.school.addProperty("LatestVersion", "1.4.54");
        AppDriver.start();
        assertEquals(1, updateDialogs());
        // A newer version with fewer parts.
        backEnd.school.addProperty("LatestVersion", "1.5");
        AppDriver.start();
        // 1.5 ranks above 1.4.54 because its second part, 5, exceeds 4, even though it has one
        // part fewer.
        assertEquals(2, updateDialogs());
    }
}
