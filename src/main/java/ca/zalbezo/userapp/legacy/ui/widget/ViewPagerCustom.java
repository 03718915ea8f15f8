/*
 * A ViewPager whose swiping can be turned off, in which case both touch entry points return false.
 * It logs and swallows IllegalArgumentException from the pager's own touch handling. Unless parent
 * swiping is allowed, each intercepted event asks the parent either to stop or to resume
 * intercepting. Only a down event or a mostly horizontal move makes it ask the parent to stop.
 * setPagingEnabled applies only when the given tab index equals the current page.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

/**
 * Customizable {@link androidx.viewpager.widget.ViewPager}.
 */
public class ViewPagerCustom extends ViewPager {
    /**
     * When false and an adapter is set, the pager decides on each intercepted event whether the
     * parent may take the gesture.
     */
    private boolean mAllowSwipingParentView = false;
    /**
     * Reference point from the last down or horizontal move; vertical moves leave it unchanged, so
     * drift builds up against it.
     */
    private float mLastMotionX;
    private float mLastMotionY;

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    private boolean pagingEnabled = true;

    public ViewPagerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isHorizontalSwipe(MotionEvent event) {
        boolean passUp = true;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                float dx = x - mLastMotionX;
                float dy = y - mLastMotionY;

                float absDx = Math.abs(dx);
                float absDy = Math.abs(dy);

                // Horizontal means |dx| is non-zero and half of it exceeds |dy|: dx 30 and dy 10
                // give 15 > 10 and count, while dy 20 does not.
                if (absDx > 0 && ((absDx * .5) > absDy)) {
                    passUp = true;
                    mLastMotionX = x;
                    mLastMotionY = y;
                } else {
                    passUp = false;
                }

                break;
            }

            case MotionEvent.ACTION_DOWN: {
                passUp = true;
                mLastMotionX = event.getX();
                mLastMotionY = event.getY();

                break;
            }

            // Cancel keeps passUp true, so the parent is asked to keep not intercepting; up and
            // any other action return false.
            case MotionEvent.ACTION_CANCEL: {
                break;
            }

            default: {
                passUp = false;
            }
        }

        return passUp;
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallow) {
        ViewParent parent = getParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            try {
                // Called first so the pager keeps its own drag tracking, whatever is then asked of
                // the parent.
                boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);

                if (!mAllowSwipingParentView && getAdapter() != null) {
                    // Events reach here only until the pager intercepts; later moves go to
                    // onTouchEvent and stop updating the parent request.
                    if (isHorizontalSwipe(event)) {
                        requestParentDisallowInterceptTouchEvent(true);
                    } else {
                        requestParentDisallowInterceptTouchEvent(false);
                    }
                }

                return onInterceptTouchEvent;

            } catch (IllegalArgumentException ex) {
                // The exception is logged and the event reported as not intercepted, so the
                // gesture continues without a crash.
                CrashlyticsHelper.logError("onInterceptTouchEvent", ex);

                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pagingEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                CrashlyticsHelper.logError("onTouchEvent", ex);

                return false;
            }
        } else {
            return false;
        }
    }

    public void setAllowSwipingParentView(boolean allowSwipingParentView) {
        mAllowSwipingParentView = allowSwipingParentView;
    }

    public void setPagingEnabled(boolean enabled, int tabIndex) {
        // A call for any tab other than the current page is only logged and changes nothing.
        if(tabIndex!=getCurrentItem()){
            ATLog.v("at_ui","ViewPagerCustom not current tab, ignore enabled="+enabled);
            return;
        }else{
            ATLog.v("at_ui","ViewPagerCustom  enabled="+enabled);
        }
        this.pagingEnabled = enabled;
    }
}
