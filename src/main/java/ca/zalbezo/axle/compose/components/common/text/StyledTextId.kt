package ca.zalbezo.axle.compose.components.common.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle

/**
 * Used to render styled texts by using only one translation value
 *
 * @param id Resource id of the string that indicates the piece of text that has to be styled
 * @param spanStyle Used to apply styles like colour or font weight
 */
public data class StyledTextId(
    @StringRes val id: Int,
    override val spanStyle: SpanStyle,
) : StyledRange() {
    /**
     * The styled fragment is a separate translated string, so it must appear verbatim inside the
     * full translated text for the range to be found.
     */
    @Composable
    override fun stringToStyle(): String = stringResource(id)
}
