/*
 * Measures with the width and height specs swapped and reports the result swapped back, so the
 * text is laid out as if horizontal. onDraw then rotates the canvas so that layout runs along the
 * height. For a box 40 wide and 200 tall, the text is laid out 200 wide and 40 tall.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text reads from bottom to top, for the narrow vertical label of a highlighted
 * listing.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint().setColor(getCurrentTextColor());
        getPaint().drawableState = getDrawableState();
        canvas.save();
        // Moving the origin to the bottom edge and turning -90 degrees makes the layout's x axis
        // run upward.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        // Padding is applied after the turn, so it is measured in the rotated frame.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
