/*
 * Holds the view_compare_spec_label layout: a LinearLayout root with a label TextView and an
 * ImageView. inflate creates and optionally attaches the tree, then bind resolves both children
 * and throws if either is missing.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewCompareSpecLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView specLabel;

  @NonNull
  public final ImageView specLabelImage;

  private ViewCompareSpecLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView specLabel,
      @NonNull ImageView specLabelImage) {
    this.rootView = rootView;
    this.specLabel = specLabel;
    this.specLabelImage = specLabelImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareSpecLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareSpecLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must not be null, since addView is called on it
    // below; when it is false, a null parent is allowed.
    View root = inflater.inflate(R.layout.view_compare_spec_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareSpecLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup so that, after a break, it names exactly the view that was
    // not found; a missing specLabelImage, for example, leaves id at R.id.specLabelImage.
    missingId: {
      id = R.id.specLabel;
      TextView specLabel = ViewBindings.findChildViewById(rootView, id);
      if (specLabel == null) {
        break missingId;
      }

      id = R.id.specLabelImage;
      ImageView specLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (specLabelImage == null) {
        break missingId;
      }

      // Both lookups passed; the root cast requires a LinearLayout top element.
      return new ViewCompareSpecLabelBinding((LinearLayout) rootView, specLabel, specLabelImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
