/*
 * Binds the single sign-on login layout, whose only exposed content is an included sign-in and
 * create-account view wrapped in its own binding. inflate creates the layout and calls bind. bind
 * finds the include's root, binds it through that layout's binding class and wraps the
 * LinearLayout root; if the include is absent, the exception names its id.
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

public final class FragmentSsoLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewSsoGarageSignInCreateAccountBinding ssoGarageAccountView;

  private FragmentSsoLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSsoGarageSignInCreateAccountBinding ssoGarageAccountView) {
    this.rootView = rootView;
    this.ssoGarageAccountView = ssoGarageAccountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. Attachment is done by the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sso_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sso_garage_account_view;
      View ssoGarageAccountView = ViewBindings.findChildViewById(rootView, id);
      if (ssoGarageAccountView == null) {
        break missingId;
      }
      // The include's own bind runs here, so an error inside the included layout comes from that
      // call rather than from the missing-id path below.
      ViewSsoGarageSignInCreateAccountBinding binding_ssoGarageAccountView = ViewSsoGarageSignInCreateAccountBinding.bind(ssoGarageAccountView);

      // The cast requires the layout root to be a LinearLayout; another root type raises
      // ClassCastException.
      return new FragmentSsoLoginBinding((LinearLayout) rootView, binding_ssoGarageAccountView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
