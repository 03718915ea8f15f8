/*
 * Connects the activity_fragment_placeholder layout to typed fields: a LinearLayout root and a
 * FrameLayout with id fragment_placeholder. The inflate methods create the tree and pass its root
 * to bind. bind finds the frame, fails by name if it is absent, and otherwise returns an immutable
 * binding that exposes the root through getRoot and the frame as a final field.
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

public final class ActivityFragmentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  private ActivityFragmentPlaceholderBinding(@NonNull LinearLayout rootView,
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
  public static ActivityFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout parameters. addView
    // below attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before the lookup so that after a break it still identifies the missing
      // view.
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout or this cast throws.
      return new ActivityFragmentPlaceholderBinding((LinearLayout) rootView, fragmentPlaceholder);
    }
    // Reached only through the break. The exception text carries the full resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
