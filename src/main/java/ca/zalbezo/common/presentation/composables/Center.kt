/*
 * Fills all available space and centers the given content inside a Box.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Content runs in BoxScope, so children can still override alignment with their own align
 * modifier.
 */
@Composable
fun Center(content: @Composable BoxScope.() -> Unit) =
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = content
    )
