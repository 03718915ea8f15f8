/*
 * Binds the view_ico_tell_your_car layout: a LinearLayout root holding one included view under
 * bottom_get_started, wrapped as a nested ButtonIcoLandingPageGetStartedBinding. inflate builds
 * the views and calls bind. bind finds the included view, wraps it, and returns the binding, or
 * else throws, naming the missing ID.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewIcoTellYourCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding for the view under bottom_get_started. That view's own children are
   * reached through this field rather than directly on this class.
   */
  @NonNull
  public final ButtonIcoLandingPageGetStartedBinding bottomGetStarted;

  private ViewIcoTellYourCarBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonIcoLandingPageGetStartedBinding bottomGetStarted) {
    this.rootView = rootView;
    this.bottomGetStarted = bottomGetStarted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcoTellYourCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIcoTellYourCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ico_tell_your_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcoTellYourCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_get_started;
      // The lookup is kept as plain View because it only serves as the root handed to the nested
      // class's bind.
      View bottomGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (bottomGetStarted != null) {
        // The nested binding is built before this binding, so any exception from its bind leaves
        // no ViewIcoTellYourCarBinding created.
        ButtonIcoLandingPageGetStartedBinding binding_bottomGetStarted = ButtonIcoLandingPageGetStartedBinding.bind(bottomGetStarted);
        return new ViewIcoTellYourCarBinding((LinearLayout) rootView, binding_bottomGetStarted);
      }
      break missingId;
    }
    // Reached only when the lookup returned null. id still holds bottom_get_started, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
