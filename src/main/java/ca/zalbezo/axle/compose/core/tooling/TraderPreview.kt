/*
 * Previews at the Tiramisu API level with a background drawn behind the composable.
 */
package ca.zalbezo.axle.compose.core.tooling

import android.os.Build
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    apiLevel = Build.VERSION_CODES.TIRAMISU,
    showBackground = true
)
annotation class TraderPreview
