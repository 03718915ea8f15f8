/*
 * Feeds a Boolean parameter to a Compose preview so it renders twice, first with true and then
 * with false.
 */
package ca.zalbezo.axle.compose.components.common.gestures;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class BooleanPreviewProvider implements PreviewParameterProvider<Boolean> {
    public BooleanPreviewProvider() {}

    @Override
    @NotNull
    public Sequence<Boolean> getValues() {
        return SequencesKt.sequenceOf(true, false);
    }
}
