/*
 * Binds the view_saved_search_category_row layout, a RelativeLayout root with an ImageView and two
 * TextViews beneath it. The root doubles as specLayout. bind checks the image, then the label,
 * then the text, and it throws naming the first absent view; the resulting object exposes the
 * found views as final fields.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSavedSearchCategoryRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bodyTypePhoto;

  @NonNull
  public final TextView specLabel;

  @NonNull
  public final RelativeLayout specLayout;

  @NonNull
  public final TextView specText;

  private ViewSavedSearchCategoryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bodyTypePhoto, @NonNull TextView specLabel,
      @NonNull RelativeLayout specLayout, @NonNull TextView specText) {
    this.rootView = rootView;
    this.bodyTypePhoto = bodyTypePhoto;
    this.specLabel = specLabel;
    this.specLayout = specLayout;
    this.specText = specText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSavedSearchCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSavedSearchCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The attachToParent flag only decides whether addView
    // runs, so a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_saved_search_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSavedSearchCategoryRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bodyType_photo;
      // The lookup order decides what is reported. For example, when bodyType_photo is present but
      // specLabel is absent, the method throws naming specLabel and never looks for specText.
      ImageView bodyTypePhoto = ViewBindings.findChildViewById(rootView, id);
      if (bodyTypePhoto == null) {
        break missingId;
      }

      id = R.id.specLabel;
      TextView specLabel = ViewBindings.findChildViewById(rootView, id);
      if (specLabel == null) {
        break missingId;
      }

      // specLayout is the root itself rather than a child, and findChildViewById never matches the
      // view it starts from, so it is obtained by casting. specLayout and rootView are therefore
      // one object.
      RelativeLayout specLayout = (RelativeLayout) rootView;

      id = R.id.specText;
      // This lookup comes after the specLayout cast, but the cast cannot break out of the block,
      // so specText is still checked whenever the first two lookups succeed.
      TextView specText = ViewBindings.findChildViewById(rootView, id);
      if (specText == null) {
        break missingId;
      }

      return new ViewSavedSearchCategoryRowBinding((RelativeLayout) rootView, bodyTypePhoto,
          specLabel, specLayout, specText);
    }
    // id holds whichever of the three lookups failed last, which is always the first failing one
    // because the block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
