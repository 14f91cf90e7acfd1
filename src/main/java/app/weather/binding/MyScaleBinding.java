/*
 * Binds the my_scale layout, a LinearLayout root holding two ImageViews, a TextView and a nested
 * LinearLayout num. inflate builds the tree and passes its root to bind, which looks the children
 * up one by one and exits to the error path at the first absent id. The container field is the
 * root itself rather than a looked-up child, so getRoot() and container refer to the same view.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.R;

public final class MyScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView burst;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView inject;

  @NonNull
  public final TextView injectValue;

  @NonNull
  public final LinearLayout num;

  private MyScaleBinding(@NonNull LinearLayout root, @NonNull ImageView burst,
      @NonNull LinearLayout container, @NonNull ImageView inject, @NonNull TextView injectValue,
      @NonNull LinearLayout num) {
    this.root = root;
    this.burst = burst;
    this.container = container;
    this.inject = inject;
    this.injectValue = injectValue;
    this.num = num;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyScaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_scale, parent, false);
    // Attaches only when asked; a true flag with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyScaleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.brust;
      ImageView burst = ViewBindings.findChildViewById(rootView, id);
      if (burst == null) {
        break missingId;
      }

      // No lookup is needed for container because it is rootView cast to LinearLayout. If the root
      // is another type, the cast throws ClassCastException before any later lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.inject;
      ImageView inject = ViewBindings.findChildViewById(rootView, id);
      if (inject == null) {
        break missingId;
      }

      id = R.id.inject_value;
      TextView injectValue = ViewBindings.findChildViewById(rootView, id);
      if (injectValue == null) {
        break missingId;
      }

      id = R.id.num;
      LinearLayout num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      return new MyScaleBinding((LinearLayout) rootView, burst, container, inject, injectValue,
          num);
    }
    // Reached only through break, with id holding the last id tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
