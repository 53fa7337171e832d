/*
 * Checks that an album, a newsletter and coursework made offline, plus an album deleted offline,
 * are uploaded when the wall's sync button is pressed online. It uses PublishingTestBase for the
 * stub back end and the screen helpers. The work is done offline, then the network is restored,
 * the home tab reopened and the sync button on the first wall card pressed. Server rows are
 * checked by title, the gallery must show the new album and not the deleted one, and a newsletter
 * attachment whose name has spaces must download unchanged.
 */
package brabenor.myly.admin.Utility.uploader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import brabenor.myly.admin.AppDriver;
import brabenor.myly.admin.R;
import brabenor.myly.admin.activities.MainActivity;
import brabenor.myly.admin.fragments.PublishingTestBase;

public class OfflineUploadTest extends PublishingTestBase {

    @Test
    public void albumNewsletterAndCourseworkMadeOfflineAreUploadedOnline() throws Exception {
        MainActivity main = AppDriver.login("9000000001", "teach123");
        online(false);
        Activity album = menu(main, "Album");
        type(album, R.id.album_title, "Picnic");
        pickClasses(album, R.id.select_class_spinner, 1);
        attach(album, R.id.add_images_button, "sports-day-2.png");
        send(album, R.id.send_button, null);
        Activity newsletter = newsletter(main, "Sports Week", 1);
        attach(newsletter, R.id.newsletter_attachment_button, "winter-break.pdf", "sports day plan.pdf");
        send(newsletter, R.id.newsletter_send_button, null);
        send(coursework(main, "Map work"), R.id.assignment_send_button, null);
        main.findViewById(R.id.ic_gallery_view).performClick();
        resume(main);
        // Opens the second gallery row and deletes that album while still offline.
        open(main, R.id.fragment_gallery_recycler_view, 1, R.id.gallery_view_imageview).findViewById(R.id.btn_delete_gallery).performClick();

        online(true);
        main.findViewById(R.id.ic_home_view).performClick();
        resume(main);
        RecyclerView wall = main.findViewById(R.id.wall_recyclerview);
        // Waits for the wall to lay out and for its first card to carry the sync button.
        AppDriver.waitFor(() -> wall.getChildCount() > 0 && wall.getChildAt(0).findViewById(R.id.offline_sync_button) != null);
        wall.getChildAt(0).findViewById(R.id.offline_sync_button).performClick();
        // Runs the queued upload services until at least one has run.
        AppDriver.waitFor(() -> AppDriver.runServices() > 0);

        String albums = "PostSyncTeacherAppGalleryData", rows = "teacherSync_GalleryResponsedetail";
        assertEquals(1, backEnd.find(albums, rows, "AlbumName", "Picnic").get("ImagesCount").getAsInt());
        // The album deleted offline is sent as inactive, not removed.
        assertEquals(0, backEnd.find(albums, rows, "AlbumName", "Sports Day").get("GalleryIsActive").getAsInt());
        assertEquals("1", backEnd.find("PostSyncTeacherAppNewsletterData", "teacherNewsLetterResponseDetail", "NewsLetter_Title", "Sports Week")
                .get("NewsLetter_Attachment").getAsString());
        assertNotNull(backEnd.find("PostSyncTeacherAppAssignmentData", "teacherAssignmentResponseDetail", "Assignment_Title", "Map work"));
        main.findViewById(R.id.ic_gallery_view).performClick();
        // The gallery reloads from the synced data.
        AppDriver.waitFor(() -> AppDriver.screen(main).contains("Picnic") && !AppDriver.screen(main).contains("Sports Day"));

        // The newsletter's file with spaces in its name downloads as it was attached.
        Activity detail = open(more(main, R.id.more_options_newsletter_container), R.id.recycler_view_newsletter, 0, R.id.wall_cardview);
        ViewGroup files = detail.findViewById(R.id.newsletter_detail_attachment_container);
        // Clicking the second attachment queues a download service.
        files.getChildAt(1).performClick();
        // peek leaves the intent queued, so runServices below still runs the download.
        String url = shadowOf(AppDriver.app()).peekNextStartedService().getStringExtra("download_url");
        // The URL keeps the name with its spaces, after a dash-joined prefix.
        assertTrue(url, url.endsWith("-sports day plan.pdf"));
        assertEquals(1, AppDriver.runServices());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The saved file lies in the app's folder under Downloads, named after the URL's last
        // segment (the substring keeps the slash), and must match the stub server's source file
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/winter-break.pdf").toPath()),
                Files.readAllBytes(new File(downloads + main.getString(R.string.AppFolder) + url.substring(url.lastIndexOf('/'))).toPath()));
    }
}
