/*
 * Supplies the account screen's settings: app version and debug text, on/off flags for each
 * sign-in method and other account options, and the privacy, FAQ and preference center addresses.
 */
package ca.zalbezo.mygarage.account.domain.providers

interface AccountViewConfigProvider {
    fun getPreferenceCenterUrl(profileId: String?): String?
    val appVersion: String
    val debugInfo: String

    val isSignInEmailEnabled: Boolean
    val isSignInGoogleEnabled: Boolean
    val isSignInFacebookEnabled: Boolean
    val isAdChoiceEnabled: Boolean
    val isPreferenceCenterEnabled: Boolean
    val isDeleteAccountEnabled: Boolean

    val privacyPolicyUrl: String
    val FAQsUrl: String

}
