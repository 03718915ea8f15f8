/*
 * Holds app-wide analytics identifiers: a per-install UUID kept in shared preferences, the
 * Firebase app instance id, the device advertising id and the Google Analytics client id. init
 * must run before gaClientId is read, because the tracker is built from the analytics instance
 * that init sets. The Firebase id and advertising id arrive asynchronously, so they may still hold
 * their starting values when first read.
 */
package ca.zalbezo.userapp.legacy

import android.annotation.SuppressLint
import android.content.Context
import ca.zalbezo.android.ATApp
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.StringHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.UUID

/** Service which provides persistent identifiers used for app analytics */
object AnalyticsIdentifiersService
{
    private const val notAvailable = "not available"
    var androidAdvertisingId: String = ""
        private set
    var appInstanceId: String? = null
        private set
    var deviceAdvertisingId: String = notAvailable
        private set
    private var gaTracker: Tracker? = null
    private lateinit var analytics: GoogleAnalytics

    // Reads the tracker's client id field, giving an empty string when the tracker has none.
    val gaClientId: String @SuppressLint("VisibleForTests") get() = getGaTracker().get("&cid") ?: ""

    // Synchronized so that concurrent first calls create and cache a single tracker.
    @Synchronized
    private fun getGaTracker(): Tracker = gaTracker ?: analytics.newTracker(R.xml.ga_tracker).also { gaTracker = it }

    private fun logAppInstanceId(task: Task<String?>) {
        if (task.isSuccessful) {
            appInstanceId = task.result
            ATLog.d("at_ga", "Firebase AppInstanceId: $appInstanceId")
        }
        else ATLog.e("at_ga", "Unable to get Firebase AppInstanceId: ${task.exception}")
    }

    private fun loadAndroidAdvertisingId(context: Context) {
        androidAdvertisingId = UserAppSharedPref.getGeneratedUUID(context) ?: ""
        // A missing or empty stored value means no UUID was saved yet, so a random one is
        // generated and stored for later launches to reuse.
        if (StringHelper.isEmpty(androidAdvertisingId)) {
            androidAdvertisingId = UUID.randomUUID().toString()
            UserAppSharedPref.storeGeneratedUUID(context, androidAdvertisingId)
        }
        ATLog.d("at_ga", "Android AdvertisingId: $androidAdvertisingId")
    }

    private fun fetchDeviceAdvertisingId() {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ATApp.getApp())
            // When ad tracking is limited or the id is null, the placeholder is stored; if the
            // lookup throws, the previous value is kept.
            deviceAdvertisingId = if (adInfo.isLimitAdTrackingEnabled) {
                notAvailable
            } else {
                adInfo.id ?: notAvailable
            }
        } catch (e: Exception) {
            CrashlyticsHelper.logException(e)
        }
    }

    fun init(context: Context) {
        analytics = GoogleAnalytics.getInstance(context)
        loadAndroidAdvertisingId(context)
        FirebaseAnalytics.getInstance(ATApp.getApp())
            .appInstanceId
            .addOnCompleteListener { logAppInstanceId(it) }
    }

    // The advertising id lookup blocks, so it runs on a new thread, and each call starts another
    // one.
    fun setDeviceAdvertisingId() = Thread { fetchDeviceAdvertisingId() }.start()
}
