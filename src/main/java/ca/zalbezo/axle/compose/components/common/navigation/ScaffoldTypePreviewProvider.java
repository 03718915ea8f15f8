/*
 * Drives a Compose preview through three ScaffoldType constants, Default, Alternative and Clean,
 * in that order. Each is wrapped in its own ScaffoldData, so the preview renders once per type.
 */
package ca.zalbezo.axle.compose.components.common.navigation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

final class ScaffoldTypePreviewProvider implements PreviewParameterProvider<ScaffoldData> {
    public ScaffoldTypePreviewProvider() {}

    @Override
    @NotNull
    public Sequence<ScaffoldData> getValues() {
        return SequencesKt.sequenceOf(
                new ScaffoldData(ScaffoldType.Default),
                new ScaffoldData(ScaffoldType.Alternative),
                new ScaffoldData(ScaffoldType.Clean));
    }
}
