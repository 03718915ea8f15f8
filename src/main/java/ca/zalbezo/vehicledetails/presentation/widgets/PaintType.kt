/*
 * Three fixed paint levels, with no data attached to any of them.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

enum class PaintType {
    FULL,
    HALF,
    NONE
}
