/*
 * Binds the view_row_with_toggle layout: a LinearLayout root holding a Switch and two TextViews.
 * bind looks the three views up in field order and stops at the first one that is missing. The
 * finished object is immutable and exposes the root only through getRoot, which returns that same
 * LinearLayout each time.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewRowWithToggleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch toggleButton;

  @NonNull
  public final TextView toggleLabelTextView;

  @NonNull
  public final TextView toggleTextView;

  private ViewRowWithToggleBinding(@NonNull LinearLayout rootView, @NonNull Switch toggleButton,
      @NonNull TextView toggleLabelTextView, @NonNull TextView toggleTextView) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
    this.toggleLabelTextView = toggleLabelTextView;
    this.toggleTextView = toggleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowWithToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRowWithToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached yet, and bind receives it either way, so the root is the
    // same object whether or not it was added to the parent.
    View root = inflater.inflate(R.layout.view_row_with_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRowWithToggleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order. For example, if toggleButton is found but
      // toggleLabelTextView is not, id still holds R.id.toggleLabelTextView when the block is
      // left, so the message names that view and toggleTextView is never looked up.
      id = R.id.toggleButton;
      Switch toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.toggleLabelTextView;
      TextView toggleLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (toggleLabelTextView == null) {
        break missingId;
      }

      id = R.id.toggleTextView;
      TextView toggleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toggleTextView == null) {
        break missingId;
      }

      // This point is reached only when all three lookups returned non-null, which keeps the
      // @NonNull promise on every field.
      return new ViewRowWithToggleBinding((LinearLayout) rootView, toggleButton, toggleLabelTextView,
          toggleTextView);
    }
    // Only the first missing id is reported, so a layout missing several views needs one fix per
    // run to surface each of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
