/*
 * Declares the contract for turning network garage listings into the per-ad states the manage-ads
 * screen shows.
 */
package ca.zalbezo.mygarage.manageads.presentation.utility

import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdState
import ca.zalbezo.network.sellapi.mygaragev2.MyGarageListing

interface ManageAdModelMapper {
    fun toState(manageAdModels: List<MyGarageListing>): List<ManageAdState>
}
