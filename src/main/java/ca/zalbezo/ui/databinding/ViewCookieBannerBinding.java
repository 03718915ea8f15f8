/*
 * Binds the cookie banner layout to typed fields: inflate builds R.layout.view_cookie_banner and
 * hands its root to bind, which looks up the body text, close button and header text by id, fails
 * with a NullPointerException naming the first one missing, and exposes the root ConstraintLayout
 * both through getRoot() and as cookieBannerRoot.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

import com.google.android.material.button.MaterialButton;

public final class ViewCookieBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cookieBannerBodyText;

  @NonNull
  public final MaterialButton cookieBannerCloseButton;

  @NonNull
  public final TextView cookieBannerHeaderText;

  @NonNull
  public final ConstraintLayout cookieBannerRoot;

  private ViewCookieBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cookieBannerBodyText, @NonNull MaterialButton cookieBannerCloseButton,
      @NonNull TextView cookieBannerHeaderText, @NonNull ConstraintLayout cookieBannerRoot) {
    this.rootView = rootView;
    this.cookieBannerBodyText = cookieBannerBodyText;
    this.cookieBannerCloseButton = cookieBannerCloseButton;
    this.cookieBannerHeaderText = cookieBannerHeaderText;
    this.cookieBannerRoot = cookieBannerRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCookieBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCookieBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_cookie_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCookieBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id, which skips the return and reaches the throw below.
    missingId: {
      id = R.id.cookie_banner_body_text;
      TextView cookieBannerBodyText = ViewBindings.findChildViewById(rootView, id);
      if (cookieBannerBodyText == null) {
        break missingId;
      }

      id = R.id.cookie_banner_close_button;
      MaterialButton cookieBannerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cookieBannerCloseButton == null) {
        break missingId;
      }

      id = R.id.cookie_banner_header_text;
      TextView cookieBannerHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (cookieBannerHeaderText == null) {
        break missingId;
      }

      // The banner root is the inflated root itself, so the layout's top view must be a
      // ConstraintLayout or the cast throws ClassCastException.
      ConstraintLayout cookieBannerRoot = (ConstraintLayout) rootView;

      return new ViewCookieBannerBinding((ConstraintLayout) rootView, cookieBannerBodyText,
          cookieBannerCloseButton, cookieBannerHeaderText, cookieBannerRoot);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
