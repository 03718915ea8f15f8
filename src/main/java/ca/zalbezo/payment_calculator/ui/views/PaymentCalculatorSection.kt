/*
 * Inflates a payment calculator card for a recycler list, fills its titles, info text,
 * visibilities and call-to-action from a presenter, and opens a detail screen when the
 * call-to-action is tapped. The presenter is built from the same state object the section keeps,
 * so the presenter supplies display values and the state handles click tracking and building the
 * intent. createViewHolder inflates the layout, and bindSectionHeaderViewHolder then re-reads the
 * bound values on every bind.
 */
package ca.zalbezo.payment_calculator.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.android.SessionTracker
import ca.zalbezo.payment_calculator.databinding.ViewPaymentCalculatorSectionBinding
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import ca.zalbezo.payment_calculator.view_model.PaymentCalculatorPresenter
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection

class PaymentCalculatorSection(
    viewType: Enum<*>?,
    spanCount: Int,
    private val fragment: Fragment,
    paymentCalculatorState: IPaymentCalculatorState
) : AbstractVdpRecyclerSection(viewType, spanCount) {
    /**
     * Created once per section, so every bind reads from the same presenter and state.
     */
    private val vm: PaymentCalculatorPresenter = PaymentCalculatorPresenter(paymentCalculatorState)
    private val paymentCalculatorState: IPaymentCalculatorState = paymentCalculatorState

    override fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder? {
        // Without a parent there is no context to inflate with, so no holder is made.
        if (parent != null) {
            val binding = ViewPaymentCalculatorSectionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PaymentCalculatorSectionViewHolder(binding)
        }

        return null
    }

    override fun bindSectionHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Holders of any other type are left untouched.
        if (holder !is PaymentCalculatorSectionViewHolder) return

        // The holder does not keep its binding, so it is rebuilt from the item view on each bind.
        val binding = ViewPaymentCalculatorSectionBinding.bind(holder.itemView)

        binding.financeView.visibility = vm.financeViewVisibility()
        binding.leaseView.visibility = vm.leaseViewVisibility()
        binding.dividerView.visibility = vm.dividerViewVisibility()

        val resources = holder.itemView.resources
        binding.txtFinanceTitle.setText(vm.financeTitle(resources))
        binding.txtLeaseTitle.setText(vm.leaseTitle(resources))
        binding.txtFinanceInfo.setText(vm.financeInfo(resources))
        binding.txtLeaseInfo.setText(vm.leaseInfo(resources))

        binding.ctaPaymentCalculator.vdpCtaTitle.setText(
            vm.paymentCalculatorCTATitle(resources)
        )

        binding.ctaPaymentCalculator.mainCtaLayout.apply {
            contentDescription = vm.contentDescription()
            visibility = if (vm.shouldShowCta()) View.VISIBLE else View.GONE
            // Assigning the listener on each bind replaces the previous one, so rebinding never
            // stacks click handlers.
            setOnClickListener { handleCtaClick() }
        }
    }

    override fun onVdpVisibilityChanged(isVisibleToUser: Boolean) {
    }

    override fun updateLayoutOnExpandOrCollapse() {
    }

    private fun handleCtaClick() {
        // Tracking runs before the context is fetched, so the click is recorded even if
        // requireContext throws because the fragment is detached.
        paymentCalculatorState.trackOnClickCTA()
        val context = fragment.requireContext()
        val intent = paymentCalculatorState.intentToDetail(context)
        SessionTracker.startActivityForResult(fragment, intent, 2028)
    }

    /**
     * Holds only the root view; callers recover the binding with bind().
     */
    class PaymentCalculatorSectionViewHolder(binding: ViewPaymentCalculatorSectionBinding) : RecyclerView.ViewHolder(binding.root)
}
