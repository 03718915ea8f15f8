/*
 * Ties the shared from/to range drop downs to a DefaultFilterRange that the getFilterRange lambda
 * supplies. Each pick is parsed into an int and stored on the controller's own range. That value
 * is then copied into whatever object the lambda returns at that moment. Before parsing, the digit
 * grouping characters for the current locale are removed.
 */
package ca.zalbezo.search_fragment.controller

import android.content.res.Resources
import android.view.ViewGroup
import ca.zalbezo.models.SearchOptions
import ca.zalbezo.models.search_new.DefaultFilterRange
import ca.zalbezo.models.search_new.FilterRange
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback
import ca.zalbezo.utils.AndroidUtils

/**
 * getFilterRange is called again on every update, so writes go to the object it returns at that
 * time. When it returns null, only this controller's range changes.
 */
class DefaultRangeController(
    mResources: Resources,
    viewGroup: ViewGroup,
    searchOptions: SearchOptions?,
    rangeID: Int,
    rangeArrayLabel: Int,
    labelName: Int,
    mFilterChangeCallback: IFilterChangeCallback,
    var getFilterRange: () -> DefaultFilterRange?,
) : RangeController(
    mResources = mResources,
    viewGroup = viewGroup,
    searchOptions = searchOptions,
    rangeID = rangeID,
    rangeArrayLabel = rangeArrayLabel,
    labelName = labelName,
    rangeType = DefaultFilterRange::class.java,
    mFilterChangeCallback = mFilterChangeCallback
) {

    // Strips the locale's thousands separators so the value can be parsed as an int
    private fun keepNumberOnly(rangeValue: String): String {
        return if (AndroidUtils.isFrench) {
            // French values lose all whitespace, so "10 000" becomes "10000". Other locales lose
            // commas instead, so "10,000" becomes "10000".
            rangeValue.replace(Regex("\\s+"), "")
        } else {
            rangeValue.replace(",", "")
        }
    }

    override fun formatIntoIntConvertibleString(value: String): String {
        return keepNumberOnly(value)
    }

    /**
     * A fresh DefaultFilterRange is used when the lambda yields null.
     */
    override fun initialiseRangeFromLocalSearchOptions(): FilterRange =
        getFilterRange() ?: DefaultFilterRange()

    override fun setFromMaxFilterValue(selectedFilterValue: String) {
        // After stripping, the string must contain digits only, because toInt throws otherwise.
        range.from = keepNumberOnly(selectedFilterValue).toInt()

        updateFilterRange()
    }

    override fun setFromMinFilterValue() {
        range.from = 0
        updateFilterRange()
    }

    override fun setToMaxFilterValue(selectedFilterValue: String) {
        range.to = keepNumberOnly(selectedFilterValue).toInt()

        updateFilterRange()
    }

    override fun setToMinFilterValue() {
        // A to value of 0 stands for the open top end: populateFromLastSearch shows the array's
        // last label when to is 0.
        range.to = 0
        updateFilterRange()
    }

    /**
     * The lambda is called once per field.
     */
    private fun updateFilterRange() {
        getFilterRange()?.from = range.from
        getFilterRange()?.to = range.to
    }

}
