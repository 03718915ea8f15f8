package ru.tinkoff.scrolling_pager_indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for ru.tinkoff.scrolling_pager_indicator.ScrollingPagerIndicator (no registry serves it):
 * one dot per page of the attached pager, the current page's dot opaque.
 */
public class ScrollingPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The real view reads dot colours and sizes from XML attributes; this stub ignores attrs
        // and always draws white dots.
        paint.setColor(0xFFFFFFFF);
    }

    public void attachToPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        float r = getHeight() / 4f;
        for (int i = 0; i < count; i++) {
            paint.setAlpha(i == pager.getCurrentItem() ? 255 : 110);
            canvas.drawCircle(r * 2 + i * r * 4, getHeight() / 2f, r, paint);
        }
    }
}
