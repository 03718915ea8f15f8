/*
 * Inflates or wraps the photo count layout and exposes an inner LinearLayout container, the photo
 * count text and the RelativeLayout root. bind requires the two children, looked up in order. It
 * reuses the root as photoCountContainer, so getRoot and that field return the same object.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewPhotoCountSrpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout countContainer;

  @NonNull
  public final TextView photoCount;

  /**
   * Not a child view: bind assigns the root, cast to RelativeLayout, to this field.
   */
  @NonNull
  public final RelativeLayout photoCountContainer;

  private ViewPhotoCountSrpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout countContainer, @NonNull TextView photoCount,
      @NonNull RelativeLayout photoCountContainer) {
    this.rootView = rootView;
    this.countContainer = countContainer;
    this.photoCount = photoCount;
    this.photoCountContainer = photoCountContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoCountSrpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoCountSrpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and no parent, the addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_photo_count_srp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoCountSrpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.count_container;
      LinearLayout countContainer = ViewBindings.findChildViewById(rootView, id);
      if (countContainer == null) {
        break missingId;
      }

      // Reached only after count_container was found. If this lookup fails, id is left at
      // photo_count, and the message names it.
      id = R.id.photo_count;
      TextView photoCount = ViewBindings.findChildViewById(rootView, id);
      if (photoCount == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, after both child
      // lookups have passed.
      RelativeLayout photoCountContainer = (RelativeLayout) rootView;

      return new ViewPhotoCountSrpBinding((RelativeLayout) rootView, countContainer, photoCount,
          photoCountContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
