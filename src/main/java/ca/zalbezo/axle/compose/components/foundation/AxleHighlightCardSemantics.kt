/*
 * A semantics block that registers the given Measurer as the design-info provider, which exposes
 * ConstraintLayout layout information to tooling.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class AxleHighlightCardSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
