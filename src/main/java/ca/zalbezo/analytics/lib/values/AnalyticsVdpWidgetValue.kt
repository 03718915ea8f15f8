package ca.zalbezo.analytics.lib.values

/**
 * The VDP screen can be thought of as a stack of widgets; these are their analytics values.
 */
enum class AnalyticsVdpWidgetValue {
    /**
     * UNKNOWN covers any VDP widget not listed here, so analytics still gets a value.
     */
    DESCRIPTION,
    LISTING_HISTORY,
    FUEL_ECONOMY,
    SPECIFICATION,
    FEATURES,
    CONDITION,
    DEALER_INFO,
    CERTIFIED_PRE_OWNED,
    PRICE_ANALYSIS,
    UNKNOWN
}
