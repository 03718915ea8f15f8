/*
 * Binds the view_ico_accutrade_logo layout: a LinearLayout root and one ImageView looked up by the
 * ID power_by_accuTrader_logo. inflate creates the views and hands the root to bind. bind returns
 * the binding when the image is found and otherwise throws, naming the missing ID.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewIcoAccutradeLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ImageView found under power_by_accuTrader_logo. It is never null on a constructed
   * binding, because bind throws instead of constructing when the lookup fails.
   */
  @NonNull
  public final ImageView powerByAccuTraderLogo;

  private ViewIcoAccutradeLogoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView powerByAccuTraderLogo) {
    this.rootView = rootView;
    this.powerByAccuTraderLogo = powerByAccuTraderLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcoAccutradeLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIcoAccutradeLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ico_accutrade_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcoAccutradeLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.power_by_accuTrader_logo;
      ImageView powerByAccuTraderLogo = ViewBindings.findChildViewById(rootView, id);
      // Success returns directly from inside the block. The following break is reached only when
      // the lookup gave null.
      if (powerByAccuTraderLogo != null) {
        return new ViewIcoAccutradeLogoBinding((LinearLayout) rootView, powerByAccuTraderLogo);
      }
      break missingId;
    }
    // The exception message carries the resource name of id, not its number, so a missing
    // power_by_accuTrader_logo view is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
