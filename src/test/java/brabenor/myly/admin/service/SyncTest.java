package brabenor.myly.admin.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.Utility.web.RequestHandler;
import brabenor.myly.admin.activities.LoginActivity;
import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.database.DataBaseHelper;
import brabenor.myly.admin.dialog.LoadingDialog;
import brabenor.myly.admin.fragments.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /** The main table each category method fills from the stand-in's rows. */
    private static final String[] TABLES = {"SchoolMessages", "StaffMessage", "Attendance", "Event", "Gallery", "NewsLetter",
            "Notice", "Assignment", "tbl_TimeTable", "TestReminder", "PaymentReminder", "tbl_libraryItems"};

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

    /**
     * Returns the first column of the first row, or null when the query yields no rows. The
     * try-with-resources closes the cursor. A count(*) always gives one row, so an empty table
     * reads "0", not null.
     */
    private static String value(String sql, String... args) {
        try (Cursor cursor = DataBaseHelper.getInstance(AppDriver.app()).getReadableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static void refresh(MainActivity main) throws Exception {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only the HomeFragment holds the wall's SwipeRefreshLayout. Any other fragment in the
            // manager is skipped.
            if (!(fragment instanceof HomeFragment)) continue;
            // SwipeRefreshLayout keeps its listener in the private field mListener and has no
            // getter for it. Reflection fetches it so onRefresh can be called as a user's swipe
            // would call it.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.getView().findViewById(R.id.wall_swipeRefreshLayout))).onRefresh();
        }
        // The listener may start the sync service only later, so this waits until a service is
        // queued before running it.
        AppDriver.waitFor(() -> shadowOf(AppDriver.app()).peekNextStartedService() != null);
        AppDriver.runServices();
    }

    @Test
    public void logInOpensTheMainScreenAndItsSyncFillsEveryTable() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        // The table name is the assertion message, so a failure names the empty table.
        for (String table : TABLES) assertNotEquals(table, "0", value("SELECT count(*) FROM " + table));
        // Any non-empty string sorts after '', so this counts the sections whose last sync time
        // was recorded: 15 of them.
        assertEquals("15", value("SELECT count(*) FROM LastSyncDateTime WHERE lastSyncDateTime > ''"));
        assertEquals("exam-attachments", value("SELECT AttachmentExamBucket FROM ConfigData"));
        assertEquals("2019-06-01", value("SELECT Emp_DOJ FROM TeacherEmployees WHERE Emp_ID=7"));
        String screen = AppDriver.screen(main);
        // (?s) lets .* cross line breaks. The date must look like 05-Jan-26, and the teacher's
        // name must follow it on the screen.
        assertTrue(screen, screen.matches("(?s).*Last data received: \\d\\d-\\w{3}-\\d\\d, .*Asha Rao.*"));
        // Once the sync is done, no LoadingDialog may still be on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
    }

    @Test
    public void pullToRefreshGetsOnlyNewerRowsAndAResetGetsAll() throws Exception {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        String master = "SELECT lastSyncDateTime FROM LastSyncDateTime WHERE sectionName='PostSyncTeacherAppMasterData'";
        String first = value(master);
        // Removes class 101 on the device only, while the back end still has it. An incremental
        // sync must not bring it back, but a reset must.
        DataBaseHelper.getInstance(main).getWritableDatabase().execSQL("DELETE FROM TeacherClasses WHERE Class_ID=101");
        JsonObject added = backEnd.find("PostSyncTeacherAppMasterData", "teacherAppSyncClassData", "Class_ID", "102").deepCopy();
        added.addProperty("Class_ID", 104);
        backEnd.put("PostSyncTeacherAppMasterData", "teacherAppSyncClassData", "Class_ID", added);

        refresh(main);
        // Both values come in the same sortable timestamp format, so the string comparison shows
        // that the master section's sync time moved forward.
        assertTrue(value(master).compareTo(first) > 0);
        // Only 104 must be present: the refresh fetched the newly added class but not 101, which
        // was unchanged on the server.
        assertEquals("104", value("SELECT group_concat(Class_ID) FROM TeacherClasses WHERE Class_ID IN (101, 104)"));

        // Setting ResetDateTime to the back end's current tick asks for a full resync, after which
        // 101 is back beside 104.
        backEnd.school.addProperty("ResetDateTime", BackEnd.format(backEnd.tick(), "yyyy-MM-dd'T'HH:mm:ss"));
        refresh(main);
        assertEquals("101,104", value("SELECT group_concat(Class_ID) FROM TeacherClasses WHERE Class_ID IN (101, 104)"));
    }

    @Test
    public void pushBundleStartsTheSyncOfItsSection() {
        // The first MainActivity is closed, so the push bundle reaches a newly built one, as when
        // the app is opened from a notification.
        AppDriver.login("9000000001", "teach123").finish();
        Bundle push = new Bundle();
        push.putString("MessageType", "Message");
        push.putString("serverID", "201");
        push.putString("suggestionDate", BackEnd.format(backEnd.tick(), "yyyy-MM-dd'T'HH:mm:ss"));
        Robolectric.buildActivity(MainActivity.class, new Intent(AppDriver.app(), MainActivity.class).putExtra("pushBundle", push)).setup();
        Intent sync = shadowOf(AppDriver.app()).peekNextStartedService();
        // The push bundle must be forwarded to the sync service unchanged under
        // SyncIntentService.EXTRA_BUNDLE.
        assertEquals("Message", sync.getBundleExtra(SyncIntentService.EXTRA_BUNDLE).getString("MessageType"));
        AppDriver.runServices();
        // After the sync, the detail is opened with CardType taken from MessageType and GroupId
        // taken from serverID.
        Intent detail = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("Message", detail.getStringExtra("CardType"));
        assertEquals("201", detail.getStringExtra("GroupId"));
    }

    @Test
    public void loginOnAnotherDeviceLogsThisOneOutAtItsNextSync() throws Exception {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        // The same action broadcast by any other app is not heard.
        main.sendBroadcast(new Intent("com.voicegateway.admin.pozo.SYNC_BROADCAST").putExtra("brabenor.myly.admin.Action", "Logout"));
        // Runs everything queued on the main looper, so a receiver that did hear the broadcast
        // would already have finished the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        Thread.sleep(1100);
        // Logs the same teacher in under another UUID, as a second device would. Account.login
        // then stamps LogoutDateTime on the staff row and replaces its UUID.
        new RequestHandler().post(main.getString(R.string.web_service_new) + "PostLogin",
                new JSONObject().put("Contact", "9000000001").put("Password", "teach123").put("UUID", "another-device"));
        refresh(main);
        // The next sync must close the main screen and open LoginActivity marked with isLogout.
        Activity login = AppDriver.next(main);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.getIntent().getBooleanExtra("isLogout", false));
        // The other device's UUID must survive. PostTeacherLogout clears the UUID only when the
        // request carries the same one, so a logout from this device leaves it in place.
        assertEquals("another-device", backEnd.school.getAsJsonArray("Staff").get(0).getAsJsonObject().get("UUID").getAsString());
    }
}
