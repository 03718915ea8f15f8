/*
 * Binds the expandable footer of a search-result list, whose root RelativeLayout is exposed both
 * through getRoot and as searchResultFooter. Below the root it resolves a container, an icon and a
 * text view. inflate builds the tree and passes it to bind, which either returns the binding or
 * throws naming the first missing ID.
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

public final class ViewSearchResultViewMoreOrLessFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout searchResultFooter;

  @NonNull
  public final LinearLayout searchResultFooterViewMoreOrLessContainer;

  @NonNull
  public final ImageView searchResultFooterViewMoreOrLessIcon;

  @NonNull
  public final TextView searchResultFooterViewMoreOrLessText;

  private ViewSearchResultViewMoreOrLessFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchResultFooter,
      @NonNull LinearLayout searchResultFooterViewMoreOrLessContainer,
      @NonNull ImageView searchResultFooterViewMoreOrLessIcon,
      @NonNull TextView searchResultFooterViewMoreOrLessText) {
    this.rootView = rootView;
    this.searchResultFooter = searchResultFooter;
    this.searchResultFooterViewMoreOrLessContainer = searchResultFooterViewMoreOrLessContainer;
    this.searchResultFooterViewMoreOrLessIcon = searchResultFooterViewMoreOrLessIcon;
    this.searchResultFooterViewMoreOrLessText = searchResultFooterViewMoreOrLessText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultViewMoreOrLessFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultViewMoreOrLessFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the footer root itself, and attaching, if
    // asked for, is done by the addView below; a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_search_result_view_more_or_less_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of the root runs before any lookup, so a layout whose root is not a RelativeLayout
   * fails with ClassCastException before a missing-ID check can happen.
   */
  @NonNull
  public static ViewSearchResultViewMoreOrLessFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The footer field is the root itself, not a child, because findChildViewById only searches
      // below rootView.
      RelativeLayout searchResultFooter = (RelativeLayout) rootView;

      id = R.id.search_result_footer_view_more_or_less_container;
      LinearLayout searchResultFooterViewMoreOrLessContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFooterViewMoreOrLessContainer == null) {
        break missingId;
      }

      id = R.id.search_result_footer_view_more_or_less_icon;
      ImageView searchResultFooterViewMoreOrLessIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFooterViewMoreOrLessIcon == null) {
        break missingId;
      }

      id = R.id.search_result_footer_view_more_or_less_text;
      TextView searchResultFooterViewMoreOrLessText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultFooterViewMoreOrLessText == null) {
        break missingId;
      }

      return new ViewSearchResultViewMoreOrLessFooterBinding((RelativeLayout) rootView,
          searchResultFooter, searchResultFooterViewMoreOrLessContainer,
          searchResultFooterViewMoreOrLessIcon, searchResultFooterViewMoreOrLessText);
    }
    // Every break above follows an assignment to id, so here it always holds the ID of the first
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
