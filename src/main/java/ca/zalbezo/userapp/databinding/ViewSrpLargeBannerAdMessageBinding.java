/*
 * Exposes the view_srp_large_banner_ad_message layout as a LinearLayout root plus its one required
 * TextView, message. inflate builds the tree, and bind confirms the TextView exists before
 * constructing the holder; otherwise it throws with the resource name.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSrpLargeBannerAdMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private ViewSrpLargeBannerAdMessageBinding(@NonNull LinearLayout rootView,
                                             @NonNull TextView message) {
      this.rootView = rootView;
      this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSrpLargeBannerAdMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSrpLargeBannerAdMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
    // The parent only contributes layout parameters. When attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_srp_large_banner_ad_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSrpLargeBannerAdMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view with this ID that is not a TextView fails the implicit cast on the next line with a
      // ClassCastException rather than failing the null check.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewSrpLargeBannerAdMessageBinding((LinearLayout) rootView, message);
    }
    // getResourceName resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
