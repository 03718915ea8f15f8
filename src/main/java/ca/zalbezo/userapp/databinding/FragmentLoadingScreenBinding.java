/*
 * Gives typed access to the fragment_loading_screen layout, whose RelativeLayout root holds a
 * retry Button and a loading ProgressBar. inflate builds the view tree and hands it to bind, which
 * finds both views, fails with the missing view's resource name if either is absent, and otherwise
 * returns a holder whose fields never change.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentLoadingScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind fixes its type as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ProgressBar progressLoading;

  private FragmentLoadingScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonRetry, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only shapes layout params; attaching happens in
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingScreenBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out so its ID can be reported.
    int id;
    // Lookups run in the order written, so when both views are missing only button_retry is named
    // in the error.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      return new FragmentLoadingScreenBinding((RelativeLayout) rootView, buttonRetry,
          progressLoading);
    }
    // id holds whichever ID was last assigned before the break, which is always the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
