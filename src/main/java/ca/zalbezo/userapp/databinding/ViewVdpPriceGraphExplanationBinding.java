/*
 * Binds the price graph explanation screen: title and body texts, a close icon, a divider, a
 * nested scroll view, and two included sections wrapped in their own bindings. bind searches the
 * children in a fixed order. For the included topGraph and explanationBlock views it delegates to
 * ViewVdpPriceGraphBinding.bind and ViewVdpPriceGraphLegendBinding.bind, so those nested bindings
 * exist when this one is returned. A missing direct child throws naming its ID, while a missing
 * child inside topGraph throws from the nested bind with that inner child's ID.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpPriceGraphExplanationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomBodyTextView;

  @NonNull
  public final TextView bottomTitleTextView;

  @NonNull
  public final ImageView closeImageButton;

  /**
   * Looked up under R.id.dividerView, an ID also used by ViewVdpPaymentCalculatorBinding. Each
   * binding searches only under its own root view.
   */
  @NonNull
  public final View dividerView;

  /**
   * Built from the child with ID explanationBlock rather than being that view.
   */
  @NonNull
  public final ViewVdpPriceGraphLegendBinding explanationBlock;

  @NonNull
  public final TextView titleTextView;

  /**
   * A nested binding over the included graph view, giving typed access to its five children.
   */
  @NonNull
  public final ViewVdpPriceGraphBinding topGraph;

  @NonNull
  public final NestedScrollView vdpIQDefinitionNestedScrollView;

  private ViewVdpPriceGraphExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomBodyTextView, @NonNull TextView bottomTitleTextView,
      @NonNull ImageView closeImageButton, @NonNull View dividerView,
      @NonNull ViewVdpPriceGraphLegendBinding explanationBlock,
      @NonNull TextView titleTextView, @NonNull ViewVdpPriceGraphBinding topGraph,
      @NonNull NestedScrollView vdpIQDefinitionNestedScrollView) {
    this.rootView = rootView;
    this.bottomBodyTextView = bottomBodyTextView;
    this.bottomTitleTextView = bottomTitleTextView;
    this.closeImageButton = closeImageButton;
    this.dividerView = dividerView;
    this.explanationBlock = explanationBlock;
    this.titleTextView = titleTextView;
    this.topGraph = topGraph;
    this.vdpIQDefinitionNestedScrollView = vdpIQDefinitionNestedScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpPriceGraphExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpPriceGraphExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching happens afterwards so bind gets the inflated
    // root.
    View root = inflater.inflate(R.layout.view_vdp_price_graph_explanation, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpPriceGraphExplanationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bottomBodyTextView;
      TextView bottomBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBodyTextView == null) {
        break missingId;
      }

      id = R.id.bottomTitleTextView;
      TextView bottomTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTextView == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageView closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.explanationBlock;
      View explanationBlock = ViewBindings.findChildViewById(rootView, id);
      if (explanationBlock == null) {
        break missingId;
      }
      // This nested bind runs here, in sequence, before titleTextView and the later children are
      // checked.
      ViewVdpPriceGraphLegendBinding binding_explanationBlock = ViewVdpPriceGraphLegendBinding.bind(explanationBlock);

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topGraph;
      View topGraph = ViewBindings.findChildViewById(rootView, id);
      if (topGraph == null) {
        break missingId;
      }
      // If the included graph lacks, say, price_analysis_desc, this call throws with that ID, and
      // vdpIQDefinitionNestedScrollView is never searched.
      ViewVdpPriceGraphBinding binding_topGraph = ViewVdpPriceGraphBinding.bind(topGraph);

      // findChildViewById does not match rootView itself, so the scroll view must be a descendant
      // of the root LinearLayout.
      id = R.id.vdpIQDefinitionNestedScrollView;
      NestedScrollView vdpIQDefinitionNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vdpIQDefinitionNestedScrollView == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found; a root that is not a
      // LinearLayout then throws ClassCastException.
      return new ViewVdpPriceGraphExplanationBinding((LinearLayout) rootView, bottomBodyTextView,
          bottomTitleTextView, closeImageButton, dividerView, binding_explanationBlock,
          titleTextView, binding_topGraph, vdpIQDefinitionNestedScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
