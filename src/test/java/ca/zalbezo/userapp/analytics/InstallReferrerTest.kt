/*
 * Checks that starting the app reads the Play install referrer once and records its campaign in
 * Firebase analytics. The test registers the Play Store's referrer service with Robolectric's
 * package manager and binds it to a local stub that counts its reads. It then runs the app's init
 * as a new process would, and calls InstallReferrer.init again as a later start would. The
 * referrer string's utm values must reach one campaign_details event.
 */
package ca.zalbezo.userapp.analytics

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import ca.zalbezo.testing.ShadowFirebaseAnalytics
import ca.zalbezo.testing.markClientSettingsFresh
import ca.zalbezo.userapp.analytics.referrer.InstallReferrer
import ca.zalbezo.userapp.legacy.TraderApplication
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {

    /** The app's start reads the Play install referrer (a local service of the Play Store) once per install and sends its campaign to Firebase. */
    @Test
    fun appStartReadsTheInstallReferrerOnceAndRecordsItsCampaign() {
        val app = RuntimeEnvironment.getApplication() as TraderApplication
        // The referrer client looks for this Play Store package and service, so both must be
        // installed for the bind to resolve.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val pm = shadowOf(app.packageManager)
        @Suppress("DEPRECATION")
        pm.installPackage(PackageInfo().apply { packageName = store.packageName; versionCode = 80837300 })
        pm.addServiceIfNotPresent(store)
        // The service must answer this action, or it would not be found as the referrer service.
        pm.addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        var reads = 0
        // Binding to the store component returns this stub, and each call to getInstallReferrer
        // bumps the read count.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun getInstallReferrer(request: Bundle) =
                bundleOf("install_referrer" to "utm_source=newsletter&utm_medium=email&utm_campaign=spring").also { reads++ }
        })
        // The events list is static, so earlier tests' events are cleared before counting.
        ShadowFirebaseAnalytics.events.clear()

        markClientSettingsFresh(app)
        // A start time of -1 makes init treat this as the first start of a process.
        TraderApplication.APP_START_TIME = -1 // a new process
        app.init()
        shadowOf(Looper.getMainLooper()).idle()
        // This second start must find the referrer already read and leave the service untouched,
        // which keeps reads at 1.
        InstallReferrer.init(app) // a later start reads it no more
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, reads)
        val campaign = ShadowFirebaseAnalytics.events.single { it.getString("event") == "campaign_details" }
        // The referrer has source, medium and campaign but no utm_term, so the term parameter must
        // be null.
        assertEquals(listOf("newsletter", "email", "spring", null), listOf("source", "medium", "campaign", "term").map { campaign.getString(it) })
    }
}
