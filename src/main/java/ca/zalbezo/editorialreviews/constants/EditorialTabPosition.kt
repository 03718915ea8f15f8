package ca.zalbezo.editorialreviews.constants

/**
 * Object containing the position values of the editorial reviews tabs:
 *   HOME(0)
 *   EXPERT_REVIEWS(1)
 *   NEWS_AND_FEATURES(2)
 *   AWARDS(3)
 */
object EditorialTabPosition {
    /**
     * These values are tab indices and must match the order the tabs are added in.
     */
    const val HOME: Int = 0
    const val EXPERT_REVIEWS: Int = 1
    const val NEWS_AND_FEATURES: Int = 2
    const val AWARDS: Int = 3
}
