/*
 * Holds a complete theme palette as one mutable object in which every role is its own Compose
 * snapshot state, so a role can change after the palette has been handed out. Colors come in
 * through the constructor by role. copy() snapshots the current roles into a fresh, independent
 * instance, and updateColorsFrom() overwrites every role of this instance from another one. The
 * snake_case getters hold no state of their own: each reads one role on every access, so they
 * follow updates, and a composable reading one subscribes to that role. Adding a role means
 * touching the constructor, its property, copy() and updateColorsFrom() together.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The palette by role (see [lightColorPalette]). Each role is snapshot state, so [updateColorsFrom]
 * recomposes only the readers of the roles that changed. The snake_case names used by the components
 * read these roles.
 */
@Stable
class AxleColors(
    primaryBackgroundTopProgressive: Color,
    primaryBackgroundProgressive: Color,
    primaryBackgroundBottomProgressive: Color,
    primaryBackgroundTopRegressive: Color,
    primaryBackgroundRegressive: Color,
    primaryBackgroundBottomRegressive: Color,
    primaryHeroTop: Color,
    primaryHeroBase: Color,
    primaryHeroBottom: Color,
    primaryHeroContentTop: Color,
    primaryHeroContentBase: Color,
    primaryHeroContentBottom: Color,
    informationBackgroundBase: Color,
    informationBackgroundTop: Color,
    informationBackgroundBottom: Color,
    successBackgroundTop: Color,
    successBackgroundBase: Color,
    successBackgroundBottom: Color,
    errorBackgroundTop: Color,
    errorBackgroundBase: Color,
    errorBackgroundBottom: Color,
    foregroundHeroInverseDefault: Color,
    foregroundHeroInverseSelected: Color,
    foregroundHeroInverseDisabled: Color,
    foregroundNeutralDefault: Color,
    foregroundNeutralDisabled: Color,
    foregroundPrimaryDefault: Color,
    foregroundSuccessSelected: Color,
    foregroundSuccessDisabled: Color,
    foregroundWarningDefault: Color,
    foregroundErrorSelected: Color,
    foregroundHeroSelected: Color,
    foregroundHeroDisabled: Color,
    foregroundPrimaryInverseDefault: Color,
    foregroundPrimaryInverseDisabled: Color,
    tertiaryDefault: Color,
    tertiarySelected: Color,
    tertiarySuccess: Color,
    tertiaryInformation: Color,
    backgroundHeroDefault: Color,
    backgroundHeroSelected: Color,
    backgroundNeutralDefault: Color,
    backgroundNeutralSelected: Color,
    backgroundPrimaryInverseDefault: Color,
    backgroundPrimaryInverseSelected: Color,
    backgroundPrimarySelected: Color,
    backgroundHeroInverseSelected: Color,
    backgroundHeroInverseDisabled: Color,
    backgroundSecondaryDefault: Color,
) {
    // Each role starts from the constructor parameter of the same name and may be reassigned
    // later. mutableStateOf uses structural equality by default, so assigning a Color equal to the
    // current one notifies no readers. Color is an immutable value type, so two palettes can share
    // one without a write to either reaching the other.
    var primaryBackgroundTopProgressive by mutableStateOf(primaryBackgroundTopProgressive)
    var primaryBackgroundProgressive by mutableStateOf(primaryBackgroundProgressive)
    var primaryBackgroundBottomProgressive by mutableStateOf(primaryBackgroundBottomProgressive)
    var primaryBackgroundTopRegressive by mutableStateOf(primaryBackgroundTopRegressive)
    var primaryBackgroundRegressive by mutableStateOf(primaryBackgroundRegressive)
    var primaryBackgroundBottomRegressive by mutableStateOf(primaryBackgroundBottomRegressive)
    var primaryHeroTop by mutableStateOf(primaryHeroTop)
    var primaryHeroBase by mutableStateOf(primaryHeroBase)
    var primaryHeroBottom by mutableStateOf(primaryHeroBottom)
    var primaryHeroContentTop by mutableStateOf(primaryHeroContentTop)
    var primaryHeroContentBase by mutableStateOf(primaryHeroContentBase)
    var primaryHeroContentBottom by mutableStateOf(primaryHeroContentBottom)
    // The information group is ordered Base, Top, Bottom, unlike the Top, Base, Bottom order of
    // the success and error groups. copy() passes its arguments in constructor order, so it
    // follows this same order.
    var informationBackgroundBase by mutableStateOf(informationBackgroundBase)
    var informationBackgroundTop by mutableStateOf(informationBackgroundTop)
    var informationBackgroundBottom by mutableStateOf(informationBackgroundBottom)
    var successBackgroundTop by mutableStateOf(successBackgroundTop)
    var successBackgroundBase by mutableStateOf(successBackgroundBase)
    var successBackgroundBottom by mutableStateOf(successBackgroundBottom)
    var errorBackgroundTop by mutableStateOf(errorBackgroundTop)
    var errorBackgroundBase by mutableStateOf(errorBackgroundBase)
    var errorBackgroundBottom by mutableStateOf(errorBackgroundBottom)
    var foregroundHeroInverseDefault by mutableStateOf(foregroundHeroInverseDefault)
    var foregroundHeroInverseSelected by mutableStateOf(foregroundHeroInverseSelected)
    var foregroundHeroInverseDisabled by mutableStateOf(foregroundHeroInverseDisabled)
    var foregroundNeutralDefault by mutableStateOf(foregroundNeutralDefault)
    var foregroundNeutralDisabled by mutableStateOf(foregroundNeutralDisabled)
    var foregroundPrimaryDefault by mutableStateOf(foregroundPrimaryDefault)
    var foregroundSuccessSelected by mutableStateOf(foregroundSuccessSelected)
    var foregroundSuccessDisabled by mutableStateOf(foregroundSuccessDisabled)
    var foregroundWarningDefault by mutableStateOf(foregroundWarningDefault)
    var foregroundErrorSelected by mutableStateOf(foregroundErrorSelected)
    var foregroundHeroSelected by mutableStateOf(foregroundHeroSelected)
    var foregroundHeroDisabled by mutableStateOf(foregroundHeroDisabled)
    var foregroundPrimaryInverseDefault by mutableStateOf(foregroundPrimaryInverseDefault)
    var foregroundPrimaryInverseDisabled by mutableStateOf(foregroundPrimaryInverseDisabled)
    var tertiaryDefault by mutableStateOf(tertiaryDefault)
    var tertiarySelected by mutableStateOf(tertiarySelected)
    var tertiarySuccess by mutableStateOf(tertiarySuccess)
    var tertiaryInformation by mutableStateOf(tertiaryInformation)
    var backgroundHeroDefault by mutableStateOf(backgroundHeroDefault)
    var backgroundHeroSelected by mutableStateOf(backgroundHeroSelected)
    var backgroundNeutralDefault by mutableStateOf(backgroundNeutralDefault)
    var backgroundNeutralSelected by mutableStateOf(backgroundNeutralSelected)
    var backgroundPrimaryInverseDefault by mutableStateOf(backgroundPrimaryInverseDefault)
    var backgroundPrimaryInverseSelected by mutableStateOf(backgroundPrimaryInverseSelected)
    var backgroundPrimarySelected by mutableStateOf(backgroundPrimarySelected)
    var backgroundHeroInverseSelected by mutableStateOf(backgroundHeroInverseSelected)
    var backgroundHeroInverseDisabled by mutableStateOf(backgroundHeroInverseDisabled)
    var backgroundSecondaryDefault by mutableStateOf(backgroundSecondaryDefault)

    // The aliases below are computed getters, not stored values, so several can resolve to the
    // same role. For example, primary, button_primary and cta_primary all read
    // primaryBackgroundProgressive, which is red700 in lightColorPalette, and changing that one
    // role moves all three together.
    val primary: Color get() = primaryBackgroundProgressive
    val secondary: Color get() = primaryHeroTop
    val secondary_light: Color get() = primaryHeroBottom
    val secondary_lit: Color get() = primaryHeroContentTop
    val secondary_lightest: Color get() = primaryHeroContentBase
    // This reads primaryBackgroundRegressive, which is red50 in the light palette, so it does not
    // follow primary.
    val primary_bg_027_tc_033: Color get() = primaryBackgroundRegressive
    // Text roles are mapped to tones, not to roles of the same name. text_primary and icon_primary
    // read foregroundWarningDefault, which lightColorPalette sets to gray800. text_secondary and
    // border_01 read foregroundPrimaryDefault, which is gray600 there.
    val text_primary: Color get() = foregroundWarningDefault
    val text_primary_0d7: Color get() = tertiaryDefault
    val text_secondary: Color get() = foregroundPrimaryDefault
    val text_helper: Color get() = tertiarySelected
    val text_on_color: Color get() = foregroundHeroInverseDefault
    val text_primary_inverse: Color get() = foregroundHeroSelected
    // text_disabled_00, cta_disabled_00, icon_disabled and iconDisabled all read
    // foregroundNeutralDefault, gray300 in the light palette, so one assignment to that role
    // changes every disabled color at once.
    val text_disabled_00: Color get() = foregroundNeutralDefault
    val text_interactive_00: Color get() = primaryHeroBase
    val text_interactive_01: Color get() = primaryHeroTop
    // text_error shares primaryBackgroundBottomProgressive, red800 in the light palette, with
    // button_primary_pressed and cta_primary_active, whereas status_error reads
    // primaryBackgroundProgressive, which is red700.
    val text_error: Color get() = primaryBackgroundBottomProgressive
    val text_information: Color get() = informationBackgroundBottom
    // background and background_01 are two names for backgroundHeroInverseSelected, white in the
    // light palette. Likewise background_02 and layer_02 both read backgroundHeroDefault, and
    // background_04 and layer_05 both read backgroundNeutralSelected.
    val background: Color get() = backgroundHeroInverseSelected
    val background_01: Color get() = backgroundHeroInverseSelected
    val background_02: Color get() = backgroundHeroDefault
    val background_03: Color get() = backgroundHeroSelected
    val background_04: Color get() = backgroundNeutralSelected
    val layer_01: Color get() = tertiaryInformation
    val layer_02: Color get() = backgroundHeroDefault
    val layer_03: Color get() = backgroundNeutralDefault
    val layer_05: Color get() = backgroundNeutralSelected
    val layer_06: Color get() = backgroundSecondaryDefault
    val layer_08: Color get() = backgroundPrimarySelected
    // Each button family reads three roles from one group. The primary button uses the progressive
    // red roles (red700, red800 and red200 in the light palette), and the secondary button uses
    // the hero blue roles (blue800, blue900 and blue200).
    val button_primary: Color get() = primaryBackgroundProgressive
    val button_primary_pressed: Color get() = primaryBackgroundBottomProgressive
    val button_primary_disabled: Color get() = primaryBackgroundTopRegressive
    val button_secondary: Color get() = primaryHeroTop
    val button_secondary_pressed: Color get() = primaryHeroBase
    val button_secondary_disabled: Color get() = primaryHeroBottom
    // The accent button crosses groups: its default and pressed colors come from the information
    // roles (green600 and green800), but its disabled color comes from successBackgroundTop, which
    // is green200.
    val button_accent: Color get() = informationBackgroundBase
    val button_accent_pressed: Color get() = informationBackgroundBottom
    val button_accent_disabled: Color get() = successBackgroundTop
    val cta_primary: Color get() = primaryBackgroundProgressive
    val cta_primary_active: Color get() = primaryBackgroundBottomProgressive
    val cta_secondary: Color get() = primaryHeroTop
    // cta_highlight and border_caution both read errorBackgroundTop, which the light palette sets
    // to yellow400.
    val cta_highlight: Color get() = errorBackgroundTop
    val cta_disabled_00: Color get() = foregroundNeutralDefault
    val icon_primary: Color get() = foregroundWarningDefault
    val icon_disabled: Color get() = foregroundNeutralDefault
    val iconDisabled: Color get() = foregroundNeutralDefault
    val icon_on_color: Color get() = foregroundHeroInverseDefault
    val icon_on_image: Color get() = foregroundHeroSelected
    // status_success reads the same role as button_accent, informationBackgroundBase.
    val status_success: Color get() = informationBackgroundBase
    val status_error: Color get() = primaryBackgroundProgressive
    val border_00: Color get() = backgroundNeutralDefault
    val border_01: Color get() = foregroundPrimaryDefault
    val border_secondary: Color get() = primaryHeroTop
    val border_caution: Color get() = errorBackgroundTop

    // Arguments are positional and all of type Color, so a swapped pair still compiles and quietly
    // puts colors in the wrong roles; the order must match the constructor exactly. Inside this
    // method the names resolve to the current property values, so the copy captures every update
    // made so far. It also gets fresh state objects, so later writes to either palette do not
    // reach the other.
    fun copy() = AxleColors(primaryBackgroundTopProgressive, primaryBackgroundProgressive, primaryBackgroundBottomProgressive, primaryBackgroundTopRegressive, primaryBackgroundRegressive, primaryBackgroundBottomRegressive, primaryHeroTop, primaryHeroBase, primaryHeroBottom, primaryHeroContentTop, primaryHeroContentBase, primaryHeroContentBottom, informationBackgroundBase, informationBackgroundTop, informationBackgroundBottom, successBackgroundTop, successBackgroundBase, successBackgroundBottom, errorBackgroundTop, errorBackgroundBase, errorBackgroundBottom, foregroundHeroInverseDefault, foregroundHeroInverseSelected, foregroundHeroInverseDisabled, foregroundNeutralDefault, foregroundNeutralDisabled, foregroundPrimaryDefault, foregroundSuccessSelected, foregroundSuccessDisabled, foregroundWarningDefault, foregroundErrorSelected, foregroundHeroSelected, foregroundHeroDisabled, foregroundPrimaryInverseDefault, foregroundPrimaryInverseDisabled, tertiaryDefault, tertiarySelected, tertiarySuccess, tertiaryInformation, backgroundHeroDefault, backgroundHeroSelected, backgroundNeutralDefault, backgroundNeutralSelected, backgroundPrimaryInverseDefault, backgroundPrimaryInverseSelected, backgroundPrimarySelected, backgroundHeroInverseSelected, backgroundHeroInverseDisabled, backgroundSecondaryDefault)

    // Assigns all 49 roles from other in turn and only reads other, so other is left unchanged. A
    // role left out of this list would keep its old value after a new palette is applied. Calling
    // it with this palette itself reassigns each role to an equal value, which notifies no reader.
    fun updateColorsFrom(other: AxleColors) {
        primaryBackgroundTopProgressive = other.primaryBackgroundTopProgressive
        primaryBackgroundProgressive = other.primaryBackgroundProgressive
        primaryBackgroundBottomProgressive = other.primaryBackgroundBottomProgressive
        primaryBackgroundTopRegressive = other.primaryBackgroundTopRegressive
        primaryBackgroundRegressive = other.primaryBackgroundRegressive
        primaryBackgroundBottomRegressive = other.primaryBackgroundBottomRegressive
        primaryHeroTop = other.primaryHeroTop
        primaryHeroBase = other.primaryHeroBase
        primaryHeroBottom = other.primaryHeroBottom
        primaryHeroContentTop = other.primaryHeroContentTop
        primaryHeroContentBase = other.primaryHeroContentBase
        primaryHeroContentBottom = other.primaryHeroContentBottom
        informationBackgroundBase = other.informationBackgroundBase
        informationBackgroundTop = other.informationBackgroundTop
        informationBackgroundBottom = other.informationBackgroundBottom
        successBackgroundTop = other.successBackgroundTop
        successBackgroundBase = other.successBackgroundBase
        successBackgroundBottom = other.successBackgroundBottom
        errorBackgroundTop = other.errorBackgroundTop
        errorBackgroundBase = other.errorBackgroundBase
        errorBackgroundBottom = other.errorBackgroundBottom
        foregroundHeroInverseDefault = other.foregroundHeroInverseDefault
        foregroundHeroInverseSelected = other.foregroundHeroInverseSelected
        foregroundHeroInverseDisabled = other.foregroundHeroInverseDisabled
        foregroundNeutralDefault = other.foregroundNeutralDefault
        foregroundNeutralDisabled = other.foregroundNeutralDisabled
        foregroundPrimaryDefault = other.foregroundPrimaryDefault
        foregroundSuccessSelected = other.foregroundSuccessSelected
        foregroundSuccessDisabled = other.foregroundSuccessDisabled
        foregroundWarningDefault = other.foregroundWarningDefault
        foregroundErrorSelected = other.foregroundErrorSelected
        foregroundHeroSelected = other.foregroundHeroSelected
        foregroundHeroDisabled = other.foregroundHeroDisabled
        foregroundPrimaryInverseDefault = other.foregroundPrimaryInverseDefault
        foregroundPrimaryInverseDisabled = other.foregroundPrimaryInverseDisabled
        tertiaryDefault = other.tertiaryDefault
        tertiarySelected = other.tertiarySelected
        tertiarySuccess = other.tertiarySuccess
        tertiaryInformation = other.tertiaryInformation
        backgroundHeroDefault = other.backgroundHeroDefault
        backgroundHeroSelected = other.backgroundHeroSelected
        backgroundNeutralDefault = other.backgroundNeutralDefault
        backgroundNeutralSelected = other.backgroundNeutralSelected
        backgroundPrimaryInverseDefault = other.backgroundPrimaryInverseDefault
        backgroundPrimaryInverseSelected = other.backgroundPrimaryInverseSelected
        backgroundPrimarySelected = other.backgroundPrimarySelected
        backgroundHeroInverseSelected = other.backgroundHeroInverseSelected
        backgroundHeroInverseDisabled = other.backgroundHeroInverseDisabled
        backgroundSecondaryDefault = other.backgroundSecondaryDefault
    }
}
