/*
 * Plays the radar frames as a loop. When radarData delivers the frame list, the progress bar is
 * reset and playback starts at frame 0. Playback is one Runnable on the main-thread Handler that
 * shows the next frame and re-posts itself every 500 ms while playing is true. setPlaying starts
 * or stops that chain and swaps the progress icon, and tapping the progress view toggles it; frame
 * and frames are the state every step reads.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.elvedex.addata.RadarModel;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.views.TitleView;
import com.lorbevio.brise.views.RadarProgressView;

import java.util.List;

import app.res.ResourceIds;
import radar.RadarResponse;

/**
 * Rain radar of the current place (HomeActivity's real-time detail): the place and weather text,
 * and the radar frames from the radar list (RadarModel), played in turn with RadarProgressView.
 */
public class RadarMapActivity extends BaseActivity {
    private static final long FRAME_MILLIS = 500;

    private ImageView radarImage;
    private TextView timeView;
    private RadarProgressView progressView;
    private List<RadarResponse.Image> frames;
    /**
     * Index of the frame on screen; showFrame always keeps it inside 0..size-1.
     */
    private int frame;
    private boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            showFrame(frame + 1);
            if (playing) {
                // Re-posting only while playing lets the chain end on its own once playing turns
                // false.
                handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public static void start(Activity activity, String weather, String address, String lon, String lat) {
        Intent intent = new Intent(activity, RadarMapActivity.class);
        intent.putExtra("weather", weather);
        intent.putExtra("address", address);
        intent.putExtra("lon", lon);
        intent.putExtra("lat", lat);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.radar_map_activity);
        TitleView titleView = findViewById(ResourceIds.Id.title_view);
        titleView.setTitle("雷达图");
        titleView.setLeftButton(ResourceIds.Drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(ResourceIds.Id.radar_address)).setText(getIntent().getStringExtra("address"));
        ((TextView) findViewById(ResourceIds.Id.radar_weather)).setText(getIntent().getStringExtra("weather"));
        radarImage = findViewById(ResourceIds.Id.radar_image);
        timeView = findViewById(ResourceIds.Id.radar_time);
        progressView = findViewById(ResourceIds.Id.radar_progress);
        progressView.setCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPlaying(!playing);
            }
        });

        RadarModel model = new ViewModelProvider(this).get(RadarModel.class);
        model.radarData.observe(this, new Observer<RadarResponse>() {
            @Override
            public void onChanged(RadarResponse response) {
                // Stored before the emptiness check, so an empty list replaces any earlier frames
                // and showFrame then does nothing.
                frames = response.getImages();
                if (frames == null || frames.isEmpty()) {
                    return;
                }
                // The bar runs over frame indices, so five frames give a max of 4.
                progressView.setMax(frames.size() - 1);
                showFrame(0);
                setPlaying(true);
            }
        });
        model.fetchRadar();
    }

    private void showFrame(int index) {
        if (frames == null || frames.isEmpty()) {
            return;
        }
        // Wraps past the end: with five frames, the step after frame 4 asks for 5 and shows 5 % 5
        // = 0.
        frame = index % frames.size();
        RadarResponse.Image image = frames.get(frame);
        timeView.setText(image.getTime());
        Glide.with(this).load(image.getUrl()).into(radarImage);
        progressView.setProgress(frame);
    }

    private void setPlaying(boolean play) {
        playing = play;
        // Removing any pending step first keeps a single chain; otherwise, turning play on twice
        // would post two runnables and advance two frames per tick.
        handler.removeCallbacks(nextFrame);
        if (play) {
            progressView.showPauseIcon();
            // The first advance comes one interval later, so the starting frame stays up for 500
            // ms.
            handler.postDelayed(nextFrame, FRAME_MILLIS);
        } else {
            progressView.showPlayIcon();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending step so the chain stops touching views once the activity is destroyed.
        handler.removeCallbacks(nextFrame);
    }
}
