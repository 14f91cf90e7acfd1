/*
 * Inflates the video exit dialog layout and binds an ad group, cancel and confirm texts and a top
 * image to typed fields, so callers can reach them without repeated lookups. Both inflate
 * overloads end in bind, which checks each required child in turn and throws on the first one it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvedex.views.ADGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import videomodule.R;

public final class VideoExitDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ADGroup adGroup;

    @NonNull
    public final TextView cancelView;

    @NonNull
    public final TextView confirmView;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final LinearLayout containerLayout;

    private VideoExitDialogBinding(@NonNull LinearLayout rootView, @NonNull ADGroup adGroup,
            @NonNull TextView cancelView, @NonNull TextView confirmView, @NonNull ImageView topImage,
            @NonNull LinearLayout containerLayout) {
        this.rootView = rootView;
        this.adGroup = adGroup;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.topImage = topImage;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the dialog root stays detached and takes no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added by hand below. If
        // attachToParent is true while parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.video_exit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoExitDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup comes back null and the break leaves this
        // block, id still names the absent view. For example, with no cancel view, the ad group
        // check has already passed and id holds the cancel view id.
        missingId: {
            id = R.id.app_video_advertise_view;
            ADGroup adGroup = ViewBindings.findChildViewById(rootView, id);
            if (adGroup == null) {
                break missingId;
            }

            id = R.id.app_video_dialog_cancel_view;
            TextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.app_video_dialog_confirm_view;
            TextView confirmView = ViewBindings.findChildViewById(rootView, id);
            if (confirmView == null) {
                break missingId;
            }

            id = R.id.iv_top_img;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            // The root view itself also serves as the container layout.
            LinearLayout containerLayout = (LinearLayout) rootView;

            // The root and containerLayout are the same view cast alike, which throws
            // ClassCastException if the top view is not a LinearLayout. The root is taken directly
            // because findChildViewById searches only below the root.
            return new VideoExitDialogBinding((LinearLayout) rootView, adGroup, cancelView, confirmView, topImage,
                    containerLayout);
        }
        // getResourceName turns the numeric id back into its package-qualified name for the
        // message, and it throws if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
