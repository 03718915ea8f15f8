/*
 * Yields true only for an EmailDealerConfigWithTabs whose pdssType is anything but PD_ON_SS_ON.
 */
package ca.zalbezo.emailforms.viewmodel

import androidx.arch.core.util.Function
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig
import ca.zalbezo.emailforms.model.PriceDropSaveSearchType

class PdssNotPdOnSsOnFunction : Function<EmailFormConfig, Boolean> {
    override fun apply(input: EmailFormConfig?): Boolean {
        // Null or other config types also give false.
        return input is EmailDealerConfigWithTabs && input.pdssType != PriceDropSaveSearchType.PD_ON_SS_ON
    }
}
