/*
 * Holds the aqi_hours_view tree: a HorizontalScrollView root with a LinearLayout aqis and an
 * MPAndroidChart LineChart found under it. inflate builds the tree and passes it to bind. bind
 * resolves both children and fails fast if either is absent, so every field of a returned instance
 * is non-null.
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

public final class AqiHoursViewBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView root;

  @NonNull
  public final LinearLayout aqis;

  @NonNull
  public final LineChart chart;

  private AqiHoursViewBinding(@NonNull HorizontalScrollView root, @NonNull LinearLayout aqis,
      @NonNull LineChart chart) {
    this.root = root;
    this.aqis = aqis;
    this.chart = chart;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }

  @NonNull
  public static AqiHoursViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AqiHoursViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the root detached unless attachToParent
    // is set, in which case parent must not be null.
    View root = inflater.inflate(R.layout.aqi_hours_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AqiHoursViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in the order aqis, then chart. If both are missing, id still holds aqis when
      // the block is left, so the message names aqis.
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

      return new AqiHoursViewBinding((HorizontalScrollView) rootView, aqis, chart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
