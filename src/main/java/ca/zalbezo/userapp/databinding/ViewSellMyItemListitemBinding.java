/*
 * Binds the view_sell_my_item_listitem layout: a LinearLayout root that also serves as the list
 * item, holding three buttons. bind looks up the delete, edit and renew buttons in that order,
 * then reuses the root for itemImSellingListitem. The result keeps five references, with getRoot
 * and itemImSellingListitem pointing to one object.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class ViewSellMyItemListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDeleteSellListitem;

  @NonNull
  public final Button btnEditSellListitem;

  @NonNull
  public final Button btnRenewSellListitem;

  @NonNull
  public final LinearLayout itemImSellingListitem;

  private ViewSellMyItemListitemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeleteSellListitem, @NonNull Button btnEditSellListitem,
      @NonNull Button btnRenewSellListitem, @NonNull LinearLayout itemImSellingListitem) {
    this.rootView = rootView;
    this.btnDeleteSellListitem = btnDeleteSellListitem;
    this.btnEditSellListitem = btnEditSellListitem;
    this.btnRenewSellListitem = btnRenewSellListitem;
    this.itemImSellingListitem = itemImSellingListitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSellMyItemListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSellMyItemListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply that parent's layout params to the root, even
    // though attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_sell_my_item_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSellMyItemListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is delete, edit, renew. For example, a layout with delete and renew but no
      // edit button throws naming btn_edit_sell_listitem, and renew is never looked up.
      id = R.id.btn_delete_sell_listitem;
      Button btnDeleteSellListitem = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteSellListitem == null) {
        break missingId;
      }

      id = R.id.btn_edit_sell_listitem;
      Button btnEditSellListitem = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSellListitem == null) {
        break missingId;
      }

      id = R.id.btn_renew_sell_listitem;
      Button btnRenewSellListitem = ViewBindings.findChildViewById(rootView, id);
      if (btnRenewSellListitem == null) {
        break missingId;
      }

      // The list item is the root itself, which findChildViewById would not match because it only
      // searches children. It is therefore taken by a cast that only fails with ClassCastException
      // when the root is not a LinearLayout.
      LinearLayout itemImSellingListitem = (LinearLayout) rootView;

      // The first argument and itemImSellingListitem are the same LinearLayout, cast twice from
      // rootView.
      return new ViewSellMyItemListitemBinding((LinearLayout) rootView, btnDeleteSellListitem,
          btnEditSellListitem, btnRenewSellListitem, itemImSellingListitem);
    }
    // Reached only through a break, so id always holds the id of one of the three button lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
