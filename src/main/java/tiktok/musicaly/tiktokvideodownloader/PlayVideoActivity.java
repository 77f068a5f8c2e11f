/*
 * Plays the video named by the "videoUrl" extra, with a MediaController for pause and seek.
 * Playback starts as soon as the Activity is created.
 */
package tiktok.musicaly.tiktokvideodownloader;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

public class PlayVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        // "videoUrl" is a file URI string from VideoAdapter or a plain path from ResizeAdapter;
        // setVideoPath takes both.
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        // start may come right after setVideoPath, because VideoView holds playback until the
        // media is prepared.
        videoView.start();
    }
}
