/*
 * Declares three media label constants that carry no extra data.
 */
package ca.zalbezo.vehicledetails.presentation.composables

enum class MediaLabel {
    CLOSE_MODAL,
    BACK_BUTTON,
    INACTIVE,
}
