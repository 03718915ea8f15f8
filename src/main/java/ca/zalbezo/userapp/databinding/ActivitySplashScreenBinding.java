/*
 * Connects the activity_splash_screen layout to typed fields: a ConstraintLayout root, a
 * LottieAnimationView and a ProgressBar. The inflate methods create the tree and pass its root to
 * bind. bind finds the animation view and then the progress bar, and builds the immutable binding
 * only when both exist. Callers reach the two views through final fields and the root through
 * getRoot.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView splashScreenAnimationView;

  @NonNull
  public final ProgressBar splashScreenProgressBar;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView splashScreenAnimationView,
      @NonNull ProgressBar splashScreenProgressBar) {
    this.rootView = rootView;
    this.splashScreenAnimationView = splashScreenAnimationView;
    this.splashScreenProgressBar = splashScreenProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the parent only supplies layout parameters. The
    // explicit addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The animation view is looked up first and the progress bar second. id is reassigned before
    // each lookup, so a break leaves it at the one that failed. If the animation view is present
    // but the progress bar is not, the exception names splashScreenProgressBar.
    missingId: {
      id = R.id.splashScreenAnimationView;
      LottieAnimationView splashScreenAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenAnimationView == null) {
        break missingId;
      }

      id = R.id.splashScreenProgressBar;
      ProgressBar splashScreenProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (splashScreenProgressBar == null) {
        break missingId;
      }

      // Reached only when both views exist. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView,
          splashScreenAnimationView, splashScreenProgressBar);
    }
    // Only the first missing view is reported, by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
