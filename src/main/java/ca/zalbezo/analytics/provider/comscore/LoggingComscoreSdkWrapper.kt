/*
 * Decorator that logs each call's label map through ATLog at debug level under the "Comscore" tag,
 * then forwards the same arguments to the wrapped ComscoreSdkWrapper. Logging comes before
 * delegation, so the params still appear in the log if the wrapped call throws.
 */
package ca.zalbezo.analytics.provider.comscore

import android.content.Context
import ca.zalbezo.utils.ATLog

internal class LoggingComscoreSdkWrapper(
    private val comscoreSdkWrapper: ComscoreSdkWrapper
) : ComscoreSdkWrapper {

    override fun initWithParams(
        applicationContext: Context,
        initialIdParams: IdParams
    ) {
        ATLog.d(
            TAG,
            """
            initialization params:
            ${initialIdParams.toMap()}
            """
                .trimIndent()
        )
        comscoreSdkWrapper.initWithParams(applicationContext, initialIdParams)
    }

    override fun notifyEventWithIdParams(idParams: IdParams) {
        ATLog.d(
            TAG,
            """
            event params:
            ${idParams.toMap()}
            """
                .trimIndent()
        )
        comscoreSdkWrapper.notifyEventWithIdParams(idParams)
    }

    companion object {
        const val TAG = "Comscore"
    }
}
