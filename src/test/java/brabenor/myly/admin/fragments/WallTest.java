/*
 * Robolectric tests of the wall, the More tab with the screens it opens, and downloads started
 * from the wall, built on PublishingTestBase, which supplies backEnd and the form helpers. Before
 * logging in, tests change rows on the server by finding a row, copying it and putting the copy
 * back under the same key, so the app syncs the changed data. The wall's RecyclerView is read by
 * position: each row is scrolled into view and its view holder is waited for before the row is
 * read. CARDS pairs each card title with a text expected on the screen its tap opens.
 */
package brabenor.myly.admin.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.activities.MainActivity;

/** The wall, the More tab and the screens it opens, and downloads from the wall. */
public class WallTest extends PublishingTestBase {

    /** A card of each kind, newest first, and a text of the screen its tap opens (null: none). */
    private static final String[] CARDS = {"Substitution Class", null, "Time-table", "Time Table", "Winter book fair", "Know more",
            "Classwork- Fractions worksheet", "Solve the ten sums", "Bonafide certificate", "Forward", "Leave for two days", "Approve",
            "Vikram Shah", "Staff meeting on Friday", "Winter Break", "winter-break.pdf", "Diya Nair (E502)", "The bus reached our stop",
            "Exam timetable", "Write a reply", "November Newsletter", "inter-house quiz", "Wings of Fire", "Universities Press",
            "Library penalty receipt LR-0001", null};

    /**
     * The whole screen text is the failure message, so a missing text shows what the screen did
     * contain.
     */
    private static void assertShows(String screen, String... texts) {
        for (String text : texts) assertTrue(screen, screen.contains(text));
    }

    private static File downloads(String name) {
        // Downloads are expected in a School Admin folder inside the public Downloads directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "School Admin/" + name);
    }

    /** The wall's row at the position, scrolled into view. */
    private static View card(MainActivity main, int position) {
        RecyclerView wall = main.findViewById(R.id.wall_recyclerview);
        // The adapter must first have more items than the position; scrolling only binds a view
        // holder for a position that exists.
        AppDriver.waitFor(() -> wall.getAdapter().getItemCount() > position);
        wall.scrollToPosition(position);
        // Scrolling is not applied at once, so the holder is waited for until the row has been
        // laid out.
        AppDriver.waitFor(() -> wall.findViewHolderForAdapterPosition(position) != null);
        return wall.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(View card) {
        TextView title = card.findViewById(R.id.wall_title_textview);
        // Rows without a title view give an empty string, which the wall test treats as the end of
        // its walk.
        return title == null ? "" : title.getText().toString();
    }

    private static void tap(MainActivity main, String title) {
        int position = 0;
        while (!title(card(main, position)).equals(title)) position++;
        card(main, position).findViewById(R.id.wall_cardview).performClick();
    }

    @Test
    public void wallShowsEachKindNewestFirstEachOpeningItsDetailAndTheOfflineHeader() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        List<String> titles = new ArrayList<>(), expected = new ArrayList<>();
        // The even entries of CARDS are the titles, in wall order.
        for (int i = 0; i < CARDS.length; i += 2) expected.add(CARDS[i]);
        // The walk ends at the first row whose title is empty; rows whose titles are not in CARDS
        // are skipped.
        for (int position = 0; title(card(main, position)).length() > 0; position++) {
            int kind = expected.indexOf(title(card(main, position)));
            if (kind < 0) continue;
            // The title's index in expected, doubled, locates its pair in CARDS; the entry after
            // it is the text expected on the opened screen.
            titles.add(CARDS[2 * kind]);
            card(main, position).findViewById(R.id.wall_cardview).performClick();
            if (CARDS[2 * kind + 1] == null) {
                // A card whose pair is null must start no activity; the title is the failure
                // message.
                assertNull(CARDS[2 * kind], shadowOf(AppDriver.app()).getNextStartedActivity());
                continue;
            }
            Activity detail = AppDriver.next(main);
            // A detail's rows load in the background.
            AppDriver.waitFor(() -> AppDriver.screen(detail).contains(CARDS[2 * kind + 1]));
            assertShows(AppDriver.screen(detail), CARDS[2 * kind + 1]);
            detail.finish();
        }
        // The substitution and the timetable change are both of today.
        assertEquals(new HashSet<>(expected.subList(0, 2)), new HashSet<>(titles.subList(0, 2)));
        assertEquals(expected.subList(2, expected.size()), titles.subList(2, titles.size()));

        // A draft made offline puts the sync header on top of the wall.
        online(false);
        // An assignment sent while offline is expected to stay on the device as a draft, and that
        // draft brings in the header.
        send(coursework(main, "Map work"), R.id.assignment_send_button, null);
        resume(main);
        // The header is row 0, and its sync button must report that there is no network.
        card(main, 0).findViewById(R.id.offline_sync_button).performClick();
        assertEquals("oops no network !!", confirm());
    }

