package ca.zalbezo.mygarage.accountdelete.presentation

import androidx.compose.runtime.Immutable

/**
 * Delete account dialog ui state
 */
@Immutable
internal data class AccountDeleteUiState(
    val isAccountDeleteVisible: Boolean = false,
    val isAccountDeleteConfirmVisible: Boolean = false
)
