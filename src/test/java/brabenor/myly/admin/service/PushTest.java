/*
 * Tests the teacher app's push handling. Each push goes as a data map to a newly created
 * GCMIntentService's onMessageReceived. The test then checks the notification's title and text and
 * replays its tap intent into the logged-in MainActivity through onNewIntent. The count from
 * AppDriver.runServices shows whether the tap ran a sync before the detail opened. The Leave push,
 * whose row is added to the back end just before and which is dated at the back end's current
 * tick, must run one sync. Each push in PUSHES, dated 2026-01-01, must run none. A nightsync push
 * must post no notification at all.
 */
package brabenor.myly.admin.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.fragments.PublishingTestBase;

public class PushTest extends PublishingTestBase {

    /**
     * The back-end section whose teacherAppSyncParentMessages rows the test copies to make a Leave
     * row the device does not yet have.
     */
    private static final String MESSAGES = "PostSyncTeacherAppMessageData";
    /** Each push type, its server id, and a text of the detail its tap opens. */
    private static final String[][] PUSHES = {{"Message", "301", "The half-yearly exams start on 4 January."},
            {"Parent Message", "P402", "The bus reached our stop"}, {"Staff Message", "601", "Staff meeting on Friday"},
            {"TeacherTimeTable", "", "Time Table"}, {"StaffAttendance", "231", "01 Dec"}, {"Leave", "403", "Kabir has a fever"},
            {"issuereturn", "9001", "Wings of Fire"}};

    /** Delivers a data message, checks its notification and taps it; returns how many syncs ran. */
    private static int push(MainActivity main, String type, String id, String date) {
        Map<String, String> data = new HashMap<>();
        data.put("MessageType", type);
        data.put("serverID", id);
        data.put("suggestionDate", date);
        data.put("topic", "New " + type);
        // The assertion below requires the <br/> in this message to come out as a single space in
        // the notification text.
        data.put("message", "Open the app<br/>to read it.");
        // A new service instance is built and created for every push, so nothing carries over in
        // the service object from one push to the next.
        Robolectric.buildService(GCMIntentService.class).create().get().onMessageReceived(new RemoteMessage(data));
        // Reads the notification posted with id 0 and no tag, so the service is expected to post
        // every push under that id.
        Notification notification = shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New " + type, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open the app to read it.", notification.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent is the one wrapped in the notification's PendingIntent, which is what a
        // tap would deliver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Delivers the tap to the running MainActivity as a new intent rather than starting a
        // fresh activity, so the login session stays in place.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, tap);
        return AppDriver.runServices();
    }

    @Test
    public void pushNotifiesAndItsTapOpensTheDetailAfterASyncWhenNewerButANightSyncNotifiesNot() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        // Copies Leave 403 and gives it the new id 406 and its own unique id and title, so the
        // back end holds a Leave the app has not synced.
        JsonObject leave = backEnd.find(MESSAGES, "teacherAppSyncParentMessages", "ParentMessageID", "403").deepCopy();
        leave.addProperty("ParentMessageID", 406);
        leave.addProperty("ParentMessage_MessageUniqueID", "L406");
        leave.addProperty("ParentMessage_Title", "Leave for a checkup");
        backEnd.put(MESSAGES, "teacherAppSyncParentMessages", "ParentMessageID", leave);
        // Dated at the back end's current tick, the push must lead to exactly one sync before its
        // detail can show the new title.
        assertEquals(1, push(main, "Leave", "406", BackEnd.format(backEnd.tick(), "yyyy-MM-dd'T'HH:mm:ss")));
        Activity leaveDetail = AppDriver.next(main);
        // A detail's rows load in the background.
        AppDriver.waitFor(() -> AppDriver.screen(leaveDetail).contains("Leave for a checkup"));

        for (String[] push : PUSHES) {
            // Every push here carries a fixed 2026-01-01 date and must open its detail with no
            // sync. The type is passed as the assertion message, so a failure names the push that
            // synced.
            assertEquals(push[0], 0, push(main, push[0], push[1], "2026-01-01T00:00:00"));
            Activity detail = AppDriver.next(main);
            AppDriver.waitFor(() -> AppDriver.screen(detail).contains(push[2]));
            detail.finish();
        }
        NotificationManager notifications = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notifications left by the pushes above, so the emptiness check below sees
        // only what the nightsync push posts.
        notifications.cancelAll();
        // The nightsync push carries only MessageType, with no id, date, topic or message.
        Robolectric.buildService(GCMIntentService.class).create().get().onMessageReceived(new RemoteMessage(Collections.singletonMap("MessageType", "nightsync")));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
