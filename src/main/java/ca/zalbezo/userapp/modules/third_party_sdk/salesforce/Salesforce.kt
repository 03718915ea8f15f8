/*
 * Sets up the Salesforce Marketing Cloud SDK with a push configuration and a notification builder,
 * and turns push on or off for the device. init must run first, and later calls go through
 * SFMCSdk.requestSdk, whose callbacks reach the push module and act there. Push is enabled only
 * when notification permission is granted and the SDK identity holds a profile id, so both
 * onContactKeyChanged and onPermissionsResult re-run that same check. Incoming messages are
 * rendered by buildNotification, which starts from the SDK's default builder and swaps in the
 * app's icon and tap intent.
 */
package ca.zalbezo.userapp.modules.third_party_sdk.salesforce

import android.Manifest
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import ca.zalbezo.android.ATApp
import ca.zalbezo.monitoring.Monitoring
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.cloudmessage.fcm.SalesforceNotificationManager
import ca.zalbezo.userapp.notifications.NotificationChannelType
import ca.zalbezo.userapp.notifications.NotificationUtils
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.android.R
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import java.security.SecureRandom
import kotlin.jvm.JvmStatic

object Salesforce {

    @JvmStatic
    fun init(application: Application) {
        val builder = SFMCSdkModuleConfig.Builder()
        val pushConfig = MarketingCloudConfig.builder().apply {
            setApplicationId("YOUR_SFMC_APPLICATION_ID")
            setAccessToken("YOUR_SFMC_ACCESS_TOKEN")
            setSenderId("YOUR_FCM_SENDER_ID")
            setMarketingCloudServerUrl("YOUR_SFMC_SERVER_URL")
            setMid("YOUR_SFMC_MID")
            setAnalyticsEnabled(true)
            // Registration waits for a contact key, which onContactKeyChanged supplies through
            // updateProfileId.
            setDelayRegistrationUntilContactKeyIsSet(true)
            // Every incoming message is rendered by buildNotification through these options.
            setNotificationCustomizationOptions(createNotificationCustomizationOptions())
        }

        builder.setPushModuleConfig(pushConfig.build(application))
        // Any status other than success is reported to Monitoring with the raw status value
        // attached; success needs no action here.
        SFMCSdk.configure(application, builder.build()) { initStatus ->
            if (initStatus.status != InitializationStatus.Status.SUCCESS.ordinal) {
                Monitoring.recordException(
                    name = "Salesforce SDK initialization failed",
                    attributes = mapOf("status" to "${initStatus.status}")
                )
            }
        }

        // Creates the generic notification channel
        NotificationUtils.createNotificationChannel(application, NotificationChannelType.Generic)
    }

    /*****************************
     * Notification customization
     ****************************/

    private fun createContentPendingIntent(
        context: Context,
        notificationManager: SalesforceNotificationManager
    ): PendingIntent {
        // A random request code keeps the PendingIntents of separate notifications from matching
        // each other, since Android treats an equal Intent with the same request code as the same
        // PendingIntent and would reuse it.
        return PendingIntent.getActivity(
            context,
            SecureRandom().nextInt(),
            notificationManager.getIntent(context),
            AndroidUtils.pendingIntentFlag
        )
    }

    private fun buildNotification(
        context: Context,
        notificationMessage: NotificationMessage
    ): NotificationCompat.Builder {
        val salesforceNotificationManager = SalesforceNotificationManager(notificationMessage)
        // Starts from the SDK's default channel and builder with the app logo as small icon, so
        // only the large icon and the tap action are overridden below.
        val channel = NotificationManager.createDefaultNotificationChannel(context)
        val builder = NotificationManager.getDefaultNotificationBuilder(
            context,
            notificationMessage,
            channel,
            R.drawable.at_logo
        )
        // The app's PendingIntent is passed, with the message, through the SDK's
        // redirectIntentForAnalytics before it becomes the tap action.
        builder
            .setLargeIcon(salesforceNotificationManager.getIcon(context))
            .setContentIntent(
                NotificationManager.redirectIntentForAnalytics(
                    context,
                    createContentPendingIntent(context, salesforceNotificationManager),
                    notificationMessage,
                    true
                )
            )
        return builder
    }

