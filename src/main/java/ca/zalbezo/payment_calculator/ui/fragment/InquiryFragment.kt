/*
 * Shows the finance inquiry form and turns a valid form into a lead for the payment calculator.
 * The view model is shared across the navigation graph, so the finance type and the rest of the
 * state come from the screens before this one. While the view is at least started, four collectors
 * follow that state. sendInquiry checks the fields and reads the current state. It shows progress
 * and hands the lead to state.sendEmail, whose callback restores the button, shows the returned
 * message and moves to the detail screen.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ca.zalbezo.payment_calculator.R
import ca.zalbezo.payment_calculator.databinding.FragmentInquiryBinding
import ca.zalbezo.payment_calculator.models.PaymentLeadModel
import ca.zalbezo.payment_calculator.view_model.PaymentCalcViewModel
import ca.zalbezo.ui.utils.isValidEmail
import ca.zalbezo.ui.utils.isValidPhoneNumber
import kotlinx.coroutines.launch

/**
 * Finance inquiry form: name and email are required, phone and question are optional; a valid
 * form is sent as a lead for the selected finance type.
 */
class InquiryFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding's non-null read only holds
     * while the view exists.
     */
    private var _binding: FragmentInquiryBinding? = null
    val binding: FragmentInquiryBinding get() = _binding!!
    /**
     * Scoped to R.id.nav_graph, so every screen in that graph gets the same instance; the factory
     * with startingState() only runs when the graph holds none yet.
     */
    val viewModel: PaymentCalcViewModel by navGraphViewModels(R.id.nav_graph) {
        PaymentCalcViewModel.Factory(startingState())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInquiryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolBar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.sendInquiryButton.setOnClickListener { sendInquiry() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels the four collectors when the view stops and relaunches them on start, so no
            // updates reach a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeFinanceType() }
                launch { observeVehicleTitle() }
                launch { observeDisclaimer() }
                launch { observePaymentSummary() }
            }
        }
    }

    private fun sendInquiry() {
        val name = binding.nameEditText.text.toString().trim()
        val email = binding.emailEditText.text.toString().trim()
        val phone = binding.phoneEditText.text.toString().trim()
        // All three errors are set before any is checked, so one tap flags every bad field at
        // once, e.g. an empty name and a bad email together. An empty phone is allowed and only a
        // non-empty one is validated.
        binding.nameTextInputLayout.error =
            if (name.isEmpty()) getString(ca.zalbezo.ui.R.string.name_required) else null
        binding.emailTextInputLayout.error =
            if (!email.isValidEmail()) getString(ca.zalbezo.ui.R.string.ui_input_email_invalid) else null
        binding.phoneTextInputLayout.error =
            if (phone.isNotEmpty() && !phone.isValidPhoneNumber()) getString(ca.zalbezo.ui.R.string.ui_input_phone_invalid) else null
        if (binding.nameTextInputLayout.error != null || binding.emailTextInputLayout.error != null ||
            binding.phoneTextInputLayout.error != null
        ) return

        // Read once at send time, so the lead carries the finance type chosen when the button was
        // tapped.
        val state = viewModel.state.value
        val lead = PaymentLeadModel(
            name = name,
            email = email,
            phone = phone.ifEmpty { null },
            question = binding.questionEditText.text.toString().trim().ifEmpty { null },
            financeType = state.financeType,
        )
        // The button stays disabled until the callback runs, so repeated taps cannot send a second
        // lead while one is in flight.
        binding.sendingInquiryProgress.visibility = View.VISIBLE
        binding.sendInquiryButton.isEnabled = false
        state.sendEmail(lead) { message ->
            _binding?.let {
                it.sendingInquiryProgress.visibility = View.GONE
                it.sendInquiryButton.isEnabled = true
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                findNavController().navigate(R.id.action_inquiry_to_detail)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
