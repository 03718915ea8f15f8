/*
 * Binds the view_ad_list_item_swipeable layout: a LinearLayout root under which bind expects an
 * options container, an AdListItemSwipeScrollView and a swipe_scroll_root_child LinearLayout.
 * inflate builds the tree and passes its root to bind. bind looks up those three ids, reuses the
 * root as searchResultItemLayout, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.AdListItemSwipeScrollView;

public final class ViewAdListItemSwipeableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listItemOptionsContainer;

  /**
   * The root view again, not a separate child: bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout searchResultItemLayout;

  /**
   * Uses the project's own scroll view type; bind requires the view with this id to be of that
   * type.
   */
  @NonNull
  public final AdListItemSwipeScrollView swipeScroll;

  @NonNull
  public final LinearLayout swipeScrollRootChild;

  private ViewAdListItemSwipeableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listItemOptionsContainer,
      @NonNull LinearLayout searchResultItemLayout,
      @NonNull AdListItemSwipeScrollView swipeScroll,
      @NonNull LinearLayout swipeScrollRootChild) {
    this.rootView = rootView;
    this.listItemOptionsContainer = listItemOptionsContainer;
    this.searchResultItemLayout = searchResultItemLayout;
    this.swipeScroll = swipeScroll;
    this.swipeScrollRootChild = swipeScrollRootChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdListItemSwipeableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdListItemSwipeableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView attaches the root, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_ad_list_item_swipeable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdListItemSwipeableBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id in id.
    int id;
    missingId: {
      id = R.id.list_item_options_container;
      LinearLayout listItemOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemOptionsContainer == null) {
        break missingId;
      }

      // Cast before the swipe lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException after list_item_options_container was already found.
      LinearLayout searchResultItemLayout = (LinearLayout) rootView;

      id = R.id.swipe_scroll;
      AdListItemSwipeScrollView swipeScroll = ViewBindings.findChildViewById(rootView, id);
      if (swipeScroll == null) {
        break missingId;
      }

      id = R.id.swipe_scroll_root_child;
      LinearLayout swipeScrollRootChild = ViewBindings.findChildViewById(rootView, id);
      if (swipeScrollRootChild == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root is cast once more for the rootView
      // field.
      return new ViewAdListItemSwipeableBinding((LinearLayout) rootView, listItemOptionsContainer,
          searchResultItemLayout, swipeScroll, swipeScrollRootChild);
    }
    // Only a break reaches here, with id left on the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
