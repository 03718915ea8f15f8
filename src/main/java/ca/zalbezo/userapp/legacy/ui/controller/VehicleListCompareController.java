/*
 * Handles per-row actions in a vehicle list: adding a vehicle to or removing it from the compare
 * set, saving it to or removing it from the garage, and an edit mode in which a checkbox container
 * slides into each row. Click handlers first send an add or remove tracking event, chosen from the
 * option icon's drawable tag or the checkbox state. They then pass the vehicle to CompareVehicle
 * or to an SSOUpdateVehicleController garage request, tell the compare header, and ask
 * searchResults to redraw. Edit mode flips its flags at once and then runs a 300 ms width animator
 * that pushes each frame's width into the visible cells; option clicks are ignored while that
 * animator is started. A one-time bounce reveal of swipe options, gated by a shared preference,
 * keeps a non-cancelable dialog up while it plays.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.lib.AnalyticsEvent;
import ca.zalbezo.analytics.lib.values.AnalyticsMrePriceAlertLocation;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.helpers.AddRemoveCompareTrackingHelper;
import ca.zalbezo.userapp.analytics.helpers.MreTrackingHelper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticValuesMapper;
import ca.zalbezo.userapp.analytics.mappers.AnalyticVehicleMapper;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.network.asyntasks.UpdateVehicleController;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.legacy.ui.dialog.compare.CompareExceedLimitDialogFragment;
import ca.zalbezo.userapp.legacy.ui.widget.AdListItemSwipeScrollView;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.ATConst;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.compare.CompareVehicle;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicData;
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicManagerHelper;
import ca.zalbezo.userapp.srp.SearchResultInterface;
import ca.zalbezo.userapp.srp.sectiondata.AbstractAdSummaryViewHolder;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import com.applidium.headerlistview.HeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper for add/remove compare, garage and edit list functions in vehicle lists.
 */

public class VehicleListCompareController implements CompareHeaderController.CompareHeaderListener {

    /**
     * Flipped at the very start of a toggle, before any animation, so during a transition it
     * already holds the target state and the listeners read it to pick the end width.
     */
    protected boolean mIsInEditMode = false; // edit mode: show the edit list container
    /**
     * Toggled together with edit mode: at once when toggleEditMode gets toggleExpand true,
     * otherwise only when leaving edit mode finishes animating.
     */
    protected boolean mIsInExpandMode = false;
    /**
     * Current edit container width, from 0 up to ATConst.LIST_VIEW_EDIT_CONTAINER_WIDTH; each
     * animation frame writes it, and the start and end listeners pin it to a fixed value.
     */
    protected int mEditContainerWidth = 0;

    protected CompareHeaderController mCompareHeaderController;
    protected EditableListViewCallback mEditListCallback;
    /**
     * Latest edit-width animator; while it is non-null and started, isInAnimation is true and
     * option clicks are dropped.
     */
    private ValueAnimator editWidthAnimator;

    private AppCompatActivity activity;
    private ViewGroup listContainer;
    private SearchResultInterface searchResults;
    private CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback exceedLimitCallback;

    /**
     * Stays null when the six-argument constructor is used, and is handed as is to every tracking
     * call.
     */
    private SearchParameters searchParameters;

    /**
     * Replaced by each garage save or remove, so it holds only the most recent request.
     */
    private SSOUpdateVehicleController garageUpdateController = null;
    /**
     * When true, garage results send a price alert unsubscribe event instead of save or remove
     * events, and the flag is also passed to tracking and to the garage request.
     */
    private boolean fromPriceAlertView = false;

    public VehicleListCompareController(AppCompatActivity activity,
                                        ViewGroup listContainer,
                                        SearchResultInterface searchResults,
                                        CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback callback,
                                        CompareHeaderController compareHeaderController,
                                        EditableListViewCallback callbackTarget,
                                        SearchParameters searchParameters) {
        this.listContainer = listContainer;
        this.searchResults = searchResults;
        this.activity = activity;
        this.exceedLimitCallback = callback;
        this.mCompareHeaderController = compareHeaderController;
        this.mEditListCallback = callbackTarget;
        this.searchParameters = searchParameters;
    }

