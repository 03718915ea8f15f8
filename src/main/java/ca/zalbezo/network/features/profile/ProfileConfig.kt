/*
 * Constant values for profile requests: the source system name, two key names and the default
 * language code.
 */
package ca.zalbezo.network.features.profile

object ProfileConfig{
    const val originalSourceSystem = "Android"
    const val originalSourceSystemKey = "original_source_system"
    const val uuidKey = "uuid"
    const val defaultLanguage = "eng"
}
