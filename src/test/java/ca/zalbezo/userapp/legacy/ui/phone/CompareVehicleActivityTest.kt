/*
 * Stores two vehicles, marks both for comparison and opens the compare screen for their category.
 * The screen fills its table using the stub. The test therefore polls the list adapter's rows,
 * reading each as all its texts, until the colour row appears, and then checks the header titles
 * and the year and colour rows.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import android.content.Intent
import android.os.Looper
import ca.zalbezo.models.vehicle.CategoryLevelUnit
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.allTexts
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.compare.CompareVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import com.applidium.headerlistview.HeaderListView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CompareVehicleActivityTest {

    /**
     * Each vehicle gets ids, year, make, model, the level-2 category unit and the category.
     */
    private fun vehicle(foreignId: String, year: String) = ATVehicle().apply {
        foreignID = foreignId; sourceID = 1; this.year = year; make = "Toyota"; model = "Corolla"
        categoryLevel2Unit = CategoryLevelUnit("7", "Cars"); category = VehicleCategory.CarsTrucksSuvs
    }

    @Test
    fun theChosenVehiclesAreShownSideBySide() {
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val chosen = listOf(vehicle("901001", "2021"), vehicle("901002", "2018"))
            // The vehicles' data is stored before they are added to the comparison.
            ATVehicleHelper.storeVehicleData(chosen)
            chosen.forEach { CompareVehicle.addOrRemoveCompareVehicle(it, null, null) }

            val activity = Robolectric.buildActivity(CompareVehicleActivity::class.java,
                Intent().putExtra("VehicleCategory", VehicleCategory.CarsTrucksSuvs)).setup().get()
            val list = activity.findViewById<HeaderListView>(R.id.compare_listview)!!.listView
            // Builds every adapter row fresh and collects its texts; a missing adapter counts as
            // no rows.
            fun rows() = (0 until (list.adapter?.count ?: 0)).map { allTexts(list.adapter.getView(it, null, list)) }
            // Polls for the colour row, which depends on the backend's reply, giving background
            // threads a 50 ms sleep and the main looper 50 ms in each of up to 100 rounds.
            repeat(100) {
                // Each row reads as label, first vehicle, second vehicle, then an empty cell.
                if (rows().contains(listOf("Exterior colour", "Blue", "White", ""))) return@repeat
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            // The header titles keep the order in which the vehicles were added.
            assertEquals(listOf("2021 Toyota Corolla", "2018 Toyota Corolla"),
                allTexts(activity.findViewById(R.id.compare_container_top)!!).filter { it.contains("Corolla") })
            assert(rows().contains(listOf("Year", "2021", "2018", ""))) { rows().toString() }
            assert(rows().contains(listOf("Exterior colour", "Blue", "White", ""))) { rows().toString() }
        } finally {
            server.shutdown()
        }
    }
}