    /**
     * Same as the other constructor but leaves searchParameters null.
     */
    public VehicleListCompareController(AppCompatActivity activity,
                                        ViewGroup listContainer,
                                        SearchResultInterface searchResults,
                                        CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback callback,
                                        CompareHeaderController compareHeaderController,
                                        EditableListViewCallback callbackTarget) {
        this.listContainer = listContainer;
        this.searchResults = searchResults;
        this.activity = activity;
        this.exceedLimitCallback = callback;
        this.mCompareHeaderController = compareHeaderController;
        this.mEditListCallback = callbackTarget;
    }

    public int getEditContainerWidth() {
        return mEditContainerWidth;
    }

    /**
     * Animator.isStarted turns true as soon as start() is called, so this also covers the start
     * delay before the first frame.
     */
    public boolean isInAnimation() {
        return editWidthAnimator != null && editWidthAnimator.isStarted();
    }

    public boolean isInEditMode() {
        return mIsInEditMode;
    }

    public boolean isInExpandMode() {
        return mIsInExpandMode;
    }

    public void setFromPriceAlertView(boolean fromPriceAlertView) {
        this.fromPriceAlertView = fromPriceAlertView;
    }

    /**
     * True from handleCompareMenuClicked until handleDoneMenuClicked; the activity reads it when
     * its options menu is rebuilt.
     */
    public boolean shouldShowEditModeDoneMenu() {
        return mShowDoneMenu;
    }

    private boolean mShowDoneMenu = false; // done menu showing when user turn on compare


    @Deprecated
    public void handleAdOptionClicked(View iconView) {
        // Dropping clicks mid-transition keeps rows and the compare set from changing while cell
        // widths are still being animated.
        if (isBusyWithAnimation()) return;

        final AdSummaryItemBuilder.AdSummaryViewHolder holder = AdSummaryItemBuilder.AdSummaryViewHolder.findHolder(iconView);
        if (null == holder) {
            TMGLog.eLogErrorAndCrashInDev("Compare", "Ad option button clicked but no holder is found", true);
            return;
        }

        final int id = iconView.getId();
        if (id == R.id.ad_option_compare) {
            ImageView imageView = iconView.findViewById(R.id.option_image);
            if (imageView != null) {
                final Object imageTag = imageView.getTag();
                // The option image's tag holds the drawable id it currently shows; an untagged
                // image gives 0, which matches neither drawable, so no event is sent but the
                // compare toggle below still runs.
                int imageId = imageTag != null ? (Integer) imageTag : 0;
                if (imageId == R.drawable.add_compare_search_result) {
                    AddRemoveCompareTrackingHelper.INSTANCE.trackAddToCompare(
                            activity.getClass(),
                            getATVehicleFromHolder(holder),
                            searchParameters,
                            fromPriceAlertView);
                } else if (imageId == R.drawable.remove_compare_search_result) {
                    AddRemoveCompareTrackingHelper.INSTANCE.trackRemoveFromCompare(
                            activity.getClass(),
                            getATVehicleFromHolder(holder),
                            searchParameters,
                            fromPriceAlertView);
                }
            }

            // The toggle runs whatever the tracking outcome was.
            addOrRemoveCompareVehicle(holder.mVehicleInfo);
        }
        else if (iconView.getId() == R.id.ad_option_garage) {
            ImageView imageView = iconView.findViewById(R.id.option_image);
            if (imageView != null) {
                final Object imageTag = imageView.getTag();
                int imageId = imageTag != null ? (Integer) imageTag : 0;
            }

            // The holder overload builds an ATVehicle with position and upsell data before the
            // shared garage path.
            addOrRemoveGarageVehicle(holder);
        }
    }

