/*
 * Drives the gallery, newsletter, notice and coursework screens of the app under Robolectric,
 * using the fresh back end and the helpers of PublishingTestBase. The tests log in, open screens
 * from the floating menu or the more-options menu, fill forms, pick classes and attachments,
 * confirm dialogs with send() and confirm(), and then read the lists and detail screens with
 * AppDriver.screen. Drafts are made by sending while online(false) reports no network, then sent
 * from their detail screen once online(true) restores it. The notice test checks the downloaded
 * file byte for byte against the server's copy, and the last tests check that empty forms show
 * their messages.
 */
package brabenor.myly.admin.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.activities.MainActivity;

/** Gallery, newsletters, notices and coursework, driven through the app's screens. */
public class PublishingTest extends PublishingTestBase {

    /**
     * Set at login in each test and in newsletter().
     */
    private MainActivity main;

    @Test
    public void albumsBrowseCreateEditAndDelete() throws Exception {
        main = AppDriver.login("9000000001", "teach123");
        main.findViewById(R.id.ic_gallery_view).performClick();
        // Opens the first album in the gallery grid.
        Activity detail = open(main, R.id.fragment_gallery_recycler_view, 0, R.id.fragment_gallery_image_view);
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains("Sports Day (2)\n  Vikram Shah\n  Thu, 10 Dec\n  Races and relays"));
        Activity slider = open(detail, R.id.recycler_view, 0, R.id.galleryDetailThumbImageView);
        // The slider counts images as position/total, here 1 of the album's 2.
        assertTrue(AppDriver.screen(slider).contains("1/2"));
        slider.findViewById(R.id.slider_next_imageview).performClick();
        AppDriver.waitFor(() -> AppDriver.screen(slider).contains("2/2"));

        Activity create = menu(main, "Album");
        type(create, R.id.album_title, "Art Show");
        pickClasses(create, R.id.select_class_spinner, 1);
        attach(create, R.id.add_images_button, "sports-day-1.png");
        attach(create, R.id.add_images_button, "sports-day-2.png");
        // A null answer means only one confirming dialog is pressed, with no result text checked.
        send(create, R.id.send_button, null);
        // Waits for the form to finish, then pauses and resumes the gallery as Android would, so
        // it shows the new album.
        close(main, create);
        // The album just made is expected at position 0 of the gallery.
        Activity album = open(main, R.id.fragment_gallery_recycler_view, 0, R.id.gallery_view_imageview);
        AppDriver.waitFor(() -> AppDriver.screen(album).contains("Art Show (2)\n  Asha Rao"));

        album.findViewById(R.id.btn_editgallery).performClick();
        Activity edit = AppDriver.next(album);
        type(edit, R.id.album_title, "Art Show 2026");
        // One more image on top of the two already there makes the 3 the title then shows.
        attach(edit, R.id.add_images_button, "sports-day-1.png");
        send(edit, R.id.send_button, null);
        close(album, edit);
        AppDriver.waitFor(() -> AppDriver.screen(album).contains("Art Show 2026 (3)"));

