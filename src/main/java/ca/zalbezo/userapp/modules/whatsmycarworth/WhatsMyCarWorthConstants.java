package ca.zalbezo.userapp.modules.whatsmycarworth;

import org.jetbrains.annotations.NotNull;

/**
 * Holds constants for the what's-my-car-worth feature; never instantiated beyond INSTANCE.
 */
final class WhatsMyCarWorthConstants {
    @NotNull
    public static final WhatsMyCarWorthConstants INSTANCE = new WhatsMyCarWorthConstants();

    /**
     * 0.1 used as the default adjustment rate.
     */
    public static final float DEFAULT_ADJUSTMENT_RATE = 0.1F;

    /**
     * Adjustments are capped at 5 percent.
     */
    public static final float MAX_ADJUSTMENT_PERCENT = 5.0F;

    // Prevent instantiation, this class is a grouping of common constant properties
    private WhatsMyCarWorthConstants() {
    }
}
