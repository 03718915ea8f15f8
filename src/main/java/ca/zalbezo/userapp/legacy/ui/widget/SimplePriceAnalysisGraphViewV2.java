/*
 * Inflates a price-analysis layout and places a marker along a price scale at position out of a
 * maximum. It also shows a formatted price and exposes the tier label views. Each layout pass that
 * follows setMarkerPosition puts the marker at its start x before the animation and at its target
 * x afterwards, always centred vertically on the scale. The animation runnable moves the marker
 * between those two x values once per instance. The average price is only stored and read back.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

/**
 * simple view showing a price analysis graph with a marker for position
 */
public class SimplePriceAnalysisGraphViewV2 extends RelativeLayout {
    /**
     * Public so callers can fill or style the tier labels directly without extra setters.
     */
    public TextView mVdpPriceAnalysisAbove;
    public TextView mVdpPriceAnalysisFairPrice;
    public TextView mVdpPriceAnalysisGoodPrice;
    public TextView mVdpPriceAnalysisGreatPrice;
    private View mMarkerView;
    private View mPriceScale;
    private TextView mPriceTextView;

    /**
     * Eight equal steps across the scale width by default.
     */
    private int mMaxPosition = 8;
    private int mPosition = 0;
    private boolean mMarkerPositionChanged = false;
    private float mAveragePrice = 0;
    private float mPrice = 0;
    private boolean mAnimationShown = false;

    public SimplePriceAnalysisGraphViewV2(Context context) {
        super(context);
        init();
    }

    public SimplePriceAnalysisGraphViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimplePriceAnalysisGraphViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public SimplePriceAnalysisGraphViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private float computeEndMarkerPositionX() {
        float markerViewWidth = mMarkerView.getWidth();
        float priceScaleWidth = mPriceScale.getWidth();
        // Example: scale x 0, width 400, max 8, position 5 and marker width 30 give step 50 and 0
        // - 15 + 250 = 235.
        float step = priceScaleWidth / mMaxPosition;
        return mPriceScale.getX() - (markerViewWidth / 2) + (step * mPosition);
    }

    private float computeMarkerPositionY() {
        float markerViewHeight = mMarkerView.getHeight();
        float priceScaleHeight = mPriceScale.getHeight();
        return mPriceScale.getY() + ((priceScaleHeight / 2) - (markerViewHeight / 2));
    }

    private float computeStartMarkerPositionX() {
        float markerViewWidth = mMarkerView.getWidth();

        //make margin stripe to show end of range
        float margin = AndroidUtils.convertDpToPixel(10, getContext());

        // Marker centre starts 10 dp inside the scale's left edge, unlike the condition view, and
        // is not clamped at 0.
        return mPriceScale.getX() - (markerViewWidth / 2) + margin;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_simple_price_analysis_graph_view, SimplePriceAnalysisGraphViewV2.this, true);
        mMarkerView = findViewById(R.id.indicator);
        mPriceScale = findViewById(R.id.price_scale);
        mPriceTextView = (TextView) findViewById(R.id.vehicle_price_text);
        mVdpPriceAnalysisGreatPrice = (TextView) findViewById(R.id.vdp_price_analysis_greatprice);
        mVdpPriceAnalysisGoodPrice= (TextView) findViewById(R.id.vdp_price_analysis_goodprice);
        mVdpPriceAnalysisFairPrice= (TextView) findViewById(R.id.vdp_price_analysis_fairprice);
        mVdpPriceAnalysisAbove= (TextView) findViewById(R.id.vdp_price_analysis_above);
    }

    private void updatePosition() {

        // After the animation has run, later layouts snap the marker to its target so it does not
        // jump back to the start.
        if(mAnimationShown){
            mMarkerView.setX(computeEndMarkerPositionX());
        }else{
            mMarkerView.setX(computeStartMarkerPositionX());
        }

        mMarkerView.setY(computeMarkerPositionY());
    }

    /**
     * Positions are computed when run() executes, so post this after layout; runs after the first
     * do nothing.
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
                    animator.start();
                    mAnimationShown = true;

                }

            }
        };
    }

    public float getAveragePrice() {
        return mAveragePrice;
    }

    public int getMarkerPosition() {
        return mPosition;
    }

    public int getMaxPosition() {
        return mMaxPosition;
    }

    public float getPrice() {
        return mPrice;
    }

    public View getPriceScaleTextContainerView() {
        // Looked up on each call rather than cached in init.
        return findViewById(R.id.price_scale_text);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mMarkerPositionChanged) {
            updatePosition();
            mMarkerPositionChanged = false;
        }
    }

    public void setAveragePrice(float averagePrice) {
        // Stored only; nothing in this view draws or uses it.
        mAveragePrice = averagePrice;
    }

    public void setMarkerPosition(int position) {
        // Positions above the maximum are ignored; negative values pass through.
        if (position <= mMaxPosition) {
            mPosition = position;
            mMarkerPositionChanged = true;
        }
    }

    public void setMaxPosition(int maxPosition) {
        mMaxPosition = maxPosition;
    }

    public void setPrice(float price) {
        mPrice = price;
        // The text is updated at once and does not wait for a layout pass.
        mPriceTextView.setText(StringHelper.formatCurrency(price, 0));
    }
}
