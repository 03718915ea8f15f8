/*
 * Shows one vehicle listing as a two-column grid of sections inside a collapsing-toolbar screen,
 * and turns the user's taps, returning activity results and data-load callbacks into screen
 * updates and analytics events. The lifecycle order matters. onCreate builds the sync helper
 * around doUpdateUI. onCreateView resolves the vehicle and builds the controllers.
 * onActivityCreated builds the RecyclerView, then the banner controller, then starts the load.
 * onAdDetailDataLoadingCompleted resolves the helper and wires the graph animations. Most methods
 * share the vehicle field mVehicle, which this class does not declare, and the section adapter
 * mAdapter, which every refresh goes through by view type.
 */
package ca.zalbezo.userapp.vdp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.ads.services.ad_controller.AdController;
import ca.zalbezo.ads.services.ad_controller.AdRequestBuilderConfig;
import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsCtaLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsDealerEventLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMessageBubbleLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation;
import ca.zalbezo.analytics.lib.values.AnalyticsRemoteConfigScreen;
import ca.zalbezo.analytics.lib.values.AnalyticsVDPPillsCta;
import ca.zalbezo.analytics.lib.values.AnalyticsVdpGalleryCtaLabel;
import ca.zalbezo.analytics.lib.values.AnalyticsYouAreNotLoggedInModalFlow;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.SessionTracker;
import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.deal_builder.DealBuilderWebViewHelper;
import ca.zalbezo.deep_link.utils.VDPDeepLinkAction;
import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.ico.model.IcoOffer;
import ca.zalbezo.ico.utils.IcoWebViewHelper;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData;
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2;
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId;
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings;
import ca.zalbezo.network.search_api.SearchApi;
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint;
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus;
import ca.zalbezo.remote_config.RemoteConfigCore;
import ca.zalbezo.remote_config.interfaces.AVariation;
import ca.zalbezo.remote_config_util.RemoteConfigExperiment;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.reserve_it.ReserveItHelper;
import ca.zalbezo.reserve_it.view_model.ReserveItViewModel;
import ca.zalbezo.reserve_it.view_model.ReserveItViewModelFactory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog;
import ca.zalbezo.ui.utils.SnackbarUtils;
import ca.zalbezo.ui.views.IMessageBubblesController;
import ca.zalbezo.ui.views.LoginModalType;
import ca.zalbezo.ui.views.MessageBubblesView;
import ca.zalbezo.ui.views.OnClickNotLoggedInModalButtons;
import ca.zalbezo.ui.views.YouAreNotLoggedInModalFragment;
import ca.zalbezo.ui.views.section_recycler_view.AbstractRecyclerSection;
import ca.zalbezo.user_feedback.UserFeedbackCore;
import ca.zalbezo.user_feedback.UserFeedbackEvent;
import ca.zalbezo.userapp.analytics.helpers.VdpTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.legacy.StatisticQueueManager;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsConst;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsScreenViewTracker;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController;
import ca.zalbezo.userapp.legacy.ui.controller.CarProofController;
import ca.zalbezo.userapp.legacy.ui.controller.SimpleShareController;
import ca.zalbezo.userapp.legacy.ui.controller.adsutils.AdRequestConfigs;
import ca.zalbezo.userapp.legacy.ui.controller.dealerpage.DealerPageHelper;
import ca.zalbezo.userapp.legacy.ui.fragment.AdDetailBaseFragment;
import ca.zalbezo.userapp.legacy.ui.helper.FinanceCalculatorHelper;
import ca.zalbezo.userapp.legacy.ui.phone.AddNoteActivity;
import ca.zalbezo.userapp.legacy.ui.phone.FullScreenImageActivity;
import ca.zalbezo.userapp.legacy.ui.phone.SubprimeWebViewActivity;
import ca.zalbezo.userapp.legacy.ui.phone.WebViewActivity;
import ca.zalbezo.userapp.legacy.ui.phone.carfax.RequestCarfaxActivity;
import ca.zalbezo.userapp.legacy.ui.phone.carfax.ViewCarfaxActivity;
import ca.zalbezo.userapp.legacy.ui.phone.vdp.VDPOwnerReviewListActivity;
import ca.zalbezo.userapp.legacy.ui.widget.SimpleConditionAnalysisGraphViewV2;
import ca.zalbezo.userapp.legacy.ui.widget.SimplePriceAnalysisGraphViewV2;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.legacy.util.AsyncTaskSyncHelper;
import ca.zalbezo.userapp.legacy.util.ContactInfoHelper;
import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.model.CarProof;
import ca.zalbezo.userapp.model.GalleryItem;
import ca.zalbezo.userapp.model.NewsFeedParameter;
import ca.zalbezo.userapp.model.VdpSectionState;
import ca.zalbezo.userapp.model.ga.ATAdTrackingInfo;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewPageDataSource;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSimple;
import ca.zalbezo.userapp.model.ownerreview.PaginateDataSource;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.transparency.DealerEvent;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelperKt;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.model.vehicle.VehiclePropName;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ShellAccountProvider;
import ca.zalbezo.userapp.notifications.NotificationChannelType;
import ca.zalbezo.userapp.notifications.NotificationSubscriptionDialog;
import ca.zalbezo.userapp.notifications.NotificationUtils;
import ca.zalbezo.userapp.savevehicle.SaveVehicleController;
import ca.zalbezo.userapp.trackingsdk.LotameHelper;
import ca.zalbezo.userapp.util.NotificationPermissionHelperKt;
import ca.zalbezo.userapp.vdp.BannerWidgetSection;
import ca.zalbezo.userapp.vdp.VdpSectionListGenerator;
import ca.zalbezo.userapp.vdp.VdpSectionRecyclerViewAdapter;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.userapp.vdp.controller.CollapsibleToolbarController;
import ca.zalbezo.userapp.vdp.controller.GetVdpDataController;
import ca.zalbezo.userapp.vdp.controller.InDemandController;
import ca.zalbezo.userapp.vdp.controller.MreSimilarSearchController;
import ca.zalbezo.userapp.vdp.controller.TestDriveRewardController;
import ca.zalbezo.userapp.vdp.controller.VdpImageController;
import ca.zalbezo.userapp.vdp.controller.VdpSimilarVehicleControllerV2;
import ca.zalbezo.userapp.vdp.controller.VdpSwipeProHeaderController;
import ca.zalbezo.userapp.vdp.sectiondata.VdpMreSaveSearchWidgetSection;
import ca.zalbezo.userapp.vdp.services.IVDPTransparencyFragmentDataProvider;
import ca.zalbezo.userapp.vdp.services.VDPTransparencyFragmentDataProvider;
import ca.zalbezo.userapp.vdp.viewmodel.VdpTdInsuranceViewModel;
import ca.zalbezo.userapp.vdp.viewmodel.VdpTdInsuranceViewModelFactory;
import ca.zalbezo.userapp.vdp.viewmodel.VdpTransparencyViewModel;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.PreventMultipleClicks;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.constants.UserAppConstants;
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection;
import ca.zalbezo.vehicledetails.domain.utils.TdTrackingUrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for the hero badges, gallery, lead CTAs, bottom toolbar and
 * widgets, and dispatches on view id in onClick. It also implements the callback interfaces that
 * the section list, banner ads, the save-vehicle controller, the save-search widget, full-screen
 * web-view dialogs, message bubbles and the not-logged-in modal call back into, so each of those
 * components reaches the screen through this one object.
 */
