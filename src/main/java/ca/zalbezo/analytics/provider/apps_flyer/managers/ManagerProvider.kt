/*
 * Factory that exposes the internal AppsFlyerManager only as IAppsFlyerManager; @JvmStatic lets
 * Java call it as a static method. Each call starts the SDK again.
 */
package ca.zalbezo.analytics.provider.apps_flyer.managers

import android.content.Context
import ca.zalbezo.analytics.provider.apps_flyer.interfaces.IAppsFlyerDelegate
import ca.zalbezo.analytics.provider.apps_flyer.interfaces.IAppsFlyerManager

object ManagerProvider {
    @JvmStatic
    fun provideManager(
        applicationContext: Context,
        delegate: IAppsFlyerDelegate
    ): IAppsFlyerManager = AppsFlyerManager(applicationContext, delegate)
}
