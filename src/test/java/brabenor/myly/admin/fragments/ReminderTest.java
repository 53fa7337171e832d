/*
 * Robolectric tests drive the reminder screens through their views: each test logs in through
 * AppDriver, clicks views by id, answers dialogs with the static helpers below, and then reads the
 * rows that the BackEnd started in setUp has received. Other test classes also use these helpers.
 * Each helper idles the main looper after it clicks, so that posted work such as a new dialog has
 * run before the next step reads it. The order of steps matters: ok, pick and message all act on
 * the latest dialog, so the dialog they mean must have opened last.
 */
package brabenor.myly.admin.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.database.DataBaseManager;

/** Payment and test reminders through AddReminderActivity, the Events tab and the detail screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReminderTest {

    /**
     * A fresh BackEnd is started for each test and stopped after it; saved reads the reminder rows
     * it holds.
     */
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        // Singletons are reset before the back end starts, so each test begins without state left
        // by an earlier test.
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void paymentReminderIsCreatedViewedEditedAndDeleted() {
        // With Classes chosen, two rows are ticked, so both class names must appear joined by a
        // comma on the detail screen.
        reminderJob("Payment", "Classes", 5, "Please select classes.", "Due date is required!", "Class 5-A,Class 5-B");
    }

    @Test
    public void testReminderIsCreatedViewedEditedAndDeleted() {
        // With Groups chosen, only one row is ticked, so the single group name is expected.
        reminderJob("Test", "Groups", 10, "Please select Group.", "Test date is required!", "Choir");
    }

    /** Create (no recipients, then no date: the form's messages), view, edit and delete. */
    private void reminderJob(String kind, String recipients, int days, String noRecipients, String noDate, String shown) {
        // Payment and Test reminders share this flow and differ only in recipient type, the date
        // offset and the form's own messages.
        MainActivity main = AppDriver.login("9000000001", "teach123");
        Activity add = openForm(main, kind + " Reminder");
        // The first send has a recipient type but nothing ticked, so the form must refuse it with
        // the missing-recipients message.
        click(add, R.id.test_send_to_edittext);
        pick(recipients);
        click(add, R.id.test_send_button);
        assertEquals(noRecipients, message());
        ok();
        click(add, R.id.test_classes_edittext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.class_list_view);
        // Rows start at 1, so row 0 stays unticked; Classes ticks rows 1 and 2 and any other type
        // ticks only row 1.
        for (int row = 1; row <= (recipients.equals("Classes") ? 2 : 1); row++) {
            ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.class_name_checkbox)).performClick();
        }
        dialog.findViewById(R.id.dialog_done_button).performClick();
        // The recipients are now set but the date is not, so the second refusal must be the
        // missing-date message.
        click(add, R.id.test_send_button);
        assertEquals(noDate, message());
        ok();
        // The returned string is the date in the form the detail screen shows it, and it is
        // checked there further on.
        String due = date(add, R.id.test_date_edittext, days);
        send(add, "Bring the forms", "has been sent.");
        assertTrue(add.isFinishing());
        // The server's rows for the kind are read at index 1, where the reminder just created is
        // expected to be.
        assertEquals("Bring the forms", saved(kind, 1).get(kind + "Reminder_Notes").getAsString());

        // The closed form uncovers main, so main is paused and resumed before the Events tab is
        // opened.
        resume(main);
        click(main, R.id.ic_event_view);
        Activity detail = open(main, "Bring the forms");
        String screen = AppDriver.screen(detail);
        assertTrue(screen, screen.contains(shown) && screen.contains(due) && screen.contains("Asha Rao"));
        edit(detail, "Bring the signed forms", "has been updated.");
        assertTrue(AppDriver.screen(detail).contains("Bring the signed forms"));
        // Delete opens a confirmation dialog; the detail screen has no send button, so send with
        // null notes only confirms that dialog and waits for the reply.
        click(detail, R.id.reminder_detail_delete_button);
        send(detail, null, "has been deleted.");
        assertTrue(detail.isFinishing());
        // Deleting keeps the row and sets its soft-delete flag to 1 at the same index.
        assertEquals(1, saved(kind, 1).get(kind + "Reminder_IsSoftDelete").getAsInt());
    }

    @Test
    public void remindersMadeOfflineAreUploadedWhenOnline() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so that it can be restored; setting it to null makes
        // the app see no connection.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (String kind : new String[]{"Payment", "Test"}) {
            Activity add = openForm(main, kind + " Reminder");
            click(add, R.id.test_send_to_edittext);
            // Picking All needs no list of ticked rows, so only the date and the notes remain to
            // be filled in.
            pick("All");
            date(add, R.id.test_date_edittext, 8);
            ((EditText) add.findViewById(R.id.test_notes_edittext)).setText("Offline " + kind);
            click(add, R.id.test_send_button);
            // With no network, the confirmed send reports success as a toast rather than as a
            // server reply dialog.
            ok();
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith(kind + " Reminder created successfully"));
        }
        resume(main);
        click(main, R.id.ic_event_view);
        // The seeded payment reminder is deleted while offline, and that deletion must reach the
        // server at the next sync.
        Activity detail = open(main, "Term 2 fees are due.");
        click(detail, R.id.reminder_detail_delete_button);
        ok();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment Reminder delete successfully"));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A draft edited online is saved under the server's id, and its open detail shows the edit.
        Activity draft = open(main, "Offline Payment");
        edit(draft, "Offline Payment, edited", "has been sent.");
        assertTrue(AppDriver.screen(draft).contains("Offline Payment, edited"));
        // Main returns to the Home tab and resumes so that the offline sync button can be clicked.
        click(main, R.id.ic_home_view);
        resume(main);
        click(main, R.id.offline_sync_button);
        // Services are run again and again until at least one runs, so the upload has finished
        // before the rows are checked.
        AppDriver.waitFor(() -> AppDriver.runServices() > 0);
        assertEquals("Offline Payment, edited", saved("Payment", 1).get("PaymentReminder_Notes").getAsString());
        assertEquals("Offline Test", saved("Test", 1).get("TestReminder_Notes").getAsString());
        // Index 0 is the seeded payment reminder that was deleted offline; it must now carry the
        // soft-delete flag.
        assertEquals(1, saved("Payment", 0).get("PaymentReminder_IsSoftDelete").getAsInt());
        DataBaseManager db = new DataBaseManager(main);
        // After the sync, neither draft table may hold any rows.
        assertEquals(0, db.getPaymentReminderDraft().getCount() + db.getTestReminderDraft().getCount());
    }

    /** A reminder another screen deleted: the edit's save and the delete show the server's refusal. */
    @Test
    public void reminderDeletedMeanwhileIsRefusedWithTheServersMessage() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        click(main, R.id.ic_event_view);
        Activity detail = open(main, "Term 2 fees are due.");
        click(detail, R.id.reminder_detail_edit_button);
        // The edit screen is opened from the first detail and left open while a second detail
        // deletes the same reminder.
        Activity edit = AppDriver.next(detail);
        Activity other = open(main, "Term 2 fees are due.");
        click(other, R.id.reminder_detail_delete_button);
        send(other, null, "has been deleted.");
        // The edit is sent with its notes unchanged; the server no longer has the reminder, so its
        // refusal comes back and the edit screen must stay open.
        send(edit, null, "Payment reminder not found.");
        assertFalse(edit.isFinishing());
        // The first detail still shows the deleted reminder, so its own delete must be refused the
        // same way.
        click(detail, R.id.reminder_detail_delete_button);
        send(detail, null, "Payment reminder not found.");
        assertFalse(detail.isFinishing());
    }

    /** Notes edited before the edit screen pauses and resumes (a picker on top) are the ones sent. */
    @Test
    public void paymentReminderEditSurvivesPauseAndResume() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        click(main, R.id.ic_event_view);
        Activity detail = open(main, "Term 2 fees are due.");
        click(detail, R.id.reminder_detail_edit_button);
        Activity edit = AppDriver.next(detail);
        ((EditText) edit.findViewById(R.id.test_notes_edittext)).setText("Term 2 fees are due by Friday.");
        // The notes are set before the pause and the resume, so the assertion shows that resuming
        // does not reload the old notes over them.
        resume(edit);
        send(edit, null, "has been updated.");
        assertEquals("Term 2 fees are due by Friday.", saved("Payment", 0).get("PaymentReminder_Notes").getAsString());
    }

    private JsonObject saved(String kind, int index) {
        // The service name and the list key are both built from the kind, such as Payment; index
        // is the row's position in the list the server holds.
        return backEnd.rows("PostSyncTeacherApp" + kind + "ReminderData", "teacher" + kind + "ReminderResponseDetail").get(index);
    }

    /** Sets the notes (unless null) and sends the form, or confirms the open dialog; acknowledges the reply. */
    static void send(Activity form, String notes, String reply) {
        if (notes != null) ((EditText) form.findViewById(R.id.test_notes_edittext)).setText(notes);
        // Only a form has a send button; on a detail screen the button is absent, so the
        // confirmation dialog that is already open is confirmed instead.
        if (form.findViewById(R.id.test_send_button) != null) click(form, R.id.test_send_button);
        // The first ok confirms the send, and the second dismisses the server's reply once its
        // message ends with the expected text.
        ok();
        AppDriver.waitFor(() -> message().endsWith(reply));
        ok();
    }

    /** Edits the notes from the detail and sends them; the detail gets the edit screen's result back. */
    static void edit(Activity detail, String notes, String reply) {
        click(detail, R.id.reminder_detail_edit_button);
        Activity edit = AppDriver.next(detail);
        send(edit, notes, reply);
        // Robolectric does not deliver a finished activity's result by itself, so the edit
        // screen's result code and intent are handed to the detail as onActivityResult would
        // receive them.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The detail is resumed after it gets the result, as Android does when the screen above it
        // closes.
        resume(detail);
    }

    /** Opens the card that shows the text. */
    public static Activity open(Activity list, String text) {
        // The assertion fails at once when no card shows the text, instead of returning an
        // activity that was never started.
        assertTrue(card(list.getWindow().getDecorView(), text));
        return AppDriver.next(list);
    }

    static Activity openForm(MainActivity main, String type) {
        FloatingActionMenu menu = main.findViewById(R.id.floating_menu);
        // The menu's children are scanned for the button labelled Reminders; there is no break, so
        // every button with that label would be clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton && "Reminders".equals(((FloatingActionButton) menu.getChildAt(i)).getLabelText())) {
                menu.getChildAt(i).performClick();
            }
        }
        Activity add = AppDriver.next(main);
        // The form opens a list dialog for choosing the reminder type, and the type is picked from
        // it at once.
        pick(type);
        return add;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, such as a dialog or a handler,
        // before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the latest dialog. */
    public static String message() {
        TextView text = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // A dialog with no message view, such as a list dialog, gives an empty string rather than
        // a NullPointerException, so waitFor keeps polling.
        return text == null ? "" : text.getText().toString();
    }

    public static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched with equals; when nothing matches, no click happens and no error
            // is raised. The position is also passed as the row id.
            if (item.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the day that many days ahead in the field's date picker; returns it as shown. */
    static String date(Activity activity, int id, int daysAhead) {
        click(activity, id);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add moves past the end of the month or year, so large offsets still give a
        // valid day.
        day.add(Calendar.DATE, daysAhead);
        // Calendar.MONTH is zero-based, which is what updateDate expects, so the month is passed
        // without any change.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The day and month are zero-padded and the year has four digits, all separated by
        // slashes.
        return String.format("%1$td/%1$tm/%1$tY", day);
    }

    /** Pauses and resumes an activity, as Android does when the screen above it closes. */
    static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the card (wall_cardview) that shows the text. */
    static boolean card(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Only views whose id is wall_cardview are searched; findViewsWithText looks through the
        // view and its descendants for text that contains the string, ignoring case.
        if (view.getId() == R.id.wall_cardview) view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first card that matches, in depth-first child order, is clicked. Its performClick
        // result is returned as it is, and that card's children are not searched.
        if (!found.isEmpty()) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (card(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
