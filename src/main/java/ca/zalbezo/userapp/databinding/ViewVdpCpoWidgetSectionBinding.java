/*
 * Binds the CPO widget section, a LinearLayout root with one description TextView, to typed
 * fields. inflate produces the root and passes it to bind, which requires the description view and
 * throws, naming its id, when the view is absent.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewVdpCpoWidgetSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCpoDescription;

  private ViewVdpCpoWidgetSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCpoDescription) {
    this.rootView = rootView;
    this.txtCpoDescription = txtCpoDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpCpoWidgetSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpCpoWidgetSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps parent's layout params; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vdp_cpo_widget_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpCpoWidgetSectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.txt_cpo_description;
      TextView txtCpoDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCpoDescription == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new ViewVdpCpoWidgetSectionBinding((LinearLayout) rootView, txtCpoDescription);
    }
    // Only one id is checked, so any missing-view error here always names txt_cpo_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
