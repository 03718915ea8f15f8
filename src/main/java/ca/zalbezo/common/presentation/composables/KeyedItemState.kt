/*
 * Implements ItemState with only a key supplied at construction.
 */
package ca.zalbezo.common.presentation.composables

import ca.zalbezo.common.presentation.states.list.ItemState

internal class KeyedItemState(override val key: String) : ItemState
