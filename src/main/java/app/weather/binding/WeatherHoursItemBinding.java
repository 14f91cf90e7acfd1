/*
 * Binds the weather_hours_item layout, a LinearLayout root with one ImageView and two TextViews,
 * to final fields. inflate builds the tree detached, adds it to parent on request, and hands the
 * root to bind. bind looks up iv_hour_weather, tv_hour and tv_hour_weather in that order. Any
 * lookup that returns null ends the search and raises an exception naming that id, so no
 * half-filled binding is returned.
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

public final class WeatherHoursItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView weatherText;

  private WeatherHoursItemBinding(@NonNull LinearLayout root, @NonNull ImageView weatherIcon,
      @NonNull TextView hourText, @NonNull TextView weatherText) {
    this.root = root;
    this.weatherIcon = weatherIcon;
    this.hourText = hourText;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WeatherHoursItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHoursItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Field names differ from ids here: iv_hour_weather goes to weatherIcon, tv_hour to hourText
      // and tv_hour_weather to weatherText. An id change must be matched in these lookups.
      id = R.id.iv_hour_weather;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_hour_weather;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      return new WeatherHoursItemBinding((LinearLayout) rootView, weatherIcon, hourText,
          weatherText);
    }
    // Reachable only through break, with id left at the first id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