    @Test
    public void advertisementWithoutLogoCountsClicksAndDownloadsAndTheNextSyncSendsThem() {
        // The row is copied before the logo is cleared, so the change reaches the server only
        // through put, which replaces the row with Advt_ID 801.
        JsonObject advt = backEnd.find("PostSyncTeacherAppAdvertisementData", "teacherAppSyncAdvertisement", "Advt_ID", "801").deepCopy();
        advt.add("Advt_Logo", JsonNull.INSTANCE);
        backEnd.put("PostSyncTeacherAppAdvertisementData", "teacherAppSyncAdvertisement", "Advt_ID", advt);
        MainActivity main = AppDriver.login("9000000001", "teach123");
        // The card shows the advertisement's text, in its own colour.
        int position = 0;
        while (!title(card(main, position)).equals("Winter book fair")) position++;
        TextView text = card(main, position).findViewById(R.id.wall_post_deatil_textview);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertTrue(text.getText().toString().startsWith("Story books and school atlases"));
        // The divider's colour must match the advertisement colour resource.
        assertEquals(main.getResources().getColor(R.color.card_bg_advertisement),
                ((ColorDrawable) card(main, position).findViewById(R.id.wall_title_divider).getBackground()).getColor());
        tap(main, "Winter book fair");
        Activity ad = AppDriver.next(main);
        ViewGroup attachments = ad.findViewById(R.id.attachment_container);
        // The attachment row is added in the background, so the test waits for exactly one child.
        AppDriver.waitFor(() -> attachments.getChildCount() == 1);
        assertShows(AppDriver.screen(ad), "Sent by: Hill Town Books", "Tue, 15 Dec", "09:00 AM", "book-fair-brochure.pdf");

        // Each tap counts.
        for (int tap = 0; tap < 2; tap++) {
            // getNextStartedActivity takes each started intent in turn, so each of the two taps
            // must start its own view of the link.
            ad.findViewById(R.id.text_knowmore).performClick();
            assertEquals("http://hilltownbooks.example/fair", shadowOf(AppDriver.app()).getNextStartedActivity().getDataString());
        }
        attachments.getChildAt(0).findViewById(R.id.attachment_title_textview).performClick();
        // Exactly one service run must download the attachment, after which the file exists and an
        // intent for it was started.
        assertEquals(1, AppDriver.runServices());
        assertTrue(downloads("book-fair-brochure.pdf").isFile());
        assertTrue(shadowOf(AppDriver.app()).getNextStartedActivity().getDataString().endsWith("/book-fair-brochure.pdf"));

        ad.finish();
        // Restarting the app and running its services makes the next sync send the counted taps
        // and downloads.
        AppDriver.start();
        AppDriver.runServices();
        JsonObject clicks = backEnd.find("AdvertisementStatistics", "AdvtUser", "Advt_ID", "801");
        // The two link taps must arrive as a click count of 2, and the single attachment download
        // as a count of 1 for attachment 811.
        assertEquals(2, clicks.get("AdvtUser_ClickCount").getAsInt());
        assertEquals(1, backEnd.find("AdvertisementStatistics", "AdvtAttachStatistics", "AdvtAttach_ID", "811").get("AdvtAttachStatistics_Count").getAsInt());
    }

    @Test
    public void courseworkCardShowsTheDescriptionsLineBreaks() {
        JsonObject work = backEnd.find("PostSyncTeacherAppAssignmentData", "teacherAssignmentResponseDetail", "Assignment_ID", "81").deepCopy();
        // The description contains an HTML line break, which the card must show as a newline.
        work.addProperty("Assignment_Description", "Solve the ten sums<br/>on page 42.");
        backEnd.put("PostSyncTeacherAppAssignmentData", "teacherAssignmentResponseDetail", "Assignment_ID", work);
        MainActivity main = AppDriver.login("9000000001", "teach123");
        int position = 0;
        while (!title(card(main, position)).equals("Classwork- Fractions worksheet")) position++;
        TextView detail = card(main, position).findViewById(R.id.wall_post_deatil_textview);
        assertEquals("Solve the ten sums\non page 42.", detail.getText().toString());
    }

