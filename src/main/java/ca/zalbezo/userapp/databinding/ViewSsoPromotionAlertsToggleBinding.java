/*
 * Wraps the view_sso_promotion_alerts_toggle layout: a RelativeLayout root holding one required
 * Switch. Both inflate overloads end in bind, which looks up the Switch by ID and either returns a
 * holder or throws a NullPointerException naming the missing ID.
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

public final class ViewSsoPromotionAlertsToggleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed as the framework android.widget.Switch, so the layout must use that class
   * or a subclass for this ID; a different widget class makes bind throw a ClassCastException.
   */
  @NonNull
  public final Switch ssoPromotionAlertsToggle;

  private ViewSsoPromotionAlertsToggleBinding(@NonNull RelativeLayout rootView,
                                              @NonNull Switch ssoPromotionAlertsToggle) {
      this.rootView = rootView;
      this.ssoPromotionAlertsToggle = ssoPromotionAlertsToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSsoPromotionAlertsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSsoPromotionAlertsToggleBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sso_promotion_alerts_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSsoPromotionAlertsToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ssoPromotionAlertsToggle;
      Switch ssoPromotionAlertsToggle = ViewBindings.findChildViewById(rootView, id);
      if (ssoPromotionAlertsToggle == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a RelativeLayout.
      return new ViewSsoPromotionAlertsToggleBinding((RelativeLayout) rootView,
          ssoPromotionAlertsToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
