/*
 * Builds a family of Compose buttons. A base button provides NoRippleTheme as the ripple
 * configuration and switches its background and label colors between a normal and a pressed
 * ButtonColors set, using the pressed state read from its interaction source. The accent, primary
 * and secondary variants supply default color sets and an optional drawable icon, then delegate to
 * the base. The secondary variant creates its own interaction source so the same pressed state can
 * also color its outline before being passed down. Preview helpers build a fixed list of
 * configurations and wrap each one in the theme with a labeled text and a padding modifier.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.Button

import ca.zalbezo.axle.compose.components.common.animations.AnimatedButtonColors
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.internal.accentButtonColors
import ca.zalbezo.axle.compose.components.foundation.internal.accentButtonPressedColors
import ca.zalbezo.axle.compose.components.foundation.internal.outlinedButtonSize
import ca.zalbezo.axle.compose.components.foundation.internal.primaryButtonColors
import ca.zalbezo.axle.compose.components.foundation.internal.primaryButtonPressedColors
import ca.zalbezo.axle.compose.components.foundation.internal.secondaryButtonColors
import ca.zalbezo.axle.compose.components.foundation.internal.secondaryButtonPressedColors
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.unofficial_core.NoRippleTheme
import ca.zalbezo.axle.core.R

/**
 * Text style for the button label of the given size.
 */
@Composable
public fun ButtonSize.textStyle(): TextStyle = when (this) {
  // Large labels use the body typography and Small labels use caption; both are bold and centered.
  ButtonSize.Large -> AxleTheme.typography.body.copy(
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
  )
  ButtonSize.Small -> AxleTheme.typography.caption.copy(
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center,
  )
}

/**
 * [AxleButton] is a [Button] with no ripple and custom content colors based on the interaction state.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
public fun AxleButton(
  text: TextResource,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  source: MutableInteractionSource = remember { MutableInteractionSource() },
  size: ButtonSize = ButtonSize.Large,
  icon: (@Composable RowScope.() -> Unit)? = null,
  elevation: Dp? = null,
  shape: Shape = AxleTheme.shapes.button,
  stroke: BorderStroke? = null,
  colors: ButtonColors = ButtonDefaults.buttonColors(),
  pressedColors: ButtonColors = colors,
  values: PaddingValues = size.paddingValues,
) {
  // Figure out what state the button is in.
  val buttonIsPressed by source.collectIsPressedAsState()

  // Get an animated version of the colors depending on the interaction state.
  val animatedColors = AnimatedButtonColors(colors, pressedColors)
  // Picks the content color from the normal or pressed set, based on both enabled and pressed; the
  // label at the bottom reads this value.
  val animatedContentColor = animatedColors.contentColor(enabled, buttonIsPressed)
  // The background color is taken from a second AnimatedButtonColors built from the same two color
  // sets.
  val animatedBackgroundColor = AnimatedButtonColors(colors, pressedColors).backgroundColor(enabled, buttonIsPressed)

  // Only the two background colors are overridden here, so Button's own content colors stay at
  // ButtonDefaults; the label gets its color directly from AxleText instead. The disabled
  // background always comes from the normal set, so a disabled button never shows the pressed
  // palette.
  val buttonColors = ButtonDefaults.buttonColors(
    backgroundColor = animatedBackgroundColor.value,
    disabledBackgroundColor = colors.backgroundColor(false).value,
  )

  // Everything inside Button sees NoRippleTheme, so pressing shows only the color change.
  CompositionLocalProvider(LocalRippleConfiguration provides NoRippleTheme) {
    // The caller's modifier comes first, then the ButtonSize minimum width and height are added as
    // default minimums.
    Button(
      onClick = onClick,
      modifier = modifier.defaultMinSize(
        minWidth = size.minWidth,
        minHeight = size.minHeight,
      ),
      enabled = enabled,
      interactionSource = source,
      elevation = elevation?.run {
        // A null elevation leaves Button's own default elevation. A non-null value sets only the
        // resting elevation; the other elevation states keep ButtonDefaults values.
        ButtonDefaults.elevation(defaultElevation = this)
      },
      shape = shape,
      border = stroke,
      colors = buttonColors,
      contentPadding = values,
    ) {
      // The icon runs in the button's RowScope, and the 4.dp gap is added only when an icon
      // exists, so text-only buttons get no leading space.
      icon?.invoke(this)
      if (icon != null) {
        Spacer(Modifier.width(4.dp))
      }
      AxleText(
        text = text,
        color = animatedContentColor.value,
        style = size.textStyle(),
      )
    }
  }
}

/**
 * Accent variant. An iconResId of 0 means no icon. The icon tint comes from
 * colors.contentColor(enabled) only, so unlike the label it does not take the pressed content
 * color. AxleButton keeps its default interaction source.
 */