    @Test
    public void receiptDownloadsOnceStorageIsAllowedThenOpensAtOnce() throws Exception {
        // Storage permission is denied before login, so the first tap on the receipt has to ask
        // for it.
        shadowOf(AppDriver.app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppDriver.login("9000000001", "teach123");
        tap(main, "Library penalty receipt LR-0001");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allow_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The permission is granted, and the result is then delivered to main by hand, as the
        // system would deliver it after the prompt.
        shadowOf(AppDriver.app()).grantPermissions(request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, AppDriver.runServices());
        // The downloaded file must match the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/receipt-LR-0001.pdf").toPath()),
                Files.readAllBytes(downloads("receipt-LR-0001.pdf").toPath()));
        Intent open = shadowOf(AppDriver.app()).getNextStartedActivity();
        // The receipt opens as a PDF through the app's file provider; the space in the folder name
        // is encoded as %20.
        assertEquals(Intent.ACTION_VIEW + " application/pdf content://brabenor.myly.admin.fileProvider/external/Download/School%20Admin/receipt-LR-0001.pdf",
                open.getAction() + " " + open.getType() + " " + open.getDataString());

        // The file is already present, so a second tap must run no download and open the same URI
        // straight away.
        tap(main, "Library penalty receipt LR-0001");
        assertEquals(0, AppDriver.runServices());
        assertEquals(open.getData(), shadowOf(AppDriver.app()).getNextStartedActivity().getData());
    }

    @Test
    public void moreTabShowsTheSchoolAndTheActiveFeaturesEachOpeningItsScreen() {
        for (JsonObject feature : backEnd.rows("PostSyncTeacherAppBaseData", "teacherSyncStaffFeatureAssociation")) {
            // Only the features with ids 5, 72, 77 and 98 are switched off on the server; every
            // other feature row is left as it is.
            if (!Arrays.asList(5, 72, 77, 98).contains(feature.get("StaffFeatureAssociation_ID").getAsInt())) continue;
            JsonObject off = feature.deepCopy();
            off.addProperty("StaffFeatureAssociation_IsActive", 0);
            backEnd.put("PostSyncTeacherAppBaseData", "teacherSyncStaffFeatureAssociation", "StaffFeatureAssociation_ID", off);
        }
        MainActivity main = AppDriver.login("9000000001", "teach123");
        main.findViewById(R.id.ic_nine_dot_view).performClick();
        assertShows(AppDriver.screen(main), "Hillside School", "Asha Rao");
        for (int hidden : new int[]{R.id.more_options_newsletter_container, R.id.more_options_notice_container, R.id.more_options_library_container}) {
            // Three of the More tab's entries must be hidden once those features are inactive.
            assertEquals(View.GONE, main.findViewById(hidden).getVisibility());
        }
        List<String> screens = new ArrayList<>();
        for (int entry : new int[]{R.id.more_options_assignment_container, R.id.more_options_attendance_container, R.id.more_options_student_message_container,
                R.id.more_options_staff_message_container, R.id.more_options_timetable_container, R.id.more_options_staff_attendance_container,
                R.id.more_options_setting_textview}) {
            FragmentActivity opened = (FragmentActivity) more(main, entry);
            // Each entry is identified by the simple class name of the fragment placed in
            // option_detail_container.
            screens.add(opened.getSupportFragmentManager().findFragmentById(R.id.option_detail_container).getClass().getSimpleName());
            opened.finish();
        }
        assertEquals(Arrays.asList("AssignmentListFragment", "AttendanceFragment", "StudentMessageListFragment", "StaffMessageListFragment",
                "TimeTableFragment", "StaffAttendanceFragment", "SettingFragment"), screens);

        // The floating menu keeps the active features' buttons (the other tests open each of them).
        ViewGroup menu = main.findViewById(R.id.floating_menu);
        screens.clear();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof FloatingActionButton) screens.add(((FloatingActionButton) menu.getChildAt(i)).getLabelText());
        }
        // The labels are listed in child order; the last button has no label, so it contributes
        // null.
        assertEquals(Arrays.asList("Album", "Reminders", "Student Attendance", "Coursework", "Message to Staff", "Message to Student", null), screens);
    }

    @Test
    public void profileAndAboutScreensShowTheirData() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        assertShows(AppDriver.screen(more(main, R.id.admin_profile_container)), "Asha Rao", "Teacher", "9000000001",
                "asha.rao@hillside.example", "Female", "12 Lake Road", "Main Campus", "Hillside School");
        assertShows(AppDriver.screen(more(main, R.id.more_options_about_institution_textview)), "Hillside School", "HS-001",
                "Vikram Shah", "9000000002", "020-5550100", "office@hillside.example", "1 School Lane, Hill Town",
                "A day school for classes 1 to 10.\nFounded 1998.", "http://localhost:8765/files/about.html");
        assertShows(AppDriver.screen(more(main, R.id.more_options_myly_imageview)), "support@mail.example");
        assertShows(AppDriver.screen(more(main, R.id.more_options_partner_imageview)), "Our partner");
    }

    @Test
    public void aboutScreenWithoutASchoolLogoShowsTheSchool() {
        // The Branch object is changed in place before login, so the synced school data has no
        // logo.
        backEnd.school.getAsJsonObject("Branch").add("SchoolLogo", JsonNull.INSTANCE);
        MainActivity main = AppDriver.login("9000000001", "teach123");
        assertShows(AppDriver.screen(more(main, R.id.more_options_about_institution_textview)), "Hillside School", "HS-001");
    }
}
