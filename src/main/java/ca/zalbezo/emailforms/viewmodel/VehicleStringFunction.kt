/*
 * Maps a form config to its vehicleString; null input or any config other than
 * EmailDealerConfigWithTabs yields null.
 */
package ca.zalbezo.emailforms.viewmodel

import androidx.arch.core.util.Function
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig

class VehicleStringFunction : Function<EmailFormConfig, String?> {
    override fun apply(input: EmailFormConfig?): String? {
        return if (input is EmailDealerConfigWithTabs) {
            input.vehicleString
        } else null
    }
}
