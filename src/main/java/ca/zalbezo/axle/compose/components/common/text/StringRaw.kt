/*
 * Wraps a literal string as a StringResource that returns it unchanged, with no resource lookup.
 */
package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.runtime.Composable

@JvmInline
public value class StringRaw(
    public val value: String
) : StringResource {

    @Composable
    override fun asString(): String = value
}
