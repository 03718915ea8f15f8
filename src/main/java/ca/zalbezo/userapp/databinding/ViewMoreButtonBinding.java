/*
 * Wraps the more-button layout, whose RelativeLayout root is the only view it exposes; inflate
 * builds the view and hands it to bind, which casts it and stores it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewMoreButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewMoreButtonBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreButtonBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a binding with a null root would
    // be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMoreButtonBinding((RelativeLayout) rootView);
  }
}
