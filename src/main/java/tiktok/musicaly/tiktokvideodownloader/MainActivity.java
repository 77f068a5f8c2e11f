/*
 * Main screen that lists video files from a fixed folder on external storage as a two-column grid,
 * or shows a help image when none qualify. onCreate requests storage permissions and, when online
 * with AdMob selected, adds a banner and shows a full-screen ad. onResume rescans on every return
 * to the activity, so files moved away by the save button disappear from the grid.
 */
package tiktok.musicaly.tiktokvideodownloader;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tiktok.musicaly.tiktokvideodownloader.datamodel.Videomodel;

public class MainActivity extends AppCompatActivity {

    VideoAdapter adapter;
    RecyclerView recyclveiwlist;
    ImageView HelpImg;
    List<Videomodel> datalist = new ArrayList<>();
    LinearLayout linearAdsBanner;
    AdView mAdView;


    /**
     * Both callbacks are empty, so the scan in onResume runs whether or not permission was
     * granted; without read access the listing can come back empty and the help image shows.
     */
    PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")

                .setPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .check();


        linearAdsBanner = findViewById(R.id.linearAds);
        // Ads are attempted only when a network is up and the static flags select AdMob; any
        // exception from ad setup is printed and ignored so the screen still loads.
        if (isOnline()) {
            if (Constants.ADS_STATUS && Constants.ADS_TYPE.equals("admob")) {
                try {
                    addBannnerAds();
                    FullAdLoad.showLoadedFullAD(MainActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private boolean isOnline() {
        try {
            // getActiveNetworkInfo returns null when there is no network, and the resulting
            // NullPointerException is caught here and treated as offline.
            return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    void addBannnerAds() {
        // The child-count check keeps repeated calls from stacking a second banner into the same
        // container.
        if (linearAdsBanner.getChildCount() <= 0) {
            mAdView = new AdView(MainActivity.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(Constants.ADS_ADMOB_BANNER_ID);
            AdRequest adRequest = new AdRequest.Builder().build();
            linearAdsBanner.addView(mAdView);
            mAdView.loadAd(adRequest);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        HelpImg = findViewById(R.id.help_img);
        recyclveiwlist = findViewById(R.id.recyclveiwlist);
        // Tries the cache folder first and falls back to the files folder only if the first does
        // not exist, so only one folder is ever scanned.
        File filepath = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/com.zhiliaoapp.musically/cache/video/cache");
        if (!filepath.exists()) {
            filepath = new File(Environment.getExternalStorageDirectory() + File.separator + "Android/data/com.zhiliaoapp.musically/files/videos");
        }
        this.datalist = new ArrayList<>();
        File[] listFile = filepath.listFiles();
        // listFiles returns null when the folder is missing or unreadable; then no adapter is set,
        // datalist stays empty, and the help image is shown.
        if (listFile != null) {
            for (File f : listFile) {
                Videomodel model = new Videomodel(f, f.getName(), f.getAbsolutePath());
                if (model.isValid()) {
                    this.datalist.add(model);
                }
            }
            List<Videomodel> list = new ArrayList<>();
            // Builds the list in reverse of the directory listing, e.g. files a, b, c display as
            // c, b, a; File.listFiles itself guarantees no particular order.
            for (int i = this.datalist.size() - 1; i >= 0; i--) {
                list.add(this.datalist.get(i));
            }
            this.adapter = new VideoAdapter(this, list);
            this.recyclveiwlist.setLayoutManager(new GridLayoutManager(this, 2));
            this.recyclveiwlist.setItemAnimator(new DefaultItemAnimator());
            this.recyclveiwlist.setAdapter(this.adapter);
        }
        // The grid shows when at least one file passed isValid; otherwise the help image shows.
        if (this.datalist == null || !this.datalist.isEmpty()) {
            this.recyclveiwlist.setVisibility(View.VISIBLE);
            this.HelpImg.setVisibility(View.GONE);
            return;
        }
        this.recyclveiwlist.setVisibility(View.GONE);
        this.HelpImg.setVisibility(View.VISIBLE);
    }
}
