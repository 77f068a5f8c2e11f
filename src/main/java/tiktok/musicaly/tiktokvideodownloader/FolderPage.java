/*
 * Shows the files of the save folder in a GridView and rebuilds that list on every resume.
 * onResume first calls Refresh to fill the two static arrays, then builds a new ResizeAdapter from
 * them. Index i in FilePathStrings and in FileNameStrings always names the same file.
 */
package tiktok.musicaly.tiktokvideodownloader;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import java.io.File;

/**
 * The saved videos: a grid of the files in the folder that VideoAdapter saves to. ResizeAdapter's
 * Delete rebuilds the grid through these statics.
 */
public class FolderPage extends AppCompatActivity {
    /**
     * Has the same length and order as FileNameStrings. The order is whatever listFiles returns,
     * which is not sorted.
     */
    public static String[] FilePathStrings;
    public static String[] FileNameStrings;
    public static GridView gvimage;
    public static ResizeAdapter resizeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is looked up again on every resume, so the static always points at the grid of the
        // Activity that is showing now.
        gvimage = findViewById(R.id.gvimage);
        // Refresh must run before the adapter is built, because the adapter receives the arrays
        // filled here. A file saved while this screen was away therefore shows up on return.
        Refresh();
        resizeAdapter = new ResizeAdapter(this, FilePathStrings, FileNameStrings);
        gvimage.setAdapter(resizeAdapter);
    }

    /**
     * Reads the save folder into FilePathStrings and FileNameStrings; both are empty when the
     * folder is missing.
     */
    public static void Refresh() {
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/Tik Tok Saver/Videos").listFiles();
        // listFiles also gives null when the path is a plain file or cannot be read. The empty
        // array keeps the loop and the adapter from ever meeting null.
        if (files == null) {
            files = new File[0];
        }
        FilePathStrings = new String[files.length];
        FileNameStrings = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            FilePathStrings[i] = files[i].getAbsolutePath();
            FileNameStrings[i] = files[i].getName();
        }
    }
}
