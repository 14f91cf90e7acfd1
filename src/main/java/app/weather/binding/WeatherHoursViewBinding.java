/*
 * Binds the weather_hours_view layout: a HorizontalScrollView root containing two LinearLayouts,
 * aqis and weathers, and an MPAndroidChart LineChart. It mirrors the aqi hours view binding, with
 * weathers added. inflate builds the tree and calls bind, which resolves aqis, chart and weathers
 * in order. bind either returns a complete holder or throws for the first absent id.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.R;

import com.github.mikephil.charting.charts.LineChart;

public final class WeatherHoursViewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView root;

  @NonNull
  public final LinearLayout aqis;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final LinearLayout weathers;

  private WeatherHoursViewBinding(@NonNull HorizontalScrollView root, @NonNull LinearLayout aqis,
      @NonNull LineChart chart, @NonNull LinearLayout weathers) {
    this.root = root;
    this.aqis = aqis;
    this.chart = chart;
    this.weathers = weathers;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }

  @NonNull
  public static WeatherHoursViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHoursViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false, so parent gives layout params only. The
    // addView below runs on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.weather_hours_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHoursViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.aqis;
      LinearLayout aqis = ViewBindings.findChildViewById(rootView, id);
      if (aqis == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // Checked last, so weathers is reported only when aqis and chart were both found.
      id = R.id.weathers;
      LinearLayout weathers = ViewBindings.findChildViewById(rootView, id);
      if (weathers == null) {
        break missingId;
      }

      // The root must be a HorizontalScrollView; any other root type fails this cast.
      return new WeatherHoursViewBinding((HorizontalScrollView) rootView, aqis, chart, weathers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
