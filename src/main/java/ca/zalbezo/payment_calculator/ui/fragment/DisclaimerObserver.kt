/*
 * Hands each view model state emission to a DisclaimerCollector built around this fragment.
 */
package ca.zalbezo.payment_calculator.ui.fragment

internal suspend fun InquiryFragment.observeDisclaimer() {
    viewModel.state.collect(DisclaimerCollector(this))
}
