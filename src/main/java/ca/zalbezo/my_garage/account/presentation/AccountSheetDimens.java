package ca.zalbezo.my_garage.account.presentation;

import androidx.compose.ui.unit.Dp;

import org.jetbrains.annotations.NotNull;

final class AccountSheetDimens {
    @NotNull
    public static final AccountSheetDimens INSTANCE = new AccountSheetDimens();

    private AccountSheetDimens() {
    }

    /**
     * Upper bound for the account sheet width, in Dp.
     */
    private static final float maxWidth = Dp.constructor_impl(400);

    public final float getMaxWidth() {
        return maxWidth;
    }
}