@Composable
public fun AxleAccentButton(
  text: TextResource,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  size: ButtonSize = ButtonSize.Large,
  @DrawableRes iconResId: Int = 0,
  elevation: Dp? = null,
  colors: ButtonColors = accentButtonColors(),
  pressedColors: ButtonColors = accentButtonPressedColors(),
) {
  val animatedContentColor = colors.contentColor(enabled)
  // The icon lambda is built only for a nonzero resource id; otherwise null is passed, so
  // AxleButton skips both the icon and its spacer.
  val icon: (@Composable RowScope.() -> Unit)? = if (iconResId != 0) {
    {
      Icon(drawableRes = iconResId, tint = animatedContentColor.value)
    }
  } else null

  AxleButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    size = size,
    icon = icon,
    elevation = elevation,
    colors = colors,
    pressedColors = pressedColors,
  )
}

/**
 * Primary variant. It is built like the accent one: the icon is shown only when iconResId is
 * nonzero, and its tint comes from the unpressed content color.
 */
@Composable
public fun AxlePrimaryButton(
  text: TextResource,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  size: ButtonSize = ButtonSize.Large,
  @DrawableRes iconResId: Int = 0,
  elevation: Dp? = null,
  colors: ButtonColors = primaryButtonColors(),
  pressedColors: ButtonColors = primaryButtonPressedColors(),
) {
  val animatedContentColor = colors.contentColor(enabled)
  val icon: (@Composable RowScope.() -> Unit)? = if (iconResId != 0) {
    {
      Icon(drawableRes = iconResId, tint = animatedContentColor.value)
    }
  } else null

  AxleButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    size = size,
    icon = icon,
    elevation = elevation,
    colors = colors,
    pressedColors = pressedColors,
  )
}

/**
 * Secondary, outlined variant. It shares one interaction source with AxleButton so the border,
 * icon and label all react to the same press.
 */
@Composable
public fun AxleSecondaryButton(
  text: TextResource,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  size: ButtonSize = ButtonSize.Large,
  @DrawableRes iconResId: Int = 0,
  elevation: Dp? = null,
  colors: ButtonColors = secondaryButtonColors(),
  pressedColors: ButtonColors = secondaryButtonPressedColors(),
) {
  // This same source is passed as source to AxleButton. A separate one would let the border and
  // the button colors see different pressed states.
  val buttonSource = remember { MutableInteractionSource() }
  val buttonIsPressed by buttonSource.collectIsPressedAsState()

  val animatedColors = AnimatedButtonColors(colors, pressedColors)
  val animatedContentColor = animatedColors.contentColor(enabled, buttonIsPressed)

  // The border takes the pressed background color while pressed, otherwise the content color.
  val activeState = if (buttonIsPressed) {
    // For example, at rest the border matches the label's content color; while held it takes the
    // pressed set's background color.
    pressedColors.backgroundColor(enabled)
  } else {
    colors.contentColor(enabled)
  }

  // The border width is always outlinedButtonSize; only its color changes with state.
  val borderStroke = BorderStroke(outlinedButtonSize, activeState.value)

  val icon: (@Composable RowScope.() -> Unit)? = if (iconResId != 0) {
    {
      // The tint here uses the pressed-aware content color, so the icon changes together with the
      // label.
      Icon(drawableRes = iconResId, tint = animatedContentColor.value)
    }
  } else null

  AxleButton(
    text = text,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    size = size,
    source = buttonSource,
    icon = icon,
    elevation = elevation,
    stroke = borderStroke,
    colors = colors,
    pressedColors = pressedColors,
  )
}

/**
 * Returns 11 preview configurations that combine disabled, Small size, an icon and full width;
 * entries without buttonSize use ButtonPreviewData's default size. Icons appear only in Small
 * entries.
 */
