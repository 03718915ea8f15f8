/*
 * Shows a search-results list item holding a newsfeed ad view that a controller has already cached
 * by position. createViewHolder inflates an empty container. bindViewHolder moves the cached view
 * into that container, counts an impression per oem tag on its first bind, labels it and appends a
 * divider. Each holder remembers the position it last showed, which lets rebinding the same
 * position be skipped.
 */
package ca.zalbezo.userapp.srp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.SearchResultNewsFeedController;
import ca.zalbezo.userapp.legacy.ui.sectionrecyclerview.StickyHeaderHelper;
import ca.zalbezo.userapp.legacy.util.DFPAdHelper;
import ca.zalbezo.userapp.srp.BaseSrpSectionItem;
import ca.zalbezo.userapp.srp.SrpViewType;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import static ca.zalbezo.userapp.srp.sectiondata.NewsfeedSectionItem.NewsfeedViewHolder.*;

public class NewsfeedSectionItem extends BaseSrpSectionItem {

	/**
	 * position keys the controller's cache and is compared with the holder's bound position;
	 * sectionOffset and itemCount appear only in the content description.
	 */
	private int position;
	private int sectionOffset;
	private int itemCount;
	private SearchResultNewsFeedController adController;

	public NewsfeedSectionItem(SearchResultNewsFeedController adController, int position, int sectionOffset, int itemCount) {
		super(null, SrpViewType.NEWS_FEED);
		this.adController = adController;
		this.position = position;
		this.sectionOffset = sectionOffset;
		this.itemCount = itemCount;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View adLayout = inflater.inflate(R.layout.view_newsfeed_layout, parent, false);

		return new NewsfeedViewHolder(adLayout);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder viewHolder) {
		NewsfeedViewHolder adViewHolder = (NewsfeedViewHolder)viewHolder;

		// A holder already showing this position is left untouched, which keeps the ad view from
		// being pulled out and re-added.
		if (position != getBoundPosition(adViewHolder)) {
			getAdContainer(adViewHolder).removeAllViews();
			if (adController != null && !adController.getAdViewCache().isEmpty()) {
				// Unlike the banner item's cache, entries here are the views themselves, looked up
				// directly by position.
				View adView = adController.getAdViewCache().get(position);

				// The view is detached from any previous parent before it is added to this
				// container.
				StickyHeaderHelper.removeViewFromParent(adView);

				// impression count
				Object idImpression = adView.getTag(R.id.newsfeed_id_impression);
				Object idOem = adView.getTag(R.id.newsfeed_id_oem);
				Object idSeen = adView.getTag(R.id.newsfeed_id_seen);
				// An impression is counted only on a bind where both the impression and seen tags
				// read "false" and the oem tag is non-empty. In that case the count for that oem
				// is raised through DFPAdHelper and logged, and then the impression tag is set. If
				// oem is empty at that moment, the seen tag set below stops every later bind from
				// counting it.
				if (idImpression != null && idOem != null && idSeen != null) {
					if ("false".equals(idImpression.toString()) && "false".equals(idSeen.toString())) {
						// Set the id_impression then ad count is counted base on sequence ad bound.
						String oem = idOem.toString();
						if (!StringHelper.isEmpty(oem)) {
							ATLog.i("AdView", "Adapter Impression: " + oem + " Count: " + DFPAdHelper.addImpressionCount(oem));

							adView.setTag(R.id.newsfeed_id_impression, true);
						}
					}
				}

				// seen flag
				adView.setTag(R.id.newsfeed_id_seen, true);

				// For example, position 3, offset 10 and 20 items give "Newsfeed_13_10_20".
				adView.setContentDescription("Newsfeed_" + (position + sectionOffset) + "_" + sectionOffset + "_" + itemCount);
				getAdContainer(adViewHolder).addView(adView);
				setBoundPosition(adViewHolder, position);

				// add divider line
				ViewGroup parent = (ViewGroup)adViewHolder.itemView;
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				View view = inflater.inflate(R.layout.view_divider_no_padding_grey, parent, false);
				// Added as the last child of the holder's root view, below the ad container.
				parent.addView(view, parent.getChildCount());
			}
		}
	}

	public static class NewsfeedViewHolder extends RecyclerView.ViewHolder {

		private ViewGroup adContainer;
		private int boundPosition;

		public NewsfeedViewHolder(final View itemView) {
			super(itemView);
			adContainer = itemView.findViewById(R.id.newsfeedLayout);
			// -1 means nothing is bound yet, so the first bind at any non-negative position is not
			// skipped.
			boundPosition = -1;
		}

		static ViewGroup getAdContainer(NewsfeedViewHolder viewHolder) {
			return viewHolder.adContainer;
		}

		static int getBoundPosition(NewsfeedViewHolder viewHolder) {
			return viewHolder.boundPosition;
		}

		static void setBoundPosition(NewsfeedViewHolder viewHolder, int position) {
			viewHolder.boundPosition = position;
		}
	}
}
