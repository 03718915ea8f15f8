/*
 * Holds the views of the fragment_srp_recyclerview layout in typed final fields so callers reach
 * them without repeated lookups. Both inflate methods inflate the layout and pass its root to
 * bind, which can also be called directly on a root inflated elsewhere. bind looks up each
 * required child by id in a fixed order and throws a NullPointerException naming the first one
 * absent. srp_docking_container is kept as a StickyHeaderLayoutBinding rather than a plain view.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.ui.views.DefaultRecyclerView;
import ca.zalbezo.userapp.R;

public final class FragmentSrpRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView ctaComposeView;

  @NonNull
  public final ComposeView notificationPermissionView;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final DefaultRecyclerView searchResultList;

  @NonNull
  public final StickyHeaderLayoutBinding srpDockingContainer;

  @NonNull
  public final FrameLayout srpResultOnlineToggleContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only place an instance is built, and every field is set only after its
   * lookup succeeded.
   */
  private FragmentSrpRecyclerviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView ctaComposeView, @NonNull ComposeView notificationPermissionView,
      @NonNull ProgressBar progressSearch, @NonNull DefaultRecyclerView searchResultList,
      @NonNull StickyHeaderLayoutBinding srpDockingContainer,
      @NonNull FrameLayout srpResultOnlineToggleContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctaComposeView = ctaComposeView;
    this.notificationPermissionView = notificationPermissionView;
    this.progressSearch = progressSearch;
    this.searchResultList = searchResultList;
    this.srpDockingContainer = srpDockingContainer;
    this.srpResultOnlineToggleContainer = srpResultOnlineToggleContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSrpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSrpRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true returns the parent
    // instead of the new root, and bind would then search the wrong view; passing parent still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_srp_recyclerview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSrpRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found. If
    // progress_search and toolbar are both absent, the search stops at progress_search and only
    // that id is reported.
    missingId: {
      id = R.id.cta_compose_view;
      ComposeView ctaComposeView = ViewBindings.findChildViewById(rootView, id);
      if (ctaComposeView == null) {
        break missingId;
      }

      id = R.id.notification_permission_view;
      ComposeView notificationPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionView == null) {
        break missingId;
      }

      id = R.id.progress_search;
      ProgressBar progressSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      DefaultRecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.srp_docking_container;
      View srpDockingContainer = ViewBindings.findChildViewById(rootView, id);
      if (srpDockingContainer == null) {
        break missingId;
      }
      // An exception from the nested bind leaves this method at once, before the remaining ids are
      // checked.
      StickyHeaderLayoutBinding binding_srpDockingContainer = StickyHeaderLayoutBinding.bind(srpDockingContainer);

      id = R.id.srp_result_online_toggle_container;
      FrameLayout srpResultOnlineToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (srpResultOnlineToggleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a CoordinatorLayout.
      return new FragmentSrpRecyclerviewBinding((CoordinatorLayout) rootView, ctaComposeView,
          notificationPermissionView, progressSearch, searchResultList,
          binding_srpDockingContainer, srpResultOnlineToggleContainer, toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
