/*
 * Tests the value lists that the length and year pickers offer around a bound that is already
 * chosen, the Min and Max labels at the ends of the length steps, and province lookup by code.
 */
package ca.zalbezo.models

import ca.zalbezo.models.search_new.YearRangeOptions
import ca.zalbezo.models.searchnew.LengthRange
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.utils.android.R
import java.util.Calendar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchFilterRangeTest {
    private val res = RuntimeEnvironment.getApplication().resources
    /**
     * The first and last steps, 0 and 99, are the open ends that show as the Min and Max labels.
     */
    private val steps = intArrayOf(0, 10, 20, 30, 40, 99)

    @Test
    fun lengthPickerListsOnlyValuesOnTheOtherSideOfTheChosenBound() {
        val range = LengthRange()
        range.to = 30
        // With to at 30, the from list is the label, then the steps from 10 through 30; 0 is
        // covered by the label and 40 and 99 lie past the bound.
        assertArrayEquals(arrayOf("Min", "10", "20", "30"), range.prepareFromRange(steps, "Min"))
        range.from = 20
        // With from at 20, the to list runs downward: the label, then 40 to 20, with 99 covered by
        // the label; the earlier to of 30 does not cut it off.
        assertArrayEquals(arrayOf("Max", "40", "30", "20"), range.prepareToRange(steps, "Max"))
    }

    @Test
    fun lengthValueShowsMinAndMaxLabelsAtTheEnds() {
        val range = LengthRange()
        // 5 lies below the first non-zero step and reads as Min, 99 reads as Max, and a step such
        // as 20 reads as its number.
        assertEquals("Min", range.getValue(5, res, steps))
        assertEquals("Max", range.getValue(99, res, steps))
        assertEquals("20", range.getValue(20, res, steps))
    }

    @Test
    fun yearPickerAddsYearsFrom2000NewestFirstAfterTheOldYears() {
        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        // With a newest bound of 2001, the from list starts at 2001 and counts down to 1950 from
        // the resource's years.
        val from = YearRangeOptions(0, 2001).prepareFromYearRange(res.getIntArray(R.array.years), "Oldest")
        assertEquals(listOf("Oldest", "2001", "2000", "1999"), from.take(4))
        assertEquals("1950", from.last())
        val to = YearRangeOptions(1999, 0).prepareToYearRange(res.getIntArray(R.array.years), "Newest")
        // The to list starts at next calendar year and runs down to the chosen oldest year, 1999.
        assertEquals(listOf("Newest", "$nextYear"), to.take(2))
        assertEquals("1999", to.last())
    }

    @Test
    fun provinceCodeIsExactAndFallsBackToOntario() {
        assertEquals(Province.Quebec, Province.fromCode("QC"))
        // Matching is case-sensitive, so "qc" falls back to Ontario, as null does.
        assertEquals(Province.Ontario, Province.fromCode("qc"))
        assertEquals(Province.Ontario, Province.fromCode(null))
    }
}
