/*
 * Controls the year range filter of a search dialog, where two drop-downs show the from and to
 * years. A click on either asks the filter callback to open a picker in "single" mode, with
 * choices built from the years resource array. The choice comes back through
 * onFilterValueSelected, which writes it into the year range of the working SearchOptions, updates
 * the drop-down and requests new results. A year of 0 stands for an open end and is shown as the
 * Min or Max label. collectSearchOptionsYear, populateYearFromLastSearch and reset each replace
 * the working options with the one passed in.
 */
package ca.zalbezo.search_fragment.controller;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search_new.YearRangeOptions;
import ca.zalbezo.search_fragment.R;
import ca.zalbezo.search_fragment.SfpDialogFragment;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown;
import ca.zalbezo.utils.TMGLog;

/**
 * A controller for YearRangeOptions data and view
 */
public class YearDataController implements View.OnClickListener, IDialogCallback {

    private Resources mResources;
    private SearchOptions mSearchOptions; // the current working SearchOptions instance
    private SearchCustomDropDown mYearFrom; // drop-down for yearFrom
    private SearchCustomDropDown mYearTo; // drop-down for yearTo
    private String[] mArrayValues; // values offered in the year picker
    private String mLastSelectedYear; // last selected year, preselected in the picker
    private IFilterChangeCallback mFilterChangeCallback;

    /**
     * Registers this controller as the click listener of both drop-downs, so onClick tells them
     * apart by view id.
     */
    public YearDataController(SfpDialogFragment fragment, ViewGroup fragmentLayout, SearchOptions searchOptions,
            IFilterChangeCallback callback) {
        mResources = fragment.getResources();

        mSearchOptions = searchOptions;

        mFilterChangeCallback = callback;

        ViewGroup viewContainer = (ViewGroup) fragmentLayout.findViewById(R.id.search_filter_year_range);
        TextView headerForYear = (TextView) viewContainer.findViewById(R.id.range_text_filter);
        headerForYear.setText(mResources.getString(ca.zalbezo.utils.android.R.string.year));
        mYearFrom = (SearchCustomDropDown) viewContainer.findViewById(R.id.view_length_from);
        mYearTo = (SearchCustomDropDown) viewContainer.findViewById(R.id.view_length_to);
        mYearFrom.setOnClickListener(this);
        mYearTo.setOnClickListener(this);
    }

    /**
     * Falls back to a one-element array holding only the given label when mArrayValues is null.
     * onClick assigns mArrayValues just before calling this, so the fallback applies only when the
     * prepare method returned null.
     */
    private String[] getArrayWithValue(String string) {
        if (null == mArrayValues) {
            mArrayValues = new String[1];
            mArrayValues[0] = string;
        }
        return mArrayValues;
    }

    public void collectSearchOptionsYear(SearchOptions filter) {
        YearRangeOptions yearRange = new YearRangeOptions();

        // A drop-down that is empty or still shows the Min or Max label leaves that side unset on
        // the new range. Any other text goes through Integer.parseInt, e.g. 2015, which throws
        // NumberFormatException on non-digits.
        if (!mYearFrom.getTextFromView().equals("") && !mYearFrom.getTextFromView().equals(mResources.getString(ca.zalbezo.utils.android.R.string.min))) {
            yearRange.setFromYear(Integer.parseInt(mYearFrom.getTextFromView()));
        }
        if (!mYearTo.getTextFromView().equals("") && !mYearTo.getTextFromView().equals(mResources.getString(ca.zalbezo.utils.android.R.string.max))) {
            yearRange.setToYear(Integer.parseInt(mYearTo.getTextFromView()));
        }
        filter.setYearRange(yearRange);
        // The filter becomes the working options, so later picker selections modify the range just
        // stored in it.
        mSearchOptions = filter;
    }

