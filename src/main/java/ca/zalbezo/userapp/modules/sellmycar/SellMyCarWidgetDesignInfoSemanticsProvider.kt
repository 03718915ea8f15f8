/*
 * Puts a ConstraintLayout Measurer into a node's semantics as its design info provider. Because it
 * is a (SemanticsPropertyReceiver) -> Unit object, it can be passed wherever a semantics block is
 * expected.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SellMyCarWidgetDesignInfoSemanticsProvider(
  private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(semantics: SemanticsPropertyReceiver) {
    // Exposes the measurer as the design info provider in semantics, so layout inspection tooling
    // can read the constraint data.
    semantics.designInfoProvider = measurer
  }
}
