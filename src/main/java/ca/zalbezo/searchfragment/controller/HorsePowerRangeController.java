/*
 * Connects the horsepower filter to the generic RangeController by supplying its range and reading
 * or writing it on a SearchOptions, while the bound setters write straight into the range already
 * held by getSearchOptions(), the max setters parsing the given string and the min setters
 * resetting the bound to 0.
 */
package ca.zalbezo.searchfragment.controller;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search_new.FilterRange;
import ca.zalbezo.models.searchnew.HorsePowerRange;
import ca.zalbezo.searchfragment.interfaces.IFilterChangeCallback;

/**
 * A Range controller for the Horsepower filters.
 */
public class HorsePowerRangeController extends RangeController {
    public HorsePowerRangeController(@NonNull Resources resources, @NonNull ViewGroup viewGroup, @Nullable SearchOptions localSelection, int filterNameResId, int hintMinResId, int hintMaxResId, @NonNull Class<? extends FilterRange> genericFilterClazz, @NonNull IFilterChangeCallback callback) {
        super(resources, viewGroup, localSelection, filterNameResId, hintMinResId, hintMaxResId, genericFilterClazz, callback);
    }

    @NonNull
    @Override
    public FilterRange initialiseRangeFromLocalSearchOptions() {
        // A missing range yields a new empty HorsePowerRange, so callers always get a non-null
        // range; that new object is not stored into the options here.
        return (getSearchOptions().getHorsePowerRange() == null) ? new HorsePowerRange() : getSearchOptions().getHorsePowerRange();
    }

    @NonNull
    @Override
    public FilterRange getCorrectRangeFromSearchOptions(@NonNull SearchOptions searchOptions) {
        return searchOptions.getHorsePowerRange();
    }

    @NonNull
    @Override
    public SearchOptions setCorrectRangeFromSearchOptions(@NonNull SearchOptions searchOptions, @NonNull FilterRange range) {
        // The cast requires a HorsePowerRange; any other FilterRange subclass throws
        // ClassCastException.
        searchOptions.setHorsePowerRange((HorsePowerRange) range);
        return searchOptions;
    }

    @Override
    public void setFromMaxFilterValue(@NonNull String IntConvertibleValue) {
        // The string must already be a bare integer, so "250" sets the lower bound to 250; text
        // with separators such as "1,000" makes parseInt throw NumberFormatException.
        getSearchOptions().getHorsePowerRange().setFrom(Integer.parseInt(IntConvertibleValue));
    }

    @Override
    public void setFromMinFilterValue() {
        // Choosing the minimum resets the lower bound to 0.
        getSearchOptions().getHorsePowerRange().setFrom(0);
    }

    @Override
    public void setToMaxFilterValue(@NonNull String IntConvertibleValue) {
        getSearchOptions().getHorsePowerRange().setTo(Integer.parseInt(IntConvertibleValue));
    }

    @Override
    public void setToMinFilterValue() {
        getSearchOptions().getHorsePowerRange().setTo(0);
    }

}
