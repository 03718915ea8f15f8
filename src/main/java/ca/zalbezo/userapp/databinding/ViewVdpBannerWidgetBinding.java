/*
 * Wraps the view_vdp_banner_widget layout, whose root LinearLayout is also exposed as
 * bannerContainer. bind does no child lookups, only a null check and a cast.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

/**
 * The view binding of <em>@layout/view_vdp_banner_widget</em>.
 */
public final class ViewVdpBannerWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  private ViewVdpBannerWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpBannerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpBannerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.view_vdp_banner_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpBannerWidgetBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding with null fields,
    // since no lookup dereferences it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields; a root that is not a LinearLayout throws
    // ClassCastException.
    return new ViewVdpBannerWidgetBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
