package ca.zalbezo.userapp.srp.sectiondata;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;

/**
 * Class where all non-UI members of the view holders will be moved to.
 */
public abstract class AbstractAdSummaryViewHolder extends RecyclerView.ViewHolder
{
	public int mPosition = -1;
	public ViewGroup mEditContainer;
	public ATVehicle mVehicle;

	AbstractAdSummaryViewHolder(View itemView)
	{
		super(itemView);
		// The tag lets code holding only the item view get this holder back.
		itemView.setTag(this);
	}

	/**
	 * Set edit layout container width, showing it for a positive width and hiding it otherwise.
	 *
	 * @param width the new width of the edit container
	 * @return true if the layout width or visibility changed
	 */
	public boolean setEditContainerWidth(int width)
	{
		boolean widthChanged = false;
		if (mEditContainer == null)
		{
			// Returns false here, so a missing container counts as no change.
			ATLog.w("ViewHolder's editContainer is null, did you forget to set it?");
			return false;
		}

		final int vis = mEditContainer.getVisibility();
		if (width > 0)
		{
			if (vis != View.VISIBLE)
			{
				widthChanged = true;
				mEditContainer.setVisibility(View.VISIBLE);
			}
			final ViewGroup.LayoutParams lp = mEditContainer.getLayoutParams();
			// Layout params are set again only when the width differs, which avoids a needless
			// layout pass.
			if (lp.width != width)
			{
				widthChanged = true;
				lp.width = width;
				mEditContainer.setLayoutParams(lp);
			}
		}
		else if (vis != View.GONE)
		{
			widthChanged = true;
			mEditContainer.setVisibility(View.GONE);
		}

		return widthChanged;
	}
}
