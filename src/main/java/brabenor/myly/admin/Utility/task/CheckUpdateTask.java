/*
 * Checks in the background whether a store page lists a newer version of a package than the
 * installed one, and passes the answer to a callback on the main thread. Any failure yields false:
 * a missing package, a failed fetch, no version element or a non-numeric part.
 */
package brabenor.myly.admin.Utility.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import brabenor.myly.admin.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CheckUpdateTask extends AsyncTask<String, Void, Boolean> {

    private final Context context;
    private final AsyncTaskCallback callback;

    public CheckUpdateTask(Context context, AsyncTaskCallback callback) {
        this.context = context;
        this.callback = callback;

    }

    @Override
    protected Boolean doInBackground(String... args) {
        // args[0] is the package id; it selects both the installed version and the store page.
        return webUpdate(args[0]);
    }

    private boolean webUpdate(String packageId) {
        boolean ret = false;
        try {
            String curVersion = context.getPackageManager().getPackageInfo(packageId, 0).versionName;
            Log.e("webUpdate ", "curVersion " + curVersion);

            // The store page comes from a setting, so that it can point at this machine.
            String url = context.getString(R.string.store_page_url, packageId);

            Document doc = Jsoup.connect(url).timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();
            Elements elements = doc.select("div[itemprop=softwareVersion]");
            String newVersion = elements.first().ownText();
            Log.e("webUpdate ", "newVersion " + newVersion + "  curVersion " + curVersion);
            // Both versions are padded with .0 parts to the same length before comparing. So 1.2
            // against 1.2.1 compares 1.2.0 with 1.2.1, giving 10200 < 10201 and true.
            int parts = Math.max(parts(curVersion), parts(newVersion));
            if (value(pad(curVersion, parts)) < value(pad(newVersion, parts))) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    private static int parts(String version) {
        return version.trim().split("\\.", -1).length;
    }

    private static String pad(String version, int parts) {
        String padded = version.trim();
        for (int i = parts(padded); i < parts; i++) {
            padded += ".0";
        }
        return padded;
    }

    /**
     * Each dot-separated part counts as a base-100 digit, read recursively from the last dot.
     * Example: 1.2.3 gives (1*100+2)*100+3 = 10203.
     */
    private long value(String string) {
        string = string.trim();
        if (string.contains(".")) {
            final int index = string.lastIndexOf(".");
            return value(string.substring(0, index)) * 100
                    + value(string.substring(index + 1));
        } else {
            return Long.valueOf(string);
        }
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        callback.onTaskComplete(aBoolean);
    }
}
