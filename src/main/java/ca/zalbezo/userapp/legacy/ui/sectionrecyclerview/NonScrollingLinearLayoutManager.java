/*
 * Linear layout manager that reports it cannot scroll vertically, so its RecyclerView does not
 * scroll vertically itself; everything else comes from LinearLayoutManager.
 */
package ca.zalbezo.userapp.legacy.ui.sectionrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollingLinearLayoutManager extends LinearLayoutManager {

	public NonScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
