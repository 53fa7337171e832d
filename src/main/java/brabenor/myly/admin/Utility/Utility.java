/*
 * Static helpers that keep no state apart from the last offline id. The dialog overloads all build
 * a non-cancelable AlertDialog titled with the app name, and return early for a finishing
 * Activity. The two-argument form falls back to showToast when given a non-Activity context.
 * getPath tries each known provider's own path rule, asks getDataColumn for the "_data" column,
 * and copies the content into the cache through copyToCache only when no path turns up. getTempId
 * reads and writes lastTempId under the class lock, so concurrent callers never get the same value
 * within one process.
 */
package brabenor.myly.admin.Utility;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import brabenor.myly.admin.R;

/**
 * Shared helpers: dialogs and toasts, network state, unit conversion, picked-file paths and the
 * ids given to records made offline.
 */
public class Utility {

    /**
     * Passes a null listener, so OK only closes the dialog.
     */
    public static void showMessage(Context context, String message) {
        showMessage(context, message, null);
    }

    public static void showMessage(Context context, String message, final DialogButtonClickListener listener) {
        // A finishing Activity can no longer show a window, so the call returns without showing
        // anything and the listener never runs.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // A dialog needs a screen: given the application context, the message shows as a toast.
        if (!(context instanceof Activity)) {
            showToast(context, message);
            return;
        }
        // Not cancelable, so the dialog closes only through OK; the listener is optional here and
        // is checked for null.
        new AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    if (listener != null) listener.onPositiveButtonClick();
                }).show();
    }

    /**
     * The listener is called on the positive button with no null check, so it must be non-null;
     * the negative button has no handler and only closes the dialog.
     */
    public static void showMessage(Context context, String positiveText, String negativeText, String message, final DialogButtonClickListener listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> listener.onPositiveButtonClick())
                .setNegativeButton(negativeText, null).show();
    }

    /**
     * Like the overload above, but the negative button also reports through the listener, so the
     * caller hears about both answers.
     */
    public static void showMessage(Context context, String positiveText, String negativeText, String message, final DialogButtonClickListnerBothButtons listener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context).setTitle(R.string.app_name).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, (dialog, which) -> listener.onPositiveButtonClick())
                .setNegativeButton(negativeText, (dialog, which) -> listener.onNegitiveButtonClick()).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static float getDpToPx(float dp, Resources resources) {
        // Scales by the display density: at density 2.0, 16 dp gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline, as does a missing manager.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Last id handed out; zero at process start and only touched inside the synchronized
     * getTempId.
     */
    private static int lastTempId;

    /**
     * Id of a record made offline, replaced by the server's own id on upload. Callers parse it as a
     * positive int, so it is one from 1000000000 up, taken from the clock and never repeated.
     */
    public static synchronized String getTempId() {
        // Time in tenths of a second, kept below 1000000000, so the id lies in
        // 1000000000..1999999999 and fits an int: at 1500000000123 ms, 15000000001 % 1000000000 =
        // 1 gives 1000000001.
        int id = 1000000000 + (int) ((System.currentTimeMillis() / 100) % 1000000000);
        // Two calls in the same tenth of a second, or a clock that has wrapped or gone back, give
        // an id no larger than the last one, so the last one plus one is used instead.
        lastTempId = id > lastTempId ? id : lastTempId + 1;
        return String.valueOf(lastTempId);
    }

    public static String getBase64String(String filePath) {
        try {
            File file = new File(filePath);
            // The buffer is sized to the whole file, because the content is encoded in one piece.
            byte[] bytes = new byte[(int) file.length()];
            InputStream in = new FileInputStream(file);
            int off = 0, read;
            while (off < bytes.length && (read = in.read(bytes, off, bytes.length - off)) > 0) off += read;
            in.close();
            // NO_WRAP leaves out line breaks, so the text is one unbroken string.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing file, gives an empty string rather than null.
            return "";
        }
    }

    public static String getFileName(String url) {
        // Keeps the text after the last slash: "/docs/report.pdf" gives "report.pdf"; with no
        // slash, lastIndexOf is -1 and the whole string comes back.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static void setTypeFace(TextInputLayout layout, Typeface typeface) {
        layout.setTypeface(typeface);
        // The layout's typeface covers its hint and label, and the inner EditText is set
        // separately, only when the layout has one.
        if (layout.getEditText() != null) layout.getEditText().setTypeface(typeface);
    }

    /**
     * File-system path of a picked file; a Downloads document given as "raw:" + path gives that
     * path, and a stream with no path is copied into the cache first.
     */
    public static String getPath(Context context, Uri uri) {
        // A file URI already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String authority = uri.getAuthority();
                if ("com.android.externalstorage.documents".equals(authority) && docId.startsWith("primary:")) {
                    // "primary:" is 8 characters, so "primary:DCIM/a.jpg" maps to the external
                    // storage root plus "/DCIM/a.jpg".
                    return Environment.getExternalStorageDirectory() + "/" + docId.substring(8);
                }
                if ("com.android.providers.downloads.documents".equals(authority)) {
                    if (docId.startsWith("raw:")) return docId.substring(4);
                    // Only an all-digit id is looked up as a public download row; any other id, or
                    // a null result, falls through to the cache copy.
                    String path = docId.matches("\\d+") ? getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null, null) : null;
                    if (path != null) return path;
                }
                if ("com.android.providers.media.documents".equals(authority)) {
                    String[] split = docId.split(":");
                    // A media id such as "image:42" splits into type "image" and row "42"; any
                    // type other than image or video is looked up among audio.
                    Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            : "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    String path = getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                    if (path != null) return path;
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                String path = getDataColumn(context, uri, null, null);
                if (path != null) return path;
            }
            // Every case that yields no path ends here, so the caller still gets a readable file.
            return copyToCache(context, uri);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the provider or the copy, gives null.
            return null;
        }
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // Queries only the "_data" column; a null cursor, no rows, or any exception all give null,
        // and try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) throws Exception {
        // Falls back to the URI's last path segment when the provider gives no display name.
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        }
        // getName drops any directory part of the name, so the copy always lands directly in the
        // cache directory; a file of the same name there is overwritten.
        File file = new File(context.getCacheDir(), new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        }
        return file.getAbsolutePath();
    }
}
