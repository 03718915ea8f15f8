/*
 * Binds the view_search_result_item_option layout: a ConstraintLayout root with a Guideline, an
 * ImageView and a TextView. Both inflate overloads hand their root to bind. bind checks the three
 * children in order and builds the binding only when all are present.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSearchResultItemOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final ImageView optionImage;

  @NonNull
  public final TextView optionText;

  private ViewSearchResultItemOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline50, @NonNull ImageView optionImage,
      @NonNull TextView optionText) {
    this.rootView = rootView;
    this.guideline50 = guideline50;
    this.optionImage = optionImage;
    this.optionText = optionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached afterwards by addView if
    // the caller asked for it.
    View root = inflater.inflate(R.layout.view_search_result_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultItemOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A Guideline is a View in the hierarchy like any other, so it is found the same way, and a
      // layout without guideline50 fails here before the image or text is looked up.
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.option_image;
      ImageView optionImage = ViewBindings.findChildViewById(rootView, id);
      if (optionImage == null) {
        break missingId;
      }

      // option_text is the last required view, so reaching the constructor proves that all three
      // lookups returned non-null.
      id = R.id.option_text;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException instead of the missing-view exception.
      return new ViewSearchResultItemOptionBinding((ConstraintLayout) rootView, guideline50,
          optionImage, optionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
