/*
 * Binds the compare edit menu layout, whose root is a SlidingRelativeLayout, and exposes its
 * header and three option text views as final fields. Both inflate overloads inflate the layout
 * without attaching it and end in bind. bind resolves each view in declaration order and either
 * returns a filled binding or throws with the name of the first missing id. getRoot returns the
 * root as SlidingRelativeLayout, so callers get that type without casting.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.widget.SlidingRelativeLayout;

public final class FragmentCompareSlideMenuBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, while the child views are public fields.
   */
  @NonNull
  private final SlidingRelativeLayout rootView;

  @NonNull
  public final TextView compareEditHeader;

  @NonNull
  public final TextView compareEditMyGarage;

  @NonNull
  public final TextView compareEditSearchResult;

  @NonNull
  public final TextView compareEditStartNewSearch;

  private FragmentCompareSlideMenuBinding(@NonNull SlidingRelativeLayout rootView,
      @NonNull TextView compareEditHeader, @NonNull TextView compareEditMyGarage,
      @NonNull TextView compareEditSearchResult, @NonNull TextView compareEditStartNewSearch) {
    this.rootView = rootView;
    this.compareEditHeader = compareEditHeader;
    this.compareEditMyGarage = compareEditMyGarage;
    this.compareEditSearchResult = compareEditSearchResult;
    this.compareEditStartNewSearch = compareEditStartNewSearch;
  }

  @Override
  @NonNull
  public SlidingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareSlideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareSlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compare_slide_menu, parent, false);
    if (attachToParent) {
      // Adding the view after inflation, instead of passing true to inflate, matters because
      // inflating with attach set would return the parent rather than the layout root that bind
      // expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompareSlideMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The four lookups run in order. If the header and garage views exist but the search result
    // view does not, the break leaves id at the search result id, and the start-new-search lookup
    // is skipped.
    missingId: {
      id = R.id.compareEditHeader;
      TextView compareEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (compareEditHeader == null) {
        break missingId;
      }

      id = R.id.compareEditMyGarage;
      TextView compareEditMyGarage = ViewBindings.findChildViewById(rootView, id);
      if (compareEditMyGarage == null) {
        break missingId;
      }

      id = R.id.compareEditSearchResult;
      TextView compareEditSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (compareEditSearchResult == null) {
        break missingId;
      }

      id = R.id.compareEditStartNewSearch;
      TextView compareEditStartNewSearch = ViewBindings.findChildViewById(rootView, id);
      if (compareEditStartNewSearch == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The cast fails with
      // ClassCastException if the layout root is not a SlidingRelativeLayout.
      return new FragmentCompareSlideMenuBinding((SlidingRelativeLayout) rootView, compareEditHeader,
          compareEditMyGarage, compareEditSearchResult, compareEditStartNewSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
