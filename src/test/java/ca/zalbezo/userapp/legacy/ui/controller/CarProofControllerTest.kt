/*
 * Checks CarProofController's view decisions for a vehicle of a given category and CarProof mode,
 * then its record of sent leads. Visibility and label are read from a fresh controller for each
 * case. The lead record is written by saveCarproofLead and then polled, because the save may
 * finish off the test thread.
 */
package ca.zalbezo.userapp.legacy.ui.controller

import android.os.Looper
import android.view.View
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarProofControllerTest {

    /**
     * Each controller wraps a new ATVehicle whose category is set before the mode, so no case
     * shares vehicle state with another; the category defaults to cars, trucks and SUVs.
     */
    private fun car(mode: Int, category: VehicleCategory = VehicleCategory.CarsTrucksSuvs) =
        CarProofController(ATVehicle().apply { this.category = category; setCarProofMode(mode) })

    @Test
    fun carProofButtonShowsForCarsInLeadOrReportModesAndASentLeadIsRemembered() {
        // Modes 1 to 5 are mapped in order: only 2, 3 and 4 show the button, while 1 and 5 hide
        // it.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE),
            listOf(1, 2, 3, 4, 5).map { car(it).carProofVisibility })
        // Any other category hides the button, even in mode 3, which shows it for cars.
        assertEquals(View.GONE, car(3, VehicleCategory.values().first { it != VehicleCategory.CarsTrucksSuvs }).carProofVisibility)
        // Mode 3 labels the button as a report request and mode 2 as a free report.
        assertEquals(R.string.request_carproof, car(3).carProofButtonLabel)
        assertEquals(R.string.free_carproof, car(2).carProofButtonLabel)

        val controller = car(2)
        assertFalse(controller.hasCarproofLeadBeenSent("F-1", 2))
        controller.saveCarproofLead("F-1", 2)
        // The test polls for up to five seconds in 20 ms steps because the save may land
        // asynchronously, then idles the main looper so any posted work has run before the final
        // checks.
        val deadline = System.currentTimeMillis() + 5000
        while (!controller.hasCarproofLeadBeenSent("F-1", 2) && System.currentTimeMillis() < deadline) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.hasCarproofLeadBeenSent("F-1", 2))
        // The record is keyed by both id and mode, so the same id under mode 3 counts as not sent.
        assertFalse(controller.hasCarproofLeadBeenSent("F-1", 3))
    }
}
