/*
 * Renders a sample ListItemContent row with the title "Name", the subtitle "First Name" and a
 * trailing chevron, built once as a shared composable lambda.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.zalbezo.axle.compose.components.common.text.asTextResource

internal object ListItemContentNameSample {
    @JvmField
    val instance = composableLambdaInstance(732030771, false) @Composable {
        // Label is listed before value here. Both are named arguments, so the order does not
        // matter. The trailing chevron comes from ListItemContentNameSampleChevron.
        ListItemContent(
            title = "Name".asTextResource(),
            subtitle = "First Name".asTextResource(),
            content = ListItemContentNameSampleChevron.instance as @Composable () -> Unit,
        )
    }
}
