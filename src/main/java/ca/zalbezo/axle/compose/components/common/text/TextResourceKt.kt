@file:JvmName("TextResourceKt")

package ca.zalbezo.axle.compose.components.common.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import ca.zalbezo.axle.compose.core.util.stringResourceId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Create array of [TextResource] from array of [StringRes].
 */
fun arrayOfTextResource(vararg resourceIds: Int): Array<TextResource> {
    // Each id becomes an Id wrapper with no format args.
    return Array(resourceIds.size) { resourceIds[it].asTextResource() }
}

/**
 * Create array of [TextResource] from array of plain strings.
 */
fun arrayOfTextResource(vararg strings: String): Array<TextResource> {
    return Array(strings.size) { strings[it].asTextResource() }
}

/**
 * Plain string wrapped to [TextResource]
 */
fun String.asTextResource(): TextResource {
    return TextResource.Raw(StringRaw(this))
}

/**
 * String with annotated styles to [TextResource]
 */
fun String.asTextResourceAnnotatedStyledId(
    styles: ImmutableList<StyledTextId> = persistentListOf(),
): TextResource {
    return TextResource.Annotated.StyledId(StringRaw(this), styles)
}

fun String.asTextResourceAnnotatedStyledRaw(
    styles: ImmutableList<StyledTextRaw> = persistentListOf(),
): TextResource {
    return TextResource.Annotated.StyledRaw(StringRaw(this), styles)
}

/**
 * [StringRes] id to wrapped [TextResource]
 */
fun @receiver:StringRes Int.asTextResource(
    vararg formatArgs: Any,
): TextResource {
    return TextResource.Id(StringId(this, *formatArgs))
}

/**
 * String with annotated styles to [TextResource] with constants id replacements.
 */
fun @receiver:StringRes Int.asTextResourceAnnotatedStyledId(
    styles: ImmutableList<StyledTextId> = persistentListOf(),
    vararg formatArgs: Any,
): TextResource {
    return TextResource.Annotated.StyledId(StringId(this, *formatArgs), styles)
}

/**
 * String with annotated styles to [TextResource] with raw replacements.
 */
fun @receiver:StringRes Int.asTextResourceAnnotatedStyledRaw(
    styles: ImmutableList<StyledTextRaw> = persistentListOf(),
    vararg formatArgs: Any,
): TextResource {
    return TextResource.Annotated.StyledRaw(StringId(this, *formatArgs), styles)
}

fun emptyTextResource(): TextResource {
    // A new Raw over an empty string each call; results are still equal to each other through
    // equals.
    return TextResource.Raw(StringRaw(""))
}

fun TextResource?.orEmpty(): TextResource {
    return this ?: emptyTextResource()
}

fun Modifier.textResourceSemantics(textResource: TextResource): Modifier {
    return this.then(
        if (textResource.stringResource is StringId) {
            Modifier.semantics {
                // The cast repeats the smart cast the compiler cannot make across the open
                // property read.
                stringResourceId = (textResource.stringResource as StringId).id
            }
        } else {
            Modifier
        }
    )
}

/**
 * [text] with each of [styles] applied to the first place its text occurs.
 */
@Composable
fun annotatedStyled(text: String, styles: List<StyledRange>): AnnotatedString =
    AnnotatedString(text, spanStyles = styles.map { it.annotatedStringRangeFor(text) })
