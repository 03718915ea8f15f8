/*
 * Holds the single process-wide IRemoteConfig, a RemoteConfigImpl over a default provider; tests
 * can swap it through the restricted setter.
 */
package ca.zalbezo.remoteconfig

import androidx.annotation.VisibleForTesting
import ca.zalbezo.remoteconfig.interfaces.IRemoteConfig
import ca.zalbezo.remoteconfig.provider.OptimizelyRemoteConfigProvider

object RemoteConfig {

  @JvmStatic
  var remoteConfig: IRemoteConfig = RemoteConfigImpl(
    remoteConfigProvider = OptimizelyRemoteConfigProvider()
  )
    @VisibleForTesting
    set
}
