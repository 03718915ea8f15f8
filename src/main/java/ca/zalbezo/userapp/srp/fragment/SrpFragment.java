/*
 * Shows vehicle search results in a two-column grid that a search controller held by the
 * application fills, and connects filters, sorting, saved searches, location permission and ad
 * callbacks to it. The lifecycle order matters. onCreate builds the data provider, and
 * onCreateView resolves the search parameters, configures the controller and builds the views.
 * onActivityCreated sets up the list, the top-ad receiver and the third-party ad manager, and
 * onResume starts the first search once. Every search goes through doNewSearch, which resets the
 * controller and the ads, and answers come back through handleResult or handleError, which set the
 * header text, the visibility and the sections. The data provider holds the state these paths
 * share: search parameters, sort index and text, page index, and the flags for the filter dialog,
 * the saved search and deferred impressions.
 */
package ca.zalbezo.userapp.srp.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.graphics.drawable.StateListDrawable;
import android.location.Address;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ads.services.ad_controller.AdController;
import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.models.SearchLocationType;
import ca.zalbezo.analytics.lib.values.AnalyticsMreSaveSearchLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.deep_link.utils.VDPDeepLinkAction;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.location.ILocationUi;
import ca.zalbezo.location.LocationViewModel;
import ca.zalbezo.location.UiState;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.search_fragment.SfpDialogFragment;
import ca.zalbezo.ui.fragments.BaseFragment;
import ca.zalbezo.ui.utils.SnackbarUtils;
import ca.zalbezo.ui.views.LoginModalType;
import ca.zalbezo.ui.views.OnClickNotLoggedInModalButtons;
import ca.zalbezo.ui.views.YouAreNotLoggedInModalFragment;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.analytics.helpers.SRPTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticSearchFiltersMapper;
import ca.zalbezo.userapp.filters.refinement.GetRefinementUseCase;
import ca.zalbezo.userapp.filters.refinement.GetRefinementUseCaseDefault;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsScreenViewTracker;
import ca.zalbezo.userapp.legacy.network.asyntasks.GetBodyTypeAndStoreSearchHistoryAsynTask;
import ca.zalbezo.userapp.legacy.network.asyntasks.LoadSingleVehicleFromServerAsyncTask;
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback;
import ca.zalbezo.userapp.legacy.paginate.PaginateResult;
import ca.zalbezo.userapp.legacy.search.AbstractSearchController;
import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.ui.SearchResultTabInterface;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultNewsFeedController;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultThirdPartyAdManager;
import ca.zalbezo.userapp.legacy.ui.helper.SrpBuyOnlineSwitchHelper;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.StickyHeaderHelper;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.legacy.util.SearchHelper;
import ca.zalbezo.userapp.legacy.util.SearchQueryHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.search.SearchQuery;
import ca.zalbezo.userapp.model.simplifiedsearch.SearchParameterDataHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ShellAccountProvider;
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface;
import ca.zalbezo.userapp.modules.maintabs.TabType;
import ca.zalbezo.userapp.modules.srp.ui.SrpBottomButtons;
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce;
import ca.zalbezo.userapp.navigation.VehicleDetailsNavigationKt;
import ca.zalbezo.userapp.navigation.VehicleDetailsParams;
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog;
import ca.zalbezo.userapp.popuplogicmanager.ratemyapp.RateMyAppManager;
import ca.zalbezo.userapp.popuplogicmanager.splashplus.SplashPlusManager;
import ca.zalbezo.userapp.savesearch.controller.SaveSearchController;
import ca.zalbezo.userapp.srp.BaseSrpSection;
import ca.zalbezo.userapp.srp.SearchResultInterface;
import ca.zalbezo.userapp.srp.SrpSectionListGenerator;
import ca.zalbezo.userapp.srp.SrpSectionRecylcerViewAdapter;
import ca.zalbezo.userapp.srp.controller.SearchFiltersController;
import ca.zalbezo.userapp.srp.sectiondata.AbstractAdSummaryViewHolder;
import ca.zalbezo.userapp.srp.sectiondata.RegularVehicleSectionItem;
import ca.zalbezo.userapp.srp.sectiondata.TopAdVehicleSection;
import ca.zalbezo.userapp.srp.services.ISrpFragmentDataProvider;
import ca.zalbezo.userapp.srp.services.SrpFragmentDataProvider;
import ca.zalbezo.userapp.srp.viewmodel.SrpViewModel;
import ca.zalbezo.userapp.srp.viewmodel.SrpViewModelDefault;
import ca.zalbezo.userapp.trackingsdk.LotameHelper;
import ca.zalbezo.userapp.util.NotificationPermissionHelperKt;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AlertDialogHelper;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.MainTabToFragmentsInterface;
import ca.zalbezo.utils.PreventMultipleClicks;
import ca.zalbezo.utils.SnackBarHelper;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;

/**
 * This class displays search results from server. User can browse through the listing and click on certain item get details
 */
