/*
 * Wraps the LinearLayout at the root of the view_how_ico_works layout as a ViewBinding with no
 * child fields. The two inflate overloads share one path into bind, which rejects a null root and
 * casts it.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zalbezo.userapp.R;

public final class ViewHowIcoWorksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHowIcoWorksBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHowIcoWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHowIcoWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is inflated detached and added
    // with addView only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_how_ico_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHowIcoWorksBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ViewHowIcoWorksBinding((LinearLayout) rootView);
  }
}
