/*
 * Provides a recycler section on the vehicle page that shows the deal builder widget in Compose.
 * createViewHolder builds a Compose-backed holder, and bindSectionHeaderViewHolder calls its
 * onBind, which sets the DealBuilderScreen content. A click on the payment calculator runs the
 * host callback first and then sends an analytics event carrying the vehicle and listing location.
 * The expand, collapse and visibility hooks do nothing.
 */
package ca.zalbezo.deal_builder.ui

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.axle.compose.core.ComposeViewHolder
import ca.zalbezo.deal_builder.DealBuilderCallback
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection

class DealBuilderWidgetSection(
	viewType: Enum<*>?,
	spanCount: Int,
	private val analyticsVehicle: AnalyticsVehicleModel?,
	private val listingLocation: AnalyticsListingLocation?,
	private val dealBuilderCallback: DealBuilderCallback
) : AbstractVdpRecyclerSection(viewType, spanCount) {

	override fun updateLayoutOnExpandOrCollapse() {
	}

	override fun onVdpVisibilityChanged(isVisibleToUser: Boolean) {
	}

	/**
	 * Each call creates a new holder from the parent's context.
	 */
	override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		val context = parent.context
		return DealBuilderWidgetViewHolder(context)
	}

	override fun bindSectionHeaderViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {
		// Holders of any other type are left unbound.
		if (sectionViewHolder is DealBuilderWidgetViewHolder) {
			sectionViewHolder.onBind()
		}
	}

	/**
	 * The holder is an inner class so that its click lambda can reach the section's callback and
	 * analytics fields.
	 */
	inner class DealBuilderWidgetViewHolder(context: Context) : ComposeViewHolder(context) {
		override fun onBind() {
			bindToComposeView {
				DealBuilderScreen(
					onPaymentCalculatorClick = {
						handleCalculatePaymentsClick()
					}
				)
			}
		}
	}

	private fun handleCalculatePaymentsClick() {
		// The callback runs before the analytics event is sent, so an exception thrown by the
		// callback would stop the event.
		dealBuilderCallback.onCalculatePaymentsClick()

		AnalyticsCore.sendEvent(
			AnalyticsEvent.ClickVdpDealBuilderWidgetCtaClick(
				analyticsVehicle,
				listingLocation
			)
		)
	}
}
