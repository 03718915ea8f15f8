/*
 * Wraps the lookup of a navigation graph's back stack entry, found through the fragment's
 * NavController, in a plain function object.
 */
package ca.zalbezo.payment_calculator.ui.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    /**
     * The lookup runs on every call, and getBackStackEntry throws IllegalArgumentException if the
     * graph is not on the back stack.
     */
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(navGraphId)
}
