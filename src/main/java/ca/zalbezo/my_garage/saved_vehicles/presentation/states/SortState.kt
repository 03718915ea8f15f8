/*
 * Two-value state whose toggle returns the other value, so Visible gives Gone and Gone gives
 * Visible.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.states

enum class SortState {
    Visible,
    Gone;

    fun toggle(): SortState = if (this == Visible) Gone else Visible
}
