/*
 * Binds a subscription dialog layout, rooted at a LinearLayout, that holds description and
 * disclaimer text, an email input with its inner edit text, a notification switch with its
 * message, and a subscribe button. Callers either inflate it, which delegates to bind, or call
 * bind on an existing tree. bind searches for the seven children in declaration order and stops at
 * the first one absent, throwing with that view's resource name, so any returned instance has all
 * fields non-null.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.views.SwitchView;
import ca.zalbezo.userapp.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MreSubscriptionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mreSubscriptionDialogDescription;

  @NonNull
  public final TextView mreSubscriptionDialogDisclaimer;

  /**
   * Container view; the editable field inside it is held separately in
   * mreSubscriptionDialogEmailEdittext and checked by its own lookup.
   */
  @NonNull
  public final TextInputLayout mreSubscriptionDialogEmail;

  @NonNull
  public final TextInputEditText mreSubscriptionDialogEmailEdittext;

  /**
   * Typed as the app's own SwitchView, so a view of another class under this id throws
   * ClassCastException in bind instead of raising the missing-view error.
   */
  @NonNull
  public final SwitchView mreSubscriptionDialogNotification;

  @NonNull
  public final TextView mreSubscriptionDialogNotificationMessage;

  @NonNull
  public final Button mreSubscriptionDialogSubscribe;

  private MreSubscriptionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mreSubscriptionDialogDescription,
      @NonNull TextView mreSubscriptionDialogDisclaimer,
      @NonNull TextInputLayout mreSubscriptionDialogEmail,
      @NonNull TextInputEditText mreSubscriptionDialogEmailEdittext,
      @NonNull SwitchView mreSubscriptionDialogNotification,
      @NonNull TextView mreSubscriptionDialogNotificationMessage,
      @NonNull Button mreSubscriptionDialogSubscribe) {
    this.rootView = rootView;
    this.mreSubscriptionDialogDescription = mreSubscriptionDialogDescription;
    this.mreSubscriptionDialogDisclaimer = mreSubscriptionDialogDisclaimer;
    this.mreSubscriptionDialogEmail = mreSubscriptionDialogEmail;
    this.mreSubscriptionDialogEmailEdittext = mreSubscriptionDialogEmailEdittext;
    this.mreSubscriptionDialogNotification = mreSubscriptionDialogNotification;
    this.mreSubscriptionDialogNotificationMessage = mreSubscriptionDialogNotificationMessage;
    this.mreSubscriptionDialogSubscribe = mreSubscriptionDialogSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MreSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MreSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only shapes its layout parameters. The
    // explicit addView below is the one attach step and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mre_subscription_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MreSubscriptionDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.mre_subscription_dialog_description;
      TextView mreSubscriptionDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (mreSubscriptionDialogDescription == null) {
        break missingId;
      }

      id = R.id.mre_subscription_dialog_disclaimer;
      TextView mreSubscriptionDialogDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (mreSubscriptionDialogDisclaimer == null) {
        break missingId;
      }

      id = R.id.mre_subscription_dialog_email;
      TextInputLayout mreSubscriptionDialogEmail = ViewBindings.findChildViewById(rootView, id);
      if (mreSubscriptionDialogEmail == null) {
        break missingId;
      }

      // Looked up from the root like the others, not from inside mreSubscriptionDialogEmail, so it
      // only has to sit somewhere under rootView.
      id = R.id.mre_subscription_dialog_email_edittext;
      TextInputEditText mreSubscriptionDialogEmailEdittext =
          ViewBindings.findChildViewById(rootView, id);
      if (mreSubscriptionDialogEmailEdittext == null) {
        break missingId;
      }

      id = R.id.mre_subscription_dialog_notification;
      SwitchView mreSubscriptionDialogNotification = ViewBindings.findChildViewById(rootView, id);
      if (mreSubscriptionDialogNotification == null) {
        break missingId;
      }

      id = R.id.mre_subscription_dialog_notification_message;
      TextView mreSubscriptionDialogNotificationMessage =
          ViewBindings.findChildViewById(rootView, id);
      if (mreSubscriptionDialogNotificationMessage == null) {
        break missingId;
      }

      id = R.id.mre_subscription_dialog_subscribe;
      Button mreSubscriptionDialogSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (mreSubscriptionDialogSubscribe == null) {
        break missingId;
      }

      // All seven lookups succeeded; the cast makes a root that is not a LinearLayout throw
      // ClassCastException here, after every child was found.
      return new MreSubscriptionDialogBinding((LinearLayout) rootView,
          mreSubscriptionDialogDescription, mreSubscriptionDialogDisclaimer,
          mreSubscriptionDialogEmail, mreSubscriptionDialogEmailEdittext,
          mreSubscriptionDialogNotification, mreSubscriptionDialogNotificationMessage,
          mreSubscriptionDialogSubscribe);
    }
    // Example: if the button is absent, id still holds R.id.mre_subscription_dialog_subscribe and
    // the message ends in id/mre_subscription_dialog_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
