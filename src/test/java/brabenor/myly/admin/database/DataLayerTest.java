/*
 * Exercises DataBaseManager directly on the test application's database. The first test checks
 * that a second profile insert for the same employee updates the row in place. The second test
 * checks that the offline count starts at zero and reads 1 after an event and a staff feature row
 * are inserted. It then checks that deleteAllData leaves every table empty when read through the
 * content provider. count closes each cursor after reading its size.
 */
package brabenor.myly.admin.database;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import brabenor.myly.admin.TestSupport;
import brabenor.myly.admin.model.sync.TeacherAppSyncEmpProfile;
import brabenor.myly.admin.model.sync.TeacherSyncStaffFeatureAssociation;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private Context context;
    private DataBaseManager manager;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        context = RuntimeEnvironment.getApplication();
        manager = new DataBaseManager(context);
    }

    private static int count(Cursor cursor) {
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void syncedProfileIsReadBackAndUpdatedInPlace() {
        Gson gson = new Gson();
        manager.insertEmpProfile(gson.fromJson("{\"Emp_ID\":7,\"Emp_Name\":\"Asha Rao\",\"SchoolName\":\"Hill School\",\"Branch_Name\":\"Main\"}", TeacherAppSyncEmpProfile.class));
        // The same Emp_ID updates the existing row: there is still one row, the new name replaces
        // the old, and SchoolName is kept.
        assertTrue(manager.insertEmpProfile(gson.fromJson("{\"Emp_ID\":7,\"Emp_Name\":\"Asha R. Rao\",\"SchoolName\":\"Hill School\"}", TeacherAppSyncEmpProfile.class)) > 0);

        Cursor cursor = manager.getEmployeeProfileDetails("7");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Asha R. Rao", cursor.getString(cursor.getColumnIndex("Emp_Name")));
        assertEquals("Hill School", cursor.getString(cursor.getColumnIndex("SchoolName")));
        cursor.close();
        // An unknown id gives no rows.
        assertEquals(0, count(manager.getEmployeeProfileDetails("8")));
    }

    @Test
    public void offlineDraftIsCountedAndDeleteAllDataEmptiesEveryTable() {
        // Empty database: no offline items.
        Cursor check = manager.getOfflineSyncCheck();
        check.moveToFirst();
        assertEquals(0, check.getInt(check.getColumnIndex("offlineCount")));
        check.close();

        manager.insertEvent("1000000001", "1000000001", "Mon", "2026-12-17T10:00:00", "Thu", "Class 1-A", 3, "10:00 AM",
                "11:00 AM", "10:00 AM", "2026-12-18", "2026-12-18", "2026-12-18", "Sports day", true, "0", 7,
                "Sports", "1", 7, "1", false);
        manager.insertStaffFeatureAssociation("7", "1", Arrays.asList(new Gson().fromJson(
                "{\"StaffFeatureAssociation_ID\":4,\"StaffFeatureAssociation_Name\":\"Event\",\"StaffFeatureAssociation_IsActive\":1}",
                TeacherSyncStaffFeatureAssociation.class)));
        check = manager.getOfflineSyncCheck();
        check.moveToFirst();
        assertEquals(1, check.getInt(check.getColumnIndex("offlineCount")));
        check.close();

        manager.deleteAllData();
        // Lists the app's own tables, leaving out SQLite's internal tables, android_metadata and
        // StaffFeatures.
        Cursor tables = DataBaseHelper.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name NOT IN ('android_metadata','StaffFeatures')", null);
        // More than 50 tables guards against the listing query matching too few and the loop
        // passing trivially.
        assertTrue(tables.getCount() > 50);
        while (tables.moveToNext()) {
            String table = tables.getString(0);
            // Each table is read through the content provider by appending its name to
            // CONTENT_URI, and must hold no rows.
            assertEquals(table, 0, count(context.getContentResolver().query(
                    Uri.withAppendedPath(ProviderConstants.CONTENT_URI, table), null, null, null, null)));
        }
        tables.close();
    }
}
