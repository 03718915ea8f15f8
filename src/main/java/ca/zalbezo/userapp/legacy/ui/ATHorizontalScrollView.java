/*
 * One flag gates fling() while dragging is untouched; fling stays on until setFlingEnabled(false)
 * is called.
 */
package ca.zalbezo.userapp.legacy.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView whose fling can be turned off, so a swipe ends where the finger leaves it.
 */
public class ATHorizontalScrollView extends HorizontalScrollView {
    private boolean flingEnabled = true;

    public ATHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlingEnabled(boolean flingEnabled) {
        this.flingEnabled = flingEnabled;
    }

    @Override
    public void fling(int velocityX) {
        // With fling off the velocity is dropped, so the view stops where the drag left it.
        if (flingEnabled) {
            super.fling(velocityX);
        }
    }
}
