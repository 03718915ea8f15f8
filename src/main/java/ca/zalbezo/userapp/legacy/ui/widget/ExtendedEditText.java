package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText with the ability to listen back button
 */
public class ExtendedEditText extends EditText {

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context) {
        super(context);
    }

    /**
     * Implement this to intercept the key events on back
     * @param keyCode The value in event.getKeyCode()
     * @param event Description of the key event
     * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver, return false.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // The back key is forwarded to this view's own listeners before the IME handles it.
        // Returning false still lets the IME close the keyboard.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.dispatchKeyEvent(event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
