/*
 * Inflates or wraps the great-price treatment layout and keeps typed references to its views. Both
 * inflate overloads funnel into bind, which checks that the vertical text child exists and then
 * builds the binding. The root LinearLayout also serves as the highlight container, so one object
 * is exposed through two fields.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.VerticalTextView;

public final class ViewMobileGreatPriceTreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalTextView greatPriceTreatmentVerticalText;

  /**
   * Same object as rootView, because bind passes the cast root twice; it is not a separate child
   * view.
   */
  @NonNull
  public final LinearLayout mobileHighlightListingTreatmentContainer;

  private ViewMobileGreatPriceTreatmentBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalTextView greatPriceTreatmentVerticalText,
      @NonNull LinearLayout mobileHighlightListingTreatmentContainer) {
    this.rootView = rootView;
    this.greatPriceTreatmentVerticalText = greatPriceTreatmentVerticalText;
    this.mobileHighlightListingTreatmentContainer = mobileHighlightListingTreatmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMobileGreatPriceTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMobileGreatPriceTreatmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. Adding happens
    // below, and a null parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_mobile_great_price_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMobileGreatPriceTreatmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.great_price_treatment_vertical_text;
      VerticalTextView greatPriceTreatmentVerticalText = ViewBindings.findChildViewById(rootView, id);
      if (greatPriceTreatmentVerticalText == null) {
        break missingId;
      }

      // This is the root itself, so a root that is not a LinearLayout fails with a
      // ClassCastException rather than the missing-view error.
      LinearLayout mobileHighlightListingTreatmentContainer = (LinearLayout) rootView;

      return new ViewMobileGreatPriceTreatmentBinding((LinearLayout) rootView,
          greatPriceTreatmentVerticalText, mobileHighlightListingTreatmentContainer);
    }
    // Resolves the failing id to its full package:id/name form for the message, for example one
    // ending in id/great_price_treatment_vertical_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
