/*
 * Exposes the views of the screen shown after a successful registration: title, message and
 * sent-to texts, buttons to continue, resend the activation email and contact support, and an
 * inner RelativeLayout. The inflate overloads build the tree from the matching layout and pass its
 * root to bind. bind confirms all seven children exist before constructing the object through the
 * private constructor. A missing child stops bind with an exception naming it, so a returned
 * binding never holds a null view.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivitySsoRegistrationSuccessfulBinding implements ViewBinding {
  /**
   * The layout's top view, exposed by getRoot. It is a separate object from marginLayout, which is
   * looked up among the root's descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout marginLayout;

  @NonNull
  public final Button ssoRegistrationSuccessfulContactSupportButton;

  @NonNull
  public final Button ssoRegistrationSuccessfulContinueButton;

  @NonNull
  public final TextView ssoRegistrationSuccessfulEmailSentToTextView;

  @NonNull
  public final TextView ssoRegistrationSuccessfulMessageTextView;

  @NonNull
  public final Button ssoRegistrationSuccessfulResendActivationEmailButton;

  @NonNull
  public final TextView ssoRegistrationSuccessfulTitleTextView;

  /**
   * Private, which leaves bind as the only source of instances. The three Button parameters sit
   * next to each other, so their order must match the call in bind.
   */
  private ActivitySsoRegistrationSuccessfulBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout marginLayout,
      @NonNull Button ssoRegistrationSuccessfulContactSupportButton,
      @NonNull Button ssoRegistrationSuccessfulContinueButton,
      @NonNull TextView ssoRegistrationSuccessfulEmailSentToTextView,
      @NonNull TextView ssoRegistrationSuccessfulMessageTextView,
      @NonNull Button ssoRegistrationSuccessfulResendActivationEmailButton,
      @NonNull TextView ssoRegistrationSuccessfulTitleTextView) {
    this.rootView = rootView;
    this.marginLayout = marginLayout;
    this.ssoRegistrationSuccessfulContactSupportButton = ssoRegistrationSuccessfulContactSupportButton;
    this.ssoRegistrationSuccessfulContinueButton = ssoRegistrationSuccessfulContinueButton;
    this.ssoRegistrationSuccessfulEmailSentToTextView = ssoRegistrationSuccessfulEmailSentToTextView;
    this.ssoRegistrationSuccessfulMessageTextView = ssoRegistrationSuccessfulMessageTextView;
    this.ssoRegistrationSuccessfulResendActivationEmailButton = ssoRegistrationSuccessfulResendActivationEmailButton;
    this.ssoRegistrationSuccessfulTitleTextView = ssoRegistrationSuccessfulTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoRegistrationSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither given container params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoRegistrationSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false in the inflater call and done by addView instead, so the root
    // joins the parent only once. Passing attachToParent as true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sso_registration_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoRegistrationSuccessfulBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // The order of the checks decides which id is reported when several are missing. With
    // margin_layout and the title both gone, the message names margin_layout.
    missingId: {
      // The search goes down through nested layouts, so the buttons and texts below are found
      // whether they sit directly under the root or inside margin_layout.
      id = R.id.margin_layout;
      RelativeLayout marginLayout = ViewBindings.findChildViewById(rootView, id);
      if (marginLayout == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSuccessfulContactSupportButton;
      Button ssoRegistrationSuccessfulContactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSuccessfulContactSupportButton == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSuccessfulContinueButton;
      Button ssoRegistrationSuccessfulContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSuccessfulContinueButton == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSuccessfulEmailSentToTextView;
      TextView ssoRegistrationSuccessfulEmailSentToTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSuccessfulEmailSentToTextView == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSuccessfulMessageTextView;
      TextView ssoRegistrationSuccessfulMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSuccessfulMessageTextView == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSuccessfulResendActivationEmailButton;
      Button ssoRegistrationSuccessfulResendActivationEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSuccessfulResendActivationEmailButton == null) {
        break missingId;
      }

      id = R.id.ssoRegistrationSuccessfulTitleTextView;
      TextView ssoRegistrationSuccessfulTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoRegistrationSuccessfulTitleTextView == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root of another type raises
      // ClassCastException rather than the missing-view exception.
      return new ActivitySsoRegistrationSuccessfulBinding((RelativeLayout) rootView, marginLayout,
          ssoRegistrationSuccessfulContactSupportButton, ssoRegistrationSuccessfulContinueButton,
          ssoRegistrationSuccessfulEmailSentToTextView, ssoRegistrationSuccessfulMessageTextView,
          ssoRegistrationSuccessfulResendActivationEmailButton, ssoRegistrationSuccessfulTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
