/*
 * Places the What's My Car Worth card in the landing page list. The section creates a
 * Compose-backed view holder and binds it when the list asks for the section header. The card's
 * button sends a click analytics event, then opens the car-worth flow. The home-screen tracking
 * call is made when the view holder is created, so it fires once for each holder built rather than
 * on every bind.
 */
package ca.zalbezo.userapp.modules.whatsmycarworth

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.platform.LocalContext
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsComponent
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeName
import ca.zalbezo.analytics.lib.values.AnalyticsCreativeSlot
import ca.zalbezo.analytics.lib.values.AnalyticsPromotionName
import ca.zalbezo.axle.compose.core.ComposeViewHolder
import ca.zalbezo.userapp.analytics.helpers.LandingPageTrackingHelper
import ca.zalbezo.userapp.landingpage.sectiondata.BaseWidgetSection
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.model.landingpage.BaseWidget
import ca.zalbezo.userapp.model.landingpage.ValuationsWidget

/**
 * A [BaseWidgetSection] implementation for the What's My Car Worth widget.
 */
class WhatsMyCarWorthWidgetSection(
    widget: BaseWidget<ValuationsWidget>,
    widgetClickListener: BaseWidgetSection.WidgetClickListener<Any>,
) : BaseWidgetSection(widget, widgetClickListener) {

    /**
     * Runs whenever the list needs a new holder for this section, so the home-screen tracking
     * fires here rather than in the bind method. The holder is built from the parent's context.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        LandingPageTrackingHelper.trackHomeScreenWMCW()
        return WhatsMyCarWorthWidgetViewHolder(parent.context)
    }

    override fun bindSectionHeaderViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {
        // A holder of any other type is ignored, and nothing is drawn for it.
        if (sectionViewHolder is WhatsMyCarWorthWidgetViewHolder) {
            sectionViewHolder.onBind()
        }
    }

    class WhatsMyCarWorthWidgetViewHolder(context: Context) : ComposeViewHolder(context) {
        override fun onBind() {
            bindToComposeView {
                // The context is read inside the composition, so the click handler receives the
                // context of the Compose view.
                val context = LocalContext.current
                WhatsMyCarWorthWidgetScreen({ onCarWorthEstimateClick(context) })
            }
        }

        private fun onCarWorthEstimateClick(context: Context) {
            // The analytics event is sent before the car-worth screen is launched.
            AnalyticsCore.sendEvent(
                AnalyticsEvent.ClickWMCWWidgetCta(
                    ctaComponent = AnalyticsComponent.WMCW_ICO,
                    ctaCreativeName = AnalyticsCreativeName.BUTTON_CAR_WORTH_ESTIMATE,
                    ctaPromotionName = AnalyticsPromotionName.WMCW_PROMOTION,
                    ctaCreativeSlot = AnalyticsCreativeSlot.HOME_PAGE_WMCW,
                )
            )
            AppHelper.startWMCW(context)
        }
    }
}
