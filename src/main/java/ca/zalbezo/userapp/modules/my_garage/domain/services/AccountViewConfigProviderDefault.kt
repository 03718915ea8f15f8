/*
 * Supplies the account screen with the app version, a multi-section debug text, web URLs and
 * feature flags. The flag and URL getters read remote config or Config on every access, so their
 * values can change between reads. The debug text is rebuilt on each debugInfo read. Through
 * requestFcmToken it may start an asynchronous Firebase Installations token request, and the
 * result lands in shared preferences for later reads.
 */
package ca.zalbezo.userapp.modules.my_garage.domain.services

import android.content.Context
import ca.zalbezo.android.ATApp
import ca.zalbezo.my_garage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment
import ca.zalbezo.userapp.legacy.util.AppVersionHelper
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.legacy.util.MobileHLHelper
import ca.zalbezo.userapp.model.MobileClientSettings
import ca.zalbezo.userapp.modules.build_config.Config
import ca.zalbezo.utils.AndroidUtils
import com.google.firebase.installations.FirebaseInstallations

class AccountViewConfigProviderDefault(private val context: Context?) : AccountViewConfigProvider {

    /**
     * Each section is filled from a helper's own debug string, and trimIndent strips the shared
     * leading indentation of the raw string.
     */
    private fun buildDebugInfo(): String {
        return """
                ==Debug Info==
                ${Config.debugString}
                
                ==Firebase Remote Config==
                ${FirebaseRemoteConfigHelper.getDebugString()}
                
                ==Heap Memory Usage==
                ${AndroidUtils.getHeapMemoryUsageLog()}
                
                ==Update App==${UpdateAppDialogFragment.getDebugString(context)}
                
                ==Mobile HL (Highlight Listing)==
                ${MobileHLHelper.getDebugString()}
                
                ==Banner (National) Ad Info==
                ${DFPAdHelper.getBannerAdDebugString()}
                
                ==Newsfeed Info==
                ${DFPAdHelper.getNewsfeedDebugString()}
                
                ==Push Device Name==
                ${ATApp.getApp().deviceName}|${requestFcmToken()}
                
                ==Mobile Client Settings==
                (Should refresh every 10 min.)
                ${MobileClientSettings.getAllSettingsString()}
                """.trimIndent()
    }

    /**
     * Returns whatever token is in shared preferences at the final read. If none was cached, the
     * request started here completes later, so this call can return null and a later call picks up
     * the stored token.
     */
    private fun requestFcmToken(): String? {
        context?.also { ctx ->
            val cachedToken = UserAppSharedPref.getFcmToken(context)
            // Only request a token if none is cached locally
            if (cachedToken != null) {
                // return@also leaves only the lambda, so execution still reaches the final read
                // below.
                return@also
            }

            FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // A failed task stores nothing, so the cache stays empty and the next call
                    // requests again.
                    UserAppSharedPref.storeFcmToken(ctx, task.result?.token)
                }
            }
        }
        return UserAppSharedPref.getFcmToken(context)
    }

    override val appVersion: String get() = AppVersionHelper.getAppVersion(ATApp.getPackageInfo())

    override val debugInfo: String get() = buildDebugInfo()

    override val FAQsUrl: String get() = Config.WebViews.faqUrl

    override fun getPreferenceCenterUrl(profileId: String?): String? {
        // Returns null when profileId or context is null; otherwise the profile id is formatted
        // into the preference center string resource.
        if (profileId == null) return null

        return context?.let { ctx ->
            ctx.getString(R.string.my_garage_preference_center_url, profileId)
        }
    }

    override val privacyPolicyUrl: String get() = Config.privacyPolicyUrl

    override val isAdChoiceEnabled: Boolean
        get() = RemoteConfigFeature.MyGarageAdChoices.isEnabled

    override val isDeleteAccountEnabled: Boolean
        get() = RemoteConfigFeature.MyGarageDeleteAccount.isEnabled

    override val isPreferenceCenterEnabled: Boolean
        get() = RemoteConfigFeature.MyGaragePreferenceCenter.isPreferenceCenterActive()

    override val isSignInEmailEnabled: Boolean
        get() = RemoteConfigFeature.Authentication.isEmailFlowEnabled()

    override val isSignInFacebookEnabled: Boolean
        get() = RemoteConfigFeature.Authentication.isFacebookFlowEnabled()

    override val isSignInGoogleEnabled: Boolean
        get() = RemoteConfigFeature.Authentication.isGoogleFlowEnabled()
}
