/*
 * Provides a do-nothing click callback that the expandable section preview uses.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

internal object ExpandableSectionClickLambda {
    val instance: () -> Unit = {}
}
