/*
 * Wraps the view_sso_linked_account layout so callers get its RelativeLayout root and a button, an
 * image view and a text view as typed fields. Both inflate overloads end in bind, which looks up
 * each child by ID and only then calls the private constructor, so an instance holds all three
 * views. Callers can also call bind directly on a view they inflated themselves.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * A view binding class for the view {R.layout.view_sso_linked_account}
 */
@SuppressWarnings("all")
public final class ViewSsoLinkedAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ssoLinkedAccountButton;

  @NonNull
  public final ImageView ssoLinkedAccountImageView;

  @NonNull
  public final TextView ssoLinkedAccountTextView;

  private ViewSsoLinkedAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ssoLinkedAccountButton, @NonNull ImageView ssoLinkedAccountImageView,
      @NonNull TextView ssoLinkedAccountTextView) {
    this.rootView = rootView;
    this.ssoLinkedAccountButton = ssoLinkedAccountButton;
    this.ssoLinkedAccountImageView = ssoLinkedAccountImageView;
    this.ssoLinkedAccountTextView = ssoLinkedAccountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSsoLinkedAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSsoLinkedAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can still build layout params
    // from it, while attaching is left to the explicit addView below; when attachToParent is true
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.view_sso_linked_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSsoLinkedAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking, so breaking out of this block leaves id
    // naming the first missing child; for example, with the button present but no image view, the
    // message names ssoLinkedAccountImageView.
    missingId: {
      id = R.id.ssoLinkedAccountButton;
      Button ssoLinkedAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoLinkedAccountButton == null) {
        break missingId;
      }

      id = R.id.ssoLinkedAccountImageView;
      ImageView ssoLinkedAccountImageView = ViewBindings.findChildViewById(rootView, id);
      if (ssoLinkedAccountImageView == null) {
        break missingId;
      }

      id = R.id.ssoLinkedAccountTextView;
      TextView ssoLinkedAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoLinkedAccountTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewSsoLinkedAccountBinding((RelativeLayout) rootView, ssoLinkedAccountButton,
          ssoLinkedAccountImageView, ssoLinkedAccountTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
