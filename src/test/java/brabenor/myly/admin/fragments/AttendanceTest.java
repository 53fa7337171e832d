/*
 * Drives the teacher app under Robolectric against a BackEnd started by TestSupport, to check
 * student and staff attendance, the timetable, and the server's checks when a sheet is saved. Each
 * test logs in and walks screens through helpers that click views and then wait with
 * AppDriver.waitFor. It compares what the rows show, as read by marks, with the rows the BackEnd
 * holds. The helpers expect a fixed order: open a screen with fab or more, wait for its rows, then
 * mark and save with mark, which confirms the alert and waits for the screen to close. setUp gives
 * every test a fresh backend, and online swaps the shadowed network to test saving offline.
 */
package brabenor.myly.admin.fragments;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static brabenor.myly.admin.AppDriver.next;
import static brabenor.myly.admin.AppDriver.screen;
import static brabenor.myly.admin.AppDriver.waitFor;
import static brabenor.myly.admin.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Supplier;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.dialog.LoadingDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AttendanceTest {

    /**
     * SECTION names the BackEnd section that holds the sheets. TODAY and STAFF_DAY are formatted
     * once, when the class loads. TODAY is in the form the app puts in its toasts and stores as
     * Att_Date. STAFF_DAY is the day at midnight in ISO form, which the staff sheet keeps in
     * AttendanceDate.
     */
    public static final String SECTION = "PostSyncTeacherAppAttendanceData", TODAY = day("dd-MMM-yyyy"),
            STAFF_DAY = day("yyyy-MM-dd") + "T00:00:00";
    /**
     * Once read, this stays set across calls and tests, so online(true) can put back the network
     * that online(false) cleared; a later read of the active network would give null.
     */
    private static NetworkInfo network;
    private BackEnd backEnd;

    /**
     * Singletons are reset before a new BackEnd starts, so a test does not see app state left by
     * an earlier one; tearDown stops that backend again.
     */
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
     * Uses the default locale and the current clock, so the text matches what the app formats for
     * today on the same device.
     */
    public static String day(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static Activity login() {
        // Signs in with the single teacher account these tests use; the other helpers take the
        // activity this returns as the main screen.
        return AppDriver.login("9000000001", "teach123");
    }

    /** Opens a screen from the floating menu. */
    public static Activity fab(Activity main, String label) {
        FloatingActionMenu menu = main.findViewById(floating_menu);
        // Every menu child whose label equals the text gets a click, not only the first; next then
        // returns the activity that the click started.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View button = menu.getChildAt(i);
            if (button instanceof FloatingActionButton && label.equals(((FloatingActionButton) button).getLabelText())) button.performClick();
        }
        return next(main);
    }

    /** Opens an entry of the More tab. */
    public static Activity more(Activity main, int entry) {
        // The nine-dot view opens the More tab, and the entry can only be clicked once that tab is
        // open.
        main.findViewById(ic_nine_dot_view).performClick();
        main.findViewById(entry).performClick();
        return next(main);
    }

    /** Student attendance for Class 5-A. */
    public static Activity takeFor5A(Activity main) {
        Activity take = fab(main, "Student Attendance");
        ((Spinner) take.findViewById(take_attedance_class_name)).setSelection(1);
        waitFor(() -> true);
        return take;
    }

    public static void pickDate(Activity take, int month, int day) {
        take.findViewById(take_attendance_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The year is fixed and the month counts from zero, as DatePickerDialog takes it:
        // pickDate(take, 2, 16) picks the 16th of March of that year.
        picker.updateDate(2026, month, day);
        picker.getButton(BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    /** Each row of a list of people as "name:mark ". */
    public static String marks(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        StringBuilder out = new StringBuilder();
        // Only rows the RecyclerView currently has attached are read, so the result covers the
        // laid-out part of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(take_attendance_student_name);
            // Take and edit rows show the name under one id and detail rows under another;
            // whichever is found supplies the name.
            out.append((name != null ? name : (TextView) row.findViewById(attendance_detail_student_name)).getText()).append(':');
            for (int chip : new int[]{take_attendance_present, attendance_detail_present, attendance_detail_absent, attendance_detail_halfday, attendance_detail_leave}) {
                TextView mark = row.findViewById(chip);
                // A chip counts as chosen when its text is white, and its label is appended, so a
                // present row reads like "Name:P " and a half-day row in the detail reads "Name:HD
                // ".
                if (mark != null && mark.getCurrentTextColor() == Color.WHITE) out.append(mark.getText());
            }
            out.append(' ');
        }
        return out.toString();
    }

    /** Waits until the text shows, or fails showing what does. */
    public static void expect(String expected, Supplier<String> actual) {
        try {
            // If waitFor gives up by throwing AssertionError, assertEquals calls the supplier once
            // more so the failure shows the whole text beside the expected part.
            waitFor(() -> actual.get().contains(expected));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    /** Clicks a view of the first row of a list that shows the text. */
    public static void click(Activity screen, int listId, String text, int viewId) {
        // The text is first awaited on the whole screen, since rows may still be loading. The
        // first attached row holding it then gets the click. If no row holds it, nothing is
        // clicked and the method just returns.
        expect(text, () -> screen(screen));
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).findViewById(viewId).performClick();
                return;
            }
        }
    }

    /** The message of the alert on top, once one shows. */
    public static String message() {
        // Both checks are needed so that an older dialog, or one already dismissed, is not read as
        // the alert on top.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    public static void ok() {
        // message() is called only for its wait, so the positive button is not clicked before the
        // alert is showing.
        message();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        // The extra wait lets the work started by the button run before the caller goes on.
        waitFor(() -> true);
    }

    public static void online(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (network == null) network = manager.getActiveNetworkInfo();
        // The shadow reports no connection when the active network is null; passing true restores
        // the info saved on the first call.
        shadowOf(manager).setActiveNetworkInfo(online ? network : null);
    }

    /** Marks a row, saves with the button and confirms; returns once the screen closed. */
    public static void mark(Activity screen, int listId, int row, int chip, int button) {
        RecyclerView list = screen.findViewById(listId);
        // Waits until the row to be marked has been laid out.
        waitFor(() -> list.getChildCount() > row);
        // The sheet may still be reloading in the background: wait until the rows stay the same.
        String[] seen = {""};
        int[] same = {0};
        // Each poll compares the marks with the previous poll, and any change resets the count.
        // Ten equal polls in a row end the wait: a reload that flips a mark on the third poll
        // starts the count again from zero.
        waitFor(() -> {
            String now = marks(screen, listId);
            same[0] = now.equals(seen[0]) ? same[0] + 1 : 0;
            seen[0] = now;
            return same[0] >= 10;
        });
        // The chip is clicked, then the save or publish button, whose confirm alert ok() accepts.
        // Waiting for isFinishing means the save was handled and the screen closed before the
        // caller reads toasts or the backend.
        list.getChildAt(row).findViewById(chip).performClick();
        screen.findViewById(button).performClick();
        ok();
        waitFor(screen::isFinishing);
    }

    private static Activity editStaffSheet(Activity main) {
        // Opens the monthly staff list, clicks the left image of the row showing who took the
        // sheet, and returns the edit screen that click opens.
        Activity month = more(main, more_options_staff_attendance_container);
        click(month, attendance_recycler_view, "Taken by: Asha Rao", attedance_view_left_imageview);
        return next(month);
    }

    @Test
    public void studentAttendanceIsTakenEditedPublishedViewedAndDeleted() {
        Activity main = login(), take = takeFor5A(main);
        expect("Arjun Mehta (E501):P Diya Nair (E502):P Kabir Singh (E503):P ", () -> marks(take, take_attedance_recycler_view));
        mark(take, take_attedance_recycler_view, 2, attendance_detail_absent, take_attendance_save_button);
        assertEquals("Attendance for " + TODAY + " successfully saved.", ShadowToast.getTextOfLatestToast());
        JsonObject sheet = backEnd.find(SECTION, "teacherAttendanceMaster", "Att_Date", TODAY);
        // Status and absent count are concatenated, so one absence under status D reads "D1".
        assertEquals("D1", sheet.get("AttStatus").getAsString() + sheet.get("Att_StudentsAbsent"));

        Activity list = more(main, more_options_attendance_container);
        click(list, fragment_attendance_recycler_view, "Saved on:", attedance_view_left_imageview);
        Activity edit = next(list);
        expect("Kabir Singh (E503):A", () -> marks(edit, take_attedance_recycler_view));
        mark(edit, take_attedance_recycler_view, 1, attendance_detail_halfday, take_attendance_publish_button);
        assertEquals("Attendance for " + TODAY + " successfully published.", ShadowToast.getTextOfLatestToast());
        // Publishing changes the same row: find gives an equal object, and the sheet read before
        // publishing now reads P, so find hands back the live row that the BackEnd updates.
        assertEquals(sheet, backEnd.find(SECTION, "teacherAttendanceMaster", "Att_Date", TODAY));
        assertEquals("P", sheet.get("AttStatus").getAsString());

        Activity published = more(main, more_options_attendance_container);
        // Published rows show their date as dd MMM yy and open the detail through a different
        // image view than drafts.
        click(published, fragment_attendance_recycler_view, day("dd MMM yy"), attedance_view_imageview);
        Activity detail = next(published);
        expect("Arjun Mehta (E501):P Diya Nair (E502):HD Kabir Singh (E503):A ", () -> marks(detail, attedanceDetailRecyclerView));

        Activity second = takeFor5A(main);
        // A second take for a class and day that already has a sheet first raises a warning, which
        // must be accepted before marking.
        assertTrue(message().startsWith("An attendance for this date is already saved/published."));
        ok();
        mark(second, take_attedance_recycler_view, 0, attendance_detail_leave, take_attendance_save_button);
        Activity drafts = more(main, more_options_attendance_container);
        click(drafts, fragment_attendance_recycler_view, "Saved on:", attedance_edit_right_imageview);
        ok();
        waitFor(() -> !screen(drafts).contains("Saved on:"));
        assertEquals("Attendance deleted successfully.", ShadowToast.getTextOfLatestToast());
        // The deleted draft is found by its status D and must now be inactive on the server.
        assertEquals(0, backEnd.find(SECTION, "teacherAttendanceMaster", "AttStatus", "D").get("Att_IsActive").getAsInt());
    }

    @Test
    public void staffAttendanceIsTakenEditedAndEditedOffline() {
        Activity main = login(), take = fab(main, "Staff Attendance");
        expect("Asha Rao:P Meera Iyer:P Vikram Shah:P ", () -> marks(take, take_staff_attendance_recycler_view));
        mark(take, take_staff_attendance_recycler_view, 1, attendance_detail_absent, take_staff_attendance_save_button);
        assertEquals("Attendance for " + TODAY + " successfully saved.", ShadowToast.getTextOfLatestToast());
        JsonObject sheet = backEnd.find(SECTION, "teacherStaffAttendanceMaster", "AttendanceDate", STAFF_DAY);
        assertEquals(1, sheet.get("TotalAbsent").getAsInt());

        Activity edit = editStaffSheet(main);
        expect("Asha Rao:P Meera Iyer:A Vikram Shah:P ", () -> marks(edit, take_staff_attendance_recycler_view));
        mark(edit, take_staff_attendance_recycler_view, 2, attendance_detail_halfday, take_staff_attendance_save_button);
        // sheet is the live row, so the half-day count is read after the edit without another
        // find.
        assertEquals(1, sheet.get("TotalHalfDay").getAsInt());

        online(false);
        mark(editStaffSheet(main), take_staff_attendance_recycler_view, 2, attendance_detail_leave, take_staff_attendance_save_button);
        assertEquals("Attendance publish successfully!!!", ShadowToast.getTextOfLatestToast());
        Activity again = editStaffSheet(main);
        expect("Asha Rao:P Meera Iyer:A Vikram Shah:L ", () -> marks(again, take_staff_attendance_recycler_view));

        online(true);
        // AppDriver.start brings the app up again, and the offline edit reaches the server from
        // there. The wait polls the same live row until its leave count becomes 1.
        AppDriver.start();
        waitFor(() -> sheet.get("TotalLeave").getAsInt() == 1);
        assertEquals(1, backEnd.rows(SECTION, "teacherStaffAttendanceMaster").stream().filter(row -> row.get("AttendanceDate").getAsString().equals(STAFF_DAY)).count());
    }

    @Test
    public void timetableShowsTheSyncedWeekAndTodaysSubstitution() {
        Activity main = login();
        expect("Substitution Date: " + day("EEE, dd MMM yyyy")
                + "\nTime-slot: 11:30 AM to 12:15 PM\nSubstitution for: Meera Iyer\nClass:Class 6-A\nSubject: Science", () -> screen(main));
        Activity timetable = more(main, more_options_timetable_container);
        showDay(timetable, "Mon");
        expect("  09:00 AM - 09:45 AM\n  Science\n  Class 5-B\n  09:45 AM - 10:30 AM\n  Mathematics\n  Class 6-A\n"
                + "  10:45 AM - 11:30 AM\n  English\n  Class 5-A\n", () -> screen(timetable));
        showDay(timetable, "Wed");
        expect("  09:00 AM - 09:45 AM\n  Mathematics/English\n  Class 5-A\n", () -> screen(timetable));
        expect("  10:45 AM - 11:30 AM\n  Library period\n", () -> screen(timetable));
        showDay(timetable, "Sun");
        expect("No time table available for the selected day", () -> screen(timetable));
    }

    /** Moves forward a day at a time, as a reader would, to the next such weekday. */
    private static void showDay(Activity timetable, String weekday) {
        TextView date = timetable.findViewById(timetable_date_textview);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        do {
            long done = tasks.getCompletedTaskCount();
            timetable.findViewById(timetable_forward_arrow_imageview).performClick();
            waitFor(() -> tasks.getCompletedTaskCount() > done && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty());
            waitFor(() -> true);
        } while (!date.getText().toString().startsWith(weekday));
    }

    @Test
    public void savingChecksTheDateTheClassRollAndSheetsDeletedOnTheServer() {
        Activity main = login(), take = takeFor5A(main);
        // February's date gives no roll. The March date loads three rows but lies before the
        // session the alert names, so saving is refused.
        pickDate(take, 1, 15);
        assertEquals("No student in this class.", ShadowToast.getTextOfLatestToast());
        pickDate(take, 2, 16);
        RecyclerView list = take.findViewById(take_attedance_recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        take.findViewById(take_attendance_save_button).performClick();
        assertEquals("You can only post within the current session, 01-Apr-26 to 31-Mar-27.", message());
        ok();

        addStudent(backEnd);
        // After a fourth student joins on the server, December is picked inside the session and
        // its alert is accepted. The first save is confirmed, then reports the new student, whose
        // row is added to the sheet.
        pickDate(take, 11, 1);
        ok();
        waitFor(() -> list.getChildCount() == 3);
        take.findViewById(take_attendance_save_button).performClick();
        ok();
        assertEquals("New students have joined this class: please mark them too.", message());
        ok();
        expect("Kabir Singh (E503):P Neha Kulkarni:P ", () -> marks(take, take_attedance_recycler_view));
        mark(take, take_attedance_recycler_view, 3, attendance_detail_absent, take_attendance_save_button);
        // get(1) is the second stored sheet, the one this save wrote, and it counts all four
        // students.
        JsonObject sheet = backEnd.rows(SECTION, "teacherAttendanceMaster").get(1);
        assertEquals(4, sheet.get("TotalStudent").getAsInt());

        // Setting the sheet inactive on the server makes the publish of its draft end in the
        // deletion alert; afterwards the list shows only published sheets.
        sheet.addProperty("Att_IsActive", 0);
        backEnd.put(SECTION, "teacherAttendanceMaster", "Att_ID", sheet);
        Activity drafts = more(main, more_options_attendance_container);
        click(drafts, fragment_attendance_recycler_view, "Saved on:", attedance_view_left_imageview);
        Activity edit = next(drafts);
        waitFor(() -> ((RecyclerView) edit.findViewById(take_attedance_recycler_view)).getChildCount() == 4);
        edit.findViewById(take_attendance_publish_button).performClick();
        ok();
        assertEquals("This attendance has been deleted.", message());
        ok();
        Activity after = more(main, more_options_attendance_container);
        waitFor(() -> screen(after).contains("Published on:") && !screen(after).contains("Saved on:"));

        mark(fab(main, "Staff Attendance"), take_staff_attendance_recycler_view, 0, attendance_detail_leave, take_staff_attendance_save_button);
        JsonObject staffSheet = backEnd.rows(SECTION, "teacherStaffAttendanceMaster").get(1);
        // The staff sheet is soft-deleted on the server in the same way, so saving it from the
        // edit screen is refused.
        staffSheet.addProperty("IsSoftDelete", true);
        backEnd.put(SECTION, "teacherStaffAttendanceMaster", "ID", staffSheet);
        Activity staffEdit = editStaffSheet(main);
        waitFor(() -> ((RecyclerView) staffEdit.findViewById(take_staff_attendance_recycler_view)).getChildCount() == 3);
        staffEdit.findViewById(take_staff_attendance_save_button).performClick();
        ok();
        assertEquals("This staff attendance no longer exists.", message());
        ok();
        // Deleting it from the month list shows the server's message and hides the progress.
        Activity staffMonth = more(main, more_options_staff_attendance_container);
        click(staffMonth, attendance_recycler_view, "Taken by: Asha Rao", attedance_edit_right_imageview);
        ok();
        // String.valueOf covers a null before any toast shows, so the wait keeps polling until the
        // server's message appears.
        expect("This staff attendance no longer exists.", () -> String.valueOf(ShadowToast.getTextOfLatestToast()));
        // No LoadingDialog may still be showing after the failed delete.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
    }

    /** Neha Kulkarni joins Class 5-A on the server. */
    public static void addStudent(BackEnd backEnd) {
        // Copies the stored row of student 503 so the new row keeps its class and other fields.
        // deepCopy keeps the edits off the stored original, and the copy is stored under
        // Student_ID 508.
        JsonObject student = backEnd.find("PostSyncTeacherAppMasterData", "teacherAppSyncStudentData", "Student_ID", "503").deepCopy();
        student.addProperty("Student_ID", 508);
        student.addProperty("Student_Name", "Neha Kulkarni");
        backEnd.put("PostSyncTeacherAppMasterData", "teacherAppSyncStudentData", "Student_ID", student);
    }
}
