package brabenor.myly.admin.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.clans.fab.FloatingActionButton;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.activities.MainActivity;

/** A fresh stand-in for each test, and helpers that use the app's screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class PublishingTestBase {

    protected BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As on a device, Downloads lies in the external storage the app shares files from, and
        // the file provider keeps no storage place from an earlier test.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        backEnd = TestSupport.startBackEnd();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    /** The newsletter form filled in, for the classes at these places of the picker. */
    protected static Activity newsletter(MainActivity main, String title, int... classes) throws Exception {
        Activity compose = menu(main, "Newsletter");
        type(compose, R.id.newsletter_title_edittext, title);
        type(compose, R.id.newsletter_notes_edittext, "Rehearsals start on Monday.");
        pickClasses(compose, R.id.newsletter_recipients_edittext, classes);
        attach(compose, R.id.newsletter_attachment_button, "winter-break.pdf");
        return compose;
    }

    protected static Activity coursework(MainActivity main, String title) {
        Activity compose = menu(main, "Coursework");
        type(compose, R.id.assignment_title_edittext, title);
        type(compose, R.id.assignment_notes_edittext, "Mark the rivers.");
        pickClasses(compose, R.id.assignment_recipients_edittext, 1);
        return compose;
    }

    /** Opens the screen of a floating-menu entry. */
    protected static Activity menu(MainActivity main, String label) {
        ViewGroup menu = main.findViewById(R.id.floating_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View button = menu.getChildAt(i);
            if (button instanceof FloatingActionButton && label.equals(((FloatingActionButton) button).getLabelText())) button.performClick();
        }
        return AppDriver.next(main);
    }

    protected static Activity more(MainActivity main, int entry) {
        main.findViewById(R.id.ic_nine_dot_view).performClick();
        main.findViewById(entry).performClick();
        return AppDriver.next(main);
    }

    /** Scrolls to the list item, clicks one of its views and returns the screen that opens. */
    protected static Activity open(Activity from, int list, int position, int view) {
        RecyclerView recycler = from.findViewById(list);
        AppDriver.waitFor(() -> recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        AppDriver.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        return AppDriver.next(from);
    }

    protected static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Ticks the classes at these places of the picker the field opens. */
    protected static void pickClasses(Activity screen, int field, int... positions) {
        screen.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.class_list_view);
        for (int position : positions) list.getAdapter().getView(position, null, list).findViewById(R.id.class_name_checkbox).performClick();
        dialog.findViewById(R.id.dialog_done_button).performClick();
    }

    /** Picks a copy of a data file in the picker the button opens. */
    protected static void attach(Activity screen, int button, String name) throws Exception {
        attach(screen, button, name, name);
    }

    /** Picks a copy of a data file, under another name, in the picker the button opens. */
    protected static void attach(Activity screen, int button, String name, String as) throws Exception {
        File file = new File(Files.createTempDirectory("pick").toFile(), as);
        Files.copy(new File("stubs/server/data/files/" + name).toPath(), file.toPath());
        screen.findViewById(button).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Clicks the button and confirms; with an answer named, confirms its dialog too. */
    protected static void send(Activity screen, int button, String answer) {
        screen.findViewById(button).performClick();
        confirm();
        if (answer != null) confirm(answer);
    }

    /** Presses OK on the dialog on show, and returns its text. */
    protected static String confirm() {
        AppDriver.waitFor(() -> shown() != null);
        String text = shown();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor(() -> true);
        return text;
    }

    protected static void confirm(String text) {
        AppDriver.waitFor(() -> text.equals(shown()));
        confirm();
    }

    private static String shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    /** Android pauses a screen another one covers, and resumes it when that one closes. */
    protected static void resume(Activity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        AppDriver.waitFor(() -> true);
    }

    protected static void close(Activity from, Activity screen) {
        AppDriver.waitFor(screen::isFinishing);
        resume(from);
    }

    protected static void online(boolean online) {
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(AppDriver.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, 1, 0, true, state));
    }
}
