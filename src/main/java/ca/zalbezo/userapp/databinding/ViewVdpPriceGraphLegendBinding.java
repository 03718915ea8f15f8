/*
 * Holds typed references to the views of a price graph legend layout whose root is a
 * ConstraintLayout. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated view straight to bind. bind looks up
 * twelve child views by id in a fixed order and hands them, with the root, to the private
 * constructor. The first id that is not found stops the lookups and is named in a
 * NullPointerException. All fields are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpPriceGraphLegendBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboveAveragePriceTextView;

  @NonNull
  public final ImageView aboveAveragePriceView;

  /**
   * The four Barrier fields are ConstraintLayout helpers that position other views and show no
   * content of their own, but they are exposed like the rest.
   */
  @NonNull
  public final Barrier fairPriceHorizontalBarrier;

  @NonNull
  public final TextView fairPriceTextView;

  @NonNull
  public final ImageView fairPriceView;

  @NonNull
  public final Barrier goodPriceHorizontalBarrier;

  @NonNull
  public final TextView goodPriceTextView;

  @NonNull
  public final ImageView goodPriceView;

  @NonNull
  public final Barrier greatPriceHorizontalBarrier;

  @NonNull
  public final TextView greatPriceTextView;

  @NonNull
  public final ImageView greatPriceView;

  @NonNull
  public final Barrier verticalBarrier;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private ViewVdpPriceGraphLegendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aboveAveragePriceTextView, @NonNull ImageView aboveAveragePriceView,
      @NonNull Barrier fairPriceHorizontalBarrier, @NonNull TextView fairPriceTextView,
      @NonNull ImageView fairPriceView, @NonNull Barrier goodPriceHorizontalBarrier,
      @NonNull TextView goodPriceTextView, @NonNull ImageView goodPriceView,
      @NonNull Barrier greatPriceHorizontalBarrier, @NonNull TextView greatPriceTextView,
      @NonNull ImageView greatPriceView, @NonNull Barrier verticalBarrier) {
    this.rootView = rootView;
    this.aboveAveragePriceTextView = aboveAveragePriceTextView;
    this.aboveAveragePriceView = aboveAveragePriceView;
    this.fairPriceHorizontalBarrier = fairPriceHorizontalBarrier;
    this.fairPriceTextView = fairPriceTextView;
    this.fairPriceView = fairPriceView;
    this.goodPriceHorizontalBarrier = goodPriceHorizontalBarrier;
    this.goodPriceTextView = goodPriceTextView;
    this.goodPriceView = goodPriceView;
    this.greatPriceHorizontalBarrier = greatPriceHorizontalBarrier;
    this.greatPriceTextView = greatPriceTextView;
    this.greatPriceView = greatPriceView;
    this.verticalBarrier = verticalBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpPriceGraphLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated on its own and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpPriceGraphLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot is
    // false and attaching is done below, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_vdp_price_graph_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpPriceGraphLegendBinding bind(@NonNull View rootView) {
    // Each lookup assigns id first, so when a lookup fails, the break leaves id holding exactly
    // the id that was missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below; the method returns only when the block finishes without a break.
    missingId: {
      id = R.id.aboveAveragePriceTextView;
      TextView aboveAveragePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboveAveragePriceTextView == null) {
        break missingId;
      }

      id = R.id.aboveAveragePriceView;
      ImageView aboveAveragePriceView = ViewBindings.findChildViewById(rootView, id);
      if (aboveAveragePriceView == null) {
        break missingId;
      }

      id = R.id.fairPriceHorizontalBarrier;
      Barrier fairPriceHorizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (fairPriceHorizontalBarrier == null) {
        break missingId;
      }

      id = R.id.fairPriceTextView;
      TextView fairPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (fairPriceTextView == null) {
        break missingId;
      }

      id = R.id.fairPriceView;
      ImageView fairPriceView = ViewBindings.findChildViewById(rootView, id);
      if (fairPriceView == null) {
        break missingId;
      }

      id = R.id.goodPriceHorizontalBarrier;
      Barrier goodPriceHorizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (goodPriceHorizontalBarrier == null) {
        break missingId;
      }

      id = R.id.goodPriceTextView;
      TextView goodPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (goodPriceTextView == null) {
        break missingId;
      }

      id = R.id.goodPriceView;
      ImageView goodPriceView = ViewBindings.findChildViewById(rootView, id);
      if (goodPriceView == null) {
        break missingId;
      }

      id = R.id.greatPriceHorizontalBarrier;
      Barrier greatPriceHorizontalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (greatPriceHorizontalBarrier == null) {
        break missingId;
      }

      id = R.id.greatPriceTextView;
      TextView greatPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (greatPriceTextView == null) {
        break missingId;
      }

      id = R.id.greatPriceView;
      ImageView greatPriceView = ViewBindings.findChildViewById(rootView, id);
      if (greatPriceView == null) {
        break missingId;
      }

      id = R.id.verticalBarrier;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ViewVdpPriceGraphLegendBinding((ConstraintLayout) rootView,
          aboveAveragePriceTextView, aboveAveragePriceView, fairPriceHorizontalBarrier,
          fairPriceTextView, fairPriceView, goodPriceHorizontalBarrier, goodPriceTextView,
          goodPriceView, greatPriceHorizontalBarrier, greatPriceTextView, greatPriceView,
          verticalBarrier);
    }
    // For example, if only aboveAveragePriceView is absent, the second lookup breaks with id set
    // to R.id.aboveAveragePriceView, and getResourceName turns that int into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
