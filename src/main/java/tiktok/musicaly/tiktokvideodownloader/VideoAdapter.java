/*
 * RecyclerView adapter that shows each Videomodel as a thumbnail with a save button and opens
 * PlayVideoActivity when the row is tapped. Saving advances the shared ad counter in Constants,
 * which may trigger a full-screen ad, then copies the file into a Tik Tok Saver/Videos folder on
 * external storage and deletes the source via moveFile. The list is held by reference and never
 * changed here, so a saved row stays listed until the owning screen builds a new adapter.
 */
package tiktok.musicaly.tiktokvideodownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import tiktok.musicaly.tiktokvideodownloader.datamodel.Videomodel;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    private Context mContext;
    private List<Videomodel> itemList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageviewavtar;
        RelativeLayout imageviewdownload;
        RelativeLayout layoutvideo;

        public MyViewHolder(View view) {
            super(view);
            this.imageviewavtar = view.findViewById(R.id.mywork_row_image);
            this.imageviewdownload = view.findViewById(R.id.save_btn);
            this.layoutvideo = view.findViewById(R.id.mywork_row_main_layout);
        }
    }

    public VideoAdapter(Context mContext, List<Videomodel> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.art_item_row, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // A failed thumbnail load is only logged, so binding still reaches the listeners
            // below.
            Glide.with(this.mContext).load(Uri.fromFile(new File(this.itemList.get(position).getUrl()))).into(holder.imageviewavtar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.imageviewdownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The ad check runs before the existence test, so the counter advances on every
                // tap, even when the file is already gone.
                if(Constants.loadFullADByCounter())
                    FullAdLoad.showLoadedFullAD(mContext);
                // A file already moved by an earlier tap no longer exists, so tapping the same row
                // again only advances the ad counter.
                if (itemList.get(position).getFile().exists()) {
                    File f = new File(Environment.getExternalStorageDirectory().toString() + "/Tik Tok Saver/Videos");
                    if (!f.exists()) {
                        // mkdirs also creates the missing parent folder; its result is not
                        // checked, so a failure surfaces as an exception from moveFile, which is
                        // printed.
                        f.mkdirs();
                    }
                    try {
                        moveFile(itemList.get(position).getFile(), f);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        holder.layoutvideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.fromFile(new File(itemList.get(position).getUrl()));
                Intent i =new Intent(mContext, PlayVideoActivity.class);
                i.putExtra("videoUrl", String.valueOf(uri));
                mContext.startActivity(i);
            }
        });
    }

    public int getItemCount() {
        return this.itemList.size();
    }

    /**
     * Copies by channel transfer into dir under the same file name, overwriting any existing file
     * there, then deletes the source and shows a toast.
     */
    private void moveFile(File file, File dir) throws IOException {
        File newFile = new File(dir, file.getName());
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        try {
            outputChannel = new FileOutputStream(newFile).getChannel();
            inputChannel = new FileInputStream(file).getChannel();
            long size = inputChannel.size();
            inputChannel.transferTo(0, size, outputChannel);
            // The input channel is closed before the source is deleted; the finally block closes
            // it again, which FileChannel treats as a no-op.
            inputChannel.close();
            file.delete();


            Toast.makeText(mContext, "Video Saved...", Toast.LENGTH_SHORT).show();
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }
}
