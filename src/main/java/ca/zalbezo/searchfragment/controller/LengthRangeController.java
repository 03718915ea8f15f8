/*
 * Connects the length filter, kept in SearchOptions as its length range options, to
 * RangeController by supplying that range and reading or writing it on a SearchOptions, while the
 * bound setters write directly into the range held by getSearchOptions(), the max setters parsing
 * the string and the min setters resetting the bound to 0.
 */
package ca.zalbezo.searchfragment.controller;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search_new.FilterRange;
import ca.zalbezo.models.searchnew.LengthRange;
import ca.zalbezo.searchfragment.interfaces.IFilterChangeCallback;

/**
 * A Range controller for the Length filters.
 */
public class LengthRangeController extends RangeController {
    public LengthRangeController(@NonNull Resources resources, @NonNull ViewGroup viewGroup, @Nullable SearchOptions localSelection, int filterNameResId, int hintMinResId, int hintMaxResId, @NonNull Class<? extends FilterRange> genericFilterClazz, @NonNull IFilterChangeCallback callback) {
        super(resources, viewGroup, localSelection, filterNameResId, hintMinResId, hintMaxResId, genericFilterClazz, callback);
    }

    @NonNull
    @Override
    public FilterRange initialiseRangeFromLocalSearchOptions() {
        // A missing range yields a new LengthRange, which is not stored into the options here.
        return (getSearchOptions().getLengthRangeOptions() == null) ? new LengthRange() : getSearchOptions().getLengthRangeOptions();
    }

    @Override
    public void setFromMaxFilterValue(@NonNull String IntConvertibleValue) {
        // Expects a bare integer string such as "12"; any other text makes parseInt throw
        // NumberFormatException.
        getSearchOptions().getLengthRangeOptions().setFrom(Integer.parseInt(IntConvertibleValue));
    }

    @Override
    public void setFromMinFilterValue() {
        getSearchOptions().getLengthRangeOptions().setFrom(0);
    }

    @Override
    public void setToMaxFilterValue(@NonNull String IntConvertibleValue) {
        getSearchOptions().getLengthRangeOptions().setTo(Integer.parseInt(IntConvertibleValue));
    }

    @Override
    public void setToMinFilterValue() {
        // Choosing the minimum resets the upper bound to 0.
        getSearchOptions().getLengthRangeOptions().setTo(0);
    }
    @NonNull
    @Override
    public FilterRange getCorrectRangeFromSearchOptions(@NonNull SearchOptions searchOptions) {
        return searchOptions.getLengthRangeOptions();
    }

    @NonNull
    @Override
    public SearchOptions setCorrectRangeFromSearchOptions(@NonNull SearchOptions searchOptions, @NonNull FilterRange range) {
        // The cast requires a LengthRange; another FilterRange subclass throws ClassCastException.
        searchOptions.setLengthRangeOptions((LengthRange) range);
        return searchOptions;
    }
}
