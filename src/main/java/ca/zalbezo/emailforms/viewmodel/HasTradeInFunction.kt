/*
 * Maps a form config to its trade-in flag, which is read only from EmailDealerConfigWithTabs.
 */
package ca.zalbezo.emailforms.viewmodel

import androidx.arch.core.util.Function
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig

class HasTradeInFunction : Function<EmailFormConfig, Boolean> {
    override fun apply(input: EmailFormConfig?): Boolean {
        return if (input is EmailDealerConfigWithTabs) {
            input.hasTradeIn
        } else {
            // Null or any other config type yields false.
            false
        }
    }
}
