/*
 * Connects the activity_text_seller_lead layout to typed fields: a LinearLayout root and a
 * FrameLayout with id fragment_placeholder. The inflate methods build the tree and pass its root
 * to bind. bind finds the frame, throws with its resource name if absent, and otherwise returns an
 * immutable binding with the root available through getRoot.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ActivityTextSellerLeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  private ActivityTextSellerLeadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentPlaceholder) {
    this.rootView = rootView;
    this.fragmentPlaceholder = fragmentPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextSellerLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextSellerLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout parameters.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_text_seller_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextSellerLeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup so that after a break it still names the view that could not
      // be found.
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityTextSellerLeadBinding((LinearLayout) rootView, fragmentPlaceholder);
    }
    // Reached only through the break, and it puts the full resource name into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
