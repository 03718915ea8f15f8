/*
 * Collects typed references to the fragment_inquiry layout's views into one immutable holder: the
 * name, email, phone and question inputs with their text input layouts, the send button, the
 * sending-progress FrameLayout, payment summary, toolbar and title. inflate loads the layout and
 * hands the root to bind. bind looks up the seventeen required children by id in a fixed order and
 * throws on the first one that is absent, naming its resource. The payment disclaimer is an
 * included sub-layout wrapped in its own ViewDisclaimerBinding, and the root is cast to
 * ConstraintLayout.
 */
package ca.zalbezo.payment_calculator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.payment_calculator.R;
import ca.zalbezo.payment_calculator.ui.views.PaymentSummaryView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInquiryBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final LinearLayout inquiryLayout;

  @NonNull
  public final ScrollView inquiryScrollView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final TextInputLayout nameTextInputLayout;

  /**
   * Nested binding for the included disclaimer layout, not its raw root view.
   */
  @NonNull
  public final ViewDisclaimerBinding paymentDisclaimer;

  @NonNull
  public final PaymentSummaryView paymentSummary;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextInputLayout phoneTextInputLayout;

  @NonNull
  public final EditText questionEditText;

  @NonNull
  public final TextInputLayout questionTextInputLayout;

  @NonNull
  public final Button sendInquiryButton;

  /**
   * Typed only as a FrameLayout container, so callers can treat it as a generic view group, for
   * example to change its visibility.
   */
  @NonNull
  public final FrameLayout sendingInquiryProgress;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView vehicleTitle;

  /**
   * Private, so instances come only from bind once every view is found. The parameter order must
   * match the argument list in bind whenever a view is added or removed.
   */
  private FragmentInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout inquiryLayout,
      @NonNull ScrollView inquiryScrollView, @NonNull EditText nameEditText,
      @NonNull TextInputLayout nameTextInputLayout,
      @NonNull ViewDisclaimerBinding paymentDisclaimer,
      @NonNull PaymentSummaryView paymentSummary, @NonNull EditText phoneEditText,
      @NonNull TextInputLayout phoneTextInputLayout, @NonNull EditText questionEditText,
      @NonNull TextInputLayout questionTextInputLayout, @NonNull Button sendInquiryButton,
      @NonNull FrameLayout sendingInquiryProgress, @NonNull Toolbar toolBar,
      @NonNull TextView vehicleTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.inquiryLayout = inquiryLayout;
    this.inquiryScrollView = inquiryScrollView;
    this.nameEditText = nameEditText;
    this.nameTextInputLayout = nameTextInputLayout;
    this.paymentDisclaimer = paymentDisclaimer;
    this.paymentSummary = paymentSummary;
    this.phoneEditText = phoneEditText;
    this.phoneTextInputLayout = phoneTextInputLayout;
    this.questionEditText = questionEditText;
    this.questionTextInputLayout = questionTextInputLayout;
    this.sendInquiryButton = sendInquiryButton;
    this.sendingInquiryProgress = sendingInquiryProgress;
    this.toolBar = toolBar;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters declared on the layout's root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout itself. Attaching
    // happens by hand just after, and that needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInquiryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Each step sets id first, so a break leaves the first missing view's id behind. For example,
    // if phone_text_input_layout is absent, the ten lookups before it succeed, and the reported
    // name is that of R.id.phone_text_input_layout. Lookups search only under rootView, so ids
    // shared with the detail layout do not interfere.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.inquiry_layout;
      LinearLayout inquiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (inquiryLayout == null) {
        break missingId;
      }

      id = R.id.inquiry_scroll_view;
      ScrollView inquiryScrollView = ViewBindings.findChildViewById(rootView, id);
      if (inquiryScrollView == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_text_input_layout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.payment_disclaimer;
      // Fetched as a plain View because it is the root of an included layout;
      // ViewDisclaimerBinding.bind then wraps it before the remaining lookups continue.
      View paymentDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (paymentDisclaimer == null) {
        break missingId;
      }
      ViewDisclaimerBinding binding_paymentDisclaimer = ViewDisclaimerBinding.bind(paymentDisclaimer);

      id = R.id.payment_summary;
      PaymentSummaryView paymentSummary = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummary == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.phone_text_input_layout;
      TextInputLayout phoneTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextInputLayout == null) {
        break missingId;
      }

      id = R.id.question_edit_text;
      EditText questionEditText = ViewBindings.findChildViewById(rootView, id);
      if (questionEditText == null) {
        break missingId;
      }

      id = R.id.question_text_input_layout;
      TextInputLayout questionTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionTextInputLayout == null) {
        break missingId;
      }

      id = R.id.send_inquiry_button;
      Button sendInquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (sendInquiryButton == null) {
        break missingId;
      }

      id = R.id.sending_inquiry_progress;
      // Looked up as the FrameLayout itself, not as a progress widget inside it.
      FrameLayout sendingInquiryProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendingInquiryProgress == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // This is the seventeenth and final lookup; passing it means every required view was found.
      id = R.id.vehicle_title;
      TextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The disclaimer is passed as
      // its nested binding in the position the constructor expects.
      return new FragmentInquiryBinding((ConstraintLayout) rootView, appBarLayout, emailEditText,
          emailTextInputLayout, inquiryLayout, inquiryScrollView, nameEditText, nameTextInputLayout,
          binding_paymentDisclaimer, paymentSummary, phoneEditText, phoneTextInputLayout,
          questionEditText, questionTextInputLayout, sendInquiryButton, sendingInquiryProgress,
          toolBar, vehicleTitle);
    }
    // Reached only through a break. getResourceName converts the id left in id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
