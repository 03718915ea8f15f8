package ca.zalbezo.ads.services

import android.content.Context

/** The ads set-up the application runs; keeps whether ads run in debug mode. */
object AdService {
    private var debug = false

    fun initialize(context: Context, isDebug: Boolean) {
        debug = isDebug
    }

    @JvmStatic
    fun isDebug(): Boolean = debug
}
