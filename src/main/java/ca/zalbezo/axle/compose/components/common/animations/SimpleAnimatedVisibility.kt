/*
 * Shows content through AnimatedVisibility, flipping it from hidden to shown once after the first
 * composition so the given enter transition plays when the content appears. There is no exit
 * animation.
 */
package ca.zalbezo.axle.compose.components.common.animations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.core.tooling.isPreview

@Composable
public fun SimpleAnimatedVisibility(enter: EnterTransition, content: @Composable () -> Unit) {
  // Starts visible in previews; otherwise becomes visible on first composition so the enter transition runs.
  val preview = isPreview()
  var visible: Boolean by remember { mutableStateOf(preview) }
  // Keyed on Unit, so this runs once each time the composable enters composition. Recomposition
  // does not restart it, and nothing sets the flag back to false.
  LaunchedEffect(key1 = Unit) { visible = true }

  // Because visible only ever becomes true, the exit transition is never triggered here.
  AnimatedVisibility(visible = visible, enter = enter, exit = ExitTransition.None) { content() }
}

@Preview
@Composable
private fun Preview() {
  SimpleAnimatedVisibility(enter = fadeIn()) { Text("Sample Text") }
}
