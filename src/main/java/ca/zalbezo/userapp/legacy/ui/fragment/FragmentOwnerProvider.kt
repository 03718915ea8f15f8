/*
 * Wraps a fixed Fragment as a no-argument function that returns that same instance on every call.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val target: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = target
}
