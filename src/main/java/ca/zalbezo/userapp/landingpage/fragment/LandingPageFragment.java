/*
 * Runs the home landing screen: a collapsing app bar with search filters, a location picker and a
 * search button, above a list of widgets loaded for the current search parameters. Search state
 * moves between four places: the refinement controller, the shared location view model, the
 * SearchFiltersCache singleton and the last saved SearchParameters. On resume the saved parameters
 * are merged with cached refinements and keywords, and any change reloads both the widgets and the
 * spotlight image. Searches go out through the parent MainTabInterface only when the location view
 * model holds a valid location; otherwise the user is asked for one. Views are bound in
 * onActivityCreated, and the scroll and app bar offset listeners are attached in onResume and
 * detached in onPause.
 */
package ca.zalbezo.userapp.landingpage.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.lib.models.SearchLocationType;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.location.ILocationUi;
import ca.zalbezo.location.LocationViewModel;
import ca.zalbezo.location.UiState;
import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search.PriceRange;
import ca.zalbezo.models.search.RefinementParameters;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.search.YearRange;
import ca.zalbezo.models.search_new.RefinementSearchOptions;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlightEndpoint;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.search_extension.SearchExtensionKt;
import ca.zalbezo.search_fragment.RefinementFilterController;
import ca.zalbezo.search_fragment.fragment.SearchFilterPickerDialogFragment;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.ui.fragments.BaseFragment;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.analytics.helpers.LandingPageTrackingHelper;
import ca.zalbezo.userapp.filters.refinement.GetRefinementConfigAsyncTask;
import ca.zalbezo.userapp.filters.refinement.RefinementRequest;
import ca.zalbezo.userapp.filters.refinement.RefinementResponse;
import ca.zalbezo.userapp.landingpage.LandingPageRecyclerViewAdapter;
import ca.zalbezo.userapp.landingpage.controller.WidgetDataLoaderController;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsScreenViewTracker;
import ca.zalbezo.userapp.legacy.network.apiadapter.location.GetLocationSuggestionAdapter;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.model.landingpage.BaseWidget;
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder;
import ca.zalbezo.userapp.model.search.SearchFiltersCache;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.searchModelMapping.SearchModelsMapping;
import ca.zalbezo.userapp.model.simplifiedsearch.SearchParameterDataHelper;
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface;
import ca.zalbezo.userapp.modules.maintabs.TabType;
import ca.zalbezo.userapp.srp.controller.SearchFiltersController;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.MainTabToFragmentsInterface;
import ca.zalbezo.utils.PermissionManager;
import ca.zalbezo.utils.PreventMultipleClicks;
import ca.zalbezo.utils.SnackBarHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;
import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService;
import ca.zalbezo.vehicle_spotlight.analytics.VehicleSpotlightAnalytics;
import ca.zalbezo.vehicle_spotlight.presentation.VehicleSpotlightCompose;
import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightSelection;

import com.google.android.material.appbar.AppBarLayout;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener, widget-loader control listener, refinement and keyword
 * listener, and search-button listener. It also implements MainTabInterface so the adapter's
 * widgets can route searches and tab changes through it to the parent's MainTabInterface.
 */
