/*
 * Renders two previews, one in English and one in French, both at the Tiramisu API level.
 */
package ca.zalbezo.axle.compose.core.tooling

import android.os.Build
import androidx.compose.ui.tooling.preview.Preview

@Preview(locale = "en", apiLevel = Build.VERSION_CODES.TIRAMISU)
@Preview(locale = "fr", apiLevel = Build.VERSION_CODES.TIRAMISU)
annotation class LocalePreview
