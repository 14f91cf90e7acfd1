/*
 * Builds the player's views in code: a VideoView and two text buttons, all wired up in the
 * constructor. setContainer must be called once to attach them; until then setFullscreen changes
 * only the button label, because the VideoView has no layout params yet. Button clicks, playback
 * errors and completion reach the activity only through the three listener setters, and any of
 * those listeners may stay null. The completed flag is set by the completion callback and cleared
 * by play.
 */
package com.elvedex.video;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Player of VideoPlayerActivity: an Android VideoView put into the activity's container, with a
 * back button and a fullscreen toggle over it. Errors and completion go to the activity's listeners.
 */
public class VideoPlayerController {

    static Logger logger = LoggerFactory.getLogger("VideoPlayerController");

    /** The player's own back and fullscreen buttons. */
    public interface BackListener {
        void onBackRequested();

        void onFullscreenToggle();
    }

    /**
     * Called after any MediaPlayer error; the what and extra codes are only logged.
     */
    public interface ErrorListener {
        void onError();
    }

    /**
     * Called when playback reaches its end, right after isCompleted turns true.
     */
    public interface CompleteListener {
        void onComplete();
    }

    private final Activity activity;
    private final VideoView videoView;
    private final TextView backView;
    private final TextView fullscreenView;
    private BackListener backListener;
    private ErrorListener errorListener;
    private CompleteListener completeListener;
    /**
     * True from the end of playback until the next play call.
     */
    private boolean completed = false;

    public VideoPlayerController(Activity activity) {
        this.activity = activity;
        videoView = new VideoView(activity);
        // The listener fields are read when each event fires, so the setters may be called after
        // construction.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                logger.info("play error what={} extra={}", what, extra);
                if (errorListener != null) {
                    errorListener.onError();
                }
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            }
        });
        // Both buttons report through backListener; with none set, clicks do nothing.
        backView = newButton("返回");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onBackRequested();
                }
            }
        });
        fullscreenView = newButton("全屏");
        fullscreenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onFullscreenToggle();
                }
            }
        });
    }

    private TextView newButton(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // 12 dp of padding, for example 36 px at density 3.0.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    /**
     * Puts the video (centred) and the two buttons into the container.
     */
    public void setContainer(RelativeLayout container) {
        // Width fills the container; height wraps until setFullscreen switches it to MATCH_PARENT.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added first, so the buttons added after it draw on top of the video.
        container.addView(videoView, videoParams);

        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Back button pinned to the top-left corner.
        container.addView(backView, backParams);

        RelativeLayout.LayoutParams fullscreenParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        fullscreenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fullscreenParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Fullscreen toggle pinned to the bottom-right corner.
        container.addView(fullscreenView, fullscreenParams);
    }

    /**
     * Plays the URL from its start.
     */
    public void play(String url) {
        // Reset before starting, so isCompleted reflects only this playback.
        completed = false;
        // A null URL is parsed as an empty string instead of being passed to Uri.parse.
        videoView.setVideoURI(Uri.parse(url == null ? "" : url));
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void release() {
        // stopPlayback releases the media player; play sets a new URI before any later start.
        videoView.stopPlayback();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Called with the activity's orientation: the video fills the screen in landscape.
     */
    public void setFullscreen(boolean fullscreen) {
        fullscreenView.setText(fullscreen ? "退出全屏" : "全屏");
        // Null until setContainer has added the view, in which case only the label changes.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (params != null) {
            // Example: true gives MATCH_PARENT height, so the video fills the container; false
            // returns to WRAP_CONTENT.
            params.height = fullscreen ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT;
            videoView.setLayoutParams(params);
        }
    }
}
