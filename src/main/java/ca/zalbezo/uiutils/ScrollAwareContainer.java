package ca.zalbezo.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * A simple base class to help to show/hide container based on scroll direction.
 *
 */
public abstract class ScrollAwareContainer extends FrameLayout {
    /**
     * Animation states that subclasses set while hide or show animations run.
     */
    static final int ANIM_STATE_NONE = 0;
    static final int ANIM_STATE_HIDING = 1;
    static final int ANIM_STATE_SHOWING = 2;

    int mAnimState = ANIM_STATE_NONE;

    public ScrollAwareContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    abstract void hide();

    abstract void show();

    /**
     * Tells whether the container is hidden or heading there, counting any animation in progress.
     */
    boolean isOrWillBeHidden() {
        if (getVisibility() == VISIBLE) {
            // If we currently visible, we're hiding if we're animating towards being hidden
            return mAnimState == ANIM_STATE_HIDING;
        } else {
            // If we're currently not visible, we will be hidden if we're not animating towards
            // being visible
            return mAnimState != ANIM_STATE_SHOWING;
        }
    }

    boolean isOrWillBeShown() {
        if (getVisibility() != VISIBLE) {
            // If we currently not visible, we're showing if we're animating towards being visible
            return mAnimState == ANIM_STATE_SHOWING;
        } else {
            // If we're currently visible, we will be shown if we're not animating towards
            // being hidden
            return mAnimState != ANIM_STATE_HIDING;
        }
    }

    /**
     * Hides the container when the user scrolls down past the threshold and shows it when they
     * scroll up past it.
     */
    public static class ScrollAwareContainerBehavior extends CoordinatorLayout.Behavior<ScrollAwareContainer> {

        /**
         * Scroll distance in pixels that must be exceeded before visibility changes. Smaller moves
         * are ignored to avoid flicker.
         */
        static int scrollThreshold = 5;

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ScrollAwareContainer child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

            int scrollDiff = scrollThreshold;

            // Only the consumed vertical distance counts; a consumed distance exactly at the
            // threshold does nothing.
            if (dyConsumed > scrollDiff) {
                child.hide();

            } else if (dyConsumed < -scrollDiff) {
                child.show();
            }
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ScrollAwareContainer child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            // Claims only purely vertical nested scrolls, or whatever the base behavior accepts.
            return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
        }
    }
}
