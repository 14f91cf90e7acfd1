/*
 * Inflates the weather video player layout and binds seventeen of its children to typed public
 * fields: the video view, loading and tip indicators, seek bar, time labels and control bars. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and stops at the
 * first one it cannot find. The binding keeps the root as a RelativeLayout and exposes only the
 * views it found. Player code can then drive playback controls and loading indicators through
 * these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.video.widget.CustomVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import videomodule.R;

/**
 * Each public field is final and set once by the private constructor called from bind, so a
 * binding never holds a view that bind did not find.
 */
public final class WeatherVideoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field is typed as CustomVideoView, so the view under this id must be that type.
     * Otherwise the assignment in bind throws ClassCastException instead of returning null.
     */
    @NonNull
    public final CustomVideoView videoView;

    @NonNull
    public final LinearLayout pluginLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final RelativeLayout fullScreenLayout;

    @NonNull
    public final RelativeLayout videoPlayLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView backText;

    @NonNull
    public final LinearLayout bottomControl;

    @NonNull
    public final ImageView fullscreenButton;

    @NonNull
    public final LinearLayout loadingBar;

    @NonNull
    public final ImageView playPauseButton;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView timeAll;

    @NonNull
    public final TextView timeCurrent;

    @NonNull
    public final RelativeLayout topControl;

    /**
     * Takes the root plus the seventeen children in the same order that bind looks them up, and
     * stores them without checks. The non-null annotations rely on bind having already rejected
     * every absent view.
     */
    private WeatherVideoViewBinding(@NonNull RelativeLayout rootView, @NonNull CustomVideoView videoView,
            @NonNull LinearLayout pluginLayout, @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
            @NonNull TextView tipText, @NonNull RelativeLayout fullScreenLayout,
            @NonNull RelativeLayout videoPlayLayout, @NonNull ImageView backButton, @NonNull TextView backText,
            @NonNull LinearLayout bottomControl, @NonNull ImageView fullscreenButton, @NonNull LinearLayout loadingBar,
            @NonNull ImageView playPauseButton, @NonNull SeekBar seekBar, @NonNull TextView timeAll,
            @NonNull TextView timeCurrent, @NonNull RelativeLayout topControl) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.pluginLayout = pluginLayout;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.tipText = tipText;
        this.fullScreenLayout = fullScreenLayout;
        this.videoPlayLayout = videoPlayLayout;
        this.backButton = backButton;
        this.backText = backText;
        this.bottomControl = bottomControl;
        this.fullscreenButton = fullscreenButton;
        this.loadingBar = loadingBar;
        this.playPauseButton = playPauseButton;
        this.seekBar = seekBar;
        this.timeAll = timeAll;
        this.timeCurrent = timeCurrent;
        this.topControl = topControl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and takes no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added with addView instead.
        // That call throws NullPointerException when parent is null and attachToParent is true.
        View root = inflater.inflate(R.layout.lib_view_weather_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WeatherVideoViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id and then breaks out on null, so after a break id names
        // the first absent view in this order. For example, if every view through the seek bar is
        // found but the total time label is not, id equals weather_video_time_all and the later
        // views are never searched.
        missingId: {
            id = R.id.lib_video_view_frame;
            CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.plugin_layout;
            LinearLayout pluginLayout = ViewBindings.findChildViewById(rootView, id);
            if (pluginLayout == null) {
                break missingId;
            }

            id = R.id.plugin_loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.plugin_loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.plugin_tip_textview;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // When several views are absent, the lookup order decides which id gets reported.
            id = R.id.rlFullScreen;
            RelativeLayout fullScreenLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenLayout == null) {
                break missingId;
            }

            id = R.id.rlVideoPlay;
            RelativeLayout videoPlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayLayout == null) {
                break missingId;
            }

            id = R.id.weather_video_back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.weather_video_back_text;
            TextView backText = ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.weather_video_bottom_control;
            LinearLayout bottomControl = ViewBindings.findChildViewById(rootView, id);
            if (bottomControl == null) {
                break missingId;
            }

            id = R.id.weather_video_fullscreen;
            ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenButton == null) {
                break missingId;
            }

            id = R.id.weather_video_loading_bar;
            LinearLayout loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.weather_video_play_pause_button;
            ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            id = R.id.weather_video_seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.weather_video_time_all;
            TextView timeAll = ViewBindings.findChildViewById(rootView, id);
            if (timeAll == null) {
                break missingId;
            }

            id = R.id.weather_video_time_current;
            TextView timeCurrent = ViewBindings.findChildViewById(rootView, id);
            if (timeCurrent == null) {
                break missingId;
            }

            id = R.id.weather_video_top_control;
            RelativeLayout topControl = ViewBindings.findChildViewById(rootView, id);
            if (topControl == null) {
                break missingId;
            }

            // All seventeen lookups succeeded by this point. The cast still throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new WeatherVideoViewBinding((RelativeLayout) rootView, videoView, pluginLayout, loadingProgress,
                    loadingText, tipText, fullScreenLayout, videoPlayLayout, backButton, backText, bottomControl,
                    fullscreenButton, loadingBar, playPauseButton, seekBar, timeAll, timeCurrent, topControl);
        }
        // Reached only through a break; getResourceName converts the failing id to its full
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
