package ca.zalbezo.editorial_reviews.ui.compose;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Preview state for the editorial review composable; the single flag controls whether back
 * navigation is shown as possible.
 */
final class EditorialReviewPreviewData {
    private final boolean canGoBack;

    /**
     * Bit 0 of the mask set means the caller left z out, so the current canGoBack is kept.
     */
    public static EditorialReviewPreviewData copy$default(EditorialReviewPreviewData editorialReviewPreviewData, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = editorialReviewPreviewData.canGoBack;
        }
        return editorialReviewPreviewData.copy(z);
    }

    public final boolean component1() {
        return this.canGoBack;
    }

    @NotNull
    public final EditorialReviewPreviewData copy(boolean z) {
        return new EditorialReviewPreviewData(z);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            return (obj instanceof EditorialReviewPreviewData) && this.canGoBack == ((EditorialReviewPreviewData) obj).canGoBack;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.canGoBack);
    }

    @Override
    @NotNull
    public String toString() {
        return "EditorialReviewPreviewData(canGoBack=" + this.canGoBack + ")";
    }

    public EditorialReviewPreviewData(boolean z) {
        this.canGoBack = z;
    }

    public final boolean getCanGoBack() {
        return this.canGoBack;
    }
}
