/*
 * Values for which sell-my-car component an analytics event concerns.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsSellMyCarComponent {
    ICO,
    PRIVATE_SELL_FUNNEL
}
