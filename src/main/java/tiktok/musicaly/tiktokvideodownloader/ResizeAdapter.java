/*
 * Grid adapter over parallel arrays of file paths and names; each cell shows a thumbnail, opens
 * the player on tap, and has a delete button. Deleting goes through static members of FolderPage:
 * the file is removed, FolderPage.Refresh is called, and a fresh ResizeAdapter built from
 * FolderPage.FilePathStrings and FileNameStrings is installed on FolderPage.gvimage.
 */
package tiktok.musicaly.tiktokvideodownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;

public class ResizeAdapter extends BaseAdapter {

    /**
     * Static and overwritten by each constructor, so every instance inflates with the inflater
     * from the most recently created adapter's activity.
     */
    static LayoutInflater mLayoutInflater = null;

    Activity activity;
    String[] filepath;
    String[] filename;

    public ResizeAdapter(Activity act, String[] paths, String[] filename) {
        activity = act;
        filepath = paths;
        this.filename = filename;
        mLayoutInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return filepath.length;
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the path.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder saved in its tag, skipping inflation and both
        // findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.singleitem, parent,
                    false);
            holder = new ViewHolder();
            holder.rel_main_layout = convertView
                    .findViewById(R.id.del_btn);
            holder.img_main = convertView
                    .findViewById(R.id.mywork_row_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BitmapFactory.decodeFile(filepath[position]);
        Glide.with(activity)
                .load(filepath[position])
                .into(holder.img_main);
        // Listeners are reattached on every bind so a recycled row acts on its current position
        // rather than the one it was created for.
        holder.rel_main_layout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        File deletefile = new File(filepath[position]);
                        deletefile.delete();
                        FolderPage.Refresh();
                        // Rather than notifying this instance, which keeps the array references it
                        // was constructed with, the grid gets a new adapter over FolderPage's
                        // current arrays.
                        FolderPage.resizeAdapter = new ResizeAdapter(
                                activity, FolderPage.FilePathStrings,
                                FolderPage.FileNameStrings);
                        FolderPage.gvimage
                                .setAdapter(FolderPage.resizeAdapter);
                    }
                });

        holder.img_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i =new Intent(activity, PlayVideoActivity.class);
                i.putExtra("videoUrl", filepath[position]);
                activity.startActivity(i);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        RelativeLayout rel_main_layout;
        ImageView img_main;
    }


}
