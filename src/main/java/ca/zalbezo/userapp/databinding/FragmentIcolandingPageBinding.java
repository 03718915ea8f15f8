/*
 * Wraps the landing page layout with a FrameLayout root, giving typed access to a scroll view and
 * two included sub-layouts held through their own binding classes. Both inflate overloads end in
 * bind, which looks up the get-started include, the scroll view and the tell-about-your-car
 * include in that order, and throws on the first one absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentIcolandingPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Held as a nested binding rather than a View, so its inner views are reached through that
   * object.
   */
  @NonNull
  public final ButtonIcoLandingPageGetStartedBinding icoLandingPageGetStarted;

  @NonNull
  public final ScrollView icoLandingPageScroll;

  @NonNull
  public final ViewIcoTellYourCarBinding icoLandingPageTellAboutYourCar;

  private FragmentIcolandingPageBinding(@NonNull FrameLayout root,
      @NonNull ButtonIcoLandingPageGetStartedBinding icoLandingPageGetStarted,
      @NonNull ScrollView icoLandingPageScroll,
      @NonNull ViewIcoTellYourCarBinding icoLandingPageTellAboutYourCar) {
    this.root = root;
    this.icoLandingPageGetStarted = icoLandingPageGetStarted;
    this.icoLandingPageScroll = icoLandingPageScroll;
    this.icoLandingPageTellAboutYourCar = icoLandingPageTellAboutYourCar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentIcolandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIcolandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_icolanding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIcolandingPageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.ico_landing_page_get_started;
      // An include is found as a plain View and then wrapped by its binding's bind; a failure to
      // find it stops here before any wrapping.
      View icoLandingPageGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (icoLandingPageGetStarted == null) {
        break missingId;
      }
      ButtonIcoLandingPageGetStartedBinding binding_icoLandingPageGetStarted = ButtonIcoLandingPageGetStartedBinding.bind(icoLandingPageGetStarted);

      id = R.id.ico_landing_page_scroll;
      // Unlike the two includes, this view is stored as found, with no wrapping binding.
      ScrollView icoLandingPageScroll = ViewBindings.findChildViewById(rootView, id);
      if (icoLandingPageScroll == null) {
        break missingId;
      }

      id = R.id.ico_landing_page_tell_about_your_car;
      View icoLandingPageTellAboutYourCar = ViewBindings.findChildViewById(rootView, id);
      if (icoLandingPageTellAboutYourCar == null) {
        break missingId;
      }
      ViewIcoTellYourCarBinding binding_icoLandingPageTellAboutYourCar = ViewIcoTellYourCarBinding.bind(icoLandingPageTellAboutYourCar);

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FragmentIcolandingPageBinding((FrameLayout) rootView,
          binding_icoLandingPageGetStarted, icoLandingPageScroll,
          binding_icoLandingPageTellAboutYourCar);
    }
    // The message ends with the full resource name, such as the scroll view's, if that was the
    // first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
