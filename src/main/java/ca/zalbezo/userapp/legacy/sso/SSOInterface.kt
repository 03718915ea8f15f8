/*
 * Single-method contract for refreshing the SSO screen, flagged by user action.
 */
package ca.zalbezo.userapp.legacy.sso

interface SSOInterface {
    fun refreshSSOScreen(triggerByUserAction: Boolean)
}
