/*
 * Wraps the view_vdp_base_collapsible_widgetlayout layout: a RelativeLayout root holding a
 * divider, an items holder, an open/close text view and a title. bind finds these by id in that
 * order. The divider view is further wrapped in its own ViewVdpWidgetItemDividerBinding, so that
 * nested binding is built before the remaining lookups run. Any missing id ends in a
 * NullPointerException naming it, and inflate always routes through bind.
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

/**
 * The view binding of <em>@layout/view_vdp_base_collapsible_widgetlayout</em>.
 */
public final class ViewVdpBaseCollapsibleWidgetlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view, built from the view found under the divider id.
   */
  @NonNull
  public final ViewVdpWidgetItemDividerBinding divider;

  @NonNull
  public final LinearLayout itemsHolder;

  @NonNull
  public final TextView openCloseBtn;

  @NonNull
  public final TextView title;

  private ViewVdpBaseCollapsibleWidgetlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewVdpWidgetItemDividerBinding divider, @NonNull LinearLayout itemsHolder,
      @NonNull TextView openCloseBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemsHolder = itemsHolder;
    this.openCloseBtn = openCloseBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVdpBaseCollapsibleWidgetlayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVdpBaseCollapsibleWidgetlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vdp_base_collapsible_widgetlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVdpBaseCollapsibleWidgetlayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves this method at once, before items_holder,
      // open_close_btn and title are checked.
      ViewVdpWidgetItemDividerBinding bindingDivider = ViewVdpWidgetItemDividerBinding.bind(divider);

      id = R.id.items_holder;
      LinearLayout itemsHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemsHolder == null) {
        break missingId;
      }

      id = R.id.open_close_btn;
      TextView openCloseBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openCloseBtn == null) {
        break missingId;
      }

      // R.id.title is the same id the summary title layout uses. The lookup searches only under
      // rootView, so only this layout's title can match.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewVdpBaseCollapsibleWidgetlayoutBinding((RelativeLayout) rootView, bindingDivider,
          itemsHolder, openCloseBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
