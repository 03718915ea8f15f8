/*
 * Shows a ListItem sample row with "Name" as title, "First Name" as subtitle and a trailing
 * chevron, built once as a shared composable lambda.
 */
package ca.zalbezo.axle.compose.components.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ca.zalbezo.axle.compose.components.common.text.asTextResource

internal object ListItemNameSample {
    /**
     * The arguments are named, so listing subtitle first changes nothing compared with
     * ListItemContentNameSample.
     */
    @JvmField
    val instance = composableLambdaInstance(1628530786, false) @Composable {
        // Value and label are fixed strings. The trailing content comes from
        // ListItemNameSampleChevron.instance, so editing that lambda changes this row.
        ListItem(
            subtitle = "First Name".asTextResource(),
            title = "Name".asTextResource(),
            content = ListItemNameSampleChevron.instance as @Composable () -> Unit,
        )
    }
}
