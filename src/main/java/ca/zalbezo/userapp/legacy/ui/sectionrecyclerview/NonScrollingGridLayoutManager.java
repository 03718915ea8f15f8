/*
 * Grid layout manager that reports it cannot scroll vertically, so its RecyclerView does not
 * scroll vertically by itself; everything else is inherited from GridLayoutManager.
 */
package ca.zalbezo.userapp.legacy.ui.sectionrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class NonScrollingGridLayoutManager extends GridLayoutManager {

	public NonScrollingGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}

}
