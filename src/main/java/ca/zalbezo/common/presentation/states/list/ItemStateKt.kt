@file:JvmName("ItemStateKt")

package ca.zalbezo.common.presentation.states.list

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

// Composes the first item of type T in the list, if there is one
@Composable
inline fun <reified T : ItemState> ImmutableList<ItemState>.Compose(
	compose: @Composable (T) -> Unit
) {
	// The reified type lets the check run at runtime, so the cast below always succeeds; later
	// items of the same type are ignored, and nothing is composed when none match.
	firstOrNull { it is T }?.let { item ->
		compose(item as T)
	}
}
