package ca.zalbezo.uiutils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Problem:
 * Spinner has setOnItemSelectedListener attribute but it gets called even when spinner is opened,
 * i.e., it just notifies about the selection and you have no way of knowing whether that
 * selection was done i.e. spinner was opened with a dialog popping up to select or the
 * spinner was just opened.
 *
 * Solution:
 * Create a custom spinner.
 * Add manual state tracking with selection state. When user clicks on spinner to open the dialog provide notifications using listeners.
 * When dialog closes notify state, when dialog opens notify state, when windows focus changes,
 * i.e., user clicks outside of the dialog without making a selection we notify about dialog closing.
 * This notification effectively allows establishing open, close, and selection events.
 */


public class StateAwareSpinner extends Spinner {

    /**
     * Set when the user taps the spinner open and cleared when the close event fires.
     */
    private boolean mOpenInitiated = false;

    public interface OnSpinnerEventsListener {

        void onSpinnerOpened(Spinner spin);
        void onSpinnerClosed(Spinner spin);

    }

    public StateAwareSpinner(Context context) {
        super(context);
    }

    public StateAwareSpinner(Context context, int mode) {
        super(context, mode);
    }

    public StateAwareSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateAwareSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StateAwareSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public StateAwareSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode) {
        super(context, attrs, defStyleAttr, defStyleRes, mode);
    }

    public StateAwareSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, mode, popupTheme);
    }

    private OnSpinnerEventsListener mListener;

    /**
     * The spinner's popup takes window focus. Getting focus back while marked open means the popup
     * was dismissed, whether or not a selection was made.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The focus check happens without calling super.
        if ((hasBeenOpened() && hasWindowFocus)) {
            performClosedEvent();
        }
    }

    @Override
    public boolean performClick() {
        // The flag is set before the listener and super run, so a focus change during opening
        // already sees the spinner as open.
        mOpenInitiated = true;
        if (mListener != null){
            mListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    /**
     * Public so callers can report a close themselves; it notifies the listener even if the
     * spinner was not marked open.
     */
    public void performClosedEvent() {
        mOpenInitiated = false;
        if (mListener != null){
            mListener.onSpinnerClosed(this);
        }
    }

    public boolean hasBeenOpened() {
        return mOpenInitiated;
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener onSpinnerEventsListener) {
        mListener = onSpinnerEventsListener;
    }
}
