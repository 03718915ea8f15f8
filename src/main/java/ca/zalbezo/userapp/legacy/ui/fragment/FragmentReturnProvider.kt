/*
 * Function object that hands back the Fragment given at construction, unchanged, each time it is
 * invoked.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.fragment.app.Fragment

class FragmentReturnProvider(private val source: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = source
}
