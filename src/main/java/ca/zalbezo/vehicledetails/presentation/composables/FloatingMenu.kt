/*
 * Lists the contact options of the floating menu, each paired with the text resource used as its
 * label.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.vehicledetails.R

enum class FloatingMenu(val textResource: TextResource) {
    EMAIL(R.string.email.asTextResource()),
    TEXT(R.string.text.asTextResource()),
    CHAT(R.string.chat.asTextResource()),
    /**
     * Unlike the other entries, this label comes from the utils module's string resources.
     */
    MESSAGE(ca.zalbezo.utils.android.R.string.message.asTextResource())
}