        send(album, R.id.btn_delete_gallery, null);
        close(main, album);
        // After the delete, only the album from the server's data is left.
        AppDriver.waitFor(() -> AppDriver.screen(main).contains("Sports Day") && !AppDriver.screen(main).contains("Art Show"));
    }

    @Test
    public void newsletterComposeListOpenAndUpdate() throws Exception {
        newsletter();
    }

    /** Without a bucket, the files of a newsletter and of its update travel inline. */
    @Test
    public void newsletterWithoutBucket() throws Exception {
        // Clears the newsletter bucket in the server's school config before login, so the app
        // receives the empty value when it syncs.
        backEnd.school.getAsJsonObject("Config").addProperty("S3AttachmentNewsletterBucket", "");
        newsletter();
    }

    private void newsletter() throws Exception {
        main = AppDriver.login("9000000001", "teach123");
        // Classes at picker positions 1 and 2 show up as "Class 5-A, Class 5-B" on the detail
        // screen.
        send(newsletter(main, "Winter Concert", 1, 2), R.id.newsletter_send_button, "The newsletter has been sent.");
        Activity list = more(main, R.id.more_options_newsletter_container);
        assertTrue(AppDriver.screen(list).contains("Winter Concert\n  Sent by: Asha Rao"));
        Activity detail = open(list, R.id.recycler_view_newsletter, 0, R.id.wall_cardview);
        assertTrue(AppDriver.screen(detail).contains("Class 5-A, Class 5-B\n  Rehearsals start on Monday.\n  winter-break.pdf(0.12 KB)"));
        detail.findViewById(R.id.newsletter_update_button).performClick();
        type(detail, R.id.newsletter_detail_update_edittext, "Bring a warm coat.");
        attach(detail, R.id.newsletter_update_attachment_imageView, "sports-day-1.png");
        send(detail, R.id.newsletter_update_send_button, "Your update has been sent.");
        // (?s) lets . match newlines; the line after "Update 1" may hold anything, and the
        // update's text and file must follow it.
        assertTrue(AppDriver.screen(detail).matches("(?s).*Update 1\n.*\n  Bring a warm coat.\n  sports-day-1.png\\(.*"));
    }

    /** From a draft's detail: the first text sends the draft, the second goes as its update. */
    private static void sendDraftThenUpdate(Activity detail, int update, int field, int send, String text, String sent, String next) {
        // Each pair holds the text to type and the dialog text expected after sending it.
        String[][] steps = {{text, sent}, {next, "Your update has been sent."}};
        for (String[] step : steps) {
            // The update button is pressed again for each step, since each send closes the update
            // form.
            detail.findViewById(update).performClick();
            type(detail, field, step[0]);
            send(detail, send, step[1]);
        }
    }

    /** A draft sent from its detail becomes the sent newsletter, and the next send is its update. */
    @Test
    public void newsletterDraftSentFromItsDetail() throws Exception {
        main = AppDriver.login("9000000001", "teach123");
        // With no network, the send below stores a draft and shows one dialog, with no sent
        // message.
        online(false);
        send(newsletter(main, "Winter Concert", 1), R.id.newsletter_send_button, null);
        online(true);
        Activity detail = open(more(main, R.id.more_options_newsletter_container), R.id.recycler_view_newsletter, 0, R.id.wall_cardview);
        sendDraftThenUpdate(detail, R.id.newsletter_update_button, R.id.newsletter_detail_update_edittext, R.id.newsletter_update_send_button,
                "Rehearsals start on Tuesday.", "The newsletter has been sent.", "Bring a warm coat.");
        // The file attached while composing stays on the newsletter after the draft is sent.
        assertTrue(AppDriver.screen(detail).contains("winter-break.pdf"));
        assertTrue(AppDriver.screen(detail).matches("(?s).*Update 1\n.*\n  Bring a warm coat.\n.*"));
    }

    @Test
    public void noticeListOpenAndDownload() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        main = AppDriver.login("9000000001", "teach123");
        Activity list = more(main, R.id.more_options_notice_container);
        Activity detail = open(list, R.id.recycler_view_newsletter, 0, R.id.wall_cardview);
        assertTrue(AppDriver.screen(detail).contains("Winter Break\n  Sent by: Asha Rao\n  Sat, 12 Dec\n  Class 5-A, Class 5-B\n"
                + "  School is closed from 24 December to 2 January.\n  winter-break.pdf(0.12 KB)"));
        ((ViewGroup) detail.findViewById(R.id.newsletter_detail_attachment_container)).getChildAt(0).performClick();
        // Runs the started download service so the file is written before it is read.
        AppDriver.runServices();
        File file = new File(downloads + main.getString(R.string.AppFolder), "winter-break.pdf");
        // The saved file must match the server's copy byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/winter-break.pdf").toPath()), Files.readAllBytes(file.toPath()));
        // After the download, the app starts an activity for the file with the PDF MIME type.
        assertEquals("application/pdf", shadowOf(AppDriver.app()).getNextStartedActivity().getType());
    }

    @Test
    public void courseworkComposeListOpenAndUpdate() throws Exception {
        main = AppDriver.login("9000000001", "teach123");
        Activity compose = coursework(main, "Leaf collection");
        compose.findViewById(R.id.assignment_homework_radio_button).performClick();
        compose.findViewById(R.id.assignment_due_date_edittext).performClick();
        Calendar due = Calendar.getInstance();
        // Due in 7 days from today, so the date is always in the future.
        due.add(Calendar.DATE, 7);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH counts from 0, as updateDate expects.
        picker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DATE));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        attach(compose, R.id.assignment_attachment_button, "winter-break.pdf");
        send(compose, R.id.assignment_send_button, "The coursework has been sent.");
        Activity list = more(main, R.id.more_options_assignment_container);
        assertTrue(AppDriver.screen(list).contains("Homework- Leaf collection\n  Sent by: Asha Rao"));
        Activity detail = open(list, R.id.recycler_view_assignment, 0, R.id.wall_cardview);
        // The date is formatted in the default locale, as the app shows it.
        assertTrue(AppDriver.screen(detail).contains("Class 5-A\n  Submit by:\n  " + new SimpleDateFormat("EEEE, dd MMM yyyy").format(due.getTime())
                + "\n  Mark the rivers.\n  winter-break.pdf (0.12 KB)"));
        detail.findViewById(R.id.assignment_update_button).performClick();
        type(detail, R.id.assignment_detail_update_edittext, "Label each leaf.");
        send(detail, R.id.assignment_update_send_button, "Your update has been sent.");
        assertTrue(AppDriver.screen(detail).matches("(?s).*Update 1\n.*\n  Label each leaf.\n.*"));
    }

    /** As a newsletter draft: sent from its detail, it becomes the sent coursework. */
    @Test
    public void courseworkDraftSentFromItsDetail() throws Exception {
        main = AppDriver.login("9000000001", "teach123");
        online(false);
        send(coursework(main, "Map work"), R.id.assignment_send_button, null);
        online(true);
        Activity detail = open(more(main, R.id.more_options_assignment_container), R.id.recycler_view_assignment, 0, R.id.wall_cardview);
        sendDraftThenUpdate(detail, R.id.assignment_update_button, R.id.assignment_detail_update_edittext, R.id.assignment_update_send_button,
                "Mark the hills.", "The coursework has been sent.", "Label each river.");
        assertTrue(AppDriver.screen(detail).matches("(?s).*Update 1\n.*\n  Label each river.\n.*"));
    }

    /** A file named without an extension still goes to the coursework bucket, and the coursework is sent. */
    @Test
    public void courseworkWithAnAttachmentNamedWithoutExtension() throws Exception {
        main = AppDriver.login("9000000001", "teach123");
        Activity compose = coursework(main, "Field notes");
        // Copies winter-break.pdf under the name "field-notes", which has no extension.
        attach(compose, R.id.assignment_attachment_button, "winter-break.pdf", "field-notes");
        send(compose, R.id.assignment_send_button, "The coursework has been sent.");
        // The stored object's name drops the hyphen: "field-notes" becomes a name starting with
        // "fieldnotes-".
        assertTrue(new File(BackEnd.s3Root(), "coursework-attachments").list()[0].startsWith("fieldnotes-"));
    }

    @Test
    public void emptyComposeFormsShowTheirMessages() {
        main = AppDriver.login("9000000001", "teach123");
        menu(main, "Album").findViewById(R.id.send_button).performClick();
        // The album form reports a missing class with a toast, not a field error.
        assertEquals("Select any class.", ShadowToast.getTextOfLatestToast());
        checks(menu(main, "Newsletter"), R.id.newsletter_send_button, R.id.newsletter_recipients_edittext, R.id.newsletter_title_edittext, R.id.newsletter_notes_edittext);
        checks(menu(main, "Coursework"), R.id.assignment_send_button, R.id.assignment_recipients_edittext, R.id.assignment_title_edittext, R.id.assignment_notes_edittext);
    }

    private static void checks(Activity compose, int send, int... fields) {
        // fields[1] is the title field, set to empty text before the send.
        type(compose, fields[1], "");
        compose.findViewById(send).performClick();
        String errors = "";
        // Errors are joined in the order the fields are passed: recipients, title, then message; a
        // field with no error adds "null".
        for (int field : fields) errors += ((EditText) compose.findViewById(field)).getError() + ";";
        assertEquals("Please select a class;Title is required;Message is required;", errors);
    }
}
