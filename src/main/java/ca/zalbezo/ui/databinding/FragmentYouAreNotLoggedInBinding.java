/*
 * Binds a modal layout with a close button, two call-to-action buttons, a title, a body and an
 * image to typed fields. Both inflate overloads funnel into bind. bind finds the six children in a
 * fixed order, then casts the root, which is a ConstraintLayout. It returns only once every child
 * is present; otherwise it throws a NullPointerException naming the first missing id. The root
 * appears twice, as rootView and as parentNotLoggedInModal.
 */
package ca.zalbezo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.ui.R;

public final class FragmentYouAreNotLoggedInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final Button ctaLoginBtn;

  @NonNull
  public final Button ctaSignupBtn;

  @NonNull
  public final TextView modalBodyTextview;

  @NonNull
  public final ImageView modalImageView;

  @NonNull
  public final TextView modalTitleTextview;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind assigns the cast root to it
   * instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout parentNotLoggedInModal;

  private FragmentYouAreNotLoggedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull Button ctaLoginBtn, @NonNull Button ctaSignupBtn,
      @NonNull TextView modalBodyTextview, @NonNull ImageView modalImageView,
      @NonNull TextView modalTitleTextview, @NonNull ConstraintLayout parentNotLoggedInModal) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.ctaLoginBtn = ctaLoginBtn;
    this.ctaSignupBtn = ctaSignupBtn;
    this.modalBodyTextview = modalBodyTextview;
    this.modalImageView = modalImageView;
    this.modalTitleTextview = modalTitleTextview;
    this.parentNotLoggedInModal = parentNotLoggedInModal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouAreNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouAreNotLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, even when attachToParent is true. This makes root
    // always the layout root, and a separate addView performs the attach, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_you_are_not_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouAreNotLoggedInBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // Lookups follow the order of the assignments below. For example, if both cta_signup_btn and
    // modal_title_textview are missing, id holds R.id.cta_signup_btn when the break runs, so only
    // that one is reported.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cta_login_btn;
      Button ctaLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaLoginBtn == null) {
        break missingId;
      }

      id = R.id.cta_signup_btn;
      Button ctaSignupBtn = ViewBindings.findChildViewById(rootView, id);
      if (ctaSignupBtn == null) {
        break missingId;
      }

      id = R.id.modal_body_textview;
      TextView modalBodyTextview = ViewBindings.findChildViewById(rootView, id);
      if (modalBodyTextview == null) {
        break missingId;
      }

      id = R.id.modal_image_view;
      ImageView modalImageView = ViewBindings.findChildViewById(rootView, id);
      if (modalImageView == null) {
        break missingId;
      }

      id = R.id.modal_title_textview;
      TextView modalTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (modalTitleTextview == null) {
        break missingId;
      }

      // The root is cast after all six lookups, so a root of another type passes every lookup and
      // then throws ClassCastException.
      ConstraintLayout parentNotLoggedInModal = (ConstraintLayout) rootView;

      return new FragmentYouAreNotLoggedInBinding((ConstraintLayout) rootView, closeBtn, ctaLoginBtn,
          ctaSignupBtn, modalBodyTextview, modalImageView, modalTitleTextview,
          parentNotLoggedInModal);
    }
    // Reached only through a break, at which point id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