internal fun buttonPreviewSequence(title: String): Sequence<ButtonPreviewData> {
  val iconResId = R.drawable.ic_sys_save
  return sequenceOf(
    ButtonPreviewData(text = title),
    ButtonPreviewData(text = title, enabled = false),
    ButtonPreviewData(text = title, buttonSize = ButtonSize.Small),
    ButtonPreviewData(text = title, buttonSize = ButtonSize.Small, enabled = false),
    ButtonPreviewData(text = title, iconResId = iconResId, buttonSize = ButtonSize.Small),
    ButtonPreviewData(text = title, iconResId = iconResId, buttonSize = ButtonSize.Small, enabled = false),
    ButtonPreviewData(text = title, maxWidth = true),
    ButtonPreviewData(text = title, enabled = false, maxWidth = true),
    ButtonPreviewData(text = title, buttonSize = ButtonSize.Small, maxWidth = true),
    ButtonPreviewData(text = title, iconResId = iconResId, buttonSize = ButtonSize.Small, maxWidth = true),
    ButtonPreviewData(text = title, buttonSize = ButtonSize.Small, enabled = false, maxWidth = true),
  )
}

/**
 * Short size tag appended to preview labels so each preview shows which size it renders.
 */
private fun ButtonSize.sizeLabel(): String = when (this) {
  ButtonSize.Large -> "LG"
  ButtonSize.Small -> "SM"
}

/**
 * composed is used so the theme spacing can be read during composition. Full width is applied
 * after the padding when maxWidth is set.
 */
private fun Modifier.buttonPreview(buttonPreviewData: ButtonPreviewData): Modifier = composed {
  val space8 = AxleTheme.dimensions.space8
  var modifier: Modifier = remember { Modifier.padding(space8) }
  if (buttonPreviewData.maxWidth) {
    modifier = modifier.fillMaxWidth()
  }
  modifier
}

/**
 * Runs the content inside AxleTheme. For a Small entry titled "Save", the label becomes "Save -
 * SM", and the modifier carries the padding plus full width if requested.
 */
@Composable
public fun ButtonPreviewWrapper(
  buttonPreviewData: ButtonPreviewData,
  content: @Composable (textResource: TextResource, buttonPreviewModifier: Modifier) -> Unit,
): Unit = AxleTheme {
  // Label the button with its text and size.
  val buttonText = "${buttonPreviewData.text} - ${buttonPreviewData.buttonSize.sizeLabel()}".asTextResource()
  content(buttonText, Modifier.buttonPreview(buttonPreviewData))
}

/**
 * Renders one accent button per provided configuration, with a no-op click and default elevation
 * and colors.
 */
@Composable
@Preview(group = "Accent Buttons", name = "Accent", showBackground = true)
private fun AxleAccentButtonPreview(
  @PreviewParameter(AccentButtonPreviewProvider::class) buttonPreviewData: ButtonPreviewData,
): Unit = ButtonPreviewWrapper(buttonPreviewData = buttonPreviewData) { textResource: TextResource, buttonPreviewModifier: Modifier ->
  AxleAccentButton(
    text = textResource,
    onClick = {},
    modifier = buttonPreviewModifier,
    enabled = buttonPreviewData.enabled,
    size = buttonPreviewData.buttonSize,
    iconResId = buttonPreviewData.iconResId,
  )
}

/**
 * Same preview shape as the accent preview, using the primary button and its provider.
 */
@Composable
@Preview(group = "Primary Buttons", name = "Primary", showBackground = true)
private fun AxlePrimaryButtonPreview(
  @PreviewParameter(PrimaryButtonPreviewProvider::class) buttonPreviewData: ButtonPreviewData,
): Unit = ButtonPreviewWrapper(buttonPreviewData = buttonPreviewData) { textResource: TextResource, buttonPreviewModifier: Modifier ->
  AxlePrimaryButton(
    text = textResource,
    onClick = {},
    modifier = buttonPreviewModifier,
    enabled = buttonPreviewData.enabled,
    size = buttonPreviewData.buttonSize,
    iconResId = buttonPreviewData.iconResId,
  )
}

/**
 * Same preview shape, using the secondary button, so the outline border appears in each
 * configuration.
 */
@Composable
@Preview(group = "Secondary Buttons", name = "Secondary", showBackground = true)
private fun AxleSecondaryButtonPreview(
  @PreviewParameter(SecondaryButtonPreviewProvider::class) buttonPreviewData: ButtonPreviewData,
): Unit = ButtonPreviewWrapper(buttonPreviewData = buttonPreviewData) { textResource: TextResource, buttonPreviewModifier: Modifier ->
  AxleSecondaryButton(
    text = textResource,
    onClick = {},
    modifier = buttonPreviewModifier,
    enabled = buttonPreviewData.enabled,
    size = buttonPreviewData.buttonSize,
    iconResId = buttonPreviewData.iconResId,
  )
}
