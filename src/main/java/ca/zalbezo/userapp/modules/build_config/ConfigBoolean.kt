/*
 * Boolean options whose default is read from remote config when this enum first loads.
 */
package ca.zalbezo.userapp.modules.build_config

import ca.zalbezo.remote_config.RemoteConfigCore

enum class ConfigBoolean(override val sharePrefKey: String, val defaultValue: Boolean): ConfigType {
    RemoteConfigIsTest("RemoteConfigTestSharePref", RemoteConfigCore.remoteConfig.getIsTest())
}
