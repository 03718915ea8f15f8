/*
 * Binds a message-bubble layout to typed fields: an actions container, call, chat and email
 * buttons, and an image. Both inflate overloads call bind, which searches for the five children in
 * a fixed order. It builds the binding only when all five are found, and otherwise throws naming
 * the first absent id. The ConstraintLayout root is not looked up but cast, and it is kept for
 * getRoot().
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

public final class UiMessageBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This child is found by its own id like the buttons are, so it is independent of where the
   * buttons sit inside the layout.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final Button callButton;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final Button emailButton;

  @NonNull
  public final ImageView messageBubbleImageview;

  private UiMessageBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull Button callButton,
      @NonNull Button chatButton, @NonNull Button emailButton,
      @NonNull ImageView messageBubbleImageview) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.callButton = callButton;
    this.chatButton = chatButton;
    this.emailButton = emailButton;
    this.messageBubbleImageview = messageBubbleImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMessageBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller is responsible for placing getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMessageBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, which keeps root as the layout root. addView then
    // attaches it manually, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_message_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMessageBubbleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // Every lookup writes id first. If chat_button is the first to come back null, id equals
    // R.id.chat_button at the break, and the later email and image lookups are skipped.
    missingId: {
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.call_button;
      Button callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.chat_button;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.email_button;
      Button emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.message_bubble_imageview;
      ImageView messageBubbleImageview = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleImageview == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws ClassCastException only after all
      // five children are found.
      return new UiMessageBubbleBinding((ConstraintLayout) rootView, actionsContainer, callButton,
          chatButton, emailButton, messageBubbleImageview);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
