/*
 * Supplies the account screen with the app version, a debug text, help and legal URLs, and feature
 * switches. Most switches read remote config flags directly. The sign-in switches invert
 * "disabled" flags, so a method stays on unless remote config turns it off. The debug text gathers
 * snapshots from many helpers into one sectioned string. Its push token comes from shared
 * preferences, and fetchFcmToken starts an asynchronous fetch when no token is stored, so an early
 * call can show null while later calls show the stored value. The context may be null, which makes
 * the preference center URL null.
 */
package ca.zalbezo.userapp.modules.mygarage.domain.services

import android.content.Context

import ca.zalbezo.android.ATApp
import ca.zalbezo.mygarage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.Config
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment
import ca.zalbezo.userapp.legacy.util.AppVersionHelper
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.legacy.util.MobileHLHelper
import ca.zalbezo.userapp.model.ATConst
import ca.zalbezo.userapp.model.MobileClientSettings
import ca.zalbezo.userapp.popuplogicmanager.PopupLogicManager
import ca.zalbezo.utils.AndroidUtils

import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult

import kotlin.text.trimIndent

class AccountViewConfigProviderDefault(
    private val context: Context?
) : AccountViewConfigProvider {
    override fun getAppVersion(): String = AppVersionHelper
        .getAppVersion(ATApp.getPackageInfo())

    /**
     * Build out the debug info text from many other class in the codebase.
     */
    override fun getDebugInfo(): String {
        val configDebug = Config.getDebugString()
        val firebaseConfigDebug = FirebaseRemoteConfigHelper.getDebugString()
        val heapMemoryUsage = AndroidUtils.getHeapMemoryUsageLog()
        val updateAppDebug = UpdateAppDialogFragment.getDebugString(context)
        val mhlDebug = MobileHLHelper.getDebugString()
        val bannerHLDebug = DFPAdHelper.getBannerAdDebugString()
        val newsfeedAdDebug = DFPAdHelper.getNewsfeedDebugString()
        val deviceName = ATApp.getApp().getDeviceName()
        // Side effect: when no token is stored, this starts a fetch, and the value returned is
        // whatever is stored at this moment.
        val token = fetchFcmToken()
        val clientSettingsDebug = MobileClientSettings.getAllSettingsString()
        val eventTypeTableDebug = PopupLogicManager.getEventTypeDataTable()
        val eventPopupTableDebug = PopupLogicManager.getEventPopupTable()
        val eventTypeDataResetTableDebug = PopupLogicManager
            .getEventTypeDataResetTable()
        val dependencyKeyPositionTableDebug = PopupLogicManager
            .getDependencyKeyPositionTable()
        val dependencyValueTableDebug = PopupLogicManager
            .getDependencyValuesTable()
        // The Update App value follows its heading on the same line, and the push line joins the
        // device name and token with a bar. A missing token is inserted as the text null, and
        // trimIndent runs on the text after the values are inserted.
        return """
                ==Debug Info==
                $configDebug
                
                ==Firebase Remote Config==
                $firebaseConfigDebug
                
                ==Heap Memory Usage==
                $heapMemoryUsage
                
                ==Update App==$updateAppDebug
                
                ==Mobile HL (Highlight Listing)==
                $mhlDebug
                
                ==Banner (National) Ad Info==
                $bannerHLDebug
                
                ==Newsfeed Info==
                $newsfeedAdDebug
                
                ==Push Device Name==
                $deviceName|$token
                
                ==Mobile Client Settings==
                (Should refresh every 10 min.)
                $clientSettingsDebug
                
                ==Popup Logic Event Type Data Table==
                $eventTypeTableDebug
                
                ==Popup Logic Event Popup Table==
                $eventPopupTableDebug
                
                ==Popup Logic EventType Data Reset Table==
                $eventTypeDataResetTableDebug
                
                ==Popup Logic Dependency Key Position Table==
                $dependencyKeyPositionTableDebug
                
                ==Popup Logic Dependency Values Table==
                $dependencyValueTableDebug
                """.trimIndent()
    }

    /**
     * Returns the stored FCM token; when none is stored yet, requests a
     * Firebase installation token to be stored for later calls
     */
    private fun fetchFcmToken(): String? {
        // Without a context no token is requested, but the store is still read below.
        context?.let { context ->
            if (UserAppSharedPref.getFcmToken(context) == null) {
                // getToken(true) forces a fresh installation token; the listener runs later, so
                // this method does not wait for it.
                FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task: Task<InstallationTokenResult?> ->
                    onFcmTokenTask(
                        context,
                        task
                    )
                }
            }
        }
        // Reads the store again instead of using the request above, so a token fetched just now
        // appears only on a later call.
        return UserAppSharedPref.getFcmToken(context)
    }

    /**
     * Stores the token only when the task succeeded; after a failure the store stays empty, so the
     * next call to fetchFcmToken requests a token again.
     */
    private fun onFcmTokenTask(context: Context, task: Task<InstallationTokenResult?>) {
        if (task.isSuccessful) {
            val token = task.result?.token
            UserAppSharedPref.storeFcmToken(context, token)
        }
    }

    override fun getFAQsUrl(): String = ATConst.getATFAQUrl()

    override fun getPreferenceCenterUrl(profileId: String?): String? {
        // Returns null without a profile id, and the safe call below also gives null without a
        // context; otherwise the id is formatted into the URL string resource.
        val profileId = profileId ?: return null
        return context
            ?.getString(
                R.string.my_garage_preference_center_url,
                profileId
            )
    }

    override fun getPrivacyPolicyUrl(): String = ATConst.getATPrivacyPolicyUrl()

    override fun isAdChoiceEnabled(): Boolean = RemoteConfigFeature.MyGarageAdChoices.isEnabled()

    override fun isDeleteAccountEnabled(): Boolean =
        RemoteConfigFeature.MyGarageDeleteAccount.isEnabled()

    /**
     * Negates the remote "email flow disabled" flag; the Facebook and Google switches below follow
     * the same pattern.
     */
    override fun isSignInEmailEnabled(): Boolean =
        !RemoteConfigFeature.Authentication.isEmailFlowDisabled()

    override fun isSignInFacebookEnabled(): Boolean =
        !RemoteConfigFeature.Authentication.isFacebookFlowDisabled()

    override fun isSignInGoogleEnabled(): Boolean =
        !RemoteConfigFeature.Authentication.isGoogleFlowDisabled()

    /**
     * Unlike the other My Garage switches, this one reads isPreferenceCenterActive rather than
     * isEnabled.
     */
    override fun isPreferenceCenterEnabled(): Boolean =
        RemoteConfigFeature.MyGaragePreferenceCenter.isPreferenceCenterActive()
}
