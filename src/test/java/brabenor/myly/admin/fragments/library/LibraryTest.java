/*
 * Robolectric tests of the library screens, reusing the static click, message and open helpers
 * from ReminderTest against a BackEnd started for each test. One test walks the issued items, an
 * item's detail with its receipts, and the book search; the other changes a receipt on the server
 * and checks that, after another sync, the item's detail shows it exactly once.
 */
package brabenor.myly.admin.fragments.library;

import static brabenor.myly.admin.fragments.ReminderTest.click;
import static brabenor.myly.admin.fragments.ReminderTest.message;
import static brabenor.myly.admin.fragments.ReminderTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SearchView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackEnd;
import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.activities.MainActivity;

/** The library: issued items and receipts from the sync, an item's detail, the book search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LibraryTest {

    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        // Singletons are reset before a new back end starts, as in the other test classes.
        TestSupport.resetSingletons();
        backEnd = TestSupport.startBackEnd();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void issuedItemsDetailsAndBookSearch() {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        click(main, R.id.ic_nine_dot_view);
        click(main, R.id.more_options_library_container);
        Activity list = AppDriver.next(main);
        String screen = AppDriver.screen(list);
        // The list must show both the issued items and the receipt that came from the sync.
        assertTrue(screen, screen.contains("Wings of Fire") && screen.contains("R. K. Narayan") && screen.contains("Library penalty receipt LR-0001"));

        screen = AppDriver.screen(open(list, "Wings of Fire"));
        assertTrue(screen, screen.contains("Status: Overdue") && screen.contains("Penalty: 32.00"));
        // Open returns a new activity each time, while list stays open beneath it, so a second
        // item can be opened from the same list.
        Activity returned = open(list, "Malgudi Days");
        // The receipts load in the background.
        AppDriver.waitFor(() -> AppDriver.screen(returned).contains("LR-0001"));
        screen = AppDriver.screen(returned);
        assertTrue(screen, screen.contains("Status: Returned") && screen.contains("Returned on: 25 Oct 26"));
        assertTrue(screen, screen.contains("LR-0001") && screen.contains("25-Oct-2026") && screen.contains("Total penalty: 20.00"));

        shadowOf(list).clickMenuItem(R.id.menu_book_search);
        Activity search = AppDriver.next(list);
        SearchView searchView = search.findViewById(R.id.book_search_edittext);
        // Passing true submits the query, so the search starts without a separate button.
        searchView.setQuery("garden", true);
        AppDriver.waitFor(() -> AppDriver.screen(search).contains("2/2"));
        screen = AppDriver.screen(search);
        assertTrue(screen, screen.contains("The Secret Garden") && screen.contains("Garden Birds of India") && !screen.contains("Malgudi"));
        searchView.setQuery("zebra", true);
        AppDriver.waitFor(() -> "No matching items found".equals(message()));
        // A query with no matches must also clear the earlier results.
        assertFalse(AppDriver.screen(search).contains("Garden"));
    }

    @Test
    public void receiptChangedOnTheServerShowsOnceAfterTheNextSync() {
        // Logging in once and finishing main stores the first sync's library data before the
        // receipt changes on the server.
        AppDriver.login("9000000001", "teach123").finish();
        JsonObject receipt = backEnd.find("SyncLibraryDataForMobile", "ReceiptList", "ID", "9101").deepCopy();
        receipt.addProperty("Content", "Late return penalty for Malgudi Days, paid in cash");
        backEnd.put("SyncLibraryDataForMobile", "ReceiptList", "ID", receipt);
        // The app is started again and its services are run, so the changed receipt arrives
        // through a second sync.
        MainActivity main = (MainActivity) AppDriver.start();
        AppDriver.runServices();
        click(main, R.id.ic_nine_dot_view);
        click(main, R.id.more_options_library_container);
        Activity detail = open(AppDriver.next(main), "Malgudi Days");
        AppDriver.waitFor(() -> AppDriver.screen(detail).contains("LR-0001"));
        // The resync rewrites the receipt's link to the item; it does not add a second one.
        String screen = AppDriver.screen(detail);
        // Splitting with limit -1 keeps empty pieces at the end, so the count of pieces minus one
        // is the number of times the text occurs; for example, one occurrence gives two pieces and
        // a count of 1.
        assertEquals(screen, 1, screen.split("LR-0001", -1).length - 1);
    }
}
