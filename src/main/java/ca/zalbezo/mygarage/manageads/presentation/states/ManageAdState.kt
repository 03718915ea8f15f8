/*
 * One ad row for an ItemState list: its display data, online flag, and edit, delete and renew
 * URLs.
 */
package ca.zalbezo.mygarage.manageads.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

data class ManageAdState(
    val adId: Int,
    val adGuid: String,
    val imageUrl: String?,
    val title: String,
    val price: Double?,
    val isOnline: Boolean,
    val editUrl: String,
    val deleteUrl: String,
    val renewUrl: String,
) : ItemState {
    /**
     * The list key is adGuid, not adId.
     */
    override val key: String get() = adGuid
}
