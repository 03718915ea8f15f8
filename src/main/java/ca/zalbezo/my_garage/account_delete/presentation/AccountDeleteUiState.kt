/*
 * Holds the two visibility flags for the delete-account prompt and its confirmation.
 */
package ca.zalbezo.my_garage.account_delete.presentation

import androidx.compose.runtime.Immutable

@Immutable
data class AccountDeleteUiState(
    val isAccountDeleteVisible: Boolean = false,
    val isAccountDeleteConfirmVisible: Boolean = false
)
