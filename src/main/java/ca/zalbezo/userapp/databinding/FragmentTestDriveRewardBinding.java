/*
 * Exposes the fragment_test_drive_reward layout, whose root must be a LinearLayout, through
 * seventeen public final fields. Ten hold views directly, nine TextViews and one EditText. The
 * other seven hold nested bindings: one ViewTestDriveChooseGiftCardBinding, five
 * ViewFormInputTextFieldBinding and one ViewTextWithSwitchBinding, each made by handing the found
 * view to that type's own bind. Instances come only from bind, reached directly or through either
 * inflate method, and bind checks the ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentTestDriveRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view: it wraps the view found at
   * test_drive_reward_choose_gift_card_layout.
   */
  @NonNull
  public final ViewTestDriveChooseGiftCardBinding testDriveRewardChooseGiftCardLayout;

  /**
   * The first of five ViewFormInputTextFieldBinding fields; each comes from its own bind call on a
   * different view found by its own id.
   */
  @NonNull
  public final ViewFormInputTextFieldBinding testDriveRewardConfirmEmailField;

  @NonNull
  public final TextView testDriveRewardDialogMessage;

  @NonNull
  public final ViewFormInputTextFieldBinding testDriveRewardEmailField;

  @NonNull
  public final ViewFormInputTextFieldBinding testDriveRewardFirstNameField;

  @NonNull
  public final TextView testDriveRewardHeading;

  @NonNull
  public final ViewFormInputTextFieldBinding testDriveRewardLastNameField;

  /**
   * The only EditText among the fields; the other plain views are TextViews.
   */
  @NonNull
  public final EditText testDriveRewardMessageInput;

  @NonNull
  public final TextView testDriveRewardMessageLabel;

  @NonNull
  public final ViewFormInputTextFieldBinding testDriveRewardPhoneField;

  /**
   * Wraps the view found at test_drive_reward_policy_terms_agreement_switch in a
   * ViewTextWithSwitchBinding.
   */
  @NonNull
  public final ViewTextWithSwitchBinding testDriveRewardPolicyTermsAgreementSwitch;

  @NonNull
  public final TextView testDriveRewardPrivacyPolicy;

  @NonNull
  public final TextView testDriveRewardScheduleTestDrive;

  @NonNull
  public final TextView testDriveRewardSelectedTermsAndConditionsText;

  @NonNull
  public final TextView testDriveRewardSellerAddress;

  @NonNull
  public final TextView testDriveRewardSellerPhone;

  @NonNull
  public final TextView testDriveRewardTermsAndConditions;

  /**
   * Private and called only from bind, after all seventeen lookups and seven nested binds have
   * succeeded. Many parameters share a type, so swapping two of the same type would still compile
   * but store the wrong view in each field.
   */
  private FragmentTestDriveRewardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTestDriveChooseGiftCardBinding testDriveRewardChooseGiftCardLayout,
      @NonNull ViewFormInputTextFieldBinding testDriveRewardConfirmEmailField,
      @NonNull TextView testDriveRewardDialogMessage,
      @NonNull ViewFormInputTextFieldBinding testDriveRewardEmailField,
      @NonNull ViewFormInputTextFieldBinding testDriveRewardFirstNameField,
      @NonNull TextView testDriveRewardHeading,
      @NonNull ViewFormInputTextFieldBinding testDriveRewardLastNameField,
      @NonNull EditText testDriveRewardMessageInput, @NonNull TextView testDriveRewardMessageLabel,
      @NonNull ViewFormInputTextFieldBinding testDriveRewardPhoneField,
      @NonNull ViewTextWithSwitchBinding testDriveRewardPolicyTermsAgreementSwitch,
      @NonNull TextView testDriveRewardPrivacyPolicy,
      @NonNull TextView testDriveRewardScheduleTestDrive,
      @NonNull TextView testDriveRewardSelectedTermsAndConditionsText,
      @NonNull TextView testDriveRewardSellerAddress, @NonNull TextView testDriveRewardSellerPhone,
      @NonNull TextView testDriveRewardTermsAndConditions) {
    this.rootView = rootView;
    this.testDriveRewardChooseGiftCardLayout = testDriveRewardChooseGiftCardLayout;
    this.testDriveRewardConfirmEmailField = testDriveRewardConfirmEmailField;
    this.testDriveRewardDialogMessage = testDriveRewardDialogMessage;
    this.testDriveRewardEmailField = testDriveRewardEmailField;
    this.testDriveRewardFirstNameField = testDriveRewardFirstNameField;
    this.testDriveRewardHeading = testDriveRewardHeading;
    this.testDriveRewardLastNameField = testDriveRewardLastNameField;
    this.testDriveRewardMessageInput = testDriveRewardMessageInput;
    this.testDriveRewardMessageLabel = testDriveRewardMessageLabel;
    this.testDriveRewardPhoneField = testDriveRewardPhoneField;
    this.testDriveRewardPolicyTermsAgreementSwitch = testDriveRewardPolicyTermsAgreementSwitch;
    this.testDriveRewardPrivacyPolicy = testDriveRewardPrivacyPolicy;
    this.testDriveRewardScheduleTestDrive = testDriveRewardScheduleTestDrive;
    this.testDriveRewardSelectedTermsAndConditionsText = testDriveRewardSelectedTermsAndConditionsText;
    this.testDriveRewardSellerAddress = testDriveRewardSellerAddress;
    this.testDriveRewardSellerPhone = testDriveRewardSellerPhone;
    this.testDriveRewardTermsAndConditions = testDriveRewardTermsAndConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestDriveRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestDriveRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params while keeping
    // the returned value the new root, which bind needs; attaching is done by hand next.
    View root = inflater.inflate(R.layout.fragment_test_drive_reward, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestDriveRewardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so a break leaves the failed one behind. With
    // test_drive_reward_heading and test_drive_reward_seller_phone both missing, the block is left
    // at heading, the sixth lookup, and only heading is named.
    missingId: {
      id = R.id.test_drive_reward_choose_gift_card_layout;
      // Typed as View because it is only handed to ViewTestDriveChooseGiftCardBinding.bind, not
      // stored.
      View testDriveRewardChooseGiftCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardChooseGiftCardLayout == null) {
        break missingId;
      }
      // Runs before the next lookup, so an exception from this nested bind leaves the method at
      // once and any later missing id goes unreported.
      ViewTestDriveChooseGiftCardBinding binding_testDriveRewardChooseGiftCardLayout = ViewTestDriveChooseGiftCardBinding.bind(testDriveRewardChooseGiftCardLayout);

      id = R.id.test_drive_reward_confirm_email_field;
      View testDriveRewardConfirmEmailField = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardConfirmEmailField == null) {
        break missingId;
      }
      // Same pattern as the gift card layout: the nested binding, not the raw view, is what the
      // constructor receives.
      ViewFormInputTextFieldBinding binding_testDriveRewardConfirmEmailField = ViewFormInputTextFieldBinding.bind(testDriveRewardConfirmEmailField);

      id = R.id.test_drive_reward_dialog_message;
      // Plain views are assigned straight to their field types; a view of another class under this
      // id would fail with ClassCastException at the assignment.
      TextView testDriveRewardDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardDialogMessage == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_email_field;
      View testDriveRewardEmailField = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardEmailField == null) {
        break missingId;
      }
      ViewFormInputTextFieldBinding binding_testDriveRewardEmailField = ViewFormInputTextFieldBinding.bind(testDriveRewardEmailField);

      id = R.id.test_drive_reward_first_name_field;
      View testDriveRewardFirstNameField = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardFirstNameField == null) {
        break missingId;
      }
      ViewFormInputTextFieldBinding binding_testDriveRewardFirstNameField = ViewFormInputTextFieldBinding.bind(testDriveRewardFirstNameField);

      id = R.id.test_drive_reward_heading;
      TextView testDriveRewardHeading = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardHeading == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_last_name_field;
      View testDriveRewardLastNameField = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardLastNameField == null) {
        break missingId;
      }
      ViewFormInputTextFieldBinding binding_testDriveRewardLastNameField = ViewFormInputTextFieldBinding.bind(testDriveRewardLastNameField);

      id = R.id.test_drive_reward_message_input;
      // Declared as EditText, so the view at this id must be an EditText or a subclass of it.
      EditText testDriveRewardMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardMessageInput == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_message_label;
      TextView testDriveRewardMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardMessageLabel == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_phone_field;
      View testDriveRewardPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardPhoneField == null) {
        break missingId;
      }
      ViewFormInputTextFieldBinding binding_testDriveRewardPhoneField = ViewFormInputTextFieldBinding.bind(testDriveRewardPhoneField);

      id = R.id.test_drive_reward_policy_terms_agreement_switch;
      // findChildViewById yields null when no view with this id is found under rootView, which is
      // the only failure checked before the nested bind.
      View testDriveRewardPolicyTermsAgreementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardPolicyTermsAgreementSwitch == null) {
        break missingId;
      }
      // The switch row becomes a ViewTextWithSwitchBinding. It is the last nested binding built,
      // so failures after it come only from the plain TextView lookups.
      ViewTextWithSwitchBinding binding_testDriveRewardPolicyTermsAgreementSwitch = ViewTextWithSwitchBinding.bind(testDriveRewardPolicyTermsAgreementSwitch);

      id = R.id.test_drive_reward_privacy_policy;
      TextView testDriveRewardPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_schedule_test_drive;
      TextView testDriveRewardScheduleTestDrive = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardScheduleTestDrive == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_selected_terms_and_conditions_text;
      TextView testDriveRewardSelectedTermsAndConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardSelectedTermsAndConditionsText == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_seller_address;
      TextView testDriveRewardSellerAddress = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardSellerAddress == null) {
        break missingId;
      }

      id = R.id.test_drive_reward_seller_phone;
      TextView testDriveRewardSellerPhone = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardSellerPhone == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all seventeen ids were found.
      id = R.id.test_drive_reward_terms_and_conditions;
      TextView testDriveRewardTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (testDriveRewardTermsAndConditions == null) {
        break missingId;
      }

      // Fails with ClassCastException unless rootView is a LinearLayout. Nested bindings go in as
      // binding objects, and plain views as the views themselves.
      return new FragmentTestDriveRewardBinding((LinearLayout) rootView,
          binding_testDriveRewardChooseGiftCardLayout, binding_testDriveRewardConfirmEmailField,
          testDriveRewardDialogMessage, binding_testDriveRewardEmailField,
          binding_testDriveRewardFirstNameField, testDriveRewardHeading,
          binding_testDriveRewardLastNameField, testDriveRewardMessageInput,
          testDriveRewardMessageLabel, binding_testDriveRewardPhoneField,
          binding_testDriveRewardPolicyTermsAgreementSwitch, testDriveRewardPrivacyPolicy,
          testDriveRewardScheduleTestDrive, testDriveRewardSelectedTermsAndConditionsText,
          testDriveRewardSellerAddress, testDriveRewardSellerPhone,
          testDriveRewardTermsAndConditions);
    }
    // getResourceName turns the numeric id left by the break into its full resource name; the
    // local String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
