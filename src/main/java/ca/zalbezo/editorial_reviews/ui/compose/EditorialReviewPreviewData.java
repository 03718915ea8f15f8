/*
 * An immutable value holding a single canGoBack flag, which the preview provider in this package
 * feeds to previews. equals, hashCode and toString depend only on that flag. copy and copy$default
 * return new instances and never change an existing one.
 */
package ca.zalbezo.editorial_reviews.ui.compose;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class EditorialReviewPreviewData {
    private final boolean canGoBack;

    /**
     * Bit 0 of the mask set means the caller left canGoBack out, so the current canGoBack is kept.
     */
    public static EditorialReviewPreviewData copy$default(EditorialReviewPreviewData editorialReviewPreviewData, boolean canGoBack, int mask, Object obj) {
        if ((mask & 1) != 0) {
            canGoBack = editorialReviewPreviewData.canGoBack;
        }
        return editorialReviewPreviewData.copy(canGoBack);
    }

    public final boolean component1() {
        return this.canGoBack;
    }

    @NotNull
    public final EditorialReviewPreviewData copy(boolean canGoBack) {
        return new EditorialReviewPreviewData(canGoBack);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Returns true for the same reference. Otherwise it requires the same type and an equal
        // flag, so a null obj fails the instanceof test and gives false.
        if (this != obj) {
            return (obj instanceof EditorialReviewPreviewData) && this.canGoBack == ((EditorialReviewPreviewData) obj).canGoBack;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible instances
        // hash differently.
        return Boolean.hashCode(this.canGoBack);
    }

    @Override
    @NotNull
    public String toString() {
        return "EditorialReviewPreviewData(canGoBack=" + this.canGoBack + ")";
    }

    public EditorialReviewPreviewData(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public final boolean getCanGoBack() {
        return this.canGoBack;
    }
}
