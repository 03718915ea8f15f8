package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.zalbezo.userapp.R;

/**
 * A list item that contains a circle with a count inside.
 */
public class ListItemWithCircleCounter extends RelativeLayout {

    /**
     * interface for getting callbacks
     */
    public interface ShadingViewListener {
        public void onAnimationEnd(int position);
    }

    protected RelativeLayout mMainView = null;

    protected RelativeLayout mCounter = null;
    protected TextView mLabelView = null;
    protected TextView mCountView = null;
    protected ProgressBar mProgress = null;

    public ListItemWithCircleCounter(Context context) {
        super(context);
        init(context);
    }

    public ListItemWithCircleCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListItemWithCircleCounter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // With this as the root, inflate attaches the layout and returns this view, so the cast is
        // to this RelativeLayout.
        mMainView = (RelativeLayout)inflate(context, R.layout.component_list_item_with_circle_counter, this);

        mCounter = (RelativeLayout)findViewById(R.id.counter);

        mCountView = (TextView)findViewById(R.id.counter_text);
        mLabelView = (TextView)findViewById(R.id.item_label);

        mProgress = (ProgressBar)findViewById(R.id.progress_loading);
        // INVISIBLE keeps the bar's space in the layout, so showing it does not move the other
        // views.
        mProgress.setVisibility(View.INVISIBLE);

        // Starts at 0 so that getCounter can parse the text before any setCounter call.
        setCounter(0);
    }

    /**
     * @return int value of the counter text view in the circle
     */
    public int getCounter() {
        // Only works while the text holds a plain integer; setCounter always writes one, but text
        // set any other way may throw NumberFormatException.
        return Integer.parseInt(mCountView.getText().toString());
    }

    /**
     * @return the label(title)
     */
    public CharSequence getLabel() {
        return mLabelView.getText();
    }

    /**
     * hide the counter layout
     */
    public void hideCounter() {
        // INVISIBLE keeps the circle's space, unlike hideLabel, which uses GONE.
        mCounter.setVisibility(View.INVISIBLE);
    }

    /**
     * hide the label(title)
     */
    public void hideLabel() {
        mLabelView.setVisibility(View.GONE);
    }

    /**
     * set the counter text
     */
    public void setCounter(int val) {
        mCountView.setText( Integer.toString(val));
    }

    /**
     * set the label(title) text
     */
    public void setLabel(String title ) {
        mLabelView.setText(title);
    }

    /**
     * show the counter layout
     */
    public void showCounter() {
        mCounter.setVisibility(View.VISIBLE);
    }

    /**
     * show the label
     */
    public void showLabel() {
        mLabelView.setVisibility(View.VISIBLE);
    }

    /**
     * start the progress bar
     */
    public void startProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * stop the progress bar
     */
    public void stopProgress() {
        mProgress.setVisibility(View.INVISIBLE);
    }

}
