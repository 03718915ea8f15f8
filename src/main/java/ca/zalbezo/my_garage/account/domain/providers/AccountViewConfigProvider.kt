/*
 * Declares switches for sign-in methods, account deletion, ad choices and the preference center,
 * plus links and version text; only the preference-center link takes an input, a nullable profile
 * id.
 */
package ca.zalbezo.my_garage.account.domain.providers

interface AccountViewConfigProvider {
    val isSignInFacebookEnabled: Boolean
    val isSignInGoogleEnabled: Boolean
    val isSignInEmailEnabled: Boolean
    val isDeleteAccountEnabled: Boolean
    val isAdChoiceEnabled: Boolean
    val isPreferenceCenterEnabled: Boolean

    fun getPreferenceCenterUrl(profileId: String?): String?
    val FAQsUrl: String

    val appVersion: String
    val debugInfo: String

    val privacyPolicyUrl: String
}
