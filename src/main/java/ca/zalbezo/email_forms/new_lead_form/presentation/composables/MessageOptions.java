/*
 * An immutable pair of an icon resource id and a string resource id. equals compares both ints,
 * hashCode combines them, and toString prints both. copy builds a new pair. copy$default takes a
 * bit mask: each set bit keeps the current value of one field in place of the argument passed.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MessageOptions {
    private final int iconRes;
    private final int stringRes;

    /**
     * Bit 0 keeps iconRes and bit 1 keeps stringRes. Example: mask 2 with iconRes 5 returns a copy
     * with icon 5 and this instance's stringRes.
     */
    public static MessageOptions copy$default(MessageOptions messageOptions, int iconRes, int stringRes, int mask, Object obj) {
        if ((mask & 1) != 0) {
            iconRes = messageOptions.iconRes;
        }
        if ((mask & 2) != 0) {
            stringRes = messageOptions.stringRes;
        }
        return messageOptions.copy(iconRes, stringRes);
    }

    public final int component1() {
        return this.iconRes;
    }

    public final int component2() {
        return this.stringRes;
    }

    @NotNull
    public final MessageOptions copy(int iconRes, int stringRes) {
        return new MessageOptions(iconRes, stringRes);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof MessageOptions) {
                MessageOptions messageOptions = (MessageOptions) obj;
                return this.iconRes == messageOptions.iconRes && this.stringRes == messageOptions.stringRes;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the result is 31 * iconRes + stringRes.
        // Example: (2, 3) gives 65. Large ids make the multiplication wrap silently on int
        // overflow.
        return (Integer.hashCode(this.iconRes) * 31) + Integer.hashCode(this.stringRes);
    }

    @Override
    @NotNull
    public String toString() {
        return "MessageOptions(iconRes=" + this.iconRes + ", stringRes=" + this.stringRes + ")";
    }

    public MessageOptions(int iconRes, int stringRes) {
        this.iconRes = iconRes;
        this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }
}
