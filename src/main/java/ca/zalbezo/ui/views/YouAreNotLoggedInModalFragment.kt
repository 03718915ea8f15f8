/*
 * Shows a bottom sheet telling the user they are not logged in. Its title, body and image come
 * from the LoginModalType passed in through newInstance's arguments. Button clicks go to an
 * OnClickNotLoggedInModalButtons listener, which is either set through setListener or, when none
 * was set, taken from the parent fragment in onAttach. The binding exists only between
 * onCreateView and onDestroyView, and onDestroyView also drops the listener.
 */
package ca.zalbezo.ui.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.zalbezo.extensions.fromHtml
import ca.zalbezo.extensions.serializable
import ca.zalbezo.ui.R
import ca.zalbezo.ui.databinding.FragmentYouAreNotLoggedInBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class YouAreNotLoggedInModalFragment : BottomSheetDialogFragment() {

    companion object {

        const val TAG = "YouAreNotLoggedInModalFragment"

        const val MODAL_TYPE = "modal_type"

        fun newInstance(modalType: LoginModalType) =
            YouAreNotLoggedInModalFragment().apply {
                // The type is stored in the arguments bundle, and onViewCreated reads it back
                // under the same key.
                arguments = Bundle().apply { putSerializable(MODAL_TYPE, modalType) }
            }
    }

    private var _binding: FragmentYouAreNotLoggedInBinding? = null

    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private var listener: OnClickNotLoggedInModalButtons? = null

    private lateinit var modalType: LoginModalType

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A listener set through setListener before attach is kept. Otherwise the parent fragment
        // is used: a parent that does not implement the interface fails with ClassCastException,
        // and a null parent casts to a null listener.
        if (this.listener == null) {
            try {
                this.listener = parentFragment as OnClickNotLoggedInModalButtons?
            } catch (castEx: ClassCastException) {
                throw ClassCastException("Calling fragment must implement Callback interface")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentYouAreNotLoggedInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, a listener from setListener is not restored unless it is set again, or
        // onAttach runs again and finds a parent.
        listener = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, modalType stays uninitialized, and the texts, image and button
        // listeners are never set.
        arguments?.run {
            modalType = serializable(MODAL_TYPE, LoginModalType::class.java) as LoginModalType
            initializeBindingFromModalType(modalType)
        }
    }

    private fun initializeBindingFromModalType(modalType: LoginModalType) {
        when (modalType) {
            LoginModalType.MODAL_TYPE_SAVE_SEARCH -> {
                binding.modalTitleTextview.text = getText(R.string.logged_in_modal_save_search_title)
                // The save-search and save-vehicle bodies go through fromHtml; the price-alert
                // body is set without it.
                binding.modalBodyTextview.text = fromHtml(getText(R.string.logged_in_modal_save_search_body).toString())
                binding.modalImageView.setImageResource(ca.zalbezo.axle.core.R.drawable.ic_dec_savevehicle_light)
            }
            LoginModalType.MODAL_TYPE_PRICE_ALERT-> {
                binding.modalTitleTextview.text = getText(R.string.logged_in_modal_price_alert_title)
                binding.modalBodyTextview.text = getText(R.string.logged_in_modal_price_alert_body)
                binding.modalImageView.setImageResource(ca.zalbezo.axle.core.R.drawable.ic_dec_pricealert_light)
            }
            LoginModalType.MODAL_TYPE_SAVE_VEHICLE -> {
                binding.modalTitleTextview.text = getText(R.string.logged_in_modal_vehicle_save_title)
                binding.modalBodyTextview.text = fromHtml(getText(R.string.logged_in_modal_vehicle_save_body).toString())
                binding.modalImageView.setImageResource(ca.zalbezo.axle.core.R.drawable.ic_dec_savevehicle_light)
            }
        }
        // Close dismisses before notifying, while the two CTAs notify first and then dismiss.
        binding.closeBtn.setOnClickListener {
            dismiss()
            listener?.onYouAreNotLoginDialogDismiss(modalType)
        }
        binding.ctaLoginBtn.setOnClickListener {
            listener?.onLoginCtaClick(modalType)
            dismiss()
        }
        binding.ctaSignupBtn.setOnClickListener {
            listener?.onSignupCtaClick(modalType)
            dismiss()
        }
    }

    fun setListener(listener: OnClickNotLoggedInModalButtons) {
        this.listener = listener
    }
}
