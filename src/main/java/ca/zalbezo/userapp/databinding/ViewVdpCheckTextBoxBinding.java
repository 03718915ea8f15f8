/*
 * Wraps the view_vdp_check_text_box layout, exposing its root LinearLayout and three children
 * found by id: a FrameLayout divider, a check image and a text item. bind checks divider_feature,
 * img_vdp_check_item and txt_vdp_text_item in that order. It throws a NullPointerException naming
 * the first absent one, so a returned binding always has every field set.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * The view binding of <em>@layout/view_vdp_check_text_box</em>.
 */
public final class ViewVdpCheckTextBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the view under divider_feature must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout dividerFeature;

  @NonNull
  public final ImageView imgVdpCheckItem;

  @NonNull
  public final TextView txtVdpTextItem;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ViewVdpCheckTextBoxBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dividerFeature, @NonNull ImageView imgVdpCheckItem,
      @NonNull TextView txtVdpTextItem) {
    this.rootView = rootView;
    this.dividerFeature = dividerFeature;
    this.imgVdpCheckItem = imgVdpCheckItem;
    this.txtVdpTextItem = txtVdpTextItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpCheckTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpCheckTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here whatever the argument, so the result is the layout root. addView then
    // attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_vdp_check_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpCheckTextBoxBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider_feature;
      FrameLayout dividerFeature = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dividerFeature == null) {
        break missingId;
      }

      id = R.id.img_vdp_check_item;
      ImageView imgVdpCheckItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVdpCheckItem == null) {
        break missingId;
      }

      id = R.id.txt_vdp_text_item;
      TextView txtVdpTextItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVdpTextItem == null) {
        break missingId;
      }

      // Example: if only txt_vdp_text_item is absent, both earlier lookups succeed, nothing is
      // constructed and the message names that id.
      return new ViewVdpCheckTextBoxBinding((LinearLayout) rootView, dividerFeature,
          imgVdpCheckItem, txtVdpTextItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
