/*
 * An ImageView that sizes itself from widthRatio and heightRatio style attributes, both 1 by
 * default. onMeasure derives the free dimension from the fixed one and falls back to the normal
 * ImageView measurement if anything throws.
 */
package ca.zalbezo.userapp.legacy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.utils.ATLog;

public class AspectRatioImageView extends ImageView {

    private float widthRatio = 1;
    private float heightRatio = 1;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1f);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Without a drawable the view takes no space.
            if (getDrawable() == null) {
                setMeasuredDimension(0, 0);
            } else {
                int widthModeSpecSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightModeSpecSize = MeasureSpec.getSize(heightMeasureSpec);
                // Any mode other than EXACTLY, including AT_MOST, counts as free to scale.
                boolean widthWrap = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY;
                boolean heightWrap = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;

                //Both Height and Width are set to wrap_content in the layout
                if ((heightModeSpecSize == 0) && (widthModeSpecSize == 0)) {
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_ui", getClass().getSimpleName() + " Height and width set to wrap_content");
                    }
                    setMeasuredDimension(widthModeSpecSize, heightModeSpecSize);
                }
                //If Height is set to wrap_content, scale based on the horizontal dimension
                else if (heightModeSpecSize == 0 || (heightWrap && widthModeSpecSize != 0)) {
                    int height = (int) (widthModeSpecSize * (heightRatio / widthRatio));
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_ui", getClass().getSimpleName() + " Height set to wrap_content: " + widthModeSpecSize + "x" + height);
                    }
                    setMeasuredDimension(widthModeSpecSize, height);
                }
                //If Width is set to wrap content scale based in the vertical dimension
                else if (widthModeSpecSize == 0 || widthWrap) {
                    int width = (int) (heightModeSpecSize * (widthRatio / heightRatio));
                    if (ATLog.DEBUG_D_ON) {
                        ATLog.d("at_ui", getClass().getSimpleName() + " Width set to wrap_content: " + width + "x" + heightModeSpecSize);
                    }
                    setMeasuredDimension(width, heightModeSpecSize);
                }
                //Neither dimension is set to wrap_content
                else {
                    setMeasuredDimension(widthModeSpecSize, heightModeSpecSize);
                }
            }
        } catch (Exception e) {
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_ui", getClass().getSimpleName() + ": " + e);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
