/*
 * Shows a bottom sheet with two panels, each holding an image, title, description and caption,
 * filled from a WhatsNewConfig carried in the fragment arguments. newInstance stores the config in
 * the arguments bundle, onCreateView inflates the binding, and onViewCreated reads the config
 * back, fills the views and expands the sheet once it is shown. A resource id of zero hides the
 * matching view instead of setting it. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ca.zalbezo.whatsnew.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ca.zalbezo.whatsnew.data.WhatsNewConfig
import ca.zalbezo.whatsnew.databinding.FragmentWhatsNewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WhatsNewDialogFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentWhatsNewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private fun initializeBindingFromConfig(config: WhatsNewConfig) {
        binding.p1Image.setImageIfExists(config.p1DrawableRes)
        binding.p1Title.setTextIfExists(config.p1TitleStringRes)
        binding.p1Description.setTextIfExists(config.p1DescriptionStringRes)
        binding.p1Caption.setTextIfExists(config.p1CaptionStringRes)

        binding.p2Image.setImageIfExists(config.p2DrawableRes)
        binding.p2Title.setTextIfExists(config.p2TitleStringRes)
        binding.p2Description.setTextIfExists(config.p2DescriptionStringRes)
        binding.p2Caption.setTextIfExists(config.p2CaptionStringRes)

        // Both buttons only dismiss the sheet.
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnContinue.setOnClickListener { dismiss() }
    }

    private fun ImageView.setImageIfExists(@DrawableRes imageResId: Int) {
        // Zero stands for no image, and GONE makes the layout drop the view's space rather than
        // leave a blank.
        if (imageResId != 0) {
            setImageResource(imageResId)
        } else {
            visibility = View.GONE
        }
    }

    private fun TextView.setTextIfExists(@StringRes stringResId: Int) {
        // Same rule as images: zero hides the text view entirely.
        if (stringResId != 0) {
            setText(stringResId)
        } else {
            visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWhatsNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Open the bottom sheet fully expanded once the dialog is shown
        dialog?.setOnShowListener { di ->
            val bslDialog = di as BottomSheetDialog
            val bottomSheet =
                bslDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // requireArguments throws when no arguments were set, so the fragment must be built
        // through newInstance.
        val config = requireArguments().get(ARG_CONFIG) as WhatsNewConfig
        initializeBindingFromConfig(config)
    }

    companion object {
        const val TAG = "WhatsNewFragment"
        const val ARG_CONFIG = "config"

        fun newInstance(config: WhatsNewConfig): WhatsNewDialogFragment {
            val args = Bundle()
            args.putParcelable(ARG_CONFIG, config)
            val fragment = WhatsNewDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
