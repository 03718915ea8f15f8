/*
 * Hours range formatted the same way as the horsepower range: formatInt goes through
 * StringHelper.formatInteger, and localizeInt goes through StringHelper.localizeInt with the
 * French-locale flag.
 */
package ca.zalbezo.models.searchnew;

import androidx.annotation.NonNull;

import ca.zalbezo.models.search_new.FilterRange;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

public class HoursRange extends FilterRange {
    @NonNull
    @Override
    public String formatInt(int value) {
        return String.valueOf(StringHelper.formatInteger(value));
    }

    @NonNull
    @Override
    public String localizeInt(int value) {
        return StringHelper.localizeInt(value, AndroidUtils.isFrench());
    }
}
