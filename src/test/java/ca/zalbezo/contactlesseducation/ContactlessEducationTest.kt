/*
 * Opens the contactless-education dialog for a listing inside a parent fragment that counts
 * reservation clicks, with SearchApi pointed at a local backend. The rows must list available
 * services and then unavailable ones. The reservation CTA must become clickable once the backend
 * allows it. Tapping it must call the parent once and close the dialog.
 */
package ca.zalbezo.contactlesseducation

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.ads.idleUntil
import ca.zalbezo.ads.remoteConfigWith
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactlessEducationTest {

    /**
     * The dialog is shown through this fragment's child manager. Its reservation tap must reach
     * the listener that the parent implements.
     */
    class Parent : Fragment(), ContactlessEducationFragment.OnOnlineReservationClickListener {
        var reserveClicks = 0
        override fun onEducationOnlineReservationCtaClick() { reserveClicks++ }
    }

    @Test
    fun educationListsAvailableServicesFirstAndOpensReservationOnceTheBackendAllowsIt() {
        ATLog.sIsCrashlyticsEnabled = false
        remoteConfigWith()
        // Port 0 lets the server pick any free port, and the next line reads its URL from the
        // server.
        val server = BackendServer.start(0)
        try {
            SearchApi.getInstance().initialize(server.url("/").toString(), UserAgentInterceptor("test"), LoggingInterceptor(false))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val parent = Parent()
            // commitNow attaches the parent before the dialog is shown through its child manager.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
            val dialog = ContactlessEducationFragment.newInstance(
                hasBookAppointment = false, hasBuyOnline = true, hasVirtualAppraisal = false, hasHomeTestDrive = true,
                hasOnlineReservation = true, hasDelivery = false, sourceId = 1, foreignId = "901001",
                isIcoRemoteEnabled = false, isReserveItRemoteEnabled = true
            )
            dialog.showNow(parent.childFragmentManager, "education")
            // With no item animator, rows are laid out at once.
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_contactless_education)!!.apply { itemAnimator = null }
            // The list is measured and laid out by hand so that the RecyclerView creates its
            // children. Section headers are plain TextViews, and service rows are read through
            // their title view.
            fun rows(): List<String> {
                list.measure(0, 0); list.layout(0, 0, 1080, 5000)
                return (0 until list.childCount).map { i ->
                    val row = list.getChildAt(i)
                    (row.findViewById<TextView>(R.id.tv_contactless_education_title) ?: row as TextView).text.toString()
                }
            }
            // The flags that are true (buy online, home test drive, online reservation) come
            // first. The false ones follow under the second header. Virtual appraisal is false but
            // appears in neither section.
            assertEquals(
                listOf("Services available for this listing", "Buy online", "Home test drive", "Online reservation",
                    "Services not available for this listing", "Book an appointment", "Home delivery"),
                rows()
            )
            // The reservation CTA only becomes active once the backend says the vehicle can be reserved.
            val reserveCta = {
                rows()
                (0 until list.childCount).map { list.getChildAt(it) }
                    .first { it.findViewById<TextView>(R.id.tv_contactless_education_title)?.text == "Online reservation" }
                    .findViewById<android.view.View>(R.id.layout_contactless_education_cta)!!
            }
            // Polls until the backend's answer has made the CTA clickable.
            idleUntil { reserveCta().isClickable }
            assertTrue(reserveCta().isClickable)
            reserveCta().performClick()
            // The tap reaches the parent's listener exactly once.
            assertEquals(1, parent.reserveClicks)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            // After the looper runs, the tap has also dismissed the dialog.
            assertFalse(dialog.isAdded)
        } finally {
            server.shutdown()
        }
    }
}
