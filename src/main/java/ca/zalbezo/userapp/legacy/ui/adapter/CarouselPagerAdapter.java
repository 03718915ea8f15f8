/*
 * Shows visiblePageCount pages plus one padding page at each end so a pager can wrap around.
 * getCount reports the padded total, and getItem maps each padded position back to a visible index
 * before the subclass builds the fragment. With carousel off, positions pass through unchanged.
 */
package ca.zalbezo.userapp.legacy.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class CarouselPagerAdapter extends FragmentStatePagerAdapter {
    private int visiblePageCount;
    private int totalPageCount;
    /**
     * One padding page before the first visible page and one after the last.
     */
    private static final int extraPageCount = 2;
    private boolean shouldCarousel = true;

    public CarouselPagerAdapter(FragmentManager fm, int visiblePageCount) {
        super(fm);
        this.visiblePageCount = visiblePageCount;
        totalPageCount = visiblePageCount + extraPageCount;
    }

    @Override
    public int getCount() {
        return shouldCarousel ? totalPageCount : visiblePageCount;
    }

    protected abstract Fragment createItem(int position);

    /**
     * Example with 3 visible pages (5 in total): positions 0,1,2,3,4 map to 2,0,1,2,0, so the
     * padding at 0 shows the last page and the padding at 4 shows the first.
     */
    public int getCurrentVisiblePosition(int position) {
        if (shouldCarousel) {
            if (position == 1 || position == totalPageCount - 1) {
                position = 0;
            } else if (position == 0 || position == totalPageCount - 2) {
                position = visiblePageCount - 1;
            } else {
                position -= 1;
            }
        }
        return position;
    }

    @Override
    public final Fragment getItem(int position) {
        int currentVisiblePosition = getCurrentVisiblePosition(position);
        return createItem(currentVisiblePosition);
    }

    public boolean getShouldCarousel() {
        return shouldCarousel;
    }

    public void setShouldCarousel(boolean shouldCarousel) {
        this.shouldCarousel = shouldCarousel;
    }

    public int getVisiblePageCount() {
        return visiblePageCount;
    }
}
