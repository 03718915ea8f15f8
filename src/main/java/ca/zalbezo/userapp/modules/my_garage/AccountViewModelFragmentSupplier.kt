/*
 * Supplies the account view model's fragment as a function value that returns the same instance on
 * every call.
 */
package ca.zalbezo.userapp.modules.my_garage

import androidx.fragment.app.Fragment

/**
 * Always returns the fragment it was built with.
 */
internal class AccountViewModelFragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
