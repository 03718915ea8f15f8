/*
 * Wraps the placeholder screen layout. It inflates the layout, looks up its one required child
 * frame, and returns an object holding typed references to the root and that frame. Both inflate
 * overloads end in bind, so every instance has passed the same lookup and null check.
 */
package ca.zalbezo.try_before_you_buy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.try_before_you_buy.R;

public final class ActivityTbybFragmentPlaceholderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;
    @NonNull
    public final FrameLayout fragmentPlaceholder;

    /**
     * Private, so instances come only from bind, after each reference has been checked.
     */
    private ActivityTbybFragmentPlaceholderBinding(@NonNull LinearLayout root, @NonNull FrameLayout fragmentPlaceholder) {
        this.root = root;
        this.fragmentPlaceholder = fragmentPlaceholder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTbybFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTbybFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing the parent with attachToRoot false lets the inflater use the parent's layout
      // params, while attaching stays under this method's control.
      View root = inflater.inflate(R.layout.activity_tbyb_fragment_placeholder, parent, false);
      if (attachToParent) {
        // If attachToParent is true and parent is null, this throws NullPointerException. The
        // one-argument overload avoids that by passing false.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivityTbybFragmentPlaceholderBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            id = R.id.fragment_placeholder;
            FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPlaceholder == null) {
                break missingId;
            }

            return new ActivityTbybFragmentPlaceholderBinding((LinearLayout) rootView, fragmentPlaceholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
