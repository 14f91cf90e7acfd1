/*
 * Inflates the weather video screen layout and binds its video container and title layout to typed
 * fields. Both inflate overloads end in bind, which finds the two children in order and fails on
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import videomodule.R;

public final class VideoWeatherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout videoContainer;

    @NonNull
    public final RelativeLayout titleLayout;

    private VideoWeatherBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout videoContainer,
            @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is left to addView below, so a null parent with attachToParent set throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_video_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoWeatherBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it holding the id of the first child
        // that was not found.
        missingId: {
            id = R.id.rl_video_container;
            RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.title;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type makes this cast throw
            // ClassCastException, even when both children were found.
            return new VideoWeatherBinding((FrameLayout) rootView, videoContainer, titleLayout);
        }
        // The absent child is reported by its resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
