/*
 * Checks MainActivity under Robolectric against files placed in the other app's folders on
 * external storage. It covers the permission request, the banner and the full ad at start, and the
 * help image when there are no videos. It also covers the reversed two-column list, saving a row
 * and playing a row. Static ad state is reset before each test. The helpers idle the main looper
 * before reading the RecyclerView, and tapRow returns the intent that a tap started.
 */
package tiktok.musicaly.tiktokvideodownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The other app's folder under external storage. Its cache subfolder holds the videos listed
     * first; with no cache folder, files/videos is read instead, as the fallback test shows.
     */
    static final String OTHER_APP = "Android/data/com.zhiliaoapp.musically/";
    private File storage;
    private File cache;

    @Before
    public void reset() {
        storage = Environment.getExternalStorageDirectory();
        cache = new File(storage, OTHER_APP + "cache/video/cache");
        // Both values are static and live for the whole JVM. Without this reset, the ad counter
        // and the last interstitial would carry over between tests.
        Constants.showAdsCount = 0;
        FullAdLoad.mInterstitialAd = null;
    }

    /**
     * Creates the folder and its parents and writes each file with its own name as its content. It
     * returns listFiles of the whole folder, so files already there are included, in listFiles
     * order.
     */
    static File[] videos(File dir, String... names) throws Exception {
        dir.mkdirs();
        for (String name : names) {
            Files.write(new File(dir, name).toPath(), name.getBytes());
        }
        return dir.listFiles();
    }

    private RecyclerView grid(ActivityController<MainActivity> main) {
        // Idling first means adapter updates and layout posted to the main looper are done before
        // the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().findViewById(R.id.recyclveiwlist);
    }

    private View row(ActivityController<MainActivity> main, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no bound holder, so only
        // rows laid out on screen can be reached.
        return grid(main).findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent tapRow(ActivityController<MainActivity> main, int position) {
        row(main, position).performClick();
        // getNextStartedActivity consumes the intent it returns, so each tap must be read before
        // the next one.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void openingAsksPermissionsShowsAdsAndListsCacheReversedInTwoColumns() throws Exception {
        File[] files = videos(cache, "a.mp4", "b.mp4", "c.mp4");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // Both storage permissions are requested because Robolectric grants none unless a test
        // grants them.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(main.get()).getLastRequestedPermission().requestedPermissions);
        LinearLayout ads = main.get().findViewById(R.id.linearAds);
        // setup alone adds one banner AdView into linearAds and already requests a full-screen ad.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertNotNull(FullAdLoad.mInterstitialAd);

        RecyclerView grid = grid(main);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.help_img).getVisibility());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Row i plays files[2 - i]. The list is the listing reversed, so row 0 is the last
            // file listFiles gave and row 2 is the first, each sent as a file URI string.
            assertEquals(Uri.fromFile(files[2 - i]).toString(), tapRow(main, i).getStringExtra("videoUrl"));
        }
    }

    @Test
    public void helpImageWithoutFilesThenFallbackFolderOnResume() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // With no files, the RecyclerView is GONE and the help image is shown instead.
        assertEquals(View.GONE, grid(main).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.help_img).getVisibility());

        // This file is written after setup, so only a pause and resume can pick it up. That proves
        // the list is rebuilt on resume and that files/videos is read when there is no cache
        // folder.
        videos(new File(storage, OTHER_APP + "files/videos"), "d.mp4");
        main.pause().resume();
        assertEquals(View.VISIBLE, grid(main).getVisibility());
        assertEquals(1, grid(main).getAdapter().getItemCount());
    }

    @Test
    public void saveMovesTheFileAndEveryFewSavesShowAFullAd() throws Exception {
        File[] files = videos(cache, "a.mp4", "b.mp4", "c.mp4");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Cleared because setup already set it. From here on, a non-null value means a save
        // requested a full ad.
        FullAdLoad.mInterstitialAd = null;
        // Row 0 holds files[2], the last listed file, because the list is reversed.
        File saved = new File(storage, "Tik Tok Saver/Videos/" + files[2].getName());

        row(main, 0).findViewById(R.id.save_btn).performClick();
        // Saving moves the file. The cache copy is gone, and its bytes (the file name that
        // videos() wrote) now sit under Tik Tok Saver/Videos.
        assertFalse(files[2].exists());
        assertEquals(saved.getName(), new String(Files.readAllBytes(saved.toPath())));
        assertEquals("Video Saved...", ShadowToast.getTextOfLatestToast());
        row(main, 1).findViewById(R.id.save_btn).performClick();
        // After two saves the field is still null. Only the third save sets it, so the full ad
        // arrives on the third save.
        assertNull(FullAdLoad.mInterstitialAd);
        row(main, 2).findViewById(R.id.save_btn).performClick();
        assertNotNull(FullAdLoad.mInterstitialAd);
    }

    @Test
    public void tappingARowPlaysItsUriAndAPlainPathPlaysToo() throws Exception {
        File[] files = videos(cache, "a.mp4");
        Intent play = tapRow(Robolectric.buildActivity(MainActivity.class).setup(), 0);
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.fromFile(files[0]).toString(), videoOf(play));
        // The same Intent is reused with its extra overwritten by a plain path, showing that
        // PlayVideoActivity plays both forms.
        assertEquals(files[0].getPath(), videoOf(play.putExtra("videoUrl", files[0].getPath())));
    }

    private String videoOf(Intent play) {
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        // Robolectric's VideoView shadow records the path given to setVideoPath, so the test reads
        // what the Activity passed without playing anything.
        return shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoPath();
    }
}
