/*
 * Robolectric tests of the per-category compare limit. Adding through
 * CompareVehicle.addOrRemoveCompareVehicle toggles a vehicle in CompareVehicleRamCache; once a
 * category already holds three, a further add is refused and CompareExceedLimitDialogFragment is
 * shown instead. The first test walks through add, refuse, swap and toggle-off with a callback
 * lambda. The second shows the dialog for boats with a fragment owner, recreates the activity, and
 * checks that the restored dialog still lists the boats and reports to the restored owner. Every
 * vehicle is stored through ATVehicleHelper before it is compared.
 */
package ca.zalbezo.userapp.model.compare

import android.app.AlertDialog
import android.widget.ListView
import androidx.fragment.app.Fragment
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
     * The four cars get the ids 901001 to 901004 and are stored first, so they can be looked up by
     * source and id.
     */
    private fun vehicles() = (1..4).map { i ->
        ATVehicle().apply { foreignID = "90100$i"; sourceID = 1; category = VehicleCategory.CarsTrucksSuvs; make = "Make$i" }
    }.also { ATVehicleHelper.storeVehicleData(it) }

    @Test
    fun threeVehiclesGoToCompareAndTheFourthOpensTheLimitDialogWhereOneIsSwappedOut() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val (a, b, c, d) = vehicles()
        // This counts the callback's dataChanged calls; one swap in the dialog should make it
        // exactly 1.
        var changed = 0
        val callback = CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback { changed++ }

        // Each of the first three adds returns true and fills the three car slots.
        for (v in listOf(a, b, c)) assertTrue(CompareVehicle.addOrRemoveCompareVehicle(v, callback, fm))
        assertEquals(3, CompareVehicleRamCache.size(VehicleCategory.CarsTrucksSuvs))

        // The fourth is refused: the dialog lists the three already compared.
        CompareVehicle.addOrRemoveCompareVehicle(d, callback, fm)
        // Idling commits the dialog fragment's transaction, so the lookup by
        // BaseDialogFragment.TAG can find it.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(CompareVehicleRamCache.isCompareVehicle(d))
        val dialog = (fm.findFragmentByTag(BaseDialogFragment.TAG) as CompareExceedLimitDialogFragment).dialog as AlertDialog
        val list = dialog.findViewById<ListView>(R.id.compareLimitListView)!!
        assertEquals(3, list.adapter.count)

        // Removing the first from the dialog takes the fourth in its place, and the dialog closes.
        list.getChildAt(0).findViewById<android.view.View>(R.id.compare_btn)!!.performClick()
        // Two seconds of looper time let the swap and the dialog's dismissal finish before the
        // cache is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertFalse(CompareVehicleRamCache.isCompareVehicle(a))
        assertTrue(CompareVehicleRamCache.isCompareVehicle(d))
        assertEquals(1, changed)

        // Adding a compared vehicle again takes it out of compare.
        CompareVehicle.addOrRemoveCompareVehicle(b, callback, fm)
        // b is still in compare, so the same call removes it instead of adding it.
        assertFalse(CompareVehicleRamCache.isCompareVehicle(b))
    }

    /**
     * The owner is a fragment so the fragment manager can restore it after recreation; it counts
     * the dataChanged calls it receives.
     */
    class Owner : Fragment(), CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback {
        var changed = 0
        override fun dataChanged() { changed++ }
    }

    @Test
    fun theLimitDialogKeepsItsCategoryAndOwnerWhenTheActivityIsRecreated() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val boats = (1..3).map { i -> ATVehicle().apply { foreignID = "90200$i"; sourceID = 1; category = VehicleCategory.Boats; make = "Boat$i" } }
        ATVehicleHelper.storeVehicleData(boats)
        // Three boats fill the Boats category alone, so the car tests' vehicles have no effect
        // here.
        boats.forEach { CompareVehicle.addOrRemoveCompareVehicle(it, null, null) }
        val boat = boats[0]
        val owner = Owner()
        // commitNow attaches the owner at once, before the dialog is given it as owner.
        controller.get().supportFragmentManager.beginTransaction().add(owner, "owner").commitNow()
        CompareExceedLimitDialogFragment.newInstance(boat, VehicleCategory.Boats, owner).show(controller.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        // Rotated while showing: the dialog still lists the boats and tells the new owner when it closes.
        controller.recreate()
        val fm = controller.get().supportFragmentManager
        val dialog = fm.findFragmentByTag(BaseDialogFragment.TAG) as CompareExceedLimitDialogFragment
        val list = dialog.dialog!!.findViewById<ListView>(R.id.compareLimitListView)!!
        // The ids are compared as sets, so the order of the restored list does not matter.
        assertEquals(boats.map { it.foreignID }.toSet(), (0 until 3).map { (list.adapter.getItem(it) as ATVehicle).foreignID }.toSet())
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The owner is looked up by its tag in the new fragment manager, so the count shows the
        // dismissal reached the recreated owner.
        assertEquals(1, (fm.findFragmentByTag("owner") as Owner).changed)
    }
}
