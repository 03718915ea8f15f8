/*
 * Pairs a text resource with the click callback for one action entry.
 */
package ca.zalbezo.axle.compose.components.common

import ca.zalbezo.axle.compose.components.common.text.TextResource

data class ActionItem(val text: TextResource, val onClick: () -> Unit)
