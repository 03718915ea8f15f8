/*
 * Binds the payment calculator layout: a card, finance and lease sections with titles and info
 * texts, a divider, and an included call-to-action block. bind looks up nine children in a fixed
 * order. For the included block it also builds a nested ViewVdpCtaNewBinding over the found view,
 * so callers reach its contents through vdpCtaPaymentCalculator. Any missing child stops the
 * lookup and throws with that child's resource name; otherwise every field is set.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.vdp_ui.databinding.ViewVdpCtaNewBinding;

public final class ViewVdpPaymentCalculatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout llMainFinanceView;

  @NonNull
  public final LinearLayout llMainLeaseView;

  @NonNull
  public final TextView txtFinanceInfo;

  @NonNull
  public final TextView txtFinanceTitle;

  @NonNull
  public final TextView txtLeaseInfo;

  @NonNull
  public final TextView txtLeaseTitle;

  /**
   * A nested binding built from the child with ID vdp_cta_payment_calculator, not that view
   * itself.
   */
  @NonNull
  public final ViewVdpCtaNewBinding vdpCtaPaymentCalculator;

  /**
   * Found by ID like the other children, so it is a descendant of rootView, not the root.
   */
  @NonNull
  public final CardView viewPaymentCalculator;

  private ViewVdpPaymentCalculatorBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerView, @NonNull LinearLayout llMainFinanceView,
      @NonNull LinearLayout llMainLeaseView, @NonNull TextView txtFinanceInfo,
      @NonNull TextView txtFinanceTitle, @NonNull TextView txtLeaseInfo,
      @NonNull TextView txtLeaseTitle, @NonNull ViewVdpCtaNewBinding vdpCtaPaymentCalculator,
      @NonNull CardView viewPaymentCalculator) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.llMainFinanceView = llMainFinanceView;
    this.llMainLeaseView = llMainLeaseView;
    this.txtFinanceInfo = txtFinanceInfo;
    this.txtFinanceTitle = txtFinanceTitle;
    this.txtLeaseInfo = txtLeaseInfo;
    this.txtLeaseTitle = txtLeaseTitle;
    this.vdpCtaPaymentCalculator = vdpCtaPaymentCalculator;
    this.viewPaymentCalculator = viewPaymentCalculator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpPaymentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpPaymentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.view_vdp_payment_calculator, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpPaymentCalculatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.llMainFinanceView;
      LinearLayout llMainFinanceView = ViewBindings.findChildViewById(rootView, id);
      if (llMainFinanceView == null) {
        break missingId;
      }

      id = R.id.llMainLeaseView;
      LinearLayout llMainLeaseView = ViewBindings.findChildViewById(rootView, id);
      if (llMainLeaseView == null) {
        break missingId;
      }

      id = R.id.txt_finance_info;
      TextView txtFinanceInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtFinanceInfo == null) {
        break missingId;
      }

      id = R.id.txt_finance_title;
      TextView txtFinanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFinanceTitle == null) {
        break missingId;
      }

      id = R.id.txt_lease_info;
      TextView txtLeaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaseInfo == null) {
        break missingId;
      }

      id = R.id.txt_lease_title;
      TextView txtLeaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaseTitle == null) {
        break missingId;
      }

      id = R.id.vdp_cta_payment_calculator;
      // Looked up as a plain View because the field holds a binding over it, not a widget type.
      View vdpCtaPaymentCalculator = ViewBindings.findChildViewById(rootView, id);
      if (vdpCtaPaymentCalculator == null) {
        break missingId;
      }
      // Runs before the card lookup, so the nested binding is built even when
      // viewPaymentCalculator turns out to be missing and this method then throws.
      ViewVdpCtaNewBinding binding_vdpCtaPaymentCalculator = ViewVdpCtaNewBinding.bind(vdpCtaPaymentCalculator);

      id = R.id.view_payment_calculator;
      // Last lookup; if it fails, id is view_payment_calculator and the message names that ID.
      CardView viewPaymentCalculator = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentCalculator == null) {
        break missingId;
      }

      // All nine children were found; the root cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      return new ViewVdpPaymentCalculatorBinding((RelativeLayout) rootView, dividerView,
          llMainFinanceView, llMainLeaseView, txtFinanceInfo, txtFinanceTitle, txtLeaseInfo,
          txtLeaseTitle, binding_vdpCtaPaymentCalculator, viewPaymentCalculator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
