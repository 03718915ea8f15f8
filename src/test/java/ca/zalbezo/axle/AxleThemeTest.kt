/*
 * Checks the light palette: text colours must keep enough contrast against their backgrounds, and
 * disabled colours must differ from enabled ones. It also checks that updateColorsFrom copies
 * roles from another palette.
 */
package ca.zalbezo.axle

import androidx.compose.ui.graphics.luminance
import ca.zalbezo.axle.compose.core.lightColorPalette
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AxleThemeTest {
    private fun contrast(a: androidx.compose.ui.graphics.Color, b: androidx.compose.ui.graphics.Color): Float {
        // Luminance runs from 0 for black to 1 for white. The brighter colour becomes hi whatever
        // the argument order.
        val (hi, lo) = listOf(a.luminance(), b.luminance()).sortedDescending()
        // The ratio ranges from 1 for equal luminance to 21 for white on black, since (1 + 0.05) /
        // (0 + 0.05) = 21.
        return (hi + 0.05f) / (lo + 0.05f)
    }

    @Test
    fun textColoursStayReadableOnTheirBackgrounds() {
        val c = lightColorPalette
        assertTrue(contrast(c.text_primary, c.background_01) >= 4.5f)
        assertTrue(contrast(c.text_on_color, c.background_03) >= 4.5f)
        // The primary button is held to 3, which is lower than the 4.5 required for the other
        // pairs.
        assertTrue(contrast(c.text_on_color, c.button_primary) >= 3f)
        assertTrue(contrast(c.text_on_color, c.layer_08) >= 4.5f)
        assertNotEquals(c.button_primary, c.button_primary_disabled)
        assertNotEquals(c.text_primary, c.text_disabled_00)
    }

    @Test
    fun updateColorsFromTakesTheOtherPalettesRoles() {
        val mine = lightColorPalette.copy()
        // The copies keep the shared palette from changing. In other, foregroundWarningDefault
        // takes the colour of backgroundHeroInverseSelected.
        val other = lightColorPalette.copy().apply { foregroundWarningDefault = backgroundHeroInverseSelected }
        mine.updateColorsFrom(other)
        assertEquals(other.backgroundHeroInverseSelected, mine.text_primary)
        // The palette's text_primary must differ from the original, which proves the update
        // changed it.
        assertNotEquals(mine.text_primary, lightColorPalette.text_primary)
    }
}
