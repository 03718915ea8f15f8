/*
 * A list item whose string key identifies it within a list.
 */
package ca.zalbezo.common.presentation.states.list

import androidx.compose.runtime.Immutable

@Immutable
interface ItemState {
	val key: String
}
