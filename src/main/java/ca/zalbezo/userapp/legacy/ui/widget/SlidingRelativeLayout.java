/*
 * Translates the layout vertically by a fraction of its own height, kept in yFraction. When the
 * height is still 0 before layout, the call stores the fraction and registers a one-shot pre-draw
 * listener. That listener removes itself and reapplies the latest stored fraction once the view is
 * measured.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Slidable relative layout.
 */
public class SlidingRelativeLayout extends RelativeLayout {
    /**
     * Fraction of the height used as vertical translation; -1 shifts the layout up by its full
     * height.
     */
    private float yFraction = 0;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingRelativeLayout(Context context) {
        super(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getYFraction() {
        return this.yFraction;
    }

    public void setYFraction(float yFraction) {
        this.yFraction = yFraction;

        // A zero height would turn any fraction into zero translation, so the work is deferred
        // until drawing.
        if (getHeight() == 0) {
            if (preDrawListener == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(getPreDrawListener(SlidingRelativeLayout.this));

                        // Reads the field at pre-draw time, so the last value set while the view
                        // was unmeasured wins.
                        setYFraction(readYFraction(SlidingRelativeLayout.this));

                        // Returning true lets the current draw go ahead.
                        return true;
                    }
                };

                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            return;
        }

        // Height 500 and fraction -0.5 give a translation of -250 px.
        float translationY = getHeight() * yFraction;

        setTranslationY(translationY);
    }

    private static ViewTreeObserver.OnPreDrawListener getPreDrawListener(SlidingRelativeLayout slidingRelativeLayout) {
        return slidingRelativeLayout.preDrawListener;
    }

    private static float readYFraction(SlidingRelativeLayout slidingRelativeLayout) {
        return slidingRelativeLayout.yFraction;
    }
}
