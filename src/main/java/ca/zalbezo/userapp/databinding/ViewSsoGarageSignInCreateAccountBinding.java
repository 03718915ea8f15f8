/*
 * Binds the view_sso_garage_sign_in_create_account layout, keeping the root LinearLayout and seven
 * views found beneath it. The seven are a terms-of-use TextView and three pairs of a Button and a
 * layout. bind looks the seven up one after another in a fixed order and throws at the first
 * missing one. All fields are final, so a binding once built cannot be repointed.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSsoGarageSignInCreateAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ssoAccountProfileLinkTermsOfUseTextView;

  @NonNull
  public final Button ssoEmailBtn;

  @NonNull
  public final RelativeLayout ssoEmailLayout;

  @NonNull
  public final Button ssoFacebookBtn;

  @NonNull
  public final FrameLayout ssoFacebookLayout;

  @NonNull
  public final Button ssoGoogleBtn;

  @NonNull
  public final RelativeLayout ssoGoogleLayout;

  private ViewSsoGarageSignInCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ssoAccountProfileLinkTermsOfUseTextView, @NonNull Button ssoEmailBtn,
      @NonNull RelativeLayout ssoEmailLayout, @NonNull Button ssoFacebookBtn,
      @NonNull FrameLayout ssoFacebookLayout, @NonNull Button ssoGoogleBtn,
      @NonNull RelativeLayout ssoGoogleLayout) {
    this.rootView = rootView;
    this.ssoAccountProfileLinkTermsOfUseTextView = ssoAccountProfileLinkTermsOfUseTextView;
    this.ssoEmailBtn = ssoEmailBtn;
    this.ssoEmailLayout = ssoEmailLayout;
    this.ssoFacebookBtn = ssoFacebookBtn;
    this.ssoFacebookLayout = ssoFacebookLayout;
    this.ssoGoogleBtn = ssoGoogleBtn;
    this.ssoGoogleLayout = ssoGoogleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSsoGarageSignInCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without container layout params, and the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSsoGarageSignInCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. It only decides whether addView runs below,
    // so true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_sso_garage_sign_in_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSsoGarageSignInCreateAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each of the seven steps overwrites id before its lookup. A break therefore always leaves
      // the id of the failing view: if the first four are found but sso_facebook_layout is not,
      // the message names sso_facebook_layout, and the two lookups after it never run.
      id = R.id.ssoAccountProfileLinkTermsOfUseTextView;
      TextView ssoAccountProfileLinkTermsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoAccountProfileLinkTermsOfUseTextView == null) {
        break missingId;
      }

      id = R.id.sso_email_btn;
      Button ssoEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoEmailBtn == null) {
        break missingId;
      }

      id = R.id.sso_email_layout;
      // The layouts are looked up by their own ids, separately from the buttons, and are typed
      // RelativeLayout or FrameLayout. A view with a matching id but another type would fail the
      // cast inside findChildViewById.
      RelativeLayout ssoEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoEmailLayout == null) {
        break missingId;
      }

      id = R.id.sso_facebook_btn;
      Button ssoFacebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoFacebookBtn == null) {
        break missingId;
      }

      id = R.id.sso_facebook_layout;
      FrameLayout ssoFacebookLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoFacebookLayout == null) {
        break missingId;
      }

      id = R.id.sso_google_btn;
      Button ssoGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (ssoGoogleBtn == null) {
        break missingId;
      }

      id = R.id.sso_google_layout;
      RelativeLayout ssoGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoGoogleLayout == null) {
        break missingId;
      }

      // This point is reached only after all seven lookups returned non-null. The root is cast to
      // LinearLayout, which throws ClassCastException for a different root type.
      return new ViewSsoGarageSignInCreateAccountBinding((LinearLayout) rootView,
          ssoAccountProfileLinkTermsOfUseTextView, ssoEmailBtn, ssoEmailLayout, ssoFacebookBtn,
          ssoFacebookLayout, ssoGoogleBtn, ssoGoogleLayout);
    }
    // Only the first missing view is reported, so a layout lacking several of these views reveals
    // them one per failed bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
