/*
 * Shows a bottom-sheet dialog that explains a vehicle's price analysis with a simple graph.
 * newInstance stores the vehicle in the fragment arguments, and the lazy atVehicle reads it back.
 * onViewCreated passes it to setUpGraphAnalysisView, which fills the graph view, has
 * PriceGraphWidgetSection write the description, and highlights the scale label for the vehicle's
 * price zone through setPriceScaleTextBold. The view binding exists only between onCreateView and
 * onDestroyView, so every access uses safe calls and does nothing once the view is gone.
 */
package ca.zalbezo.userapp.vdp.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ca.zalbezo.extensions.serializable
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.databinding.ViewVdpPriceGraphExplanationBinding
import ca.zalbezo.userapp.model.transparency.PriceAnalysis.PriceZone
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.vdp.sectiondata.PriceGraphWidgetSection
import ca.zalbezo.utils.AndroidUtils

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PriceGraphExplanationBottomSheet : BottomSheetDialogFragment() {
    private var viewBinding: ViewVdpPriceGraphExplanationBinding? = null
    /**
     * Read once, on first access, from the arguments written by newInstance; stays null if the
     * fragment was created without them.
     */
    private val atVehicle by lazy { arguments?.serializable(AT_VEHICLE, ATVehicle::class.java) }

    /**
     * Bolds and darkens the label only when its zone matches the vehicle's zone, and otherwise
     * sets it to normal weight and grey; for a GOOD vehicle, the GOOD label is bold and the other
     * three labels are grey.
     */
    private fun setPriceScaleTextBold(
        textView: TextView,
        priceZone: PriceZone,
        desiredPriceZone: PriceZone
    ) {
        val isBold = priceZone === desiredPriceZone
        val styleId =
            if (priceZone === desiredPriceZone) Typeface.BOLD else Typeface.NORMAL
        val colorId = if (isBold) R.color.refresh_vdp_priceanalysis_bold_text else R.color.refresh_vdp_priceanalysis_greyed_out_text
        textView.setTypeface(null, styleId)
        // Without an attached context, the typeface still changes but the text color is left as it
        // was.
        context?.let { context ->
            textView.setTextColor(
                AndroidUtils.getColor(
                    context, colorId
                )
            )
        }
    }

    private fun setUpGraphAnalysisView(vehicle: ATVehicle?) {
        val priceAnalysis =
            vehicle?.priceAnalysis
        // When the vehicle, its analysis or the simple graph data is missing, nothing is set and
        // the graph stays as the layout inflated it.
        if (priceAnalysis != null && priceAnalysis.isSimpleGraphDataAvailable) {
            viewBinding?.topGraph?.vdpPriceAnalysisCta?.visibility = View.GONE
            viewBinding?.topGraph?.vdpGreyDivider?.visibility = View.GONE
            viewBinding?.topGraph?.simpleGraphAnalysisView?.let { simpleGraphAnalysisView ->
                val marketAvgPrice = priceAnalysis.marketAvgPrice
                simpleGraphAnalysisView.setAveragePrice(marketAvgPrice.toFloat())
                simpleGraphAnalysisView.setPrice(priceAnalysis.price.toFloat())
                simpleGraphAnalysisView.setMaxPosition(8)
                val markerPosition = PriceGraphWidgetSection.getMarkerPosition(priceAnalysis)
                simpleGraphAnalysisView.setMarkerPosition(markerPosition)
                PriceGraphWidgetSection.setDesc(
                    viewBinding?.topGraph?.priceAnalysisDesc,
                    priceAnalysis,
                    vehicle,
                    true
                )
                // Each label is optional; a missing one is skipped and the remaining labels are
                // still styled.
                simpleGraphAnalysisView.mVdpPriceAnalysisGreatPrice?.let {
                    setPriceScaleTextBold(it, priceAnalysis.priceZone, PriceZone.GREAT)
                }
                simpleGraphAnalysisView.mVdpPriceAnalysisGoodPrice?.let {
                    setPriceScaleTextBold(it, priceAnalysis.priceZone, PriceZone.GOOD)
                }
                simpleGraphAnalysisView.mVdpPriceAnalysisFairPrice?.let {
                    setPriceScaleTextBold(it, priceAnalysis.priceZone, PriceZone.FAIR)
                }
                simpleGraphAnalysisView.mVdpPriceAnalysisAbove?.let {
                    setPriceScaleTextBold(it, priceAnalysis.priceZone, PriceZone.ABOVE)
                }
                // Posted rather than run directly, so the indicator animation runs from the view's
                // queue after the values above have been set.
                simpleGraphAnalysisView.post(simpleGraphAnalysisView.animateIndicatorRunnable)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        viewBinding = ViewVdpPriceGraphExplanationBinding.inflate(inflater, container, false)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment does not hold them after view destruction; later safe
        // calls then see null and do nothing.
        viewBinding = null
    }

    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the dialog is shown and forces the sheet fully expanded; the non-null
        // assertion throws if the Material sheet container cannot be found.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        setUpGraphAnalysisView(atVehicle)
        viewBinding?.closeImageButton?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and the lazy atVehicle lookup, so both must use the
         * same value.
         */
        const val AT_VEHICLE = "ZalbeZoVehicle"
        fun newInstance(atVehicle: ATVehicle): PriceGraphExplanationBottomSheet =
            PriceGraphExplanationBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(AT_VEHICLE, atVehicle)
                }
            }
    }
}
