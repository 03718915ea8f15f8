/*
 * Keeps the Comscore wrapper's identity labels matched to the user's login state. The constructor
 * initializes the wrapper once with starting params. After that, only login and logout events send
 * new params, and all other events are dropped.
 */
package ca.zalbezo.analytics.provider.comscore

import android.content.Context
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.IAnalyticsProvider

internal class ComscoreAnalyticsProvider(
    private val comscoreSdkWrapper: ComscoreSdkWrapper,
    applicationContext: Context,
    isLoggedIn: Boolean,
    privateCatId: String?,
    gaClientId: String?
) : IAnalyticsProvider {

    init {
        // Login wins even when privateCatId is null. When logged out, gaClientId "x" gives
        // IdParams("x", Logout), and with neither value the params are all null.
        val initialIdParams = when {
            isLoggedIn -> IdParams(privateCatId, IdType.Login)
            gaClientId != null -> IdParams(gaClientId, IdType.Logout)
            else -> IdParams()
        }
        comscoreSdkWrapper.initWithParams(applicationContext, initialIdParams)
    }

    override fun sendEvent(event: AnalyticsEvent) {
        val eventIdParams = when (event) {
            is AnalyticsEvent.LoginSuccess -> IdParams(event.userId, IdType.Login)
            is AnalyticsEvent.LogoutSuccess -> {
                when (event.gaClientId) {
                    null -> IdParams()
                    else -> IdParams(event.gaClientId, IdType.Logout)
                }
            }
            else -> null
        }

        eventIdParams?.let(comscoreSdkWrapper::notifyEventWithIdParams)
    }
}
