/*
 * Yields true only for an EmailDealerConfigWithTabs whose hasIco is set; null or any other config
 * gives false.
 */
package ca.zalbezo.emailforms.viewmodel

import androidx.arch.core.util.Function
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig

class HasIcoFunction : Function<EmailFormConfig, Boolean> {
    override fun apply(input: EmailFormConfig?): Boolean {
        return input is EmailDealerConfigWithTabs && input.hasIco
    }
}
