/*
 * Binds the view_specification_item layout to a holder with a LinearLayout root and four children:
 * two LinearLayouts and two TextViews. bind checks specDivider, specLabel, specLayout and specText
 * in that order, and the constructor runs only when all four are found. Otherwise the first
 * missing ID is thrown in a NullPointerException message.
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

public final class ViewSpecificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout specDivider;

  @NonNull
  public final TextView specLabel;

  @NonNull
  public final LinearLayout specLayout;

  @NonNull
  public final TextView specText;

  private ViewSpecificationItemBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout specDivider, @NonNull TextView specLabel,
                                       @NonNull LinearLayout specLayout, @NonNull TextView specText) {
      this.rootView = rootView;
      this.specDivider = specDivider;
      this.specLabel = specLabel;
      this.specLayout = specLayout;
      this.specText = specText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpecificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpecificationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the inflated root itself, which bind
    // requires. Attaching happens on the next line and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_specification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpecificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.specDivider;
      LinearLayout specDivider = ViewBindings.findChildViewById(rootView, id);
      if (specDivider == null) {
        break missingId;
      }

      id = R.id.specLabel;
      TextView specLabel = ViewBindings.findChildViewById(rootView, id);
      if (specLabel == null) {
        break missingId;
      }

      id = R.id.specLayout;
      LinearLayout specLayout = ViewBindings.findChildViewById(rootView, id);
      if (specLayout == null) {
        break missingId;
      }

      id = R.id.specText;
      TextView specText = ViewBindings.findChildViewById(rootView, id);
      if (specText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here; a layout with another root type throws a
      // ClassCastException even though all four children were found.
      return new ViewSpecificationItemBinding((LinearLayout) rootView, specDivider, specLabel,
          specLayout, specText);
    }
    // Example: if specLabel and specText are both missing, the break happens at specLabel, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
