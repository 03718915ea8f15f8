/*
 * Defines what the manage-ads screen may ask of its view model. It exposes a ManageAdsUiState
 * stream and one callback per user action, each receiving the ad state it concerns.
 */
package ca.zalbezo.mygarage.manageads.presentation.viewmodels

import ca.zalbezo.common.presentation.viewmodels.UiStateViewModel
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdsUiState

interface ManageAdsViewModel : UiStateViewModel<ManageAdsUiState> {
    fun isAuthenticated(): Boolean
    fun onAdClick(manageAdState: ManageAdState)
    fun onAdEditClick(manageAdState: ManageAdState)
    fun onAdRenewClick(manageAdState: ManageAdState)
    /**
     * Deletion runs in steps: the click marks an ad as pending, then either confirm or dismiss
     * resolves it.
     */
    fun onAdDeleteClick(manageAdState: ManageAdState)
    fun onAdDeleteConfirm(manageAdState: ManageAdState)
    fun onAdDeleteDismiss()
    fun onPullToRefresh()
    fun onRefreshClick()
    fun onLoginClick()
    fun onManageAdsWebClick()
    fun onCreateAdClick()
}
