/*
 * Turns one cached search-result vehicle into a row of the regular results list. createViewHolder
 * inflates the shared list-item view and wraps the SearchResultViewHolder found in its tag.
 * bindViewHolder rebuilds an ATVehicle from the cached info, fills the row through
 * AdSummaryItemBuilder, sets up swipe and click handling, and sends clicks back to the
 * SearchResultInterface with the stored position. Binding also asks the MasterSearchController for
 * the next page once this row comes within ten items of the end of its mixed result list.
 */
package ca.zalbezo.userapp.srp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.legacy.ui.adapter.AdSummaryItemBuilder;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;
import ca.zalbezo.userapp.srp.BaseSrpSectionItem;
import ca.zalbezo.userapp.srp.SearchResultInterface;
import ca.zalbezo.userapp.srp.SrpViewType;
import ca.zalbezo.utils.TMGLog;

public class RegularVehicleSectionItem extends BaseSrpSectionItem
{
	/**
	 * May be null; when it is, bindViewHolder only sets the vehicle's position index and leaves
	 * the view holder unfilled.
	 */
	private final SearchResultInterface searchResultInterface;
	private final int position;
	/**
	 * Subtracted from position in bindViewHolder to get the index that is compared against the
	 * size of the master controller's mixed list.
	 */
	private final int positionOffset;
	private final int sectionIndex;
	private final AdLocationHelper.AdLocation adLocation;
	private final boolean swipeEnabled;

	public RegularVehicleSectionItem(@NonNull VehicleBasicInfo mVehicleBasicInfo, SearchResultInterface searchResultInterface, int position, int positionOffset, int sectionIndex, AdLocationHelper.AdLocation adLocation, boolean swipeEnabled)
	{
		super(mVehicleBasicInfo, SrpViewType.REGULAR_AD);
		this.searchResultInterface = searchResultInterface;
		this.position = position;
		this.positionOffset = positionOffset;
		this.sectionIndex = sectionIndex;
		this.adLocation = adLocation;
		this.swipeEnabled = swipeEnabled;
	}

	private void onVehicleClicked(RecyclerView.ViewHolder viewHolder, ATVehicle vehicle, View view)
	{
		searchResultInterface.onRegularVehicleClicked(viewHolder, vehicle, position);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder)
	{
		RegularVehicleViewHolder regularVehicleViewHolder = (RegularVehicleViewHolder) viewHolder;
		ATVehicle vehicle = mVehicleBasicInfo.toATVehicle();

		// A failed conversion is logged and reported, then replaced by a bare ATVehicle holding
		// only the foreign and source ids so the row can still bind; Integer.parseInt throws
		// NumberFormatException if the source id is not numeric.
		if (vehicle == null)
		{
			vehicle = new ATVehicle();

			final String errorMessage = "VehicleBasicInfo toATVehicle() failed and returned null. ForeignId = " + mVehicleBasicInfo.getForeignId() + " SourceId = " + mVehicleBasicInfo.getSourceId();
			TMGLog.eLogErrorAndReportToCrashlytics("at_data", errorMessage, new NullPointerException(errorMessage));

			vehicle.setForeignID(mVehicleBasicInfo.getForeignId());
			vehicle.setSourceID(Integer.parseInt(mVehicleBasicInfo.getSourceId()));
		}

		// Copied to a final local so the click lambda can capture it.
		ATVehicle finalVehicle = vehicle;
		finalVehicle.setPositionIndex(position);
		if (searchResultInterface != null)
		{
			View.OnClickListener onClickListener = v -> onVehicleClicked(viewHolder, finalVehicle, v);
			RegularVehicleViewHolder.searchHolderOf(regularVehicleViewHolder).resetNoneUIMember(); // NOTE: Immediately do this before saving any corresponding data into view holder!!!

			RegularVehicleViewHolder.searchHolderOf(regularVehicleViewHolder).mPosition = position;
			RegularVehicleViewHolder.searchHolderOf(regularVehicleViewHolder).mSwipeScroll.setupSwipe(swipeEnabled, vehicle, position);
			AdSummaryItemBuilder.fillSummaryItemView(AdSummaryItemBuilder.SectionType.RegularVehicle, regularVehicleViewHolder.itemView.getResources(), vehicle, regularVehicleViewHolder.itemView, onClickListener, adLocation, searchResultInterface.getDefaultSortSearchParameters().getDistance());

			RegularVehicleViewHolder.searchHolderOf(regularVehicleViewHolder).mUpSellInfo = vehicle.getUpsellInfo();

			// For position 12, offset 10 and section 2 this gives TopAd_12_10_2 or
			// Organic_12_10_2.
			String contentDesc = vehicle.isActiveTopAd() ? "TopAd" : "Organic";
			contentDesc += "_" + position + "_" + positionOffset + "_" + sectionIndex;
			regularVehicleViewHolder.itemView.setContentDescription(contentDesc);

			MasterSearchController masterSearchController = searchResultInterface.getMasterSearchController();
			// Example: a mixed list of 30 items with position 35 and offset 10 gives index 25, and
			// 30 - 25 = 5 is under 10, so a next-page download is requested.
			if (masterSearchController.getMixedListForResultPage().size() - (position - positionOffset) < 10)
			{
				masterSearchController.downloadNextPageIfIdleAndNoError();
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		View view = AdSummaryItemBuilder.inflateVehicleListItemView(layoutInflater, parent);
		// The cast expects inflateVehicleListItemView to have stored a SearchResultViewHolder as
		// the view's tag.
		AdSummaryItemBuilder.SearchResultViewHolder searchResultViewHolder = (AdSummaryItemBuilder.SearchResultViewHolder) view.getTag();
		searchResultViewHolder.makeWidthFitParentListView(parent);

		return new RegularVehicleViewHolder(view, searchResultViewHolder);
	}

	@Override
	public long getItemId()
	{
		// The id is the cached info's hashCode, so two vehicles whose info hashes equal get the
		// same id.
		return mVehicleBasicInfo.hashCode();
	}

	public static class RegularVehicleViewHolder extends RecyclerView.ViewHolder
	{
		private AdSummaryItemBuilder.SearchResultViewHolder searchResultHolder;

		public RegularVehicleViewHolder(View itemView, AdSummaryItemBuilder.SearchResultViewHolder searchResultHolder)
		{
			super(itemView);
			this.searchResultHolder = searchResultHolder;
		}

		/**
		 * Static accessor used by bindViewHolder to reach the wrapped builder holder.
		 */
		static AdSummaryItemBuilder.SearchResultViewHolder searchHolderOf(RegularVehicleViewHolder regularVehicleViewHolder)
		{
			return regularVehicleViewHolder.searchResultHolder;
		}

		public AdSummaryItemBuilder.SearchResultViewHolder getSearchResultViewHolder()
		{
			return searchResultHolder;
		}
	}
}
