/*
 * Binds the expandable section header layout, a LinearLayout root with a toggle ImageView, a
 * RelativeLayout header container and a title TextView. inflate passes its root to bind, which
 * finds all three children in order. It throws, naming the id, at the first missing one, so a
 * returned binding is complete.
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

public final class ViewVdpExpandableSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandToogle;

  /**
   * Found from the root like the other two fields, not through this container, so the toggle and
   * title need not sit inside it for binding to succeed.
   */
  @NonNull
  public final RelativeLayout sectionHeaderContainer;

  @NonNull
  public final TextView sectionTitle;

  private ViewVdpExpandableSectionHeaderBinding(@NonNull LinearLayout rootView,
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
  public static ViewVdpExpandableSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpExpandableSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps parent's layout params; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_vdp_expandable_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpExpandableSectionHeaderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set, so the error can name it.
    int id;
    missingId: {
      id = R.id.expandToogle;
      ImageView expandToogle = ViewBindings.findChildViewById(rootView, id);
      if (expandToogle == null) {
        break missingId;
      }

      // Checked after the toggle, so when both are missing the error names expandToogle first.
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

      // Requires a LinearLayout root; any other type throws ClassCastException after the three
      // lookups pass.
      return new ViewVdpExpandableSectionHeaderBinding((LinearLayout) rootView, expandToogle,
          sectionHeaderContainer, sectionTitle);
    }
    // Example: with only section_title missing, id holds section_title at the break and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
