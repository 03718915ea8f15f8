/*
 * Wraps the button_ico_landing_page_get_started layout, a FrameLayout root with one required
 * Button. Both inflate overloads end in bind, which finds the button by ID, casts the root, and
 * throws a NullPointerException naming the ID if the button is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ButtonIcoLandingPageGetStartedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnIcoGetStarted;

  private ButtonIcoLandingPageGetStartedBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnIcoGetStarted) {
    this.rootView = rootView;
    this.btnIcoGetStarted = btnIcoGetStarted;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonIcoLandingPageGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonIcoLandingPageGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here because inflate would otherwise return the parent, and
    // bind needs the inflated root itself; a true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.button_ico_landing_page_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonIcoLandingPageGetStartedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.btn_ico_get_started;
      Button btnIcoGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnIcoGetStarted == null) {
        break missingId;
      }

      // Reached only once the button is found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new ButtonIcoLandingPageGetStartedBinding((FrameLayout) rootView, btnIcoGetStarted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
