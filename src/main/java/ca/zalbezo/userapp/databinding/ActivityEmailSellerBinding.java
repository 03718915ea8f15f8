/*
 * Connects the activity_email_seller layout to typed fields. The inflate methods build the view
 * tree and pass its root to bind. bind finds the FrameLayout with id fragment_placeholder and
 * wraps it together with the RelativeLayout root. The result is immutable: callers get the root
 * through getRoot and the placeholder frame through a final field.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivityEmailSellerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  private ActivityEmailSellerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentPlaceholder) {
    this.rootView = rootView;
    this.fragmentPlaceholder = fragmentPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailSellerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailSellerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters. The explicit
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailSellerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup, so after a break it names the view that was missing.
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      // This cast requires the layout's root element to be a RelativeLayout.
      return new ActivityEmailSellerBinding((RelativeLayout) rootView, fragmentPlaceholder);
    }
    // Reached only through the break. The full resource name, not just the number, goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
