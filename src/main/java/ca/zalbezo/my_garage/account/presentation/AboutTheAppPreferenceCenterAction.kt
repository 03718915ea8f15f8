/*
 * Adapts the view model's onPreferenceCenterView to a () -> Unit callback; invoke forwards through
 * callOnPreferenceCenterView, and no route event is built here.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class AboutTheAppPreferenceCenterAction(private val viewModel: AccountViewModel) :
    () -> Unit {
    override fun invoke() {
        callOnPreferenceCenterView()
    }

    fun callOnPreferenceCenterView() {
        viewModel.onPreferenceCenterView()
    }
}
