/*
 * Comscore SDK seam: initialize once with starting identity params, then send updated params per
 * event.
 */
package ca.zalbezo.analytics.provider.comscore

import android.content.Context

interface ComscoreSdkWrapper {
    fun initWithParams(
        applicationContext: Context,
        initialIdParams: IdParams
    )

    fun notifyEventWithIdParams(
        idParams: IdParams
    )
}
