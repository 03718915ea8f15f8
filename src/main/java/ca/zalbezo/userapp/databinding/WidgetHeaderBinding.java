/*
 * Binds the widget_header layout to six typed child views under a LinearLayout root: two
 * TextViews, two ImageViews, a RelativeLayout and a FrameLayout. The inflate overloads create the
 * view tree and pass its root to bind. bind resolves each child by ID in field order and builds
 * the binding only when every lookup succeeds. When any view is missing, it throws an exception
 * naming the first missing ID, so the fields are never null on a constructed binding.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class WidgetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceAnalysisBadge;

  @NonNull
  public final RelativeLayout priceAnalysisBadgeFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vdpPriceAnalysisIqImageview;

  @NonNull
  public final ImageView widgetHeaderIcon;

  @NonNull
  public final FrameLayout widgetHeaderLine;

  private WidgetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceAnalysisBadge, @NonNull RelativeLayout priceAnalysisBadgeFrame,
      @NonNull TextView title, @NonNull ImageView vdpPriceAnalysisIqImageview,
      @NonNull ImageView widgetHeaderIcon, @NonNull FrameLayout widgetHeaderLine) {
    this.rootView = rootView;
    this.priceAnalysisBadge = priceAnalysisBadge;
    this.priceAnalysisBadgeFrame = priceAnalysisBadgeFrame;
    this.title = title;
    this.vdpPriceAnalysisIqImageview = vdpPriceAnalysisIqImageview;
    this.widgetHeaderIcon = widgetHeaderIcon;
    this.widgetHeaderLine = widgetHeaderLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not the parent, is returned for bind;
    // the parent only supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.widget_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the exit path reports the right view. For
    // example, if both badge views are found but title is not, the block is left with id equal to
    // R.id.title and the message names that resource.
    missingId: {
      id = R.id.price_analysis_badge;
      TextView priceAnalysisBadge = ViewBindings.findChildViewById(rootView, id);
      if (priceAnalysisBadge == null) {
        break missingId;
      }

      id = R.id.price_analysis_badge_frame;
      RelativeLayout priceAnalysisBadgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (priceAnalysisBadgeFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vdp_price_analysis_iq_imageview;
      ImageView vdpPriceAnalysisIqImageview = ViewBindings.findChildViewById(rootView, id);
      if (vdpPriceAnalysisIqImageview == null) {
        break missingId;
      }

      id = R.id.widget_header_icon;
      ImageView widgetHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderIcon == null) {
        break missingId;
      }

      id = R.id.widget_header_line;
      FrameLayout widgetHeaderLine = ViewBindings.findChildViewById(rootView, id);
      if (widgetHeaderLine == null) {
        break missingId;
      }

      return new WidgetHeaderBinding((LinearLayout) rootView, priceAnalysisBadge,
          priceAnalysisBadgeFrame, title, vdpPriceAnalysisIqImageview, widgetHeaderIcon,
          widgetHeaderLine);
    }
    // This is reached only after a lookup returned null; getResourceName converts the int ID into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
