/*
 * Supplies button preview values from the shared buttonPreviewSequence helper with the label
 * "Primary". Only that string differs from the Accent and Secondary providers.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

final class PrimaryButtonPreviewProvider implements PreviewParameterProvider<ButtonPreviewData> {
    public PrimaryButtonPreviewProvider() {}

    @Override
    @NotNull
    public Sequence<ButtonPreviewData> getValues() {
        return AxleButtonsKt.buttonPreviewSequence("Primary");
    }
}
