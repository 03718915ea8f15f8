/*
 * Binds the view_strike_through layout, whose root is a LinearLayout, to five typed child views: a
 * LinearLayout, two plain TextViews and two TopAlignedTextViews. inflate builds the tree and
 * passes its root to bind. bind can also be called directly on a tree inflated elsewhere, as
 * ViewTopAdSmallBinding does for its nested price layout. bind resolves every child before the
 * constructor runs, so a binding never holds a null field.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.TopAlignedTextView;

public final class ViewStrikeThroughBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout priceFrame;

  @NonNull
  public final TextView pricePromoLabel;

  @NonNull
  public final TextView textOriginalPriceStrikethruUpsell;

  @NonNull
  public final TopAlignedTextView textPrice;

  @NonNull
  public final TopAlignedTextView textPriceWithStrikethrough;

  /**
   * Only bind calls this, after each child has been found.
   */
  private ViewStrikeThroughBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout priceFrame, @NonNull TextView pricePromoLabel,
      @NonNull TextView textOriginalPriceStrikethruUpsell, @NonNull TopAlignedTextView textPrice,
      @NonNull TopAlignedTextView textPriceWithStrikethrough) {
    this.rootView = rootView;
    this.priceFrame = priceFrame;
    this.pricePromoLabel = pricePromoLabel;
    this.textOriginalPriceStrikethruUpsell = textOriginalPriceStrikethruUpsell;
    this.textPrice = textPrice;
    this.textPriceWithStrikethrough = textPriceWithStrikethrough;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStrikeThroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStrikeThroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent's type.
    // The optional addView follows and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_strike_through, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStrikeThroughBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    // Lookups run in field order and stop at the first null. For example, if price_frame is found
    // but price_promo_label is not, id still holds price_promo_label at the break, and the
    // exception names that view even when later views are missing too.
    missingId: {
      id = R.id.price_frame;
      LinearLayout priceFrame = ViewBindings.findChildViewById(rootView, id);
      if (priceFrame == null) {
        break missingId;
      }

      id = R.id.price_promo_label;
      TextView pricePromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (pricePromoLabel == null) {
        break missingId;
      }

      id = R.id.text_original_price_strikethru_upsell;
      TextView textOriginalPriceStrikethruUpsell = ViewBindings.findChildViewById(rootView, id);
      if (textOriginalPriceStrikethruUpsell == null) {
        break missingId;
      }

      id = R.id.text_price;
      TopAlignedTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_with_strikethrough;
      TopAlignedTextView textPriceWithStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (textPriceWithStrikethrough == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the layout's root is not a LinearLayout.
      return new ViewStrikeThroughBinding((LinearLayout) rootView, priceFrame, pricePromoLabel,
          textOriginalPriceStrikethruUpsell, textPrice, textPriceWithStrikethrough);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
