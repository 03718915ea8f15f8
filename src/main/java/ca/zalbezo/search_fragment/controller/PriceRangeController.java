/*
 * Drives the from and to price dropdowns of the search filter screen and writes the chosen bounds
 * into a PriceRangeOptions on the current SearchOptions. A click on either dropdown builds its
 * list of choices from the prices integer array and opens a single-choice picker through the
 * filter callback. The picked label comes back in onFilterValueSelected, which converts it to a
 * price and asks for fresh results. collectSearchOptionsPrice instead reads back the labels on
 * screen and rebuilds a range from them, using 0 for a bound still showing the min or max label.
 * onClick and onFilterValueSelected need the current SearchOptions to be non-null.
 */
package ca.zalbezo.search_fragment.controller;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ca.zalbezo.models.SearchOptions;
import ca.zalbezo.models.search_new.PriceRangeOptions;
import ca.zalbezo.search_fragment.R;
import ca.zalbezo.search_fragment.SfpDialogFragment;
import ca.zalbezo.search_fragment.interfaces.IDialogCallback;
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback;
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown;
import ca.zalbezo.utils.StringHelper;

public class PriceRangeController implements View.OnClickListener, IDialogCallback {
    private Resources mResources;
    private SearchCustomDropDown mPriceFrom;
    private SearchCustomDropDown mPriceTo;
    private String[] mArrayValues;
    private SearchOptions mSearchOptions;
    private PriceRangeOptions mPriceRange;
    /**
     * Set on each click to the stored bound as text, so "0" means no bound has been chosen yet.
     */
    private String mLastSelectedPrice;
    private IFilterChangeCallback mFilterChangeCallback;

    public PriceRangeController(SfpDialogFragment sfpDialogFragment, ViewGroup rootView, SearchOptions searchOptions,
                                IFilterChangeCallback mFilterChangeCallback) {
        mResources = sfpDialogFragment.getResources();
        mSearchOptions = searchOptions;
        this.mFilterChangeCallback = mFilterChangeCallback;
        // Both dropdowns live inside a shared range layout whose heading is set to the price label
        // here.
        View priceRange = rootView.findViewById(R.id.search_filter_price_range);
        ((TextView) priceRange.findViewById(R.id.range_text_filter)).setText(mResources.getString(R.string.price));
        mPriceFrom = (SearchCustomDropDown) priceRange.findViewById(R.id.view_length_from);
        mPriceTo = (SearchCustomDropDown) priceRange.findViewById(R.id.view_length_to);
        mPriceFrom.setOnClickListener(this);
        mPriceTo.setOnClickListener(this);
    }

    /**
     * onClick always assigns mArrayValues just before calling this, so it returns that prepared
     * list; the single-entry array holding the given label is built only when mArrayValues is
     * null.
     */
    private String[] getArrayWithValue(String value) {
        if (mArrayValues == null) {
            mArrayValues = new String[1];
            mArrayValues[0] = value;
        }
        return mArrayValues;
    }

    /**
     * Builds a new range from the shown labels rather than reusing the stored one. A hidden field,
     * or one still showing the min or max label, counts as 0; any other text is parsed as currency
     * into an int.
     */
    public void collectSearchOptionsPrice(SearchOptions searchOptions) {
        int[] prices = this.mResources.getIntArray(ca.zalbezo.utils.android.R.array.prices);

        PriceRangeOptions priceRange = new PriceRangeOptions(prices);
        if (mPriceFrom.getVisibility() == View.VISIBLE && !mPriceFrom.getTextFromView().equals(mResources.getString(ca.zalbezo.utils.android.R.string.min))) {
            priceRange.setFromPrice(StringHelper.formatCurrencyToInt(mPriceFrom.getTextFromView()));
        } else {
            priceRange.setFromPrice(0);
        }

        if (mPriceTo.getVisibility() == View.VISIBLE && !mPriceTo.getTextFromView().equals(mResources.getString(ca.zalbezo.utils.android.R.string.max))) {
            priceRange.setToPrice(StringHelper.formatCurrencyToInt(mPriceTo.getTextFromView()));
        } else {
            priceRange.setToPrice(0);
        }
        // The range is stored on the given options, which then become the current ones.
        searchOptions.setPriceRange(priceRange);
        mSearchOptions = searchOptions;
    }

