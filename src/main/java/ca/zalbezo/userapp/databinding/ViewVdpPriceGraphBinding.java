/*
 * Binds the price graph layout: a description text, a SimplePriceAnalysisGraphViewV2, a divider,
 * and a call-to-action row with a legend text. bind checks the five children in a fixed order and
 * throws naming the first absent one; both inflate overloads end in bind.
 * ViewVdpPriceGraphExplanationBinding also calls bind on an included view to build its topGraph,
 * so the same child IDs must exist there too.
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
import ca.zalbezo.userapp.legacy.ui.widget.SimplePriceAnalysisGraphViewV2;

public final class ViewVdpPriceGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceAnalysisDesc;

  /**
   * A custom graph widget. The lookup result is cast to this type, so a different view under the
   * same ID fails with ClassCastException.
   */
  @NonNull
  public final SimplePriceAnalysisGraphViewV2 simpleGraphAnalysisView;

  @NonNull
  public final View vdpGreyDivider;

  @NonNull
  public final LinearLayout vdpPriceAnalysisCta;

  @NonNull
  public final TextView vdpPriceAnalysisLegendCta;

  private ViewVdpPriceGraphBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceAnalysisDesc,
      @NonNull SimplePriceAnalysisGraphViewV2 simpleGraphAnalysisView,
      @NonNull View vdpGreyDivider, @NonNull LinearLayout vdpPriceAnalysisCta,
      @NonNull TextView vdpPriceAnalysisLegendCta) {
    this.rootView = rootView;
    this.priceAnalysisDesc = priceAnalysisDesc;
    this.simpleGraphAnalysisView = simpleGraphAnalysisView;
    this.vdpGreyDivider = vdpGreyDivider;
    this.vdpPriceAnalysisCta = vdpPriceAnalysisCta;
    this.vdpPriceAnalysisLegendCta = vdpPriceAnalysisLegendCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpPriceGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpPriceGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so bind gets the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_vdp_price_graph, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpPriceGraphBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.price_analysis_desc;
      TextView priceAnalysisDesc = ViewBindings.findChildViewById(rootView, id);
      if (priceAnalysisDesc == null) {
        break missingId;
      }

      // For example, with the description present but the graph missing, the block exits here and
      // the message names simpleGraphAnalysisView. The later three children are never searched.
      id = R.id.simpleGraphAnalysisView;
      SimplePriceAnalysisGraphViewV2 simpleGraphAnalysisView = ViewBindings.findChildViewById(rootView, id);
      if (simpleGraphAnalysisView == null) {
        break missingId;
      }

      id = R.id.vdp_grey_divider;
      View vdpGreyDivider = ViewBindings.findChildViewById(rootView, id);
      if (vdpGreyDivider == null) {
        break missingId;
      }

      id = R.id.vdp_price_analysis_cta;
      LinearLayout vdpPriceAnalysisCta = ViewBindings.findChildViewById(rootView, id);
      if (vdpPriceAnalysisCta == null) {
        break missingId;
      }

      id = R.id.vdp_price_analysis_legend_cta;
      TextView vdpPriceAnalysisLegendCta = ViewBindings.findChildViewById(rootView, id);
      if (vdpPriceAnalysisLegendCta == null) {
        break missingId;
      }

      // This cast also applies when another binding calls bind on an included view, so that view
      // must be a LinearLayout as well.
      return new ViewVdpPriceGraphBinding((LinearLayout) rootView, priceAnalysisDesc,
          simpleGraphAnalysisView, vdpGreyDivider, vdpPriceAnalysisCta, vdpPriceAnalysisLegendCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
