/*
 * Downloads one file per incoming intent into an app folder under the public Downloads directory
 * and then opens it in a viewer app. onHandleIntent reads the file name and URL extras and runs
 * downloadFile on the IntentService worker thread, so requests are handled one after another.
 * downloadFile builds a progress notification and skips the network when the target file already
 * exists. Otherwise it streams the body while publishProgress updates that notification, then
 * launches an ACTION_VIEW intent. downloadFile must set mNotifyManager and mBuilder before
 * publishProgress uses them.
 */
package brabenor.myly.admin.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import brabenor.myly.admin.R;
import brabenor.myly.admin.Utility.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class DownloadIntentService extends IntentService {


    public static final String FULL_URL_EXTRA = "download_url";
    public static final String FILE_NAME_EXTRA = "fileName";
    /**
     * Never changes, so every download reuses notification 1 and replaces the previous download's
     * notification.
     */
    private int id = 1;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * The service is constructed on the main thread, so work posted here, such as the start toast,
     * runs there and not on the worker thread.
     */
    private final Handler handler = new Handler();

    public DownloadIntentService()
    {
        super("DownloadIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            String fileName = intent.getStringExtra(FILE_NAME_EXTRA);
            String urlPath = intent.getStringExtra(FULL_URL_EXTRA);
            downloadFile(fileName, urlPath);
        }
    }

    private void downloadFile(final String fileName, String urlPath)
    {
        int count;
        InputStream input = null;
        OutputStream output = null;
        try
        {
            handler.post(() ->{
                try {
                    Utility.showToast(getApplicationContext(), getApplicationContext().getString(R.string.msg_download_start));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            /** Start download Notification - Start **/
            String channelId = getApplicationContext().getResources().getString(R.string.app_name) + " Download";
            // On Android O and later the Download_123 channel is deleted and a silent Download
            // Progress_123 channel is created; below O the builder still gets the Download_123 id,
            // which those versions ignore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotifyManager.deleteNotificationChannel(channelId + "_123");
                channelId = getApplicationContext().getResources().getString(R.string.app_name) + " Download Progress";
                NotificationChannel noChannel = new NotificationChannel(channelId + "_123", channelId, NotificationManager.IMPORTANCE_DEFAULT);
                noChannel.enableLights(false);
                noChannel.enableVibration(false);
                noChannel.setSound(null, null);
                mNotifyManager.createNotificationChannel(noChannel);
            }

            mBuilder = new NotificationCompat.Builder(this, channelId + "_123");
            mBuilder.setContentTitle(getString(R.string.app_name))
                    .setContentText("Downloading " + fileName)
                    .setAutoCancel(true).setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

            File partFile = null;
            try
            {
                // Only the file name part of the URL is encoded
                int i = urlPath.lastIndexOf("/") + 1;
                String file = urlPath.substring(i, urlPath.length());
                String url = urlPath.substring(0, i);
                URL url1 = new URL(url + URLEncoder.encode(file, "utf-8").replace("+", "%20"));
                String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + getString(R.string.AppFolder);
                File dir = new File(dirPath);
                if (!dir.exists())
                    dir.mkdirs();

                File fileOutput = new File(dir + "/" + fileName);
                // Rejects names such as ../x that resolve outside dir; the IOException goes to the
                // generic catch below, which shows the error notification.
                if (!isInsideFolder(dir, fileOutput)) {
                    throw new IOException("File name leaves the download folder: " + fileName);
                }
                // Takes the text after the last dot as the extension; a name with no dot yields
                // the whole name, and an unknown extension gives a null MIME type.
                String selectedFile = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
                // The viewer gets a content URI from the FileProvider at packageName +
                // .fileProvider; the read-permission flag lets it open that URI, and NEW_TASK is
                // required when starting an activity from a non-activity context.
                Uri fileUrl = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileProvider", fileOutput);
                Intent intentShare = new Intent();
                intentShare.setAction(Intent.ACTION_VIEW);
                intentShare.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentShare.setDataAndType(fileUrl, MimeTypeMap.getSingleton().getMimeTypeFromExtension(selectedFile));
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intentShare, 0);
                mBuilder.setContentIntent(pendingIntent);

                // An already downloaded file is opened without downloading it again
                if (fileOutput.exists()) {
                    // The return still runs the finally block, but partFile is still null here, so
                    // the existing file is not deleted.
                    mBuilder.setContentText("Location: " + dir).setContentTitle("Download Completed").setProgress(0, 0, false);
                    mNotifyManager.notify(id, mBuilder.build());
                    getApplicationContext().startActivity(intentShare);
                    return;
                }

                publishProgress(0);
                URLConnection urlConnection = url1.openConnection();
                urlConnection.connect();
                int fileLength = urlConnection.getContentLength();
                input = new BufferedInputStream(urlConnection.getInputStream());
                byte data[] = new byte[1024];
                long total = 0;
                // partFile is set before the output stream opens and cleared only after a complete
                // write, so after any failure the finally block deletes a half-written file but
                // keeps a finished one.
                partFile = fileOutput;
                output = new FileOutputStream(fileOutput);
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is the bytes read so far over the reported length; with a 2048-byte
                    // body, the first 1024-byte chunk publishes 50 and the second publishes 100.
                    publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                partFile = null;
                mBuilder.setContentText("Location: " + dir).setContentTitle("Download Completed").setProgress(0, 0, false);
                mNotifyManager.notify(id, mBuilder.build());

                getApplicationContext().startActivity(intentShare);
            }

            catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // Reached when no installed app handles the file type; the downloaded file is kept
                // and the notification loses its tap action.
                mBuilder.setContentText("No application found to view file").setProgress(0, 0, false);
                try {
                    mBuilder.setContentIntent(null);
                    mNotifyManager.notify(id, mBuilder.build());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            catch (Exception e)
            {
                // Any other failure ends here with an error notification and no tap action,
                // including a null URL, a null name or a rejected path.
                e.printStackTrace();
                try
                {
                    mBuilder.setContentText("Error in downloading file").setProgress(0, 0, false);
                    mBuilder.setContentIntent(null);
                    mNotifyManager.notify(id, mBuilder.build());
                }catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            finally
            {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception ignored) {
                    }
                }
                if (output != null) {
                    try {
                        output.flush();
                        output.close();
                    } catch (Exception ignored) {
                    }
                }
                if (partFile != null) {
                    partFile.delete();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException
    {
        // Compares canonical paths, which resolves .. and symbolic links; the separator is added
        // first so that a sibling such as Downloads/AppX does not count as inside Downloads/App.
        String folderPath = folder.getCanonicalPath();
        if (!folderPath.endsWith(File.separator)) {
            folderPath = folderPath + File.separator;
        }
        return file.getCanonicalPath().startsWith(folderPath);
    }

    private void publishProgress(int progress)
    {
        try
        {
            // Redraws the shared notification with a bar out of 100; errors are only logged, so a
            // failed update never stops the download.
            mBuilder.setProgress(100, progress, false);
            /** Updates the progress bar. **/
            mNotifyManager.notify(id, mBuilder.build());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