public class VDPTransparencyFragment extends AdDetailBaseFragment implements View.OnClickListener, AdDetailBaseFragment.AdDetailInterface, IVdpSectionDataCallback,
        BannerAdController.BannerAdCallback, SaveVehicleController.Listener, VdpMreSaveSearchWidgetSection.Listener,
        FullscreenWebViewDialog.WebViewDialogListener, IMessageBubblesController, OnClickNotLoggedInModalButtons {

    private static final String TAG = "VDPTransparencyFragment";
    /**
     * Written as true by onSaveInstanceState. onCreateView restores the review data source, search
     * parameters and locale flag from saved state only when this flag is present, and otherwise
     * reads search parameters from the arguments.
     */
    private static final String FROM_VDP_FRAGMENT = "from_vdp_fragment";
    protected VdpSectionRecyclerViewAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    /**
     * The grid has two columns, and the span lookup asks the adapter how many of them each
     * position takes. A section can therefore fill one column or the full width.
     */
    public static final int VDP_SPAN_COUNT = 2;
    /**
     * Argument key that updateDeepLinkAction reads as a VDPDeepLinkAction. Of its values, only
     * SaveVehicle triggers anything.
     */
    public static final String EXTRA_ACTION = "action";
    private BannerWidgetSection mBannerWidgetSection;
    private static final String SAVE_INSTANCE_AD_REVIEW_DATA_SOURCE = "adDetailStateReviewDataSource";
    /**
     * Passed with the next constant, in this order, to mInDemandController.load once the listing
     * data has loaded. onPause dismisses the controller.
     */
    private static final long IN_DEMAND_DELAY_BEFORE_SHOW_MILLIS = 2000;
    private static final long IN_DEMAND_DURATION_TO_DISMISS_MILLIS = 5000;
    private BannerAdController mBannerAdController;
    private CollapsibleToolbarController mCollapsibleToolbarController;
    private CarProofController mCarProofController;
    private SimpleShareController mShareController;
    private TestDriveRewardController mTestDriveRewardController;
    private VdpSimilarVehicleControllerV2 mSimilarVehicleControllerV2;
    private GridLayoutManager mGridLayoutManager;
    private OwnerReviewPageDataSource mReviewDataSource;
    private VdpImageController mVdpImageController;
    private FirebaseAnalyticsScreenViewTracker mFirebaseAnalyticsScreenViewTracker;
    private CoordinatorLayout mCoordinatorLayout;
    private SaveVehicleController mSaveVehicleMreController;
    private PreventMultipleClicks mPreventMultipleClicks;
    private GetVdpDataController mGetVdpDataController;
    private InDemandController mInDemandController;
    /**
     * Built in onCreate around doUpdateUI. It is resolved with true when the listing data finishes
     * loading and with false from onError.
     */
    private AsyncTaskSyncHelper mVDPLoadAndDEACSyncHelper;
    private VdpSwipeProHeaderController mVdpSwipeProHeaderController;
    private MessageBubblesView mMessageBubblesView;
    private IcoOffer mIcoOffer;
    private IVDPTransparencyFragmentDataProvider fragmentDataProvider;
    private SearchParameters mSearchParameters;
    private VdpTdInsuranceViewModel vdpTdInsuranceViewModel;
    private TdTrackingUrlBuilder tdTrackingUrlBuilder;
    private AdController dealerEventAdController;
    private ReserveItViewModel mReserveItViewModel;
    private ComposeView mNotificationPermissionView;

    /**
     * Works as a lock on the bell button. It is cleared when a subscribe request starts, and set
     * back when results 2032, 2033 or 2036 arrive or onUnlockUI is called. While it is false, a
     * bell tap only shows a short "please wait" toast.
     */
    private boolean mIsPriceAlertEnabled = true;
    /**
     * Set by trackVDPScreen when the vehicle has no upsell, so the impression event waits. It is
     * sent and cleared once loading completes after the banner data load, or on back press.
     */
    private boolean mIsVdpGaEventPending = false;

    /**
     * Both remote-config flags are read once, when the fragment is constructed, and stay fixed for
     * its lifetime.
     */
    private final boolean mTryBeforeYouBuyEnabled = RemoteConfigFeature.TBYBWebViewFeature.INSTANCE.isEnabled();
    private final boolean mYouAreNotLoggedInEnabled = RemoteConfigFeature.NotLoggedIn.INSTANCE.isEnabled();
    public boolean mTrackClickFromAdDetailButton = false;
    private boolean mIsFr = false;
    /**
     * Guards the one-time loads in loadBannerDataWhenVisible: the banner ad, the first
     * similar-vehicles page and the dealer event ad. Later visibility changes only re-run the
     * tracking calls.
     */
    private boolean mHasLoadData = false;
    //mLaunchedGallery is to make sure we don't show multiple FullScreenImageActivity if user click on different
    //photos quickly
    private boolean mLaunchedGallery = false;
    /**
     * These three fields chain a price-drop subscription into a save-search subscription.
     * Email-form result 111555 sets the first field and stores the email. When result 2032 later
     * arrives, both are consumed and the third field is set, so onSubscriptionSuccessful skips the
     * login modal once.
     */
    private boolean mShouldSaveSearchAfterPriceDrop = false;
    private String emailForSaveSearchAfterPriceDrop = "";
    private boolean mShouldAvoidPopupAfterPDAndSS = false;
    /**
     * Fraction (0 to 1) of the try-before-you-buy section that is on screen, starting at 0. The
     * scroll listeners post updates, and the toolbar controller receives the LiveData in
     * onCreateView.
     */
    private MutableLiveData<Float> mTryBeforeYouBuyVisiblePercent = new MutableLiveData<>(0f);

    /**
     * Each flag is true while no graph animation is waiting. It is set false before a one-shot
     * scroll listener is added. That listener removes itself on the first scroll after the flag
     * turns true again.
     */
    private boolean mOnScrollListenerFinished = true;
    private boolean mOnScrollListenerForConditionFinished = true;
    /**
     * Adapter positions of the price graph and condition analysis rows. They are -1 until found by
     * findItemViewAdapterIndex, which also returns -1 when the row is absent.
     */
    private int mPriceAnalysisIndex = -1;
    private int mConditionAnalysisIndex = -1;
    private boolean isVehicleReserved = false;
    /**
     * Set when the dealer inventory page is opened, so the next onResume sends one screen-view
     * event and clears the flag.
     */
    private boolean trackScreenViewOnResume = false;
    private VdpTransparencyViewModel mVdpTransparencyViewModel;

    /**
     * Measures how much of the section is visible from its global visible rect. For example, a 400
     * px tall section with 100 px on screen posts 0.25. It returns without posting when the
     * fragment has no view, the section is not in the layout, or the section has zero height,
     * which also avoids dividing by zero.
     */
    private void calculateAndEmitTBYBVisibilityPercent() {
        final View rootView = getView();

        if (rootView == null) {
            return;
        }

        final View tbybRootView = rootView.findViewById(ca.zalbezo.try_before_you_buy.R.id.tbyb_vdp_section_root_view);

        if (tbybRootView == null) {
            return;
        }

        final Rect rect = new Rect();
        tbybRootView.getGlobalVisibleRect(rect);

        final float visibleHeight = (float) rect.height();
        final float totalHeight = (float) tbybRootView.getHeight();

        if (totalHeight <= 0) {
            return;
        }

        // postValue hands the value to observers on the main thread, so this method can be called
        // from the scroll callbacks without checking the thread.
        mTryBeforeYouBuyVisiblePercent.postValue(visibleHeight / totalHeight);
    }

    /**
     * Waits 500 ms on the root view's queue before the deal-builder impression check. Nothing is
     * scheduled when there is no view. The delayed method re-checks context, visibility and
     * expansion when it runs.
     */
    private void delayTrackDealBuilderImpression() {
        final View view = getView();
        if (view == null) {
            return;
        }
        view.postDelayed(this::trackDealBuilderImpression, 500);
    }

    /**
     * Full refresh once data is ready. It sends the dealer event impression if the page is
     * visible, regenerates all sections, redraws the save-search row, gallery and toolbars, and
     * runs the deep-link action last, because that action may trigger a save and redraw the
     * toolbar icons.
     */
    private void doUpdateUI() {
        if (getUserVisibleHint()) {
            trackDealerEvent();
        }
        initSections();
        mAdapter.notifyItemChangedForSectionItemType(VdpViewType.MRE_SAVE_SEARCH);
        mVdpImageController.populateGallery();
        mCollapsibleToolbarController.populateToolbarsData();
        mCollapsibleToolbarController.handleLeadCtaViewVisibility();
        if (mVdpSwipeProHeaderController != null){
            mVdpSwipeProHeaderController.updateButtons();
        }
        updateDeepLinkAction();
    }

    /**
     * Linear scan that returns the first adapter position whose item view type equals the enum's
     * ordinal, or -1. It depends on the adapter using VdpViewType ordinals as its view types.
     */
    private int findItemViewAdapterIndex(VdpViewType vdpViewType) {
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            if (vdpViewType.ordinal() == mAdapter.getItemViewType(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Private-seller listings get an extra query string from a string resource appended to the
     * report URL. Dealer listings use the URL unchanged.
     */
    private String getCarproofReportUrl() {
        return mVehicle.isPrivate() ?
                mVehicle.getCarProof().getReportUrl() + getString(R.string.private_vdp_carfax_query_param) :
                mVehicle.getCarProof().getReportUrl();
    }

    /**
     * Fetches the offer on first use and caches it. startIcoWebView and the expired-offer branch
     * in onClick clear the cache, so the next call fetches again. The result may be null.
     */
    @Nullable
    private IcoOffer getIcoOffer() {
        if (mIcoOffer == null) {
            mIcoOffer = IcoWebViewHelper.INSTANCE.getIcoOffer(ATApp.getApp(), mVehicle.getDealerForeignId(), mVehicle.getDealerIdForIco());
        }
        return mIcoOffer;
    }

    /**
     * Returns the first save-search widget section in the adapter's section list, or null when the
     * list is null or holds no such section.
     */
    @Nullable
    private VdpMreSaveSearchWidgetSection getSaveSearchWidgetSection() {
        final ArrayList sections = mAdapter.getSections();
        if (sections != null) {
            for (final Object section : sections) {
                // looking for the Save Search Widget Section
                if (section instanceof VdpMreSaveSearchWidgetSection) {
                    return (VdpMreSaveSearchWidgetSection) section;
                }
            }
        }
        return null;
    }

    /**
     * Three outcomes. While a previous request is still pending, only a toast is shown. If the
     * vehicle is not yet subscribed, the bell is locked, the click is tracked with sticky-banner
     * or hero location by toolbar collapse state, and the subscription dialog opens. If it is
     * already subscribed, the unsubscribe path runs.
     */
    private void handleBellIconClick() {
        if (!mIsPriceAlertEnabled) {
            AndroidUtils.showToast(getContext(), getString(R.string.please_wait), Toast.LENGTH_SHORT);
        } else {
            if (!isVehicleSubscribedToPriceAlerts()) {
                mIsPriceAlertEnabled = false;
                mSaveVehicleMreController.handleMreGaForBellIconClick(mVehicle, mCollapsibleToolbarController.isToolBarCollapsed() ? AnalyticsMrePriceAlertLocation.STICKY_BANNER : AnalyticsMrePriceAlertLocation.HERO);
                // Private-seller listings pass 0 instead of the dealer price-drop string resource
                // as the dialog's third text.
                final NotificationSubscriptionDialog subscriptionDialog = NotificationSubscriptionDialog.newInstance(R.string.mre_vdp_subscription_dialog_title_save_vehicle, R.string.mre_vdp_subscription_dialog_description_save_vehicle, mVehicle.isPrivate() ? 0 : R.string.mre_subscription_dialog_dealer_notify_when_the_price_drops, true);
                subscriptionDialog.show(getParentFragmentManager(), "subscription");
                // The dialog's choice goes to the save-vehicle controller. Its callbacks
                // (onNotificationTokenSaved, onSaveVehicleSubscribeCancelled, onFailedToSaveToken)
                // come back to this fragment.
                subscriptionDialog.setListener(mSaveVehicleMreController);
            } else {
                handlePdnUnsubscribeOnBellClick();
            }
        }
    }

    /**
     * Toggles the saved state. Saving updates the toolbar icons at once with the cached
     * price-alert state and saved=true. Removing lets handleRemoveFromGarageHeartClick redraw the
     * icons as unsaved.
     */
    private void handleHeartIconClick() {
        if (!isVehicleSaved()) {
            handleSaveToGarageOnHeartClick();
            updateToolbarIcons(SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle), true);
        } else {
            handleRemoveFromGarageHeartClick();
        }
    }

    /**
     * Runs after the notification token is saved. It marks price-drop alerts on and saves to the
     * garage with the price-alert flag and the push-notification choice.
     */
    private void handlePdnSubscribeOnBellClick(boolean isPushNotificationFlagEnabled) {
        mVehicle.setPdnEnabled(true);
        saveToGarage(true, true, isPushNotificationFlagEnabled);
    }

    /**
     * Shows the bell as off right away and keeps the current saved state, then calls
     * removeFromGarage with true for the price-alert-only path.
     */
    private void handlePdnUnsubscribeOnBellClick() {
        mCollapsibleToolbarController.updateTitleSubtitleToolbarIcons(false, isVehicleSaved());
        removeFromGarage(true);
    }

    /**
     * Location is sticky banner when the toolbar is collapsed and hero otherwise, the same rule
     * the bell click uses.
     */
    private void handlePriceDropGaAfterSubscribed(final boolean isDealerPushEnabled) {
        mSaveVehicleMreController.handleMreGaAfterSubscribed(mVehicle, isDealerPushEnabled, mCollapsibleToolbarController.isToolBarCollapsed() ? AnalyticsMrePriceAlertLocation.STICKY_BANNER : AnalyticsMrePriceAlertLocation.HERO);
    }

    /**
     * Keeps the current price-alert icon state and shows the heart as unsaved before asking the
     * base class to remove the vehicle.
     */
    private void handleRemoveFromGarageHeartClick() {
        mCollapsibleToolbarController.updateTitleSubtitleToolbarIcons(isVehicleSubscribedToPriceAlerts(), false);
        removeFromGarage(false);
    }

    /**
     * The flag is set on the vehicle before saveToGarage runs, so the save sees it enabled. The
     * analytics call comes last.
     */
    private void handleSaveToGarageOnHeartClick() {
        mVehicle.setSavedEnabled(true);
        saveToGarage(true, false, false);
        mSaveVehicleMreController.handleHeartIconClick(mVehicle);
    }

    /**
     * Opens the full-screen gallery at most once until onResume resets mLaunchedGallery. It
     * returns early when the page is hidden, the fragment is not in a usable state, or there is no
     * gallery list.
     */
    private void imageViewClick(int carouselPosition) {
        if (!getUserVisibleHint() || mLaunchedGallery) return;

        if (!AndroidUtils.isFragmentInGoodStatus(this)) {
            return;
        }
        if (mVehicle.getMedia() == null || mVehicle.getMedia().getGalleryItems() == null) return;

        final ArrayList<GalleryItem> galleryItems = mVehicle.getMedia().getGalleryItems();
        //check if total number of items changed while on the activity
        int carouselDestinationPosition = Math.min(carouselPosition, galleryItems.size() - 1);

        if (galleryItems.size() > carouselDestinationPosition) {
            mLaunchedGallery = true;
            final Intent intent = new Intent(getActivity(), FullScreenImageActivity.class);
            intent.putExtra("extra_current_idx", carouselDestinationPosition);
            intent.putExtra("extra_vehicle", mVehicle);
            intent.putExtra("ATAdTrackingInfo", mAdTrackingInfo);
            SessionTracker.startActivity(getActivity(), intent);
        }
    }

    /**
     * Needs a non-empty company foreign id and a context. Both the success and the failure
     * callback regenerate the dealer event section, so that section is rebuilt whether or not the
     * ad loads.
     */
    private void initPublisherAdView() {
        final String id = mVehicle.getCompanyForeignId();
        final Context context = getContext();
        if (StringHelper.isEmpty(id)) {
            ATLog.d(getClass().getSimpleName(), "initPublisherAdView - no CompanyForeignId - " + id);
            return;
        }
        if (context == null) return;

        AdRequestBuilderConfig builderConfig = AdRequestConfigs.INSTANCE.buildDealerPageConfig(DFPAdHelper.BannerAdLocation.AD_DETAIL_SCREEN, id);
        dealerEventAdController = AdController.Companion.fromFragment(this, builderConfig);

        dealerEventAdController.setOnSuccess(this::updateDealerEvent);
        dealerEventAdController.setOnFailure(this::updateDealerEvent);
        dealerEventAdController.refresh();
    }

    private boolean isVehicleSaved() {
        return SavedVehicleRamCache.isSavedVehicle(mVehicle);
    }

    private boolean isVehicleSubscribedToPriceAlerts() {
        return SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle);
    }

    /**
     * The boolean result of initialising the test-drive reward decides what the data controller
     * requests for the listing details.
     */
    private void loadData() {
        final boolean showReward = mTestDriveRewardController.initTestDriveReward(true);
        mGetVdpDataController.getAdDetails(showReward);
    }

    /**
     * Arguments must carry the vehicle info or a vehicle the base class resolves. Otherwise
     * onCreateView finishes the activity.
     */
    public static VDPTransparencyFragment newInstance(Bundle bundle) {
        VDPTransparencyFragment vdpTransparencyFragment = new VDPTransparencyFragment();
        vdpTransparencyFragment.setArguments(bundle);
        return vdpTransparencyFragment;
    }

    /**
     * Opens the email-seller screen with request code 2011. When it returns and the user is logged
     * in, onActivityResult reloads the vehicle from the database. The two methods below follow the
     * same flow and differ only in the event sent.
     */
    private void onEducationBookAppointmentCtaClick() {
        AppHelper.startEmailSellerActivityForResult(this, mVehicle, mAdTrackingInfo, false, 2011);

        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickVDPPillBookAnAppointmentCta(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                        AnalyticsVDPPillsCta.BOOK_AN_APPOINTMENT
                )
        );
    }

    private void onEducationDeliveryCtaClick() {
        AppHelper.startEmailSellerActivityForResult(this, mVehicle, mAdTrackingInfo, false, 2011);

        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickVDPPillDeliveryCta(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                        AnalyticsVDPPillsCta.DELIVERY
                )
        );
    }

    private void onEducationHomeTestDriveCtaClick() {
        AppHelper.startEmailSellerActivityForResult(this, mVehicle, mAdTrackingInfo, false, 2011);

        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickVDPPillHomeTestDriveCta(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                        AnalyticsVDPPillsCta.HOME_TEST_DRIVE
                )
        );
    }

    /**
     * Any status other than RESERVED, including a null value, takes the reserve branch, and each
     * branch sends its own click event.
     */
    private void onEducationOnlineReservationCtaClick() {
        if (mReserveItViewModel.isVehicleReserved().getValue() == ReserveStatus.RESERVED) {
            showReserveItWebViewDialog(ReserveStatus.RESERVED);
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickVDPPillOnlineReservationWaitlistCta(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
        } else {
            showReserveItWebViewDialog(ReserveStatus.NOT_RESERVED);
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickVDPPillOnlineReservationReserveCta(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
        }
    }

    /**
     * The event is sent first. A cached offer that has not expired leads to a phone call to the
     * seller with no CTA location. A missing or expired offer opens the offer web view instead.
     */
    private void onEducationVirtualAppraisalCtaClick() {
        AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ClickVDPPillVirtualAppraisalCta(
                                mVehicle.getAdId(),
                                mVehicle.getPpgId()
                        )
                );

        final IcoOffer icoOffer = getIcoOffer();
        if (icoOffer != null && !icoOffer.hasExpired()) {
            this.phoneSeller(true, null);
        } else {
            startIcoWebView();
        }
    }

    /**
     * Runs the condition graph's indicator animation only when its row is fully visible. It
     * returns true once the animation is posted, which lets the one-shot scroll listener remove
     * itself.
     */
    private boolean runConditionAnalysisAnimation() {
        if ((mConditionAnalysisIndex >= mGridLayoutManager.findFirstCompletelyVisibleItemPosition()) && (mConditionAnalysisIndex <= mGridLayoutManager.findLastCompletelyVisibleItemPosition())) {
            SimpleConditionAnalysisGraphViewV2 conditionAnalysisGraphViewV2 = mGridLayoutManager.findViewByPosition(mConditionAnalysisIndex)
                    .findViewById(R.id.simpleGraphConditionAnalysisView);
            if (conditionAnalysisGraphViewV2 != null) {
                mRecyclerView.post(conditionAnalysisGraphViewV2.getAnimateIndicatorRunnable());
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true as soon as the price graph row is fully visible, whether or not the found view
     * is the graph type. The listener therefore stops after one fully visible pass in either case.
     */
    private boolean runPriceAnalysisAnimation() {
        if ((mPriceAnalysisIndex >= mGridLayoutManager.findFirstCompletelyVisibleItemPosition()) && (mPriceAnalysisIndex <= mGridLayoutManager.findLastCompletelyVisibleItemPosition())) {
            final View simpleGraphView = mGridLayoutManager.findViewByPosition(mPriceAnalysisIndex).findViewById(R.id.simpleGraphAnalysisView);
            if (simpleGraphView instanceof SimplePriceAnalysisGraphViewV2) {
                SimplePriceAnalysisGraphViewV2 simplePriceAnalysisGraphView = (SimplePriceAnalysisGraphViewV2) simpleGraphView;
                mRecyclerView.post(simplePriceAnalysisGraphView.getAnimateIndicatorRunnable());
            }
            return true;
        }
        return false;
    }

    /**
     * Only starts a subscription when the vehicle is not already subscribed. It locks the bell
     * first, so repeated results cannot start a second request.
     */
    private void savePriceDropWithoutConfirmation(final boolean isDealerPushEnabled, final String email) {
        // if vehicle is unsaved, do nothing, the onActivityResult method will handle it
        if (!isVehicleSubscribedToPriceAlerts()) {
            mIsPriceAlertEnabled = false;
            mSaveVehicleMreController.onSubscribeClicked(isDealerPushEnabled, email);
        }
    }

    /**
     * Does nothing when the adapter holds no save-search widget section.
     */
    private void saveSearchWithoutConfirmation(final boolean isDealerPushEnabled, final String email) {
        final VdpMreSaveSearchWidgetSection saveSearchWidgetSection = getSaveSearchWidgetSection();
        if (saveSearchWidgetSection != null) {
            saveSearchWidgetSection.saveSearchVehicle(isDealerPushEnabled, email);
        }
    }

    /**
     * Acts only for logged-in users. An unsaved vehicle is saved through the base class, and an
     * already saved one is just refreshed from the database.
     */
    private void saveVehicleToMyGarage() {
        if (UserAccountStoreKt.isLoggedIn()) {
            if (!SavedVehicleRamCache.isSavedVehicle(mVehicle)) {
                saveToGarageIfSignedIn(false);
            } else {
                updateVehicleFromDB();
            }
        }
    }

    /**
     * Bubbles need both the remote feature flag read at construction and the listing's own
     * try-before-you-buy support.
     */
    private boolean shouldShowMessageBubbles(){
        return mTryBeforeYouBuyEnabled && mVehicle.hasTryBeforeYouBuyEnabled();
    }

    /**
     * Shows the modal only when the feature is on, the fragment is attached and the user is logged
     * out. A shell account is provided first.
     */
    private void showNotLoggedInModal(@NonNull final LoginModalType modalType) {
        if (mYouAreNotLoggedInEnabled && isAdded() && UserAccountStoreKt.isLoggedOut()) {
            new ShellAccountProvider().provideShellAccount();

            // Display YouAreNotLoggedInModalFragment
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(
                    YouAreNotLoggedInModalFragment.Companion.newInstance(modalType),
                    TAG
            );
            // commitAllowingStateLoss lets the add go through even after the host state was saved,
            // because this can run from onActivityResult. The modal may then be lost on
            // recreation.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * The helper may return null, and then nothing is shown. Once shown, the dialog reports
     * dismissal to onWebViewDialogDismissed, which refreshes the reservation status.
     */
    private void showReserveItWebViewDialog(ReserveStatus vehicleReserveStatus) {
        FullscreenWebViewDialog webViewDialog = ReserveItHelper.INSTANCE.getReserveItWebViewDialog(null, mVehicle.toVehicleId(), this, vehicleReserveStatus);
        if (webViewDialog != null) {
            webViewDialog.setListener(this);
            webViewDialog.show(getChildFragmentManager(), TAG);
        }
    }

    /**
     * Clears the cached offer, so the offer is fetched again on the next getIcoOffer call after
     * the user returns.
     */
    private void startIcoWebView() {
        mIcoOffer = null;
        AppHelper.startIcoWebViewActivity(getActivity(), mVehicle, null);
    }

    /**
     * Sent only while the page is visible, the vehicle is loaded and the view model says chat is
     * on for this vehicle.
     */
    private void trackChatImpression() {
        if (getUserVisibleHint() && mVehicle != null && mVdpTransparencyViewModel.isChatEnabledForVehicle(mVehicle)) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ImpressionVdpChat(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
        }
    }

    /**
     * Logs the click using the view id's resource entry name and the screen-view start time.
     * getResourceEntryName throws for ids with no resource name, such as views without an id, so
     * every exception is caught and logged.
     */
    private void trackClick(int viewId) {
        try {
            FirebaseAnalyticsHelper.trackInteraction(mFirebaseAnalyticsScreenViewTracker.getScreenViewStartTimeMillis(),
                    mFirebaseAnalyticsScreenViewTracker.getScreenName(), FirebaseAnalyticsConst.InteractionAction.click.name(),
                    getResources().getResourceEntryName(viewId), true);
        } catch (Exception e) {
            // Catch the exception to avoid crashes on Firebase tracking error
            TMGLog.eLogErrorAndCrashInDev("firebase", TAG + " trackClick error.", e, true);
        }
    }

    /**
     * Sends the impression only when the context exists, the page is visible, the vehicle is
     * loaded and the deal-builder section exists and is expanded.
     */
    private void trackDealBuilderImpression() {

        final Context context = getContext();
        if (context == null) return;

        AbstractRecyclerSection motoCommerceSection = mAdapter.getSectionByViewType(VdpViewType.MOTO_COMMERCE);
        final boolean isExpanded = motoCommerceSection != null && motoCommerceSection.getIsExpanded();
        final boolean isFragmentNotVisible = !getUserVisibleHint();

        if (this.mVehicle != null && !isFragmentNotVisible && isExpanded) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.VdpDealBuilderWidgetImpression(
                            AnalyticVehicleMapper.
                                    INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
        }
    }

    /**
     * Needs a visible page and a loaded vehicle with the offer feature on. It runs both on
     * visibility and after the data load.
     */
    private void trackIcoImpression() {
        if (getUserVisibleHint() && mVehicle != null && mVehicle.isICOEnabled()) {
            ATLog.d(getClass().getSimpleName(), hashCode() + ": trackIcoImpression:Send - trackIcoImpression");
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ImpressionVdpIco(
                            mVehicle.getAdId(),
                            mVehicle.getPpgId()
                    )
            );
        }
    }

    /**
     * Reads the vehicle into a local before the null check, then reports the province and category
     * to the insurance view model.
     */
    private void trackTdWidgetImpression() {
        final ATVehicle vehicle = this.mVehicle;
        if (vehicle != null) {
            vdpTdInsuranceViewModel.sendImpression(vehicle.getProvinceEnum(), mVehicle.getCategory());
        }
    }

    /**
     * A hero badge tap produces two events, a promotion click and an element click, for the same
     * vehicle and location.
     */
    private void trackVDPHeroSectionBadgeClick() {
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickVdpDealBuilderBadgeSelectPromotionClick(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                )
        );

        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ClickVdpDealBuilderBadgeSelectElementClick(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                )
        );
    }


    /**
     * Runs only while visible. It stamps the vehicle with the current search location, sends the
     * screen view, view metric, dealer event, third-party tracking and statistics, then the
     * impression. The impression is held in mIsVdpGaEventPending when the vehicle has no upsell
     * yet. Last, it reports entry into the calibration experiment when a variation is assigned.
     */
    private void trackVDPScreen() {
        if (getUserVisibleHint()) {
            ATLog.d(getClass().getSimpleName(), hashCode() + ": trackVDPScreen");
            MasterSearchController controller = ((TraderApplication) ATApp.getApp()).getMasterSearchController();
            if (controller != null) {
                mVehicle.setLocation(controller.getSearchLocation());
            }

            trackVdpScreenView();

            ATAnalytics.getViewMetricsInstance().trackView(ATAnalytics.IViewTracker.ScreenName.AD_DETAIL);
            trackDealerEvent();

            LotameHelper.collectAndSend(mVehicle, "/ad-details/");

            StatisticQueueManager.trackStatisticsForAdDetailView(mVehicle);
            if (mVehicle.hasUpSell()) {
                mIsVdpGaEventPending = false;
                trackVdpImpressionEvent();
            } else {
                mIsVdpGaEventPending = true;
            }

            UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.ViewPage);

            final AVariation variation = RemoteConfigCore.getRemoteConfig().getVariationForExperiment(RemoteConfigExperiment.AACalibrationTest.INSTANCE);
            if (variation != null) {
                AnalyticsCore.INSTANCE.sendEvent(
                        new AnalyticsEvent.RemoteConfigEnterExperiment(
                                RemoteConfigExperiment.AACalibrationTest.INSTANCE.getKey(),
                                variation.getKey(),
                                AnalyticsRemoteConfigScreen.VDP
                        )
                );
            }
        }
    }

    private void trackVdpImpressionEvent() {
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ImpressionVdp(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                )
        );
    }

    private void trackVdpScreenView() {
        AnalyticsCore.INSTANCE.sendEvent(
                new AnalyticsEvent.ViewVehicleDetailsScreen()
        );
    }

    /**
     * The generator returns null when no dealer event section applies. The adapter is then left as
     * it is.
     */
    private void updateDealerEvent() {

        final AbstractVdpRecyclerSection dealerEventSection =
                VdpSectionListGenerator.generateDealerEventSection(this, mVehicle, mAdapter);
        if (dealerEventSection != null) {
            mAdapter.updateDealerEventSection(dealerEventSection);
        }
    }

    /**
     * Applies a SaveVehicle deep-link action once. The provider flag is set before the heart
     * click, and the action is skipped when the vehicle is already saved, so repeated refreshes do
     * not toggle the vehicle back to unsaved.
     */
    private void updateDeepLinkAction() {
        final Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(EXTRA_ACTION) && !fragmentDataProvider.isSaveFromDeepLinkTriggered() && !isVehicleSaved()) {
            VDPDeepLinkAction action = Api33Kt.serializable(arguments, EXTRA_ACTION, VDPDeepLinkAction.class);
            if (action == VDPDeepLinkAction.SaveVehicle) {
                fragmentDataProvider.setSaveFromDeepLinkTriggered(true);
                handleHeartIconClick();
            }
        }
    }

    /**
     * Safe to call before onCreateView builds the toolbar controller, because it returns early in
     * that case.
     */
    private void updateToolbarIcons(final boolean pdnEnabled, final boolean isSaved) {
        if (mCollapsibleToolbarController == null) {
            return;
        }
        mCollapsibleToolbarController.updateTitleSubtitleToolbarIcons(pdnEnabled, isSaved);
    }

    /**
     * The parameter drives the bell icon state. The saved state comes from the RAM cache, and a
     * full doUpdateUI follows.
     */
    private void updateUI(final boolean isDealerPushEnabled) {
        // Update the toolbar icons
        if (mCollapsibleToolbarController != null) {
            mCollapsibleToolbarController.updateTitleSubtitleToolbarIcons(isDealerPushEnabled,
                    SavedVehicleRamCache.isSavedVehicle(mVehicle));
        }

        doUpdateUI();
    }

    /**
     * Needs a result intent with extras. The presence of the alert key, not its value, marks
     * alerts as on. The value only controls how the bell is redrawn.
     */
    private void updateUiAfterCarfaxPageView(Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }

        // This branch will satisfy the carfax report page view dialog to switch from bell off to bell on.
        if (data.getExtras().containsKey("alert_enabled")) {
            mVehicle.setPdnEnabled(true);
            updateUI(data.getBooleanExtra("alert_enabled", false));
        }
    }

    /**
     * The controller argument is ignored. The same banner container is shown or hidden, and the
     * call is skipped when there is no view.
     */
    @Override
    public void bannerVisibilityChanged(final int visibility, final AdController controller) {
        if (getView() == null) return;
        final ViewGroup bannerAdsView = getView().findViewById(R.id.ad_detail_banner_ad);
        bannerAdsView.setVisibility(visibility);
    }

    /**
     * CarProof
     */
    protected void carproofRequestReport() {
        final Intent requestReportActivity = new Intent(getActivity(), RequestCarfaxActivity.class);
        final String title = ATApp.getApp().getResources().getString(R.string.view_report);

        requestReportActivity.putExtra("actionBarTitle", title);
        requestReportActivity.putExtra("extra_vehicle_info", mVehicle.toVehicleBasicInfo());
        requestReportActivity.putExtra("extra_dealer_id", mVehicle.advertiserName());
        requestReportActivity.putExtra("extra_vehicle", mVehicle);
        requestReportActivity.putExtra("ATAdTrackingInfo", mAdTrackingInfo);
        requestReportActivity.putExtra("SearchParams", mSearchParameters);
        requestReportActivity.putExtra("UpSellInfo", mAdTrackingInfo != null ? mAdTrackingInfo.getUpSellInfo() : null);

        startActivityForResult(requestReportActivity, 2013);
    }

    /**
     * Opens the report URL in a web view with request code 2012. A missing or empty URL shows a
     * toast and opens nothing. Mode 4 sends the with-email event and a feedback event, and other
     * modes send the no-email event.
     */
    protected void carproofViewReport() {
        final Intent viewReportActivity = new Intent(getActivity(), WebViewActivity.class);
        final String title = ATApp.getApp().getResources().getString(R.string.view_report);

        viewReportActivity.putExtra("actionBarTitle", title);

        final String url = getCarproofReportUrl();
        if (url == null || url.isEmpty()) {
            ATLog.e("Carproof report missing.");
            AndroidUtils.showToastInCenter(getActivity(), R.string.page_not_available, Toast.LENGTH_LONG);
            return;
        }

        viewReportActivity.putExtra("WEBURL", url);

        if (4 == mVehicle.getCarProofMode().getMode()) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ViewVdpCarProofWithEmail(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
            UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.DealerLead);
        } else {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ViewVdpCarProofNoEmail(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
        }

        startActivityForResult(viewReportActivity, 2012);
    }


    /**
     * Request code 2014. On return, only the price-alert extra is applied.
     */
    protected void carproofViewReportWithLead() {
        final Intent viewReportActivity = new Intent(getActivity(), ViewCarfaxActivity.class);
        final String title = ATApp.getApp().getResources().getString(R.string.view_report);

        viewReportActivity.putExtra("actionBarTitle", title);
        viewReportActivity.putExtra("extra_vehicle_info", mVehicle.toVehicleBasicInfo());
        viewReportActivity.putExtra("extra_dealer_id", mVehicle.advertiserName());
        viewReportActivity.putExtra("extra_vehicle", mVehicle);
        viewReportActivity.putExtra("ATAdTrackingInfo", mAdTrackingInfo);
        viewReportActivity.putExtra("SearchParams", mSearchParameters);

        startActivityForResult(viewReportActivity, 2014);
    }


    @Override
    public String email() {
        return ContactInfoHelper.getEmail();
    }

    /**
     * Acts only when the adapter actually expanded the section and a position was found. The fling
     * is stopped first, then the scroll waits until the toolbar finishes collapsing, so the row
     * lands at offset 0 under the collapsed bar.
     */
    @Override
    public void expandAndScrollToSection(VdpViewType itemType, boolean isScrollToEnd) {
        if (mAdapter.expandItemSection(itemType)) {
            final int position = mAdapter.getPositionForSectionItemType(itemType, isScrollToEnd);
            if (position > -1) {
                final LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());

                mRecyclerView.stopScroll();
                mCollapsibleToolbarController.collapseToolbar(
                        () -> {
                            if (layoutManager != null) {
                                layoutManager.scrollToPositionWithOffset(position, 0);
                            }
                        }
                );
            }
        }
    }

    public AdLocationHelper.AdLocation getAdLocation() {
        return mAdLocation;
    }

    @Override
    public ATAdTrackingInfo getAdTrackingInfo() {
        return mAdTrackingInfo;
    }

    @Override
    public BannerAdController getBannerAdController() {
        return mBannerAdController;
    }

    /**
     * Created lazily with the current vehicle and cached. Later vehicle changes do not rebuild it.
     */
    public BannerWidgetSection getBannerWidgetSection() {
        if (mBannerWidgetSection == null) {
            mBannerWidgetSection = new BannerWidgetSection(mVehicle, VdpViewType.BANNER_SECTION);
        }
        return mBannerWidgetSection;
    }

    @Override
    public PaginateDataSource<OwnerReviewSimple> getDataSource() {
        return mReviewDataSource;
    }

    public AdController getDealerEventAdController() {
        return dealerEventAdController;
    }

    /**
     * True once the dealer event ad has finished loading at least once, with success or failure.
     * shouldShowDealerEventDFPAd checks for success only.
     */
    public boolean getIsDealerEventDFPAdLoadedOrFailed() {
        return dealerEventAdController != null && dealerEventAdController.isAdLoadFinishedAtLeastOnce();
    }

    /**
     * Observes reservation status for the lifetime of the view, so it must run after the view
     * exists. Each emission disables the try-before-you-buy button when reserved, regenerates the
     * sections with the new flag and redraws the two rows it affects.
     */
    public void getReserveItStatus() {
        mReserveItViewModel.isVehicleReserved().observe(getViewLifecycleOwner(), vehicleReserveStatus -> {
            isVehicleReserved = vehicleReserveStatus == ReserveStatus.RESERVED;
            mCollapsibleToolbarController.disableTbybButton(isVehicleReserved);
            initSections();
            updateUI(VdpViewType.TBYB_SECTION);
            updateUI(VdpViewType.RESERVE_IT);
        });
    }

    public SearchParameters getSearchParameters() {
        return mSearchParameters;
    }

    public VdpSimilarVehicleControllerV2 getSimilarVehicleControllerV2() {
        return mSimilarVehicleControllerV2;
    }

    @Override
    public TestDriveRewardController getTestDriveRewardController() {
        return mTestDriveRewardController;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_vdp_transparency;
    }

    /**
     * Reads the chat group id from remote config on first call and caches it in the inherited
     * field.
     */
    @Override
    public String groupId() {
        if (mChatGroupId == null){
            mChatGroupId = RemoteConfigFeature.TBYBWebViewFeature.INSTANCE.getChatGroupId();
        }
        return mChatGroupId;
    }

    @Override
    public void handleNotesClicked() {
        final Intent intent = new Intent(getActivity(), AddNoteActivity.class);
        intent.putExtra("extra_vehicle", mVehicle);
        SessionTracker.startActivityForResult(this, intent, 2015);
    }

    /**
     * Order matters here. The adapter must exist before initSections fills it and before the
     * reservation observer can rebuild it, and the adapter is attached last. Bottom padding is
     * forced to 0.
     */
    public void initRecyclerView() {
        mRecyclerView = getView().findViewById(R.id.recycler_view_vdp_list);
        mRecyclerView.setPadding(
                mRecyclerView.getPaddingLeft(),
                mRecyclerView.getPaddingTop(),
                mRecyclerView.getPaddingRight(),
                0);

        mRecyclerView.setHasFixedSize(true);
        mGridLayoutManager = new GridLayoutManager(getActivity(), VDP_SPAN_COUNT);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSpanCountInPosition(position);
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new VdpSectionRecyclerViewAdapter(getActivity(), mRecyclerView, null);
        initSections();
        getReserveItStatus();
        mRecyclerView.setAdapter(mAdapter);

        // Any touch on the list moves focus away from a focused text field and hides the keyboard.
        // It returns performClick's result, so accessibility click handling still runs.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getActivity() != null && getActivity().getCurrentFocus() instanceof EditText) {
                    mRecyclerView.requestFocus();
                }
                AndroidUtils.requestHideKeyboardOnCurrentFocusView(getActivity());
                return v.performClick();
            }
        });

        // Built here because loadBannerDataWhenVisible asks it for the first page.
        // shouldShowSimilarVehicles always returns false.
        mSimilarVehicleControllerV2 = new VdpSimilarVehicleControllerV2(this, mVehicle,
            shouldShowSimilarVehicles(),
                mAdapter,
                AdLocationHelper.AdLocation.AD_DETAILS_SCREEN);

        // Recomputes the visible fraction on every scroll step and once more when scrolling stops,
        // so the final resting value is emitted.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateAndEmitTBYBVisibilityPercent();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                calculateAndEmitTBYBVisibilityPercent();
            }
        });
    }

    /**
     * Regenerates every section from the current vehicle, view model and reservation flag and
     * replaces the adapter's list.
     */
    public void initSections(){
        final ArrayList<AbstractVdpRecyclerSection> sections = VdpSectionListGenerator.generateSections(this, mVehicle, mAdapter, mVdpTransparencyViewModel, isVehicleReserved);
        mAdapter.setSections(sections);
    }

    @Override
    public boolean isAvailable() {
        return AndroidUtils.isFragmentInGoodStatus(this);
    }

    @Override
    public String listingId() {
        return mVehicle.getAdId();
    }

    /**
     * Called from onActivityCreated and every visibility change. The first call with a vehicle
     * does the one-time ad and similar-vehicle loads. Each visible call pushes upsell data to the
     * view model, sends the impressions and runs onResume, and a hidden call runs onPause. Widgets
     * are told the visibility whenever the adapter exists.
     */
    public void loadBannerDataWhenVisible() {
        if (null != mVehicle) {
            if (!mHasLoadData) {
                mHasLoadData = true;
                final ViewGroup bannerAdsView = getView().findViewById(R.id.ad_detail_banner_ad);
                mBannerAdController.loadAdIfNecessary(bannerAdsView, new NewsFeedParameter(mVehicle), this);
                mSimilarVehicleControllerV2.getFirstPage();
                initPublisherAdView();
            }

            if (getUserVisibleHint()) {
                if (mVehicle.hasUpSell() && mHasLoadData) {
                    mVdpTransparencyViewModel.updateVehicle(mVehicle);
                }
                trackVDPScreen();
                trackIcoImpression();
                trackTdWidgetImpression();
                trackChatImpression();
                delayTrackDealBuilderImpression();
                onResume();
            } else {
                onPause();
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyVdpVisibilityToWidgets(getUserVisibleHint());
        }
    }

    /**
     * Skips setup when onCreateView found no vehicle and finished the activity. initRecyclerView
     * must come before the banner controller setup and the visibility handling, because both use
     * the adapter and the similar-vehicle controller it creates.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mVehicle == null) {
            return;
        }
        if (getActivity() instanceof AppCompatActivity) {
            final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (null != actionBar) {
                actionBar.hide();
            }
        }

        mFirebaseAnalyticsScreenViewTracker = new FirebaseAnalyticsScreenViewTracker(
                FirebaseAnalyticsHelper.getVdpScreenViewBundle(FirebaseAnalyticsConst.ScreenName.vehicle_detail_page.name(),
                        mVehicle.getSourceID(), mVehicle.getForeignID(), mVehicle.getDealerId()));

        initRecyclerView();

        if (mAdTrackingInfo == null) {
            mAdTrackingInfo = new ATAdTrackingInfo();
        }

        mShareController = SimpleShareController.getShareAdDetailController(this, mVehicle);
        mCarProofController = new CarProofController(mVehicle);
        mBannerAdController = new BannerAdController(DFPAdHelper.BannerAdLocation.AD_DETAIL_SCREEN);
        mBannerAdController.setContentURL(mVehicle.getProperty(VehiclePropName.CONTENT_URL));
        mBannerAdController.setBannerAdCallback(this);
        // Initialize data
        if (getArguments().containsKey("IsUserVisible")) {
            setUserVisibleHint(getArguments().getBoolean("IsUserVisible"));
        } else {
            loadBannerDataWhenVisible();
        }

        loadData();
    }

    /**
     * The chat window gets the result first when it is open. Then the request code picks the
     * refresh. Last, any result carrying an email-form email is matched on result code 111555,
     * 111556 or 111557, independent of the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (mMessageBubblesView != null && mMessageBubblesView.getChatWindowIsVisible()) {
            mMessageBubblesView.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2011:
                if (UserAccountStoreKt.isLoggedIn()) {
                    updateVehicleFromDB();
                }
                break;
            case 2012:
                saveVehicleToMyGarage();
                break;
            case 2015:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The returned note is copied onto the current vehicle, which is
                            // marked saved before the notes row is redrawn and the vehicle
                            // reloaded.
                            ATVehicle av = Api33Kt.serializable(bundle, "extra_vehicle", ATVehicle.class);
                            mVehicle.setNote(av.getNote());
                            mVehicle.setIsSaved(1);
                            setSaveToGarageView();
                            updateVehicleFromDB();
                        }
                    }
                }
                break;
            case 2017:
                updateVehicleFromDB();
                break;
            case 2022:
                updateVehicleFromDB();
                break;
            case 2027:
                updateVehicleFromDB();
                mAdapter.notifyDataSetChanged();
                break;
            case 2013:
                updateUiAfterCarfaxPageView(data);
                if (resultCode == Activity.RESULT_OK) {
                    saveVehicleToMyGarage();
                }
                break;
            case 2014:
                updateUiAfterCarfaxPageView(data);
                break;
            case 2031:
                mShareController.onActivityResult(requestCode, resultCode, data);
                break;
            case 2032:
                // Example of the chain: result 111555 stores the email and subscribes to price
                // drops. When 2032 arrives, the flag is cleared, the next login modal is
                // suppressed and a search is saved with the stored email. The early return skips
                // the email block below.
                mIsPriceAlertEnabled = true;
                final boolean isDealerPushEnabled = data != null && data.getBooleanExtra("push_notification_enabled", false);
                handlePriceDropGaAfterSubscribed(isDealerPushEnabled);

                if (mShouldSaveSearchAfterPriceDrop) {
                    mShouldSaveSearchAfterPriceDrop = false;
                    mShouldAvoidPopupAfterPDAndSS = true;
                    saveSearchWithoutConfirmation(isDealerPushEnabled, emailForSaveSearchAfterPriceDrop);
                    return;
                } else {
                    // If push was requested but the generic channel is off, a permission dialog is
                    // shown instead of the snackbar, feedback event and login modal.
                    if (isDealerPushEnabled && !NotificationUtils.isNotificationChannelEnabled(getContext(), NotificationChannelType.Generic)) {
                        Context context = getContext();
                        FragmentActivity activity = getActivity();
                        if (context != null && activity != null) {
                            NotificationPermissionHelperKt.showNotificationPermissionDialog(
                                    mIsPriceAlertEnabled,
                                    context,
                                    activity,
                                    mNotificationPermissionView
                            );
                        }
                    } else {
                        SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.vdp_price_alert_subscribed);
                        UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.MreSave);
                        final LoginModalType modalType = LoginModalType.MODAL_TYPE_PRICE_ALERT;
                        showNotLoggedInModal(modalType);
                        VdpTrackingHelper.INSTANCE.trackYouAreNotLoggedModalOpen(modalType, mVehicle, AnalyticsYouAreNotLoggedInModalFlow.MODAL_OPEN);
                    }
                }
                break;
            case 2033:
                SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.vdp_price_alert_unsubscribed);
                mIsPriceAlertEnabled = true;
                mSaveVehicleMreController.handleMreGaUnSubscribed(mVehicle, mCollapsibleToolbarController.isToolBarCollapsed() ? AnalyticsMrePriceAlertLocation.STICKY_BANNER : AnalyticsMrePriceAlertLocation.HERO);
                break;
            case 2034:
                SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.vdp_my_garage_saved);
                final LoginModalType modalType = LoginModalType.MODAL_TYPE_SAVE_VEHICLE;
                showNotLoggedInModal(modalType);
                VdpTrackingHelper.INSTANCE.trackYouAreNotLoggedModalOpen(modalType, mVehicle, AnalyticsYouAreNotLoggedInModalFlow.MODAL_OPEN);
                break;
            case 2035:
                SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.vdp_my_garage_unsaved);
                if (mVehicle.getNote() != null) {
                    mVehicle.setNote(null);
                    updateUI(VdpViewType.TAKE_NOTE);
                }
                break;
            case 2028:
                if (data != null && data.hasExtra("PaymentCalculatorSendBackCalculatorData")) {
                    FinanceCalculatorDataV2 financeCalculatorData = Api33Kt.parcelable(data, "PaymentCalculatorSendBackCalculatorData",
                            FinanceCalculatorDataV2.class);
                    if (financeCalculatorData != null) {
                        mVehicle.setFinanceCalculatorDataV2(financeCalculatorData);
                        mCollapsibleToolbarController.updateVehicle(mVehicle);
                        if (mVdpSwipeProHeaderController != null) {
                            mVdpSwipeProHeaderController.updateVehicle(mVehicle);
                        }
                    }
                }
                doUpdateUI();
                break;
            case 2036:
                updateVehicleFromDB();
                mIsPriceAlertEnabled = true;
                SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.vdp_save_error_message);
                break;
            default:
                break;
        }

        // Result 111555 also queues the save-search chain handled under request 2032. Result
        // 111556 saves the search only, and result 111557 subscribes to price drops only.
        if (data != null && data.hasExtra("EmailFormResultEmail")) {
            final boolean isDealerPushEnabled = data.getBooleanExtra("push_notification_enabled", false);
            String email = data.getStringExtra("EmailFormResultEmail");
            switch (resultCode) {
                case 111555:
                    mShouldSaveSearchAfterPriceDrop = true;
                    emailForSaveSearchAfterPriceDrop = email;
                    savePriceDropWithoutConfirmation(isDealerPushEnabled, email);
                    break;
                case 111556:
                    saveSearchWithoutConfirmation(isDealerPushEnabled, email);
                    break;
                case 111557:
                    savePriceDropWithoutConfirmation(isDealerPushEnabled, email);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves the sync helper with success. It sends the ICO, pending impression and chat events,
     * then schedules the in-demand prompt and refreshes the toolbars. Graph animations are wired
     * only when their rows exist in the adapter.
     */
    @Override
    public void onAdDetailDataLoadingCompleted() {
        mVDPLoadAndDEACSyncHelper.resolve(this, true);

        FinanceCalculatorHelper.updateDataV2FromStorage(mVehicle.getFinanceCalculatorDataV2());

        trackIcoImpression();

        if (mIsVdpGaEventPending && mHasLoadData) {
            trackVdpImpressionEvent();
            mIsVdpGaEventPending = false;
        }

        trackChatImpression();

        mInDemandController.load(IN_DEMAND_DELAY_BEFORE_SHOW_MILLIS, IN_DEMAND_DURATION_TO_DISMISS_MILLIS);
        mCollapsibleToolbarController.populateToolbarsData();
        if (mVdpSwipeProHeaderController != null){
            mVdpSwipeProHeaderController.updateButtons();
        }
        if (mVehicle.getPriceAnalysis() != null && mVehicle.getPriceAnalysis().isSimpleGraphDataAvailable()) {
            mOnScrollListenerFinished = false;
            mPriceAnalysisIndex = findItemViewAdapterIndex(VdpViewType.PRICE_GRAPH);
            if (mPriceAnalysisIndex > -1) {
                // One-shot listener. Each scroll tries the animation until it reports done, then
                // removes itself on the next scroll.
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (mOnScrollListenerFinished) {
                            mRecyclerView.removeOnScrollListener(this);
                        } else {
                            mOnScrollListenerFinished = runPriceAnalysisAnimation();
                        }
                    }
                });
            }
        }
        if (mVehicle.getConditionAnalysis() != null) {
            mOnScrollListenerForConditionFinished = false;
            mConditionAnalysisIndex = findItemViewAdapterIndex(VdpViewType.CONDITION_ANALYSIS_ODOMOTER);
            if (mConditionAnalysisIndex > -1) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (mOnScrollListenerForConditionFinished) {
                            mRecyclerView.removeOnScrollListener(this);
                        } else {
                            mOnScrollListenerForConditionFinished = runConditionAnalysisAnimation();
                        }
                    }
                });
            }
        }

        // Bubbles are configured with the listing's analytics values when allowed, and otherwise
        // hidden. Nothing happens without a view.
        if (getView() != null) {
            mMessageBubblesView = getView().findViewById(R.id.message_bubble_view);
            if (shouldShowMessageBubbles()) {
                mMessageBubblesView.setVisibility(View.VISIBLE);
                mMessageBubblesView.configView(this,
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticsMessageBubbleLocation.VDP);
            } else {
                mMessageBubblesView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends any impression still pending, stops the current review paging operation, then hands
     * the back press to the activity's dispatcher.
     */
    public void onBackPressed() {
        if (mIsVdpGaEventPending) {
            trackVdpImpressionEvent();
        }
        OwnerReviewPageDataSource.destroyCurrentOperation();
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Every click is logged first by resource name. The branches then follow view id, and each
     * hero badge also sends the two badge-click events.
     */
    @Override
    public void onClick(View v) {

        final int viewId = v.getId();
        trackClick(viewId);

        if (viewId == R.id.txt_book_appointment) {
            onEducationBookAppointmentCtaClick();
            trackVDPHeroSectionBadgeClick();
        } else if (viewId == R.id.txt_payment_calculator) {
            showDealBuilderWebViewDialog();
            trackVDPHeroSectionBadgeClick();
        } else if (viewId == R.id.txt_live_chat) {
            startChatWebViewChat(
                    mVdpTransparencyViewModel.getChatURL(
                            requireContext(),
                            mVehicle,
                            AnalyticsIdentifiersService.INSTANCE.getGaClientId()
                    )
            );
            trackVDPHeroSectionBadgeClick();
        } else if (viewId == R.id.txt_virtual_appraisal) {
            onEducationVirtualAppraisalCtaClick();
            trackVDPHeroSectionBadgeClick();
        } else if (viewId == R.id.txt_home_test_drive) {
            onEducationHomeTestDriveCtaClick();
            trackVDPHeroSectionBadgeClick();
        } else if (viewId == R.id.txt_online_reservation) {
            onEducationOnlineReservationCtaClick();
            trackVDPHeroSectionBadgeClick();
        } else if (viewId == R.id.txt_delivery) {
            onEducationDeliveryCtaClick();
            trackVDPHeroSectionBadgeClick();
        } else if (viewId == R.id.carouselImageView) {
            // The carousel view carries its position as a tag under the controller's key.
            imageViewClick((Integer) v.getTag(VdpImageController.CAROUSEL_POSITION_KEY));
        } else if (viewId == R.id.vdp_image_counter) {
            VdpTrackingHelper.INSTANCE.trackVdpGalleryCtaClick(AnalyticsVdpGalleryCtaLabel.PHOTO_CTA_LABEL, mVehicle);
            imageViewClick(0);
        } else if (viewId == R.id.vdp_you_tube_video_icon_main) {
            imageViewClick(0);
        } else if (viewId == R.id.vdp_you_tube_video_icon) {
            VdpTrackingHelper.INSTANCE.trackVdpGalleryCtaClick(AnalyticsVdpGalleryCtaLabel.VIDEO_CTA_LABEL, mVehicle);
            imageViewClick(2);
        } else if (viewId == R.id.vdp_cta_dealer_phone) {
            phoneSeller(true, AnalyticsCtaLocation.DEALER_INFO);
        } else if (viewId == R.id.cta_call_or_tbyb_lead) {
            if (mVehicle != null && mVehicle.hasTryBeforeYouBuyEnabled() && mTryBeforeYouBuyEnabled) {
                launchTBYB(null);
            } else {
                phoneSeller(true, AnalyticsCtaLocation.MAIN);
            }
        } else if (viewId == R.id.cta_call_lead_for_overlay) {
            phoneSeller(true, AnalyticsCtaLocation.MAIN);
        } else if (viewId == R.id.cta_email_lead) {
            trackEmailClick();
            // Search parameters are built from the price array and the vehicle only when none came
            // from the arguments or saved state. They are then kept for later clicks.
            if (mSearchParameters == null) {
                mSearchParameters = MreSimilarSearchController.INSTANCE.getParamsForSimilarSearch(getResources().getIntArray(ca.zalbezo.utils.android.R.array.prices), mVehicle);
            }
            startEmailSeller(mSearchParameters);
            mCollapsibleToolbarController.hideFloatingMenuOnCtaClick();
        } else if (viewId == R.id.cta_message_lead) {

            // Counts the enabled lead channels. With two or more, the floating lead menu opens.
            // With exactly one, it is used directly, checked in the order text, email, chat, then
            // call. For example, email plus chat gives 2 and opens the menu, and text alone calls
            // textSeller.
            final boolean isTbybEnabled = mVehicle != null && mVehicle.isPhoneNumberDisplayed() &&
                    StringHelper.isNotEmpty(mVehicle.advertiserPhoneNumber()) && mVehicle.hasTryBeforeYouBuyEnabled()
                    && mTryBeforeYouBuyEnabled;

            final boolean isEmailEnabled = StringHelper.isNotEmpty(mVehicle != null ? mVehicle.advertiserMainEmail() : null);

            final boolean isTextConnectEnabled = mVehicle.isTextConnectEnabled() || mVehicle.shouldShowRequestTextConnect();

            final boolean isChatEnabled = mVdpTransparencyViewModel.isChatEnabledForVehicle(mVehicle);

            final int leadCount =
                    (isEmailEnabled ? 1 : 0) +
                            (isTextConnectEnabled ? 1 : 0) +
                            (isChatEnabled ? 1 : 0) +
                            (isTbybEnabled ? 1 : 0);

            if (leadCount > 1) {
                AnalyticsCore.INSTANCE.sendEvent(new AnalyticsEvent.ClickVdpCtaMessage(
                        AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                        AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                ));

                mCollapsibleToolbarController.handleFloatingLeadCtaV3(getActivity());
            } else if (isTextConnectEnabled) {
                textSeller();
            } else if (isEmailEnabled) {
                trackEmailClick();
                if (mSearchParameters == null) {
                    mSearchParameters = MreSimilarSearchController.INSTANCE.getParamsForSimilarSearch(getResources().getIntArray(ca.zalbezo.utils.android.R.array.prices), mVehicle);
                }
                startEmailSeller(mSearchParameters);
            } else if (isChatEnabled) {
                startChatWebViewChat(
                        mVdpTransparencyViewModel.getChatURL(
                                requireContext(),
                                mVehicle,
                                AnalyticsIdentifiersService.INSTANCE.getGaClientId()
                        )
                );
            } else if (isTbybEnabled) {
                phoneSeller(true, AnalyticsCtaLocation.MAIN);
            }
        } else if (viewId == R.id.cta_text_lead) {
            mCollapsibleToolbarController.hideFloatingMenuOnCtaClick();
            textSeller();
        } else if (viewId == R.id.cta_chat_lead) {
            startChatWebViewChat(
                    mVdpTransparencyViewModel.getChatURL(
                            requireContext(),
                            mVehicle,
                            AnalyticsIdentifiersService.INSTANCE.getGaClientId()
                    )
            );
        } else if (viewId == R.id.vdp_dealer_info_address || viewId == R.id.vdp_cta_dealer_address) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickVdpDealerWidgetViewOnMap(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
            viewOnMapActivity();
        } else if (viewId == R.id.report_abuse_frame) {
            reportAdActivity();
        } else if (viewId == R.id.owner_review_summary) {
            setTrackClickFromAdDetailButton(true);
            final Intent ownerIntent = new Intent(getActivity(), VDPOwnerReviewListActivity.class);
            ownerIntent.putExtra("extra_vehicle", mVehicle);
            SessionTracker.startActivity(getActivity(), ownerIntent);
        } else if (viewId == R.id.notes_frame) {
            handleNotesClicked();
        } else if (viewId == R.id.vdp_cta_condition_analysis_carfax || viewId == R.id.txt_vdp_carfax_report) {
            final CarProof.CarProofMode carProofMode = mVehicle.getCarProofMode();
            if (carProofMode != null && carProofMode.getMode() == 4) {
                AnalyticsCore.INSTANCE.sendEvent(
                        new AnalyticsEvent.ClickVdpCtaCarproof(
                                AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                                AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                        )
                );
            }
            openCarProofActivity();
        } else if (viewId == R.id.vdp_cta_dealer_inventory) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickVdpCtaDealerInventory(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
            // Search keywords are passed only when search parameters exist. The flag makes the
            // next onResume send a screen view.
            DealerPageHelper.startDealerPageActivity(getActivity(), mVehicle, mAdTrackingInfo, mSearchParameters != null ? mSearchParameters.getKeywords() : null);
            trackScreenViewOnResume = true;
        } else if (viewId == R.id.view_price_analysis_badge) {
            expandAndScrollToSection(VdpViewType.PRICE_GRAPH, false);
        } else if (viewId == R.id.vdp_price_analysis_cta) {
            final PriceGraphExplanationBottomSheet priceGraphExplanationBottomSheet = PriceGraphExplanationBottomSheet.Companion.newInstance(mVehicle);
            priceGraphExplanationBottomSheet.show(getParentFragmentManager(), "");
        } else if (viewId == R.id.applicationButton) {
            if (mVehicle.getSubPrime() != null) {
                final Intent activity = new Intent(getContext(), SubprimeWebViewActivity.class);
                activity.putExtra("actionBarTitle", mVehicle.getSubPrime().getText());
                // The subprime URL gets two query parameters appended before the web view opens.
                // Nothing opens when the vehicle has no subprime data.
                activity.putExtra("WEBURL", Uri.parse(mVehicle.getSubPrime().getUrl()).buildUpon()
                        .appendQueryParameter("utm_source", "android-webview")
                        .appendQueryParameter("userID", AnalyticsIdentifiersService.INSTANCE.getAndroidAdvertisingId())
                        .build().toString());
                activity.putExtra("showUrlTextView", false);
                SessionTracker.startActivity(getActivity(), activity);
            }
        } else if (viewId ==R.id.vdp_ico_widget_cta) {
            // The same offer rule as the education CTA, reversed: a missing or expired offer
            // clears the cache, sends the click event and opens the web view, and a valid offer
            // calls the seller.
            IcoOffer icoOffer = getIcoOffer();
            if (icoOffer == null || icoOffer.hasExpired()) {
                mIcoOffer = null;
                AnalyticsCore.INSTANCE.sendEvent(
                        new AnalyticsEvent.ClickVdpIcoCta(
                                mVehicle.getAdId(),
                                mVehicle.getPpgId()
                        )
                );
                startIcoWebView();
            } else {
                phoneSeller(true, null);
            }
        } else if (viewId == R.id.vdp_bottom_tool_bar_call) {
            phoneSeller(true, AnalyticsCtaLocation.HIGHLIGHTS);
        } else if (viewId == R.id.vdp_bottom_tool_bar_price_alert) {
            // Taps less than one second after the previous one are ignored for the bell, heart and
            // lead-menu toggles.
            if (!mPreventMultipleClicks.isLastClickLessThanOneSec()) {
                handleBellIconClick();
            }
        } else if (viewId == R.id.vdp_bottom_tool_bar_save_to_garage) {
            if (!mPreventMultipleClicks.isLastClickLessThanOneSec()) {
                handleHeartIconClick();
            }
        } else if (viewId == R.id.vdp_back_image_button_white) {
            onBackPressed();
        } else if (viewId == R.id.insurance_cta) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ClickVdpCtaInsurance(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation())
                    )
            );
            // The URL is built from the vehicle's province. It is opened in a browser only when
            // non-empty.
            final String clickUrl = tdTrackingUrlBuilder.getClickUrl(mVehicle.getProvinceEnum());
            if (StringHelper.isNotEmpty(clickUrl)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)));
                ATLog.d("VDPTransparencyFragment Td Click Url", clickUrl);
            }
        } else if (viewId == R.id.cta_message_lead_close || viewId == R.id.lead_cta_overlay) {
            if (!mPreventMultipleClicks.isLastClickLessThanOneSec()) {
                mCollapsibleToolbarController.handleFloatingLeadCtaV3(getActivity());
            }
        }
    }

    @Override
    public void onCollapsableWidgetSectionClosed(AbstractRecyclerSection section) {
        if (mAdapter != null) {
            mAdapter.scrollToSection(section);
        }
    }

    /**
     * The data provider keeps the deep-link trigger flag through the base class's persistence
     * service. The sync helper is registered here, before any data load can resolve it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentDataProvider = new VDPTransparencyFragmentDataProvider(getLifecycleDataPersistenceService());

        mVDPLoadAndDEACSyncHelper = new AsyncTaskSyncHelper(this::doUpdateUI);
        mVDPLoadAndDEACSyncHelper.register(this);
    }

    /**
     * Restores state or reads arguments, then resolves the vehicle, from the base class first and
     * the basic-info argument second. Without a vehicle, it logs and finishes the activity and
     * returns the bare view, so later callbacks that check mVehicle skip their work.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.getBoolean(FROM_VDP_FRAGMENT, false)) {
            if (savedInstanceState.containsKey(SAVE_INSTANCE_AD_REVIEW_DATA_SOURCE)) {
                OwnerReviewPageDataSource dataSource = Api33Kt.serializable(savedInstanceState, SAVE_INSTANCE_AD_REVIEW_DATA_SOURCE,
                        OwnerReviewPageDataSource.class);
                if (dataSource != null) {
                    dataSource.setAllPageTaskStateToIdle();
                }
                setDataSource(dataSource);
            }
            mSearchParameters = Api33Kt.serializable(savedInstanceState, "SearchParams", SearchParameters.class);

            mIsFr = savedInstanceState.getBoolean("local_changed");
        } else {
            Bundle args = getArguments();
            if (args != null) {
                mSearchParameters = Api33Kt.serializable(args, "SearchParams", SearchParameters.class);
            }

            //check if the locale has already changed
            mIsFr = AndroidUtils.isFrench();
        }

        mNotificationPermissionView = v.findViewById(R.id.notification_permission_view);
        VehicleBasicInfo vehicleInfo = null;
        if (null != getArguments()) {
            vehicleInfo = Api33Kt.serializable(getArguments(), "extra_vehicle_info", VehicleBasicInfo.class);
        }
        String fromFlag = null;
        if (mVehicle != null) {
            fromFlag = "from sericalizable";
        } else if (vehicleInfo != null) {
            fromFlag = "DB " + vehicleInfo.getForeignId() + " " + vehicleInfo.getSourceId();
            mVehicle = vehicleInfo.toATVehicle();
        }
        if (mVehicle == null)
        {
            TMGLog.eLogErrorAndCrashInDev("at_data", "AdDetailActivity could not load vehicle", true);
            getActivity().finish();
            TMGLog.eLogErrorAndCrashInDev("at_data", "failed to load ad detail " + fromFlag, true);
            return v;
        }

        if (getArguments().getBoolean("is_from_srp", false)) {
            mVehicle.setFromSRP();
        }
        // Stores the resolved vehicle through a one-element list.
        ATVehicleHelper.storeVehicleData(new ArrayList<ATVehicle>() {{
            add(mVehicle);
        }});

        // Scoped to the activity, so this view model instance is shared with other fragments of
        // the same activity.
        mVdpTransparencyViewModel = new ViewModelProvider(requireActivity()).get(VdpTransparencyViewModel.class);

        mTestDriveRewardController = new TestDriveRewardController(this, mVehicle, mAdTrackingInfo, mAdLocation);
        mGetVdpDataController = new GetVdpDataController(this, mVehicle);
        mInDemandController = new InDemandController(this, mVehicle, null);

        mCollapsibleToolbarController = new CollapsibleToolbarController(this, mVehicle, mVdpTransparencyViewModel);
        mCollapsibleToolbarController.setupToolsBars(v, mTryBeforeYouBuyVisiblePercent);
        // The swipe header is inserted at child index 1 of the collapsing toolbar layout, with
        // full width and the same top and bottom margin.
        if (mVehicle.isActiveSwipePro()){
            mVdpSwipeProHeaderController = new VdpSwipeProHeaderController(mVehicle, this, this, (RelativeLayout) v);
            View mSwipeProRoot = mVdpSwipeProHeaderController.getView();
            if (mSwipeProRoot != null){
                LinearLayout toolbar = v.findViewById(R.id.collapsing_toolbar_layout);
                toolbar.addView(mSwipeProRoot,1);
                //resize mSwipeProRoot view layout
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(params.leftMargin, (int) getResources().getDimension(ca.zalbezo.ui.R.dimen.reboot_space_03), params.rightMargin, (int) getResources().getDimension(ca.zalbezo.ui.R.dimen.reboot_space_03));
                mSwipeProRoot.setLayoutParams(params);
            }
        }

        mVdpImageController = new VdpImageController(v, mVehicle, this, this);

        mCoordinatorLayout = v.findViewById(R.id.coordinater_layout);

        mPreventMultipleClicks = new PreventMultipleClicks();
        mSaveVehicleMreController = new SaveVehicleController(getActivity(), MarketingSettings.Page.VDP, MarketingSettings.Location.PriceDropBell, this);
        // Looks up the reservation endpoint and builds a fragment-scoped view model keyed by this
        // vehicle's id.
        ReserveItEndpoint reserveItService = (ReserveItEndpoint) SearchApi.Companion.getInstance().getEndpoints().get(ReserveItEndpoint.class).getValue();
        mReserveItViewModel = new ViewModelProvider(this, new ReserveItViewModelFactory(mVehicle.toVehicleId(), reserveItService)).get(ReserveItViewModel.class);
        tdTrackingUrlBuilder =
                TdTrackingUrlBuilder.Companion.provideDefault(
                        AnalyticsIdentifiersService.INSTANCE::getDeviceAdvertisingId,
                        AndroidUtils::getLocaleType
                );
        return v;
    }

    /**
     * Releases the two controllers that load data before the base class tears down. Each is
     * null-checked because onCreateView may have returned early.
     */
    @Override
    public void onDestroy() {
        if (mTestDriveRewardController != null) {
            mTestDriveRewardController.onDestroy();
        }

        if (mGetVdpDataController != null) {
            mGetVdpDataController.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Resolves the sync helper as failed when the data load reports an error.
     */
    @Override
    public void onError(String error) {
        mVDPLoadAndDEACSyncHelper.resolve(this, false);
    }

    /**
     * Shows the generic error and redraws the save-search row, so it leaves any in-progress state.
     */
    @Override
    public void onErrorResponse() {
        SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.system_error_message);
        updateUI(VdpViewType.MRE_SAVE_SEARCH);
    }

    /**
     * Shows the bell as off again, keeps the saved state, and reports the error.
     */
    @Override
    public void onFailedToSaveToken() {
        updateToolbarIcons(false, isVehicleSaved());
        SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.system_error_message);
    }

    @Override
    public void onLoginCtaClick(@NonNull LoginModalType modalType) {
        // Re-direct user to the "My Garage" tab
        AppHelper.startMainActivityForMyGarage(getActivity());
        VdpTrackingHelper.INSTANCE.trackYouAreNotLoggedModalCTAClick(modalType, mVehicle, AnalyticsYouAreNotLoggedInModalFlow.LOGIN_CTA_CLICK);
    }

    @Override
    public void onNotificationTokenSaved(boolean enablePushNotification) {
        handlePdnSubscribeOnBellClick(enablePushNotification);
    }

    /**
     * Logs the menu click first. Home behaves like the back button, and unknown items go to the
     * base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        trackClick(item.getItemId());
        final int i = item.getItemId();
        if (i == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (i == R.id.menu_share_vehicle) {
            mShareController.handleSharing(mVehicle, mAdTrackingInfo);
            return true;
        } else if (i == R.id.menu_call_seller) {
            phoneSeller(true, AnalyticsCtaLocation.HEADER);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a vehicle, only the base pause runs. Section state is stored only while the page is
     * both marked visible and shown. The loading-time metric is aborted under the ad id's hash,
     * the same key used to start it.
     */
    @Override
    public void onPause() {
        if (mVehicle == null) {
            super.onPause();
            return;
        }
        if (getUserVisibleHint() && isVisible()) {
            VdpSectionState.storeVdpSectionState();
        }
        AndroidUtils.requestHideKeyboardOnCurrentFocusView(getActivity());

        mFirebaseAnalyticsScreenViewTracker.onPause();

        ATAnalytics.getLoadingTimeMetricsInstance().abort(mVehicle.getAdId().hashCode());

        mCollapsibleToolbarController.onPause();
        mInDemandController.dismiss();
        super.onPause();
    }

    /**
     * Only restores the locale flag. The other saved state is read in onCreateView.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            mIsFr = savedInstanceState.getBoolean("local_changed");
        }
    }

    /**
     * Redraws the three rows whose content can change while away, resumes the screen timer only
     * when visible, sends one pending screen view, and re-enables the gallery launch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mVehicle == null) {
            return;
        }

        // check for french/english change
        if (mIsFr != AndroidUtils.isFrench()) {
            mIsFr = AndroidUtils.isFrench();
        }

        updateUI(VdpViewType.ICO_SECTION);
        updateUI(VdpViewType.DEALER_GET_ICO);
        updateUI(VdpViewType.MRE_SAVE_SEARCH);

        if (getUserVisibleHint()) {
            mFirebaseAnalyticsScreenViewTracker.onResume();
        }

        if (trackScreenViewOnResume) {
            trackVdpScreenView();
            trackScreenViewOnResume = false;
        }

        mTestDriveRewardController.onResume();
        mAdapter.initExpandSection();
        mLaunchedGallery = false;
        mCollapsibleToolbarController.onResume();
    }

    /**
     * The gallery item count and total URL length are stored beside the ad id, so a large-bundle
     * report carries them. For example, 2 items with 40- and 60-character URLs record 2 and 100.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(FROM_VDP_FRAGMENT, true);

        if (mReviewDataSource != null) {
            outState.putSerializable(SAVE_INSTANCE_AD_REVIEW_DATA_SOURCE, mReviewDataSource);
        }

        if (mSearchParameters != null) {
            outState.putSerializable("SearchParams", mSearchParameters);
        }

        outState.putSerializable("local_changed", mIsFr);
        if (mVehicle != null) {
            outState.putString(UserAppConstants.EXTRA_AD_ID, mVehicle.getAdId());
            List<GalleryItem> galleryItems = null;
            if (mVehicle.getMedia() != null) {
                galleryItems = mVehicle.getMedia().getGalleryItems();
            }
            if (galleryItems != null) {
                int totalUrlLength = 0;
                for (GalleryItem item : galleryItems) {
                    if (StringHelper.isNotEmpty(item.sourceUrl))
                        totalUrlLength += item.sourceUrl.length();
                }
                outState.putInt(UserAppConstants.EXTRA_GALLERY_COUNT, galleryItems.size());
                outState.putInt(UserAppConstants.EXTRA_GALLERY_URL_LENGTH_TOTAL, totalUrlLength);
            }
            AndroidUtils.reportLargeBundleIfNeeded(outState,
                    new Pair<>(UserAppConstants.EXTRA_CLASS_NAME, getClass().getSimpleName()));
        }
    }

    @Override
    public void onSaveVehicleSubscribeCancelled() {
        updateToolbarIcons(false, isVehicleSaved());
    }

    @Override
    public void onSignupCtaClick(@NonNull LoginModalType modalType) {
        // Re-direct user to the "My Garage" tab
        AppHelper.startMainActivityForMyGarage(getActivity());
        VdpTrackingHelper.INSTANCE.trackYouAreNotLoggedModalCTAClick(modalType, mVehicle, AnalyticsYouAreNotLoggedInModalFlow.SIGNUP_CTA_CLICK);
    }

    /**
     * Asks for the latest reservation status each time the fragment starts, and the observer
     * redraws the affected sections.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mVehicle == null) {
            return;
        }
        this.mReserveItViewModel.getLatestReserveStatus();
    }

    /**
     * Turns the bell on optimistically while the subscription request runs.
     */
    @Override
    public void onSubscribeRequested() {
        if (mCollapsibleToolbarController == null) {
            return;
        }

        mCollapsibleToolbarController.updateTitleSubtitleToolbarIcons(true, SavedVehicleRamCache.isSavedVehicle(mVehicle));
    }

    /**
     * The login modal opens after each successful search subscription, except once after the
     * price-drop chain has set the suppress flag.
     */
    @Override
    public void onSubscriptionSuccessful() {
        SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.save_search_subscribed);
        updateUI(VdpViewType.MRE_SAVE_SEARCH);
        UserFeedbackCore.INSTANCE.sendEvent(getContext(), UserFeedbackEvent.MreSave);
        if (mShouldAvoidPopupAfterPDAndSS) {
            mShouldAvoidPopupAfterPDAndSS = false;
            return;
        }
        final LoginModalType modalType = LoginModalType.MODAL_TYPE_SAVE_SEARCH;
        showNotLoggedInModal(modalType);
        VdpTrackingHelper.INSTANCE.trackYouAreNotLoggedModalOpen(modalType, mVehicle, AnalyticsYouAreNotLoggedInModalFlow.MODAL_OPEN);
    }

    @Override
    public void onUnSubscribed() {
        SnackbarUtils.showSnackBar(mCoordinatorLayout, R.string.save_search_unsubscribed);
        updateUI(VdpViewType.MRE_SAVE_SEARCH);
    }

    /**
     * Releases the bell lock set when a subscription request started.
     */
    @Override
    public void onUnlockUI() {
        mIsPriceAlertEnabled = true;
    }

    /**
     * The insurance view model is created here. If a magic link argument is present, the
     * try-before-you-buy flow is launched with it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        vdpTdInsuranceViewModel =
                new ViewModelProvider(this, new VdpTdInsuranceViewModelFactory()).get(VdpTdInsuranceViewModel.class);

        if (getArguments().containsKey("magic link")){
            launchTBYB(getArguments().getString("magic link"));
        }
    }

    /**
     * Refreshes reservation status from the server and redraws the reservation row after the web
     * view closes.
     */
    @Override
    public void onWebViewDialogDismissed() {
        this.mReserveItViewModel.getLatestReserveStatus();
        updateUI(VdpViewType.RESERVE_IT);
    }

    @Override
    public void onYouAreNotLoginDialogDismiss(@NonNull LoginModalType modalType) {
        VdpTrackingHelper.INSTANCE.trackYouAreNotLoggedModalClose(modalType, mVehicle, AnalyticsYouAreNotLoggedInModalFlow.MODAL_CLOSE);
    }

    /**
     * Mode 4 sends the lead-capturing report screen until a lead has been recorded for this
     * listing, then the plain report. Mode 3 asks for a report, mode 2 views it, and other modes
     * only log.
     */
    @Override
    public void openCarProofActivity() {

        switch (mVehicle.getCarProofMode().getMode()) {
            case 4:
                if (!mCarProofController.hasCarproofLeadBeenSent(mVehicle.getForeignID(), mVehicle.getSourceID())) {
                    carproofViewReportWithLead();
                } else {
                    carproofViewReport();
                }
                break;
            case 3:
                carproofRequestReport();
                break;
            case 2:
                carproofViewReport();
                break;
            default:
                if (ATLog.DEBUG_D_ON) {
                    ATLog.d("at_promo", "Unkown CarProof mode.");
                }
                break;
        }
    }

    /**
     * Opens the calculator only when the vehicle has calculator data with incentive info for the
     * requested type.
     */
    @Override
    public void openFinanceCalculatorActivity(FinanceCalculatorData.FinanceCalculatorType financeCalculatorType) {
        FinanceCalculatorDataV2 iFinanceCalculatorV2Loan = mVehicle.getFinanceCalculatorDataV2();
        if (iFinanceCalculatorV2Loan != null && iFinanceCalculatorV2Loan.getFinanceCalculatorIncentiveInfo(financeCalculatorType) != null) {
            AppHelper.startFinanceCalculatorActivity(this, financeCalculatorType, mVehicle, mAdTrackingInfo);
        }
    }

    @Override
    public FrameLayout overlay() {
        return getView() != null ? getView().findViewById(R.id.vdp_bubble_overlay): null;
    }

    @Override
    public void reportAdActivity() {
        if (mVehicle == null) {
            return;
        }

        FragmentActivity activity = getActivity();
        CompositeId id = new CompositeId(mVehicle.getForeignID(), mVehicle.getSourceID());
        ReportListingHelper.INSTANCE.reportListing(activity, id);

    }

    /**
     * Cast to the page data source, then records its operation id globally. onBackPressed uses
     * that id to stop the current operation.
     */
    @Override
    public void setDataSource(PaginateDataSource<OwnerReviewSimple> dataSource) {
        mReviewDataSource = (OwnerReviewPageDataSource) dataSource;
        //store the current paginate operation id to global state manager
        OwnerReviewPageDataSource.OPERATION_ID_MGR.setCurrentPaginateOperationId(mReviewDataSource.getOperationId());
    }

    @Override
    public void setSaveToGarageView() {
        mAdapter.notifyItemChangedForSectionItemType(VdpViewType.TAKE_NOTE);
    }

    @Override
    public void setTrackClickFromAdDetailButton(boolean isClickFromAdDetailButton) {
        mTrackClickFromAdDetailButton = isClickFromAdDetailButton;
    }

    /**
     * Every visibility change re-runs loadBannerDataWhenVisible, then starts or aborts the
     * loading-time metric under the ad id's hash.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadBannerDataWhenVisible();
        if (isVisibleToUser) {
            if (mVehicle != null) {
                ATAnalytics.getLoadingTimeMetricsInstance().start(ATAnalytics.ILoadingTimeTracker.Event.VDP, mVehicle.getAdId().hashCode());
            }
        } else {
            if (mVehicle != null) {
                ATAnalytics.getLoadingTimeMetricsInstance().abort(mVehicle.getAdId().hashCode());
            }
        }
    }

    public boolean shouldShowDealerEventDFPAd() {
        return dealerEventAdController != null && dealerEventAdController.isAdLoadedFinishedSuccessfully();
    }

    /**
     * The dealer id is null when the vehicle has no dealer info. The dialog shows only when the
     * helper returns one.
     */
    public void showDealBuilderWebViewDialog() {
        if (mVehicle == null) {
            return;
        }
        String upsellInfo = ATVehicleHelperKt.toQueryString(mVehicle.getUpsellInfo());
        CompositeId dealerId = mVehicle.getDealerInfo() == null ? null : mVehicle.getDealerInfo().getDealerId();
        DialogFragment dealBuilderWebViewDialog = DealBuilderWebViewHelper.INSTANCE.getDealBuilderWebViewDialog(
                mVehicle.getDigitalRetailUrl(),
                AnalyticsIdentifiersService.INSTANCE.getGaClientId(),
                dealerId,
                mVehicle.toVehicleId(),
                upsellInfo);
        if (dealBuilderWebViewDialog != null) {
            dealBuilderWebViewDialog.show(getChildFragmentManager(), TAG);
        }
    }

    /**
     * Sent only when the vehicle qualifies for a dealer event. doUpdateUI and trackVDPScreen both
     * call it.
     */
    public void trackDealerEvent() {
        if (DealerEvent.isDealerEventEnabled(mVehicle)) {
            AnalyticsCore.INSTANCE.sendEvent(
                    new AnalyticsEvent.ImpressionVdpDealerEvent(
                            AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(mVehicle),
                            AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(mVehicle.getAdLocation()),
                            AnalyticsDealerEventLocation.VDP
                    )
            );
        }
    }

    @Override
    public void updateUiMreWidget() {
        updateUI(VdpViewType.MRE_SAVE_SEARCH);
    }
    /**
     * After the base reload, the toolbar icons and swipe header buttons are redrawn from the RAM
     * cache so they match the stored state.
     */
    @Override
    protected void updateVehicleFromDB() {
        super.updateVehicleFromDB();
        mCollapsibleToolbarController.updateTitleSubtitleToolbarIcons(SavedVehicleRamCache.isPdnEnabledForSavedVehicle(mVehicle),
                SavedVehicleRamCache.isSavedVehicle(mVehicle));
        if (mVdpSwipeProHeaderController != null){
            mVdpSwipeProHeaderController.updateButtons();
        }
    }

    @Override
    public String userName() {
        return ContactInfoHelper.getDisplayName();
    }

    @Override
    public void viewOnMapActivity() {
        AppHelper.startAdMapActivity(this, mVehicle, mAdTrackingInfo, null, mAdLocation, 2022);
    }

    /**
     * A type redraws only that section's rows. null runs the full doUpdateUI rebuild.
     */
    @Override
    public void updateUI(VdpViewType type) {
        if (type != null) {
            mAdapter.notifyItemChangedForSectionItemType(type);
        } else {
            doUpdateUI();
        }
    }

    /**
     * Get the fragment object
     *
     * @return fragment
     */
    @NonNull
    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Always false, so the similar-vehicle controller is built with similar vehicles turned off.
     */
    @Override
    @Deprecated(forRemoval = true)
    public boolean shouldShowSimilarVehicles(){
        return false;
    }
}