    /**
     * Same flow as the holder-based overload, but the caller supplies the vehicle, so no holder
     * lookup is needed and tracking gets the vehicle directly.
     */
    public void handleAdOptionClicked(View iconView, ATVehicle savedVehicle) {
        if (isBusyWithAnimation()) return;

        if (savedVehicle == null) {
            TMGLog.eLogErrorAndCrashInDev("Compare", "Ad option button clicked but no vehicle is found", true);
            return;
        }

        final int id = iconView.getId();
        if (id == R.id.ad_option_compare) {
            ImageView imageView = iconView.findViewById(R.id.option_image);
            if (imageView != null) {
                final Object imageTag = imageView.getTag();
                int imageId = imageTag != null ? (Integer) imageTag : 0;
                if (imageId == R.drawable.add_compare_search_result) {
                    AddRemoveCompareTrackingHelper.INSTANCE.trackAddToCompare(
                            activity.getClass(),
                            savedVehicle,
                            searchParameters,
                            fromPriceAlertView);
                } else if (imageId == R.drawable.remove_compare_search_result) {
                    AddRemoveCompareTrackingHelper.INSTANCE.trackRemoveFromCompare(
                            activity.getClass(),
                            savedVehicle,
                            searchParameters,
                            fromPriceAlertView);
                }
            }

            // CompareVehicle works on VehicleBasicInfo, so the saved vehicle is converted first.
            addOrRemoveCompareVehicle(savedVehicle.toVehicleBasicInfo());
        }
        else if (iconView.getId() == R.id.ad_option_garage) {
            ImageView imageView = iconView.findViewById(R.id.option_image);
            if (imageView != null) {
                final Object imageTag = imageView.getTag();
                int imageId = imageTag != null ? (Integer) imageTag : 0;
            }

            addOrRemoveGarageVehicle(savedVehicle);
        }
    }

    private boolean isBusyWithAnimation() {
        return isInAnimation();
    }

    @Deprecated
    public boolean handleItemClicked(View view, VehicleBasicInfo vehicleInfo) {
        CheckBox checkBox = view.findViewById(R.id.edit_checkbox);
        if (isInEditMode() && checkBox != null) {
            AdSummaryItemBuilder.AdSummaryViewHolder holder = AdSummaryItemBuilder.AdSummaryViewHolder.findHolder(view);

            //Report event.
            if (checkBox.isChecked()) {
                AddRemoveCompareTrackingHelper.INSTANCE.trackRemoveFromCompare(
                        activity.getClass(),
                        getATVehicleFromHolder(holder),
                        searchParameters,
                        fromPriceAlertView);
            } else {
                AddRemoveCompareTrackingHelper.INSTANCE.trackAddToCompare(
                        activity.getClass(),
                        getATVehicleFromHolder(holder),
                        searchParameters,
                        fromPriceAlertView);
            }

            addOrRemoveCompareVehicle(vehicleInfo);
            return true;
        }
        return false;
    }

    /**
     * Same as the deprecated overload, but the vehicle is passed in and is converted to
     * VehicleBasicInfo for the compare toggle.
     */
    public boolean handleItemClicked(View view, ATVehicle savedVehicle) {
        CheckBox checkBox = view.findViewById(R.id.edit_checkbox);
        if (isInEditMode() && checkBox != null) {
            //Report event.
            if (checkBox.isChecked()) {
                AddRemoveCompareTrackingHelper.INSTANCE.trackRemoveFromCompare(
                        activity.getClass(),
                        savedVehicle,
                        searchParameters,
                        fromPriceAlertView);
            } else {
                AddRemoveCompareTrackingHelper.INSTANCE.trackAddToCompare(
                        activity.getClass(),
                        savedVehicle,
                        searchParameters,
                        fromPriceAlertView);
            }
            addOrRemoveCompareVehicle(savedVehicle.toVehicleBasicInfo());
            return true;
        }
        return false;
    }

    /**
     * Returns false only for null input; otherwise it toggles through CompareVehicle, which gets
     * the exceed-limit callback and the fragment manager. It tells the header whether edit mode is
     * on, redraws the list and returns true.
     */
    public boolean addOrRemoveCompareVehicle(VehicleBasicInfo vehicleInfo) {
        if (vehicleInfo == null) {
            TMGLog.eLogErrorAndCrashInDev("Compare", "addOrRemoveCompareVehicle vehicleInfo is null", true);
            return false;
        }
        CompareVehicle.addOrRemoveCompareVehicle(vehicleInfo, exceedLimitCallback, activity.getSupportFragmentManager());

        if (mCompareHeaderController != null) {
            mCompareHeaderController.onAddOrRemoveCompareVehicle(mIsInEditMode);
        }

        updateUIOnDataSetChanged();

        return true;
    }

