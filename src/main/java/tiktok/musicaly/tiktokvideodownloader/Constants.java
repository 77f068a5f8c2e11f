/*
 * Holds app-wide mutable ad settings and an ad-frequency counter, plus two Cursor helpers that
 * read a column by name and throw if the column is absent.
 */
package tiktok.musicaly.tiktokvideodownloader;

import android.database.Cursor;

public class Constants {

    /**
     * Shared counter that only loadFullADByCounter advances; being static, it persists across
     * activities for the life of the process.
     */
    public static int showAdsCount = 0;
    public static int maxAdsValue = 5;
    public static int minAdsValue = 3;

    public static String HASH_ID ="YOUR_HASH_ID";

    public static String ADS_TYPE = "admob";
    public static boolean ADS_STATUS = true;

    public static String ADS_FACEBOOK_FULLSCREEN_ID = "YOUR_PLACEMENT_ID";
    public static String ADS_FACEBOOK_BANNER_ID = "YOUR_PLACEMENT_ID";
    public static String ADS_FACEBOOK_NATIVE_ID = "YOUR_PLACEMENT_ID";

    public static String ADS_ADMOB_FULLSCREEN_ID ="YOUR_ADMOB_FULLSCREEN_ID";
    public static String ADS_ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";

    public static String savepaths;

    // True on the minAdsValue-th call; the counter restarts on the maxAdsValue-th call.
    public static boolean loadFullADByCounter(){
        boolean showAds = false;
        showAdsCount++;
        // With min 3 and max 5, calls 1 to 5 return false, false, true, false, false, and call 5
        // zeroes the counter, so the pattern repeats every five calls.
        if( showAdsCount == maxAdsValue  || showAdsCount == minAdsValue){
            if(showAdsCount >= maxAdsValue){
                showAdsCount = 0;
            } else {
                showAds = true;
            }
        }
        return showAds;
    }


    public static String getLong(Cursor c) {

        return String.valueOf(c.getLong(c.getColumnIndexOrThrow("_id")));
    }

    public static String getString(Cursor c, String col) {
        return c.getString(c.getColumnIndexOrThrow(col));
    }


}
