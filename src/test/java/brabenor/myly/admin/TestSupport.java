package brabenor.myly.admin;

import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.BackEnd;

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
        clear(LocalBroadcastManager.class, "mInstance");
    }

    /** Starts the back-end stand-in on the port that web_service_new names, with a fresh school. */
    public static BackEnd startBackEnd() throws Exception {
        System.setProperty("s3.standin.root", Files.createTempDirectory("s3").toString());
        BackEnd backEnd = new BackEnd(new File("stubs/server/data"));
        backEnd.start(Uri.parse(AppDriver.app().getString(R.string.web_service_new)).getPort());
        return backEnd;
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
