/*
 * Runs a search limited to 100 km around one place through searchInResultsTab and checks which
 * foreign ids come back. The ids are sorted first, so the check does not depend on the order of
 * the results.
 */
package ca.zalbezo.userapp.model.search

import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.testing.searchInResultsTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A search within 100 km of a picked place, run in the results tab, gets only the vehicles near it. */
@RunWith(RobolectricTestRunner::class)
class LocationRadiusSearchTest {
    @Test
    fun aPlaceAndARadiusLeaveOutTheVehiclesFartherAway() {
        val found = searchInResultsTab(3) {
            location = SearchLocation().apply { place = "Toronto, ON" }
            distance = 100
        }
        // The Toronto dealer's Corollas and the private CX-5 in Mississauga; the Montreal dealer's cars are ~500 km away.
        assertEquals(listOf("901001", "901002", "901005"), found?.sorted())
    }
}
