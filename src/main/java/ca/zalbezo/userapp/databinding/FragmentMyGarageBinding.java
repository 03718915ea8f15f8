/*
 * Gives typed access to the fragment_my_garage layout, a RelativeLayout root wrapping a single
 * ComposeView. inflate creates the view tree and passes it to bind, which confirms that the
 * composeView ID is present before it returns the holder.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.userapp.R;

public final class FragmentMyGarageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Private, so instances come only from bind after its check has passed.
   */
  private FragmentMyGarageBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGarageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching, if asked, is done by hand and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_garage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGarageBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out so its ID can be reported.
    int id;
    // With one required view the block either returns a binding or breaks with id equal to
    // R.id.composeView.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentMyGarageBinding((RelativeLayout) rootView, composeView);
    }
    // The ID is turned into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
