/*
 * Pairs two Int semantics keys with receiver properties, letting a semantics block tag a node with
 * drawable or string resource ids that can later be read from its semantics configuration.
 */
package ca.zalbezo.axle.compose.core.util

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

val drawableResourceIdSemanticsPropertyKey = SemanticsPropertyKey<Int>(name = "DrawableResourceId")
var SemanticsPropertyReceiver.drawableResourceId by drawableResourceIdSemanticsPropertyKey

var stringResourceIdSemanticsPropertyKey = SemanticsPropertyKey<Int>(name = "StringResourceId")
var SemanticsPropertyReceiver.stringResourceId by stringResourceIdSemanticsPropertyKey
