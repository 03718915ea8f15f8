/*
 * Drives the payment calculator's input screen. Views push every user change into
 * PaymentCalcViewModel through its setters, and collector objects, one per flow, write the results
 * back into the views. The view model is scoped to the navigation graph and built from the
 * activity's starting state, which startingState reads with !!, so a missing extra throws. This
 * screen and the inquiry screen it navigates to therefore share one view model instance. The
 * binding exists only between onCreateView and onDestroyView, and every change to the calculator
 * data replaces the activity's result.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.payment_calculator.R
import ca.zalbezo.payment_calculator.databinding.FragmentDetailBinding
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import ca.zalbezo.payment_calculator.view_model.PaymentCalcViewModel
import ca.zalbezo.payment_calculator.view_model.PaymentCalculatorPresenter
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

/** The state the activity was started with, shared by both screens of the calculator graph. */
@Suppress("DEPRECATION")
internal fun Fragment.startingState(): IPaymentCalculatorState = requireActivity().intent
    .getParcelableExtra(PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_STARTING_SATE)!!

/**
 * Calculator screen: finance type tabs, term, frequency, credit rating, cash down and trade-in
 * inputs, and the payment summary computed from them.
 */
class DetailFragment : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView, so the fragment does not hold the view
     * tree while the view is gone.
     */
    private var _binding: FragmentDetailBinding? = null
    val binding: FragmentDetailBinding get() = _binding!!
    /**
     * Built lazily on first access; that access needs the fragment attached to its activity and
     * the nav graph on the back stack.
     */
    val viewModel: PaymentCalcViewModel by navGraphViewModels(R.id.nav_graph) {
        PaymentCalcViewModel.Factory(startingState())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolBar.setTitle(R.string.payment_calculator)
        binding.toolBar.setNavigationOnClickListener { requireActivity().finish() }
        // Each spinner starts with an empty adapter that the collectors fill. Only the selected
        // position is passed on, so its meaning depends on the order in which the matching
        // collector filled that adapter.
        val termAdapter = spinnerAdapter(binding.termSpinner) { viewModel.setSelectedTerm(it, resources) }
        val frequencyAdapter = spinnerAdapter(binding.frequencySpinner) { viewModel.setSelectedFrequency(it) }
        val creditRatingAdapter = spinnerAdapter(binding.creditRatingSpinner) { viewModel.setSelectedCreditRating(it) }
        // Empty or non-numeric text counts as 0: "" or "12a" gives 0 and "3500" gives 3500. Values
        // beyond the Int range also give 0, because toIntOrNull returns null for them.
        binding.cashDownEditText.doAfterTextChanged { viewModel.setCashDown(it.toString().toIntOrNull() ?: 0) }
        binding.tradeInEditText.doAfterTextChanged { viewModel.setTradeIn(it.toString().toIntOrNull() ?: 0) }
        binding.paymentSummary.binding.includeSalesTaxSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.updateIncludeTaxState(checked)
        }
        // Reads back the tag set in addTabFor; a tab without a FinanceCalculatorType tag is
        // ignored.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.tag as? FinanceCalculatorType)?.let { viewModel.setSelectedTab(it) }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.inquiryButton.setOnClickListener {
            // Tracking reads the state value at the moment of the tap, before navigation leaves
            // this screen.
            viewModel.state.value.trackOnClickInquire()
            findNavController().navigate(R.id.action_detail_to_inquiry)
        }
        // Each collect suspends for as long as its flow runs, so each one needs its own launch or
        // only the first would run. repeatOnLifecycle cancels them all on stop and relaunches them
        // on start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.tabsEnabled.collect(TabsEnabledCollector(this@DetailFragment)) }
                launch { viewModel.state.collect(StateHeaderCollector(this@DetailFragment)) }
                launch { viewModel.state.collect(DisclaimerCollector(this@DetailFragment)) }
                launch { viewModel.state.collect(TabCostLabelCollector(this@DetailFragment)) }
                launch { viewModel.state.collect(TermRatesCollector(termAdapter, this@DetailFragment)) }
                launch { viewModel.incentiveInfo.collect(FrequencyCollector(frequencyAdapter, this@DetailFragment)) }
                launch { viewModel.calculatorData.collect(CreditRatingCollector(creditRatingAdapter)) }
                launch { viewModel.financeType.collect(CashVisibilityCollector(this@DetailFragment)) }
                launch { viewModel.financeType.collect(SpinnerSelectionCollector(this@DetailFragment)) }
                launch { viewModel.msrpPrice.collect(MsrpPriceCollector(this@DetailFragment)) }
                launch { viewModel.paymentSummaryModel.collect(PaymentSummaryCollector(this@DetailFragment)) }
                // The caller (request 2028) takes the calculator data back with the user's choices.
                launch {
                    // The result is replaced on every emission, so the activity finishes with the
                    // latest data; the cast throws ClassCastException if a value is not
                    // Parcelable.
                    viewModel.calculatorData.collect {
                        requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(
                            PaymentCalculatorPresenter.EXTRA_PAYMENT_CALCULATOR_DATA_SEND_BACK, it as android.os.Parcelable))
                    }
                }
            }
        }
    }

    /**
     * Spinner also fires onItemSelected for its initial selection once items appear, so onSelected
     * can run without a user tap.
     */
    private fun spinnerAdapter(spinner: android.widget.Spinner, onSelected: (Int) -> Unit): ArrayAdapter<String> {
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        return adapter
    }

    /** Adds a tab whose label is [textRes] filled with [text]; only an [activated] tab is selected. */
    fun addTabFor(text: String, type: FinanceCalculatorType, textRes: Int, activated: Boolean) {
        val label = TextView(requireContext()).apply {
            id = ca.zalbezo.ui.R.id.indicator_text
            // textRes is used as a format string that takes text as its one argument.
            this.text = getString(textRes, text)
        }
        // Adding the tab with activated set to true selects it and fires onTabSelected on the
        // listener registered in onViewCreated, so the view model receives that type.
        binding.tabs.addTab(binding.tabs.newTab().setTag(type).setCustomView(label), activated)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super; any binding read after this throws.
        _binding = null
    }
}
