/*
 * Returns the Fragment supplied at construction each time it is called, never another instance.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val target: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return target
    }
}
