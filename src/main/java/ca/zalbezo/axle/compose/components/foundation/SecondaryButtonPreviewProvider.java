/*
 * Supplies button preview values from the shared buttonPreviewSequence helper with the label
 * "Secondary". Only that string differs from the Accent and Primary providers.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.ui.tooling.preview.PreviewParameterProvider;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

final class SecondaryButtonPreviewProvider implements PreviewParameterProvider<ButtonPreviewData> {
    public SecondaryButtonPreviewProvider() {}

    @Override
    @NotNull
    public Sequence<ButtonPreviewData> getValues() {
        return AxleButtonsKt.buttonPreviewSequence("Secondary");
    }
}
