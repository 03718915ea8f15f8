/*
 * Holds fixed Compose sizes for the sell-my-car screen as plain floats, set once by the static
 * initializer and read through getters on the single INSTANCE. It also holds a string tag for a
 * card row scroll.
 */
package ca.zalbezo.userapp.modules.sellmycar;

import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

final class SellMyCarDimens {
    @NotNull
    public static final SellMyCarDimens INSTANCE = new SellMyCarDimens();

    @NotNull
    public static final String CARD_ROW_SCROLL_TAG = "cardRowScrollTest";

    private static final float narrowCardWidth;

    private static final float maxCardWidth;

    private static final float margin;
    private static final float itemGap;
    private static final float wideCardWidth;
    private static final float rowInset;

    // Prevent instantiation, this class is a grouping of common constant properties
    private SellMyCarDimens() {
    }

    public final float getNarrowCardWidth() {
        return narrowCardWidth;
    }

    public final float getMaxCardWidth() {
        return maxCardWidth;
    }

    public final float getMargin() {
        return margin;
    }

    public final float getItemGap() {
        return itemGap;
    }

    public final float getWideCardWidth() {
        return wideCardWidth;
    }

    public final float getRowInset() {
        return rowInset;
    }

    static {

        // Dp wraps a Float, so Dp.constructor_impl returns the dp amount as that float; for
        // example narrowCardWidth holds 81f and getNarrowCardWidth returns 81f.
        narrowCardWidth = Dp.constructor_impl(81);

        maxCardWidth = Dp.constructor_impl(420);

        margin = Dp.constructor_impl(13);

        itemGap = Dp.constructor_impl(5);

        wideCardWidth = Dp.constructor_impl(290);

        rowInset = Dp.constructor_impl(40);
    }
}
