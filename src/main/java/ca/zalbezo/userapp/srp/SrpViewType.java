/*
 * Enumerates the kinds of rows shown on the search result page.
 */
package ca.zalbezo.userapp.srp;

public enum SrpViewType {
    HEADER,
    TOP_AD,
    REGULAR_AD,
    NEWS_FEED,
    BANNER_AD,
    SRP_LARGE_BANNER_AD,
    FOOTER,
    PROMOTED_DIVIDER_HEADER,
    PROMOTED_DIVIDER_BAR
}