    /**
     * Clears the stored bounds in place and puts the min and max labels back on the two dropdowns.
     */
    public void handleCategoryChanged() {
        if (mSearchOptions != null && mSearchOptions.getPriceRange() != null) {
            mSearchOptions.getPriceRange().reset();
        }
        updateUIWithSelection(mPriceFrom, mResources.getString(ca.zalbezo.utils.android.R.string.min));
        updateUIWithSelection(mPriceTo, mResources.getString(ca.zalbezo.utils.android.R.string.max));
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        // Falls back to a new empty range for building the list; onFilterValueSelected stores a
        // range on the options before reading getPriceRange().
        final PriceRangeOptions priceRange = mSearchOptions.getPriceRange() == null ? new PriceRangeOptions() : mSearchOptions.getPriceRange();
        if (itemId == R.id.view_length_from) {
            // The from list is prepared from the prices array with the min label as its open
            // option, and the current from bound becomes the preselected value.
            mArrayValues = priceRange.prepareFromPriceRange(mResources.getIntArray(ca.zalbezo.utils.android.R.array.prices), mResources.getString(ca.zalbezo.utils.android.R.string.min));
            mLastSelectedPrice = String.valueOf(priceRange.getFromPrice());

            //show price dialog with  last  selected value
            mFilterChangeCallback.showFilterPickerDialog(this.mResources.getString(R.string.price), getArrayWithValue(mResources.getString(ca.zalbezo.utils.android.R.string.min)), "single", mPriceFrom.getId(), mLastSelectedPrice.equals("0") ? mResources.getString(ca.zalbezo.utils.android.R.string.min) : StringHelper.formatCurrency(mLastSelectedPrice), this);

        } else if (itemId == R.id.view_length_to) {
            // Mirrors the from branch, using the max label and the to bound.
            mArrayValues = priceRange.prepareToPriceRange(mResources.getIntArray(ca.zalbezo.utils.android.R.array.prices), mResources.getString(ca.zalbezo.utils.android.R.string.max));
            mLastSelectedPrice = String.valueOf(priceRange.getToPrice());
            mFilterChangeCallback.showFilterPickerDialog(mResources.getString(R.string.price), getArrayWithValue(mResources.getString(ca.zalbezo.utils.android.R.string.max)), "single", mPriceTo.getId(), mLastSelectedPrice.equals("0") ? mResources.getString(ca.zalbezo.utils.android.R.string.max) : StringHelper.formatCurrency(mLastSelectedPrice), this);
        }
    }

    @Override
    public void onFilterValueSelected(String filterValue, int fieldId) {
        int[] priceArray = this.mResources.getIntArray(ca.zalbezo.utils.android.R.array.prices);
        // A range is created here first, so the getPriceRange() calls below cannot return null.
        if (mSearchOptions.getPriceRange() == null) {
            mSearchOptions.setPriceRange(new PriceRangeOptions(priceArray));
        }
        if (fieldId == R.id.view_length_from) {
            mPriceFrom.setFilterValue(filterValue);
            // Converts the picked label back to a price using the prices array, so the range
            // stores a number rather than display text.
            int priceIndex = mSearchOptions.getPriceRange().getPriceValue(filterValue, this.mResources, priceArray);
            mSearchOptions.getPriceRange().setFromPrice(priceIndex);
            mFilterChangeCallback.getResultsOnFilterChange();

        } else if (fieldId == R.id.view_length_to) {
            mPriceTo.setFilterValue(filterValue);
            int priceIndex = mSearchOptions.getPriceRange().getPriceValue(filterValue, this.mResources, priceArray);
            mSearchOptions.getPriceRange().setToPrice(priceIndex);
            mFilterChangeCallback.getResultsOnFilterChange();
        }
    }

    /**
     * Shows the saved bounds as labels. A to bound of 0 is displayed as the last, highest entry of
     * the prices array, and a missing range leaves both dropdowns unchanged.
     */
    public void populatePriceFromLastSearch(SearchOptions lastSearchOptions) {
        mSearchOptions = lastSearchOptions;
        PriceRangeOptions priceRange = lastSearchOptions.getPriceRange();
        int[] priceArray = this.mResources.getIntArray(ca.zalbezo.utils.android.R.array.prices);

        if (priceRange != null) {
            String fromPrice = priceRange.getPriceString(priceRange.getFromPrice(), this.mResources, priceArray);
            mPriceFrom.setFilterValue(fromPrice);
            if (priceRange.getToPrice() == 0) {
                String toPrice = priceRange.getPriceString(priceArray[priceArray.length - 1], this.mResources, priceArray);
                mPriceTo.setFilterValue(toPrice);
            } else {
                String toPrice = priceRange.getPriceString(priceRange.getToPrice(), this.mResources, priceArray);
                mPriceTo.setFilterValue(toPrice);
            }
        }
    }

    /**
     * Adopts the new options first, so handleCategoryChanged clears that object's range.
     */
    public void reset(SearchOptions searchOptions) {
        mSearchOptions = searchOptions;
        handleCategoryChanged();
    }

    /**
     * Only the two price dropdowns are recognised; any other view is ignored, and the options are
     * not changed.
     */
    @Override
    public void updateUIWithSelection(ViewGroup fieldView, String value) {
        if (fieldView == mPriceFrom) {
            mPriceFrom.setFilterValue(value);
        } else if (fieldView == mPriceTo) {
            mPriceTo.setFilterValue(value);
        }
    }

    @Override
    public String getSelectedValueFromView(ViewGroup fieldView) {
        return null;
    }
}
