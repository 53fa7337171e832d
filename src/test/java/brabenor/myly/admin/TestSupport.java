package brabenor.myly.admin;

import java.lang.reflect.Field;

import brabenor.myly.admin.Utility.PreferenceManager;
import brabenor.myly.admin.database.DataBaseHelper;

/**
 * Robolectric gives every test a new application, but the app's singletons outlive it: they are
 * cleared here before each test.
 */
public class TestSupport {

    public static void resetSingletons() throws Exception {
        clear(PreferenceManager.class, "preferenceManager");
        clear(DataBaseHelper.class, "sInstance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
