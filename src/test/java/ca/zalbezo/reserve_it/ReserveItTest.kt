package ca.zalbezo.reserve_it

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.ads.idleUntil
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.reserve_it.providers.ReserveItWidgetSectionProvider
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ReserveItTest {

    @Test
    fun widgetShowsEachVehiclesReservationStatusFromTheBackend() {
        ATLog.sIsCrashlyticsEnabled = false
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            SearchApi.getInstance().initialize(server.url("/").toString(), UserAgentInterceptor("test"), LoggingInterceptor(false))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

            fun titleFor(foreignId: String): String {
                val fragment = Fragment(R.layout.view_vdp_reserveit_wrapper)
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                val section = ReserveItWidgetSectionProvider.getReserveItWidgetSection(
                    ca.zalbezo.userapp.vdp.VdpViewType.RESERVE_IT, 1, WeakReference(fragment), CompositeId(foreignId, 1), null, null
                )
                val holder = section.createViewHolder(FrameLayout(activity))
                section.bindSectionHeaderViewHolder(holder, 0)
                val title = holder.itemView.findViewById<TextView>(ca.zalbezo.vdp_ui.R.id.title)!!
                idleUntil { title.text.isNotEmpty() }
                return title.text.toString()
            }

            assertEquals("Reserve this vehicle", titleFor("901001"))
            // Reserved and pending sale both offer the waiting list.
            assertEquals("This vehicle is reserved", titleFor("901002"))
            assertEquals("This vehicle is reserved", titleFor("901003"))
        } finally {
            server.shutdown()
        }
    }
}
