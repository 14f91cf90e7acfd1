/*
 * Binds the titleview layout: a LinearLayout root with three ImageView menu buttons and a
 * MarqueeTextView title. inflate creates the tree detached, optionally adds it to parent, and
 * calls bind, which resolves iv_menu, iv_menu2, iv_menu_right and tv_title in that order. The
 * first id not found stops the lookups and is reported in a NullPointerException, so an instance
 * exists only with all five public fields set.
 */
package app.weather.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import weather.R;

import com.elvedex.views.MarqueeTextView;

public final class TitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView menu2;

  @NonNull
  public final ImageView menuRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MarqueeTextView title;

  private TitleViewBinding(@NonNull LinearLayout root, @NonNull ImageView menu,
      @NonNull ImageView menu2, @NonNull ImageView menuRight, @NonNull LinearLayout container,
      @NonNull MarqueeTextView title) {
    this.root = root;
    this.menu = menu;
    this.menu2 = menu2;
    this.menuRight = menuRight;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, so parent supplies layout params without being modified
    // unless attachToParent is true. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.titleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.iv_menu2;
      ImageView menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.iv_menu_right;
      ImageView menuRight = ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
        break missingId;
      }

      // container is the root view itself, cast to LinearLayout, so it needs no id and can never
      // trigger the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_title;
      // The found view must be a MarqueeTextView; otherwise the implicit cast of the generic
      // result throws ClassCastException.
      MarqueeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TitleViewBinding((LinearLayout) rootView, menu, menu2, menuRight, container,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
