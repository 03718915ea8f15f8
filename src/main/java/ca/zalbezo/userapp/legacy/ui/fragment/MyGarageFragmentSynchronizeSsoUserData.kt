/*
 * Runs an SSO user-data sync bracketed by caller-supplied suspend hooks. before runs first, then a
 * new SSODataManager syncs all info, and onSuccess runs only if nothing threw; on any Exception
 * the error is logged and onError runs instead.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import ca.zalbezo.android.ATApp
import ca.zalbezo.userapp.legacy.SSODataManager
import ca.zalbezo.utils.TMGLog
import kotlinx.coroutines.CoroutineScope

internal class MyGarageFragmentSynchronizeSsoUserData(
    private val before: suspend () -> Unit,
    private val onSuccess: suspend () -> Unit,
    private val onError: suspend () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
                    // Outside the try, so an exception from before propagates and neither
                    // onSuccess nor onError runs.
                    before()
                    try {
                        val ssoDataManager = SSODataManager(ATApp.getApp(), false)
                        ssoDataManager.syncAllInfoNoFrills()
                        // Inside the try, so an exception thrown by onSuccess itself is also
                        // logged and followed by onError.
                        onSuccess()
                    } catch (exception: Exception) {
                        TMGLog.eLogErrorAndCrashInDev(
                            "synchronizeSSOUserData",
                            "error in call",
                            exception,
                            true
                        )
                        onError()
                    }
                }
}
