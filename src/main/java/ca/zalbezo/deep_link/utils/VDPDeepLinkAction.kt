/*
 * Turns a deep link action string into a VDPDeepLinkAction through a lookup keyed on actionValue,
 * where null or unknown strings give None.
 */
package ca.zalbezo.deep_link.utils

enum class VDPDeepLinkAction(val actionValue: String) {
    None(""),
    SaveVehicle("savevehicle");

    companion object {
        private val actionsByValue = VDPDeepLinkAction
            .values()
            .associateBy(VDPDeepLinkAction::actionValue)

        fun fromActionValue(actionValue: String?): VDPDeepLinkAction =
            actionsByValue[actionValue] ?: None
    }
}
