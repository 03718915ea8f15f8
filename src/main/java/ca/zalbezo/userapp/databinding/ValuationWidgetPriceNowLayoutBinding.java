/*
 * Binds a layout rooted at a ConstraintLayout to typed fields for an image view, an AppCompat
 * image and text view, and a button. Both inflate overloads inflate without attaching, add the
 * result to the parent only when asked, and then pass the root to bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first one that is missing.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ValuationWidgetPriceNowLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carImageView;

  @NonNull
  public final AppCompatImageView poweredByImageview;

  @NonNull
  public final AppCompatTextView poweredByTextview;

  @NonNull
  public final Button priceNowButton;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout priceNowLayout;

  private ValuationWidgetPriceNowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carImageView, @NonNull AppCompatImageView poweredByImageview,
      @NonNull AppCompatTextView poweredByTextview, @NonNull Button priceNowButton,
      @NonNull ConstraintLayout priceNowLayout) {
    this.rootView = rootView;
    this.carImageView = carImageView;
    this.poweredByImageview = poweredByImageview;
    this.poweredByTextview = poweredByTextview;
    this.priceNowButton = priceNowButton;
    this.priceNowLayout = priceNowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValuationWidgetPriceNowLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attach creates the root without parent layout params and adds it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValuationWidgetPriceNowLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; any adding happens below, only on request.
    View root = inflater.inflate(R.layout.valuation_widget_price_now_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValuationWidgetPriceNowLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // id tracks the lookup in progress; for example, a missing powered_by_textview leaves id at
    // R.id.powered_by_textview for the message below.
    missingId: {
      id = R.id.carImageView;
      ImageView carImageView = ViewBindings.findChildViewById(rootView, id);
      if (carImageView == null) {
        break missingId;
      }

      id = R.id.powered_by_imageview;
      AppCompatImageView poweredByImageview = ViewBindings.findChildViewById(rootView, id);
      if (poweredByImageview == null) {
        break missingId;
      }

      id = R.id.powered_by_textview;
      AppCompatTextView poweredByTextview = ViewBindings.findChildViewById(rootView, id);
      if (poweredByTextview == null) {
        break missingId;
      }

      id = R.id.price_now_button;
      Button priceNowButton = ViewBindings.findChildViewById(rootView, id);
      if (priceNowButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this can happen only
      // after all four lookups have succeeded.
      ConstraintLayout priceNowLayout = (ConstraintLayout) rootView;

      return new ValuationWidgetPriceNowLayoutBinding((ConstraintLayout) rootView, carImageView,
          poweredByImageview, poweredByTextview, priceNowButton, priceNowLayout);
    }
    // The message carries the full resource name of the id that failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
