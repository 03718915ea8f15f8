/*
 * Inflates its own layout and draws a marker over a grey scale whose x tracks a value from 0 to a
 * maximum. Callers set the maximum and the position. The next layout pass then centres the marker
 * vertically on the scale. A runnable obtained from getAnimateIndicatorRunnable slides the marker
 * from the scale's left edge to its target x, and shifts the grey scale along with it. It animates
 * only on its first run. Horizontal placement changes only through that animation, never in
 * onLayout.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import ca.zalbezo.userapp.R;

/**
 * simple view showing a condition analysis graph with a marker for position
 */
public class SimpleConditionAnalysisGraphViewV2 extends RelativeLayout {

    private View mMarkerView;
    private View mScaleGrey;

    /**
     * Number of equal steps the scale's width is divided into; a position equal to this value puts
     * the marker on the scale's right edge.
     */
    private int mMaxPosition = 6;
    private int mPosition = 0;
    /**
     * Dirty flag consumed by onLayout, so the vertical recentring runs only on the layout pass
     * after a position change.
     */
    private boolean mMarkerPositionChanged = false;
    /**
     * Set once the animation has started, which makes every later run of the runnable a no-op.
     */
    private boolean mAnimationShown = false;

    public SimpleConditionAnalysisGraphViewV2(Context context) {
        super(context);
        init();
    }

    public SimpleConditionAnalysisGraphViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleConditionAnalysisGraphViewV2(Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SimpleConditionAnalysisGraphViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Target x centres the marker on the step boundary: scale x 20, width 300, max 6, position 3
     * and marker width 40 give step 50 and 20 - 20 + 150 = 150. Widths are read when called, so
     * this needs a completed layout.
     */
    private float computeEndMarkerPositionX() {
        float markerViewWidth = mMarkerView.getWidth();
        float step = (float)mScaleGrey.getWidth()/ mMaxPosition;
        return mScaleGrey.getX() - (markerViewWidth / 2) + (step * mPosition) ;
    }

    /**
     * Centres the marker on the scale vertically: scale y 100, height 20 and marker height 40 give
     * 100 + 10 - 20 = 90.
     */
    private float computeMarkerPositionY() {
        float markerViewHeight = mMarkerView.getHeight();
        float markerScaleHeight = mScaleGrey.getHeight();
        return mScaleGrey.getY() + ((markerScaleHeight / 2) - (markerViewHeight / 2)) ;
    }

    private float computeStartMarkerPositionX() {
        float markerViewWidth = mMarkerView.getWidth();


        // Start x puts the marker's centre on the scale's left edge, clamped to 0 so the marker
        // never starts left of the parent's edge.
        float posXPlusStrip =  mScaleGrey.getX() - (markerViewWidth / 2);

        if (posXPlusStrip<0) posXPlusStrip=0;

        return posXPlusStrip;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this view makes the inflated children its own children, so the findViewById
        // lookups below resolve.
        inflater.inflate(R.layout.view_simple_condition_analysis_graph_view, SimpleConditionAnalysisGraphViewV2.this, true);
        mMarkerView = findViewById(R.id.condition_indicator);
        mScaleGrey = findViewById(R.id.scale_grey);
    }

    private void updatePosition() {
        mMarkerView.setY(computeMarkerPositionY());
    }

    /**
     * The start and end x are computed when run() executes, not when the runnable is created, so
     * post it after layout, when widths are non-zero.
     */
    public Runnable getAnimateIndicatorRunnable(){
        return new Runnable() {
            @Override
            public void run() {
                if(!mAnimationShown){
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mMarkerView, "x",
                            computeStartMarkerPositionX(), computeEndMarkerPositionX());
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(900);

                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mScaleGrey.getLayoutParams();

                            // The animated value is the marker's current x, interpolated between
                            // the start and end values passed to ofFloat.
                            float scaledLeft = (float) animation.getAnimatedValue();

                            // move the grey scale along only once the marker is past the left edge
                            if (scaledLeft > 0){
                                mScaleGrey.setX(scaledLeft + 10);
                            }
                        }
                    });
                    animator.start();
                    // Marked only after start(), so a second call to run() skips building another
                    // animator.
                    mAnimationShown = true;
                }
            }
        };
    }

    public int getMarkerPosition() {
        return mPosition;
    }

    public int getMaxPosition() {
        return mMaxPosition;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mMarkerPositionChanged) {
            updatePosition();
            mMarkerPositionChanged = false;
        }
    }

    public void setMarkerPosition(int position) {
        // Values above the maximum are ignored and leave the old position in place; negative
        // values are accepted.
        if (position <= mMaxPosition) {
            mPosition = position;
            mMarkerPositionChanged = true;
        }
    }

    public void setMaxPosition(int maxPosition) {
        // Does not set the dirty flag, so it takes effect at the next position change or
        // animation.
        mMaxPosition = maxPosition;
    }
}