@Instrumented
public class LandingPageFragment extends BaseFragment implements
        View.OnClickListener,
        WidgetDataLoaderController.WidgetDataLoadingControlListener,
        RefinementFilterController.RefinementChangedCallback,
        RefinementFilterController.LandingPageKeywordChangeCallback,
        SearchFiltersController.SearchButtonClickedListener,
        MainTabToFragmentsInterface,
        MainTabInterface
 {

    /**
     * Tag under which the fragment can be registered and looked up.
     */
    public static final String TAG = "landingPage";

    /*The PH-1 gets extra padding below the status bar; on other phones the logo and search bar
    fit within a fixed height from the top, minus the status bar height*/
    private static final String ESSENTIAL_PH_1_MODEL = "PH-1";
    private static final int MAX_TOP_LOGO_AND_SEARCH_HEIGHT_IN_DP = 56;
    private static final int ESSENTIAL_PH_1_ADDITIONAL_PADDING_IN_DP = 8;
    /**
     * A single instance serves two roles: RefinementFilterController receives it as both its
     * filter-change callback and its category callback. GetRefinementConfigAsyncTask also reports
     * back to it.
     */
    private final RefinementCallback refinementControllerCallback = new RefinementCallback();
    /**
     * Debounces the advanced-search action, so taps less than a second apart are ignored.
     */
    private final PreventMultipleClicks mSfpMoreOptionPreventMulClicks = new PreventMultipleClicks();
    /**
     * Created in onAttach and read by onCreate, onResume, onDestroy and the refinement callback.
     * It must be set before any of those run.
     */
    private LandingPageViewModel landingPageViewModel = null;
    private MainTabInterface mMainTabInterface;
    private ImageView mLocationButton;
    private RecyclerView mRecyclerView;
    private AppBarLayout mAppBarLayout;
    private ViewGroup mSearchBarExpand;
    private ViewGroup mSearchBarCollapsed;
    /**
     * Last fade value computed by the offset listener, with 1 meaning fully expanded. onResume
     * reads it to restore the matching status bar colour after the fragment returns.
     */
    private float alpha = 1.0f;
    private TextView locationLabel;
    private ProgressBar mLocationProgress;
    private WidgetDataLoaderController mWidgetDataLoaderController;
    /**
     * Built from mCurrentSearchParameters by SearchModelsMapping. It is still null when the
     * refinement controller is constructed and is first filled by restoreFromLastSearchParam.
     */
    private SearchOptions mCurrentSearchOptions;
    /**
     * Parameters the widgets were last loaded for. initSections sets them before any code compares
     * categories or parameters against them.
     */
    private SearchParameters mCurrentSearchParameters;
    private LandingPageRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private RefinementFilterController mRefinementFilterController;
    /**
     * Parameters last applied by restoreFromLastSearchParam. When the saved search equals both
     * these and the current parameters, a resume can skip re-applying it.
     */
    private SearchParameters mLastSearchParameters;
    private GetLocationSuggestionAdapter mGetLocationSuggestionAdapter;
    private FirebaseAnalyticsScreenViewTracker mFirebaseAnalyticsScreenViewTracker;
    private RecyclerView.OnScrollListener mOnScrollListener;
    /**
     * Starts at -1 so the first offset callback, usually with offset 0, differs and runs the fade
     * logic.
     */
    private int mAppBarVerticalOffset = -1;
    private Activity mActivity;
    private ComposeView spotlightComposeView;
    /**
     * Fades the expanded search rows as the app bar collapses and swaps in the collapsed bar. It
     * is registered in onResume and removed in onPause.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener =
            new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // Callbacks that repeat the previous offset are skipped, but the offset is
                    // still recorded at the end.
                    if (mAdapter != null && verticalOffset != mAppBarVerticalOffset) {
                        // Record view action when user scrolls the appbar, which may reveal popular make widget
                        mAdapter.sendGAWHenPopularMakeWidgetViewed();
                        // Fade the expanded search bar rows out as they scroll away
                        int totalHeight = 0;
                        // Rows are walked from the bottom child up to index 1, adding up the
                        // heights of visible rows. Each row fades while the scrolled distance
                        // crosses it, and child 0 is never faded. Example: if child 2 is 100 px
                        // and child 1 is 80 px, then at offset -50 child 2 gets alpha (100-50)/100
                        // = 0.5 and child 1 stays at 1. At offset -150, child 2 is at 0 and child
                        // 1 gets (180-150)/80 = 0.375.
                        for (int i = mSearchBarExpand.getChildCount() - 1; i >= 1; i--) {
                            View view = mSearchBarExpand.getChildAt(i);
                            if (view.getVisibility() != View.GONE) {
                                totalHeight += view.getHeight();
                                if (verticalOffset == 0) {
                                    alpha = 1.0f;
                                } else {
                                    // A negative distance means the scroll has not yet passed the
                                    // bottom of this row.
                                    int distance = Math.abs(verticalOffset) - totalHeight;
                                    // Only the row currently being crossed gets a fractional
                                    // alpha. Rows not yet reached stay at 1, and rows scrolled
                                    // past drop to 0.
                                    if (distance < 0 && Math.abs(distance) < view.getHeight()) {
                                        alpha = Math.abs((float) distance / view.getHeight());
                                    } else {
                                        alpha = distance < 0 ? 1.0f : 0f;
                                    }
                                }
                                view.setAlpha(alpha);
                            }
                        }
                        // the expanded search bar fades out while the collapsed search bar fades in
                        mSearchBarExpand.getChildAt(2).setAlpha(alpha);

                        // After the loop, alpha holds the value for the last visible row
                        // processed, which has the lowest index. The collapsed bar uses the
                        // complement of that value, so the two bars cross-fade.
                        mSearchBarCollapsed.setAlpha(1 - alpha);

                        final FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // dynamically change status bar color
                            if (alpha < 1f) {
                                // Once any fading has started, the status bar turns dark grey and
                                // the collapsed bar becomes visible and clickable. onClick relies
                                // on that visibility to expand the app bar again.
                                AndroidUtils.setStatusBarColor(activity, AndroidUtils.getColor(activity, R.color.dark_grey));
                                mSearchBarCollapsed.setOnClickListener(LandingPageFragment.this);
                                mSearchBarCollapsed.setVisibility(View.VISIBLE);
                            } else {
                                // When fully expanded, the collapsed bar is hidden and its click
                                // listener is removed, so taps on it do nothing.
                                AndroidUtils.setStatusBarColor(activity, AndroidUtils.getColor(activity, R.color.none));
                                mSearchBarCollapsed.setOnClickListener(null);
                                mSearchBarCollapsed.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Recorded on every callback so the next call can detect an unchanged offset.
                    mAppBarVerticalOffset = verticalOffset;
                }
            };

    private LocationViewModel locationViewModel = null;

    public LandingPageFragment() {
    }

    /**
     * Creates the fragment with the given arguments bundle attached through setArguments.
     */
    public static LandingPageFragment newInstance(Bundle args) {
        LandingPageFragment fragment = new LandingPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // The layout is inflated without attaching it. Binding to the views waits until
        // onActivityCreated.
        View view = inflater.inflate(ca.zalbezo.userapp.R.layout.fragment_landing_page, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must implement ILocationUi; the cast fails otherwise. The location
        // view model therefore belongs to the activity and is shared with it.
        locationViewModel = ((ILocationUi) requireActivity()).getLocationViewModel();
        spotlightComposeView = view.findViewById(ca.zalbezo.userapp.R.id.spotlightCompose);
    }

     @Override
     public void onCreate(@Nullable Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Gives the spotlight singleton this fragment's lifecycle persistence service before the
         // view model created in onAttach starts using it.
         VehicleSpotlightService.Companion.getInstance().setPersistenceService(getLifecycleDataPersistenceService());
         // Starts the landing page load-time measurement. onFinished ends it under the same key,
         // and onPause aborts it if it is still running.
         ATAnalytics.getLoadingTimeMetricsInstance().start(ATAnalytics.ILoadingTimeTracker.Event.LandingPage,
                 497102150);
         // The suggestion adapter is created before the view model is fetched. Its callback reads
         // locationViewModel only when suggestions arrive, which happens after onViewCreated has
         // set it.
         mGetLocationSuggestionAdapter = new GetLocationSuggestionAdapter(null);
         // Null suggestion results are dropped, leaving the previous suggestions in the view
         // model.
         mGetLocationSuggestionAdapter.setCallback(suggestions -> {
             if (suggestions != null) {
                 locationViewModel.setLocationSuggestions(suggestions);
             }
         });
     }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tracker must exist before initRecyclerView, because the adapter constructor receives
        // it.
        mFirebaseAnalyticsScreenViewTracker = new FirebaseAnalyticsScreenViewTracker(FirebaseAnalyticsHelper.getBaseScreenViewBundle(FirebaseAnalyticsConst.ScreenName.landing_page.name()));
        // Starts as empty parameters, so the first restore compares against a blank search.
        mLastSearchParameters = new SearchParameters();

        // Order matters here. The app bar and expanded bar create the refinement controller, which
        // initRecyclerView's initSections then relies on when mCurrentSearchParameters is first
        // set.
        initAppBarLayout();
        initSearchBarExpand();
        initSearchBarCollapsed();
        initRecyclerView();

        // The scroll listener is only built here. onResume attaches it, and onPause removes it
        // through clearOnScrollListeners.
        mOnScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mAdapter != null) {
                    // Record view action when user scrolls the landing page
                    mAdapter.sendGAWHenPopularMakeWidgetViewed();
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A settling scroll (a fling) is tracked as a scroll interaction on the landing
                // page widgets.
                if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    FirebaseAnalyticsHelper.trackInteraction(mFirebaseAnalyticsScreenViewTracker.getScreenViewStartTimeMillis(),
                            mFirebaseAnalyticsScreenViewTracker.getScreenName(),
                            FirebaseAnalyticsConst.InteractionAction.scroll.name(),
                            FirebaseAnalyticsConst.InteractionMethod.landing_page_widget.name(), false);
                }
            }
        };

        // Collapses and then re-expands the bar without animation, so the screen opens with the
        // bar expanded.
        mAppBarLayout.setExpanded(false, false);
        mAppBarLayout.setExpanded(true, false);

        //only look up the location when there is no last search and no pending postal code step

        if (locationViewModel != null && !(locationViewModel.isPostalCodeMandatoryAndPending())
                && SearchParameters.getLastSearchParams() == null) {
            // The startup lookup is skipped when a postal code is still owed or a last search
            // exists. In the second case the saved search's location is restored on resume
            // instead.
            checkPermissionAndFindLocationOnCreate();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mMainTabInterface is set only when the parent fragment implements MainTabInterface. The
        // searches and tab calls below forward to it, so this fragment is meant to live inside
        // such a parent.
        if (getParentFragment() instanceof MainTabInterface) {
            mMainTabInterface = (MainTabInterface) getParentFragment();
        }
        // The context is cast to Activity and kept for the startup permission check.
        mActivity = (Activity) context;
        // The view model is kept in this fragment's ViewModelStore, which clears it, cancelling its
        // requests, when the fragment is destroyed for good.
        landingPageViewModel = new ViewModelProvider(this, new LandingPageViewModelProvider().provide(
                VehicleSpotlightService.Companion.getInstance(),
                VehicleSpotlightEndpoint.Companion.getInstance(),
                VehicleSpotlightAnalytics.Companion.provideDefault()
        )).get(LandingPageViewModelDefault.class);
    }

    private void initAppBarLayout() {
        // The expanded layout is found inside the app bar, while the collapsed bar sits outside it
        // in the fragment's root view.
        mAppBarLayout = (AppBarLayout) requireView().findViewById(ca.zalbezo.userapp.R.id.appbar);
        mSearchBarExpand = ((ViewGroup) mAppBarLayout.findViewById(ca.zalbezo.userapp.R.id.landing_page_search_bar_expanded)).findViewById(
                ca.zalbezo.userapp.R.id.main_landing_expandable_layout
        );
        mSearchBarCollapsed = requireView().findViewById(ca.zalbezo.userapp.R.id.landing_page_search_bar_collapsed);
        // The collapsed bar is pushed down by the status bar height so its content is not drawn
        // under the status bar.
        mSearchBarCollapsed.setPadding(
                0,
                AndroidUtils.getStatusBarHeight(requireActivity()),
                0,
                0
        );
        // Gives the logo and search rows their top padding. The offset listener later sums these
        // rows' heights.
        shiftLogoLineAccordingToStatusBarHeight(mSearchBarExpand);
    }

    /**
     * Top padding is computed in dp, then converted to pixels. On a PH-1 it is the status bar
     * height plus 8 dp. On other phones it is 56 dp minus the status bar height, so a 24 dp status
     * bar gives 32 dp. Left and right padding come from home_common_margin.
     */
    private void shiftLogoLineAccordingToStatusBarHeight(ViewGroup mSearchBarExpand) {
        int statusBarHeight = AndroidUtils.getStatusBarHeight(requireActivity());
        float statusBarAndroidDpHeight = AndroidUtils.convertPixelToDp(
                statusBarHeight,
                requireContext()
        );
        int topPadding;
        // Build.MODEL is compared exactly with the PH-1 model string.
        if (ESSENTIAL_PH_1_MODEL.equals(Build.MODEL)) {
            int additionalPaddingToStatusBarHeight =
                    ESSENTIAL_PH_1_ADDITIONAL_PADDING_IN_DP + Math.round(statusBarAndroidDpHeight);
            topPadding = Math.round(AndroidUtils.convertDpToPixel(additionalPaddingToStatusBarHeight, requireContext()));
        } else {
            // The status bar height is rounded to whole dp before the subtraction.
            int logoAndSearchBarPaddingMaxHeight = MAX_TOP_LOGO_AND_SEARCH_HEIGHT_IN_DP - Math.round(statusBarAndroidDpHeight);
            topPadding = Math.round(AndroidUtils.convertDpToPixel(logoAndSearchBarPaddingMaxHeight, requireContext()));
        }
        mSearchBarExpand.setPadding(
                getResources().getDimensionPixelSize(ca.zalbezo.userapp.R.dimen.home_common_margin),
                topPadding,
                getResources().getDimensionPixelSize(ca.zalbezo.userapp.R.dimen.home_common_margin),
                0
        );
    }

    private void initRecyclerView() {
        // init RecyclerView
        mRecyclerView = requireView().findViewById(ca.zalbezo.userapp.R.id.recycler_view_landing_page);
        // Nested scrolling lets the list drive the AppBarLayout collapse and therefore the offset
        // listener.
        mRecyclerView.setNestedScrollingEnabled(true);
        mLayoutManager = new LinearLayoutManager(requireActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Keeps up to 100 off-screen item views bound, so scrolling back does not rebind widgets.
        mRecyclerView.setItemViewCacheSize(100);
        // The fragment is passed twice: once as a fragment, and once as the MainTabInterface that
        // widget searches go through.
        mAdapter = new LandingPageRecyclerViewAdapter(this, requireActivity(), mRecyclerView, this, mFirebaseAnalyticsScreenViewTracker);
        mRecyclerView.setAdapter(mAdapter);

        // Dividers follow the layout manager's vertical orientation and use the divider_white
        // drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), mLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(ca.zalbezo.userapp.R.drawable.divider_white));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // clear focus and hide keyboard when touch recycler view
        mRecyclerView.setOnTouchListener((v, event) -> {
            // Touching the list moves focus off a focused EditText before the keyboard is hidden.
            if (requireActivity().getCurrentFocus() instanceof EditText) {
                mRecyclerView.requestFocus();
            }
            AndroidUtils.requestHideKeyboardOnCurrentFocusView(requireActivity());
            // Touches are forwarded as a click on the list view, and performClick's result decides
            // whether the touch is consumed.
            return v.performClick();
        });

        // Creates the widget loader and starts the first widget load.
        initSections();
    }

    private void initSearchBarCollapsed() {
        ViewGroup searchCriteriaHeaderAlt = requireView().findViewById(ca.zalbezo.userapp.R.id.landing_page_search_bar_collapsed);
        // The collapsed bar starts fully transparent. The offset listener raises its alpha as the
        // expanded bar fades.
        searchCriteriaHeaderAlt.setAlpha(0);
        // The title is built from the search_bar_landing_page format with a formatted count.
        String searchTitle = getString(ca.zalbezo.userapp.R.string.search_bar_landing_page, StringHelper.formatInteger(425000));
        SpannableString sp = new SpannableString(searchTitle);
        // Bolds as many leading characters as the localized "search" string has, so the title
        // format is expected to begin with that word.
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, getString(R.string.search).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView mVName = searchCriteriaHeaderAlt.findViewById(ca.zalbezo.userapp.R.id.search_criteria_name);
        mVName.setText(sp);
    }

    /**
     * Builds the refinement controller over the expanded bar. At this point mCurrentSearchOptions
     * is still null. The same fragment receives refinement and keyword change events.
     */
    private void initSearchBarExpand() {
        ViewGroup mSearchWrapper = requireView().findViewById(ca.zalbezo.userapp.R.id.landing_page_search_bar_expanded);
        ViewGroup searchCriteriaLocation = mSearchWrapper.findViewById(ca.zalbezo.userapp.R.id.search_criteria_location_container);
        ViewGroup searchCriteriaSearchBtn = mSearchWrapper.findViewById(ca.zalbezo.userapp.R.id.search_criteria_search_btn_container);

        // refinementControllerCallback is passed for both callback parameters.
        mRefinementFilterController = new RefinementFilterController(
                requireContext(),
                RefinementFilterController.ControllerType.LANDING_PAGE,
                mSearchWrapper,
                mCurrentSearchOptions,
                refinementControllerCallback,
                refinementControllerCallback);
        // These listeners push every refinement and keyword change into SearchFiltersCache.
        mRefinementFilterController.setOnRefinementChangedListener(this);
        mRefinementFilterController.setOnLandingPageKeywordChangedListener(this);
        // Location and search-button views are set up after the controller exists, because the
        // search actions call it.
        initLocationView(searchCriteriaLocation);
        initSearchButtonView(searchCriteriaSearchBtn);
    }

    /**
     * Binds the location button, label and spinner, then subscribes to the location view model.
     * All observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private void initLocationView(ViewGroup locationContainer) {
        mLocationButton = locationContainer.findViewById(ca.zalbezo.userapp.R.id.searchCriteriaLocationBtn);
        locationLabel = locationContainer.findViewById(ca.zalbezo.userapp.R.id.searchCriteriaLocationLabel);
        mLocationProgress = locationContainer.findViewById(ca.zalbezo.userapp.R.id.progress_location);
        // Both the pin button and the label use onClick. The pin starts a permission check; the
        // label opens place input.
        mLocationButton.setOnClickListener(this);
        locationContainer.findViewById(ca.zalbezo.userapp.R.id.searchCriteriaLocationLabel).setOnClickListener(this);
        // When there is no location view model, no location observers are registered and the label
        // keeps its layout text.
        if (locationViewModel != null) {
            // handle location update live data
            locationViewModel.getLocationUpdateLiveData().observe(getViewLifecycleOwner(), stringUiState -> {
                // Handles the result of a location update. A success hands the new location to the
                // widget loader, a progress state shows the spinner, and any other state hides the
                // spinner and shows the no-location error dialog.
                if (stringUiState != null) {
                    // mWidgetDataLoaderController is created later, in initSections, but this
                    // observer only runs once updates are posted, by which point it exists.
                    if (stringUiState instanceof UiState.Success) {
                        // trigger location changed event
                        mWidgetDataLoaderController
                                .setUpdatedSearchLocation(locationViewModel.getLocation(), getViewLifecycleOwner());
                    } else if (stringUiState instanceof UiState.Progress) {
                        // Progress only shows the spinner; it is hidden again by a later state or
                        // by label text arriving.
                        mLocationProgress.setVisibility(View.VISIBLE);
                    } else {
                        // Any non-null state other than Success or Progress is treated as a
                        // failure.
                        mLocationProgress.setVisibility(View.GONE);
                        ((ILocationUi) requireActivity()).showErrorDialog(requireActivity().getString(ca.zalbezo.location.R.string.error_no_location));
                    }
                }
            });
            // Maps each location UI state to a label string. The spinner is hidden first and shown
            // again only for Detecting.
            locationViewModel.getLocationUIStateLiveData().observe(getViewLifecycleOwner(), locationUIState -> {
                mLocationProgress.setVisibility(View.GONE);
                String value;
                // Only NoLocation, Detecting, CurrentLocation and PostalCodeRequired are handled.
                // Any other state throws IllegalStateException.
                switch (locationUIState) {
                    case NoLocation:
                        value = getString(R.string.location);
                        break;
                    case Detecting:
                        mLocationProgress.setVisibility(View.VISIBLE);
                        value = getString(R.string.detecting);
                        break;
                    case CurrentLocation:
                        value = getString(R.string.current_location);
                        break;
                    case PostalCodeRequired:
                        value = getString(R.string.postal_code);
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + locationUIState);
                }
                // An empty resource string leaves the previous label in place.
                if (StringHelper.isNotEmpty(value)) {
                    locationLabel.setText(value);
                }
            });

            //handle location ui text to match location ui state
            locationViewModel.getLocationUIStateTextLiveData().observe(getViewLifecycleOwner(), (value) -> {
                // Explicit label text overrides the state label and also ends the spinner.
                if (value != null) {
                    locationLabel.setText(value);
                    mLocationProgress.setVisibility(View.GONE);
                }
            });
            //handle location result LiveData
            locationViewModel.getLocationInputLiveData().observe(getViewLifecycleOwner(), locationInputResult -> {
                // Place input results are acted on only while the fragment is visible to the user,
                // and only when the result is a Success.
                if (locationInputResult instanceof UiState.Success) {
                    if (!getUserVisibleHint()) return;

                    if (!getUserVisibleHint()) return;
                    // The unchecked cast relies on Success results from this LiveData carrying a
                    // SearchLocation.
                    SearchLocation location = ((UiState.Success<SearchLocation>)locationInputResult).getData();

                    if (location != null) {
                        if (location.isLocationValid()) {
                            new SearchParameters().setLocation(location);
                        }
                    }

                }

            });
            // handle display location value live data
            locationViewModel.getDisplayValidLocationLiveData().observe(getViewLifecycleOwner(), (value) -> {

                // Keeps the cached search location in step with the displayed location, so other
                // screens see the same place.
                SearchFiltersCache.INSTANCE.updateSearchLocation(value);

            });
            //handle location suggestion livedata
            locationViewModel.getLocationSuggestionsTypedLiveData()
                    .observe(getViewLifecycleOwner(), typedString -> mGetLocationSuggestionAdapter.triggerLocationSuggestion(typedString));
        }
    }

    /**
     * Fills the compose search bar with three actions: plain search, advanced search and, when
     * remote config enables it, the instant cash offer entry.
     */
    private void initSearchButtonView(ViewGroup searchButtonContainer) {
        ComposeView composeView = searchButtonContainer.findViewById(ca.zalbezo.userapp.R.id.search_extension_compose);
        // Read once at setup. The same flag decides both what the bar shows and which analytics
        // event advanced search sends.
        boolean showIco = RemoteConfigFeature.InstantCashOffer.INSTANCE.isSearchExtensionEnabled();
        SearchExtensionKt.setContent(composeView, showIco, this::clickSearch, () -> clickAdvancedSearch(showIco), this::startICO);

    }

    /**
     * Trim selections are cleared before searching, so they are not carried into the search.
     */
    private void clickSearch() {
        mRefinementFilterController.resetTrims();
        doSearch();
    }

    private void clickAdvancedSearch(boolean showIco) {
        // Taps within a second of the last one are ignored, which stops the parent from opening
        // options twice.
        if (!mSfpMoreOptionPreventMulClicks.isLastClickLessThanOneSec()) {
            if (mMainTabInterface != null) {
                mMainTabInterface.onLandingPageMoreOptionClicked();
            }

            // With the cash offer shown, the button is tracked as advanced search; otherwise it is
            // tracked as more filters.
            if (showIco) {
                LandingPageTrackingHelper.INSTANCE.trackSearchExtensionAdvancedSearch();
            } else {
                LandingPageTrackingHelper.INSTANCE.trackSearchExtensionMoreFilters();
            }
        }
    }

    /**
     * Opens the cash offer web view with no extra arguments, then records the event.
     */
    private void startICO() {
        AppHelper.startIcoWebViewActivity(getActivity(),null,null);
        LandingPageTrackingHelper.INSTANCE.trackSearchExtensionICO();
    }

        /*
     * Location handling
     */

    private void checkPermissionAndFindLocation() {
        // User-initiated permission check under request code 10001, the code that showRationale
        // rechecks and onDestroy removes. A grant starts location finding. A denial with "don't
        // ask again" shows a snackbar linking to app settings, and any other denial shows the
        // rationale snackbar. Nothing happens when there is no location view model.
        if (locationViewModel != null) {
            PermissionManager.PermissionRequest.LocationPermissionListener mCallback =
                    new PermissionManager.PermissionRequest.LocationPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            ATLog.d(LandingPageFragment.class.getSimpleName(), "Location permission granted.");
                            // start locating
                            locationViewModel.startFindingLocation(true);
                        }

                        @Override
                        public void showRationale(String[] permissions) {
                            LandingPageFragment.this.showRationale();
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions) {
                            ATLog.d(LandingPageFragment.class.getSimpleName(), "Location permission denied.");
                            final FragmentActivity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            // The forever-denied check uses the same request code as the request
                            // below.
                            if (PermissionManager.getInstance().checkIfUserDeniedForever(activity, 10001)) {
                                // user denied and checked don't show again.
                                // 1. Display snackbar
                                final View mView = getView();
                                if (mView != null) {
                                    SnackBarHelper.showError(mView, getString(ca.zalbezo.userapp.R.string.permission_location_warning), getString(ca.zalbezo.search_fragment.R.string.action_settings), view -> AndroidUtils.startAppSettings(requireActivity()));
                                }
                            } else {
                                // 2. First time show rationale
                                LandingPageFragment.this.showRationale();
                            }
                        }

                        @Override
                        public void onPermissionRequestCancelled() {
                            ATLog.d(LandingPageFragment.class.getSimpleName(), "Location permission cancelled.");
                        }

                    };

            // Only coarse location is requested.
            PermissionManager.PermissionRequest request = new PermissionManager.PermissionRequest(
                    10001, mCallback, Manifest.permission.ACCESS_COARSE_LOCATION);
            PermissionManager.getInstance().check(requireActivity(), request);
        }
    }

    /**
     * Startup variant using request code 10000. A rationale request goes straight to a recheck
     * with no snackbar, and denial or cancel is only logged. It uses the activity saved in
     * onAttach.
     */
    private void checkPermissionAndFindLocationOnCreate() {
        if (locationViewModel != null) {
            PermissionManager.PermissionRequest.LocationPermissionListener mCallback =
                    new PermissionManager.PermissionRequest.LocationPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            ATLog.d(LandingPageFragment.class.getSimpleName(), "Location permission granted.");
                            // start locating
                            locationViewModel.startFindingLocation(true);
                        }

                        @Override
                        public void showRationale(String[] permissions) {
                            // Rechecks request 10000 directly, so the system dialog is shown again
                            // instead of an explanation.
                            PermissionManager.getInstance().recheck(
                                    mActivity,
                                    10000
                            );
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions) {
                            ATLog.d(LandingPageFragment.class.getSimpleName(), "Location permission denied.");
                        }

                        @Override
                        public void onPermissionRequestCancelled() {
                            ATLog.d(LandingPageFragment.class.getSimpleName(), "Location permission cancelled.");
                        }
                    };
            // A separate code keeps this request from colliding with the user-initiated one, which
            // has different denial handling.
            PermissionManager.PermissionRequest request = new PermissionManager.PermissionRequest(
                    10000,
                    mCallback,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
            PermissionManager.getInstance().check(mActivity, request);
        }
    }

    /**
     * Shows an explanation with an OK action that rechecks request 10001. Nothing is shown once
     * the view is gone.
     */
    private void showRationale() {
        if (getView() != null) {
            SnackBarHelper.showSnackbar(getView(), getString(R.string.permission_allow_location), getString(R.string.ok), view -> PermissionManager.getInstance().recheck(requireActivity(), 10001));
        }
    }

    private void reset() {
        AndroidUtils.requestHideKeyboardOnCurrentFocusView(requireActivity());
        // Refinements go back to the current options without notifying, and the saved last search
        // is removed. The next restore therefore rebuilds from the controls.
        mRefinementFilterController.resetRefinements(mCurrentSearchOptions, false);
        SearchParameters.removeLastSearchParams();
    }

    public void updateCategory(VehicleCategory category) {
        // A null category, or one equal to the current parameters' category, is ignored.
        // mCurrentSearchParameters must already be set by initSections.
        if (!(category==null) && !mCurrentSearchParameters.getCategory().equals(category)) {
            mRefinementFilterController.selectCategory(category);
        }
    }


    /*
     * handle restore from the last search parameters
     */

    private void restoreFromLastSearchParam() {
        // Re-applies the saved search to the screen. With no saved search, parameters are built
        // from the controls plus cached refinements and keyword. With one, the cache is overlaid
        // on it and widgets reload if the result differs from the current parameters. Both paths
        // end by loading the spotlight for the resulting category.
        if (ATLog.DEBUG_D_ON) ATLog.d("at_sso", " restoreFromLastSearchParam call getLastSearchParams");
        SearchParameters searchParameters = SearchParameters.getLastSearchParams();
        if (searchParameters == null) {
            if (ATLog.DEBUG_D_ON) ATLog.d("at_data", "Last search param is null");
            // Without a saved search, the controls are the source. The cache then wins for
            // refinements when it has some, and always wins for the keyword.
            mCurrentSearchParameters = collectSearchParameters();
            if (SearchFiltersCache.INSTANCE.getRefinement() != null) {
                mCurrentSearchParameters.setRefinementParams(SearchFiltersCache.INSTANCE.getRefinement());
            }
            mCurrentSearchParameters.setKeywords(SearchFiltersCache.INSTANCE.getKeyword());
            // The options come from the merged parameters, so the filter rows show the cached
            // refinements.
            mCurrentSearchOptions = SearchModelsMapping.mapParamsToSearchOptions(mCurrentSearchParameters, getContext());
            mRefinementFilterController.populateRefinementFromLastSearch(mCurrentSearchOptions);
        } else {
            //restore refinement and keyword from cache.
            if (SearchFiltersCache.INSTANCE.getRefinement() != null) {
                searchParameters.setRefinementParams(SearchFiltersCache.INSTANCE.getRefinement());
            }
            searchParameters.setKeywords(SearchFiltersCache.INSTANCE.getKeyword());
            if (ATLog.DEBUG_D_ON) ATLog.d("at_data", "Last search param " + searchParameters.toJson());

            // The comparison happens after the cache overlay, so an edited cached refinement or
            // keyword alone is enough to trigger a widget reload.
            if (!mCurrentSearchParameters.equals(searchParameters) ) {
                mCurrentSearchParameters = searchParameters;
                showProgressBar(true);
                mWidgetDataLoaderController.load(searchParameters, getViewLifecycleOwner());
            } else if (searchParameters.equals(mLastSearchParameters)) {
                // The saved search matches both the current and the last applied parameters, so
                // nothing is re-applied and the spotlight is not reloaded.
                return;
            }

            // Reached either after a reload or when the current parameters match but were not yet
            // recorded as last applied.
            mLastSearchParameters = searchParameters;
            mCurrentSearchOptions = SearchModelsMapping.mapParamsToSearchOptions(searchParameters, getContext());
            mRefinementFilterController.populateRefinementFromLastSearch(mCurrentSearchOptions);
            // Copies the saved location into a new SearchLocation, then hands it to the view
            // model.
            SearchLocation searchLocation = new SearchLocation();
            searchLocation.copy(mLastSearchParameters.getLocation());
            locationViewModel.setLocation(searchLocation);
        }

        // mCurrentSearchOptions has been set on every path that reaches this line.
        setVehicleSpotlightImage(mCurrentSearchOptions.getCategory());
    }

    private void setVehicleSpotlightImage(VehicleCategory category) {
        if (getActivity() != null) {
            // The spotlight for the category is loaded only while attached, and the result is
            // delivered to onSpotlightLoad.
            landingPageViewModel.loadVehicleSpotlightForCategory(
                    category,
                    this::onSpotlightLoad
            );
        }
    }

    /**
     * Renders the chosen spotlight into the compose view bound in onViewCreated.
     */
    private void onSpotlightLoad(@NonNull VehicleSpotlightSelection selection) {
        VehicleSpotlightCompose.setContent(spotlightComposeView, selection);
    }

    /*
     * Methods for search
     */
    private void doSearch() {

        // Without a valid location no search is made. A dialog offers Current Location and Postal
        // Code, or only Postal Code when one is mandatory and still pending.
        if (!locationViewModel.isLocationValid()) {

            final String[] items;
            if (locationViewModel.isPostalCodeMandatoryAndPending()) {
                items = new String[]{
                        getString(R.string.postal_code)
                };
            } else {
                items = new String[]{
                        getString(R.string.current_location),
                        getString(R.string.postal_code)
                };
            }

            // The dialog cannot be dismissed by cancelling; the user must pick an item.
            final AlertDialog.Builder alertDialogBuilder = AlertDialogHelper.buildDialog(requireActivity(),
                    getString(R.string.location_required_message),
                    null, false, null, null, null, null, null, null);

            // The tapped item is matched by its text, not by its index, because the list has one
            // or two entries depending on the case above.
            alertDialogBuilder.setItems(items, (dialog, which) -> {

                if (getString(R.string.current_location).equals(items[which])) {
                    checkPermissionAndFindLocation();

                } else if (getString(R.string.postal_code).equals(items[which])) {
                    ((ILocationUi) requireActivity()).openPlaceInput(locationViewModel.getLocation());

                } else {
                    // Any other text is reported as an error and the dialog is still dismissed.
                    String errorMessage = "Incorrect Selection:" + which;
                    TMGLog.eLogErrorAndCrashInDev("at_ui", errorMessage, new Exception(errorMessage), true);
                }

                dialog.dismiss();
            });

            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return;
        }

        // When offline, a snackbar offers Retry, which calls this method again and re-checks
        // location first.
        if (!AndroidUtils.checkConnection(ATApp.getApp())) {
            SnackBarHelper.showError(requireView(), getString(R.string.error_network), getResources().getString(ca.zalbezo.userapp.R.string.retry), view -> doSearch());
            return;
        }
        LandingPageTrackingHelper.INSTANCE.trackSearchCtaClick();
        // Parameters are collected at click time from the controls and the current location.
        SearchParameters searchParameters = collectSearchParameters();
        /*
         * delete unwanted vehicles, before the search stores its own
         */
        AppHelper.startDeleteUnwantedVehicleThread();
        // Basic searches always go to the parent with random sort.
        mMainTabInterface.doSearch(searchParameters, SearchParameterKeys.SortSearchKey.Random);
        // Records basic search as where the search came from, then sends the feedback event and
        // the results screen view.
        UserAppSharedPref.setSearchLocation(SearchLocationType.BasicSearch);
        UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.ViewPage);
        ATAnalytics.getViewMetricsInstance().trackView(ATAnalytics.IViewTracker.ScreenName.SEARCH_RESULT);
    }

    /**
     * The home widgets' searches (LandingPageRecyclerViewAdapter) go out as the home's own search does: with the
     * home's place, and without one not at all, the user being asked for it.
     */
    @Override
    public void doSearch(@NonNull SearchParameters searchParams, @NonNull SearchParameterKeys.SortSearchKey searchSortBy) {
        // The passed parameters' location is overwritten with the view model's location before
        // they are forwarded.
        if (locationViewModel.isLocationValid()) {
            searchParams.setLocation(locationViewModel.getLocation());
            mMainTabInterface.doSearch(searchParams, searchSortBy);
        } else {
            doSearch(); // without a place, it only asks for one
        }
    }

    /**
     * Forwards the tab switch to the parent. mMainTabInterface must be set.
     */
    @Override
    public void setCurrentTab(@NonNull TabType tabType) {
        mMainTabInterface.setCurrentTab(tabType);
    }

    /**
     * Forwards to the parent, as clickAdvancedSearch does.
     */
    @Override
    public void onLandingPageMoreOptionClicked() {
        mMainTabInterface.onLandingPageMoreOptionClicked();
    }

    /**
     * Looks the list progress bar up on every call, and does nothing when the view or the bar is
     * missing.
     */
    private void showProgressBar(boolean isVisible) {
        if (getView() != null) {
            ProgressBar mProgressBar = getView().findViewById(ca.zalbezo.userapp.R.id.progressBar);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }

        }
    }


    /**
     * Builds search parameters from the current refinements, keywords and location,
     * with the default distance, year range and price range.
     */
    private SearchParameters collectSearchParameters() {
        // Refinements must be set before the distance lines, because the distance index depends on
        // the category they set.
        SearchParameters searchParameters = new SearchParameters();

        // Refinements come from the controller's current selections and are mapped into the
        // parameters' model.
        RefinementSearchOptions refinementParameters = mRefinementFilterController.collectRefinementParams();
        searchParameters.setKeywords(mRefinementFilterController.getKeywords());
        searchParameters.setRefinementParams(SearchModelsMapping.mapRefinementParams(refinementParameters));
        searchParameters.setLocation(locationViewModel.getLocation());
        // The distance index is the category's default, and the distance is then looked up from
        // that index.
        searchParameters.setDistanceIdx(SearchParameterDataHelper.getDefaultDistanceIdx(searchParameters.getCategory()));
        searchParameters.setDistance(SearchParameterDataHelper.getDistanceFromIndex(searchParameters.getDistanceIdx()));
        Context context = getContext();
        // Without a context, the year and price ranges are left as SearchParameters creates them.
        if (context != null) {
            YearRange yearRange = new YearRange(true, context);
            // The price range spans the whole prices array, index 0 to length-1. With eight
            // prices, for example, that is indices 0 to 7.
            int[] prices = context.getResources().getIntArray(R.array.prices);
            PriceRange priceRange = new PriceRange(prices, 0, prices.length - 1);
            searchParameters.setYearRange(yearRange);
            searchParameters.setPriceRange(priceRange);
        }

        // hideZero is switched on for personal vehicle categories, and the with-photo default also
        // depends on the category.
        searchParameters.setHideZero(searchParameters.getCategory().isPersonalVehicle());
        searchParameters.setShowAdsWithPhoto(SearchParameters.getSearchDefaultWithPhoto(searchParameters.getCategory()));
        return searchParameters;
    }

    /*
    / set up sections and widget loading
     */

    private void initSections() {

        // init sections and adapter
        ArrayList sections = new ArrayList<>();
        // The adapter starts with an empty section list; widgets arrive through the listener
        // below.
        mAdapter.setSections(sections);

        // init widget data loader controller
        mWidgetDataLoaderController = new WidgetDataLoaderController(requireActivity());
        // The fragment controls loading, and the anonymous listener below receives the data.
        mWidgetDataLoaderController.setControlListener(this);
        // Full list arrival hides the spinner and replaces the list. Single widgets are inserted.
        // A list error offers Retry only when nothing is shown yet. onFinished closes the
        // load-time measurement.
        mWidgetDataLoaderController.setWidgetDataListener(new WidgetDataLoaderController.WidgetDataListener() {
            @Override
            public void onWidgetListReceived(final List<BaseWidget> widgetList) {
                ATLog.d(LandingPageFragment.class.getSimpleName(), "onWidgetListReceived: size=" + widgetList.size() + " list=" + widgetList);
                showProgressBar(false);
                // Whether the list counts as seen depends on the fragment being visible to the
                // user.
                mAdapter.setWidgetList(widgetList, getUserVisibleHint());
            }

            @Override
            public void onWidgetReceived(BaseWidget widget) {
                ATLog.d(LandingPageFragment.class.getSimpleName(), "onWidgetReceived: " + widget);
                // Single inserts use isResumed as their seen flag.
                boolean isResumed = isResumed();
                mAdapter.insertWidget(widget, isResumed);
            }

            @Override
            public void onWidgetReceivedError(String message) {
                ATLog.d(LandingPageFragment.class.getSimpleName(), "onWidgetReceivedError: " + message);
            }

            @Override
            public void onWidgetListReceivedError(final String message) {
                ATLog.d(LandingPageFragment.class.getSimpleName(), "onWidgetListReceivedError: " + message);
                showProgressBar(false);
                // When widgets are already shown, the error is only logged and the existing list
                // stays.
                if (mWidgetDataLoaderController.getWidgetList() == null || mWidgetDataLoaderController.getWidgetList().size() == 0) {
                    // The snackbar needs an attached view, so nothing is shown once the fragment
                    // is detached.
                    if (isAdded()) {
                        // Retry reloads with whatever parameters are current at that moment.
                        SnackBarHelper.showError(requireView(), getString(R.string.error_network), getString(ca.zalbezo.userapp.R.string.retry), view -> {
                            showProgressBar(true);
                            mWidgetDataLoaderController.load(mCurrentSearchParameters, getViewLifecycleOwner());
                        });
                    }
                }
            }

            @Override
            public void onFinished() {
                // Ends the measurement started in onCreate, using the same key.
                ATAnalytics.getLoadingTimeMetricsInstance().end(ATAnalytics.ILoadingTimeTracker.Event.LandingPage, 497102150);
            }
        });

        // load widgets
        mCurrentSearchParameters = (SearchParameters) ValueOrSupplier.valueOrSupplier(SearchParameters.getLastSearchParams(), SearchParameters::new);
        // The first load uses the saved last search, with SearchParameters::new supplied for when
        // there is none.
        showProgressBar(true);
        mWidgetDataLoaderController.load(mCurrentSearchParameters, getViewLifecycleOwner());
    }

    /**
     * Re-syncs the saved vehicles widget with the login state. It is reinserted when the user is
     * logged in and removed otherwise. Only the first widget of that type is handled, and a
     * missing or empty list does nothing.
     */
    public void reloadWidgets() {
        final List<BaseWidget> widgetList = mWidgetDataLoaderController.getWidgetList();
        if (widgetList != null && !widgetList.isEmpty()) {
            for (BaseWidget widget : widgetList) {
                if (LandingPageWidgetBuilder.WidgetType.SavedVehicles.equals(widget.getWidgetType())) {
                    // reload saved cars widget
                    boolean isResumed = isResumed();
                    if (UserAccountStoreKt.isLoggedIn()) {
                        mAdapter.insertWidget(widget, isResumed);
                    } else {
                        mAdapter.removeWidget(widget);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onSfpSearchButtonClicked(@NonNull SearchParameters parameters) {
        // Filter panel searches go to the parent unchanged, with random sort and no location
        // check.
        mMainTabInterface.doSearch(parameters, SearchParameterKeys.SortSearchKey.Random);
    }

    /**
     * Nothing needs to happen when the filter panel closes.
     */
    @Override
    public void onSfpDismissed(@Nullable SearchLocation location) {
    }

    @Override
    public void onClick(View v) {
        // Handles three views: the collapsed bar, the location pin and the location label. Every
        // click, handled or not, is then tracked.
        int id = v.getId();
        if (id == ca.zalbezo.userapp.R.id.landing_page_search_bar_collapsed) {
            // The collapsed bar only reacts while visible, since the offset listener hides it when
            // the bar is expanded.
            if (v.getVisibility() == View.VISIBLE) {
                mAppBarLayout.setExpanded(true, true);
                // The scroll to the top is posted so it runs after the expand has started.
                mAppBarLayout.post(() -> mRecyclerView.scrollToPosition(0));
            }
        } else if (id == ca.zalbezo.userapp.R.id.searchCriteriaLocationBtn) {
            checkPermissionAndFindLocation();
        } else if (id == ca.zalbezo.userapp.R.id.searchCriteriaLocationLabel) {
            ((ILocationUi) requireActivity()).openPlaceInput(locationViewModel.getLocation());
        }
        // Tracking uses the view id's resource entry name.
        trackClick(v.getId());
    }

    private void trackClick(int id) {
        // Failures such as an id with no resource entry name are caught and logged, so tracking
        // never breaks the click.
        try {
            FirebaseAnalyticsHelper.trackInteraction(mFirebaseAnalyticsScreenViewTracker.getScreenViewStartTimeMillis(),
                    mFirebaseAnalyticsScreenViewTracker.getScreenName(),
                    FirebaseAnalyticsConst.InteractionAction.click.name(),
                    getResources().getResourceEntryName(id), true);
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev("firebase", "VDPTransparencyFragment trackClick error.", e, true);
        }
    }

    @Override
    public void onKeywordChanged(String keyword) {
        // Keeps the cache up to date, so restoreFromLastSearchParam can reapply the keyword on
        // resume.
        SearchFiltersCache.INSTANCE.updateKeyword(keyword);
    }

    @Override
    public void onRefinementUpdated(@NonNull RefinementSearchOptions refinementSearchOptions) {
        // Cached refinements override the saved search on the next restore.
        SearchFiltersCache.INSTANCE.updateRefinement(refinementSearchOptions);
    }

    @Override
    public void onResume() {
        // Setup order: spotlight refresh, popular-make seen flag cleared, scroll listener
        // attached. A language change then resets and returns early. Otherwise the offset listener
        // is attached, the saved search restored, location refreshed, and bar visibility and
        // status bar colour synced.
        super.onResume();
        landingPageViewModel.refreshVehicleSpotlightData();
        mAdapter.setIsPopularMakeWidgetViewed(false);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // The UI language differs from the language the saved search was made in, so the search
        // and location are cleared. The early return skips attaching the offset listener and
        // restoring the search.
        if (AndroidUtils.isFrench() != UserAppSharedPref.getSearchIsInFrench(ATApp.getApp())) {
            reset();
            if (locationViewModel != null) {
                locationViewModel.reset();
            }
            return;
        }
        // The offset listener is detached again in onPause.
        mAppBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        mFirebaseAnalyticsScreenViewTracker.onResume();

        // A saved search that fails to restore is logged and cleared. A snackbar is shown only in
        // debuggable builds.
        try {
            restoreFromLastSearchParam();
            // Leftover filters are cleaned only while the fragment is visible to the user.
            if (getUserVisibleHint()) {
                mRefinementFilterController.cleanUpFiltersFromLanding();
            }
            // The refresh passes whether coarse location permission is currently granted.
            if (getUserVisibleHint() && (locationViewModel != null)) {
                //notify location view model to refresh location on resume
                locationViewModel.refreshLocation(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception e) {
            ATLog.e("at_data", e);
            if (ATApp.isManifestDebuggable()) {
                SnackBarHelper.showError(requireView(), "Invalid cached search paramters", null, null);
            }
            reset();
        }
        // The valuations widget is refreshed on every resume.
        mAdapter.notifyItemChangedForSectionItemType(LandingPageWidgetBuilder.WidgetType.Valuations);

        // While a postal code is required, the pin button and spinner are hidden and the label
        // asks for a postal code.
        if (locationViewModel.isPostalCodeMandatoryAndPending()) {
            mLocationButton.setVisibility(View.GONE);
            mLocationProgress.setVisibility(View.GONE);
            locationLabel.setText(getString(R.string.postal_code));
        } else {
            mLocationButton.setVisibility(View.VISIBLE);
        }
        // trigger rv item visibility (check any widget visibility changes and fire gaw)
        mAdapter.fireGaWidgetEvent();

        // Restores the status bar colour matching the last fade value, since another screen may
        // have changed it.
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            if (alpha < 1f) {
                AndroidUtils.setStatusBarColor(getActivity(), AndroidUtils.getColor(activity, R.color.dark_grey));
            } else {
                AndroidUtils.setStatusBarColor(getActivity(), AndroidUtils.getColor(activity, R.color.none));
            }
        }
        // The spotlight reload is handed to the view model's new-session hook.
        landingPageViewModel.runOnNewSession(() -> setVehicleSpotlightImage(mCurrentSearchOptions.getCategory()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The refinement controller is reset on every pause.
        mRefinementFilterController.reset();
        // Removes the scroll listener attached in onResume, along with any other scroll listeners.
        mRecyclerView.clearOnScrollListeners();
        mFirebaseAnalyticsScreenViewTracker.onPause();

        // abort the landing page loading time measurement if it has not finished
        ATAnalytics.getLoadingTimeMetricsInstance().abort(497102150);

        // Pairs with the add in onResume, so offsets are not handled while the fragment is paused.
        mAppBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
    }

    @Override
    public void onDestroy() {
        // The loader exists only if onActivityCreated ran.
        if (mWidgetDataLoaderController != null) {
            mWidgetDataLoaderController.cleanup();
        }
        // The spotlight cache is cleared and request 10001 is deregistered. The startup request
        // 10000 is not removed here.
        landingPageViewModel.resetVehicleSpotlightCache();
        PermissionManager.getInstance().removePermissionRequest(10001);
        super.onDestroy();
    }

    @Override
    public void onNewLocationRequired() {
        // Refreshes the location only when the view model reports no error and the fragment is
        // attached. The refresh passes whether coarse location permission is granted.
        if (locationViewModel != null && !locationViewModel.hasError() ) {
            if (getActivity() != null) {
                locationViewModel.refreshLocation(ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    @Override
    public void scrollTopTop() {
        if (mRecyclerView != null) {
            // After 250 ms the app bar is expanded without animation and the list is moved to the
            // top. This is skipped when the views were never bound.
            mRecyclerView.postDelayed(() -> {
                if (mAppBarLayout != null) {
                    mAppBarLayout.setExpanded(true, false);
                    mLayoutManager.scrollToPosition(0);
                }
            }, 250);
        }
    }

     /*
    interface for refinement filter
     */

    private class RefinementCallback implements IFilterChangeCallback, RefinementFilterController.RefinementCategoryCallback, GetRefinementConfigAsyncTask.ITaskCompleted {
        /**
         * Filter callbacks for the refinement controller and the refinement config task. The flag
         * records whether the last refinement response had any results; when it was empty,
         * onRefinementConfigTaskLoaded reloads refinements.
         */
        private boolean hasRefinements = false;

        /**
         * No keyboard handling is needed here.
         */
        @Override
        public void hideKeyBoard(View view) {
            //do nothing for now
        }


        @Override
        public void showFilterPickerDialog(String title, String[] items, String selectedItem, int filterPosition, String filterType, IDialogCallback callback) {
            // The two-list overload is used with the same array for both item values and display
            // text.
            showFilterPickerDialog(title, items, items, selectedItem, filterPosition, filterType, callback);
        }

        @Override
        public void showFilterPickerDialog(String title, String[] items, String[] displayItems, String selectedItem, int filterPosition, String filterType, IDialogCallback callback) {
            // No dialog is shown unless the fragment is in a good state.
            if (!AndroidUtils.isFragmentInGoodStatus(LandingPageFragment.this)) {
                return;
            }

            // The dialog shows displayItems, and callback and filterPosition carry the choice
            // back.
            final SearchFilterPickerDialogFragment searchFilterPickerDialogFragment = SearchFilterPickerDialogFragment.newInstance(title, displayItems, selectedItem, callback, filterPosition, filterType);
            // The dialog targets the parent fragment and is shown in that parent's fragment
            // manager, so a parent must exist.
            searchFilterPickerDialogFragment.setTargetFragment(getParentFragment(), -1);
            searchFilterPickerDialogFragment.show(getParentFragment().getFragmentManager(), "dialog");
        }

        /**
         * Maps category, make and model labels to their interaction methods. Any other label
         * leaves the method null, and the resulting exception inside the try is logged.
         */
        @Override
        public void addClickFirebaseScreenTracker(RefinementFilterController.FirebaseTrackLabel label) {
            FirebaseAnalyticsConst.InteractionMethod interactionLabel = null;
            switch (label) {
                case CATEGORY:
                    interactionLabel = FirebaseAnalyticsConst.InteractionMethod.search_category_label;
                    break;
                case MAKE:
                    interactionLabel = FirebaseAnalyticsConst.InteractionMethod.search_make_label;
                    break;
                case MODEL:
                    interactionLabel = FirebaseAnalyticsConst.InteractionMethod.search_model_label;
                    break;
            }

            try {
                // Only tracked after the screen view has started, which needs a start time above
                // zero.
                if (mFirebaseAnalyticsScreenViewTracker.getScreenViewStartTimeMillis() > 0) {
                    FirebaseAnalyticsHelper.trackInteraction(mFirebaseAnalyticsScreenViewTracker.getScreenViewStartTimeMillis(),
                            mFirebaseAnalyticsScreenViewTracker.getScreenName(),
                            FirebaseAnalyticsConst.InteractionAction.click.name(),
                            interactionLabel.name(), true);
                }
            } catch (Exception e) {
                TMGLog.eLogErrorAndCrashInDev("firebase", getClass().getSimpleName() + " trackClick error.", e, true);
            }
        }

        @Override
        public void handleCategoryChanged(VehicleCategory vehicleCategory) {
            // A category change fetches its config and reloads the spotlight. Widgets reload only
            // when the category differs from the current parameters.
            fetchRefinementConfig(vehicleCategory);
            landingPageViewModel.resetVehicleSpotlightCache();
            setVehicleSpotlightImage(vehicleCategory);
            // The new parameters are rebuilt from the controls, stored as current, and their
            // refinements written to the cache.
            if (!mCurrentSearchParameters.getCategory().equals(vehicleCategory)) {
                applyLastSearchParameters(collectSearchParameters());
                showProgressBar(true);
                mWidgetDataLoaderController.load(mCurrentSearchParameters, getViewLifecycleOwner());
                mAdapter.setIsPopularMakeWidgetViewed(false);
            }
        }

        /**
         * Shows progress on the filter row, then asks the view model for values. The results are
         * written back into that same row.
         */
        @Override
        public void getRefinementParamsFromDB(ViewGroup searchFilterView, RefinementParameters.RefinementType refinementType, Map<String, String> criteriaMap) {
            final RefinementRequest refinementRequest = new RefinementRequest(refinementType, criteriaMap);
            mRefinementFilterController.startProgress(searchFilterView);
            // The lambda keeps searchFilterView, so the response fills the row that asked for it.
            landingPageViewModel.onRefine(
                    refinementRequest,
                    (result) -> applyRefinementResponse(searchFilterView, result)
            );
        }

        /**
         * Only the result list is used from the response.
         */
        private void applyRefinementResponse(ViewGroup searchFilterView, RefinementResponse response) {
            applyRefinementParams(response.getResults(), searchFilterView);
        }

        private void applyRefinementParams(List<String> results, ViewGroup searchFilterView) {
            // An empty result marks the refinements as not loaded yet.
            hasRefinements = !results.isEmpty();
            mRefinementFilterController.setRefinementParamsList(results, searchFilterView);
        }

        /**
         * Same path as a category change, but without the spotlight or widget reload.
         */
        @Override
        public void getRefinementConfigDataFromBlob(VehicleCategory vehicleCategory) {
            fetchRefinementConfig(vehicleCategory);
        }

        /**
         * Fired by GetRefinementConfigAsyncTask. Refinements restart only when the update
         * succeeded and the last response was empty.
         */
        @Override
        public void onRefinementConfigTaskLoaded(boolean isUpdateSuccessful) {
            // reload refinements when the new config arrived and none are loaded yet
            if (isUpdateSuccessful && !hasRefinements) {
                CrashlyticsHelper.log("[APP-7535]: reset make & model after get new refinement config");
                mRefinementFilterController.startTaskForRefinements();
            }
        }

        /**
         * Makes the given parameters current and copies their refinements to the cache. With null,
         * the current parameters become null and the cache is left alone.
         */
        private void applyLastSearchParameters(SearchParameters searchParameters) {
            mCurrentSearchParameters = searchParameters;
            if (searchParameters != null) {
                SearchFiltersCache.INSTANCE.updateRefinement(searchParameters.getRefinementParams());
            }
        }

        /**
         * When offline no task starts, and the config stays as it was.
         */
        private void fetchRefinementConfig(VehicleCategory category) {
            if (AndroidUtils.checkConnection(ATApp.getApp())) {
                // Results come back to onRefinementConfigTaskLoaded on the same callback object.
                new GetRefinementConfigAsyncTask(category, refinementControllerCallback).execute();
            }
        }

        /**
         * Filter changes need no results here.
         */
        @Override
        public void getResultsOnFilterChange() {

        }
    }
}
