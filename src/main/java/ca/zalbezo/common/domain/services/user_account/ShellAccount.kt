/*
 * Identifiers of a shell account, kept from code shrinking.
 */
package ca.zalbezo.common.domain.services.user_account

import androidx.annotation.Keep

@Keep
data class ShellAccount(
    val privateCatId: String?,
    val publicCatId: String?,
    val profileId: String?
)
