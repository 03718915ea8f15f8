/*
 * Shared contract giving each config kind the key its overrides are stored under.
 */
package ca.zalbezo.userapp.modules.build_config

sealed interface ConfigType {
    val sharePrefKey: String
}
