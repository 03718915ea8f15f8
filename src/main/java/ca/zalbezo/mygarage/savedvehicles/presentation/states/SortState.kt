/*
 * Sort panel visibility; toggle flips between the two values, so Visible.toggle() gives Gone.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.states

enum class SortState {
    Visible, Gone;

    fun toggle() = if (this == Visible) Gone else Visible
}
