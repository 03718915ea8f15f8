/*
 * Stores two composable lambdas as values: `lambda#2` shows ModalWithAppBar with the "Test" text
 * resource, a do-nothing second argument and the empty `lambda#1` as content.
 */
package ca.zalbezo.axle.compose.components.common.modal

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.text.asTextResource

@Suppress("ktlint:standard:property-naming")
internal object ModalWithAppBarLambdas {
    internal val `lambda#1`: @Composable () -> Unit = @Composable {}

    internal val `lambda#2`: @Composable () -> Unit =
        @Composable { ModalWithAppBar("Test".asTextResource(), {}, content = `lambda#1`) }
}
