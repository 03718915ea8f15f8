/*
 * Shows a vehicle's owner-review count and average rating as one tappable row in the detail list.
 * When the vehicle has no review summary, the row collapses to zero height instead of leaving the
 * list. The section only chooses between the two states; the view holder sets the layout, the text
 * and the click handling.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSummary;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.AndroidUtils;

public class VdpOwnerReviewSummarySection extends BaseVdpSection {

    private View.OnClickListener clickListener;

    public VdpOwnerReviewSummarySection(@NonNull ATVehicle vehicle, View.OnClickListener clickListener) {
        super(vehicle, VdpViewType.OWNER_REVIEW_SUMMARY);

        this.clickListener = clickListener;
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int positionInMainList) {
        if (holder instanceof VdpOwnerReviewSummaryViewHolder) {
            final VdpOwnerReviewSummaryViewHolder viewHolder = (VdpOwnerReviewSummaryViewHolder) holder;
            // A missing summary collapses the row so no empty space shows.
            if (mATVehicle.getOwnerReviewSummary() == null) {
                viewHolder.hideSummary();
            } else {
                viewHolder.showSummary(mATVehicle.getOwnerReviewSummary(), clickListener);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        v = inflater.inflate(R.layout.view_vdp_owner_review_summary, parent, false);

        return new VdpOwnerReviewSummaryViewHolder(v);
    }

    public static class VdpOwnerReviewSummaryViewHolder extends RecyclerView.ViewHolder {

        protected TextView mTitleTextView;
        protected RatingBar mRatingBar;

        public VdpOwnerReviewSummaryViewHolder(View itemView) {
            super(itemView);

            mTitleTextView = itemView.findViewById(R.id.owner_review_summary_text);
            mRatingBar = itemView.findViewById(R.id.owner_review_summary_rating_bar);
        }

        public void hideSummary() {
            // A height of 0 keeps the item in the list but makes it invisible.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        public void showSummary(final OwnerReviewSummary summary, View.OnClickListener clickListener) {

            // The height is reset to WRAP_CONTENT because a recycled holder may have been
            // collapsed by an earlier bind.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);

            // Counts below 2 use the singular string, including 0. For example, 1 gives "1 " plus
            // the singular and 5 gives "5 " plus the plural. French uses the review and reviews
            // strings, and other languages use owner_review and owner_reviews.
            String title = AndroidUtils.isFrench() ?
                    (summary.totalReviewCount < 2) ? String.valueOf(summary.totalReviewCount) + " " + ATApp.getApp().getResources().getString((R.string.review)) :
                            String.valueOf(summary.totalReviewCount) + " " + ATApp.getApp().getResources().getString((R.string.reviews))
                    : (summary.totalReviewCount < 2) ? String.valueOf(summary.totalReviewCount) + " " + ATApp.getApp().getResources().getString((R.string.owner_review)) :
                    String.valueOf(summary.totalReviewCount) + " " + ATApp.getApp().getResources().getString((R.string.owner_reviews));
            mTitleTextView.setText(title);
            mRatingBar.setRating((float) summary.averageRatingRounded);
            // The whole row takes the click, not just the text.
            itemView.setOnClickListener(clickListener);
        }
    }
}
