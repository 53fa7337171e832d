/*
 * Checks that messages written offline stay local and go to the server only when the wall's sync
 * button is pressed after the network returns. Setup resets singletons, starts the stub back end
 * and grants external storage write permission before any screen opens. Offline mode is made by
 * clearing the active network, and the saved NetworkInfo is put back later. One student message
 * with a file, one staff chat message and one reply to an inbox item are made offline; the app is
 * then restarted, the network restored and the sync pressed. The back end and a further restart
 * confirm all three arrived and the sync button is gone.
 */
package brabenor.myly.admin.Utility.uploader;

import static brabenor.myly.admin.fragments.MessagesTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.activities.MainActivity;

/** Student and staff messages made offline stay drafts until the wall's sync button uploads them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MessageUploadManagerTest {

    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void offlineMessagesAreDraftsUntilUploaded() throws Exception {
        MainActivity main = login();
        ConnectivityManager connectivity = AppDriver.app().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Keeps the real network info so it can be restored before syncing.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity compose = fab(main, "Message to Student");
        save(compose, classes(compose, 3));
        type(compose, R.id.student_message_title_edittext, "Library day");
        type(compose, R.id.student_message_notes_edittext, "Return your books on Friday.");
        pick(compose, R.id.student_message_attachment_button, file("due.txt", "Books due"));
        click(compose, R.id.student_message_send_button);
        // ok confirms the send; the toast shows the message was only saved.
        ok();
        assertEquals("Message saved successfully, message will be sent to the students once you sync your app.", ShadowToast.getTextOfLatestToast());

        Activity staff = fab(main, "Message to Staff");
        ((RecyclerView) staff.findViewById(R.id.staff_select_recyclerview)).getChildAt(0).findViewById(R.id.staff_list_checkbox).performClick();
        click(staff, R.id.staff_select_done_button);
        Activity chat = AppDriver.next(staff);
        type(chat, R.id.staff_message_reply_edit_text, "Please cover my class on Friday.");
        click(chat, R.id.staff_message_send_imageview);
        assertEquals("Message sent successfully. Teacher will receive notification once you sync your data.", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1000); // the lists order by whole seconds
        Activity detail = card(inbox(main), "Exam timetable");
        type(detail, R.id.reply_edit_text, "Drawing is on 6 January.");
        click(detail, R.id.reply_send_button);
        // ok returns the text of the dialog it dismissed.
        assertEquals("Offline Mode:Reply is saved offline.", ok());
        String list = AppDriver.screen(inbox(main));
        // The reply moves its thread above the newer student message, so the list orders by latest
        // activity.
        assertTrue(list.indexOf("Exam timetable") < list.indexOf("Library day"));

        // Restarting while still offline shows the pending drafts and the sync button on the wall.
        MainActivity again = (MainActivity) AppDriver.start();
        AppDriver.waitFor(() -> again.findViewById(R.id.offline_sync_button) != null && AppDriver.screen(again).contains("Library day"));
        // The network must be back before the click, or the sync would find no connection.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        again.findViewById(R.id.offline_sync_button).performClick();
        AppDriver.waitFor(() -> backEnd.find("PostSyncTeacherAppStaffMessageData", "teacherSyncStaffMessageDetail", "StaffMessageBody", "Please cover my class on Friday.") != null);
        // runServices returns how many services ran; polling until it is positive makes sure the
        // reply upload ran before it is checked.
        AppDriver.waitFor(() -> AppDriver.runServices() > 0);
        assertNotNull(backEnd.find("PostSyncTeacherAppMessageData", "teacherAppSyncSchoolMessage", "Message_Body", "Drawing is on 6 January."));

        MainActivity synced = (MainActivity) AppDriver.start();
        AppDriver.waitFor(() -> AppDriver.screen(synced).contains("Library day"));
        // With nothing pending the sync button is no longer shown.
        assertNull(synced.findViewById(R.id.offline_sync_button));
        // The attachment is listed by file name followed by an opening parenthesis.
        assertTrue(AppDriver.screen(card(inbox(synced), "Library day")).contains("due.txt("));
        String exam = AppDriver.screen(card(inbox(synced), "Exam timetable"));
        assertTrue(exam.contains("exam-timetable.pdf(") && exam.contains("Drawing is on 6 January."));
    }
}
