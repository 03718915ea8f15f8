/*
 * Binds the payment summary layout, giving typed access to its title-value rows for the cost
 * breakdown, plus its rate labels, dividers and the sales tax switch with its containers. Callers
 * either inflate the layout or pass an existing root to bind. Bind resolves twenty child views by
 * id, in alphabetical order of their field names, and returns a binding only when all of them are
 * present. The first missing id ends the lookups and is reported by resource name in a
 * NullPointerException, so a partial binding never exists. The root must be a LinearLayout.
 */
package ca.zalbezo.payment_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.payment_calculator.R;
import ca.zalbezo.ui.views.FormTitleValueView;

public final class ViewPaymentSummaryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, unlike the child fields, which are public and
   * final.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * The lookup returns this custom view already typed, so a view with this id of another class
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FormTitleValueView buyoutForm;

  @NonNull
  public final FormTitleValueView cashDownForm;

  @NonNull
  public final FormTitleValueView dealerFeeForm;

  @NonNull
  public final FormTitleValueView dealerPriceMsrpForm;

  @NonNull
  public final TextView effectiveRateLabel;

  @NonNull
  public final TextView financeRateLabel;

  @NonNull
  public final TextView formLabel;

  @NonNull
  public final LinearLayout includeSalesTaxFrame;

  @NonNull
  public final RelativeLayout includeSalesTaxSection;

  /**
   * Typed as SwitchCompat, so callers can read and set its checked state directly.
   */
  @NonNull
  public final SwitchCompat includeSalesTaxSwitch;

  @NonNull
  public final FormTitleValueView interestChargeForm;

  @NonNull
  public final FormTitleValueView manufacturerDiscountForm;

  @NonNull
  public final LinearLayout paymentRateFrame;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final FormTitleValueView salesTaxForm;

  @NonNull
  public final View summaryDivider;

  @NonNull
  public final TextView taxIncludedLabel;

  @NonNull
  public final FormTitleValueView totalCostForm;

  @NonNull
  public final FormTitleValueView tradeInForm;

  /**
   * Takes the root plus one argument per child in alphabetical order; only bind calls it, after
   * every lookup has returned non-null.
   */
  private ViewPaymentSummaryBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull FormTitleValueView buyoutForm, @NonNull FormTitleValueView cashDownForm,
      @NonNull FormTitleValueView dealerFeeForm, @NonNull FormTitleValueView dealerPriceMsrpForm,
      @NonNull TextView effectiveRateLabel, @NonNull TextView financeRateLabel,
      @NonNull TextView formLabel, @NonNull LinearLayout includeSalesTaxFrame,
      @NonNull RelativeLayout includeSalesTaxSection,
      @NonNull SwitchCompat includeSalesTaxSwitch,
      @NonNull FormTitleValueView interestChargeForm,
      @NonNull FormTitleValueView manufacturerDiscountForm,
      @NonNull LinearLayout paymentRateFrame, @NonNull TextView paymentTitle,
      @NonNull FormTitleValueView salesTaxForm, @NonNull View summaryDivider,
      @NonNull TextView taxIncludedLabel, @NonNull FormTitleValueView totalCostForm,
      @NonNull FormTitleValueView tradeInForm) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.buyoutForm = buyoutForm;
    this.cashDownForm = cashDownForm;
    this.dealerFeeForm = dealerFeeForm;
    this.dealerPriceMsrpForm = dealerPriceMsrpForm;
    this.effectiveRateLabel = effectiveRateLabel;
    this.financeRateLabel = financeRateLabel;
    this.formLabel = formLabel;
    this.includeSalesTaxFrame = includeSalesTaxFrame;
    this.includeSalesTaxSection = includeSalesTaxSection;
    this.includeSalesTaxSwitch = includeSalesTaxSwitch;
    this.interestChargeForm = interestChargeForm;
    this.manufacturerDiscountForm = manufacturerDiscountForm;
    this.paymentRateFrame = paymentRateFrame;
    this.paymentTitle = paymentTitle;
    this.salesTaxForm = salesTaxForm;
    this.summaryDivider = summaryDivider;
    this.taxIncludedLabel = taxIncludedLabel;
    this.totalCostForm = totalCostForm;
    this.tradeInForm = tradeInForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static ViewPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach false and the addView below keep the two steps separate; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break always leaves id naming the view that was not found.
    // If tax_included_label and trade_in_form were both missing, the lookups stop at
    // tax_included_label, and the later id is never checked.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.buyout_form;
      FormTitleValueView buyoutForm = ViewBindings.findChildViewById(rootView, id);
      if (buyoutForm == null) {
        break missingId;
      }

      id = R.id.cash_down_form;
      FormTitleValueView cashDownForm = ViewBindings.findChildViewById(rootView, id);
      if (cashDownForm == null) {
        break missingId;
      }

      id = R.id.dealer_fee_form;
      FormTitleValueView dealerFeeForm = ViewBindings.findChildViewById(rootView, id);
      if (dealerFeeForm == null) {
        break missingId;
      }

      id = R.id.dealer_price_msrp_form;
      FormTitleValueView dealerPriceMsrpForm = ViewBindings.findChildViewById(rootView, id);
      if (dealerPriceMsrpForm == null) {
        break missingId;
      }

      id = R.id.effective_rate_label;
      TextView effectiveRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (effectiveRateLabel == null) {
        break missingId;
      }

      id = R.id.finance_rate_label;
      TextView financeRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (financeRateLabel == null) {
        break missingId;
      }

      id = R.id.form_label;
      TextView formLabel = ViewBindings.findChildViewById(rootView, id);
      if (formLabel == null) {
        break missingId;
      }

      // The tax frame, section and switch are each resolved separately under the root, not through
      // one another, so each id only has to be present below the root and their nesting is not
      // checked.
      id = R.id.include_sales_tax_frame;
      LinearLayout includeSalesTaxFrame = ViewBindings.findChildViewById(rootView, id);
      if (includeSalesTaxFrame == null) {
        break missingId;
      }

      id = R.id.include_sales_tax_section;
      RelativeLayout includeSalesTaxSection = ViewBindings.findChildViewById(rootView, id);
      if (includeSalesTaxSection == null) {
        break missingId;
      }

      id = R.id.include_sales_tax_switch;
      SwitchCompat includeSalesTaxSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeSalesTaxSwitch == null) {
        break missingId;
      }

      id = R.id.interest_charge_form;
      FormTitleValueView interestChargeForm = ViewBindings.findChildViewById(rootView, id);
      if (interestChargeForm == null) {
        break missingId;
      }

      id = R.id.manufacturer_discount_form;
      FormTitleValueView manufacturerDiscountForm = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerDiscountForm == null) {
        break missingId;
      }

      id = R.id.payment_rate_frame;
      LinearLayout paymentRateFrame = ViewBindings.findChildViewById(rootView, id);
      if (paymentRateFrame == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.sales_tax_form;
      FormTitleValueView salesTaxForm = ViewBindings.findChildViewById(rootView, id);
      if (salesTaxForm == null) {
        break missingId;
      }

      id = R.id.summary_divider;
      View summaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (summaryDivider == null) {
        break missingId;
      }

      id = R.id.tax_included_label;
      TextView taxIncludedLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxIncludedLabel == null) {
        break missingId;
      }

      id = R.id.total_cost_form;
      FormTitleValueView totalCostForm = ViewBindings.findChildViewById(rootView, id);
      if (totalCostForm == null) {
        break missingId;
      }

      id = R.id.trade_in_form;
      FormTitleValueView tradeInForm = ViewBindings.findChildViewById(rootView, id);
      if (tradeInForm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a layout with another root type fails only
      // after all twenty lookups pass.
      return new ViewPaymentSummaryBinding((LinearLayout) rootView, bottomDivider, buyoutForm,
          cashDownForm, dealerFeeForm, dealerPriceMsrpForm, effectiveRateLabel, financeRateLabel,
          formLabel, includeSalesTaxFrame, includeSalesTaxSection, includeSalesTaxSwitch,
          interestChargeForm, manufacturerDiscountForm, paymentRateFrame, paymentTitle,
          salesTaxForm, summaryDivider, taxIncludedLabel, totalCostForm, tradeInForm);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
