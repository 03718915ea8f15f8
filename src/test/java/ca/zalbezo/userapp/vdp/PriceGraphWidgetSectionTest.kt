/*
 * Checks the static PriceGraphWidgetSection helpers on one price analysis. The zones are great at
 * 20,000, good at 22,000 and fair at 24,000, and the market average is 20,000. At 18,000 the
 * marker is in zone 1 and the text reads (20,000−18,000)/20,000 = 10% below. At 25,000 the marker
 * is in zone 7 and the text reads (25,000−20,000)/20,000 = 25% above.
 */
package ca.zalbezo.userapp.vdp

import android.widget.TextView
import ca.zalbezo.android.ATApp
import ca.zalbezo.userapp.model.transparency.PriceAnalysis
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.vdp.sectiondata.PriceGraphWidgetSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceGraphWidgetSectionTest {

    @Test
    fun priceAnalysisPlacesTheMarkerByZoneAndTellsTheGapToTheMarketAverage() {
        val analysis = PriceAnalysis().apply {
            setGreat(20000.0); setGood(22000.0); setFair(24000.0); setMarketAvgPrice(20000.0); setPrice(18000)
        }
        // The vehicle carries the same analysis and price, and its year, make and model appear in
        // the text.
        val vehicle = ATVehicle().apply { setYear("2021"); setMake("Toyota"); setModel("Corolla"); setPrice(18000); priceAnalysis = analysis }
        val desc = TextView(ATApp.getApp())

        assertEquals(1, PriceGraphWidgetSection.getMarkerPosition(analysis))
        PriceGraphWidgetSection.setDesc(desc, analysis, vehicle, false)
        assertTrue(desc.text.toString(), desc.text.contains("(10%) below") && desc.text.contains("2021 Toyota Corolla"))
        // With the flag false, the description is limited to four lines.
        assertEquals(4, desc.maxLines)

        // Above the fair threshold: the last zone, and the text turns to "above" on the vehicle's own price.
        analysis.setPrice(25000)
        // The analysis and the vehicle are changed together, so the gap is measured on the same
        // price either way.
        vehicle.setPrice(25000)
        assertEquals(7, PriceGraphWidgetSection.getMarkerPosition(analysis))
        PriceGraphWidgetSection.setDesc(desc, analysis, vehicle, true)
        assertTrue(desc.text.toString(), desc.text.contains("(25%) above"))
    }
}
