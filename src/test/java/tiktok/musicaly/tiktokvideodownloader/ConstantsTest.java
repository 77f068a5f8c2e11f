/*
 * Pins two helpers of Constants: the counter that decides when a full-screen ad is due, and the
 * cursor readers that return a column as a String.
 */
package tiktok.musicaly.tiktokvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void fullAdOnCalls3And8And13() {
        // The counter is static and shared across tests. Resetting it keeps earlier tests from
        // shifting the calls on which the ad fires.
        Constants.showAdsCount = 0;
        List<Integer> shown = new ArrayList<>();
        for (int call = 1; call <= 13; call++) {
            if (Constants.loadFullADByCounter()) {
                shown.add(call);
            }
        }
        // The ad fires on the 3rd call and then on every 5th call after it: 3, 8, 13.
        assertEquals(Arrays.asList(3, 8, 13), shown);
    }

    @Test
    public void cursorColumnsReadOrThrowWhenMissing() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title"});
        cursor.addRow(new Object[]{42L, "clip"});
        cursor.moveToFirst();
        // getLong reads the _id column and returns it as text, so the stored 42L comes back as
        // "42".
        assertEquals("42", Constants.getLong(cursor));
        assertEquals("clip", Constants.getString(cursor, "title"));
        // A column the cursor lacks throws IllegalArgumentException instead of returning null.
        assertThrows(IllegalArgumentException.class, () -> Constants.getString(cursor, "path"));

        MatrixCursor noId = new MatrixCursor(new String[]{"title"});
        noId.addRow(new Object[]{"clip"});
        noId.moveToFirst();
        assertThrows(IllegalArgumentException.class, () -> Constants.getLong(noId));
    }
}
