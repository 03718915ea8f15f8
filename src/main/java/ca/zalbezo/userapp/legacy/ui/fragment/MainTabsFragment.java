/*
 * Hosts the app's main tabs. onCreateView builds a MainTabsNavigationController over the binding's
 * view pager and bottom navigation, and tab changes, searches and back presses all go through it.
 * Launch arguments on a first start, and extras of later intents, go to
 * MainTabsPageLaunchHelperKt, which calls back into onSearchKeywords for searches. A search
 * reaches the results tab's SrpFragment when that fragment exists; otherwise it is stored for the
 * fragment to start from.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.content.Intent;
import android.webkit.WebView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ca.zalbezo.editorial_reviews.interfaces.IEditorialUserActions;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.userapp.databinding.MainTabsBinding;
import ca.zalbezo.userapp.legacy.ui.controller.DeepLinkingController;
import ca.zalbezo.userapp.legacy.ui.controller.SimpleShareController;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface;
import ca.zalbezo.userapp.modules.maintabs.MainTabsAnalyticsHelperKt;
import ca.zalbezo.userapp.modules.maintabs.MainTabsNavigationController;
import ca.zalbezo.userapp.modules.maintabs.MainTabsPageLaunchHelperKt;
import ca.zalbezo.userapp.modules.maintabs.TabType;
import ca.zalbezo.userapp.srp.fragment.SrpFragment;

/**
 * Hosts the bottom navigation tabs (home, search results, sell, expert advice, my garage) of
 * MainTabsActivity in a ViewPager2 driven by MainTabsNavigationController.
 */
public class MainTabsFragment extends Fragment implements MainTabInterface, IEditorialUserActions {

    private MainTabsBinding binding;
    private MainTabsNavigationController controller;

    public static MainTabsFragment newInstance(@Nullable Bundle args) {
        MainTabsFragment fragment = new MainTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MainTabsBinding.inflate(inflater, container, false);
        // The first callback passes the tab to trackWhichTabSelected, and the second passes it to
        // trackPageView with this fragment's current view. Both return Unit.INSTANCE because the
        // controller takes Kotlin function types.
        controller = MainTabsNavigationController.Companion.fromFragment(this, binding.viewPager, binding.bottomNavigation,
                tab -> {
                    MainTabsAnalyticsHelperKt.trackWhichTabSelected(tab);
                    return kotlin.Unit.INSTANCE;
                },
                tab -> {
                    MainTabsAnalyticsHelperKt.trackPageView(getView(), tab);
                    return kotlin.Unit.INSTANCE;
                });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A re-creation with saved state skips the launch arguments, so the launch navigation or
        // search is not repeated.
        if (savedInstanceState == null && args != null) {
            MainTabsPageLaunchHelperKt.processLaunchArguments(args, controller, this::onSearchKeywords);
        }
    }

    /** A link's or a notification's search ("SearchParams") runs in the results tab. */
    private kotlin.Unit onSearchKeywords(Bundle args) {
        SearchParameters searchParams = Api33Kt.serializable(args, "SearchParams", SearchParameters.class);
        // Nothing happens when there is no readable SearchParams entry; otherwise the search keeps
        // the sort key the parameters already carry.
        if (searchParams != null) doSearch(searchParams, searchParams.getCurrentSortSearchKey());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void setCurrentTab(@NonNull TabType tabType) {
        controller.navigateToTab(tabType);
    }

    @Override
    public void doSearch(@NonNull SearchParameters searchParams, @NonNull SearchParameterKeys.SortSearchKey searchSortBy) {
        // The tab is selected before its fragment is looked up. Whether that fragment exists yet
        // decides between updating it directly and storing the search.
        controller.navigateToTab(TabType.Srp);
        Fragment srp = controller.getItem(TabType.Srp);
        if (srp instanceof SrpFragment) {
            ((SrpFragment) srp).updateSearchParam(searchParams);
        } else {
            // The results tab not made yet starts from the last search.
            SearchParameters.storeLastSearchParams(searchParams);
        }
    }

    @Override
    public void onLandingPageMoreOptionClicked() {
        // This does the same lookup as doSearch, but when the results page does not exist yet the
        // request is dropped, not stored.
        controller.navigateToTab(TabType.Srp);
        Fragment srp = controller.getItem(TabType.Srp);
        if (srp instanceof SrpFragment) {
            ((SrpFragment) srp).showSFP();
        }
    }

    /** The editorial tab's share: the page the web view shows. */
    @Override
    public void onShareClicked(@NonNull FragmentActivity fragmentActivity, @NonNull WebView webView) {
        SimpleShareController.getShareAppController(fragmentActivity, webView).handleSharing();
    }

    /** A listing or search link in an editorial page opens its screen as a deep link does. */
    @Override
    public void onDeepLinkRequested(@NonNull String url) {
        new DeepLinkingController(requireActivity(), url, false).navigateToDeepLinkContentPage();
    }

    public void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Unlike onViewCreated, there is no saved-state check here: every new intent with
            // extras is processed.
            MainTabsPageLaunchHelperKt.processNewIntent(extras, controller, this::onSearchKeywords);
        }
    }

    /**
     * Hands the result on to the tab fragments, which started the activities that give it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child gets every result, including results it did not start, so each tab must
        // ignore request codes it does not own.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            child.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back on any tab but home goes to the home tab; on home it is left to the activity.
     */
    public boolean onBackPressed() {
        // Back is never consumed while controller is null, before onCreateView. Example: on the
        // results tab, the first back selects home and returns true; the next back finds the home
        // position and returns false, leaving it to the activity.
        if (controller != null && binding.viewPager.getCurrentItem() != TabType.Home.getDisplayPosition()) {
            controller.navigateToTab(TabType.Home);
            return true;
        }
        return false;
    }

    public void dispatchTouchEvent(MotionEvent event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped along with the view and rebuilt by the next onCreateView.
        binding = null;
    }
}
