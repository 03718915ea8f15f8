/*
 * Gathers typed references to the views of the fragment_detail layout into one immutable holder:
 * the cash-down and trade-in inputs, the credit rating, frequency and term spinners, the payment
 * summary, tabs, toolbar and inquiry button. inflate loads the layout and delegates to bind. bind
 * looks up each required child by id in a fixed order, stops at the first one that is absent, and
 * throws with that view's resource name. The header and payment disclaimer are included
 * sub-layouts, wrapped in their own binding classes through their bind methods. The root is cast
 * to CoordinatorLayout.
 */
package ca.zalbezo.payment_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.payment_calculator.R;
import ca.zalbezo.payment_calculator.ui.views.PaymentSummaryView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot with its concrete CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText cashDownEditText;

  @NonNull
  public final TextInputLayout cashDownTextInputLayout;

  @NonNull
  public final LinearLayout creditRatingContainer;

  @NonNull
  public final TextView creditRatingDropDownTextView;

  @NonNull
  public final Spinner creditRatingSpinner;

  @NonNull
  public final ScrollView detailScrollView;

  @NonNull
  public final LinearLayout frequencyContainer;

  @NonNull
  public final TextView frequencyDropDownTextView;

  @NonNull
  public final Spinner frequencySpinner;

  /**
   * Holds a nested binding rather than a raw view, because header is the root of an included
   * layout; its inner views are reached through this object.
   */
  @NonNull
  public final ViewDetailHeaderBinding header;

  @NonNull
  public final Button inquiryButton;

  /**
   * Nested binding for the included disclaimer layout, built by ViewDisclaimerBinding.bind from
   * the view found under payment_disclaimer.
   */
  @NonNull
  public final ViewDisclaimerBinding paymentDisclaimer;

  @NonNull
  public final PaymentSummaryView paymentSummary;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout termContainer;

  @NonNull
  public final TextView termDropDownTextView;

  @NonNull
  public final Spinner termSpinner;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final EditText tradeInEditText;

  @NonNull
  public final TextInputLayout tradeInTextInputLayout;

  @NonNull
  public final TextView vehicleTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The parameter
   * order must match the argument list in bind; adding a view means changing the fields, this
   * signature and that call together.
   */
  private FragmentDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText cashDownEditText,
      @NonNull TextInputLayout cashDownTextInputLayout,
      @NonNull LinearLayout creditRatingContainer,
      @NonNull TextView creditRatingDropDownTextView, @NonNull Spinner creditRatingSpinner,
      @NonNull ScrollView detailScrollView, @NonNull LinearLayout frequencyContainer,
      @NonNull TextView frequencyDropDownTextView, @NonNull Spinner frequencySpinner,
      @NonNull ViewDetailHeaderBinding header, @NonNull Button inquiryButton,
      @NonNull ViewDisclaimerBinding paymentDisclaimer,
      @NonNull PaymentSummaryView paymentSummary, @NonNull TabLayout tabs,
      @NonNull LinearLayout termContainer, @NonNull TextView termDropDownTextView,
      @NonNull Spinner termSpinner, @NonNull Toolbar toolBar, @NonNull EditText tradeInEditText,
      @NonNull TextInputLayout tradeInTextInputLayout, @NonNull TextView vehicleTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cashDownEditText = cashDownEditText;
    this.cashDownTextInputLayout = cashDownTextInputLayout;
    this.creditRatingContainer = creditRatingContainer;
    this.creditRatingDropDownTextView = creditRatingDropDownTextView;
    this.creditRatingSpinner = creditRatingSpinner;
    this.detailScrollView = detailScrollView;
    this.frequencyContainer = frequencyContainer;
    this.frequencyDropDownTextView = frequencyDropDownTextView;
    this.frequencySpinner = frequencySpinner;
    this.header = header;
    this.inquiryButton = inquiryButton;
    this.paymentDisclaimer = paymentDisclaimer;
    this.paymentSummary = paymentSummary;
    this.tabs = tabs;
    this.termContainer = termContainer;
    this.termDropDownTextView = termDropDownTextView;
    this.termSpinner = termSpinner;
    this.toolBar = toolBar;
    this.tradeInEditText = tradeInEditText;
    this.tradeInTextInputLayout = tradeInTextInputLayout;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the returned root is
    // the layout rather than the parent. Attaching is done by hand just after, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the first
    // missing view. For example, if term_spinner is absent, the fifteen lookups from
    // app_bar_layout through term_container succeed, term_drop_down_text_view is found, and then
    // the break leaves id at R.id.term_spinner. Later views are never searched. Each lookup
    // searches only under rootView, so ids that other layouts also use do not clash.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cash_down_edit_text;
      EditText cashDownEditText = ViewBindings.findChildViewById(rootView, id);
      if (cashDownEditText == null) {
        break missingId;
      }

      id = R.id.cash_down_text_input_layout;
      TextInputLayout cashDownTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashDownTextInputLayout == null) {
        break missingId;
      }

      id = R.id.credit_rating_container;
      LinearLayout creditRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditRatingContainer == null) {
        break missingId;
      }

      id = R.id.credit_rating_drop_down_text_view;
      TextView creditRatingDropDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditRatingDropDownTextView == null) {
        break missingId;
      }

      id = R.id.credit_rating_spinner;
      Spinner creditRatingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (creditRatingSpinner == null) {
        break missingId;
      }

      id = R.id.detail_scroll_view;
      ScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.frequency_container;
      LinearLayout frequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyContainer == null) {
        break missingId;
      }

      id = R.id.frequency_drop_down_text_view;
      TextView frequencyDropDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (frequencyDropDownTextView == null) {
        break missingId;
      }

      id = R.id.frequency_spinner;
      Spinner frequencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (frequencySpinner == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View, not a specific widget type, because it is the root of an
      // included layout that ViewDetailHeaderBinding.bind then wraps.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the remaining lookups
      // below run.
      ViewDetailHeaderBinding binding_header = ViewDetailHeaderBinding.bind(header);

      id = R.id.inquiry_button;
      Button inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.payment_disclaimer;
      View paymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDisclaimer == null) {
        break missingId;
      }
      // Built the same way as the header binding, in the middle of the lookup sequence, so it runs
      // before payment_summary and the later views are searched.
      ViewDisclaimerBinding binding_paymentDisclaimer = ViewDisclaimerBinding.bind(paymentDisclaimer);

      id = R.id.payment_summary;
      PaymentSummaryView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.term_container;
      LinearLayout termContainer = ViewBindings.findChildViewById(rootView, id);
      if (termContainer == null) {
        break missingId;
      }

      id = R.id.term_drop_down_text_view;
      TextView termDropDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (termDropDownTextView == null) {
        break missingId;
      }

      id = R.id.term_spinner;
      Spinner termSpinner = ViewBindings.findChildViewById(rootView, id);
      if (termSpinner == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.trade_in_edit_text;
      EditText tradeInEditText = ViewBindings.findChildViewById(rootView, id);
      if (tradeInEditText == null) {
        break missingId;
      }

      id = R.id.trade_in_text_input_layout;
      TextInputLayout tradeInTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeInTextInputLayout == null) {
        break missingId;
      }

      // This is the last of the twenty-two required lookups; reaching the return below means none
      // of them broke out.
      id = R.id.vehicle_title;
      TextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. The nested header and
      // disclaimer bindings are passed in their field positions, not their raw views.
      return new FragmentDetailBinding((CoordinatorLayout) rootView, appBarLayout, cashDownEditText,
          cashDownTextInputLayout, creditRatingContainer, creditRatingDropDownTextView,
          creditRatingSpinner, detailScrollView, frequencyContainer, frequencyDropDownTextView,
          frequencySpinner, binding_header, inquiryButton, binding_paymentDisclaimer,
          paymentSummary, tabs, termContainer, termDropDownTextView, termSpinner, toolBar,
          tradeInEditText, tradeInTextInputLayout, vehicleTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
