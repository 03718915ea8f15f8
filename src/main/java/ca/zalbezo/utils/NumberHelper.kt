/*
 * Provides decimal rounding and a lookup from integer ranges to values.
 */
package ca.zalbezo.utils

import java.io.Serializable
import java.util.NavigableMap
import java.util.TreeMap

import kotlin.math.pow
import kotlin.math.roundToLong

object NumberHelper {

    @JvmStatic
    fun roundDouble(value: Double, numOfDecimalPlace: Int): Double {
        val roundedNum = when {
            // A negative place count becomes 1, not 0; roundDouble(3.14159, 2) scales to 314.159,
            // rounds to 314 and returns 3.14.
            numOfDecimalPlace < 0 -> 1
            else -> numOfDecimalPlace
        }.toDouble()
        val scale = 10.0.pow(roundedNum)
        return (value * scale).roundToLong() / scale
    }

    class RangeMap : Serializable {
        companion object {
            private const val serialVersionUID = 1L
        }

        private val ranges: NavigableMap<Int, Any?> = TreeMap()

        // retrieve the value whose range contains the key
        fun getValueFromKeyInRange(key: Int): Any? {
            // A null value marks a range end, so lookup steps below it: after put(1, 5, "a"), keys
            // 1 to 5 give "a", and keys 0 and 6 give null.
            var entry = ranges.floorEntry(key)
            if (entry != null && entry.value == null) {
                entry = ranges.lowerEntry(key)
            }
            return entry?.value
        }

        // put range and corresponding value
        fun put(rangeMin: Int, rangeMax: Int, value: Any?) {
            ranges[rangeMin] = value
            ranges[rangeMax] = null
        }
    }
}
