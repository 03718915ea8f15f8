/*
 * Email seller inquiry kinds, split by new, used, service or general.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticLeadSource {
    EMAIL_SELLER_INQUIRY_NEW,
    EMAIL_SELLER_INQUIRY_USED,
    EMAIL_SELLER_INQUIRY_SERVICE,
    EMAIL_SELLER_INQUIRY_GENERAL
}
