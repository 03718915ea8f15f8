/*
 * Names VDP deep link actions by their string value and falls back to None.
 */
package ca.zalbezo.deeplink.utils

enum class VDPDeepLinkAction(val actionValue: String) {
    None(""),
    SaveVehicle("savevehicle");

    companion object {

        private val ACTIONS_BY_VALUE = VDPDeepLinkAction.values().associateBy { it.actionValue }

        fun fromActionValue(actionValue: String?): VDPDeepLinkAction {
            // Null or unrecognised values map to None.
            return ACTIONS_BY_VALUE[actionValue] ?: None
        }

    }
}
