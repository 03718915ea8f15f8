/*
 * Exposes the views of the fragment_sso_carousel_content layout, whose root must be a
 * RelativeLayout, as one ImageView field, two TextView fields and one LinearLayout field.
 * Instances come only from bind, reached directly or through either inflate method, and bind stops
 * with a NullPointerException at the first of the four ids it cannot find under the root.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentSsoCarouselContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ssoCarouselImageView;

  @NonNull
  public final TextView ssoCarouselMessageTextView;

  @NonNull
  public final LinearLayout ssoCarouselTextViewLayout;

  @NonNull
  public final TextView ssoCarouselTitleTextView;

  /**
   * Called only from bind once all four views were found, so no field is ever null.
   */
  private FragmentSsoCarouselContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ssoCarouselImageView, @NonNull TextView ssoCarouselMessageTextView,
      @NonNull LinearLayout ssoCarouselTextViewLayout, @NonNull TextView ssoCarouselTitleTextView) {
    this.rootView = rootView;
    this.ssoCarouselImageView = ssoCarouselImageView;
    this.ssoCarouselMessageTextView = ssoCarouselMessageTextView;
    this.ssoCarouselTextViewLayout = ssoCarouselTextViewLayout;
    this.ssoCarouselTitleTextView = ssoCarouselTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsoCarouselContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsoCarouselContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand below rather than by the inflater, so the value returned
    // here is the new root itself and not parent.
    View root = inflater.inflate(R.layout.fragment_sso_carousel_content, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSsoCarouselContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run image, message, layout, title. If the message and title views are both missing,
    // id still holds R.id.ssoCarouselMessageTextView when the block is left, so only that name
    // appears in the error.
    missingId: {
      id = R.id.ssoCarouselImageView;
      ImageView ssoCarouselImageView = ViewBindings.findChildViewById(rootView, id);
      if (ssoCarouselImageView == null) {
        break missingId;
      }

      id = R.id.ssoCarouselMessageTextView;
      TextView ssoCarouselMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoCarouselMessageTextView == null) {
        break missingId;
      }

      id = R.id.ssoCarouselTextViewLayout;
      LinearLayout ssoCarouselTextViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoCarouselTextViewLayout == null) {
        break missingId;
      }

      id = R.id.ssoCarouselTitleTextView;
      TextView ssoCarouselTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ssoCarouselTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root passed in is not a RelativeLayout.
      return new FragmentSsoCarouselContentBinding((RelativeLayout) rootView, ssoCarouselImageView,
          ssoCarouselMessageTextView, ssoCarouselTextViewLayout, ssoCarouselTitleTextView);
    }
    // The String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
