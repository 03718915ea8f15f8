/*
 * Gives typed access to a tab screen layout whose root holds a bottom navigation bar and a
 * ViewPager2. inflate builds the tree and delegates to bind, which looks up the two children and
 * fails fast with the missing resource's name.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ca.zalbezo.userapp.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Bound to the root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutHost;

  @NonNull
  public final ViewPager2 viewPager;

  private MainTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout constraintLayoutHost, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.constraintLayoutHost = constraintLayoutHost;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only contributes layout parameters; attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.main_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // This cast sits between the two lookups; a root of another type throws ClassCastException
      // here, before viewPager is searched.
      ConstraintLayout constraintLayoutHost = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainTabsBinding((ConstraintLayout) rootView, bottomNavigation,
          constraintLayoutHost, viewPager);
    }
    // For a missing viewPager, id is R.id.view_pager and the message ends in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
