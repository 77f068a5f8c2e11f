/*
 * main passes the folder through a system property because JUnitCore.main takes only class names.
 * A property is the way the value reaches show(), which runs under the Robolectric runner. show()
 * follows the same steps as MainActivityTest: fill the cache folder, set up MainActivity, idle the
 * looper, then read the RecyclerView. It prints either the help-image line or one line per visible
 * row with the URL that row plays.
 */
package tiktok.musicaly.tiktokvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app with Robolectric as its host: copies the files of the folder given on the command
 * line into the cache folder that MainActivity reads, opens the launcher screen and prints what
 * it shows. Not a test: the test run leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {

    public static void main(String[] args) {
        // A folder argument is required; without one this throws ArrayIndexOutOfBoundsException.
        System.setProperty("videos", args[0]);
        // JUnitCore.main ends the JVM with System.exit when the run finishes.
        JUnitCore.main(ShowMainScreen.class.getName());
    }

    @Test
    public void show() throws Exception {
        File cache = new File(Environment.getExternalStorageDirectory(), MainActivityTest.OTHER_APP + "cache/video/cache");
        cache.mkdirs();
        // listFiles gives null for a path that is not a readable folder, which makes this loop
        // throw. Files.copy copies a subfolder only as an empty folder.
        for (File video : new File(System.getProperty("videos")).listFiles()) {
            Files.copy(video.toPath(), new File(cache, video.getName()).toPath());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.recyclveiwlist);
        // A hidden grid means MainActivity found no videos and fell back to the help image.
        if (grid.getVisibility() != View.VISIBLE) {
            System.out.println("\nNo videos: the help image shows.");
            return;
        }
        System.out.println("\n" + grid.getAdapter().getItemCount() + " videos in two columns; the rows on screen play:");
        // getChildCount counts only rows laid out on screen, so fewer lines may be printed than
        // the item count above.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            // Each click starts PlayVideoActivity, and the URL is read from the consumed intent.
            // "[Save]" only marks the row's save button, which is never pressed.
            System.out.println("  " + shadowOf(main).getNextStartedActivity().getStringExtra("videoUrl") + "  [Save]");
        }
    }
}
