/*
 * Carries required identifiers plus source system and language, which default to ProfileConfig
 * values unless the caller overrides them.
 */
package ca.zalbezo.network.features.profile

import androidx.annotation.Keep

@Keep
data class ProfileCreateRequest(
    val originalSourceSystem: String? = ProfileConfig.originalSourceSystem,
    val language: String? = ProfileConfig.defaultLanguage,
    val identifiers: Identifiers
)
