/*
 * Binds the payment calculator section layout, exposing its finance and lease views, their title
 * and info texts, a divider, a card and a nested call-to-action binding. Inflating builds the
 * layout and passes its root to bind. Bind looks up each required child by id in a fixed order,
 * stops at the first missing one and throws with that id's resource name. The call-to-action child
 * is not kept as a raw view. Bind wraps it with ViewVdpCtaNewBinding.bind before the other
 * lookups, so callers reach its inner views through that nested binding.
 */
package ca.zalbezo.payment_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.payment_calculator.R;
import ca.zalbezo.vdp_ui.databinding.ViewVdpCtaNewBinding;

public final class ViewPaymentCalculatorSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewVdpCtaNewBinding ctaPaymentCalculator;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout financeView;

  @NonNull
  public final LinearLayout leaseView;

  @NonNull
  public final TextView txtFinanceInfo;

  @NonNull
  public final TextView txtFinanceTitle;

  @NonNull
  public final TextView txtLeaseInfo;

  @NonNull
  public final TextView txtLeaseTitle;

  @NonNull
  public final CardView viewPaymentCalculator;

  /**
   * Private, so instances come only from bind, where every argument has already been found
   * non-null.
   */
  private ViewPaymentCalculatorSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ViewVdpCtaNewBinding ctaPaymentCalculator, @NonNull View dividerView,
      @NonNull LinearLayout financeView, @NonNull LinearLayout leaseView,
      @NonNull TextView txtFinanceInfo, @NonNull TextView txtFinanceTitle,
      @NonNull TextView txtLeaseInfo, @NonNull TextView txtLeaseTitle,
      @NonNull CardView viewPaymentCalculator) {
    this.rootView = rootView;
    this.ctaPaymentCalculator = ctaPaymentCalculator;
    this.dividerView = dividerView;
    this.financeView = financeView;
    this.leaseView = leaseView;
    this.txtFinanceInfo = txtFinanceInfo;
    this.txtFinanceTitle = txtFinanceTitle;
    this.txtLeaseInfo = txtLeaseInfo;
    this.txtLeaseTitle = txtLeaseTitle;
    this.viewPaymentCalculator = viewPaymentCalculator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; the caller must place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static ViewPaymentCalculatorSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentCalculatorSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater but attach is false, so adding happens below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_payment_calculator_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentCalculatorSectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The block ends either in the return or in a break to the throw. If dividerView and leaseView
    // were both absent, the dividerView lookup runs first, so the error names that id.
    missingId: {
      id = R.id.cta_payment_calculator;
      View ctaPaymentCalculator = ViewBindings.findChildViewById(rootView, id);
      if (ctaPaymentCalculator == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, ahead of the remaining lookups,
      // so any exception from ViewVdpCtaNewBinding.bind surfaces before a missing sibling is
      // reported.
      ViewVdpCtaNewBinding binding_ctaPaymentCalculator = ViewVdpCtaNewBinding.bind(ctaPaymentCalculator);

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.financeView;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but of another class fails with ClassCastException instead of a break.
      LinearLayout financeView = ViewBindings.findChildViewById(rootView, id);
      if (financeView == null) {
        break missingId;
      }

      id = R.id.leaseView;
      LinearLayout leaseView = ViewBindings.findChildViewById(rootView, id);
      if (leaseView == null) {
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

      id = R.id.view_payment_calculator;
      CardView viewPaymentCalculator = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentCalculator == null) {
        break missingId;
      }

      // The root is cast only here, so a layout whose root is not a LinearLayout fails only after
      // all child lookups succeed.
      return new ViewPaymentCalculatorSectionBinding((LinearLayout) rootView, binding_ctaPaymentCalculator,
          dividerView, financeView, leaseView, txtFinanceInfo, txtFinanceTitle, txtLeaseInfo,
          txtLeaseTitle, viewPaymentCalculator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
