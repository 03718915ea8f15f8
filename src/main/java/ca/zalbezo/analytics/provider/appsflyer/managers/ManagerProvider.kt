/*
 * Exposes the internal AppsFlyerManager as an IAppsFlyerManager. Each call builds a new manager,
 * which reruns the SDK init and start.
 */
package ca.zalbezo.analytics.provider.appsflyer.managers

import android.content.Context
import ca.zalbezo.analytics.provider.appsflyer.interfaces.IAppsFlyerDelegate
import ca.zalbezo.analytics.provider.appsflyer.interfaces.IAppsFlyerManager

object ManagerProvider {
    @JvmStatic
    fun provideManager(applicationContext: Context, delegate: IAppsFlyerDelegate) : IAppsFlyerManager =
        AppsFlyerManager(applicationContext, delegate)
}
