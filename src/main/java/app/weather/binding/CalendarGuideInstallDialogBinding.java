/*
 * Wraps the calendar_guide_install_dialog layout, whose RelativeLayout root holds a close
 * ImageView, a ProgressBar and two TextViews for progress and status. The inflate overloads create
 * the tree and delegate to bind. bind resolves the four children in a fixed order and only then
 * builds the holder. A caller therefore receives either a fully populated binding or an exception
 * naming the first id that could not be found.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.R;

public final class CalendarGuideInstallDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final TextView statusView;

  private CalendarGuideInstallDialogBinding(@NonNull RelativeLayout root,
      @NonNull ImageView closeView, @NonNull ProgressBar progressBar,
      @NonNull TextView progressView, @NonNull TextView statusView) {
    this.root = root;
    this.closeView = closeView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarGuideInstallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarGuideInstallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only contributes layout params. The explicit
    // addView below attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.calendar_guide_install_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarGuideInstallDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // Each id is written before its lookup, so on a miss, id names the view that failed. With the
    // progress bar and the status view both absent, the message reports
    // calendar_guide_dialog_progress_bar because it is checked first.
    missingId: {
      id = R.id.calendar_guide_dialog_close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.calendar_guide_dialog_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.calendar_guide_dialog_progress_view;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.calendar_guide_dialog_status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      return new CalendarGuideInstallDialogBinding((RelativeLayout) rootView, closeView,
          progressBar, progressView, statusView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
