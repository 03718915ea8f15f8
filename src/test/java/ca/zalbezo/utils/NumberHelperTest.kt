/*
 * Covers NumberHelper. RangeMap bounds are inclusive, and keys in a gap or below every range give
 * null. roundDouble treats a negative place count as one, so 1.2351 becomes 1.2, while two places
 * give 1.24.
 */
package ca.zalbezo.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NumberHelperTest {
    @Test
    fun rangeMapEndsAreInclusiveAndGapsAreEmpty() {
        val map = NumberHelper.RangeMap()
        map.put(0, 10, "a")
        map.put(20, 30, "b")
        assertEquals("a", map.getValueFromKeyInRange(0))
        assertEquals("a", map.getValueFromKeyInRange(10))
        assertNull(map.getValueFromKeyInRange(11))
        assertEquals("b", map.getValueFromKeyInRange(30))
        assertNull(map.getValueFromKeyInRange(-1))
    }

    @Test
    fun roundDoubleTreatsNegativePlacesAsOne() {
        assertEquals(1.24, NumberHelper.roundDouble(1.2351, 2), 0.0)
        assertEquals(1.2, NumberHelper.roundDouble(1.2351, -3), 0.0)
    }
}
