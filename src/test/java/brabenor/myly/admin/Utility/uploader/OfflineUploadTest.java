package brabenor.myly.admin.Utility.uploader;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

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
        send(newsletter(main, "Sports Week", 1), R.id.newsletter_send_button, null);
        send(coursework(main, "Map work"), R.id.assignment_send_button, null);
        main.findViewById(R.id.ic_gallery_view).performClick();
        resume(main);
        open(main, R.id.fragment_gallery_recycler_view, 1, R.id.gallery_view_imageview).findViewById(R.id.btn_delete_gallery).performClick();

        online(true);
        main.findViewById(R.id.ic_home_view).performClick();
        resume(main);
        RecyclerView wall = main.findViewById(R.id.wall_recyclerview);
        AppDriver.waitFor(() -> wall.getChildCount() > 0 && wall.getChildAt(0).findViewById(R.id.offline_sync_button) != null);
        wall.getChildAt(0).findViewById(R.id.offline_sync_button).performClick();
        AppDriver.waitFor(() -> AppDriver.runServices() > 0);

        String albums = "PostSyncTeacherAppGalleryData", rows = "teacherSync_GalleryResponsedetail";
        assertEquals(1, backEnd.find(albums, rows, "AlbumName", "Picnic").get("ImagesCount").getAsInt());
        assertEquals(0, backEnd.find(albums, rows, "AlbumName", "Sports Day").get("GalleryIsActive").getAsInt());
        assertEquals("1", backEnd.find("PostSyncTeacherAppNewsletterData", "teacherNewsLetterResponseDetail", "NewsLetter_Title", "Sports Week")
                .get("NewsLetter_Attachment").getAsString());
        assertNotNull(backEnd.find("PostSyncTeacherAppAssignmentData", "teacherAssignmentResponseDetail", "Assignment_Title", "Map work"));
        main.findViewById(R.id.ic_gallery_view).performClick();
        AppDriver.waitFor(() -> AppDriver.screen(main).contains("Picnic") && !AppDriver.screen(main).contains("Sports Day"));
    }
}
