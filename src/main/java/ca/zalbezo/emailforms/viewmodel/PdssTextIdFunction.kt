/*
 * Maps a form config to its pdssType text ID; only EmailDealerConfigWithTabs has one, so any other
 * input, null included, gives null.
 */
package ca.zalbezo.emailforms.viewmodel

import androidx.arch.core.util.Function
import ca.zalbezo.emailforms.model.EmailDealerConfigWithTabs
import ca.zalbezo.emailforms.model.EmailFormConfig

class PdssTextIdFunction : Function<EmailFormConfig, Int?> {
    override fun apply(input: EmailFormConfig?): Int? {
        return if (input is EmailDealerConfigWithTabs) {
            input.pdssType.textID
        } else null
    }
}
