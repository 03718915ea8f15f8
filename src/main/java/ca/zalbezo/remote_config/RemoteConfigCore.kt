/*
 * Holds one shared RemoteConfig, by default a RemoteConfigDefault over
 * OptimizelyRemoteConfigProvider; only tests should replace it through the setter.
 */
package ca.zalbezo.remote_config

import androidx.annotation.VisibleForTesting
import ca.zalbezo.remote_config.interfaces.RemoteConfig
import ca.zalbezo.remote_config.provider.OptimizelyRemoteConfigProvider

object RemoteConfigCore {
    /** Reference to the Remote Config. */
    @JvmStatic
    @set:VisibleForTesting
    var remoteConfig: RemoteConfig = RemoteConfigDefault(OptimizelyRemoteConfigProvider())
}
