/*
 * Looks up the navigation back stack entry for the given destination id each time it is invoked.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavBackStackEntryProvider(
    private val fragment: Fragment,
    private val id: Int,
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        // getBackStackEntry throws IllegalArgumentException when that destination is not on the
        // back stack.
        return fragment
            .findNavController()
            .getBackStackEntry(id)
    }
}
