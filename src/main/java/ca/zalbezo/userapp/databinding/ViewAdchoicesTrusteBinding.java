/*
 * Binds a layout rooted at a RelativeLayout to one label and two icon views. The inflater never
 * attaches the view itself; the three-argument overload adds the root to the parent when asked.
 * bind then looks up the three children and throws with the resource name of the first one that is
 * absent. HelpBinding.bind also creates this binding from its more_adchoices_truste child.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewAdchoicesTrusteBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adchoicesLabel;

  @NonNull
  public final ImageView adchoicesRightIcon;

  @NonNull
  public final ImageView adchoicesTrusteIcon;

  private ViewAdchoicesTrusteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adchoicesLabel, @NonNull ImageView adchoicesRightIcon,
      @NonNull ImageView adchoicesTrusteIcon) {
    this.rootView = rootView;
    this.adchoicesLabel = adchoicesLabel;
    this.adchoicesRightIcon = adchoicesRightIcon;
    this.adchoicesTrusteIcon = adchoicesTrusteIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdchoicesTrusteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdchoicesTrusteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which is what bind needs
    // to receive.
    View root = inflater.inflate(R.layout.view_adchoices_truste, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdchoicesTrusteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id keeps the last id tried; if adchoices_right_icon is missing, the label has already been
    // found and id is R.id.adchoices_right_icon.
    missingId: {
      id = R.id.adchoices_label;
      TextView adchoicesLabel = ViewBindings.findChildViewById(rootView, id);
      if (adchoicesLabel == null) {
        break missingId;
      }

      id = R.id.adchoices_right_icon;
      ImageView adchoicesRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (adchoicesRightIcon == null) {
        break missingId;
      }

      id = R.id.adchoices_truste_icon;
      ImageView adchoicesTrusteIcon = ViewBindings.findChildViewById(rootView, id);
      if (adchoicesTrusteIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; this also
      // applies to the child that HelpBinding passes in.
      return new ViewAdchoicesTrusteBinding((RelativeLayout) rootView, adchoicesLabel,
          adchoicesRightIcon, adchoicesTrusteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
