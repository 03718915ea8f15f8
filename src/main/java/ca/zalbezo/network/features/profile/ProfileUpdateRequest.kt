/*
 * Body for a profile update; source system and language default to Android and eng, identifiers to
 * null.
 */
package ca.zalbezo.network.features.profile

import androidx.annotation.Keep

@Keep
data class ProfileUpdateRequest(
    val originalSourceSystem: String? = "Android",
    val language: String? = "eng",
    val identifiers: Identifiers? = null,
    val firstname: String?,
    val lastname: String?,
    val email: String?,
    val mobile: String?,
    val postalCode: String?
)
