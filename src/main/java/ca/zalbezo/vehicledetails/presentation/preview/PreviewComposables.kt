/*
 * Two small composables used by the details preview: a grey block shown while loading and the call
 * button styled as the main action.
 */
package ca.zalbezo.vehicledetails.presentation.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.vehicledetails.R

/** The grey block shown in place of the details while they load. */
@Composable
fun Skeleton(modifier: Modifier = Modifier) {
    // An empty Box has no height of its own, so it shows only if the modifier passed in gives it
    // one.
    Box(modifier.fillMaxWidth().background(AxleTheme.colors.layer_03))
}

/** The details' main call to action, as the preview shows it. */
@Composable
fun MainButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Same call label as callButton, but drawn as a primary button without passing an icon.
    AxlePrimaryButton(text = R.string.call.asTextResource(), onClick = onClick, modifier = modifier)
}
