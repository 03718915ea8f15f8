/*
 * Binds the view_compare_spec_image layout, whose root is a RelativeLayout, to a holder with the
 * image counter text, its container and an AspectRatioImageView main image. inflate produces the
 * view tree and defers to bind, which checks the three children in order and throws for the first
 * one missing.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.AspectRatioImageView;

public final class ViewCompareSpecImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView imageCounter;

  @NonNull
  public final RelativeLayout imageCounterContainer;

  @NonNull
  public final AspectRatioImageView mainImage;

  private ViewCompareSpecImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imageCounter, @NonNull RelativeLayout imageCounterContainer,
      @NonNull AspectRatioImageView mainImage) {
    this.rootView = rootView;
    this.imageCounter = imageCounter;
    this.imageCounterContainer = imageCounterContainer;
    this.mainImage = mainImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompareSpecImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompareSpecImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root get layout params suited to that
    // parent without the inflater adding it.
    View root = inflater.inflate(R.layout.view_compare_spec_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompareSpecImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The counter text is checked before its container, so if both are absent the error names
      // imageCounter.
      id = R.id.imageCounter;
      TextView imageCounter = ViewBindings.findChildViewById(rootView, id);
      if (imageCounter == null) {
        break missingId;
      }

      id = R.id.imageCounterContainer;
      RelativeLayout imageCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageCounterContainer == null) {
        break missingId;
      }

      id = R.id.mainImage;
      // The view with this id must be an AspectRatioImageView; any other ImageView type fails the
      // implicit cast with ClassCastException.
      AspectRatioImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      // The layout's top element must be a RelativeLayout, the type getRoot returns, or this cast
      // throws ClassCastException.
      return new ViewCompareSpecImageBinding((RelativeLayout) rootView, imageCounter, imageCounterContainer, mainImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
