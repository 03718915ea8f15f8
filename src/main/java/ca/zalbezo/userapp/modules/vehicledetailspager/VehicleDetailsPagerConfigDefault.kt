/*
 * Adapts a VehicleDetailsPagerSearchController to the pager config interface. It maps each pager
 * index to a VehicleDetailsFragment tied to the pager fragment. When the page changes, it records
 * the matching search-results position as the pager fragment's result.
 */
package ca.zalbezo.userapp.modules.vehicledetailspager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ca.zalbezo.extensions.setResult
import ca.zalbezo.userapp.modules.vehicledetails.VehicleDetailsFragment
import ca.zalbezo.vehicledetailspager.presentation.VehicleDetailsPagerConfig

/**
 * Responsible for providing correct configuration of the pager for [VehicleDetailsPagerFragment]
 */
class VehicleDetailsPagerConfigDefault(
    override val fragmentManager: FragmentManager,
    override val initialPage: Int,
    private val pagerFragment: VehicleDetailsPagerFragment,
    private val searchController: VehicleDetailsPagerSearchController
) : VehicleDetailsPagerConfig {

    /**
     * Returns null, and builds no fragment, when the controller has nothing for this index.
     */
    override fun provideChild(index: Int): Fragment? {
        return searchController.provideChild(index)?.let {
            VehicleDetailsFragment.fromVehicleDetailsPager(it, pagerFragment)
        }
    }

    /**
     * Sets a ScrollToIndex result that carries the search-results index under "IndexOnSearchKey".
     * If the controller returns null for this page, nothing is set, and any earlier result stays
     * in place.
     */
    override fun updateCurrentPageResultCode(index: Int) {
        val indexOnSearch = searchController.getIndexOnSearchResults(index)
        if (null != indexOnSearch) {
            pagerFragment.setResult(VehicleDetailsPagerFragment.ResultCodes.ScrollToIndex) {
                putInt("IndexOnSearchKey", indexOnSearch)
            }
        }
    }
}
