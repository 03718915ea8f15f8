/*
 * True when composed inside a preview or layout inspector, read from LocalInspectionMode.
 */
package ca.zalbezo.axle.compose.core.tooling

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

@Composable
fun isPreview() = LocalInspectionMode.current
