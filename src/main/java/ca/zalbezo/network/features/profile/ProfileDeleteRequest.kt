/*
 * Same shape as ProfileCreateRequest with an added required email; source system and language
 * default from ProfileConfig.
 */
package ca.zalbezo.network.features.profile

import androidx.annotation.Keep

@Keep
data class ProfileDeleteRequest(
    val originalSourceSystem: String? = ProfileConfig.originalSourceSystem,
    val language: String? = ProfileConfig.defaultLanguage,
    val email : String,
    val identifiers: Identifiers
)
