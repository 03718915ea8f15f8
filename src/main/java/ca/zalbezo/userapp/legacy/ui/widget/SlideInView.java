/*
 * A container that starts invisible and slides vertically into place from a top or bottom offset,
 * then optionally slides back out. show() sets the offset translation, becomes visible when the
 * animation starts and animates translation to 0. After the duration, it can schedule slideOut on
 * the view's handler. slideOut animates back to the offset and hides the view. Both directions
 * share one animating flag, set in onAnimationStart and cleared on end or cancel; while it is set,
 * new show or dismiss calls return without effect.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Animatable {@link RelativeLayout} supporting bottom and top-directional navigation.
 */
public class SlideInView extends RelativeLayout {
    /**
     * Flag denoting toward or from top direction.
     */
    public static final int TOP = 0;

    /**
     * Flag denoting toward or from bottom direction.
     */
    public static final int BOTTOM = 1;

    /**
     * With flag = true, the lint check also accepts bitwise combinations of the two constants,
     * though getOffset only handles each value alone.
     */
    @IntDef(flag = true, value = {TOP, BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    @interface Direction {
    }

    @Direction
    private int mDirection = TOP;

    /**
     * Guards against overlapping slides; it is read and written under mLock.
     */
    private AtomicBoolean mIsAnimating = new AtomicBoolean(false);

    private Object mLock = new Object();

    /**
     * Kept so a pending auto-dismiss can be removed before a new one is posted.
     */
    private Runnable mSlideOutRunnable;

    public SlideInView(Context context) {
        super(context);

        setVisibility(View.INVISIBLE);
    }

    public SlideInView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setVisibility(View.INVISIBLE);
    }

    public SlideInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVisibility(View.INVISIBLE);
    }

    @TargetApi(21)
    public SlideInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setVisibility(View.INVISIBLE);
    }

    private long getAnimationDuration() {
        // The offset in pixels is halved and used as milliseconds: an offset of 400 px gives a 200
        // ms slide.
        return (long) (Math.abs(getOffset(mDirection)) / 2);
    }

    private float getOffset(@Direction int direction) {
        switch (direction) {
            case BOTTOM: {
                return getOffsetBottom();
            }

            case TOP: {
                return getOffsetTop();
            }

            default: {
                // Unknown direction values give no offset, so the slide has zero distance and zero
                // duration.
                return 0;
            }
        }
    }

    private float getOffsetBottom() {
        // The parent must be a View, or this cast fails.
        View parent = (View) getParent();
        int bottom = getTop() - parent.getHeight();

        // Moves the view's top to the parent's bottom edge: parent height 1000 and top 800 give
        // 200.
        return -bottom;
    }

    private float getOffsetTop() {
        // Moves the view's top edge to the parent's top edge.
        return -getTop();
    }

    private void slideIn(final long delayMillis) {
        clearAnimation();

        synchronized (mLock) {
            if (mIsAnimating.get()) {
                return;
            }
        }

        ViewPropertyAnimator animator = animate();

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                setVisibility(View.INVISIBLE);
                // A cancelled slide-in is hidden and put back at its offset, using the direction
                // current at cancel time.
                setTranslationY(getOffset(readDirection(SlideInView.this)));

                synchronized (mLock) {
                    getAnimatingFlag(SlideInView.this).set(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Without a handler the view cannot post the delayed dismiss, so the callback
                // stops here.
                if (getHandler() == null) {
                    return;
                }

                // Drops any auto-dismiss left from an earlier show, so only the latest delay
                // applies.
                getHandler().removeCallbacks(mSlideOutRunnable);

                // A delay of zero or less keeps the view shown until dismiss() is called.
                if (delayMillis > 0) {
                    mSlideOutRunnable = new Runnable() {
                        @Override
                        public void run() {
                            slideOutAfterDelay(SlideInView.this);
                        }
                    };
                    getHandler().postDelayed(mSlideOutRunnable, delayMillis);
                }

                synchronized (mLock) {
                    getAnimatingFlag(SlideInView.this).set(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                synchronized (mLock) {
                    getAnimatingFlag(SlideInView.this).set(true);
                }

                // Stays invisible until the animation really starts, so the offset start position
                // is never drawn while visible.
                setVisibility(View.VISIBLE);
            }
        });

        // Jumps to the offset first, so the animation always runs from the edge to the resting
        // place.
        setTranslationY(getOffset(mDirection));

        animator.translationY(0);
        animator.setDuration(getAnimationDuration());
        animator.start();
    }

    private void slideOut() {
        clearAnimation();

        synchronized (mLock) {
            if (mIsAnimating.get()) {
                return;
            }
        }

        ViewPropertyAnimator animator = animate();

        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled slide-out returns to the shown position and stays visible.
                setTranslationY(0);

                synchronized (mLock) {
                    getAnimatingFlag(SlideInView.this).set(false);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only after the view reaches its offset, so the whole slide-out is drawn.
                setVisibility(View.INVISIBLE);

                synchronized (mLock) {
                    getAnimatingFlag(SlideInView.this).set(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                synchronized (mLock) {
                    getAnimatingFlag(SlideInView.this).set(true);
                }
            }
        });

        animator.translationY(getOffset(mDirection));
        animator.setDuration(getAnimationDuration());
        animator.start();
    }

    public void dismiss() {
        slideOut();
    }

    @Direction
    public int getDirection() {
        return mDirection;
    }

    public void setDirection(@Direction int direction) {
        // Read when the next slide starts; a slide already running is not changed.
        mDirection = direction;
    }

    public void show(long delayMillis) {
        slideIn(delayMillis);
    }

    private static void slideOutAfterDelay(SlideInView slideInView) {
        slideInView.slideOut();
    }

    private static int readDirection(SlideInView slideInView) {
        return slideInView.mDirection;
    }

    private static AtomicBoolean getAnimatingFlag(SlideInView slideInView) {
        return slideInView.mIsAnimating;
    }
}
