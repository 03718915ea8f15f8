/*
 * Defines the raw tone scales, the public named colors built from them, the light palette that
 * maps tones to AxleColors roles, and the composition-local wiring that hands a palette to
 * composables. ProvideAxleColors takes a palette, keeps its own private copy for the life of the
 * composition, refreshes that copy from the argument on every recomposition and publishes it
 * through LocalColors. Because the published instance never changes, palette updates reach readers
 * through the per-role state inside AxleColors rather than through the composition local.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * All values are full ARGB with an ff alpha, so every tone in this file is fully opaque.
 */
private val white = Color(0xffffffff)
/**
 * The tone scales are private, so outside this file they can only be reached through the public
 * aliases below and through lightColorPalette. Each family is a separate scale keyed by its number
 * suffix; red, blue and green run up to 950, and the others stop at 900.
 */
private val gray50 = Color(0xfff9f9f9)
private val gray100 = Color(0xfff1f1f1)
private val gray200 = Color(0xffe5e5e5)
private val gray300 = Color(0xffd8d8d8)
private val gray400 = Color(0xffbdbdbd)
private val gray500 = Color(0xff9e9e9e)
private val gray600 = Color(0xff757575)
private val gray700 = Color(0xff616161)
private val gray800 = Color(0xff3e3e3e)
private val gray900 = Color(0xff212121)
private val red50 = Color(0xfffff4f6)
private val red100 = Color(0xffffeaed)
private val red200 = Color(0xffffcacf)
private val red300 = Color(0xfff69493)
private val red400 = Color(0xffed6969)
private val red500 = Color(0xfff74342)
private val red600 = Color(0xfffc2b22)
private val red700 = Color(0xffed1c24)
private val red800 = Color(0xffdb071e)
private val red900 = Color(0xffce0015)
private val red950 = Color(0xffc10004)
private val blue50 = Color(0xfff5faff)
private val blue100 = Color(0xffe2f1ff)
private val blue200 = Color(0xffb9dcff)
private val blue300 = Color(0xff8ac8ff)
private val blue400 = Color(0xff57b2ff)
private val blue500 = Color(0xff29a0ff)
private val blue600 = Color(0xff0090ff)
private val blue700 = Color(0xff0082fa)
private val blue800 = Color(0xff076ee6)
private val blue900 = Color(0xff105dd3)
private val blue950 = Color(0xff173db4)
private val green50 = Color(0xfffbfefb)
private val green100 = Color(0xffe9f6e8)
private val green200 = Color(0xffcae9c7)
private val green300 = Color(0xffa7dca4)
private val green400 = Color(0xff83cf7e)
private val green500 = Color(0xff67c461)
private val green600 = Color(0xff4cb944)
private val green700 = Color(0xff42aa3b)
private val green800 = Color(0xff359730)
private val green900 = Color(0xff298625)
private val green950 = Color(0xff0d670f)
private val teal50 = Color(0xffe4f2f1)
private val teal100 = Color(0xffbce0dc)
private val teal200 = Color(0xff93ccc5)
private val teal300 = Color(0xff6fb8ae)
private val teal400 = Color(0xff5ba89d)
private val teal500 = Color(0xff4b998c)
private val teal600 = Color(0xff468c7f)
private val teal700 = Color(0xff407c70)
private val teal800 = Color(0xff396c61)
private val teal900 = Color(0xff2d4f46)
private val yellow50 = Color(0xfffbf6df)
private val yellow100 = Color(0xfff6e7ad)
private val yellow200 = Color(0xffefd777)
private val yellow300 = Color(0xffe9c83f)
private val yellow400 = Color(0xffe6bc00)
private val yellow500 = Color(0xffe3b100)
private val yellow600 = Color(0xffe4a400)
private val yellow700 = Color(0xffe59100)
private val yellow800 = Color(0xffe58100)
private val yellow900 = Color(0xffe56100)
private val purple50 = Color(0xffebe7f2)
private val purple100 = Color(0xffccc4de)
private val purple200 = Color(0xffab9ec9)
private val purple300 = Color(0xff8b77b4)
private val purple400 = Color(0xff735ba4)
private val purple500 = Color(0xff5d4195)
private val purple600 = Color(0xff553c8f)
private val purple700 = Color(0xff4a3486)
private val purple800 = Color(0xff412e7d)
private val purple900 = Color(0xff31236f)
/**
 * These public names are aliases of the private tones, so axle_Ferrari is the same color as
 * red700. Only axle_Forrester, axle_Mini, axle_Royce and axle_Tundra have values of their own.
 */
val axle_Ferrari = red700
/**
 * axle_Beetle is blue800, the tone that lightColorPalette gives primaryHeroTop, so it matches the
 * palette's secondary and button_secondary only while that mapping holds. A palette changed
 * through updateColorsFrom does not move these constants.
 */
