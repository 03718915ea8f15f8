/*
 * Binds the view_ico_landing_page_feedback layout: a LinearLayout root and one Button under
 * btn_ico_contact_us, exposed as a public final field. inflate creates the views and chains to
 * bind. bind finds the button or throws with the resource name of the missing ID.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewIcoLandingPageFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once constructed, because bind throws instead of constructing when the button is
   * not found.
   */
  @NonNull
  public final Button btnIcoContactUs;

  private ViewIcoLandingPageFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnIcoContactUs) {
    this.rootView = rootView;
    this.btnIcoContactUs = btnIcoContactUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIcoLandingPageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIcoLandingPageFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ico_landing_page_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIcoLandingPageFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ico_contact_us;
      // The lookup searches the views under rootView, and its result is assigned as a Button. A
      // view with this ID of another type fails the assignment with ClassCastException.
      Button btnIcoContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnIcoContactUs == null) {
        break missingId;
      }

      return new ViewIcoLandingPageFeedbackBinding((LinearLayout) rootView, btnIcoContactUs);
    }
    // Only reached through the break, when id still holds btn_ico_contact_us. The number is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
