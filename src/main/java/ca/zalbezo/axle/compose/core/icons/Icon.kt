package ca.zalbezo.axle.compose.core.icons

import androidx.annotation.DrawableRes
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import ca.zalbezo.axle.compose.core.util.drawableResourceId

/**
 * [Composable] that lays out and draws a given drawable included in an Android resource.
 *
 * It reads the integer resource id [drawableRes] to load the asset and records that id in the
 * semantics of the layout node.
 *
 * @param drawableRes Integer resource to draw.
 * @param modifier The [Modifier] to apply to this layout node.
 * @param contentDescription Text used by accessibility services to describe what this icon
 *   represents. This should always be provided unless this icon is used for decorative purposes,
 *   and does not represent a meaningful action that a user can take.
 * @param tint Color to apply to the icon. Note that alpha changes will provide transparency only -
 *   if you wish to make the icon 'disabled' and semi-transparent, use the [LocalContentAlpha] to
 *   alter the alpha for the icon. If you want a fixed-alpha icon (e.g. disabled
 *   buttons etc), use the [disabledAlpha][androidx.compose.material.ContentAlpha.disabled]
 *   or [medium][androidx.compose.material.ContentAlpha.medium] helpers for the disabled & medium
 *   emphasis alpha respectively.
 */
@Composable
public fun Icon(
   @DrawableRes drawableRes: Int,
   modifier: Modifier = Modifier,
   contentDescription: String? = null,
   tint: Color = LocalContentColor.current
) {
   // Loads the drawable during composition. An id that is not a valid drawable throws here rather
   // than drawing nothing.
   val painter = painterResource(drawableRes)
   androidx.compose.material.Icon(
      painter = painter,
      contentDescription = contentDescription,
      modifier = modifier.semantics {
         // Records the resource id in the node's semantics so the drawn drawable can be identified
         // from the semantics tree, for example in UI tests. It is applied after the caller's
         // modifier chain, so it is always present whatever the caller passed.
         drawableResourceId = drawableRes
      },
      tint = tint
   )
}

/**
 * [Composable] that lays out and draws a given [ImageVector].
 *
 * @param imageVector Image vector to draw.
 * @param modifier The [Modifier] to apply to this layout node.
 * @param contentDescription Text used by accessibility services to describe what this icon
 *   represents. This should always be provided unless this icon is used for decorative purposes,
 *   and does not represent a meaningful action that a user can take.
 * @param tint Color to apply to the icon. Note that alpha changes will provide transparency only -
 *   if you wish to make the icon 'disabled' and semi-transparent, use the [LocalContentAlpha] to
 *   alter the alpha for the icon. If you want a fixed-alpha icon (e.g. disabled
 *   buttons etc), use the [disabledAlpha][androidx.compose.material.ContentAlpha.disabled]
 *   or [medium][androidx.compose.material.ContentAlpha.medium] helpers for the disabled & medium
 *   emphasis alpha respectively.
 */
@Composable
public fun Icon(
   imageVector: ImageVector,
   modifier: Modifier = Modifier,
   contentDescription: String? = null,
   tint: Color = LocalContentColor.current
) {
   // Passes straight through with no resource id in semantics, because an ImageVector has no
   // resource id to record.
   androidx.compose.material.Icon(
      imageVector = imageVector,
      contentDescription = contentDescription,
      modifier = modifier,
      tint = tint
   )
}