    public void handleCategoryChanged() {
        // reset the year range to its default values
        if (mSearchOptions != null && mSearchOptions.getYearRange() != null) {
            mSearchOptions.getYearRange().reset();
        }
        // Both drop-downs return to the Min and Max labels, the same display
        // populateYearFromLastSearch uses for a year of 0.
        updateUIWithSelection(mYearFrom, mResources.getString(ca.zalbezo.utils.android.R.string.min));
        updateUIWithSelection(mYearTo, mResources.getString(ca.zalbezo.utils.android.R.string.max));
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        YearRangeOptions yearRange;
        // A null year range is replaced by a fresh one, which is stored in the working options so
        // that onFilterValueSelected can update it.
        if (mSearchOptions.getYearRange() == null) {
            yearRange = new YearRangeOptions();
            mSearchOptions.setYearRange(yearRange);
        } else {
            yearRange = mSearchOptions.getYearRange();
        }
        String title = mResources.getString(ca.zalbezo.utils.android.R.string.year);
        String durationMode = "single";
        // The drop-down's id is passed as the picker's view id, so the selection comes back to
        // onFilterValueSelected with the same id. A stored from-year of 0 preselects the Min
        // label; otherwise the year itself, e.g. 2015, is preselected.
        if (id == R.id.view_length_from) {
            mArrayValues = yearRange.prepareFromYearRange(mResources.getIntArray(ca.zalbezo.utils.android.R.array.years), mResources.getString(ca.zalbezo.utils.android.R.string.min));
            mLastSelectedYear = String.valueOf(yearRange.getFromYear());
            mFilterChangeCallback.showFilterPickerDialog(title, getArrayWithValue(mResources.getString(ca.zalbezo.utils.android.R.string.min)), durationMode,
                    mYearFrom.getId(), mLastSelectedYear.equals("0") ? mResources.getString(ca.zalbezo.utils.android.R.string.min) : mLastSelectedYear, this);

        } else if (id == R.id.view_length_to) {

            // Mirrors the from branch, using the Max label and the stored to-year.
            mArrayValues = yearRange.prepareToYearRange(mResources.getIntArray(ca.zalbezo.utils.android.R.array.years), mResources.getString(ca.zalbezo.utils.android.R.string.max));

            mLastSelectedYear = String.valueOf(yearRange.getToYear());
            mFilterChangeCallback.showFilterPickerDialog(title, getArrayWithValue(mResources.getString(ca.zalbezo.utils.android.R.string.max)), durationMode, mYearTo.getId(),
                    mLastSelectedYear.equals("0") ? mResources.getString(ca.zalbezo.utils.android.R.string.max) : mLastSelectedYear, this);
        }
    }

    @Override
    public void onFilterValueSelected(String value, int viewId) {
        // Relies on onClick having run first, so the working options hold a non-null year range.
        // The Min or Max label maps to 0 and any other value is parsed; on a parse failure the
        // error is reported and neither the drop-down nor the results change.
        if (viewId == R.id.view_length_from) {
            if (value.equals(mResources.getString(ca.zalbezo.utils.android.R.string.min))) {
                mSearchOptions.getYearRange().setFromYear(0);
            } else {
                try {
                    mSearchOptions.getYearRange().setFromYear(Integer.parseInt(value));
                } catch (NumberFormatException ex) {
                    TMGLog.eLogErrorAndReportToCrashlytics("at_data", "Unable to parse year" + value, ex);
                    return;
                }
            }
            mYearFrom.setFilterValue(value);
            mFilterChangeCallback.getResultsOnFilterChange();
        } else if (viewId == R.id.view_length_to) {
            if (value.equals(mResources.getString(ca.zalbezo.utils.android.R.string.max))) {
                mSearchOptions.getYearRange().setToYear(0);
            } else {
                try {
                    mSearchOptions.getYearRange().setToYear(Integer.parseInt(value));
                } catch (NumberFormatException ex) {
                    TMGLog.eLogErrorAndReportToCrashlytics("at_data", "Unable to parse year" + value, ex);
                    return;
                }
            }
            mYearTo.setFilterValue(value);
            mFilterChangeCallback.getResultsOnFilterChange();
        }
    }

    @Override
    public String getSelectedValueFromView(ViewGroup view) {
        // Always returns null.
        return null;
    }

    /**
     * Expects filter to carry a non-null year range, and a year of 0 is shown as the Min or Max
     * label. mLastSelectedYear ends up holding the to-year when it is set, otherwise the from-year
     * when that is set.
     */
    public void populateYearFromLastSearch(SearchOptions filter) {
        mSearchOptions = filter;

        if (mSearchOptions.getYearRange().getFromYear() != 0) {
            mLastSelectedYear = String.valueOf(mSearchOptions.getYearRange().getFromYear());
            updateUIWithSelection(mYearFrom, mLastSelectedYear);
        } else {
            updateUIWithSelection(mYearFrom, mResources.getString(ca.zalbezo.utils.android.R.string.min));
        }
        if (mSearchOptions.getYearRange().getToYear() != 0) {
            mLastSelectedYear = String.valueOf(mSearchOptions.getYearRange().getToYear());
            updateUIWithSelection(mYearTo, mLastSelectedYear);
        } else {
            updateUIWithSelection(mYearTo, mResources.getString(ca.zalbezo.utils.android.R.string.max));
        }
    }

    public void reset(SearchOptions filter) {
        mSearchOptions = filter;

        // Swapping the options first makes handleCategoryChanged reset the new filter's year range
        // rather than the old one.
        handleCategoryChanged();
    }

    @Override
    public void updateUIWithSelection(ViewGroup containerView, String selectedValue) {
        // Compares by reference, so only this controller's two drop-downs are updated and any
        // other container is ignored.
        if (containerView == mYearFrom) {
            mYearFrom.setFilterValue(selectedValue);
        } else if (containerView == mYearTo) {
            mYearTo.setFilterValue(selectedValue);
        }
    }

}