    @Deprecated
    private void addOrRemoveGarageVehicle(final AdSummaryItemBuilder.AdSummaryViewHolder holder) {
        if (null == holder) {
            TMGLog.eLogErrorAndCrashInDev("Compare", "addOrRemoveGarageVehicle holder is null", true);
            return;
        }
        final VehicleBasicInfo vehicleInfo = holder.mVehicleInfo;
        if (null == vehicleInfo) {
            TMGLog.eLogErrorAndCrashInDev("Compare", "addOrRemoveGarageVehicle vehicleInfo is null", true);
            return;
        }

        ATVehicle vehicle = vehicleInfo.toATVehicle();
        if (null == vehicle) {
            vehicle = new ATVehicle();
            vehicle.setForeignID(vehicleInfo.getForeignId());
            // Integer.parseInt throws NumberFormatException if the source id string is not a whole
            // number.
            vehicle.setSourceID(Integer.parseInt(vehicleInfo.getSourceId()));
            vehicle.setIsSaved(SavedVehicleRamCache.isSavedVehicle(vehicle) ? 1 : 0);
        }

        // UpSellInfo
        vehicle.setPositionIndex(holder.mPosition);
        vehicle.setUpsellInfo(holder.mUpSellInfo);

        addOrRemoveGarageVehicle(vehicle);
    }

    private void addOrRemoveGarageVehicle(final ATVehicle vehicle) {
        if (null == vehicle) {
            TMGLog.eLogErrorAndCrashInDev("Compare", "addOrRemoveGarageVehicle vehicle is null", true);
            return;
        }

        // Captured before the request so the result handler can compare it with the cache
        // afterwards and tell a save from a removal.
        final boolean wasSaved = SavedVehicleRamCache.isSavedVehicle(vehicle);

        UpdateVehicleController.Listener handle = new UpdateVehicleController.Listener() {
            @Override
            public void onPostExecuteResult(Object result) {
            // Only a null result leads to tracking and a list redraw; any non-null result is
            // ignored here.
            if (result == null) {
                // From the price alert view, every null result sends an unsubscribe event and the
                // save and remove events are skipped.
                if (fromPriceAlertView) {
                    MreTrackingHelper.trackMreVdpPriceAlertUnSubscribed(vehicle, AnalyticsMrePriceAlertLocation.MY_GARAGE);
                }
                else if (!wasSaved && SavedVehicleRamCache.isSavedVehicle(vehicle)) {
                    AnalyticsCore.INSTANCE.sendEvent(
                            new AnalyticsEvent.VdpSaveVehicleToGarage(
                                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT)
                            )
                    );
                    PopupLogicManagerHelper.displayPopup(
                            PopupLogicData.PopupType.PushNotificationPriceDropSubscription,
                            activity,
                            null
                    );
                }
                else if (wasSaved && !SavedVehicleRamCache.isSavedVehicle(vehicle)) {
                    AnalyticsCore.INSTANCE.sendEvent(
                            new AnalyticsEvent.VdpRemoveVehicleFromGarage(
                                    AnalyticVehicleMapper.INSTANCE.mapATVehicleToAnalyticVehicle(vehicle),
                                    AnalyticValuesMapper.INSTANCE.mapAdLocationToAnalyticsListingLocation(AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT),
                                    null
                            )
                    );
                }
                // Runs for every null result, whichever branch above was taken.
                updateUIOnDataSetChanged();
            }
            }
        };

        // The request object does the save or remove itself; this class only reacts through the
        // listener above.
        garageUpdateController = new SSOUpdateVehicleController(activity, vehicle,
                handle, null, true, fromPriceAlertView);

