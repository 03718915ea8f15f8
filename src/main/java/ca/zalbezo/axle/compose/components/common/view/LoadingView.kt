/*
 * Shows a centred progress indicator: LoadingView fills the space it is given, and LoadingViewFull
 * lays the same view over a half-transparent background that also handles pointer input across the
 * whole area.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.components.common.progressindicator.DefaultProgressIndicator
import ca.zalbezo.axle.compose.core.AxleTheme

/**
 * Displays a loading view.
 */
@Composable
fun LoadingView() {
    // The Column fills all available space, so the indicator sits in the middle on both axes.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DefaultProgressIndicator()
    }
}

/**
 * Displays a loading view with a background overlay.
 */
@Composable
fun LoadingViewFull() {
    // The alpha of 0.5f leaves content beneath partly visible. The empty pointerInput block, keyed
    // on Unit so it never restarts, makes the whole overlay a pointer hit target.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(AxleTheme.colors.background_01.copy(alpha = 0.5f))
            .pointerInput(Unit) {}
    ) {
        LoadingView()
    }
}

/**
 * Both previews render inside AxleTheme, the theme LoadingViewFull reads its overlay colour from.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun LoadingViewFullPreview() {
    AxleTheme {
        LoadingViewFull()
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun LoadingViewPreview() {
    AxleTheme {
        LoadingView()
    }
}
