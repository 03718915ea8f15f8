/*
 * Wraps the view_contact_seller_buttons layout and gives typed, non-null access to its call, email
 * and text buttons and its root LinearLayout. Both inflate overloads inflate the layout and pass
 * it to bind. Callers can also hand an already inflated view to bind directly. bind looks up each
 * required child by id and throws if any is absent, so a returned instance has every field set.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewContactSellerButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button callSellerButton;

  @NonNull
  public final LinearLayout contactSellerButtonsContainer;

  @NonNull
  public final Button emailSellerButton;

  @NonNull
  public final Button textSellerButton;

  private ViewContactSellerButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button callSellerButton, @NonNull LinearLayout contactSellerButtonsContainer,
      @NonNull Button emailSellerButton, @NonNull Button textSellerButton) {
    this.rootView = rootView;
    this.callSellerButton = callSellerButton;
    this.contactSellerButtonsContainer = contactSellerButtonsContainer;
    this.emailSellerButton = emailSellerButton;
    this.textSellerButton = textSellerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactSellerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactSellerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent without adding it. Attaching happens separately below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_contact_seller_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactSellerButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block runs only on failure. For example, a missing email button gives a
    // message ending in id/emailSellerButton.
    missingId: {
      id = R.id.callSellerButton;
      Button callSellerButton = ViewBindings.findChildViewById(rootView, id);
      if (callSellerButton == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child, so it and getRoot return the same
      // LinearLayout. A root of another type fails this cast with a ClassCastException.
      LinearLayout contactSellerButtonsContainer = (LinearLayout) rootView;

      id = R.id.emailSellerButton;
      Button emailSellerButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSellerButton == null) {
        break missingId;
      }

      id = R.id.textSellerButton;
      Button textSellerButton = ViewBindings.findChildViewById(rootView, id);
      if (textSellerButton == null) {
        break missingId;
      }

      return new ViewContactSellerButtonsBinding((LinearLayout) rootView, callSellerButton,
          contactSellerButtonsContainer, emailSellerButton, textSellerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
