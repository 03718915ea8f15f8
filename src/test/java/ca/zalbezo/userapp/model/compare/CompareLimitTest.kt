/*
 * Drives CompareVehicle.addOrRemoveCompareVehicle against CompareVehicleRamCache, passing a
 * fragment manager that the limit dialog is shown through. Three vehicles of one category are
 * accepted, and the fourth is refused, with a CompareExceedLimitDialogFragment listing the three.
 * Removing one of them in the dialog admits the fourth, and calling again on a vehicle already
 * compared removes it. The callback counts how many times a change is reported.
 */
package ca.zalbezo.userapp.model.compare

import android.app.AlertDialog
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.android.BaseDialogFragment
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.ui.dialog.compare.CompareExceedLimitDialogFragment
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class CompareLimitTest {

    /**
     * Builds four vehicles, 901001 to 901004, all in one category, and stores them through
     * ATVehicleHelper before any comparing.
     */
    private fun vehicles() = (1..4).map { i ->
        ATVehicle().apply { foreignID = "90100$i"; sourceID = 1; category = VehicleCategory.CarsTrucksSuvs; make = "Make$i" }
    }.also { ATVehicleHelper.storeVehicleData(it) }

    @Test
    fun threeVehiclesGoToCompareAndTheFourthOpensTheLimitDialogWhereOneIsSwappedOut() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val (a, b, c, d) = vehicles()
        var changed = 0
        val callback = CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback { changed++ }

        // Each of the first three is accepted, which brings the cache's count for the category to
        // 3.
        for (v in listOf(a, b, c)) assertTrue(CompareVehicle.addOrRemoveCompareVehicle(v, callback, fm))
        assertEquals(3, CompareVehicleRamCache.size(VehicleCategory.CarsTrucksSuvs))

        // The fourth is refused: the dialog lists the three already compared.
        CompareVehicle.addOrRemoveCompareVehicle(d, callback, fm)
        // The dialog is added through the fragment manager, so the looper is idled before the
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(CompareVehicleRamCache.isCompareVehicle(d))
        val dialog = (fm.findFragmentByTag(BaseDialogFragment.TAG) as CompareExceedLimitDialogFragment).dialog as AlertDialog
        val list = dialog.findViewById<ListView>(R.id.compareLimitListView)!!
        assertEquals(3, list.adapter.count)

        // Removing the first from the dialog takes the fourth in its place, and the dialog closes.
        list.getChildAt(0).findViewById<android.view.View>(R.id.compare_btn)!!.performClick()
        // Two seconds of looper time let the swap and the dialog's closing finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(CompareVehicleRamCache.isCompareVehicle(a))
        assertTrue(CompareVehicleRamCache.isCompareVehicle(d))
        // The callback ran exactly once, for the swap.
        assertEquals(1, changed)

        // Adding a compared vehicle again takes it out of compare.
        CompareVehicle.addOrRemoveCompareVehicle(b, callback, fm)
        assertFalse(CompareVehicleRamCache.isCompareVehicle(b))
    }
}
