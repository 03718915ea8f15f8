/*
 * Reports through a single callback that remote config synchronization is done, and a guard lets
 * that callback fire at most once per instance. process registers a local broadcast receiver and
 * then completes at once, without waiting for any fetch. A later broadcast only reaches complete
 * when the helper says the config was synchronized at launch, and by then the guard makes it a
 * no-op. cancel unregisters that receiver and clears the main-thread handler's queue. The receiver
 * stays registered until cancel runs.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper
import ca.zalbezo.utils.ATLog

internal class FirebaseConfigSynchronizationManager(
    private val activity: AppCompatActivity,
    private val onConfigSynchronizationProcessed: () -> Unit
) :
    IFirebaseConfigSynchronizationManager {
    companion object {
        private const val SYNC_TIMEOUT_MS = 4000L
    }

    override fun cancel() {
        this.unregisterReceiver()
        this.cancelPendingCallbacks()
    }

    override fun process() {
        this.registerReceiver()
        this.skipSynchronousFetch()
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set by complete and never reset. This keeps onConfigSynchronizationProcessed from running
     * twice when both process and the receiver reach complete.
     */
    private var isCompleted = false

    private fun isConfigSynchronized(): Boolean {
        return FirebaseRemoteConfigHelper.isConfigSynchronizedAtLaunch()
    }

    private fun complete() {
        if (isCompleted) {
            return
        }
        isCompleted = true
        onConfigSynchronizationProcessed()
    }

    private fun registerReceiver() {
        val filter = IntentFilter(
            "firebaseRemoteSync"
        )

        // Registered on the application context's LocalBroadcastManager, so unregisterReceiver
        // must use that same context for the removal to match.
        LocalBroadcastManager.getInstance(activity.applicationContext)
            .registerReceiver(configReceiver, filter)
    }

    private fun cancelPendingCallbacks() {
        // A null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null)
    }

    private fun skipSynchronousFetch() {
        ATLog.v(
            "firebase",
            "Bypassing synchronous force remote config fetch because it has previously been completed."
        )

        complete()

        return
    }

    private fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity.applicationContext)
            .unregisterReceiver(configReceiver)
    }

    private val configReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isConfigSynchronized()) {
                ATLog.v(
                    "firebase",
                    "Completed synchronous force remote config fetch."
                )
                complete()
            }
        }
    }
}
