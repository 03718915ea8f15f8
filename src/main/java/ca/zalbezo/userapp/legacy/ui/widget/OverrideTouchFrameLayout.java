package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

/**
 * FrameLayout that forces all motion events to go through a {@link GestureDetectorCompat}, before being dispatched to sub-views.
 */
public class OverrideTouchFrameLayout extends FrameLayout {

    private GestureDetectorCompat mDetector;

    public OverrideTouchFrameLayout(final Context context) {
        super(context);
    }

    public OverrideTouchFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public OverrideTouchFrameLayout(final Context context, final AttributeSet attrs, final int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    /**
     * @param detector
     *            - GestureDetectorCompat that must be used to process input events.
     */
    public void setGestureDetectorCompat(GestureDetectorCompat detector) {
        mDetector = detector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, even ones a child consumes or the layout intercepts.
        if (mDetector != null) {
            mDetector.onTouchEvent(ev);
        }

        // Detector results are ignored; normal dispatch always happens afterwards.
        return super.dispatchTouchEvent(ev);
    }

}
