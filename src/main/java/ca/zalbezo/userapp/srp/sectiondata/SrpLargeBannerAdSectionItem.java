package ca.zalbezo.userapp.srp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.StickyHeaderHelper;
import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.model.NewsFeedParameter;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.srp.BaseSrpSectionItem;
import ca.zalbezo.userapp.srp.SrpViewType;

import static ca.zalbezo.userapp.srp.sectiondata.SrpLargeBannerAdSectionItem.SrpLargeBannerAdViewHolder.*;

/**
 * Banner item with a message above the ad. The first time a position is shown, it loads a large
 * banner ad through the companion view and caches it by position for later binds.
 */
public class SrpLargeBannerAdSectionItem extends BaseSrpSectionItem {

	private int position;
	private int sectionOffset;
	private int itemCount;
	private SearchResultBannerAdController adController;
	private NewsFeedParameter newsFeedParameter;

	public SrpLargeBannerAdSectionItem(SearchResultBannerAdController adController, int position, int sectionOffset, int itemCount,
									   SearchParameters parameters) {
		super(null, SrpViewType.SRP_LARGE_BANNER_AD);

		// Built once per item, so the position count it carries advances across every load this
		// item makes.
		newsFeedParameter = new NewsFeedParameter(parameters);

		this.adController = adController;
		this.position = position;
		this.sectionOffset = sectionOffset;
		this.itemCount = itemCount;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View adLayout = inflater.inflate(R.layout.view_banner_ad_layout, parent, false);

		// Add message to beginning of layout
		LayoutInflater inflaterText = LayoutInflater.from(parent.getContext());
		ViewGroup parentMessage = (ViewGroup)adLayout;
		View viewMessage = inflaterText.inflate(R.layout.view_srp_large_banner_ad_message, parentMessage, false);
		// Index 0 is kept for the message. The bind code expects the ad at index 1.
		parentMessage.addView(viewMessage, 0);

		return new SrpLargeBannerAdViewHolder(adLayout);
	}

	/**
	 * Follows the plain banner item's tag rules: impression turns true only on the first bind with
	 * both tags "false".
	 */
	private void bindAdView(View adView, SrpLargeBannerAdViewHolder adViewHolder) {
		// impression count
		Object idImpression = adView.getTag(R.id.banner_ad_id_impression);
		Object idSeen = adView.getTag(R.id.banner_ad_id_seen);
		if (idSeen != null && idImpression != null) {
			if ("false".equals(idSeen.toString()) && "false".equals(idImpression.toString())) {
				// Set the id_impression then ad count is counted base on sequence ad bound.
				adView.setTag(R.id.banner_ad_id_impression, true);
			}
		}
		// Set the id_seen to mark the item as already bound
		adView.setTag(R.id.banner_ad_id_seen, true);

		adView.setContentDescription("BannerAd_" + (position + sectionOffset) + "_" + sectionOffset + "_" + itemCount);

		// Need to remove the View from its Parent Class, otherwise we will get an error message:
		// [DFP] adXXX: The specified child already has a parent. You must call removeView()
		// on the child's parent first.
		StickyHeaderHelper.removeViewFromParent(adView);

		// index 0 is the text message so add banner ad at index 1
		getAdContainer(adViewHolder).addView(adView, 1);

		setBoundPosition(adViewHolder, position);

		// add large banner ad divider line to block with grey top
		ViewGroup parent = (ViewGroup)adViewHolder.itemView;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.view_large_banner_ad_bottom_divider_grey, parent, false);
		parent.addView(view, parent.getChildCount());
	}

	/**
	 * The container is passed as the companion view. The view goes into the large banner cache so
	 * the next bind of this position reuses it instead of loading again.
	 */
	private void loadLargeBannerAd(View largeAdView, View companionView) {
		BannerAdController largeAdController = new BannerAdController(
				largeAdView, DFPAdHelper.BannerAdLocation.SEARCH_RESULT_SCREEN, companionView, DFPAdHelper.getSrpLargeBannerAdSizes());

		largeAdController.setContentURL(adController.getContentUrl());
		largeAdController.loadAdIfNecessary(newsFeedParameter);

		// cache the large banner ad by position
		adController.getLargeBannerAdCache().put(position, largeAdView);

		// Advanced only when a new load is made. Reusing a cached view leaves it unchanged.
		if (null != newsFeedParameter) {
			newsFeedParameter.incrementPositionCount();
		}
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		SrpLargeBannerAdViewHolder adViewHolder = (SrpLargeBannerAdViewHolder)viewHolder;

		// boundPosition starts at -1, so the first bind always goes ahead.
		if (position == getBoundPosition(adViewHolder)) {
			return;
		}

		// Remove previously bound views, keeping the text message
		if (getAdContainer(adViewHolder).getChildCount() > 1) {
			getAdContainer(adViewHolder).removeViewAt(1); // index 0 is the text message
			if (getAdContainer(adViewHolder).getChildCount() > 1) {
				getAdContainer(adViewHolder).removeViewAt(1); // index 0 is the text message
			}
		}

		View adView = null;

		// if large banner ad exists, use it
		if (adController.getLargeBannerAdCache().isEmpty() == false
				&& adController.getLargeBannerAdCache().get(position) != null) {
			adView = adController.getLargeBannerAdCache().get(position);
		}
		// else large banner ad doesn't exist, load one via companion view
		else if (adController != null && !adController.getAdViewCache().isEmpty()) {
			// fetch view from caching
			adView = adController.getAdViewCache().get(position);

			// load BannerAdController first and call loadAdIfNecessary
			loadLargeBannerAd(adView, getAdContainer(adViewHolder));
		}
		// When both caches are empty nothing is added and boundPosition is left unchanged, so a
		// later bind tries again.
		if (adView != null) {
			bindAdView(adView, adViewHolder);
		}
	}

	public static class SrpLargeBannerAdViewHolder extends RecyclerView.ViewHolder {

		private ViewGroup adContainer;
		private int boundPosition;

		public SrpLargeBannerAdViewHolder(final View itemView) {
			super(itemView);
			adContainer = itemView.findViewById(R.id.bannerAdLayout);
			boundPosition = -1;
		}

		static ViewGroup getAdContainer(SrpLargeBannerAdViewHolder viewHolder) {
			return viewHolder.adContainer;
		}

		static int getBoundPosition(SrpLargeBannerAdViewHolder viewHolder) {
			return viewHolder.boundPosition;
		}

		static void setBoundPosition(SrpLargeBannerAdViewHolder viewHolder, int position) {
			viewHolder.boundPosition = position;
		}
	}
}
