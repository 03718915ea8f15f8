/*
 * Semantics lambda that registers the given ConstraintLayout Measurer as the node's design info
 * provider, making its layout information readable through semantics.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class DesignInfoSemanticsProvider(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }
}
