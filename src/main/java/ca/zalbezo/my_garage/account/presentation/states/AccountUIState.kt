/*
 * Holds the account screen's whole display state as one immutable value, marked @Immutable for
 * Compose, so each update arrives as a new instance. Edit-view visibility is derived from
 * profileEditState rather than stored.
 */
package ca.zalbezo.my_garage.account.presentation.states

import androidx.compose.runtime.Immutable
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState

@Immutable
data class AccountUIState(
    val dataState: DataState,
    val isSignedIn: Boolean,
    val debugCount: Int,
    val pullToRefreshState: PullToRefreshState,
    val isFAQVisible: Boolean,

    val isPreferenceCenterVisible: Boolean,

    val profileState: ProfileState?,
    val profileEditState: ProfileEditState?,
    val preferenceCenterId: String,
) {
    /**
     * The edit view is open exactly while edit state exists, so setting or clearing
     * profileEditState opens or closes it, and no separate flag can drift out of step.
     */
    val isEditViewVisible: Boolean get() = profileEditState != null

    companion object {
        /**
         * Starting state: loading, signed out, nothing visible, no profile data, and an empty
         * preference center id.
         */
        fun empty(): AccountUIState = AccountUIState(
            dataState = DataState.Loading,
            isSignedIn = false,
            debugCount = 0,
            pullToRefreshState = PullToRefreshState.None,
            isFAQVisible = false,
            isPreferenceCenterVisible = false,
            profileState = null,
            profileEditState = null,
            preferenceCenterId = "",
        )
    }
}
