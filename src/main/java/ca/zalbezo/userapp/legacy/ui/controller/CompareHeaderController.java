package ca.zalbezo.userapp.legacy.ui.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AppHelper;
import ca.zalbezo.userapp.model.compare.CompareVehicle;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

import java.util.HashSet;

/**
 * Drives the compare header: shows and hides it with a height animation, keeps its count text and
 * buttons in step with the compare cache, and offers undo after a reset.
 */
public class CompareHeaderController implements UndoHeaderController.UndoHeaderListener {
    protected ValueAnimator mAnimator;
    protected HashSet<String> mCompareVehicleKeysCache;
    protected UndoHeaderController mClearUndoHeaderController;
    protected CompareHeaderListener mCompareHeaderListener;
    protected Activity mActivity;
    protected LinearLayout mCompareHeaderView;
    protected TextView mCompareNumberTextView;
    protected Button mResetButton;
    protected Button mCompareButton;
    protected VehicleCategory mVehicleCategory;

    /**
     * Contructor
     */
    public CompareHeaderController(Activity activity, View compareHeaderView, VehicleCategory vehicleCategory) {
        this.mActivity = activity;
        this.mCompareHeaderView = (LinearLayout) compareHeaderView;
        this.mCompareNumberTextView = (TextView) compareHeaderView.findViewById(R.id.compareVehicleNumberTextView);
        this.mCompareButton = (Button) compareHeaderView.findViewById(R.id.btn_compare);
        this.mCompareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 2017 is the request code this activity gets back in onActivityResult.
                AppHelper.startCompareVehicleActivityForResult(mActivity, mVehicleCategory, 2017);
            }
        });
        this.mResetButton = (Button) compareHeaderView.findViewById(R.id.btn_reset);
        this.mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys must be saved before the delete below, or undo has nothing to restore.
                storeCompareVehicleKeysAndShowClearUndoHeader();
                CompareVehicle.deleteAllCompareVehicle(mVehicleCategory);
                updateText();
                // Throws if no listener was set, so setCompareHeaderListener must be called before
                // the reset button can be pressed.
                mCompareHeaderListener.resetButtonClicked();
                mCompareHeaderListener.updateUIOnDataSetChanged();
            }
        });
        // Set after the listeners are made; they read the field when clicked, not when created, so
        // they see this value and any later setVehicleCategory.
        mVehicleCategory = vehicleCategory;
    }

    /**
     * Enter or exit edit mode
     *
     * @param enterEditMode if in edit mode
     * @param delay         the animation delay
     */
    private void sendEditModeChangedBroadcast(boolean enterEditMode, long delay) {
        Intent intent = new Intent("IntentComareEditModeChanged");
        intent.putExtra("enterEditMode", enterEditMode);
        intent.putExtra("animationDelay", delay);
        LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intent);
    }

    /**
     * Show the compare header
     *
     * @param delay   the animation delay
     * @param animate if animation exists
     * @return true is compare header can be shown
     */
    private boolean showHeader(long delay, boolean animate) {
        // A running or delayed animator blocks a new show, so an expand and a collapse never fight
        // over the height.
        if (mAnimator != null && mAnimator.isStarted()) {
            return false;
        }
        updateText();

        // The view must be visible before measuring, and its height is set after, so the animation
        // starts from zero.
        setHeaderVisibility(View.VISIBLE);
        mActivity.invalidateOptionsMenu();
        // Unspecified specs measure the header at its natural size, not at the current layout
        // height, which may be 0 after a collapse.
        int wSpecFullWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpecFullHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mCompareHeaderView.measure(wSpecFullWidth, hSpecFullHeight);
        if (animate) {
            mAnimator = createHeightAnimator(0, mCompareHeaderView.getMeasuredHeight());
            mAnimator.setStartDelay(delay);
            mAnimator.start();
        } else {
            setHeaderHeight(mCompareHeaderView.getMeasuredHeight());
        }
        return true;
    }

    /**
     * Set header height, and request focus.
     *
     * @param height height
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mCompareHeaderView.getLayoutParams();
        // Skips setLayoutParams when the height is unchanged, which avoids a relayout on repeated
        // animator values.
        if (lp.height != height) {
            lp.height = height;
            mCompareHeaderView.setLayoutParams(lp);
        } else {
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("ani", "==== onAnimationUpdate skip value=" + height);
            }
        }
        // Focus is requested on every height change, including each animation frame.
        mCompareHeaderView.setFocusable(true);
        mCompareHeaderView.setFocusableInTouchMode(true);
        mCompareHeaderView.requestFocus();
    }

    /**
     * Create height animator
     *
     * @param fromHeight the header height from
     * @param toHeight   the header height to
     * @return see subject
     */
    private ValueAnimator createHeightAnimator(int fromHeight, int toHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        // Runs for 300 ms and slows toward the end; each frame writes the height straight into the
        // layout params.
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (Integer) animator.getAnimatedValue();
                setHeaderHeight(value);
            }
        });
        return animator;
    }

    /**
     * To collapse compare header
     *
     * @param animationDelay the animation delay
     * @return true if collapse compare header, false if ignore this command
     */
    public boolean collapse(long animationDelay) {
        // Refuses to collapse while any animator is started, including one that is still inside
        // its start delay.
        if (mAnimator != null && mAnimator.isStarted()) {
            return false;
        }
        // Starts from the current laid-out height; if the header was never laid out this is 0 and
        // the collapse jumps.
        mAnimator = createHeightAnimator(mCompareHeaderView.getHeight(), 0);

        mAnimator.setStartDelay(animationDelay);
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The header is hidden only when the animation ends normally; a cancel leaves it
                // visible at whatever height it reached.
                setHeaderVisibility(View.GONE);
                mActivity.invalidateOptionsMenu();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        mAnimator.start();
        return true;
    }

    /**
     * To dismiss Undo header View.
     */
    public void dismissUndoHeader() {
        if (isClearUndoHeaderVisible()) {
            mClearUndoHeaderController.dismissUndoHeader();
        }
    }

    /**
     * To process dispatchTouchEvent.
     *
     * @param evt motion event
     */
    public void dispatchTouchEvent(MotionEvent evt) {
        // Until enableClearUndoHeader is called there is no undo header, so touches are ignored.
        if (mClearUndoHeaderController != null) {
            mClearUndoHeaderController.dismissUndoHeaderOnDispatchTouchEvent(evt);
        }
    }

    /**
     * To enable clear Undo header controller.
     *
     * @param clearUndoView view of clear undo header.
     */
    public void enableClearUndoHeader(View clearUndoView) {
        mClearUndoHeaderController = new UndoHeaderController(clearUndoView, ATApp.getApp().getString(R.string.undo_clear_compare_message), this);
    }

    /**
     * Return true when clear undo header is visible.
     *
     * @return see subject.
     */
    public boolean isClearUndoHeaderVisible() {
        if (mClearUndoHeaderController != null) {
            return mClearUndoHeaderController.isVisible();
        }
        return false;
    }

    /**
     * When compare menu on action bar be clicked.
     */
    public void oCompareMenuClicked() {
        if (!isCompareHeaderVisible()) {
            expand(0);
        }
        // Edit mode is broadcast even when the header is already visible.
        sendEditModeChangedBroadcast(true, 0);
    }

    /**
     * When performs re-expand from ad details page.
     *
     * @param vehicle vehicle which had been add or removed  from compare list.
     */
    public void onAdDetailsAddOrRemoveCompareVehilce(ATVehicle vehicle) {
        // A mismatch is logged and crashes only in dev; elsewhere it goes on, and a null vehicle
        // would then reach the cache lookup.
        if (vehicle == null || !vehicle.getCategory().equals(mVehicleCategory)) {
            TMGLog.eLogErrorAndCrashInDev("at_ui",
                    "onAdDetailsAddOrRemoveCompareVehilce category is different from compare header.", true);
        }
        if (CompareVehicle.isVehicleCompareEnabled(mVehicleCategory)) {
            if (CompareVehicleRamCache.isCompareVehicle(vehicle)) {
                if (!isCompareHeaderVisible()) {
                    expand(0);
                }
            } else {
                if (isCompareHeaderVisible()) {
                    collapse(0);
                }
            }
            updateText();
        } else {
            setHeaderVisibility(View.GONE);
        }
    }

    /**
     * If compare mode on at Ad Details page, show compare vehicle header
     *
     * @param vehicle current ad details vehicle
     */
    public void onAdDetailsResume(ATVehicle vehicle) {
        // Unlike the add or remove path, a mismatch here hides the header and stops.
        if (vehicle == null || !vehicle.getCategory().equals(mVehicleCategory)) {
            TMGLog.eLogErrorAndCrashInDev("at_ui",
                    "onAdDetailsResume category is different from compare header.", true);
            setHeaderVisibility(View.GONE);
            return;
        }

        if (CompareVehicle.isVehicleCompareEnabled(mVehicleCategory) && CompareVehicleRamCache.isCompareVehicle(vehicle)) {
            expandWithoutAnimation();
        } else {
            setHeaderVisibility(View.GONE);
        }
    }

    /**
     * onAddOrRemoveCompareVehicle call the method of the class when add or remove vehicle
     *
     * @param isOpSucceed operation success flag
     */
    public void onAddOrRemoveCompareVehicle(boolean isOpSucceed) {

        if (CompareVehicle.isVehicleCompareEnabled(mVehicleCategory)) {
            // A collapse needs an empty cache, a failed operation and a visible header; otherwise
            // only the text is refreshed.
            if (CompareVehicleRamCache.isNotEmpty(mVehicleCategory) && !isCompareHeaderVisible()) {
                expand(0);
            } else if (CompareVehicleRamCache.isEmpty(mVehicleCategory) && !isOpSucceed && isCompareHeaderVisible()) {
                collapse(0);
            } else {
                updateText();
            }
        }
    }

    /**
     * The function is called when UI Menu 'Done' button has been clicked.
     */
    public void onDoneMenuClicked() {
        // Edit-mode exit is broadcast with the same 400 ms delay as the collapse so both animate
        // together.
        int compareVehiclesHeaderDelay = 400;
        if (CompareVehicleRamCache.isEmpty(mVehicleCategory) && isCompareHeaderVisible()) {
            collapse(compareVehiclesHeaderDelay);
        }
        sendEditModeChangedBroadcast(false, compareVehiclesHeaderDelay);

    }

    /**
     * Shows the header without animation when compare is enabled and there are compare vehicles
     * or expand is requested, otherwise hides it.
     */
    public void onResume(boolean expand) {
        if (CompareVehicle.isVehicleCompareEnabled(mVehicleCategory)
                && (CompareVehicleRamCache.isNotEmpty(mVehicleCategory) || expand)) {
            expandWithoutAnimation();
        } else {
            setHeaderVisibility(View.GONE);
        }
    }

    @Override
    public void onUndoButtonClicked() {
        // Restores only when a reset saved keys; if storing fails it is just logged and the UI
        // still refreshes.
        if (mCompareVehicleKeysCache != null && !CompareVehicle.storeVehiclesToCompare(CompareVehicleRamCache.loadAllCompareVehicle(mCompareVehicleKeysCache))) {
            ATLog.w("at_data", "onUndoButtonClicked vehicles not stored back.");
        }

        updateText();

        if (!isCompareHeaderVisible()) {
            expand(0);
        }

        mCompareHeaderListener.updateUIOnDataSetChanged();

        if (mClearUndoHeaderController != null) {
            mClearUndoHeaderController.dismissUndoHeader();
        }
        // Keys are cleared after restoring, so a second undo does nothing.
        if (mCompareVehicleKeysCache != null) {
            mCompareVehicleKeysCache.clear();
        }
        mCompareVehicleKeysCache = null;
    }

    /**
     * To store current compare vehicle to a variable which will be used to recovering, then show clear undo header.
     */
    public void storeCompareVehicleKeysAndShowClearUndoHeader() {
        if (mClearUndoHeaderController != null) {
            // Keys are saved only when an undo header exists; without one the reset cannot be
            // undone.
            mCompareVehicleKeysCache = CompareVehicleRamCache.getCompareVehicleKeys(mVehicleCategory);
            mClearUndoHeaderController.showUndoHeader();
        }
    }

    public void updateText() {
        // The second format argument is fixed at 3, the upper count shown in the header text.
        this.mCompareNumberTextView.setText(ATApp.getApp().getString(R.string.compare_header_text, CompareVehicleRamCache.size(mVehicleCategory), 3));
        // Both buttons are disabled while the category has no compare vehicles.
        this.mCompareButton.setEnabled(CompareVehicleRamCache.isNotEmpty(mVehicleCategory));
        this.mResetButton.setEnabled(CompareVehicleRamCache.isNotEmpty(mVehicleCategory));
    }

    /**
     * To expand compare header with animation.
     *
     * @param animationDelay delay before header animation up.
     * @return true if it can expand compare header.
     */
    public boolean expand(long animationDelay) {
        return showHeader(animationDelay, true);
    }

    /**
     * To expand compare header without animation.
     *
     * @return true if it can expand compare header.
     */
    public boolean expandWithoutAnimation() {
        return showHeader(0, false);
    }

    /**
     * To check it is visible of compare header View.
     *
     * @return true if header is visible.
     */
    public boolean isCompareHeaderVisible() {
        // INVISIBLE and GONE both count as hidden.
        return mCompareHeaderView.getVisibility() == View.VISIBLE;
    }

    public void onPause() {
        dismissUndoHeader();
    }

    /**
     * To set a lsitener to listen events.
     *
     * @param listener see subject.
     */
    public void setCompareHeaderListener(CompareHeaderListener listener) {
        mCompareHeaderListener = listener;
    }

    /**
     * To set visibity of compare header View.
     *
     * @param visibility see subject.
     */
    public void setHeaderVisibility(int visibility) {
        mCompareHeaderView.setVisibility(visibility);
    }

    public void setVehicleCategory(VehicleCategory vehicleCategory) {
        this.mVehicleCategory = vehicleCategory;
    }

    /**
     * To listen events of compare header.
     */
    public interface CompareHeaderListener {
        /**
         * When reset button click, update UI of the component.
         */
        void resetButtonClicked();

        /**
         * After clear compare vehicles with undo options, UI updated.
         */
        void updateUIOnDataSetChanged();

    }


}
