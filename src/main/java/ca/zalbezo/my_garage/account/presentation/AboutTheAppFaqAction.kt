/*
 * Adapts the view model's onFAQView to a () -> Unit callback; invoke and callOnFAQView both make
 * only that call.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class AboutTheAppFaqAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() {
        callOnFAQView()
    }

    fun callOnFAQView() {
        viewModel.onFAQView()
    }
}
