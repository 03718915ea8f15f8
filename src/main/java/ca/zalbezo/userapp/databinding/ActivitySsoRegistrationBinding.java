/*
 * Gives typed access to the registration form: inputs for email, password, confirmed password,
 * security question and security answer, a label view for each, the join button and the
 * terms-of-use text. Both inflate overloads build the view tree from the registration layout and
 * hand its root to bind. bind checks the twelve children in a fixed order and either returns an
 * instance whose fields are all set or throws, so code reading the fields never meets null. The
 * binding only holds references; reading the entered text and reacting to the join button are left
 * to whoever holds it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivitySsoRegistrationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its type is LinearLayout because bind casts the root
   * to that.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ssoRegistrationConfirmPasswordEditText;

  @NonNull
  public final TextView ssoRegistrationConfirmPasswordLabelTextView;

  @NonNull
  public final EditText ssoRegistrationEmailEditText;

  @NonNull
  public final TextView ssoRegistrationEmailLabelTextView;

  @NonNull
  public final Button ssoRegistrationJoinButton;

  @NonNull
  public final EditText ssoRegistrationPasswordEditText;

  @NonNull
  public final TextView ssoRegistrationPasswordLabelTextView;

  @NonNull
  public final EditText ssoRegistrationSecurityAnswerEditText;

  @NonNull
  public final TextView ssoRegistrationSecurityAnswerLabelTextView;

  @NonNull
  public final EditText ssoRegistrationSecurityQuestionEditText;

  @NonNull
  public final TextView ssoRegistrationSecurityQuestionLabelTextView;

  @NonNull
  public final TextView ssoRegistrationTermsOfUseTextView;

  /**
   * Arguments come in the same order as the lookups in bind, and several share a type, such as the
   * five EditTexts. Swapping two of them would still compile but put the wrong view in a field, so
   * keep this list and the call in bind matched.
   */
  private ActivitySsoRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ssoRegistrationConfirmPasswordEditText,
      @NonNull TextView ssoRegistrationConfirmPasswordLabelTextView,
      @NonNull EditText ssoRegistrationEmailEditText,
      @NonNull TextView ssoRegistrationEmailLabelTextView,
      @NonNull Button ssoRegistrationJoinButton, @NonNull EditText ssoRegistrationPasswordEditText,
      @NonNull TextView ssoRegistrationPasswordLabelTextView,
      @NonNull EditText ssoRegistrationSecurityAnswerEditText,
      @NonNull TextView ssoRegistrationSecurityAnswerLabelTextView,
      @NonNull EditText ssoRegistrationSecurityQuestionEditText,
      @NonNull TextView ssoRegistrationSecurityQuestionLabelTextView,
      @NonNull TextView ssoRegistrationTermsOfUseTextView) {
    this.rootView = rootView;
    this.ssoRegistrationConfirmPasswordEditText = ssoRegistrationConfirmPasswordEditText;
    this.ssoRegistrationConfirmPasswordLabelTextView = ssoRegistrationConfirmPasswordLabelTextView;
    this.ssoRegistrationEmailEditText = ssoRegistrationEmailEditText;
    this.ssoRegistrationEmailLabelTextView = ssoRegistrationEmailLabelTextView;
    this.ssoRegistrationJoinButton = ssoRegistrationJoinButton;
    this.ssoRegistrationPasswordEditText = ssoRegistrationPasswordEditText;
    this.ssoRegistrationPasswordLabelTextView = ssoRegistrationPasswordLabelTextView;
    this.ssoRegistrationSecurityAnswerEditText = ssoRegistrationSecurityAnswerEditText;
    this.ssoRegistrationSecurityAnswerLabelTextView = ssoRegistrationSecurityAnswerLabelTextView;
    this.ssoRegistrationSecurityQuestionEditText = ssoRegistrationSecurityQuestionEditText;
    this.ssoRegistrationSecurityQuestionLabelTextView = ssoRegistrationSecurityQuestionLabelTextView;
    this.ssoRegistrationTermsOfUseTextView = ssoRegistrationTermsOfUseTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching afterwards means the root is added to the
    // parent once, by addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_sso_registration, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoRegistrationBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Lookups run in this order and stop at the first miss. If a root from some other layout is
    // passed in, the very first lookup fails, so the message names
    // ssoRegistrationConfirmPasswordEditText even if the join button and the rest are absent too.
    missingId: {
      id = R.id.ssoRegistrationConfirmPasswordEditText;
      EditText ssoRegistrationConfirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationConfirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationConfirmPasswordLabelTextView;
      TextView ssoRegistrationConfirmPasswordLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationConfirmPasswordLabelTextView == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationEmailEditText;
      EditText ssoRegistrationEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationEmailEditText == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationEmailLabelTextView;
      TextView ssoRegistrationEmailLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationEmailLabelTextView == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationJoinButton;
      Button ssoRegistrationJoinButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationJoinButton == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationPasswordEditText;
      EditText ssoRegistrationPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationPasswordEditText == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationPasswordLabelTextView;
      TextView ssoRegistrationPasswordLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationPasswordLabelTextView == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSecurityAnswerEditText;
      EditText ssoRegistrationSecurityAnswerEditText = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSecurityAnswerEditText == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSecurityAnswerLabelTextView;
      TextView ssoRegistrationSecurityAnswerLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSecurityAnswerLabelTextView == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSecurityQuestionEditText;
      EditText ssoRegistrationSecurityQuestionEditText = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSecurityQuestionEditText == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSecurityQuestionLabelTextView;
      TextView ssoRegistrationSecurityQuestionLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSecurityQuestionLabelTextView == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationTermsOfUseTextView;
      TextView ssoRegistrationTermsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationTermsOfUseTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. A root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new ActivitySsoRegistrationBinding((LinearLayout) rootView,
          ssoRegistrationConfirmPasswordEditText, ssoRegistrationConfirmPasswordLabelTextView,
          ssoRegistrationEmailEditText, ssoRegistrationEmailLabelTextView,
          ssoRegistrationJoinButton, ssoRegistrationPasswordEditText,
          ssoRegistrationPasswordLabelTextView, ssoRegistrationSecurityAnswerEditText,
          ssoRegistrationSecurityAnswerLabelTextView, ssoRegistrationSecurityQuestionEditText,
          ssoRegistrationSecurityQuestionLabelTextView, ssoRegistrationTermsOfUseTextView);
    }
    // getResourceName gives the id in package:type/entry form, so a missing join button yields a
    // message ending in id/ssoRegistrationJoinButton. Callers that want to handle a failed bind
    // must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
