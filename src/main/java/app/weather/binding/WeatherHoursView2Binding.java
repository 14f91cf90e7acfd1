/*
 * Binds the weather_hours_view2 layout, a HorizontalScrollView root wrapping a custom
 * HoursLineView. inflate creates the tree without attaching it, adds it to parent only when asked,
 * and passes it to bind. bind locates my_view and stores it as hoursLine. If my_view is missing,
 * the error path names it instead of leaving a null field.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.R;

import com.elvedex.views.WeatherHoursView.HoursLineView;

public final class WeatherHoursView2Binding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView root;

  @NonNull
  public final HoursLineView hoursLine;

  private WeatherHoursView2Binding(@NonNull HorizontalScrollView root,
      @NonNull HoursLineView hoursLine) {
    this.root = root;
    this.hoursLine = hoursLine;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }

  @NonNull
  public static WeatherHoursView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHoursView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_hours_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHoursView2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The my_view id is the lookup key for the hoursLine field. The found view must be a
      // HoursLineView, or the implicit cast throws ClassCastException.
      id = R.id.my_view;
      HoursLineView hoursLine = ViewBindings.findChildViewById(rootView, id);
      if (hoursLine == null) {
        break missingId;
      }

      return new WeatherHoursView2Binding((HorizontalScrollView) rootView, hoursLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
