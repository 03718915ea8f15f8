package ca.zalbezo.utils

import android.os.Handler
import android.os.Looper

/**
 * @JavascriptInterface methods may be called on a background thread; this posts work
 * from them to the main (UI) thread.
 */
@Deprecated(message = "Use ca.zalbezo.utils.delegates.RunOnUiThread instead")
interface JavascriptInterfaceThreadCoordinator {
    fun runOnUiThread(runnable: () -> Unit) {
        // The runnable is queued, not run at once, even when called from the main thread.
        Handler(Looper.getMainLooper()).post(runnable)
    }
}
