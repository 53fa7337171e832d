/*
 * Drives the admin app's messaging screens under Robolectric the way a user would, against a back
 * end started fresh for each test. The tests cover composing a student message with recipients and
 * attachments, replying to a student message and posting an update on it, replying in a parent
 * thread, sending a staff message and replying in a staff thread, and acting on leave and special
 * requests. Each test logs in with login(), then moves between screens with helpers that click
 * views, wait with AppDriver.waitFor and take the next started activity with AppDriver.next.
 * Dialog text is read and dismissed by ok(), field errors are read by error(), and file pickers
 * are answered by pick() with temporary files made by file(). Two tests restart the app with
 * AppDriver.start() to check that what was sent comes back from the server.
 */
package brabenor.myly.admin.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.database.ProviderConstants;

/** Student messages, parent threads, staff messages, leave and special requests, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MessagesTest {

    /**
     * Created in setUp and stopped in tearDown, so no test sees data that another test sent.
     */
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        // Runs before the back end and the app start, so nothing held in singletons carries over
        // from an earlier test.
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
        // Granted up front, so the flows that pick or download files do not stop at a permission
        // request.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void composeToClassesAndStudentsWithTwoAttachments() throws Exception {
        // The form starts empty, so the first send must raise both field errors and the
        // missing-class dialog.
        Activity compose = fab(login(), "Message to Student");
        click(compose, R.id.student_message_send_button);
        assertEquals("Title is required", error(compose, R.id.student_message_title_edittext));
        assertEquals("Message is required", error(compose, R.id.student_message_notes_edittext));
        assertEquals("Please Select Class first", ok());

        // Rows 1 and 2 are list positions in the class dialog, counted from 0.
        Activity select = classes(compose, 1, 2);
        click(select, R.id.student_select_edittext);
        ExpandableListView students = select.findViewById(R.id.expandable_list_view);
        ((CheckBox) students.getExpandableListAdapter().getChildView(1, 1, false, null, students).findViewById(R.id.staff_list_checkbox)).setChecked(false);
        // The recipient screen returns its choice as an activity result, and save() delivers it
        // back to the compose screen.
        save(compose, select);
        assertEquals("4 Students Selected", ((EditText) compose.findViewById(R.id.student_message_recipients_edittext)).getText().toString());
        pick(compose, R.id.student_message_attachment_button, file("syllabus.pdf", "Term 2 syllabus"));
        pick(compose, R.id.student_message_attachment_button, file("reading list.txt", "Five books"));
        type(compose, R.id.student_message_title_edittext, "Term 2");
        type(compose, R.id.student_message_notes_edittext, "The syllabus and reading list are attached.");
        click(compose, R.id.student_message_send_button);
        // The first dialog is pressed through without checking its text; the second holds the
        // result.
        ok();
        assertEquals("Message sent to 4 students.", ok());

        // A fresh start has to fetch the inbox again, so finding the message shows it reached the
        // server.
        MainActivity again = (MainActivity) AppDriver.start();
        assertTrue(AppDriver.screen(inbox(again)).contains("Term 2"));
        ViewGroup files = card(again, "Term 2").findViewById(R.id.message_detail_attachment_container);
        AppDriver.runServices();
        // Attachments keep the order in which they were picked, so child 0 is the syllabus and
        // child 1 is the reading list.
        for (int i = 0; i < 2; i++) {
            files.getChildAt(i).performClick();
            // Each click starts a download service, and getNextStartedService takes them in order;
            // the URL it carries is opened directly to compare the served bytes.
            try (InputStream in = new URL(shadowOf(AppDriver.app()).getNextStartedService().getStringExtra("download_url")).openStream()) {
                assertEquals(i == 0 ? "Term 2 syllabus" : "Five books", new String(in.readAllBytes()));
            }
        }
    }

    @Test
    public void studentMessageDetailReplyAndUpdate() throws Exception {
        MainActivity main = login();
        // Called before any attachment is sent, so the update's file goes inline.
        noBucket(main);
        Activity detail = card(inbox(main), "Exam timetable");
        // Checks that the existing attachment and the student's earlier question are both on the
        // detail screen before any reply is sent.
        assertTrue(AppDriver.screen(detail).contains("exam-timetable.pdf(") && AppDriver.screen(detail).contains("Is the drawing exam on the same day?"));
        click(detail, R.id.reply_send_button);
        assertEquals("Write some message before sending", error(detail, R.id.reply_edit_text));
        type(detail, R.id.reply_edit_text, "Yes, drawing is on 6 January.");
        click(detail, R.id.reply_send_button);
        assertEquals("Reply sent to Arjun Mehta.", ok());

        click(detail, R.id.update_button);
        click(detail, R.id.message_detail_update_send_button);
        assertEquals("Please write some message.", error(detail, R.id.message_detail_update_edittext));
        type(detail, R.id.message_detail_update_edittext, "Bring two pencils.");
        pick(detail, R.id.message_detail_update_attachment_imageView, file("seating.txt", "Room 4"));
        click(detail, R.id.message_detail_update_send_button);
        // Confirms the update; the next dialog reports the outcome.
        ok();
        assertEquals("The update has been sent.", ok());
        // The update shows up only after it loads in the background, so its text is awaited before
        // the screen is read.
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains("Bring two pencils."));
        String screen = AppDriver.screen(detail);
        assertTrue(screen.contains("Update 1") && screen.contains("seating.txt(") && screen.contains("Yes, drawing is on 6 January."));
    }

    @Test
    public void parentThreadReplyWithAndWithoutAttachment() throws Exception {
        MainActivity main = login();
        noBucket(main);
        Activity thread = card(inbox(main), "Diya Nair (E502)");
        // The thread's messages load in the background.
        AppDriver.waitFor(() -> AppDriver.screen(thread).contains("The bus reached our stop 20 minutes late today."));
        click(thread, R.id.sendMessageButton);
        assertEquals("Add description", error(thread, R.id.parentMessage));
        type(thread, R.id.parentMessage, "We will speak to the driver.");
        click(thread, R.id.sendMessageButton);
        AppDriver.waitFor(() -> AppDriver.screen(thread).contains("We will speak to the driver."));
        // A message with an attachment goes through its own text field and send button, not
        // through parentMessage and sendMessageButton.
        pick(thread, R.id.addAttachment, file("route.png", "new route"));
        type(thread, R.id.message_edit_text_attachment, "Here is the new route.");
        click(thread, R.id.message_send_button);
        AppDriver.waitFor(() -> AppDriver.screen(thread).contains("Here is the new route.") && AppDriver.screen(thread).contains("route.png("));
    }

    @Test
    public void staffMessageSendThenReplyInAThread() {
        MainActivity main = login();
        Activity select = fab(main, "Message to Staff");
        // With no recipient chosen the screen shows a toast, not a field error.
        click(select, R.id.staff_select_done_button);
        assertEquals("Select any recipient", ShadowToast.getTextOfLatestToast());
        click(select, R.id.staff_select_group_radioButton);
        // With a group now chosen, the next check is the empty title.
        click(select, R.id.staff_select_done_button);
        assertEquals("Enter title", error(select, R.id.staff_select_title_edittext));
        type(select, R.id.staff_select_title_edittext, "Exam duty");
        click(select, R.id.staff_select_done_button);
        // The screen that opens after the title uses the same reply field and send icon as a staff
        // thread, so send() serves both.
        send(AppDriver.next(select), "Duty lists are in the staff room.", "Message sent to 2 staff.");

        Activity thread = card(more(main, R.id.more_options_staff_message_container), "Vikram Shah");
        click(thread, R.id.staff_message_send_imageview);
        assertEquals("Please enter text", error(thread, R.id.staff_message_reply_edit_text));
        send(thread, "Can we move it to 4 pm?", "Reply sent.");
        // Reopening the staff list shows the message sent above among its entries.
        assertTrue(AppDriver.screen(more(main, R.id.more_options_staff_message_container)).contains("Exam duty"));
    }

    @Test
    public void leaveAndSpecialRequestActions() {
        MainActivity main = login();
        Activity leave = card(main, "Leave for two days");
        // The same text box and send button serve the forward address, the disapproval reason and
        // the special-request comment.
        int box = R.id.leave_detail_mail_edittext, send = R.id.leave_detail_main_send_button;
        click(leave, R.id.leave_detail_forward_button);
        click(leave, send);
        assertEquals("Enter email id", error(leave, box));
        // "office@" has no domain, so it passes the empty check and fails the address check.
        type(leave, box, "office@");
        click(leave, send);
        assertEquals("Enter valid email", error(leave, box));
        type(leave, box, "office@hillside.example");
        click(leave, send);
        assertEquals("The leave request of Kabir Singh has been forwarded to office@hillside.example.", ok());
        click(leave, R.id.leave_detail_approve_button);
        // Approving asks for confirmation first; the second dialog holds the result.
        ok();
        assertEquals("The leave of Kabir Singh is approved.", ok());
        assertEquals("Approved", ((TextView) leave.findViewById(R.id.leave_status_textview)).getText().toString());

        Activity wedding = card(main, "Leave for a wedding");
        click(wedding, R.id.leave_detail_disapprove_button);
        type(wedding, box, "Exams that week.");
        click(wedding, send);
        assertEquals("The leave of Tara Joshi is disapproved.", ok());

        Activity request = card(main, "Bonafide certificate");
        // On a special request the disapprove button opens a comment and the approve button opens
        // a forward, as the messages below show.
        click(request, R.id.leave_detail_disapprove_button);
        click(request, send);
        assertEquals("Enter comment text", error(request, box));
        type(request, box, "Ready on Monday.");
        click(request, send);
        assertEquals("Your comment has been added.", ok());
        click(request, R.id.leave_detail_approve_button);
        type(request, box, "office@hillside.example");
        click(request, send);
        assertEquals("The special request of Isha Patel has been forwarded to office@hillside.example.", ok());

        MainActivity again = (MainActivity) AppDriver.start();
        String screen = AppDriver.screen(card(again, "Leave for a wedding")) + AppDriver.screen(card(again, "Bonafide certificate"));
        // AppDriver.screen separates texts with a newline and two spaces, which the expected
        // strings follow.
        assertTrue(screen.contains("Disapproved\n  Reason:\n  Exams that week.") && screen.contains("Comment 1") && screen.contains("Ready on Monday."));
    }

    /** Logs in as the teacher (Emp 7) and closes the first-sync notice. */
    public static MainActivity login() {
        // Asserts the notice text, so a login that shows any other dialog first fails here.
        MainActivity main = AppDriver.login("9000000001", "teach123");
        assertEquals("Your school's data is being downloaded. This may take a few minutes.", ok());
        return main;
    }

    /**
     * Types into the staff reply field, presses send, and waits until both the expected toast and
     * the sent text appear on the chat screen.
     */
    static void send(Activity chat, String text, String toast) {
        type(chat, R.id.staff_message_reply_edit_text, text);
        click(chat, R.id.staff_message_send_imageview);
        AppDriver.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && AppDriver.screen(chat).contains(text));
    }

    /** Attachments then go inline (Base64), as with a server that names no S3 bucket. */
    static void noBucket(Activity activity) {
        // Writes an empty AttachmentMessageBucket into the app's config table through its content
        // provider.
        ContentValues none = new ContentValues();
        none.put("AttachmentMessageBucket", "");
        activity.getContentResolver().update(ProviderConstants.CONFIG_DATA_TABLE_CONTENTURI, none, null, null);
    }

    /** Chooses rows of the class dialog on the recipient screen that the compose screen opens. */
    public static Activity classes(Activity compose, int... rows) {
        click(compose, R.id.student_message_recipients_edittext);
        // The recipient screen opened by the click above.
        Activity select = AppDriver.next(compose);
        click(select, R.id.student_class_select_edittext);
        // The class dialog opened by the click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.class_list_view);
        // setChecked sets the state directly, so a row named twice stays ticked; each row view is
        // built without a recycled view.
        for (int row : rows) ((CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.class_name_checkbox)).setChecked(true);
        dialog.findViewById(R.id.dialog_done_button).performClick();
        return select;
    }

    public static void save(Activity compose, Activity select) {
        click(select, R.id.select_recipient_save_button);
        // Robolectric does not hand results back by itself, so the recipient screen's result
        // intent is passed to the compose screen here, paired with the intent that started it.
        shadowOf(compose).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
    }

    public static Activity fab(MainActivity main, String label) {
        FloatingActionMenu menu = main.findViewById(R.id.floating_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            // Every floating button whose label equals the text is clicked; the menu's other
            // children are skipped.
            if (child instanceof FloatingActionButton && label.equals(((FloatingActionButton) child).getLabelText())) child.performClick();
        }
        return AppDriver.next(main);
    }

    public static Activity more(MainActivity main, int entry) {
        main.findViewById(R.id.ic_nine_dot_view).performClick();
        main.findViewById(entry).performClick();
        Activity list = AppDriver.next(main);
        // Returns only after the new screen's text contains "View", so a list that never shows it
        // keeps this call waiting.
        AppDriver.waitFor(() -> AppDriver.screen(list).contains("View"));
        return list;
    }

    public static Activity inbox(MainActivity main) {
        return more(main, R.id.more_options_student_message_container);
    }

    /** Opens the wall or inbox card with that title. */
    public static Activity card(Activity list, String title) {
        // A one-element array lets the lambda store the card it finds.
        View[] card = new View[1];
        AppDriver.waitFor(() -> (card[0] = find(list.getWindow().getDecorView(), title)) != null);
        card[0].performClick();
        Activity detail = AppDriver.next(list);
        // The detail screen counts as open once its text contains the title.
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains(title));
        return detail;
    }

    /**
     * Searches depth first and returns the first wall card whose title text equals the title
     * exactly, so "Leave for two days" never matches "Leave for a wedding".
     */
    static View find(View view, String title) {
        TextView text = view.getId() == R.id.wall_cardview ? view.findViewById(R.id.wall_title_textview) : null;
        if (text != null && text.getText().toString().equals(title)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Passes a condition that is already true, so the call does only what AppDriver.waitFor
        // does before its first check.
        AppDriver.waitFor(() -> true);
    }

    /**
     * Sets the text without a click or a focus change.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the error set on the field; the tests call it right after a send that should set one.
     */
    static String error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError().toString();
    }

    /** Taps a button that opens a file picker, and hands the picker's answer back. */
    public static void pick(Activity activity, int button, File file) {
        click(activity, button);
        // Takes the picker intent the click started and answers it with RESULT_OK and the file's
        // URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    public static File file(String name, String content) throws Exception {
        // Each call gets its own temporary directory, so two files with the same name do not
        // collide and names with spaces stay as given.
        File file = new File(Files.createTempDirectory("pick").toFile(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** Waits for the app's next dialog, presses its first button and returns its text. */
    public static String ok() {
        // A one-element array lets the lambda hand back the dialog it found.
        AlertDialog[] shown = new AlertDialog[1];
        AppDriver.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Keeps the last showing AlertDialog in the order Robolectric records dialogs,
                // skipping dialogs that are already closed.
                if (dialog instanceof AlertDialog && dialog.isShowing()) shown[0] = (AlertDialog) dialog;
            }
            return shown[0] != null;
        });
        String text = ((TextView) shown[0].findViewById(android.R.id.message)).getText().toString();
        // Presses the positive button, then waits once more so what the press starts can run.
        shown[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> true);
        return text;
    }
}
