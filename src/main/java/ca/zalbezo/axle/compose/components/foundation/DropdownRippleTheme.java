/*
 * Supplies one shared ripple theme whose colour and alpha come from the current AxleTheme colours.
 * Both methods are composable and follow the same steps. Each opens a replaceable group on the
 * Composer and emits a trace event only while tracing is active. It then reads the theme colours
 * through that same Composer and closes the group before returning.
 */
package ca.zalbezo.axle.compose.components.foundation;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ca.zalbezo.axle.compose.core.AxleTheme;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DropdownRippleTheme implements RippleTheme {
    @NotNull
    public static final DropdownRippleTheme INSTANCE = new DropdownRippleTheme();

    /**
     * The constructor is private, so INSTANCE is the only instance.
     */
    private DropdownRippleTheme() {

    }

    @Override
    @Composable
    public long defaultColor_WaAFU9c(@Nullable Composer $composer, int $changed) {
        // This start must be matched by endReplaceableGroup before the method returns. The trace
        // start and end calls are paired the same way, and both are guarded by isTraceInProgress.
        $composer.startReplaceableGroup(-1814068056);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1814068056, $changed, -1, "ca.zalbezo.axle.compose.components.foundation.DropdownRippleTheme.defaultColor (AxleDropdown.kt:38)");
        }

        // The ripple base colour is the theme's background_03 colour, held as a packed long.
        long res = AxleTheme.INSTANCE.getColors($composer, 6).getBackground_03_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return res;
    }

    @Override
    @Composable
    @NotNull
    public RippleAlpha rippleAlpha(@Nullable Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-1043567357);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1043567357, $changed, -1, "ca.zalbezo.axle.compose.components.foundation.DropdownRippleTheme.rippleAlpha (AxleDropdown.kt:42)");
        }

        // Alpha values come from the library's default ripple alpha for the theme's layer_07
        // colour, with the light-theme flag passed as true.
        RippleAlpha res = RippleTheme.Companion.defaultRippleAlpha_DxMtmZc(AxleTheme.INSTANCE.getColors($composer, 6).getLayer_07_0d7_KjU(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        $composer.endReplaceableGroup();
        return res;
    }
}
