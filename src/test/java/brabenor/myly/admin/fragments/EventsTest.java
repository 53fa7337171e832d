/*
 * Checks the events tab of the teacher app under Robolectric against a BackEnd: listing and
 * filtering by class, the detail, creating, editing and deleting, and changes made offline that
 * are uploaded once the network returns. setUp logs in and opens the tab, so every test starts on
 * MainActivity's event list. Helpers click through the floating menu, the form and its picker
 * dialogs, then wait with AppDriver.waitFor. stored reads what the backend keeps, titles reads
 * what the list shows, and returnTo pauses and resumes MainActivity so the list is read after a
 * screen on top closes.
 */
package brabenor.myly.admin.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.activities.MainActivity;

/** Events: the tab, the detail, create, edit and delete, online and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EventsTest {

    private BackEnd backEnd;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
        main = AppDriver.login("9000000001", "teach123");
        // Opening the event tab here lets titles, showClass and open work on its list in every
        // test.
        main.findViewById(R.id.ic_event_view).performClick();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void tabListsSyncedEventsByClassAndOpensTheDetail() {
        // Class row 0 lists both events; rows 1 and 2 each filter to a subset. The detail of an
        // event shows its venue, all-day flag and date.
        assertTrue(titles().containsAll(List.of("Science Fair", "Annual Day")));
        showClass(1);
        assertTrue(titles().contains("Science Fair"));
        assertFalse(titles().contains("Annual Day"));
        showClass(2);
        assertFalse(titles().contains("Science Fair"));
        showClass(0);
        String detail = AppDriver.screen(open("Annual Day"));
        assertTrue(detail, detail.contains("Main Campus") && detail.contains("All Day") && detail.contains("15-Mar-2027"));
    }

    @Test
    public void createsEventsForOneClassAndForAllClasses() {
        Activity form = eventForm();
        // Class row 2 is stored as EventClassId 102. With only a from time of 10:00 picked, the
        // saved to time is 10:30 AM, half an hour later.
        fill(form, 2, "Parents Meeting", 1);
        pickTime(form, R.id.btn_fromtimepicker, 10, 0);
        send(form, "Event reminder created successfully.");
        JsonObject row = stored("Parents Meeting").get(0);
        assertEquals(102, row.get("EventClassId").getAsInt());
        assertEquals("10:00 AM", row.get("EventFromTime").getAsString());
        assertEquals("10:30 AM", row.get("EventToTime").getAsString());

        form = eventForm();
        // Class row 0 with all-day switched on stores one row per class, three here, each flagged
        // EventAllDay.
        fill(form, 0, "Sports Week", 2);
        form.findViewById(R.id.all_day_switch).performClick();
        send(form, "Event reminder created successfully.");
        assertEquals(3, stored("Sports Week").size());
        assertTrue(stored("Sports Week").get(0).get("EventAllDay").getAsBoolean());

        // returnTo makes the list current before filtering by class 2, which then shows both new
        // events.
        returnTo(main);
        showClass(2);
        assertTrue(titles().containsAll(List.of("Parents Meeting", "Sports Week")));
    }

    @Test
    public void createShowsTheScreensOwnMessages() {
        Activity form = eventForm();
        // Sending an empty form first warns about the class. With a class but an empty title, the
        // title field carries an error instead of an alert.
        form.findViewById(R.id.event_send_button).performClick();
        assertEquals("Please Select Class", dialogMessage());
        fill(form, 1, "", 1);
        form.findViewById(R.id.event_send_button).performClick();
        assertNotNull(((EditText) form.findViewById(R.id.event_title_edittext)).getError());

        ((EditText) form.findViewById(R.id.event_title_edittext)).setText("Late Start");
        pickTime(form, R.id.btn_fromtimepicker, 11, 0);
        // A to time before the from time is refused with an alert, and the to button falls back to
        // half an hour after the from time, 11:30 AM, which is also what gets saved.
        pickTime(form, R.id.btn_totimepicker, 10, 0);
        assertEquals("From Time Should be Less the To Time", dialogMessage());
        assertEquals("11:30 AM", ((Button) form.findViewById(R.id.btn_totimepicker)).getText().toString());
        send(form, "Event reminder created successfully.");
        assertEquals("11:30 AM", stored("Late Start").get(0).get("EventToTime").getAsString());
    }

    @Test
    public void editsAndDeletesFromTheDetail() {
        Activity edit = editForm("Science Fair");
        ((EditText) edit.findViewById(R.id.event_title_edittext)).setText("Science Fair 2027");
        // After the class dialog is ticked at row 2, the edited event ends up stored as two rows
        // under the new title.
        pickClasses(edit, 2);
        send(edit, "Event reminder updated successfully.");
        assertEquals(2, stored("Science Fair 2027").size());
        returnTo(main);
        assertTrue(titles().contains("Science Fair 2027"));

        Activity detail = open("Science Fair 2027");
        // Delete asks for a confirmation, then shows the server's answer. The row goes inactive,
        // so stored no longer finds it.
        detail.findViewById(R.id.event_detail_delete_button).performClick();
        answer("Event reminder deleted successfully.");
        assertTrue(stored("Science Fair 2027").isEmpty());
        returnTo(main);
        assertFalse(titles().contains("Science Fair 2027"));
    }

    @Test
    public void failedEditShowsTheMessageAndKeepsTheEvent() {
        Activity edit = editForm("Science Fair");
        JsonObject row = stored("Science Fair").get(0);
        row.addProperty("Event_IsActive", 0);
        // The row is deactivated on the backend after the edit screen opened, so the send meets an
        // event that is gone; the list still shows the event afterwards.
        backEnd.put("PostSyncTeacherAppEventData", "teacherEventDetailMaster", "EventID", row);
        send(edit, "This event no longer exists.");
        returnTo(main);
        assertTrue(titles().contains("Science Fair"));
    }

    @Test
    public void offlineCreateEditAndDeleteAreUploadedWhenOnline() {
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the app keeps changes locally. send gets null because only a
        // toast follows, with no answer alert.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity form = eventForm();
        fill(form, 3, "Field Trip", 3);
        send(form, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Event reminder saved successfully"));
        Activity edit = editForm("Science Fair");
        ((EditText) edit.findViewById(R.id.event_title_edittext)).setText("Science Fair Finals");
        pickClasses(edit, 1, 2);
        send(edit, null);
        open("Annual Day").findViewById(R.id.event_detail_delete_button).performClick();
        confirm();
        returnTo(main);
        assertTrue(titles().containsAll(List.of("Field Trip", "Science Fair Finals")));
        // Nothing reaches the backend while offline, though the list already shows the local
        // changes.
        assertTrue(stored("Field Trip").isEmpty());

        // Restoring the network makes MainActivity show its sync button. Clicking it and running
        // the app's services uploads the create, edit and delete: the trip gets class 103, the
        // edit ends as one row for class 102, and EventID 902 goes inactive.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppDriver.waitFor(() -> main.findViewById(R.id.offline_sync_button) != null);
        main.findViewById(R.id.offline_sync_button).performClick();
        AppDriver.waitFor(() -> AppDriver.runServices() > 0);
        assertEquals(103, stored("Field Trip").get(0).get("EventClassId").getAsInt());
        List<JsonObject> edited = stored("Science Fair Finals");
        assertEquals(1, edited.size());
        assertEquals(102, edited.get(0).get("EventClassId").getAsInt());
        assertEquals(0, backEnd.find("PostSyncTeacherAppEventData", "teacherEventDetailMaster", "EventID", "902").get("Event_IsActive").getAsInt());
        assertTrue(titles().containsAll(List.of("Field Trip", "Science Fair Finals")));
        assertFalse(titles().contains("Annual Day"));
    }

    /** The active rows the stand-in keeps under a title. */
    private List<JsonObject> stored(String title) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backEnd.rows("PostSyncTeacherAppEventData", "teacherEventDetailMaster")) {
            // Only rows with that title and Event_IsActive 1 count, so deleted or deactivated
            // events are left out.
            if (row.get("EventTitle").getAsString().equals(title) && row.get("Event_IsActive").getAsInt() == 1) rows.add(row);
        }
        return rows;
    }

    private List<String> titles() {
        // The always-true wait lets a pending reload land before the rows are read; only rows the
        // RecyclerView has attached are returned.
        AppDriver.waitFor(() -> true);
        RecyclerView list = main.findViewById(R.id.event_recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.wall_title_textview)).getText().toString());
        }
        return titles;
    }

    private void showClass(int position) {
        ((Spinner) main.findViewById(R.id.spinner_find_class)).setSelection(position);
        AppDriver.waitFor(() -> true);
    }

    private Activity open(String title) {
        RecyclerView list = main.findViewById(R.id.event_recycler_view);
        // The index of the title in titles() matches child order, since titles reads the same
        // children in the same order.
        list.getChildAt(titles().indexOf(title)).findViewById(R.id.wall_cardview).performClick();
        return AppDriver.next(main);
    }

    /** The floating menu's Reminders button, then Event Reminder in the type dialog. */
    private Activity eventForm() {
        FloatingActionMenu menu = main.findViewById(R.id.floating_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View button = menu.getChildAt(i);
            if (button instanceof FloatingActionButton && "Reminders".equals(((FloatingActionButton) button).getLabelText())) button.performClick();
        }
        Activity form = AppDriver.next(main);
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Row 0 of the type dialog opens the event form; the wait ends once the form's send button
        // exists.
        types.performItemClick(null, 0, 0);
        AppDriver.waitFor(() -> form.findViewById(R.id.event_send_button) != null);
        return form;
    }

    private Activity editForm(String title) {
        Activity detail = open(title);
        detail.findViewById(R.id.event_detail_edit_button).performClick();
        Activity edit = AppDriver.next(detail);
        AppDriver.waitFor(() -> edit.findViewById(R.id.event_send_button) != null);
        return edit;
    }

    /** Class row (0 = all), title and a date some days ahead. */
    private void fill(Activity form, int classRow, String title, int daysAhead) {
        // The date is taken from the current clock plus daysAhead, so the event always lies in the
        // future whatever day the test runs.
        pickClasses(form, classRow);
        ((EditText) form.findViewById(R.id.event_title_edittext)).setText(title);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        form.findViewById(R.id.btn_fromdatepicker).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> true);
    }

    /** Ticks the rows of the class dialog (unticks those ticked). */
    private void pickClasses(Activity form, int... rows) {
        form.findViewById(R.id.event_recipients_edittext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.class_list_view);
        // getView with no recycled view builds each row afresh from the adapter, and clicking its
        // checkbox goes through the adapter's own handler; done closes the dialog with the choice.
        for (int row : rows) list.getAdapter().getView(row, null, list).findViewById(R.id.class_name_checkbox).performClick();
        dialog.findViewById(R.id.dialog_done_button).performClick();
    }

    private void pickTime(Activity form, int button, int hour, int minute) {
        form.findViewById(button).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is given on the 24-hour clock, as TimePickerDialog.updateTime takes it.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> true);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> true);
    }

    private void send(Activity form, String answer) {
        form.findViewById(R.id.event_send_button).performClick();
        answer(answer);
    }

    /** Confirms and, where the screen answers, waits for the answer and closes it. */
    private void answer(String message) {
        // The first confirm accepts the send or delete prompt. With a null message no answer alert
        // follows; otherwise it waits until the latest dialog's message matches, then closes it.
        confirm();
        if (message == null) return;
        AppDriver.waitFor(() -> message.equals(dialogMessage()));
        confirm();
    }

    private String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Null when the latest dialog has no message view, as with the picker dialogs, so the wait
        // in answer keeps polling.
        return message == null ? null : message.getText().toString();
    }

    /** Back to an activity the user left: it pauses and resumes, as when the screen on top closes. */
    private void returnTo(Activity activity) {
        // Calls onPause and then onResume directly, so whatever the activity does on resume runs
        // without the screen on top having to finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        AppDriver.waitFor(() -> true);
    }
}
