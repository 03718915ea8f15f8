/*
 * Holds typed references to the views of the expandable section container layout and builds them
 * from a freshly inflated or an existing view tree. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order. It either returns a binding holding all of
 * them or throws an exception naming the first id whose lookup failed.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

/**
 * Instances come only from bind, so every public field of a returned binding is non-null.
 */
public final class ViewBaseExpandableSectionContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandToogle;

  @NonNull
  public final RelativeLayout sectionHeaderContainer;

  @NonNull
  public final TextView sectionTitle;

  private ViewBaseExpandableSectionContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandToogle, @NonNull RelativeLayout sectionHeaderContainer,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.expandToogle = expandToogle;
    this.sectionHeaderContainer = sectionHeaderContainer;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseExpandableSectionContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the attach flag must stay false, since there is nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseExpandableSectionContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.view_base_expandable_section_container, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaseExpandableSectionContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.expandToogle;
      ImageView expandToogle = ViewBindings.findChildViewById(rootView, id);
      if (expandToogle == null) {
        break missingId;
      }

      id = R.id.section_header_container;
      RelativeLayout sectionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new ViewBaseExpandableSectionContainerBinding((LinearLayout) rootView, expandToogle,
          sectionHeaderContainer, sectionTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
