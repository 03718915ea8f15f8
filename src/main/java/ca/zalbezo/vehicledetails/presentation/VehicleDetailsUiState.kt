/*
 * Holds one snapshot of the vehicle details screen: the vehicle's load state and id, its saved,
 * price-drop and reservation flags, the gallery view state and pager position, and the floating
 * menu component and state. It also holds the immutable list of widget item states.
 */
package ca.zalbezo.vehicledetails.presentation

import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuComponent
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuState
import ca.zalbezo.vehicledetails.presentation.composables.GalleryViewState
import kotlinx.collections.immutable.ImmutableList

data class VehicleDetailsUiState(
    // Vehicle states
    val dataState: DataState,
    val vehicleId: CompositeId?,
    var isPriceDropSubscribed: Boolean,
    var isVehicleSaved: Boolean,
    var vehicleReservedStatus: ReserveStatus,

    //Vehicle gallery view state
    var isGalleryMultiViewClicked: Boolean,
    var isGalleryPagerViewClicked: Boolean,
    var galleryPagerNum: Int = -1,
    val galleryViewState: GalleryViewState?,

    //Vehicle Details floating menu states
    val floatingMenuVisibilityComponent: FloatingMenuComponent,
    val floatingMenuState: FloatingMenuState?,
    val widgets: ImmutableList<ItemState>
)
