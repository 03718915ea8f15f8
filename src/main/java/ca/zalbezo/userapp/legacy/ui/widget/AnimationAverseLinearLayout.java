/*
 * A LinearLayout that can be told to refuse view animations: while mIsAnimatable is false,
 * setAnimation does nothing, and turning it off also clears any animation already set.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.LinearLayout;

public class AnimationAverseLinearLayout extends LinearLayout {
    private boolean mIsAnimatable = true;

    public boolean isAnimatable() {
        return mIsAnimatable;
    }

    public void setAnimatable(boolean isAnimatable) {
        // Clears first so a running animation stops when animations are switched off; switching
        // back on does not restore it.
        if (!isAnimatable)
            this.clearAnimation();

        this.mIsAnimatable = isAnimatable;
    }

    @Override
    public void setAnimation(Animation animation) {
        if (mIsAnimatable) {
            super.setAnimation(animation);
        }
    }

    public AnimationAverseLinearLayout(Context context) {
        super(context);
    }

    public AnimationAverseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationAverseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