val axle_Beetle = blue800
val axle_Forrester = Color(0xff39811b)
val axle_Jaguar = yellow400
val axle_Mini = Color(0xff619de3)
val axle_Royce = Color(0xff440c93)
val axle_Soul = purple400
val axle_Thunderbird = teal300
val axle_Tundra = Color(0xff7eab6e)
/**
 * axle_Highlander is white, the tone the light palette gives to background,
 * foregroundHeroInverseDefault and several other roles.
 */
val axle_Highlander = white
val axle_Mirage = gray50
val axle_Phantom = gray100
val axle_Tacoma = gray200
val axle_Echo = gray300
/**
 * axle_Silverado and axle_Mustang are gray600 and gray800, the grays behind text_secondary and
 * text_primary in the light palette.
 */
val axle_Silverado = gray600
val axle_Mustang = gray800
val axle_Spyder = gray900
/**
 * This holds the same value as blue800 and axle_Beetle but is written as its own literal, so
 * changing blue800 leaves it as it is.
 */
val facebook_blue = Color(0xff076ee6)
/**
 * The light palette is built only from the private tones above, so changing one tone changes every
 * role mapped to it here. Several roles share one tone, for example gray800 backs
 * foregroundHeroInverseSelected, foregroundWarningDefault, tertiaryDefault and more.
 */
val lightColorPalette = AxleColors(
  // primary background colors:
  primaryBackgroundTopProgressive = red600,
  primaryBackgroundProgressive = red700,
  primaryBackgroundBottomProgressive = red800,
  primaryBackgroundTopRegressive = red200,
  primaryBackgroundRegressive = red50,
  primaryBackgroundBottomRegressive = blue700,
  primaryHeroTop = blue800,
  primaryHeroBase = blue900,
  primaryHeroBottom = blue200,
  primaryHeroContentTop = blue100,
  primaryHeroContentBase = blue50,
  primaryHeroContentBottom = blue300,
  // information background colors:
  informationBackgroundBase = green600,
  informationBackgroundTop = green700,
  informationBackgroundBottom = green800,
  successBackgroundTop = green200,
  successBackgroundBase = green100,
  successBackgroundBottom = green50,
  errorBackgroundTop = yellow400,
  errorBackgroundBase = gray600,
  errorBackgroundBottom = gray100,
  // button foreground colors:
  foregroundHeroInverseDefault = white,
  foregroundHeroInverseSelected = gray800,
  foregroundHeroInverseDisabled = gray50,
  foregroundNeutralDefault = gray300,
  foregroundNeutralDisabled = gray800,
  foregroundPrimaryDefault = gray600,
  foregroundSuccessSelected = gray300,
  foregroundSuccessDisabled = gray600,
  foregroundWarningDefault = gray800,
  foregroundErrorSelected = white,
  foregroundHeroSelected = white,
  foregroundHeroDisabled = gray100,
  foregroundPrimaryInverseDefault = gray300,
  foregroundPrimaryInverseDisabled = white,
  tertiaryDefault = gray800,
  tertiarySelected = gray600,
  tertiarySuccess = white,
  tertiaryInformation = gray50,
  // background colors:
  backgroundHeroDefault = gray100,
  backgroundHeroSelected = gray800,
  backgroundNeutralDefault = gray300,
  backgroundNeutralSelected = gray200,
  backgroundPrimaryInverseDefault = gray300,
  backgroundPrimaryInverseSelected = gray600,
  backgroundPrimarySelected = gray800,
  backgroundHeroInverseSelected = white,
  backgroundHeroInverseDisabled = gray800,
  backgroundSecondaryDefault = gray600,
)

/**
 * Reading LocalColors with no ProvideAxleColors above it fails at once with this error rather than
 * quietly falling back to a default palette. Being static, a new value recomposes the whole
 * subtree below the provider instead of only the readers.
 */
val LocalColors = staticCompositionLocalOf<AxleColors> {
    // error() throws IllegalStateException with this message the first time a composable reads
    // LocalColors.current with no provider above it.
    error("No AxleColorPalette provided")
}

/**
 * Example: the first call with lightColorPalette copies it. If a later recomposition passes a
 * palette that differs only in primaryBackgroundProgressive, updateColorsFrom changes that one
 * role. Only composables reading it, through primary, button_primary, cta_primary or status_error,
 * then recompose, because LocalColors still holds the same object and so the static local is never
 * invalidated.
 */
@Composable
fun ProvideAxleColors(
    colors: AxleColors,
    content: @Composable () -> Unit
) {
    // The copy is made once, on the first composition, and kept across recompositions. Later calls
    // with a different colors object do not make a new copy; they only reach the palette through
    // updateColorsFrom below.
    val colorsPalette = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors]
        // provided, and overwrite the values set in it.
        colors.copy()
    }
    // This runs on every recomposition, so the remembered palette always takes the latest values
    // passed in as colors. The object given to LocalColors stays the same instance throughout.
    colorsPalette.updateColorsFrom(colors)
    // The palette is refreshed before it is provided, so content composed in this same pass
    // already reads the latest values.
    CompositionLocalProvider(LocalColors provides colorsPalette, content = content)
}
