/*
 * Holds the floating menu's visibility, size and offset together as one immutable value that is
 * replaced rather than changed.
 */
package ca.zalbezo.vehicledetails.presentation.composables

data class FloatingMenuComponent(
    val visible: Boolean,
    val size: FloatingMenuSize,
    val offset: FloatingMenuPosition
) {
    companion object {
        /**
         * Starting value, hidden with zero size and zero offset.
         */
        val initialValue = FloatingMenuComponent(
            visible = false,
            size = FloatingMenuSize.zero,
            offset = FloatingMenuPosition.zero
        )
    }
}
