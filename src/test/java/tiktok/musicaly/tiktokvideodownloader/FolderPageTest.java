/*
 * Drives FolderPage end to end under Robolectric. Two files are written to the save folder, and
 * the grid must show both. Pressing the first row's delete button must remove its file and shrink
 * the grid. Tapping the remaining thumbnail must then start PlayVideoActivity with that file's
 * path.
 */
package tiktok.musicaly.tiktokvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FolderPageTest {

    @Test
    public void showsSavedVideosDeletesOneAndPlaysAThumbnail() throws Exception {
        File[] files = MainActivityTest.videos(new File(Environment.getExternalStorageDirectory(), "Tik Tok Saver/Videos"), "a.mp4", "b.mp4");
        FolderPage page = Robolectric.buildActivity(FolderPage.class).setup().get();
        // Idling the main looper lets posted layout finish, so the grid has children before
        // getChildAt is called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, FolderPage.gvimage.getAdapter().getCount());

        FolderPage.gvimage.getChildAt(0).findViewById(R.id.del_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(files[0].exists());
        assertEquals(1, FolderPage.gvimage.getAdapter().getCount());

        // After the delete, child 0 is the file that was second in the listing, so the intent must
        // carry files[1].
        FolderPage.gvimage.getChildAt(0).findViewById(R.id.mywork_row_image).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // A plain path is expected here, not the file URI that MainActivity's rows send.
        assertEquals(files[1].getPath(), play.getStringExtra("videoUrl"));
    }
}
