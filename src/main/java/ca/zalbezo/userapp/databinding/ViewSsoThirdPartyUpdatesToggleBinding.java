/*
 * Ties the inflated view_sso_third_party_updates_toggle layout to a typed handle on its one
 * Switch. Both inflate methods build the view tree and pass its root to bind, which looks the
 * switch up once and stores it, so callers read the field instead of searching the tree again.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSsoThirdPartyUpdatesToggleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch ssoThirdPartyUpdatesToggle;

  /**
   * Private, so instances come only from bind, after the switch has been found.
   */
  private ViewSsoThirdPartyUpdatesToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch ssoThirdPartyUpdatesToggle) {
    this.rootView = rootView;
    this.ssoThirdPartyUpdatesToggle = ssoThirdPartyUpdatesToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSsoThirdPartyUpdatesToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSsoThirdPartyUpdatesToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets the inflater build layout params from it
    // without adding the view. The addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_sso_third_party_updates_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSsoThirdPartyUpdatesToggleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.ssoThirdPartyUpdatesToggle;
      Switch ssoThirdPartyUpdatesToggle = ViewBindings.findChildViewById(rootView, id);
      if (ssoThirdPartyUpdatesToggle == null) {
        break missingId;
      }

      return new ViewSsoThirdPartyUpdatesToggleBinding((RelativeLayout) rootView,
          ssoThirdPartyUpdatesToggle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
