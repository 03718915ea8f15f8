/*
 * Connects the hours filter to RangeController. Each bound setter updates the controller's own
 * getRange() object first, and then stores that range into getSearchOptions() only when
 * isSearchOptionsSafe() is true. The max setters strip locale thousands separators before parsing,
 * and formatIntoIntConvertibleString gives callers the same stripping.
 */
package ca.zalbezo.searchfragment.controller;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search_new.FilterRange;
import ca.zalbezo.models.searchnew.HoursRange;
import ca.zalbezo.searchfragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.utils.AndroidUtils;

/**
 * A Range controller for the Hours filters.
 */
public class HoursRangeController extends RangeController {
    public HoursRangeController(@NonNull Resources resources, @NonNull ViewGroup viewGroup, @Nullable SearchOptions localSelection, int filterNameResId, int hintMinResId, int hintMaxResId, @NonNull Class<? extends FilterRange> genericFilterClazz, @NonNull IFilterChangeCallback callback) {
        super(resources, viewGroup, localSelection, filterNameResId, hintMinResId, hintMaxResId, genericFilterClazz, callback);
    }

    @NonNull
    @Override
    public FilterRange initialiseRangeFromLocalSearchOptions() {
        // Falls back to a new HoursRange when the options hold none; that object is not stored
        // back into the options here.
        return (getSearchOptions().getHoursRange() == null) ? new HoursRange() : getSearchOptions().getHoursRange();
    }

    @Override
    public void setFromMaxFilterValue(@NonNull String IntConvertibleValue) {
        // In English "1,500" becomes "1500", so the lower bound becomes 1500; the range is copied
        // into the options afterwards only if isSearchOptionsSafe() allows it.
        getRange().setFrom(Integer.parseInt(formatStringRange(IntConvertibleValue)));
        if (isSearchOptionsSafe()) {
            // The cast requires getRange() to hold an HoursRange, or it throws ClassCastException.
            getSearchOptions().setHoursRange((HoursRange) getRange());
        }
    }

    @Override
    public void setFromMinFilterValue() {
        // Choosing the minimum resets the lower bound to 0 before the same guarded sync.
        getRange().setFrom(0);
        if (isSearchOptionsSafe()) {
            getSearchOptions().setHoursRange((HoursRange) getRange());
        }
    }

    @Override
    public void setToMaxFilterValue(@NonNull String IntConvertibleValue) {
        // Same steps as the lower bound: strip separators, parse, then sync only when
        // isSearchOptionsSafe() allows it.
        getRange().setTo(Integer.parseInt(formatStringRange(IntConvertibleValue)));
        if (isSearchOptionsSafe()) {
            getSearchOptions().setHoursRange((HoursRange) getRange());
        }
    }

    @Override
    public void setToMinFilterValue() {
        getRange().setTo(0);
        if (isSearchOptionsSafe()) {
            getSearchOptions().setHoursRange((HoursRange) getRange());
        }
    }


    @NonNull
    @Override
    public String formatIntoIntConvertibleString(@NonNull String originalStringValue) {
        // Base-class hook that returns the same separator-stripped string the max setters parse.
        return formatStringRange(originalStringValue);
    }

    /**
     * Formats an int stored in a string to something we can parse in the range.
     * The thousands separator removed is language dependent:
     *
     *  - "100 000" (French) or "100,000" (otherwise) --> "100000".
     */
    private String formatStringRange(String originalStringValue) {
        // In French every whitespace run is removed, so "100 000" becomes "100000"; other locales
        // drop only commas, so "100,000" becomes "100000" but any spaces are kept.
        if (AndroidUtils.isFrench()) {
            return originalStringValue.replaceAll("\\s+", "");
        } else {
            return originalStringValue.replace(",", "");
        }
    }


    @NonNull
    @Override
    public FilterRange getCorrectRangeFromSearchOptions(@NonNull SearchOptions searchOptions) {
        return searchOptions.getHoursRange();
    }

    @NonNull
    @Override
    public SearchOptions setCorrectRangeFromSearchOptions(@NonNull SearchOptions searchOptions, @NonNull FilterRange range) {
        // The cast requires an HoursRange; another FilterRange subclass throws ClassCastException.
        searchOptions.setHoursRange((HoursRange) range);
        return searchOptions;
    }


}
