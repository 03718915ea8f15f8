/*
 * Builds the vehicle detail section for the insurance widget and adds its content layout when
 * constructed. createViewHolder inflates the view through provideView and hands the click listener
 * and the vehicle's toYMMString() text to the holder. The holder fills in the call-to-action, the
 * description and the disclaimer once, when it is constructed, so these texts are not updated
 * again for that holder.
 */
package ca.zalbezo.userapp.vdp.sectiondata

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import ca.zalbezo.extensions.fromHtml
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.vdp.BaseVdpNonCollapsibleWidgetSection
import ca.zalbezo.userapp.vdp.VdpViewType
import ca.zalbezo.utils.android.R as UtilsR
import ca.zalbezo.vdp_ui.R as CoreVdpUiR

import java.util.Locale

@StabilityInferred(parameters = 0)
class InsuranceWidgetSection(
    vehicle: ATVehicle,
    val onClickListener: View.OnClickListener,
) : BaseVdpNonCollapsibleWidgetSection(vehicle, VdpViewType.INSURANCE_SECTION) {

    init {
        addContentView(R.layout.view_vdp_insurance_content_view)
    }

    override fun provideWidgetTitle(resources: Resources): String? {
        return resources.getString(R.string.vdp_car_insurance_widget_title)
    }

    override fun getShouldShowNewBadge(): Boolean = false

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = provideView(parent)
        // The vehicle text is computed when the holder is created, so a holder keeps the text of
        // the vehicle held by this section at that moment.
        return InsuranceWidgetSectionViewHolder(view, onClickListener, mATVehicle.toYMMString())
    }

    class InsuranceWidgetSectionViewHolder(
        itemView: View,
        onClickListener: View.OnClickListener,
        vehicleString: String,
    ) : BaseVdpNonCollapsibleWidgetSection.BaseVdpNonCollapsibleWidgetSectionHolder(itemView) {

        init {
            // Each findViewById here is forced with !!, so if the layout lacks one of these ids,
            // holder construction throws.
            itemView.findViewById<ViewGroup>(R.id.insurance_cta)!!.apply {
                setOnClickListener(onClickListener)
                val ctaTitle = findViewById<TextView>(CoreVdpUiR.id.vdp_cta_title)!!
                ctaTitle.text = itemView.resources.getString(R.string.vdp_car_insurance_widget_cta)
            }

            // The vehicle text goes into the string as a format argument, and fromHtml then parses
            // the result as HTML markup.
            val description = itemView.resources.getString(
                R.string.vdp_car_insurance_widget_description,
                vehicleString,
            )
            itemView.findViewById<TextView>(R.id.insurance_description)!!.text =
                description.fromHtml()

            // ARGB hex with the alpha channel stripped
            val colorInt = String.format(
                Locale.ROOT,
                "%X",
                ResourcesCompat.getColor(
                    itemView.resources,
                    UtilsR.color.black,
                    null
                )
            ).substring(2)
            // The colour hex becomes the string's format argument. For example, an opaque colour
            // 0xFF1A2B3C formats as "FF1A2B3C", substring(2) leaves "1A2B3C", and "#1A2B3C" is
            // inserted before fromHtml parses the text.
            val provideBy = itemView.resources.getString(
                R.string.vdp_car_insurance_widget_provided_by_td,
                "#$colorInt"
            )
            itemView.findViewById<TextView>(R.id.insurance_disclaimer)!!.text =
                provideBy.fromHtml()
        }
    }
}
