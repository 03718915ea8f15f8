/*
 * Drives one range filter made of a from drop down and a to drop down. The constructor finds the
 * label and both drop downs inside the container and creates the range by reflection. A click
 * builds the value list from the range and asks the callback to open a single-choice picker. The
 * picker reports back through onFilterValueSelected, which updates the drop down, passes the value
 * to a subclass setter and then requests new results. Subclasses decide how a chosen label becomes
 * an int and where it is stored.
 */
package ca.zalbezo.search_fragment.controller

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ca.zalbezo.models.SearchOptions
import ca.zalbezo.models.search_new.DefaultFilterRange
import ca.zalbezo.models.search_new.FilterRange
import ca.zalbezo.search_fragment.R
import ca.zalbezo.search_fragment.interfaces.IDialogCallback
import ca.zalbezo.search_fragment.interfaces.IFilterChangeCallback
import ca.zalbezo.search_fragment.widget.SearchCustomDropDown

/* Controls a from/to pair of drop downs for a range filter and
 * reports the selected values through the filter change callback */
abstract class RangeController(
    private val mResources: Resources,
    val viewGroup: ViewGroup,
    protected var searchOptions: SearchOptions?,
    @IdRes private val rangeID: Int,
    @ArrayRes private val rangeArrayLabel: Int,
    @StringRes private val labelName: Int,
    private val rangeType: Class<out FilterRange>,
    private val mFilterChangeCallback: IFilterChangeCallback
) : View.OnClickListener, IDialogCallback {

    /**
     * Set in init, which throws through !! if any expected view is missing.
     */
    private lateinit var mFrom: SearchCustomDropDown
    private lateinit var mTo: SearchCustomDropDown
    var range: FilterRange
    /**
     * Holds the current from or to value as text, sent to the picker as its preselection.
     */
    private var mLastSelectedValue = ""
    /**
     * A buffer replaced on every click; getArrayWithValue then overwrites its first slot.
     */
    private var mArrayValues = arrayOf("")

    init {
        // Class.newInstance needs an accessible no-argument constructor on rangeType, otherwise
        // construction fails here.
        range = rangeType.newInstance() as FilterRange
        // The child ids are searched inside this container only, so several range controllers can
        // reuse the same child ids in different containers.
        val navRange = viewGroup.findViewById<ViewGroup>(rangeID)!!
        navRange.apply {
            findViewById<TextView>(R.id.range_text_filter)!!.text = mResources.getString(labelName)
            mFrom = findViewById<SearchCustomDropDown>(R.id.view_length_from)!!
            mTo = findViewById<SearchCustomDropDown>(R.id.view_length_to)!!
            // The label this@RangeController is needed because inside apply, this refers to
            // navRange.
            mFrom.setOnClickListener(this@RangeController)
            mTo.setOnClickListener(this@RangeController)
        }
    }

    /**
     * Changes the array in place and returns the same instance. For example, [a, b, c] with "Min"
     * becomes [Min, b, c]. The array must not be empty.
     */
    private fun getArrayWithValue(arrayString: String): Array<String> {
        mArrayValues[0] = arrayString
        return mArrayValues
    }

    /**
     * Always returns an empty string.
     */
    override fun getSelectedValueFromView(viewGroup: ViewGroup?): String {
        return ""
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.view_length_from -> {
                // The list is rebuilt on every click from the current range state.
                mArrayValues = range.prepareFromRange(
                    mResources.getIntArray(rangeArrayLabel),
                    mResources.getString(ca.zalbezo.utils.android.R.string.min)
                )

                mLastSelectedValue = range.from.toString()

                // mFrom.id is echoed back as viewGroupId, and that id decides which branch
                // onFilterValueSelected takes.
                mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(labelName),
                    getArrayWithValue(mResources.getString(ca.zalbezo.utils.android.R.string.min)),
                    "single",
                    mFrom.id,
                    mLastSelectedValue,
                    this
                )
            }
            R.id.view_length_to -> {
                mArrayValues = range.prepareToRange(
                    mResources.getIntArray(rangeArrayLabel),
                    mResources.getString(ca.zalbezo.utils.android.R.string.max)
                )
                mLastSelectedValue = range.to.toString()

                mFilterChangeCallback.showFilterPickerDialog(
                    mResources.getString(labelName),
                    getArrayWithValue(mResources.getString(ca.zalbezo.utils.android.R.string.max)),
                    "single",
                    mTo.id,
                    mLastSelectedValue,
                    this@RangeController
                )
            }
        }
    }

    /**
     * The picked label calls the Min setter, and any other string goes to the Max setter for
     * parsing. On the to side, the Max label calls setToMinFilterValue. Results are requested even
     * when the id matches neither drop down.
     */
    override fun onFilterValueSelected(strSelectedFilterValue: String, viewGroupId: Int) {
        if (viewGroupId == R.id.view_length_from) {
            mFrom.setFilterValue(strSelectedFilterValue)
            if (strSelectedFilterValue == mResources.getString(ca.zalbezo.utils.android.R.string.min)) {
                setFromMinFilterValue()
            } else {
                setFromMaxFilterValue(strSelectedFilterValue)
            }
        } else if (viewGroupId == R.id.view_length_to) {
            mTo.setFilterValue(strSelectedFilterValue)
            if (strSelectedFilterValue == mResources.getString(ca.zalbezo.utils.android.R.string.max)) {
                setToMinFilterValue()
            } else {
                setToMaxFilterValue(strSelectedFilterValue)
            }
        }
        // Time to call the newly selected filter
        mFilterChangeCallback.getResultsOnFilterChange()
    }

    /**
     * Only visible drop downs are filled. A to value of 0 shows the last array entry. For example,
     * with [0, 5000, 10000], to = 0 is displayed as getValue(10000).
     */
    fun populateFromLastSearch(range: DefaultFilterRange) {
        val rangeArray = mResources.getIntArray(rangeArrayLabel)
        if (mFrom.visibility == View.VISIBLE) {
            val lengthText = range.getValue(range.from, mResources, rangeArray)
            mFrom.setFilterValue(lengthText)
        }
        if (mTo.visibility == View.VISIBLE) {
            if (range.to != 0) {
                mTo.setFilterValue(range.getValue(range.to, mResources, rangeArray))
            } else {
                // rangeArray must be non-empty, or index size - 1 throws.
                mTo.setFilterValue(
                    range.getValue(
                        rangeArray[rangeArray.size - 1],
                        mResources,
                        rangeArray
                    )
                )
            }
        }
    }

    /**
     * Returns the value unchanged by default; subclasses override it to strip formatting before an
     * int parse.
     */
    open fun formatIntoIntConvertibleString(value: String): String {
        return value
    }

    /**
     * Resets only this controller's range and labels. No callback fires, so no new search is
     * started here.
     */
    fun resetOnCategoryChange() {
        range.from = 0
        range.to = 0
        updateUIWithSelection(mFrom, mResources.getString(ca.zalbezo.utils.android.R.string.min))
        updateUIWithSelection(mTo, mResources.getString(ca.zalbezo.utils.android.R.string.max))
    }

    /**
     * Compares against the two drop downs; any other view group is ignored.
     */
    override fun updateUIWithSelection(viewGroup: ViewGroup, strSelectedFilterValue: String?) {
        when (viewGroup) {
            mFrom -> {
                mFrom.setFilterValue(strSelectedFilterValue)
            }
            mTo -> {
                mTo.setFilterValue(strSelectedFilterValue)
            }
        }
    }

    /**
     * Each subclass supplies its starting range and how Min, Max and parsed picks are stored.
     */
    abstract fun initialiseRangeFromLocalSearchOptions(): FilterRange

    abstract fun setFromMaxFilterValue(selectedFilterValue: String)

    abstract fun setFromMinFilterValue()

    abstract fun setToMaxFilterValue(selectedFilterValue: String)

    abstract fun setToMinFilterValue()
}
