/*
 * Turns a flat list of ad states into a list for display. Online ads come first under an
 * "available" header, and offline ads follow under an "unavailable" header. The headers are
 * separate ItemState entries placed between the ad entries.
 */
package ca.zalbezo.mygarage.manageads.presentation.utility

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdsHeaderAvailableState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdsHeaderUnavailableState

fun List<ManageAdState>.withHeaders(): List<ItemState> {
    // Sorting by the negated flag puts false (online) before true (offline). sortedBy is stable,
    // so ads keep their original order within each group.
    return sortedBy { !it.isOnline }.let { sortedList ->
        val foundIndex = sortedList.indexOfFirst { !it.isOnline }
        val firstOfflineIndex = if (foundIndex != -1) {
            foundIndex
        } else {
            // No offline items
            -1
        }
        val itemsWithHeaders = mutableListOf<ItemState>()
        // The available header is skipped only when the first ad is offline, which means every ad
        // is offline. An empty list has no offline ad, so it still gets this header and nothing
        // else.
        val headerOffset = if (firstOfflineIndex != 0) {
            itemsWithHeaders.add(ManageAdsHeaderAvailableState())
            1
        } else {
            0
        }
        itemsWithHeaders.addAll(sortedList)
        if (firstOfflineIndex != -1) {
            // Example: [A online, B offline, C online] sorts to [A, C, B] with firstOfflineIndex
            // 2. The available header makes the offset 1, so the result is [Available, A, C,
            // Unavailable, B].
            itemsWithHeaders.add(firstOfflineIndex + headerOffset, ManageAdsHeaderUnavailableState())
        }
        itemsWithHeaders
    }
}
