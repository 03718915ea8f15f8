/*
 * Gives typed access to the fragment_request_textseller_lead layout, a ScrollView form with name,
 * phone and message inputs, their labels, two text blocks, a ConstraintLayout Group and four
 * included divider sections. inflate builds the tree and passes it to bind, which looks up the
 * thirteen required views in a fixed order, wraps each divider in its own binding, and throws
 * naming the first absent ID; otherwise it fills the final fields once. Callers use getRoot to
 * place the form and the public fields to read inputs or change labels.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentRequestTextsellerLeadBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to it; returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the four divider fields is a separate ViewFormSectionDividerBinding instance tied to
   * its own included view, so changing one leaves the other three unchanged.
   */
  @NonNull
  public final ViewFormSectionDividerBinding divider1;

  @NonNull
  public final ViewFormSectionDividerBinding divider2;

  @NonNull
  public final ViewFormSectionDividerBinding divider3;

  @NonNull
  public final ViewFormSectionDividerBinding divider4;

  @NonNull
  public final TextView emailSellerLeadAgreementTextView;

  @NonNull
  public final TextView emailSellerLeadSubtitleTextView;

  /**
   * A ConstraintLayout Group is a View subclass, so it is found by ID like any other child and
   * held with its own type.
   */
  @NonNull
  public final Group groupRequestText;

  /**
   * The three inputs are held as EditText, so their lookups fail with ClassCastException if a view
   * with one of these IDs is of another type.
   */
  @NonNull
  public final EditText inputMessage;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView textSellerLabelMessage;

  @NonNull
  public final TextView textSellerLabelName;

  /**
   * Private, so instances exist only after bind has confirmed all thirteen lookups.
   */
  private FragmentRequestTextsellerLeadBinding(@NonNull ScrollView rootView,
      @NonNull ViewFormSectionDividerBinding divider1,
      @NonNull ViewFormSectionDividerBinding divider2,
      @NonNull ViewFormSectionDividerBinding divider3,
      @NonNull ViewFormSectionDividerBinding divider4,
      @NonNull TextView emailSellerLeadAgreementTextView,
      @NonNull TextView emailSellerLeadSubtitleTextView, @NonNull Group groupRequestText,
      @NonNull EditText inputMessage, @NonNull EditText inputName, @NonNull EditText inputPhone,
      @NonNull TextView labelPhone, @NonNull TextView textSellerLabelMessage,
      @NonNull TextView textSellerLabelName) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.emailSellerLeadAgreementTextView = emailSellerLeadAgreementTextView;
    this.emailSellerLeadSubtitleTextView = emailSellerLeadSubtitleTextView;
    this.groupRequestText = groupRequestText;
    this.inputMessage = inputMessage;
    this.inputName = inputName;
    this.inputPhone = inputPhone;
    this.labelPhone = labelPhone;
    this.textSellerLabelMessage = textSellerLabelMessage;
    this.textSellerLabelName = textSellerLabelName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestTextsellerLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestTextsellerLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it; attachToParent is applied by addView
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_request_textseller_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestTextsellerLeadBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out so its ID can be reported.
    int id;
    // The order is the four dividers, the two text blocks, the group, the message, name and phone
    // inputs, then the three labels; if both divider3 and input_name are absent, only divider3 is
    // reported.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      // Each divider is wrapped as soon as it is found, so a binding already exists for it when a
      // later lookup fails and the method throws.
      ViewFormSectionDividerBinding binding_divider1 = ViewFormSectionDividerBinding.bind(divider1);

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      ViewFormSectionDividerBinding binding_divider2 = ViewFormSectionDividerBinding.bind(divider2);

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }
      ViewFormSectionDividerBinding binding_divider3 = ViewFormSectionDividerBinding.bind(divider3);

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }
      // All four dividers share one binding class, and each call creates a fresh binding for the
      // view found under its own ID.
      ViewFormSectionDividerBinding binding_divider4 = ViewFormSectionDividerBinding.bind(divider4);

      id = R.id.email_seller_lead_agreement_text_view;
      TextView emailSellerLeadAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailSellerLeadAgreementTextView == null) {
        break missingId;
      }

      id = R.id.email_seller_lead_subtitle_text_view;
      TextView emailSellerLeadSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailSellerLeadSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.group_request_text;
      // Looked up within the root like the other children and typed as Group through the generic
      // cast on assignment.
      Group groupRequestText = ViewBindings.findChildViewById(rootView, id);
      if (groupRequestText == null) {
        break missingId;
      }

      id = R.id.input_message;
      EditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.input_name;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.label_phone;
      TextView labelPhone = ViewBindings.findChildViewById(rootView, id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.text_seller_label_message;
      TextView textSellerLabelMessage = ViewBindings.findChildViewById(rootView, id);
      if (textSellerLabelMessage == null) {
        break missingId;
      }

      id = R.id.text_seller_label_name;
      TextView textSellerLabelName = ViewBindings.findChildViewById(rootView, id);
      if (textSellerLabelName == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast needs the layout's root to be a
      // ScrollView.
      return new FragmentRequestTextsellerLeadBinding((ScrollView) rootView, binding_divider1,
          binding_divider2, binding_divider3, binding_divider4, emailSellerLeadAgreementTextView,
          emailSellerLeadSubtitleTextView, groupRequestText, inputMessage, inputName, inputPhone,
          labelPhone, textSellerLabelMessage, textSellerLabelName);
    }
    // id keeps the ID of the lookup that broke out, for example R.id.label_phone when only that
    // label is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
