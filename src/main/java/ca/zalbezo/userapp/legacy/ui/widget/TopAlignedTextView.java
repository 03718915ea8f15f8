/*
 * Shifts a TextView's text up by the gap between its line height and text size, so the glyphs sit
 * closer to the top. The background drawable's bounds are shifted by the same amount once.
 * Example: text size 40 and line height 52 translate the canvas by -12 before the normal drawing
 * runs.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/***
 * Correctly aligned the text of a TextView.
 *
 */
public class TopAlignedTextView extends TextView {

    public TopAlignedTextView(Context context) {
        super(context);
    }

    public TopAlignedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopAlignedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * onDraw runs on every frame, so this flag keeps the background from drifting by dy again each
     * time.
     */
    boolean backgroundHasMoved = false;

    public void move(int dx, int dy) {
        final Drawable drawable = this.getBackground();
        // Offsets only the drawable's bounds; the view itself keeps its position.
        if (drawable != null && !this.backgroundHasMoved) {
            this.backgroundHasMoved = true;
            final Rect currentDimensions = drawable.copyBounds();
            currentDimensions.left += dx;
            currentDimensions.right += dx;
            currentDimensions.top += dy;
            currentDimensions.bottom += dy;
            drawable.setBounds(currentDimensions);
            this.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float translation = getTextSize() - getLineHeight();
        canvas.translate(0f, translation);
        // The background is drawn before onDraw, so the canvas translation above does not reach
        // it; its bounds are moved here instead.
        this.move(0, (int) translation);
        super.onDraw(canvas);
    }

}
