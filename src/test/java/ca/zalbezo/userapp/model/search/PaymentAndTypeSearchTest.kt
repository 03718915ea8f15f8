/*
 * Searches by monthly payment within the Cars type through searchInResultsTab and checks the
 * foreign ids returned, sorted so that order does not matter. Of the payments listed below, 307
 * and 435 fall inside 200 to 500 and belong to cars. The 619 payment is above the range and the
 * 253 vehicle is not a car, so only two ids remain.
 */
package ca.zalbezo.userapp.model.search

import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.search.RefinementParameters
import ca.zalbezo.testing.searchInResultsTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A search by monthly payment within one vehicle type, run in the results tab, gets only the vehicles of both. */
@RunWith(RobolectricTestRunner::class)
class PaymentAndTypeSearchTest {
    @Test
    fun aPaymentRangeAndATypeLeaveOnlyTheMatchingVehicles() {
        val found = searchInResultsTab(2) {
            refinementParams.typeParam = RefinementParameters.RefinementParamItem(arrayOf("Cars"), 0)
            // 60 months at the data's 6.99%: the Corollas pay 307 and 435, the Civic 619, the CX-5 (an SUV) 253.
            searchByPayment = SearchByPayment().apply { minPayment = 200; maxPayment = 500; frequency = FinanceCalculatorData.Frequency.MONTHLY; term = 60 }
        }
        assertEquals(listOf("901001", "901002"), found?.sorted())
    }
}
