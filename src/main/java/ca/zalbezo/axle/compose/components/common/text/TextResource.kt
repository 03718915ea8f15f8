/*
 * Wraps a string resource (an id with format args, a raw string, or either plus style ranges)
 * behind one sealed type for Compose rendering. Id and Raw forward every StringResource call to
 * the wrapped value. Annotated sends asString and asCharSequence through annotatedStyled, so only
 * Annotated yields spans. Equality and hashing in every subclass depend on stringResource alone.
 */
package ca.zalbezo.axle.compose.components.common.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import kotlinx.collections.immutable.ImmutableList

/**
 * Resource wrapper of [StringResource] to bring annotated strings to the table.
 */
sealed class TextResource {

    abstract val stringResource: StringResource

    @Composable
    open fun asCharSequence(): CharSequence {
        return stringResource.asString()
    }

    /**
     * The wrapper for strings with format args.
     *
     * For annotated strings use [Annotated.StyledRaw] with [StyledTextRaw] and
     * [Annotated.StyledId] with [StyledTextId].
     */
    data class Id(
        override val stringResource: StringId,
    ) : TextResource(), StringResource by stringResource {

        // Also equal to the wrapped StringId itself
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An Id also equals a bare StringId equal to the wrapped one, and hashCode below
            // returns that StringId's own hash, so the two stay consistent.
            if (other is StringId) return stringResource == other
            if (other !is Id) return false

            return stringResource == other.stringResource
        }

        override fun hashCode(): Int {
            return stringResource.hashCode()
        }
    }

    /**
     * The wrapper for strings without format args.
     */
    data class Raw(
        override val stringResource: StringRaw,
    ) : TextResource(), StringResource by stringResource {

        // Also equal to the wrapped StringRaw itself
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This follows the same rule as Id: a bare StringRaw equal to the wrapped one counts
            // as equal.
            if (other is StringRaw) return stringResource == other
            if (other !is Raw) return false

            return stringResource == other.stringResource
        }

        override fun hashCode(): Int {
            return stringResource.hashCode()
        }
    }

    sealed class Annotated(
        override val stringResource: StringResource,
    ) : TextResource(), StringResource by stringResource {

        abstract val styles: ImmutableList<StyledRange>

        @Composable
        override fun asCharSequence(): CharSequence {
            return asAnnotatedString()
        }

        @Composable
        fun asAnnotatedString(): AnnotatedString {
            // The resolved string gets each style placed on its range by annotatedStyled.
            return annotatedStyled(stringResource.asString(), styles)
        }

        @Composable
        override fun asString(): String {
            // The text matches stringResource.asString(), since annotatedStyled keeps the text and
            // only adds spans.
            return asAnnotatedString().text
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Styles are not compared, so any TextResource with an equal stringResource is equal
            // here, whether or not it is annotated.
            if (other !is TextResource) return false

            return stringResource == other.stringResource
        }

        override fun hashCode(): Int {
            return stringResource.hashCode()
        }

        class StyledRaw(
            stringResource: StringResource,
            override val styles: ImmutableList<StyledTextRaw>,
        ) : Annotated(stringResource)

        class StyledId(
            stringResource: StringResource,
            override val styles: ImmutableList<StyledTextId>,
        ) : Annotated(stringResource)
    }
}
