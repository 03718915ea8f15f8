/*
 * Horsepower range whose display text comes from StringHelper: formatInt wraps formatInteger, and
 * localizeInt passes whether AndroidUtils reports a French locale.
 */
package ca.zalbezo.models.searchnew;

import androidx.annotation.NonNull;

import ca.zalbezo.models.search_new.FilterRange;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

public class HorsePowerRange extends FilterRange {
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
