/*
 * Gives typed access to the fragment_listview layout, whose RelativeLayout root holds a loading
 * ProgressBar and a ListView, so callers need no ID lookups. Both inflate overloads end in bind,
 * which checks that each required view exists before it builds the immutable holder, and getRoot
 * returns the root for placing on screen.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.userapp.R;

public final class FragmentListviewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; its RelativeLayout type depends on the cast made
   * in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar listLoadingProgressBar;

  @NonNull
  public final ListView listView;

  private FragmentListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar listLoadingProgressBar, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listLoadingProgressBar = listLoadingProgressBar;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by hand below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListviewBinding bind(@NonNull View rootView) {
    // Look up each required view; a missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      id = R.id.listLoadingProgressBar;
      ProgressBar listLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast needs the layout's root to be a
      // RelativeLayout.
      return new FragmentListviewBinding((RelativeLayout) rootView, listLoadingProgressBar,
          listView);
    }
    // id still holds the ID whose lookup failed, for example R.id.listView when only the list is
    // absent, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
