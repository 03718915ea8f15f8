/*
 * Shows a search-results list item holding a banner ad view that a controller has already created
 * and cached by position. createViewHolder inflates an empty container, and bindViewHolder moves
 * the cached ad view into it, updates the view's seen and impression tags, labels it and appends a
 * divider. Each holder remembers which position it last showed, which lets repeated binds of the
 * same position be skipped.
 */
package ca.zalbezo.userapp.srp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultBannerAdController;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.StickyHeaderHelper;
import ca.zalbezo.userapp.srp.BaseSrpSectionItem;
import ca.zalbezo.userapp.srp.SrpViewType;

public class BannerAdSectionItem extends BaseSrpSectionItem {

	/**
	 * position is both the key into the controller's ad view cache and the value compared with the
	 * holder's bound position; sectionOffset and itemCount only feed the content description.
	 */
	private int position;
	private int sectionOffset;
	private int itemCount;
	private SearchResultBannerAdController adController;

	public BannerAdSectionItem(SearchResultBannerAdController adController, int position, int sectionOffset, int itemCount) {
		super(null, SrpViewType.BANNER_AD);
		this.adController = adController;
		this.position = position;
		this.sectionOffset = sectionOffset;
		this.itemCount = itemCount;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View adLayout = inflater.inflate(R.layout.view_banner_ad_layout, parent, false);

		return new BannerAdViewHolder(adLayout);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		BannerAdViewHolder adViewHolder = (BannerAdViewHolder)viewHolder;
		// When the holder already shows this position, all work is skipped, so the ad view is not
		// detached and re-added on every rebind.
		if (position != BannerAdViewHolder.getBoundPosition(adViewHolder)) {
			BannerAdViewHolder.getAdContainer(adViewHolder).removeAllViews();
			// With no controller or an empty cache, the container stays empty after being cleared.
			if (adController != null && !adController.getAdViewCache().isEmpty()) {
				// The cache entry is not the view itself; get() is called on it to obtain the
				// view.
				View adView = adController.getAdViewCache().get(position).get();

				// Need to remove the View from its Parent Class, otherwise we will get an error message:
				// [DFP] adXXX: The specified child already has a parent. You must call removeView()
				// on the child's parent first.
				StickyHeaderHelper.removeViewFromParent(adView);

				// impression count
				Object idImpression = adView.getTag(R.id.banner_ad_id_impression);
				Object idSeen = adView.getTag(R.id.banner_ad_id_seen);
				// The impression tag is set only on the first bind of a view whose tags both read
				// "false". The seen tag is set true right after, so later binds never set the
				// impression again, and if either tag is absent the impression tag is left as it
				// is.
				if (idSeen != null && idImpression != null) {
					if ("false".equals(idSeen.toString()) && "false".equals(idImpression.toString())) {
						// Set the id_impression then ad count is counted base on sequence ad bound.
						adView.setTag(R.id.banner_ad_id_impression, true);
					}
				}
				// Set the id_seen to mark the item as already bound
				adView.setTag(R.id.banner_ad_id_seen, true);

				// For example, position 3, offset 10 and 20 items give "BannerAd_13_10_20".
				adView.setContentDescription("BannerAd_" + (position + sectionOffset) + "_" + sectionOffset + "_" + itemCount);
				BannerAdViewHolder.getAdContainer(adViewHolder).addView(adView);
				BannerAdViewHolder.setBoundPosition(adViewHolder, position);

				// add divider line without padding
				ViewGroup parent = (ViewGroup)adViewHolder.itemView;
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				View view = inflater.inflate(R.layout.view_divider_no_padding_grey, parent, false);
				// Appended to the holder's root view after its existing children, so the divider
				// sits below the ad container.
				parent.addView(view, parent.getChildCount());
			}
		}
	}

	public static class BannerAdViewHolder extends RecyclerView.ViewHolder {

		private ViewGroup adContainer;
		private int boundPosition;

		public BannerAdViewHolder(final View itemView) {
			super(itemView);
			adContainer = itemView.findViewById(R.id.bannerAdLayout);
			// -1 marks a holder that has shown no ad yet, so its first bind goes through for any
			// non-negative position.
			boundPosition = -1;
		}

		static ViewGroup getAdContainer(BannerAdViewHolder viewHolder) {
			return viewHolder.adContainer;
		}

		static int getBoundPosition(BannerAdViewHolder viewHolder) {
			return viewHolder.boundPosition;
		}

		static void setBoundPosition(BannerAdViewHolder viewHolder, int position) {
			viewHolder.boundPosition = position;
		}
	}
}