@Instrumented
public class SrpFragment extends BaseFragment implements SearchResultInterface, IPaginateCallback<ATVehicle>,
        ViewTreeObserver.OnGlobalLayoutListener, StickyHeaderHelper.OnStickyHeaderChangeListener,
        BannerAdController.BannerAdCallback, SaveSearchController.Listener, SearchFiltersController.SearchButtonClickedListener,
        OnClickNotLoggedInModalButtons, MainTabToFragmentsInterface {

    public static final String TAG = "SearchResultFragment";
    /**
     * Read once, when the class loads, from the application's resources; setListViewWidth
     * multiplies the candidate ad widths by it so they can be compared with pixel widths.
     */
    private static final float DEVICE_DENSITY = ATApp.getApp().getResources().getDisplayMetrics().scaledDensity;
    /**
     * Column count of the grid; the adapter's span size for each position is measured against it,
     * so a span of 2 fills a row and a span of 1 takes half of it.
     */
    public static final int SRP_SPAN_COUNT = 2;
    /**
     * Passed with the chosen ad width to the third-party ad manager in updateBodyType.
     */
    private static final int AD_UNIT_ANDROID_HEIGHT = 120;

    /**
     * Candidate ad widths, scaled by DEVICE_DENSITY in setListViewWidth; the largest one that
     * still fits the padded list width becomes AD_UNIT_ANDROID_WIDTH.
     */
    private static final int[] AD_UNIT_SIZE = { 311, 540 };
    /**
     * Created in onCreate before anything else runs; holds the search parameters, sort index and
     * text, the zero-based page index, and the saved, filter-dialog and deferred-impression flags
     * that most methods here read.
     */
    private ISrpFragmentDataProvider dataProvider;

    /**
     * Handed to the section views through getStateListDrawable.
     */
    protected final StateListDrawable mTopAdBGDrawable = MobileClientSettings.getTopAdBGColourDrawable(R.color.off_white);

    private TextView mFoundText;
    private MainTabInterface mMainTabInterface;
    private RecyclerView mRecyclerView;
    private SrpSectionRecylcerViewAdapter mSrpSectionRecylcerViewAdapter;
    private MasterSearchController mMasterSearchController;
    private BroadcastReceiver mTopAdTaskReceiver;
    private GetBodyTypeAndStoreSearchHistoryAsynTask mBodyTypeAsyncTask;
    private View mProgressBar;
    private SearchResultTabInterface mSearchResultTabInterface;
    private SwitchCompat mBuyOnlineSwitch;
    /**
     * Set only when the inflated header layout contains the switch; each use checks it for null
     * first.
     */
    private @Nullable SwitchCompat mTBYBSwitch;
    private GridLayoutManager mGridLayoutManager;
    private LocalBroadcastManager mLocalBroadcastManager;
    private LoadSingleVehicleFromServerAsyncTask mGetVehicleFromServerTask;
    private SearchResultThirdPartyAdManager mThirdPartyAdManager;
    private @Nullable ComposeView mNotificationPermissionView;
    private Toolbar mToolbar;
    private SrpViewModel srpViewModel;
    private LocationViewModel locationViewModel = null;

    private boolean mSortBeingChanged = false;
    /**
     * Starts as the raw screen width in pixels; setListViewWidth replaces it with the width left
     * after the side paddings.
     */
    private int DEVICE_WIDTH = ATApp.getApp().getResources().getDisplayMetrics().widthPixels;
    /**
     * Stays -1 when setListViewWidth returns early or when no candidate fits, and updateBodyType
     * then passes -1 on as the width.
     */
    private int AD_UNIT_ANDROID_WIDTH = -1;
    /**
     * Index of the section currently docked as the sticky header, set by onStickyHeaderChange; the
     * deprecated generateAdTrackingInfo gives a top ad the top-ad upsell only when the ad's
     * section id equals this value.
     */
    private int mCurrentTopAdDock = -1;
    /**
     * Last viewed list position, set through setCurrentPositionIncludeTopAd; onPause resets it to
     * -1, and onResume scrolls back to it plus one only while it is zero or more.
     */
    private int mCurrentPositionIncludeTopAd = -1;
    /**
     * Debounces sendImpression, so several entry paths that arrive within one second count as one
     * impression.
     */
    private PreventMultipleClicks srpImpressionPreventMultipleClicks = new PreventMultipleClicks();
    private @Nullable SaveSearchController mSaveSearchMreController;
    /**
     * Weak, so that holding the filter dialog here does not keep it alive after it closes;
     * closeSfpIfOpening reads it.
     */
    private @Nullable WeakReference<SfpDialogFragment> mSfpDialog;
    /**
     * Kept so that onDestroy unregisters the lifecycle callbacks on the same manager that
     * onCreateView registered them on.
     */
    private FragmentManager mFragmentManager;
    private FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks;

    /**
     * Cleared when the save button is tapped and set again only through onUnlockUI.
     */
    private boolean mIsSaveSearchEnabled = true;
    private FirebaseAnalyticsScreenViewTracker mFirebaseAnalyticsScreenViewTracker;
    /**
     * Created while the fragment is constructed; when the vehicle details pager returns, its
     * callback scrolls the list to the position the pager reports.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = SearchResultsFragmentUtils.INSTANCE
            .registerResultLauncher(this, (position) -> scrollToIndex((int) position));
    /**
     * Stays true until the first search starts, either in onResume or in onSfpDismissed;
     * onSfpSearchButtonClicked also clears it.
     */
    private boolean mIsFragmentVisibleFirstTime = true;
    /**
     * Set after the first denial of the location request, so that a second denial points to the
     * app settings instead of showing the choice dialog again.
     */
    private boolean mHasUserDeniedPermissionInSrpTwice = false;
    /**
     * True when the initial parameters came from the arguments, or when onResume ran while the
     * fragment was not in good status; the first search then stores history.
     */
    private boolean needToSaveHistoryOnInitialSearch = false;
    /**
     * Filled by initVdpAction; handleResult starts the single-vehicle load when mAction equals the
     * save-vehicle deep-link action and both ids are non-empty.
     */
    private String mSourceId = "";
    private String mForeignId = "";
    private String mAction = "";
    /**
     * Read once when the fragment is constructed, so a later change of the remote flag does not
     * affect this instance.
     */
    private final boolean mYouAreNotLoggedInEnabled = RemoteConfigFeature.NotLoggedIn.INSTANCE.isEnabled();
    private final GetRefinementUseCase getRefinementUseCase = GetRefinementUseCaseDefault.Companion.provide();

    /**
     * The arguments may carry search parameters under "SearchParams", and initSearchParameters
     * reads them from there.
     */
    public static SrpFragment newInstance(Bundle args) {
        SrpFragment srpFragment = new SrpFragment();
        srpFragment.setArguments(args);
        return srpFragment;
    }

    /**
     * Ask user for location use permission. If permission given, get current location. Otherwises nothing happens.
     */
    private void askLocationPermission() {
        // Request code 10006, used in the else branch, is the code onRequestPermissionsResult
        // matches; a grant there starts the location lookup.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Given the user has latestCompletedSearchParameters search data we can use those, if not requestLocationUpdates will be requested on done.
            if (SearchParameters.getLastSearchParams() == null) {
                // The lookup's success is observed in onViewCreated, which then runs
                // conductCurrentLocationSearch.
                locationViewModel.startFindingLocation(true);
            }
        } else {
            // First try using permission without Rationale
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10006);
        }
    }

    /**
     * Cancels only when a task exists and is still alive, and cancel(false) does not interrupt a
     * task that is already running; with no pending task, nothing happens.
     */
    private void cancelBodytypeAsyncTask() {
        if (mBodyTypeAsyncTask != null && ATAsyncTask.isTaskAlive(mBodyTypeAsyncTask)) {
            mBodyTypeAsyncTask.cancel(false);
        }
    }

    /**
     * Does nothing until onCreateView has built the save search controller.
     */
    private void checkAndUpdateSavedSearch() {
        if (mSaveSearchMreController != null) {
            mSaveSearchMreController.refreshData();
        }
    }

    /**
     * Takes the location found by the location view model, resets the distance to the default for
     * cars, trucks and SUVs whatever the current category is, and searches without storing
     * history.
     */
    private void conductCurrentLocationSearch() {
        SearchParameters searchParameters = dataProvider.getSearchParameters();
        searchParameters.setLocation(locationViewModel.getLocation());
        searchParameters.setDistance(SearchParameterDataHelper.getDefaultDistance(VehicleCategory.CarsTrucksSuvs));

        // Use the default distance.
        dataProvider.setSearchParameters(searchParameters);

        doNewSearch(searchParameters, false);
    }

    private void doNewSearch(SearchParameters sp, boolean history) {
        // The controller's pages are cleared first, and the sort counts as default when index 0 is
        // selected, so the new results start from nothing.
        mMasterSearchController.reset();
        mMasterSearchController.setDefaultSort(dataProvider.getSortIndex() == 0);
        // Needs mThirdPartyAdManager, which is built in onActivityCreated, so searches can start
        // only after that callback.
        mThirdPartyAdManager.reset();

        // reset both topAd and swipePro for new search
        mMasterSearchController.resetTopAd();
        mMasterSearchController.resetSwipePro();

        // The sort index picks the key from SearchParameters.SORT_KEYS, so it must lie within that
        // array; index 2, for example, sends SORT_KEYS[2].
        sp.setSortingString(SearchParameters.SORT_KEYS[dataProvider.getSortIndex()]);
        mThirdPartyAdManager.setNewsFeedParameter(sp);

        mMasterSearchController.getFirstPage(sp, history);

        // update text to searching
        updateUIByState();
        // Top ads and swipe-pro ads are requested only after the first page request and the switch
        // to the searching state.
        mMasterSearchController.tryToGetFirstTopAdPage();
        mMasterSearchController.tryToGetFirstSwipeProAds();
        LotameHelper.collectAndSend(sp, "/search/results");

        if (ATLog.DEBUG_V_ON) {
            ATLog.v("at_data", "saveToSearchHistory flag = " + history);
        }

        // Only searches flagged for history raise the search counter and start the body-type task;
        // onResume's initial search, updateSearchParam and the try-before-you-buy switch can pass
        // true.
        if (history) {
            UserAppSharedPref.incrementSearchCountByOne(getActivity());

            // An earlier body-type task that is still alive is cancelled before the field is
            // replaced with the new task.
            cancelBodytypeAsyncTask();
            // Reads the provider's parameters rather than sp; the callers that pass true pass the
            // provider's parameters or the ones they have just stored in it.
            final SearchParameters searchParams = dataProvider.getSearchParameters();

            mBodyTypeAsyncTask =
                    new GetBodyTypeAndStoreSearchHistoryAsynTask(searchParams, new GetBodyTypeAndStoreSearchHistoryAsynTask.GetBodyTypeCallback() {
                @Override
                public void onSuccess(String bodyType) {
                    // Records the last search with the body type that was found; onFail records it
                    // with an empty body type instead.
                    SplashPlusManager
                            .INSTANCE
                            .recordLastSearch(ATApp.getApp(), searchParams, bodyType);

                    // Only personal-vehicle categories refresh the ads with the body type.
                    if (searchParams.getCategory().isPersonalVehicle()) {
                        updateBodyType(bodyType);
                    }
                }

                @Override
                public void onFail() {
                    SplashPlusManager
                            .INSTANCE
                            .recordLastSearch(ATApp.getApp(), searchParams, "");
                }
            });

            mBodyTypeAsyncTask.executeParallel(new Void[0]);
        }
    }

    /**
     * Rebuilds every section from the current search parameters, hands them to the adapter and
     * then refreshes the header text; it runs after results, errors, banner changes, body-type
     * updates and on resume.
     */
    private void generateSections() {
        ArrayList<BaseSrpSection> sections = SrpSectionListGenerator.generateSections(null, this, AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT, dataProvider.getSearchParameters());
        mSrpSectionRecylcerViewAdapter.setSections(sections);
        updateVehicleListHeadersAfterSectionUpdate();
    }

    /**
     * method to get the search result current state
     *
     * @return SearchResultState
     */
    private AbstractSearchController.SearchResultState getCurrentState() {
        // A missing controller reports BadState, and onResume finishes the activity on that state.
        if (mMasterSearchController == null) {
            return AbstractSearchController.SearchResultState.BadState;
        } else {
            return mMasterSearchController.getPaginateState();
        }
    }

    /**
     * Dismisses the filter dialog only while the referenced fragment still exists and its dialog
     * is showing; otherwise it returns without doing anything.
     */
    public void closeSfpIfOpening() {
        if (mSfpDialog == null) {
            return;
        }
        SfpDialogFragment dialogFragment = mSfpDialog.get();
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Picks the upsell info for tracking. A top ad whose section is the docked one gets a new
     * top-ad upsell with the controller's interval, other holders keep their own, and null falls
     * back to organic. With mCurrentTopAdDock 4, a top-ad holder in section 4 gets the top-ad info
     * and one in section 2 keeps its own.
     */
    @Override
    @Deprecated
    public ATAdTrackingInfo generateAdTrackingInfo(AdSummaryItemBuilder.AdSummaryViewHolder vh) {
        UpSellInfo upSellInfo = vh.mUpSellInfo;
        // only need to check the index if it is top ad
        if (vh instanceof AdSummaryItemBuilder.TopAdViewHolder && ((AdSummaryItemBuilder.TopAdViewHolder) vh).mSectionId == mCurrentTopAdDock) {
            upSellInfo = UpSellInfo.createTopAdUpSellInfo(true, mMasterSearchController.getTopAdInterval());
        }
        if (upSellInfo == null) {
            upSellInfo = UpSellInfo.createOrganicUpsellInfo();
        }
        ATAdTrackingInfo info = new ATAdTrackingInfo();
        info.setUpSellInfo(upSellInfo);
        SearchParameters params = getDefaultSortSearchParameters();
        // The new-vehicle flag of the current parameters is copied into mSearchIncludeCPO.
        info.mSearchIncludeCPO = params.getSearchNew();
        return info;
    }

    /**
     * The sort text is added only for a non-default sort. Index 0 shows just the count; any other
     * index adds that option's label in lower case.
     */
    @Override
    public String generateResultCountText() {
        String sortText = "";
        if (getSortIndex() != 0) {
            sortText = getSortText().toLowerCase();
        }
        return SearchHelper.getResultCountAndSortOptionText(getMasterSearchController().getTotalCount(), sortText);
    }

    @Override
    public SearchResultBannerAdController getBannerAdController() {
        return this.mThirdPartyAdManager.getBannerAdController();
    }

    @Override
    public SearchParameters getDefaultSortSearchParameters() {
        return dataProvider.getSearchParameters();
    }

    @Override
    public MasterSearchController getMasterSearchController() {
        return mMasterSearchController;
    }

    @Override
    public SearchResultNewsFeedController getNewsfeedController() {
        return this.mThirdPartyAdManager.getNewsFeedController();
    }

    /**
     * Return user selected sort index.
     *
     * @return java.lang.Integer
     */
    @Override
    public int getSortIndex() {
        return dataProvider.getSortIndex();
    }

    /**
     * Get the String representation of current sort option.
     *
     * @return java.lang.String
     */
    @Override
    public String getSortText() {
        return dataProvider.getSortText();
    }

    @Override
    public StateListDrawable getStateListDrawable() {
        return mTopAdBGDrawable;
    }

    /**
     * Returns zero when no controller exists, so tracking can run before the controller is set up.
     */
    private int getSearchResultTotalCount() {
        return getMasterSearchController() == null ? 0 : getMasterSearchController().getTotalCount();
    }

    /**
     * Shows the save search button unless the search has multiple make/models.
     */
    private void handleSaveSearchCtaVisibility() {
        // Hidden when the parameters are null or hold several make/model pairs and shown
        // otherwise; the bottom buttons read this through the view model.
        SearchParameters params = dataProvider.getSearchParameters();
        boolean hasSingleVin = params != null && !params.hasMultipleMakeModel();
        srpViewModel.setSaveSearchButtonVisibility(hasSingleVin);
    }

    /**
     * Shows the sort options as a single-choice dialog with the current index checked.
     */
    private void handleSort() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final CharSequence[] sort = getResources().getStringArray(R.array.sort);
        final int preClick = dataProvider.getSortIndex();
        // Picking the current option just closes the dialog. A new option is applied only with a
        // network connection; otherwise a toast shows and the old sort stays.
        builder.setSingleChoiceItems(sort, preClick, (dialog, pos) -> {
            dialog.dismiss();
            if (preClick == pos) {
                return;
            }

            if (AndroidUtils.checkConnection(ATApp.getApp())) {
                // The index and text are stored before startNewSortSearch, so doNewSearch reads
                // the new index when it picks the sort key.
                dataProvider.setSortIndex(pos);
                dataProvider.setSortText(sort[pos].toString());
                startNewSortSearch();

                SRPTrackingHelper.INSTANCE.trackSortOrderChangeGaEvent(dataProvider.getSearchParameters(), preClick, preClick, dataProvider.getCurrentPageIndex() + 1);
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("sort", "--onItemSelected handleSortSelected pos=" + pos);
                }
                mSortBeingChanged = true;
            } else {
                AndroidUtils.showToastInCenter(getActivity(), ATApp.getApp().getString(ca.zalbezo.utils.android.R.string.error_network), Toast.LENGTH_SHORT);
            }
        });
        builder.show();
    }

    /**
     * Initialize the top ad task receiver to receive result from server.
     */
    private void initBroadcastReceiver() {
        // The receiver is only created here; onResume registers it and onPause unregisters it.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        // To process the result fetched from top ad background service
        mTopAdTaskReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ATLog.DEBUG_V_ON) {
                    ATLog.v("at_api", "topad-- SearchResultFragment mTopAdTaskReceiver.onReceived() !");
                }
                // Don't do anything if the fragment is in bad state
                if (!AndroidUtils.isFragmentInGoodStatus(SrpFragment.this)) {
                    ATLog.w("at_ui", "topad-- SearchResultFragment mTopAdTaskReceiver.onReceived() should not be called if the fagment is in bad state");
                    return;
                }

                mMasterSearchController.handleReceivedTopAdsIntent(intent);
            }
        };
    }

    /**
     * The controller comes from the application object rather than this fragment. So this fragment
     * sets the controller's ad location and banner config each time a view is created, and
     * onPause, onDestroy and onDetach detach the fragment from it again.
     */
    private void initMasterSearchController() {
        TraderApplication app = (TraderApplication) ATApp.getApp();
        mMasterSearchController = app.getMasterSearchController();
        mMasterSearchController.setAdLocation(AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT);
        mMasterSearchController.getThirdPartyAdsInjector().setNationalBannerNewsfeedSRPConfig(DFPAdHelper.getNationalBannerNewsfeedSRPConfig());
    }

    /**
     * Sources are checked in order: parameters the provider already has, then the "SearchParams"
     * argument (which also makes the first search store history), then the last search, then the
     * default search. updateSearchParam writes that argument when it is called before the fragment
     * is added.
     */
    private void initSearchParameters() {
        if (dataProvider.getSearchParameters() != null) {
            return;
        }

        SearchParameters sp = null;
        if ((getArguments() != null) && getArguments().containsKey("SearchParams")) {
            needToSaveHistoryOnInitialSearch = true;
            sp = Api33Kt.serializable(getArguments(), "SearchParams", SearchParameters.class);
        } else {
            sp = SearchParameters.getLastSearchParams();
        }

        if (sp == null) {
            sp = SearchParameters.getDefaultSrpSearch(requireContext());
        }
        dataProvider.setSearchParameters(sp);
    }

    /**
     * The parameters' sorting index must be a valid index into R.array.sort; its label is stored
     * with it, so index 0 stores the first label and counts as the default sort.
     */
    private void initSort() {
        final String[] sort = getResources().getStringArray(R.array.sort);
        int sortIndex = dataProvider.getSearchParameters().getSortingIndex();
        dataProvider.setSortIndex(sortIndex);
        dataProvider.setSortText(sort[sortIndex]);
    }

    /**
     * Needs a non-null mTBYBSwitch, which initTopSwitcherView checks before calling. When the
     * feature flag is off, the switch is hidden and gets no listeners.
     */
    private void initTBYBSwitch() {
        final SearchParameters searchParameters = dataProvider.getSearchParameters();
        if (isTBYBFeatureEnabled()) {
            mTBYBSwitch.setVisibility(View.VISIBLE);
            mTBYBSwitch.setChecked(searchParameters.hasTryBeforeYouBuy());
            // Tracking and the impression flag sit on the click listener so that only taps are
            // counted, and the first result after a tap sends an impression.
            mTBYBSwitch.setOnClickListener(view -> {
                SRPTrackingHelper.INSTANCE.trackClickTryBeforeYouBuyFilter(dataProvider.getSearchParameters(), dataProvider.getCurrentPageIndex() + 1, mTBYBSwitch.isChecked());
                dataProvider.setCanSendImpressionOnNextSearchResult(true);
            });
            // Fires whenever the checked state changes, including through setChecked in
            // updateSearchParam, not only on taps; it updates the parameters, scrolls back to the
            // top and starts a search that stores history.
            mTBYBSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                final SearchParameters currentParameters = dataProvider.getSearchParameters();
                SrpBuyOnlineSwitchHelper.updateSearchParametersOnTBYBSwitchToggled(currentParameters, isChecked);
                mRecyclerView.scrollToPosition(0);
                doNewSearch(currentParameters, true);
            });
        } else {
            mTBYBSwitch.setVisibility(View.GONE);
        }
    }

    // Inflates the result list header, with the try-before-you-buy switch when digital retail or TBYB is enabled
    private void initTopSwitcherView(View parentView) {
        if (parentView == null) {
            return;
        }

        final ViewGroup topSwitcherViewContainer = (ViewGroup) parentView.findViewById(R.id.srp_result_online_toggle_container);

        View topSwitcherView;
        // The try-before-you-buy header layout is used when either remote flag is on; the switch
        // is looked up afterwards and may be missing.
        if (RemoteConfigFeature.DigitalRetailEnabled.INSTANCE.isEnabled() || isTBYBFeatureEnabled()) {
            topSwitcherView = getLayoutInflater().inflate(R.layout.view_result_list_header_tbyb, null);
        } else {
            topSwitcherView = getLayoutInflater().inflate(R.layout.view_result_list_header, null);
        }

        if (topSwitcherView != null) {
            topSwitcherViewContainer.addView(topSwitcherView);
            // mFoundText is looked up only after the header has been added, so updateUIByState and
            // the header logic depend on this having run.
            mFoundText = (TextView) topSwitcherViewContainer.findViewById(R.id.result_summary);

            mTBYBSwitch = (SwitchCompat) topSwitcherViewContainer.findViewById(R.id.srp_header_try_before_you_buy_switch);
            if (mTBYBSwitch != null) {
                initTBYBSwitch();
            }

        }
    }

    private boolean isTBYBFeatureEnabled() {
        return RemoteConfigFeature.TBYBWebViewFeature.INSTANCE.isEnabled();
    }

    /**
     * Has an effect only when onAttach found a MainTabInterface parent; onAttach skips that branch
     * when the context or the parent is a SearchResultTabInterface.
     */
    private void launchGarageFragment() {
        if (mMainTabInterface != null) {
            mMainTabInterface.setCurrentTab(TabType.MyGarage);
        }
    }

    /**
     * Returns Unit because it serves as the result launcher's Kotlin callback; when there is no
     * list it only returns.
     */
    private Unit scrollToIndex(int index) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(index);
        }
        return Unit.INSTANCE;
    }

    /**
     * The page sent is the zero-based page index plus one, so index 0 is reported as page 1; every
     * tracking call here uses the same conversion.
     */
    private void onFiltersButtonClicked() {
        showSFP();
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickSrpFilterButton(
                        AnalyticSearchFiltersMapper.INSTANCE.mapToAnalyticsSearchFilters(
                                dataProvider.getSearchParameters(),
                                dataProvider.getCurrentPageIndex() + 1,
                                null,
                                null
                        )
                )
        );
    }

    /**
     * Shows the swipe-pro controller's debug message in a dialog, but only while an activity is
     * attached.
     */
    private void onHelpClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AlertDialogHelper.showDialog(activity, R.string.vehicle, mMasterSearchController.getSwipeProControllerDebugMessage(), false,
                    ca.zalbezo.utils.android.R.string.cancel).show();
        }
    }

    /**
     * The button is disabled here and re-enabled only by onUnlockUI.
     */
    private void onSaveSearchButtonClicked() {
        if (!mIsSaveSearchEnabled) {
            AndroidUtils.showToast(getContext(), getString(R.string.please_wait), Toast.LENGTH_SHORT);
        }
        setSaveSearchEnabled(false);

        // Saving goes through the subscription dialog, which gets the save search controller as
        // its listener from the lifecycle callbacks registered in onCreateView. Unsaving is
        // optimistic: the state and the heart change first, and the delete failure callbacks
        // restore them.
        if (!dataProvider.isSearchSaved()) {
            DialogFragment dialog = NotificationSubscriptionDialog.newInstance(R.string.mre_subscription_dialog_title_savesearch, R.string.mre_subscription_dialog_description_savesearch, 0, false);
            if (getFragmentManager() != null) {
                dialog.show(getFragmentManager(), "subscription");
            }
            // Subscription tracking
            MreTrackingHelper.INSTANCE.trackOpenSaveSearchModal(AnalyticsMreSaveSearchLocation.SRP);
        } else {
            // Unsaving search
            dataProvider.setSearchSaved(false);
            setSaveSearchHeartTransparent();
            if (mSaveSearchMreController != null) {
                mSaveSearchMreController.handleDeleteSearch();
            }
        }
    }

    /**
     * Stamps the vehicle with the current search location and the regular-result ad location, then
     * sends click tracking; a null vehicle skips all of this, and the method returns true either
     * way.
     */
    @Deprecated
    private boolean onVehicleClicked(View holderView, @Nullable AdSummaryItemBuilder.AdSummaryViewHolder viewHolder, ATVehicle vehicle) {
        if (vehicle != null) {
            SearchParameters searchParams = dataProvider.getSearchParameters();
            // if user choose the 'location' as sorting option and later he change the search location
            // The sort option will be still 'location', therefore there is a need to refresh last search and set location
            if (searchParams != null) {
                vehicle.setLocation(searchParams.getLocation());
            }
            vehicle.setAdLocation(AdLocationHelper.AdLocation.REGULAR_SEARCH_RESULT);
            SRPTrackingHelper.INSTANCE.trackClickAdSrpEvent(vehicle, searchParams, dataProvider.getCurrentPageIndex() + 1);
        }
        return true;
    }

    /**
     * Register a new top ad task receiver
     */
    private void registerBroadcastReceivers() {
        // Registers for the top-ad action; it is paired with the unregister in onPause, so each
        // resume and pause registers and removes the receiver once.
        mLocalBroadcastManager.registerReceiver(mTopAdTaskReceiver, new IntentFilter("IntentGetTopAds"));
    }

    private void sendImpression() {
        // sendImpression will be called from different situations since there are so many ways there to reach this screen
        // However, the impression will be counted only once if all the entry callings reach in one second.
        if (srpImpressionPreventMultipleClicks.isLastClickLessThanOneSec()) {
            return;
        }

        // The search location is read and then cleared, so it labels a single impression;
        // onSfpSearchButtonClicked sets it for the next one.
        SearchLocationType searchLocation = UserAppSharedPref.getSearchLocation();
        UserAppSharedPref.setSearchLocation(null);
        int currentPage = dataProvider.getCurrentPageIndex() + 1;
        int totalAvailable = getSearchResultTotalCount();
        SearchParameters searchParameters = dataProvider.getSearchParameters();
        SRPTrackingHelper.INSTANCE.trackSrpResultsView(searchLocation, searchParameters, currentPage, totalAvailable);

        if (searchParameters != null) {
            // Only non-null parameters are stored as the last search.
            UserAppSharedPref.setLastSearch(ATApp.getApp(), searchParameters);
        }
    }

    /**
     * Screen-view tracking runs on every call. The impression is sent at once only if results are
     * already shown; otherwise the flag makes handleResult send it with the next result.
     */
    private void sendOrPrepareImpression() {
        // update screen view
        trackSrpScreenView();

        // Send impression immediately, since at that time, the search result is already there.
        if (getCurrentState() == AbstractSearchController.SearchResultState.ShowResult) {
            sendImpression();
        } else {
            // Produce a flag for sending impression later
            dataProvider.setCanSendImpressionOnNextSearchResult(true);
        }
    }

    /**
     * Set the list view width based on devide width, left and right padding.
     * System will examine which ad size most suit for the system.
     */
    private void setListViewWidth() {
        // Example: a 1080 px screen with 32 px on each side gives 1016. At density 3, width 311
        // becomes 933 and leaves 83, so 311 is chosen, while 540 becomes 1620 and is skipped as
        // negative. The smallest leftover wins, which means the largest width that still fits.
        float leftPadding = ATApp.getApp().getResources().getDimension(R.dimen.dimen_common_left_margin_adjusted);
        float rightPadding = ATApp.getApp().getResources().getDimension(R.dimen.dimen_common_right_margin_adjusted);
        // Returns before changing DEVICE_WIDTH only when both paddings are zero or negative.
        if ((leftPadding <= 0) && (rightPadding <= 0)) {
            return;
        }

        // bestFit starts at the full padded width, so any candidate that fits leaves a smaller
        // positive leftover and is accepted.
        float bestFit = (int) (DEVICE_WIDTH - leftPadding - rightPadding);
        DEVICE_WIDTH = (int) bestFit; //Just copy the correct value here instead of having to computer it again during ad display.
        for (int size : AD_UNIT_SIZE) {
            float diff = DEVICE_WIDTH - size * DEVICE_DENSITY;
            if (diff > 0 && diff < bestFit) {
                bestFit = diff;
                AD_UNIT_ANDROID_WIDTH = size;
            }
        }
    }

    private void setSaveSearchEnabled(boolean enabled) {
        this.mIsSaveSearchEnabled = enabled;
    }

    private void setSaveSearchHeartFilled() {
        srpViewModel.setSaveSearchButtonState(true);
    }

    private void setSaveSearchHeartTransparent() {
        srpViewModel.setSaveSearchButtonState(false);
    }

    /**
     * Offers either the current location or a postal code; the tapped entry is identified by
     * comparing it with the same string resources.
     */
    private void showLocationPermissionRequiredDialog() {
        AlertDialog.Builder builder = AlertDialogHelper.buildDialog(getActivity(), getString(ca.zalbezo.utils.android.R.string.location_required_message),
                null, false, null, null, null, null, null, null);
        final CharSequence[] entries = new String[]{
                getString(ca.zalbezo.utils.android.R.string.current_location),
                getString(ca.zalbezo.utils.android.R.string.postal_code)
        };

        builder.setItems(entries, (dialog, which) -> {
            if (getString(ca.zalbezo.utils.android.R.string.current_location).equals(entries[which])) {
                // When the system no longer asks to show a rationale and the user has already
                // denied once here, the snackbar links to the app settings; otherwise its OK
                // button requests again with code 10006.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && mHasUserDeniedPermissionInSrpTwice) {
                    SnackBarHelper.showError(getView(), getString(R.string.permission_location_warning), getString(ca.zalbezo.search_fragment.R.string.action_settings), v -> {
                        AndroidUtils.startAppSettings(getActivity());
                    });
                } else {
                    SnackBarHelper.showSnackbar(getView(), getString(ca.zalbezo.utils.android.R.string.permission_allow_location), getString(ca.zalbezo.utils.android.R.string.ok), v -> {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10006);
                    });
                }
            } else if (getString(ca.zalbezo.utils.android.R.string.postal_code).equals(entries[which])) {
                ((ILocationUi) requireActivity()).openPlaceInput(locationViewModel.getLocation());
            }
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * OK reopens the filter dialog so the user can change the search, and cancel just closes it.
     * The zero-results event is sent each time this dialog is shown.
     */
    private void showNoResultDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setPositiveButton(ca.zalbezo.utils.android.R.string.ok, (dialog, which) -> showSFP());
        builder.setCancelable(true);
        builder.setNegativeButton(ca.zalbezo.utils.android.R.string.cancel, (dialog, id) -> dialog.dismiss());
        builder.setTitle(R.string.error_no_matching_vehicles_found);
        builder.setMessage(R.string.error_no_result);
        builder.create().show();

        // no result search firebase tracking
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.FailedSearchZeroResults(
                        AnalyticSearchFiltersMapper.INSTANCE.mapToAnalyticsSearchFilters(
                                dataProvider.getSearchParameters(),
                                null,
                                null,
                                null
                        )
                )
        );
    }

    /**
     * start new search based on sort option
     */
    private void startNewSortSearch() {
        // Uses the provider's parameters, so doNewSearch applies the sort key that has just been
        // stored; no history is saved.
        doNewSearch(getDefaultSortSearchParameters(), false);
    }

    /**
     * Unlike sendImpression, it neither debounces nor clears the stored search location.
     */
    private void trackSrpScreenView() {
        SearchLocationType searchLocation = UserAppSharedPref.getSearchLocation();
        int currentPage = dataProvider.getCurrentPageIndex() + 1;
        int totalAvailable = getSearchResultTotalCount();
        SearchParameters searchParameters = dataProvider.getSearchParameters();

        SRPTrackingHelper.INSTANCE.trackSrpScreenView(searchLocation, searchParameters, currentPage, totalAvailable);
    }

    /**
     * The size value of list tends to change dramatically due to the 'append' behaviour. We need to ensure the availability of UI
     */
    private void updateUIByState() {
        // Needs an attached activity; the options menu is rebuilt for every state.
        getActivity().invalidateOptionsMenu();
        switch (mMasterSearchController.getPaginateState()) {
            // INVISIBLE keeps the list's layout space while the spinner shows; a first-page error
            // removes the list with GONE and leaves the spinner visible.
            case FreshSearch:
                // when no data, progress should be on
                mFoundText.setText(getString(R.string.results_searching));
                mProgressBar.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.INVISIBLE);
                break;
            case ShowFirstPageError:
                mFoundText.setText(generateResultCountText());
                mProgressBar.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                break;
            // Shows at most one popup per call, because the splash-plus check runs only when the
            // rate-my-app popup was not shown.
            case ShowResult:
                updateVehicleListHeadersAfterSectionUpdate();
                // Cloak any loading spinners
                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (getContext() != null && AndroidUtils.isFragmentInGoodStatus(SrpFragment.this)) {
                    boolean popupShown = RateMyAppManager.checkAndShowPopup(getContext(), getParentFragmentManager());
                    if (!popupShown) {
                        SplashPlusManager.INSTANCE.checkAndShowPopup(getActivity());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * With a promoted divider (index above -1), the header shows the priority-listing text while
     * the first visible item is at or before the divider plus one, and the count after that.
     * Without a divider it always shows the count. No laid-out child gives the priority text, and
     * a fresh search leaves the text unchanged.
     */
    private void updateVehicleListHeadersAfterSectionUpdate() {
        if (mSrpSectionRecylcerViewAdapter.getPromotedDividerSectionItemIndex() > -1) {
            View firstChild = mRecyclerView.getChildAt(0);

            if (firstChild == null) {
                if (mSrpSectionRecylcerViewAdapter.getPromotedDividerSectionItemIndex() > -1) {
                    mFoundText.setText(getString(R.string.srp_priority_listing_header));
                } else {
                    mFoundText.setText(generateResultCountText());
                }
            } else if (mMasterSearchController.getPaginateState() == AbstractSearchController.SearchResultState.FreshSearch) {
                return;
            } else {
                // Example: divider index 3 gives a threshold of 4; a first visible position of 5
                // shows the count, and 4 or less shows the priority-listing header.
                int promotedDividerSectionItemIndex = mSrpSectionRecylcerViewAdapter.getPromotedDividerSectionItemIndex() + 1;
                int firstPositionWithoutTopAds = mGridLayoutManager.getPosition(firstChild);
                if (firstPositionWithoutTopAds > promotedDividerSectionItemIndex) {
                    mFoundText.setText(generateResultCountText());
                } else {
                    mFoundText.setText(getString(R.string.srp_priority_listing_header));
                }
            }
        } else {
            mFoundText.setText(generateResultCountText());
        }
    }

    /**
     * Any banner visibility change rebuilds all sections; the height and the controller are not
     * used.
     */
    @Override
    public void bannerVisibilityChanged(int bannerHeight, AdController controller) {
        // Rebuild the sections when the banner visibility changes
        generateSections();
    }

    @Override
    public void handleError(final String text) {
        // Only an empty mixed list updates the UI state and shows the no-result dialog, because no
        // result arrives in that case; otherwise only the sections are refreshed.
        if (mMasterSearchController.getMixedListForResultPage().size() == 0) {
            // no result is found, need to refresh the ui for the reason search result will not be called in this case!
            updateUIByState();
            showNoResultDialog();
        }
        notifyDataSetChanged();
    }

    /**
     * Handle the new result based its index. If index is zero, the controller will change the activity according the number of results.
     *
     * @param result ArrayList<ATVehicle> list of new result.
     * @param location current search location, if can, set it back to search params
     * @param contentUrl current content url for third party ads
     */
    @Override
    public void handleResult(PaginateResult<ATVehicle> result, SearchLocation location, String contentUrl, SearchParameters parameters) {
        // The location is handed on before the null check, so the controller keeps it even when
        // the result is missing.
        getMasterSearchController().setSearchLocation(location);
        if (result == null || result.getDataList() == null) {
            // there is a problem, then there is no data to be found
            updateUIByState();
            return;
        }

        // The result's page index becomes the provider's current page, which tracking reports as
        // that index plus one.
        dataProvider.setCurrentPageIndex(result.getPageIndex());
        // send location to the banner ads any way
        this.mThirdPartyAdManager.setSearchLocation(location);

        if (StringHelper.isNotEmpty(contentUrl)) {
            this.mThirdPartyAdManager.setContentUrl(contentUrl);
        }
        this.mThirdPartyAdManager.preloadThirdPartyAds();

        // An empty first page ends here with the no-result dialog, before the impression, the UI
        // update and the sections; an empty later page carries on.
        if (result.getPageIndex() == 0) {
            if (result.getDataList().isEmpty()) {
                showNoResultDialog();
                return;
            } else {
                // If we are loading the first data set and are able to show it, end Loading Time for Search Results' 1st Paint.
                ATAnalytics.getLoadingTimeMetricsInstance().end(ATAnalytics.ILoadingTimeTracker.Event.SRP, 884146549);
            }
        }

        // Send and re-set the flag. [Both of which impression should be sent only once]
        if (dataProvider.getCanSendImpressionOnNextSearchResult()) {
            sendImpression();
            dataProvider.setCanSendImpressionOnNextSearchResult(false);
        }

        // Given everything is known, we can set UI now to show the search result.
        updateUIByState();
        generateSections();

        // Needs a non-null location and a location on the parameters here, because the postal
        // code, province and city are copied without a check.
        SearchParameters searchParameters = dataProvider.getSearchParameters();
        searchParameters.getLocation().setPostalCode(location.getPostalCode());
        searchParameters.getLocation().setProvinceAbbreviation(location.getProvinceAbbreviation());
        searchParameters.getLocation().setCity(location.getCity());

        // The deep-link values come from initVdpAction; the load runs only for the save-vehicle
        // action and with both ids present.
        if ((VDPDeepLinkAction.SaveVehicle.getActionValue().equals(mAction)) && StringHelper.isNotEmpty(mForeignId) && StringHelper.isNotEmpty(mSourceId)) {
            startGetVehicleFromServerTask(mSourceId, mForeignId);
        }
    }

    /**
     * Must run after onCreateView has set mRecyclerView and configured the controller;
     * onActivityCreated calls it.
     */
    public void initRecyclerView() {
        // Reset Search and initialize manager
        mMasterSearchController.reset();

        // Overrides smooth scrolling so that the target item ends up centred rather than aligned
        // to an edge, at a speed set by q.
        mGridLayoutManager = new GridLayoutManager(getActivity(), SRP_SPAN_COUNT) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
                    private static final float q = 15f;

                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Centre the view.
                        final int dtStart = boxStart + (boxEnd - boxStart) / 2;
                        // Returns how far to move so that the view's centre meets the box's
                        // centre. For a box from 0 to 1000 and a view from 1200 to 1400, that is
                        // 500 - 1300 = -800.
                        final int dtEnd = viewStart + (viewEnd - viewStart) / 2;
                        return dtStart - dtEnd;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Gives milliseconds per pixel as 15 divided by densityDpi; at 480 dpi
                        // that is 0.03125 ms, so about 31 ms for 1000 pixels.
                        return q / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates the direction to the outer grid layout manager;
                        // LinearSmoothScroller needs it to head towards a target that is off
                        // screen.
                        return mGridLayoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter gives the span for each position, which must lie between 1 and
                // SRP_SPAN_COUNT as GridLayoutManager requires.
                return mSrpSectionRecylcerViewAdapter.getSpanCountInPosition(position);
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // The header text is recomputed on every scroll step, because it depends
                        // on the first visible position.
                        updateVehicleListHeadersAfterSectionUpdate();
                    }
                });

        // Without a view, the adapter gets a null sticky container.
        ViewGroup stickyContainer = getView() != null ? (ViewGroup) getView().findViewById(R.id.srp_docking_container) : null;
        mSrpSectionRecylcerViewAdapter = new SrpSectionRecylcerViewAdapter(getActivity(), mRecyclerView, this, stickyContainer, true);

        // The controller reports results to this fragment, and onDestroy clears that link. The
        // top-ad and swipe-pro managers are set up after the link and before the adapter is
        // attached.
        mMasterSearchController.setSearchResultInterface(this);
        // TopAds
        mMasterSearchController.initTopAdSectionManager();
        // SwipePro
        mMasterSearchController.initSwipeProController();

        mRecyclerView.setAdapter(mSrpSectionRecylcerViewAdapter);

        // Populate the initial srp's section
        generateSections();
    }

    /**
     * The values stay for the life of this instance and handleResult checks them after each
     * result.
     */
    public void initVdpAction(String sourceId, String foreignId, String action) {
        mSourceId = sourceId;
        mForeignId = foreignId;
        mAction = action;
    }

    @Override
    public boolean isAvailable() {
        return AndroidUtils.isFragmentInGoodStatus(SrpFragment.this);
    }

    @Override
    public void notifyDataSetChanged() {
        if (AndroidUtils.isFragmentInGoodStatus(SrpFragment.this)) {
            generateSections(); // top ads that came after the page get their slots
        }
    }

    /**
     * Order: the screen-view bundle is built from the current parameters, then the list, the
     * receiver and the UI state are set up, and the third-party ad manager comes last; doNewSearch
     * needs that manager.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mSearchResultTabInterface != null) {
            mSearchResultTabInterface.putFragment("SearchResultFragment", this);
        }

        // Firebase Tracking
        Bundle everyScreenBundle = FirebaseAnalyticsHelper.getBaseScreenViewBundle(FirebaseAnalyticsConst.ScreenName.search_result_page.name());
        SearchParameters sp = dataProvider.getSearchParameters();
        ArrayList<Pair<String, String>> baseCriterias = SearchQueryHelper.getQueryString(sp, SearchQuery.FIREBASE_SRP_SEARCH);
        ArrayList<Pair<String, String>> advanceCriterias = SearchQueryHelper.getQueryString(sp, SearchQuery.FIREBASE_SRP_ADVANCE);
        // Holds at most one pair and stays empty when the parameters give no location.
        final ArrayList<Pair<String, String>> locationCriterias = new ArrayList<>();
        Pair<String, String> queryLocation = SearchQueryHelper.getLocationQueryString(sp);
        if (queryLocation != null) {
            locationCriterias.add(queryLocation);
        }
        everyScreenBundle.putString(FirebaseAnalyticsConst.TrackingKey.search_criteria_base.name(), SearchQueryHelper.getQueryStringJson(baseCriterias).toString());
        everyScreenBundle.putString(FirebaseAnalyticsConst.TrackingKey.search_criteria_advance.name(), SearchQueryHelper.getQueryStringJson(advanceCriterias).toString());
        everyScreenBundle.putString(FirebaseAnalyticsConst.TrackingKey.search_criteria_location.name(), SearchQueryHelper.getQueryStringJson(locationCriterias).toString());
        mFirebaseAnalyticsScreenViewTracker = new FirebaseAnalyticsScreenViewTracker(everyScreenBundle);

        // init view
        initRecyclerView();
        // init the top ad task receiver (it is used for handling the ad returned from the background service and show it when it is visible)
        initBroadcastReceiver();
        // Initialize the new refresh state of the query with a search and showcase searching text
        updateUIByState();
        this.mThirdPartyAdManager = SearchResultThirdPartyAdManager.buildThirdPartyAdManager(dataProvider.getSearchParameters());
        this.mThirdPartyAdManager.setBannerAdCallback(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // At most one interface is kept: a tab interface from the activity, otherwise one from the
        // parent, otherwise the parent as the main-tab interface.
        if (context instanceof SearchResultTabInterface) {
            mSearchResultTabInterface = (SearchResultTabInterface) context;
        } else if (getParentFragment() instanceof SearchResultTabInterface) {
            mSearchResultTabInterface = (SearchResultTabInterface) getParentFragment();
        } else if (getParentFragment() instanceof MainTabInterface) {
            mMainTabInterface = (MainTabInterface) getParentFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built first, because everything after it reads the provider; if the provider says the
        // filter dialog should show, it is reopened now.
        dataProvider = new SrpFragmentDataProvider(getLifecycleDataPersistenceService());
        if (dataProvider.getWillShowSfp()) {
            showSFP();
        }
        // Starts Loading Time for Search Results; it is ended in handleResult.
        ATAnalytics.getLoadingTimeMetricsInstance().start(ATAnalytics.ILoadingTimeTracker.Event.SRP, 884146549);
    }

    // Inflate view
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parameters must be resolved and the controller configured before the views are
        // built, since the save search controller and the header read the parameters.
        initSearchParameters();
        initMasterSearchController();

        View view = inflater.inflate(R.layout.fragment_srp_recyclerview, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        // The view model must exist before handleSaveSearchCtaVisibility, which writes to it.
        srpViewModel = new ViewModelProvider(this).get(SrpViewModelDefault.class);
        mProgressBar = view.findViewById(R.id.progress_search);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.search_result_list);
        mNotificationPermissionView = (ComposeView) view.findViewById(R.id.notification_permission_view);

        handleSaveSearchCtaVisibility();
        SrpBottomButtons.setContent(
                (ComposeView) view.findViewById(R.id.cta_compose_view),
                srpViewModel,
                () -> onSaveSearchButtonClicked(),
                () -> onFiltersButtonClicked()
        );

        // The listener removes itself on the first layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setListViewWidth();

        mFragmentManager = getFragmentManager();
        // Built with the current parameters; updateSearchParam hands it later parameters.
        mSaveSearchMreController = new SaveSearchController(getActivity(), this,
                this, dataProvider.getSearchParameters(), SavedSearch.Type.SearchResult,
                MarketingSettings.Page.SRP, MarketingSettings.Location.SaveSearchFAB);

        // Hands the save search controller to the subscription dialog once its view exists
        mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);

                if (f instanceof NotificationSubscriptionDialog) {
                    NotificationSubscriptionDialog notificationSubscriptionDialog = (NotificationSubscriptionDialog) f;
                    notificationSubscriptionDialog.setListener(mSaveSearchMreController);
                }
            }
        };
        // The true flag also reports fragments in nested child managers, so the subscription
        // dialog gets its listener wherever it is added.
        mFragmentManager.registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true);
        // Needs the inflated view and the resolved parameters for the header and the switch.
        initTopSwitcherView(view);

        return view;
    }

    @Override
    public void onDeleteSearchErrorResponse() {
        // The delete failed, so the search counts as saved and the heart is filled again, undoing
        // the optimistic change in onSaveSearchButtonClicked.
        dataProvider.setSearchSaved(true);
        setSaveSearchHeartFilled();
        SnackbarUtils.showSnackBar(getView(), R.string.system_error_message);
    }

    @Override
    public void onDeleteSearchFailed() {
        dataProvider.setSearchSaved(true);
        setSaveSearchHeartFilled();
        SnackbarUtils.showSnackBar(getView(), R.string.system_error_message);
    }

    @Override
    public void onDestroy() {
        // Each step is guarded for null because onCreateView may not have run; the controller
        // outlives this fragment, so its link back to the fragment is cleared.
        if (mSrpSectionRecylcerViewAdapter != null) {
            mSrpSectionRecylcerViewAdapter.onDestroy();
        }
        if (mMasterSearchController != null) {
            mMasterSearchController.setSearchResultInterface(null);
        }
        cancelBodytypeAsyncTask();
        if (mSaveSearchMreController != null) {
            mSaveSearchMreController.onDestroy();
        }
        if (this.mFragmentManager != null) {
            mFragmentManager.unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cancels the controller's pending work and clears its position, because the controller is
        // kept after the fragment goes away.
        if (mMasterSearchController != null) {
            mMasterSearchController.cancel();
            mMasterSearchController.setPosition(-1);
        }
    }

    /**
     * Stops listening after the first layout pass.
     */
    @Override
    public void onGlobalLayout() {
        if (getView() != null) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onLoginCtaClick(@NonNull LoginModalType loginType) {
        // Switches to the garage tab before tracking the click, with the page reported as index
        // plus one.
        launchGarageFragment();
        MreTrackingHelper.INSTANCE.trackYouAreNotLoggedModalCTAClick(dataProvider.getSearchParameters(), AnalyticsYouAreNotLoggedInModalFlow.LOGIN_CTA_CLICK, dataProvider.getCurrentPageIndex() + 1);
    }

    /**
     * Remove listener and reset variable
     */
    @Override
    public void onPause() {
        // Undoes what onResume set up: the result callback, the top-ad receiver and the
        // screen-view count, and it forgets the scroll position.
        mMasterSearchController.removeResultCallback(this);
        mMasterSearchController.setPosition(-1);
        mCurrentPositionIncludeTopAd = -1;
        mLocalBroadcastManager.unregisterReceiver(mTopAdTaskReceiver);
        mFirebaseAnalyticsScreenViewTracker.onPause();
        super.onPause();
    }

    /**
     * On vehicle clicked for normal vehicles in SearchResult
     *
     * @param vehicle
     */
    @Override
    public void onRegularVehicleClicked(RecyclerView.ViewHolder holder, ATVehicle vehicle, int position) {
        // Ignores clicks without an activity or from other holder types.
        FragmentActivity activity = getActivity();
        if (holder == null || activity == null ||
                !(holder instanceof RegularVehicleSectionItem.RegularVehicleViewHolder)) {
            return;
        }
        RegularVehicleSectionItem.RegularVehicleViewHolder regularVehicleViewHolder = (RegularVehicleSectionItem.RegularVehicleViewHolder) holder;
        AdSummaryItemBuilder.SearchResultViewHolder searchResultViewHolder = regularVehicleViewHolder.getSearchResultViewHolder();
        if (searchResultViewHolder == null || !onVehicleClicked(regularVehicleViewHolder.itemView, searchResultViewHolder, vehicle)) {
            return;
        }
        vehicle.setFromSRP();
        // The position goes to the pager; when the pager returns, the launcher's callback scrolls
        // the list to the position it reports.
        VehicleDetailsParams params = VehicleDetailsParams.Companion.fromSearchResultPager(
                vehicle, getDefaultSortSearchParameters(), generateAdTrackingInfo(searchResultViewHolder), position
        );
        Intent i = VehicleDetailsNavigationKt.startVehicleDetailsPager(activity, params);
        activityResultLauncher.launch(i);
    }

    /**
     * Handle user permission allow or denied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Salesforce.onPermissionsResult(permissions);

        // 10006 is the code used by askLocationPermission and the permission snackbar; an empty
        // grantResults counts as a denial.
        if (requestCode == 10006) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationViewModel.startFindingLocation(true);
                mHasUserDeniedPermissionInSrpTwice = false;
            } else {
                // The first denial shows the choice dialog and sets the flag; a later denial shows
                // the settings snackbar instead.
                if (mHasUserDeniedPermissionInSrpTwice) {
                    SnackBarHelper.showError(getView(), getString(R.string.permission_location_warning), getString(ca.zalbezo.search_fragment.R.string.action_settings), v -> {
                        AndroidUtils.startAppSettings(getActivity());
                    });
                } else {
                    showLocationPermissionRequiredDialog();
                    mHasUserDeniedPermissionInSrpTwice = true;
                }
            }
        }
    }

    /**
     * Refreshes the toolbar, tracking and saved search state, and runs the first search when the fragment first becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Before the first search below, so its top ads, which may come back at once, are heard.
        registerBroadcastReceivers();//try to register receivers for topAd and dock

        // The toolbar's sort action opens handleSort and its help action opens onHelpClick.
        SearchResultsFragmentUtils.INSTANCE.refreshToolbar(getActivity(), mToolbar, this::handleSort, this::onHelpClick);

        sendOrPrepareImpression();

        if (mSaveSearchMreController != null) {
            mSaveSearchMreController.refreshData();
        }

        if (AndroidUtils.isFragmentInGoodStatus(SrpFragment.this)) {
            // The initial search runs once, and only when the filter dialog is not about to show;
            // in that case onSfpDismissed runs it instead.
            if (mIsFragmentVisibleFirstTime && !dataProvider.getWillShowSfp()) {
                if (needToSaveHistoryOnInitialSearch) {
                    // We init sort only if we want to save history. In the case false, they will be handled when we update search params (should be after we have updated sort).
                    initSort();
                }

                SearchParameters sp = dataProvider.getSearchParameters();
                doNewSearch(sp, needToSaveHistoryOnInitialSearch);
                needToSaveHistoryOnInitialSearch = false;

                // Asks for location permission when the parameters have no location or an invalid
                // one.
                if ((sp.getLocation() == null) ||
                        !sp.getLocation().isLocationValid()) {
                    // need to ask location permission for the very first time of opening the search result page
                    askLocationPermission();
                }
                mIsFragmentVisibleFirstTime = false;
            }
        } else {
            // When the fragment is not in good status, the flag makes the initial search store
            // history once it later runs.
            needToSaveHistoryOnInitialSearch = true;
        }

        if (mSaveSearchMreController != null) {
            mSaveSearchMreController.refreshData();
        }

        // add this class a callback function for PaginationCallbackInterface [either currentPage is loaded or not, this method will
        // be called.]
        mMasterSearchController.addResultCallback(this);
        // Update section
        generateSections();

        // Update the count for firebase tracking
        mFirebaseAnalyticsScreenViewTracker.onResume();

        // After the first search and the callback registration, a first-page error retries, shown
        // results preload ads and restore the scroll position, and BadState finishes the activity
        // and skips the final UI update.
        switch (getCurrentState()) {
            case ShowFirstPageError:
                //if no search result find, do the search again
                doNewSearch(getDefaultSortSearchParameters(), false);
                break;
            case ShowResult:
                mThirdPartyAdManager.preloadThirdPartyAds();
                if (mCurrentPositionIncludeTopAd >= 0) {
                    // Scrolls to one past the stored position.
                    mRecyclerView.smoothScrollToPosition(mCurrentPositionIncludeTopAd + 1);// scroll back to last item user is viewing
                }
                break;
            case BadState:
                getActivity().finish();
                return;
            default:
                break;
        }
        updateUIByState();
    }

    @Override
    public void onSaveSearchErrorResponse() {
        // The save failed, so the search counts as unsaved and the heart is cleared.
        dataProvider.setSearchSaved(false);
        setSaveSearchHeartTransparent();
        SnackbarUtils.showSnackBar(getView(), R.string.system_error_message);
    }

    @Override
    public void onSaveSearchFailed() {
        dataProvider.setSearchSaved(false);
        setSaveSearchHeartTransparent();
        SnackbarUtils.showSnackBar(getView(), R.string.system_error_message);
    }

    @Override
    public void onSaveSearchLoadedFromDatabase(boolean isActive) {
        // Brings the heart into line with the stored state when it is loaded.
        dataProvider.setSearchSaved(isActive);

        if (dataProvider.isSearchSaved()) {
            setSaveSearchHeartFilled();
        } else {
            setSaveSearchHeartTransparent();
        }
    }

    @Override
    public void onSearchDeleted() {
        // The heart is not changed here, since onSaveSearchButtonClicked already cleared it before
        // the delete request.
        dataProvider.setSearchSaved(false);
        MreTrackingHelper.INSTANCE.trackUnsubscribeSaveSearch(AnalyticsMreSaveSearchLocation.SRP);
        SnackbarUtils.showSnackBar(getView(), R.string.save_search_unsubscribed);
    }

    // Save Search related callback methods

    @Override
    public void onSearchSaved(boolean subscribed) {
        dataProvider.setSearchSaved(true);
        SearchParameters searchParameters = dataProvider.getSearchParameters();

        // Subscription tracking
        MreTrackingHelper.INSTANCE.trackSubscribeSaveSearch(searchParameters, AnalyticsMreSaveSearchLocation.SRP, subscribed);
        // Only when the flag is on, the fragment is added and the user is logged out: a shell
        // account is requested and the modal is added as a child fragment. commitAllowingStateLoss
        // lets the commit go through after state has been saved, and the modal may then not be
        // restored.
        if (mYouAreNotLoggedInEnabled && isAdded() && UserAccountStoreKt.isLoggedOut()) {
            new ShellAccountProvider().provideShellAccount();

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(YouAreNotLoggedInModalFragment.Companion.newInstance(LoginModalType.MODAL_TYPE_SAVE_SEARCH),
                    "SearchResultFragment");
            fragmentTransaction.commitAllowingStateLoss();

            MreTrackingHelper.INSTANCE.trackYouAreNotLoggedModalOpen(searchParameters, AnalyticsYouAreNotLoggedInModalFlow.MODAL_OPEN, dataProvider.getCurrentPageIndex() + 1);
        }

        Context context = getContext();
        FragmentActivity activity = getActivity();
        if ((context != null) && (activity != null)) {
            // The notification permission prompt needs both a context and an activity and is
            // skipped without them.
            NotificationPermissionHelperKt.showNotificationPermissionDialog(subscribed, context, activity, mNotificationPermissionView);
        }
    }

    @Override
    public void onSfpDismissed(@Nullable SearchLocation location) {
        // A location chosen in the dialog replaces the one in the parameters; a null location
        // keeps the current one.
        SearchParameters searchParameters = dataProvider.getSearchParameters();
        if (location != null) {
            searchParameters.setLocation(location);
            dataProvider.setSearchParameters(searchParameters);
        }
        // Runs the initial search only when the dialog was opened before any search ran; onResume
        // skips that search while the dialog is pending.
        if (dataProvider.getWillShowSfp() && mIsFragmentVisibleFirstTime) {
            doNewSearch(searchParameters, false);

            if (location == null || !location.isLocationValid()) {
                // need to ask location permission for the very first time of opening the search result page
                askLocationPermission();
            }
            mIsFragmentVisibleFirstTime = false;
        }
        // Cleared on every dismissal, so onResume's first-search check no longer waits on the
        // dialog.
        dataProvider.setWillShowSfp(false);
        checkAndUpdateSavedSearch();
        sendOrPrepareImpression();
    }

    /**
     * Update search parameter from SFP with analytic
     *
     * @param searchParams
     */
    @Override
    public void onSfpSearchButtonClicked(@NonNull final SearchParameters searchParams) {
        // updateSearchParam starts the search; the flags cleared afterwards keep onSfpDismissed
        // from searching again if it runs later.
        updateSearchParam(searchParams);
        dataProvider.setWillShowSfp(false);

        mIsFragmentVisibleFirstTime = false;
        handleSaveSearchCtaVisibility();
        checkAndUpdateSavedSearch();

        // Mark the next results view as coming from the search filters
        UserAppSharedPref.setSearchLocation(SearchLocationType.AdvancedSearch);
        dataProvider.setCanSendImpressionOnNextSearchResult(true);
    }

    @Override
    public void onSignupCtaClick(@NonNull LoginModalType loginType) {
        launchGarageFragment();
        MreTrackingHelper.INSTANCE.trackYouAreNotLoggedModalCTAClick(dataProvider.getSearchParameters(), AnalyticsYouAreNotLoggedInModalFlow.SIGNUP_CTA_CLICK, dataProvider.getCurrentPageIndex() + 1);
    }

    /**
     * Override interface from StickyHeaderHelper to determine the index of current top positioned item.
     */
    @Override
    public void onStickyHeaderChange(int index) {
        // Read by the deprecated generateAdTrackingInfo to decide which top ad is docked.
        mCurrentTopAdDock = index;
    }

    @Override
    public void onSubscribeCancelled() {
        // No-op.
    }

    /**
     * The heart is filled as soon as the subscription is requested, before any server answer.
     */
    @Override
    public void onSubscribeRequested(boolean subscribed) {
        setSaveSearchHeartFilled();
    }

    @Override
    public void onSubscriptionSuccessful() {
        // Confirms the subscription and sends a user-feedback event.
        SnackbarUtils.showSnackBar(getView(), R.string.save_search_subscribed);
        UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.MreSave);
    }

    @Override
    public void onTopAdVehicleClicked(RecyclerView.ViewHolder holder, ATVehicle vehicle, int position) {
        // Ignores clicks without an activity or from other holder types.
        FragmentActivity activity = getActivity();
        if ((holder == null) || (activity == null) ||
                !(holder instanceof TopAdVehicleSection.TopAdVehicleViewHolder)) {
            return;
        }
        TopAdVehicleSection.TopAdVehicleViewHolder regularVehicleViewHolder = (TopAdVehicleSection.TopAdVehicleViewHolder) holder;
        AdSummaryItemBuilder.TopAdViewHolder topAdViewHolder = regularVehicleViewHolder.getTopAdViewHolder();
        if (!onVehicleClicked(regularVehicleViewHolder.itemView, topAdViewHolder, vehicle)) {
            return;
        }
        // Top ads open the details screen without the result launcher, so coming back does not
        // scroll the list.
        VehicleDetailsParams params = VehicleDetailsParams.Companion.fromSearchResult(vehicle, getDefaultSortSearchParameters(), generateAdTrackingInfo(topAdViewHolder));
        VehicleDetailsNavigationKt.startVehicleDetails(activity, params);
    }

    @Override
    public void onUnlockUI() {
        setSaveSearchEnabled(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity must implement ILocationUi or the cast throws; with a null view model no
        // observers are added.
        ILocationUi ui = (ILocationUi) requireActivity();
        locationViewModel = ui.getLocationViewModel();
        if (locationViewModel != null) {
            locationViewModel.getLocationUpdateLiveData().
                    observe(getViewLifecycleOwner(), new Observer<UiState<Address>>() {
                        @Override
                        public void onChanged(UiState<Address> state) {
                            // Only the first success starts a location search through this
                            // observer, since it removes itself; an error reruns the search with
                            // the current parameters.
                            if (state != null) {
                                if (state instanceof UiState.Success) {
                                    locationViewModel.getLocationUpdateLiveData().removeObserver(this);
                                    conductCurrentLocationSearch();
                                } else if (state instanceof UiState.Error) {
                                    // Location lookup failed; rerun the search with the current parameters
                                    SearchParameters parameters = dataProvider.getSearchParameters();
                                    if (parameters != null) {
                                        doNewSearch(parameters, false);
                                    }
                                }
                            }
                        }
                    });
            // Each emission starts a new current-location search.
            locationViewModel.getOnStoreListToPrefsLiveData().observe(getViewLifecycleOwner(), stored -> {
                // Last search string has been updated, so fire off a new search
                conductCurrentLocationSearch();
            });
        }
    }

    @Override
    public void onYouAreNotLoginDialogDismiss(@NonNull LoginModalType loginModalType) {
        MreTrackingHelper.INSTANCE.trackYouAreNotLoggedModalClose(dataProvider.getSearchParameters(), AnalyticsYouAreNotLoggedInModalFlow.MODAL_CLOSE, dataProvider.getCurrentPageIndex() + 1);
    }

    @Override
    public void scrollTopTop() {
        // After 250 ms, the custom layout manager runs its centring scroll to position 0 with a
        // new empty state.
        final View listView = mRecyclerView;
        if (listView != null) {
            listView.postDelayed(() -> mGridLayoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), 0), 250);
        }
    }

    /**
     * Keep current position . If there is an orientation, we still can determine the position
     *
     * @param position int
     */
    @Override
    public void setCurrentPositionIncludeTopAd(int position) {
        mCurrentPositionIncludeTopAd = position;
    }

    /**
     * Shows the search filters dialog.
     */
    public void showSFP() {
        // The flag is set before the dialog shows; onResume skips the initial search while it is
        // set and onSfpDismissed clears it.
        dataProvider.setWillShowSfp(true);

        SfpDialogFragment dialog = SfpDialogFragment.newInstance();
        dialog.show(getParentFragmentManager(), SfpDialogFragment.TAG);
        // This fragment is passed as the search-button listener, so the dialog's search button
        // reaches onSfpSearchButtonClicked.
        dialog.getInputInterface().setCallbackInterface(new SearchFiltersController(getRefinementUseCase, dialog, SrpFragment.this));

        mSfpDialog = new WeakReference<>(dialog);

        // No location values are passed below because it is analytics for opening Sfp.
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ViewSearchScreen());
    }

    /**
     * Cancels a live earlier load first. The task gets stockNumber then sourceId, and handleResult
     * passes mForeignId as the stockNumber.
     */
    public void startGetVehicleFromServerTask(String sourceId, String stockNumber) {
        if (ATAsyncTask.isTaskAlive(mGetVehicleFromServerTask)) {
            mGetVehicleFromServerTask.cancel(false);
        }

        mGetVehicleFromServerTask = new LoadSingleVehicleFromServerAsyncTask(getActivity(),
                new LoadSingleVehicleFromServerAsyncTask.LoadSingleVehicleCallback() {
                    @Override
                    public void handleCancelled(Object result) {
                    }

                    @Override
                    public void handlePostExecute(Object result) {
                        mGetVehicleFromServerTask.handlePostExecuteByDefault(result, VDPDeepLinkAction.SaveVehicle);
                    }
                }, AdLocationHelper.AdLocation.NOT_SPECIFIED);

        mGetVehicleFromServerTask.execute(new String[]{stockNumber, sourceId});
    }

    /**
     * Update body type for personal vehicle.
     *
     * @param bodyType
     */
    public void updateBodyType(String bodyType) {
        // Skipped when the fragment is not in good status; the width passed may be -1 if
        // setListViewWidth found no fit.
        if (AndroidUtils.isFragmentInGoodStatus(SrpFragment.this)) {
            mThirdPartyAdManager.updateBodyType(getActivity().getLayoutInflater(), bodyType, AD_UNIT_ANDROID_WIDTH, AD_UNIT_ANDROID_HEIGHT);
            notifyDataSetChanged();
        }
    }

    /**
     * Update search parameter from SFP with analytic
     *
     * @param searchParams
     */
    public void updateSearchParam(@NonNull final SearchParameters searchParams) {
        // Once the fragment is added, the parameters are applied and searched at once; before that
        // they are stored as the "SearchParams" argument for initSearchParameters.
        if (isAdded()) {
            dataProvider.setSearchParameters(searchParams);

            initSort();
            // The list returns to the top and the spinner shows before the search starts.
            mRecyclerView.scrollToPosition(0);
            mProgressBar.setVisibility(View.VISIBLE);
            doNewSearch(searchParams, true);

            mSaveSearchMreController.updateSearchParams(searchParams);

            handleSaveSearchCtaVisibility();
            checkAndUpdateSavedSearch();
            // A changed checked state also fires the switch's change listener set in
            // initTBYBSwitch.
            if (mTBYBSwitch != null) {
                mTBYBSwitch.setChecked(searchParams.hasTryBeforeYouBuy());
            }
        } else {
            final Bundle args = new Bundle();
            args.putSerializable("SearchParams", searchParams);
            this.setArguments(args);
        }
    }

    @Override
    public ATAdTrackingInfo generateAdTrackingInfo(final AbstractAdSummaryViewHolder holder) {
        // Uses the vehicle's own upsell info, or organic when it has none; unlike the deprecated
        // overload, there is no check for a docked top ad.
        UpSellInfo upSellInfo = holder.mVehicle.getUpsellInfo();
        if (upSellInfo == null) {
            upSellInfo = UpSellInfo.createOrganicUpsellInfo();
        }
        ATAdTrackingInfo info = new ATAdTrackingInfo();
        info.setUpSellInfo(upSellInfo);

        final SearchParameters params = getDefaultSortSearchParameters();
        info.mSearchIncludeCPO = params.getSearchNew();

        return info;
    }
}
