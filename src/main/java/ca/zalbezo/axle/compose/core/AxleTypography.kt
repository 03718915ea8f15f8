/*
 * Defines the fixed Axle text scale from displayXL at 35.sp down to tag at 10.sp, bold for heading
 * sizes and above, all in the platform sans-serif family.
 */
package ca.zalbezo.axle.compose.core

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Declared as an object, so the AxleTypography type has one instance and AxleTheme.typography can
 * only return these styles.
 */
@Immutable
object AxleTypography {
    /**
     * The 48.sp line height on 35.sp text leaves 13.sp of leading, about 1.37 times the font size.
     */
    val displayXL = TextStyle(
        fontSize = 35.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 48.sp
    )
    val displayLarge = TextStyle(
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 40.sp
    )
    val displayMedium = TextStyle(
        fontSize = 25.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 32.sp
    )
    val displaySmall = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 26.sp
    )
    val heading = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 24.sp
    )
    val body = TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 20.sp
    )
    val caption = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 16.sp
    )
    /**
     * Shares caption's 16.sp line height, so swapping caption for tag shrinks text from 12.sp to
     * 10.sp while each line keeps its height.
     */
    val tag = TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily.SansSerif,
        lineHeight = 16.sp
    )
}
