/*
 * Opens vehicle details pages against the stub backend and checks the reservation widget they
 * show. widget waits until the widget's title has text, which the status answer fills in, then the
 * test compares titles and, for a free vehicle, the URL the call-to-action opens in a web dialog.
 * The server is started inside the test and shut in a finally block, so a failed assertion still
 * frees the fixed port.
 */
package ca.zalbezo.reserve_it

import ca.zalbezo.testing.webDialogUrl
import android.view.View
import android.widget.TextView
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.testing.openDetailsPage
import ca.zalbezo.testing.settle
import ca.zalbezo.testing.shown
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReserveItTest {

    /** The widget on the details page of a vehicle its dealer lets be reserved, once the backend told its status. */
    private fun widget(keywords: String?): View {
        val page = openDetailsPage(keywords)
        // settle retries until it gets a value; takeIf gives null while the title is still empty,
        // and the final !! fails if it never fills.
        return settle { page.shown(R.id.reserveit_widget)?.takeIf { it.findViewById<TextView>(ca.zalbezo.vdp_ui.R.id.title)!!.text.isNotEmpty() } }!!
    }

    private fun View.title() = findViewById<TextView>(ca.zalbezo.vdp_ui.R.id.title)!!.text.toString()

    /** The details page of a vehicle that may be reserved (901001, EnableReserveVehicle) and is free offers it: the button
     *  opens the reservation page at this machine in a web view. A reserved one's (901002) offers the waiting list. */
    @Test
    fun theDetailsPagesWidgetOpensTheReservationPageOrOffersTheWaitingList() {
        ATLog.sIsCrashlyticsEnabled = false
        // Started here rather than per class, and shut in finally even when an assertion throws.
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            val free = widget(null)
            assertEquals("Reserve this vehicle", free.title())
            free.findViewById<View>(R.id.vdp_reserve_it_widget_cta)!!.performClick()
            // The widget's context is the hosting activity, whose fragment manager holds the web
            // dialog the click opened.
            val activity = free.context as androidx.fragment.app.FragmentActivity
            // The URL carries the listing id with an underscore in place of the dash.
            assertEquals("http://127.0.0.1:8989/reserve-it/1_901001", webDialogUrl(activity.supportFragmentManager))

            // The "recent brakes" search opens the reserved vehicle, whose widget offers the
            // waiting list.
            assertEquals("This vehicle is reserved", widget("recent brakes").title())
        } finally {
            server.shutdown()
        }
    }
}
