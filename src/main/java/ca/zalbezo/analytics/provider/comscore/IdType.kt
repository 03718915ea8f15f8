/*
 * Login state, with the string each state writes into labels.
 */
package ca.zalbezo.analytics.provider.comscore

enum class IdType(val value: String) {
    Login("li"),
    Logout("lo")
}
