package ca.zalbezo.userapp.model

/**
 * Each value is the exact query parameter name read from a deep link, so renaming a constant is
 * fine but changing its string breaks matching.
 */
enum class DeepLinkParameter(val value: String) {
    UTM_CAMPAIGN("utm_campaign"), // utm_campaign value
    UTM_SOURCE("utm_source"), // utm_source value
    UTM_MEDIUM("utm_medium"), //utm_medium value
    UTM_CONTENT("utm_content"), //utm_content value
    UTM_TERM("utm_term"), //utm_term value
    UTM_ID("utm_id"), //utm_id value
    SFMC_ID("sfmc_id"), //sfmc_id value

}
