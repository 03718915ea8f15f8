/*
 * Adapts the view model's onDebug to a () -> Unit callback; unlike the debug-view action, it
 * builds no route event itself.
 */
package ca.zalbezo.my_garage.account.presentation

import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

internal class AppVersionDebugAction(private val viewModel: AccountViewModel) : () -> Unit {
    override fun invoke() {
        callOnDebug()
    }

    fun callOnDebug() {
        viewModel.onDebug()
    }
}
