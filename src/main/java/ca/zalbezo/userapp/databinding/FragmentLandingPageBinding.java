/*
 * Wraps the landing page layout, giving typed access to a CoordinatorLayout root, its app bar and
 * collapsing toolbar, two forms of search bar, a progress bar, a list, a compose host and an
 * image. Both inflate overloads end in bind, which looks up all eight children in field order,
 * wraps the expanded search bar's include in its own binding, and throws on the first one absent.
 * A returned instance therefore has every field non-null, and callers read them directly;
 * instances share nothing.
 */
package ca.zalbezo.userapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentLandingPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the androidx appcompat Toolbar, not the platform one; the found view must be that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar landingPageSearchBarCollapsed;

  /**
   * The expanded search bar is an include, held through its own binding rather than as a View.
   */
  @NonNull
  public final ViewLandingPageSearchBarBinding landingPageSearchBarExpanded;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DefaultRecyclerView recyclerViewLandingPage;

  /**
   * ComposeView here is the app's class from ca.zalbezo.axle.compose.core, not an androidx one, so
   * the view under spotlightCompose must be that class.
   */
  @NonNull
  public final ComposeView spotlightCompose;

  @NonNull
  public final ImageView topRedBarImage;

  private FragmentLandingPageBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull Toolbar landingPageSearchBarCollapsed,
      @NonNull ViewLandingPageSearchBarBinding landingPageSearchBarExpanded,
      @NonNull ProgressBar progressBar, @NonNull DefaultRecyclerView recyclerViewLandingPage,
      @NonNull ComposeView spotlightCompose, @NonNull ImageView topRedBarImage) {
    this.root = root;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.landingPageSearchBarCollapsed = landingPageSearchBarCollapsed;
    this.landingPageSearchBarExpanded = landingPageSearchBarExpanded;
    this.progressBar = progressBar;
    this.recyclerViewLandingPage = recyclerViewLandingPage;
    this.spotlightCompose = spotlightCompose;
    this.topRedBarImage = topRedBarImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it;
    // inflating unattached still lets it supply layout params.
    View root = inflater.inflate(R.layout.fragment_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run top to bottom; if appbar and topRedBarImage are both absent, only appbar is
      // reported, because the first break ends the block.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.landing_page_search_bar_collapsed;
      Toolbar landingPageSearchBarCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (landingPageSearchBarCollapsed == null) {
        break missingId;
      }

      id = R.id.landing_page_search_bar_expanded;
      // Found as a plain View and then passed to ViewLandingPageSearchBarBinding.bind, whose
      // result becomes the field.
      View landingPageSearchBarExpanded = ViewBindings.findChildViewById(rootView, id);
      if (landingPageSearchBarExpanded == null) {
        break missingId;
      }
      ViewLandingPageSearchBarBinding binding_landingPageSearchBarExpanded = ViewLandingPageSearchBarBinding.bind(landingPageSearchBarExpanded);

      id = R.id.progressBar;
      // Unlike the form layouts, this progressBar id is held as a real ProgressBar.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_landing_page;
      DefaultRecyclerView recyclerViewLandingPage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLandingPage == null) {
        break missingId;
      }

      id = R.id.spotlightCompose;
      ComposeView spotlightCompose = ViewBindings.findChildViewById(rootView, id);
      if (spotlightCompose == null) {
        break missingId;
      }

      id = R.id.topRedBarImage;
      ImageView topRedBarImage = ViewBindings.findChildViewById(rootView, id);
      if (topRedBarImage == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws ClassCastException.
      return new FragmentLandingPageBinding((CoordinatorLayout) rootView, appbar, collapsingToolbar,
          landingPageSearchBarCollapsed, binding_landingPageSearchBarExpanded, progressBar,
          recyclerViewLandingPage, spotlightCompose, topRedBarImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