    private fun createNotificationCustomizationOptions(): NotificationCustomizationOptions =
        NotificationCustomizationOptions.create { context, notificationMessage ->
            buildNotification(context, notificationMessage)
        }

    /*****************************
     * Push enablement operations
     ****************************/

    /**
     * On Android 13+, re-evaluates the push state when the notification permission
     * is part of the permission result.
     */
    @JvmStatic
    fun onPermissionsResult(permissions: Array<String>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        // Push state is rechecked whenever POST_NOTIFICATIONS appears in the result, granted or
        // denied; checkPushStateOnModule then reads the actual grant.
        permissions.find { it == android.Manifest.permission.POST_NOTIFICATIONS }
            ?.let { requestPushStateUpdate() }
    }

    @JvmStatic
    fun disablePushes() {
        requestDisablePushes()
    }

    @JvmStatic
    fun onContactKeyChanged(contactKey: String) {
        // The profile id is set first because checkPushStateOnModule enables push only when the
        // identity already has one.
        updateProfileId(contactKey)
        requestPushStateUpdate()
    }

    private fun logProperties(module: PushModuleInterface) {
        val profileId = module.moduleIdentity.profileId
        val deviceId = module.registrationManager.deviceId
        ATLog.i(
            "Salesforce",
            "Properties:\n" +
                    "\tContact Key: $profileId\n" +
                    "\tDevice Id: $deviceId"
        )
    }

    private fun requestPushStateUpdate() {
        // Each request method here defers its work to an SDK callback instead of acting on the SDK
        // directly.
        SFMCSdk.requestSdk { sfmcSdk ->
            checkPushStateOnSdk(sfmcSdk)
        }
    }

    private fun checkPushStateOnSdk(sfmcSdk: SFMCSdk) {
        sfmcSdk.mp { module ->
            checkPushStateOnModule(module)
        }
    }

    private fun checkPushStateOnModule(module: PushModuleInterface) {
        // Both conditions must hold, otherwise nothing happens; push is never disabled from this
        // check.
        if (isNotificationPermissionGranted() && module.moduleIdentity.profileId != null) {
            requestEnablePushes()
        }
    }

    fun isNotificationPermissionGranted(): Boolean {
        // Before Android 13 notifications need no runtime permission, so this reports granted.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                ATApp.getApp(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestDisablePushes() {
        SFMCSdk.requestSdk { sfmcSdk ->
            disablePushesOnSdk(sfmcSdk)
        }
    }

    private fun disablePushesOnSdk(sfmcSdk: SFMCSdk) {
        sfmcSdk.mp { module ->
            disablePushOnModule(module)
        }
    }

    private fun disablePushOnModule(module: PushModuleInterface) {
        module.pushMessageManager.disablePush()
    }

    /**
     * Sets the SFMC profile id: the advertising id, or the contact key when the
     * notification flow update is enabled.
     */
    private fun updateProfileId(contactKey: String) {
        // When the flag is off, the contactKey argument is ignored and the advertising id is used
        // instead.
        val profileId = if (!RemoteConfigFeature.NotificationFlowUpdate.isEnabled) {
            AnalyticsIdentifiersService.androidAdvertisingId
        } else {
            contactKey
        }

        SFMCSdk.requestSdk { sfmcSdk ->
            applyProfileIdOnSdk(profileId, sfmcSdk)
        }
    }

    private fun requestEnablePushes() {
        SFMCSdk.requestSdk { sfmcSdk ->
            enablePushesOnSdk(sfmcSdk)
        }
    }

    private fun enablePushesOnSdk(sfmcSdk: SFMCSdk) {
        sfmcSdk.mp { module ->
            enablePushAndLog(module)
        }
    }

    private fun enablePushAndLog(module: PushModuleInterface) {
        module.pushMessageManager.enablePush()
        // Logs the contact key and device id after each enable, read from the module at that
        // moment.
        logProperties(module)
    }

    private fun getProfileIdPrefix(): String = ""


    private fun applyProfileIdOnSdk(profileId: String, sfmcSdk: SFMCSdk) {
        // The id is stored with the result of getProfileIdPrefix prepended.
        sfmcSdk.identity.setProfileId(getProfileIdPrefix() + profileId)
    }
}
