/*
 * Ad statuses paired with their wire strings.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

enum class AdDetailStatus(val value: String) {
    /**
     * Only one status is defined.
     */
    NEW(value = "New")
}
