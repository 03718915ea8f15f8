/*
 * Shows a single top-ad vehicle as a sticky section header of the results list. createViewHolder
 * inflates the small top-ad layout and wraps the TopAdViewHolder stored in its tag.
 * bindSectionHeaderViewHolder hides the view when there is no vehicle; otherwise it fills the
 * view, sets up swipe, stores position, section id, a basic-info copy and a fresh top-ad
 * UpSellInfo in the holder, and records statistics. A click marks that upsell info as docked or
 * not and reports the vehicle and section index to the SearchResultInterface.
 */
package ca.zalbezo.userapp.srp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.model.UpSellInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.srp.BaseSrpSection;
import ca.zalbezo.userapp.srp.SearchResultInterface;
import ca.zalbezo.userapp.srp.SrpViewType;

public class TopAdVehicleSection extends BaseSrpSection
{
	public static final String TOP_AD_CONTENT_DESC = "TopAd";

	private final SearchResultInterface searchResultInterface;
	private final int position;
	private final int sectionId;

	public TopAdVehicleSection(@NonNull ATVehicle mVehicleInfo, SearchResultInterface searchResultInterface, int position, int sectionId)
	{
		super(mVehicleInfo, SrpViewType.TOP_AD);
		this.searchResultInterface = searchResultInterface;
		this.position = position;
		this.sectionId = sectionId;

		// Flags this section as a sticky header for the containing list.
		setIsStickyHeader(true);
	}

	private void onTopAdClicked(RecyclerView.ViewHolder viewHolder, int sectionIndex, View view)
	{
		boolean isOwner = !(viewHolder.itemView.getParent() instanceof RecyclerView);
		TopAdVehicleViewHolder topAdVehicleViewHolder = (TopAdVehicleViewHolder) viewHolder;

		// The top ad counts as docked when its view is not a direct child of the RecyclerView
		TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mVehicleInfo.getUpSellInfo().setTopAdDocked(isOwner);
		TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mUpSellInfo.setTopAdDocked(isOwner);

		// The position index is written on every click so the reported vehicle carries this
		// section's position.
		mATVehicle.setPositionIndex(position);
		searchResultInterface.onTopAdVehicleClicked(viewHolder, mATVehicle, sectionIndex);
	}

	@Override
	public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int sectionHeaderIndex)
	{
		TopAdVehicleViewHolder topAdVehicleViewHolder = (TopAdVehicleViewHolder) viewHolder;

		if (searchResultInterface != null)
		{
			View.OnClickListener onClickListener = view -> onTopAdClicked(viewHolder, sectionHeaderIndex, view);
			// A section without a vehicle keeps its slot but is hidden with GONE, and the listener
			// built above is never attached.
			if (mATVehicle == null)
			{
				topAdVehicleViewHolder.itemView.setVisibility(View.GONE);
			}
			else
			{
				topAdVehicleViewHolder.itemView.setVisibility(View.VISIBLE);
				// Clears the holder's data fields before any new values are stored into it.
				TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).resetNoneUIMember();
				// Each bind gets a new drawable from the shared StateListDrawable's constant
				// state, so the views do not share one drawable instance.
				AdSummaryItemBuilder.fillTopAdView(topAdVehicleViewHolder.itemView.getResources(), mATVehicle, topAdVehicleViewHolder.itemView, searchResultInterface.getStateListDrawable().getConstantState().newDrawable(), onClickListener);
				TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mSwipeScroll.setupSwipe(true, mATVehicle, position);

				// A new UpSellInfo is built on every bind from false and the master controller's
				// top-ad interval, then attached to both the basic-info copy and the holder.
				UpSellInfo upSellInfo = UpSellInfo.createTopAdUpSellInfo(false, searchResultInterface.getMasterSearchController().getTopAdInterval());

				TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mPosition = position;
				TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mSectionId = sectionId;
				TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mVehicleInfo = mATVehicle.toVehicleBasicInfo();
				TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mVehicleInfo.setUpSellInfo(upSellInfo);
				TopAdVehicleViewHolder.topAdHolderOf(topAdVehicleViewHolder).mUpSellInfo = upSellInfo;

				// Example: position 4 in section 1 gives TopAd_4_1.
				topAdVehicleViewHolder.itemView.setContentDescription(TOP_AD_CONTENT_DESC + "_" + position + "_" + sectionId);

				// Runs on every bind that has a vehicle, so each rebind of this header tracks
				// statistics again.
				searchResultInterface.getMasterSearchController().trackStatisticsForTopAdListView(mATVehicle);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = AdSummaryItemBuilder.inflateTopAdView(layoutInflater, parent, R.layout.view_top_ad_small);
		// The cast expects inflateTopAdView to have stored a TopAdViewHolder as the view's tag.
		AdSummaryItemBuilder.TopAdViewHolder topAdViewHolder = (AdSummaryItemBuilder.TopAdViewHolder) view.getTag();
		topAdViewHolder.makeWidthFitParentListView(parent);

		return new TopAdVehicleViewHolder(view, topAdViewHolder);
	}

	public static class TopAdVehicleViewHolder extends RecyclerView.ViewHolder
	{
		private final AdSummaryItemBuilder.TopAdViewHolder topAdHolder;

		public TopAdVehicleViewHolder(View itemView, AdSummaryItemBuilder.TopAdViewHolder topAdHolder)
		{
			super(itemView);
			this.topAdHolder = topAdHolder;
		}

		static AdSummaryItemBuilder.TopAdViewHolder topAdHolderOf(TopAdVehicleViewHolder topAdVehicleViewHolder)
		{
			return topAdVehicleViewHolder.topAdHolder;
		}

		public AdSummaryItemBuilder.TopAdViewHolder getTopAdViewHolder()
		{
			return topAdHolder;
		}
	}
}
