package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.values.AnalyticsEditorialReviews
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper
import ca.zalbezo.analytics.provider.firebase.internal.values.ScreenNameValues

internal object EditorialReviewsBundler : BaseATFirebaseBundler(ScreenNameValues.EDITORIAL_REVIEWS.value) {

    /**
     * Creates a bundle for the click event tracking.
     *
     * @param analyticsEditorialReviewsActionName Action put as is when not null.
     * @param analyticsEditorialReviewsActionType Optional type of action when [analyticsEditorialReviewsActionName] isn't passed; it gets mapped to a hardcoded action.
     */
    fun buildClickEditorialReviews(analyticsEditorialReviewsActionName: String?, analyticsEditorialReviewsActionType: AnalyticsEditorialReviews?): Bundle =
        Bundle().apply {
            // The elvis falls through to run whenever let yields null; since putString returns
            // Unit, this happens only when the name itself is null.
            analyticsEditorialReviewsActionName?.let {
                putString("action", it)
            } ?: run {
                analyticsEditorialReviewsActionType?.let {
                    putString("action", FirebaseValueMapper.toEditorialReviewsValue(it))
                }
            }
        }
}
