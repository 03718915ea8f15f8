/*
 * Adapts the view model's onEditProfileView to a () -> Unit callback; invoke forwards through
 * callOnEditProfileView without building any event object.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class ResultsReadyEditProfileAction(private val viewModel: AccountViewModel) : () -> Unit {

    override fun invoke() {
        callOnEditProfileView()
    }

    fun callOnEditProfileView() {
        viewModel.onEditProfileView()
    }
}
