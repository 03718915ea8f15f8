/*
 * Ties the manage-listings event and state types to the shared event-and-state view model
 * contract.
 */
package ca.zalbezo.my_garage.manage_listings.presentation.view_models

import ca.zalbezo.common.presentation.view_models.UiEventStateViewModel
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsUiState

interface ManageListingsViewModel :
    UiEventStateViewModel<ManageListingsUiEvent, ManageListingsUiState>
