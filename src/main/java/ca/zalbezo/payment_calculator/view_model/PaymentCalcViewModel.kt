/*
 * Keeps one payment calculator state in a MutableStateFlow and exposes read-only flows derived
 * from it for the screen to collect. Each setter reads the current snapshot, builds copies of the
 * finance data, and replaces the whole state through clone. Every derived flow then recomputes
 * from that new snapshot. All derived flows except msrpPrice use distinctUntilChanged, so their
 * collectors see only changes to their own slice. Setters that depend on the selected tab act on
 * either the lease or the finance incentive info.
 */
package ca.zalbezo.payment_calculator.view_model

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData
import ca.zalbezo.models.finance_calculator.FinanceCalculatorData.FinanceCalculatorType
import ca.zalbezo.models.finance_calculator.FinanceCalculatorDataV2
import ca.zalbezo.models.finance_calculator.FinanceCalculatorIncentiveInfo
import ca.zalbezo.payment_calculator.interfaces.IPaymentCalculatorState
import ca.zalbezo.payment_calculator.models.PaymentSummaryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class PaymentCalcViewModel(startingState: IPaymentCalculatorState): ViewModel() {

    /**
     * Every ViewModel it creates starts from the same helper state; a class that is neither
     * PaymentCalcViewModel nor one of its supertypes falls through to the exception.
     */
    class Factory(val helper: IPaymentCalculatorState) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(PaymentCalcViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PaymentCalcViewModel(helper) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val mutableState = MutableStateFlow(startingState)
    /**
     * Exposed as StateFlow so callers can read value but only this class can assign it.
     */
    val state: StateFlow<IPaymentCalculatorState> = mutableState
    private val stateFlow: StateFlow<IPaymentCalculatorState> = state

    /**
     * Emits only when the selected tab type actually changes, not on every edit within a tab.
     */
    private val financeTypeFlow = stateFlow.map { state -> state.financeType }.distinctUntilChanged()

    /**
     * Bundles type, data and new-vehicle flag so a summary is re-emitted when any of the three
     * changes.
     */
    private val paymentSummaryFlow = stateFlow.map { state ->
        PaymentSummaryModel(
            type = state.financeType,
            data = state.financeCalculatorData,
            isNewVehicle = state.isNewVehicle
        )
    }.distinctUntilChanged()

    private val calculatorDataFlow = stateFlow.map { state ->
        state.financeCalculatorData
    }.distinctUntilChanged()

    /**
     * Follows the selected tab, so switching tabs emits the other type's incentive info even if no
     * data changed.
     */
    private val incentiveInfoFlow = stateFlow.map { state ->
        state.financeCalculatorData.getFinanceCalculatorIncentiveInfo(state.financeType)
    }.distinctUntilChanged()

    private val tabsEnabledFlow = stateFlow.map { state ->
        TabsEnabled(
            cashEnabled = state.isCashEnabled,
            financeEnabled = state.financeAvailable,
            leaseEnabled = state.leaseAvailable
        )
    }.distinctUntilChanged()

    /**
     * Without distinctUntilChanged, each state update re-emits the price, including repeats of the
     * same value; states that are not isNewPv yield 0.
     */
    private val msrpPriceFlow = stateFlow.map { state ->
        if (state.isNewPv) {
            state.financeCalculatorData.mSRPPrice
        } else {
            0
        }
    }

    /**
     * Guards both ends of the index: with a list of size 3, an index of 3 or -1 gives 0.0, as does
     * a null list, while index 1 gives that entry's rating.
     */
    fun getCreditRatingRate(state: IPaymentCalculatorState, incentiveInfo: FinanceCalculatorIncentiveInfo): Double {
        return state.financeCalculatorData.creditRatingList?.takeUnless { creditRatingList ->
            incentiveInfo.creditRatingIndex < 0 || incentiveInfo.creditRatingIndex >= creditRatingList.size
        }?.let { creditRatingList ->
            creditRatingList[incentiveInfo.creditRatingIndex].rating
        } ?: 0.0
    }

    val financeType: Flow<FinanceCalculatorType> get() = financeTypeFlow

    val incentiveInfo: Flow<FinanceCalculatorIncentiveInfo?> get() = incentiveInfoFlow

    val msrpPrice: Flow<Int> get() = msrpPriceFlow

    val calculatorData: Flow<FinanceCalculatorDataV2> get() = calculatorDataFlow

    val paymentSummaryModel: Flow<PaymentSummaryModel> get() = paymentSummaryFlow

    val tabsEnabled: Flow<TabsEnabled> get() = tabsEnabledFlow

    data class TabsEnabled(
        val cashEnabled: Boolean,
        val financeEnabled: Boolean,
        val leaseEnabled: Boolean
    )

    /**
     * Cash down goes into both the lease and finance incentive info regardless of the selected
     * tab; a type with no info stays null because copy is reached through a safe call.
     */
    fun setCashDown(cashDown: Int) {
        val newLeaseData = state.value.financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Lease)?.copy(
            cashDown = cashDown,
        )
        val newFinanceData = state.value.financeCalculatorData.getFinanceCalculatorIncentiveInfo(FinanceCalculatorType.Finance)?.copy(
            cashDown = cashDown
        )
        val calcData = state.value.financeCalculatorData.copy(
            mLeaseIncentiveInfo = newLeaseData,
            mFinanceIncentiveInfo = newFinanceData,
        )
        mutableState.value = state.value.clone(financeCalculatorData = calcData)
    }

    /**
     * The position is stored without a range check; getCreditRatingRate later maps an out-of-range
     * index to 0.0.
     */
    fun setSelectedCreditRating(position: Int){
        val newData = state.value.financeCalculatorData.getFinanceCalculatorIncentiveInfo(state.value.financeType)?.copy(
            creditRatingIndex = position,
        )

        val calcData = when(state.value.financeType) {
            FinanceCalculatorType.Lease -> state.value.financeCalculatorData.copy(mLeaseIncentiveInfo = newData)
            FinanceCalculatorType.Finance -> state.value.financeCalculatorData.copy(mFinanceIncentiveInfo = newData)
            else -> null
        }
        mutableState.value = state.value.clone(financeCalculatorData = calcData)
    }

    fun setSelectedFrequency(position: Int) {
        // copy() runs before apply so setSelectedFrequencyIndex changes a new object, leaving the
        // one held by the current state untouched.
        val newData = state.value.financeCalculatorData.getFinanceCalculatorIncentiveInfo(state.value.financeType)?.copy()?.apply {
            setSelectedFrequencyIndex(position)
        }

        val calcData = when(state.value.financeType) {
            FinanceCalculatorType.Lease -> state.value.financeCalculatorData.copy(mLeaseIncentiveInfo = newData)
            FinanceCalculatorType.Finance -> state.value.financeCalculatorData.copy(mFinanceIncentiveInfo = newData)
            else -> null
        }
        mutableState.value = state.value.clone(financeCalculatorData = calcData)
    }

    fun setSelectedTab(tabType: FinanceCalculatorData.FinanceCalculatorType){
        // Only the tab changes; the finance data for both types is kept, so returning to a tab
        // restores its earlier selections.
        mutableState.value = state.value.clone(financeType = tabType)
    }

    fun setSelectedTerm(position: Int, resources: Resources) {
        // One snapshot is used throughout, so the loan amount, rate and stored result all come
        // from the same state.
        val currentState = state.value
        val newData = currentState.financeCalculatorData.getFinanceCalculatorIncentiveInfo(currentState.financeType)?.copy()
        // toInt truncates any fractional part of the loan amount before it is used to build the
        // term rates.
        val loanAmount = currentState.financeCalculatorData.getLoanAmount(currentState.financeType, false).toInt()
        // The position is an index into this term array, and keyAt turns it into the term key that
        // gets stored.
        val speedArray = newData?.getTermRateArray(loanAmount, getCreditRatingRate(currentState, newData), resources)

        // If there is no incentive info for the tab or no term array, the state is left unchanged.
        speedArray?.let {  theSpeedArray ->
            newData.termSelection = theSpeedArray.keyAt(position)

            val calcData = when (currentState.financeType) {
                FinanceCalculatorType.Lease -> currentState.financeCalculatorData.copy(mLeaseIncentiveInfo = newData)
                FinanceCalculatorType.Finance -> currentState.financeCalculatorData.copy(mFinanceIncentiveInfo = newData)
                else -> null
            }
            mutableState.value = currentState.clone(financeCalculatorData = calcData)
        }
    }

    fun setTradeIn(tradeIn: Int) {
        // Trade-in is one shared field of the finance data, not part of either incentive info, so
        // it applies to both tabs.
        val calcData = state.value.financeCalculatorData.copy(tradeIn = tradeIn)
        mutableState.value = state.value.clone(financeCalculatorData = calcData)
    }

    fun updateIncludeTaxState(checked: Boolean) {
        // Like setTradeIn, this changes only the data and leaves the selected type and flags as
        // they were.
        val calcData = state.value.financeCalculatorData.copy(isIncludeTax = checked)
        mutableState.value = state.value.clone(financeCalculatorData = calcData)
    }

}
