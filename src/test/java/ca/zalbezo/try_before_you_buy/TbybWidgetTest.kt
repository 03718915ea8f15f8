package ca.zalbezo.try_before_you_buy

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ca.zalbezo.ads.idleUntil
import ca.zalbezo.ads.remoteConfigWith
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.network.common.interceptors.LoggingInterceptor
import ca.zalbezo.network.common.interceptors.UserAgentInterceptor
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.stubs.backend.BackendServer
import ca.zalbezo.userapp.vdp.VdpViewType
import ca.zalbezo.utils.ATLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class TbybWidgetTest {

    @Test
    fun tryBeforeYouBuyAndBuyOnlineWorkUnlessTheVehicleIsReserved() {
        ATLog.sIsCrashlyticsEnabled = false
        remoteConfigWith("Hours" to "48")
        val server = BackendServer.start(BackendServer.DEFAULT_PORT)
        try {
            SearchApi.getInstance().initialize(server.url("/").toString(), UserAgentInterceptor("test"), LoggingInterceptor(false))
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val opened = mutableListOf<TBYBVehicle>()
            var boughtOnline = 0

            fun widget(foreignId: String): VdpTbybWidgetSection.VdpTbybViewHolder {
                val fragment = Fragment(ca.zalbezo.reserve_it.R.layout.view_vdp_reserveit_wrapper)
                activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
                val vehicle = TBYBVehicle(foreignId, "100", null, "2021", "Toyota", "Corolla", null, null, null, null, null, null)
                val section = VdpTbybWidgetSection(
                    object : ITBYBCallback {
                        override fun startTBYBActivity(activity: Activity, tbybVehicle: TBYBVehicle, analyticsListingLocation: AnalyticsListingLocation?, analyticsVehicleModel: AnalyticsVehicleModel?) {
                            opened += tbybVehicle
                        }
                    },
                    object : BuyOnlineCallback { override fun onBuyOnlineClicked() { boughtOnline++ } },
                    vehicle, VdpViewType.TBYB_SECTION, 1, null, null, false, WeakReference(fragment), CompositeId(foreignId, 1)
                )
                val holder = section.createViewHolder(FrameLayout(activity))
                section.bindSectionHeaderViewHolder(holder, 0)
                idleUntil { holder.binding.testDriveTextview.text.isNotEmpty() || !holder.binding.buyOnlineBtn.isEnabled }
                return holder
            }

            val free = widget("901001").binding
            free.tryBeforeYouBuyBtn.performClick()
            free.buyOnlineBtn.performClick()
            assertEquals("901001", opened.single().listingId)
            assertEquals(1, boughtOnline)

            val reserved = widget("901002").binding
            assertFalse(reserved.buyOnlineBtn.isEnabled)
            assertFalse(reserved.tryBeforeYouBuyBtn.isEnabled)
        } finally {
            server.shutdown()
        }
    }
}
