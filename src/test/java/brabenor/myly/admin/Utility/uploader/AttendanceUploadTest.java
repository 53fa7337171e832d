/*
 * Checks that class and staff attendance taken while the app is offline reach the stub back end
 * once the network returns. Each test resets the singletons and starts a fresh BackEnd, and stops
 * it afterwards. takeOffline logs in, cuts the network and saves a class sheet; the tests then
 * restore the network and restart the app, which is what starts the upload. Because the upload is
 * asynchronous, waitFor polls the back end until the expected sheet appears, and the screens are
 * only read after that. The three cases cover a plain upload, a class that gained a student
 * meanwhile, and a day already published on the server.
 */
package brabenor.myly.admin.Utility.uploader;

import static brabenor.myly.admin.AppDriver.next;
import static brabenor.myly.admin.AppDriver.screen;
import static brabenor.myly.admin.AppDriver.waitFor;
import static brabenor.myly.admin.R.id.*;
import static brabenor.myly.admin.fragments.AttendanceTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.database.DataBaseHelper;

/**
 * The tall screen keeps more list rows laid out at once, which the row-position lookups done by
 * mark depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AttendanceUploadTest {

    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        // Cleared before the back end starts so no database or preference state from an earlier
        // test leaks in.
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /** Class 5-A's attendance taken offline with Kabir absent, on a day of December if given. */
    private static Activity takeOffline(int day, boolean hasSheet) {
        Activity main = login();
        online(false);
        Activity take = takeFor5A(main);
        // A day of zero or less keeps the date the screen opens with.
        if (day > 0) pickDate(take, 11, day);
        // hasSheet is passed as true when the picked day already has a sheet; ok accepts the
        // prompt that appears before marking.
        if (hasSheet) ok();
        // Marks the row at index 2 absent and saves, so each sheet made here has exactly one
        // absentee.
        mark(take, take_attedance_recycler_view, 2, attendance_detail_absent, take_attendance_save_button);
        assertEquals("Attendance saved successfully!!!", ShadowToast.getTextOfLatestToast());
        // Returns the main screen rather than the attendance screen, so callers can go on from its
        // tabs.
        return main;
    }

    /**
     * Each call drains the queue of started services, so a second call counts only the syncs
     * started since the first; test three relies on this to get 0 before the dialog is answered
     * and 1 after.
     */
    private static int syncsStarted() {
        int syncs = 0;
        for (Intent intent; (intent = shadowOf(AppDriver.app()).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().endsWith("SyncIntentService")) syncs++;
        }
        return syncs;
    }

    @Test
    public void sheetsTakenOfflineAreUploadedOnceOnline() {
        Activity main = takeOffline(0, false);
        // A staff sheet is taken offline as well, with its first row absent, so both upload paths
        // are exercised in one run.
        mark(fab(main, "Staff Attendance"), take_staff_attendance_recycler_view, 1, attendance_detail_absent, take_staff_attendance_save_button);
        // While offline nothing may reach the server.
        assertNull(backEnd.find(SECTION, "teacherAttendanceMaster", "Att_Date", TODAY));

        online(true);
        // Restarting the app with the network back is what triggers the upload of pending sheets.
        Activity later = AppDriver.start();
        waitFor(() -> backEnd.find(SECTION, "teacherStaffAttendanceMaster", "AttendanceDate", STAFF_DAY) != null);
        JsonObject staffSheet = backEnd.find(SECTION, "teacherStaffAttendanceMaster", "AttendanceDate", STAFF_DAY);
        assertEquals(1, staffSheet.get("TotalAbsent").getAsInt());
        // Sent with the session of 2026-27, as a sheet saved online is.
        assertEquals("1", staffSheet.get("SelectedSessionMasterID").getAsString());
        JsonObject sheet = backEnd.find(SECTION, "teacherAttendanceMaster", "Att_Date", TODAY);
        // Status and absent count are joined into one string, so "D" followed by 1 must read "D1".
        assertEquals("D1", sheet.get("AttStatus").getAsString() + sheet.get("Att_StudentsAbsent"));
        // Runs the queued services so the list screens show the state after the sync.
        AppDriver.runServices();
        Activity list = more(later, more_options_attendance_container);
        expect("Saved on:", () -> screen(list));
        // Splitting on the marker gives two pieces only when it occurs once, which proves the
        // uploaded sheet is not listed twice.
        assertEquals(2, screen(list).split("Saved on:").length);
        Activity month = more(later, more_options_staff_attendance_container);
        expect("Taken by: Asha Rao", () -> screen(month));
        assertEquals(2, screen(month).split("Taken by: Asha Rao").length);
    }

    @Test
    public void aClassThatGainedAStudentOpensTheConflictScreenWithTheSheet() {
        takeOffline(2, false);
        // The server's class gains a student after the sheet was taken offline, so the stored
        // sheet no longer covers everyone.
        addStudent(backEnd);
        online(true);
        Activity later = AppDriver.start();
        assertEquals("New students have joined this class: please mark them too.", message());
        ok();
        Activity conflict = next(later);
        // The new student arrives marked present by default.
        expect("Neha Kulkarni:P ", () -> marks(conflict, take_attedance_recycler_view));
        // The conflict screen keeps the sheet's own date and offers Publish rather than a plain
        // save.
        assertTrue(screen(conflict).contains("  02 Dec, 2026\n") && screen(conflict).contains("  Publish\n"));
        mark(conflict, take_attedance_recycler_view, 0, attendance_detail_leave, take_attendance_save_button);
        // The new student's mark must be stored under the sheet's date, not under today's.
        try (Cursor marks = DataBaseHelper.getInstance(conflict).getReadableDatabase()
                .rawQuery("SELECT AttDetails_ForDate FROM AttentenceDetails WHERE StudentName=?", new String[]{"Neha Kulkarni"})) {
            assertTrue(marks.moveToFirst());
            assertEquals("02-Dec-2026", marks.getString(0));
        }

        // A further restart uploads the resolved sheet: 4 students in total, the new one on leave.
        AppDriver.start();
        waitFor(() -> backEnd.find(SECTION, "teacherAttendanceMaster", "Att_Date", "02-Dec-2026") != null);
        JsonObject sheet = backEnd.find(SECTION, "teacherAttendanceMaster", "Att_Date", "02-Dec-2026");
        assertEquals("4 1", sheet.get("TotalStudent") + " " + sheet.get("Att_StudentsOnLeave"));
    }

    @Test
    public void aSheetPublishedOnTheServerReplacesTheOfflineOneAndTheUploadEndsOnce() {
        takeOffline(1, true);
        // Discards services started so far, so the counts below only see what the upload starts.
        syncsStarted();
        online(true);
        Activity later = AppDriver.start();
        assertEquals("An attendance for Class 5-A on 01-Dec-2026 is already published.", message());
        // No sync runs while the published-sheet message is waiting for an answer.
        assertEquals(0, syncsStarted());
        ok();
        // Accepting starts exactly one sync.
        assertEquals(1, syncsStarted());
        Activity list = more(later, more_options_attendance_container);
        expect("Published on:", () -> screen(list));
        // The offline copy is replaced, so only the published entry remains.
        assertFalse(screen(list).contains("Saved on:"));
    }
}
