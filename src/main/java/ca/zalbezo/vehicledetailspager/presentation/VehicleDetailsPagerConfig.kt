/*
 * Supplies the pager's start page, per-index child fragments, their fragment manager, and a
 * current-page callback.
 */
package ca.zalbezo.vehicledetailspager.presentation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface VehicleDetailsPagerConfig {
    val initialPage: Int
    fun provideChild(index: Int): Fragment?
    fun updateCurrentPageResultCode(index: Int)

    val fragmentManager: FragmentManager
}
