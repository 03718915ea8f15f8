/*
 * Binds the view_simple_price_analysis_graph_view layout to a holder with a RelativeLayout root
 * and thirteen typed children: an ImageView, a CardView, four FrameLayouts, a LinearLayout and six
 * TextViews. inflate produces the tree and delegates to bind, which checks the thirteen IDs one
 * after another and builds the holder only after all of them resolve. Every field is final and set
 * once in the private constructor, so a holder never changes after it is built.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSimplePriceAnalysisGraphViewBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, whose covariant return type lets callers
   * use it as a RelativeLayout without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The child fields are public and final, so callers read the views directly and cannot replace
   * them after binding.
   */
  @NonNull
  public final ImageView indicator;

  @NonNull
  public final CardView priceScale;

  @NonNull
  public final FrameLayout priceScaleBlueLightFrameLayout;

  @NonNull
  public final FrameLayout priceScaleGreenFrameLayout;

  @NonNull
  public final FrameLayout priceScaleGreenLightFrameLayout;

  @NonNull
  public final LinearLayout priceScaleText;

  @NonNull
  public final FrameLayout priceScaleYellowFrameLayout;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView vdpPriceAnalysisAbove;

  @NonNull
  public final TextView vdpPriceAnalysisFairprice;

  @NonNull
  public final TextView vdpPriceAnalysisGoodprice;

  @NonNull
  public final TextView vdpPriceAnalysisGreatprice;

  @NonNull
  public final TextView vehiclePriceText;

  /**
   * The constructor is private, so only bind can create instances, and only after its null checks.
   * The parameter order matches the order of the lookups.
   */
  private ViewSimplePriceAnalysisGraphViewBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull ImageView indicator,
                                                  @NonNull CardView priceScale,
                                                  @NonNull FrameLayout priceScaleBlueLightFrameLayout,
                                                  @NonNull FrameLayout priceScaleGreenFrameLayout,
                                                  @NonNull FrameLayout priceScaleGreenLightFrameLayout,
                                                  @NonNull LinearLayout priceScaleText,
                                                  @NonNull FrameLayout priceScaleYellowFrameLayout,
                                                  @NonNull TextView topText,
                                                  @NonNull TextView vdpPriceAnalysisAbove,
                                                  @NonNull TextView vdpPriceAnalysisFairprice,
                                                  @NonNull TextView vdpPriceAnalysisGoodprice,
                                                  @NonNull TextView vdpPriceAnalysisGreatprice,
                                                  @NonNull TextView vehiclePriceText) {
      this.rootView = rootView;
      this.indicator = indicator;
      this.priceScale = priceScale;
      this.priceScaleBlueLightFrameLayout = priceScaleBlueLightFrameLayout;
      this.priceScaleGreenFrameLayout = priceScaleGreenFrameLayout;
      this.priceScaleGreenLightFrameLayout = priceScaleGreenLightFrameLayout;
      this.priceScaleText = priceScaleText;
      this.priceScaleYellowFrameLayout = priceScaleYellowFrameLayout;
      this.topText = topText;
      this.vdpPriceAnalysisAbove = vdpPriceAnalysisAbove;
      this.vdpPriceAnalysisFairprice = vdpPriceAnalysisFairprice;
      this.vdpPriceAnalysisGoodprice = vdpPriceAnalysisGoodprice;
      this.vdpPriceAnalysisGreatprice = vdpPriceAnalysisGreatprice;
      this.vehiclePriceText = vehiclePriceText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the XML layout attributes on the root are not turned into layout
   * parameters. The caller must attach the returned root.
   */
  @NonNull
  public static ViewSimplePriceAnalysisGraphViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSimplePriceAnalysisGraphViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent; bind
    // needs that root to find the children and to cast it.
    View root = inflater.inflate(R.layout.view_simple_price_analysis_graph_view, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the ID checks and the error path are the same for new
    // and existing trees.
    return bind(root);
  }

  @NonNull
  public static ViewSimplePriceAnalysisGraphViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves the failing ID in id for the message below.
    missingId: {
      // This is the first lookup; if indicator is absent, no other ID is checked.
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.price_scale;
      // The assignment casts the found view to the AndroidX CardView. A view of another class with
      // this ID throws a ClassCastException here rather than reaching the null check.
      CardView priceScale = ViewBindings.findChildViewById(rootView, id);
      if (priceScale == null) {
        break missingId;
      }

      id = R.id.priceScaleBlueLightFrameLayout;
      FrameLayout priceScaleBlueLightFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceScaleBlueLightFrameLayout == null) {
        break missingId;
      }

      id = R.id.priceScaleGreenFrameLayout;
      FrameLayout priceScaleGreenFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceScaleGreenFrameLayout == null) {
        break missingId;
      }

      id = R.id.priceScaleGreenLightFrameLayout;
      FrameLayout priceScaleGreenLightFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceScaleGreenLightFrameLayout == null) {
        break missingId;
      }

      id = R.id.price_scale_text;
      LinearLayout priceScaleText = ViewBindings.findChildViewById(rootView, id);
      if (priceScaleText == null) {
        break missingId;
      }

      id = R.id.priceScaleYellowFrameLayout;
      FrameLayout priceScaleYellowFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceScaleYellowFrameLayout == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.vdp_price_analysis_above;
      TextView vdpPriceAnalysisAbove = ViewBindings.findChildViewById(rootView, id);
      if (vdpPriceAnalysisAbove == null) {
        break missingId;
      }

      id = R.id.vdp_price_analysis_fairprice;
      TextView vdpPriceAnalysisFairprice = ViewBindings.findChildViewById(rootView, id);
      if (vdpPriceAnalysisFairprice == null) {
        break missingId;
      }

      id = R.id.vdp_price_analysis_goodprice;
      TextView vdpPriceAnalysisGoodprice = ViewBindings.findChildViewById(rootView, id);
      if (vdpPriceAnalysisGoodprice == null) {
        break missingId;
      }

      id = R.id.vdp_price_analysis_greatprice;
      TextView vdpPriceAnalysisGreatprice = ViewBindings.findChildViewById(rootView, id);
      if (vdpPriceAnalysisGreatprice == null) {
        break missingId;
      }

      id = R.id.vehicle_price_text;
      TextView vehiclePriceText = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePriceText == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeeded. Casting rootView to
      // RelativeLayout throws a ClassCastException if the layout's root is another type.
      return new ViewSimplePriceAnalysisGraphViewBinding((RelativeLayout) rootView, indicator,
          priceScale, priceScaleBlueLightFrameLayout, priceScaleGreenFrameLayout,
          priceScaleGreenLightFrameLayout, priceScaleText, priceScaleYellowFrameLayout, topText,
          vdpPriceAnalysisAbove, vdpPriceAnalysisFairprice, vdpPriceAnalysisGoodprice,
          vdpPriceAnalysisGreatprice, vehiclePriceText);
    }
    // Example: if indicator and price_scale are present but priceScaleBlueLightFrameLayout is
    // missing, id equals R.id.priceScaleBlueLightFrameLayout at the break, and the thrown message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported. Any other missing views further down the list show up
    // only after this one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
