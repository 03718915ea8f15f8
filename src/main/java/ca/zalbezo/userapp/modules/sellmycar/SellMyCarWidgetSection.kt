/*
 * Puts a sell-my-car card into a landing-page section list. The section creates and binds a
 * Compose-backed view holder. On each bind, the holder measures the screen width in dp and renders
 * SellMyCarWidgetScreen with two remote-config flags and two click callbacks. Each callback sends
 * a ClickHomeSellMyCarWidgetCta analytics event and opens a web view activity: one for getting an
 * offer, one for placing an ad.
 */
package ca.zalbezo.userapp.modules.sellmycar

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsComponent
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeName
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeSlot
import ca.zalbezo.analytics.lib.values.AnalyticsPromotionName
import ca.zalbezo.axle.compose.core.ComposeViewHolder
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.landingpage.sectiondata.BaseWidgetSection
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.model.landingpage.BaseWidget
import ca.zalbezo.userapp.model.landingpage.SellMyCarWidget
import ca.zalbezo.userapp.modules.build_config.Config

class SellMyCarWidgetSection(widget: BaseWidget<SellMyCarWidget>,
                             widgetClickListener: BaseWidgetSection.WidgetClickListener<Any>) :
        BaseWidgetSection(widget, widgetClickListener) {

    /**
     * The safe cast means a holder of any other type is skipped without binding or error.
     */
    override fun bindSectionHeaderViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {
        (sectionViewHolder as? SellMyCarWidgetViewHolder)?.onBind()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The holder is built from the parent's context, so the width lookup in onBind reads that
        // context's window.
        return SellMyCarWidgetViewHolder(parent.context)
    }

    class SellMyCarWidgetViewHolder(context: Context) : ComposeViewHolder(context) {

        /**
         * Sends the analytics event before launching the place-ad web view, which is the reverse
         * of the order in onGetOfferClick.
         */
        private fun onListYourOfferClick(context: Context) {
            AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickHomeSellMyCarWidgetCta(
                            AnalyticsComponent.PRIVATE_SELL_FUNNEL,
                            AnalyticsCreativeName.BUTTON_LIST_YOUR_OFFER,
                            AnalyticsPromotionName.ICO_LIST_YOUR_AD,
                            AnalyticsCreativeSlot.HOME_PAGE_BUYING_CENTER
                    )
            )
            val sallerPlaceAdUrl = Config.WebViews.createAdUrl
            AppHelper.startPlaceAdWebViewActivity(context, context.getString(R.string.place_ad_title), sallerPlaceAdUrl, false, true)
        }

        private fun onGetOfferClick(context: Context) {
            // The cast requires the composition's context to be an Activity; any other Context
            // throws ClassCastException here, before the analytics event is sent.
            AppHelper.startIcoWebViewActivity(context as Activity, null, null)
            AnalyticsCore.sendEvent(
                    AnalyticsEvent.ClickHomeSellMyCarWidgetCta(
                            AnalyticsComponent.ICO,
                            AnalyticsCreativeName.BUTTON_GET_YOUR_OFFER,
                            AnalyticsPromotionName.ICO_GET_OFFER,
                            AnalyticsCreativeSlot.HOME_PAGE_BUYING_CENTER
                    )
            )
        }

        override fun onBind() {
            val wm = itemView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val metrics = DisplayMetrics()
            display.getMetrics(metrics)
            // Pixel width divided by density gives the width in dp; for example, 1080 px at
            // density 2.625 gives about 411.4 dp.
            val maxDpWidth = metrics.widthPixels.dp / metrics.density

            bindToComposeView {

                // The context is captured inside the composition so each click lambda receives the
                // Context the Compose tree runs under.
                val context = LocalContext.current

                // Both feature flags are read again on every bind, so a changed remote-config
                // value shows only after the holder is rebound.
                SellMyCarWidgetScreen(
                        RemoteConfigFeature.InstantCashOffer.isEnabled,
                        RemoteConfigFeature.SellMyCar.isEnabled,
                        { onGetOfferClick(context = context) },
                        { onListYourOfferClick(context = context) },
                        maxDpWidth
                )
            }
        }
    }
}
