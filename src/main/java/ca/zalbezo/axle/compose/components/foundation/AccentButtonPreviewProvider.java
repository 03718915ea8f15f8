/*
 * Supplies button preview values from the shared buttonPreviewSequence helper with the label
 * "Accent". Only that string differs from the Primary and Secondary providers.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

final class AccentButtonPreviewProvider implements PreviewParameterProvider<ButtonPreviewData> {
    public AccentButtonPreviewProvider() {}

    @Override
    @NotNull
    public Sequence<ButtonPreviewData> getValues() {
        return AxleButtonsKt.buttonPreviewSequence("Accent");
    }
}
