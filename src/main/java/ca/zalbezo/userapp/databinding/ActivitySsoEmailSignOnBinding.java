/*
 * Wraps the sign-on screen's layout so callers reach its email and password inputs, their labels,
 * the forgotPasswordButton text and the register and sign-in buttons through typed fields instead
 * of id lookups. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up every required child and calls the private constructor only once all of them
 * are found. A caller therefore gets either a binding with every field set or an exception naming
 * the first missing view.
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

public final class ActivitySsoEmailSignOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView ssoEmailSignonLabelEmailTextview;

  @NonNull
  public final TextView ssoEmailSignonLabelPasswordTextview;

  /**
   * Private, so bind is the only way to get an instance, and bind passes in only views it has
   * already checked for null.
   */
  private ActivitySsoEmailSignOnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgotPasswordButton, @NonNull EditText inputEmail,
      @NonNull EditText inputPassword, @NonNull Button registerButton,
      @NonNull Button signInButton, @NonNull TextView ssoEmailSignonLabelEmailTextview,
      @NonNull TextView ssoEmailSignonLabelPasswordTextview) {
    this.rootView = rootView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.inputEmail = inputEmail;
    this.inputPassword = inputPassword;
    this.registerButton = registerButton;
    this.signInButton = signInButton;
    this.ssoEmailSignonLabelEmailTextview = ssoEmailSignonLabelEmailTextview;
    this.ssoEmailSignonLabelPasswordTextview = ssoEmailSignonLabelPasswordTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoEmailSignOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoEmailSignOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params suit it. Attach stays false so that the
    // addView below is the single place attachment happens. Passing attachToParent as true with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_sso_email_sign_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoEmailSignOnBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the error message.
    int id;
    // Every lookup first sets id, so a break leaves it on the view that was just missed. If
    // input_email and signInButton are both absent, the message names input_email, because it is
    // checked earlier.
    missingId: {
      id = R.id.forgotPasswordButton;
      TextView forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sso_email_signon_label_email_textview;
      TextView ssoEmailSignonLabelEmailTextview = ViewBindings.findChildViewById(rootView, id);
      if (ssoEmailSignonLabelEmailTextview == null) {
        break missingId;
      }

      id = R.id.sso_email_signon_label_password_textview;
      TextView ssoEmailSignonLabelPasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (ssoEmailSignonLabelPasswordTextview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivitySsoEmailSignOnBinding((LinearLayout) rootView, forgotPasswordButton,
          inputEmail, inputPassword, registerButton, signInButton, ssoEmailSignonLabelEmailTextview,
          ssoEmailSignonLabelPasswordTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
