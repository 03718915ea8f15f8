/*
 * Fills one review page from its arguments. The OwnerReview entry gives the title, trim, date,
 * text and ratings, and the PaginateParam entry gives the year, make and model. Without a review,
 * only a loading title is set and nothing else is read. Each rating adds one row to the ratings
 * layout.
 */
package ca.zalbezo.userapp.legacy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import ca.zalbezo.extensions.Api33Kt;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.databinding.FragmentOwnerReviewDetailBinding;
import ca.zalbezo.userapp.databinding.ViewOwnerReviewRatingItemBinding;
import ca.zalbezo.userapp.model.ownerreview.OwnerReview;
import ca.zalbezo.userapp.model.ownerreview.OwnerReviewSearchParamBase;

/**
 * One page of the review pager: the review's title, vehicle, date, text and per-category ratings;
 * "loading" until the review is in the cache (the pager rebuilds its pages when it arrives).
 */
public class OwnerReviewDetailFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOwnerReviewDetailBinding binding = FragmentOwnerReviewDetailBinding.inflate(inflater, container, false);
        OwnerReview review = Api33Kt.serializable(requireArguments(), "OwnerReview", OwnerReview.class);
        if (review == null) {
            binding.ownerReviewDetailTitle.setText(ca.zalbezo.utils.android.R.string.loading);
            return binding.getRoot();
        }
        // Precondition: arguments that hold a review also hold PaginateParam, whose fields are
        // used directly.
        OwnerReviewSearchParamBase param = Api33Kt.serializable(requireArguments(), "PaginateParam", OwnerReviewSearchParamBase.class);
        binding.ownerReviewDetailTitle.setText(review.title);
        binding.ownerReviewDetailYearMakeModelTrim.setText(param.year + " " + param.searchMake + " " + param.searchModel + " " + review.trim);
        binding.ownerReviewDetailDate.setText(review.createdDate);
        binding.ownerReviewDetailContent.setText(review.content);
        String[] ratingNames = getResources().getStringArray(R.array.owner_review_rating_type);
        for (OwnerReview.Rating rating : review.ratings) {
            // attachToParent is true, so each row is added to the ratings layout as it is
            // inflated, in the order of review.ratings.
            ViewOwnerReviewRatingItemBinding item = ViewOwnerReviewRatingItemBinding.inflate(inflater, binding.ownerReviewDetailRatingsLinearLayout, true);
            // rating.type indexes the owner_review_rating_type array, so it must lie between 0 and
            // the array length minus one; for example, type 2 shows the third name.
            item.ownerReviewRatingName.setText(ratingNames[rating.type]);
            item.ownerReviewRatingValue.setText(OwnerReview.getFormattedRating(rating.value));
            item.ownerReviewRatingBar.setRating(rating.value.floatValue());
        }
        return binding.getRoot();
    }
}
