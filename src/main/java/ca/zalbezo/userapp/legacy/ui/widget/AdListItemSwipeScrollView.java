/*
 * A horizontally scrolling list row that hides option buttons to the right of its content and
 * reveals them by swipe. setupSwipe must run before touches are handled: it finds the options
 * container, records the row's ad id and position, and sets the container's width to 0 to block
 * swiping or to wrap_content to allow it. On touch down the row broadcasts a local close event
 * with its id and position, so listeners can call closeOptions on other rows. On touch up it snaps
 * fully open or shut, and its option buttons are filled from saved-vehicle info and compare state.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.ATHorizontalScrollView;
import ca.zalbezo.userapp.legacy.ui.helper.AnimationHelper;
import ca.zalbezo.userapp.model.compare.CompareVehicle;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.utils.TMGLog;

public class AdListItemSwipeScrollView extends ATHorizontalScrollView {

    protected ViewGroup mOptionViewsContainer;
    /**
     * Fraction of the options width that decides snapping: a swipe from closed opens past 0.2, and
     * a swipe from open closes at 0.8 or below.
     */
    protected static final float AUTO_SWIPE_LEFT_PERCENT = 0.2f;

    /**
     * Identifies this row in the close broadcast and in closeOptions; -1 means no position.
     */
    public String mAdId = "";
    public int mPosition = -1;

    /**
     * Selects the snapping rule in finishScrollOnTouchUp; setupSwipe resets it to true.
     */
    protected boolean mScrollingToLeft = true;

    private boolean mIsFromPriceAlerts = false;


    public AdListItemSwipeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Fling is turned off so the row only comes to rest where finishScrollOnTouchUp animates
        // it.
        setFlingEnabled(false);
        if (getScrollX() != 0) {
            smoothScrollToBeginning();
        }
    }


    private void finishScrollOnTouchUp() {
        if (mOptionViewsContainer == null) {
            TMGLog.eLogErrorAndCrashInDev("AdListItemSwipeScrollView", "could not find OptionViewsContainer, did you forget calling init?", true);
            return;
        }

        final int scrollX = getScrollX();
        // Example: options 200 px wide and release at scrollX 50 give 0.25 ≥ 0.2, so the row
        // animates from 50 to 200 and shows the options; at scrollX 30 (0.15) it animates back to
        // 0.
        final float scrollPercent = scrollX * 1f / mOptionViewsContainer.getWidth();
        final int optionsContainerWidth = mOptionViewsContainer.getWidth();
        // The values are captured now, so the posted animation starts from the position at
        // release.
        final boolean scrollingToLeft = mScrollingToLeft;

        post(new Runnable() {
            @Override
            public void run() {
                if (scrollingToLeft) {
                    AnimationHelper.animateViewScrollX(AdListItemSwipeScrollView.this, 100, false, scrollX, scrollPercent >= AUTO_SWIPE_LEFT_PERCENT ?
                            optionsContainerWidth : 0);
                } else {
                    // The row closes unless it is still more than 80% open; with width 200,
                    // scrollX 170 (0.85) stays open.
                    AnimationHelper.animateViewScrollX(AdListItemSwipeScrollView.this, 100, false, scrollX, scrollPercent <= 1f - AUTO_SWIPE_LEFT_PERCENT ?
                            0 : optionsContainerWidth);
                }
            }
        });
    }

    private void smoothScrollToBeginning() {
        // A row that is already closed skips the posted scroll.
        if (getScrollX() == 0) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                setSmoothScrollingEnabled(true);
                smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            //broadcast the close event
            Intent closeIntentEvent = new Intent("CloseListItemSwipedOptions");
            closeIntentEvent.putExtra("AdCloseSwipeSourceAdId", mAdId);
            closeIntentEvent.putExtra("AdCloseSwipeSourcePosition", mPosition);
            LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(closeIntentEvent);

        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // The snap is computed before the event reaches the scroll view, from the scroll
            // position at this moment.
            finishScrollOnTouchUp();
        }

        // Events always continue to the scroll view; this override only reacts to them.
        return super.dispatchTouchEvent(ev);
    }

    public void setOptionViewsContainerWidth(int width) {
        if (mOptionViewsContainer != null) {
            ViewGroup.LayoutParams params = mOptionViewsContainer.getLayoutParams();
            // Width 0 leaves nothing to scroll to, which is how swiping is turned off.
            params.width = width;
            mOptionViewsContainer.setLayoutParams(params);
        }
    }

    public void setupSwipe(boolean scrollingEnabled, ATVehicle vehicle, int position) {
        setupSwipe(scrollingEnabled, vehicle.getAdId(), position);
    }

    public void showAndHideOptionsWithBounceAnimation(final int delay, final int durationMS, final int pauseMS, final int durationBackMS) {
        //move to show
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: delay 500, duration 300 and pause 1000 open the row at 500 ms and start
                // closing it at 1800 ms. Each runnable reads the container width when it runs.
                AnimationHelper.animateViewScrollX(AdListItemSwipeScrollView.this, durationMS, false, 0, mOptionViewsContainer.getWidth());
            }
        }, delay);

        //move eventually back to it's original position
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.animateViewScrollX(AdListItemSwipeScrollView.this, durationBackMS, true, mOptionViewsContainer.getWidth(), 0);
            }
        }, delay + durationMS + pauseMS);
    }

    public void setupSwipe(boolean scrollingEnabled, VehicleBasicInfo vehicleBasicInfo, boolean isCalledFromPriceAlertsView) {
        mIsFromPriceAlerts = isCalledFromPriceAlertsView;
        // These rows have no list position, so -1 is stored and closeOptions matches them only by
        // ad id.
        setupSwipe(scrollingEnabled, ATVehicleHelper.buildAdId(vehicleBasicInfo.getForeignId(), vehicleBasicInfo.getSourceId()), -1);
    }

    /**
     * A saved vehicle row: it swipes only outside edit mode, to the compare option (when shown and
     * the category compares) and the remove option, both sent to optionClickListener.
     */
    public void setupSwipe(boolean scrollingEnabled, VehicleBasicInfo vehicleBasicInfo, boolean isInEditMode,
                           View.OnClickListener optionClickListener, boolean hideCompareOption, boolean isCalledFromPriceAlertsView) {
        // Edit mode disables swiping whatever scrollingEnabled says.
        setupSwipe(scrollingEnabled && !isInEditMode, vehicleBasicInfo, isCalledFromPriceAlertsView);
        setupOptions(vehicleBasicInfo, optionClickListener,
                !hideCompareOption && CompareVehicle.isVehicleCompareEnabled(vehicleBasicInfo.getCategory()));
    }

    /** An expired saved vehicle row offers only the remove option. */
    public void setupSwipeForExpiredVehicle(boolean scrollingEnabled, VehicleBasicInfo vehicleBasicInfo, boolean isInEditMode,
                                            View.OnClickListener optionClickListener, boolean isCalledFromPriceAlertsView) {
        setupSwipe(scrollingEnabled && !isInEditMode, vehicleBasicInfo, isCalledFromPriceAlertsView);
        setupOptions(vehicleBasicInfo, optionClickListener, false);
    }

    /**
     * The option images carry the drawable they show as their tag: the compare one tells adding
     * from removing by it.
     */
    private void setupOptions(VehicleBasicInfo info, View.OnClickListener optionClickListener, boolean showCompare) {
        View compare = findViewById(R.id.ad_option_compare);
        compare.setVisibility(showCompare ? View.VISIBLE : View.GONE);
        compare.setOnClickListener(optionClickListener);
        // The compare option's drawable and label follow whether the vehicle is already in the
        // compare cache.
        boolean compared = CompareVehicleRamCache.isCompareVehicle(info.getForeignId(), info.getSourceId(), info.getCategory());
        setOption(compare, compared ? R.drawable.remove_compare_search_result : R.drawable.add_compare_search_result,
                compared ? R.string.remove_from_compare : R.string.compare);
        View garage = findViewById(R.id.ad_option_garage);
        garage.setOnClickListener(optionClickListener);
        // The remove option reads as removing a price alert when the row came from that view; the
        // public callers set mIsFromPriceAlerts through setupSwipe before this runs.
        setOption(garage, R.drawable.remove_from_garage_circle, mIsFromPriceAlerts ? R.string.remove_price_alert : R.string.remove);
    }

    private static void setOption(View option, int drawableId, int textId) {
        ImageView image = option.findViewById(R.id.option_image);
        image.setImageResource(drawableId);
        image.setTag(drawableId);
        ((TextView) option.findViewById(R.id.option_text)).setText(textId);
    }

    /**
     * Scrolls the row closed unless the identifier (an ad id) names it or it stands at the excluded
     * position (-1 excludes none).
     */
    public void closeOptions(String identifier, int excludedPosition) {
        // Example: a broadcast from ad A at position 3 closes a row for ad B at position 5 but
        // leaves a row at position 3 open; with -1, only the id spares a row.
        if (!mAdId.equals(identifier) && (excludedPosition < 0 || mPosition != excludedPosition)) {
            smoothScrollToBeginning();
        }
    }

    private void setupSwipe(boolean scrollingEnabled, String adId, int position) {
        mScrollingToLeft = true;

        // The container is looked up once and kept when the row is set up again.
        if (this.mOptionViewsContainer == null) {
            mOptionViewsContainer = (ViewGroup) findViewById(R.id.list_item_options_container);
        }

        this.mAdId = adId;
        this.mPosition = position;

        // Will make non-scrollable
        if (!scrollingEnabled) {
            setOptionViewsContainerWidth(0);
            return;
        }
        // WRAP_CONTENT gives the options their natural width back after an earlier disable.
        setOptionViewsContainerWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        if (getScrollX() != 0) {
            // A reused row left scrolled is reset on a later pass of the UI thread rather than at
            // once.
            mOptionViewsContainer.post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, 0);
                }
            });
        }
    }
}
