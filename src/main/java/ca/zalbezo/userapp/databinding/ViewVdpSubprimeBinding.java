/*
 * Wraps the subprime section layout: a LinearLayout root with one required Button. bind finds the
 * Button by id and reuses the root itself as the background layout field, so a missing Button is
 * the one case that raises the NullPointerException naming an id.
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

public final class ViewVdpSubprimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applicationButton;

  @NonNull
  public final LinearLayout subprimeButtonBackground;

  private ViewVdpSubprimeBinding(@NonNull LinearLayout rootView,
      @NonNull Button applicationButton, @NonNull LinearLayout subprimeButtonBackground) {
    this.rootView = rootView;
    this.applicationButton = applicationButton;
    this.subprimeButtonBackground = subprimeButtonBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpSubprimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpSubprimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; adding to it is done on the
    // following lines.
    View root = inflater.inflate(R.layout.view_vdp_subprime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpSubprimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.applicationButton;
      Button applicationButton = ViewBindings.findChildViewById(rootView, id);
      if (applicationButton == null) {
        break missingId;
      }

      // No lookup is made for this field: it is the root cast to LinearLayout, so getRoot and
      // subprimeButtonBackground return the same object.
      LinearLayout subprimeButtonBackground = (LinearLayout) rootView;

      return new ViewVdpSubprimeBinding((LinearLayout) rootView, applicationButton,
          subprimeButtonBackground);
    }
    // Only the applicationButton lookup can break out to here, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
