/*
 * Account type values: ORGANIC, FACEBOOK, GOOGLE or NONE. The trailing semicolon is optional.
 */
package ca.zalbezo.analytics.lib.values

enum class AnalyticsSSOAccountType {
    ORGANIC,
    FACEBOOK,
    GOOGLE,
    NONE;
}
