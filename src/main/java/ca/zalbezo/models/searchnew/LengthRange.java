/*
 * Length range that shows both formatted and localized values as the plain decimal int, so 1200
 * becomes "1200" with no separators.
 */
package ca.zalbezo.models.searchnew;

import androidx.annotation.NonNull;

import ca.zalbezo.models.search_new.FilterRange;

public class LengthRange extends FilterRange {
    @NonNull
    @Override
    public String formatInt(int value) {
        return String.valueOf(value);
    }

    @NonNull
    @Override
    public String localizeInt(int value) {
        return String.valueOf(value);
    }
}