        garageUpdateController.saveToOrRemoveFromGarage();

    }

    /**
     * Returns null when the holder is missing, when it has no vehicle info, or when toATVehicle
     * yields nothing. Upsell data is copied with a one-based position, so holder position 0
     * becomes 1.
     */
    private ATVehicle getATVehicleFromHolder(AdSummaryItemBuilder.AdSummaryViewHolder holder) {
        if (holder == null) {
            TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "getATVehicleFromView - view has no holder.", true);
            return null;
        }
        ATVehicle vehicle = null;
        final VehicleBasicInfo vehicleInfo = holder.mVehicleInfo;
        if (vehicleInfo != null) {
            vehicle = vehicleInfo.toATVehicle();
            if (vehicle == null) {
                TMGLog.eLogErrorAndCrashInDev("at_gtm_ga", "getATVehicleFromView - no vehicle found", true);
                return null;
            }
            final UpSellInfo upSellInfo = holder.mUpSellInfo;
            if (upSellInfo != null) {
                vehicle.setPositionIndex(holder.mPosition + 1);
                vehicle.setUpsellInfo(upSellInfo);
            }
        }
        return vehicle;
    }

    /**
     * Collects rows from HeaderListView's full item list when possible, otherwise from direct
     * children only. It then closes the swipe options on every row whose tag is an
     * AdSummaryViewHolder, passing -1 where the other overload passes an excluded position.
     */
    public void closeOptions(String identifier) {
        final List<View> allViews;
        if (listContainer instanceof HeaderListView) {
            allViews = ((HeaderListView) listContainer).getAllListItems();
        } else {
            allViews = new ArrayList<View>();
            for (int i = 0; i < listContainer.getChildCount(); i++) {
                allViews.add(listContainer.getChildAt(i));
            }
        }
        for (final View view : allViews) {
            if (AdSummaryItemBuilder.isNonOrganicAdView(view)) {
                // This is a view for news feed item which doesn't have any swipe option. So let's skip looking for
                // swipe scroll view.
                ATLog.v("vsh","===== Skip a news feed view");
                continue;
            }

            final Object tag = view.getTag();
            if (tag instanceof AdSummaryItemBuilder.AdSummaryViewHolder) {
                final AdSummaryItemBuilder.AdSummaryViewHolder viewHolder = (AdSummaryItemBuilder.AdSummaryViewHolder)tag;
                final AdListItemSwipeScrollView swipeScroll = viewHolder.mSwipeScroll;
                if (null != swipeScroll) {
                    swipeScroll.closeOptions(identifier, -1);
                }
            }
        }
    }

    /**
     * Adds views under lastScrolledView whose content description matches "TopAd";
     * findViewsWithText does a case-insensitive contains match. It then adds the container's
     * direct children, and rows without an AdSummaryViewHolder tag are skipped by the tag check.
     */
    public void closeOptions(String identifier, int loadedAdPositionExcluded, View lastScrolledView) {
        final List<View> allViews = new ArrayList<>();

        if(lastScrolledView != null) {
            ArrayList<View> topAds = new ArrayList<View>();
            lastScrolledView.findViewsWithText(topAds, "TopAd", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (!topAds.isEmpty())
                allViews.addAll(topAds);
        }

        for (int i = 0; i < listContainer.getChildCount(); i++) {
            allViews.add(listContainer.getChildAt(i));
        }

        for (final View view : allViews) {
            final Object tag = view.getTag();
            if (tag instanceof AdSummaryItemBuilder.AdSummaryViewHolder) {
                final AdSummaryItemBuilder.AdSummaryViewHolder viewHolder = (AdSummaryItemBuilder.AdSummaryViewHolder)tag;
                final AdListItemSwipeScrollView swipeScroll = viewHolder.mSwipeScroll;
                if (null != swipeScroll) {
                    swipeScroll.closeOptions(identifier, loadedAdPositionExcluded);
                }
            }
        }
    }

    @Override
    public void updateUIOnDataSetChanged() {
        if (searchResults != null) {
            searchResults.notifyDataSetChanged();
        }
    }

    /**
     * Example: handleCompareMenuClicked calls (true, 400), so edit and expand both turn on at once
     * and the width runs from 0 to the full width after 400 ms. handleDoneMenuClicked calls
     * (false, 0), so edit turns off now but expand only turns off in onAnimationEnd.
     */
    public void toggleEditMode(final boolean toggleExpand, long delay) {
        toggleEditMode();
        if (toggleExpand) {
            toggleExpandMode();
        }

        // end() jumps a running animator to its final value and fires its end listener, so the
        // previous transition's end state is applied before the new one starts.
        if (editWidthAnimator != null && editWidthAnimator.isStarted()) {
            editWidthAnimator.end();
        }
        // Entering edit mode animates from 0 to the full width and leaving animates back; edit
        // mode has already been flipped above, so isInEditMode here is the target state.
        editWidthAnimator = createEditWidthAnimator(
                isInEditMode() ? 0 : ATConst.LIST_VIEW_EDIT_CONTAINER_WIDTH,
                isInEditMode() ? ATConst.LIST_VIEW_EDIT_CONTAINER_WIDTH : 0);

        editWidthAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // mEditListCallback must be non-null; it is called with no check.
                mEditListCallback.onEditModeAnimatorStart();
                if (!isInEditMode()) {
                    // Leaving edit mode starts from the full width; entering starts at 0 and
                    // redraws so rows bind in edit state before they widen.
                    mEditContainerWidth = ATConst.LIST_VIEW_EDIT_CONTAINER_WIDTH;
                } else {
                    mEditContainerWidth = 0;
                    updateUIOnDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The width is pinned to the exact end value in case the last frame did not land
                // on it.
                if (isInEditMode()) {
                    mEditContainerWidth = ATConst.LIST_VIEW_EDIT_CONTAINER_WIDTH;
                } else {
                    // Expand mode is toggled here only if the caller did not already toggle it at
                    // the start.
                    if (!toggleExpand) {
                        toggleExpandMode();
                    }
                    mEditContainerWidth = 0;
                    updateUIOnDataSetChanged();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        // While the delay runs, isStarted is already true, so clicks are blocked from the moment
        // start() is called.
        editWidthAnimator.setStartDelay(delay);
        editWidthAnimator.start();
    }

    private static final int BOUNCE_FIRST_STEP_MS = 500;
    private static final int BOUNCE_SECOND_STEP_MS = 400;
    private static final int BOUNCE_THIRD_STEP_MS = 800;
    private static final int BOUNCE_FOURTH_STEP_MS = 1200;
    /**
     * 500 + 400 + 800 + 1200 = 2900 ms, so the dialog is dismissed when the four bounce steps
     * should have finished.
     */
    private static final int BLOCKING_DIALOG_DISMISS_DELAY_MS = 2900;

    /**
     * Runs the bounce at most once while the preference allows it. The preference is stored with
     * false before the dialog and animation start, and the dismissal is posted to the container's
     * handler. With no view, the dialog is dismissed but the preference is left as it is, so a
     * later call can still reveal.
     */
    public void showOptionsWithBounceAnimationOnce(final AdListItemSwipeScrollView view) {
        final boolean shouldReveal = shouldRevealSearchResultOptions();
        if (!shouldReveal) {
            // A dialog raised earlier by showBlockingDialogForBounceRevealIfNecessary is taken
            // down when no reveal will happen.
            dismissBlockingDialog();
            return;
        }
        if (view != null) {
            storeShouldRevealSearchResultOptions(false);
            showBlockingDialog();
            view.showAndHideOptionsWithBounceAnimation(
                    BOUNCE_FIRST_STEP_MS, BOUNCE_SECOND_STEP_MS, BOUNCE_THIRD_STEP_MS, BOUNCE_FOURTH_STEP_MS);
            listContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissBlockingDialog();
                }
            }, BLOCKING_DIALOG_DISMISS_DELAY_MS);
        } else {
            dismissBlockingDialog();
        }
    }

    /**
     * Show the blocking dialog on top of everything without dismissing it.
     */
    public void showBlockingDialogForBounceRevealIfNecessary() {
        final boolean shouldReveal = shouldRevealSearchResultOptions();
        if (!shouldReveal) {
            dismissBlockingDialog();
            return;
        }
        showBlockingDialog();
    }

    public static boolean shouldRevealSearchResultOptions() {
        // Reads with a default of false, so an unset preference means no reveal.
        return UserAppSharedPref.shouldRevealSearchResultOptions(ATApp.getApp(), false);
    }

    /**
     * The value goes straight to UserAppSharedPref; showOptionsWithBounceAnimationOnce passes
     * false before its one reveal.
     */
    public static void storeShouldRevealSearchResultOptions(boolean doNotReveal) {
        UserAppSharedPref.storeShouldRevealSearchResultOptions(ATApp.getApp(), doNotReveal);
    }

    /**
     * The header is told first, then edit and expand turn on with the width animation delayed by
     * the second bounce step (400 ms), and the options menu is rebuilt to show the done item.
     */
    public void handleCompareMenuClicked() {
        if (mCompareHeaderController != null) {
            mCompareHeaderController.oCompareMenuClicked();
        }

        toggleEditMode(true, BOUNCE_SECOND_STEP_MS);

        mShowDoneMenu = true;
        activity.invalidateOptionsMenu();
    }

    /**
     * Leaves edit mode with no delay; expand mode is reset only when the width animation ends.
     */
    public void handleDoneMenuClicked() {
        if (mCompareHeaderController != null) {
            mCompareHeaderController.onDoneMenuClicked();
        }

        toggleEditMode(false, 0);

        mShowDoneMenu = false;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void resetButtonClicked() {
        if (!isInEditMode()) {
            if (mCompareHeaderController != null && mCompareHeaderController.isCompareHeaderVisible()) {
                mCompareHeaderController.collapse(0);
            }
        }
    }

    /**
     * Flips only the flag: no animation, width or redraw follows, unlike the two-argument
     * overload.
     */
    public void toggleEditMode() {
        mIsInEditMode = !mIsInEditMode;
    }

    public void toggleExpandMode() {
        mIsInExpandMode = !mIsInExpandMode;
    }

    /**
     * Every frame stores the width and pushes it to each visible cell whose tag is one of the two
     * holder types; other tags are ignored. Layout is requested only when at least one holder
     * returns true.
     */
    private ValueAnimator createEditWidthAnimator(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator(0.5f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (Integer)animation.getAnimatedValue();
                mEditContainerWidth = width;
                boolean showingEditChanged = false;
                for (View view : mEditListCallback.getVisibleCells()) {
                    Object tag = view.getTag();
                    if (tag instanceof AdSummaryItemBuilder.AdSummaryViewHolder) {
                        showingEditChanged |= ((AdSummaryItemBuilder.AdSummaryViewHolder) tag).setEditContainerWidth(width);
                    }
                    else if (tag instanceof AbstractAdSummaryViewHolder) {
                        showingEditChanged |= ((AbstractAdSummaryViewHolder) tag).setEditContainerWidth(width);
                    }
                }
                if (showingEditChanged) {
                    listContainer.requestLayout();
                }
            }
        });
        return animator;
    }

    /**
     * A positive width makes the container visible and sizes it, while 0 or less hides it. It
     * returns true only if visibility or layout width changed; the translation is always applied
     * but does not count. Example: width 120 on a GONE container gives VISIBLE, width 120 and
     * true.
     */
    private boolean applyEditContainerWidth(View editContainer, View vehicleContainer, int width) {
        boolean editWidthChanged = false;
        if (editContainer == null) {
            ATLog.w("ViewHolder's editContainer is null, did you forget to set it?");
            return false;
        }
        if (width > 0) {
            if (editContainer.getVisibility() != View.VISIBLE) {
                editContainer.setVisibility(View.VISIBLE);
                editWidthChanged = true;
            }
            ViewGroup.LayoutParams params = editContainer.getLayoutParams();
            if (params.width != width) {
                params.width = width;
                editContainer.setLayoutParams(params);
                editWidthChanged = true;
            }
        } else {
            if (editContainer.getVisibility() != View.GONE) {
                editContainer.setVisibility(View.GONE);
                editWidthChanged = true;
            }
        }
        setVehicleContainerTranslation(vehicleContainer, width);
        return editWidthChanged;
    }

    /**
     * Shifts the vehicle content right by the same amount as the edit container's width, so both
     * move together.
     */
    private boolean setVehicleContainerTranslation(View vehicleContainer, int width) {
        if (vehicleContainer == null) {
            ATLog.w("ViewHolder's vehicleContainer is null, did you forget to set it?");
            return false;
        }
        vehicleContainer.setTranslationX(width);
        return true;
    }

    /**
     * Created once on first use and reused for later reveals.
     */
    private Dialog blockingDialog = null;

    private void showBlockingDialog() {
        if (blockingDialog == null) {
            blockingDialog = new Dialog(activity, android.R.style.Theme_Panel);
            // Not cancelable, so the back key does not close it; it only goes away through
            // dismissBlockingDialog.
            blockingDialog.setCancelable(false);
        }
        if (!blockingDialog.isShowing()) {
            blockingDialog.show();
        }
    }

    public boolean isBlockingDialogShowing() {
        if(null == blockingDialog) return false;
        else
            return blockingDialog.isShowing();
    }


    /**
     * Does nothing when the dialog was never created or is already hidden, so it can be called on
     * every path.
     */
    public void dismissBlockingDialog() {
        if (blockingDialog != null && blockingDialog.isShowing()) {
            blockingDialog.dismiss();
        }
    }
}
