/*
 * Checks the two ways the app starts without a back end. Logged out, it shows the five welcome
 * pages and the skip link leads to login. Logged in, set through PreferenceManager before start,
 * it opens the main screen's four-page pager on page 1. The test presses every tab and checks the
 * labelled floating action buttons.
 */
package brabenor.myly.admin.activities;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.Utility.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // No back end is started; neither test makes a request.
        TestSupport.resetSingletons();
    }

    @Test
    public void loggedOutStartShowsTheWelcomePagesThenLogin() {
        Activity welcome = AppDriver.start();
        assertTrue(welcome instanceof InductionActivity);
        ViewPager pager = welcome.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        // The next arrow advances the pager by one page.
        welcome.findViewById(R.id.arrow_next_imageview).performClick();
        assertEquals(1, pager.getCurrentItem());

        welcome.findViewById(R.id.skip_textview).performClick();
        Activity login = AppDriver.next(welcome);
        assertTrue(login instanceof LoginActivity);
        assertNotNull((EditText) login.findViewById(R.id.login_mobile_edittext));
    }

    @Test
    public void loggedInStartOpensTheMainScreen() {
        PreferenceManager preferences = PreferenceManager.getInstance(AppDriver.app());
        // Teacher id, database id and the login flag together make start skip the welcome pages.
        preferences.setTeacherId(7);
        preferences.setDatabaseId("1");
        preferences.setIsLogin(true);

        Activity main = AppDriver.start();
        assertTrue(main instanceof MainActivity);
        ViewPager pager = main.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Home is pressed last, so the pager must be back on page 1.
        for (int tab : new int[]{R.id.ic_nine_dot_view, R.id.ic_event_view, R.id.ic_gallery_view, R.id.ic_home_view}) {
            main.findViewById(tab).performClick();
        }
        assertEquals(1, pager.getCurrentItem());
        FloatingActionMenu menu = main.findViewById(R.id.floating_menu);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Only buttons with a label are counted.
            if (menu.getChildAt(i) instanceof FloatingActionButton && ((FloatingActionButton) menu.getChildAt(i)).getLabelText() != null) {
                labels.add(((FloatingActionButton) menu.getChildAt(i)).getLabelText());
            }
        }
        assertEquals(9, labels.size());
        assertTrue(labels.contains("Book Search"));
        assertTrue(labels.contains("Student Attendance"));
    }
}
